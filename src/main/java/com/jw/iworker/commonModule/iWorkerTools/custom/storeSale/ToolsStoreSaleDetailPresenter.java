/*
 * Replaces loading a detail template by data id for store sale bills. A single request fetches the
 * bill. A response carrying "businessflow" is treated as business flow detail, and comments are
 * then loaded for its post_id. Otherwise the header's detail_view_key is used to load the
 * template, whose pay fields are hidden before the view receives the title, data volume, view
 * config and bill data.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.storeSale;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateViewItemBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBusinessFlowModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.presenter.ToolsAllTemplePresenter;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsAllTemplateInterface;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolsStoreSaleDetailPresenter extends ToolsAllTemplePresenter {
    public ToolsStoreSaleDetailPresenter(ToolsAllTemplateInterface view, IWorkerTemplateManager model) {
        super(view, model);
    }

    @Override
    public void getTemplateByDataId(long id, final String objectKey) {
        // The company id is read from preferences with 0 as the default, and the stored value is
        // cast to Long.
        long companyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("data_id", id);
        params.put("object_key", objectKey);
        params.put("company_id", companyId);
        M.getTemplateByDataIdForNet(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response reaches neither networkSuccessfully nor networkFailure.
                if (response != null) {
                    if (response.containsKey("businessflow")) {
                        //流程
                        V.networkSuccessfully(response);
                        ToolsBusinessFlowModel detailBusiness = ToolsBusinessFlowDetailHelper.detailBusinessFlowData(response);
                        if (detailBusiness != null) {
                            detailBusinessFlowData(detailBusiness);
                        }
                        // postId stays 0 when there is no flow JSON or no post_id key, and
                        // getComment is still called with 0.
                        long postId = 0;
                        String businessflowJson = detailBusiness != null ? detailBusiness.getBusinessflow() : null;
                        if (StringUtils.isNotBlank(businessflowJson)) {
                            JSONObject object = JSONObject.parseObject(businessflowJson);
                            if (object.containsKey("post_id")) {
                                postId = object.getLongValue("post_id");
                            }
                        }
                        getComment(postId);
                    } else {
                        final ToolsBillDetailModel gsonBillDetail = ToolsBillDetailHelper.parsingToolsBillDetail(response);
                        String header = gsonBillDetail.getHeader();
                        // A blank header ends handling here, with no template request and no
                        // success or failure call to the view.
                        if (StringUtils.isNotBlank(header)) {
                            JSONObject object = JSONObject.parseObject(header);
                            // A header without detail_view_key requests the template with an empty
                            // key.
                            String toolsDetailViewKey = object.containsKey("detail_view_key") ?
                                    object.getString("detail_view_key") : "";
                            M.getTemPlateByViewKeyForNet(toolsDetailViewKey, new IWorkerTemplateManager.TemplateDataCallBack() {
                                @Override
                                public void getTemplateDataSuccessful(TemplateBean tbb) {
                                    //处理支付信息数据
                                    filterTemplatePayInfo(tbb);
                                    // Success is reported with null, before the null check on the
                                    // template.
                                    V.networkSuccessfully(null);
                                    if (tbb != null) {
                                        V.setTemplateTitle(tbb.getShow_name());
                                        V.setToolsDetailDataVolumeViewData(tbb, true);
                                        M.handleViewConfig(tbb.getOriginalJsonString());
                                        detailBillViewData(gsonBillDetail, tbb);
                                    }
                                }

                                @Override
                                public void getTemplateDataFail(String errorString) {
                                    V.networkFailure();
                                    ToastUtils.showShort("模板获取失败");
                                }
                            });
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                V.networkFailure();
            }
        });
    }
    /**
     * 隐藏模板中的支付方式、支付状态、实收金额字段
     * @param tbb
     */
    private void filterTemplatePayInfo(TemplateBean tbb) {
        // Walks every item in every row of the template's view_items. Any item whose db_field_name
        // matches one of the four pay fields, ignoring case, is made invisible.
        if(tbb == null)return;
        String viewItems = tbb.getView_items();
        // A blank view_items string is left untouched.
        if(!StringUtils.isNotBlank(viewItems))return;
        List<List<TemplateViewItemBean>> list = TemplateBeanHelper.getTemplateViewForNet(viewItems);
        if(!CollectionUtils.isEmpty(list)) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                List<TemplateViewItemBean> items = list.get(i);
                int len1 = items.size();
                for (int j = 0; j < len1; j++) {
                    TemplateViewItemBean templateViewItemBean = items.get(j);
                    if(templateViewItemBean.getDb_field_name() != null &&
                            (templateViewItemBean.getDb_field_name().equalsIgnoreCase("pay_type_code")
                            || templateViewItemBean.getDb_field_name().equalsIgnoreCase("pay_type_name")
                            || templateViewItemBean.getDb_field_name().equalsIgnoreCase("payment_status_name")
                            || templateViewItemBean.getDb_field_name().equalsIgnoreCase("paid_in_amount"))){
                        templateViewItemBean.setIs_visible(false);
                    }
                }
            }
        }
        // The list is serialised back into view_items even when it was empty and nothing was
        // hidden.
        String newViewItems = JSON.toJSONString(list);
        tbb.setView_items(newViewItems);
    }
}
