/*
 * Builds and tunes views in code. The one-argument unit and screen helpers read density from the
 * application context, and the others from a given context. Most row builders create a
 * ContentRelativeLayout-family row, fill it through fillRow and add it to the parent, returning it
 * for more setup. Every header and tip method goes through addText, which appends a 14sp TextView.
 * The only mutable shared state is the id counter used on old platform versions.
 */
package com.jw.iworker.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.module.ppc.ui.ProjectContentRelativeLayout;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.ContentRelativeShowAllLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * View helpers: unit conversion, screen size, and the rows and headers that the detail screens
 * build in code.
 */
public class ViewUtils {

    /**
     * Id source below API 17: starts at 1 and counts up; being atomic, it never hands out the same
     * value twice across threads.
     */
    private static final AtomicInteger NEXT_VIEW_ID = new AtomicInteger(1);
    private static final int HEADER_TEXT_SIZE = 14;
    private static final int GAP_HEIGHT_DP = 10;
    /**
     * A voice bubble reaches full width at 60 seconds and never drops below 60 dp times the
     * density passed in.
     */
    private static final int VOICE_MAX_SECONDS = 60;
    private static final int VOICE_MIN_WIDTH_DP = 60;

    private static Context appContext() {
        return IworkerApplication.getContext();
    }

    // ---- units and screen ----

    /**
     * Height in pixels of the grey bar that parts sections (10dp).
     */
    public static final int partitionBarHeight = (int) (10 * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);

    public static int dip2px(float dpValue) {
        return dip2px(appContext(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.625 is 26.25 px and
        // gives 26, while 1 dp at 1.5 gives 2.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        // Same rounding in reverse: 27 px at density 2.625 is 10.29 dp and gives 10.
        float scale = appContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth() {
        return getScreenWidth(appContext());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        // View.generateViewId exists only from API 17; older versions take the next value of the
        // local counter.
        return NEXT_VIEW_ID.getAndIncrement();
    }

    /** The width of a voice message bubble: grows with the length up to maxWidth at a minute. */
    public static int getVoiceMinWidth(int seconds, int maxWidth, int density) {
        // density is an int, so the caller passes a whole number; at density 3 the floor is 180
        // px.
        int minWidth = VOICE_MIN_WIDTH_DP * density;
        // At or past a minute, or when maxWidth leaves no room above the floor, the larger of the
        // two is returned.
        if (seconds >= VOICE_MAX_SECONDS || maxWidth <= minWidth) {
            return Math.max(minWidth, maxWidth);
        }
        // Linear between floor and maxWidth, with negative lengths treated as 0: at density 3 with
        // maxWidth 900, 30 seconds gives 180 + 720*30/60 = 540. Multiplying before dividing keeps
        // integer precision.
        return minWidth + (maxWidth - minWidth) * Math.max(0, seconds) / VOICE_MAX_SECONDS;
    }

    // ---- window ----

    public static void hideVirtualKeyArea(Window window) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        // Sticky immersive mode lets a swipe show the bar briefly before it hides again, and
        // LAYOUT_HIDE_NAVIGATION lays content out as if the bar were absent, so content does not
        // jump when it shows.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void translucentStatusBar(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Dims (alpha below 1) or restores the activity behind a popup. */
    public static void setLayoutAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        // The change takes effect only when the attributes are set back on the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Checking isShowing first lets this be called on a popup that was never shown or is already
     * closed.
     */
    public static void dissmissPopWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // ---- single views ----

    public static void removeParentView(View view) {
        // A view can have only one parent, so it must be detached before being added elsewhere; a
        // view without a ViewGroup parent is left as is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setBtnEnableSent(TextView button) {
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    /**
     * Half opacity marks the disabled state; setBtnEnableSent restores full opacity.
     */
    public static void setBtnUnEnableSent(TextView button) {
        button.setEnabled(false);
        button.setAlpha(0.5f);
    }

    public static void setEditTextGetFoucs(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    /**
     * The flag means editable: true enables all four properties and false turns them all off.
     */
    public static void setEditTextReadOnly(EditText editText, boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        editText.setLongClickable(editable);
    }

    /**
     * For a visible row, scrolls by that child's top offset, found with getChildAt(position -
     * first) because children are indexed from the first visible row. A row above the visible ones
     * is brought in with scrollToPosition, which puts it at the top.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        if (position <= first) {
            recyclerView.scrollToPosition(position);
        } else if (position <= last) {
            View child = recyclerView.getChildAt(position - first);
            if (child != null) {
                recyclerView.scrollBy(0, child.getTop());
            }
        } else {
            // For a row below the visible ones, scrollToPosition scrolls only until the row is
            // visible, usually at the bottom edge; calling again once it is on screen moves it to
            // the top.
            recyclerView.scrollToPosition(position);
        }
    }

    public static Bitmap createQRImage(String content, int width, int height) {
        if (StringUtils.isBlank(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 so Chinese text encodes correctly; margin 1 keeps a one-module quiet zone
            // instead of the library's wider default.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // BitMatrix is indexed (x, y) while the pixel array runs row by row, so pixel
                    // (x, y) sits at y * width + x.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- layouts ----

    public static LinearLayout createLayout(int orientation, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public static LinearLayout getLinearLayoutOrientationVertical(Context context) {
        return createLayout(LinearLayout.VERTICAL, context);
    }

    public static LinearLayout getLinearLayoutOrientationHorizontal(Context context) {
        return createLayout(LinearLayout.HORIZONTAL, context);
    }

    /**
     * A blank 10 dp spacer with no colour of its own.
     */
    public static View addGap(Context context) {
        View gap = new View(context);
        gap.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, GAP_HEIGHT_DP)));
        return gap;
    }

    /** A line of the given colour and height (dp). */
    public static View addBottomLine(Context context, int colorRes, int heightDp) {
        View line = new View(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context, heightDp)));
        line.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return line;
    }

    /** Hides the bottom line of the last row in the container. */
    public static void setLastBottomLineGone(ViewGroup container) {
        // Follows the last child at each level until it reaches a ContentRelativeLayout, a leaf or
        // an empty group. If the container ends in a LinearLayout whose last child is a row, that
        // row's line is hidden. If the final view is something else, such as a gap, nothing
        // changes.
        View last = container;
        while (last instanceof ViewGroup && !(last instanceof ContentRelativeLayout) && ((ViewGroup) last).getChildCount() > 0) {
            last = ((ViewGroup) last).getChildAt(((ViewGroup) last).getChildCount() - 1);
        }
        if (last instanceof ContentRelativeLayout) {
            ((ContentRelativeLayout) last).setVisibleBottomLine(false);
        }
    }

    // ---- rows ----

    public static ContentRelativeLayout createContentRelativeLayout(ViewGroup parent, String leftText, String rightText, boolean isClick) {
        // Created with the parent's context and already added to the parent when returned.
        ContentRelativeLayout layout = new ContentRelativeLayout(parent.getContext());
        fillRow(layout, leftText, rightText, isClick);
        parent.addView(layout);
        return layout;
    }

    /**
     * Calls the four-argument form, then sets the top and bottom lines from the two flags.
     */
    public static ContentRelativeLayout createContentRelativeLayout(ViewGroup parent, String leftText, String rightText, boolean isClick, boolean isShadow, boolean isShadowBottom) {
        ContentRelativeLayout layout = createContentRelativeLayout(parent, leftText, rightText, isClick);
        layout.setTopLineIsShow(isShadow);
        layout.setVisibleBottomLine(isShadowBottom);
        return layout;
    }

    /**
     * The arrow is always shown. When required, the left text is set a second time through
     * setLeftTextViewTextIsRequire.
     */
    public static ContentRelativeLayout createContentRelativeLayoutWithRequire(ViewGroup parent, String leftText, String rightText, boolean isRequire) {
        ContentRelativeLayout layout = new ContentRelativeLayout(parent.getContext());
        fillRow(layout, leftText, rightText, true);
        if (isRequire) {
            layout.setLeftTextViewTextIsRequire(leftText);
        }
        parent.addView(layout);
        return layout;
    }

    /**
     * fillRow accepts this row, so ProjectContentRelativeLayout is a ContentRelativeLayout.
     */
    public static ProjectContentRelativeLayout createProjectContentRelativeLayout(ViewGroup parent, String leftText, String rightText, boolean isClick) {
        ProjectContentRelativeLayout layout = new ProjectContentRelativeLayout(parent.getContext());
        fillRow(layout, leftText, rightText, isClick);
        parent.addView(layout);
        return layout;
    }

    /**
     * Sets the same three values as fillRow, here directly.
     */
    public static ContentRelativeShowAllLayout createShowAllContentRelativeLayoutLayout(ViewGroup parent, String leftText, String rightText, boolean isClick) {
        ContentRelativeShowAllLayout layout = new ContentRelativeShowAllLayout(parent.getContext());
        layout.setLeftTextViewText(StringUtils.checkString(leftText));
        layout.setRightTextViewText(StringUtils.checkString(rightText));
        layout.setShowArrow(isClick);
        parent.addView(layout);
        return layout;
    }

    /**
     * Null texts become "" before reaching the row.
     */
    private static void fillRow(ContentRelativeLayout layout, String leftText, String rightText, boolean isClick) {
        layout.setLeftTextViewText(StringUtils.checkString(leftText));
        layout.setRightTextViewText(StringUtils.checkString(rightText));
        layout.setShowArrow(isClick);
    }

    // ---- headers and texts ----

    private static TextView addText(ViewGroup parent, String text) {
        TextView textView = new TextView(parent.getContext());
        // Size in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HEADER_TEXT_SIZE);
        textView.setText(StringUtils.checkString(text));
        parent.addView(textView);
        return textView;
    }

    public static TextView getTextView(ViewGroup parent, String text) {
        return addText(parent, text);
    }

    public static TextView addUserHeader(ViewGroup parent, String userName) {
        return addText(parent, userName);
    }

    /**
     * Fixed label before the name; a null name leaves just the label.
     */
    public static TextView addCustomerHeader(ViewGroup parent, String customerName) {
        return addText(parent, "客户: " + StringUtils.checkString(customerName));
    }

    public static TextView addProjectHeader(ViewGroup parent, String projectName) {
        return addText(parent, "项目: " + StringUtils.checkString(projectName));
    }

    public static TextView addExpenseHeader(ViewGroup parent, String amount) {
        return addText(parent, amount);
    }

    public static TextView addWorkPlanHeader(ViewGroup parent, String typeName) {
        return addText(parent, typeName);
    }

    public static TextView addDateHeader(ViewGroup parent, String startDate, String endDate) {
        // Without an end date only the start is shown, and a null start shows nothing; otherwise
        // the text is "start - end".
        if (StringUtils.isBlank(endDate)) {
            return addText(parent, startDate);
        }
        return addText(parent, StringUtils.checkString(startDate) + " - " + endDate);
    }

    public static TextView addWorkPlanDateHeader(ViewGroup parent, String startDate, String endDate) {
        return addDateHeader(parent, startDate, endDate);
    }

    /**
     * The first line is always added, the second only when it has text.
     */
    public static void addTwoTextHeader(ViewGroup parent, String first, String second) {
        addText(parent, first);
        if (StringUtils.isNotBlank(second)) {
            addText(parent, second);
        }
    }

    public static TextView addTips(ViewGroup parent, String content) {
        return addText(parent, content);
    }

    public static void addTips(ViewGroup parent, String title, String content) {
        TextView titleView = addText(parent, title);
        // Only the title is grey; the content keeps the default colour.
        titleView.setTextColor(Color.GRAY);
        addText(parent, content);
    }

    /**
     * Draws the score (out of 10) in the right part of a row as five small read-only stars, half a star a point
     * (8 fills four); the row's own text shows the number.
     */
    public static void addWorkPlanScore(Context context, float point, LinearLayout layout) {
        // Clearing first means a repeat call replaces the stars instead of adding more.
        layout.removeAllViews();
        RatingBar stars = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
        stars.setNumStars(5);
        // Max 10 over 5 stars gives one progress unit per half star. The rating is point / 2, so 7
        // shows 3.5 stars, and anything over 10 stays at five stars.
        stars.setMax(10);
        stars.setStepSize(0.5f);
        stars.setIsIndicator(true);
        stars.setRating(point / 2);
        layout.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A question of a work plan template: its title and an input with the answer. */
    public static AtEditText getEditTextWithText(ViewGroup parent, int state, String title, int grade, String answer) {
        // The title goes in first, then the field holding the answer, both appended to parent.
        addText(parent, title);
        AtEditText editText = new AtEditText(parent.getContext());
        editText.setEditText(StringUtils.checkString(answer));
        parent.addView(editText);
        return editText;
    }

    /**
     * Builds the same title and input as getEditTextWithText.
     */
    public static AtEditText getScalePanelWithText(ViewGroup parent, int state, String title, int grade, String answer) {
        return getEditTextWithText(parent, state, title, grade, answer);
    }
}
