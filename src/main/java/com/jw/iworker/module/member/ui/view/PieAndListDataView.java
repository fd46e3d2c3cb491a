/*
 * Card with a pie chart, a title and a list of rows, one row per data item. setPieData turns each
 * SingleItemData into a SingleRadioAndNumItemView row and into a pie slice, using data2Right as
 * the value and colorLeft as the colour. It then hands the slices to ErpPieChartHelps. The row
 * click listener has to be stored first, because each row binds it when it is built. The chart
 * takes no touch input, and the title, centre image, centre text and right-hand text each have
 * their own setters.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.view.ErpPieChartHelps;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 成员模块顶部根据数据展示的饼图和数据布局
 */
public class PieAndListDataView extends FrameLayout {

    private PieChartView mPieChartView;
    private LinearLayout listItemMember;
    /**
     * Listener given to every row built by the next setPieData; it stays set across later
     * one-argument calls.
     */
    private SingleRadioAndNumItemView.OnSingleItemListener mSingleItemClickListener;
    private TextView mTvTitle;
    private TextView mRightTv;
    private TextView middleViewContentText;
    private ImageView widgetPieChartImage;
    private ErpPieChartHelps erpPieChartHelps;
    /**
     * Exposes the chart helper so callers can adjust the chart beyond these setters.
     */
    public ErpPieChartHelps getErpPieChartHelps(){
        return erpPieChartHelps;
    }
    private Context mContext;
    public PieAndListDataView(Context context) {
        super(context);
        initView(context);
    }

    public PieAndListDataView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        initView(context);
    }

    public PieAndListDataView(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);initView(context);
    }

    private void initView(Context context){
        mContext = context;
        inflate(getContext(), R.layout.widget_pie_and_listdata_view, this);
        mPieChartView = findViewById(R.id.widget_pie_and_listdata_piechart);
        mPieChartView.setChartRotation(-90, true);
        listItemMember = findViewById(R.id.list_item_member);
        widgetPieChartImage = findViewById(R.id.widget_pie_chart_image);
        erpPieChartHelps = new ErpPieChartHelps(context, mPieChartView, false);
        erpPieChartHelps.setCenterCircle(true);
        mTvTitle = findViewById(R.id.widget_pie_and_listdata_title_tv);
        mRightTv = findViewById(R.id.item_single_radio_and_num_data2_tv);
        middleViewContentText = (TextView) findViewById(R.id.middle_view_content_text);
        // Returning true consumes every touch, so the chart's own touch handling never runs.
        mPieChartView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void setPieData(List<SingleRadioAndNumItemView.SingleItemData> singleItemDatas, SingleRadioAndNumItemView.OnSingleItemListener singleItemListener){
        // Stored before building, so each new row gets this listener before its setData, which is
        // when a row attaches its click handler.
        this.mSingleItemClickListener = singleItemListener;
        setPieData(singleItemDatas);
    }

    /**
     * 设置标题右边的文字
     * @param content
     */
    public void setMiddleViewContentText(String content,OnClickListener clickListener){
        middleViewContentText.setText(content);
        // A null listener leaves any earlier click handler in place.
        if (clickListener != null) {
            middleViewContentText.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置标题右边的文字是否显示
     * @param visible
     */
    public void setMiddleViewContentText(boolean visible){
        middleViewContentText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPieData(List<SingleRadioAndNumItemView.SingleItemData> singleItemDatas){
        // Old rows are removed and the card is shown even for empty data; in that case the chart
        // is only set to its initial state and no rows are added.
        listItemMember.removeAllViews();
        setVisibility(View.VISIBLE);
        if(singleItemDatas == null || singleItemDatas.size() == 0){
            erpPieChartHelps.setInitView();
            return;
        }
        int size = singleItemDatas.size();
        for (int i = 0; i < size; i++){
            SingleRadioAndNumItemView.SingleItemData singleItemData = singleItemDatas.get(i);
            SingleRadioAndNumItemView singleRadioAndNumItemView = new SingleRadioAndNumItemView(mContext);
            // The listener must come before setData, because a row attaches a click handler only
            // if a listener is already set when its data is bound.
            singleRadioAndNumItemView.setOnItemClickListener(mSingleItemClickListener);
            singleRadioAndNumItemView.setData(singleItemData);
            listItemMember.addView(singleRadioAndNumItemView);
        }
        // The rows are built before this step, so they show the original numbers; only the slices
        // below see adjusted values.
        ArrayNeedInitZero(singleItemDatas);
        List<SliceValue> sliceValues = new ArrayList<SliceValue>();
        for (int i = 0; i < size; i++){
            SingleRadioAndNumItemView.SingleItemData singleItemData = singleItemDatas.get(i);
            SliceValue sliceValue = new SliceValue();
            sliceValue.setValue(singleItemData.data2Right);
            sliceValue.setColor(singleItemData.colorLeft);
            sliceValues.add(sliceValue);
        }
        erpPieChartHelps.generateData(sliceValues);
    }

    // 如果数据为空或者0 就设置极小值
    private void ArrayNeedInitZero(List<SingleRadioAndNumItemView.SingleItemData> singleItemDatas) {
            // isGo stays true only when no item is above zero, i.e. every value is zero or
            // negative.
            boolean isGo = true;
            for (SingleRadioAndNumItemView.SingleItemData singleItemData : singleItemDatas) {
                if (singleItemData.data2Right>0) {
                    isGo = false;
                    break;
                }
            }
            if (isGo==true){
                for (SingleRadioAndNumItemView.SingleItemData singleItemData : singleItemDatas) {
                    // Gives each item the same tiny value so the chart gets non-zero values to
                    // draw; e.g. [0, 0, 0] becomes three equal values. SingleRadioAndNumItemView
                    // shows this exact value as 0. The caller's objects are changed, so a later
                    // setPieData with the same list also feeds the rows this value, and they show
                    // it as 0.
                    singleItemData.data2Right = 0.00001401F;
                }
            }
    }


    public void setCenterImage(int resId, OnClickListener clickListener){
        setCenterImage(resId);
        // Passing null removes any earlier click handler from the image.
        widgetPieChartImage.setOnClickListener(clickListener);
    }

    public void setCenterImage(int resId){
        widgetPieChartImage.setImageResource(resId);
        // Nothing in this view hides the image again once it has been shown here.
        widgetPieChartImage.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the view by id on each call rather than caching it.
     */
    public void setCenterText(String todayScheduleNum) {
        ((TextView) findViewById(R.id.item_single_radio_and_num_name_tv)).setText(todayScheduleNum);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
        // The title becomes visible only once text is set.
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void setTitle(int stringRes) {
        mTvTitle.setText(getContext().getString(stringRes));
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void setRightText(String right) {
        // Changes only the text; visibility is left as the layout defines it.
        mRightTv.setText(right);
    }
}
