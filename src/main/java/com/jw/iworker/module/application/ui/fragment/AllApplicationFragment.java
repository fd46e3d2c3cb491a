/*
 * Shows the app market as two linked lists, with categories on the left and the apps of the
 * selected category on the right. initView builds the linked view hidden, attaches both adapters
 * and sets a default tip. refreshData fetches the market info for the stored company id, parses it
 * into marketModel and fills the left list with the first category selected and its apps on the
 * right. marketModel and isLoading together let setUserVisibleHint start a fetch only when nothing
 * has loaded and no request is in flight. Left clicks swap the right list or show a picture tip,
 * and right clicks open the detail screen.
 */
package com.jw.iworker.module.application.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.application.adapter.AppMarketAdapter;
import com.jw.iworker.module.application.adapter.LeftMenuAdapter;
import com.jw.iworker.module.application.model.AppCategoryModel;
import com.jw.iworker.module.application.model.AppMarketModel;
import com.jw.iworker.module.application.parse.AppMarketModelParse;
import com.jw.iworker.module.application.ui.activity.AppMoudleDetailActivity;
import com.jw.iworker.module.application.ui.view.DoubleRecyclerLinkageView;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.LoadProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllApplicationFragment extends BaseAllFragment {

    /**
     * Model types that get a dedicated picture tip, instead of an empty right list, when their
     * category has no apps.
     */
    private static final String FINANCE = "finance";
    private static final String MAKE = "make";

    private FrameLayout mFlContainer;

    private LeftMenuAdapter leftMenuAdapter;
    private AppMarketAdapter appMarketAdapter;

    private LoadProgressView mProgressView;

    private DoubleRecyclerLinkageView<AppCategoryModel, AppCategoryModel.AppMarketDetailModel> recyclerLinkageView;
    private List<AppCategoryModel> appCategorys = new ArrayList<>();
    /**
     * Stays null until a response parses, so a fragment that becomes visible after a failed or
     * missing load fetches again; the detail screen gets admin flag 0 while it is null.
     */
    private AppMarketModel marketModel;

    /**
     * Set when a request starts and cleared in both the success and error callbacks.
     */
    private boolean isLoading;

    @Override
    protected void initView(View view) {
        mFlContainer = (FrameLayout) view.findViewById(R.id.frg_my_apps_container_fl);
        mProgressView = (LoadProgressView) view.findViewById(R.id.loading_progress);

        recyclerLinkageView = new DoubleRecyclerLinkageView<>(getActivity());
        // Kept hidden until the first response callback; the error callback never shows it.
        recyclerLinkageView.setVisibility(View.GONE);
        mFlContainer.addView(recyclerLinkageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        leftMenuAdapter = new LeftMenuAdapter(getActivity());
        appMarketAdapter = new AppMarketAdapter(getActivity());

        recyclerLinkageView.setLeftAdapter(leftMenuAdapter);
        recyclerLinkageView.setRightAdapter(appMarketAdapter);
        recyclerLinkageView.init();

        // Default tip, replaced by showSpecicModelTip with a category picture.
        View tipView = View.inflate(getActivity(), R.layout.tip_comming_soon, null);
        recyclerLinkageView.setTipView(tipView);
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isLoading && isVisibleToUser && marketModel == null) {
            refreshData();
        }
    }

    private void refreshData() {
        // The list is cleared up front, but on success the field is replaced by the parsed list
        // rather than refilled.
        appCategorys.clear();
        mProgressView.show();
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        // Company id from preferences, 0 when none is stored.
        map.put("company_id", (Long)PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
        NetworkLayerApi.getApplicationMarketInfos(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    marketModel = AppMarketModelParse.parse(response);
                    appCategorys = marketModel.getData();
                    // Index 0 marks the first category as selected, and its apps fill the right
                    // pane; with no categories the right list is left as it was.
                    recyclerLinkageView.setLeftList(appCategorys, 0);
                    if(CollectionUtils.isNotEmpty(appCategorys)) {
                        recyclerLinkageView.setRightList(appCategorys.get(0).getModels());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getString(R.string.toast_parse_data_failed));
                }
                // Runs after both a good and a failed parse, so the view is shown and loading ends
                // either way.
                mProgressView.hide();
                recyclerLinkageView.setVisibility(View.VISIBLE);
                isLoading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressView.hide();
                isLoading = false;
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        leftMenuAdapter.setOnLeftItemClickListener(new DoubleRecyclerLinkageView.OnLeftItemClickListener<AppCategoryModel>() {
            @Override
            public void onLeftItemClick(AppCategoryModel model, int firstPosition) {
                // Apps are looked up by click position in appCategorys, which is the same list
                // handed to the left pane, so positions line up.
                List<AppCategoryModel.AppMarketDetailModel> models = appCategorys.get(firstPosition).getModels();
                String modelType = model.getModelType();
                // For example, a finance category with no apps shows the finance picture, while an
                // empty category of another type just sets an empty right list.
                if(CollectionUtils.isEmpty(models) && (FINANCE.equals(modelType) || MAKE.equals(modelType))) {
                    showSpecicModelTip(modelType);
                } else {
                    recyclerLinkageView.setRightList(models);
                }
            }
        });
        appMarketAdapter.setOnRightItemClickListener(new DoubleRecyclerLinkageView.OnRightItemClickListener<AppCategoryModel.AppMarketDetailModel>() {
            @Override
            public void onRightItemClick(AppCategoryModel.AppMarketDetailModel model, int secondPosition) {
                Intent intent = new Intent(getActivity(), AppMoudleDetailActivity.class);
                intent.putExtra("app_moudle_detail_obj", model);
                // Sends 0 when market data never loaded.
                intent.putExtra("app_moudle_detail_is_admin", marketModel == null? 0 : marketModel.getIs_company_admin());
                startActivity(intent);
            }
        });
    }

    private void showSpecicModelTip(String modelType) {
        // Stays 0 for other types; the click handler only calls this for finance or make.
        int picResId = 0;
        switch (modelType) {
            case FINANCE:
                picResId = R.mipmap.allapp_finance_tip;
                break;
            case MAKE:
                picResId = R.mipmap.allapp_make_tip;
                break;
            default:
                break;
        }
        View tipView = View.inflate(getActivity(), R.layout.tip_comming_soon, null);
        ((ImageView)tipView.findViewById(R.id.tip_comming_soon_pic)).setImageResource(picResId);
        ((TextView)tipView.findViewById(R.id.tip_comming_soon_text)).setVisibility(View.GONE);
        recyclerLinkageView.setTipView(tipView);
        recyclerLinkageView.showTip(true);
    }

    @Override
    protected int getResourceId() {
        return R.layout.frg_my_application_page;
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.MyApplicationFragment;
    }
}
