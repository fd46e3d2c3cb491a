/*
 * Shows a form field that opens a tree picker of id/name options and keeps the chosen name as the
 * field's value. Setup reads three things from the widget's data_property: which JSON keys hold
 * the id and the name, and whether to add "all" entries. The first click fetches the option tree
 * from the network, caches it in dropListData and opens ToolsTreeDropBoxPickerActivity; later
 * clicks reuse the cache. The list reaches the picker through a sticky EventBus post rather than
 * the Intent. The picked result comes back through backAction, which stores the name that the
 * layout shows and getResultValues returns.
 */
package com.jw.iworker.commonModule.form.view.formWidgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsEventBusModel;
import com.jw.iworker.commonModule.iWorkerTools.view.ToolsTreeDropBoxPickerActivity;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ShopSales.ShopSalesUtil;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.GlobalVariableUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FormTreeDropBoxView extends NormalFromView<String> implements View.OnClickListener {

    // 字典id
    private String idField = "id";
    // 字典名
    private String keyField = "name";
    /**
     * Name currently shown. It is the only thing getResultValues returns, so the id of the picked
     * option is not part of the result.
     */
    private String value;
    /**
     * Option tree cache. It is null until the first non-empty fetch or a setDropListData call;
     * once it is filled, onClick opens the picker without calling the network.
     */
    private List<DropIdNameBean> dropListData;

    // 全部选项
    private boolean showAll;

    public FormTreeDropBoxView(Context context) {
        super(context);
    }

    public FormTreeDropBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormTreeDropBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initWidgetView(TemplateViewItemBean model) {
        if (getBaseStyleContentLayout() != null) {
            getBaseStyleContentLayout().setTitle(model.getName());
            getBaseStyleContentLayout().setOnClickListener(this);
            getBaseStyleContentLayout().setRightArrowIvVisibility(View.VISIBLE);
        }

        // Any option or default-value parse that runs before this call uses the built-in keys "id"
        // and "name".
        getIdAndNameFieldAndShowAll(model);
    }

    /**
     * The default value must be a JSON object whose keyField entry is displayed. For example,
     * {"id":3,"name":"A"} with the default keyField shows "A". The method then posts a
     * ToolsEventBusModel with event code 2 carrying the back result model.
     */
    @Override
    public void dispatchDefaultValue() {
        String defaultValue = getFormWidgetModel().getDefault_value();
        if (StringUtils.isBlank(defaultValue)) {
            return;
        }

        JSONObject object = JSONObject.parseObject(defaultValue);
        String name = ShopSalesUtil.getStringValue(object, keyField, "");
        formBaseStyleLayout.setValue(name);
        this.value = name;
        // Only a parsed object leads to the event post below.
        if (object == null) {
            return;
        }

        // postValues becomes "{}" because nothing is put into the new object before it is
        // serialised.
        JSONObject postValues = new JSONObject();
        BackResultModel backResultModel = getBackResultModel();
        backResultModel.setPostValues(postValues.toJSONString());
        ToolsEventBusModel eventBusModel = new ToolsEventBusModel();
        eventBusModel.setEventCode(2);
        eventBusModel.setEventObject(backResultModel);
        EventBus.getDefault().post(eventBusModel);
    }

    /**
     * A null model, blank data_property or a parse that yields no object leaves idField, keyField
     * and showAll unchanged.
     */
    private void getIdAndNameFieldAndShowAll(TemplateViewItemBean model) {
        if (model == null) {
            return;
        }

        String dataProperty = model.getData_property();
        if (StringUtils.isBlank(dataProperty)) {
            return;
        }

        JSONObject object = JSONObject.parseObject(dataProperty);
        if (object == null) {
            return;
        }

        // Missing keys fall back to false, "id" and "name". For example,
        // {"show-all":true,"id-field":"code"} gives showAll true, idField "code" and keyField
        // "name". showAll makes getNetListData insert the "all" options.
        showAll = ShopSalesUtil.getBooleanValue(object, "show-all", false);

        idField = ShopSalesUtil.getStringValue(object, "id-field", "id");
        keyField = ShopSalesUtil.getStringValue(object, "key-field", "name");
    }

    /**
     * Reads the literal "name" key whatever keyField is set to, and an object without that key
     * changes nothing. If parsing throws, including a null object, the catch re-applies the
     * current value so the display stays as it was.
     */
    @Override
    protected void backAction(String value) {
        try {
            JSONObject object = JSON.parseObject(value);
            if (object.containsKey("name")) {
                String name = object.getString("name");
                setViewData(name);
            }
        } catch (Exception e) {
            setViewData(this.value);
        }
    }

    @Override
    protected String getResultValues() {
        return value;
    }

    /**
     * null is still stored, so getResultValues then returns null while the layout keeps its
     * previous text.
     */
    @Override
    public void setViewData(String model) {
        this.value = model;
        if (this.value == null) {
            return;
        }

        getBaseStyleContentLayout().setValue(this.value);
    }

    @Override
    public boolean validForm() {
        return false;
    }

    /**
     * An empty cache, including an empty list given to setDropListData, triggers a fetch on every
     * click until a non-empty response arrives.
     */
    @Override
    public void onClick(View v) {
        List<DropIdNameBean> listData = getDropListData();
        if (CollectionUtils.isNotEmpty(listData)) {
            jumpTreeActivity(listData);
        } else {
            getNetListData();
        }
    }

    private void jumpTreeActivity(List<DropIdNameBean> listData) {
        Intent intent = new Intent(getContext(), ToolsTreeDropBoxPickerActivity.class);
        intent.putExtra("title", templateViewItemBean.getName());
        intent.putExtra(RETURN_RESULT_MODEL, getBackResultModel());
        intent.putExtra("id_field", idField);
        intent.putExtra("key_field", keyField);

        // This second "title" extra replaces the first, so the picker receives "筛选" rather than
        // the widget name.
        intent.putExtra("title", "筛选");

        // The option list goes out as a sticky event posted before startActivity, so a sticky
        // subscriber in the picker can still receive it after it registers.
        TreeDropWarpData treeDropWarpData = new TreeDropWarpData();
        treeDropWarpData.setData(listData);
        EventBusUtils.postSticky(treeDropWarpData);
        getContext().startActivity(intent);
    }

    /**
     * Requests the option tree for the current company and this widget's lookup root view key.
     */
    private void getNetListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", GlobalVariableUtils.getCompanyId());
        params.put("view_key", getFormWidgetModel().getLookup_root_view_key());
        NetworkLayerApi.getHandlerSelectList(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // An empty response does nothing: nothing is cached, no picker opens and no
                // message is shown.
                if (CollectionUtils.isNotEmpty(response)) {
                    dropListData = DropIdNameBean.parseFromJsonArray(response, idField, keyField);
                    // The "all" entries are inserted into the cached list itself, so they are
                    // added once per fetch; later clicks that use the cache do not insert them
                    // again.
                    if (showAll) {
                        addAllOptions(dropListData, null);
                    }
                    jumpTreeActivity(dropListData);
                }
            }
        }, new Response.ErrorListener() {
                      @Override
                      public void onErrorResponse(VolleyError error) {
                          ToastUtils.showShort(error.getMessage());
                      }
                  }
        );
    }

    /**
     * Returns a fresh empty list instead of null so callers can test it with isNotEmpty; that
     * empty list is not stored.
     */
    private List<DropIdNameBean> getDropListData() {
        if (dropListData == null) {
            return new ArrayList<>();
        }
        return dropListData;
    }

    // 每一级列表首位插入一个"全部"选项
    private void addAllOptions(List<DropIdNameBean> nameBeanList, DropIdNameBean parentBean) {
        // At the top level the new option has id "0" and name "全部分类". Below that it copies the
        // parent's id and puts "全部" in front of the parent's name. For [A(id 5, children [B])] the
        // result is [全部分类(0), A(5, children [全部A(5), B])].
        if (parentBean != null) {
            String id = parentBean.getId();
            String name = "全部" + parentBean.getName();

            DropIdNameBean bean = new DropIdNameBean();
            bean.setId(id);
            bean.setName(name);
            nameBeanList.add(0, bean);
        } else {
            DropIdNameBean bean = new DropIdNameBean();
            bean.setId("0");
            bean.setName("全部分类");
            nameBeanList.add(0, bean);
        }

        // The size is taken after the insertion, so the loop also visits the new option; it has no
        // children and is skipped.
        int size = nameBeanList.size();
        for (int index = 0; index < size; index++) {
            DropIdNameBean bean = nameBeanList.get(index);
            List<DropIdNameBean> children = bean.getChildren();

            if (CollectionUtils.isNotEmpty(children)) {
                addAllOptions(children, bean);
            }
        }
    }

    public String getIdField() {
        return idField;
    }

    public String getKeyField() {
        return keyField;
    }

    /**
     * A non-empty list set here is used directly by onClick, which skips both the fetch and the
     * show-all insertion.
     */
    public void setDropListData(List<DropIdNameBean> dropListData) {
        this.dropListData = dropListData;
    }

    /**
     * One node of the option tree; children holds the next level down.
     */
    public static class DropIdNameBean implements Serializable{
        private static final long serialVersionUID = -4969933922474656925L;
        private String id;
        private String name;
        private List<DropIdNameBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DropIdNameBean> getChildren() {
            return children;
        }

        public void setChildren(List<DropIdNameBean> children) {
            this.children = children;
        }

        /**
         * Builds nodes recursively from each object's configured id and name keys and from its
         * "children" array. Null elements are skipped, and a missing id or name becomes "". An
         * empty array returns a new empty list, so a leaf with an empty children array gets an
         * empty list. For example, with idField "code",
         * [{"code":"1","name":"A","children":[{"code":"2","name":"B"}]}] gives A(1) with child
         * B(2).
         */
        public static List<DropIdNameBean> parseFromJsonArray(JSONArray array, String idField, String keyField) {
            List<DropIdNameBean> result = new ArrayList<>();
            if (CollectionUtils.isEmpty(array)) {
                return result;
            }

            int length = array.size();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.getJSONObject(i);
                if (object == null) {
                    continue;
                }

                String id = ShopSalesUtil.getStringValue(object, idField, "");
                String name = ShopSalesUtil.getStringValue(object, keyField, "");
                List<DropIdNameBean> children = DropIdNameBean.parseFromJsonArray(object.getJSONArray("children"), idField, keyField);

                DropIdNameBean bean = new DropIdNameBean();
                bean.setId(id);
                bean.setName(name);
                bean.setChildren(children);

                result.add(bean);
            }

            return result;
        }

    }

    /**
     * Wrapper posted as the sticky event in jumpTreeActivity to carry the option list to the
     * picker.
     */
    public static class TreeDropWarpData implements Serializable {
        private List<DropIdNameBean> data;

        public List<DropIdNameBean> getData() {
            return data;
        }

        public void setData(List<DropIdNameBean> data) {
            this.data = data;
        }
    }
}
