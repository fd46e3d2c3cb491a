/*
 * Drives a row of up to four text tabs with a sliding cursor image inside a view the caller
 * supplies. The constructor picks the tab labels and count from a style constant, colors the first
 * tab as selected, and shifts the cursor so it is centered under that tab. A tap only reports the
 * tapped index to the registered listener; nothing moves until the caller calls setCursorTo, which
 * animates the cursor to the new slot and recolors the labels. The decoded cursor bitmap sits in a
 * static field that every instance overwrites and recycleBitmap releases, while setObjsToNull
 * drops the per-instance view references.
 */
package com.jw.iworker.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.widget.logWidget.LogTextView;

public class TableViewHelper {
    /**
     * Style values 0 to 10 each have a case in setTextTexts that sets the tab count and label
     * array; any other value leaves the labels unset and the count at 0.
     */
    public static final int TABLE_STYLE_FLOW_LEN = 0;
    public static final int TABLE_STYLE_CONTACT_LEN = 1;
    public static final int TABLE_STYLE_GROUP_LEN = 2;
    public static final int TABLE_STYLE_PROJECT_LEN = 3;
    public static final int TABLE_STYLE_CUSTOMER_LEN = 4;
    public static final int TABLE_STYLE_MUTIP_CALL_SELECT = 5;
    public static final int TABLE_STYLE_RETURN_MONEY_SELECT = 6;
    public static final int TABLE_STYLE_TPC_SELECT = 7;
    public static final int TABLE_STYLE_OUTSIDE_CONTACT_LEN = 8;
    public static final int TABLE_STYLE_INVITE_OUTSIDE_USER_LEN = 9;
    public static final int TABLE_STYLE_TABLE_TRAVEL = 10;
    /**
     * Static, so each constructor decodes it again and replaces the previous reference, and
     * recycleBitmap acts on whichever instance decoded it last.
     */
    private static Bitmap mCursorBit;

    /**
     * Slot the cursor is currently drawn under; setCursorTo reads it as the animation start and
     * updates it only when an animation is actually built.
     */
    private int mTableIndex = 0;
    /**
     * Number of visible tabs, assigned by setTextTexts; it stays 0 for an unknown style.
     */
    private int mTableLen;
    private int screenWidth;
    private TextView mTableTv1;
    private TextView mTableTv2;
    private TextView mTableTv3;
    private TextView mTableTv4;
    private ImageView cursor = null;
    private Animation animation = null;
    /**
     * offset is the left margin that centers the cursor within one slot, so one slot's width is
     * cursorWidth + 2 * offset.
     */
    private float cursorWidth, offset;
    private View mTableView;
    private Context mContext;
    private int mTableStyle;
    private ChangeTableListner mChangeTableListner;

    /**
     * The calls must keep this order: initFindView needs mContext and mTableView set, and
     * initEvent attaches listeners to the labels that initFindView looks up.
     */
    public TableViewHelper(Context mContext, int screenWidth, View mTableView, int mTableStyle) {
        this.mContext = mContext;
        this.screenWidth = screenWidth;
        this.mTableView = mTableView;
        this.mTableStyle = mTableStyle;
        initFindView();
        initEvent();
        initValue();
    }

    /**
     * setTextTexts must run before initCursor because it sets mTableLen, which initCursor divides
     * by; the casts require the four label ids to be LogTextView views.
     */
    public void initFindView() {
        mCursorBit = BitmapFactory.decodeResource(mContext.getResources(),
                R.mipmap.icon_jw_table_cursor);
        mTableTv1 = (LogTextView) mTableView.findViewById(R.id.table_tag_layout1);
        mTableTv2 = (LogTextView) mTableView.findViewById(R.id.table_tag_layout2);
        mTableTv3 = (LogTextView) mTableView.findViewById(R.id.table_tag_layout3);
        mTableTv4 = (LogTextView) mTableView.findViewById(R.id.table_tag_layout4);
        cursor = (ImageView) mTableView.findViewById(R.id.table_tag_cursor_iv);
        cursor.setVisibility(View.VISIBLE);
        setTextTexts();
        setTableTextColors(mTableIndex);
        initCursor(mTableLen);
    }

    public void initEvent() {
        // Each listener reports only its fixed index; the helper's selected index and colors
        // change only through setCursorTo.
        mTableTv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mChangeTableListner != null)
                    mChangeTableListner.changeTable(0);
            }
        });
        mTableTv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mChangeTableListner != null)
                    mChangeTableListner.changeTable(1);
            }
        });
        mTableTv3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mChangeTableListner != null)
                    mChangeTableListner.changeTable(2);
            }
        });
        mTableTv4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mChangeTableListner != null)
                    mChangeTableListner.changeTable(3);
            }
        });
    }

    public void initValue() {

    }

    /**
     * Example: screenWidth 1080, 3 tabs, a 60 px bitmap gives 1080 / 3 = 360 and (360 - 60) / 2 =
     * 150, so the cursor starts 150 px in. The division by tagNum is integer division, so leftover
     * pixels are dropped before the float width is subtracted.
     */
    public void initCursor(int tagNum) {
        // The bitmap is used here only for its width; it is never set on the cursor view, which
        // shows the image its layout gives it.
        cursorWidth = mCursorBit.getWidth();
        // The guard avoids dividing by zero for an unknown style; offset then keeps its current
        // value, which is 0 on a fresh instance.
        if (tagNum != 0) {
            offset = (screenWidth / tagNum - cursorWidth) / 2;
        }
        Matrix matrix = new Matrix();
        matrix.setTranslate(offset, 0);
        cursor.setImageMatrix(matrix);
    }

    /**
     * Unused labels are set GONE so they take no space. The customer style keeps all four labels
     * and hides none, and only the outside-contact style explicitly makes the third label visible.
     */
    private void setTextTexts() {
        switch (mTableStyle) {
            case TABLE_STYLE_CONTACT_LEN:
                mTableLen = 2;
                mTableTv3.setVisibility(View.GONE);
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.CONTACT_CATEGORY_TABLES[0]);
                mTableTv2.setText(Constants.CONTACT_CATEGORY_TABLES[1]);
                break;
            case TABLE_STYLE_CUSTOMER_LEN:
                mTableTv1.setText(Constants.CUSTOMER_TABLES[0]);
                mTableTv2.setText(Constants.CUSTOMER_TABLES[1]);
                mTableTv3.setText(Constants.CUSTOMER_TABLES[2]);
                mTableTv4.setText(Constants.CUSTOMER_TABLES[3]);
                mTableLen = 4;
                break;
            case TABLE_STYLE_FLOW_LEN:
                mTableLen = 3;
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.FLOW_TABLES[0]);
                mTableTv2.setText(Constants.FLOW_TABLES[1]);
                mTableTv3.setText(Constants.FLOW_TABLES[2]);
                break;
            case TABLE_STYLE_GROUP_LEN:
                mTableLen = 3;
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.GROUP_TABLES[0]);
                mTableTv2.setText(Constants.GROUP_TABLES[1]);
                mTableTv3.setText(Constants.GROUP_TABLES[2]);
                break;
            case TABLE_STYLE_PROJECT_LEN:
                mTableLen = 3;
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.PRI_PROJECT_TABLES[0]);
                mTableTv2.setText(Constants.PRI_PROJECT_TABLES[1]);
                mTableTv3.setText(Constants.PRI_PROJECT_TABLES[2]);
                break;
            case TABLE_STYLE_MUTIP_CALL_SELECT:
                mTableLen = 2;
                mTableTv3.setVisibility(View.GONE);
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.MUTIP_CALL_CATEGORY_TABLES[0]);
                mTableTv2.setText(Constants.MUTIP_CALL_CATEGORY_TABLES[1]);
                break;
            case TABLE_STYLE_RETURN_MONEY_SELECT:
                mTableLen = 2;
                mTableTv3.setVisibility(View.GONE);
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.RETURN_MONEY_TABLES[0]);
                mTableTv2.setText(Constants.RETURN_MONEY_TABLES[1]);
                break;
            case TABLE_STYLE_TPC_SELECT:
                mTableLen = 2;
                mTableTv3.setVisibility(View.GONE);
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.CUSTOMER_NEW_CATEGORY_TABLES[0]);
                mTableTv2.setText(Constants.CUSTOMER_NEW_CATEGORY_TABLES[1]);
                break;
            case TABLE_STYLE_OUTSIDE_CONTACT_LEN:
                mTableLen = 3;
                mTableTv4.setVisibility(View.GONE);
                mTableTv3.setVisibility(View.VISIBLE);
                mTableTv1.setText(Constants.CONTACT_OUTSIDE_CATEGORY_TABLES[0]);
                mTableTv2.setText(Constants.CONTACT_OUTSIDE_CATEGORY_TABLES[1]);
                mTableTv3.setText(Constants.CONTACT_OUTSIDE_CATEGORY_TABLES[2]);
                break;
            case TABLE_STYLE_INVITE_OUTSIDE_USER_LEN:
                mTableLen = 2;
                mTableTv3.setVisibility(View.GONE);
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.INVITE_CATEGORY_TABLES[0]);
                mTableTv2.setText(Constants.INVITE_CATEGORY_TABLES[1]);
                break;
            case TABLE_STYLE_TABLE_TRAVEL:
                mTableLen = 3;
                mTableTv4.setVisibility(View.GONE);
                mTableTv1.setText(Constants.TABLE_TRAVEL[0]);
                mTableTv2.setText(Constants.TABLE_TRAVEL[1]);
                mTableTv3.setText(Constants.TABLE_TRAVEL[2]);
                break;
            default:
                break;
        }

    }

    /**
     * Highlights only the label at flag and resets the other three to the normal color; a flag
     * outside 0 to 3 leaves every color as it was.
     */
    private void setTableTextColors(int flag) {
        switch (flag) {
            case 0:
                mTableTv1.setTextColor(mContext.getResources().getColor(
                        R.color.left_main_menu_select_color));
                mTableTv2.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv3.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv4.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                break;
            case 1:
                mTableTv1.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv2.setTextColor(mContext.getResources().getColor(
                        R.color.left_main_menu_select_color));
                mTableTv3.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv4.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                break;
            case 2:
                mTableTv1.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv2.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv3.setTextColor(mContext.getResources().getColor(
                        R.color.left_main_menu_select_color));
                mTableTv4.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                break;
            case 3:
                mTableTv1.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv2.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv3.setTextColor(mContext.getResources().getColor(
                        R.color.table_text_nor_color));
                mTableTv4.setTextColor(mContext.getResources().getColor(
                        R.color.left_main_menu_select_color));
                break;
            default:
                break;
        }
    }

    /**
     * v1, v2 and v3 are one, two and three slot widths from the first slot. With the numbers
     * above, one slot is 60 + 150 * 2 = 360, so moving from tab 0 to tab 2 animates x from 0 to
     * 720, on top of the offset already in the image matrix.
     */
    public void setCursorTo(int mIndex) {
        int v1, v2, v3;
        v1 = (int) (cursorWidth + offset * 2);
        v2 = v1 * 2;
        v3 = v1 * 3;
        // Reset first so that a target equal to the current index, or outside 0 to 3, leaves
        // animation null and the whole call changes nothing: no move, no index update, no
        // recoloring.
        animation = null;
        switch (mTableIndex) {
            case 0:
                if (mIndex == 1)
                    animation = new TranslateAnimation(0, v1, 0, 0);
                if (mIndex == 2)
                    animation = new TranslateAnimation(0, v2, 0, 0);
                if (mIndex == 3)
                    animation = new TranslateAnimation(0, v3, 0, 0);
                break;
            case 1:
                if (mIndex == 0)
                    animation = new TranslateAnimation(v1, 0, 0, 0);
                if (mIndex == 2)
                    animation = new TranslateAnimation(v1, v2, 0, 0);
                if (mIndex == 3)
                    animation = new TranslateAnimation(v1, v3, 0, 0);
                break;
            case 2:
                if (mIndex == 1)
                    animation = new TranslateAnimation(v2, v1, 0, 0);
                if (mIndex == 0)
                    animation = new TranslateAnimation(v2, 0, 0, 0);
                if (mIndex == 3)
                    animation = new TranslateAnimation(v2, v3, 0, 0);
                break;
            case 3:
                if (mIndex == 0)
                    animation = new TranslateAnimation(v3, 0, 0, 0);
                if (mIndex == 1)
                    animation = new TranslateAnimation(v3, v1, 0, 0);
                if (mIndex == 2)
                    animation = new TranslateAnimation(v3, v2, 0, 0);
                break;
            default:
                break;
        }
        if (animation != null) {
            // Fill-after keeps the cursor drawn at its end position, because a view animation does
            // not move the view itself; the next call starts from the stored slot coordinate
            // rather than the drawn position, which is why mTableIndex must stay accurate.
            animation.setFillAfter(true);
            // The duration is 100 ms; the listener below has empty callbacks, so nothing here
            // waits for the animation to end.
            animation.setDuration(100);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            cursor.startAnimation(animation);
            animation.startNow();
            // The index and colors update as soon as the animation starts, so a quick second call
            // starts from the new slot even if the first animation has not finished.
            mTableIndex = mIndex;
            setTableTextColors(mTableIndex);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null makes tab
     * taps do nothing.
     */
    public void setChangeTableListner(ChangeTableListner l) {
        mChangeTableListner = l;
    }

    /**
     * Static and tied to the shared field, so it passes FileUtils.recycleBitmap the bitmap from
     * the most recent constructor, whichever instance that was.
     */
    public static void recycleBitmap() {
        FileUtils.recycleBitmap(mCursorBit);
    }

    /**
     * Call this only once the helper is finished, since setCursorTo and setTableTextColors
     * afterwards would dereference the nulled cursor and labels; the static bitmap is not touched
     * here.
     */
    public void setObjsToNull() {
        mTableView = null;
        mTableTv1 = null;
        mTableTv2 = null;
        mTableTv3 = null;
        mTableTv4 = null;
        cursor = null;
        animation = null;
        mChangeTableListner = null;
    }

    /**
     * changeTable receives the tapped label's index, 0 to 3 in left-to-right order.
     */
    public interface ChangeTableListner {
        void changeTable(int index);
    }
}
