/*
 * Shows the customers of one list category (manager, can-view, attend, or new customers for a
 * week, month or year) and keeps a local cache of them. Each category uses its own middle-table
 * type number from 0 to 5. A refresh first fills the list from that cache and then asks the
 * server. The first successful response replaces the cached rows, and later responses either merge
 * into the cache or, while a customer-type filter is active, are only appended in memory. The
 * fields isFirstTodo, mCustomerType and isChectType are shared by the title picker, the
 * request-parameter builder and the response handler, and a broadcast receiver drops deleted
 * customers and re-fetches.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CustomerHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyBaseAll;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.module.ppc.bean.CustomerMiddleTableModel;
import com.jw.iworker.module.ppc.receiver.CustomerDataChangeReceiver;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 客户管理页面
 * 与普通list的不同在于中间表
 */

public class CustomerListActivity extends BaseGrayListActivity<MyCustomer> {

    /**
     * Intent extra key for the Menagement_type that initView reads with getSerializable.
     */
    public static final String CUSTOMER_MANAGEMENT_TYPE = "customer_management_type";//列表类型
    /**
     * Intent extra key for a DirectoryDate. When it is absent, directoryDate keeps its WEEK
     * default.
     */
    public static final String SINGLE_DIRECTORY_TYPE = "SINGLE_DIRECTORY_type";//单个类型
    /**
     * Intent extra key for the title text passed to setmTitleShow.
     */
    public static final String USTOMER_MANAGEMENT_NAME = "customer_management_name";//标题

    /**
     * 本地还是网络获取
     */
    public boolean isFirstTodo = true;
    /**
     * Used only when the category is NEW_CUSTOMER. WEEK, MONTH and YEAR select middle-table types
     * 3, 4 and 5 and the server date_type week, month and year.
     */
    protected CustomerRelationManageActivity.DirectoryDate directoryDate = CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY;

    /**
     * Middle-table type numbers are MANAGER 0, ATTEND 1 and CAN_VIEW 2, while NEW_CUSTOMER uses 3
     * to 5 depending on directoryDate. The server customer_type values are manager, attention and
     * follow for the first three.
     */
    public enum Menagement_type {MANAGER, CAN_VIEW, ATTEND, NEW_CUSTOMER}//列表类型

    /**
     * 列表类型默认负责人
     */
    private Menagement_type mMEnagementType = Menagement_type.MANAGER;

    /**
     * 客户类型默认全部,按客户类型划分，当客户类型和选择的不同的时候需要清空列表，
     */
    private String mCustomerType = "全部";
    /**
     * Set when the user picks a customer type different from the current one. The next filtered
     * response clears mListData before appending and then resets the flag.
     */
    private boolean isChectType = false;

    /**
     * Created in initData and unregistered in onDestroy. It shares mListData with this activity.
     */
    private CustomerDataChangeReceiver<MyCustomer> syncListDataChangeReceiver;

    /**
     * Each card is built by MobileListCardViewBuild and wired to itemOnClick and itemViewHolder.
     * Both are field initializers, so they are set before the adapter asks for holders.
     */
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        MobileListCardViewBuild mobileListCardViewBuild = new MobileListCardViewBuild(getBaseContext());
        mobileListCardViewBuild.setOnItemClick(itemOnClick);
        mobileListCardViewBuild.setViewHolder(itemViewHolder);
        return mobileListCardViewBuild.getViewHold();
    }

    @Override
    protected int getListDataCount() {

        return mListData.size();
    }


    /**
     * The tag is the item's position. Positions outside mListData are ignored, so a click that
     * arrives after the list was cleared opens nothing.
     */
    MobileListCardViewBuild.MobileCardOnItemClick itemOnClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View view, int tag, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            if (mListData != null && tag >= 0 && tag < mListData.size()) {
                MyCustomer model = mListData.get(tag);
                if (model != null) {
                    Intent intent = new Intent(CustomerListActivity.this, NewCustomerDetailActivity.class);
                    intent.putExtra("apptype_key", 4);
                    // The detail page gets the clicked customer's id.
                    intent.putExtra("id", model.getId());
                    startActivity(intent);
                }
            }
        }
    };


    /**
     * 获得数据并且处理数据
     *
     * @param tag
     */
    @Override
    public void onRefresh(int tag) {
        // isFirstTodo stays true until the first successful network response. Until then, every
        // refresh shows up to 10 cached rows before the request returns.
        if (isFirstTodo) {
            loadDataFromLocal(10);
        }
        // The tag is passed on as restStatus, where 1 means refresh and 2 means load more.
        getDataForNet(getSendParam(tag));
    }

    /**
     * Binds one customer card. It sets the name with blanks removed, the source, the creation date
     * and the type icon, and it hides the comment row. bill_flow_type decides the bottom-right
     * status. For 2, FlowManager either fills reBackState or the plain state label is shown in
     * blue. For 0, the confirmed string is shown in green. Other values set no status here.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder itemViewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int i, MobileListCardViewBuild.MobileCardViewHold holder) {

            MyCustomer customer = mListData.get(i);
            holder.cartFixedLayout.leftIv.setVisibility(View.GONE);
            holder.cartFixedLayout.setCenterTopTv(StringUtils.replaceBlank(customer.getCustomer_name()));

            holder.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + customer.getSource());
            holder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(customer.getCreated_at()) + getBaseContext().getString(R.string.is_create));

            holder.cartFixedLayout.rightTopPv.setTextWithImageRes("客戶", IconUtils.getImageRes(customer));
            View commentView = (View) holder.commentTv.getParent();
            commentView.setVisibility(View.GONE);
            // Output buffer that FlowManager.getStateReBackOrAgree fills when it returns true.
            StringBuffer reBackState = new StringBuffer();
            if (customer.getBill_flow_type() == 2) {
                //客户审批的状态是查询流程来确定的。所以是自行获取的
                if (FlowManager.getStateReBackOrAgree(customer.getState(), customer.getCurrent_level(), reBackState)) {
                    holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(reBackState.toString()));
                } else {
                    holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=" + "#4a90e2" + ">" + FlowManager.getStateLabel(customer.getState()) + "</font>"));
                }

            } else if (customer.getBill_flow_type() == 0) {
                holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=" + "#45bf7b" + ">" + getString(R.string.create_customer_bill_flow_type_zero_confirm) + "</font>"));

            }


            // Rebuilds the contact rows for this customer on every bind.
            initContext(customer, holder.cartMobileCustomLayout);
        }
    };

    private String mTitleStr;

    /**
     * Reads the category, date range and title from the extras. Without a title extra, mTitleStr
     * stays null when passed to setmTitleShow. Status 4 puts the list into its loading state until
     * the first data arrives.
     */
    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            mMEnagementType = (Menagement_type) bundle.getSerializable(CUSTOMER_MANAGEMENT_TYPE);
            if (bundle.containsKey(SINGLE_DIRECTORY_TYPE)) {
                directoryDate = (CustomerRelationManageActivity.DirectoryDate) intent.getExtras().getSerializable(SINGLE_DIRECTORY_TYPE);
            }
            if (bundle.containsKey(USTOMER_MANAGEMENT_NAME)) {
                // Because containsKey was checked first, the "客户" default is used only when the
                // stored value is null.
                mTitleStr = intent.getExtras().getString(USTOMER_MANAGEMENT_NAME, "客户");
            }
            setmTitleShow(mTitleStr);
        }
        // 加载中
        mListStatusLayout.setStatus(4);
    }

    @Override
    protected void initData() {
        super.initData();

        // Handles the broadcast for a customer that was deleted elsewhere. It removes that
        // customer from the list, from the customer table and from this category's middle table,
        // and then requests a refresh.
        syncListDataChangeReceiver = new CustomerDataChangeReceiver<MyCustomer>(mListData) {

            @Override
            public void detailToId(long dataId) {
                // Only the first entry with a matching id is removed, and the scan stops there.
                Iterator<MyCustomer> iterator = mListData.iterator();

                while (iterator.hasNext()) {
                    MyCustomer customer = iterator.next();
                    if (customer.getId() == dataId) {
                        iterator.remove();
                        break;
                    }
                }
                DbHandler.delete(MyCustomer.class, dataId);


                // typeNum follows the same mapping as loadDataFromLocal. A NEW_CUSTOMER list whose
                // date range is none of the three known values keeps 0.
                int typeNum = 0;
                if (mMEnagementType != Menagement_type.MANAGER) {

                    if (mMEnagementType == Menagement_type.ATTEND) {
                        typeNum = 1;
                    } else if (mMEnagementType == Menagement_type.CAN_VIEW) {
                        typeNum = 2;
                    } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY) {
                        typeNum = 3;
                    } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.MONTH_DIRECTORY) {
                        typeNum = 4;
                    } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.YEAR_DIRECTORY) {
                        typeNum = 5;
                    }
                }
                // Middle-table row ids are "<type>_<customer id>". For example, customer 42 in the
                // ATTEND list deletes row "1_42".
                DbHandler.delete(CustomerMiddleTableModel.class, "id", typeNum + "_" + dataId);
                // restStatus 1 asks only for rows newer than the current first item, because
                // getSendParam sets since_time from that item once isFirstTodo is false.
                HashMap<String, Object> map = getSendParam(1);
                getDataForNet(map);
            }

            @Override
            public void onResh() {
                // A plain data change only needs the adapter redrawn.
                notifyDataSetChanged();
            }
        };
        // Listens for the app's sync-list action. The registration is undone in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jw.iworker.sync_list_data_receiver");
        registerReceiver(syncListDataChangeReceiver, intentFilter);
    }

    /**
     * Shows str as the title and makes it open the customer-type picker. Picking a different type
     * clears the list, shows loading and sets isChectType. Picking the same type keeps the list.
     * In both cases the title is re-set to the chosen name, which re-installs this listener, and a
     * refresh request is sent.
     */
    private void setmTitleShow(String str) {
        setText(str, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> mType = getCustomerType();
                PromptManager.showCustomMessageBack(CustomerListActivity.this, mType, new SelectTypeInterFace() {
                    @Override
                    public void getTypeBack(String name) {
                        // Compares against the old value, so this must run before mCustomerType is
                        // overwritten below.
                        if (!name.equals(mCustomerType)){
                            isChectType = true;
                            mListData.clear();
                            //设置有个界面显示。
                            mListStatusLayout.setStatus(4);
                        }else {
                            isChectType = false;
                        }
                        mCustomerType = name;
                        setmTitleShow(mCustomerType);
                        // After a type change the list is empty, so the request sends since_time 0
                        // and fetches from the start.
                        HashMap<String, Object> map = getSendParam(1);
                        getDataForNet(map);
                    }
                });
            }
        });
    }

    @Override
    protected String getMiddleTitleText() {
        // The clickable title comes from setmTitleShow instead.
        return null;
    }

    /**
     * Header row that opens the search page with request code 161. The management type is mapped
     * like customer_type in getSendParam, and NEW_CUSTOMER lists send no type.
     */
    @Override
    protected View addFixedHeadView() {
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.i_search_line_layout, null);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(CustomerListActivity.this, SearchActivity.class);
                searchIntent.putExtra("extra.param.type.key", 4);
                searchIntent.putExtra("is_customer_managment", true);
                if (mMEnagementType == Menagement_type.MANAGER) {
                    searchIntent.putExtra("get_management_type", "manager");
                } else if (mMEnagementType == Menagement_type.CAN_VIEW) {
                    searchIntent.putExtra("get_management_type", "follow");
                } else if (mMEnagementType == Menagement_type.ATTEND) {
                    searchIntent.putExtra("get_management_type", "attention");
                }
                startActivityForResult(searchIntent, 161);
            }
        });

        return view;
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }


    /**
     * 本地加载上的填充
     */
    private void loadDataFromLocal(int sizeWant) {
        List<MyCustomer> customers = new ArrayList<>();
        if (mMEnagementType == Menagement_type.MANAGER) {
            List<CustomerMiddleTableModel> tableModels = DbHandler.findTopElementsByEqualFields(CustomerMiddleTableModel.class, "lastreply", "type", 0, sizeWant);
            customers = CustomerHelper.mShowMiddleCustomerData(tableModels);
        } else if (mMEnagementType == Menagement_type.ATTEND) {
            List<CustomerMiddleTableModel> tableModels = DbHandler.findTopElementsByEqualFields(CustomerMiddleTableModel.class, "lastreply", "type", 1, sizeWant);
            customers = CustomerHelper.mShowMiddleCustomerData(tableModels);
        } else if (mMEnagementType == Menagement_type.CAN_VIEW) {
            List<CustomerMiddleTableModel> tableModels = DbHandler.findTopElementsByEqualFields(CustomerMiddleTableModel.class, "lastreply", "type", 2, sizeWant);
            customers = CustomerHelper.mShowMiddleCustomerData(tableModels);

        } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY) {
            List<CustomerMiddleTableModel> tableModels = DbHandler.findTopElementsByEqualFields(CustomerMiddleTableModel.class, "lastreply", "type", 3, sizeWant);
            customers = CustomerHelper.mShowMiddleCustomerData(tableModels);
        } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.MONTH_DIRECTORY) {
            List<CustomerMiddleTableModel> tableModels = DbHandler.findTopElementsByEqualFields(CustomerMiddleTableModel.class, "lastreply", "type", 4, sizeWant);
            customers = CustomerHelper.mShowMiddleCustomerData(tableModels);
        } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.YEAR_DIRECTORY) {
            List<CustomerMiddleTableModel> tableModels = DbHandler.findTopElementsByEqualFields(CustomerMiddleTableModel.class, "lastreply", "type", 5, sizeWant);
            customers = CustomerHelper.mShowMiddleCustomerData(tableModels);
        }
        // The list is replaced, not appended, so repeated calls never duplicate rows. A null
        // result leaves the list empty.
        mListData.clear();
        if (customers != null) {
            mListData.addAll(customers);
        }
        notifyDataSetChanged();
    }

    /**
     * Sends maps to the directory customer endpoint. JSON objects become MyCustomer entries, and
     * null entries are skipped. The result is then cached, merged or appended depending on
     * isFirstTodo and the type filter.
     */
    private void getDataForNet(final HashMap<String, Object> maps) {
        NetworkLayerApi.getDirectoryCustomerData(maps, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                if (response != null) {
                    int size = response.size();
                    List<MyCustomer> customers = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        JSONObject customerDict = response.getJSONObject(i);
                        if (customerDict != null) {
                            MyCustomer customer = CustomerHelper.customerWithDictionary(customerDict);
                            customers.add(customer);
                        }
                    }

                    // On the first response, this category's middle-table rows are wiped so stale
                    // ids do not remain. The fresh rows are stored and then reloaded, so the list
                    // shows exactly as many rows as were returned, for example 20 rows returned
                    // gives 20 shown.
                    if (isFirstTodo) {
                        isFirstTodo = false;
                        if (mMEnagementType == Menagement_type.MANAGER) {
                            DbHandler.delete(CustomerMiddleTableModel.class, "type", 0);
                        } else if (mMEnagementType == Menagement_type.ATTEND) {
                            DbHandler.delete(CustomerMiddleTableModel.class, "type", 1);
                        } else if (mMEnagementType == Menagement_type.CAN_VIEW) {
                            DbHandler.delete(CustomerMiddleTableModel.class, "type", 2);
                        } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY) {
                            DbHandler.delete(CustomerMiddleTableModel.class, "type", 3);
                        } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.MONTH_DIRECTORY) {
                            DbHandler.delete(CustomerMiddleTableModel.class, "type", 4);
                        } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.YEAR_DIRECTORY) {
                            DbHandler.delete(CustomerMiddleTableModel.class, "type", 5);
                        }
                        distributionNetData(customers);
                        loadDataFromLocal(customers.size());
                    } else {
                        // Without a filter, new rows go through the cache. The reload asks for old
                        // plus new counts, for example 10 shown and 5 returned reloads the top 15
                        // from the database.
                        if (mCustomerType.equals("全部")) {
                            distributionNetData(customers);
                            loadDataFromLocal(mListData.size() + customers.size());
                        } else {
                            // Filtered results are not written to the database. They live only in
                            // mListData, which is why a type change must clear it first.
                            if (isChectType){
                                mListData.clear();
                                isChectType = false;
                            }
                            mListData.addAll(customers);
                            // Sorts newest first by comparing the decimal strings of lastreply in
                            // reverse order.
                            Collections.sort(mListData, new Comparator<MyCustomer>() {
                                @Override
                                public int compare(MyCustomer o1, MyCustomer o2) {
                                    return String.valueOf(o2.getLastreply()).compareTo(String.valueOf(o1.getLastreply()));
                                }
                            });
                            notifyDataSetChanged();
                        }
                    }
                }
                // Runs even for a null response, so the pull-to-refresh state always ends and the
                // empty view is checked.
                onRefreshCompleted();
                checkListDataIsEmpty();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list is left as it was. Only the refresh indicator and the error
                // status change.
                onRefreshCompleted();
                checkListDataIsException(error);
            }
        });
    }

    /**
     * 从后台拿取数据的参数
     *
     * @param restStatus 1 刷新，2 加载更多
     */
    private HashMap<String, Object> getSendParam(int restStatus) {
        HashMap<String, Object> parmMap = new HashMap<>();
        if (mMEnagementType == Menagement_type.MANAGER) {
            parmMap.put("customer_type", "manager");
        } else if (mMEnagementType == Menagement_type.CAN_VIEW) {
            parmMap.put("customer_type", "follow");
        } else if (mMEnagementType == Menagement_type.ATTEND) {
            parmMap.put("customer_type", "attention");
        } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER) {
            if (directoryDate == CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY) {
                parmMap.put("date_type", "week");
            } else if (directoryDate == CustomerRelationManageActivity.DirectoryDate.MONTH_DIRECTORY) {
                parmMap.put("date_type", "month");
            } else if (directoryDate == CustomerRelationManageActivity.DirectoryDate.YEAR_DIRECTORY) {
                parmMap.put("date_type", "year");
            }
        }

        if (restStatus == 1) {
            // The first load or an empty list asks for everything with since_time 0, ignoring
            // whatever the cache showed.
            if (CollectionUtils.isEmpty(mListData) || isFirstTodo) {
                parmMap.put("since_time", 0);
            } else {
                parmMap.put("since_time",
                        DateUtils.mDoubletoLong(mListData.get(0).getLastreply() / (1000.0d)));
            }
        } else if (restStatus == 2) {
            // A load more on an empty list falls back to since_time 0 instead of sending max_time.
            if (CollectionUtils.isEmpty(mListData)) {
                parmMap.put("since_time", 0);
            } else {
                parmMap.put("max_time",
                        DateUtils.mDoubletoLong(mListData.get(mListData.size() - 1).getLastreply() / (1000.0d)));
            }
        }
        if (!StringUtils.isBlank(mCustomerType) && !mCustomerType.equals("全部")) {
            parmMap.put("ctype", mCustomerType);
        }
        return parmMap;
    }

    @Override
    protected int getActivityTag() {
        // Identifies this screen to the base activity through an integer resource.
        return R.integer.CustomerListActivity;
    }

    /**
     * Fills the card's custom area with two label/value rows, one for the contact person and one
     * for the phone number. removeAllViews comes first so a recycled holder does not keep rows
     * from an earlier customer.
     */
    private void initContext(MyCustomer customer, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout contextLl = new LinearLayout(getBaseContext());
        contextLl.setOrientation(LinearLayout.VERTICAL);
        contextLl.setLayoutParams(layoutParams);
        View view1 = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LogTextView) view1.findViewById(R.id.line_mobile_name_tv)).setText("联系人");
        ((LogTextView) view1.findViewById(R.id.line_mobile_value_tv)).setText(customer.getLink_man());
        contextLl.addView(view1);
        View view2 = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        view2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((LogTextView) view2.findViewById(R.id.line_mobile_name_tv)).setText("联系电话");
        ((LogTextView) view2.findViewById(R.id.line_mobile_value_tv)).setText(customer.getLink_phone());
        contextLl.addView(view2);
        linearLayout.addView(contextLl);
    }

    /**
     * 客户类型的选项 消息盒子
     *
     * @return
     */
    private List<String> getCustomerType() {
        List<String> mTitle = new ArrayList<>();
        mTitle.add("全部");

        List<MyBaseAll> mBaseAll = DbHandler.findAll(MyBaseAll.class);
        if (CollectionUtils.isNotEmpty(mBaseAll)) {
            MyBaseAll base = mBaseAll.get(0);
            if (null != base) {
                String customerDef = base.getCustomer_def();
                if (null != customerDef) {
                    JSONObject customerDefJSON = JSON.parseObject(customerDef);
                    if (customerDefJSON.containsKey("customer")) {
                        JSONArray customerJSONArray = customerDefJSON.getJSONArray("customer");
                        for (int i = 0; i < customerJSONArray.size(); i++) {
                            if ("customer_type_name".equals(customerJSONArray.getJSONObject(i).getString("key"))) {
                                String options = customerJSONArray.getJSONObject(i).getString("options");
                                String[] arr = options.split(",");
                                for (int i1 = 0; i1 < arr.length; i1++) {
                                    mTitle.add(arr[i1]);
                                }
                                // Only the first matching definition entry is used.
                                break;
                            }
                        }

                    }
                }
            }
        }
        return mTitle;
    }

    /**
     * 将网络数据按列表类型存入中间表和客户表
     *
     * @param customers
     */
    private void distributionNetData(List<MyCustomer> customers) {
        if (CollectionUtils.isNotEmpty(customers)) {
            if (mMEnagementType == Menagement_type.MANAGER) {
                List<CustomerMiddleTableModel> tableModels = CustomerHelper.transformCustomerManagerModel(customers);
                if (tableModels != null) {
                    DbHandler.addAll(tableModels);
                }
            } else if (mMEnagementType == Menagement_type.ATTEND) {
                List<CustomerMiddleTableModel> tableModels = CustomerHelper.transformCustomerAttendModel(customers);
                if (tableModels != null) {
                    DbHandler.addAll(tableModels);
                }
            } else if (mMEnagementType == Menagement_type.CAN_VIEW) {
                List<CustomerMiddleTableModel> tableModels = CustomerHelper.transformCustomerCanViewModel(customers);
                if (tableModels != null) {
                    DbHandler.addAll(tableModels);
                }
            } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.WEEK_DIRECTORY) {
                List<CustomerMiddleTableModel> tableModels = CustomerHelper.transformCustomerWeekNewModel(customers);
                if (tableModels != null) {
                    DbHandler.addAll(tableModels);
                }
            } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.MONTH_DIRECTORY) {
                List<CustomerMiddleTableModel> tableModels = CustomerHelper.transformCustomerMonthNewModel(customers);
                if (tableModels != null) {
                    DbHandler.addAll(tableModels);
                }
            } else if (mMEnagementType == Menagement_type.NEW_CUSTOMER && directoryDate == CustomerRelationManageActivity.DirectoryDate.YEAR_DIRECTORY) {
                List<CustomerMiddleTableModel> tableModels = CustomerHelper.transformCustomerYearNewModel(customers);
                if (tableModels != null) {
                    DbHandler.addAll(tableModels);
                }
            }
            // Customers are stored for every category, so the middle-table rows written above can
            // be resolved by loadDataFromLocal.
            DbHandler.addAll(customers);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the receiver.
        if (syncListDataChangeReceiver != null) {
            unregisterReceiver(syncListDataChangeReceiver);
        }
    }

    /**
     * Callback from the customer-type picker with the chosen option text.
     */
    public interface SelectTypeInterFace {
        void getTypeBack(String name);
    }
}
