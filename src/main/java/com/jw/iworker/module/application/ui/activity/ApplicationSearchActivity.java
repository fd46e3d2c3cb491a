/*
 * Lets the user search, by name, the apps stored in the local Realm database and open the one
 * tapped. initData loads every stored app list, keeps only the first app of each name and hands
 * that list to the adapter. Each text change then filters the same full list by substring and
 * replaces the adapter's data. A tap either shows the model's error message, starts a hybrid app
 * or launches the activity intent built for the model.
 */
package com.jw.iworker.module.application.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.module.application.adapter.ApplicationSearchAdapter;
import com.jw.iworker.module.application.hybridApp.HybridAppManager;
import com.jw.iworker.module.application.model.MyNewApplication;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.parse.NewApplicationHelper;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description 查找应用
 */


public class ApplicationSearchActivity extends BaseActivity {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tv_noinpt)
    TextView tvNoinpt;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ApplicationSearchAdapter mAdapter;
    private HybridAppManager hybridAppManager;
    /**
     * Names already seen while loading, used to drop duplicate apps across lists.
     */
    private Set appSet;
    /**
     * Full deduplicated app list; each filter pass starts from it, not from the adapter's current
     * items.
     */
    private List<NewApplicationModel> data;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_applicationsearch;
    }

    @Override
    protected void initView() {
        setText("查找应用");
        setLeftDefault();

    }

    @Override
    protected void initEvent() {
        searchEt.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the list and shows the no-input hint instead of listing every
                // app.
                if (searchEt.getText().length() == 0) {
                    recyclerview.setVisibility(View.INVISIBLE);
                    tvNoinpt.setVisibility(View.VISIBLE);
                } else {
                    recyclerview.setVisibility(View.VISIBLE);
                    tvNoinpt.setVisibility(View.INVISIBLE);
                    List<NewApplicationModel> dataList = new ArrayList<>();
                    // The match is a case-sensitive substring test on the name: typing "Te" keeps
                    // an app named "Team Task" and drops "task list".
                    for (NewApplicationModel applicationModel : data) {
                        if (!TextUtils.isEmpty(s) && !applicationModel.getName().contains(s)) {
                            continue;
                        } else {
                            dataList.add(applicationModel);
                        }
                    }
                    mAdapter.setNewData(dataList);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Must run first: the adapter is built from data, which is null until this load sets it.
        loadLocalApplicationData();
        initRecyclerView(R.layout.item_app_search);
    }

    @Override
    protected void initRecyclerView(int id) {
        mAdapter = new ApplicationSearchAdapter(id, data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewApplicationModel model = (NewApplicationModel) adapter.getData().get(position);
            // When the model's flag is set, the tap is refused and only its error message is
            // shown.
            if (model != null && model.isIf_can_click_app()) {
                ToastUtils.showShort(model.getClick_app_error_msg());
                return;
            }
            AppAnalyticsUtil.eventAnalytics(ApplicationSearchActivity.this,getClass().getSimpleName()+"-"+model.getName());
            // Type 2 apps open through HybridAppManager; others go through the intent from
            // NewApplicationHelper, and a null intent means nothing opens.
            if(model.getType() == 2) {
                startHybridApp(model);
                return;
            }
            Intent intent = NewApplicationHelper.getApplicationIntent(ApplicationSearchActivity.this, model);
            if (intent != null) {
                startActivity(intent);
            }
        });

    }

    private void loadLocalApplicationData() {
        // With no stored lists, data stays an empty list. For apps named "Mail" in two lists,
        // appSet.add returns true for the first and false for the second, so only the first copy
        // is kept.
        List<MyNewApplication> orginalApps = (List<MyNewApplication>) DbHandler.findAll(MyNewApplication.class);
        data = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orginalApps)) {
            for (int i = 0; i < orginalApps.size(); i++) {
                RealmList<NewApplicationModel> dataList = orginalApps.get(i).getList();
                if(appSet==null){
                    appSet =new HashSet();
                }
                for (NewApplicationModel models : dataList) {
                    if (appSet.add(models.getName())) //去重取值
                        data.add(models);
                }
            }
        }
    }

    @OnClick({R.id.cancel})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.cancel) {
            // Cancel clears the field, which through the text watcher hides the list again.
            searchEt.setText("");
        }
    }

    private void startHybridApp(NewApplicationModel model) {
        // The manager is created on the first hybrid launch and reused after that; the app's red
        // badge count is cleared after starting it.
        if (hybridAppManager == null) {
            hybridAppManager = new HybridAppManager(ApplicationSearchActivity.this);
        }
        hybridAppManager.startApp(model);
        HybridAppManager.clearAppRedNum(model);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ApplicationSearchActivity;
    }
}
