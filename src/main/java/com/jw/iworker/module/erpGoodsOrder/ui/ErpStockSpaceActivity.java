/*
 * Shows a list of stock positions handed in through the launching Intent, lets the user narrow it
 * by name, and returns the tapped position as the activity result. initData copies the incoming
 * list into mListData and keeps the original in models. The search icon rebuilds mListData from
 * models on each tap. Each row's click listener ends the activity with the chosen model.
 */
package com.jw.iworker.module.erpGoodsOrder.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpGoodsOrder.model.StockPositionModel;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓位选择界面
 */


public class ErpStockSpaceActivity extends BaseListActivity<StockPositionModel> {

    /**
     * Created in addFixedHeadView and read by the search icon's click listener; null until the
     * base class asks for the header view.
     */
    private EditText searchEditText;

    /**
     * Intent extra key under which the caller supplies a serializable List of StockPositionModel.
     */
    public static final String SPACE_LIST_TAG = "space_list_tag";
    /**
     * Result extra key under which the selected StockPositionModel is returned together with
     * RESULT_OK.
     */
    public static final String SPACE_MODEL_TAG = "space_model_tag";

    /**
     * Full, unfiltered source list from the Intent; filtering only replaces mListData, so this
     * list lets a blank search restore every entry. It is null when the extra is absent or null.
     */
    private List<StockPositionModel> models ;

    @Override
    protected void initData() {
        mListData = new ArrayList<>();
        // Refresh and paging are turned off because all data arrives with the Intent; onRefresh is
        // left empty to match.
        enablePullToRefresh(false);
        enableLoadMore(false);
        Intent intent = getIntent();
        if(intent.hasExtra(SPACE_LIST_TAG)){
            models = (List<StockPositionModel>) intent.getSerializableExtra(SPACE_LIST_TAG);

            if(models != null) {
                // Copies the entries instead of sharing the list, so later clear() calls on
                // mListData leave models intact.
                mListData.addAll(models);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(int page) {

    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        View contentView = View.inflate(getBaseContext(), R.layout.erp_stock_space_item_layout, null);
        return new SpaceViewHold(contentView);
    }

    @Override
    protected String getMiddleTitleText() {
        return getString(R.string.erp_stock_space_title);
    }

    @Override
    protected View addFixedHeadView() {
        View searchView = LayoutInflater.from(getBaseContext()).inflate(R.layout.tools_header_search_layout, null);
        searchEditText = (EditText) searchView.findViewById(R.id.search_edit_view);
        searchEditText.setHint("仓位名称");
        ImageView imageView = (ImageView) searchView.findViewById(R.id.imageView3);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops focus and hides the keyboard before filtering, so the user sees the result
                // list.
                searchEditText.clearFocus();

                KeyBoardUtils.closeKeybord(searchEditText, IworkerApplication.getContext());

                String searchString = searchEditText.getText().toString();
                // With no source list there is nothing to filter or restore, so the tap does
                // nothing further.
                if (models == null) {
                    return;
                }
                // Matching is a case-sensitive substring test on the name: "A1" matches "A1-03"
                // and "BA12" but not "a1-03". A blank query restores the full list.
                if(StringUtils.isNotBlank(searchString)){
                    List<StockPositionModel> searchModels = new ArrayList<>();

                    int size = models.size();
                    for (int i = 0;i<size;i++){
                        StockPositionModel model = models.get(i);
                        if(model.getName().contains(searchString)){
                            searchModels.add(model);
                        }
                    }
                    mListData.clear();
                    mListData.addAll(searchModels);
                    notifyDataSetChanged();
                }else {
                    mListData.clear();
                    mListData.addAll(models);
                    notifyDataSetChanged();
                }
            }
        });
        return searchView;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }


    class SpaceViewHold extends BaseViewHolder{

        ContentRelativeLayout itemNameLayout;

        public SpaceViewHold(View itemView) {
            super(itemView);

            itemNameLayout = (ContentRelativeLayout) itemView.findViewById(R.id.stock_space_hint_tv);
        }

        @Override
        protected void onBindViewHolder(final int position) {
            final StockPositionModel model = mListData.get(position);
            itemNameLayout.setLeftTextViewText(model.getName());
            itemNameLayout.setShowArrow(false);

            // The position captured at bind time is re-read from mListData when the row is
            // clicked, so it refers to whatever list the last search produced.
            itemNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StockPositionModel positionModel = mListData.get(position);
                    Intent intent = new Intent();
                    intent.putExtra(SPACE_MODEL_TAG,positionModel);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        /**
         * Left empty because selection is handled by the row layout's own click listener set in
         * onBindViewHolder.
         */
        @Override
        protected void onItemClick(View itemView, int position) {

        }
    }
}
