/*
 * Builds a single card-style list row. initView inflates the card layout, gives it full-width
 * params and wraps it in a MobileCardViewHold, which looks up its child views once. The holder is
 * an inner class, so each time it runs it reads the builder's isChoose, onItemClick and viewHolder
 * fields. Click and bind events are handed to whichever callbacks are set at that moment, and
 * nothing happens when none is set. isChoose is read only while the holder is built inside each
 * constructor, so it must be set before initView runs.
 */
package com.jw.iworker.module.listHold;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.toolsWidgets.ToolsMobileListFixedView;
import com.jw.iworker.widget.MobileCardLeftTagView;
import com.jw.iworker.widget.TagDataLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

public class MobileListCardViewBuild {


    protected Context context;
    protected MobileCardViewHold hold;
    protected MobileCardBindViewHolder viewHolder;
    protected MobileCardOnItemClick onItemClick;
    protected RecyclerView recyclerView;
    /**
     * Read only by the holder's constructor to show or hide the select tag; changing it afterwards
     * does not change an existing row.
     */
    protected boolean isChoose = false;

    /**
     * Receives the clicked view, its adapter position and the holder itself, so the listener can
     * reach any child view of the row.
     */
    public interface MobileCardOnItemClick {
        void onItemClick(View view, int position, MobileCardViewHold hold);
    }

    public interface MobileCardBindViewHolder {
        void onBindViewHolder(int position, MobileCardViewHold hold);
    }

    public MobileListCardViewBuild(Context context) {
        this.context = context;
        initView();
    }
    /**
     * recyclerView must not be null here, since its background is set from the grey1_f5f5f5 colour
     * resource before the row is built.
     */
    public MobileListCardViewBuild(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        recyclerView.setBackgroundColor(context.getResources().getColor(R.color.grey1_f5f5f5));
        initView();
    }

    public MobileListCardViewBuild(Context context, boolean isChoose) {
        this.context = context;
        // Assigned before initView because the holder's constructor checks it while the row is
        // being created.
        this.isChoose = isChoose;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the row is given the list's full width here (a list gives
        // a row without params wrap_content, and keeps it narrow when the list widens).
        View view = View.inflate(context, R.layout.list_item_card_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Each builder owns exactly one holder, and getViewHold returns that same instance every
        // time.
        hold = new MobileCardViewHold(view);
    }

    public MobileCardViewHold getViewHold() {
        return hold;
    }

    public void setOnItemClick(MobileCardOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setViewHolder(MobileCardBindViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Non-static, so each holder belongs to the builder that created it and shares its callback
     * fields.
     */
    public class MobileCardViewHold extends BaseViewHolder {
        public ToolsMobileListFixedView cartFixedLayout;
        public LinearLayout cartMobileCustomLayout;
        public LogTextView stateFormTv;
        public LogTextView mStateLastUpdateTv;
        public TagDataLayout mTagDataLayout;
        public TextView commentTv;
        public MobileCardLeftTagView leftTagIV;
        public TextView mPraiseViewTextView;
        public ImageView mPraiseViewIcon;


        public MobileCardViewHold(View view) {
            super(view);
            cartFixedLayout = view.findViewById(R.id.cart_fixed_layout);
            cartMobileCustomLayout = view.findViewById(R.id.cart_mobile_custom_layout);
            stateFormTv = view.findViewById(R.id.status_from_textview);
            mStateLastUpdateTv = view.findViewById(R.id.status_lastupdatetime_textview);
            mTagDataLayout = view.findViewById(R.id.reading_detail_layout);
            commentTv = view.findViewById(R.id.status_comment_count_textview);
            mPraiseViewTextView = view.findViewById(R.id.praises);
            mPraiseViewIcon = view.findViewById(R.id.praise_icon);
            leftTagIV = view.findViewById(R.id.card_select_iv);
            // In choose mode the select tag is shown; otherwise it is GONE, so it takes no space
            // in the row.
            if (isChoose) {
                leftTagIV.setVisibility(View.VISIBLE);
            } else {
                leftTagIV.setVisibility(View.GONE);
            }

        }

        @Override
        protected void onItemClick(View view, int position) {
            // Passes this holder along so the listener sees the same view references that binding
            // filled.
            if (onItemClick != null) {
                onItemClick.onItemClick(view, position, this);
            }
        }

        @Override
        protected void onBindViewHolder(int position) {
            // Without a bind callback the row's views are left as they are.
            if (viewHolder != null) {
                viewHolder.onBindViewHolder(position, this);
            }
        }
    }


}
