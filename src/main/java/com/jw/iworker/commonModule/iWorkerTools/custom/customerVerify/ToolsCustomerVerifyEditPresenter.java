/*
 * Builds and sends the save request for an edited bill form in the customer-verify tool.
 * sendEditBillToNet checks the view it is given and stops while attachments are uploading or while
 * any required field is blank. It then collects the request parameters and calls initResultData,
 * which turns the form items into the JSON array string sent as save_data. initResultData also
 * writes delete_data into that same parameter map, so it must receive the map that is then sent.
 * The isCheckCustomerCredit flag is set from outside before sending and adds is_check to the
 * header data.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.customerVerify;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.ToolsBullAuditLayout;
import com.jw.iworker.commonModule.form.view.ToolsBusinessFlowNodeLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.ToolsCacheTemplateHelp;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.EditTemplatePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.EditToolsTemplateInterface;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides only the result-data assembly and the send step. mTemplateBean and correlationId are
 * inherited from EditTemplatePresenter.
 */
public class ToolsCustomerVerifyEditPresenter extends EditTemplatePresenter {

    /**
     * When true, initResultData adds is_check = "1" to the header data. It is false by default, so
     * the key is left out unless setCheckCustomerCredit(true) was called.
     */
    private boolean isCheckCustomerCredit;

    public ToolsCustomerVerifyEditPresenter(EditToolsTemplateInterface view, IWorkerTemplateManager model) {
        super(view, model);
    }

    /**
     * Returns a JSON array string with one element per input-type-65 item (its values parsed as an
     * object) and, last, a header element {structure: "header", data: {...}}. The data object
     * collects id, company_id, the key/value pairs of every type-67 item, header fields keyed by
     * db_field_name, bill_id and optionally is_check. Example: a type-65 item with values {"a":1}
     * and a header field amount="5" give
     * [{"a":1},{"structure":"header","data":{...,"amount":"5",...}}].
     */
    @Override
    protected String initResultData(Map<String, Object> map, List<BackResultModel> data, long bill_id, String object_key) {


        JSONArray jsonArray = new JSONArray();
        //新建对象的param值,和serverActivity的params对应
        JSONObject createNewParams = new JSONObject();
        //新建对象的structure值,和serverActivity的structure对应
        createNewParams.put("structure", "header");
        //新建对象的data值,和serverActivity的data对应
        JSONObject createNewData = new JSONObject();
        //h_fields和corporation关联的id
        createNewData.put("id", correlationId.get("header"));
        // The preference default of 0 applies when no company id is stored. This key is written
        // before the loop, so a type-67 item or a header field with the same name overwrites it.
        createNewData.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));


        //用来准备传递给后台删除的表格内数据
        JSONObject tablesDeleteData = new JSONObject();
        for (BackResultModel item : data) {
            String values = item.getValues();
            String deleteValues = item.getDeleteValues();
            // An item with null values is skipped entirely, including its deleteValues.
            if (values == null) {
                continue;
            }
            if (item.getInput_type() == 65) {
                //创建Tables对象数据
                jsonArray.add(JSONObject.parseObject(values));
                //s_fields 表格内  删除过的数据
                if (deleteValues != null) {
                    // deleteValues must parse as a JSON object whose values are arrays. A later
                    // item with the same key replaces the earlier array instead of merging with
                    // it.
                    JSONObject delete = JSONObject.parseObject(deleteValues);
                    Set<String> keys = delete.keySet();
                    for (String key : keys) {
                        tablesDeleteData.put(key, delete.getJSONArray(key));
                    }
                }
            } else if (item.getInput_type() == 67) {
                //健值对形式的数据通过json的key-value定义，键值对是没有ID的
                createNewData.putAll(JSON.parseObject(values));
            } else {
                //Header头部的数据，id 存在就传,
                //如果是新建对象的话，structure这个param，对应的值应该是header，对应N+新建 表头内
                //提供私有数据的 field_name ,方便之后的 json key 拼接
                String field_name = item.getDb_field_name();
                // An item without a db field name has no key to be stored under, so it is dropped.
                if (StringUtils.isBlank(field_name)) {
                    continue;
                }
                String structure = item.getStructure();
                if (StringUtils.isNotBlank(structure)) {
                    // Only structure "header" is written, and the comparison is case-sensitive. A
                    // blank or any other structure is ignored.
                    if (structure.equals("header")) {
                        createNewData.put(field_name, values);
                    }
                }
            }
        }

        // This is written after the loop, so bill_id overrides any same-named key that came from
        // the items.
        createNewData.put("bill_id", bill_id);
        if (isCheckCustomerCredit) {
            createNewData.put("is_check", "1");
        }
        createNewParams.put("data", createNewData);
        // The header element always comes after all table elements in the array.
        jsonArray.add(createNewParams);

        //表格内有删除的数据时才传递
        if (tablesDeleteData.size() > 0) {
            // delete_data is written into the caller's map as a JSON string, and only when at
            // least one key was collected.
            map.put("delete_data", tablesDeleteData.toJSONString());
        }
        return jsonArray.toJSONString();
    }


    /**
     * Does nothing unless v is a ToolsDetailDataVolumeView and businessFlowNodeLayout is non-null.
     * A null ReturnResultModel or data list also ends the call silently, with no request sent.
     */
    @Override
    public void sendEditBillToNet(Object v, ToolsBusinessFlowNodeLayout businessFlowNodeLayout, ToolsBullAuditLayout auditLayout, long post_id, long companyId) {
        if (v != null && businessFlowNodeLayout != null) {
            if (v instanceof ToolsDetailDataVolumeView) {
                TemplateLayout templateLayout = ((ToolsDetailDataVolumeView) v).getTemplateLayout();
                // Sending is refused while attachments are still uploading, and the user is told
                // to wait.
                if (templateLayout.isLoadingUp()) {
                    ToastUtils.showShort("还有附件正在上传，请稍等");
                    return;
                }

                ReturnResultModel mReturnResultModel = templateLayout.getReturnResultModel();
                if (mReturnResultModel != null) {
                    List<BackResultModel> data = mReturnResultModel.getData();//获取抽象层——》》模板数据集合
                    if (data != null) {
                        //判断是否有必填项为空没有填写部分
                        for (BackResultModel model : data) {
                            // Stops at the first required item whose values are blank and names
                            // that item by its title. Nothing is sent.
                            if (model.isNeed_data() && StringUtils.isBlank(model.getValues())) {
                                ToastUtils.showLong(model.getTitle() + "为必录项");
                                return;
                            }
                        }
                        //开始组装数据
                        Map<String, Object> parmas = new HashMap<>();
                        // Attachment fields are merged first, so the later puts of company_id,
                        // object_key and the others overwrite any keys with the same names.
                        if (templateLayout.hasImageAndFile()) {
                            JSONObject imageAndFile = templateLayout.getImageAndFile();
                            if (CollectionUtils.isNotEmpty(imageAndFile)) {
                                parmas.putAll(imageAndFile);
                            }
                        }

                        parmas.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0l));
                        parmas.put("object_key", mTemplateBean.getObject_key());
                        // Besides returning save_data, this call may add delete_data to parmas.
                        parmas.put("save_data", initResultData(parmas, data, companyId, mTemplateBean.getObject_key()));

                        parmas.put("view_key", mTemplateBean.getView_key());
                        // template_id and executor are sent only when the template id is positive.
                        if (mTemplateBean.getTemplate_id() > 0) {
                            parmas.put("template_id", mTemplateBean.getTemplate_id());
                            parmas.put("executor", businessFlowNodeLayout.getNodeData());
                        }
                        if (post_id > 0) {
                            parmas.put("post_id", post_id);
                        }
                        //增加审批人的数据
                        JSONArray auditUserList = auditLayout.getSendAuditUser();
                        if (auditUserList != null) {
                            parmas.put("audit_user", auditUserList);
                        }
                        // The cached template for this view key is deleted before the request is
                        // made, so it is gone even if the request then fails.
                        ToolsCacheTemplateHelp.deleteCacheTemplate(mTemplateBean.getView_key());
                        M.sendToolsBillToNet(parmas,  new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        //发送成功
                                        V.networkSuccessfully(response);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        //发送失败
                                        V.networkFailure();
                                    }
                                });
                    }
                }
            }
        }
    }

    public boolean isCheckCustomerCredit() {
        return isCheckCustomerCredit;
    }

    public void setCheckCustomerCredit(boolean checkCustomerCredit) {
        isCheckCustomerCredit = checkCustomerCredit;
    }
}
