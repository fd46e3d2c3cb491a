/*
 * Abstract search screen. Subclasses supply the adapter, run the network search and map each item
 * to a long id. Tapping the search button reads the keyword. Blank input stops the refresh
 * animation and shows a toast; other input goes to searchDataForNet. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, listens for DEL_SEARCH_ROW_RECEIVER. It
 * removes the first list item whose id matches the broadcast's id, then refreshes the list.
 * initData relies on the swipeRefreshLayout that initView looks up.
 */
package com.jw.iworker.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.commons.BaseRecyclerViewAdapter;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.List;

public abstract class BaseSearchActivity<T> extends BaseActivity implements View.OnClickListener {
    /**
     * Intent action for delete broadcasts. The senders put the item's id and type in the two
     * extras named below.
     */
    public static final String DEL_SEARCH_ROW_RECEIVER = "com.jw.iworker.del_search_row_receiver";
    public static final String SEARCH_DATA_TYPE = "search_data_type";
    public static final String SEARCH_DATA_ID = "search_data_id";

    ImageView ivBack;

    ImageView ivSearchBtn;

    MySwipeRefreshLayout swipeRefreshLayout;
    private EditText etKeyWord;
    private DeleteSearchDataReceiver delSearchDataReceiver;
    BaseRecyclerViewAdapter adapter;

    @Override
    protected void initView() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window fills the width and wraps its
        // content's height.
        getWindow().setLayout(-1, -2);
        // These ids must exist in activity_search, the layout returned by getLayoutResId.
        ivSearchBtn = (ImageView) findViewById(R.id.imageView3);
        etKeyWord = (EditText) findViewById(R.id.keyword_et);

        ivBack = (ImageView) findViewById(R.id.backIv);
        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected void initEvent() {
        ivSearchBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        adapter = getAdapter();
        // A subclass may return null. The list then gets no click listener and no adapter.
        if (adapter != null){
            adapter.setOnItemClickListener(new RecyclerItemClick() {
                @Override
                public void onItemClick(int position) {

                    // Forwards to the overridable onItemClick, which does nothing by default.
                    BaseSearchActivity.this.onItemClick(position);
                }
            });
            swipeRefreshLayout.setAdapter(adapter);
        }
    }

    /**
     * No-op default. Subclasses override it to react to a tapped row.
     */
    protected void onItemClick(int position){}

    protected abstract BaseRecyclerViewAdapter getAdapter();

    @Override
    protected int getActivityTag() {
        return R.integer.SearchActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.backIv:
                finish();
                break;
            // Search button: takes the EditText text as typed and hands it to doSearch.
            case R.id.imageView3:
                String key_word = etKeyWord.getText().toString();
                doSearch(key_word);

                break;
            default:
                break;
        }
    }

    public void doSearch(String key_word) {
        // Only a non-blank keyword reaches searchDataForNet. Otherwise the refresh animation is
        // stopped so the list doesn't keep spinning.
        if (StringUtils.isNotBlank(key_word)){
            searchDataForNet(key_word);
        }else {
            swipeRefreshLayout.disMissRefreshAnimation();
            ToastUtils.showShort("没有输入任何数据");
        }
    }

    protected  abstract void  searchDataForNet(String key_word);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity instance and registered for the delete action.
        if (delSearchDataReceiver == null) {
            delSearchDataReceiver = new DeleteSearchDataReceiver();
        }
        registerReceiver(delSearchDataReceiver, new IntentFilter(DEL_SEARCH_ROW_RECEIVER));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate.
        unregisterReceiver(delSearchDataReceiver);
    }

    class DeleteSearchDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id extra defaults to 0, so an item whose id is 0 would match.
            int type = intent.getIntExtra(SEARCH_DATA_TYPE,0);
            long id = intent.getLongExtra(SEARCH_DATA_ID,0);
             delAdapterDataForId(id,type);
        }
    }
    private void delAdapterDataForId(long id,int type){
        // A null adapter or empty list means there is nothing to delete.
        if (adapter!=null&&adapter.getData().size()>0){
            List<T> data= adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                T t = data.get(i);
                // Only the first match is removed. For example, ids [5, 7, 7] with broadcast id 7
                // remove the item at index 1 and return.
                if (getObjDataId(t) == id){
                    delAdaterDataAndRefresh(t);
                    return;
                }
            }
        }
    }

    /**
     * Gives the id that is compared with the broadcast's SEARCH_DATA_ID extra.
     */
    protected  abstract long getObjDataId(T obj);
    private void delAdaterDataAndRefresh(T obj){
        // List.remove(Object) removes the first element equal to obj. The list is then redrawn and
        // any refresh animation is stopped.
        adapter.getData().remove(obj);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.disMissRefreshAnimation();
    }
}
