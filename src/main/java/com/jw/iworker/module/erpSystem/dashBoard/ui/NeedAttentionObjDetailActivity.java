/*
 * Shows one attention object passed in as "attention_boj_data": its name in a header row and each
 * of its messages as an icon row, with thin lines between rows. The header row opens another
 * DashBoardActivity for the object only when id and id_type are nonzero and id_type is below 4.
 * initData uses the same test to hide the arrow, so the two checks must stay in step.
 */
package com.jw.iworker.module.erpSystem.dashBoard.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.dashBoard.model.ErpNeedAttentionObjectListMsgInfo;
import com.jw.iworker.util.ViewUtils;

import java.util.List;

public class NeedAttentionObjDetailActivity extends BaseActivity {
    private LinearLayout mLlNameContainer;
    private TextView mTvAttentionObjName;
    private LinearLayout mLlReasonContainer;
    /**
     * These stay 0 when no object arrives, which disables the header click and hides the arrow.
     */
    private long id;
    private int id_type;

    @Override
    protected void initView() {
        setLeftDefault();
        mLlNameContainer = (LinearLayout) findViewById(R.id.erp_statistics_need_attention_obj_name_container_ll);
        mTvAttentionObjName = (TextView) findViewById(R.id.erp_statistics_need_attention_obj_name_tv);
        mLlReasonContainer = (LinearLayout) findViewById(R.id.erp_statistics_need_attention_obj_reason_container_ll);
    }

    @Override
    protected void initEvent() {
        mLlNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the arrow check in initData. For example, id 12 with id_type 2
                // opens the dashboard, while id_type 0 or 4 does nothing.
                if (id == 0 || id_type == 0 || id_type >= 4)
                    return;
                Intent intent = new Intent(NeedAttentionObjDetailActivity.this, DashBoardActivity.class);
                // id is held as a long but sent as an int, matching the int "id" extra the
                // dashboard fragment also sends.
                intent.putExtra("id", (int) id);
                intent.putExtra("id_type", id_type);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_erp_statistics_need_obj_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        ErpNeedAttentionObjectListMsgInfo attentionObjectData = (ErpNeedAttentionObjectListMsgInfo) intent.getSerializableExtra("attention_boj_data");
        if (attentionObjectData != null) {
            id = attentionObjectData.getId();
            id_type = attentionObjectData.getId_type();
            String name = attentionObjectData.getName();
            setText(name);
            List<String> msgList = attentionObjectData.getMsgList();
            // Appending "" turns a null name into the text "null" instead of passing null.
            mTvAttentionObjName.setText(name + "");
            addReasonTv(msgList);
        }
        if (id == 0 || id_type == 0 || id_type >= 4) {
            findViewById(R.id.erp_statistics_need_attention_obj_arrow_iv).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds one row per message, with a separator before every row except the first, so 3 messages
     * give 5 views. A null or empty list adds nothing.
     */
    private void addReasonTv(List<String> msgList) {
        if (msgList != null && msgList.size() > 0) {
            for (int i = 0; i < msgList.size(); i++) {
                if (i > 0)
                    mLlReasonContainer.addView(getSeparationLineView());
                TextView view = getReasonTv(msgList.get(i));
                mLlReasonContainer.addView(view);
            }
        }
    }

    private TextView getReasonTv(String msg) {
        TextView tv = new TextView(this);
        tv.setText(msg);
        tv.setBackgroundColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(ViewUtils.dip2px(this, 20), 0, 0, 0);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dip2px(this, 56)));

        // setCompoundDrawables draws nothing without bounds, so the icon's bounds are set to its
        // minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.erp_statistics_mine);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setCompoundDrawablePadding(ViewUtils.dip2px(this, 8));
        return tv;
    }

    public View getSeparationLineView() {
        View view = new View(this);
        view.setBackgroundColor(Color.parseColor("#dddddd"));
        // The height is 1 raw pixel, not dp, so the line stays one pixel thin at every screen
        // density.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.NeedAttentionObjDetailActivity;
    }
}
