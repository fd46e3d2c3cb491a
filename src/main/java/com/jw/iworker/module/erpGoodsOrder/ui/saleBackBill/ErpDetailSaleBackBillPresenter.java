/*
 * Loads and renders a sale-back bill's detail screen through the shared template presenter, with a
 * second request chained onto the first. The first request, keyed by data id, object key and the
 * stored company id, returns either bill data or a business flow. For bill data, the header's
 * detail_view_key selects a template. Once that template arrives, the header, creator,
 * conversions, workflow comments, filtered action buttons and entry tables are pushed to the view
 * in that order. The view is then asked to hide the template's older payment fields. For a
 * business flow, the flow is rendered and its post comments are fetched.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.saleBackBill;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.BaseFormView;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsAllTemplePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsSaleBackBillInterface;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ErpDetailSaleBackBillPresenter extends ToolsAllTemplePresenter {

    /**
     * The same view object passed to super, kept with the sale-back-bill interface type so
     * initOldPayViewItemHandle can be called on it.
     */
    private ToolsSaleBackBillInterface iView;

    public ErpDetailSaleBackBillPresenter(ToolsSaleBackBillInterface iView, IWorkerTemplateManager model) {
        super(iView, model);
        this.iView = iView;
    }

    @Override
    public void getTemplateByDataId(long dataId, String objectKey) {
        // The company id comes from stored preferences. It falls back to 0L when the key is
        // absent.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", dataId);
        map.put("object_key", objectKey);
        map.put("company_id", companyId);
        M.getTemplateByDataIdForNet(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // A response without a businessflow key is treated as bill data and needs a
                    // second request for its template. Any other response is rendered as a
                    // business flow straight away.
                    if (!jsonObject.containsKey("businessflow")) {
                        final ToolsBillDetailModel toolsBillDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(jsonObject);
                        String headerValue = toolsBillDetailModel.getHeader();
                        if (StringUtils.isNotBlank(headerValue)) {
                            JSONObject header = JSONObject.parseObject(headerValue);
                            // A header without detail_view_key requests the template with an empty
                            // key. When the header itself is blank, no template request is made at
                            // all.
                            String detail_view_key = header.containsKey("detail_view_key") ? header.getString("detail_view_key") : "";
                            M.getTemPlateByViewKeyForNet(detail_view_key, new IWorkerTemplateManager.TemplateDataCallBack() {
                                @Override
                                public void getTemplateDataSuccessful(TemplateBean templateBean) {
                                    // The view is told the network step succeeded before
                                    // rendering, even if templateBean turns out to be null. In
                                    // that case nothing else is drawn.
                                    V.networkSuccessfully(null);
                                    if (templateBean != null) {
                                        V.setTemplateTitle(templateBean.getShow_name());
                                        V.setToolsDetailDataVolumeViewData(templateBean, true);
                                        M.handleViewConfig(templateBean.getOriginalJsonString());
                                        detailBillViewData(toolsBillDetailModel, templateBean);
                                        // This runs last, after the template and the bill data
                                        // have been applied. That way the form views whose payment
                                        // fields get hidden have already been built from this
                                        // template.
                                        iView.initOldPayViewItemHandle();
                                    }
                                }

                                @Override
                                public void getTemplateDataFail(String errorMessage) {
                                    V.networkFailure();
                                    ToastUtils.showShort("模板获取失败");
                                }
                            });
                        }
                    } else {
                        // In the business-flow path, the raw response is handed to the view first.
                        // The parsed flow is then rendered only if parsing produced a model.
                        V.networkSuccessfully(jsonObject);
                        ToolsBusinessFlowModel toolsBusinessFlowModel = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(jsonObject);
                        if (toolsBusinessFlowModel != null) {
                            detailBusinessFlowData(toolsBusinessFlowModel);
                        }
                        // post_id stays 0 when there is no flow model, no businessflow string, or
                        // no post_id key. getComment is still called with 0 in those cases.
                        long post_id = 0;
                        String businessflow = toolsBusinessFlowModel != null ? toolsBusinessFlowModel.getBusinessflow() : null;
                        if (StringUtils.isNotBlank(businessflow)) {
                            JSONObject businessflowObj = JSONObject.parseObject(businessflow);
                            post_id = businessflowObj.containsKey("post_id") ? businessflowObj.getLongValue("post_id") : 0;
                        }
                        getComment(post_id);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                V.networkFailure();
            }
        });
    }

    //老收付款方式处理
    public void oldPayViewItemHandle(TemplateLayout templateLayout) {
        // Hides the three template fields that the activity's refund panel already shows: payment
        // status, pay type name and discounted total. Both the widget model's visibility flag and
        // the view's visibility are changed. A null layout or an empty widget list leaves
        // everything untouched.
        if (templateLayout != null) {
            List<BaseFormView> listBaseFormView = templateLayout.getListBaseFormView();
            if (CollectionUtils.isNotEmpty(listBaseFormView)) {
                for (BaseFormView baseFormView : listBaseFormView) {
                    TemplateViewItemBean formWidgetModel = baseFormView.getFormWidgetModel();
                    if ("payment_status_name".equals(formWidgetModel.getDb_field_name())
                            || "pay_type_name".equals(formWidgetModel.getDb_field_name())
                            || "discount_total_amt".equals(formWidgetModel.getDb_field_name())) {
                        formWidgetModel.setIs_visible(false);
                        baseFormView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    protected void detailBillViewData(ToolsBillDetailModel billDetailModel, TemplateBean mTemplateBean) {
        // Nothing is rendered unless both the bill model and the template are present. Any
        // exception outside the convert block stops the remaining steps but is only printed.
        if (billDetailModel != null && mTemplateBean != null) {
            try {
                String header = billDetailModel.getHeader();
                String btns = billDetailModel.getBtns();
                String entrys = billDetailModel.getEntrys();
                String workflow = billDetailModel.getWorkflow();
                String convert = billDetailModel.getConvert();
                if (StringUtils.isNotBlank(header)) {
                    JSONObject headerObject = JSONObject.parseObject(header);
                    if (headerObject != null) {
                        // initDetailHeaderView is also where the activity rebuilds its refund
                        // panel from this header.
                        V.initDetailHeaderView(mTemplateBean, headerObject);
                        long builder_id = headerObject.containsKey("builder_id") ? headerObject.getLongValue("builder_id") : 0;
                        String builder_name = headerObject.containsKey("builder_name") ? headerObject.getString("builder_name") : "";
                        // The creator is looked up by builder_id, which is 0 when absent. The
                        // creator row is shown only when a user is found.
                        MyUser userById = M.getUserById(builder_id);
                        if (userById != null)
                            V.initBuilderUser(userById, builder_name);
                        if (StringUtils.isNotBlank(convert)) {
                            // The conversion step has its own try, so a bad convert array or
                            // missing header keys do not stop the workflow, buttons or entries
                            // below.
                            try {
                                String objectKey = headerObject.getString("object_key");
                                long dataId = headerObject.getLongValue("data_id");
                                JSONArray convertArray = JSONArray.parseArray(convert);
                                detailConvert(convertArray, objectKey, dataId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // apptype is read before the buttons because initBillAction needs it. It stays 0
                // when there is no workflow or no apptype key.
                int apptype = 0;
                if (StringUtils.isNotBlank(workflow)) {
                    JSONObject workflowObject = JSONObject.parseObject(workflow);
                    apptype = workflowObject.containsKey("apptype") ? workflowObject.getIntValue("apptype") : 0;
                    // The workflow's id is boxed to Integer, so getComment runs only when the id
                    // key exists.
                    Integer workDataId = workflowObject.containsKey("id") ? workflowObject.getIntValue("id") : null;
                    if (workDataId != null) {
                        getComment(workDataId);
                    }
                }
                if (StringUtils.isNotBlank(btns)) {
                    ErpButton btnObj = JSON.parseObject(btns, ErpButton.class);
                    // The button object is filtered in place using the header string, then the
                    // same object is passed to initBillAction. Removed buttons are therefore never
                    // shown.
                    btnFilterHandler(header, btnObj);
                    V.initBillAction(btnObj, billDetailModel, apptype);
                }
                if (StringUtils.isNotBlank(entrys)) {
                    JSONArray entryJSONArray = JSONArray.parseArray(entrys);
                    int size = entryJSONArray.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject jsonObject = entryJSONArray.getJSONObject(i);
                        String key = "";
                        JSONArray data = null;
                        if (jsonObject.containsKey("name")) {
                            key = jsonObject.getString("name");
                        }
                        if (jsonObject.containsKey("data")) {
                            data = jsonObject.getJSONArray("data");
                        }
                        // Each entry needs both a non-blank name and a data array to be handed to
                        // the view. For example, {"name":"goods","data":[…]} is forwarded, while
                        // an entry missing either key is skipped.
                        if (StringUtils.isNotBlank(key) && data != null) {
                            V.setToolsDetailDataVolumeViewEntryData(key, data);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the erp_submit and submit_pay bill buttons, compared case-insensitively, when the
     * header's bill_status matches BILL_STATUS_Z's code, also ignoring case. Any other status, a
     * blank header or a null button object leaves the buttons unchanged.
     */
    private void btnFilterHandler(final String headerValue, com.jw.iworker.module.ppc.expectedReturn.model.ErpButton btns) {
        if (StringUtils.isNotBlank(headerValue)) {
            JSONObject header = JSONObject.parseObject(headerValue);
            if (header != null && header.containsKey("bill_status")) {
                String bill_status = header.getString("bill_status");
                if (ErpCommonEnum.BILL_STATUS.BILL_STATUS_Z.getCode().equalsIgnoreCase(bill_status) && btns != null) {
                    try {
                        List<PushButton> bills = btns.getBill();
                        if(CollectionUtils.isNotEmpty(bills)){
                            // Removal goes through the iterator, so the list can be changed while
                            // it is being walked without a ConcurrentModificationException.
                            Iterator<PushButton> iterator = bills.iterator();
                            while(iterator.hasNext()){
                                PushButton next = iterator.next();
                                if(next.getKey().equalsIgnoreCase("erp_submit")
                                        ||next.getKey().equalsIgnoreCase("submit_pay")){
                                    iterator.remove();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
