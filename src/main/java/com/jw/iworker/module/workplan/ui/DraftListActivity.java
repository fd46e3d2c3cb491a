/*
 * Shows the saved drafts of one draft type, read from the Realm database and ordered newest first.
 * The type, read from the intent in initData, decides both the title and the query. Tapping a row
 * puts that draft on the application singleton and finishes with RESULT_OK. A long press switches
 * every row to checkbox mode and puts a delete action in the title bar. The view holders and that
 * delete action share selectShow and selectModelIds, and the delete action reloads the list from
 * the database.
 */
package com.jw.iworker.module.workplan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DraftHelper;
import com.jw.iworker.db.model.New.DraftModel;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 草稿列表
 */
public class DraftListActivity extends BaseListActivity<DraftModel> {
    public final static int DRAFT_REQUESt_CODE = 232;
    /**
     * Taken from the "draft_type" extra. If it is missing, getFileResources throws inside its try
     * block and returns null, so the list stays empty.
     */
    private DraftHelper.DraFtType mDraftType;
    /**
     * Set true by a long press and false after a delete. onBindViewHolder reads it to show or hide
     * each row's checkbox.
     */
    private boolean selectShow;
    /**
     * Ids of the checked drafts. It is created on the first checkbox click, and while it is null
     * the delete action does nothing.
     */
    private List<Long> selectModelIds;
    /**
     * Matched against status_id only for customerFlow and taskFlow drafts. It stays 0 when the
     * "flow_fileId" extra is absent.
     */
    private long flowFiledId = 0;

    @Override
    protected int getActivityTag() {
        return R.integer.DraftListActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // initData loads all drafts at once, so paging and pull-to-refresh are turned off.
        enableLoadMore(false);
        enablePullToRefresh(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mDraftType = (DraftHelper.DraFtType) intent.getExtras().getSerializable("draft_type");
        }
        if (intent.hasExtra("flow_fileId")){
            flowFiledId = intent.getExtras().getLong("flow_fileId",0);
        }
        // Only the five listed types get a title. Any other type leaves the title unset.
        if (mDraftType == DraftHelper.DraFtType.workerPlan) {
            setText(getResources().getString(R.string.is_work_plan_draft_title));
        } else if (mDraftType == DraftHelper.DraFtType.expense) {
            setText(getResources().getString(R.string.is_expense_draft_title));
        } else if (mDraftType == DraftHelper.DraFtType.task) {
            setText(getResources().getString(R.string.is_task_draft_title));
        }
        else if (mDraftType == DraftHelper.DraFtType.customerFlow){
            setText(getResources().getString(R.string.is_customerFlow_draft_title));
        }else if (mDraftType == DraftHelper.DraFtType.taskFlow){
            setText(getResources().getString(R.string.is_taskFlow_draft_title));
        }
        List<DraftModel> draftModels = getFileResources();
        if (draftModels != null && draftModels.size() > 0) {
            // Sorts by create_at, largest first. For create_at values 1000 and 900, compare
            // returns 900 - 1000 = -100, so the 1000 draft comes first.
            Collections.sort(draftModels, new Comparator<DraftModel>() {
                @Override
                public int compare(DraftModel o1, DraftModel o2) {
                    return (int) (o2.getCreate_at() - o1.getCreate_at());
                }
            });
            mListData.addAll(draftModels);
            notifyDataSetChanged();
        }
    }

    /**
     * Empty because initView turns pull-to-refresh off.
     */
    @Override
    public void onRefresh(int dir) {

    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        View root = View.inflate(getBaseContext(), R.layout.adp_dreaft_list_item_layout, null);
        return new DraftViewHold(root);
    }

    class DraftViewHold extends BaseViewHolder {
        public TextView mTitleView;
        public TextView mUpdateTimeTv;
        public CheckBox selectBox;

        public DraftViewHold(View itemView) {
            super(itemView);
            mTitleView = (TextView) itemView.findViewById(R.id.title);
            mUpdateTimeTv = (TextView) itemView.findViewById(R.id.update_time);
            selectBox = (CheckBox) itemView.findViewById(R.id.item_list_is_selected_ck);
            // A long press on any row installs the delete action and redraws every row in checkbox
            // mode.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    setRightText("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletes each checked id, leaves selection mode and reloads the list
                            // from the database. It does not remove rows from mListData one by
                            // one.
                            if (selectModelIds != null) {
                                for (Long id : selectModelIds
                                        ) {
                                    delectFile(id);
                                }
                                selectModelIds = null;
                                selectShow = false;
                                List<DraftModel> draftModels = getFileResources();
                                if (draftModels != null && draftModels.size() > 0) {
                                    Collections.sort(draftModels, new Comparator<DraftModel>() {
                                        @Override
                                        public int compare(DraftModel o1, DraftModel o2) {
                                            return (int) (o2.getCreate_at() - o1.getCreate_at());
                                        }
                                    });
                                }
                                mListData.clear();
                                mListData.addAll(draftModels);
                                notifyDataSetChanged();
                                // Hides the delete action again after the deletion.
                                TextView textView = (TextView) findViewById(R.id.right_text_tv);
                                textView.setVisibility(View.GONE);
                            }
                        }
                    });
                    selectShow = true;
                    notifyDataSetChanged();
                    return true;
                }
            });
        }

        @Override
        protected void onItemClick(View v, int position) {
            onClickItem(position);
        }

        @Override
        protected void onBindViewHolder(final int position) {
            final DraftModel draftModel = mListData.get(position);
            mTitleView.setText(draftModel.getTitle());
            // create_at is multiplied by 1000 before formatting. For example, 1500 becomes
            // 1500000.
            String updateContent = "模板更新时间:" + DateUtils.getMessageFormatDate((long) draftModel.getCreate_at() * 1000L);
            mUpdateTimeTv.setText(updateContent);
            if (selectShow) {
                selectBox.setVisibility(View.VISIBLE);
                // Rows are reused, so each bind restores the checkbox state from selectModelIds
                // instead of keeping what the reused view last showed.
                selectBox.setChecked(selectModelIds != null && selectModelIds.contains(Long.valueOf(draftModel.getId())));
                // The listener is set again on every bind so that it captures the draftModel now
                // shown in this row.
                selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectModelIds == null) {
                            selectModelIds = new ArrayList<Long>();
                        }
                        if (selectBox.isChecked()) {
                            // The contains check keeps the same id from being added twice.
                            if (!selectModelIds.contains(draftModel.getId())) {
                                selectModelIds.add(Long.valueOf(draftModel.getId()));
                            }
                        } else {
                            if (selectModelIds.contains(draftModel.getId())) {
                                selectModelIds.remove(Long.valueOf(draftModel.getId()));
                            }
                        }
                    }
                });
            } else {
                selectBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The chosen draft goes to the caller through IworkerApplication, not through the result
     * intent. A null row is ignored and the screen stays open.
     */
    private void onClickItem(int position) {
        DraftModel draftModel = mListData.get(position);

        if (draftModel != null) {
            IworkerApplication.getInstance().setDraftModel(draftModel);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private List<DraftModel> getFileResources() {
        List<DraftModel> draftModels = null;
        try {
            // Flow drafts belong to one flow file, so they are filtered by status_type and by
            // status_id equal to flowFiledId. Other types are filtered by status_type alone.
            if (mDraftType==DraftHelper.DraFtType.customerFlow||mDraftType==DraftHelper.DraFtType.taskFlow){
                RealmResults<DraftModel> realmResults   = DbHandler.getRealm().where(DraftModel.class)
                        .equalTo("status_type", mDraftType.getDraftType())
                        .equalTo("status_id", flowFiledId)
                        .findAll();
                // The RealmResults are copied into an ArrayList so that Collections.sort can
                // reorder them.
                draftModels = new ArrayList<>(realmResults);
            }else {
                draftModels = DbHandler.findAllWithEqual(DraftModel.class, "status_type", mDraftType.getDraftType());

            }
        } catch (Exception e) {
            // Any failure is only logged, and the method then returns null.
            e.printStackTrace();
        }
        return draftModels;
    }

    private void delectFile(long modelId) {
        // Ids of 0 or less are skipped. A failed delete is logged, and the loop in the delete
        // action goes on to the next id.
        if (modelId > 0) {
            try {
                DbHandler.delete(DraftModel.class, modelId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
