/*
 * Displays one inspection item from a CruiseShopItemMsgModel in up to five rows: a description, a
 * text record, an image record, an interval value and a related-task link. The constructors
 * inflate nothing, so callers must call init before anything else. setData then fills each row and
 * hides those whose source field is blank, empty or zero. The related-task row opens
 * TaskDetailActivity with the item's transfer task id.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cruiseShop.model.CruiseShopItemMsgModel;
import com.jw.iworker.module.task.ui.TaskDetailActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

public class CruiseShopItemLayout extends LinearLayout {

    private LinearLayout linearLayout;
    private CruiseShopItemMsgModel cruiseShopItemMsgModel;
    private Context mContext;
    private CruiseShopRecordLayout descriptionShopRecordLayout;
    private CruiseShopRecordLayout textShopRecordLayout;
    private CruiseShopRecordLayout imgShopRecordLayout;
    private ContentRelativeLayout evaluteLayout;
    private ContentRelativeLayout relativeTaskLayout;

    public CruiseShopItemLayout(Context context) {
        super(context);
    }

    public CruiseShopItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CruiseShopItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the item layout into this view and configures the three record rows; every other
     * method depends on the fields set here.
     */
    public void init(Context context) {
        mContext = context;

        View view = View.inflate(context, R.layout.cruise_shop_item_msg_layout, this);
        linearLayout = view.findViewById(R.id.linear_layout);
        descriptionShopRecordLayout = view.findViewById(R.id.cruise_shop_item_qualified_description);
        textShopRecordLayout = view.findViewById(R.id.cruise_shop_item_qualified_record_description);
        imgShopRecordLayout = view.findViewById(R.id.cruise_shop_item_qualified_img_record);
        evaluteLayout = view.findViewById(R.id.cruise_shop_store_interval_text);
        relativeTaskLayout = view.findViewById(R.id.cruise_shop_store_relative_task);

        initView();
    }

    /**
     * Sets each record row's role. The description row shows only its bottom text, in a grey
     * colour resource. The text row shows a title and text. The image row shows a title with its
     * bottom text hidden.
     */
    private void initView(){
        descriptionShopRecordLayout.setVisibleTopText(false);//隐藏顶部文字
        descriptionShopRecordLayout.setVisibleBottomImg(false);//隐藏底部图片
        descriptionShopRecordLayout.setVisibleBottomColor(R.color.black1_666666);//设置底部字体颜色

        //隐藏底部图片
        textShopRecordLayout.setVisibleBottomImg(false);
        textShopRecordLayout.setTopTextViewText("文字记录");

        //隐藏底部文字，显示底部图片
        imgShopRecordLayout.setVisibleBottomText(false);
        imgShopRecordLayout.setTopTextViewText("图片记录");
    }

    /**
     * The listener captures csModel, so it opens the task from the model passed to the most recent
     * setData.
     */
    private void initEvent(CruiseShopItemMsgModel csModel){
        //点击复核记录
        relativeTaskLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, TaskDetailActivity.class);
                intent.putExtra("id", csModel.getTransfer_task_id());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Null is ignored and the previous content stays. The hide methods read the stored model to
     * decide visibility, so the model is assigned first. The image row receives its data after its
     * visibility is decided.
     */
    public void setData(CruiseShopItemMsgModel cruiseShopItemMsgModel){
        if(cruiseShopItemMsgModel!=null){
            this.cruiseShopItemMsgModel = cruiseShopItemMsgModel;

            //描述表单字段
            hideDescriptionShopRecordLayout(this.cruiseShopItemMsgModel.getFiled_name());

            //文字记录
            hideTextShopRecordLayout(this.cruiseShopItemMsgModel.getText_record());

            //图片记录
            hideImgShopRecordLayout();

            //复核
            hideEvaluteLayout(this.cruiseShopItemMsgModel.getInterval_value());

            //复核记录
            hideRelativeTaskLayout(this.cruiseShopItemMsgModel.getTransfer_task_id());

            imgShopRecordLayout.setItemChildData(this.cruiseShopItemMsgModel);

            initEvent(this.cruiseShopItemMsgModel);
        }
    }

    //描述字段
    private void hideDescriptionShopRecordLayout(String s){
        // Visibility comes from the stored model while the text comes from the argument; setData
        // passes the same field for both, and hideTextShopRecordLayout and hideEvaluteLayout work
        // the same way.
        boolean isImg = StringUtils.isBlank(cruiseShopItemMsgModel.getFiled_name());

        descriptionShopRecordLayout.setBottomTextViewText(s);
        descriptionShopRecordLayout.setVisibility(isImg ? GONE : VISIBLE);
    }

    //文字记录
    public void hideTextShopRecordLayout(String s) {
        boolean isImg = StringUtils.isBlank(cruiseShopItemMsgModel.getText_record());

        textShopRecordLayout.setBottomTextViewText(s);
        textShopRecordLayout.setVisibility(isImg ? GONE : VISIBLE);
    }

    //图片
    public void hideImgShopRecordLayout() {
        // Only the photo list decides whether the row shows;
        // CruiseShopRecordLayout.setItemChildData then decides whether the images inside it show.
        boolean isImg = CollectionUtils.isEmpty(cruiseShopItemMsgModel.getPhoto());
        imgShopRecordLayout.setVisibility(isImg ? GONE : VISIBLE);
    }

    //复核
    public void hideEvaluteLayout(String s) {
        boolean isImg = StringUtils.isBlank(cruiseShopItemMsgModel.getInterval_value());

        // Text, grey colour and the hidden arrow are applied on every call, even when the row ends
        // up gone.
        evaluteLayout.setRightTextViewText(s);
        evaluteLayout.setRightTextColor(IworkerApplication.getInstance().getResources().getColor(R.color.black_666));

        //隐藏右侧图片
        evaluteLayout.setShowArrow(false);
        evaluteLayout.setVisibility(isImg ? GONE : VISIBLE);
    }

    //记录
    public void hideRelativeTaskLayout(long s) {
        relativeTaskLayout.setShowArrow(true);
        relativeTaskLayout.setVisibleBottomLine(false);
        relativeTaskLayout.setRightTextColor(IworkerApplication.getInstance().getResources().getColor(R.color.black_666));

        // A task id of 0 means there is no related task, so the row and its click target are
        // hidden.
        relativeTaskLayout.setVisibility(s==0 ? GONE : VISIBLE);
    }

    /**
     * Returns false for a null or blank argument. Otherwise it returns true only when the argument
     * equals what evaluteLayout.getText() returns.
     */
    public boolean evaluteLayoutIsQualified(String s) {
        boolean isOq = false;
        if (StringUtils.isNotBlank(s)) {
            isOq = s.equals(evaluteLayout.getText());
        }
        return isOq;
    }

}
