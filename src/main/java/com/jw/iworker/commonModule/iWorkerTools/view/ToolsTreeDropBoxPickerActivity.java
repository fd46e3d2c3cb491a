/*
 * Shows a tree of id/name choices one level at a time and returns the chosen leaf to whoever
 * opened the screen. onCreate takes the whole tree from a sticky TreeDropWarpData EventBus event
 * and then removes that event, so a later opening cannot pick up stale data. Tapping a node with
 * children replaces the list with those children. Tapping a leaf stores {idField: id, keyField:
 * name} as JSON in the passed BackResultModel, posts it in a ToolsEventBusModel and closes the
 * screen. The back button returns from any depth straight to the root list, and closes the screen
 * only when already at the root.
 */
package com.jw.iworker.commonModule.iWorkerTools.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.form.view.formWidgets.FormTreeDropBoxView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下拉单选结构列表
 */
public class ToolsTreeDropBoxPickerActivity extends BaseListActivity<FormTreeDropBoxView.DropIdNameBean> {
    public static final String TITLE_NAME = "title";
    public static final String DROP_DATA = "drop_data";
    public static final String ID_FIELD = "id_field";
    public static final String KEY_FIELD = "key_field";
    private String title;
    private BackResultModel backResultModel;
    /**
     * False once the user has drilled into children; the back button uses it to decide between
     * going to the root and finishing.
     */
    private boolean curIsRootList = true;
    private ArrayList<FormTreeDropBoxView.DropIdNameBean> allDropBeanList;
    /**
     * Output keys default to "id" and "name" and can be renamed through ID_FIELD and KEY_FIELD.
     */
    private String idField = "id";
    private String keyField = "name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = getIntent().getStringExtra(TITLE_NAME);
        Intent intent = getIntent();
        if(intent.hasExtra(BaseFormView.RETURN_RESULT_MODEL)){
            backResultModel = (BackResultModel) getIntent().getSerializableExtra(BaseFormView.RETURN_RESULT_MODEL);
        }
        if(intent.hasExtra(ID_FIELD)){
            idField = intent.getStringExtra(ID_FIELD);
        }
        if(intent.hasExtra(KEY_FIELD)){
            keyField = intent.getStringExtra(KEY_FIELD);
        }
        // The intent and sticky event are read before super.onCreate, so the fields are filled
        // before the base class's creation runs. If no event was posted, the list stays null.
        FormTreeDropBoxView.TreeDropWarpData boxData = EventBus.getDefault().getStickyEvent(FormTreeDropBoxView.TreeDropWarpData.class);
        if(null != boxData){
            allDropBeanList = (ArrayList<FormTreeDropBoxView.DropIdNameBean>) boxData.getData();
        }
        EventBusUtils.removeStickyEvent(FormTreeDropBoxView.TreeDropWarpData.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The whole tree is already in memory, so paging and pull-to-refresh are switched off.
        mPullRecycler.enablePullToRefresh(false);
        mPullRecycler.enableLoadMore(false);
        setLeftImageRes(R.drawable.iworker_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!curIsRootList){
                    // Goes back to the full root list, not the parent level, e.g. from a
                    // third-level list one tap shows the root.
                    mListData = allDropBeanList;
                    notifyDataSetChanged();
                    curIsRootList = true;
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(this);
        TreeDropBoxViewHolder treeDropBoxViewHolder = new TreeDropBoxViewHolder(contentRelativeLayout);
        return treeDropBoxViewHolder;
    }

    @Override
    protected String getMiddleTitleText() {
        return title == null ? "" : title;
    }

    @Override
    protected void initData() {
        super.initData();
        // The list starts at the root level of the tree.
        mListData = allDropBeanList;
    }

    @Override
    public void onRefresh(int page) {
        // Nothing is fetched; refresh only redraws the current level and ends the refresh state.
        notifyDataSetChanged();
        onRefreshCompleted();
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    private class TreeDropBoxViewHolder extends BaseViewHolder {
        private ContentRelativeLayout contentView;
        public TreeDropBoxViewHolder(View itemView) {
            super(itemView);
            contentView = (ContentRelativeLayout)itemView;
        }

        @Override
        protected void onItemClick(View view, int position) {
            // Ignores clicks whose position is outside the list shown now.
            if(position<0 || position>=mListData.size()){
                return;
            }
            FormTreeDropBoxView.DropIdNameBean dropData = mListData.get(position);
            List<FormTreeDropBoxView.DropIdNameBean> childrenList = dropData.getChildren();
            if(CollectionUtils.isNotEmpty(childrenList)){
                mListData = childrenList;
                curIsRootList = false;
                notifyDataSetChanged();
            }else {
                JSONObject object = new JSONObject();
                object.put(idField, dropData.getId());
                object.put(keyField, dropData.getName());
                // With the default keys, a leaf with id 5 and name "A" gives {"id":5,"name":"A"}.
                backResultModel.setPostValues(object.toJSONString());

                ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
                eventBusModel.setEventCode(2);
                eventBusModel.setEventObject(backResultModel);
                // The result goes back through EventBus rather than setResult, using event code 2
                // and carrying the BackResultModel.
                EventBus.getDefault().post(eventBusModel);

                ToolsTreeDropBoxPickerActivity.this.finish();
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            FormTreeDropBoxView.DropIdNameBean dropData = mListData.get(position);
            String name = dropData.getName();
            List<FormTreeDropBoxView.DropIdNameBean> childrenList = dropData.getChildren();
            if(null != name){
                contentView.setLeftTextViewText(name);
            }
            // The arrow marks rows that open a further level instead of returning a value.
            contentView.setShowArrow(CollectionUtils.isNotEmpty(childrenList));
        }
    }
}
