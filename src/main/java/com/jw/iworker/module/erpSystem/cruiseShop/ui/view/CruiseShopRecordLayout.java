/*
 * A reusable record row with a title, body text, a row of upload images and a bottom divider. All
 * constructors chain into init, which inflates the layout and applies the recordLayout XML
 * attributes. The setters then let callers such as CruiseShopItemLayout show or hide each part at
 * runtime. setItemChildData drives the image part from a CruiseShopItemMsgModel.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.cruiseShop.model.CruiseShopItemMsgModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class CruiseShopRecordLayout extends LinearLayout {

    public LinearLayout parentsLayout;
    public LogTextView tvTop,tvBottom;
    public ShowUpLoadImageView imgRecord;
    private View bottomLine;
    private ShowUpLoadImageView imageMessageIv;
    private CruiseShopItemMsgModel itemChildData;

    public CruiseShopRecordLayout(Context context) {
        this(context, null);
    }

    public CruiseShopRecordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CruiseShopRecordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.act_cashier_record_layout,
                this, true);

        parentsLayout = findViewById(R.id.record_ly);
        tvTop = (LogTextView) findViewById(R.id.top_text_record);
        tvBottom = (LogTextView) findViewById(R.id.bottom_content_record);
        imgRecord = (ShowUpLoadImageView) findViewById(R.id.bottom_image_record);

        // 首先找到属性值
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.recordLayout);

        // These are only initial values. getText yields null for a missing attribute, and the null
        // checks below skip it. getColor falls back to 0, which the colour setters treat as unset.
        CharSequence leftText = "";
        CharSequence rightText = "";
        int leftTextColor = 0;
        int rightTextColor = 0;
        boolean bottomLineVisingle = true;
        try {
            // Attributes are read by raw index into R.styleable.recordLayout: 3 is the top text, 0
            // the bottom text, 2 divider visibility (default true), 4 the top colour and 1 the
            // bottom colour.
            leftText = a.getText(3);
            rightText = a.getText(0);
            bottomLineVisingle = a.getBoolean(2, true);
            leftTextColor = a.getColor(4, 0);
            rightTextColor = a.getColor(1, 0);

            if (leftText != null) {
                tvTop.setText(leftText);
            }

            setTopTextColor(leftTextColor);
            if (rightText != null) {
                tvBottom.setText(rightText);
            }
            setBottomTextColor(rightTextColor);

            if (rightTextColor != 0) {
                tvBottom.setTextColor(rightTextColor);
            }
        } finally {
            // 注意，每次使用完TypeArray后都要回收。
            a.recycle();
        }
        // The divider is looked up after the attribute array is recycled, and its visibility comes
        // from the value read at index 2.
        bottomLine = findViewById(R.id.layout_bottom_line);

        bottomLine.setVisibility(bottomLineVisingle?VISIBLE:GONE);
    }

    private void setTopTextColor(int color) {
        if (color != 0) {
            tvTop.setTextColor(color);
        }
    }

    /**
     * Takes a resolved colour value, and 0 is ignored so that an unset attribute keeps the
     * layout's colour. setVisibleBottomColor, by contrast, takes a colour resource id and resolves
     * it.
     */
    public void setBottomTextColor(int color) {
        if (color != 0) {
            tvBottom.setTextColor(color);
        }
    }

    //标题
    public TextView setTopTextViewText(String s) {
        tvTop.setText(s);
        return tvTop;
    }

    //内容
    public void setBottomTextViewText(String s){
        tvBottom.setText(s);
    }

    /**
     * Both getters return the text currently displayed, converted to a String.
     */
    public String getText(){return tvBottom.getText().toString();}
    public String getTopText(){return tvTop.getText().toString();}
    //灰线
    public void setVisibleBottomLine(boolean isline){bottomLine.setVisibility(isline ? VISIBLE : GONE);}
    //标题隐藏
    public void setVisibleTopText(boolean isText){tvTop.setVisibility(isText ? VISIBLE : GONE);}
    //内容颜色
    public void setVisibleBottomColor(int color) {tvBottom.setTextColor(getResources().getColor(color));}
    //内容隐藏
    public void setVisibleBottomText(boolean isText){tvBottom.setVisibility(isText ? VISIBLE : GONE);}
    //图片隐藏
    public void setVisibleBottomImg(boolean isImg){imgRecord.setVisibility(isImg ? VISIBLE : GONE);}
    /**
     * Expects a non-null model. An empty photo list hides the images. A non-empty list shows and
     * loads them only when photo_record is not blank; otherwise the image visibility is left
     * unchanged.
     */
    public void setItemChildData(CruiseShopItemMsgModel cruiseShopItemMsgModel){
        itemChildData = cruiseShopItemMsgModel;

        //隐藏底部图片ui
        if(CollectionUtils.isEmpty(itemChildData.getPhoto())){
            setVisibleBottomImg(false);
        }else {
            if(StringUtils.isNotBlank(itemChildData.getPhoto_record())){
                setVisibleBottomImg(true);
                imgRecord.setEditPhotos(itemChildData.getPhoto());
            }
        }
    }

}
