/*
 * Splits comments into consecutive runs that share one level, keeping their order. It appends a
 * blank CommentModel to the caller's list as an end marker, so the list must be modifiable and
 * keeps that marker afterwards. With levels 1, 1, 2, 1 and a marker of another level, the result
 * is [c0, c1], [c2], [c3].
 */
package com.jw.iworker.module.taskFlow.engine;

import com.jw.iworker.db.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

public class TaskFlowCommentPrase {

    public static List<ArrayList<CommentModel>> prase(List<CommentModel> pCommentModels){
        List<ArrayList<CommentModel>> lArrayLists = new ArrayList<>();
        ArrayList<CommentModel> lCommentModels = null;
        pCommentModels.add(new CommentModel());
        for (int i=0;i<pCommentModels.size()-1;i++){
            if(lCommentModels==null){
                lCommentModels = new ArrayList<>();
            }
            if(pCommentModels.get(i).getLevel()==pCommentModels.get(i+1).getLevel()){
                lCommentModels.add(pCommentModels.get(i));
                continue;
            }else{
                lCommentModels.add(pCommentModels.get(i));
                lArrayLists.add(lCommentModels);
                lCommentModels = null;
            }
        }
        return lArrayLists;
    }
}
