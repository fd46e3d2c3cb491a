/*
 * A vertical list of audit nodes where the user picks one approver per level. loadAuditViews adds
 * a clickable row for each audit model of type 11; clicking a row remembers it and starts
 * SelectDGOUserActivity for a single user limited to that node's audit scope. The hosting activity
 * must pass the result back to onActivityResult, which writes the chosen name onto the remembered
 * row and records level to user id in mAuditUserMap; getSendAuditUser turns that map into the JSON
 * array to send.
 */
package com.jw.iworker.commonModule.form.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.business.SelectCustomAuditUtils;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明: 显示审核布局
 */

public class ToolsBullAuditLayout extends LinearLayout {

    /**
     * Request code the host activity must match before forwarding its result to onActivityResult.
     */
    public static final int TOOLS_AUDIT_REQUESTCODE = 10011;

    /**
     * Audit level number to chosen user id; picking again for a level overwrites the earlier
     * choice.
     */
    private HashMap<Integer,Long> mAuditUserMap;

    /**
     * Row most recently clicked; onActivityResult writes into this row, so each result belongs to
     * the last click.
     */
    private ContentRelativeLayout mCurrentClickNodeView;

    public ToolsBullAuditLayout(Context context) {
        this(context,null);
    }

    public ToolsBullAuditLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    public ToolsBullAuditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initData();
    }
    private void initData(){
        mAuditUserMap = new HashMap<>();

    }

    public JSONArray getSendAuditUser(){
        return SelectCustomAuditUtils.getAuditUserArray(mAuditUserMap);
    }

    /***
     * 说明:加载审核的布局
     *
     * @param auditList
     */
    public void loadAuditViews(List<CustomAuditModel> auditList){
        // Null models and models of any other audit_type get no row.
        if (CollectionUtils.isNotEmpty(auditList)){
            for (CustomAuditModel model : auditList){
                if (model != null){
                    if (model.getAudit_type() == 11){
                        addDynamicNode(model);
                    }

                }
            }
        }
    }

    private void addDynamicNode(final CustomAuditModel customAuditModel){
        ContentRelativeLayout auditNodeLayout = new ContentRelativeLayout(getContext());
        auditNodeLayout.setLeftTextViewText(String.format(getContext().getString(R.string.erp_custom_audit_level),customAuditModel.getLevel_no()));
        auditNodeLayout.setRightHintText(customAuditModel.getInfo());
        // The level number is kept as the tag so onActivityResult can key the chosen user by
        // level.
        auditNodeLayout.setTag(customAuditModel.getLevel_no());
        auditNodeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered before launching so the result lands on this row; the launch casts
                // the context to BaseActivity, so the layout must live in one.
                mCurrentClickNodeView = (ContentRelativeLayout) v;
                Intent intent = new Intent();
                intent.setClass(getContext(), SelectDGOUserActivity.class);
                intent.putExtra("user_id_can_view", SelectCustomAuditUtils.parseUserIds(customAuditModel.getAudit_scope()));
                intent.putExtra("user_id_can_view_boolean", true);
                intent.putExtra("single_user", true);
                intent.putExtra("select_holder_layout", 0);
                ((BaseActivity) getContext()).startActivityForResult(intent, TOOLS_AUDIT_REQUESTCODE);
            }
        });
        addView(auditNodeLayout);

    }

    /***
     * 说明:设置接受回传的数据
     *
     * @param data
     */
    public void onActivityResult(Intent data){
        if (data == null){
            return;
        }
        // Reads the picked ids and an id-to-name map from the result extras; only the first id is
        // used, matching the single_user request.
        List<Long>  idList = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
        Map<Long,String> accountMap = (Map<Long,String>) data.getSerializableExtra("extra.param.obj1.key");
        if (idList.size() > 0){
            mCurrentClickNodeView.setRightTextViewText(accountMap.get(idList.get(0)));
            int nodeLevel = (Integer) mCurrentClickNodeView.getTag();
            mAuditUserMap.put(nodeLevel,idList.get(0));
        }
    }
}
