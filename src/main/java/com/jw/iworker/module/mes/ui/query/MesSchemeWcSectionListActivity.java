/*
 * Shows the time sections of a scheduled work center, lets the user edit each one and pick a plan
 * date, then submits everything. The intent extras supply capacityWc_id and card_ids, which go
 * into the load request. The response fills wcmodellist and WcSections, and
 * WcSectionListModelParse copies WcSections into wcsectionListData, whose rows the adapter
 * displays. Tapping a row opens the detail screen, and its result is merged back into WcSections
 * by id. Submitting validates WcSections, packs them with wcmodellist and the plan date into one
 * JSON string, posts it, and on success moves to MesCapacityWcSelectActivity.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.help.TimeViewHelper;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.module.mes.ui.query.helper.MesSchemeWcListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcCardModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionListModel;
import com.jw.iworker.module.mes.ui.query.module.MesSchemeWcSectionModel;
import com.jw.iworker.module.mes.ui.query.parse.WcSectionListModelParse;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesSchemeWcSectionListActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_DATA_COUNT = 10;
    /**
     * Request code for the section detail screen; onActivityResult merges the section it returns
     * back into WcSections by id.
     */
    private static final int REQUEST_SCH_WC_SECTION_DETAIL = 0x124;
    private static final int REQUEST_QU_ITEM_CODE = 0x125;

    /**
     * Model the adapters read from: item count and holder rows both come from its rows, and
     * ParseList refills it from WcSections after each load or edit.
     */
    private MesSchemeWcSectionListModel wcsectionListData;
    private MesSchemeWcModel wcmodels;
    private MesSchemeWcSectionModel wcsectionmodels;
    private MesSchemeWcCardModel cardmodel;
    /**
     * Work-center models from the latest load response, sent back unchanged as schemewcs on
     * submit.
     */
    private List<MesSchemeWcModel> wcmodellist;
    private int count = 20;
    private String card_ids;
    /**
     * Work center id taken from the bill_id extra and sent as capacityWc_id when loading sections.
     */
    public long capacityWc_id = 0;
    private long scheme_id = 0;
    private long wp_id;
    private long sku_id;

    private String plan_times;
    private EditText mEtSearch;
    private PullRecycler msection_list;
    /**
     * Working copy of the sections: replaced on each load, edited in place by detail results, then
     * validated by checkInput and serialized by getParamSave.
     */
    private List<MesSchemeWcSectionModel> WcSections = new ArrayList<MesSchemeWcSectionModel>();
    private List<MesSchemeWcCardModel> cardmodels =new ArrayList<MesSchemeWcCardModel>();
    private BaseListAdapter wcsectionListAdapter;
    private ProductSelectLayout.OnProductItemClickListener productItemClickListener;
    private ContentRelativeLayout plan_timeTv;
    private TimeViewHelper mplan_timeBoardHelper;
    /**
     * Selected plan date in epoch millis; it starts at the current time and the time helper
     * callback updates it.
     */
    private long time_data = System.currentTimeMillis();
    private LinearLayoutManager layoutManager;
    private WheelViewHelper wheelView;
    private RecyclerView mRecyclerView;
    private int page;
    private int order_field;
    private int curTag;
    private String cache_key;

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerviewsection);
        msection_list = (PullRecycler) findViewById(R.id.mes_section_list_rv);
        plan_timeTv = (ContentRelativeLayout) findViewById(R.id.mes_section_list_plan_date_layout);

        layoutManager = new LinearLayoutManager(this);
        msection_list.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this, 1);
        msection_list.addItemDecoration(dividerItemDecoration);

        // Item count follows wcsectionListData rows and treats null rows as zero items; each
        // holder receives the rows list that is current when the holder is created.
        wcsectionListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(MesSchemeWcSectionListActivity.this, R.layout.mes_scheme_wc_section_list_layout, null);
                List<MesSchemeWcSectionModel> rows = wcsectionListData.getRows();
                WcSectionViewHolder holder = new WcSectionViewHolder(MesSchemeWcSectionListActivity.this, view, rows);

                return holder;
            }

            @Override
            protected int getDataCount() {
                return wcsectionListData.getRows() != null ? wcsectionListData.getRows().size() : 0;
            }
        };
        msection_list.setAdapter(wcsectionListAdapter);
        // Fills capacityWc_id and card_ids, which getWcSectionListRequestParam reads, so this must
        // happen before any load.
        processIntent();

    }

    private void processIntent() {
        Intent intent = getIntent();
        // Without an extras bundle the ids keep their defaults of 0 and null.
        if (intent.getExtras() != null) {
            capacityWc_id = intent.getLongExtra("bill_id", 0);
            card_ids = intent.getStringExtra("card_ids");
            if (intent.hasExtra("chooseschemewccard")) {
                // Replaces the empty default list with the cards passed by the caller.
                cardmodels = (List<MesSchemeWcCardModel>) intent.getSerializableExtra("chooseschemewccard");
            }
        }
    }

    @Override
    protected void initEvent() {
        setText(getString(R.string.application_name_for_mes_scheduling_wc));
        setLeftDefault();
        setRightText(R.string.button_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each failed check shows its own toast, so the tap just ends here.
                if (!checkInput()) {
                    return;
                }
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                String plan_time = plan_timeTv.getText();
                // The payload uses the date text shown in the layout, not time_data.
                Map<String, Object> param = getParamSave(WcSections,cardmodel,plan_time);
               if (param != null) {
                    submitMesSchemeWcData(param);
                }
            }


        });

        plan_timeTv.setOnClickListener(this);
        mplan_timeBoardHelper = new TimeViewHelper(this, plan_timeTv);
        mplan_timeBoardHelper.setCallBack(new CallBack<String>() {
            @Override
            public void callBack(String s) {
                // The picked string is parsed to millis and stored, then shown reformatted as
                // yyyy-MM-dd, so the layout displays a date with no time part.
                time_data = DateUtils.getLongDateTime(s);
                String dateTime = DateUtils.format(time_data, "yyyy-MM-dd");
                plan_timeTv.setRightTextViewText(dateTime);

            }
        });
        // Set after setOnClickListener(this), so this listener is the one the view keeps and taps
        // open the document dialog.
        plan_timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the dialog with time_data shown as year, month, day and weekday name.
                String date = DateUtils.format(time_data, "yyyy年M月d日 EEEE");
                mplan_timeBoardHelper.showDocumentDialog(date);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mes_section_list_plan_date_layout:
                mplan_timeBoardHelper.showSelectDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

        // A new model has no rows until ParseList fills them, so the list starts empty.
        wcsectionListData = new MesSchemeWcSectionListModel();

        // Setting this adapter replaces any adapter already on the list; its items use the collect
        // item layout.
        wcsectionListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(MesSchemeWcSectionListActivity.this, R.layout.mes_scheme_wc_collect_item_layout, null);
                List<MesSchemeWcSectionModel> rows = wcsectionListData.getRows();
                WcSectionViewHolder holder = new WcSectionViewHolder(MesSchemeWcSectionListActivity.this, view, rows);

                return holder;
            }

            @Override
            protected int getDataCount() {
                return wcsectionListData.getRows() != null ? wcsectionListData.getRows().size() : 0;
            }
        };
        msection_list.setAdapter(wcsectionListAdapter);
        // Sections already held are parsed without a network call; otherwise they are fetched.
        if (WcSections.size() > 0){
            WcSectionListModelParse.ParseList(wcsectionListData, WcSections);
            wcsectionListAdapter.notifyDataSetChanged();//通知刷新
        } else {
            loadWcSectionListData();
        }
    }

    /**
     * Also registers pull-to-refresh, and every refresh reloads the whole list with the same
     * request, since no page parameters are sent.
     */
    private void initRecyclerView() {
        wcsectionListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                View view = View.inflate(MesSchemeWcSectionListActivity.this, R.layout.mes_scheme_wc_collect_item_layout, null);
                List<MesSchemeWcSectionModel> rows = wcsectionListData.getRows();
                WcSectionViewHolder holder = new WcSectionViewHolder(MesSchemeWcSectionListActivity.this, view, rows);

                return holder;
            }

            @Override
            protected int getDataCount() {
                return wcsectionListData.getRows() != null ? wcsectionListData.getRows().size() : 0;
            }
        };
        msection_list.setAdapter(wcsectionListAdapter);
        loadWcSectionListData();
        msection_list.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int status) {
                loadWcSectionListData();
            }
        });

    }

    private void loadWcSectionListData() {
        NetworkLayerApi.getMesSchemeWcData(getWcSectionListRequestParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    wcmodellist = MesSchemeWcListHelp.getSchemeWcModels(response);
                    // WcSections is replaced even when the response has no sections, and
                    // checkInput then blocks submit.
                    WcSections = MesSchemeWcListHelp.getSchemeWcSectionModels(response);
                    if (WcSections.size() > 0){
                        WcSectionListModelParse.ParseList(wcsectionListData, WcSections);
                        wcsectionListAdapter.notifyDataSetChanged();//通知刷新
                    }else {
                        ToastUtils.showShort("没有找到分段时间数据，请检查后再操作！");
                    }
                }
                // Runs for both null and non-null responses, and the error listener does the same,
                // so the progress indicator closes either way.
                msection_list.onRefreshCompleted();//关闭进度条

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                msection_list.onRefreshCompleted();
            }
        });
    }

    private HashMap<String, Object> getWcSectionListRequestParam() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("capacityWc_id", capacityWc_id);
        params.put("card_ids", card_ids);
        // Company id is read from preferences with 0L as the default.
        params.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        return params;
    }

    class WcSectionViewHolder extends ListBaseViewHolder<MesSchemeWcSectionModel> {
        private MaterialDialog materialDialog;
        private MaterialDialog numberDialog;

        public WcSectionViewHolder(Context context, View itemView, List<MesSchemeWcSectionModel> listDatas) {
            super(context, itemView, listDatas);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // The bounds check covers both the adapter count and WcSections, because rows are
            // shown from wcsectionListData but the object to edit is taken from WcSections.
            if (position >= 0 && position < wcsectionListAdapter.getItemCount() && position < WcSections.size()) {
                MesSchemeWcSectionModel wcsectionModel = WcSections.get(position);
                Intent intent = new Intent();
                long id = wcsectionModel.getId();
                intent.setClass(MesSchemeWcSectionListActivity.this, MesSchemeWcSectionDetailActivity.class);
                // The model and its id go to the detail screen; the returned section is matched
                // back by that id.
                intent.putExtra("chooseschemewcdetail",wcsectionModel);
                intent.putExtra("bill_id", id);
                startActivityForResult(intent, REQUEST_SCH_WC_SECTION_DETAIL);
            }
        }
        @Override
        protected void onBindViewHolder(int position) {
            // mListData is the rows list handed to this holder at creation.
            final MesSchemeWcSectionModel sectionModel = mListData.get(position);
            TextView tv_section_id = itemView.findViewById(R.id.tv_section_start_time);
            TextView tv_section_end_time = itemView.findViewById(R.id.tv_section_end_time);
            TextView tv_section_devicename = itemView.findViewById(R.id.tv_section_devicename);
            TextView tv_section_plan_uqty = itemView.findViewById(R.id.tv_section_plan_uqty);
            TextView tv_section_cardno = itemView.findViewById(R.id.tv_section_cardno);
            TextView tv_section_skunumber = itemView.findViewById(R.id.tv_section_skunumber);
            TextView tv_section_workno = itemView.findViewById(R.id.tv_section_workno);
            TextView tv_section_skuname = itemView.findViewById(R.id.tv_section_skuname);
            tv_section_id.setText(sectionModel.getStarttime());
            tv_section_end_time.setText(sectionModel.getEndtime());
            tv_section_devicename.setText(sectionModel.getDevice_name());
            // Converted to text first, because setText with an int would treat it as a resource
            // id.
            tv_section_plan_uqty.setText(String.valueOf(sectionModel.getUqty()));
            tv_section_cardno.setText(sectionModel.getRc_no());
            tv_section_skunumber.setText(sectionModel.getSku_no());
            tv_section_workno.setText(sectionModel.getWork_no());
            tv_section_skuname.setText(sectionModel.getSku_name());
            resetClickCallback();
        }

    }

    /**
     * Checks the plan date, then that sections exist, then order_no, starttime, endtime and uqty
     * for each row, and stops at the first failure; for example, a missing end time in the third
     * row reports row 3, because i + 1 gives 1-based numbers.
     */
    private boolean checkInput() {
        if (StringUtils.isBlank(plan_timeTv.getText())) {
            ToastUtils.showShort("请输入计划生产时间！");
            return false;
        }
        if (WcSections.size() == 0){
            ToastUtils.showShort("没有找到分段时间数据，请检查后再操作！");
            return false;
        }
        for (int i = 0; i < WcSections.size(); i++) {
            // textOf turns null into an empty string so isBlank also rejects null values.
            if (StringUtils.isBlank(textOf(WcSections.get(i).getOrder_no()))) {
                ToastUtils.showShort("请输入第" + (i + 1) + "行的序号，不能保存！");
                return false;
            }
            if (StringUtils.isBlank(textOf(WcSections.get(i).getStarttime()))) {
                ToastUtils.showShort("请输入第" + (i + 1) + "行的开始时间，不能保存！");
                return false;
            }
            if (StringUtils.isBlank(textOf(WcSections.get(i).getEndtime()))) {
                ToastUtils.showShort("请输入第" + (i + 1) + "行的结束时间，不能保存！");
                return false;
            }
            if (StringUtils.isBlank(String.valueOf(WcSections.get(i).getUqty()))) {
                ToastUtils.showShort("请输入第" + (i + 1) + "行的计划生产数量，不能保存！");
                return false;
            }
        }

        return true;
    }

    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    // 组装提交服务端保存的参数
    private Map<String, Object> getParamSave(List<MesSchemeWcSectionModel> wcSections,MesSchemeWcCardModel cardmodel,String plan_time) {
        // Builds savadata as one JSON string holding schemewcs, wcSections and plan_time, plus
        // company_id from GlobalVariableUtils; two sections, for example, become a wcSections
        // array of two objects, each carrying only order_no, starttime, endtime, uqty and note.
        Map<String, Object> params = new HashMap<String, Object>();
        JSONObject jsonObject = new JSONObject();
        List<JSONObject> sectionsList = new ArrayList<>();
        Map<String, Object> savadata = new HashMap<>();
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        JSONObject listdata = new JSONObject();
        for (int i=0;i < wcSections.size(); i++){
            JSONObject sectionObject = new JSONObject();
            sectionObject.put("order_no", wcSections.get(i).getOrder_no());
            sectionObject.put("starttime", wcSections.get(i).getStarttime());
            sectionObject.put("endtime", wcSections.get(i).getEndtime());
            sectionObject.put("uqty",wcSections.get(i).getUqty());
            sectionObject.put("note", wcSections.get(i).getNote());
            sectionsList.add(sectionObject);
        }
        // Holds the work-center models from the last successful load.
        savadata.put("schemewcs",wcmodellist);
        savadata.put("wcSections",sectionsList);
        savadata.put("plan_time",plan_time);
        jsonObject.putAll(savadata);

        // The whole payload is serialized to a single string parameter.
        params.put("savadata",jsonObject.toJSONString());
        params.put("company_id", GlobalVariableUtils.getCompanyId());



        return params;
    }


    //提交保存
    private void submitMesSchemeWcData(Map<String, Object> param) {
        NetworkLayerApi.saveMesSchemeWcData(param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Only a non-null response counts as success: it sets RESULT_OK, opens the
                    // work center selection screen and closes this one. A null response does
                    // nothing.
                    setResult(RESULT_OK);
                    ToastUtils.showShort("提交成功！");
                    Intent intent = new Intent();
                    intent.setClass(getApplication(), MesCapacityWcSelectActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the screen stays open with the user's edits.
                ToastUtils.showNetErrorToast();
            }
        });
    }


    public void setOnProductItemClickListener(ProductSelectLayout.OnProductItemClickListener listener) {
        this.productItemClickListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or failed are ignored, which leaves WcSections unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCH_WC_SECTION_DETAIL:
                    if (data.hasExtra("chooseschemewcdetail")) {

                        wcsectionmodels = (MesSchemeWcSectionModel) data.getSerializableExtra("chooseschemewcdetail");
                        Integer ii = WcSections.size();
                        // The first section with a matching id takes the returned start time, end
                        // time, quantity, order number and note; if no id matches, nothing is
                        // changed.
                        for(int k = 0;k<ii;k++) {
                            MesSchemeWcSectionModel sectionModel = WcSections.get(k);
                            if(sectionModel.getId() == wcsectionmodels.getId()) {
                                sectionModel.setStarttime(wcsectionmodels.getStarttime());
                                sectionModel.setEndtime(wcsectionmodels.getEndtime());
                                sectionModel.setUqty(wcsectionmodels.getUqty());
                                sectionModel.setOrder_no(wcsectionmodels.getOrder_no());
                                sectionModel.setNote(wcsectionmodels.getNote());
                                break;
                            }
                        }
                        // Re-parses WcSections so the displayed rows show the merged edits.
                        WcSectionListModelParse.ParseList(wcsectionListData, WcSections);
                        wcsectionListAdapter.notifyDataSetChanged();

                    }
                    break;
                case REQUEST_QU_ITEM_CODE:

                    break;
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesSchemeWcSectionListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_scheme_wc_section_list_layout;
    }
}
