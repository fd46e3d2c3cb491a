/*
 * Shows a checkable list of moulds for the current company and returns the chosen ones to the
 * calling screen as the activity result. On start, initData reads the extras: if a mould list
 * comes back in under "choosedevicedebugmould", that list is shown with its check marks, and
 * otherwise the list is fetched from the server. Two lists back the screen: moulds, which the item
 * views read and toggle, and the rows of mMouldListData, which give the adapter its item count, so
 * both must hold the same items in the same order. Submitting joins the ids of the checked moulds
 * and sends them back together with the whole list.
 */
package com.jw.iworker.module.mes.ui.query;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.ListBaseViewHolder;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldListModel;
import com.jw.iworker.module.mes.ui.query.module.MesBsMouldModel;
import com.jw.iworker.module.mes.ui.query.parse.MesBsMouldListModelParse;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MesDeviceDebugMouldListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private PullRecycler mMould_list;
    private BaseListAdapter mouldListAdapter;
    private MesBsMouldListModel mMouldListData;

    private int page;
    private LinearLayoutManager layoutManager;
    private EditText mEtSearch;
    private String keyWords;
    private int count = 20;
    private int order_field;
    private String cache_key;
    /**
     * Filled from the "bill_id" and "bill_max_qty" extras in processIntent; both stay 0 when the
     * intent has no extras or lacks those keys.
     */
    public long job_id;
    public double job_report_max_qty;
    /**
     * Every loaded mould, checked or not. Row binding and toggling index into this list by adapter
     * position, and submit returns it whole so a later launch can restore the same check marks.
     */
    private List<MesBsMouldModel> moulds= new ArrayList<>();
    public static final int REQUEST_DEBUG_MOULD_CODE = 0x125;



    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_debug_type_select_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MesDeviceDebugMouldListActivity;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.button_name_mes_mouldlist));
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerviewDvice);
        mMould_list = (PullRecycler) findViewById(R.id.mes_device_debug_mould_list_rv);
        mEtSearch = (EditText) findViewById(R.id.mes_device_debug_type_search_input_et);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        layoutManager = new LinearLayoutManager(this);
        mMould_list.setLayoutManager(layoutManager);
        mMould_list.addItemDecoration(new DividerItemDecoration(this,
                1));

        // Each row gets a MouldViewHolder built over the current rows of mMouldListData; the item
        // count falls back to 0 while those rows are null.
        mouldListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                // item xml资源layout布局
                View itemView = View.inflate(MesDeviceDebugMouldListActivity.this, R.layout.mes_device_debug_mould_item_view, null);
                List<MesBsMouldModel> mouldModels = mMouldListData.getRows();
                MouldViewHolder deviceViewHolder = new MouldViewHolder(MesDeviceDebugMouldListActivity.this, itemView,mouldModels);
                return deviceViewHolder;
            }

            @Override
            protected int getDataCount() {
                //数据总数
                return mMouldListData.getRows() != null ? mMouldListData.getRows().size() : 0;
            }
        };
        mMould_list.setAdapter(mouldListAdapter);

    }

    /**
     * Reads the caller's extras; it must run before the branch in initData, which decides between
     * local and server data by whether moulds is empty.
     */
    private void processIntent() {
        Intent intent =getIntent();
        if (intent.getExtras() != null) {
            job_id = intent.getLongExtra("bill_id", 0l);
            // The long literal 0l is widened to 0.0 as the default for this double extra.
            job_report_max_qty = intent.getDoubleExtra("bill_max_qty", 0l);
            // This is the same key submit writes the full list under, so a caller that passes the
            // earlier result back gets its previous selection shown again without a server
            // request.
            List<MesBsMouldModel> passedMoulds = (List<MesBsMouldModel>) intent.getSerializableExtra("choosedevicedebugmould");
            if (passedMoulds != null) {
                moulds = passedMoulds;
            }
        }
    }

    private void getMouldDataForService(){
        NetworkLayerApi.getMesBsMould_list_Data(getBsMouldParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    JSONArray jsonArray = response.getJSONArray("data_list");
                    if (jsonArray != null && jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject dt = jsonArray.getJSONObject(i);
                            if (dt != null) {
                                String str = dt.toJSONString();
                                MesBsMouldModel data = JSON.parseObject(str, MesBsMouldModel.class);
                                if (data != null) {
                                   moulds.add(data);
                                }
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    @Override
    protected void initEvent() {
        // A submit button in the title bar finishes the screen with the selection; the left button
        // uses the base activity's default behaviour.
        setText("选择模具");
        setLeftDefault();
        setRightText(R.string.button_submit,  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name is the class's simple name, a dash and the localized submit
                // label.
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + getString(R.string.event_submit));
                JSONObject jsonObject = new JSONObject();
                // The intent only carries the result data through setResult and is never started
                // here.
                Intent intent = new Intent(MesDeviceDebugMouldListActivity.this, MesDeviceDebugEndDetailActivity.class);
                Bundle bundle = new Bundle();
                String debugmouldids = "";
                // Ids of checked moulds are joined with commas in list order, for example checked
                // moulds with ids 7 and 12 give "7,12"; unchecked ones are skipped.
                for(int i=0; i<moulds.size();i++){
                    if(moulds.get(i).isChecked()==true){
                        if (debugmouldids.equals("")) {
                            debugmouldids = String.valueOf(moulds.get(i).getId());
                        } else {
                            debugmouldids = debugmouldids + "," + String.valueOf(moulds.get(i).getId());
                        }
                    }
                }
                // With nothing checked the screen stays open so the user can pick again;
                // RESULT_CANCELED stays the recorded result unless a later submit replaces it.
                if ("".equals(debugmouldids)) {
                    setResult(RESULT_CANCELED, intent);
                    ToastUtils.showShort("没有选择模具，提交失败！");
                    return;
                }
                // On the way out "bill_id" carries the comma-joined id string, while on the way in
                // the same key was read as a long job id.
                bundle.putString("bill_id", debugmouldids);
                // The cast relies on the list being an ArrayList or another Serializable list,
                // which holds for both the initial field value and a list read back from the
                // intent.
                bundle.putSerializable("choosedevicedebugmould", (Serializable) moulds);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }



    @Override
    protected void initData() {
        // The intent is read first so moulds already holds any passed-back list when the check
        // below runs.
        processIntent();
        mMouldListData = new MesBsMouldListModel();
        // Replaces the adapter created in initView; mMouldListData is created just above so this
        // adapter's count and rows have an object to read from.
        mouldListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                // item xml资源layout布局
                View itemView = View.inflate(MesDeviceDebugMouldListActivity.this, R.layout.mes_device_debug_mould_item_view, null);
                List<MesBsMouldModel> mouldDatas = mMouldListData.getRows();
                MouldViewHolder mouldViewHolder = new MouldViewHolder(MesDeviceDebugMouldListActivity.this, itemView,mouldDatas);
                return mouldViewHolder;
            }

            @Override
            protected int getDataCount() {
                //数据总数
                return mMouldListData.getRows() != null ? mMouldListData.getRows().size() : 0;
            }
        };
        mMould_list.setAdapter(mouldListAdapter);
        // A passed-back list is copied into mMouldListData locally and redrawn; only an empty list
        // triggers a server request.
        if (moulds.size() >0){
            MesBsMouldListModelParse.ParseList(mMouldListData, moulds);
            mouldListAdapter.notifyDataSetChanged();
        }else {
            loadMouldListData();
        }
    }

    private void initRecyclerView() {
        mouldListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                // item xml资源layout布局
                View itemView = View.inflate(MesDeviceDebugMouldListActivity.this, R.layout.mes_device_debug_mould_item_view, null);
                List<MesBsMouldModel> mouldModels = mMouldListData.getRows();
                MouldViewHolder mouldViewHolder = new MouldViewHolder(MesDeviceDebugMouldListActivity.this, itemView, mouldModels);
                return mouldViewHolder;
            }

            @Override
            protected int getDataCount() {
                //数据总数
                return mMouldListData.getRows() != null ? mMouldListData.getRows().size() : 0;
            }
        };

        mMould_list.setAdapter(mouldListAdapter);
        loadMouldListData();
        mMould_list.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {

            @Override
            public void onRefresh(int status) {
                loadMouldListData();
            }
        });

    }

    /**
     * Requests the company's moulds and feeds each response into both backing lists before
     * redrawing.
     */
    private void loadMouldListData() {
        NetworkLayerApi.getMesBsMould_list_Data(getBsMouldParam(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject mouldList) {
                        if (mouldList != null) {
                            JSONArray jsonArray = mouldList.getJSONArray("data_list");
                            if (jsonArray != null && jsonArray.size() > 0) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject dt = jsonArray.getJSONObject(i);
                                    if (dt != null) {
                                        // Each entry is turned back into a JSON string and parsed
                                        // into a MesBsMouldModel; null entries and entries that
                                        // fail to map are skipped, and the results are appended to
                                        // moulds.
                                        String str = dt.toJSONString();
                                        MesBsMouldModel data = JSON.parseObject(str, MesBsMouldModel.class);
                                        if (data != null) {
                                            moulds.add(data);
                                        }
                                    }
                                }
                            }
                            // The same response also fills mMouldListData, so the count side and
                            // the bind side come from one payload and stay aligned by position.
                            MesBsMouldListModelParse.parse(mMouldListData, mouldList);
                            mouldListAdapter.notifyDataSetChanged();
                            page++;
                        }
                        // The refresh indicator is completed on success, on a null response and on
                        // error alike, so a pull never stays spinning.
                        mMould_list.onRefreshCompleted();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mMould_list.onRefreshCompleted();
                    }
                }
                );
    }

    /**
     * The only request parameter is the stored company id, defaulting to 0 when no preference has
     * been saved.
     */
    private Map<String, Object> getBsMouldParam() {
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        return map;
    }

    /**
     * Binds one mould row from moulds by position and toggles its check state, either through a
     * row tap or through the checkbox itself.
     */
    class MouldViewHolder extends ListBaseViewHolder<MesBsMouldModel> {
        private MaterialDialog materialDialog;
        private MaterialDialog numberDialog;

        public MouldViewHolder(Context context, View itemView, List<MesBsMouldModel> mDatas) {
            super(context, itemView, mDatas);
        }


        @Override
        protected void onItemClick(View v, int mPosition) {
            // 点击条目切换选中状态
            MesBsMouldModel moulddata = moulds.get(mPosition);
            // A row tap flips the flag on the moulds entry, writes that same object into the
            // matching row of mMouldListData and redraws every row so the checkbox reflects it.
            moulddata.setChecked(!moulddata.isChecked());
            mMouldListData.getRows().set(mPosition, moulddata);
            mouldListAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onBindViewHolder(int mPosition) {
            /** 获取组件 */
            CheckBox ckIsSelected = (CheckBox) itemView.findViewById(R.id.mes_device_debug_mould_item_is_selected_ck);

            // Declared final so the checkbox listener below can update this exact model.
            final MesBsMouldModel mMouldModel = moulds.get(mPosition);
            TextView number = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_number);
            TextView name = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_name);
            TextView model = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_model);
            TextView stockName = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_stock_name);
            TextView stockAreaName = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_stock_area_name);
            TextView stockShelfName = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_stock_shelf_name);
            TextView manufacturer = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_manufacturer);
            TextView note = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_note);
            TextView id = (TextView) itemView.findViewById(R.id.tv_mes_device_debug_mould_item_id);

            name.setText(mMouldModel.getName());
            number.setText(mMouldModel.getNumber());
            model.setText(mMouldModel.getModel());
            manufacturer.setText(mMouldModel.getManufacturer());
            stockName.setText(mMouldModel.getStock_name());
            stockAreaName.setText(mMouldModel.getStock_area_name());
            stockShelfName.setText(mMouldModel.getStock_shelf_name());
            note.setText(mMouldModel.getNote());
            // Views are reused across positions, so the checkbox state is set from the model on
            // every bind instead of keeping the last row's state.
            ckIsSelected.setChecked(mMouldModel.isChecked());

            // A checkbox tap copies its new state straight onto the model with no redraw, since
            // the checkbox already shows it; submit later reads this flag.
            ckIsSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked = ckIsSelected.isChecked();
                    mMouldModel.setChecked(checked);
                }
            });


            resetClickCallback();
        }
    }

}
