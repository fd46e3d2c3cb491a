/*
 * Builds a horizontal row of text tabs from a string array and highlights one of them. setTabText
 * inflates one view per label, appends it, wires its click handler and sets its look. Clicking a
 * tab notifies the caller's listener and then recolours every child so only the clicked position
 * looks selected. The selection is held only in the children's colours and bottom markers, not in
 * a field.
 */
package com.jw.iworker.module.member.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jw.iworker.R;

public class LogNewTabLayout extends LinearLayout {

    public static final int DEFAULT=0;


    public LogNewTabLayout(Context context) {
        super(context);
        init(context);
    }

    public LogNewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LogNewTabLayout(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * when type equal -1 select first
     */
    public void setTabText(int defaultSelect,Context context,String[] tabs,OnLogTabClickListener onLogTabClickListener){
        // Null clears all tabs. A non-null array is appended to any tabs already present, since
        // nothing is removed first.
        if(tabs ==null){
            this.removeAllViews();
            return;
        }
        for(int i=0;i<tabs.length;i++){
            View view = View.inflate(context, R.layout.log_new_tab_layout, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            TextView text_content  = (TextView) view.findViewById(R.id.text_content);
            text_content.setText(tabs[i]);
            addView(view);
            // The handler is attached before the optional performClick below, so the default tab's
            // click reaches the listener.
            callBack(i,tabs[i],view,onLogTabClickListener);
            // With -1 the first tab only looks selected: no click is performed, so the listener is
            // not told.
            if(defaultSelect == -1){
                setChildContent((i == 0),view);
            }else{
                setChildContent((i == defaultSelect),view);
            }

            // performClick recolours only the children added so far; later tabs get their look
            // from setChildContent above. For example, defaultSelect 2 with four labels fires the
            // listener with (2, label) while the row holds three tabs.
            if(i == defaultSelect){
                view.performClick();
            }
        }
    }
    private void callBack(final int position, final String text, View view, final OnLogTabClickListener onLogTabClickListener) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight moves, so the old colours are still in
                // place during the call.
                onLogTabClickListener.onClick(position,text);
                int childCount = getChildCount();
                if(childCount<position){
                    return;
                }
                for(int i=0;i<childCount;i++){
                    View childAt = getChildAt(i);
                    setChildContent((i == position),childAt);
                }
            }
        });
    }


    /**
     * A selected tab gets the primary colour and a visible bottom marker. Others get the
     * grey-black colour, and their marker is removed from layout (GONE).
     */
    private void setChildContent(boolean is, View childAt) {
        TextView text_content  = (TextView) childAt.findViewById(R.id.text_content);
        text_content .setTextColor(getResources().getColor( (is ?R.color.colorPrimary:R.color.text_black_color_4) ));
        childAt.findViewById(R.id.text_content_bottom).setVisibility((is ? View.VISIBLE : View.GONE));
    }


    public interface OnLogTabClickListener{
        void onClick(int position,String text);
    }
}
