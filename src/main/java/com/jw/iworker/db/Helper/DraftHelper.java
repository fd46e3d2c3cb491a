/*
 * Saves form drafts as DraftModel rows and rebuilds work plans, flows and tasks from them. Each
 * row holds a JSON string of the form values and the integer code of a DraFtType. The parse
 * methods read known keys from that JSON and turn stored ids back into records through DbHandler.
 * The class also opens DraftListActivity for a draft type, and it turns image lists into a JSON
 * array of paths and back again. Reloading images compresses each one asynchronously and reports
 * to the static draftImageBack through a static handler once every image has answered, so the
 * static list, counters and load number are shared by all callers.
 */
package com.jw.iworker.db.Helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.BaseOption;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyExpenseDetail;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyOrganization;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyRemindOption;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.workplan.ui.DraftListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;

import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DraftHelper {
    /**
     * Maps each draft kind to the integer stored in the status_type column; saves and lookups both
     * use getDraftType, so the two must see the same codes.
     */
    public enum DraFtType {
        workerPlan(1),
        expense(2),
        task(3),
        taskFlow(4),
        customerFlow(5),
        leave(6),
        expenseApply(7),
        returnMoney(8);

        private int draftType;

        DraFtType(int index) {
            this.draftType = index;
        }

        public int getDraftType() {
            return draftType;
        }

        /**
         * This changes the code on the shared enum constant itself, so every later save and query
         * for that kind uses the new value.
         */
        public void setDraftType(int draftType) {
            this.draftType = draftType;
        }
    }

    /**
     * Each helper owns one DraftModel, created here and never replaced in this class; the setters
     * below fill it and getDraftModel hands out this same object.
     */
    private DraftModel draftModel = new DraftModel();
    private DraFtType draFtType;

    /**
     * An id of 0 is treated as "no saved draft" and nothing is deleted.
     */
    public static void deleteDraftModel(long id) {
        if(id != 0) {
            DbHandler.delete(DraftModel.class, id);
        }
    }

    /**
     * The id identifies the draft row; draftDictionary passes a positive existing id to target the
     * same draft, or the current time in milliseconds for a new one.
     */
    public void setOnlySignId(long lineTime) {
        draftModel.setId(lineTime);
    }

    /**
     * Takes seconds since the epoch; draftDictionary passes the current milliseconds divided by
     * 1000.
     */
    public void setCreateAt(double creatAt){
        draftModel.setCreate_at(creatAt);
    }

    public void setImageUrl(String url){
        draftModel.setDraftImageUrl(url);
    }

    public String getImageUrl(){
        return draftModel.getDraftImageUrl();
    }

    public void setTitleSHow(String title){
        draftModel.setTitle(title);
    }

    public void setDraftMessage(String message){
        draftModel.setmValueString(message);
    }

    public DraftModel getDraftModel() {
        return draftModel;
    }

    /**
     * Answers whether at least one draft of the given kind is stored; a null kind gives false
     * without touching the database.
     */
    public static boolean compareDraftData(DraFtType draftType){
        if(draftType != null){
           return getFileResources(draftType);
        }
       return false;
    }


   /**
    * A failed query is logged and reported as false, so callers cannot tell a database error from
    * an empty result.
    */
   private static boolean getFileResources(DraFtType draftType){
       try{
           List<DraftModel> draftModelList = DbHandler.findAllWithEqual(DraftModel.class,"status_type",draftType.getDraftType());
           if (draftModelList.size() > 0){
               return true;
           }
       }catch ( Exception e){
           e.printStackTrace();
           return false;
       }

     return false;
   }


    /**
     * The narrower check also matches status_id; only customerFlow and taskFlow drafts get a
     * status_id in the first draftDictionary overload.
     */
    public static boolean compareDraftData(DraFtType draftType,long id){
        if(draftType != null){
            return getFileResources(draftType,id);
        }
        return false;
    }


    /**
     * The two equalTo conditions are combined with AND, so both the kind code and the id must
     * match.
     */
    private static boolean getFileResources(DraFtType draftType,long id){
        try{
            List<DraftModel> draftModelList = DbHandler.getRealm().where(DraftModel.class)
                    .equalTo("status_type", draftType.getDraftType())
                    .equalTo("status_id", id)
                    .findAll();
            if (draftModelList.size() > 0){
                return true;
            }
        }catch ( Exception e){
            e.printStackTrace();
            return false;
        }

        return false;
    }


   /**
    * Stores the model and shows the saved toast; if add throws, the error is only logged and no
    * toast appears.
    */
   public void  writeOutWorkerPlanFile(DraftModel workPlan){
       try{
           DbHandler.add(workPlan);
           ToastUtils.showShort(IworkerApplication.getContext().getResources().getString(R.string.is_draft_save_ok));
       }catch (Exception e){
           e.printStackTrace();
       }
   }

    /**
     * Does the same as writeOutWorkerPlanFile; every draftDictionary overload saves through this
     * method, whatever the draft kind.
     */
    public void  writeOutExpenseFile(DraftModel expense){
        try{
            DbHandler.add(expense);
            ToastUtils.showShort(IworkerApplication.getContext().getResources().getString(R.string.is_draft_save_ok));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null only for a null model. A stored string that parses to null gives an empty
     * MyWorkPlan, and malformed JSON throws from the parser because the call is outside any try.
     */
    public static MyWorkPlan partWithFileValue(DraftModel model){
        if(model != null){
            MyWorkPlan workPlan = new MyWorkPlan();
            JSONObject jsonObject = JSON.parseObject(model.getmValueString());
            if(jsonObject != null){
                partWorkerPlan(workPlan,jsonObject);
            }
            return workPlan;
        }
        return null;
    }
    /**
     * The whole body is one try block, so an exception at one key keeps the fields already set and
     * skips every key after it.
     */
    private static void partWorkerPlan(MyWorkPlan workPlan,JSONObject jsonObject){
        try{
            // With is_template 0, the status text becomes the plan text; any other value only
            // records the is_template flag.
            if(jsonObject.containsKey("is_template")){
                int is_template = jsonObject.getIntValue("is_template");
                workPlan.setIs_template(is_template);
                if (jsonObject.getIntValue("is_template") == 0){
                    if (jsonObject.containsKey("status")){
                        workPlan.setText(jsonObject.getString("status"));
                    }
                }else{
                    int tempId = jsonObject.getIntValue("is_template");
                }
            }
            // Only positive ids are looked up; whatever findById returns, null included, is set as
            // the evaluating user.
            if (jsonObject.containsKey("to_userid")) {
                long evaluateUserId = jsonObject.getLongValue("to_userid");
                if(evaluateUserId > 0) {
                    MyUser user = DbHandler.findById(MyUser.class, evaluateUserId);
                    workPlan.setEvaluate_user(user);
                }
            }
            if(jsonObject.containsKey("plantype")){
                workPlan.setPlan_type(jsonObject.getIntValue("plantype"));
            }
            if(jsonObject.containsKey("startdate")){
                workPlan.setStart_date(jsonObject.getDoubleValue("startdate"));
            }
            if(jsonObject.containsKey("enddate")){
                workPlan.setEnd_date(jsonObject.getDoubleValue("enddate"));
            }
            // cc_userids holds a JSON array in string form; each id is looked up in order, and a
            // missing or empty array leaves the copy list unset.
            if(jsonObject.containsKey("cc_userids")) {
                JSONArray copyToIds = JSONArray.parseArray(jsonObject.getString("cc_userids"));
                if (copyToIds != null && copyToIds.size() > 0) {
                    RealmList<MyUser> list = new RealmList<>();
                    for (int i = 0; i < copyToIds.size(); i++) {
                        MyUser user = DbHandler.findById(MyUser.class,copyToIds.getLong(i));
                        list.add(user);
                    }
                    workPlan.setCopy_to_users(list);
                }
            }
            if (jsonObject.containsKey("project_id")) {
                long projectId = jsonObject.getLongValue("project_id");
                if(projectId > 0){
                    MyProject project = DbHandler.findById(MyProject.class,projectId);
                    workPlan.setProject(project);
                }
            }
            if (jsonObject.containsKey("customer_id")) {
                long customerId = jsonObject.getLongValue("customer_id");
                if(customerId > 0){
                    MyCustomer customer = DbHandler.findById(MyCustomer.class,customerId);
                    workPlan.setCustomer(customer);
                }
            }
            if (jsonObject.containsKey("business_id")) {
                long businessId = jsonObject.getLongValue("business_id");
                if(businessId > 0){
                    MyBusiness business = DbHandler.findById(MyBusiness.class,businessId);
                    workPlan.setBusiness(business);
                }
            }
            // Builds the post_relations format shown below; count is the number of ids and
            // post_ids keeps the original array string, so "[5,6]" gives count 2 and post_ids
            // "[5,6]".
            if (jsonObject.containsKey("relation_tasks")) {
               String taskIds = jsonObject.getString("relation_tasks");
                JSONArray relationjsonArray = JSONArray.parseArray(taskIds);

                JSONObject jsonObjectTask = new JSONObject();
                jsonObjectTask.put("type", "TASK");
                jsonObjectTask.put("name", "关联任务");
                jsonObjectTask.put("count",relationjsonArray.size());
                jsonObjectTask.put("post_ids",taskIds);

                // post_relations  "[{"type": "TASK", "name": "关联任务", "count": 1, "post_ids": "1"}, {"type": "TASKFLOW", "name": "关联工作流", "count": 1, "post_ids": "1"}]",
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(jsonObjectTask);

                workPlan.setPost_relations(jsonArray.toJSONString());
            }
            // This runs after the task key, so any task entry is already in post_relations;
            // element 0 is kept and the flow entry appended. For example, tasks "[5,6]" and flows
            // "[9]" give [TASK count 2, TASKFLOW count 1].
            if (jsonObject.containsKey("relation_taskflows")) {
                String taskFlowIds = jsonObject.getString("relation_taskflows");
                JSONArray relationjsonArray = JSONArray.parseArray(taskFlowIds);

                JSONObject jsonObjectFlow = new JSONObject();
                jsonObjectFlow.put("type", "TASKFLOW");
                jsonObjectFlow.put("name", "关联工作流");
                jsonObjectFlow.put("count",relationjsonArray.size());
                jsonObjectFlow.put("post_ids",taskFlowIds);
                String post_relationsStr = workPlan.getPost_relations();
                JSONArray jsonArray = new JSONArray();
                if(StringUtils.isNotBlank(post_relationsStr)){
                    JSONArray taskArray = JSONArray.parseArray(post_relationsStr);
                    jsonArray.add(taskArray.get(0));
                }
                jsonArray.add(jsonObjectFlow);
                workPlan.setPost_relations(jsonArray.toJSONString());
            }
            // The raw questions string is stored only after WorkPlanHelper.parse returns; if parse
            // throws, the catch below leaves questions unset.
            if (jsonObject.containsKey("questions")) {
               String questions = jsonObject.getString("questions");
                if(StringUtils.isNotBlank(questions)){
                    WorkPlanHelper.parse(questions);
                    workPlan.setQuestions(questions);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds an expense flow from a draft. It returns null only for a null model and an empty
     * flow when the string parses to null.
     */
    public static MyFlow partFlowWithFileValue(DraftModel model){
        if(model != null){
            MyFlow myFlow = new MyFlow();
            JSONObject jsonObject = JSON.parseObject(model.getmValueString());
            if(jsonObject != null){
                pastWithExpense(myFlow,jsonObject);
            }
            return myFlow;
        }
        return null;
    }

    /**
     * Rebuilds a task from a draft, with the same null handling as the other parse entry points.
     */
    public static MyTask partTaskWithFileValue(DraftModel model){
        if(model != null){
            MyTask myTask = new MyTask();
            JSONObject jsonObject = JSON.parseObject(model.getmValueString());
            if(jsonObject != null){
                pastWithTask(myTask,jsonObject);
            }
            return myTask;
        }
        return null;
    }

    /**
     * Rebuilds a leave flow from a draft; MyFlow serves the expense, leave and return-money drafts
     * alike.
     */
    public static MyFlow partLeaveWithFileValue(DraftModel model){
        if(model != null){
            MyFlow myFlow = new MyFlow();
            JSONObject jsonObject = JSON.parseObject(model.getmValueString());
            if(jsonObject != null){
                pastWithLeave(myFlow,jsonObject);
            }
            return myFlow;
        }
        return null;
    }

    /**
     * Rebuilds a return-money flow from a draft, with the same null and parse-failure behaviour as
     * the other entry points.
     */
    public static MyFlow parReturnMoneyWithFileValue(DraftModel model){
        if(model != null){
            MyFlow myFlow = new MyFlow();
            JSONObject jsonObject = JSON.parseObject(model.getmValueString());
            if(jsonObject != null){
                pastWithReturnMoney(myFlow,jsonObject);
            }
            return myFlow;
        }
        return null;
    }


    /**
     * Copies leave fields straight across; field_data and relation_workflow stay as raw strings
     * for the form to read back.
     */
    private static void pastWithLeave(MyFlow myFlow,JSONObject jsonObject){
        try{
            if(jsonObject.containsKey("status")){
                myFlow.setText(jsonObject.getString("status"));
            }
            if(jsonObject.containsKey("leavetype")){
                myFlow.setLeave_type(jsonObject.getString("leavetype"));
            }
            if(jsonObject.containsKey("startdate")){
                myFlow.setStart_date(jsonObject.getDoubleValue("startdate"));
            }
            if(jsonObject.containsKey("enddate")){
                myFlow.setEnd_date(jsonObject.getDoubleValue("enddate"));
            }
            if(jsonObject.containsKey("days")){
                myFlow.setLeave_days(jsonObject.getDoubleValue("days"));
            }
            if(jsonObject.containsKey("is_whole")){
                myFlow.setIs_whole(jsonObject.getBooleanValue("is_whole"));
            }
            if(jsonObject.containsKey("field_data")){
                myFlow.setField_data_text(jsonObject.getString("field_data"));
            }
            if(jsonObject.containsKey("relation_workflow")){
                myFlow.setRelation_workflow(jsonObject.getString("relation_workflow"));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The stored amount goes into amount_former; the currency name and key are kept as two
     * separate strings.
     */
    private static void pastWithReturnMoney(MyFlow myFlow,JSONObject jsonObject){
        try{
            if(jsonObject.containsKey("amount")){
                myFlow.setAmount_former(jsonObject.getDoubleValue("amount"));
            }
            if(jsonObject.containsKey("note")){
                myFlow.setNote(jsonObject.getString("note"));
            }
            if(jsonObject.containsKey("back_date")){
                myFlow.setBack_date(jsonObject.getDoubleValue("back_date"));
            }

            if(jsonObject.containsKey("currency_name")){
                myFlow.setCurrency_name(jsonObject.getString("currency_name"));
            }

            if(jsonObject.containsKey("currency_key")){
                myFlow.setCurrency_key(jsonObject.getString("currency_key"));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills an expense flow. The body is one try block, so a failure at any key skips the keys
     * after it, including setting the app type at the end.
     */
    private static void pastWithExpense(MyFlow myFlow,JSONObject jsonObject){
        try{
            if(jsonObject.containsKey("status")){
                myFlow.setText(jsonObject.getString("status"));
            }
            if(jsonObject.containsKey("feetype")){
                int typeId = jsonObject.getIntValue("feetype");
                detalExpenseType(typeId);
            }
            if(jsonObject.containsKey("amount")){
                myFlow.setAfr_amount(jsonObject.getString("amount"));
            }
            if(jsonObject.containsKey("startdate")){
                myFlow.setStart_date(jsonObject.getDoubleValue("startdate"));
            }
            if(jsonObject.containsKey("enddate")){
                myFlow.setEnd_date(jsonObject.getDoubleValue("enddate"));
            }
            // Unlike project, customer and business, a pay_org id of 0 is still looked up; id and
            // name are copied only when an organization is found.
            if(jsonObject.containsKey("pay_org")){
                long id = jsonObject.getLongValue("pay_org");
                if(id >= 0) {
                    MyOrganization myOrganization = DbHandler.findById(MyOrganization.class, id);
                    if(myOrganization != null){
                        myFlow.setPay_org_id(myOrganization.getId());
                        myFlow.setPay_org_name(myOrganization.getName());
                    }
                }
            }
            if (jsonObject.containsKey("project")) {
                long projectId = jsonObject.getLongValue("project");
                if(projectId > 0){
                    MyProject project = DbHandler.findById(MyProject.class,projectId);
                    myFlow.setProject(project);
                }
            }
            if (jsonObject.containsKey("customer")) {
                long customerId = jsonObject.getLongValue("customer");
                if(customerId > 0){
                    MyCustomer customer = DbHandler.findById(MyCustomer.class,customerId);
                    myFlow.setCustomer(customer);
                }
            }
            // Here the business record is stored under relation_id, the same key the task parser
            // uses.
            if (jsonObject.containsKey("relation_id")) {
                long businessId = jsonObject.getLongValue("relation_id");
                if(businessId > 0){
                    MyBusiness business = DbHandler.findById(MyBusiness.class,businessId);
                    myFlow.setBusiness(business);
                }
            }
            // Each entry object becomes a detail through detalExpenseDetail, and null elements are
            // skipped. An empty or missing array leaves the entry list unset.
            if(jsonObject.containsKey("entry")){
                JSONArray entryArray = JSONArray.parseArray(jsonObject.getString("entry"));
                if(entryArray != null && entryArray.size() > 0){
                    RealmList<MyExpenseDetail> list = new RealmList<>();
                    for (int i = 0; i < entryArray.size(); i++){
                        MyExpenseDetail expenseDetail = detalExpenseDetail(entryArray.getJSONObject(i));
                        if(expenseDetail != null){
                            list.add(expenseDetail);
                        }
                    }
                    myFlow.setEntry(list);
                }
            }
            // feetype is read a second time here and stored as its string form on the flow itself.
            if(jsonObject.containsKey("feetype")){
                myFlow.setAfr_fee_type(jsonObject.getString("feetype"));
            }
            if (jsonObject.containsKey("field_data")) {
                myFlow.setField_data_text(jsonObject.getString("field_data"));
            }

            if (jsonObject.containsKey("relation_workflow")) {
                myFlow.setRelation_workflow(jsonObject.getString("relation_workflow"));
            }

            // App type 3 marks the rebuilt object as an expense flow; task drafts get 2 below.
            myFlow.setApptype(3);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills a task from the draft JSON; as with the other parsers, an exception ends the parse and
     * keeps only the fields already set.
     */
    private static void pastWithTask(MyTask myTask,JSONObject jsonObject){
        try{
            if(jsonObject.containsKey("status")){
                myTask.setText(jsonObject.getString("status"));
            }
            if (jsonObject.containsKey("priority")) {
                int priority = jsonObject.getIntValue("priority");
                myTask.setPriority(priority);
            }
            if (jsonObject.containsKey("startdate")) {
                double startTime = jsonObject.getDoubleValue("startdate");
                myTask.setStart_date(startTime);
            }
            if (jsonObject.containsKey("enddate")) {
                double endTime = jsonObject.getDoubleValue("enddate");
                myTask.setEnd_date(endTime);
            }
            if (jsonObject.containsKey("is_whole")) {
                boolean isWhole = jsonObject.getBooleanValue("is_whole");
                myTask.setIs_whole(isWhole);
            }
            // The reminder keys are read only when remind1 is present, so remind2 and the SMS and
            // email flags are ignored without it. is_whole was set above and chooses the option
            // list; for example, is_whole true and remind1 2 looks up id 2 in the whole-day list.
            if (jsonObject.containsKey("remind1")) {
                boolean isWhole = myTask.getIs_whole();
                int remindId0 = jsonObject.getIntValue("remind1");
                MyRemindOption option = getItemRemind(isWhole, remindId0);
                myTask.setRemind1(option);
                if (jsonObject.containsKey("remind2")) {
                    int remindId1 = jsonObject.getIntValue("remind2");
                    MyRemindOption option1 = getItemRemind(isWhole, remindId1);
                    myTask.setRemind2(option1);
                }
                if (jsonObject.containsKey("is_sms_remind")) {
                    boolean isSmsRemind = jsonObject.getBooleanValue("is_sms_remind");
                    myTask.setIs_sms_remind(isSmsRemind);
                }
                if (jsonObject.containsKey("is_email_remind")) {
                    boolean isEmailRemind = jsonObject.getBooleanValue("is_email_remind");
                    myTask.setIs_email_remind(isEmailRemind);
                }
            }
            if (jsonObject.containsKey("address")) {
                myTask.setAddress(jsonObject.getString("address"));
            }
            if (jsonObject.containsKey("lng")) {
                double lont = jsonObject.getDoubleValue("lng");
                myTask.setLng(lont);
            }
            if (jsonObject.containsKey("lat")) {
                double lat = jsonObject.getDoubleValue("lat");
                myTask.setLat(lat);
            }
            if (jsonObject.containsKey("limit_day")) {
                float day = jsonObject.getFloatValue("limit_day");
                myTask.setLimit_day(day);
            }
            if (jsonObject.containsKey("task_type")) {
                String value = jsonObject.getString("task_type");
                myTask.setTask_type(value);
            }
            if (jsonObject.containsKey("send_sms")) {
                boolean send_sms = jsonObject.getBooleanValue("send_sms");
                myTask.setIs_send_sms(send_sms);
            }

            if (jsonObject.containsKey("send_email")) {
                boolean send_email = jsonObject.getBooleanValue("send_email");
                myTask.setIs_send_email(send_email);
            }

            // assign_users is read as a real JSON array, not a string. Each id becomes a
            // MyTaskAssign that carries only the looked-up user.
            if (jsonObject.containsKey("assign_users")) {
                JSONArray userArray = jsonObject.getJSONArray("assign_users");
                if (userArray != null && userArray != null && userArray.size() > 0) {
                    int userLength = userArray.size();
                    RealmList<MyTaskAssign> list = new RealmList<>();
                    for (int i = 0; i < userLength; i++) {
                        MyTaskAssign assign = new MyTaskAssign();
                        MyUser user = DbHandler.findById(MyUser.class,userArray.getLongValue(i));
                        assign.setUser(user);
                        list.add(assign);
                    }
                    myTask.setAssigns(list);
                }
            }
            if (jsonObject.containsKey("project")) {
                long projectId = jsonObject.getLongValue("project");
                if(projectId > 0){
                    MyProject project = DbHandler.findById(MyProject.class,projectId);
                    myTask.setProject(project);
                }
            }
            if (jsonObject.containsKey("customer")) {
                long customerId = jsonObject.getLongValue("customer");
                if(customerId > 0){
                    MyCustomer customer = DbHandler.findById(MyCustomer.class,customerId);
                    myTask.setCustomer(customer);
                }
            }
            if (jsonObject.containsKey("relation_id")) {
                long businessId = jsonObject.getLongValue("relation_id");
                if(businessId > 0){
                    MyBusiness business = DbHandler.findById(MyBusiness.class,businessId);
                    myTask.setBusiness(business);
                }
            }
            // App type 2 marks the rebuilt object as a task; it is skipped if any earlier key
            // threw.
            myTask.setApptype(2);
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    // Looks up a remind option by id in the cached base options (whole-day or timed list)
    private static MyRemindOption getItemRemind(boolean is_whole, int remindID) {
        // Only the first MyBaseAll row is used. Every option is scanned, so if a type appears more
        // than once the last list wins, and the result is null when there is no cache, no matching
        // list or no matching id.
        MyRemindOption option = null;
        List<MyBaseAll> mBaseOption = DbHandler.findAll(MyBaseAll.class);
        List<MyRemindOption> remindOptionList = null;
        if (!CollectionUtils.isEmpty(mBaseOption)) {
            MyBaseAll myBaseAll = mBaseOption.get(0);
            if (myBaseAll != null) {
                for (BaseOption baseOption : myBaseAll.getBase_options()) {
                    if (is_whole) {
                        if ("task_remind_option_whole".equals(baseOption.getType())) {
                            remindOptionList = JSON.parseArray(baseOption.getElements(), MyRemindOption.class);
                        }
                    } else {
                        if ("task_remind_option".equals(baseOption.getType())) {
                            remindOptionList = JSON.parseArray(baseOption.getElements(), MyRemindOption.class);
                        }
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(remindOptionList)) {
            for (MyRemindOption remindOption : remindOptionList) {
                if (remindID == remindOption.getId()) {
                    option = remindOption;
                    break;
                }
            }
        }
        return option;
    }

    private static void detalExpenseType(int typeId){
    }

    /**
     * Copies the detail fields as strings. feetype and feetypename are combined into an
     * {"id","name"} JSON string, and a missing feetypename leaves name null. A null input gives
     * null, which the caller skips.
     */
    private static MyExpenseDetail detalExpenseDetail(JSONObject jsonObject){
        if(jsonObject != null){
            MyExpenseDetail expenseDetail = new MyExpenseDetail();
            //用途
            if(jsonObject.containsKey("usage")) {
                expenseDetail.setUsage(jsonObject.getString("usage"));
            }
            //金额
            if(jsonObject.containsKey("amount")){
                expenseDetail.setAmount(jsonObject.getString("amount"));
            }
            //开始时间
            if(jsonObject.containsKey("begin_date")){
                expenseDetail.setBegin_date(jsonObject.getString("begin_date"));
            }
            //结束时间
            if(jsonObject.containsKey("end_date")){
                expenseDetail.setEnd_date(jsonObject.getString("end_date"));
            }
            //备注
            if(jsonObject.containsKey("remark")){
                expenseDetail.setRemark(jsonObject.getString("remark"));
            }
            //详细类别
            if(jsonObject.containsKey("feetype")){
                JSONObject object = new JSONObject();
                object.put("id",jsonObject.getString("feetype"));
                object.put("name",jsonObject.getString("feetypename"));
                expenseDetail.setAfr_fee_type(object.toJSONString());
            }

            return expenseDetail;
        }
        return null;
    }


    /**
     * Saves a draft whose message is already a string. A positive titleId reuses that row id,
     * otherwise the current milliseconds become the id. draFtType is dereferenced, so it must not
     * be null.
     */
    public static void draftDictionary(long titleId, long id, String toast,String message,
                                        DraFtType draFtType){

        DraftHelper draftHelper1 = new DraftHelper();
        if (titleId > 0){
            draftHelper1.setOnlySignId(titleId);
        }else{
            draftHelper1.setOnlySignId(System.currentTimeMillis());
        }
        // Integer division truncates before the value widens to double, so 12345 ms is stored as
        // 12.
        draftHelper1.setCreateAt(System.currentTimeMillis()/1000);
        draftHelper1.setTitleSHow(toast);
        draftHelper1.setDraftMessage(message);
        DraftModel draftModel = draftHelper1.getDraftModel();
        if(draftModel != null){
            draftModel.setStatus_type(draFtType.getDraftType());
            // status_id is set only for these two kinds, which is what compareDraftData(type, id)
            // matches; a taskFlow draft with id 42 gets status_type 4 and status_id 42.
            if(draFtType == DraftHelper.DraFtType.customerFlow ||
                    draFtType == DraftHelper.DraFtType.taskFlow){
                draftModel.setStatus_id(id);
            }
            draftHelper1.writeOutExpenseFile(draftModel);
        }
    }


    /**
     * Like the first overload, but the form values come as a map and are written as one JSON
     * object; no status_id is stored.
     */
    public static void draftDictionary(long titleId,String toast,Map<String,Object> map,
                                       DraFtType draFtType){
        DraftHelper draftHelper1 = new DraftHelper();
        if (titleId > 0){
            draftHelper1.setOnlySignId(titleId);
        }else{
            draftHelper1.setOnlySignId(System.currentTimeMillis());
        }
        draftHelper1.setCreateAt(System.currentTimeMillis()/1000);
        draftHelper1.setTitleSHow(toast);
        // The map becomes the JSON that the parse methods read back key by key, so its keys must
        // match the names they look for.
        draftHelper1.setDraftMessage(new JSONObject(map).toJSONString());
        DraftModel draftModel = draftHelper1.getDraftModel();
        if(draftModel != null){
            draftModel.setStatus_type(draFtType.getDraftType());
            draftHelper1.writeOutExpenseFile(draftModel);
        }
    }

    /**
     * Adds the image path list, normally the JSON array from handleDraftImageTOUrl, so
     * handleDraftUrlTOImage can later reload the pictures.
     */
    public static void draftDictionary(long titleId,String toast,Map<String,Object> map,DraftHelper.DraFtType draFtType,String imageUrl){
        DraftHelper draftHelper1 = new DraftHelper();
        if (titleId > 0){
            draftHelper1.setOnlySignId(titleId);
        }else{
            draftHelper1.setOnlySignId(System.currentTimeMillis());
        }
        draftHelper1.setCreateAt(System.currentTimeMillis()/1000);
        draftHelper1.setTitleSHow(toast);
        draftHelper1.setDraftMessage(new JSONObject(map).toJSONString());
        draftHelper1.setImageUrl(imageUrl);
        DraftModel draftModel = draftHelper1.getDraftModel();
        if(draftModel != null){
            draftModel.setStatus_type(draFtType.getDraftType());
            draftHelper1.writeOutExpenseFile(draftModel);
        }
    }


    /**
     * Opens the draft list filtered by kind; the choice comes back to this activity's
     * onActivityResult under DRAFT_REQUESt_CODE.
     */
    public static void stagMessage(Activity mContext, DraFtType draftType) {
        Intent intent = new Intent(mContext, DraftListActivity.class);
        intent.putExtra("draft_type", draftType);
        mContext.startActivityForResult(intent, DraftListActivity.DRAFT_REQUESt_CODE);
    }


    /**
     * Also passes the flow id under "flow_fileId", for drafts tied to a specific flow.
     */
    public static void stagMessage(Activity mContext, DraFtType draftType, long flow_FileId) {
        Intent intent = new Intent(mContext, DraftListActivity.class);
        intent.putExtra("draft_type", draftType);
        intent.putExtra("flow_fileId",flow_FileId);
        mContext.startActivityForResult(intent, DraftListActivity.DRAFT_REQUESt_CODE);
    }


    /**
     * Shared result list: the handler fills it and the listener receives this same list object.
     * The next load clears it, so a listener that keeps the items must copy them.
     */
    public static final List<FileItem> fileItems = new ArrayList<>();
    /**
     * Only one listener is held at a time, and it must be set before the last image of a load
     * arrives, or that load's result is never delivered.
     */
    public static DraftImageBack draftImageBack;
    /**
     * Number of images expected in the current load, taken from the size of the URL array.
     */
    private  static int draftImageSize;
    /**
     * Number of answers received so far in the current load, counting failures as well as
     * successes.
     */
    private  static int lBImageSize;
    /**
     * Load number stamped on every message, so the handler can drop answers from earlier loads.
     */
    private  static int draftLoadGeneration;



    /**
     * Keeps only items typed "image" and stores their file paths in a JSON array string. A null or
     * empty list gives "", and a list with no images gives "[]".
     */
    public static String handleDraftImageTOUrl(List<FileItem> fileItemList){
        String urlString = "";
        if (CollectionUtils.isNotEmpty(fileItemList)){
            JSONArray jsonArray = new JSONArray();
            int itemSIze = fileItemList.size();
            for (int i = 0 ; i < itemSIze ; i++){
                FileItem fileItem = fileItemList.get(i);
                String type = fileItem.getType();
                if (StringUtils.isNotBlank(type) && type.equals("image")){
                    jsonArray.add(fileItem.getmFilePath());
                }
            }
            urlString = jsonArray.toJSONString();
        }
        return urlString;
    }

    /**
     * A blank string does nothing, leaving the previous list untouched. An array of "[]" sets the
     * expected count to 0, posts no messages and never calls the listener.
     */
    public  static void  handleDraftUrlTOImage(String urlString){
        if(StringUtils.isNotBlank(urlString)){
            // Clearing the shared list, zeroing the counter and moving to a new load number before
            // any compression starts is what lets a second load report only its own images.
            fileItems.clear();
            draftLoadGeneration++;
            final int loadGeneration = draftLoadGeneration;
            JSONArray array = JSONArray.parseArray(urlString);
            draftImageSize = array.size();
            lBImageSize = 0;
            for (int i = 0; i < draftImageSize ; i++){
                String  url = array.getString(i);
                 // Each URL is compressed asynchronously; success and failure each post exactly
                 // one message tagged with this load's number, so the count can reach the total.
                 ImageUtils.LuBanCompress(IworkerApplication.getContext(), url,new CallBack2<File, Bitmap>() {
                     @Override
                     public void callBack(File file, Bitmap bitmap) {
                         // The item keeps the original path as its file path, so
                         // handleDraftImageTOUrl turns it back into the same URL; the compressed
                         // file only serves as the thumbnail.
                         FileItem fileItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                         fileItem.setThumbnailsUrl(Uri.fromFile(file).toString());
                         fileItem.setmFilePath(url);
                         fileItem.setType("image");
                         fileItem.setTypeUpdate(0);
                         Message message = new Message();
                         message.obj = fileItem;
                         message.arg1 = loadGeneration;
                         handler.sendMessage(message);
                     }
                 }, new CallBack<Throwable>() {
                     @Override
                     public void callBack(Throwable throwable) {
                         throwable.printStackTrace();
                         Message message = new Message();
                         message.arg1 = loadGeneration;
                         handler.sendMessage(message);
                     }
                 });
            }
        }
    }

    // Collects compressed draft images and reports them once all have arrived
    private static Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
          // The handler was created without a Looper, so it runs on the looper of the thread that
          // initialized this class. Every message of the current load counts toward the total, even
          // one not carrying a FileItem.
          if(msg != null && msg.arg1 != draftLoadGeneration){
              // A message from an older load is dropped before counting, so it cannot push the new
              // load's count to its total.
              return;
          }
          if(msg != null ){
              lBImageSize ++;
              // Only messages carrying a FileItem add to the list; failure messages only advance
              // the count.
              if(msg.obj != null & msg.obj instanceof FileItem){
                 fileItems.add((FileItem)msg.obj);
              }
          }
          // Fires once the count reaches the expected total. For example, three URLs with one
          // failure give three messages and a list of two items.
          if(lBImageSize == draftImageSize){
              if(draftImageBack != null){
                  draftImageBack.getDraftImage(fileItems);
              }
          }
        }
    };



    /**
     * Receives the compressed images of a finished load, in the order their compressions
     * completed, not the order of the URLs.
     */
    public interface DraftImageBack{
        void  getDraftImage(List<FileItem> fileItemList);
    }


}
