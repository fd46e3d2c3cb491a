/*
 * Shows a paged, searchable member list whose rows can be checked and then sent a group SMS.
 * processIntent reads the launch extras (input type, id, id_type). These decide whether the filter
 * button appears and which extra parameters each request carries. initData builds the shared
 * MemberListModel and the recycler adapter, then starts the first refresh. Each refresh or
 * load-more goes through onRefresh to loadMemberListData, which parses the response into that same
 * model, keeps the returned cache_key and advances page. Two broadcast receivers work on the
 * model's rows: one re-evaluates the SMS button, the other redraws the list or reloads it when
 * list data changes.
 */
package com.jw.iworker.module.member.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.viewHolder.MemberViewHolder;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.filter.FilterActivity;
import com.jw.iworker.module.member.model.MemberListModel;
import com.jw.iworker.module.member.model.MemberModel;
import com.jw.iworker.module.member.parse.MemberListModelParse;
import com.jw.iworker.module.member.receiver.ProcessSmsStatusReceiver;
import com.jw.iworker.module.member.receiver.SyncListDataChangeReceiver;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.KeyBoardUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.SmsUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.pullRecycler.BaseListAdapter;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;
import com.jw.iworker.widget.pullRecycler.DividerItemDecoration;
import com.jw.iworker.widget.pullRecycler.PullRecycler;

import java.util.HashMap;
import java.util.List;

public class MemberListActivity extends BaseActivity{

    /**
     * Intent extra keys read by processIntent; an input type of 1 makes the create and filter
     * buttons pass it on and close this screen.
     */
    public static final String SEARCH_INPUT_TYPE = "search_input_type";
    public static final String MEMBER_LIST_ID = "member_list_id";
    public static final String MEMBER_LIST_ID_TYPE = "member_list_id_type";
    public static final int DETAIL_TYPE = 0;
    public static final int BACK_TYPE = 1;
    public static final int RECHARGE_TYPE = 2;
    private PullRecycler mRvMemberList;
    private Button mBtnSendSmS;
    /**
     * Next page number to request; it advances only after a non-null response, so a failed load
     * leaves the same page for the next load-more.
     */
    private int page;
    private int count = 10;
    /**
     * Cache key taken from the last successful response and sent back with later pages; blanked on
     * a reset refresh.
     */
    private String cache_key = "";
    private EditText mEtSearch;
    /**
     * Trimmed search text captured on the search action; null or empty means no "search" parameter
     * is sent.
     */
    private String keyWords;
    private int inputType;
    /**
     * Launch-extra values, 0 when absent; id and id_type scope requests only when both are
     * positive.
     */
    private long id;
    private int id_type;
    private int order_field;
    private LinearLayoutManager layoutManager;
    private BaseListAdapter memberListAdapter;
    private ProcessSmsStatusReceiver processSmsReceiver;
    /**
     * Single model shared by the adapter, the view holders and the data-change receiver; its row
     * list is cleared in place rather than replaced, so they all keep the same list object.
     */
    private MemberListModel mMemberListData;
    private SyncListDataChangeReceiver<MemberModel> mListDataChangeReceiver;
    @Override
    protected void initView() {
        setLeftDefault();
        setText(getString(R.string.member_list_title));
        setRightImageRes(R.drawable.new_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberListActivity.this, ToolsCreateMemberActivity.class);
                intent.putExtra("object_key", ErpCommonEnum.BillType.BASE_MEMBERSHIP.getObject_key());
                // With input type 1 the create screen receives that type, and this list is
                // finished before the new screen starts.
                if(inputType == 1){
                    intent.putExtra(SEARCH_INPUT_TYPE, inputType);
                    finish();
                }
                startActivity(intent);
            }
        });
        mRvMemberList = findViewById(R.id.member_list_rv);
        mBtnSendSmS = findViewById(R.id.member_list_send_sms_btn);
        mEtSearch = findViewById(R.id.member_list_search_input_et);
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        processIntent();
    }

    @Override
    protected void initEvent() {
        // The filter button is offered only for a plain launch (no id, id_type or input type) or
        // for input type 1; a list opened for a specific id or id_type gets none.
        if((id == 0 && id_type == 0 && inputType == 0) ||
                inputType == 1){
            setRightFilter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Input type 1 forwards its type to the filter screen and closes this list,
                   // mirroring the create button.
                   if(inputType == 1){
                       FilterActivity.ArgsInfo argsInfo =new FilterActivity.ArgsInfo();
                       argsInfo.getMap().put(SEARCH_INPUT_TYPE, inputType);
                       FilterActivity.goToFilterActivity(MemberListActivity.this, "member",
                               argsInfo);
                       finish();
                   }else{
                       FilterActivity.goToFilterActivity(MemberListActivity.this, "member");
                   }
                }
            });
        }
        mBtnSendSmS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSms();
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is consumed, but only the search action runs a query, on
                // Enter's key up (or the soft keyboard's action, which has no event), so one key
                // press searches once. An empty trimmed text sends no "search" parameter.
                if(actionId == EditorInfo.IME_ACTION_SEARCH && (event == null || event.getAction() == KeyEvent.ACTION_UP)){
                    keyWords = mEtSearch.getText().toString().trim();
                    KeyBoardUtils.closeKeybord(mEtSearch, MemberListActivity.this);
                    mRvMemberList.onRefresh();
                }
                return true;
            }
        });
    }

    /**
     * Opens the SMS page with the checked members' phones, or shows a tip when no checked row has
     * a phone.
     */
    private void sendSms() {
        String mobileListStr = getSelectedContactMobileListStr();
        if(!TextUtils.isEmpty(mobileListStr)){
            SmsUtils.goToSendSmsPage(this, mobileListStr);
        }else {
            ToastUtils.showShort(getString(R.string.member_list_send_sms_invalid_contact_tip));
        }
    }

    /**
     * Joins the phones of checked rows that have one, e.g. checked rows with phones 111 and 222
     * plus a checked row without a phone give "111,222,", and the trailing comma is then removed
     * to leave "111,222"; no rows or no match yield an empty string.
     */
    private String getSelectedContactMobileListStr() {
        List<MemberModel> list = mMemberListData.getRows();
        StringBuffer stringBuffer = new StringBuffer();
        if(!CollectionUtils.isEmpty(list)){
            for(MemberModel model:list){
                if(model.isChecked() && !TextUtils.isEmpty(model.getPhone())){
                    stringBuffer.append(model.getPhone()+",");
                }
            }
            if(stringBuffer.length() > 0 && ',' == stringBuffer.charAt(stringBuffer.length()-1)){
                stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
       return stringBuffer.toString();
    }

    @Override
    protected void initData() {
        // Must exist before initRecyclerView, whose adapter and view holders read its rows, and
        // before the data-change receiver in onCreate is built.
        mMemberListData = new MemberListModel();
        initRecyclerView();
        mRvMemberList.onRefresh();
    }

    private void processIntent() {
        Bundle bundle = getIntent().getExtras();
        // Extras are read only when some were passed; otherwise each field keeps its default of 0.
        if(bundle != null){
            inputType = bundle.getInt(SEARCH_INPUT_TYPE, 0);
            id = getIntent().getLongExtra(MEMBER_LIST_ID, 0);
            id_type = getIntent().getIntExtra(MEMBER_LIST_ID_TYPE, 0);
        }
    }

    /**
     * 加载数据
     */
    private void loadMemberListData() {
        // On success the response is parsed into the shared model, its cache_key kept for the next
        // request and page advanced; a null response or an error leaves page unchanged, and either
        // way the refresh indicator is completed.
        NetworkLayerApi.getMemberListData(getMemberListRequestParam(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                //请求成功
                if(response != null){
                    MemberListModelParse.parse(mMemberListData, response);
                    cache_key = mMemberListData.getCache_key();
                    memberListAdapter.notifyDataSetChanged();
                    page++;
                }
                mRvMemberList.onRefreshCompleted();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //请求失败
               mRvMemberList.onRefreshCompleted();
            }
        });
    }

    private HashMap<String,Object> getMemberListRequestParam() {
        HashMap<String,Object> param = new HashMap<>();
        param.put("page", page);
        // cache_key is sent blank while page is 0, otherwise the value kept from the last
        // successful response.
        param.put("cache_key", page == 0? "": cache_key);
        if(!TextUtils.isEmpty(keyWords)){
            param.put("search", keyWords);
        }
        param.put("count", count);
        // Scoping happens only when both id and id_type are positive, so a launch carrying just
        // one of them lists members unscoped.
        if(id > 0 && id_type > 0){
            param.put("id", id);
            param.put("id_type", id_type);
        }
        // Company id comes from preferences, 0L if never stored.
        param.put("company_id", PreferencesUtils.getPreferenceValue("iworker.company_id", 0L));
        return param;
    }

    /**
     * Sets the checked state of every loaded row; does nothing while the list is null or empty.
     */
    private void setAllMemberCheckFlag(boolean flag){
        if(!CollectionUtils.isEmpty(mMemberListData.getRows())){
            for(MemberModel model:mMemberListData.getRows()){
                model.setChecked(flag);
            }
        }
    }

    /**
     * 处理短信按钮的状态
     */
    public void processSmsBtnStatus() {
        // The SMS button is shown as soon as any row is checked and hidden when none are or the
        // list is empty.
        boolean visibleStatus = false;
        if(!CollectionUtils.isEmpty(mMemberListData.getRows())){
            for(MemberModel memberModel:mMemberListData.getRows()){
                if(memberModel.isChecked()){
                    visibleStatus = true;
                    break;
                }
            }
        }
        mBtnSendSmS.setVisibility(visibleStatus ? View.VISIBLE : View.GONE);
    }

    private void initRecyclerView() {
            layoutManager = new LinearLayoutManager(this);
            mRvMemberList.setLayoutManager(layoutManager);
            mRvMemberList.addItemDecoration(new DividerItemDecoration(this, 1));
            memberListAdapter = new BaseListAdapter() {
                @Override
                protected BaseViewHolder onCreateItemView(ViewGroup parent) {
                    View itemLayout = View.inflate(MemberListActivity.this, R.layout.item_member_list_data_view, null);
                    // Each holder receives the model's row list object and the input type read
                    // from the launch extras.
                    MemberViewHolder memberViewHolder = new MemberViewHolder(MemberListActivity.this, itemLayout,
                            mMemberListData.getRows());
                    memberViewHolder.setInputType(MemberListActivity.this.inputType);
                    return memberViewHolder;
                }

                @Override
                protected int getDataCount() {
                    // Count is 0 while rows are null, so the adapter can be attached before the
                    // first response arrives.
                    return mMemberListData.getRows() != null ? mMemberListData.getRows().size() : 0;
                }
            };
            mRvMemberList.setAdapter(memberListAdapter);
            mRvMemberList.setRecyclerListener(new PullRecycler.OnRecyclerRefreshListener() {

                @Override
                public void onRefresh(int action) {
                    // The widget's action code is forwarded: 1 resets the list, anything else
                    // loads the next page.
                    MemberListActivity.this.onRefresh(action);
                }
            });
    }

    private void onRefresh(int action){

        // 1: pull to refresh, reload from the first page
        if(action == 1){
            // Action 1 restarts at page 1 with no cache key; e.g. after it a success sets page to
            // 2, and a later load-more sends page 2 with the cache_key from that response. Other
            // actions reuse the current page and cache key.
            page = 1;
            // Rows are cleared in place and the list redrawn before the request, so old rows
            // disappear even if the load fails.
            mMemberListData.getRows().clear();
            memberListAdapter.notifyDataSetChanged();
            cache_key = "";
            loadMemberListData();
        }else{
            loadMemberListData();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.member_list_activity;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.MemberListActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMemberListData must already exist here, since the receiver is built over its row list;
        // rows match by member id, op 3 triggers a full reload from page 1, and any other op just
        // redraws the list.
        mListDataChangeReceiver = new SyncListDataChangeReceiver<MemberModel>(mMemberListData.getRows()) {
            @Override
            public boolean compare(MemberModel data, MemberModel o) {
                return data != null && o != null && data.getId() == o.getId();
            }

            @Override
            public void onFinish(int op) {
                if(op == 3){
                    onRefresh(1);
                }else{
                    memberListAdapter.notifyDataSetChanged();
                }
            }
        };
        IntentFilter dataChangeFilter = new IntentFilter();
        dataChangeFilter.addAction("com.jw.iworker.sync_list_data_receiver");
        // Stays registered for the activity's whole lifetime and is unregistered in onDestroy.
        registerReceiver(mListDataChangeReceiver, dataChangeFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mListDataChangeReceiver != null){
            unregisterReceiver(mListDataChangeReceiver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The SMS-status receiver is created once and reused, but registered only between onStart
        // and onStop, so the button is updated only while the screen is visible.
        if(processSmsReceiver == null){
            processSmsReceiver = new ProcessSmsStatusReceiver() {
                @Override
                protected void OnProcessSmsStatus() {
                    processSmsBtnStatus();
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jw.iworker.process_sms_status_receiver");
        registerReceiver(processSmsReceiver,filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(processSmsReceiver != null){
            unregisterReceiver(processSmsReceiver);
        }
    }
}
