/*
 * Builds tappable rows for a list of CreateItemModel entries inside a given ViewGroup and decides
 * where each tap leads. The shorter addTypeItems overloads fill in defaults (no param map, no
 * relation value, bId 0) and hand off to the full version. The full version adds an optional title
 * row, one ContentRelativeLayout per item whose click calls clickIntentProcess, and an optional
 * spacer from addSplitLine. clickIntentProcess either starts a sale invoice conversion through
 * toSaleInvoice, opens a tools template for contract and money entries, or starts the item's own
 * activity with extras and finishes the caller.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.view.NewTemplateActivity;
import com.jw.iworker.db.model.New.CreateItemModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.flow.create.CreateBaseActivity;
import com.jw.iworker.module.flow.ui.FlowTypeListActivity;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateItemTypeListUtil {

    /**
     * Intent extra keys written by clickIntentProcess; the started activity has to read the same
     * keys to get the item id, name, template key, new flag and param map.
     */
    public static final String CREATE_ITEM_ID = "id";
    public static final String CREATE_ITEM_NAME = "name";
    public static final String CREATE_ITEM_TEMPLATE_KEY = "wf_template_key";
    public static final String CREATE_ITEM_NEW = "new";
    public static final String CREATE_ITEM_PARAM = "param";

    /**
     * Passes a null param map, a null relation value and bId 0, so with this overload a tapped
     * sale_invoice item does nothing.
     */
    public static void addTypeItems(final Activity context, ViewGroup viewGroup, boolean isAddTitle, String title, List<CreateItemModel> list, boolean isNeedSplit) {
        addTypeItems(context, viewGroup, isAddTitle, title, list, isNeedSplit, null);
    }

    public static void addTypeItems(final Activity context, ViewGroup viewGroup, boolean isAddTitle, String title, List<CreateItemModel> list, boolean isNeedSplit, Map<String, Object> param) {
        addTypeItems(context, viewGroup, isAddTitle, title, list, isNeedSplit, param, null);
    }

    public static void addTypeItems(final Activity context, ViewGroup viewGroup, boolean isAddTitle, String title, List<CreateItemModel> list, boolean isNeedSplit, Map<String, Object> param, String relationWorkflowCreate) {
        addTypeItems(context, viewGroup, isAddTitle, title, list, isNeedSplit, param, relationWorkflowCreate, 0L);
    }


    /**
     * When CollectionUtils reports the list empty, it returns before adding anything, so neither
     * the title row nor the split line appears. Rows are appended after any children already in
     * viewGroup, in list order.
     */
    public static void addTypeItems(final Activity context, ViewGroup viewGroup, boolean isAddTitle, String title, List<CreateItemModel> list, boolean isNeedSplit, Map<String, Object> param, String relationWorkflowCreate, final long bId) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (isAddTitle) {
            ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(context);
            contentRelativeLayout.setLeftTextViewText(title);
            contentRelativeLayout.setLeftTextColor(context.getResources().getColor(R.color.black));
            contentRelativeLayout.setShowArrow(false);
            viewGroup.addView(contentRelativeLayout);
        }
        // Each listener captures its own itemModel together with the shared param,
        // relationWorkflowCreate and bId, and resolves the destination only at tap time.
        for (final CreateItemModel itemModel : list) {
            ContentRelativeLayout contentRelativeLayout = new ContentRelativeLayout(context);
            contentRelativeLayout.setLeftTextViewText(itemModel.getItemName());
            contentRelativeLayout.setLeftImageResource(itemModel.getItemIcon());
            contentRelativeLayout.setShowArrow(false);
            contentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickIntentProcess(context, itemModel, param, relationWorkflowCreate, bId);
                }
            });
            viewGroup.addView(contentRelativeLayout);
        }

        if (isNeedSplit) {
            addSplitLine(context, viewGroup);
        }
    }

    /**
     * The spacer is an empty LogTextView, full width and as tall as the
     * list_item_title_padding_top dimension. Its LinearLayout params suit a LinearLayout parent.
     */
    public static void addSplitLine(Context context, ViewGroup viewGroup) {
        LogTextView logTextView = new LogTextView(context);
        logTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.list_item_title_padding_top)));
        viewGroup.addView(logTextView);
    }

    /**
     * Branch order decides the route. An object_key of "sale_invoice" is checked before any id, so
     * such an item goes to the invoice path even if its id equals CONTRACT_INDEX. With bId 0 or
     * less, that tap does nothing. An app type of "backsection" reaches the returned-money
     * template whatever its id is.
     */
    public static void clickIntentProcess(Activity context, CreateItemModel itemModel, Map<String, Object> param, String relationWorkflowCreate, long bId) {
        if (StringUtils.isNotBlank(itemModel.getObject_key()) && "sale_invoice".equals(itemModel.getObject_key())) {
            if (bId > 0L) {
                toSaleInvoice(context, bId);
            }
        } else if (itemModel.getItemId() == CreateItemUtils.CONTRACT_INDEX) {
            ToolsHelper.jumpToolsNewTemplate(context, ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key());
        } else if (itemModel.getItemId() == CreateItemUtils.EXPECTED_RETURN_MONEY_INDEX) {
            ToolsHelper.jumpToolsNewTemplate(context, ErpCommonEnum.BillType.EXPECTED_RETURN.getObject_key());
        } else if ("backsection".equals(itemModel.getApp_type()) || itemModel.getItemId() == CreateItemUtils.RETURNED_MONEY_INDEX) {
            ToolsHelper.jumpToolsNewTemplate(context, ErpCommonEnum.BillType.BILL_ACTUAL_RETURNED_MONEY.getObject_key());
        } else {
            // Generic path: when the item has no activity class, nothing is started and the
            // current screen stays open.
            Intent intent = new Intent();
            Class<?> mainActivity = itemModel.getItemMainActivity();
            if (mainActivity != null) {
                intent.setClass(context, mainActivity);
                if (StringUtils.isNotBlank(relationWorkflowCreate)) {
                    intent.putExtra(FlowTypeListActivity.RELATION_WORKFLOW_CREATE, relationWorkflowCreate);
                }
                // Always marks the target as draft-capable and as a new item, so the receiving
                // create screen treats the request as a fresh entry.
                intent.putExtra(CreateBaseActivity.NEED_DRAFT_TAG, true);
                intent.putExtra(CreateItemTypeListUtil.CREATE_ITEM_ID, itemModel.getItemId());
                intent.putExtra(CreateItemTypeListUtil.CREATE_ITEM_NAME, itemModel.getItemName());
                intent.putExtra(CreateItemTypeListUtil.CREATE_ITEM_TEMPLATE_KEY, itemModel.getWf_template_key());
                intent.putExtra(CreateItemTypeListUtil.CREATE_ITEM_NEW, true);
                // The map is attached only when non-empty. The cast means its runtime type must
                // implement Serializable, as HashMap does, or a ClassCastException is thrown.
                if (param != null && param.size() > 0) {
                    intent.putExtra(CreateItemTypeListUtil.CREATE_ITEM_PARAM, (Serializable) param);
                }
                context.startActivity(intent);
                // Finishing the caller means back navigation from the new screen does not return
                // to this list.
                context.finish();
            }
        }
    }

    /**
     * Asks the server to convert actual returned money bill id into sale invoice data. For id 42,
     * need_convert_data is the JSON string {"header":42}. The company id comes from preferences
     * and defaults to 0.
     */
    private static void toSaleInvoice(final Activity context, long id) {
        JSONObject object = new JSONObject();
        object.put("header", id);
        long company_id = (long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(context, context.getString(R.string.push_in_storage_message));
        Map<String, Object> params = new HashMap();
        params.put("object_key", "bill_actual_returned_money");
        params.put("to_object_key", "sale_invoice");
        params.put("rule_key", "bill_actual_returned_money_to_sale_invoice");
        params.put("direction", "push");
        params.put("need_convert_data", object.toJSONString());
        params.put("company_id", company_id);
        // Both callbacks dismiss the progress dialog first. A null response just closes the dialog
        // without navigating.
        NetworkLayerApi.toolsHandlerBillConvert(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, NewTemplateActivity.class);
                    intent.putExtra("object_key", "sale_invoice");
                    // Without a convert_data key, the template opens empty with no push flag. The
                    // result comes back to the caller's onActivityResult with request code 193.
                    if (response.containsKey("convert_data")) {
                        intent.putExtra("push_down_data", ToolsBillDetailHelper.parsingToolsBillDetail(response.getJSONObject("convert_data")));
                        intent.putExtra("is_push", true);
                    }
                    context.startActivityForResult(intent, 193);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, only a toast is shown and no screen opens.
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }
}
