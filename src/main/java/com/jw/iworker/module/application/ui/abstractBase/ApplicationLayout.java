/*
 * Builds a titled section holding a four-column RecyclerView of application tiles, backed by its
 * own ApplicationAdapter. init inflates the layout and attaches the adapter and an ItemTouchHelper
 * driven by an ItemDragHelperCallback. It then hands that callback back to the adapter so a long
 * press can toggle dragging. setListData replaces the items and calls refreshRecycler, which sizes
 * the recycler's height to fit every row.
 */
package com.jw.iworker.module.application.ui.abstractBase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.application.model.NewApplicationModel;
import com.jw.iworker.module.application.ui.view.ItemDragHelperCallback;
import com.jw.iworker.module.homepage.ui.HomeApplicationItem;
import com.jw.iworker.widget.pullRecycler.CustomLayoutManager;

import java.util.List;

public class ApplicationLayout extends FrameLayout {
    private Context mContext;


    private TextView titleView;
    private TextView titleBelowView;
    private RecyclerView recyclerView;
    private ApplicationAdapter mMineAdapter;
    private LinearLayout nothingLayout;
    private View titleBeforeView;

    public ApplicationLayout(ApplicationAdapter.ApplicationHolderView holderView, Context context) {
        super(context);
        // The adapter is created before init because init attaches it to the recycler and to the
        // drag callback.
        mMineAdapter = new ApplicationAdapter(context,holderView);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View.inflate(getContext(), R.layout.application_touch_layout, this);
        nothingLayout = findViewById(R.id.nothing_layout);
        titleBeforeView = findViewById(R.id.title_before_view);
        titleBelowView = findViewById(R.id.title_below_view);
        titleView = findViewById(R.id.touch_layout_title);
        recyclerView = findViewById(R.id.touch_layout_recycler);
        // The 4 here must match the divisor in refreshRecycler, or the computed height will not
        // fit the rows.
        CustomLayoutManager layoutManager = new CustomLayoutManager(mContext,4,RecyclerView.VERTICAL,false);
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mMineAdapter);
        ItemDragHelperCallback callback =
                new ItemDragHelperCallback(mMineAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        // The same callback instance goes to the adapter so its long-press handler can switch
        // dragging on or off.
        mMineAdapter.setItemDragHelperCallback(callback);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }


    public void setListData(List<NewApplicationModel> applicationModelList) {
        mMineAdapter.setTopTables(applicationModelList);
        refreshRecycler();
    }

    public void setBeforeViewVisibility(boolean isShow){
        titleBeforeView.setVisibility(isShow?VISIBLE:GONE);
    }

    public TextView getTitleView(){return titleView;}

    public void setBelowViewVisibility(boolean isShow){
        titleBelowView.setVisibility(isShow?VISIBLE:GONE);
    }

    public void refreshRecycler() {
        int mLineHeight = 0;
        // Measures a throwaway tile with unspecified specs to get its natural height; any failure
        // is swallowed and the 80dp dimension is used instead.
        try {
            HomeApplicationItem applicationItem = new HomeApplicationItem(getContext());
            applicationItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mLineHeight = applicationItem.getMeasuredHeight();
        } catch (Exception e) {
        }
        if (mLineHeight == 0) {
            mLineHeight = getResources().getDimensionPixelSize(R.dimen.activity_80dp);
        }
        // The count includes the placeholder row when the list is empty, so at least one row of
        // height is reserved.
        int count = mMineAdapter.getItemCount();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Ceiling division by the 4 columns: 9 items give 2 + 1 = 3 rows.
        int lineSize = count / 4 + (count % 4 != 0 ?1:0);
        // Each row adds the tile height, a 10dp gap and one pixel. With 200px tiles and a 30px
        // gap, 3 rows give 200*3 + 30*3 + 3 = 693px.
        layoutParams.height = mLineHeight*lineSize+getResources().getDimensionPixelSize(R.dimen.activity_10dp)*lineSize+lineSize;
        recyclerView.setLayoutParams(layoutParams);
    }


    public ApplicationAdapter getmMineAdapter() {
        return mMineAdapter;
    }

    /**
     * Replaces any previous placeholder view and makes the container visible.
     */
    public void setNothinglayout(View view) {
        nothingLayout.setVisibility(VISIBLE);
        nothingLayout.removeAllViews();
        nothingLayout.addView(view);
    }

    /**
     * Hides the list and shows the title; the placeholder container's visibility is left as
     * setNothinglayout set it.
     */
    public void showNothingLayout(){
        titleView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }

    /**
     * Reverses the empty state by hiding the placeholder container and showing the list again.
     */
    public void hideNothingLayout(){
        nothingLayout.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

}
