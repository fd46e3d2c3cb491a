/*
 * Lets the user view and edit the return-money target amount of each person for one selected
 * month, then submit them. initEvent wires the month arrows, the list adapter and the search box,
 * then starts the first load. getData fetches the month's records into lDataReturnMoneyBeans and
 * resolves their ids to UserModel rows in mUser, which the search filters against. Tapping a row
 * stores its position in mClickPosition and opens the amount editor, and onActivityResult writes
 * the returned amount into that row's bean. toSend posts the adapter's current rows as an
 * id-to-amount JSON object for the selected year and month.
 */
package com.jw.iworker.module.returnMoney.ui;

import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.returnMoney.dao.DataReturnMoneyInfo;
import com.jw.iworker.module.returnMoney.engine.GetSetReturnMoneyEngine;
import com.jw.iworker.module.returnMoney.ui.adapter.SetReturnMoneyTargetAdapter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SetReturnMoneyTargetActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;

    private ImageView mPreButton;

    private ImageView mNextButton;

    private TextView mTopDateTv;

    /**
     * The month being shown; the arrows move it one month at a time, and getData and toSend read
     * its year and month.
     */
    private Calendar mCalSelected = Calendar.getInstance();

    private GetSetReturnMoneyEngine mGetSetReturnMoneyEngine;

    private SetReturnMoneyTargetAdapter mSetReturnMoneyTargetAdapter;

    /**
     * Full result of the latest load; search always filters from this list, never from the
     * adapter's possibly filtered rows.
     */
    private List<DataReturnMoneyInfo.DataReturnMoneyBean> lDataReturnMoneyBeans;

    /**
     * Stays -1 until a row is tapped, and onActivityResult ignores returned amounts while it is
     * -1.
     */
    private int mClickPosition = -1;

    private EditText mEditText;

    /**
     * Users found in the database for the current records; lookups that throw are dropped, so this
     * can be shorter than the record list.
     */
    private List<UserModel> mUser = new ArrayList<>();

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_set_returnmoney_target;
    }

    @Override
    protected void initView() {
        setText("设置回款目标");
        setLeftText(R.string.is_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText(R.string.is_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSend();
            }
        });
        mPreButton = (ImageView) findViewById(R.id.btn_pre_day);
        mNextButton = (ImageView) findViewById(R.id.btn_next_day);
        mTopDateTv = (TextView)findViewById(R.id.tv_Top_Date);
        mEditText = (EditText) findViewById(R.id.search_et);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initEvent() {
        // The header shows the selected month with the pattern "yyyy年M月", that is year then month.
        mTopDateTv.setText(DateUtils.format(mCalSelected.getTime(),"yyyy年M月"));
        mPreButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);
        mGetSetReturnMoneyEngine = new GetSetReturnMoneyEngine(getApplicationContext());
        mSetReturnMoneyTargetAdapter = new SetReturnMoneyTargetAdapter();

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mSetReturnMoneyTargetAdapter);

        mSetReturnMoneyTargetAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                mClickPosition = position;
                Intent it_text = new Intent();
                it_text.putExtra("textNumber", 0);
                it_text.setClass(SetReturnMoneyTargetActivity.this, EditMoneyNumberActivity.class);
                // The request code is not checked on return; onActivityResult accepts any result
                // that carries result code 1031.
                startActivityForResult(it_text, 193);
            }
        });

        mEditText.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; an empty string is contained in every search string,
                // so clearing the box lists all records that have a matching user again.
                showSearchEt(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first load runs only after the adapter and listeners exist, because its callback
        // refreshes the adapter.
        getData();
    }

    @Override
    protected void initData() {

    }


    private void getData(){
        // Shows the spinner for both the first load and month changes, not only for
        // pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(true);
        mGetSetReturnMoneyEngine.getReturnMoneyTargets(DateUtils.format(mCalSelected.getTime(),"yyyy"),
                DateUtils.format(mCalSelected.getTime(),"M"),new OnServerDataBack(){

                    @Override
                    public void onDataBack(List<?> datas) {
                        lDataReturnMoneyBeans = (List<DataReturnMoneyInfo.DataReturnMoneyBean>)datas;
                        mSetReturnMoneyTargetAdapter.refresh(lDataReturnMoneyBeans);
                        // mUser is rebuilt on each load so search covers the current month, but
                        // text already in the search box is not reapplied to the new list.
                        mUser = addUser(lDataReturnMoneyBeans);
                    }
        },mSwipeRefreshLayout);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {

            if(resultCode == 1031){
                String content = (String) data.getExtras().get("extra.param.obj.key");

                if(content != null&&mClickPosition!=-1){

                    // mClickPosition indexes the adapter's current, possibly filtered, rows; the
                    // bean is the same object held in lDataReturnMoneyBeans, so the edit remains
                    // after the search is cleared.
                    DataReturnMoneyInfo.DataReturnMoneyBean lDataReturnMoneyBean =
                            (DataReturnMoneyInfo.DataReturnMoneyBean) mSetReturnMoneyTargetAdapter.getDataAtPosition(mClickPosition);
                    lDataReturnMoneyBean.setAmount(content);
                    mSetReturnMoneyTargetAdapter.notifyItemChanged(mClickPosition);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pre_day:
                preAction();
                break;
            case R.id.btn_next_day:
                nextAction();
                break;
        }
    }
    /**
     * Builds one search string per user from the first letter in upper and lower case, the name,
     * "|" plus the full name and "|" plus the lower-cased email. The match is case sensitive: with
     * first letter "a", name "ab", full name "F" and email "X@Y", the string is "Aaab|F|x@y", so
     * "x@y" matches and "X@Y" does not. Records whose id equals the user's id are collected in
     * user order.
     */
    public void showSearchEt(String search){
        ArrayList<DataReturnMoneyInfo.DataReturnMoneyBean> mSearchDatas = new ArrayList<>();
        for(UserModel u : mUser){
            String mobileStr = "|".concat(u.getFullname());
            String emialStr = "|".concat(u.getEmail().toLowerCase(Locale.getDefault()));
            String allSearh = u.getFirstLetter().toUpperCase()
                    .concat(u.getFirstLetter().toLowerCase())
                    .concat(u.getName())
                    .concat(mobileStr)
                    .concat(emialStr);
            if(allSearh.contains(search)){
                for(DataReturnMoneyInfo.DataReturnMoneyBean mSearchData: lDataReturnMoneyBeans){
                    if(mSearchData.getId()==u.getId()){
                        mSearchDatas.add(mSearchData);
                    }
                }
            }
        }
        // Both branches refresh the adapter, so a search with no match leaves an empty list.
        if(CollectionUtils.isEmpty(mSearchDatas)){
            mSetReturnMoneyTargetAdapter.refresh(new ArrayList<DataReturnMoneyInfo.DataReturnMoneyBean>());
        }else {
            mSetReturnMoneyTargetAdapter.refresh(mSearchDatas);
        }

    }
    /**
     * Looks up each record id as a UserModel in the local database, keeping record order; any
     * exception from a lookup is swallowed and that record gets no user, so it can never be found
     * by search.
     */
    public List<UserModel> addUser(List<DataReturnMoneyInfo.DataReturnMoneyBean> mDatas){
        List<UserModel> mOrmUsers = new ArrayList<>();
        for (int i = 0 ; i < mDatas.size();i++) {
            DataReturnMoneyInfo.DataReturnMoneyBean mDataReturnMoney = mDatas.get(i);
            try{
                UserModel user = (UserModel) DbHandler.findById(UserModel.class, mDataReturnMoney.getId());
                mOrmUsers.add(user);
            }catch (Exception e){

            }

        }
        return mOrmUsers;
    }

    private void preAction(){
        // Steps one month back from the current selection; nextAction mirrors this with +1.
        Date d = DateUtils.dateAdd(mCalSelected.getTime(),Calendar.MONTH,-1);
        mCalSelected.setTime(d);
        mTopDateTv.setText(DateUtils.format(d.getTime(),"yyyy年M月"));
        getData();
    }


    private void nextAction(){
        Date d = DateUtils.dateAdd(mCalSelected.getTime(),Calendar.MONTH,1);
        mCalSelected.setTime(d);
        mTopDateTv.setText(DateUtils.format(d.getTime(),"yyyy年M月"));
        getData();
    }

    public void toSend(){
        JSONObject json = new JSONObject();
        // Only the adapter's current rows are sent, so while a search is active only the filtered
        // people are in the request.
        for(DataReturnMoneyInfo.DataReturnMoneyBean mDataReturnMoney : (List<DataReturnMoneyInfo.DataReturnMoneyBean>) mSetReturnMoneyTargetAdapter.getData()){
            try {
                // Keys are the ids as strings and values the amount strings; a repeated id keeps
                // the amount of its last row.
                json.put(mDataReturnMoney.getId()+"",mDataReturnMoney.getAmount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The progress dialog is created here and handed to the engine with the year, month and
        // JSON.
        mGetSetReturnMoneyEngine.send(DateUtils.format(mCalSelected.getTime(),"yyyy"),
                DateUtils.format(mCalSelected.getTime(),"M"),json,
                PromptManager.showIndeterminateProgressDialog(this, R.string.is_sending, null));
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
