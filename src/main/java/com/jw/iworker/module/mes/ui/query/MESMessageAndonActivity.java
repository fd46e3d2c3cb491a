/*
 * Collects and submits an andon message for one job bill. The bill passed in the intent fills the
 * work, dept, wc and wp ids and names and the product labels. A network request then fills five
 * option lists. Each tap on a field opens a wheel picker whose callback stores the chosen id and
 * name in activity fields. Submitting checks that no attachment is still uploading and that a
 * message type was chosen, then packs the stored ids, names and shown texts into one JSON string
 * and posts it with the attachment keys. Upload progress arrives as bus events and is handed to
 * the attachment view.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsFileAndImageView;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.module.mes.ui.query.module.MesjobbillModel;
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *安灯信息
 */

public class MESMessageAndonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Job bill read from the "choosejobbills" extra in initData; it stays null when the intent
     * lacks that extra, and then the ids below keep their defaults.
     */
    private MesjobbillModel models;

    private Intent intent;
    private MesCommonDetailItemView workbillnoTv;
    private MesCommonDetailItemView sku_nameTv;
    private MesCommonDetailItemView sku_noTv;
    private MesCommonDetailItemView product_detailTv;
    private MesCommonDetailItemView deriveTv;
    private MesCommonDetailItemView wcnameTv;
    private MesCommonDetailItemView deptnameTv;
    private MesCommonDetailItemView wpnameTv;
    private MesCommonDetailItemView sendmenTv;
    private MesCommonDetailItemView positionTv;
    private EditText edit_note;
    /**
     * The five option lists are built fresh by initSelectData from the network response. Each list
     * that the response contains starts with a "无" entry of id 0, followed by the server entries
     * in order. Until that response arrives the lists are not built, so their pickers do not open.
     */
    private List<SingleSelectInfo> DeriverList;
    private List<SingleSelectInfo>  WpList;
    private List<SingleSelectInfo>  WcList;
    private List<SingleSelectInfo>  DeptList;
 private List<SingleSelectInfo>  MessageTypeList;
    private Button btncancel;
    private Button btn_jobandneg;
    private MesCommonDetailItemView message_andengtypeTv;
    private RelativeLayout noteTv;
    private LogTextView noteTitleTv;
    private LogTextView noteContent;
    /**
     * Both are passed to the user picker as the already-selected users. The LinkedHashMap keeps
     * the picking order of the id-to-name pairs.
     */
    private List<Long> mUserSet = new ArrayList<Long>();
    private LinkedHashMap<Long,String> mSelectNamesMap = new LinkedHashMap<Long,String>();
    private WheelViewHelper mDeriverViewHelper;//设备
    private WheelViewHelper mWpViewHelper;//物料名称
    private WheelViewHelper mWcViewHelper;//工序名称
    private WheelViewHelper mDeptViewHelper;//生产车间
    private WheelViewHelper mMessageTypeViewHelper;//信息类型
    /**
     * Each id starts at 0 and each name at "无", matching the placeholder entry at the head of
     * every option list. A field the user never touches is submitted with these defaults or with
     * the job bill's values. The message type is the one field that must change before submit
     * accepts the form.
     */
    private int mDeriverId = 0;
    private int mWpId = 0;
    private int mWcId = 0;
    private int mDeptId = 0;
    private int mMessageTypeId = 0;
    private int mworkid = 0;
    private long msku_id = 0;
    private String mDeriverName = "无";
    private String mWpName = "无";
    private String mWcName = "无";
    private String mDeptName = "无";
    private String mMessageTypeName = "无";
    private String mworkname = "无";

    @Override
    protected int getActivityTag() {
        return R.integer.MESMessageAndonActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_mes_message_andon;
    }

    /**
     * Returning true opts this screen in to the event delivery that onMessageEvent depends on;
     * onDestroy unregisters it again.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        setRightChangeUser();
        setText("安 灯");
        setLeftDefault();
        workbillnoTv = (MesCommonDetailItemView) findViewById(R.id.create_workbillno_cr);
        sku_nameTv = (MesCommonDetailItemView) findViewById(R.id.create_skuname_cr);
        sku_noTv = (MesCommonDetailItemView) findViewById(R.id.create_skuno_cr);
        product_detailTv = (MesCommonDetailItemView) findViewById(R.id.create_product_detail_cr);
        deriveTv = (MesCommonDetailItemView) findViewById(R.id.create_derive_cr);//设备
        deptnameTv = (MesCommonDetailItemView) findViewById(R.id.create_deptname_cr);//所属车间
        wcnameTv = (MesCommonDetailItemView) findViewById(R.id.create_wcname_cr);//工序名称
        wpnameTv = (MesCommonDetailItemView) findViewById(R.id.create_wpname_cr);//物料
        sendmenTv = (MesCommonDetailItemView) findViewById(R.id.create_sendmen_cr);//发送人
        positionTv = (MesCommonDetailItemView) findViewById(R.id.create_position_cr);
        edit_note = (EditText) findViewById(R.id.erp_before_buying_pro_edit_detail_opt_note_et);
        message_andengtypeTv= (MesCommonDetailItemView) findViewById(R.id.create_message_andeng_cr);
        noteTv = (RelativeLayout) findViewById(R.id.create_section_note_rl);
        noteTitleTv = (LogTextView) findViewById(R.id.create_section_note_title_tv);
        noteContent = (LogTextView) findViewById(R.id.create_section_note_content_tv);
        btncancel=(Button) findViewById(R.id.btn_jobcancel);
        btn_jobandneg=(Button) findViewById(R.id.btn_jobandneg);
        LinearLayout layout = (LinearLayout) findViewById(R.id.andeng_layout);
        mWpViewHelper = new WheelViewHelper(this, layout);
        mWcViewHelper = new WheelViewHelper(this, layout);
        mDeptViewHelper = new WheelViewHelper(this, layout);
       mMessageTypeViewHelper = new WheelViewHelper(this, layout);
        mDeriverViewHelper=new WheelViewHelper(this,layout);
        //附件上传
        loadFileAndImageView = new ToolsFileAndImageView(this);
        // The constant template id is handed to the attachment view before it is added to the
        // layout.
        loadFileAndImageView.setTemplateId(RQ_CODE_MESQUINSPEC_FILE_IMG);
        loadFileAndImageView.setBottomLineVisible(false);
        mesQuInspecBottomLL = (LinearLayout) findViewById(R.id.act_bas_material_detail_ll);
        mesQuInspecBottomLL.addView(loadFileAndImageView);

    }
    @Override
    protected void initEvent() {
        btn_jobandneg.setOnClickListener(MESMessageAndonActivity.this);
        sendmenTv.setOnClickListener(this);
        deptnameTv.setOnClickListener(this);
        wcnameTv.setOnClickListener(this);
        wpnameTv.setOnClickListener(this);
        deriveTv.setOnClickListener(this);
        message_andengtypeTv.setOnClickListener(this);
        btncancel.setOnClickListener((view) ->finish());
    }

    @Override
    protected void initData() {

        intent = getIntent();
        //检查工单
        if (intent.hasExtra("choosejobbills")){
            models = (MesjobbillModel) intent.getSerializableExtra("choosejobbills");
            // Work, wc and wp ids are narrowed to int here because the form fields and the
            // submitted map hold ints.
            mworkid=(int)models.getWork_id();

            mWcId=(int)models.getWc_id();
            mDeptId=models.getDept_id();
            mWpId=(int)models.getWp_id();
            mworkname=models.getWork_no();
            mWcName=models.getWc_name();
            mWpName=models.getWp_name();

            mDeptName=models.getDept_name();
            msku_id=models.getSku_id();
            workbillnoTv.setRightTextViewText(models.getWork_no());
            deptnameTv.setRightTextViewText(models.getDept_name());
            wcnameTv.setRightTextViewText(models.getWc_name());
            wpnameTv.setRightTextViewText(models.getWp_name());
            sku_nameTv.setRightTextViewText(models.getSku_name());
            sku_noTv.setRightTextViewText(models.getSku_no());
            // A null product detail is shown as an empty string, so submit later reads "" instead
            // of a missing text.
            product_detailTv.setRightTextViewText(models.getProduct_detail()==null?"":models.getProduct_detail());
        }
        //根据来源页面设置使用位置
        if (intent.hasExtra("view_type")){
            String  viewtype = intent.getStringExtra("view_type");
            // view_type "3" and "2" set the position label. Any other value leaves it as the
            // layout set it, and that text is sent as use_location.
            if (viewtype.equals("3")){
                positionTv.setRightTextViewText("工序质检");
            }
            if (viewtype.equals("2")){
                positionTv.setRightTextViewText("汇报管理");
            }

        }
        // Asynchronous: the method returns at once, and the pickers have nothing to show until the
        // response has been parsed.
        getAfrMoreDataForNet();//获取选项数据
        // Hiding the sender row means its click branch in onClick runs only if the row is made
        // visible again, and use_name is read from the hidden view.
        sendmenTv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        HashMap<String, Object> hashMap;
        switch (view.getId()){
            case R.id.btn_jobandneg: //提交
                // Submitting while a file is still uploading would miss its key in attach_keys, so
                // the tap is refused until the upload is finished.
                if (loadFileAndImageView.isLoadingUp()) {
                    toast("还有附件正在上传，请稍等");
                    return;
                }
                hashMap = new HashMap<String, Object>();
                JSONObject object = new JSONObject();
                HashMap<String ,Object> andengdata = new HashMap<String, Object>();
                // The type is required. With id 0 (the "无" entry or never picked), or a name of
                // "无" or "请选择", the toast shows and nothing is sent. For example, picking entry 0
                // sets id 0 and name "无", so the form is rejected. Picking a server entry with id
                // 5 passes the check.
                if (mMessageTypeId==0||mMessageTypeName.equals("无")||mMessageTypeName.equals("请选择")){
                 ToastUtils.showShort("请选择消息类型！");
                    return;}
                // Ids and names come from the fields kept by initData and the picker callbacks.
                // The work number, sender, position and product texts are read back from the
                // displayed rows instead.
                andengdata.put("work_id",mworkid);//检单
                andengdata.put("work_no",workbillnoTv.getText());
                andengdata.put("wc_id",mWcId);//工序编号
                andengdata.put("wc_name",mWcName);//工序名称
                andengdata.put("wp_id",mWpId);//物料编号
                andengdata.put("wp_name",mWpName);//物料名称
                andengdata.put("dept_id",mDeptId);//车间编号
                andengdata.put("dept_name",mDeptName);//车间名称
                andengdata.put("type_id",mMessageTypeId);//安灯类型
                andengdata.put("type_name",mMessageTypeName);
                andengdata.put("device_id",mDeriverId);//设备
                andengdata.put("device_name",mDeriverName);
                andengdata.put("use_name",sendmenTv.getText());
                andengdata.put("is_phone","1");//是否手机
                andengdata.put("use_location",positionTv.getText());//使用位置
                andengdata.put("sku_id",msku_id);//物料编号
                andengdata.put("sku_no",sku_noTv.getText());
                andengdata.put("sku_name",sku_nameTv.getText());
                andengdata.put("product_detail",product_detailTv.getText());//物料信息
                andengdata.put("note",edit_note.getText().toString());//备注

                //保存数据
                object.putAll(andengdata);
                // The form map travels as one JSON string under "savadata". The attachment keys
                // and company id sit beside it as separate request parameters. The company id here
                // comes from GlobalVariableUtils, while the option request reads it from
                // preferences.
                hashMap.put("attach_keys", loadFileAndImageView.getAttachment());
                hashMap.put("company_id", GlobalVariableUtils.getCompanyId());
                hashMap.put("savadata", object.toJSONString());
                // The loading dialog is hidden in both the success and the error listener, so
                // every finished request clears it.
                final MaterialDialog materialDialog = PromptManager.showMaterialLoadView(this, "提交中...");
                NetworkLayerApi.mesSaveAndengMessage(hashMap, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.hideMaterialLoadView(materialDialog);
                        if (response!=null){
                            // Only a "ret" of "0" counts as saved and closes the screen. Any other
                            // value keeps the form open for another try. A null response only
                            // hides the dialog.
                            if (response.get("ret").toString().equals("0")){
                                ToastUtils.showShort(getResources().getString(R.string.application_save_success));
                                finish();
                            }else {
                                ToastUtils.showShort("保存失败！");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    // Shows the Volley error text and keeps the form, so the user can submit
                    // again.
                    ToastUtils.showShort(error.getMessage());
                        PromptManager.hideMaterialLoadView(materialDialog);
                    }
                });
                break;
            case R.id.create_derive_cr:
                setDeriverClick(mDeriverViewHelper);
                break;
            case R.id.create_wpname_cr:
                setWpClick(mWpViewHelper);
                break;
            case R.id.create_wcname_cr:
                setWcClick(mWcViewHelper);
                break;
            case R.id.create_deptname_cr:
                setDeptClick(mDeptViewHelper);
                break;
            case R.id.create_message_andeng_cr:
                setAnDengTypeClick(mMessageTypeViewHelper);
                break;
            case R.id.create_sendmen_cr:
                // Users the permission check does not mark as external get the plain single-user
                // picker. External users get a picker limited to a visible-user list.
                if (!PermissionUtils.isExternal((long) PreferencesUtils.getPreferenceValue("iworker.userid", 0L))) {
                    Intent intent = new Intent();
                    intent.putExtra("has_select_id", (Serializable) mUserSet);
                    intent.putExtra("has_select_name", (Serializable) mSelectNamesMap);
                    intent.putExtra("single_user", true);//单选
                    intent.putExtra("select_send_type", 1);
                    intent.setClass(this, SelectDGOUserActivity.class);
                    // Request code 2 results come back through onActivityResult, which passes
                    // every result to the attachment view.
                    startActivityForResult(intent, 2);
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("has_select_id", (Serializable) mUserSet);
                    intent.putExtra("has_select_name", (Serializable) mSelectNamesMap);
                    intent.putExtra("single_user", true);//单选
                    long user_id = (long) com.jw.iworker.util.PreferencesUtils.getPreferenceValue("iworker.userid", 0L);
                    String user_id_can_view = "";
                    // The visible-user list is sent only when the "out_company_linkman_user"
                    // preference is not blank. The current user id is appended if it is absent.
                    // For example, "12,34" with user 56 becomes "12,34,56", while "12,56" with
                    // user 56 stays unchanged.
                    if(com.jw.iworker.util.StringUtils.isNotBlank((String) com.jw.iworker.util.PreferencesUtils.getPreferenceValue("out_company_linkman_user", ""))){
                        user_id_can_view = (String) com.jw.iworker.util.PreferencesUtils.getPreferenceValue("out_company_linkman_user", "");
                        String[] ids = user_id_can_view.split(",");
                        if (ids != null && ids.length > 0) {
                            boolean flag = false;
                            for (String element : ids) {
                                if (element.equals(user_id + "")) {
                                    flag = true;
                                    break;
                                }
                            }
                            //当前用户不在可见列表中时追加
                            if (!flag) {
                                StringBuffer Ids = new StringBuffer(user_id_can_view);
                                Ids.append(",").append(user_id);
                                user_id_can_view = Ids.toString();
                            }
                        }
                        intent.putExtra("user_id_can_view", user_id_can_view);
                    }
                    // The restriction flag and holder layout are set even when no visible-user
                    // list was added above.
                    intent.putExtra("user_id_can_view_boolean", true);
                    intent.putExtra("select_holder_layout", 2);
                    intent.setClass(this, SelectDGOUserActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
            default:break;
        }
    }
    //选项的单击事件
    private  void setDeriverClick(WheelViewHelper viewHelper){
        /*-----------------------设备---------------------*/
        if (CollectionUtils.isNotEmpty(DeriverList)) {
            // Works on the device helper field and opens it only when the device list has entries.
            // The list, the callback and the dialog are set on every tap, so a list rebuilt by a
            // later response is picked up.
            mDeriverViewHelper.setSingleSelectStrings(DeriverList);
            mDeriverViewHelper.setTime("", 1, 2);
            mDeriverViewHelper.setCallBack(mDeriverSelectCallBack);
            mDeriverViewHelper.showSelectDialog();

        }
    }
    /**
     * pos indexes the device list, placeholder included. pos 0 gives "无" with id 0, and pos 1
     * gives the first server device. The loop then marks entries by name, not by position. Every
     * entry whose name equals the chosen one is selected, so two devices with the same name are
     * both marked. The label changes only on a match, so a blank chosen name deselects all entries
     * and leaves the label as it was.
     */
    WheelViewHelper.SelectCallBack mDeriverSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String text, int pos) {
            int Deriversize = DeriverList.size();
            SingleSelectInfo WheelViewInfo = DeriverList.get(pos);
            // A null list entry ends the callback before any id, name or label changes.
            if (WheelViewInfo == null) return;
            mDeriverId = WheelViewInfo.getId();
            mDeriverName= WheelViewInfo.getName();
            for (int j=0;j<Deriversize;j++){
                if (StringUtils.isNotBlank(mDeriverName) && mDeriverName.equals(DeriverList.get(j).getName())) {
                    DeriverList.get(j).setSelected(true);
                    deriveTv.setRightTextViewText(DeriverList.get(j).getName());
                } else {
                    DeriverList.get(j).setSelected(false);
                }
            }

        }
       // 取消的回调 可以不用实现
        @Override
        public void dismissCallBack() {
        }
    };

    /*----------------------部门-----------------------------*/
    private  void setDeptClick(WheelViewHelper  viewHelper){
        // Opens the dept picker only when DeptList has entries, and rebinds the list and callback
        // on every tap.
        if (CollectionUtils.isNotEmpty(DeptList)) {
           mDeptViewHelper.setSingleSelectStrings(DeptList);
            mDeptViewHelper.setTime("", 1, 2);
            mDeptViewHelper.setCallBack(mDeptSelectCallBack);
            mDeptViewHelper.showSelectDialog();
        }
    }
    /**
     * Same pattern as the device callback: stores the dept id and name, then selects entries whose
     * name matches. The chosen dept replaces the one copied from the job bill.
     */
    WheelViewHelper.SelectCallBack mDeptSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String text, int pos) {
            int size = DeptList.size();
            SingleSelectInfo WheelViewInfo = DeptList.get(pos);
            if (WheelViewInfo == null) return;
            mDeptId = WheelViewInfo.getId();
            mDeptName = WheelViewInfo.getName();
            for (int j=0;j<size;j++){
                if (StringUtils.isNotBlank(mDeptName) && mDeptName.equals(DeptList.get(j).getName())) {
                    DeptList.get(j).setSelected(true);
                    deptnameTv.setRightTextViewText(DeptList.get(j).getName());
                } else {
                    DeptList.get(j).setSelected(false);
                }
            }
        }

        // 取消的回调 可以不用实现
        @Override
        public void dismissCallBack() {

        }
    };

    /*----------------------工序-----------------------------*/
    private  void setWcClick(WheelViewHelper  viewHelper){
        // Opens the wc picker only when WcList has entries.
        if (CollectionUtils.isNotEmpty(WcList)) {
            mWcViewHelper.setSingleSelectStrings(WcList);
            mWcViewHelper.setTime("", 1, 2);
            mWcViewHelper.setCallBack(mWcSelectCallBack);
            mWcViewHelper.showSelectDialog();
        }
    }
    /**
     * Replaces the wc id and name taken from the job bill. Choosing the placeholder sends wc_id 0
     * and wc_name "无".
     */
    WheelViewHelper.SelectCallBack mWcSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String text, int pos) {
            int size = WcList.size();
            SingleSelectInfo WheelViewInfo = WcList.get(pos);
            if (WheelViewInfo == null) return;
            mWcId = WheelViewInfo.getId();
            mWcName = WheelViewInfo.getName();
            for (int j=0;j<size;j++){
                if (StringUtils.isNotBlank(mWcName) && mWcName.equals(WcList.get(j).getName())) {
                    WcList.get(j).setSelected(true);
                    wcnameTv.setRightTextViewText(WcList.get(j).getName());
                } else {
                    WcList.get(j).setSelected(false);
                }
            }
        }

        // 取消的回调 可以不用实现
        @Override
        public void dismissCallBack() {

        }
    };

    /*--------------------消息类型---------------------*/
    private  void setAnDengTypeClick(WheelViewHelper  viewHelper){
        // Opens the message type picker only when MessageTypeList has entries. The type is
        // required at submit, so the option response must include "message_andeng_data" before the
        // form can be sent.
        if (CollectionUtils.isNotEmpty(MessageTypeList)) {
            mMessageTypeViewHelper.setSingleSelectStrings(MessageTypeList);
            mMessageTypeViewHelper.setTime("", 1, 2);
            mMessageTypeViewHelper.setCallBack(mMessageTypeSelectCallBack);
            mMessageTypeViewHelper.showSelectDialog();
        }
    }
    /**
     * Choosing the leading "无" entry here sets id 0, which submit rejects. Any server entry with a
     * nonzero id and another name passes the check.
     */
    WheelViewHelper.SelectCallBack mMessageTypeSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String text, int pos) {
            int size=MessageTypeList.size();
            SingleSelectInfo WheelViewInfo = MessageTypeList.get(pos);
            if (WheelViewInfo == null) return;
            mMessageTypeId = WheelViewInfo.getId();
            mMessageTypeName= WheelViewInfo.getName();
            for (int j=0;j<size;j++){
                if (StringUtils.isNotBlank(mMessageTypeName) && mMessageTypeName.equals(MessageTypeList.get(j).getName())) {
                    MessageTypeList.get(j).setSelected(true);
                    message_andengtypeTv.setRightTextViewText(MessageTypeList.get(j).getName());
                } else {
                    MessageTypeList.get(j).setSelected(false);
                }
            }
        }

        // 取消的回调 可以不用实现
        @Override
        public void dismissCallBack() {

        }
    };

    /*--------------------物料------------------------*/
    private  void setWpClick(WheelViewHelper  viewHelper){
        // Opens the wp picker only when WpList has entries.
        if (CollectionUtils.isNotEmpty(WpList)) {
            mWpViewHelper.setSingleSelectStrings(WpList);
            mWpViewHelper.setTime("", 1, 2);
            mWpViewHelper.setCallBack(mWpSelectCallBack);
            mWpViewHelper.showSelectDialog();
        }
    }
    /**
     * Replaces the wp id and name copied from the job bill, using the same name-matching selection
     * as the other pickers.
     */
    WheelViewHelper.SelectCallBack mWpSelectCallBack = new WheelViewHelper.SelectCallBack() {
        @Override
        public void callback(String text, int pos) {
            int size=WpList.size();
            SingleSelectInfo WheelViewInfo = WpList.get(pos);
            if (WheelViewInfo == null) return;
            mWpId = WheelViewInfo.getId();
            mWpName= WheelViewInfo.getName();
            for (int j=0;j<size;j++){
                if (StringUtils.isNotBlank(mWpName) && mWpName.equals(WpList.get(j).getName())) {
                    WpList.get(j).setSelected(true);
                    wpnameTv.setRightTextViewText(WpList.get(j).getName());
                } else {
                    WpList.get(j).setSelected(false);
                }
            }

        }

        // 取消的回调 可以不用实现
        @Override
        public void dismissCallBack() {

        }
    };

    /**
     * 获取设备、工序、物料、车间及安灯类型数据
     */
    private void getAfrMoreDataForNet() {
        // The company id is read from preferences with 0 as the default. It is the only parameter
        // of the option request.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("company_id",(long)PreferencesUtils.getPreferenceValue("iworker.company_id",0L));
        NetworkLayerApi.get_andeng_select_info_Data(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null response leaves the option lists unbuilt, so every picker stays closed. A
                // network error only shows a toast.
                if (null != jsonObject)
                    initSelectData(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }
    /**
     * Rebuilds all five lists on each call, discarding earlier choices' selected flags. A key
     * missing from the response leaves its list empty, and then no placeholder is added either.
     * Each entry needs "name" and "id". An id that is not a decimal integer makes Integer.parseInt
     * throw NumberFormatException and stops parsing there.
     */
    private void initSelectData(JSONObject jsonObject) {

        DeriverList=new ArrayList<>();
        WpList=new ArrayList<>();
        WcList=new ArrayList<>();
        DeptList=new ArrayList<>();
        MessageTypeList=new ArrayList<>();
        // The device options are read from the "devier_data" key, spelled as the response names
        // it.
        if (jsonObject.containsKey("devier_data")) {//设备
            JSONArray DeriverData = jsonObject.getJSONArray("devier_data");
            int size = DeriverData.size();
            DeriverList.add(new SingleSelectInfo("无", 0, false));
            for (int i = 0; i < size; i++) {
                String name = DeriverData.getJSONObject(i).get("name").toString();
                // Ids are parsed from their string form, so a JSON number or a numeric string both
                // work. Ids must fit in an int.
                int id = Integer.parseInt(DeriverData.getJSONObject(i).get("id").toString());
                SingleSelectInfo info = new SingleSelectInfo(name, id, false);
                DeriverList.add(info);
            }
        }
        if (jsonObject.containsKey("wp_data")) {//物料
            JSONArray WpData = jsonObject.getJSONArray("wp_data");
            int size = WpData.size();
            WpList.add(new SingleSelectInfo("无", 0, false));
            for (int i = 0; i < size; i++) {
                String name = WpData.getJSONObject(i).get("name").toString();
                int id = Integer.parseInt(WpData.getJSONObject(i).get("id").toString());
                SingleSelectInfo info = new SingleSelectInfo(name, id, false);
                WpList.add(info);
            }
        }
        if (jsonObject.containsKey("wc_data")) {//工序
            JSONArray wcData = jsonObject.getJSONArray("wc_data");
            int size = wcData.size();
            WcList.add(new SingleSelectInfo("无", 0, false));
            for (int i = 0; i < size; i++) {
                String name = wcData.getJSONObject(i).get("name").toString();
                int id = Integer.parseInt(wcData.getJSONObject(i).get("id").toString());
                SingleSelectInfo info = new SingleSelectInfo(name, id, false);
                WcList.add(info);
            }
        }
        // The message type options come from "message_andeng_data", which gets the same
        // placeholder and parsing as the other lists.
        if (jsonObject.containsKey("message_andeng_data")) {//安灯
            JSONArray wcData = jsonObject.getJSONArray("message_andeng_data");
            int size = wcData.size();
            MessageTypeList.add(new SingleSelectInfo("无", 0, false));
            for (int i = 0; i < size; i++) {
                String name = wcData.getJSONObject(i).get("name").toString();
                int id = Integer.parseInt(wcData.getJSONObject(i).get("id").toString());
                SingleSelectInfo info = new SingleSelectInfo(name, id, false);
                MessageTypeList.add(info);
            }
        }
        if (jsonObject.containsKey("dept_data")) {//部门
            JSONArray deptData = jsonObject.getJSONArray("dept_data");
            int size = deptData.size();
            DeptList.add(new SingleSelectInfo("无", 0, false));
            for (int i = 0; i < size; i++) {
                String name = deptData.getJSONObject(i).get("name").toString();
                int id = Integer.parseInt(deptData.getJSONObject(i).get("id").toString());
                SingleSelectInfo info = new SingleSelectInfo(name, id, false);
                DeptList.add(info);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadFileAndImageView.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IUpLoadStateModel model) {
        if (model != null) {
            loadFileAndImageView.setUpImageAndFilePrs(model);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
    /**
     * Created in initView and read by onClick, onActivityResult and onMessageEvent, so it must
     * exist before any of them runs.
     */
    public ToolsFileAndImageView loadFileAndImageView;
    /**
     * Template id set on the attachment view in initView.
     */
    public static final int RQ_CODE_MESQUINSPEC_FILE_IMG = 197;
    /**
     * Bottom container that receives the attachment view.
     */
    private LinearLayout mesQuInspecBottomLL;
}
