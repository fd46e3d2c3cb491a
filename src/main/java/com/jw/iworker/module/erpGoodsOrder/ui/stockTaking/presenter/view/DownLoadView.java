/*
 * A FrameLayout that shows one of three download states for locally cached data and rewires its
 * buttons on each state change. setTypeState picks which of the update, delete and cancel actions
 * are visible and what a click on each does. Subclasses supply the work through deleteFile,
 * startLoading, stopLoading and getContextString. Entering the loading state calls startLoading
 * straight away, and the update and delete actions lead back into setTypeState, so clicks and the
 * subclass together drive the state changes.
 */
package com.jw.iworker.module.erpGoodsOrder.ui.stockTaking.presenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.Utils;

/**
 * describe:该控件用来处理下载的问题 （更新  没有  等...）
 */
public abstract class DownLoadView extends FrameLayout {
    protected ImageView imageQuestion;
    /**
     * 控件内容
     */

    private TextView contentText;


    /**
     * Read once from preferences in init, with 0 as the default when nothing is stored;
     * StockDownLoadView sends it as both company_id and org_id.
     */
    protected long company_id;
    /**
     * 刷新
     */
    private TextView rarUpdate;
    /**
     * 删除
     */
    private TextView rarDelete;
    private TextView rarCancel;
    private Context content;
    /**
     * 没有数据
     */
    public static final int TYPE_NONE = 1;
    /**
     * loading
     */
    public static final int TYPE_LOADING = 2;
    /**
     * 可以更新
     */
    public static final int TYPE_UPDATE = 3;

    public DownLoadView(Context context) {
        super(context);
        init(context);
    }

    public DownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public DownLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs from every constructor before any subclass constructor body, so it must not call the
     * abstract methods, whose subclass fields are not yet set.
     */
    private void init(Context content) {
        Long long1 = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        company_id = long1;

        this.content = content;
        View.inflate(getContext(), R.layout.erp_stock_taking_down_load_view, this);
        contentText = findViewById(R.id.contentText);
        rarUpdate = findViewById(R.id.rarUpdate);
        rarDelete = findViewById(R.id.rarDelete);
        rarCancel = findViewById(R.id.rarCancel);
        imageQuestion = findViewById(R.id.image_question);
    }


    protected abstract void deleteFile();

    protected abstract void stopLoading();

    protected abstract void startLoading();

    protected abstract String getContextString();

    /**
     * The content text listener is replaced on each call and captures this call's type, so tapping
     * the text starts loading only while the view is in TYPE_NONE; in the other states a tap does
     * nothing.
     */
    public void setTypeState(final int type) {
        contentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == TYPE_NONE) {
                    setTypeState(TYPE_LOADING);
                }
            }
        });
        switch (type) {
            case TYPE_NONE:
                setVisibility(View.VISIBLE);
                rarUpdate.setVisibility(View.GONE);
                rarDelete.setVisibility(View.GONE);
                rarCancel.setVisibility(View.GONE);
                // TYPE_NONE fills the text from the subclass, while TYPE_UPDATE leaves the text as
                // it is, so callers must set the text before switching to the update state.
                setContentText(getContextString());
                imageQuestion.setVisibility(View.VISIBLE);
                imageQuestion.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageQuestionClick(view);
                    }
                });
                break;
            case TYPE_LOADING:
                setVisibility(View.VISIBLE);
                rarUpdate.setVisibility(View.GONE);
                rarDelete.setVisibility(View.GONE);
                imageQuestion.setVisibility(View.GONE);
                rarCancel.setVisibility(View.VISIBLE);
                startLoading();
                rarCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stopLoading();
                    }
                });

                break;
            case TYPE_UPDATE:
                setVisibility(View.VISIBLE);
                rarUpdate.setVisibility(View.VISIBLE);
                rarDelete.setVisibility(View.VISIBLE);
                rarCancel.setVisibility(View.GONE);
                imageQuestion.setVisibility(View.GONE);
                rarUpdate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setTypeState(TYPE_LOADING);

                    }
                });

                rarDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The file is deleted before the switch to TYPE_NONE; a subclass that
                        // changes state asynchronously inside deleteFile can later replace this
                        // TYPE_NONE.
                        deleteFile();
                        setTypeState(TYPE_NONE);
                    }
                });
                break;

            // Any other value changes no visibility but still replaces the content text listener.
            default:
                break;
        }

    }

    protected void imageQuestionClick(View view) {
        //do nothing
    }

    public void setContentText(String text) {
        // Text goes through Utils.fromHtml before display rather than being shown raw.
        contentText.setText(Utils.fromHtml(text));

    }

}
