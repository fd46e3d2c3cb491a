/*
 * Shows one fixed list row: a round avatar on the left, two text lines in the middle, and a
 * post-type label above a plain text on the right. The child views are looked up once when the
 * view is built. setFixedViewData then fills them all from one model, and the smaller setters
 * change single parts afterwards.
 */
package com.jw.iworker.commonModule.iWorkerTools.toolsWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.util.DeviceUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @ClassName: ToolsMobileListFixedView
 * @Description: 固定样式1  左：iv  中：两个tv 右：一个带图片的tv 一个普通tv
 */

public class ToolsMobileListFixedView extends RelativeLayout {
    /**
     * These are public and are filled from the inflated layout, so callers may also change the
     * children directly.
     */
    public CircleImageView leftIv;
    public LogTextView centerTopTv;
    public LogTextView centerBottomTv;
    public PostTypeView rightTopPv;
    public LogTextView rightBottomTv;
    private Context context;

    private LogImageView vipView;

    public ToolsMobileListFixedView(Context context) {
        this(context,null);
    }

    public ToolsMobileListFixedView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ToolsMobileListFixedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflates with this view as the parent, so the layout's children become children of this
        // RelativeLayout.
        View view = View.inflate(context, R.layout.tools_mobile_fixed_layout, this);
        leftIv = (CircleImageView) view.findViewById(R.id.mobile_fixed_left_iv);
        centerTopTv = (LogTextView) view.findViewById(R.id.mobile_fixed_center_top_tv);
        centerBottomTv = (LogTextView) view.findViewById(R.id.mobile_fixed_center_bottom_tv);
        rightBottomTv = (LogTextView) view.findViewById(R.id.mobile_fixed_right_bottom_tv);
        rightTopPv = (PostTypeView) view.findViewById(R.id.mobile_fixed_right_top_pv);
        vipView = (LogImageView) view.findViewById(R.id.cart_vip_logo_iv);
    }

    public void setFixedViewData(ToolsMobileFixedModel fixedModel){
        if (fixedModel != null){
            // The avatar is hidden when isUrlVisible() is true, yet the image is still loaded into
            // it below.
            if (fixedModel.isUrlVisible())
                leftIv.setVisibility(GONE);
            GlideUtils.loadUserCircle(fixedModel.getLeftIvUrl(), leftIv);
            ViewGroup.LayoutParams lp = centerTopTv.getLayoutParams();
            // Sets the top text to half of the screen width less 20dp. On a 1080 px screen at
            // density 3, for example, this is (1080 - 60) / 2 = 510 px.
            lp.width = (DeviceUtils.getDeviceWidth(getContext()) - ViewUtils.dip2px(20.0F))/2;
            String centerTopStr = fixedModel.getCenterTopStr();
            // Text longer than 16 characters is cut to its first 16 and followed by "...". A
            // 20-character name, for example, shows as 19 characters.
            if (centerTopStr != null && centerTopStr.length() > 16){
                StringBuffer sb = new StringBuffer();
                sb.append(centerTopStr.subSequence(0,16)).append("...");
                centerTopTv.setText(sb);
            }else{
                centerTopTv.setText(centerTopStr);
            }
            // Here the grey colour is set in every case, whereas setCenterTopTv sets it only when
            // the text is cut short.
            centerTopTv.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.black1_666666));
            centerBottomTv.setText(fixedModel.getCenterBottomStr());
            rightTopPv.setText(fixedModel.getRightTopStr());
            rightBottomTv.setText(fixedModel.getRightBottomStr());
        }
    }

    /**
     * The resource ids are passed on unchanged, with the text, to the post-type view for it to
     * draw next to the text.
     */
    public void setPostTypeView(String text, int[] resIds){
        rightTopPv.setTextWithImageRes(text,resIds);
    }

    /**
     * Uses the same 16-character limit as setFixedViewData. The colour is changed only on the
     * truncated branch, so a short text keeps whatever colour the view had before.
     */
    public void setCenterTopTv(CharSequence text){
        if (text != null && text.length() > 16){
            StringBuffer sb = new StringBuffer();
            sb.append(text.subSequence(0,16)).append("...");
            centerTopTv.setText(sb);

            centerTopTv.setTextColor(IworkerApplication.getContext().getResources().getColor(R.color.black1_666666));
        }else{
            centerTopTv.setText(text);
        }
    }

    public PostTypeView getRightTopPv() {
        return rightTopPv;
    }

    public void setRightBottomStr(CharSequence text){
        rightBottomTv.setText(text);
    }

    //获取vipView
    public LogImageView getCardVipView(){
        return vipView;
    }
}
