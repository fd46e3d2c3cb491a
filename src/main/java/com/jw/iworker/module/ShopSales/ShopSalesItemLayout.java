/*
 * Builds a settings-style row by inflating shop_sales_item_layout into itself, with a title, a
 * content text, an arrow and a bottom divider. Attributes from the ShopSalesItemLayout styleable
 * set the first texts and whether the divider and arrow show. Screens such as the header editor
 * then replace the content text through setContentText, and setStrkeThru can strike the content
 * through.
 */
package com.jw.iworker.module.ShopSales;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class ShopSalesItemLayout extends RelativeLayout {

    private ImageView arrowImg;
    private View bottomLine;
    private TextView titleText, contentText;

    public ShopSalesItemLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ShopSalesItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShopSalesItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopSalesItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * The one-argument constructor passes null attrs, and obtainStyledAttributes then yields only
     * defaults, so both the divider and the arrow show.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.shop_sales_item_layout, this);

        this.titleText = (TextView) this.findViewById(R.id.title_text);
        this.contentText = (TextView) this.findViewById(R.id.content_text);
        this.bottomLine = this.findViewById(R.id.bottom_line);
        this.arrowImg = (ImageView) this.findViewById(R.id.member_item_arrow);

        // Attributes are read by index: 0 goes into the content text, 3 into the title text, 1
        // sets arrow visibility and 2 sets divider visibility, and both flags default to true. The
        // indices are positions in the generated styleable array, so reordering the attributes in
        // their declaration changes which value lands where.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShopSalesItemLayout);

        boolean isBottomLine = array.getBoolean(2, true);

        CharSequence hintText = array.getText(3);
        CharSequence titleStr = array.getText(0);

        boolean isArrowShow = array.getBoolean(1, true);
        array.recycle();


        if(hintText != null ){
            this.titleText.setText(hintText);
        }

        if(titleStr != null ){
            this.contentText.setText(titleStr);
        }

        if(isBottomLine){
            this.bottomLine.setVisibility(VISIBLE);
        }else{
            this.bottomLine.setVisibility(GONE);
        }

        // A hidden arrow uses INVISIBLE, which keeps its space in the layout, whereas a hidden
        // divider uses GONE.
        if(isArrowShow){
            this.arrowImg.setVisibility(VISIBLE);
        }else{
            this.arrowImg.setVisibility(INVISIBLE);
        }

    }

    public void setContentText(String titleStr) {
        this.contentText.setText(titleStr);
    }

    public String getContentText() {
        return this.contentText.getText().toString();
    }

    public void setTitleText(String text) {
        this.titleText.setText(text);
    }

    public void setStrkeThru(){
        // Adds the strike-through flag to the existing paint flags. Nothing in this
        // class turns it off.
        this.contentText.getPaint().setFlags(this.contentText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }




}
