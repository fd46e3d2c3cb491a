/*
 * Lists company users from the local database filtered by account state, with the state and the
 * tap behaviour chosen by the "extra.param.type.key" int extra. initView creates the list view and
 * the selection holders, and initData then picks the title and click listener for type -1, 0 or 1,
 * attaches a UserItemAdapter and fills it through getDataFromDatabase. In type 0, taps toggle a
 * check mark and collect row ids, and a title-bar button sends the collected ids to
 * NetworkLayerApi.inviteUnUser and clears the selection. In types -1 and 1, a tap opens
 * UserViewActivity with the row id.
 */
package com.jw.iworker.module.addressList.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.addressList.adapter.UserItemAdapter;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.more.ui.UserViewActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UserItemDetailActivity extends BaseActivity {

    private ListView users;
    private UserItemAdapter adapter;
    /**
     * Each check-mark view tapped in type 0 is added here so the invite action can hide all of
     * them; the same view can be added more than once.
     */
    private List<View> selectViews;
    /**
     * Row ids currently checked in type 0, in the order they were checked.
     */
    private LinkedList<Long> userids;

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initView() {
        userids = new LinkedList<>();
        users = (ListView) findViewById(R.id.users);
        selectViews = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Each load starts with no selected ids.
        userids.clear();
        adapter = new UserItemAdapter(this, null);
        setLeftDefault();


        // A missing extra gives 0, so the unactivated-user mode is the default; any other value
        // sets no title or click listener but still loads rows whose state equals it.
        int type = getIntent().getIntExtra("extra.param.type.key", 0);
        switch (type) {
            case -1:
                setText("停用用户");
                users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        MyUser user = (MyUser) parent.getItemAtPosition(position);
                        if(user!= null){
                            // A row whose user id is 0 does nothing.
                            if(user.getId() == 0){
                                return;
                            }
                            Intent intent = new Intent(UserItemDetailActivity.this, UserViewActivity.class);
                            // id is the row id that the ListView callback takes from the adapter's
                            // getItemId.
                            intent.putExtra("user_id", id);
                            startActivity(intent);

                        }

                    }
                });
                break;
            case 0:
                setText("未激活用户");
                users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        View checkView = view.findViewById(R.id.company_user_check_mark_iv);
                        selectViews.add(checkView);
                        if(checkView.getVisibility() == View.VISIBLE){
                            checkView.setVisibility(View.GONE);
                            // The long is boxed and remove(Object) is called, because a long can't
                            // narrow to the int index overload; the first matching id is dropped.
                            userids.remove(id);
                        }else{
                            checkView.setVisibility(View.VISIBLE);
                            userids.add(id);
                        }

                        // The title-bar button is registered again on every tap; a click sends
                        // whatever userids holds at that moment.
                        UserItemDetailActivity.this.setRightText("邀请", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //发出邀请
                                invite(userids.toString());
                                // LinkedList.toString gives a bracketed, comma-separated list such
                                // as "[51, 52]", which invite sends as user_ids.
                                for(View view : selectViews){
                                    view.setVisibility(View.GONE);
                                }
                                userids.clear();
                            }
                        });

                    }
                });

                break;
            case 1:
                setText("激活用户");
                users.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MyUser user = (MyUser) parent.getItemAtPosition(position);
                        Intent intent = new Intent(UserItemDetailActivity.this, UserViewActivity.class);
                        intent.putExtra("user_id", id);
                        startActivity(intent);
                    }
                });
                break;
        }
        users.setAdapter(adapter);
        getDataFromDatabase(type, adapter);


    }


    private void invite(String ids) {
        Map<String,Object> params = new HashMap<>();
        params.put("user_ids",ids);
        NetworkLayerApi.inviteUnUser(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                 // Any non-null JSON body counts as success; its fields are not read.
                 if(response != null){
                    ToastUtils.showShort("邀请成功");
                 }else{
                     ToastUtils.showShort("邀请失败");
                 }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("邀请失败");
            }
        });
    }

    public void getDataFromDatabase(int type, UserItemAdapter adapter) {
        List<MyUser> users = DbHandler.findAll(MyUser.class);
        // With no stored users the method returns early and leaves the adapter empty.
        if(CollectionUtils.isEmpty(users))return;
        List<MyUser> datas = new ArrayList<>();
        for (MyUser user : users) {
            //过滤平台默认用户
            if(user.getId()<50){
                continue;
            }
            // Type 0 accepts state 0 or 2, so users in state 2 also show in the unactivated list;
            // types -1 and 1 need an exact state match.
            int state = user.getState();
            if (type == 0) {
                if (state == type || state == 2) {
                    datas.add(user);
                }
            } else {
                if (state == type) {
                    datas.add(user);
                }
            }


        }
        // The filtered list replaces the adapter's data in one step before the redraw.
        adapter.setData(datas);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected int getActivityTag() {
        return R.integer.UserItemDetailActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_item_detail;
    }
}
