/*
 * Lists filtered approval flows with FlowViewHolder and, in choose mode, lets the user pick flows
 * by id. init seeds chooseDatas from the CHOOSE_IDS extra, and initView then adds a bottom bar
 * showing the selected count. Each choose-mode holder reports checks through callBack, which
 * updates chooseDatas and the count. Save posts the ids on the event bus and closes the screen.
 */
package com.jw.iworker.module.filter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.FlowViewHolder;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.module.erpGoodsOrder.ui.goods.view.BatchListBottomView;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.ChooseBaseModel;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FlowResultActivity extends BaseResultListActivity<MyFlow> implements CallBack<ChooseBaseModel<MyFlow>> {

    /**
     * Ids of the currently selected flows; callBack never adds an id that is already present.
     */
    protected ArrayList<Long> chooseDatas = new ArrayList<>();
    private BatchListBottomView bottomView;

    @Override
    public void init() {
        super.init();
        // The base initView calls init, so chooseDatas is filled before the bottom bar shows its
        // count.
        if (isChoose) {
            ArrayList<Long> chooseIds = (ArrayList<Long>) getIntent().getSerializableExtra(CHOOSE_IDS);
            if (CollectionUtils.isNotEmpty(chooseIds)) {
                this.chooseDatas.addAll(chooseIds);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        if (isChoose) {
            // callBack updates bottomView, which is only created here, in choose mode.
            addTaskFlowSelectBnt();
        }
    }

    private void addTaskFlowSelectBnt() {
        FrameLayout layout = findViewById(R.id.bottom_layout_container);
        bottomView = new BatchListBottomView(activity);

        bottomView.getTextString().setText("已选：" + String.valueOf(chooseDatas.size()));
        bottomView.getSure().setText("保存");
        bottomView.setOnPickerBottomBtnActionListener(new BatchListBottomView.OnBtnActionListener() {
            @Override
            public void onSure() {
                // The selected ids travel in an event posted through EventBusUtils, then the
                // screen finishes.
                EventBusBean bean = new EventBusBean(800001);
                bean.setData(chooseDatas);
                EventBusUtils.post(bean);
                finish();

            }

            @Override
            public void onCancel() {

            }
        });
        // Only the save button is shown, and onCancel does nothing.
        bottomView.getCancel().setVisibility(View.GONE);
        layout.addView(bottomView);

    }


    // parse数据
    @Override
    protected List<MyFlow> parse(JSONArray json) {
        List<MyFlow> list = new ArrayList<>();
        if (json != null && json.size() > 0) {
            for (int i = 0; i < json.size(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                // Null elements in the array are skipped rather than parsed.
                if (jsonObject != null) {
                    MyFlow flow = FlowHelper.singleInfoWithDictionary(jsonObject);
                    list.add(flow);
                }
            }
        }
        return list;
    }


    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View view = View.inflate(this, R.layout.list_item_card_layout, null);

        // Only in choose mode does the holder receive the current selection and this activity as
        // its callback.
        if (isChoose) {
            FlowViewHolder viewHolder = new FlowViewHolder(this, view, mListData, isChoose, this);
            viewHolder.setChooseIds(chooseDatas);
            return viewHolder;
        }
        return new FlowViewHolder(this, view, mListData);

    }

    @Override
    protected String getMiddleTitleText() {
        // A non-blank RESULT_TITLE extra replaces the default title.
        String title = getIntent().getStringExtra(BaseResultListActivity.RESULT_TITLE);
        if (StringUtils.isBlank(title)) {
            title = "审批";
        }
        return title;
    }

    @Override
    public void callBack(ChooseBaseModel<MyFlow> baseModel) {
        long id = baseModel.getT().getId();
        if (baseModel.isChoose()) {//选中
            // In single-select mode a new check replaces the whole selection; for example, with
            // [5, 8] selected and isMulti false, checking 9 leaves [9].
            if (!isMulti) {//单选
                chooseDatas.clear();//清空
            }
            if (!chooseDatas.contains(id)) {//不包含
                chooseDatas.add(id);
            }
        } else {
            if (chooseDatas.contains(id)) {//包含
                // Removes by the boxed id value, not by index.
                chooseDatas.remove(Long.valueOf(id));
            }
        }
        bottomView.getTextString().setText("已选：" + String.valueOf(chooseDatas.size()));

    }


    @Override
    protected int getActivityTag() {
        return R.integer.FlowResultActivity;
    }


}
