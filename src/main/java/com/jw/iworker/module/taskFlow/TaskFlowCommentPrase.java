/*
 * Splits a comment list into consecutive runs of equal level and returns one list per run, in the
 * original order. For example, levels 1,1,2,1 give [[a,b],[c],[d]]. A run that equals an earlier
 * level later on still starts a new group, because only neighbours are compared.
 */
package com.jw.iworker.module.taskFlow;

import com.jw.iworker.db.model.New.MyComment;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowCommentPrase {
    /**
     * Works on a copy, so the caller's list never gets the extra trailing element. An empty input
     * leaves only the extra element, the loop does not run, and an empty result is returned.
     */
    static public List<ArrayList<MyComment>> prase(List<MyComment> myComments) {

        List<ArrayList<MyComment>> myCommentLists = new ArrayList<>();
        // sentinel so that the last real group gets closed
        myComments = new ArrayList<>(myComments);
        myComments.add(new MyComment());

        ArrayList<MyComment> myCommentList = null;
        // Stops one short of the end, so the appended element is only ever read as "next" and
        // never added to a group.
        for (int i = 0; i < myComments.size()-1 ; i++) {

            if (myCommentList == null) {
                myCommentList = new ArrayList<>();
            }

            int currentLevel = myComments.get(i).getLevel();
            int nextLevel = myComments.get(i+1).getLevel();

            if (currentLevel == nextLevel) {
                myCommentList.add(myComments.get(i));
            }else{
                myCommentList.add(myComments.get(i));
                myCommentLists.add(myCommentList);
                myCommentList = null;
            }
        }

        // Closes the final run when the last real comment's level happens to equal the appended
        // element's level, since the loop then never hit the else branch.
        if (myCommentList != null) {
            myCommentLists.add(myCommentList);
        }
        return myCommentLists;

    }
}
