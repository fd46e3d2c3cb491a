/*
 * Builds a vertical panel in code from three parts added in order: a header TextView, a content
 * container that starts with a single LogTextView, and a 1 px divider. Sizes, header text and
 * whether the header folds the content are read in initView from the scalePanelLayout styleable
 * attributes. Callers then either fill the content with setContentMessage or replace it wholesale
 * with addScaleContentChildLayout, and restyle the header through the remaining setters.
 */
package com.jw.iworker.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.hybrid.view.WebViewTitleBar;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class ScalePanelLayout extends LinearLayout {

    private Context mContext;
    private LinearLayout mScaleContentLayout;
    /**
     * Minimum height for the content container in pixels, applied only when positive.
     */
    private int  contentMinHeight = 0;
    private int  headHeight = 0;
    /**
     * When true, which is the attribute default, tapping the header toggles the content container
     * between VISIBLE and GONE.
     */
    private boolean  ishide = true;
    private String headMessage = "";
    private LogTextView contentTv;
    private TextView mHeadTv;
    private View lineView;


    public ScalePanelLayout(Context context) {
        this(context,null);
    }

    public ScalePanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScalePanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(context.getResources().getColor(R.color.white));
        setPadding(WebViewTitleBar.dip2px(mContext,16f),0,WebViewTitleBar.dip2px(mContext,16f),0);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        // Recycling in finally returns the TypedArray even if a read throws. getString yields null
        // when the header text attribute is absent.
        TypedArray styledAttrs = mContext.obtainStyledAttributes(attrs, R.styleable.scalePanelLayout);
        try{
            // 属性下标：0 内容最小高度，1 头部高度，3 是否可折叠，2 头部文字
            contentMinHeight = styledAttrs.getDimensionPixelOffset(0,0);
            headHeight = styledAttrs.getDimensionPixelOffset(1,0);
            ishide = styledAttrs.getBoolean(3,true);
            headMessage = styledAttrs.getString(2);
        }finally {
            styledAttrs.recycle();
        }

        mHeadTv = new TextView(mContext);
        mHeadTv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        mHeadTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        mHeadTv.setPadding(0,WebViewTitleBar.dip2px(getContext(),6f),0,0);
        mHeadTv.setTextColor(getResources().getColor(R.color.black_333));
        mHeadTv.setGravity(Gravity.CENTER_VERTICAL);
        // Blank or absent header text leaves the header TextView empty.
        if (StringUtils.isNotBlank(headMessage)){
            mHeadTv.setText(headMessage);
        }
        mScaleContentLayout = new LinearLayout(mContext);
        mScaleContentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        mScaleContentLayout.setOrientation(LinearLayout.VERTICAL);
        // This transition animates children added to the content container. DISAPPEARING is
        // disabled on API 16 and up, so children removed by addScaleContentChildLayout vanish at
        // once.
        mScaleContentLayout.setLayoutTransition(initScaleDisableTransition());
        if(contentMinHeight > 0 ){
            mScaleContentLayout.setMinimumHeight(contentMinHeight);
        }
        lineView = new View(mContext);
        lineView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,1));
        lineView.setBackgroundColor(mContext.getResources().getColor(R.color.line_color));
        contentTv = new LogTextView(mContext);
        contentTv.setHint("未填写");
        contentTv.setHintTextColor(getResources().getColor(R.color.grey3_999999));
        LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        contentLp.setMargins(0,WebViewTitleBar.dip2px(mContext,6f),0,WebViewTitleBar.dip2px(mContext,6f));
        contentTv.setLayoutParams(contentLp);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        contentTv.setTextColor(getResources().getColor(R.color.black1_666666));
        contentTv.setLineSpacing(4f,1.2f);
        mScaleContentLayout.addView(contentTv);
        // Runs after mHeadTv and mScaleContentLayout exist, because the click listener toggles the
        // container.
        initEvent();
        addView(mHeadTv);
        addView(mScaleContentLayout);
        addView(lineView);
    }

    private void initEvent() {
        if(ishide){
            mHeadTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScaleContentLayout.setVisibility(mScaleContentLayout.getVisibility() == GONE ? VISIBLE : GONE);

                }
            });
        }
    }

    public LayoutTransition initScaleDisableTransition() {
        LayoutTransition transition = new LayoutTransition();
        // disableTransitionType exists only from API 16, so older devices keep the full default
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            transition.disableTransitionType(LayoutTransition.DISAPPEARING);
        }
        return transition;
    }

    /**
     * Removes every existing child first, including the default contentTv, then adds the given
     * views in argument order. After this, text set through setContentMessage goes to a view that
     * is no longer shown.
     */
    public void addScaleContentChildLayout(View... view ){
        if(mScaleContentLayout != null){
            mScaleContentLayout.removeAllViews();
            for (int index = 0 ; index < view.length ; index++){
                mScaleContentLayout.addView(view[index]);
            }
        }
    }

    public void setContentMessage(CharSequence message){
        if(contentTv != null && message !=null){
            // Newlines become <br /> tags before Utils.fromHtml, so line breaks survive the markup
            // conversion. A null message leaves the current text unchanged.
            contentTv.setText(Utils.fromHtml(message.toString().replace("\n","<br />")), true);
        }
    }

    public void setHeadTvMiss(){
        if(mHeadTv != null){
            mHeadTv.setVisibility(GONE);
        }
    }

    public void setHeadViewTv(CharSequence message){
        if(mHeadTv != null){
            mHeadTv.setText(message);
        }
    }

    public void setmHeadTv(CharSequence message , boolean isFakeBoldText) {
        if (mHeadTv != null) {
            mHeadTv.setText(message);
            mHeadTv.getPaint().setFakeBoldText(isFakeBoldText);
        }
    }

    public TextView getHeadViewTv() {
        return mHeadTv;
    }

    public void setHeadViewBackColor(int color) {
        if (mHeadTv != null) {
            mHeadTv.setBackgroundColor(color);
        }
    }

    public void setHeadViewTextColor(int color) {
        if (mHeadTv != null) {
            mHeadTv.setTextColor(color);
        }
    }

    /**
     * A disabled header no longer delivers clicks, so a foldable panel can no longer be toggled.
     */
    public void setmHeadTvEnabled() {
        if(mHeadTv != null) {
            mHeadTv.setEnabled(false);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setLineViewVisible(int visivility){
        if (lineView != null){
            lineView.setVisibility(visivility);
        }
    }
}
