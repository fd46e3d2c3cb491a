/*
 * Describes one row of a detail page, or one ready-made view, and renders lists of these rows into
 * a LinearLayout. Every label constructor chains to the five-argument one, which stores a null
 * right text as an empty string; the double-based constructors format the number as a date. The
 * static setViewTypeHelpsToUi picks how to render each row from its label: remark and delivery
 * labels become tips, a status label is read as HTML, and other labels become clickable content
 * rows. The list overload greys the container and renders rows in order. The titled overload wraps
 * them in a TitleLinearLayout first.
 */
package com.jw.iworker.module.erpGoodsOrder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.relativeUtils.TitleLinearLayout;

import java.util.List;

public class ViewTypeHelp<T extends View> {
    public String leftName;
    public String rightName;
    public boolean isClick;
    public boolean isShadow;
    public boolean isShadowBottom;
    /**
     * No constructor sets this; when true, the row's right text is set again after creation with
     * rightName, false and 2.
     */
    public boolean isLongText = false;
    /**
     * A colour resource id, passed to getColor, not a colour value; it is applied only when
     * greater than zero, so the default 0 keeps the row's own colour.
     */
    public int colorText;
    public boolean needText = false;
    /**
     * A non-null listener both receives clicks and enables the row; null leaves the row disabled.
     */
    public  View.OnClickListener listener;
    /**
     * When set, rendering adds this view as it is and ignores every other field.
     */
    public View newView;

    public View getNewView() {
        return newView;
    }

    /**
     * leftName stays null here, but rendering returns on newView before it would reach the
     * null-label tip path.
     */
    public ViewTypeHelp(View newView) {
        this.newView = newView;
    }

    /**
     * Base constructor for all label rows; a null rightName is replaced with an empty string.
     */
    public ViewTypeHelp(String leftName, String rightName, View.OnClickListener listener, boolean isClick, boolean isShadow) {
        this.leftName = leftName;
        this.rightName = rightName == null ? "" : rightName;
        this.listener = listener;
        this.isClick = isClick;
        this.isShadow = isShadow;
    }

    public ViewTypeHelp(String leftName, String rightName, View.OnClickListener listener) {
        this(leftName, rightName, listener, false, false);
    }

    public ViewTypeHelp(String leftName, String rightName, View.OnClickListener listener, boolean isClick, boolean isShadow, int colorText) {
        this(leftName, rightName, listener, isClick, isShadow);
        this.colorText = colorText;
    }

    public ViewTypeHelp(String leftName, String rightName, View.OnClickListener listener, boolean isClick, boolean isShadow, boolean isShadowBottom, int colorText) {
        this(leftName, rightName, listener, isClick, isShadow, colorText);
        this.isShadowBottom = isShadowBottom;
    }

    public ViewTypeHelp(String leftName, String rightName) {
        this(leftName, rightName, null, false, false);
    }

    public ViewTypeHelp(String leftName, String rightName, boolean isShadow, boolean isShadowBottom) {
        this(leftName, rightName);
        this.isShadowBottom = isShadowBottom;
        this.isShadow = isShadow;
    }

    public ViewTypeHelp(String leftName, String rightName, int colorText) {
        this(leftName, rightName, null, false, false);
        this.colorText = colorText;
    }

    /**
     * The activity is not used; it only selects this overload.
     */
    public ViewTypeHelp(Activity activity, String leftName, String rightName) {
        this(leftName, rightName, null, false, false);
    }

    /**
     * name is a string resource id resolved through the activity.
     */
    public ViewTypeHelp(Activity activity, int name, String rightName) {
        this(activity.getString(name), rightName, null, false, false);
    }

    public ViewTypeHelp(Activity activity, int name, String rightName, View.OnClickListener listener, boolean isClick, boolean isShadow, boolean isShadowBottom) {
        this(activity.getString(name), rightName, listener, isClick, isShadow);
        this.isShadowBottom = isShadowBottom;
    }

    public ViewTypeHelp(Activity activity, int name, String rightName, View.OnClickListener listener, boolean isClick, boolean isShadow) {
        this(activity.getString(name), rightName, listener, isClick, isShadow);

    }

    /**
     * rightNumber is formatted by DateUtils with the pattern yyyy年MM月dd日 and shown as the right
     * text.
     */
    public ViewTypeHelp(Activity activity, int name, double rightNumber, View.OnClickListener listener, boolean isClick, boolean isShadow) {
        this(activity.getString(name), DateUtils.format(rightNumber, "yyyy年MM月dd日"), listener, isClick, isShadow);

    }

    public ViewTypeHelp(String leftName, double rightNumber, View.OnClickListener listener, boolean isClick, boolean isShadow) {
        this(leftName, DateUtils.format(rightNumber, "yyyy年MM月dd日"), listener, isClick, isShadow);
    }

    public ViewTypeHelp(String leftName, double rightNumber) {
        this(leftName, rightNumber, null, false, false);
    }

    /**
     * Chains through the Activity, int, double overload, so the label is resolved from a resource
     * before the date is formatted.
     */
    public ViewTypeHelp(Activity activity, int leftName, double rightNumber) {
        this(activity, leftName, rightNumber, null, false, false);
    }

    /**
     * Renders one row into linearLayout and returns what stands for it. That is the added newView,
     * null for tip rows and remarks, the created content row, or linearLayout itself when the
     * label is null.
     */
    public static View setViewTypeHelpsToUi(LinearLayout linearLayout, ViewTypeHelp viewTypeHelp) {
        View newView = viewTypeHelp.getNewView();
        if (newView != null) {
            linearLayout.addView(newView);
            return newView;
        }
        if(viewTypeHelp.leftName != null) {
            CharSequence htmlStyle = null;
            // A remark label adds a tip with a fixed title and never a content row; blank remark
            // text adds nothing.
            if(viewTypeHelp.leftName.contains("备注信息")){
                if(StringUtils.isBlank(viewTypeHelp.rightName)){
                        return null;
                }
                if(StringUtils.isNotBlank(viewTypeHelp.rightName)) {
                    ViewUtils.addTips(linearLayout, "备注信息" ,viewTypeHelp.rightName);
                }
                return null;
            }
           else if(viewTypeHelp.leftName.contains("收货信息") && StringUtils.isNotBlank(viewTypeHelp.rightName)){
               if(StringUtils.isNotBlank(viewTypeHelp.rightName)) {
                   ViewUtils.addTips(linearLayout, "收货信息" , viewTypeHelp.rightName);
               }
               return null;
           }else{
               // Reached for labels that match neither tip case, including a delivery label with
               // blank text, which therefore renders as an ordinary row.
               if (viewTypeHelp.leftName.contains("单据状态")) {
                   htmlStyle = Utils.fromHtml(viewTypeHelp.rightName);
               }
               ContentRelativeLayout contentRelativeLayout;
               // Only status rows set htmlStyle; the parsed HTML is shown through its toString
               // text, while other rows show rightName unchanged.
               if (htmlStyle != null) {
                   contentRelativeLayout = ViewUtils.createContentRelativeLayout(linearLayout, viewTypeHelp.leftName,
                           htmlStyle.toString(), viewTypeHelp.isClick, viewTypeHelp.isShadow, viewTypeHelp.isShadowBottom);
               } else {
                   contentRelativeLayout = ViewUtils.createContentRelativeLayout(linearLayout, viewTypeHelp.leftName,
                           viewTypeHelp.rightName, viewTypeHelp.isClick, viewTypeHelp.isShadow, viewTypeHelp.isShadowBottom);
               }
               if (viewTypeHelp.isLongText) {
                   contentRelativeLayout.setRightTextViewText(viewTypeHelp.rightName, false, 2);
               }
               if (viewTypeHelp.listener != null) {
                   contentRelativeLayout.setOnClickListener(viewTypeHelp.listener);

               }
               // A row without a listener is explicitly disabled rather than left at its default.
               contentRelativeLayout.setRlContentEnable(!(viewTypeHelp.listener == null));
               if (viewTypeHelp.colorText > 0) {
                   contentRelativeLayout.setRightTextColor(linearLayout.getContext().getResources().getColor(viewTypeHelp.colorText));
               }
               return contentRelativeLayout;
           }
        }else{
            // A null label makes the row a tip from rightName alone; any exception from addTips is
            // swallowed, so rendering continues.
            try {
                ViewUtils.addTips(linearLayout, viewTypeHelp.rightName);
            } catch (Exception e) {
            }
        }
        // Reached only by the null-label path, since every non-null label branch returns earlier.
        return linearLayout;
    }

    /**
     * Returns without doing anything on a null layout; otherwise sets the #f5f5f5 background and
     * appends the rows in list order, discarding each return value.
     */
    public static void setViewTypeHelpsToUi(LinearLayout linearLayout, List<ViewTypeHelp> viewTypeHelpList2) {
        if (linearLayout == null) {
            return;
        }
        linearLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        for (ViewTypeHelp viewTypeHelp : viewTypeHelpList2) {
            setViewTypeHelpsToUi(linearLayout, viewTypeHelp);
        }
    }

    /**
     * Fills a new TitleLinearLayout, titled with rightName, through the list overload (which also
     * greys its background), then adds it to linearLayout as one block.
     */
    public static void setViewTypeHelpsToUi(LinearLayout linearLayout, String rightName, List<ViewTypeHelp> viewTypeHelpList2) {
        TitleLinearLayout titleLinearLayout = new TitleLinearLayout(linearLayout.getContext());
        titleLinearLayout.setTitle(rightName);
        setViewTypeHelpsToUi(titleLinearLayout, viewTypeHelpList2);
        linearLayout.addView(titleLinearLayout);
    }

}
