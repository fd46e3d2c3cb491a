/*
 * Search screen whose integer "extra.param.type.key" extra selects customers (4), projects (5) or
 * businesses (13), each with its own adapter. Any other value shows a toast and closes the screen.
 * The search button passes the typed keyword, the list layout and that type to SearchEngine, which
 * fills the list. Tapping a result has two paths. When MyProjectActivity.needToReplay is nonzero,
 * the pick is returned as Parameter data under "extra.param.obj.key" with result code 10011, 10012
 * or 10013, and the screen closes. Otherwise SearchEngine opens MyProjectDetailActivity for the
 * item.
 */
package com.jw.iworker.module.ppc.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.ppc.adapter.MyBussinessAdapter;
import com.jw.iworker.module.ppc.adapter.MyCustomerAdapter;
import com.jw.iworker.module.ppc.adapter.MyProjectAdapter;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.ppc.engine.SearchEngine;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivSearchBtn;
    private EditText etKeyWord;
    private int activityType;
    BaseRecyclerViewAdapter adapter;
    SearchEngine searchEngine;
    MySwipeRefreshLayout swipeRefreshLayout;
    ImageView ivBack;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Sizes the window to full width but only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivSearchBtn = (ImageView)findViewById(R.id.imageView3);
        etKeyWord = (EditText)findViewById(R.id.keyword_et);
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
        // Defaults to 0 when the extra is absent, which falls into the error branch below.
        activityType = getIntent().getIntExtra("extra.param.type.key", 0);
        if (activityType == 4){
            adapter = new MyCustomerAdapter(this);
        }else if (activityType == 5){
            adapter = new MyProjectAdapter(this);
        }else if (activityType == 13){
            adapter = new MyBussinessAdapter();
        }else {
            ToastUtils.showShort("数据有问题，请稍后再试");
            finish();
            return;
        }
        adapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {

                // The branch must match the adapter chosen above, because each one casts the row
                // to that adapter's model type.
                if (activityType == 4){
                    CustomerModel customerModel = (CustomerModel)adapter.getDataAtPosition(position);
                    if (MyProjectActivity.needToReplay != 0){
                        Intent it = new Intent();
                        Parameter parameter = new Parameter();
                        parameter.setId(customerModel.getId());
                        parameter.setName(customerModel.getCustomer_name());
                        it.putExtra("extra.param.obj.key", parameter);
                        // Customer picks return one Parameter with result code 10011.
                        setResult(10011, it);
                        finish();
                    }else {
                        searchEngine.jumpToOtherActivity(MyProjectDetailActivity.class,activityType,customerModel.getId());
                    }



                }else if (activityType == 5){
                    MyProjectModel projectModel = (MyProjectModel)adapter.getDataAtPosition(position);
                    if (MyProjectActivity.needToReplay != 0){
                        Intent it = new Intent();
                        // Project picks return a list whose first entry is the project and whose
                        // second entry, present only when the project has a customer, is that
                        // customer. A project with no customer gives a list of size 1.
                        ArrayList<Parameter> parameters = new ArrayList<>();
                        Parameter parameter = new Parameter();
                        parameter.setId(projectModel.getId());
                        parameter.setName(projectModel.getProject_name());
                        parameters.add(parameter);
                        if (projectModel.getCustomer() != null) {
                            // A fresh object is needed; changing the first one would alter the
                            // project entry already in the list.
                            parameter = new Parameter();
                            parameter.setId(projectModel.getCustomer().getId());
                            parameter.setName(projectModel.getCustomer().getCustomer_name());
                            parameters.add(parameter);
                        }
                        it.putParcelableArrayListExtra("extra.param.obj.key", parameters);
                        // Uses result code 10012 with a parcelable list, unlike the single-object
                        // extra used for customers and businesses.
                        setResult(10012, it);
                        finish();
                    }else {
                        searchEngine.jumpToOtherActivity(MyProjectDetailActivity.class, activityType, projectModel.getId());
                    }

                }else if (activityType == 13){
                    BussinessModel businessModel = (BussinessModel)adapter.getDataAtPosition(position);
                    if (MyProjectActivity.needToReplay != 0){
                        Intent it = new Intent();
                        Parameter parameter = new Parameter();
                        parameter.setId(businessModel.getId());
                        parameter.setName(businessModel.getBusiness_name());
                        it.putExtra("extra.param.obj.key", parameter);
                        // Business picks return one Parameter with result code 10013.
                        setResult(10013, it);
                        finish();
                    }else {
                        searchEngine.jumpToOtherActivity(MyProjectDetailActivity.class,activityType,businessModel.getId());
                    }

                }
            }
        });
        swipeRefreshLayout.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView3:
                // The text field's content is passed as the keyword, under the parameter name
                // searchType.
                doSearch(etKeyWord.getText().toString());
                break;

            case R.id.backIv:
                finish();
                break;

        }
    }
    public void doSearch(String searchType) {
        // A blank keyword never reaches the engine.
        if (StringUtils.isNotBlank(searchType)) {
            searchEngine.loadSearchData(searchType, swipeRefreshLayout,activityType);
        }else{
            // Stops the refresh animation so the spinner is not left running when no search
            // happens.
            swipeRefreshLayout.disMissRefreshAnimation();
            PromptManager.showToast(getApplicationContext(), "没有输入任何数据");
        }
    }

}
