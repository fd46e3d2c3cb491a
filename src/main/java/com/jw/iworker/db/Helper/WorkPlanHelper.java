/*
 * Converts work plan JSON from the server into a detached MyWorkPlan, and decodes the JSON strings
 * the plan stores. workPlanWithDictionary copies an existing stored plan with the same id, or
 * makes a new one, and then overwrites only the keys present. Nested users, project, customer,
 * business, pictures and files are handed to their own helpers. Questions, post relations and
 * attendance records are kept on the plan as raw JSON strings, which parse, postRelationsWithDic
 * and postRelationsAttendWithDic turn into beans when they are read back.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.module.workplan.bean.PlanAttendRelation;
import com.jw.iworker.module.workplan.bean.PlanPostRelations;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestion;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanHelper extends DbHelper {
    public static MyWorkPlan workPlanWithDictionary(JSONObject dic) {
        // A map without "id" gives plan id 0.
        long planId = dic.getLongValue("id");
        Realm realm = getRealm();
        MyWorkPlan findMyWorkPlan = (MyWorkPlan) findById(realm, MyWorkPlan.class, planId);

        MyWorkPlan myWorkPlan;
        if (null == findMyWorkPlan) {
            myWorkPlan = new MyWorkPlan();
            myWorkPlan.setId(planId);

        } else {
            // Copied out of Realm so the setters below can run without a write transaction; the
            // result is not saved here.
            myWorkPlan = realm.copyFromRealm(findMyWorkPlan);
        }
        upDateWorkPlanWithDict(myWorkPlan, dic);
        closeReadRealm(realm);
        return myWorkPlan;
    }

    private static void upDateWorkPlanWithDict(MyWorkPlan myWorkPlan, JSONObject dic) {

        // Date fields are read as doubles, and a present key with a null value sets 0.
        if (dic.containsKey("created_at"))
            myWorkPlan.setCreated_at(dic.getDoubleValue("created_at"));
        if (dic.containsKey("evaluate_date")) {
            myWorkPlan.setEvaluate_date(dic.getDoubleValue("evaluate_date"));
        }
        if (dic.containsKey("start_date"))
            myWorkPlan.setStart_date(dic.getDoubleValue("start_date"));
        if (dic.containsKey("end_date"))
            myWorkPlan.setEnd_date(dic.getDoubleValue("end_date"));
        if (dic.containsKey("lastreply"))
            myWorkPlan.setLastreply(dic.getDoubleValue("lastreply"));
        if (dic.containsKey("text"))
            myWorkPlan.setText(dic.getString("text"));
        if (dic.containsKey("source"))
            myWorkPlan.setSource(dic.getString("source"));
        if (dic.containsKey("plan_type"))
            myWorkPlan.setPlan_type(dic.getIntValue("plan_type"));
        if (dic.containsKey("copy_user_count"))
            myWorkPlan.setCopy_user_count(dic.getIntValue("copy_user_count"));
        if (dic.containsKey("comments"))
            myWorkPlan.setComments(dic.getIntValue("comments"));
        if (dic.containsKey("content"))
            myWorkPlan.setContent(dic.getString("content"));
        if (dic.containsKey("apptype"))
            myWorkPlan.setApptype(dic.getIntValue("apptype"));
        if (dic.containsKey("is_media"))
            myWorkPlan.setIs_media(dic.getIntValue("is_media"));
        if (dic.containsKey("groupid"))
            myWorkPlan.setGroupid(dic.getIntValue("groupid"));
        if (dic.containsKey("is_template"))
            myWorkPlan.setIs_template(dic.getIntValue("is_template"));
        if (dic.containsKey("is_complete_data"))
            myWorkPlan.setIs_complete_data(dic.getBooleanValue("is_complete_data"));
        if (dic.containsKey("group_can_view"))
            myWorkPlan.setGroup_can_view(dic.getBooleanValue("group_can_view"));
        if (dic.containsKey("if_can_edit"))
            myWorkPlan.setIf_can_edit(dic.getBooleanValue("if_can_edit"));

        if (dic.containsKey("if_can_delete"))
            myWorkPlan.setIf_can_delete(dic.getBooleanValue("if_can_delete"));
        if (dic.containsKey("if_can_evaluate"))
            myWorkPlan.setIf_can_evaluate(dic.getBooleanValue("if_can_evaluate"));
        if (dic.containsKey("if_can_view_eval_content")) {
            myWorkPlan.setIf_can_view_eval_content(dic.getBooleanValue("if_can_view_eval_content"));
        }
        if (dic.containsKey("relation_type"))
            myWorkPlan.setRelation_type(dic.getIntValue("relation_type"));
        if (dic.containsKey("plan_id"))
            myWorkPlan.setPlan_id(dic.getIntValue("plan_id"));
        if (dic.containsKey("state"))
            myWorkPlan.setState(dic.getIntValue("state"));
        if (dic.containsKey("point")) {
            myWorkPlan.setPoint(dic.getDoubleValue("point"));
        }
        if (dic.containsKey("evaluateDesc"))
            myWorkPlan.setEvaluateDesc(dic.getString("evaluateDesc"));

        if (dic.containsKey("evaluateDate")) {
            myWorkPlan.setEvaluateDate(dic.getLongValue("evaluateDate"));
        }

        if (dic.containsKey("evaluateDate")) {
            myWorkPlan.setEvaluateDate(dic.getLongValue("evaluateDate"));
        }
        if (dic.containsKey("evaluate_user")) {
            JSONObject object = dic.getJSONObject("evaluate_user");
            if (null != object)
                myWorkPlan.setEvaluate_user(UserHelper.userWithDictionary(object));
        }
        // Nested user maps go through UserHelper, so each becomes a detached MyUser merged with
        // any stored copy, not a managed object.
        if (dic.containsKey("user")) {
            JSONObject object = dic.getJSONObject("user");//负责人
            if (null != object)
                myWorkPlan.setUser(UserHelper.userWithDictionary(object));
        }

        //抄送人
        if (dic.containsKey("copy_to_users")) {
            JSONArray array = dic.getJSONArray("copy_to_users");
            if (null != array) {
                // Each array element wraps its user under a "user" key, and elements without one
                // are skipped. The new list replaces the old one entirely, so an empty array
                // clears the copied users.
                RealmList<MyUser> myUsers = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    JSONObject userObject = object.getJSONObject("user");
                    if (null != userObject)
                        myUsers.add(UserHelper.userWithDictionary(userObject));
                }
                myWorkPlan.setCopy_to_users(myUsers);
            }
        }


        if (dic.containsKey("project")) {
            JSONObject object = dic.getJSONObject("project");
            if (null != object)
                myWorkPlan.setProject(ProjectHelper.projectWithDictionary(object));
        }
        if (dic.containsKey("customer")) {
            JSONObject object = dic.getJSONObject("customer");
            if (null != object)
                myWorkPlan.setCustomer(CustomerHelper.customerWithDictionary(object));
        }
        if (dic.containsKey("business")) {
            JSONObject object = dic.getJSONObject("business");
            if (null != object)
                myWorkPlan.setBusiness(BusinessHelper.businessWithDictionary(object));
        }

        if (dic.containsKey("link_customer")) {
            // getBoolean, unlike getBooleanValue, passes a JSON null through as null rather than
            // false.
            myWorkPlan.setLink_customer(dic.getBoolean("link_customer"));
        }
        if (dic.containsKey("link_project")) {
            myWorkPlan.setLink_project(dic.getBoolean("link_project"));
        }
        if (dic.containsKey("link_flow")) {
            myWorkPlan.setLink_flow(dic.getBoolean("link_flow"));
        }
        if (dic.containsKey("is_attend")) {
            myWorkPlan.setIs_attend(dic.getBoolean("is_attend"));
        }

        //图片
        if (dic.containsKey("pictures")) {
            JSONArray array = dic.getJSONArray("pictures");
            if (null != array) {
                // Pictures, and files below, are rebuilt from scratch on each update, with one
                // helper-made entry per array element in array order.
                RealmList myPostPictures = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    myPostPictures.add(PostPicturesHelper.postPicturesWithDictionary(object));
                }
                myWorkPlan.setPictures(myPostPictures);
            }
        }

        //文件
        if (dic.containsKey("files")) {
            JSONArray array = dic.getJSONArray("files");
            if (null != array) {
                RealmList myPostFiles = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    myPostFiles.add(PostFileHelper.fileWithDictionary(object));
                }
                myWorkPlan.setFiles(myPostFiles);
            }
        }
        if (dic.containsKey("questions")) {
            // Kept as raw JSON text; parse turns it into WorkPlanQuestion objects.
            myWorkPlan.setQuestions(dic.getString("questions"));
        }
        if (dic.containsKey("read_count")) {
            int readCount = dic.getIntValue("read_count");
            myWorkPlan.setRead_count(readCount);
            // Reader names are collected only when read_count is positive; with read_count 0,
            // data_list keeps its previous value.
            if (readCount > 0) {
                if (dic.containsKey("data_list")) {
                    JSONArray array = dic.getJSONArray("data_list");
                    if (null != array && array.size() > 0) {
                        int size = array.size();
                        StringBuffer buffer = new StringBuffer();
                        // Each fullname is followed by two spaces, so
                        // [{"fullname":"A"},{"fullname":"B"}] gives "A  B  ". Entries lacking
                        // fullname are skipped, and if none has one the field is left unchanged.
                        for (int i = 0; i < size; i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (object != null && object.containsKey("fullname")) {
                                buffer.append(object.getString("fullname"));
                                buffer.append("  ");
                            }
                        }
                        if (buffer.length() > 0) {
                            myWorkPlan.setData_list(buffer.toString());
                        }
                    }
                }
            }
        }
        if (dic.containsKey("post_relations")) {
            // Stored as JSON text for postRelationsWithDic and postRelationsAttendWithDic to
            // decode later.
            myWorkPlan.setPost_relations(dic.getString("post_relations"));
        }
        if (dic.containsKey("attend_record")) {
            myWorkPlan.setAttend_record(dic.getString("attend_record"));
        }

    }

    public static List<WorkPlanQuestion> parse(String faqStr) {
        // Returns null for null input, and an empty list when the text parses to no array. Each
        // element goes through WorkPlanQuestion.parse, and its result is added as is, in array
        // order.
        if (null == faqStr) return null;
        JSONArray jsonArray = JSON.parseArray(faqStr);
        List<WorkPlanQuestion> faqs = new ArrayList<>();
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.size(); i++) {
                WorkPlanQuestion question = WorkPlanQuestion.parse(jsonArray.getJSONObject(i));
                faqs.add(question);
            }
        }
        return faqs;
    }

    public static List<PlanPostRelations> postRelationsWithDic(String relations) {
        // Yields null for blank text, for an empty array, or for any exception while parsing, so
        // callers get either null or a non-empty list.
        if (StringUtils.isNotBlank(relations)) {
            List<PlanPostRelations> result = new ArrayList<>();
            try {
                JSONArray jsonArray = JSONArray.parseArray(relations);
                int size = jsonArray.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        PlanPostRelations relations1 = new PlanPostRelations();
                        // Keys absent from an entry leave that bean field at its default, but
                        // every entry still produces one bean.
                        if (object.containsKey("type")) {
                            relations1.setType(object.getString("type"));
                        }
                        if (object.containsKey("name")) {
                            relations1.setName(object.getString("name"));
                        }
                        if (object.containsKey("count")) {
                            relations1.setCount(object.getIntValue("count"));
                        }
                        if (object.containsKey("post_ids")) {
                            relations1.setPost_ids(object.getString("post_ids"));
                        }
                        result.add(relations1);
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static PlanAttendRelation postRelationsAttendWithDic(String relations) {
        PlanAttendRelation result = null;
        // Unlike postRelationsWithDic, this parses a single JSON object rather than an array and
        // does not catch parse errors; blank text yields null.
        if (StringUtils.isNotBlank(relations)) {
            result = new PlanAttendRelation();
            JSONObject object = JSONObject.parseObject(relations);
            if (object.containsKey("name")) {
                result.setName(object.getString("name"));
            }
            if (object.containsKey("plan_type")) {
                result.setPlan_type(object.getString("plan_type"));
            }
            if (object.containsKey("count")) {
                result.setCount(object.getIntValue("count"));
            }
            if (object.containsKey("post_id")) {
                result.setPost_id(object.getLongValue("post_id"));
            }
        }
        return result;
    }


}
