/*
 * Builds, merges, parses and counts the JSON for flows selected by the user. getJsonObject turns
 * one MyFlow into a one-entry array of objects holding post_id, num, name, flow_type and type.
 * add2FlowString merges two JSON objects whose values have that shape, keyed by an outer key.
 * parse reads an array of such entries into FlowSelectModel objects with matching field names, and
 * getSelectCount sums their num values.
 */
package com.jw.iworker.module.flow.ui.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FlowTypeHelper {

    /**
     * For a key present in both, the post_id arrays are concatenated with duplicates kept, and num
     * is reset to the combined length. Keys found only in addString are copied unchanged. Example:
     * source {"afr":{"post_id":[1,2],"num":2}} plus add {"afr":{"post_id":[3]}} gives afr with
     * post_id [1,2,3] and num 3. A blank source skips everything, addString included, and returns
     * "".
     */
    public static String add2FlowString(String source,String addString) {
        JSONObject result = new JSONObject();
        if(StringUtils.isNotBlank(source)){
            JSONObject sourceDic = JSONObject.parseObject(source);
            JSONObject addDic = JSONObject.parseObject(addString);
            Set<String> keys = sourceDic.keySet();
            for(String key : keys){
                // newdic is the source's own object, so the merge edits it in place and result
                // holds that same instance.
                JSONObject newdic = sourceDic.getJSONObject(key);
                if(addDic.containsKey(key)){
                    JSONObject dic2 = addDic.getJSONObject(key);
                    JSONArray array1 = newdic.getJSONArray("post_id");
                    JSONArray array2 = dic2.getJSONArray("post_id");
                    // Only post_id and num are merged; the other fields keep the source values.
                    array1.addAll(array2);
                    newdic.put("post_id",array1);
                    newdic.put("num",array1.size());
                }
                result.put(key,newdic);
            }
            Set<String> keys2 = addDic.keySet();
            for(String key : keys2){
                JSONObject newdic2 = addDic.getJSONObject(key);
                if(!sourceDic.containsKey(key)){
                    result.put(key,newdic2);
                }
            }
        }
        // An empty merge result yields "" rather than "{}".
        if(CollectionUtils.isEmpty(result)){
            return "";
        }
        return result.toString();
    }

    /**
     * Wraps a single flow as a one-element array with num 1 and the flow's id as its only post_id.
     * The app type code picks a localized name and a flow_type key. For custom approvals (11), the
     * flow's own name and template id are used instead. An unlisted app type leaves name,
     * flow_type and type as empty strings.
     */
    public static JSONArray getJsonObject(MyFlow flow){
        JSONObject dic = new JSONObject();
        JSONArray postIds = new JSONArray();
        postIds.add(flow.getId());
        dic.put("post_id",postIds);
        String name = "";
        String flow_type = "";
        switch (flow.getApptype()){
            case 3://费用报销
                name = IworkerApplication.getContext().getString(R.string.flow_afr);
                flow_type = "afr";
                break;
            case 14://费用申请
                name = IworkerApplication.getContext().getString(R.string.flow_expense_apply);
                flow_type = "feeapply";
                break;
            case 7://请假
                name = IworkerApplication.getContext().getString(R.string.flow_leave);
                flow_type = "leave";
                break;
            case 11://自定义审批
                name = flow.getWf_name();
                flow_type = flow.getWf_template_id()+"";
                break;
            case 12://收款
                name = IworkerApplication.getContext().getString(R.string.flow_return_money);
                flow_type = "backsection";
                break;
        }
        dic.put("name",name);
        dic.put("num",1);
        dic.put("flow_type",flow_type);
        // type is the upper-cased flow_type, e.g. "feeapply" becomes "FEEAPPLY"; a numeric custom
        // id stays as the same digits.
        dic.put("type",flow_type.toUpperCase());
        JSONArray array = new JSONArray();
        array.add(dic);
        return array;
    }
    /**
     * A null parser result is replaced by an empty list, so callers can iterate without a null
     * check.
     */
    public static List<FlowSelectModel> parse(String  jsonArray){
        List<FlowSelectModel> dataList = JSONArray.parseArray(jsonArray,FlowSelectModel.class);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Sums num over the entries rather than counting them; e.g. entries with num 3 and 1 give 4.
     * Null or empty input gives 0.
     */
    public static int getSelectCount(List<FlowSelectModel> flows){
        int count = 0;
        if(CollectionUtils.isEmpty(flows)){
            return count;
        }
        for(FlowSelectModel model:flows){
            count += model.getNum();
        }
        return count;
    }
    /**
     * Field names match the JSON keys written by getJsonObject, so fastjson can bind them in
     * parse.
     */
    public static class FlowSelectModel implements Serializable{
        private String flow_type;
        /**
         * add2FlowString keeps this equal to the length of post_id after a merge.
         */
        private int num;
        private List<Long> post_id;
        private String type;
        private String name;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFlow_type() {
            return flow_type;
        }

        public void setFlow_type(String flow_type) {
            this.flow_type = flow_type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<Long> getPost_id() {
            return post_id;
        }

        public void setPost_id(List<Long> post_id) {
            this.post_id = post_id;
        }
    }
}
