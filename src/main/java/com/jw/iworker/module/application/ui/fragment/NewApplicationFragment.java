/*
 * Shows grouped app lists loaded through NewApplicationHelper, either from cache or fresh from the
 * network. The first group is the user's "usually used" list, shown with remove icons and
 * long-press. The other groups go either to a head area or to the main list, and the main-list
 * groups are indexed by type in otherLayoutHashMap. In edit mode, tapping an icon adds an app to
 * the usually list or removes one from it, and both that adapter and the app's group adapter are
 * re-bound so the icons update. Leaving edit mode without exiting posts the usually list as JSON,
 * then reloads without cache.
 */
package com.jw.iworker.module.application.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.application.model.MyNewApplication;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.module.application.ui.abstractBase.ApplicationAdapter;
import com.jw.iworker.module.application.ui.abstractBase.ApplicationHolder;
import com.jw.iworker.module.application.ui.abstractBase.ApplicationLayout;
import com.jw.iworker.module.base.BaseAllFragment;
import com.jw.iworker.module.homepage.ui.HomeApplicationItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewApplicationFragment extends BaseAllFragment {
    private LinearLayout newApplicationLl;
    private LinearLayout headApplication;
    private ApplicationLayout usuallyLayout;
    /**
     * Usually group from the last load; getParams takes its name and type for the saved JSON.
     */
    private MyNewApplication applicationUsually;
    /**
     * Holds only non-head groups, keyed by group type. Add and remove look an app up by its
     * model_type here to refresh that group's icons, and onDestroy releases these layouts.
     */
    private HashMap<String,ApplicationLayout> otherLayoutHashMap = new HashMap<>();
    /**
     * While true, holders intercept events and top-right icon taps edit the usually list;
     * setEditApp flips it.
     */
    private boolean editApp;
    /**
     * Given only to the usually list's adapter, and only if it was set before that layout was
     * built.
     */
    private CallBack<Boolean> longClick;

    /**
     * Reset on every load and set true only when the loaded list is non-empty; while false,
     * setEditApp stores the flag and does nothing else.
     */
    private boolean hasCanEdit = false; //是否可以编辑,或者修改

    @Override
    protected void initView(View view) {
        newApplicationLl = (LinearLayout) findViewById(R.id.new_application_ll);
        headApplication = (LinearLayout) findViewById(R.id.head_application);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the page, allowing cached data.
        refreshData(true);
    }

    @Override
    public void initData() {

    }

    public void refreshData(boolean isUsingCache){
        NewApplicationHelper.getApplicationModelFromNet(isUsingCache,new CallBack<List<MyNewApplication>>() {
            @Override
            public void callBack(List<MyNewApplication> list) {
                // Reset before the attached check, so a callback arriving after detach still
                // leaves editing disabled.
                hasCanEdit = false;
                //防止闪退,判断这个页面是否还存在
                if (!isAdded() || newApplicationLl == null){
                    return;
                }
                // Both containers are rebuilt from scratch on each load.
                newApplicationLl.removeAllViews();
                headApplication.removeAllViews();
                if (CollectionUtils.isNotEmpty(list)){
                    hasCanEdit = true;
                    for (int i = 0; i < list.size(); i++) {
                        MyNewApplication bean = list.get(i);
                        if (bean == null){
                            continue;
                        }

                        if (i == 0){ //常用应用在集合的第一个
                            usuallyLayout = getTypeApplicationLayout(bean);
                            // showNothingView reads usuallyLayout, so it must run after the
                            // assignment above.
                            showNothingView();
                            newApplicationLl.addView(usuallyLayout);
                            // Uses 16 as the size argument for the line under the usually group,
                            // against 1 for the other groups.
                            newApplicationLl.addView(ViewUtils.addBottomLine(getContext(), R.color.application_item_gap_line, 16));
                            continue;
                        }

                        // The two-argument overload builds a group whose icons add apps to the
                        // usually list.
                        ApplicationLayout applicationLayout = getTypeApplicationLayout(bean,bean.getType());
                        // Head groups are not put in the map, so add and remove never re-bind
                        // their adapters.
                        if (bean.isHeadLayout()){
                            headApplication.addView(applicationLayout);
                            headApplication.addView(ViewUtils.addBottomLine(getContext(),R.color.color_dedfe0,1));
                        }else {
                            otherLayoutHashMap.put(bean.getType(),applicationLayout);
                            newApplicationLl.addView(applicationLayout);
                            newApplicationLl.addView(ViewUtils.addBottomLine(getContext(),R.color.color_dedfe0,1));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.AllApplicationFragment;
    }

    @Override
    protected int getResourceId() {
        return R.layout.new_application_layout;
    }

    private View setNothingView(){
        TextView textview = new TextView(getContext());
        textview.setText(R.string.has_not_usually_application);
        return textview;
    }

    private void showNothingView(){
        ApplicationAdapter applicationAdapter = usuallyLayout.getmMineAdapter();
        // An empty usually list gets a fresh placeholder text view; this check reruns after every
        // add and remove.
        if (applicationAdapter.getAdapterData().size() == 0){
            usuallyLayout.showNothingLayout();
            TextView nothingView = (TextView) setNothingView();
            usuallyLayout.setNothinglayout(nothingView);
        }else {
            usuallyLayout.hideNothingLayout();
        }
    }

    /**
     * Builds a non-usually group: each item shows a completed icon when its id is already in the
     * usually list and an add icon otherwise, and in edit mode a tap appends it.
     */
    public ApplicationLayout getTypeApplicationLayout(final MyNewApplication bean, final String typeApplication) {
        ApplicationLayout applicationLayout = new ApplicationLayout(new ApplicationAdapter.ApplicationHolderView() {
            @Override
            public ApplicationHolder getHolder() {
                return new ApplicationHolder(new HomeApplicationItem(getActivity())) {

                    @Override
                    public boolean isInterceptEvent() {
                        return editApp;
                    }

                    @Override
                    public View.OnClickListener topRightOnClick(final NewApplicationModel adapterData) {
                        return new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (editApp){
                                    if (StringUtils.isNotBlank(adapterData.getId())){
                                        // Linear scan by id, so tapping an app that is already
                                        // present does nothing; for example, a second tap on the
                                        // same app finds the match and skips the add.
                                        boolean match = false;
                                        ApplicationAdapter applicationAdapter = usuallyLayout.getmMineAdapter();
                                        List<NewApplicationModel> usuallyData = applicationAdapter.getAdapterData();

                                        for (NewApplicationModel a : usuallyData){
                                            String id = a.getId();
                                            String dataId = adapterData.getId();
                                            if (id.equals(dataId)){
                                                match = true;
                                                break;
                                            }
                                        }

                                        if (!match){
                                            ApplicationLayout applicationLayout1 = otherLayoutHashMap.get(adapterData.getModel_type());
                                            // Appended at the end of the usually list, which is
                                            // the order getParams later sends.
                                            usuallyData.add(adapterData);
                                            applicationAdapter.notifyDataSetChanged();
                                            usuallyLayout.refreshRecycler();
                                            if (applicationLayout1 != null){
                                                // Re-binding the group makes rightImageRes return
                                                // the completed icon for the app just added.
                                                applicationLayout1.getmMineAdapter().notifyDataSetChanged();
                                            }
                                            showNothingView();
                                        }
                                    }
                                }
                            }
                        };
                    }

                    @Override
                    public int rightImageRes(NewApplicationModel adapterData) {
                        // Called for each bound item, comparing ids against the whole usually
                        // list.
                        List<NewApplicationModel> adapterData1 = usuallyLayout.getmMineAdapter().getAdapterData();
                        for (NewApplicationModel a : adapterData1){
                            String id = a.getId();
                            String id1 = adapterData.getId();
                            if (id.equals(id1)){
                                return R.mipmap.application_completed;
                            }
                        }

                        return R.mipmap.increase_application;
                    }

                    @Override
                    public boolean isLongPress() {
                        // Long press is enabled only on the usually group.
                        return false;
                    }
                };
            }
        }, getContext());

        applicationLayout.getTitleView().setTextColor(getResources().getColor(R.color.grey3_999999));

        applicationLayout.setBeforeViewVisibility(true);
        applicationLayout.setTitleText(bean.getName());
        applicationLayout.setListData(bean.getList());
        return applicationLayout;
    }

    public ApplicationLayout getTypeApplicationLayout(MyNewApplication bean){
        // Kept so getParams can send this group's name and type.
        applicationUsually = bean;
        ApplicationLayout applicationLayout = new ApplicationLayout(new ApplicationAdapter.ApplicationHolderView() {
            @Override
            public ApplicationHolder getHolder() {
                return new ApplicationHolder(new HomeApplicationItem(getActivity())) {

                    @Override
                    public boolean isInterceptEvent() {
                        return editApp;
                    }

                    @Override
                    public View.OnClickListener topRightOnClick(final NewApplicationModel adapterData) {
                        return new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (editApp){
                                    if (StringUtils.isNotBlank(adapterData.getId())){
                                        ApplicationLayout applicationLayout1 = otherLayoutHashMap.get(adapterData.getModel_type());
                                        ApplicationAdapter applicationAdapter = usuallyLayout.getmMineAdapter();

                                        // adapterData is an item bound from this same list, so
                                        // remove finds it.
                                        applicationAdapter.getAdapterData().remove(adapterData);
                                        applicationAdapter.notifyDataSetChanged();
                                        usuallyLayout.refreshRecycler();
                                        if (applicationLayout1 != null){
                                            // Re-binding the app's group turns its icon back to
                                            // the add icon.
                                            applicationLayout1.getmMineAdapter().notifyDataSetChanged();
                                        }
                                        showNothingView();
                                    }
                                }
                            }
                        };
                    }

                    @Override
                    public boolean isLongPress() {
                        return true;
                    }

                    @Override
                    public int rightImageRes(NewApplicationModel adapterData) {
                        return R.mipmap.subtract_application;
                    }
                };
            }
        }, getContext());
        applicationLayout.setBelowViewVisibility(true);
        applicationLayout.setTitleText(bean.getName());
        applicationLayout.setListData(bean.getList());
        if (longClick != null){
            // Attached only when a callback was set before the layout was built.
            applicationLayout.getmMineAdapter().setOnLongClick(longClick);
        }
        return applicationLayout;
    }

    public void setEditApp(boolean editApp,boolean isExit) {
        // Stored before the hasCanEdit check, so holders see the mode even when nothing loaded.
        this.editApp = editApp;

        if (!hasCanEdit){
            return;
        }

        // For example, (false, false) saves the edits, while (false, true) leaves edit mode
        // without saving, keeping local changes until the next load.
        if (!editApp && !isExit){
            saveCurrentState();
        }

        // Every group and the usually list are re-bound so their icons and event interception
        // follow the new mode.
        Iterator<ApplicationLayout> iterator = otherLayoutHashMap.values().iterator();
        while (iterator.hasNext()) {
            ApplicationLayout applicationLayouts = iterator.next();
            ApplicationAdapter mineAdapter = applicationLayouts.getmMineAdapter();
            mineAdapter.notifyDataSetChanged();
        }

        usuallyLayout.getmMineAdapter().notifyDataSetChanged();
    }

    /**
     * Builds the save request: app_order_json holds the usually group's name, type and a list of
     * id, name, model_type and sort_order for each of its apps, plus my_config_setting_id from
     * preferences, 0 when unset. Any exception makes it return null.
     */
    private Map<String,Object> getParams(){
        try {
            JSONObject result = new JSONObject();

            ApplicationAdapter mineAdapter = usuallyLayout.getmMineAdapter();
            List<NewApplicationModel> adapterData = mineAdapter.getAdapterData();

            result.put("name",applicationUsually.getName());
            result.put("type",applicationUsually.getType());

            JSONArray array = new JSONArray();
            for (NewApplicationModel applicationModels : adapterData){
                JSONObject obj = new JSONObject();
                obj.put("id",applicationModels.getId());
                obj.put("name",applicationModels.getName());
                obj.put("model_type",applicationModels.getModel_type());
                obj.put("sort_order",applicationModels.getSort_order());
                array.add(obj);
            }
            result.put("list",array);

            long id = (Long) PreferencesUtils.getPreferenceValue("my_config_setting_id", 0l);

            Map<String, Object> params = new HashMap<>();
            params.put("my_config_setting_id",id);
            params.put("app_order_json",result);

            return params;
        }catch (Exception e){
            return null;
        }
    }

    private void saveCurrentState() {
        Map<String, Object> params = getParams();
        if (params == null){
            // With no params, it reloads from the network, which replaces the local edits with
            // server data.
            refreshData(false);
            return;
        }
        NetworkLayerApi.saveNewApplicationModel(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response gives neither a reload nor a toast.
                if (response != null){
                    //保存后,重新请求数据刷新前端显示
                    refreshData(false);
                    if (getActivity() != null){
                        ToastUtils.showShort(getActivity().getString(R.string.application_save_success));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the edited list stays on screen without reloading.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    public void setLongClick(CallBack<Boolean> longClick){
        this.longClick = longClick;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases hybrid app resources of the map's groups only, which excludes head groups and
        // the usually list.
        Iterator<ApplicationLayout> iterator = otherLayoutHashMap.values().iterator();
        while (iterator.hasNext()){
            ApplicationLayout next = iterator.next();
            ApplicationAdapter mineAdapter = next.getmMineAdapter();
            mineAdapter.releaseHybridApp();
        }
    }
}
