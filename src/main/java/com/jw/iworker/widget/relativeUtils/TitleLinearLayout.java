/*
 * A vertical LinearLayout that can show a title row, set from XML attributes, above an inner
 * vertical content container. init reads the title text, shadow and clickable attributes and
 * builds the title through ViewTypeHelp before it creates the container. Until the container
 * exists, addView and addContentView fall through to the outer layout, so anything added then sits
 * above it. After that, the single-argument addView and the helper methods place rows, spacer
 * bands, time grids and text blocks inside the container, and refreshVisibility hides the whole
 * layout when it has no content.
 */
package com.jw.iworker.widget.relativeUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.module.erpGoodsOrder.ViewTypeHelp;
import com.jw.iworker.module.flow.ui.widget.ProcessDescriptionLayout;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.ContentRelativeShowAllLayout;
import com.jw.iworker.widget.logWidget.LogTextView;

public class TitleLinearLayout extends LinearLayout{
    /**
     * Kept from init so that addAttendItemView can build its ProcessDescriptionLayout.
     */
    protected Context context;
    /**
     * Holds all content rows; it is null only while init is still running.
     */
    protected LinearLayout contentLinLayout;
    protected ViewTypeHelp titleView;
    /**
     * The built title row. It stays null when no title attribute is given or when the built view
     * is not a ContentRelativeLayout.
     */
    protected ContentRelativeLayout titleLayout;
    protected CharSequence titleText;
    protected boolean shadow;
    /**
     * One flag controls whether the title is checked, enabled, clickable and shows an arrow, and
     * whether its text is greyed.
     */
    protected boolean clickable = false;
    public TitleLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public TitleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Sends single children into the content container once it exists, so callers and inflated XML
     * children land below the title.
     */
    @Override
    public void addView(View child) {
        addContentView(child);
    }

    /**
     * Once the container exists, this clears only the content, so the title row survives.
     */
    @Override
    public void removeAllViews() {
        if(contentLinLayout != null){
            contentLinLayout.removeAllViews();
        }else{
            super.removeAllViews();
        }
    }

    public void addContentView(View child){
        if(contentLinLayout != null){
            contentLinLayout.addView(child);
        }else {
            super.addView(child);
        }
    }

    /**
     * Order matters: attributes and title come first while contentLinLayout is still null, and the
     * container is created and added last.
     */
    protected void init(Context context, AttributeSet attrs){
        this.context = context;
        setOrientation(VERTICAL);
        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.titleLinearLayout);
            // styleable indices: 2 = title, 1 = title shadow, 0 = title clickable
            titleText = array.getText(2);
            shadow = array.getBoolean(1, false);
            clickable = array.getBoolean(0, false);
            array.recycle();
            // Without a title attribute no title is built, and titleLayout stays null.
            if(titleText != null){
                setTitle(String.valueOf(titleText));
            }
            // setTitleColor does nothing when no title was built, so this only affects a title
            // that exists.
            if(!clickable){
                setTitleColor(getResources().getColor(R.color.grey3_999999));
            }
        }
        contentLinLayout  = new LinearLayout(getContext());
        contentLinLayout.setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLinLayout .setLayoutParams(params);
        super.addView(contentLinLayout );
    }

    /**
     * Protected so subclasses can change the title model. The value text is empty and the colour
     * is a resource id, not a colour int.
     */
    protected ViewTypeHelp getTitleView(String title){
        ViewTypeHelp viewTypeHelp = new ViewTypeHelp(title, "");
        viewTypeHelp.isShadow = shadow;
        viewTypeHelp.colorText = R.color.black1_666666;
        return viewTypeHelp;
    }

    /**
     * Takes a resolved colour int, not a resource id.
     */
    public void setTitleColor(int color){
        if(titleLayout != null){
            titleLayout.setLeftTextColor(color);
        }
    }
    /**
     * The first call builds the row and later calls only change its text. If the built view is not
     * a ContentRelativeLayout, titleLayout stays null and every call builds another title.
     */
    public void setTitle(String title){
        if(titleLayout == null){
            titleView = getTitleView(title);
            View view =ViewTypeHelp.setViewTypeHelpsToUi(this, titleView);
            if(null != view && view instanceof ContentRelativeLayout){
                titleLayout = (ContentRelativeLayout) view;
                titleLayout.setBottomLineLong();
                titleLayout.setChecked(clickable);
                titleLayout.setEnabled(clickable);
                titleLayout.setClickable(clickable);
                titleLayout.setShowArrow(clickable);
            }
        }else {
            titleLayout.setLeftTextViewText(title);
        }
    }

    /**
     * With no listener the row comes out disabled; see the three-argument overload.
     */
    public ContentRelativeLayout addItemView(String key, CharSequence value){
        return addItemView(key, value, null);
    }

    /**
     * 获得一个部分扣位置细线
     */
    public View addCutOffLine(){
        // A 14dp band in top_color that separates groups. It goes through addView, so it lands in
        // the content container.
        TextView line = new TextView(getContext());
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dip2px(14)));
        line.setBackgroundColor(getContext().getResources().getColor(R.color.top_color));
        addView(line);
        return line;
    }

    /**
     * A null value is shown as an empty string. The last argument tells the factory whether the
     * row is clickable.
     */
    public ContentRelativeLayout addItemView(String key, CharSequence value, View.OnClickListener clickListener){
        ContentRelativeLayout contentRelativeLayout = ViewUtils
                .createContentRelativeLayout(contentLinLayout, key, value != null ? value.toString() : "", clickListener != null);
        if(clickListener != null){
            contentRelativeLayout.setOnClickListener(clickListener);
        }else {
            // A view that is disabled but clickable still takes touches without reacting, so taps
            // do not pass to the parent.
            contentRelativeLayout.setEnabled(false);
            contentRelativeLayout.setClickable(true);
        }
        return contentRelativeLayout;
    }

    public ContentRelativeShowAllLayout addSingleItemView(String key, CharSequence value){
        ContentRelativeShowAllLayout showAllLayout = ViewUtils
                .createShowAllContentRelativeLayoutLayout(contentLinLayout, key, value != null ? value.toString() : "", false);
        showAllLayout.setEnabled(false);
        showAllLayout.setClickable(false);
        return showAllLayout;
    }

    /**
     * value must be non-null. A comma-separated value is shown as a grid of items whose text is
     * filled in after the first layout pass.
     */
    public void addAttendItemView(final String key, final String value ){
        final ProcessDescriptionLayout processDescriptionLayout = new ProcessDescriptionLayout(context);
        processDescriptionLayout.getmDescription().setText("");
        if(value.contains(",")){
            final String[] str_Array = value.split(",");
            // The first item plus three spaces sets the cell width used for every item.
            final String timeText = str_Array[0] + "   ";
            // Waits for layout so that the title width and the description's paint are valid.
            processDescriptionLayout.getmDescription().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    StringBuilder sb = new StringBuilder();
                    // The usable width is the screen width minus 32dp, but never less than the
                    // title's width.
                    int screenWidth = getResources().getDisplayMetrics().widthPixels - ViewUtils.dip2px(32);
                    int contentWith = Math.max(screenWidth, processDescriptionLayout.getmTitle().getWidth() );
                    //判断 api 是否不低于16，是的话用新的api方法
                    if (Build.VERSION.SDK_INT >= 16){
                        processDescriptionLayout.getmDescription().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else{
                        processDescriptionLayout.getmDescription().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    TextPaint textPaint = processDescriptionLayout.getmDescription().getPaint();
                    int itemWith = (int)Layout.getDesiredWidth(timeText, 0, timeText.length(), textPaint);
                    // For example, with width 1000 and cell 240, itemNum is 4, so a newline
                    // follows every fourth item. If one cell is wider than the row, itemNum is 0
                    // and the description stays empty.
                    int itemNum = contentWith / itemWith;
                    if(itemNum > 0){
                        for (int i = 0; i < str_Array.length; i++) {
                            sb.append(str_Array[i]).append("   ");
                            if((i + 1) % itemNum == 0){
                                sb.append("\n");
                            }
                        }
                        processDescriptionLayout.setDescriptionText(sb.toString());
                    }
                }
            });
            // Blank placeholder until the layout callback fills in the grid.
            processDescriptionLayout.setDescription(key, "");
        }else{
            processDescriptionLayout.setDescription(key, value);
        }

        contentLinLayout.addView(processDescriptionLayout);
    }

    /**
     * ifUrl is passed on to LogTextView.setText with the text. The block uses 16sp text and 16dp
     * padding on all sides.
     */
    public void addTextView(CharSequence text, boolean ifUrl){
        LogTextView textView = new LogTextView(getContext());
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setLineSpacing(4, 1.2f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(getResources().getColor(R.color.black2_333333));
        textView.setPadding(ViewUtils.dip2px(16), ViewUtils.dip2px(16), ViewUtils.dip2px(16), ViewUtils.dip2px(16));
        textView.setText(text, ifUrl);
        contentLinLayout.addView(textView);
    }

    /**
     * With a title, only content rows count. Without a title, the container is itself a child
     * after init, so the else branch yields VISIBLE unless the container was removed.
     */
    public void refreshVisibility(){
        if(titleLayout != null){
            if(contentLinLayout.getChildCount() > 0){
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }else {
            if(getChildCount() > 0){
                setVisibility(VISIBLE);
            }else{
                setVisibility(GONE);
            }
        }
    }

    /**
     * Only hides the title: passing false does not restore it.
     */
    public void setTitleLayoutGone(boolean gone){
        if(gone){
            if(titleLayout != null) titleLayout.setVisibility(GONE);
        }
    }
}
