/*
 * Drives a row of up to four tab labels with a sliding cursor image under them, inside a view
 * supplied by the caller. The constructor looks up the labels and cursor, sets label text and
 * hides unused labels according to a style code, colors the current tab and offsets the cursor
 * into the first tab, then wires the clicks. A click only reports the tab index to the registered
 * OnChageListener; the cursor moves and the labels are recolored only when setCursorTo is called.
 * mTableIndex holds the current tab, which setCursorTo reads as the animation start and then
 * updates, while offset and cursorWidth from initCursor set the step size.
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

import com.jw.iworker.R;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.util.Logger;
import com.jw.iworker.widget.logWidget.LogTextView;

public class TableViewHelp {
    /**
     * Shared by all instances: each construction decodes the cursor bitmap again and replaces it,
     * and initCursor reads its width.
     */
    private static Bitmap mCursorBit = null;
    private ImageView cursor = null;
    private Animation animation = null;
    private LogTextView mTextView1;
    private LogTextView mTextView2;
    private LogTextView mTextView3;
    private LogTextView mTextView4;
    /**
     * Index of the selected tab, 0 to 3. It starts at 0, so the first tab is highlighted, and
     * setCursorTo uses it as the animation's start position.
     */
    private int mTableIndex;
    /**
     * Style codes passed to the constructor choose the label set in setTextTexts; the public codes
     * are 0 to 2, and codes 3 to 5 below are private to this class.
     */
    public static final int TABLE_STYLE_FLOW_LEN = 0;
    public static final int TABLE_STYLE_RETURNMONEY_LEN = 1;
    public static final int TABLE_STYLE_GROUP_LEN = 2;
    private static final int TABLE_WORKPLAN = 4;
    private static final int TABLE_PROJECT = 5;
    private static final int MULT_CALL_SELECT_PEOPLE = 3;
    private int mTableStyle;
    private OnChageListener mOnChageListener;
    /**
     * Number of visible tabs, used to divide the screen width. initFindView sets it to 3, and
     * two-tab styles lower it to 2.
     */
    private int mTableLen;
    private View mView;
    private Context mContext;

    /**
     * screenWidth must be assigned before initFindView runs, because initCursor divides it by the
     * tab count during that call.
     */
    public TableViewHelp(Context mContext, int screenWidth, View view, int style) {
        this.mContext = mContext;
        mView = view;
        this.mTableStyle = style;
        this.screenWidth = screenWidth;
        initFindView();
        initEvent();
    }

    private void initFindView() {
        mCursorBit = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_jw_table_cursor);
        if (null != mView) {
            // This is the default of three tabs. setTextTexts may change it, so it must run before
            // initCursor reads mTableLen.
            mTableLen = 3;
            mTextView1 = (LogTextView) mView.findViewById(R.id.table_tag_layout1);
            mTextView2 = (LogTextView) mView.findViewById(R.id.table_tag_layout2);
            mTextView3 = (LogTextView) mView.findViewById(R.id.table_tag_layout3);
            mTextView4 = (LogTextView) mView.findViewById(R.id.table_tag_layout4);
            cursor = (ImageView) mView.findViewById(R.id.table_tag_cursor_iv);
            cursor.setVisibility(View.VISIBLE);
            setTextTexts();
            setTableTextColors(mTableIndex);
            initCursor(mTableLen);
        }


    }

    /**
     * Cursor bitmap width and the left margin that centers it in a tab, both in pixels;
     * setCursorTo derives the tab step from them.
     */
    private float cursorWidth;
    private float offset;
    /**
     * The full width, split evenly among the visible tabs.
     */
    private int screenWidth;


    public void initCursor(int tagNum) {

        cursorWidth = mCursorBit.getWidth();
        // Center the cursor within the first tab
        if (0 != tagNum) {
            // Example: screenWidth 1080, tagNum 3 and a 60 px cursor give (360 - 60) / 2 = 150.
            // screenWidth / tagNum is integer division, so 1000 / 3 yields 333.
            offset = ((screenWidth / tagNum) - cursorWidth) / 2;
        }
        Matrix matrix = new Matrix();
        // The offset shifts the image inside the ImageView; the translations in setCursorTo then
        // move the view on top of this shift.
        matrix.setTranslate(offset, 0);
        cursor.setImageMatrix(matrix);
    }

    /**
     * Each label reports its fixed index, 0 to 3. The listener is called without a null check, so
     * setOnChageListener must be called before the user can tap a tab.
     */
    private void initEvent() {
        mTextView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v("onClick[%s]", 0);
                mOnChageListener.changeTable(0);
            }
        });
        mTextView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v("onClick[%s]", 1);
                mOnChageListener.changeTable(1);
            }
        });
        mTextView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v("onClick[%s]", 2);
                mOnChageListener.changeTable(2);
            }
        });
        mTextView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v("onClick[%s]", 3);
                mOnChageListener.changeTable(3);
            }
        });
    }

    private void setTextTexts() {
        // A style with no matching case leaves all four labels visible with their layout text and
        // keeps mTableLen at 3.
        switch (mTableStyle) {
            // The flow style keeps the default mTableLen of 3 set before this call.
            case TABLE_STYLE_FLOW_LEN:
                mTextView4.setVisibility(View.GONE);
                mTextView1.setText(Constants.FLOW_TABLES[0]);
                mTextView2.setText(Constants.FLOW_TABLES[1]);
                mTextView3.setText(Constants.FLOW_TABLES[2]);
                break;
            case TABLE_STYLE_RETURNMONEY_LEN:
                mTableLen = 2;
                mTextView3.setVisibility(View.GONE);
                mTextView4.setVisibility(View.GONE);
                mTextView1.setText(Constants.RETURN_MONEY_TABLES[0]);
                mTextView2.setText(Constants.RETURN_MONEY_TABLES[1]);
                break;
            case TABLE_STYLE_GROUP_LEN:
                mTableLen = 3;
                mTextView4.setVisibility(View.GONE);
                mTextView1.setText(Constants.GROUP_TABLES[0]);
                mTextView2.setText(Constants.GROUP_TABLES[1]);
                mTextView3.setText(Constants.GROUP_TABLES[2]);
                break;
            case MULT_CALL_SELECT_PEOPLE:
                mTableLen = 2;
                mTextView1.setText(Constants.MUTIP_CALL_CATEGORY_TABLES[0]);
                mTextView2.setText(Constants.MUTIP_CALL_CATEGORY_TABLES[1]);
                mTextView3.setVisibility(View.GONE);
                mTextView4.setVisibility(View.GONE);
                break;
            case TABLE_WORKPLAN:
                mTableLen = 3;
                mTextView4.setVisibility(View.GONE);
                mTextView1.setText(Constants.WRITE_WORKPLAN_TYPE[0]);
                mTextView2.setText(Constants.WRITE_WORKPLAN_TYPE[1]);
                mTextView3.setText(Constants.WRITE_WORKPLAN_TYPE[2]);
                break;
            case TABLE_PROJECT:
                mTableLen = 2;
                mTextView3.setVisibility(View.GONE);
                mTextView4.setVisibility(View.GONE);
                mTextView1.setText(Constants.CUSTOMER_NEW_CATEGORY_TABLES[0]);
                mTextView2.setText(Constants.CUSTOMER_NEW_CATEGORY_TABLES[1]);
                break;
        }
    }

    /**
     * Needed before any tab click; a later call replaces the previous listener.
     */
    public void setOnChageListener(OnChageListener oc) {
        mOnChageListener = oc;
    }

    /**
     * Receives the tapped tab index, 0 to 3. Nothing in this class moves the cursor on a click
     * unless the listener calls setCursorTo.
     */
    public interface OnChageListener {
        void changeTable(int tag);
    }

    /**
     * Gives the tab at num the selected color and the other three the normal color. A num outside
     * 0 to 3 changes no colors, and recoloring hidden labels has no visible effect.
     */
    private void setTableTextColors(int num) {
        switch (num) {
            case 0:
                mTextView1.setTextColor(mContext.getResources().getColor(R.color.left_main_menu_select_color));
                mTextView2.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView3.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView4.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                break;
            case 1:
                mTextView1.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView2.setTextColor(mContext.getResources().getColor(R.color.left_main_menu_select_color));
                mTextView3.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView4.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                break;
            case 2:
                mTextView1.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView2.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView3.setTextColor(mContext.getResources().getColor(R.color.left_main_menu_select_color));
                mTextView4.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                break;
            case 3:
                mTextView1.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView2.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView3.setTextColor(mContext.getResources().getColor(R.color.table_text_nor_color));
                mTextView4.setTextColor(mContext.getResources().getColor(R.color.left_main_menu_select_color));
                break;
        }
    }

    /**
     * Slides the cursor from the current tab (mTableIndex) to tab num, then marks num as current.
     * num should be 0 to 3; passing the current index plays a zero-distance move that keeps the
     * cursor in place.
     */
    public void setCursorTo(int num) {
        // One tab's width: 2 * 150 + 60 = 360 in the initCursor example, so two = 720 and three =
        // 1080. The cast drops any fraction.
        int one = (int) (2 * offset + cursorWidth);
        int two = one * 2;
        int three = one * 3;
        // Translations are relative to the view's laid-out position, not to the last animation, so
        // each case starts from the current tab's offset. For example, moving from tab 1 to tab 3
        // runs from 360 to 1080.
        switch (mTableIndex) {
            case 0:
                if (num == 0) {
                    animation = new TranslateAnimation(0, 0, 0, 0);
                }
                if (num == 1) {
                    animation = new TranslateAnimation(0, one, 0, 0);
                }
                if (num == 2) {
                    animation = new TranslateAnimation(0, two, 0, 0);
                }
                if (num == 3) {
                    animation = new TranslateAnimation(0, three, 0, 0);
                }
                break;
            case 1:
                if (num == 1) {
                    animation = new TranslateAnimation(one, one, 0, 0);
                }
                if (num == 0) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                }
                if (num == 2) {
                    animation = new TranslateAnimation(one, two, 0, 0);
                }
                if (num == 3) {
                    animation = new TranslateAnimation(one, three, 0, 0);
                }
                break;
            case 2:
                if (num == 2) {
                    animation = new TranslateAnimation(two, two, 0, 0);
                }
                if (num == 1) {
                    animation = new TranslateAnimation(two, one, 0, 0);
                }
                if (num == 0) {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                }
                if (num == 3) {
                    animation = new TranslateAnimation(two, three, 0, 0);
                }
                break;
            case 3:
                if (num == 3) {
                    animation = new TranslateAnimation(three, three, 0, 0);
                }
                if (num == 0) {
                    animation = new TranslateAnimation(three, 0, 0, 0);
                }
                if (num == 1) {
                    animation = new TranslateAnimation(three, one, 0, 0);
                }
                if (num == 2) {
                    animation = new TranslateAnimation(three, two, 0, 0);
                }
                break;
        }
        // Fill-after keeps the cursor at the end position after the 100 ms animation, because the
        // view's layout position itself never changes.
        animation.setFillAfter(true);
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
        // The new index is recorded after the animation starts so the next call begins from this
        // tab, and the labels are recolored to match.
        mTableIndex = num;
        setTableTextColors(mTableIndex);
    }

}
