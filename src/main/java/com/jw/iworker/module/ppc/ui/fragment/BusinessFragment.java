/*
 * Shows a list of business records and either opens a record's detail screen or hands a picked
 * record back to the calling activity. The list always shows what is in the local database:
 * onResume reads stored rows and then starts a server fetch, and each server response is written
 * to the database before the list is re-read from it. Pull-to-refresh and load-more reach
 * loadDataFromNet through MyRefreshInvoke. initData uses the adapter and refresh layout created in
 * initView, so it must run after it.
 */
package com.jw.iworker.module.ppc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.BusinessHelper;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.ppc.adapter.MyBusinessAdapter;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessFragment extends BaseFragment {

    /**
     * Extra key for the amount string in the result intent, so callers reading the result must use
     * the same key.
     */
    public static String BUSINESS_AMOUNT = "business_amount";

    /**
     * Sets no arguments, but initData calls containsKey on getArguments() without a null check, so
     * the caller must attach an arguments bundle before the fragment starts.
     */
    public static BusinessFragment getInstance() {
        BusinessFragment e = new BusinessFragment();
        return e;
    }

    /**
     * 0 means all businesses; any other value filters the local query on the "type" field and is
     * sent to the server as is_follow.
     */
    private int type = 0;
    private int currentPosition;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private MyBusinessAdapter myBusinessAdapter;
    private ListStatusLayout mListStatusLayout;
    /**
     * When true, tapping a row returns the chosen business to the caller instead of opening its
     * detail screen.
     */
    private boolean needToReplay;
    /**
     * Only read when needToReplay is true; the picked record's details are then fetched from the
     * server before the result is returned.
     */
    private boolean needDetail;

    @Override
    protected void initView() {
        myBusinessAdapter = new MyBusinessAdapter(getContext());
        // Three outcomes: fetch details and return them, return the row's own id, name and amount
        // at once, or open BussinessDetailActivity with the record's apptype and id.
        myBusinessAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                MyBusiness business = (MyBusiness) myBusinessAdapter.getDataAtPosition(position);
                if (needToReplay) {
                    if (needDetail) {
                        needBusinessDetail(getActivity(), business.getId());
                    } else {
                        Intent intent = new Intent();
                        Parameter shi = new Parameter();
                        shi.setId(business.getId());
                        shi.setName(business.getBusiness_name());
                        String money = business.getAmount();
                        intent.putExtra("extra.param.obj.key", shi);
                        intent.putExtra(BUSINESS_AMOUNT, money);
                        // Closing the host activity with RESULT_OK delivers the Parameter under
                        // "extra.param.obj.key" and the amount under BUSINESS_AMOUNT.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), BussinessDetailActivity.class);
                    intent.putExtra("apptype_key", business.getApptype());
                    intent.putExtra("id", business.getId());
                    getActivity().startActivity(intent);
                }
            }
        });
        mySwipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mySwipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        mySwipeRefreshLayout.removeItemDecoration();
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        mListStatusLayout.setStatus(4);
    }

    /**
     * Static so it can be called with any activity. It shows a progress dialog, requests the
     * record by post_id, and builds the same result as the direct picker path before finishing the
     * activity. On a null response the dialog is dismissed but the activity stays open; on error a
     * network toast is shown.
     */
    public static void needBusinessDetail(Activity activity, final long business_id) {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, activity.getString(R.string.is_requesting));
        materialDialog.show();
        Map<String, Object> httpParams = new HashMap<>();
        httpParams.put("post_id", business_id);
        NetworkLayerApi.requestStatusDetails(httpParams, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.dismissDialog(materialDialog);
                        if (response != null) {
                            MyBusiness business = BusinessHelper.businessWithDictionary(response);
                            Intent intent = new Intent();
                            Parameter shi = new Parameter();
                            shi.setId(business.getId());
                            shi.setName(business.getBusiness_name());
                            String money = business.getAmount();
                            intent.putExtra("extra.param.obj.key", shi);
                            intent.putExtra(BUSINESS_AMOUNT, money);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.dismissDialog(materialDialog);
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    @Override
    protected void initEvent() {
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View view) {
                // Reload asks for the newest page, the same request as pull-to-refresh.
                mListStatusLayout.setStatus(4);
                loadDataFromNet(false);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Each argument is read only when present, so a missing key keeps the defaults: type 0 and
        // both flags false.
        if (bundle.containsKey("type")) {
            type = bundle.getInt("type");
        }
        if ((bundle.containsKey("need_to_replay"))) {
            needToReplay = bundle.getBoolean("need_to_replay", false);
        }
        if ((bundle.containsKey("need_to_detail"))) {
            needDetail = bundle.getBoolean("need_to_detail", false);
        }
        mySwipeRefreshLayout.setAdapter(myBusinessAdapter);
        // MyRefreshInvoke holds the fragment weakly, so the refresh layout does not keep it alive.
        mySwipeRefreshLayout.setRefreshAction(new MyRefreshInvoke(this), false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty list one page of 10 rows is read; otherwise the count of all stored
        // MyBusiness rows is used, so coming back to the screen keeps every page loaded so far. A
        // server refresh always follows.
        loadDataFromLocal(myBusinessAdapter.getItemCount() == 0 ? 10 : (int) DbHandler.RealmDataCount(MyBusiness.class), true);
    }

    /**
     * Reads the newest count rows by lastreply, trimmed to count if the query returns more. Only
     * onResume passes is_network true; the network callback passes false so a fetch does not start
     * another fetch.
     */
    private void loadDataFromLocal(int count, boolean is_network) {
        List<MyBusiness> businesses;
        if (type == 0)
            businesses = DbHandler.findTopElements(MyBusiness.class, "lastreply", count);
        else
            businesses = DbHandler.findTopElementsByEqualFields(MyBusiness.class, "lastreply", "type", String.valueOf(type), count);
        if (businesses.size() > count) {
            businesses = businesses.subList(0, count);
        }
        myBusinessAdapter.refreshWithLocalData(businesses);
        if (is_network) {
            loadDataFromNet(false);
        }
    }

    /**
     * refreshNew fetches the newest page and refreshMore the next older one; both do nothing once
     * the fragment has been collected.
     */
    private static class MyRefreshInvoke implements MySwipeRefreshLayout.RefreshInterface {
        private WeakReference<BusinessFragment> mProjectFragmentWeakReference = null;

        public MyRefreshInvoke(BusinessFragment fragment) {
            mProjectFragmentWeakReference = new WeakReference<BusinessFragment>(fragment);
        }

        @Override
        public void refreshNew() {
            if (mProjectFragmentWeakReference != null) {
                BusinessFragment fragment = mProjectFragmentWeakReference.get();
                if (fragment != null)
                    fragment.loadDataFromNet(false);
            }
        }

        @Override
        public void refreshMore() {
            if (mProjectFragmentWeakReference != null) {
                BusinessFragment fragment = mProjectFragmentWeakReference.get();
                if (fragment != null)
                    fragment.loadDataFromNet(true);
            }
        }
    }

    private void loadDataFromNet(final boolean load_more) {
        Map<String, Object> httpParams = prepareParams(load_more);
        NetworkLayerApi.requestBusiness(httpParams,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                        for (int i = 0; i < response.size(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            MyBusiness business = BusinessHelper.businessWithDictionary(jsonObject);
                            // Attended records are tagged with the current type so the filtered
                            // local query for this tab can find them.
                            if (business.is_attend()) {
                                business.setType(String.valueOf(type));
                            }
                            DbHandler.add(business);
                        }
                        // The read grows by the number of records received, e.g. 10 shown plus 10
                        // received reads the top 20 rows.
                        loadDataFromLocal(myBusinessAdapter.getItemCount() + response.size(), false);
                        mListStatusLayout.checkListDataSetStatus(myBusinessAdapter.getData(), 1);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                        ToastUtils.showNetErrorToast();
                        mListStatusLayout.checkListDataIsException(error, myBusinessAdapter.getData());
                    }
                });
    }

    /**
     * Asks for pages of 10. For load-more with rows on screen, max_time is the last row's
     * created_at in milliseconds divided by 1000, e.g. 250000 ms gives 250.0 before
     * DateUtils.mDoubletoLong converts it.
     */
    private Map<String, Object> prepareParams(boolean load_more) {
        Map<String, Object> httpParams = new HashMap<>();
        if (type != 0) {
            httpParams.put("is_follow", type);
        }
        httpParams.put("count", 10);
        long max_time = 0;
        if (myBusinessAdapter.getItemCount() > 0 && load_more) {
            MyBusiness last_business = (MyBusiness) myBusinessAdapter.getDataAtPosition(myBusinessAdapter.getItemCount() - 1);
            max_time = DateUtils.mDoubletoLong(last_business.getCreated_at() / 1000.0);
        }
        if (load_more) {
            httpParams.put("max_time", max_time);
        } else {
            // max_time is only set for load-more, so a refresh always sends since_time 0.
            httpParams.put("since_time", max_time);
        }
        return httpParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.BusinessFragment;
    }

    @Override
    protected int getResourceId() {
        // This layout must contain the swipeRefreshLayout and list_status_layout ids looked up in
        // initView.
        return R.layout.my_swipe_refresh_layout;
    }
}
