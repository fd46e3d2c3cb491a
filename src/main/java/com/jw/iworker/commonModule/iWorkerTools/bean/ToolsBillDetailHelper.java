/*
 * Splits a bill detail JSON object into the string fields of a ToolsBillDetailModel: header, btns,
 * entrys, workflow, convert, files and pictures, each copied only when its key is present. Nested
 * values are kept as JSON text for later parsing.
 */
package com.jw.iworker.commonModule.iWorkerTools.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class ToolsBillDetailHelper {


    /**
     * Returns null for null input; otherwise returns a model whose absent sections stay unset.
     */
    public static ToolsBillDetailModel parsingToolsBillDetail(JSONObject detailJson){

        if(null != detailJson){

            ToolsBillDetailModel toolsBillDetailModel = new ToolsBillDetailModel();

            if(detailJson.containsKey("header")){
                JSONObject headerJson = detailJson.getJSONObject("header");
                // Only the header is re-serialized, with fastjson's WriteNullStringAsEmpty
                // feature; the other sections are taken as they are through getString.
                String header = JSONObject.toJSONString(headerJson, SerializerFeature.WriteNullStringAsEmpty);
                toolsBillDetailModel.setHeader(header);
            }

            if(detailJson.containsKey("btns")){
                toolsBillDetailModel.setBtns(detailJson.getString("btns"));
            }

            if(detailJson.containsKey("entrys")){
                toolsBillDetailModel.setEntrys(detailJson.getString("entrys"));
            }

            if(detailJson.containsKey("workflow")){
                toolsBillDetailModel.setWorkflow(detailJson.getString("workflow"));
            }

            if(detailJson.containsKey("convert")){
                toolsBillDetailModel.setConvert(detailJson.getString("convert"));
            }

            if(detailJson.containsKey("files")){
                toolsBillDetailModel.setFiles(detailJson.getString("files"));
            }

            if(detailJson.containsKey("pictures")){
                toolsBillDetailModel.setPictures(detailJson.getString("pictures"));
            }

            return toolsBillDetailModel;

        }else {
            return null;
        }

    }

}
