/*
 * Shows the devices of one job as a checkable list, lets the user set each device's report
 * quantity in a dialog, and hands the whole list back to the calling screen when the checked total
 * fits the job maximum. The launching intent supplies the job id, the job maximum and, optionally,
 * a device list chosen earlier. initData either rebuilds the rows from that list or fetches them
 * from the server by job and company id. mDeviceListData is the shared state: adapters, view
 * holders and the save button all read its rows. Check marks and quantities are written onto the
 * row model objects themselves, which is what the save button later sums.
 */
package com.jw.iworker.module.mes.ui.query;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.jw.iworker.module.mes.ui.query.module.MesDeviceListModel;
import com.jw.iworker.module.mes.ui.query.module.MesDeviceModel;
import com.jw.iworker.module.mes.ui.query.parse.DeviceListModelParse;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class MesSiteDeviceListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private PullRecycler mdevice_list;
    private BaseListAdapter deviceListAdapter;
    private int order_field;
    private EditText mEtSearch;
    private String keyWords;
    /**
     * Incremented once for each non-null device-list response in loadDeviceListData.
     */
    private int page;
    private int count = 20;
    private String cache_key;
    private Button mBtnSavadevice;
    /**
     * Holds the rows on screen; every adapter's count and every holder's list come from getRows()
     * here, so it has to exist (it is created in initData) before the list asks an adapter for its
     * count.
     */
    private MesDeviceListModel mDeviceListData;
    /**
     * Both stay 0 when the intent has no extras; a maximum of 0 makes any checked positive
     * quantity fail the save check.
     */
    public long job_id;
    public double job_report_max_qty;

    /**
     * Starts as an empty list, so a launch without extras ends in a server fetch; processIntent
     * may replace it with the passed list or with null, and the save button replaces it with the
     * current rows.
     */
    private List<MesDeviceModel> Devices = new ArrayList<MesDeviceModel>();

    private LinearLayoutManager layoutManager;

    @Override
    protected int getActivityTag() {
        return R.integer.MemberListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.mes_device_list_activity;
    }

    @Override
    protected void initView() {
        setText(getString(R.string.button_name_mes_devicelist));

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerviewDvice);

        mdevice_list = (PullRecycler) findViewById(R.id.device_list_rv);

        mBtnSavadevice = (Button) findViewById(R.id.device_list_sava_btn);

        mEtSearch = (EditText) findViewById(R.id.device_list_search_input_et);

        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        layoutManager = new LinearLayoutManager(this);

        mdevice_list.setLayoutManager(layoutManager);

        mdevice_list.addItemDecoration(new DividerItemDecoration(this, 1));

        // Item count follows the current rows, 0 when rows is null; each holder gets the rows list
        // as it is when the holder is created.
        deviceListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {

                View view = View.inflate(MesSiteDeviceListActivity.this, R.layout.mes_device_collect_item_view, null);

                List<MesDeviceModel> modelList = mDeviceListData.getRows();

                return new DeviceViewHolder(MesSiteDeviceListActivity.this, view, modelList);
            }

            @Override
            protected int getDataCount() {
                return null != mDeviceListData.getRows() ? mDeviceListData.getRows().size() : 0;
            }
        };

        mdevice_list.setAdapter(deviceListAdapter);

        // Runs after the views are bound; the fields it sets are what initData uses to choose
        // between the passed list and a server fetch.
        processIntent();

    }

    private void processIntent() {

        Intent intent = getIntent();

        if (intent.getExtras() != null) {
            job_id = intent.getLongExtra("bill_id", 0);
            job_report_max_qty = intent.getDoubleExtra("bill_max_qty", 0);
            // Unchecked cast; yields null when the extras exist but carry no device list under
            // this key.
            Devices = (List<MesDeviceModel>) intent.getSerializableExtra("choosedevices");
        }

    }

    @Override
    protected void initEvent() {

        mBtnSavadevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All rows are taken, checked or not, so the list sent back below is the full list
                // with each row's check state and quantity.
                Devices = mDeviceListData.getRows();

                Intent intent = new Intent(MesSiteDeviceListActivity.this, MesSiteManageReport.class);
                // Sum the report quantities of the checked devices
                double deviceNowQyt = 0;
                for (int i = 0; i < Devices.size(); i++) {
                    if (Devices.get(i).isChecked()) {
                        deviceNowQyt += Devices.get(i).getNow_report_qty();
                    }
                }

                // Only a total strictly above the maximum is refused: with a maximum of 100,
                // checked quantities 60 and 50 give 110 and show the toast while the screen stays
                // open, but 60 and 40 give exactly 100 and the list is returned.
                if (deviceNowQyt > job_report_max_qty) {
                    ToastUtils.showShort("采集数量不能大于"+job_report_max_qty);
                } else {

                    Bundle bundle = new Bundle();
                    // The caller reads the list under this key from the RESULT_OK intent.
                    bundle.putSerializable("choosedevice_s", (Serializable) Devices);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });


    }

    @Override
    protected void initData() {
        // Created before the adapter below, which reads its rows for the item count.
        mDeviceListData = new MesDeviceListModel();

        // Replaces the adapter installed in initView with one of the same behaviour, now backed by
        // the freshly created model.
        deviceListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {

                View view = View.inflate(MesSiteDeviceListActivity.this, R.layout.mes_device_collect_item_view, null);

                List<MesDeviceModel> modelList = mDeviceListData.getRows();

                return new DeviceViewHolder(MesSiteDeviceListActivity.this, view, modelList);
            }

            @Override
            protected int getDataCount() {
                return null != mDeviceListData.getRows() ? mDeviceListData.getRows().size() : 0;
            }
        };

        mdevice_list.setAdapter(deviceListAdapter);

        // A null list fetches from the server. A non-null empty list, which is what remains when
        // the intent has no extras, also fetches from the server.
        if (Devices!=null){

            if (Devices.size()>0){

                // Rebuilds the rows from the passed list without a network call, so check marks
                // and quantities set on an earlier visit reappear.
                DeviceListModelParse.ParseList(mDeviceListData, Devices);
                deviceListAdapter.notifyDataSetChanged();

            } else {
                loadDeviceListData();
            }

        }else {
            loadDeviceListData();

        }

    }

    /**
     * Sets up the list with one more adapter of the same kind, fetches at once, and makes each
     * pull-to-refresh refetch; onRefresh ignores its page argument.
     */
    private void initRecyclerView() {


        deviceListAdapter = new BaseListAdapter() {
            @Override
            protected BaseViewHolder onCreateItemView(ViewGroup parent) {

                View view = View.inflate(MesSiteDeviceListActivity.this, R.layout.mes_device_collect_item_view, null);

                List<MesDeviceModel> modelList = mDeviceListData.getRows();

                return new DeviceViewHolder(MesSiteDeviceListActivity.this, view, modelList);
            }

            @Override
            protected int getDataCount() {
                return null != mDeviceListData.getRows() ? mDeviceListData.getRows().size() : 0;
            }
        };

        mdevice_list.setAdapter(deviceListAdapter);

        loadDeviceListData();

        mdevice_list.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {
            @Override
            public void onRefresh(int page) {
                loadDeviceListData();
            }
        });


    }

    private void loadDeviceListData() {
        // Request parameters carry only the job and company ids, so each call asks for the same
        // list.
        NetworkLayerApi.getDeviceListData(getDeviceListRequestParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // Parses into the shared model and redraws; a null response leaves the current
                    // rows as they are.
                    DeviceListModelParse.parse(mDeviceListData, jsonObject);
                    deviceListAdapter.notifyDataSetChanged();
                    page++;
                }
                // Called on success, on a null body and on error alike, so the pull-to-refresh
                // indicator always stops.
                mdevice_list.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mdevice_list.onRefreshCompleted();
            }
        });
    }

    private HashMap<String, Object> getDeviceListRequestParam() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("job_id", job_id);
        // Company id comes from stored preferences, 0 when none is stored.
        map.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        return map;
    }

    class DeviceViewHolder extends ListBaseViewHolder<MesDeviceModel> {

        private MaterialDialog numberDialog;
        private MaterialDialog materialDialog;

        public DeviceViewHolder(Context mContext, View itemView, List<MesDeviceModel> mListData) {
            super(mContext, itemView, mListData);
        }

        @Override
        protected void onBindViewHolder(int position) {

            // Final so the checkbox listener can write onto this same model object that the save
            // button later reads.
            final MesDeviceModel member = mListData.get(position);


            CheckBox ckIsSelected = (CheckBox) itemView.findViewById(R.id.item_device_list_is_selected_ck);
            TextView tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            TextView tvDeviceNumber = (TextView) itemView.findViewById(R.id.tv_device_number);
            TextView tvStartTime = (TextView) itemView.findViewById(R.id.tv_device_start_time);
            TextView tvEndTime = (TextView) itemView.findViewById(R.id.tv_device_end_time);
            TextView tvNowQty = (TextView) itemView.findViewById(R.id.tv_device_nowqty);
            TextView tvSubQty = (TextView) itemView.findViewById(R.id.tv_device_subqty);

            tvDeviceName.setText(member.getDevice_name());
            tvDeviceNumber.setText(member.getDevice_number());
            tvSubQty.setText(String.valueOf(member.getMax_report_qty()));
            // The times are multiplied by 1000L, turning seconds into milliseconds in long
            // arithmetic; 90 seconds becomes 90000 ms.
            tvStartTime.setText(DateUtils.format(member.getAct_start_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            tvEndTime.setText(DateUtils.format(member.getAct_end_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            tvNowQty.setText(String.valueOf(member.getNow_report_qty()));
            ckIsSelected.setChecked(member.isChecked());
            // Writes the new check state onto the model at once, so rebinding a recycled view and
            // the save button's sum both see it.
            ckIsSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    member.setChecked(ckIsSelected.isChecked());
                }
            });

            resetClickCallback();

        }

    @Override
    protected void onItemClick(View v, int Position) {

        // This row's model is edited in place when the dialog is confirmed.
        final MesDeviceModel mDeviceModel = mListData.get(Position);

        AlertDialog.Builder inputNumber = new AlertDialog.Builder(mContext);
        inputNumber.setTitle("请输入该单据的汇报数量");
        View loginView = LayoutInflater.from(mContext).inflate(R.layout.mes_device_dialog_layout, null);

        inputNumber.setView(loginView);
        final TextView device_now_report = (TextView) loginView.findViewById(R.id.mes_device_now_report);
        device_now_report.setFocusable(true);
        inputNumber.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String reportNumber = device_now_report.getText().toString();
                // Empty input gets the same "enter a number" toast as non-numeric input.
                if(reportNumber!=null&&!reportNumber.isEmpty()){
                    // The pattern accepts only digits, so "2.5" and "-3" are rejected, and no
                    // negative quantity can be stored.
                    if (Pattern.compile("[0-9]*").matcher(reportNumber).matches()) {
                        // Parsed as a float and widened to double; a very long digit string
                        // becomes Infinity and is then refused by the maximum check.
                        double nowQty = Float.parseFloat(reportNumber);
                        // With a maximum of 10, typing "12" shows the limit toast and keeps the
                        // old value, while "8" stores 8.0.
                        if (nowQty > mDeviceModel.getMax_report_qty()){
                            ToastUtils.showShort("数量不能大于"+mDeviceModel.getMax_report_qty());
                        }else {

                            mDeviceModel.setNow_report_qty(nowQty);
                            // Puts the edited model back at the same position in the current rows
                            // list, then the redraw shows the new quantity.
                            mDeviceListData.getRows().set(Position,mDeviceModel);
                            deviceListAdapter.notifyDataSetChanged();

                        }


                    } else {
                        Toast.makeText(mContext, "请输入数字！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContext, "请输入数字！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Cancelling only shows a toast; the dialog closes and the row is left unchanged.
        inputNumber.setNegativeButton("算了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Toast.makeText(mContext, "告辞！", Toast.LENGTH_SHORT).show();
            }
        });
        inputNumber.show();

    }
}
}
