/*
 * Lists external users in a searchable, pull-to-refresh list and opens a user's profile when a row
 * is tapped. Each load, at initData and on every pull, fetches the external users from the server,
 * empties the list, deletes every stored user marked is_external, stores each returned user, then
 * reads the stored external users back and shows them. notifyDataChanged drops users in the
 * excluded states, sorts by name and hands the list to the adapter with its pinyin index tables.
 * mOutSideUserData is the list the adapter shows.
 */
package com.jw.iworker.module.addressList.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.UserHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.adapter.ContactNumberAdapter;
import com.jw.iworker.module.base.BaseFragment;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.UserNameComparator;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyOutSideUsersFragment extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mSwipeRefresh;
    private ListView mOutMembersLv;
    private ContactNumberAdapter mContactNumberAdapter;

    private EditText mSearchEt;
    private ImageView mSearchClearIv;
    /**
     * The filtered, sorted list the adapter displays; cleared and refilled on each
     * notifyDataChanged.
     */
    private List<MyUser> mOutSideUserData = new ArrayList<>();

    @Override
    protected void initView() {
        mSwipeRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mOutMembersLv = (ListView)mView.findViewById(R.id.company_outsidemembers_lv);
        mSearchEt = (EditText) mView.findViewById(R.id.search_et);
        mContactNumberAdapter = new ContactNumberAdapter(getActivity().getApplicationContext());
        mOutMembersLv.setAdapter(mContactNumberAdapter);
    }

    @Override
    protected void initEvent() {
        mOutMembersLv.setOnItemClickListener(this);
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the internal contacts list, empty text is passed through as is.
                if (mContactNumberAdapter != null && s != null) {
                    mContactNumberAdapter.setFilter(s.toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadDataFromNet();
    }


    public void loadDataFromNet(){
        // The spinner is shown at the start and stopped in both the success and error callbacks.
        mSwipeRefresh.setRefreshing(true);
        NetworkLayerApi.requestOutUserList(new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A null response leaves both the shown list and the stored users unchanged.
                if( response!= null){
                    List<MyUser> models = new ArrayList<MyUser>();
                    // Passing an empty list clears the shown rows before their stored records are
                    // deleted.
                    notifyDataChanged(models);
                    // Stored external users are replaced, not merged: any user missing from this
                    // response is gone after the reload.
                    DbHandler.delete(MyUser.class, "is_external", true);
                    for (int i=0;i<response.size();i++){
                        JSONObject item = response.getJSONObject(i);
                        // Null items are skipped rather than stored.
                        if (item != null){
                            MyUser model = UserHelper.userWithDictionary(item);
                            DbHandler.add(model);
                        }
                    }
                    loadDataFromLocal();
                }
                mSwipeRefresh.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    public void loadDataFromLocal(){
        // Read once and synchronously; copying into an ArrayList lets filterVerifyUser remove
        // entries and Collections.sort reorder them.
        RealmResults realmResults = DbHandler.findResultByNameValue(MyUser.class, "is_external", true);
        List<MyUser> originalData = new ArrayList<>(realmResults);
        notifyDataChanged(originalData);
    }

    public void notifyDataChanged(List<MyUser> data){
        if(data == null){
            return;
        }
        // The filter removes entries from the caller's list in place before it is copied.
        filterVerifyUser(data);
        this.mOutSideUserData.clear();
        mOutSideUserData.addAll(data);
        Collections.sort(mOutSideUserData,new UserNameComparator());
        if(mContactNumberAdapter != null){
            // True here is the flag MyContactsFragment sets to false; the index tables come from
            // the sorted list.
            mContactNumberAdapter.setDataSet(mOutSideUserData,true,ContactNumberAdapter.initPinyinFirstLetters(mOutSideUserData),ContactNumberAdapter.initPinyinLastIndex(mOutSideUserData));
            mContactNumberAdapter.notifyDataSetChanged();
        }
    }
    /** 筛除 state 为 -3 或 -1 的用户 */
    private void filterVerifyUser(List<MyUser> data){
        if(CollectionUtils.isEmpty(data)){
            return;
        }
        // Walking backwards keeps unvisited indices stable while removing: states [-1, 0, -3] give
        // i=2 removed, i=1 kept, i=0 removed, leaving [0].
        for (int i = data.size()-1; i >= 0; i--) {
            MyUser myUser = data.get(i);
            if(myUser.getState() == -3 || myUser.getState() == -1){
                data.remove(i);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int count = parent.getCount();
        // A negative position or one equal to the row count is ignored before getItem.
        if(position < 0 || position == count){
            return;
        }
        MyUser myUser = (MyUser)mContactNumberAdapter.getItem(position);
        showUserView(myUser);
    }

    private void showUserView(MyUser user){
        if(user == null){
            return;
        }
        Intent intent = new Intent(getActivity().getApplicationContext(), UserViewActivity.class);
        intent.putExtra("user_id",user.getId());
        // Started through the host activity with request code 193, so the result goes to that
        // activity.
        getActivity().startActivityForResult(intent, 193);
    }

    @Override
    public void onRefresh() {
        // A pull reruns the full fetch, replacing every stored external user.
        loadDataFromNet();
    }

    @Override
    protected int getFragmentTag() {
        return R.integer.MyOutSideUsersFragment;
    }

    @Override
    protected int getResourceId() {

        return R.layout.fra_outsize_layout;
    }
}
