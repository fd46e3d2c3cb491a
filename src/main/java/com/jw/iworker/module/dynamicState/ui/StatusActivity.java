/*
 * Shows a list of posts in a RecyclerView, using a local database cache that is refreshed from the
 * network. On start, initData fills the list from DbHandler and then asks the server for newer
 * posts. Each network response is parsed with MyPostHelper and stored with DbHandler, and the list
 * is then rebuilt from the database rather than appended in memory. Paging uses the lastreply
 * times of the first and last items as since_time or max_time. The isFirst flag is shared by the
 * resume, request-building and response code, and it changes their behaviour until the first
 * successful response arrives.
 */
package com.jw.iworker.module.dynamicState.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RecyclerItemClickListener;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyPostHelper;
import com.jw.iworker.db.manager.StatusManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyPost;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.dynamicState.ui.adapter.StatusAdapter;
import com.jw.iworker.module.flow.ui.FlowDetailsActivity;
import com.jw.iworker.module.newFilter.NewFilterActivity;
import com.jw.iworker.module.newFilter.NewFilterType;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.widget.ListStatusLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLayoutManager;
    private StatusAdapter statusAdapter;
    private ListStatusLayout mListStatusLayout;
    /**
     * Stays true until the first successful network response. While it is true, onResume skips
     * reloading, refresh requests send since_time 0, and the response handler clears the cached
     * posts.
     */
    private boolean isFirst=true;
    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.grey1_f5f5f5));
        mSwipeRefreshLayout =(SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        // Converts 24dp to pixels for the current screen density, for example 24 × 2.0 = 48px.
        // This value is the end offset of the refresh spinner.
        int offSet = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f,getResources().getDisplayMetrics());
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, offSet);
    }

    @Override
    protected void initEvent() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setText(R.string.is_trender);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StatusActivity.this,CreateNewMessageActivity.class);
                startActivity(intent);
            }
        });
        //创建默认的线性LayoutManager
       mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        statusAdapter = new StatusAdapter(this);
        mRecyclerView.setAdapter(statusAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the last item visible (for
                // example position 9 + 1 == 10 items), no refresh is running, and the list is not
                // empty. The empty check stops an empty list from sending a paging request with
                // max_time 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findLastVisibleItemPosition() + 1 == statusAdapter.getItemCount()
                        && !mSwipeRefreshLayout.isRefreshing()
                        && statusAdapter.getItemCount()!=0) {
                   loadDataFromNet(true);
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent event) {
                if ((position >= 0) && (position <= statusAdapter.getData().size())) {
                    final MyPost status = (MyPost) statusAdapter.getDataAtPosition(position);
                    Intent intent = new Intent();
                    // The details screen receives the post id, type name, apptype, author name and
                    // avatar URL as extras.
                    intent.putExtra("postid",status.getId());
                    intent.putExtra("postname",StatusManager.getStatusTypeName(status));
                    intent.putExtra("apptype",status.getApptype());
                    intent.putExtra("name", UserManager.getName(status.getUser()));
                    intent.putExtra("user_url",status.getUser().getProfile_image_url());
                    // An apptype of 6 opens the flow details screen, and every other value opens
                    // the status details screen.
                    if(status.getApptype() == 6){
                        intent.setClass(StatusActivity.this, FlowDetailsActivity.class);
                    }else{
                        intent.setClass(StatusActivity.this, StatusDetailsActivity.class);
                    }
                    startActivityForResult(intent,0);
                }
            }
        }));
        setNodataStatusPic();
        setRightFilter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFilterActivity.goToFilterActivity(StatusActivity.this,NewFilterType.POST.getPost_type());
            }
        });
    }
    /**
     * 设置无数据状态图
     * */
    private void setNodataStatusPic() {
        mListStatusLayout = (ListStatusLayout) findViewById(R.id.list_status_layout);
        mListStatusLayout.setStatus(4);
        View nodataView = ListStatusLayoutUtils.getNodataViewForCreateLinkStyle(this, 0, getString(R.string.sorry_no_data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击创建按钮才展示创建页面
                Intent intent = new Intent(StatusActivity.this, CreateNewMessageActivity.class);
                startActivityForResult(intent,0);
            }
        });
        mListStatusLayout.setEmptyPage(nodataView);
        // Reload shows the spinner and requests newer posts (loadMore false), not the next page.
        mListStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                mSwipeRefreshLayout.setRefreshing(true);
                mListStatusLayout.setStatus(4);
                loadDataFromNet(false);
            }
        });
    }

    @Override
    protected void initData() {
        // Shows cached posts first, so the screen is not blank while the first request runs.
        loadDataFromLocal(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume initData has already loaded, so this is skipped. After the first
        // network success, each return to this screen reads the database again and fetches newer
        // posts.
        if(!isFirst){
            loadDataFromLocal(true);
        }

    }

    /**
     * @param loadFromNet 为true时刷新本地数据后再从网络获取最新数据
     * <p>
     * 1.从本地拿出已保存的状态并刷新列表
     * 2.如果loadFromNet为true，调用loadDataFromNet
     * */
    private void loadDataFromLocal(boolean loadFromNet) {
        List<MyPost> statusList;
        // Reads the stored MyPost rows with lastreply passed to DbHandler. The adapter is
        // refreshed with this whole list.
        statusList = DbHandler.findAllTopElements(MyPost.class, "lastreply");
        statusAdapter.refreshWithLocalData(statusList);
        if (loadFromNet)
        {
            loadDataFromNet(false);
        }
    }

    /**
     * 从网络获取状态中心的状态;
     *
     * @param loadMore 上拉加载更多传true，首次加载或下拉刷新传false，根据最后回复时间判断是取旧数据还是最新数据
     * @function 1.添加翻页参数
     * 2.拿到网络数据后，把数据存到本地，调用loadDataFromLocal刷新列表
     * */
    private void loadDataFromNet(final boolean loadMore) {
        // The spinner is shown for both refresh and load-more. Both the success and the error
        // callbacks turn it off.
        mSwipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestStatusList(prepareParams(loadMore), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // 首次返回时清空旧的列表数据和本地缓存
                if(isFirst){
                    isFirst=false;
                    statusAdapter.getData().clear();
                    DbHandler.deleteDB(MyPost.class);
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // Null entries are skipped. Each parsed post is stored, and the screen is then
                // rebuilt from the database with loadFromNet false, so the callback does not start
                // another request.
                if (response != null && response.size() > 0) {
                    List<MyPost> newstatatings = new ArrayList<MyPost>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        if(jsonObject != null){
                            MyPost status = MyPostHelper.postWithDictionary(jsonObject);
                            newstatatings.add(status);
                            DbHandler.add(status);
                        }
                    }
                    loadDataFromLocal(false);
                }
                // Lets the status layout switch between the empty page and the list, based on the
                // adapter's data after the update.
                mListStatusLayout.checkListDataSetStatus(statusAdapter.getData(), 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                // On failure the status layout decides what to show from the error and whatever
                // data is already listed.
                mListStatusLayout.checkListDataIsException(error, statusAdapter.getData());
            }
        });
    }


    /**
     * Builds the request with a page size of 10. The time is the item's lastreply, converted to a
     * long and divided by 1000, so 123456789000 becomes 123456789. Load-more sends max_time taken
     * from the last item. Refresh sends since_time taken from the first item, but while isFirst is
     * true it sends 0, so the first request fetches the newest page whatever the cache holds. An
     * empty list sends 0 in both cases.
     */
    private Map<String, Object> prepareParams(boolean loadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("count", 10);
        long diff = 0;
        if (statusAdapter.getItemCount()>0) {
            if (loadMore) {
                MyPost status = (MyPost) statusAdapter.getDataAtPosition(statusAdapter.getItemCount() - 1);
                diff = DateUtils.mDoubletoLong(status.getLastreply()) / 1000;
            } else if(!isFirst){
                MyPost status = (MyPost) statusAdapter.getDataAtPosition(0);
                diff = DateUtils.mDoubletoLong(status.getLastreply())/1000;
            }
        }
        if (loadMore) {
            map.put("max_time", diff);

        }else{
            map.put("since_time", diff);

        }

        return map;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always asks for posts newer than the first listed item.
        loadDataFromNet(false);
    }

    @Override
    protected int getActivityTag() {
        return  R.integer.StatusActivity;
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain the recyclerview, swipe_refresh_widget and list_status_layout
        // ids that initView and setNodataStatusPic look up.
        return R.layout.act_status_layout;
    }
}
