/*
 * Loads a feeding bill's detail and renders it against a display template fetched with a fixed
 * view key. getTemplateByDataId sends a data id, object key and the stored company id. A non-null
 * response is parsed into a bill model, and only a bill with a non-blank header triggers the
 * template request. After that, detailBillViewData fills the header, the conversion list, the
 * workflow comments and the entry tables, in that order. Progress and failure are reported through
 * networkSuccessfully and networkFailure.
 */
package com.jw.iworker.commonModule.iWorkerTools.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBean;
import com.jw.iworker.commonModule.iWorkerTools.bean.TemplateBeanHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.commonModule.iWorkerTools.model.IWorkerTemplateManager;
import com.jw.iworker.commonModule.iWorkerTools.view.viewinterface.ToolsAllTemplateInterface;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ToolsFeedingDetailPresenter extends ToolsAllTemplePresenter{
    /**
     * Fixed view key for the template request in getTemplateByDataId; it is sent exactly as
     * written.
     */
    private static final String FEED_DETAIL_VIEW_KEY = "dnqkgzpd";

    public ToolsFeedingDetailPresenter(ToolsAllTemplateInterface tati, IWorkerTemplateManager iTemplateM) {
        super(tati, iTemplateM);
    }

    /**
     * Makes two network calls in a chain, with the template request sent only from inside the bill
     * response. If the response is null or the parsed header is blank, the method returns without
     * calling networkSuccessfully or networkFailure.
     */
    @Override
    public void getTemplateByDataId(long dataId, String objectKey) {
        // The company id is read from preferences with a Long default of 0L, so the cast to Long
        // holds even when no company has been stored; the request then carries 0.
        final long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> map = new HashMap<>();
        map.put("data_id", dataId);
        map.put("object_key", objectKey);
        map.put("company_id", company_id);
        M.getTemplateByDataIdForNet(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    final ToolsBillDetailModel toolsBillDetailModel = ToolsBillDetailHelper.parsingToolsBillDetail(response);
                    if (StringUtils.isNotBlank(toolsBillDetailModel.getHeader())) {
                        M.getTemPlateByViewKeyForNet(FEED_DETAIL_VIEW_KEY, new IWorkerTemplateManager.TemplateDataCallBack() {
                            @Override
                            public void getTemplateDataSuccessful(TemplateBean template) {
                                // networkSuccessfully runs before getBillValue, so the success
                                // signal is sent even when the bill is then not rendered.
                                V.networkSuccessfully(null);
                                // Rendering goes ahead only if getBillValue returns true and a
                                // template arrived; otherwise nothing else happens on this path.
                                if (V.getBillValue(toolsBillDetailModel, template)) {
                                    if (template != null) {
                                        V.setTemplateTitle(template.getShow_name());
                                        V.setToolsDetailDataVolumeViewData(template, true);
                                        // The view config comes from the template's original JSON
                                        // and is handled before the bill data is laid out. The
                                        // template info is cached by view key only after
                                        // rendering.
                                        M.handleViewConfig(template.getOriginalJsonString());
                                        detailBillViewData(toolsBillDetailModel, template);
                                        TemplateBeanHelper.setInfoToDB(template.getView_key(), template.getInfo());
                                    }
                                }
                            }

                            @Override
                            public void getTemplateDataFail(String message) {
                                V.networkFailure();
                                ToastUtils.showShort("模板获取失败");
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast is skipped when the error has no message, but networkFailure is still
                // called in every error case.
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showShort(error.getMessage());
                }
                V.networkFailure();
            }
        });
    }

    /**
     * Leaves the view untouched if either argument is null. The bill sections are read as JSON
     * strings and each is parsed only when it is not blank.
     */
    @Override
    protected void detailBillViewData(ToolsBillDetailModel toolsBillDetailModel, TemplateBean voucherModel) {
        if (toolsBillDetailModel == null || voucherModel == null) {
            return;
        }
        // A parse or view failure anywhere in this outer try is only printed. It also stops every
        // later section, so a bad header means no workflow comments and no entries.
        try {
            JSONObject header = null;
            JSONObject workflow = null;
            JSONArray entrys = null;
            JSONArray convert = null;
            String headerData = toolsBillDetailModel.getHeader();
            toolsBillDetailModel.getBtns();
            String entrysData = toolsBillDetailModel.getEntrys();
            String workflowData = toolsBillDetailModel.getWorkflow();
            String convertData = toolsBillDetailModel.getConvert();

            if (StringUtils.isNotBlank(headerData)) {
                header = JSONObject.parseObject(headerData);
                if (header != null) {
                    V.initDetailHeaderView(voucherModel,header);
                    // If builder_id or builder_name is missing, the builder id falls back to 0 and
                    // the name to an empty string. initBuilderUser runs only when a user is found
                    // for that id.
                    long builderId = header.containsKey("builder_id") ? header.getLongValue("builder_id") : 0;
                    String builder_name = header.containsKey("builder_name") ? header.getString("builder_name") : "";
                    MyUser user = M.getUserById(builderId);
                    if(user!=null){
                        V.initBuilderUser(user,builder_name);
                    }
                    // Conversion data is handled only inside the header branch because its
                    // object_key and data_id come from the parsed header, not from the method's
                    // arguments.
                    if (StringUtils.isNotBlank(convertData)) {
                        // This inner try keeps a bad conversion array from aborting the workflow
                        // and entry sections that follow.
                        try {
                            String objectKey = header.getString("object_key");
                            long dataId = header.getLongValue("data_id");
                            convert = JSONArray.parseArray(convertData);
                            detailConvert(convert, objectKey, dataId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Comments are loaded only when the workflow object has an id; the id is read as an
            // int.
            if (StringUtils.isNotBlank(workflowData)) {
                workflow = JSONObject.parseObject(workflowData);
                if (workflow.containsKey("id")) {
                    getComment(workflow.getIntValue("id"));
                }
            }

            // Each entry needs a non-blank "name" and a "data" array. For example,
            // [{"name":"a","data":[1]},{"data":[]}] passes only the first entry to
            // setToolsDetailDataVolumeViewEntryData.
            if (StringUtils.isNotBlank(entrysData)) {
                entrys = JSONArray.parseArray(entrysData);
                int size = entrys.size();
                for (int i = 0; i < size; i++) {
                    JSONObject object = entrys.getJSONObject(i);
                    String entryKey = "";
                    JSONArray entryValue = null;
                    if (object.containsKey("name")) {
                        entryKey = object.getString("name");
                    }
                    if (object.containsKey("data")) {
                        entryValue = object.getJSONArray("data");
                    }
                    if (StringUtils.isNotBlank(entryKey) && entryValue != null) {
                        V.setToolsDetailDataVolumeViewEntryData(entryKey, entryValue);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
