/*
 * Shows a read-only list of patrol item details, with both the list and the title taken from the
 * starting intent. initView turns off paging and pull-to-refresh and reads the serializable list.
 * onRefresh copies that list into mListData and notifies the adapter. Each row is drawn by a
 * CruiseShopItemLayout, and the divider is hidden on the first row.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.module.erpSystem.cruiseShop.model.CruiseShopItemMsgModel;
import com.jw.iworker.module.erpSystem.cruiseShop.ui.view.CruiseShopItemLayout;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理详情
 */
public class CruiseShopItemMessagelActivity extends BaseListActivity<CruiseShopItemMsgModel>{

    private View view;

    /**
     * Intent extra key for the serializable list of CruiseShopItemMsgModel that this screen
     * displays.
     */
    public static String CRUISE_SHOP_RECORD_ITEM_DATA_LIST = "data_list";

    /**
     * Intent extra key for the title; a blank or missing value falls back to "管理详情".
     */
    public static String CRUISE_SHOP_RECORD_ITEM_TITLE = "item_title";

    private List<CruiseShopItemMsgModel> cruiseShopItemMsgModels;

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Rows are made full width and wrap their content. Removing the listener and disabling the
        // view makes the rows purely informational.
        view = View.inflate(this, R.layout.cruise_shop_item_holder_view, null);
        RecyclerView.LayoutParams layoutparams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutparams);
        view.setOnClickListener(null);
        view.setEnabled(false);
        view.setClickable(false);
        return new CruiseShopViewHolder(view);
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        enableLoadMore(false);
        enablePullToRefresh(false);
        // The starting intent must carry extras, and getExtras() is dereferenced directly. A
        // missing list only leaves the screen empty, because loadData skips null.
        cruiseShopItemMsgModels = (List<CruiseShopItemMsgModel>) getIntent().getExtras().getSerializable(CRUISE_SHOP_RECORD_ITEM_DATA_LIST);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.OtherTage;
    }

    @Override
    protected String getMiddleTitleText() {
        return StringUtils.isNotBlank(getIntent().getStringExtra(CRUISE_SHOP_RECORD_ITEM_TITLE)) ? getIntent().getStringExtra(CRUISE_SHOP_RECORD_ITEM_TITLE): "管理详情";
    }


    /**
     * Rebuilds the display from the intent's list instead of loading a page; the page number is
     * ignored.
     */
    @Override
    public void onRefresh(int page) {
        loadData();
        notifyDataSetChanged();
        onRefreshCompleted();
    }

    /**
     * Appends the whole intent list to mListData, creating mListData first if needed. It does not
     * clear earlier entries.
     */
    private void loadData(){
        if(mListData == null){
            mListData = new ArrayList<>();
        }
        if(cruiseShopItemMsgModels != null){
            mListData.addAll(cruiseShopItemMsgModels);
        }
    }


    class CruiseShopViewHolder extends BaseViewHolder {

        private CruiseShopItemLayout cruiseLayout;

        private View bottomLine;

        public CruiseShopViewHolder(View view) {
            super(view);
            cruiseLayout = (CruiseShopItemLayout) view.findViewById(R.id.cruiseShopItemLayout);
            cruiseLayout.init(CruiseShopItemMessagelActivity.this);
            bottomLine = view.findViewById(R.id.cruise_shop_item_bottom_line);
        }

        @Override
        protected void onItemClick(View itemView, int position) {

        }

        @Override
        protected void onBindViewHolder(int position) {
            // The first row has no divider; every later row shows one, separating it from the row
            // above.
            if(position == 0){
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            // Binding is skipped when the list is empty; otherwise the position is assumed to be
            // within mListData.
            if (CollectionUtils.isNotEmpty(mListData)) {
                CruiseShopItemMsgModel cruiseModel = mListData.get(position);
                cruiseLayout.setData(cruiseModel);
            }
        }
    }

}
