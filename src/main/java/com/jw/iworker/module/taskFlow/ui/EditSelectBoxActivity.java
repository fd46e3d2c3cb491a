/*
 * Edits the value of one radio or checkbox field of a task flow form. initData reads the selection
 * type, the field and the post id from the intent, and adds one checkable row per option. Each tap
 * flips its row. "确定" gathers the checked rows in list order and sends them through edit. On
 * success edit answers RESULT_OK and finishes. On failure it shows a toast and leaves the screen
 * open, so the user can send again.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyTaskFlowCustomerFields;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWorker
 * com.jw.iworker.module.taskFlow.ui
 * 任务流表单中单选、多选字段的修改
 * Lists the options of a radio (SINGLE) or checkbox (MULTI) field of a task flow form with the
 * current value checked; "确定" sends the new value through the single field edit and answers
 * RESULT_OK, so the details screen reloads the task flow.
 */
public class EditSelectBoxActivity extends BaseActivity {

    /**
     * The mode only changes taps. In SINGLE, a tap that checks a row first unchecks every row. In
     * MULTI, rows flip on their own.
     */
    public enum SelectionType {
        SINGLE, MULTI
    }

    private LinearLayout mOptionContainer;
    private SelectionType mSelectionType;
    private MyTaskFlowCustomerFields mFieldModel;
    private long mPostId;
    /**
     * Holds the rows in the order they were added, which is the order of option_value. The SINGLE
     * clearing and getSelectedValue both walk this list.
     */
    private List<ContentRelativeLayout> mOptionViews = new ArrayList<>();

    @Override
    protected void initView() {
        mOptionContainer = (LinearLayout) findViewById(R.id.edit_select_box_container);
    }

    @Override
    protected void initData() {
        // A missing selection type falls back to SINGLE below. The field and the post id have no
        // fallback.
        mSelectionType = (SelectionType) getIntent().getSerializableExtra("selection_type_key");
        mFieldModel = (MyTaskFlowCustomerFields) getIntent().getSerializableExtra("selection_type_value");
        // -1 marks a missing post id. edit needs both the post id and the field id, so the screen
        // closes without either.
        mPostId = getIntent().getLongExtra("post_id", -1);
        if (mSelectionType == null) {
            mSelectionType = SelectionType.SINGLE;
        }
        if (mFieldModel == null || mPostId == -1) {
            ToastUtils.showShort("数据出错");
            finish();
            return;
        }
        setText(mFieldModel.getName());
        // Options come as "a,b,c" like in the form itself; a multi value holds the checked
        // options joined the same way.
        String optionValue = mFieldModel.getOption_value();
        List<String> values = new ArrayList<>();
        if (StringUtils.isNotBlank(mFieldModel.getValue())) {
            // The stored value is split on "," with no trimming, and an option is checked only on
            // an exact match. For example, value "a,c" with options "a,b,c" checks a and c. A
            // stored "a, c" checks only a.
            values.addAll(Arrays.asList(mFieldModel.getValue().split(",")));
        }
        // A blank option_value adds no rows, so only an empty selection can be sent.
        if (StringUtils.isNotBlank(optionValue)) {
            for (String option : optionValue.split(",")) {
                mOptionContainer.addView(createOptionView(option, values.contains(option)));
            }
        }
    }

    private ContentRelativeLayout createOptionView(String option, boolean checked) {
        ContentRelativeLayout view = new ContentRelativeLayout(this);
        view.setLeftTextViewText(option);
        view.setShowArrow(false);
        // The tag keeps the option text that getSelectedValue sends back.
        view.setTag(option);
        view.setChecked(checked);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentRelativeLayout clicked = (ContentRelativeLayout) v;
                // The new state is the opposite of the current one. In SINGLE, tapping the row
                // that is already checked unchecks it and leaves none checked.
                boolean isChecked = !clicked.isChecked();
                // Rows are cleared before the tapped row is checked. With rows a and b and a
                // checked, tapping b clears both, then checks b.
                if (mSelectionType == SelectionType.SINGLE && isChecked) {
                    for (ContentRelativeLayout optionView : mOptionViews) {
                        optionView.setChecked(false);
                    }
                }
                clicked.setChecked(isChecked);
            }
        });
        mOptionViews.add(view);
        return view;
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mFieldModel is null only when initData closed the screen early.
                if (mFieldModel != null) {
                    edit(getSelectedValue());
                }
            }
        });
    }

    /**
     * The checked options in the order they are listed, joined with ","; "" when none is checked.
     */
    private String getSelectedValue() {
        List<String> selected = new ArrayList<>();
        for (ContentRelativeLayout optionView : mOptionViews) {
            if (optionView.isChecked()) {
                selected.add((String) optionView.getTag());
            }
        }
        return StringUtils.getStringValueForList(selected);
    }

    /**
     * Sends post_id, the field's id and the joined value. The progress dialog is dismissed on both
     * outcomes.
     */
    private void edit(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        map.put("id", mFieldModel.getId());
        map.put("value", value);
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));
        NetworkLayerApi.editTaskFlowSingleField(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                setResult(RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_edit_select_box;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.EditSelectBoxActivity;
    }
}
