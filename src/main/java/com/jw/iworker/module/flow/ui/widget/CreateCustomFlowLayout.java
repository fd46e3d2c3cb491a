/*
 * A vertical form of field rows built from ExpenseItem descriptions, used to fill in and collect a
 * flow's custom fields. setDataView builds the rows, either straight from a given field list or
 * after getFlowFliedItem loads a template from the server and merges it with public fields. Each
 * row keeps its ExpenseItem as its view tag and is tracked in customerProjectItem.
 * setDraftModelData refills those rows from a saved draft, and getStringObjectMap turns their
 * params back into a request map. The hosting context must be a BaseActivity, because initView
 * casts it.
 */
package com.jw.iworker.module.flow.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.ui.helper.ExpenseCreateHelper;
import com.jw.iworker.module.flow.ui.model.ExpenseItem;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateCustomFlowLayout extends LinearLayout {
    public static final String EXPENSE_LEAVE = URLConstants.EXPENSE_LEAVE;
    public static final String EXPENSE_APPLY = URLConstants.EXPENSE_APPLY;
    public static final String EXPENSE_FLOW = URLConstants.EXPENSE_FLOW;
    /**
     * Rows in display order, each tagged with its ExpenseItem; setDataView appends to it without
     * clearing, so the rebuild paths clear it first.
     */
    public List<ContentRelativeLayout> customerProjectItem = new ArrayList<>();
    private LinearLayout createExpenseLy;
    /**
     * Last row the user tapped, set by the click listener that setDataView attaches when click is
     * true.
     */
    public ContentRelativeLayout currentView;
    private ProcessDescriptionLayout processDescriptionLayout;
    private BaseActivity activity;
    public String remarkDesc;

    public void setRemark(String remarkDesc) {
        this.remarkDesc = remarkDesc;
    }

    public String getRemark() {
        return remarkDesc;
    }


    public CreateCustomFlowLayout(Context context) {
        super(context);
        initView();
    }

    public CreateCustomFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CreateCustomFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Runs initView first, so the layout is inflated and createExpenseLy is set before the rows
     * are built.
     */
    public CreateCustomFlowLayout(Activity activity, List<ExpenseItem> publicFields) {
        super(activity);
        initView();
        setDataView(publicFields, false);
    }



    /**
     * Expects a JSON array of objects with "key" and "value", matched to each row by db field
     * name; for example {"key":"p","value":"12","p_project_name":"A"} shows "A" and stores "12",
     * while without a *_name entry the raw value is both shown and stored.
     */
    public void setDraftModelData(String string) {
        JSONArray array = JSON.parseArray(string);
        for (ContentRelativeLayout item : customerProjectItem) {
            ExpenseItem tag = (ExpenseItem) item.getTag();
            for (int i = 0; i < array.size(); i++) {

                JSONObject jsonObject = array.getJSONObject(i);
                String key = jsonObject.getString("key");
                String value = jsonObject.getString("value");
                if (StringUtils.isNotBlank(key) && key.equals(tag.getDb_field_name())) {
                    if (jsonObject.containsKey(tag.getDb_field_name() + "_store_name")) {
                        item.setRightTextViewText(jsonObject.getString(tag.getDb_field_name() + "_store_name"));
                        tag.putParams(value);
                    } else if (jsonObject.containsKey(tag.getDb_field_name() + "_customer_name")) {
                        item.setRightTextViewText(jsonObject.getString(tag.getDb_field_name() + "_customer_name"));
                        tag.putParams(value);
                    } else if (jsonObject.containsKey(tag.getDb_field_name() + "_project_name")) {
                        item.setRightTextViewText(jsonObject.getString(tag.getDb_field_name() + "_project_name"));
                        tag.putParams(value);
                    } else {
                        item.setRightTextViewText(value);
                        tag.putParams(value);
                    }
                    // Only the first matching draft entry is applied to a row.
                    break;
                }

            }


        }
    }

    private void initView() {
        inflate(getContext(), R.layout.view_create_expense, this);
        createExpenseLy = (LinearLayout) findViewById(R.id.create_expense_layout);
        // Throws ClassCastException unless the view was created in a BaseActivity.
        activity = (BaseActivity) getContext();
    }

    /**
     * 其他 项目等 所有 query_type
     *
     * @param handler    异步通知上层的 数据加载成功的哪些 view
     * @param url
     * @param publicJson 渲染 的 一些 必要 数据
     */
    public void getFlowFliedItem(Handler handler, String url, String publicJson) {
        // Filled inside the response callback and handed to the caller only through the handler
        // message.
        List<ContentRelativeLayout> views = new ArrayList<>();
        MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity,"正在获取项目模版...");
        HashMap<String, Object> params = new HashMap<>();
        NetworkLayerApi.getExpenseTemplate(url, params, response -> {
            PromptManager.dismissDialog(materialDialog);
            if (templateListener != null) {
                templateListener.onTemplate(response);
            }

            // When there are no public fields, the rows come straight from the template and the
            // handler is not messaged on that path.
            List<ExpenseItem> publicFields = JSONArray.parseArray(publicJson, ExpenseItem.class);
            if (CollectionUtils.isEmpty(publicFields)) {
                List<ContentRelativeLayout> customerProjects = setCustomLayoutData(response);
                views.addAll(customerProjects);
                return;
            }

            List<ExpenseItem> dataList = ExpenseCreateHelper.getExpenseView(response);
            if (CollectionUtils.isEmpty(dataList)) {
                return;
            }

            // Merges by db field name in template order: a public field replaces the template
            // field of the same name, so template [a, b] and public [b'] give [a, b'].
            List<ExpenseItem> itemDateList = new ArrayList<>();
            for (ExpenseItem data : dataList) {
                boolean equal = false;
                for (ExpenseItem item : publicFields) {
                    if (StringUtils.equals(item.getDb_field_name(), data.getDb_field_name())) {
                        equal = true;
                        itemDateList.add(item);
                        break;
                    }
                }
                if (!equal) {
                    itemDateList.add(data);
                }
            }
            if (CollectionUtils.isNotEmpty(itemDateList)) {
                // Clears old rows so that getStringObjectMap does not collect fields from an
                // earlier template.
                customerProjectItem.clear();
                List<ContentRelativeLayout> customerProjectItems = setDataView(itemDateList, true);
                views.addAll(customerProjectItems);
            }
            if (handler != null) {
                // message.obj carries the list of built rows; what, arg1 and arg2 are left at
                // their defaults.
                Message message = new Message();
                message.obj = views;
                handler.sendMessage(message);
            }
        }, error -> {
            // On failure the dialog is closed and a toast shown, and no rows are built.
            PromptManager.dismissDialog(materialDialog);
            ToastUtils.showNetErrorToast();
        });
    }

    /**
     * Removes every view from the container before building, and attaches a row click listener
     * only when click is true (false from the list constructor).
     */
    public List<ContentRelativeLayout> setDataView(List<ExpenseItem> itemDateList, boolean click) {
        List<ContentRelativeLayout> views = new ArrayList<>();
        if (createExpenseLy != null) {
            createExpenseLy.removeAllViews();
        }
        for (ExpenseItem expenseItem : itemDateList) {
            ContentRelativeLayout view = expenseItem.getContentRelativeLayout(activity, createExpenseLy, click ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentView = (ContentRelativeLayout) v;


                }
            } : null);
            view.setTag(expenseItem);
            views.add(view);
            customerProjectItem.add(view);
        }
        return views;
    }

    /**
     * System fields are merged flat into the map; each custom field adds its "field_data" object
     * to an array stored as a string, so with no custom rows "field_data" is "[]".
     */
    public Map<String, Object> getStringObjectMap() {
        Map<String, Object> expense = new HashMap<>();
        JSONArray array = new JSONArray();
        for (ContentRelativeLayout item : customerProjectItem) {
            Object tag = item.getTag();
            // Rows without an ExpenseItem tag are skipped.
            if (tag == null || !(tag instanceof ExpenseItem)) {
                continue;
            }
            ExpenseItem expenseItem = (ExpenseItem) tag;
            Map<String, Object> params = expenseItem.getParams();

            if (expenseItem.isIs_system()) {
                expense.putAll(params);
                continue;
            }

            JSONObject json = (JSONObject) params.get("field_data");
            if (json != null) {
                array.add(json);
            }

        }
        expense.put("field_data", array.toString());
        return expense;
    }

    /**
     * Must be set before setCustomLayoutData for the template remark to be shown.
     */
    public void setProcess(ProcessDescriptionLayout processDescriptionLayout) {
        this.processDescriptionLayout = processDescriptionLayout;
    }


    public List<ContentRelativeLayout> setCustomLayoutData(JSONObject object) {
        customerProjectItem.clear();
        List<ExpenseItem> itemList = ExpenseCreateHelper.getExpenseView(object);
        // The remark is shown only when it is non-blank and a description layout was set; passing
        // a null title makes that layout use its default title.
        if (object.containsKey("remark")) {
            String remark = object.getString("remark");
            if (StringUtils.isNotBlank(remark) && processDescriptionLayout != null) {
                processDescriptionLayout.setVisibility(VISIBLE);
                processDescriptionLayout.setDescription(null, remark);
            }
        }
        List<ContentRelativeLayout> views = setDataView(itemList, true);
        return views;
    }

    /**
     * Gets the raw template before any rows are built from it.
     */
    private OnTemplateListener templateListener;

    public void setTemplateListener(OnTemplateListener templateListener) {
        this.templateListener = templateListener;
    }

    public interface OnTemplateListener {
        void onTemplate(JSONObject templateData);
    }
}
