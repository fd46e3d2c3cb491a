/*
 * Shows one inspection row with a title, a result selector, a text field and a photo upload view.
 * It fills the row from a PatrolChildrenData record and shows or hides the text and photo areas
 * from a PatrolTemplateType. It also turns what was entered back into a JSON object. A tap on the
 * result selector is passed to the InspectionResultClick listener, which can write a chosen value
 * back through setInspectionSelectTv. Activity results and upload progress checks are passed on to
 * the UpLoadImageView, and photo_record is kept from setItemChildData so that getItemParams can
 * send it back.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolChildrenData;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplateData;
import com.jw.iworker.module.erpSystem.cruiseShop.bean.PatrolTemplateType;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.widget.upLoad.UpLoadImageView;

import java.util.List;

public class InspectionShopEntryView extends RelativeLayout {

    public static final int VIEW_TAG=2000;
    private Context context;
    /**检查项标题*/
    private TextView inspectionTitleTv;
    /**检查选项*/
    private ContentRelativeLayout inspectionSelectTv;
    /**检查内容*/
    private EditText inputMessageEt;
    /**图片资源*/
    private UpLoadImageView imageMessageIv;
    /**检查项Item data*/
    private PatrolChildrenData itemChildData;
    private View layoutBottomLine;
    /**
     * Starts empty, so getItemParams sends an empty photo_record if setItemChildData was never
     * called.
     */
    private String photo_record="";

    private int viewTag;

    public UpLoadImageView getImageMessageIv() {
        return imageMessageIv;
    }

    public InspectionShopEntryView(Context context) {
        this(context, null);
    }

    public InspectionShopEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspectionShopEntryView(Context context, AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView(){
        // The layout is inflated with no parent and then added with addView, so it becomes this
        // layout's child.
        View view=View.inflate(context,R.layout.inspection_shop_list_item,null);
        inspectionTitleTv= (TextView) view.findViewById(R.id.request_title);
        layoutBottomLine=view.findViewById(R.id.layout_bottom_line);
        inspectionSelectTv= (ContentRelativeLayout) view.findViewById(R.id.request_result);
        inputMessageEt= (EditText) view.findViewById(R.id.reason_message_et);
        imageMessageIv= (UpLoadImageView) view.findViewById(R.id.camera_message_iv);
        inspectionSelectTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setInspectionResultClick is called are ignored.
                if(inspectionResultClick!=null){
                    inspectionResultClick.getInspectionShopEntryView(InspectionShopEntryView.this);
                }
            }
        });
        addView(view);
    }
    public void setViewTag(int viewTag) {
        this.viewTag = viewTag;
        // The image view gets the same tag, so the row and its photos carry one value.
        imageMessageIv.setViewTag(viewTag);
    }
    public interface InspectionResultClick{
        void getInspectionShopEntryView(InspectionShopEntryView inspectionShopEntryView);
    }

    private InspectionResultClick inspectionResultClick;

    public void setInspectionResultClick(InspectionResultClick inspectionResultClick) {
        this.inspectionResultClick = inspectionResultClick;
    }

    public void setInspectionTitleStr(String str){
        inspectionTitleTv.setText(str);
    }
    public void setInspectionSelectTv(String str){
        inspectionSelectTv.setRightTextViewText(str);
    }
    public String getInspectionSelectTv() {
        return inspectionSelectTv.getText();
    }
    public void setInputMessageEtVisible(int visible) {
        inputMessageEt.setVisibility(visible);
    }
    public void setInputImageMessageIvVisible(int visible) {
        imageMessageIv.setVisibility(visible);
    }

    public void setItemData(PatrolTemplateData.PatrolChildren itemData){
        inspectionTitleTv.setText(itemData.getName());
    }
    /**
     * Keeps the record for getItemChildData and fills in the selector, the text and the required
     * marker. In details mode, photos are shown only when photo_record_key is non-empty, and the
     * photo list switches to photo_record_value when getIsEdit is true. Otherwise photos are shown
     * only when getPhoto is non-empty, paired with the single photo_record string.
     */
    public void setItemChildData(PatrolChildrenData itemData,boolean isDetails){
        itemChildData=itemData;
        setInspectionSelectTv(itemData.getInterval_value());
        inputMessageEt.setText(itemData.getText_record());
        // The red marker appears only for exactly "1"; null, "0" or any other value hides it.
        inspectionSelectTv.setLeftRedTvVisible("1".equals(itemData.getIs_require()));
        photo_record=itemData.getPhoto_record();
        if(isDetails){
            List<String> photo_record_key = itemData.getPhoto_record_key();

            if(CollectionUtils.isNotEmpty(photo_record_key)){
                List<String> photo = itemData.getPhoto();
                if(itemData.getIsEdit()){
                    photo = itemData.getPhoto_record_value();
                }
                imageMessageIv.setEditPhotos(photo,photo_record_key);
            }
        }else {
            List<String> photo=itemData.getPhoto();
            String photoKey = itemData.getPhoto_record();
            if(CollectionUtils.isNotEmpty(photo)){
                itemData.getPhoto();
                if(itemData.getIsEdit()){
                    itemData.getPhoto_record_value();
                }
                imageMessageIv.setEditPhotos(photo,photoKey);
            }
        }
    }

    public PatrolChildrenData getItemChildData() {
        return itemChildData;
    }

    /**
     * typeData must be non-null. Each area is visible only when its state item exists and its
     * state is "1"; a missing item hides the area.
     */
    public void setViewState(PatrolTemplateType typeData){
        PatrolTemplateType.TypeItemState textState=typeData.getIs_text_record();
        PatrolTemplateType.TypeItemState imageState=typeData.getIs_photo_record();
        if(textState != null && "1".equals(textState.getState())){
            inputMessageEt.setVisibility(VISIBLE);
        }else {
            inputMessageEt.setVisibility(GONE);
        }

        if(imageState != null && "1".equals(imageState.getState())){
            imageMessageIv.setVisibility(VISIBLE);
        }else {
            imageMessageIv.setVisibility(GONE);
        }
    }

    public String getTextRecord(){
        return inputMessageEt.getText().toString();
    }

    /**
     * Values are read when this is called, so it reflects the latest edits. photo_record is the
     * value stored by setItemChildData, while the attach and photo key/value lists come from the
     * image view.
     */
    public JSONObject getItemParams(){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("interval_value",getInspectionSelectTv());
        jsonObject.put("text_record",getTextRecord());
        jsonObject.put("photo_record",photo_record);
        jsonObject.put("attach",imageMessageIv.getCommitData());
        jsonObject.put("photo_record_value",imageMessageIv.getAllImagePathValue());
        jsonObject.put("photo_record_key",imageMessageIv.getAllImagePathKey());
        return jsonObject;
    }

    public void getUpImagePrs(IUpLoadStateModel stateModel){
        imageMessageIv.getUpImagePrs(stateModel);
    }

    public void setLayoutBottomLineVisibility(boolean isShow) {
        layoutBottomLine.setVisibility(isShow?VISIBLE:GONE);
    }

    /**
     * The image view only receives the results that the hosting screen forwards through this
     * method.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        imageMessageIv.onActivityResult(requestCode,resultCode,data);
    }
}
