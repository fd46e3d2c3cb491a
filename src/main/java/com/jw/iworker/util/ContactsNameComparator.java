/*
 * Compares contacts by the uppercase first letter of their pinyin name, then by the full pinyin
 * ignoring case when the letters match. As a side effect of each comparison, it writes the group
 * letter onto both contacts.
 */
package com.jw.iworker.util;

import com.jw.iworker.module.invite.ui.bean.Contact;

import java.util.Comparator;

/**
 * 按姓名拼音首字母排序联系人，并设置分组首字母
 */

public class ContactsNameComparator implements Comparator<Contact> {

    @Override
    public int compare(Contact o1, Contact o2) {
        // A null contact, or any exception while building pinyin, makes the pair compare as equal.
        if(null == o1 || null == o2 ){
            return 0;
        }
        try {
            char c1 = StringUtils.getChinesModel(o1.getName()).getFirstLetter()
                    .toUpperCase().charAt(0);
            char c2 = StringUtils.getChinesModel(o2.getName()).getFirstLetter()
                    .toUpperCase().charAt(0);

            // Only A to Z becomes the group letter; any other first character is grouped under
            // "#". Ordering still uses the raw character, not "#".
            if (String.valueOf(c1).matches("[A-Z]")) {
                o1.setFirstChar(String.valueOf(c1));
            } else {
                o1.setFirstChar("#");
            }
            if (String.valueOf(c2).matches("[A-Z]")) {
                o2.setFirstChar(String.valueOf(c2));
            } else {
                o2.setFirstChar("#");
            }

            // Same first letter: the full pinyin strings decide the order. Different letters: the
            // char codes decide, so 'A' against 'B' gives -1.
            if (c1 == c2) {
                return StringUtils.getChinesModel(o1.getName()).getPinyin()
                        .toUpperCase().compareToIgnoreCase(StringUtils
                                .getChinesModel(o2.getName()).getPinyin().toUpperCase());
            } else {
                if (c1 < c2) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }catch (Exception e){
            return 0;
        }
    }
}
