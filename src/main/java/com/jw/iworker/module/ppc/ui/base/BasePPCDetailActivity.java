/*
 * Base detail screen for one record, identified by the apptype and id read from the launching
 * intent, showing its detail and a footer of related-item rows with counts. On every resume it
 * requests the detail through NetworkLayerApi.requestStatusDetails and passes the parsed result to
 * the subclass. It also asks the subclass to add its footer rows and then to send a count request,
 * whose reply is turned into an app_type-to-count map that updates those rows. Each footer row is
 * created at most once, guarded by its field still being null, and opens a related list with the
 * record id and a flag that allows adding unless the current user is external. The row fields,
 * mStatusCountMap and nextListPageIsAllowAddFlag are shared state between the creation,
 * count-update and click code.
 */
package com.jw.iworker.module.ppc.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseDetailActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ContractListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ErpBillListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.ExpectedRRelationListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.allBill.PPCCustomerERPBillListActivity;
import com.jw.iworker.module.erpGoodsOrder.ui.baseActivity.ErpBaseActivity;
import com.jw.iworker.module.flow.returnMoney.view.ReturnMoneyListActivity;
import com.jw.iworker.module.flow.ui.FlowEnum;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.module.ppc.bean.PStatusCountBean;
import com.jw.iworker.module.ppc.contract.model.BillListTypeModel;
import com.jw.iworker.module.ppc.ui.activity.CostListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerBussinessListActivity;
import com.jw.iworker.module.ppc.ui.activity.CustomerProjectListActivity;
import com.jw.iworker.module.ppc.ui.activity.DynamicListActivity;
import com.jw.iworker.module.ppc.ui.activity.ProjectDocumentCenterActivity;
import com.jw.iworker.module.publicModule.statusAction.invoke.PPCActionInvoke;
import com.jw.iworker.module.taskFlow.TaskFlowEnum;
import com.jw.iworker.module.taskFlow.ui.TaskFlowListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;

import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * T is the subclass's detail model: parseDetailResponse builds it from the JSON reply and
 * loadDetailRequestSuccess receives it.
 */
public abstract class BasePPCDetailActivity<T> extends BaseDetailActivity{

    /**
     * Request code used both by the task-flow row and by every FooterListener when they start a
     * list with startActivityForResult.
     */
    public static final int CONTANT_TASK_FLOW = 161;

    /**
     * Extra key for the boolean telling the opened list page whether the user may add entries;
     * every footer click handler sets it.
     */
    public static final String NEXT_LIST_PAGE_IS_ALLOW_ADD ="next_list_page_is_allow_add";
    /**
     * Read by initEvent with a default of 0; the click handlers compare it with 4, 5 and 13 to
     * choose which association extras to send.
     */
    public static final String APP_TYPE_KEY = "apptype_key";
    /**
     * Read by initEvent as a long with a default of 0, then sent as post_id in both requests.
     */
    public static final String ID = "id";

    /**
     * Set from APP_TYPE_KEY in initEvent; apptype 5 also turns on the ERP status rows in
     * dealStatusCountJson.
     */
    protected int apptype;
    protected long id;
    /**
     * Sent together with id as the record's display name in the related-list intents.
     */
    protected String name;

    /**
     * Main content area; the look-all toggle shows or hides its children by index.
     */
    protected LinearLayout mViewContainer;
    protected TextView mContentBottomLayout;
    protected ImageGridView imageGridView;
    protected FileDisplayView mFileDisplayView;
    /**
     * Holds the rows made by createFooterContentRelativeLayout, even though it is bound to the
     * view id llHeaderContainer.
     */
    protected LinearLayout llFooterContainer;
    /**
     * Rebuilt from scratch by initStatusLayout each time a count reply arrives while apptype is 5.
     */
    protected LinearLayout erpStatusLayout;


    protected PPCActionInvoke mPPCActionInvoke;
    //if true can add data
    protected boolean nextListPageIsAllowAddFlag = true;

    /**
     * Every PPC detail screen shares this one layout, which must contain each view id that
     * initView looks up.
     */
    @Override
    protected int getDetailLayoutId() {
        return R.layout.new_ppc_detail_layout;
    }

    @Override
    protected void initView() {
        // The base class sets up the screen before these views are looked up by id.
        super.initView();
        mViewContainer = (LinearLayout) findViewById(R.id.content);
        llFooterContainer = (LinearLayout) findViewById(R.id.llHeaderContainer);
        erpStatusLayout = (LinearLayout) findViewById(R.id.erp_status_layout);
        mContentBottomLayout = (TextView) findViewById(R.id.content_bottom_layout);
        imageGridView = (ImageGridView) findViewById(R.id.imageGridView);
        mFileDisplayView = (FileDisplayView) findViewById(R.id.fileView);
        // The toggle starts in its collapsed label; the click handler reads this label to decide
        // what the next tap does.
        mContentBottomLayout.setText(getString(R.string.look_all));
        mContentBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The expand or collapse state is kept only in the label text: if it currently
                // reads look_all, this tap expands and the label flips to the pack-up text.
                boolean look = mContentBottomLayout.getText().toString().equals(getString(R.string.look_all));
                if (look) {
                    mContentBottomLayout.setText(getString(R.string.text_pack_up_tip));
                } else {
                    mContentBottomLayout.setText(getString(R.string.look_all));
                }
                // Children 0 to 4 always stay visible; later ones follow the toggle. With 8
                // children, expanding shows all 8 and collapsing hides indices 5, 6 and 7.
                // Dividers added by createDividerView count as children too.
                int count = mViewContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    mViewContainer.getChildAt(i).setVisibility(i < 5 || look ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Subclasses supply their own tag value required by BaseDetailActivity.
     */
    @Override
    protected abstract int getActivityTag();

    @Override
    protected void initEvent() {
        setLeftDefault();
        Intent intent = getIntent();
        // Without an intent the screen shows a data-error toast and finishes. A missing extra is
        // not treated as an error and leaves apptype or id at 0.
        if(intent != null){
            apptype = intent.getIntExtra(APP_TYPE_KEY,0);
            id = intent.getLongExtra(ID,0l);
        }else {
            ToastUtils.showShort(getString(R.string.cruise_shop_data_error));
            finish();
        }

    }

    /**
     * Both loads run on every resume, so counts and detail are fetched again after returning from
     * any related list. They use the id read by initEvent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
        loadBottomStatusCount();
    }

    /**
     * Stays null until the first count reply, then gets a new map on every reply.
     */
    protected Map<String,Integer> mStatusCountMap = null;
    /**
     * Subclass hook that calls the add* footer methods it wants. It runs before every count
     * request; the null check in each add* method stops repeated resumes from adding duplicate
     * rows.
     */
    protected abstract void addNodeCountLayout();

    /**
     * Rows are added before the request goes out, so setRelationNodeCount can find them when the
     * reply arrives. Only a successful, non-null array is handled, because no error listener is
     * passed.
     */
    protected void loadBottomStatusCount() {
        addNodeCountLayout();
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", id);
        sendBottomStatusCountRequest(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                if (jsonArray != null) {
                    dealStatusCountJson(jsonArray);
                }
            }
        });

    }

    /**
     * Subclass sends the count request with the given map, which holds post_id, and delivers the
     * JSON array to the listener.
     */
    protected abstract void sendBottomStatusCountRequest(Map<String, Object> map, Response.Listener<JSONArray> listener);

    /**
     * The array is read twice: once as PStatusCountBean objects for the ERP rows and once as a map
     * from app_type to row_nums for the footer counts.
     */
    protected void dealStatusCountJson(JSONArray jsonArray) {
        if (null != jsonArray) {
            List<PStatusCountBean> list = JSONArray.parseArray(jsonArray.toJSONString(), PStatusCountBean.class);
            mStatusCountMap = new HashMap<>();
            for(int i =0;i < jsonArray.size(); i++){
                JSONObject item = jsonArray.getJSONObject(i);
                // If two items share an app_type, the later one overwrites the earlier. A missing
                // row_nums gives 0 through getIntValue.
                mStatusCountMap.put(item.getString("app_type"), item.getIntValue("row_nums"));
            }
            setRelationNodeCount(mStatusCountMap);

            // ERP status rows are built only when apptype is 5; for other types erpStatusLayout is
            // left as it was.
            if(apptype==5){
                initStatusLayout(list);
            }

        }
    }

    /**
     * Clears the ERP area first, so repeated replies replace the rows instead of adding to them.
     * It then adds one clickable row per bean whose is_erp is 1. For example, beans {is_erp 1,
     * app_type X, row_nums 3}, {is_erp 1, app_type CONTRACT} and {is_erp 0} give one row showing
     * the first bean's name and 3.
     */
    private void initStatusLayout(List<PStatusCountBean> list) {
        erpStatusLayout.removeAllViews();
        if(CollectionUtils.isNotEmpty(list)){
            for (PStatusCountBean bean : list) {
                if(bean.getIs_erp()==1){
                    String appType = bean.getApp_type();
                    // Blank app types are skipped. BACKSECTION, AFR, EXPECT_BACKSECTION and
                    // CONTRACT are also skipped; each of these has its own footer count case in
                    // setRelationNodeCount.
                    if(!StringUtils.isNotBlank(appType)||"BACKSECTION".equals(appType)||"AFR".equals(appType)||"EXPECT_BACKSECTION".equals(appType)||"CONTRACT".equals(appType)){
                        continue;
                    }
                    String name = bean.getName();
                    int rowNums = bean.getRow_nums();
                    String objectKey = bean.getObject_key();
                    String otherParams = bean.getOther_params();
                    createErpStatusRelativeLayout(objectKey,otherParams,name,rowNums+"",true);
                }
            }
        }
    }

    /**
     * The title comes from the subclass through getTitleText.
     */
    @Override
    protected void initData() {
        setText(getTitleText());
    }

    /**
     * A null success body is ignored. A non-null body is parsed by the subclass and handed
     * straight to loadDetailRequestSuccess.
     */
    public void loadDetail(){
        Map<String, Object> m = new HashMap<>();
        m.put("post_id", id);

        NetworkLayerApi.requestStatusDetails(m, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(jsonObject != null) {
                    T t = parseDetailResponse(jsonObject);
                    loadDetailRequestSuccess(t);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The network-error toast shows for every failure. Only when ResponseCodeHandler
                // reports that the status no longer exists does the screen run the fail hook,
                // return RESULT_OK to its caller and close.
                ToastUtils.showNetErrorToast();
                if(ResponseCodeHandler.isStatusNotExist()){
                    loadDetailRequestFail();
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    protected abstract T parseDetailResponse(JSONObject jsonObject);

    protected abstract void loadDetailRequestSuccess(T t);


    protected abstract void loadDetailRequestFail();

    /**
     * Subclass hook for redrawing from a detail model; it is not called from this class.
     */
    protected abstract void refreshView(T t);

    protected abstract String getTitleText();

    //Footer relation layout

    protected ContentRelativeLayout dynamicLayout;
    /**
     * These row fields stay null until their add method creates the row. Null is both the "not yet
     * created" guard and the signal for setRelationNodeCount to skip that count.
     */
    protected ContentRelativeLayout feeLayout;
    protected ContentRelativeLayout returnMoneyLayout;
    protected ContentRelativeLayout expectedRLayout;
    protected ContentRelativeLayout projectLayout;
    protected ContentRelativeLayout businessLayout;
    protected ContentRelativeLayout taskFlowLayout;
    protected ContentRelativeLayout member;
    protected ContentRelativeLayout projectDocumentLayout;
    protected ContentRelativeLayout contractLayout;
    protected ContentRelativeLayout customerOrderLayout;

    /**
     * The activity row is added when any of the four modules passes
     * PermissionUtils.isModuleVisible. It starts at 0 and later shows the sum of four count keys.
     */
    protected void addDynamicLayout(){
        //动态
        if ((PermissionUtils.isModuleVisible("schedule.task.disable")
                || PermissionUtils.isModuleVisible("post.message.disable")
                || PermissionUtils.isModuleVisible("schedule.workplan.disable")
                || PermissionUtils.isModuleVisible("flow.workflow.disable"))
                && dynamicLayout == null) {
            dynamicLayout = createFooterContentRelativeLayout(getResources().getString(R.string.is_trender), "0", true);
            dynamicLayout.setOnClickListener(new FooterListener(DynamicListActivity.class));
        }
    }

    /**
     * Added when either module check passes; its count comes from the AFR key.
     */
    protected void addFeeLayout(){
        if ((PermissionUtils.isModuleVisible("flow.afr.disable") ||
                PermissionUtils.isModuleVisible("flow.feeapply.disable")) && feeLayout == null) {
            //费用
            feeLayout = createFooterContentRelativeLayout(getString(R.string.crm_cost_count), "0", true);
            feeLayout.setOnClickListener(new FooterListener(CostListActivity.class));
        }
    }

    /**
     * Shown under the same module check as the expected-return row; its count comes from the
     * BACKSECTION key.
     */
    protected void addReturnMoneyLayout(){
        if (PermissionUtils.isModuleVisible("flow.backsection.disable") && returnMoneyLayout == null) {
            //回款
            returnMoneyLayout = createFooterContentRelativeLayout(getString(R.string.crm_return_money_count),"0", true);
            returnMoneyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ReturnMoneyListActivity.class);
                    // apptype 5, 13 and 4 each send a different ActualRmAssociateType with the id
                    // and name under that type's own keys. Any other apptype sends no association
                    // extras, only the allow-add flag.
                    if (apptype == 5) {
                        intent.putExtra("associate_type", FlowEnum.ActualRmAssociateType.ASSOCIATE_PROJECT);
                        intent.putExtra(FlowEnum.ActualRmAssociateType.ASSOCIATE_PROJECT.getTypeId(), id);
                        intent.putExtra(FlowEnum.ActualRmAssociateType.ASSOCIATE_PROJECT.getTypeName(), name);
                    } else if (apptype == 13) {
                        intent.putExtra("associate_type", FlowEnum.ActualRmAssociateType.ASSOCIATE_BUSINESS);
                        intent.putExtra(FlowEnum.ActualRmAssociateType.ASSOCIATE_BUSINESS.getTypeId(), id);
                        intent.putExtra(FlowEnum.ActualRmAssociateType.ASSOCIATE_BUSINESS.getTypeName(), name);
                    } else if (apptype == 4) {
                        intent.putExtra("associate_type", FlowEnum.ActualRmAssociateType.ASSOCIATE_CUSTOMER);
                        intent.putExtra(FlowEnum.ActualRmAssociateType.ASSOCIATE_CUSTOMER.getTypeId(), id);
                        intent.putExtra(FlowEnum.ActualRmAssociateType.ASSOCIATE_CUSTOMER.getTypeName(), name);
                    }
                    // Recomputed on every click from the stored user id, which defaults to 0. The
                    // flag becomes false when PermissionUtils.isExternal returns true for that
                    // user.
                    nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
                    intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Gated by the same module check as the return-money row; its count comes from
     * EXPECT_BACKSECTION.
     */
    protected void addExpectedRLayout(){
        if (PermissionUtils.isModuleVisible("flow.backsection.disable") && expectedRLayout == null) {
            //预计回款
            expectedRLayout = createFooterContentRelativeLayout(getString(R.string.crm_expected_r), "0", true);
            expectedRLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillListTypeModel billListTypeModel ;

                    // Any apptype other than 5 or 4 falls through to the BUSINESS list type,
                    // unlike the return-money handler where an unmatched apptype adds nothing.
                    if (apptype == 5) {
                        billListTypeModel = new BillListTypeModel(BillListTypeModel.LIST_TYPE.PROJECT);
                    } else if (apptype == 4) {
                        billListTypeModel = new BillListTypeModel(BillListTypeModel.LIST_TYPE.CUSTOMER);
                    } else {
                        billListTypeModel = new BillListTypeModel(BillListTypeModel.LIST_TYPE.BUSINESS);
                    }
                    billListTypeModel.setId(id);
                    billListTypeModel.setName(name);
                    Intent intent = ExpectedRRelationListActivity.getExpectedRIntent(activity, id, billListTypeModel);
                    nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
                    intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
                    startActivity(intent);


                }
            });
        }
    }

    /**
     * The row label is a fixed literal; its count comes from the PROJECT key.
     */
    protected void addProjectLayout(){
        if (PermissionUtils.isModuleVisible("project.status.disable") && projectLayout == null) {
            //相关项目
            projectLayout = createFooterContentRelativeLayout("项目", "0", true);
            projectLayout.setOnClickListener(new FooterListener(CustomerProjectListActivity.class));
        }
    }

    /**
     * The row label is a fixed literal; its count comes from the BUSINESS key.
     */
    protected void addBusinessLayout(){
        if (PermissionUtils.isModuleVisible("customer.business.disable") && businessLayout == null) {
            //相关商机
            businessLayout = createFooterContentRelativeLayout("商机", "0", true);
            businessLayout.setOnClickListener(new FooterListener(CustomerBussinessListActivity.class));
        }
    }

    /**
     * Its count comes from the TASKFLOW key; the list opens for a result with CONTANT_TASK_FLOW.
     */
    protected void addTaskFlowLayout(){
        if (PermissionUtils.isModuleVisible("flow.taskflow.disable") && taskFlowLayout == null) {
            //工作流
            taskFlowLayout = createFooterContentRelativeLayout("工作流", "0", true);
            taskFlowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TaskFlowListActivity.class);
                    // An apptype other than 5, 4 or 13 leaves the type extra unset, so only
                    // content_post_id and the flag are sent.
                    if (apptype == 5) {
                        intent.putExtra("type", TaskFlowEnum.Type.CONTANT_PROJECT);
                    } else if (apptype == 4) {
                        intent.putExtra("type", TaskFlowEnum.Type.CONTANT_CUSTONER);
                    } else if (apptype == 13) {
                        intent.putExtra("type", TaskFlowEnum.Type.CONTANT_BUSINESS);
                    }
                    intent.putExtra("content_post_id", id);
                    nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
                    intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
                    startActivityForResult(intent, CONTANT_TASK_FLOW);

                }
            });
        }
    }

    /**
     * Created with no module check and an empty count. No key in setRelationNodeCount updates it,
     * so the count text stays empty.
     */
    protected void addDocumentLayout(){
        if (null == projectDocumentLayout) {
            projectDocumentLayout = createFooterContentRelativeLayout("文档", "", true);
            projectDocumentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long) PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
                    Intent intent = new Intent(activity, ProjectDocumentCenterActivity.class);
                    intent.putExtra("set_project_id", id);
                    intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Its count comes from the CONTRACT key; it builds the same list-type model as the
     * expected-return row.
     */
    protected void addContractLayout() {
        if (PermissionUtils.isModuleVisible("customer.status.disable") && contractLayout == null) {
            //合同
            contractLayout = createFooterContentRelativeLayout(getString(R.string.crm_contract), "0", true);
            contractLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillListTypeModel billListTypeModel ;
                    if (apptype == 5) {
                        billListTypeModel = new BillListTypeModel(BillListTypeModel.LIST_TYPE.PROJECT);
                    } else if (apptype == 4) {
                        billListTypeModel = new BillListTypeModel(BillListTypeModel.LIST_TYPE.CUSTOMER);
                    } else {
                        billListTypeModel = new BillListTypeModel(BillListTypeModel.LIST_TYPE.BUSINESS);
                    }
                    billListTypeModel.setId(id);
                    billListTypeModel.setName(name);
                    Intent intent = new Intent();
                    intent.setClass(activity, ContractListActivity.class);
                    intent.putExtra(ContractListActivity.TYPE_CONTRACT, billListTypeModel);
                    nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
                    intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
                    // A fixed key string passed to the contract list as given.
                    intent.putExtra("root_view_key", "becnslwd");
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * Its count comes from CUSTOMER_ORDER. The record id is always sent as customer_id, whatever
     * apptype is.
     */
    protected void addCustomerOrderLayout() {
        if (PermissionUtils.isModuleVisible("customer.status.disable") && customerOrderLayout == null) {
            //客户订单
            customerOrderLayout = createFooterContentRelativeLayout(getString(R.string.crm_customer_order), "0", true);
            customerOrderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(activity, ErpBillListActivity.class);
                    intent.putExtra(ErpBaseActivity.ERP_BILL_TYPE, ErpCommonEnum.BillType.CUSTOMER_ORDER_BILL);
                    intent.putExtra("customer_id", id);
                    intent.putExtra("customer_name", name);
                    intent.putExtra("title", getString(R.string.crm_customer_order));
                    intent.putExtra("is_relation", true);
                    nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
                    intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
                    startActivity(intent);

                }
            });
        }
    }

    /**
     * 设置底部相关信息数量的显示
     *
     * @param map_number
     */
    private void setRelationNodeCount(Map<String, Integer> map_number) {

        // Returns at once for a null map, leaving every row's text as it was.
        if (map_number == null) {
            return;
        }

        // Sums the POST, WORKFLOW, TASK and WORKPLAN counts into one activity row.
        int dynamicTotal = 0;

        Set<String> keySet = map_number.keySet();

        for (String key : keySet) {
            // Values come from getIntValue, so unboxing sees no null. Keys with no matching case
            // are ignored.
            int number = map_number.get(key);

            switch (key) {
                case "POST":
                case "WORKFLOW":
                case "TASK":
                case "WORKPLAN":
                    // The row text is rewritten after each of the four keys, so after the loop it
                    // shows the full sum whatever the HashMap order. For example, POST 2, TASK 3
                    // and WORKPLAN 0 display 5.
                    dynamicTotal += number;
                    if (dynamicLayout != null) {
                        dynamicLayout.setRightTextViewText(String.valueOf(dynamicTotal));
                    }
                    break;
                case "AFR":
                    //费用
                    if (feeLayout != null){
                        feeLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;
                case "BACKSECTION":
                    //回款
                    if (returnMoneyLayout != null) {
                        returnMoneyLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;
                case "EXPECT_BACKSECTION":
                    //预计回款
                    if (expectedRLayout != null) {
                        expectedRLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;
                case "PROJECT":
                    //项目
                    if (projectLayout != null) {
                        projectLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;
                case "BUSINESS":
                    //商机

                    if (businessLayout != null) {
                        businessLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;
                case "TASKFLOW":
                    //工作流
                    if (taskFlowLayout != null) {
                        taskFlowLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;
                case "CONTRACT":
                    //合同
                    if (contractLayout != null) {
                        contractLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;
                case "CUSTOMER_ORDER":
                    //客户订单
                    if (customerOrderLayout != null) {
                        customerOrderLayout.setRightTextViewText(String.valueOf(number));
                    }
                    break;

            }

        }
    }

    /**
     * Shared click handler for rows whose list page takes apptype and id under fixed extra keys.
     * Like the task-flow row, it opens the list for a result with CONTANT_TASK_FLOW.
     */
    public class FooterListener implements View.OnClickListener {
        int type;
        Class targetClass;
        public FooterListener(Class targetClass){
            this.targetClass = targetClass;
        }

        @Override
        public void onClick(View v) {
            // Recomputed on each click, so the list always gets the current user's external
            // status.
            nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
            Intent intent = new Intent();
            intent.setClass(activity, targetClass);
            intent.putExtra("single_pcbType_request", apptype);
            intent.putExtra("extra.param.obj.key", id);
            intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
            startActivityForResult(intent, CONTANT_TASK_FLOW);
        }
    }


    /**
     * Adds a row to the main content area, which is the area the look-all toggle collapses. Arrow
     * rows get the primary color for their count and others get dark text.
     */
    protected ContentRelativeLayout createContentRelativeLayout(String leftText, String rightText, boolean isArrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(rightText);
        contentRelativeLayout.setShowArrow(isArrow);
        contentRelativeLayout.setRightTextColor(getResources().getColor(isArrow ? R.color.colorPrimary : R.color.black2_333333));
        mViewContainer.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }

    /**
     * Same as createContentRelativeLayout, but the row goes into the footer container, so the
     * look-all toggle does not affect it.
     */
    protected ContentRelativeLayout createFooterContentRelativeLayout(String leftText, String rightText, boolean isArrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(rightText);
        contentRelativeLayout.setShowArrow(isArrow);
        contentRelativeLayout.setRightTextColor(getResources().getColor(isArrow ? R.color.colorPrimary : R.color.black2_333333));
        llFooterContainer.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }

    /**
     * The values are final so the click handler can capture them. Each row opens the ERP bill list
     * filtered by its object key and other params, titled with its own label.
     */
    protected ContentRelativeLayout createErpStatusRelativeLayout(final String objectKey, final String otherParams, final String leftText, String rightText, boolean isArrow) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        contentRelativeLayout.setLeftTextViewText(leftText);
        contentRelativeLayout.setRightTextViewText(rightText);
        contentRelativeLayout.setShowArrow(isArrow);
        contentRelativeLayout.setRightTextColor(getResources().getColor(isArrow ? R.color.colorPrimary : R.color.black2_333333));
        contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, PPCCustomerERPBillListActivity.class);
                intent.putExtra(ErpBaseActivity.ERP_BILL_OBJECT_KEY, objectKey);
                intent.putExtra("erp_other_params", otherParams);
                intent.putExtra("title", leftText);
                intent.putExtra("is_relation", true);
                nextListPageIsAllowAddFlag = !PermissionUtils.isExternal((Long)PreferencesUtils.getPreferenceValue("iworker.userid", 0l));
                intent.putExtra(NEXT_LIST_PAGE_IS_ALLOW_ADD,nextListPageIsAllowAddFlag);
                startActivity(intent);

            }
        });
        erpStatusLayout.addView(contentRelativeLayout);
        return contentRelativeLayout;
    }

    /**
     * Adds a spacer as tall as the activity_horizontal_margin dimension. It is a child of
     * mViewContainer, so it counts toward the five rows that the toggle always keeps visible.
     */
    protected void createDividerView() {
        TextView textView = new TextView(getApplicationContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin)));
        mViewContainer.addView(textView);
    }

    /**
     * Builds matching thumbnail and original URL arrays, where index i of both comes from picture
     * i, and matching file URL and name arrays the same way. Each view is cleared before refilling
     * so repeated refreshes do not stack items, and a view is hidden when
     * CollectionUtils.isNotEmpty reports its list empty.
     */
    protected void refreshAttachment(RealmList<PostPicture> pictureList,RealmList<PostFile> attachments ){
        if(CollectionUtils.isNotEmpty(pictureList)){
            imageGridView.setVisibility(View.VISIBLE);
            imageGridView.removeAllViews();
            String[] imageUrls = new String[pictureList.size()];
            String[] originalImageUrls = new String[pictureList.size()];
            for (int i = 0; i < pictureList.size(); i++) {
                imageUrls[i] = pictureList.get(i).getThumbnail_pic();
                originalImageUrls[i] = pictureList.get(i).getOriginal_pic();
            }
            imageGridView.addImages(imageUrls, originalImageUrls);
        }else {
            imageGridView.setVisibility(View.GONE);
        }

        if(CollectionUtils.isNotEmpty(attachments)){
            mFileDisplayView.setVisibility(View.VISIBLE);
            mFileDisplayView.removeAllViews();
            String[] fileUrls = new String[attachments.size()];
            String[] fileNames = new String[attachments.size()];
            for (int i = 0; i < attachments.size(); i++) {
                fileUrls[i] = attachments.get(i).getFile_original();
                fileNames[i] = attachments.get(i).getFilename();
            }
            mFileDisplayView.addFile(fileUrls, fileNames);
        }else {
            mFileDisplayView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Resets three application-wide values to "", -1 and 0 before the base teardown, so later
        // screens reading them do not see this record.
        IworkerApplication.getInstance().setAppPBCName("");
        IworkerApplication.getInstance().setAppPBCId(-1l);
        IworkerApplication.getInstance().setProjectPostId(0l);
        super.onDestroy();
    }


    /**
     * The parameter shadows the id field: the listener opens the profile of the user id given
     * here, not the record id.
     */
    protected View.OnClickListener jumpToUserViewActivity(final long id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BasePPCDetailActivity.this, UserViewActivity.class);
                intent.putExtra("user_id", id);
                startActivity(intent);
            }
        };
    }


}
