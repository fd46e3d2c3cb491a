package com.jw.iworker.module.erpSystem.cruiseShop.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplateData;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplateType;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.InspectionShopEntryView;
import com.jw.iworker.widget.upLoad.UpLoadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses patrol template types from JSON, and their interval_text labels become the choices in a
 * list dialog. The label picked in the dialog goes to the registered callBack. The other methods
 * take a label, find the first non-null type whose interval_text equals it, and then apply that
 * type to an entry view, validate the entry against it, or return it. Because matching is by
 * label, two types with the same text always resolve to the first one.
 */
public class CruiseViewBeanHelper {
    private final String [] chooseString;
    private final BaseActivity activity;
    private List<PatrolTemplateType> typeList;

    private CallBack<String> callBack;

    public CruiseViewBeanHelper(BaseActivity activity ,LinearLayout linearLayout ,String json) {
        this.activity = activity;
        List<SingleSelectInfo> singleSelectInfoList = new ArrayList<>();
        typeList = new ArrayList<>();
        // Blank JSON leaves typeList empty and chooseString zero-length, so the other methods
        // return early or find no match.
        if(StringUtils.isNotBlank(json)){
            typeList = JSONArray.parseArray(json, PatrolTemplateType.class);
            for (PatrolTemplateType templateType : typeList) {
                // SingleSelectInfo only carries the label here; chooseString keeps the same order
                // as typeList.
                SingleSelectInfo singleSelectInfo = new SingleSelectInfo(templateType.getInterval_text(), 0, false);
                singleSelectInfoList.add(singleSelectInfo);
            }
        }
        chooseString = new String[singleSelectInfoList.size()];
        for (int i = 0; i < singleSelectInfoList.size(); i++) {
            chooseString[i] = singleSelectInfoList.get(i).getName();
        }

    }

    public void showSelectDialog(){
        // which indexes chooseString directly because the dialog lists that same array; if
        // setCallBack was never called, the selection is dropped.
        PromptManager.showListNoTitle(activity, chooseString, new PromptManager.OnListItemSelectedInvoke() {
            @Override
            public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                if(CruiseViewBeanHelper.this.callBack != null){
                    CruiseViewBeanHelper.this.callBack.callBack(chooseString[which]);
                }
            }
        });
    }

    /**
     * 选择
     */
    public void setCurrentStateView(String selectText ,InspectionShopEntryView inspectionShopEntryView){
        // Applies the first matching type's state to the view and stops; an empty typeList or an
        // unmatched label changes nothing.
        if(CollectionUtils.isEmpty(typeList)){
            return;
        }
        for (PatrolTemplateType patrolTemplateType : typeList) {
            if(patrolTemplateType == null){
                continue;
            }
            if(StringUtils.equals(patrolTemplateType.getInterval_text(), selectText)){
                inspectionShopEntryView.setViewState(patrolTemplateType);
                break;

            }
        }
    }

    /**
     * Validates one entry against the type matching its selected label. A text or photo record
     * counts only when its state is "1", and its check runs only when is_require is also "1". Text
     * needs a non-blank reason. Photos need at least one chosen image and none still uploading. A
     * matched entry that passes returns true. index is zero-based and is shown one-based in
     * messages, e.g. index 0 gives "第1项".
     */
    public boolean checkCanSubmit(int index ,InspectionShopEntryView inspectionShopEntryView){
        if(CollectionUtils.isEmpty(typeList)){
            return  false;
        }
        boolean close = true;
        for (PatrolTemplateType patrolTemplateType : typeList) {
            if(patrolTemplateType == null){
                continue;
            }
            String selectText = inspectionShopEntryView.getInspectionSelectTv();
            if(StringUtils.equals(patrolTemplateType.getInterval_text(), selectText)){
                PatrolTemplateType.TypeItemState textState = patrolTemplateType.getIs_text_record();
                PatrolTemplateType.TypeItemState photoState = patrolTemplateType.getIs_photo_record();
                if(textState != null && "1".equals(textState.getState())){
                    if("1".equals(textState.getIs_require())) {
                        if (StringUtils.isBlank(inspectionShopEntryView.getTextRecord())) {
                            ToastUtils.showShort("第"+ (index + 1)+ "项" + selectText + "原因必须填写");
                            return  false;
                        }
                    }
                }
                if(photoState != null && "1".equals(photoState.getState())){
                     if("1".equals(photoState.getIs_require())) {
                          UpLoadImageView upLoadImageView = inspectionShopEntryView.getImageMessageIv();
                         if (!upLoadImageView.hasImageChoose()) {
                             ToastUtils.showShort("第" + (index + 1) + "项" + selectText + "图片须上传");
                             return false;
                         }
                         if (upLoadImageView.isLoadingImage()) {
                             ToastUtils.showShort("第" + (index + 1) + "项" + selectText + "图片正在上传");
                             return false;
                         }
                     }
                }
                return close ;
            }
        }
        // Reached only when no type matches the view's label, e.g. nothing chosen yet; the view's
        // tag must be a PatrolChildren or null, and a required child then fails.
        PatrolTemplateData.PatrolChildren patrolChildren = (PatrolTemplateData.PatrolChildren) inspectionShopEntryView.getTag();
        if(patrolChildren != null && "1".equals(patrolChildren.getIs_require())){
            ToastUtils.showShort("第"+ (index + 1)+ "项必须填写");
            close = false;
        }
        return close;
    }

    /**
     * Returns the first non-null type whose label equals text, or null for an empty list or no
     * match.
     */
    public PatrolTemplateType  getChooseTemplateType(String text){
        if(CollectionUtils.isEmpty(typeList)){
            return null;
        }
        for (PatrolTemplateType patrolTemplateType : typeList) {
            if(patrolTemplateType == null){
                continue;
            }
            if(StringUtils.equals(patrolTemplateType.getInterval_text(), text)){
                return patrolTemplateType;
            }
        }
        return null;
    }

    public void setCallBack(CallBack<String> callBack) {
        this.callBack = callBack;
    }
}
