/*
 * Builds display text for posts and a time-based status code for projects. getSourceWithTime makes
 * the "from source, time, started" line, getStatusTypeName maps an app type to a label, and
 * getStatus turns a project's state and its start and end dates into a code from 0 to 4.
 */
package com.jw.iworker.db.manager;

import com.jw.iworker.db.model.StatusModel;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.util.DateUtils;

public class StatusManager {

    public static String getSourceWithTime(MyPost post){
        if(post == null){
            return "";
        }
        StringBuilder resultString = new StringBuilder();

        resultString.append("来自");
        resultString.append(post.getSource());
        resultString.append("  ");

        if(post.getComments() == 0){
            resultString.append(DateUtils.getStatusFormatDate(post.getCreated_at()));
        }else{
            resultString.append(DateUtils.getStatusFormatDate(post.getCreated_at()));
        }
        resultString.append("发起");
        return resultString.toString();
    }

    /**
     * The type name of an older status model, by its app type as for MyPost.
     */
    public static String getStatusTypeName(StatusModel statusInfo){
        // Only apptype is copied into a throwaway MyPost, because that is all the MyPost overload
        // reads; a null statusInfo throws.
        MyPost post = new MyPost();
        post.setApptype(statusInfo.getApptype());
        return getStatusTypeName(post);
    }

    /**
     * App types 1, 8, 9 and 6 have labels; any other type gives an empty string.
     */
    public static String getStatusTypeName(MyPost statusInfo){
        String resultString = "";
        switch (statusInfo.getApptype()) {
            case 1:
                resultString = "消息";
                break;
            case 8:
                resultString = "投票";
                break;
            case 9:
                resultString = "问卷";
                break;
            case 6:
                resultString = "公告";
                break;
            default:
                break;
        }
        return resultString;
    }
    
    /**
     * Returns 3 for state 2. For state 0 it compares the dates with the current time through
     * DateUtils.compareDate: 0 when start is not after now and end is not before now, 1 when start
     * is after now, and 2 when end is before now. Those three checks cover every outcome, so 4
     * comes only from other states.
     */
    public static int getStatus(MyProject info){
    	if(2 == info.getState()){
    		return 3;
    	}
    	if(info.getState() == 0){
    		// 起止日期以秒为单位
    		String start_date = info.getStart_date() ;
    		long dateNow = System.currentTimeMillis();
    		// Dates are strings of seconds, scaled to milliseconds to match currentTimeMillis; for
    		// example "100" becomes 100000. A null or non-numeric date throws
    		// NumberFormatException.
    		if(DateUtils.compareDate(Long.parseLong(start_date) * 1000,dateNow) <=0 && DateUtils.compareDate(Long.parseLong(info.getEnd_date()) * 1000,dateNow) >=0){
        		return 0;
        	}else if(DateUtils.compareDate(Long.parseLong(start_date) * 1000,dateNow) >0){
        		return 1;
        	}else if(DateUtils.compareDate(Long.parseLong(info.getEnd_date()) * 1000,dateNow) <0){
        		return 2;
        	}
    	}
    	return 4;
    }

    /**
     * The same rule for the older project model, whose state is text and whose dates are seconds.
     */
    public static int getStatus(MyProjectModel info){
        // Calling equals on the constant lets a null state fall through to 4; dates are multiplied
        // by 1000 before the cast to long.
        if("2".equals(info.getState())){
            return 3;
        }
        if("0".equals(info.getState())){
            long dateNow = System.currentTimeMillis();
            if(DateUtils.compareDate((long) (info.getStart_date() * 1000),dateNow) <=0 && DateUtils.compareDate((long) (info.getEnd_date() * 1000),dateNow) >=0){
                return 0;
            }else if(DateUtils.compareDate((long) (info.getStart_date() * 1000),dateNow) >0){
                return 1;
            }else if(DateUtils.compareDate((long) (info.getEnd_date() * 1000),dateNow) <0){
                return 2;
            }
        }
        return 4;
    }
}
