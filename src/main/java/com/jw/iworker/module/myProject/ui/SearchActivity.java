/*
 * Searches customers, projects or business opportunities by keyword, with the list kind chosen by
 * the same type that MyProjectActivity passes in. initData picks the adapter and its click
 * handling, and doSearch sends non-blank text to SearchEngine to fill the list. In picker mode,
 * when MyProjectActivity.needToReplay is non-zero, a tap returns the chosen item as Parameter
 * objects with result code 10011, 10012 or 10013 and closes. Otherwise a tap opens
 * MyProjectDetailActivity.
 */
package com.jw.iworker.module.myProject.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.myProject.adapter.MyBussinessAdapter;
import com.jw.iworker.module.myProject.adapter.MyCustomerAdapter;
import com.jw.iworker.module.myProject.adapter.MyProjectAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.myProject.engine.SearchEngine;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivBack;
    MySwipeRefreshLayout swipeRefreshLayout;
    BaseRecyclerViewAdapter adapter;
    private int activityType;
    private EditText etKeyWord;
    SearchEngine searchEngine;
    ImageView ivSearchBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full width and fits
        // its height to the content.
        getWindow().setLayout(-1, -2);
        ivSearchBtn = (ImageView) findViewById(R.id.imageView3);
        etKeyWord = (EditText) findViewById(R.id.keyword_et);
        ivBack = (ImageView) findViewById(R.id.backIv);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
        ivSearchBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        searchEngine = new SearchEngine(this);


        activityType = getIntent().getIntExtra("extra.param.type.key", 0);
        // Any other type shows a toast and closes before the adapter and listeners are set.
        if (activityType == 4) {
            adapter = new MyCustomerAdapter();
        } else if (activityType == 5) {
            adapter = new MyProjectAdapter();
        } else if (activityType == 13) {
            adapter = new MyBussinessAdapter();
        } else {
            ToastUtils.showShort("数据有问题，请稍后再试");
            finish();
            return;
        }
        adapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The item is cast using the same type that chose the adapter, so the cast matches
                // the adapter's item class.
                if (activityType == 4) {
                    CustomerModel customerModel = (CustomerModel) adapter.getDataAtPosition(position);
                    if (MyProjectActivity.needToReplay != 0) {
                        Intent it = new Intent();
                        // A customer comes back as one Parameter with its id and name under code
                        // 10011, which MyProjectActivity passes on to its caller.
                        Parameter objs = new Parameter();
                        objs.setId(customerModel.getId());
                        objs.setName(customerModel.getCustomer_name());
                        it.putExtra("extra.param.obj.key", objs);
                        setResult(10011,it);
                        finish();
                    } else {
                        searchEngine.jumpToOtherActivity(MyProjectDetailActivity.class, activityType, customerModel.getId
                                ());
                    }
                } else if (activityType == 5) {
                    MyProjectModel projectModel = (MyProjectModel) adapter.getDataAtPosition(position);
                    if (MyProjectActivity.needToReplay != 0) {
                        Intent it = new Intent();
                        // A project comes back as a list with the project first and its customer
                        // second only when it has one, so callers get one or two entries.
                        ArrayList<Parameter> objs = new ArrayList<Parameter>();
                        Parameter objec = new Parameter();
                        objec.setId(projectModel.getId());
                        objec.setName(projectModel.getProject_name());
                        objs.add(objec);
                        if(projectModel.getCustomer()!=null) {
                            Parameter objec1 = new Parameter();
                            objec1.setId(projectModel.getCustomer().getId());
                            objec1.setName(projectModel.getCustomer().getCustomer_name());
                            objs.add(objec1);
                        }
                        it.putParcelableArrayListExtra("extra.param.obj.key", objs);
                        setResult(10012,it);
                        finish();
                    } else {
                        searchEngine.jumpToOtherActivity(MyProjectDetailActivity.class, activityType, projectModel.getId
                                ());
                    }
                } else if (activityType == 13) {
                    BussinessModel businessModel = (BussinessModel) adapter.getDataAtPosition(position);
                    // Unlike ProjectFragment, this does not reset needToReplay; the activity
                    // closes right after setting the result.
                    if (MyProjectActivity.needToReplay != 0) {
                        Intent it = new Intent();
                        Parameter objs = new Parameter();
                        objs.setId(businessModel.getId());
                        objs.setName(businessModel.getBusiness_name());
                        it.putExtra("extra.param.obj.key", objs);
                        setResult(10013, it);
                        finish();
                    } else {
                        searchEngine.jumpToOtherActivity(MyProjectDetailActivity.class, activityType, businessModel
                                .getId());
                    }
                }
            }
        });
        swipeRefreshLayout.setAdapter(adapter);
        swipeRefreshLayout.setRefreshAction(new MySwipeRefreshLayout.RefreshInterface() {
            @Override
            public void refreshNew() {
                // Both pull actions only redraw the current list; new results come only from
                // doSearch.
                swipeRefreshLayout.notifyDataSetChanged(false);
            }

            @Override
            public void refreshMore() {
                swipeRefreshLayout.notifyDataSetChanged(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView3 :
                doSearch(etKeyWord.getText().toString());
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    public void doSearch(String str) {
        // isNotBlank rejects null, empty and whitespace-only text. In that case the list is
        // redrawn and a toast is shown instead of searching.
        if (StringUtils.isNotBlank(str)) {
            searchEngine.loadSearchData(str, swipeRefreshLayout, activityType);
        } else {
            swipeRefreshLayout.notifyDataSetChanged(false);
            PromptManager.showToast(getApplicationContext(), "没有输入任何数据");
        }
    }
}
