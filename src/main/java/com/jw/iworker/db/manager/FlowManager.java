/*
 * Turns approval-flow records into short display strings, most of them HTML fragments wrapped in
 * font color tags. Audit entries are matched on level and state to build the auditor name list,
 * and isReBack with getStateLabel supplies the state text; getTypeString joins the two per app
 * type. Other helpers mark up @[name] mentions and line breaks in content and build the "from
 * source, time, started" line. All methods are static and keep no state.
 */
package com.jw.iworker.db.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.MyFlowAuditHelper;
import com.jw.iworker.db.model.AppFlowModel;
import com.jw.iworker.db.model.FlowModel;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyFlowAudit;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowManager {

	/**
	 * Lists every auditor's name followed by a space, and wraps names with state 1 in a green font
	 * tag; a null or empty list gives an empty string. Names come from getUser().getName(), not
	 * UserManager.getName, so screen_name is not used here.
	 */
	public static String showExpenseAuditUser(List<MyFlowAudit> audit_entrys) {
		StringBuffer sb = new StringBuffer();
		if(CollectionUtils.isNotEmpty(audit_entrys)) {
			for (int i = 0;i < audit_entrys.size(); i++) {
				MyFlowAudit info = audit_entrys.get(i);
				int flowType = info.getState();
				if(flowType == 1) {  // 成功标为绿色
					String userName = info.getUser().getName();
					sb.append("<font color=" + "#45bf7b" + ">" + userName + "</font>");
					sb.append(" ");
				} else {
					sb.append(info.getUser().getName() + " ");
				}
			}
		}
		return sb.toString();
	}

	public static String getStateLabel(int state) {
		// The state is an index into FLOW_STATE_TEXT; negative or too large values give an empty
		// label instead of an exception.
		if (state >= 0 && state < Constants.FLOW_STATE_TEXT.length) {
			return Constants.FLOW_STATE_TEXT[state];
		} else {
			return "";
		}
	}

	/**
	 * The sent-back check runs first, so state 0 at level 0 shows the red 已打回 text instead of the
	 * state-0 label; state 1 gets the green label and any other state gets the plain label.
	 */
	public static String getStateFinishText(int flowType, int level) {
        if (isReBack(flowType, level)) {
            return "<font color=" + "red" + ">已打回</font>";
        } else if (flowType == 1) {
            return "<font color=" + "#45bf7b" + ">" + getStateLabel(flowType) + "</font>";
        } else {
            String text = getStateLabel(flowType);
            return text;
        }
    }

    /**
     * Fills resultFlow as the three-argument overload does. If the flow has both a bill status and
     * a bill status name, it then shows the name instead, colored by status: Q and Y use the
     * approved green, and H, S and all other codes each get a fixed color. The return value still
     * comes from the state check, so it can be false while the buffer holds bill status text.
     */
    public static boolean getStateReBackOrAgree(int flowType,int level,StringBuffer resultFlow,MyFlow myFlow) {
		boolean result = getStateReBackOrAgree(flowType, level, resultFlow);
		/**
		 * 拿到业务描述，改颜色
		 */
		if(myFlow != null) {
			String bill_status_name = myFlow.getBill_status_name();
			String bill_status = myFlow.getBill_status();
			if(StringUtils.isNotBlank(bill_status_name) && StringUtils.isNotBlank(bill_status)) {
				String color = "";
				if (bill_status.equals("Q") || bill_status.equals("Y")) {
				    color = "#45bf7b";
                } else if (bill_status.equals("H")) {
				    color = "#E15025";
                } else if(bill_status.equals("S")){
				    color = "#4a90e2";
                } else {
                    color = "#333333";
                }
				// setLength(0) drops everything already in the buffer, including text the caller
				// put there, so only the bill status text remains.
				resultFlow.setLength(0);
				resultFlow.append("<font color=" + color + ">" + bill_status_name + "</font>");
			}
		}
		return result;
	}
	

	/**
	 * Appends the red sent-back text or the green state-1 label, and returns true only when it
	 * appended something; for other states the buffer is left unchanged and the result is false.
	 */
	public static boolean getStateReBackOrAgree(int flowType,int level,StringBuffer resultFlow) {
		boolean result = false;
		if (isReBack(flowType, level)) {
			result =true;
			resultFlow.append("<font color=" + "red" + ">已打回</font>");
		} else if (flowType == 1) {
			result = true;
			resultFlow.append("<font color=" + "#45bf7b" + ">" + getStateLabel(flowType) + "</font>");
		} 
		return result;
	}

    
    
    /**
     * Same as the List overload, with the auditors read from the flow's "audit_entrys" array.
     */
    public static String getAuditsNameString(org.json.JSONObject flow, int flowType, int level) {
        List<MyFlowAudit> infos = new ArrayList<>();
        // A null flow or a missing audit_entrys array leaves the list empty, which the List
        // overload turns into an empty string; null items in the array are skipped. Each entry is
        // re-parsed from its text into a fastjson object, the form MyFlowAuditHelper takes.
        org.json.JSONArray entrys = flow == null ? null : flow.optJSONArray("audit_entrys");
        if (entrys != null) {
            for (int i = 0; i < entrys.length(); i++) {
                org.json.JSONObject entry = entrys.optJSONObject(i);
                if (entry != null) {
                    infos.add(MyFlowAuditHelper.flowAuditPastWithJson(JSON.parseObject(entry.toString())));
                }
            }
        }
        return getAuditsNameString(infos, flowType, level);
    }

    /**
     * Shows the auditors at the current level: those with state 1 in green, then a comma, then
     * those with state 0. For example, at level 2 with A (level 2, state 1), B (level 2, state 0)
     * and C (level 1, state 1), the result is "A " in a green tag followed by ",B ", and C is left
     * out.
     */
    public static String getAuditsNameString(List<MyFlowAudit> infos, int flowType, int level){
    	if (infos == null){
    		return "";
    	}
    	if (flowType == 1){
    		return "";//表示 已成功
    	}
    	String resultString1 = getCurrentAuditNameString(infos, 1, level);
    	String resultString2 = getCurrentAuditNameString(infos, 0, level);
    	// If no one at this level has state 1, the green part and its comma are left out entirely.
    	if(!StringUtils.isBlank(resultString1)){
    		return "<font color=" + "#45bf7b" + ">"+resultString1+"</font>".concat(",").concat(resultString2);
    	}else{
	    	return resultString2;
    	}
  }
    
    
    /**
     * flowType picks the layout. Types 3 and 14 put a space between the auditor names and the
     * state text, 7 and 12 join them directly, 11 shows only the state text once the state is 1,
     * and 6 shows the item's own text. Any other type returns an empty string without touching
     * item.
     */
    public static String getTypeString(int flowType,MyFlow item){
    	String resultString = "";
    	switch (flowType) {
    	case 3:
	    	resultString = (getAuditsNameString(item.getAudit_entrys(), item.getState(), item.getCurrent_level())+" "+getStateFinishText(item.getState(),item.getCurrent_level()));
	    	break;
    	case 14:
	    	resultString = (getAuditsNameString(item.getAudit_entrys(), item.getState(), item.getCurrent_level())+" "+getStateFinishText(item.getState(),item.getCurrent_level()));
	    	break;
    	case 6:
	    	resultString = item.getText();
	    	break;
    	case 7:
	    	resultString = (getAuditsNameString(item.getAudit_entrys(), item.getState(), item.getCurrent_level())+getStateFinishText(item.getState(),item.getCurrent_level()));
	    	break;
    	case 11:
    		if(item.getState() == 1){
    			resultString = getStateFinishText(item.getState(),item.getCurrent_level());
    		}else{
    			resultString = (getAuditsNameString(item.getAudit_entrys(), item.getState(), item.getCurrent_level())+" "+getStateFinishText(item.getState(),item.getCurrent_level()));
    		}
    		break;
    	case 12:
	    	resultString = (getAuditsNameString(item.getAudit_entrys(), item.getState(), item.getCurrent_level())+getStateFinishText(item.getState(),item.getCurrent_level()));
	    	break;
    	default:
    		break;
    	}
    	return resultString;
    }

	    
	/**
	 * Collects UserManager.getName of each entry whose level and state both match, in list order,
	 * each followed by a space. Both public callers check for a null list before calling.
	 */
	private static String getCurrentAuditNameString(List<MyFlowAudit> auditInfos, int flowType, int currentLevel){
		if (auditInfos == null){
			throw new NullPointerException("auditInfos can not be null");
		}
		if (auditInfos.size() == 0){
			return "";
		}
		StringBuilder resultNames = new StringBuilder();
		for (int i = 0; i < auditInfos.size(); i++){
			//1.判断等级 2.判断状态 
			if ((auditInfos.get(i).getLevel() == currentLevel)&&(auditInfos.get(i).getState() == flowType)){
				resultNames.append(UserManager.getName(auditInfos.get(i).getUser()));
				resultNames.append(" ");
			}
		}
		if (resultNames.toString().endsWith(",")){
			resultNames.deleteCharAt((resultNames.length() - 1));
		}
		return resultNames.toString();
	}
	/**
	 * State 0 at level 0 counts as sent back; no other pair does, including state 0 at a higher
	 * level.
	 */
	public static boolean isReBack(int flowType, int level){
    	if (flowType == 0&&level == 0){
    		return true;
    	}
    	return false;
    }

	/**
	 * Highlights @[name] mentions and turns line breaks into <br /> for HTML display; blank
	 * content gives an empty string.
	 */
	public static String getAtContent(String content){
		if(StringUtils.isBlank(content)){
			return "";
		}
		if(content.contains("@[") && content.contains("]")){
			// The lookahead splits at each "@" that is followed by "[", drops the "@" and keeps
			// the "[". For "hi @[Tom] ok" the pieces are "hi " and "[Tom] ok", which become "hi ",
			// then "@Tom " in a blue tag, then " ok".
			String []curSpilt = content.split("@(?=\\[)");
			StringBuffer result = new StringBuffer();
			for (String str : curSpilt) {
				if(StringUtils.isNotBlank(str)){
					if(str.contains("]") && str.contains("[")){
						int len = str.length();
						int endIndex = str.indexOf("]");
						int startIndex =str.indexOf("[");
						// Only the first "[" and the first "]" of a piece are used; if the "]"
						// comes first, the piece is copied unchanged.
						if(endIndex > startIndex ){
							String firstStr = str.substring(0, startIndex);
							String midStr = str.substring(startIndex + 1, endIndex);
							result.append(firstStr + "<font color=" + "#4a90e2" + ">@" + midStr + " "+"</font>");
							if(len > endIndex +1){
								String thirdStr = str.substring(endIndex+1);
								result.append(thirdStr);
							}
						}else{
							result.append(str);
						}
					}else{
						result.append(str);
					}
				}
			}
			String resultStr = result.toString();
			// CRLF is replaced before lone CR and LF so that it becomes one <br /> instead of two.
			resultStr = 	resultStr.replace("\r\n", "<br />");
			resultStr = 	resultStr.replace("\r", "<br />");
			resultStr = 	resultStr.replace("\n", "<br />");
			return resultStr;
		}else{
			String result = content;
			result = 	result.replace("\r\n", "<br />");
			result = 	result.replace("\r", "<br />");
			result = 	result.replace("\n", "<br />");
			return result;
		}
	}

	public static String getSourceWithTime(MyFlow flow){
		if(flow == null){
			return "";
		}
		StringBuilder resultString = new StringBuilder();

		resultString.append("来自");
		resultString.append(flow.getSource());
		resultString.append("  ");

		if(flow.getComments() == 0){
			resultString.append(DateUtils.getStatusFormatDate(flow.getCreated_at()));
		}else{
			resultString.append(DateUtils.getStatusFormatDate(flow.getCreated_at()));
		}
		resultString.append("发起");
		return resultString.toString();
	}


	/**
	 * Same text as for MyFlow, for the older flow list model.
	 */
	public static String getSourceWithTime(AppFlowModel flow){
		if(flow == null){
			return "";
		}
		return "来自" + flow.getSource() + "  " + DateUtils.getStatusFormatDate(flow.getCreatedTime()) + "发起";
	}

	public static String getSourceWithTime(MyTaskFlow flow){
		if(flow == null){
			return "";
		}
		StringBuilder resultString = new StringBuilder();

		resultString.append("来自");
		resultString.append(flow.getSource());
		resultString.append("  ");

		if(flow.getComments() == 0){
			resultString.append(DateUtils.getStatusFormatDate(flow.getCreated_at()));
		}else{
			resultString.append(DateUtils.getStatusFormatDate(flow.getCreated_at()));
		}
		resultString.append("发起");
		return resultString.toString();

	}

	public static String getSourceWithTime(String source, double createdAt , double comments,int type){
		StringBuilder resultString = new StringBuilder();

		resultString.append("来自");
		resultString.append(source);
		resultString.append("  ");

		if(type == 0){
			resultString.append(DateUtils.getStatusFormatDate(createdAt));
		}else{
			resultString.append(DateUtils.getStatusFormatDate(createdAt));
		}
		resultString.append("发起");
		return resultString.toString();
	}

	/**
	 * Unlike the other overloads, a null or empty source is left out, and the long time goes
	 * through getMessageFormatDate.
	 */
	public static String getSourceWithTime(String source, long createdAt){
		StringBuilder resultString = new StringBuilder();
		resultString.append("来自");
		resultString.append(TextUtils.isEmpty(source)?"":source);
		resultString.append("  ");
		resultString.append(DateUtils.getMessageFormatDate(createdAt));
		resultString.append("发起");
		return resultString.toString();
	}

	   public static String getFlowTypeName(FlowModel flow){
		   return getFlowTypeName(flow.getApptype(), flow.getWf_name());
	   }

	   /**
	    * Types 6, 3, 7, 12 and 14 get fixed labels, type 11 keeps the name passed in, and every
	    * other type gives an empty string.
	    */
	   public static String getFlowTypeName(int type,String name){
	        switch (type) {
	            case 6:
	                name = "公告";
	                break;
	            case 3:
	                name = "报销";
	                break;
				case 7:
				    name = "请假";
					break;
				case 11:
					break;
				case 12:
					name = "实际回款";
					break;
				case 14:
					name = "费用申请";
					break;
	            default:
	                name = "";
	                break;
	        }
	        return name;

	    }
}
