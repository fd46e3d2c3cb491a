/*
 * Keeps at most one status page as a child, tracked in mCurrentStatusPage. setStatus first removes
 * any shown page, then adds a full-size clickable page above the list for the empty, error,
 * no-network and loading states; for content it adds nothing, so the list shows through. The empty
 * page is kept until setEmptyPage or setEmptyImage replaces it, and the loading page is built
 * once. The error page is rebuilt on every call so its text fits the status. Pages are built from
 * the shared Config as it stands at build time.
 */
package com.jw.iworker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.NoConnectionError;
import com.jw.iworker.R;

import java.util.List;

/**
 * Wraps a list (its children are the content) and shows one status page over it:
 * 0 content, 1 empty, 2 error, 3 no network, 4 loading. The error and no-network pages call
 * the reload listener when tapped. Default texts, image, background and text size come from the
 * shared config (getConfig), set up once by the application.
 */
public class ListStatusLayout extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_NO_NETWORK = 3;
    public static final int STATUS_LOADING = 4;

    /**
     * A single static instance, so changes made through getConfig affect every layout, but only
     * pages built after the change.
     */
    private static final Config sConfig = new Config();

    /**
     * The last requested status; values outside 0 to 4 fall to the default case and only remove
     * the current page.
     */
    private int mStatus = STATUS_CONTENT;
    private View mEmptyPage;
    private View mErrorPage;
    private View mLoadingPage;
    /**
     * The page now added as a child, or null while content shows; removeStatusPage relies on it.
     */
    private View mCurrentStatusPage;
    private String mEmptyText;
    private int mEmptyImage;
    /**
     * The text view of the built-in empty page. It is null while a custom page is set or before
     * one is built, and setEmptyImage checks it to tell whether the built-in page is in use.
     */
    private TextView mDefaultEmptyText;
    private OnReloadClickListener mOnReloadListener;

    public ListStatusLayout(Context context) {
        super(context);
    }

    public ListStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Config getConfig() {
        return sConfig;
    }

    public void setOnReloadListener(OnReloadClickListener listener) {
        this.mOnReloadListener = listener;
    }

    /**
     * A custom page shown for the empty status instead of the default one.
     */
    public void setEmptyPage(View emptyPage) {
        // Compares before replacing so a visible empty page is swapped in place.
        boolean showing = mCurrentStatusPage != null && mCurrentStatusPage == mEmptyPage;
        if (showing) {
            removeStatusPage();
        }
        this.mEmptyPage = emptyPage;
        // A custom page has no built-in text, so setEmptyText afterwards only stores the text.
        mDefaultEmptyText = null;
        if (showing) {
            showStatusPage(mEmptyPage);
        }
    }

    /** The image of the default empty page (instead of the configured one). */
    public void setEmptyImage(int resId) {
        this.mEmptyImage = resId;
        // Only the built-in page is dropped, so the next empty status rebuilds it with the new
        // image; a custom page is kept.
        if (mDefaultEmptyText != null) {
            boolean showing = mEmptyPage != null && mCurrentStatusPage == mEmptyPage;
            mEmptyPage = null;
            if (showing) {
                // Rebuilds right away if the dropped page was on screen.
                setStatus(STATUS_EMPTY);
            }
        }
    }

    public void setEmptyText(String emptyText) {
        // Stored for pages built later, and applied at once to the built-in page's text if one
        // exists.
        this.mEmptyText = emptyText;
        if (mDefaultEmptyText != null) {
            mDefaultEmptyText.setText(emptyText);
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
        // Removing first keeps a single status page among the children.
        removeStatusPage();
        switch (status) {
            case STATUS_EMPTY:
                if (mEmptyPage == null) {
                    // Per-layout values win when set; with mEmptyImage still 0, the image comes
                    // from sConfig.emptyImage.
                    mEmptyPage = createTipPage(mEmptyImage != 0 ? mEmptyImage : sConfig.emptyImage,
                            mEmptyText != null ? mEmptyText : sConfig.emptyText, null);
                    // Matches the TextView.class tag set in createTipPage.
                    mDefaultEmptyText = (TextView) mEmptyPage.findViewWithTag(TextView.class);
                }
                showStatusPage(mEmptyPage);
                break;
            case STATUS_ERROR:
            case STATUS_NO_NETWORK:
                // Image resource 0 means the error page has no image.
                mErrorPage = createTipPage(0, getContext().getString(status == STATUS_NO_NETWORK
                        ? R.string.iw_net_connect_failed : R.string.response_get_data_failure), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnReloadListener != null) {
                            mOnReloadListener.onReloadClick(v);
                        }
                    }
                });
                showStatusPage(mErrorPage);
                break;
            case STATUS_LOADING:
                if (mLoadingPage == null) {
                    FrameLayout loading = new FrameLayout(getContext());
                    loading.setBackgroundColor(sConfig.backgroundColor);
                    // Clickable so taps do not reach the list underneath.
                    loading.setClickable(true);
                    loading.addView(new ProgressBar(getContext()),
                            new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    mLoadingPage = loading;
                }
                showStatusPage(mLoadingPage);
                break;
            // Covers STATUS_CONTENT and any unknown value: no page is added.
            default:
                break;
        }
    }

    /**
     * Shows the empty status (emptyStatus) when the list is null or empty, else the content.
     */
    public void checkListDataSetStatus(List<?> list, int emptyStatus) {
        // The caller picks which status stands for "no rows".
        if (list == null || list.isEmpty()) {
            setStatus(emptyStatus);
        } else {
            setStatus(STATUS_CONTENT);
        }
    }

    /**
     * After a failed request: an empty list shows the no-network or the error page, a list that
     * still holds rows keeps showing them.
     */
    public void checkListDataIsException(Exception e, List<?> list) {
        if (list == null || list.isEmpty()) {
            // Only Volley's NoConnectionError gives the no-network page; any other exception,
            // including null, gives the error page.
            setStatus(e instanceof NoConnectionError ? STATUS_NO_NETWORK : STATUS_ERROR);
        } else {
            // Rows are still present, so any earlier status page is cleared.
            setStatus(STATUS_CONTENT);
        }
    }

    private View createTipPage(int imageRes, String text, OnClickListener clickListener) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(sConfig.backgroundColor);
        // Clickable even without a listener, so taps never fall through to the list.
        page.setClickable(true);
        if (imageRes != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(imageRes);
            page.addView(imageView);
        }
        TextView textView = new TextView(getContext());
        // The class object is used as the tag so setStatus can find this text view.
        textView.setTag(TextView.class);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(sConfig.tipTextColor);
        // A size of 0 (the default) keeps the TextView's default text size.
        if (sConfig.tipTextSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sConfig.tipTextSize);
        }
        textView.setText(text);
        page.addView(textView);
        if (clickListener != null) {
            page.setOnClickListener(clickListener);
        }
        return page;
    }

    private void showStatusPage(View page) {
        // A view can have only one parent, and addView would throw if the page were still
        // attached.
        if (page.getParent() != null) {
            ((android.view.ViewGroup) page.getParent()).removeView(page);
        }
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the page drawn above the list children.
        page.bringToFront();
        mCurrentStatusPage = page;
    }

    private void removeStatusPage() {
        if (mCurrentStatusPage != null) {
            removeView(mCurrentStatusPage);
            mCurrentStatusPage = null;
        }
    }

    public interface OnReloadClickListener {
        void onReloadClick(View v);
    }

    /**
     * Defaults shared by every ListStatusLayout.
     */
    public static class Config {
        /**
         * Defaults used by createTipPage and the loading page when each page is built.
         */
        private int backgroundColor = Color.WHITE;
        private String emptyText = "";
        private int emptyImage;
        private int tipTextSize;
        private int tipTextColor = Color.GRAY;

        /**
         * Each setter returns this so calls can be chained.
         */
        public Config setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Config setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Config setEmptyImage(int emptyImage) {
            this.emptyImage = emptyImage;
            return this;
        }

        /**
         * The size is in sp; 0 leaves the text size unchanged.
         */
        public Config setAllTipTextSize(int tipTextSize) {
            this.tipTextSize = tipTextSize;
            return this;
        }
    }
}
