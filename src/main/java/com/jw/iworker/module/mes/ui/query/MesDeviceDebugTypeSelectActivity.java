/*
 * Lets the user pick a device debug type from two radio options and, for the first option, tick
 * moulds from a list fetched for the current company, then hands the choice back to the calling
 * screen as an activity result. The mould rows live in mmouldListData, which the adapter, the view
 * holders and the submit handler all read and write, so a tick made in the list is what submit
 * later sees. Fetches go through NetworkLayerApi with only the company id as a parameter. A second
 * path builds a save payload and posts it with attached files, then opens one of two follow-up
 * screens by type.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.widget.pageGridView.ProductSelectLayout;
import com.jw.iworker.module.mes.ui.query.helper.MesBsMouldListHelp;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldListModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel;
import com.jw.iworker.module.mes.ui.query.parse.MesBsMouldListModelParse;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.LoadFileAndImageView;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for choosing a debug type and the moulds that go with it; its result carries the type
 * under "id" and, for type 0, the chosen mould ids under "bill_id".
 */
public class MesDeviceDebugTypeSelectActivity extends BaseActivity {

    private static final int REQUEST_DATA_COUNT = 10;
    public static final int REQUEST_DEBUG_TYPE_CODE = 292;
    public static final int REQUEST_DEBUG_MOULD_CODE = 293;


    private LinearLayoutManager layoutManager;
    private RecyclerView mRecyclerView;
    private PullRecycler mmould_list;
    private BaseListAdapter mouldListAdapter;
    private MesBsMouldListModel mmouldListData;
    private String cache_key;
    private WheelViewHelper wheelView;
    private String keyWords;
    /**
     * Incremented after each successful list load; no shown request sends it.
     */
    private int page;//页
    private int count = 20;// 每页的结果数
    /**
     * Set to 0 when the first (past) radio button is checked at submit time and 1 otherwise; the
     * submit handler, getParamSave and the post-save navigation all branch on it.
     */
    private int curTag;
    private int type_id = 0;
    /**
     * Filled by getMouldDataForService; initData parses it into mmouldListData instead of fetching
     * again only when it already holds rows.
     */
    private List<MesBsMouldModel> mouldmodellist = new ArrayList<MesBsMouldModel>();


    private RadioGroup mtypeRg = null;
    private RadioButton mtypePast = null;
    private RadioButton mtypeNoPast = null;

    private LoadFileAndImageView mLoadFileAndImageView;

    @Override
    protected void initView() {
        // Binds the list and radio views, attaches an adapter whose item count and holders read
        // mmouldListData rows, and starts a mould fetch.
        mmould_list = (PullRecycler) findViewById(R.id.mes_device_debug_mould_list_rv);
        mtypeRg = (RadioGroup) findViewById(R.id.mes_device_debug_type_radiogroup);
        mtypePast = (RadioButton) findViewById(R.id.mes_device_debug_type_past_rb);
        mtypeNoPast = (RadioButton) findViewById(R.id.mes_device_debug_type_nopast_rb);
        mtypeRg.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(this);
        mmould_list.setLayoutManager(layoutManager);
        mmould_list.addItemDecoration(new DividerItemDecoration(this, 1));

        // Each holder gets the rows list as it is at creation time, so holders and the submit
        // handler share the same model objects.
        mouldListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewGroup) {
                View view = View.inflate(MesDeviceDebugTypeSelectActivity.this, R.layout.mes_device_debug_mould_item_view, null);
                List<MesBsMouldModel> models = mmouldListData.getRows();
                mouldViewHolder holder = new mouldViewHolder(MesDeviceDebugTypeSelectActivity.this, view, models);
                return holder;
            }

            @Override
            protected int getDataCount() {
                // A null rows list counts as zero items, so the list shows empty rather than
                // failing before data arrives.
                return mmouldListData.getRows() != null ? mmouldListData.getRows().size() : 0;
            }
        };
        mmould_list.setAdapter(mouldListAdapter);
        getMouldDataForService();
    }

    @Override
    protected void initEvent() {
        setText("选择调试类型");
        setLeftDefault();
        // Submit handler: decides the type from the radio state, gathers ticked moulds for type 0
        // and returns the result to the caller.
        setRightText(R.string.button_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                boolean type_check = mtypePast.isChecked();

                // The type is read here from the button itself, not from the group listener, so
                // the state at submit time is what counts.
                if (!mtypePast.isChecked()) {
                    type_id = 1;
                } else {
                    type_id = 0;
                }
                JSONObject extraJSON = new JSONObject();

                Intent intent = new Intent(MesDeviceDebugTypeSelectActivity.this, MesDeviceDebugEndDetailActivity.class);

                Bundle bundle = new Bundle();
                if (type_id == 0) {
                    String moulds = "";
                    // Falls back to an empty list when no rows have loaded, so type 0 with no data
                    // ends in the "nothing selected" branch below.
                    List<MesBsMouldModel> mouldmodellist = mmouldListData.getRows() != null ? mmouldListData.getRows() : new ArrayList<MesBsMouldModel>();
                    for (int i = 0; i < mouldmodellist.size(); i++) {
                        JSONObject mouldItem = new JSONObject();
                        if (mouldmodellist.get(i).isChecked()) {
                            mouldItem.put("mould_id", mouldmodellist.get(i).getId());
                            // Builds a comma-joined id string; for example ticked ids 5 and 9 give
                            // "5" after the first match and "5,9" after the second.
                            if (moulds.equals("")) {
                                moulds = String.valueOf(mouldmodellist.get(i).getId());
                            } else {
                                moulds = moulds +"," +String.valueOf(mouldmodellist.get(i).getId());
                            }

                        }
                    }
                    // With no mould ticked for type 0 the result is set to cancelled and the
                    // screen stays open, so the user can tick a mould and submit again.
                    if("".equals(moulds)){
                        setResult(Activity.RESULT_CANCELED,intent);
                        ToastUtils.showShort("没有选择模具，提交失败！");
                        return;
                    }else{
                        bundle.putString("bill_id",moulds);
                    }
                }
                intent.setClass(MesDeviceDebugTypeSelectActivity.this, MesDeviceDebugEndDetailActivity.class);
                // Type 1 reaches here without a "bill_id" entry; only "id" tells the caller which
                // type was chosen.
                bundle.putInt("id", type_id);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                ToastUtils.showShort("提交成功！");
                MesDeviceDebugTypeSelectActivity.this.finish();
            }
        });
        mtypeRg.setOnCheckedChangeListener(mCheckedChangeListener);
    }

    @Override
    protected void initData() {
        // Starts with the first (past) option selected, which is the type that needs moulds.
        mtypeRg.check(mtypePast.getId());
        // Creates the shared rows holder that the adapters, holders and submit handler all read.
        mmouldListData = new MesBsMouldListModel();
        mouldListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewGroup) {
                View view = View.inflate(MesDeviceDebugTypeSelectActivity.this, R.layout.mes_device_debug_mould_item_view, null);
                List<MesBsMouldModel> models = mmouldListData.getRows();
                mouldViewHolder holder = new mouldViewHolder(MesDeviceDebugTypeSelectActivity.this, view, models);
                return holder;
            }

            @Override
            protected int getDataCount() {
                return mmouldListData.getRows() != null ? mmouldListData.getRows().size() : 0;
            }
        };
        mmould_list.setAdapter(mouldListAdapter);
        // Reuses moulds already fetched by getMouldDataForService if any are present; otherwise
        // loads the list straight into mmouldListData.
        if (mouldmodellist.size() > 0) {
            MesBsMouldListModelParse.ParseList(mmouldListData, mouldmodellist);
            mouldListAdapter.notifyDataSetChanged();
        } else {
            loadMouldListData();
        }

    }


    /**
     * Sets up the list with pull-to-refresh; every refresh reloads the whole list through
     * loadMouldListData, and the page number passed in is not used.
     */
    private void initRecyclerView() {
        mouldListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup viewGroup) {
                View view = View.inflate(MesDeviceDebugTypeSelectActivity.this, R.layout.mes_device_debug_mould_item_view, null);
                List<MesBsMouldModel> models = mmouldListData.getRows();
                mouldViewHolder holder = new mouldViewHolder(MesDeviceDebugTypeSelectActivity.this, view, models);
                return holder;
            }

            @Override
            protected int getDataCount() {
                return mmouldListData.getRows() != null ? mmouldListData.getRows().size() : 0;
            }
        };
        mmould_list.setAdapter(mouldListAdapter);
        loadMouldListData();
        mmould_list.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int currentPage) {
                loadMouldListData();
            }
        });


    }


    /**
     * Fetches moulds for the company, parses them into mmouldListData and redraws; the refresh
     * indicator is stopped on both success and error so it never stays spinning.
     */
    private void loadMouldListData() {
        NetworkLayerApi.getMesBsMould_list_Data(getBsMouldParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // A null response skips parsing and the page step, leaving the current rows as
                    // they were.
                    MesBsMouldListModelParse.parse(mmouldListData, response);
                    mouldListAdapter.notifyDataSetChanged();
                    page++;
                }
                mmould_list.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mmould_list.onRefreshCompleted();
            }
        });


    }

    /**
     * Fetches moulds into the separate mouldmodellist field rather than into the adapter's rows,
     * so nothing is redrawn here; a network error shows a toast as well as stopping the refresh
     * indicator.
     */
    private void getMouldDataForService() {
        NetworkLayerApi.getMesBsMould_list_Data(getBsMouldParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    mouldmodellist = MesBsMouldListHelp.getMouldModels(response);
                    if (CollectionUtils.isNotEmpty(mouldmodellist)) {
                        int count = mouldmodellist.size();
                    }
                }
                mmould_list.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mmould_list.onRefreshCompleted();
                ToastUtils.showNetErrorToast();
            }
        });


    }

    /**
     * Builds the list request parameters; the company id comes from preferences and defaults to 0
     * when none is stored.
     */
    private Map<String, Object> getBsMouldParam() {
        Map<String, Object> param = new HashMap<>();
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        return param;
    }

    /**
     * Has no effect on change; the submit handler reads the radio state itself.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
        }
    };


    /**
     * Row holder for one mould; a tap on the row or its checkbox flips the model's checked flag,
     * which submit and getParamSave later read.
     */
    class mouldViewHolder extends ListBaseViewHolder<MesBsMouldModel> {

        public mouldViewHolder(Context context, View itemView, List<MesBsMouldModel> list) {
            super(context, itemView, list);
        }

        @Override
        protected void onItemClick(View v, int position) {
            // Toggles the model and writes it back at the same position in the shared rows, then
            // redraws so the checkbox reflects the new state.
            MesBsMouldModel item = mListData.get(position);
            item.setChecked(!item.isChecked());
            mmouldListData.getRows().set(position, item);
            mouldListAdapter.notifyDataSetChanged();
        }

        private MaterialDialog materialDialog;
        private MaterialDialog numberDialog;

        @Override
        protected void onBindViewHolder(int position) {
            // The checkbox and text views are looked up again on each bind, so a recycled row
            // always shows the model at its current position.
            CheckBox ckIsSelected = (CheckBox) itemView.findViewById(R.id.mes_device_debug_mould_item_is_selected_ck);
            final MesBsMouldModel mMouldModel = mListData.get(position);
            TextView tvNumer = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_number);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_name);
            TextView tvModel = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_model);
            TextView tvStockName = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_stock_name);
            TextView tvStockAreaName = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_stock_area_name);
            TextView tvStockShelfName = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_stock_shelf_name);
            TextView tvManufacturer = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_manufacturer);
            TextView tvNote = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_note);
            TextView tvid = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_id);

            tvName.setText(mMouldModel.getName());
            tvNumer.setText(mMouldModel.getNumber());
            tvModel.setText(mMouldModel.getModel());
            tvManufacturer.setText(mMouldModel.getManufacturer());
            tvStockName.setText(mMouldModel.getStock_name());
            tvStockAreaName.setText(mMouldModel.getStock_area_name());
            tvStockShelfName.setText(mMouldModel.getStock_shelf_name());
            tvNote.setText(mMouldModel.getNote());
            // The checkbox is set from the model on every bind, so a row that scrolls back into
            // view shows its saved tick instead of a stale one.
            ckIsSelected.setChecked(mMouldModel.isChecked());
            mmouldListData.getRows().set(position, mMouldModel);
            // Copies the checkbox's new state into the model after a click, so the model stays the
            // one source of truth for the tick.
            ckIsSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMouldModel.setChecked(ckIsSelected.isChecked());
                    mouldListAdapter.notifyDataSetChanged();
                }
            });
            resetClickCallback();

        }
    }

    /**
     * Builds the save request: ticked ids become a comma-joined "moulds" string next to "type_id",
     * serialized into "savadata", plus the global company id. For example, type 0 with ids 3 and 7
     * ticked gives savadata {"type_id":0,"moulds":"3,7"}.
     */
    private Map<String, Object> getParamSave(List<MesBsMouldModel> lists, String process_code) {
        Map<String, Object> param = new HashMap<>();
        JSONObject jsonWork = new JSONObject();
        List<JSONObject> moulds = new ArrayList<JSONObject>();
        Map<String, Object> temPajForm = new HashMap<>();

        // The cast assumes the stored company id value is a Long, matching the 0L default.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        JSONObject extraJSON = new JSONObject();
        String moulds_id = "";
        for (int i = 0; i < lists.size(); i++) {
            JSONObject mouldItem = new JSONObject();
            if (lists.get(i).isChecked()) {
                mouldItem.put("mould_id", lists.get(i).getId());
                moulds.add(mouldItem);
                if (moulds_id.equals("")) {
                    moulds_id = String.valueOf(lists.get(i).getId());
                } else {
                    moulds_id = moulds_id +"," +String.valueOf(lists.get(i).getId());
                }

            }
        }
        temPajForm.put("type_id", type_id);
        temPajForm.put("moulds", moulds_id);

        jsonWork.putAll(temPajForm);

        param.put("savadata", jsonWork.toJSONString());
        param.put("company_id", GlobalVariableUtils.getCompanyId());

        return param;
    }

    /**
     * Posts the save with the file items from mLoadFileAndImageView; on a non-null response it
     * marks the result OK, opens the follow-up screen for the type and closes this one, while an
     * error only shows a network toast.
     */
    private void submitQualityItemDetail(Map<String, Object> params) {

        NetworkLayerApi.mesQualitySave(this, params, mLoadFileAndImageView.getFileItems(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    MesDeviceDebugTypeSelectActivity.this.setResult(Activity.RESULT_OK);
                    ToastUtils.showShort("提交成功！");
                    Intent intent = new Intent();
                    // Type 1 goes to MesJobbillonsidequSelectActivity and any other type to
                    // MesJobbillFirstquSelectActivity.
                    if(type_id == 1){
                        intent.setClass(getApplication(), MesJobbillonsidequSelectActivity.class);
                    }else{
                        intent.setClass(getApplication(), MesJobbillFirstquSelectActivity.class);
                    }
                    startActivity(intent);
                    MesDeviceDebugTypeSelectActivity.this.finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    private ProductSelectLayout.OnProductItemClickListener productItemClickListener;

    /**
     * Stores the listener given by the caller.
     */
    public void setOnProductItemClickListener(ProductSelectLayout.OnProductItemClickListener productItemClickListener) {
        this.productItemClickListener = productItemClickListener;
    }

    @Override
    protected int getActivityTag() {
        // Tag resource that identifies this screen to BaseActivity.
        return R.integer.MesDeviceDebugEndTypeSelectActivity;
    }

    @Override
    protected int getLayoutResId() {
        // Layout holding the type radio group and the mould list.
        return R.layout.mes_device_debug_type_select_layout;
    }
}
