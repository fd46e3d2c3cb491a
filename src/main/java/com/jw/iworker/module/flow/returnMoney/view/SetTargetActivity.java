/*
 * Shows and edits one target amount per user for a chosen month and a target type taken from the
 * launching intent, then posts them all in one request. getData fetches the month's rows and keeps
 * the full list in lDataReturnMoneyBeans; addUser looks up a matching local user for each row so
 * that showSearchEt can filter the adapter by name, initials or email. A row tap records
 * mClickPosition and opens the amount editor, and onActivityResult writes the returned value back
 * into that row. mCalSelected is the shared month that both makeParams and prepareParams read, so
 * the month arrows change it before they fetch again. toSend serializes the adapter's current rows
 * as an id-to-amount map and closes the screen on a successful response.
 */
package com.jw.iworker.module.flow.returnMoney.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.DividerItemDecoration;
import com.jw.iworker.commons.RecyclerItemClick;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.DataReturnMoneyHelper;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.flow.returnMoney.model.DataReturnMoneyBean;
import com.jw.iworker.module.flow.returnMoney.view.adpter.SetTargetAdapter;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

public class SetTargetActivity extends BaseActivity implements View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Intent extra read as an int, defaulting to 1; it is sent as "type" when loading and as
     * "t_type" when saving.
     */
    public static final String TARGET_TYPE ="target_type";
    /**
     * Intent extra holding the text placed inside the screen title.
     */
    public static final String TARGET_TAG ="target_tag";
    private                     RecyclerView mRecyclerView;
    private SetTargetAdapter mSetTargetAdapter;
    private TextView mTopDateTv;
    private EditText mEditText;
    private ImageView mPreButton;
    private ImageView mNextButton;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Month being shown and edited; it starts at the current time and moves one month per arrow
     * tap.
     */
    private Calendar mCalSelected = Calendar.getInstance();
    private int type;
    /**
     * Adapter position of the last tapped row, or -1 when no row has been tapped yet.
     */
    private int mClickPosition = -1;
    /**
     * Full, unfiltered list from the last successful load; search results are always built from
     * this list.
     */
    private List<DataReturnMoneyBean> lDataReturnMoneyBeans = new ArrayList<>();
    /**
     * 用户
     */
    private List<MyUser> mUser = new ArrayList<MyUser>();
    /**
     * Request code that ties the amount editor's result back to onActivityResult.
     */
    private static final int RQ_CODE_MONEY = 101;

    @Override
    protected int getActivityTag() {
        return R.integer.SetReturnMoneyTargetActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_set_returnmoney_target;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra(TARGET_TYPE, 1);
        String type_tag = getIntent().getStringExtra(TARGET_TAG);
        // Concatenating a null String in Java gives the text "null", so a missing tag becomes
        // empty instead.
        if(type_tag == null){
            type_tag = "";
        }
        setText("设置"+type_tag+"目标");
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
        mPreButton = findViewById(R.id.btn_pre_day);
        mNextButton = findViewById(R.id.btn_next_day);
        mTopDateTv = findViewById(R.id.tv_Top_Date);
        mEditText = findViewById(R.id.search_et);
        mRecyclerView = findViewById(R.id.id_recyclerview_horizontal);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // The header shows year and month without a leading zero, using the same pattern as
        // preAction and nextAction.
        mTopDateTv.setText(DateUtils.format(mCalSelected.getTime(),"yyyy年M月"));

        mPreButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);

        mSetTargetAdapter = new SetTargetAdapter();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,RecyclerView.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mSetTargetAdapter);
        mSetTargetAdapter.setOnItemClickListener(new RecyclerItemClick() {
            @Override
            public void onItemClick(int position) {
                // The position is stored before the editor opens because the result only arrives
                // later, in onActivityResult.
                mClickPosition = position;

                Intent intent = new Intent();
                intent.putExtra("textNumber",2);
                intent.setClass(SetTargetActivity.this, EditMoneyNumberActivity.class);
                startActivityForResult(intent,RQ_CODE_MONEY);
            }
        });

        //搜索过滤
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs again on every text change and reads the whole current text each
                // time.
                showSearchEt(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The first load runs only after the adapter is set, because onResponse pushes the rows
        // into mSetTargetAdapter.
        getData();
    }

    private void getData(){
        // The spinner is turned off in both the success and the error listener.
        mSwipeRefreshLayout.setRefreshing(true);
        NetworkLayerApi.requestReturnMoneyTargets(makeParams(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if(mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A null response returns early and keeps the previous month's rows and
                // search index.
                if(response != null){
                    // JSON entries that are null, and entries for which the helper returns null,
                    // are skipped, so the list can be shorter than the response.
                    List<DataReturnMoneyBean> dataReturnMoneyBeans = new ArrayList<>();
                    for (int i = 0; i < response.size(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);
                        if(jsonObject != null){
                            DataReturnMoneyBean dataReturnMoneyBean = DataReturnMoneyHelper.returnMoneyParsWithJson(jsonObject);
                            if(dataReturnMoneyBean != null){
                                dataReturnMoneyBeans.add(dataReturnMoneyBean);
                            }
                        }
                    }
                    // The reference is replaced rather than appended to, so the rows from the
                    // previous month are dropped.
                    lDataReturnMoneyBeans = dataReturnMoneyBeans;

                    mSetTargetAdapter.refreshWithLocalData(lDataReturnMoneyBeans);
                    // The user list is rebuilt from the new rows so search matches this month's
                    // data.
                    mUser = addUser(lDataReturnMoneyBeans);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The month goes out with pattern "M", so the third month is sent as "3", not "03"; the year
     * is sent as four digits.
     */
    private Map<String,Object> makeParams(){
        Map<String,Object> params = new HashMap<>();
        params.put("year",DateUtils.format(mCalSelected.getTime(),"yyyy"));
        params.put("month",DateUtils.format(mCalSelected.getTime(),"M"));
        params.put("type",type);
        return params;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result intent there is no amount to read, so nothing changes.
        if(data == null){
            return;
        }
        switch (requestCode){
            case RQ_CODE_MONEY:
                // The edited amount comes back as a String under this key.
                String money = (String) data.getExtras().get("extra.param.obj.key");
                if(mClickPosition != -1){
                    // The position indexes the adapter's current list, which after a search is the
                    // filtered list, so it picks the same bean that was tapped.
                    DataReturnMoneyBean dataReturnMoneyBean = (DataReturnMoneyBean) mSetTargetAdapter.getDataAtPosition(mClickPosition);
                    dataReturnMoneyBean.setAmount(formatMoney(money));
                    // Only the edited row is redrawn.
                    mSetTargetAdapter.notifyItemChanged(mClickPosition);
                }
                break;
        }
    }

    /**
     * Pads a decimal amount to at least two decimal places. For example, "12.5" gives offset 4 - 2
     * - 1 = 1, so one zero is added to make "12.50". "12." gets "12.00", "12.345" and "12" stay as
     * they are, and a blank value becomes "0.00".
     */
    private String formatMoney(String money){
        if(StringUtils.isBlank(money)){
            return "0.00";
        }
        if(money.contains(".")){
            int offset = money.length() - money.indexOf(".") - 1;

            for (int i = offset; i < 2; i++) {
                money = money+"0";
            }
        }
        return money;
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
     * 筛选人员
     *
     * @param content
     */
    public void showSearchEt(String content) {
        // For each user, builds one search string from the first letter in upper case, then in
        // lower case, then the name, followed by "|fullname" and "|email in lower case" when
        // present. The check is a case-sensitive contains, so a first letter of "a" makes both "A"
        // and "a" match. Empty text matches every user, so clearing the box shows every row that
        // has a matching local user again.
        List<DataReturnMoneyBean> dateTemp = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mUser)) {
            for (MyUser myUser : mUser) {
                String nowString = myUser.getFirstLetter().toUpperCase().concat(myUser.getFirstLetter().toLowerCase()).concat(myUser.getName());
                if (StringUtils.isNotBlank(myUser.getFullname())) {
                    nowString = nowString.concat("|".concat(myUser.getFullname()));
                }
                if (StringUtils.isNotBlank(myUser.getEmail())) {
                    nowString = nowString.concat("|".concat(myUser.getEmail().toLowerCase(Locale.getDefault())));
                }
                if (nowString.contains(content)) {
                    for (DataReturnMoneyBean dataReturnMoneyBean : lDataReturnMoneyBeans) {
                        // A row is added once for each user entry whose id equals the row's id, so
                        // a row with no looked-up user never appears in search results.
                        if (dataReturnMoneyBean.getId() == myUser.getId()) {
                            dateTemp.add(dataReturnMoneyBean);
                        }
                    }
                }
            }
        }
        // Both branches replace the adapter data, so a search with no match shows an empty list.
        if(CollectionUtils.isEmpty(dateTemp)){
            mSetTargetAdapter.refreshWithLocalData(new ArrayList<DataReturnMoneyBean>());
        }else {
            mSetTargetAdapter.refreshWithLocalData(dateTemp);
        }
    }

    /**
     * 关联方法 搜索口 用
     * @param data
     */
    public List<MyUser> addUser(List<DataReturnMoneyBean> data){
        // Each row's id is looked up in the local database, and the resulting list follows the
        // order of the rows. When a lookup throws, that row is skipped, and the row can then only
        // be reached through the unfiltered list.
        List<MyUser> myUsers=new ArrayList<MyUser>();
        for (int i=0;i<data.size();i++){
            DataReturnMoneyBean model=data.get(i);
            MyUser myUser = null;
            try {
                myUser =  (MyUser) DbHandler.findById(MyUser.class, model.getId());
                myUsers.add(myUser);
            } catch (Exception e) {

            }
        }
        return myUsers;
    }

    private void preAction(){
        // The calendar is updated before getData because makeParams reads mCalSelected.
        Date preDate = DateUtils.dateAdd(mCalSelected.getTime(), Calendar.MONTH,-1);
        mCalSelected.setTime(preDate);
        mTopDateTv.setText(DateUtils.format(preDate.getTime(), "yyyy年M月"));
        getData();
    }

    private void nextAction(){
        // Same as preAction, one month forward.
        Date nextDate = DateUtils.dateAdd(mCalSelected.getTime(), Calendar.MONTH,1);
        mCalSelected.setTime(nextDate);
        mTopDateTv.setText(DateUtils.format(nextDate.getTime(), "yyyy年M月"));
        getData();
    }

    public void toSend(){

        // Builds a map from each row id, as a string, to its amount. org.json put replaces an
        // existing key, so if two rows share an id, the later row's amount is the one kept.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        // Only the rows the adapter holds at this moment are sent.
        List<DataReturnMoneyBean> dataReturnMoneyBeans = (List<DataReturnMoneyBean>) mSetTargetAdapter.getData();
        for (DataReturnMoneyBean dataReturnMoneyBean : dataReturnMoneyBeans) {
            try {
                jsonObject.put(dataReturnMoneyBean.getId()+"",dataReturnMoneyBean.getAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The progress dialog is dismissed in both listeners.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(this, getString(R.string.is_posting));

        NetworkLayerApi.sendReturnMoneyTargets(prepareParams(jsonObject), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                // The screen closes after any successful response; the success toast is shown only
                // when the response is not null.
                if(response != null){
                    ToastUtils.showShort("设置成功");
                }
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
                // On error the screen stays open with its edited amounts, so the user can confirm
                // again.
                ToastUtils.showShort("设置失败");
            }
        });
    }

    /**
     * Wraps the amounts with type, year and month into one JSON object and sends it as a string
     * under "data", as in
     * {"data":"{\"t_type\":1,\"t_year\":...,\"t_month\":...,\"t_data\":{id:amount}}"}. If a
     * JSONException is thrown, the returned map has no "data" entry.
     */
    private Map<String,Object> prepareParams(org.json.JSONObject jsonObject){
        Map<String,Object> params = new HashMap<>();
        org.json.JSONObject number = new org.json.JSONObject();
        try {
            number.put("t_type", type);
            number.put("t_year", DateUtils.format(mCalSelected.getTime(),"yyyy"));
            number.put("t_month",DateUtils.format(mCalSelected.getTime(),"M"));
            number.put("t_data",jsonObject);
            params.put("data",number.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same month and shows the full list again.
        getData();
    }
}
