/*
 * Static helpers for a pushed-down bill: they read the source object key and source bill id from a
 * header JSON, and they check before submission that the current bill's goods all came from the
 * upstream bill. getOriginalPushGood reads the upstream sku_ids from the bill model's entrys
 * string, and getSubmitGood reads the current sku_ids from the form layout's result data.
 * isAllowSubmit compares the two lists and shows a toast when it refuses. No state is held, and
 * the getters return an empty string, zero or an empty list on null or blank input.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.purchaseStock;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.commonModule.form.model.BackResultModel;
import com.jw.iworker.commonModule.form.model.ReturnResultModel;
import com.jw.iworker.commonModule.form.view.TemplateLayout;
import com.jw.iworker.commonModule.form.view.formWidgets.ToolsDetailDataVolumeView;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.JSONParseUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ToolsBillEncasementHelper {
    /**
     * Builds a one-element array whose only object maps "header" to the source bill id read from
     * data, so data must be the header object itself; a missing id gives {"header":0}.
     */
    public static JSONArray getConvertData(JSONObject data){
        JSONArray result=new JSONArray();
        if(data==null){
            return result;
        }
        long sourceId=getSourceBillId(data);
        JSONObject item=new JSONObject();
        item.put("header",sourceId);
        result.add(item);
        return result;
    }

    public static String getSourceObjectKey(ToolsBillDetailModel model){
        String result="";
        if(model==null){
            return result;
        }
        // The header is kept as a JSON string on the model and parsed here on each call.
        String header=model.getHeader();
        if(StringUtils.isBlank(header)){
            return result;
        }
        JSONObject headerObject=JSONObject.parseObject(header);
        if(headerObject==null){
            return result;
        }
        result= JSONParseUtils.getStringValue(headerObject,"source_object_key","");
        return result;
    }

    public static String getSourceObjectKey(JSONObject headerObject){
        String result="";
        if(headerObject==null){
            return result;
        }
        result= JSONParseUtils.getStringValue(headerObject,"source_object_key","");
        return result;
    }

    /**
     * Null input and a missing key both return 0, so callers cannot tell the two apart.
     */
    public static long getSourceBillId(JSONObject headerObject){
        long result=0;
        if(headerObject==null){
            return result;
        }
        result= JSONParseUtils.getLongValue(headerObject,"source_bill_id",0L);
        return result;
    }

    /**
     * 从上游下推的单据，只有在上游单据包含其全部商品时，才能提交当前下推的新单据
     * @param jitGoodList 上游单据下推的商品sku_id的list
     * @param orderGoodList 新单据的采购商品的物料sku_id的list
     * @return 是否允许提交
     */
    public static boolean isAllowSubmit(List<Long> jitGoodList,List<Long> orderGoodList){
        // An empty upstream list always refuses, even when the order list is also empty. An empty
        // order list with a non-empty upstream list passes. Example: upstream [1,2] with order [2]
        // returns true, but with order [3] it returns false.
        boolean result=true;
        if(CollectionUtils.isEmpty(jitGoodList)){//上游单据下推数据为空
            ToastUtils.showShort("下推单据商品为空");
            return false;//上面为空,故也不能提交
        }
        if(!CollectionUtils.isEmpty(orderGoodList)){//需要判断下里面的物料是否都在上游之中
            int fSize=orderGoodList.size();
            // Stops at the first sku not found upstream. Quantities are not compared: order [2,2]
            // against upstream [2] still passes.
            for(int k=0;k<fSize;k++){
                if(!isGoodListContain(jitGoodList,orderGoodList.get(k))){//在上游物料中找一下
                    ToastUtils.showShort("有商品不存在于上游发货通知单中，无法提交");
                    return false;
                }
            }
        }
        return result;
    }

    public static boolean isGoodListContain(List<Long> jitGoodList,long goodId){
        boolean result=false;
        if(CollectionUtils.isEmpty(jitGoodList)){
            return result;
        }
        int size=jitGoodList.size();
        for(int i=0;i<size;i++){
            // The Long element is unboxed before comparison, so values are compared rather than
            // references; a null element would throw a NullPointerException.
            if(jitGoodList.get(i)==goodId){
                return true;
            }
        }
        return result;
    }


    /**
     * 获取当前单据  采购商品的entry1 的sku_id 组成的list
     */
    public static List<Long> getSubmitGood(ToolsDetailDataVolumeView volumeView){
        List<Long> result=new ArrayList<>();
        if(volumeView==null){
            return result;
        }
        return getSubmitGood(volumeView.getTemplateLayout());
    }

    public static List<Long> getSubmitGood(TemplateLayout templateLayout){
        List<Long> result=new ArrayList<>();
        if(templateLayout==null){
            return result;
        }
        ReturnResultModel resultModel=templateLayout.getReturnResultModel();
        if(resultModel==null){
            return result;
        }
        List<BackResultModel> backResultModels=resultModel.getData();
        if(CollectionUtils.isEmpty(backResultModels)){
            return result;
        }
        for(BackResultModel backResultModel:backResultModels){
            // Only result entries with input type 65 are scanned; all others are skipped.
            if(backResultModel.getInput_type()!=65){
                continue;
            }
            String values=backResultModel.getValues();
            if(StringUtils.isBlank(values)){
                continue;
            }
            JSONObject object=JSONObject.parseObject(values);
            if(object==null){
                continue;
            }
            String structure=object.getString("structure");
            // Only the entry1 table contributes. If several entries carry entry1, their sku_ids
            // are concatenated in order.
            if(!"entry1".equals(structure)){
                continue;
            }
            JSONArray data=object.getJSONArray("data");
            List<Long> subList=getGoodListFromJsonArray(data);
            result.addAll(subList);
        }
        return result;
    }

    /**
     * 当前操作的单据（新单据）  原来下推过来的商品sku——id
     */
    public static List<Long> getOriginalPushGood(ToolsBillDetailModel newOrderModel){
        List<Long> result=new ArrayList<>();
        if(newOrderModel==null){
            return result;
        }
        String entrys=newOrderModel.getEntrys();
        if(StringUtils.isBlank(entrys)){
            return result;
        }
        JSONArray array= JSONArray.parseArray(entrys);
        if(CollectionUtils.isEmpty(array)){
            return result;
        }
        int size=array.size();
        for(int k=0;k<size;k++){
            JSONObject object=array.getJSONObject(k);
            // The constant-first equals keeps a row without a structure key from throwing.
            String structure=object.getString("structure");
            if("entry1".equals(structure)){
                JSONArray data=object.getJSONArray("data");
                if(!CollectionUtils.isEmpty(data)){
                    List<Long> subList=getGoodListFromJsonArray(data);
                    result.addAll(subList);
                }
            }
        }
        return result;
    }

    public static List<Long> getGoodListFromJsonArray(JSONArray data){
        List<Long> result=new ArrayList<>();
        if(CollectionUtils.isEmpty(data)){
            return result;
        }
        int size=data.size();
        for(int m=0;m<size;m++){
            JSONObject arrowJ=data.getJSONObject(m);
            // getLongValue yields 0 when sku_id is absent, so such a row adds 0 to the list rather
            // than being skipped.
            long sku_id=arrowJ.getLongValue("sku_id");
            result.add(sku_id);
        }
        return result;
    }
}
