/*
 * One statistics row: a colour block, a name, a centre value with an optional trailing icon, a
 * right-hand number, an optional bottom line and an optional arrow. setData fills every part from
 * a SingleItemData. When the arrow is shown the row becomes clickable, and if a listener was set
 * beforehand it reports the same data object back on click.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpSystem.dashBoard.help.ErpNumberHelper;
import com.jw.iworker.util.ViewUtils;

/**
 * 成员模块顶部统计数据条目布局
 */
public class SingleRadioAndNumItemView extends RelativeLayout {

    private View mColorBlock;
    private TextView mTvName;
    private TextView mTvData1;
    private TextView mTvData2;
    private View mBottomLine;
    private ImageView mTvArrowIv;
    private TextView mName;

    public SingleRadioAndNumItemView(Context context) {
        super(context);
        initView();
    }

    public SingleRadioAndNumItemView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        initView();
    }

    public SingleRadioAndNumItemView(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
        initView();
    }

    /**
     * Binds the data straight away, so no listener can be set yet and the row attaches no click
     * handler even when isShowArrow is true.
     */
    public SingleRadioAndNumItemView(Context context, SingleItemData singleItemData){
        this(context);
        setData(singleItemData);
    }

    private void initView(){
        inflate(getContext(), R.layout.widget_single_radio_and_num_layout, this);
        mColorBlock = findViewById(R.id.item_single_radio_and_num_color_block);
        mTvName = findViewById(R.id.item_single_radio_and_num_name_tv);
        mTvData1 = findViewById(R.id.item_single_radio_and_num_data1_tv);
        mTvData2 = findViewById(R.id.item_single_radio_and_num_data2_tv);
        mBottomLine = findViewById(R.id.item_single_radio_and_num_bottom_line);
        mTvArrowIv = findViewById(R.id.item_single_radio_and_num_arrow_iv);
    }

    public void setBottomLineVisible(boolean visible){
        mBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setData(final SingleItemData data){
        // Null data leaves the row as it was.
        if(data == null) return;
        mColorBlock.setBackgroundColor(data.colorLeft);
        mTvName.setText(data.tabNameLeft);
        mTvData1.setText(data.data1Center);
        // The tiny value that PieAndListDataView writes into all-zero data is shown as 0. The
        // comparison is exact because both sides are the same float literal. E.g. 0.00001401F is
        // formatted as 0, while 12.5F is passed on as 12.5.
        double data2RightD = data.data2Right == 0.00001401F ? 0 :data.data2Right;
        String data2Rightstr =  ErpNumberHelper.amountFormatParse(data2RightD);
        mTvData2.setText(data2Rightstr);
        setBottomLineVisible(data.isShowBottomLine);
        // Zero or a negative id means no icon is set.
        if (data.middleDataIcon>0) {
            setMiddleDataIcon(data.middleDataIcon);
        }
        if(data.isShowArrow){
            mTvArrowIv.setVisibility(View.VISIBLE);
            // The row becomes clickable whenever the arrow shows, even without a listener.
            setClickable(true);
            // A handler is attached only if a listener is already set when the data is bound, so
            // setOnItemClickListener must be called before setData.
            if(mListener != null){
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(data);
                    }
                });
            }
        } else{
            mTvArrowIv.setVisibility(View.GONE);
        }
    }

    private OnSingleItemListener mListener;

    public void setOnItemClickListener(OnSingleItemListener listener){
        this.mListener = listener;
    }

    public interface OnSingleItemListener{
        public void onItemClick(SingleItemData mData);
    }

    /**
     * Plain data holder that callers fill and setData reads; PieAndListDataView also uses
     * colorLeft and data2Right for the matching pie slice.
     */
    public static class SingleItemData {
        public int id;
        public int position;
        public int colorLeft;
        public String tabNameLeft;
        public String data1Center;

        // 是否显示箭头
        public boolean isShowArrow = false;
        public boolean isShowBottomLine = false;

        // 数据
        public float data2Right;

        //中间数据 自定义控制 Icon
        public int middleDataIcon;
    }
    /**
     * 设置中间数据图标
     */
    public void setMiddleDataIcon(int Resource){
        mTvData1.setCompoundDrawablesWithIntrinsicBounds(0, 0, Resource, 0);
        // A 5 dp gap between the centre text and its icon, converted to pixels.
        mTvData1.setCompoundDrawablePadding(ViewUtils.dip2px(5));
    }
}
