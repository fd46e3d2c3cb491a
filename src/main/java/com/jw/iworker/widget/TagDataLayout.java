/*
 * Shows an icon beside a line of text in a horizontal row, both taken from an inflated layout and
 * set through two setters.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.widget.logWidget.LogTextView;

public class TagDataLayout extends LinearLayout {
    private Context context;
    private ImageView mLeftShowIV;
    private TextView mRightShowTV;
    public TagDataLayout(Context context) {
        this(context, null);
    }

    public TagDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        initData();
    }


    private void initData(){
        // Inflating with this as the root attaches the layout's views to this row and returns
        // this, so the lookups below search the row itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.praise_layout, this);
        mLeftShowIV = (ImageView) convertView.findViewById(R.id.praise_icon);
        // The cast requires the view with this id to be a LogTextView.
        mRightShowTV = (LogTextView) convertView.findViewById(R.id.praises);
    }

    public void setLeftImageSrc(int resId){
        mLeftShowIV.setImageResource(resId);
    }

    public void setRightTextView(String text){
        mRightShowTV.setText(text);
    }
}
