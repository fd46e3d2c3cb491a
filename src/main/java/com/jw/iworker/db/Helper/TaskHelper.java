/*
 * Builds detached MyTask objects from fastjson JSON objects. taskWithDictionary looks up the task
 * by its "id" in a Realm obtained from DbHelper. It copies a stored task out of Realm or creates a
 * new one, then passes it to upDateTaskWithDict and returns it without writing it back.
 * upDateTaskWithDict copies each key that is present onto the task and hands nested objects and
 * arrays to other helpers' WithDictionary methods. Also maps a state string to an HTML-coloured
 * label and supplies a comparator that orders tasks newest first.
 */
package com.jw.iworker.db.Helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Comparator;

public class TaskHelper extends DbHelper {

    /**
     * The JSON must carry a non-null "id": getLong returns a Long, and unboxing it into the
     * primitive task_id throws NullPointerException when the key is absent or null.
     */
    public static MyTask taskWithDictionary(JSONObject dictionary) {
        long task_id = dictionary.getLong("id");
        Realm realm = getRealm();
        MyTask task = (MyTask) findById(realm, MyTask.class, task_id);
        if (task == null) {
            task = new MyTask();
            task.setId(task_id);
        } else {
            // copyFromRealm yields an unmanaged copy, so the setters below can run without a write
            // transaction and the object stays usable after the realm is closed.
            task = realm.copyFromRealm(task);
        }
        upDateTaskWithDict(task, dictionary);
        // The realm is closed only after the update, because the stored task was read from it; the
        // returned task is the detached copy or the new object.
        closeReadRealm(realm);
        return task;
    }

    /**
     * Applies a partial update: a field changes only when its key is present, so missing keys keep
     * the task's current value. The one exception is "files", which is cleared when absent.
     * getBoolean, getInteger and getLong can return null for a null value, while the
     * getBooleanValue and getIntValue calls turn null into false or 0.
     */
    public static void upDateTaskWithDict(MyTask task, JSONObject jsonObject) {
        if (jsonObject.containsKey("task_id")) {
            task.setTask_id(jsonObject.getLong("task_id"));
        }
        // When called from taskWithDictionary this writes back the same id that was used for the
        // lookup.
        if (jsonObject.containsKey("id")) {
            task.setId(jsonObject.getLong("id"));
        }

        if (jsonObject.containsKey("bill_number")) {
            task.setBill_number(jsonObject.getString("bill_number"));
        }

        if (jsonObject.containsKey("apptype")) {
            task.setApptype(jsonObject.getInteger("apptype"));
        }
        if (jsonObject.containsKey("text")) {
            task.setText(jsonObject.getString("text"));
        }
        if (jsonObject.containsKey("source")) {
            task.setSource(jsonObject.getString("source"));
        }
        if (jsonObject.containsKey("created_at")) {
            task.setCreated_at(jsonObject.getDouble("created_at"));
        }
        if (jsonObject.containsKey("comments")) {
            task.setComments(jsonObject.getInteger("comments"));
        }
        if (jsonObject.containsKey("state")) {
            task.setState(jsonObject.getInteger("state"));
        }
        if (jsonObject.containsKey("style")) {
            // A blank or null style is stored as "finished", so { "style": "" } leaves the task
            // with style "finished" rather than an empty string.
            String style = jsonObject.getString("style");
            if (StringUtils.isNotBlank(style)) {
                task.setStyle(style);
            } else {
                task.setStyle("finished");
            }
        }
        if (jsonObject.containsKey("lastreply")) {
            task.setLastreply(jsonObject.getDouble("lastreply"));
        }
        if (jsonObject.containsKey("start_date")) {
            task.setStart_date(jsonObject.getDouble("start_date"));
        }
        if (jsonObject.containsKey("end_date")) {
            task.setEnd_date(jsonObject.getDouble("end_date"));
        }
        if (jsonObject.containsKey("is_whole")) {
            task.setIs_whole(jsonObject.getBoolean("is_whole"));
        }
        if (jsonObject.containsKey("if_can_edit")) {
            task.setIf_can_edit(jsonObject.getBoolean("if_can_edit"));
        }
        if (jsonObject.containsKey("if_can_delete")) {
            task.setIf_can_delete(jsonObject.getBoolean("if_can_delete"));
        }
        if (jsonObject.containsKey("if_can_finish2")) {
            task.setIf_can_finish2(jsonObject.getBoolean("if_can_finish2"));
        }
        if (jsonObject.containsKey("if_can_restart2")) {
            task.setIf_can_restart2(jsonObject.getBoolean("if_can_restart2"));
        }
        if (jsonObject.containsKey("if_can_urge")) {
            task.setIf_can_urge(jsonObject.getBoolean("if_can_urge"));
        }
        if (jsonObject.containsKey("if_can_transfer")) {
            task.setIf_can_transfer(jsonObject.getBoolean("if_can_transfer"));
        }
        if (jsonObject.containsKey("if_can_evaluate")) {
            task.setIf_can_evaluate(jsonObject.getBoolean("if_can_evaluate"));
        }
        if (jsonObject.containsKey("if_can_confirm")) {
            task.setIf_can_confirm(jsonObject.getBooleanValue("if_can_confirm"));
        }
        if (jsonObject.containsKey("longid")) {
            task.setLongid(jsonObject.getString("longid"));
        }
        if (jsonObject.containsKey("if_can_sub_task")) {
            task.setIf_can_sub_task(jsonObject.getBoolean("if_can_sub_task"));
        }
        if (jsonObject.containsKey("character_level")) {
            task.setCharacter_level(jsonObject.getString("character_level"));
        }
        if (jsonObject.containsKey("sub_num_finished")) {
            task.setSub_num_finished(jsonObject.getIntValue("sub_num_finished"));
        }
        if (jsonObject.containsKey("sub_num_all")) {
            task.setSub_num_all(jsonObject.getIntValue("sub_num_all"));
        }

        if (jsonObject.containsKey("has_attend")) {
            task.setHas_attend(jsonObject.getBoolean("has_attend"));
        }
        if (jsonObject.containsKey("lng")) {
            task.setLng(jsonObject.getDouble("lng"));
        }
        if (jsonObject.containsKey("lat")) {
            task.setLat(jsonObject.getDouble("lat"));
        }
        if (jsonObject.containsKey("address")) {
            task.setAddress(jsonObject.getString("address"));
        }

        if (jsonObject.containsKey("priority")) {
            task.setPriority(jsonObject.getInteger("priority"));
        }

        if (jsonObject.containsKey("limit_day")) {
            task.setLimit_day(jsonObject.getFloat("limit_day"));
        }

        if (jsonObject.containsKey("task_type")) {
            task.setTask_type(jsonObject.getString("task_type"));
        }

        if (jsonObject.containsKey("is_media")) {
            task.setIs_media(jsonObject.getInteger("is_media"));
        }

        if (jsonObject.containsKey("link_flow_name")) {
            task.setLink_flow_name(jsonObject.getString("link_flow_name"));
        }

        if (jsonObject.containsKey("link_flow_postid")) {
            task.setLink_flow_postid(jsonObject.getLong("link_flow_postid"));
        }

        if (jsonObject.containsKey("link_flow")) {
            task.setLink_flow(jsonObject.getBoolean("link_flow"));
        }

        if (jsonObject.containsKey("is_attend")) {
            task.setIs_attend(jsonObject.getBoolean("is_attend"));
        }

        // Nested objects are replaced only when the value is a JSON object; a null value keeps the
        // current relation.
        if (jsonObject.containsKey("media")) {
            JSONObject json = jsonObject.getJSONObject("media");
            if (json != null) {
                task.setMedia(MyMediaHelp.mediaWithDictionary(json));
            }
        }

        if (jsonObject.containsKey("assigns")) {
            JSONArray array = jsonObject.getJSONArray("assigns");
            if (array != null) {
                // The whole assigns list is rebuilt from the array in order, so an empty array
                // clears it, while a null array keeps the existing list.
                RealmList tempArray = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject assignDict = array.getJSONObject(i);
                    tempArray.add(TaskAssignHelper.myTaskAssignWithDictionary(assignDict));
                }
                task.setAssigns(tempArray);
            }
        }

        if (jsonObject.containsKey("user")) {
            JSONObject json = jsonObject.getJSONObject("user");
            if (json != null) {
                task.setUser(UserHelper.userWithDictionary(json));
            }
        }


        if (jsonObject.containsKey("link_customer")) {
            task.setLink_customer(jsonObject.getBoolean("link_customer"));
        }

        if (jsonObject.containsKey("link_project")) {
            task.setLink_project(jsonObject.getBoolean("link_project"));
        }

        if (jsonObject.containsKey("business")) {
            JSONObject json = jsonObject.getJSONObject("business");
            if (json != null) {
                task.setBusiness(BusinessHelper.businessWithDictionary(json));
            }
        }


        // Both "is_sms_remind" and "is_send_sms" write the same send-SMS flag. The "is_send_sms"
        // key is applied later, so it wins when both are present, e.g. is_sms_remind true and
        // is_send_sms false leaves false.
        if (jsonObject.containsKey("is_sms_remind")) {
            task.setIs_send_sms(jsonObject.getBooleanValue("is_sms_remind"));
        }

        if (jsonObject.containsKey("is_email_remind")) {
            task.setIs_email_remind(jsonObject.getBooleanValue("is_email_remind"));
        }

        if (jsonObject.containsKey("is_send_sms")) {
            task.setIs_send_sms(jsonObject.getBooleanValue("is_send_sms"));
        }
        if (jsonObject.containsKey("is_send_email")) {
            task.setIs_send_email(jsonObject.getBooleanValue("is_send_email"));
        }

        if (jsonObject.containsKey("customer")) {
            JSONObject json = jsonObject.getJSONObject("customer");
            if (json != null) {
                task.setCustomer(CustomerHelper.customerWithDictionary(json));
            }
        }
        if (jsonObject.containsKey("project")) {
            JSONObject json = jsonObject.getJSONObject("project");
            if (json != null) {
                task.setProject(ProjectHelper.projectWithDictionary(json));
            }
        }
        if (jsonObject.containsKey("remind1")) {
            JSONObject json = jsonObject.getJSONObject("remind1");

            if (json != null) {
                task.setRemind1(TaskRemindHelp.taskRemindWithDictionary(json));
            }

        }
        if (jsonObject.containsKey("remind2")) {
            JSONObject json = jsonObject.getJSONObject("remind2");
            if (json != null) {
                task.setRemind2(TaskRemindHelp.taskRemindWithDictionary(json));
            }
        }

        if (jsonObject.containsKey("remind1_time")) {
            task.setRemind1_time(jsonObject.getString("remind1_time"));
        }
        if (jsonObject.containsKey("remind2_time")) {
            task.setRemind2_time(jsonObject.getString("remind2_time"));
        }
        if (jsonObject.containsKey("point")) {
            task.setPoint(jsonObject.getFloat("point"));
        }
        if (jsonObject.containsKey("at_users")) {
            task.setAt_users(jsonObject.getString("at_users"));
        }
        if (jsonObject.containsKey("list_evaluate")) {
            JSONArray tmpArr = jsonObject.getJSONArray("list_evaluate");
            // Unlike assigns, an empty evaluation array leaves the current list untouched, and
            // null entries inside the array are skipped.
            if (tmpArr != null && tmpArr.size() > 0) {
                RealmList tempArray = new RealmList<>();
                for (int i = 0; i < tmpArr.size(); i++) {
                    JSONObject json = tmpArr.getJSONObject(i);
                    if (json != null) {
                        tempArray.add(MyTaskGradeHelper.gradeWithDictionary(json));
                    }
                }
                task.setList_evaluate(tempArray);
            }
        }
        if (jsonObject.containsKey("pictures")) {
            JSONArray array = jsonObject.getJSONArray("pictures");
            if (array != null) {
                RealmList detailArray = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject detailDict = array.getJSONObject(i);
                    detailArray.add(PostPicturesHelper.postPicturesWithDictionary(detailDict));
                }
                task.setPictures(detailArray);
            }
        }
        if (jsonObject.containsKey("files")) {
            JSONArray array = jsonObject.getJSONArray("files");
            if (array != null) {
                RealmList detailArray = new RealmList<>();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject detailDict = array.getJSONObject(i);
                    detailArray.add(PostFileHelper.fileWithDictionary(detailDict));
                }
                task.setFiles(detailArray);
            }
        } else {
            // A missing "files" key clears the file list, while a "files" key whose value is null
            // leaves the list as it was.
            task.setFiles(null);
        }
        if (jsonObject.containsKey("read_count")) {
            // getIntValue reads a missing or null count as 0, and then the reader names below are
            // not rebuilt, so the previous data_list is kept.
            int readcount = jsonObject.getIntValue("read_count");
            task.setRead_count(readcount);

            // Join the readers' full names into a comma-separated list
            if (readcount > 0 && jsonObject.containsKey("data_list")) {
                JSONArray tmpArr = jsonObject.getJSONArray("data_list");
                if (tmpArr != null && tmpArr.size() > 0) {
                    int count = tmpArr.size();
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < count; i++) {
                        JSONObject json = tmpArr.getJSONObject(i);
                        // Entries without "fullname" are skipped, so a list of objects that has no
                        // names produces no separators.
                        if (json != null && json.containsKey("fullname")) {
                            stringBuffer.append(json.getString("fullname"));
                            stringBuffer.append(",");
                        }
                    }
                    if (stringBuffer.length() > 0) {
                        // Drops the trailing comma: names A and B build "A,B," and store "A,B".
                        // When nothing was appended the old value stays.
                        task.setData_list(stringBuffer.substring(0, stringBuffer.length() - 1));
                    }
                }
            }
        }

        if (jsonObject.containsKey("patrol_store")) {
            JSONObject json = jsonObject.getJSONObject("patrol_store");
            if (json != null) {
                task.setPatrol_store(PatrolStoreHelper.storeWithDictionary(json));
            }
        }

    }


    /**
     * Returns HTML font markup for a task state. "running" gets plain text with no colour,
     * "overtime" and "pending" get their own colours, and every other value, including null, blank
     * or unknown states, gets the same green label as "finished".
     */
    public static String taskStateView(String state) {
        StringBuffer buffer = new StringBuffer();
        if (StringUtils.isNotBlank(state)) {
            if (state.equals("running")) {
                buffer.append("未完成");
            } else if (state.equals("overtime")) {
                buffer.append("<font color=#E15025>已超期</font>");
            } else if (state.equals("pending")) {
                buffer.append("<font color=#F89E36>待确认</font>");
            } else if (state.equals("finished")) {
                buffer.append("<font color=#45BF78>已完成</font>");
            } else if (state.equals("over_finished")) {
                buffer.append("<font color=#45BF78>已完成</font>");
            } else {
                buffer.append("<font color=#45BF78>已完成</font>");
            }
        } else {
            buffer.append("<font color=#45BF78>已完成</font>");
        }
        return buffer.toString();
    }

    /**
     * Sorts by created_at in descending order. With first at 100 and second at 200 it returns 1,
     * so second comes first. Equal timestamps return 0 and keep their relative order under a
     * stable sort.
     */
    public static class CreateTimeComparator implements Comparator<MyTask> {

        @Override
        public int compare(MyTask first, MyTask second) {
            if (second.getCreated_at() > first.getCreated_at()) {
                return 1;
            } else if (second.getCreated_at() < first.getCreated_at()) {
                return -1;
            } else
                return 0;
        }
    }

}
