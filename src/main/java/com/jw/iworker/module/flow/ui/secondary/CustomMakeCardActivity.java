/*
 * Loads a list of make-up times for one template from the network and shows each time as a
 * checkbox row. The confirm button stays hidden until the first checkbox click. On confirm, the
 * activity returns the chosen times to its caller as one comma-joined string and finishes. The row
 * holders, the item count and the result builder all share the same `responseList` of models, and
 * each model carries its own selected flag.
 */
package com.jw.iworker.module.flow.ui.secondary;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.flow.ui.model.MakeUpCardModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMakeCardActivity extends BaseListActivity<MakeUpCardModel> {

    /**
     * Read from the launching intent in initData and sent as "template_id" on every fetch; it is 0
     * when the extra is absent.
     */
    private long template_id;
    public static final String CUSTOM_FLOW_WORKFLOW_ID  = "custom_work_flow_id";
    /**
     * Stays null until the first non-empty response, then is cleared and refilled on each later
     * load. Reloading replaces every model, so earlier selections are lost.
     */
    private ArrayList<MakeUpCardModel> responseList;
    private LogTextView sureTv;

    @Override
    protected void initView() {
        super.initView();
        sureTv = (LogTextView)getViewById(R.id.right_text_tv);
        // Both gestures are off, so the list is loaded only through onRefresh. The page number is
        // ignored there, and each fetch returns the whole list.
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        template_id = intent.getLongExtra(CUSTOM_FLOW_WORKFLOW_ID,0L);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        setLeftDefault();
        // Hidden until the user toggles a row. Once shown it stays visible even if every row is
        // unchecked again, in which case the result is "".
        sureTv.setVisibility(View.GONE);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String selectedNames = getSelectedNames();
                intent.putExtra("extra.param.obj.key", selectedNames);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Joins the selected times in list order, each followed by a comma, then drops the last comma.
     * Example: if "a" and "b" are selected, the builder holds "a,b," and the result is "a,b".
     */
    private String getSelectedNames(){
        StringBuilder builder = new StringBuilder();
        if (CollectionUtils.isEmpty(responseList)) {
            return "";
        }
        for (MakeUpCardModel model :responseList) {
            if (model.isSelected()) {
                builder.append(model.getMakeUpTime());
                builder.append(",");

            }
        }

        // The length check also covers a single selected empty time: the builder holds just ",",
        // which has length 1, so the result is "".
        return builder.toString().length() > 1 ? builder.toString().substring(0,builder.toString().length()-1) : "";

    }


    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(this, R.layout.custom_make_up_card_item_layout, null);
        MakeUpCardHolder holder = new MakeUpCardHolder(view);
        return holder;
    }

    @Override
    protected String getMiddleTitleText() {
        return getIntent().getStringExtra("extra.param.back.name.key");
    }

    @Override
    public void onRefresh(int page) {
        // The page argument is unused; every refresh requests the full list again.
        getDataForService();
    }

    @Override
    protected int getListDataCount() {
        // Reports 0 before the first successful load, so no holder reads the still-null list.
        return null != responseList ? responseList.size() : 0 ;
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    class MakeUpCardHolder extends BaseViewHolder {

        private LinearLayout linearLayout;
        private CheckBox checkBox;

        public MakeUpCardHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout)itemView.findViewById(R.id.make_card_layout);
            checkBox = (CheckBox)itemView.findViewById(R.id.check_button);
        }

        @Override
        protected void onBindViewHolder(int position) {
            MakeUpCardModel makeUpCardModel = responseList.get(position);
            String makeUpTime = makeUpCardModel.getMakeUpTime();
            checkBox.setText("   " + makeUpTime);
            checkBox.setChecked(makeUpCardModel.isSelected());
            // The bound model is stored on the row so the click listener acts on whatever model
            // the holder currently shows, not one captured when the listener was created.
            itemView.setTag(makeUpCardModel);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sureTv.setVisibility(View.VISIBLE);
                    MakeUpCardModel model = (MakeUpCardModel)itemView.getTag();
                    model.setSelected(!model.isSelected());
                    // Rebinds every row so each checkbox reflects its model's new flag.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void onItemClick(View view, int position) {

        }
    }

    /**
     * Each string in the response becomes a new, unselected model in `responseList`. An empty
     * array only changes the list status and keeps the old rows. A null response only ends the
     * refresh.
     */
    private void getDataForService() {
        Map<String,Object> map = new HashMap<>();
        map.put("template_id",template_id);
        NetworkLayerApi.getMakeUpAttendance(map, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                if (null != response) {
                    if (CollectionUtils.isNotEmpty(response)) {
                        List<String> stringList = JSONArray.parseArray(response.toString(), String.class);
                        // The list is refilled in place rather than replaced, so the adapter keeps
                        // reading the same list object.
                        if (null == responseList) {
                            responseList = new ArrayList<>();
                        }else {
                            responseList.clear();
                        }
                        for (int i =0 ; i < stringList.size(); i++) {
                            MakeUpCardModel model = new MakeUpCardModel();
                            model.setMakeUpTime(stringList.get(i));
                            responseList.add(model);
                        }
                        notifyDataSetChanged();
                    }else {
                        mListStatusLayout.setStatus(1);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                // Failure sets a different list status code from the empty-response path.
                mListStatusLayout.setStatus(2);
            }
        });
    }



    @Override
    protected int getActivityTag() {
        return R.integer.CustomMakeCardActivity;
    }
}
