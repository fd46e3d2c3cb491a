/*
 * Sorts users by a leading letter: the stored first letter, or, when that is null or empty, one
 * derived from the user's name through StringUtils.getChinesModel. Ties on that letter are broken
 * by a case-insensitive comparison of full_char.
 */
package com.jw.iworker.util;

import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyUser;

import java.util.Comparator;

public class UserNameComparator implements Comparator<MyUser> {
	@Override
	public int compare(MyUser o1, MyUser o2) {
	    if(o1 == null || o2 == null){
	      return 0;
      }
      try {
        String o1FullChar;
        if (o1.getFirstLetter() != null && o1.getFirstLetter().length() !=0) {
          o1FullChar = o1.getFirstLetter();
        } else {
          o1FullChar = StringUtils.getChinesModel(UserManager.getName(o1)).getFirstLetter();
        }
        char o1FirstChar = o1FullChar.charAt(0);
        String o2FullChar;
        if (o2.getFirstLetter() != null && o2.getFirstLetter().length() !=0) {
          o2FullChar = o2.getFirstLetter();
        } else {
          o2FullChar = StringUtils.getChinesModel(UserManager.getName(o2)).getFirstLetter();
        }
        char o2FirstChar = o2FullChar.charAt(0);
        if (o1FirstChar == o2FirstChar) {
          return o1.getFull_char().compareToIgnoreCase(o2.getFull_char());
        }
        // For example, 'L' against 'W' gives -1. A null user, or any exception such as an empty
        // letter string, makes the pair compare as equal.
        return o1FirstChar < o2FirstChar ? -1 : 1;
      } catch (Exception e) {
        return 0;
      }
	}

}
