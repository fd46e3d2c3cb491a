/*
 * Lets the user pick one ERP source bill for a task flow and hands it back to the calling screen.
 * A refresh first loads the bill types from the convert-rule pull-down request, using the option
 * value passed in the intent. It then selects the first type and pages through that type's source
 * bills, ten per request. The title text opens a type picker, and picking a type clears the
 * selection and reloads from page one. typeModelList, currentSelect and page are shared by the
 * refresh, the picker and both network callbacks.
 */
package com.jw.iworker.module.taskFlow.ui;

import android.content.Intent;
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
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.erpGoodsOrder.ErpCommonEnum;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpGoodsOrder.model.ErpFlowModel;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.ui.activity.CustomerListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iWork For Android.
 * <p>
 * 手机工作流选择单据类型
 *
 */
public class TaskFlowErpBillTypeActivity extends BaseGrayListActivity<ErpFlowModel> {

    public static String REQUEST_EDIT_ID = "request_edit_id";
    /**
     * Key of the intent extra whose string is sent as the option value in the bill-type request.
     */
    public static String REQUEST_OPTION_VALUE = "option_value";
    /**
     * Raw bill-type objects from the pull-down response, in response order. Picker positions index
     * into this array because getBillType builds its names in the same order.
     */
    private JSONArray typeModelList;
    /**
     * Bill type in use; null until the types have loaded. All of its fields are merged into each
     * list request, and its name becomes the title.
     */
    private JSONObject currentSelect;
    /**
     * Next page to request. It is reset to 1 for a fresh load and advanced only when a response
     * brings rows back.
     */
    private int page = 1;
    /**
     * Holds at most one bill, because each tap clears it before adding.
     */
    protected ArrayList<ErpFlowModel> chooseFlow = new ArrayList<>();

    /**
     * Single selection: tapping a checked card clears the selection, and tapping any other card
     * replaces it. The full notify redraws every card, so the previously checked one loses its
     * mark through the bind callback.
     */
    MobileListCardViewBuild.MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
        @Override
        public void onItemClick(View itemView, int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            ErpFlowModel erpFlowModel = mListData.get(position);
            boolean isChecked = viewHold.leftTagIV.isChecked();
            chooseFlow.clear();
            if (!isChecked) {
                chooseFlow.add(erpFlowModel);
            }
            viewHold.leftTagIV.setChecked(!isChecked);
            notifyDataSetChanged();
        }
    };

    /**
     * Marks a card checked only when its id equals the id of the selected bill. It fills the
     * builder's avatar and name, a bill label, and a colour-coded status.
     */
    MobileListCardViewBuild.MobileCardBindViewHolder itemViewHold = new MobileListCardViewBuild.MobileCardBindViewHolder() {
        @Override
        public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHold) {
            ErpFlowModel erpFlowModel = mListData.get(position);
            ToolsMobileFixedModel fixedModel = new ToolsMobileFixedModel();

            // Reset first, because view holders are recycled and could otherwise keep the mark
            // from another bill.
            viewHold.leftTagIV.setChecked(false);
            if (chooseFlow != null && chooseFlow.size() > 0) {
                int size = chooseFlow.size();
                for (int i = 0; i < size; i++) {
                    if (chooseFlow.get(i).getId() == erpFlowModel.getId()) {
                        viewHold.leftTagIV.setChecked(true);
                        break;
                    }
                }
            }
            // The builder is looked up in the local database; if it is not found, the avatar and
            // name stay unset.
            MyUser mUser = (MyUser) DbHandler.findById(MyUser.class, erpFlowModel.getBuilder_id());
            if (mUser != null) {
                fixedModel.setLeftIvUrl(mUser.getProfile_image_url());
                fixedModel.setCenterTopStr(UserManager.getName(mUser));
            }
            // Contract bills show their contract name. Other bills show bill_number, fall back to
            // bill_no, and leave the label unset when both are blank.
            if (ErpCommonEnum.BillType.BILL_CONTRACT.getObject_key().equals(erpFlowModel.getObject_key())) {
                fixedModel.setCenterBottomStr(erpFlowModel.getContract_name());
            } else{
                if (StringUtils.isNotBlank(erpFlowModel.getBill_number())) {
                    fixedModel.setCenterBottomStr(erpFlowModel.getBill_number());
                } else if (StringUtils.isNotBlank(erpFlowModel.getBill_no())) {
                    fixedModel.setCenterBottomStr(erpFlowModel.getBill_no());
                }
            }
            viewHold.cartFixedLayout.setFixedViewData(fixedModel);

            // The status name is shown only when a status code exists. Q or Y is green, H uses the
            // price colour, S the primary colour, and any other code black.
            String status = erpFlowModel.getBill_status();
            if (status != null) {
                viewHold.cartFixedLayout.setRightBottomStr(erpFlowModel.getBill_status_name());
                if (status.equals("Q") || status.equals("Y")) {
                    viewHold.cartFixedLayout.rightBottomTv.setTextColor(getBaseContext().getResources().getColor(R.color.green));
                } else if (status.equals("H")) {
                    viewHold.cartFixedLayout.rightBottomTv.setTextColor(getBaseContext().getResources().getColor(R.color.erp_goods_item_price_color));
                } else if (status.equals("S")) {
                    viewHold.cartFixedLayout.rightBottomTv.setTextColor(getBaseContext().getResources().getColor(R.color.colorPrimary));
                } else {
                    viewHold.cartFixedLayout.rightBottomTv.setTextColor(getBaseContext().getResources().getColor(R.color.text_black_color));
                }
            }
            viewHold.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + erpFlowModel.getSource());
            viewHold.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(erpFlowModel.getBuild_date()) + getBaseContext().getString(R.string.is_initiate));
            LinearLayout info = initContentView(erpFlowModel);
            // Old rows are removed so that a recycled holder does not stack the rows of earlier
            // bills.
            viewHold.cartMobileCustomLayout.removeAllViews();
            viewHold.cartMobileCustomLayout.addView(info);

            // Hides the whole container of the comment text, not only the text view.
            View parent = (View)viewHold.commentTv.getParent();
            parent.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Bill types are fetched first, by the first refresh that super.initData starts. The list
        // itself is only loaded once a type has been selected from that response.
        setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A result object is built only when both a bill and a type are selected;
                // otherwise RESULT_OK is returned with no extra. The bill id is written under both
                // "bill_id" and "id".
                if (CollectionUtils.isNotEmpty(chooseFlow) && currentSelect != null) {
                    JSONObject obj = new JSONObject();
                    ErpFlowModel erpFlowModel = chooseFlow.get(0);
                    obj.put("bill_id", erpFlowModel.getId());
                    obj.put("id", erpFlowModel.getId());
                    obj.put("object_key", erpFlowModel.getObject_key());
                    obj.put("bill_type_name", currentSelect.getString("name"));
                    obj.put("bill_no", erpFlowModel.getBill_no());
                    intent.putExtra("extra.param.obj.key", obj.toJSONString());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
        MobileListCardViewBuild cardView = new MobileListCardViewBuild(getBaseContext(), true);
        cardView.setViewHolder(itemViewHold);
        cardView.setOnItemClick(onItemClick);
        return cardView.getViewHold();
    }

    @Override
    public void onRefresh(int index) {
        // Refresh reloads the types until they are loaded and one is selected. Index 1 restarts at the
        // first page; any other index fetches the page held in the counter.
        if (CollectionUtils.isNotEmpty(typeModelList) && currentSelect != null) {
            if (index == 1) {
                page = 1;
            }
            // After a load that returned rows, page already points at the next page, so a
            // load-more request fetches the following ten bills.
            getDataForNet(currentSelect);
        } else {
            // Reached before the types have loaded, or when the response had none; the type list
            // is requested again.
            getRuleListForPullDown(getIntent().getStringExtra(REQUEST_OPTION_VALUE));
        }
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    @Override
    protected String getMiddleTitleText() {
        return "选择单据";
    }

    @Override
    protected int getActivityTag() {
        return R.integer.TaskFlowErpBillTypeActivity;
    }

    /**
     * Requests the bill types for the current company, read from preferences with a default of 0.
     * The option value is sent inside other_params under both "value" and "option_value". An empty
     * response only ends the refresh; an error also shows the network toast.
     */
    private void getRuleListForPullDown(String optionValue) {
        final long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("object_key", ErpCommonEnum.BillType.BILL_TASKFLOW.getObject_key());
        params.put("direction", "select");
        JSONObject otherParams = new JSONObject();
        otherParams.put("key", "option_value");
        otherParams.put("value", optionValue);
        otherParams.put("option_value", optionValue);
        params.put("other_params", otherParams.toJSONString());
        NetworkLayerApi.handlerGetConvertRuleListForPullDown(params, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                typeModelList = array;
                final List<String> types = getBillType();
                if (CollectionUtils.isNotEmpty(types)) {
                    setText(types.get(0), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps are ignored while a load is running, so the type cannot change
                            // between a request and its response.
                            if (mPullRecycler == null || mPullRecycler.isRefreshing()) {
                                return;
                            }
                            PromptManager.showCustomMessageBack(activity, types, new CustomerListActivity.SelectTypeInterFace() {
                                @Override
                                public void getTypeBack(String value) {
                                    // indexOf returns the first match, so when two types share a
                                    // name, the first of them is always chosen.
                                    int index = types.indexOf(value);
                                    currentSelect = typeModelList.getJSONObject(index);
                                    chooseFlow.clear();
                                    mListStatusLayout.setStatus(4);
                                    onRefresh(1);
                                }
                            });
                        }
                    });
                    // The first type is chosen automatically, and its list loads right away from
                    // page 1.
                    currentSelect = typeModelList.getJSONObject(0);
                    page = 1;
                    getDataForNet(currentSelect);
                } else {
                    onRefreshCompleted();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Builds the list request. Company id, the type object's fields, page_index, page_size 10 and
     * object_key are put in that order. Keys put after putAll replace any key of the same name
     * from the type object; for example, the task-flow object_key replaces one carried by the
     * type.
     */
    private void getDataForNet(JSONObject currentSelect) {
        String name = currentSelect.getString("name");
        setText(name);
        long company_id = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        HashMap<String, Object> param = new HashMap<>();
        param.put("company_id", company_id);
        param.putAll(currentSelect);
        param.put("page_index", page);
        param.put("page_size", 10);
        param.put("object_key", ErpCommonEnum.BillType.BILL_TASKFLOW.getObject_key());
        NetworkLayerApi.handlerGetSourceBillListConvert(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // A page-1 response replaces the list, and later pages append. Example: page 1
                // returns 10 rows and page becomes 2; if page 2 comes back empty, nothing is added
                // and page stays at 2.
                if (page == 1) {
                    mListData.clear();
                }
                onRefreshCompleted();
                if (null != jsonArray && jsonArray.size() > 0) {
                    page++;
                    List<ErpFlowModel> datas = JSON.parseArray(jsonArray.toJSONString(), ErpFlowModel.class);
                    mListData.addAll(datas);
                }
                notifyDataSetChanged();
                mListStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the list is emptied only for a first-page load; rows from earlier
                // pages stay on screen.
                if (page == 1) {
                    mListData.clear();
                    notifyDataSetChanged();
                }
                onRefreshCompleted();
                ToastUtils.showNetErrorToast();
                mListStatusLayout.checkListDataIsException(volleyError, mListData);
            }
        });
    }

    /**
     * Returns the type names in array order, or an empty list when no types are loaded. An entry
     * without a name adds null.
     */
    public List<String> getBillType() {
        List<String> names = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(typeModelList)) {
            for (int i = 0; i < typeModelList.size(); i++) {
                JSONObject object = typeModelList.getJSONObject(i);
                names.add(object.getString("name"));
            }
        }
        return names;
    }

    /**
     * Builds the card body with two label rows. The store row shows for order bills and for both
     * transfer bill keys. The amount row shows only for sale bills. Rows that do not apply are
     * still added but set to GONE.
     */
    private LinearLayout initContentView(ErpFlowModel data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout mMobileLayout = new LinearLayout(getBaseContext());
        mMobileLayout.setOrientation(LinearLayout.VERTICAL);
        mMobileLayout.setLayoutParams(layoutParams);

        View storeTempView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        storeTempView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView nameTxt = (LogTextView) storeTempView.findViewById(R.id.line_mobile_name_tv);
        LogTextView valueTxt = (LogTextView) storeTempView.findViewById(R.id.line_mobile_value_tv);

        mMobileLayout.addView(storeTempView);
        String object_key = data.getObject_key();
        if (ErpCommonEnum.BillType.ORDER_BILL.getObject_key().equals(object_key)) {
            nameTxt.setText("订货单位");
            valueTxt.setText(data.getStore_name());
        } else if (ErpCommonEnum.BillType.TRANSFER_BILL.getObject_key().equals(object_key) ||
                ErpCommonEnum.BillType.TRANSFER_BILL40.getObject_key().equals(object_key)) {
            nameTxt.setText("调拨门店");
            valueTxt.setText(data.getStore_name());
        } else {
            storeTempView.setVisibility(View.GONE);
        }

        //销售金额
        View totalTempView = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
        totalTempView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LogTextView nameTotalTxt = (LogTextView) totalTempView.findViewById(R.id.line_mobile_name_tv);
        LogTextView valueTotalTxt = (LogTextView) totalTempView.findViewById(R.id.line_mobile_value_tv);
        mMobileLayout.addView(totalTempView);
        if (ErpCommonEnum.BillType.SALE_BILL.getObject_key().equals(object_key)) {
            nameTotalTxt.setText("销售金额");
            // A sale rule id above 0 shows the discounted total instead of the bill amount.
            if (data.getSale_rule_id() > 0) {
                //有优惠
                valueTotalTxt.setText(ErpUtils.getStringFormat(data.getDiscount_total_amt()));
            } else {
                valueTotalTxt.setText(ErpUtils.getStringFormat(data.getBill_amount()));
            }
        } else {
            totalTempView.setVisibility(View.GONE);
        }
        return mMobileLayout;
    }

}
