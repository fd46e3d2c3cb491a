/*
 * Loads the custom audit levels for a bill type from the server and turns each level-type entry
 * into a tappable row inside the supplied layout. getCustomAuditLevelList sends the company, user
 * and bill type, and its success callback hands each parsed entry with audit type 11 to
 * addDynamicNode. Tapping a row records it in mCurrentClickNodeView and opens
 * SelectDGOUserActivity for a single user, limited to that level's audit scope. The chosen user
 * comes back through the hosting activity's result under SELECT_AUDIT_USER_CODE.
 */
package com.jw.iworker.module;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.business.SelectCustomAuditUtils;
import com.jw.iworker.module.erpGoodsOrder.helper.CustomAuditModelHelper;
import com.jw.iworker.module.erpGoodsOrder.model.CustomAuditModel;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class AddAuditUserHelper {

    /**
     * Hosting activity; it launches the user picker, so the picker's result is delivered to it.
     */
    private Activity context;
    /**
     * Receives one row per audit level; it is never cleared here, so each load appends its rows
     * after the existing children.
     */
    private LinearLayout mDynamicNodeLayout;

    public AddAuditUserHelper(Activity context,LinearLayout mDynamicNodeLayout) {
        this.context = context;
        this.mDynamicNodeLayout = mDynamicNodeLayout;
    }

    /**
     * Does nothing for a blank bill type; the tag is passed to NetworkLayerApi together with the
     * params.
     */
    public void getCustomAuditLevelList(String billType,String tag){
        if(StringUtils.isNotBlank(billType)){
            Map<String,Object> params = new HashMap<>();
            // Company and user ids come from stored preferences, with 0 passed as the default.
            params.put("company_id",PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
            params.put("user_id",PreferencesUtils.getPreferenceValue("iworker.userid", 0L));
            params.put("object_key",billType);
            NetworkLayerApi.getCustomAuditLevelList(tag, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (response != null) {
                        if (response.containsKey("entrys")) {
                            JSONArray array = response.getJSONArray("entrys");
                            // An absent or empty entrys array adds no rows and shows no message.
                            if (array != null && array.size() > 0) {
                                for (int i = 0; i < array.size(); i++){
                                    //等级审核
                                    final CustomAuditModel customAuditModel = CustomAuditModelHelper.parseErpCustomerAuditModel(array.getJSONObject(i));
                                    // Entries that fail to parse or have any other audit type are
                                    // skipped.
                                    if(customAuditModel != null && customAuditModel.getAudit_type() == 11){//指定级别审核
                                        addDynamicNode(customAuditModel);
                                    }
                                }
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures only show the generic network-error toast; no rows are added.
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }

    /**
     * 当前点击的节点view
     */
    private ContentRelativeLayout mCurrentClickNodeView;

    /**
     * Returns the row tapped last, or null before any tap, so a caller handling the picker result
     * can find which level started it.
     */
    public ContentRelativeLayout getCurrentClickNodeView() {
        return mCurrentClickNodeView;
    }

    private void addDynamicNode(final CustomAuditModel customAuditModel){
        // The row is built with the application context rather than the activity.
        final ContentRelativeLayout itemView = new ContentRelativeLayout(IworkerApplication.getContext().getApplicationContext());
        // The label fills the level number into the erp_custom_audit_level format string; the hint
        // shows the level's info text.
        itemView.setLeftTextViewText(String.format(IworkerApplication.getContext().getString(R.string.erp_custom_audit_level),String.valueOf(customAuditModel.getLevel_no())));
        itemView.setRightHintText(customAuditModel.getInfo());
        // The level number is stored as the tag so the row can be identified later.
        itemView.setTag(customAuditModel.getLevel_no());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before the picker opens so the returned user can be matched to this row.
                mCurrentClickNodeView = (ContentRelativeLayout)view;
                Intent intent = new Intent();
                intent.setClass(context, SelectDGOUserActivity.class);

                // Only users parsed from this level's audit scope are offered, and only one can be
                // picked.
                intent.putExtra("user_id_can_view",SelectCustomAuditUtils.parseUserIds(customAuditModel.getAudit_scope()));
                intent.putExtra("user_id_can_view_boolean",true);
                intent.putExtra("single_user",true);
                intent.putExtra("select_holder_layout",0);

                context.startActivityForResult(intent, SelectCustomAuditUtils.SELECT_AUDIT_USER_CODE);
            }
        });
        mDynamicNodeLayout.addView(itemView);
    }

}
