/*
 * Shows task-flow templates grouped under their type folders and filters them from a search box.
 * The data comes from the first locally stored MyBaseAll record. loadAllTaskFlowType keeps the
 * types in typeModels and builds allDataList, one flat list of every template item.
 * showAllTaskFlowData draws the grouped view from typeModels. The text watcher switches to a flat
 * filtered view built by initDataSearch and detailSearchView whenever there is query text and data
 * to search. Every render passes the optional "param" map from the launching intent.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.CreateItemModel;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.TaskFlowTemplate;
import com.jw.iworker.db.model.New.TaskFlowType;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.CreateItemTypeListUtil;
import com.jw.iworker.util.CreateItemUtils;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskFlowTypeListActivity extends BaseActivity {

    /**
     * Replaced by the stored record's type list; the grouped view walks it on every redraw.
     */
    private List<TaskFlowType> typeModels = new ArrayList<>();
    private LinearLayout rootLayout;

    public static final String RELATED_TASK_FLOW_ID = "related_task_flow_id";
    /**
     * Stays null unless the launching intent carries a "param" extra; it is handed unchanged to
     * every addTypeItems call.
     */
    private Map<String,Object> paramMap;

    private EditText mSearchEt;
    private ImageView clearIv;
    /**
     * Filled once in loadAllTaskFlowType and never cleared, so searches always run over the full
     * template set.
     */
    private List<CreateItemModel> allDataList = new ArrayList();
    /**
     * Holds only the current query's matches; it is cleared before each search so earlier results
     * do not pile up.
     */
    private List<CreateItemModel> searchList = new ArrayList<>();

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowTypeListActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_empty_layout;
    }

    @Override
    protected void initView() {
        setText(R.string.is_create_task_flow);
        rootLayout = (LinearLayout) getViewById(R.id.root_layout);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        clearIv = (ImageView) findViewById(R.id.search_text_clear_iv);
        // The search bar is part of the shared empty layout and is hidden unless this screen turns
        // it on.
        findViewById(R.id.show_search_layout).setVisibility(View.VISIBLE);
    }


    @Override
    protected void initEvent() {
        setLeftDefault();
        clearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, or no loaded templates, falls back to the grouped view, so clearing
                // the box restores the folders.
                if (CollectionUtils.isNotEmpty(allDataList) && s != null && s.length() > 0) {
                    searchList.clear();
                    initDataSearch(s.toString());
                } else {
                    showAllTaskFlowData();
                }
            }
        });
    }

    private void initDataSearch(String s) {
        for (CreateItemModel createItemModel : allDataList) {
            String itemName = createItemModel.getItemName();
            // The text to match is the lower-cased first-letter string from
            // StringUtils.getChinesModel followed by the full name, so a query hits on either part
            // through a plain contains check.
            String pinyinString = StringUtils.getChinesModel(itemName).getFirstLetter().toLowerCase().concat(itemName);
            if (pinyinString.contains(s)) {
                searchList.add(createItemModel);
            }
        }
        detailSearchView();
    }

    private void detailSearchView() {
        // The container is emptied first; otherwise each keystroke would append another copy of
        // the list.
        rootLayout.removeAllViews();
        // The filtered list is drawn flat, with false and an empty title, unlike the grouped call
        // that passes true and the folder name.
        CreateItemTypeListUtil.addTypeItems(TaskFlowTypeListActivity.this, rootLayout, false, "", searchList, false,paramMap);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("param")) {
            // This is an unchecked cast of the serialized extra to the map type expected by
            // addTypeItems.
            paramMap = (Map<String, Object>) intent.getSerializableExtra("param");
        }
        loadAllTaskFlowType();
    }

    /**
     * Only the first stored MyBaseAll is used; if none exists, nothing is loaded and the screen
     * stays empty.
     */
    private void loadAllTaskFlowType() {
        List<MyBaseAll> myBaseAlls = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(myBaseAlls)) {
            MyBaseAll myBaseAll = myBaseAlls.get(0);
            typeModels = myBaseAll.getTaskflows();
            // The items built here feed only the search list; showAllTaskFlowData rebuilds its own
            // items from the templates on each call.
            for (TaskFlowType typeModel : typeModels) {
                List<CreateItemModel> createItemModels = getTaskFlowItems(typeModel.getTemplates());
                allDataList.addAll(createItemModels);
            }
            showAllTaskFlowData();
        }
    }

    private void showAllTaskFlowData() {
        rootLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(typeModels)) {
            for (TaskFlowType typeModel : typeModels) {
                List<CreateItemModel> createItemModels = getTaskFlowItems(typeModel.getTemplates());
                CreateItemTypeListUtil.addTypeItems(TaskFlowTypeListActivity.this, rootLayout, true, typeModel.getFolder_name()
                        , createItemModels, true, paramMap);
            }
        }
    }

    /**
     * Turns each template into a create item with the template id, its name and a shared icon, all
     * pointing at CreateTaskFlowActivity.
     */
    private List<CreateItemModel> getTaskFlowItems(List<TaskFlowTemplate> templates) {
        List<CreateItemModel> createItemModels = new ArrayList<>();
        for (TaskFlowTemplate template : templates) {
            CreateItemModel createItemModel = CreateItemUtils.setCreateItemParam(Long.valueOf(template.getId()),
                    template.getName(), R.mipmap.icon_task_flow_item_logo, CreateTaskFlowActivity.class);
            createItemModels.add(createItemModel);
        }
        return createItemModels;
    }
}
