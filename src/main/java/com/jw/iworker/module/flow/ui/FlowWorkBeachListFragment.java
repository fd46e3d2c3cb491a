/*
 * Shows a paged list of approval flow records as cards, loading them from the server and keeping
 * them in step with flow changes posted on the EventBus. onRefresh and activeDropDown reset the
 * page counter and call getListData, whose callback turns each JSON row into a MyFlow through
 * FlowHelper, drops ids already in mListData and appends the rest. onMessageEvent removes,
 * replaces or re-counts comments on a matching item and moves changed items to the top.
 * bindViewHolder builds each card, rebuilding its custom rows from the flow's apptype, audit state
 * and text. The page field is shared by the refresh paths and the response callback.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.publicModule.ui.bean.FlowEventObject;
import com.jw.iworker.module.task.ui.WorkBeachListFragment;
import com.jw.iworker.module.task.ui.model.WorkBeachTabTitleEvenObject;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ListStatusLayoutUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ListStatusLayout;
import com.jw.iworker.widget.PostTypeView;
import com.jw.iworker.widget.logWidget.LogTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowWorkBeachListFragment extends WorkBeachListFragment<MyFlow> {
    /**
     * Next page number to request: set to 1 before a first-page load and to the server's page plus
     * one after a response with rows.
     */
    private int page;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the subscription to the fragment's
        // lifetime, so onMessageEvent only runs while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View layoutView) {
        super.initView(layoutView);
        initListStatusLayout();
    }

    private void initListStatusLayout() {
        // Empty-state view with an illustration and a "no pending approvals" message, shown by the
        // status layout when the list has no rows.
        View emptyPageView = ListStatusLayoutUtils.getNodataViewForMainSubTitleStyle(getContext(), R.mipmap.ic_no_data_beach_status_style, "没有待处理审批", "");
        listStatusLayout.setEmptyPage(emptyPageView);
        listStatusLayout.setStatus(4);
        // Reload resets the status layout, shows the swipe spinner and goes through the normal
        // refresh path, which ends in onRefresh.
        listStatusLayout.setOnReloadListener(new ListStatusLayout.OnReloadClickListener() {
            @Override
            public void onReloadClick(View v) {
                listStatusLayout.setStatus(0);
                mPullRecycler.setSwipeRefreshing(true);
                mPullRecycler.onRefresh();
            }
        });
    }


    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onRefresh(int number) {
        // Request 1 means a fresh first page: the old rows are cleared and the adapter told before
        // the request, so stale cards vanish at once. Any other number keeps the rows and uses the
        // page value left by the last response.
        if (number == 1) {
            mListData.clear();
            getAdapter().notifyDataSetChanged();
            page = 1;
        }
        getListData(number);
    }

    // This method will be called when a FlowEventObject is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlowEventObject event) {
        // A null event carries nothing to apply, so it is ignored.
        if (event == null) {
            return;
        }
        int action = event.getAction();
        if (FlowEventObject.DELETE == action) {
            updateSelectFlowInfo(event.getId(), null);
        } else if (FlowEventObject.UPDATE == action) {
            JSONObject result = event.getContentJson();
            // An update carrying comment_size only changes the comment count of the existing item;
            // any other update is parsed into a fresh MyFlow and handled as a replacement.
            if (result.containsKey("comment_size")) {
                updateSelectFlowComment(event.getId(), result.getIntValue("comment_size"));
                return;
            }
            MyFlow data = new MyFlow();
            FlowHelper.updatePostWithDictionary(data, result);
            updateSelectFlowInfo(event.getId(), data);
        }
    }

    /**
     * Finds the list item by id with a linear scan; an id that is not listed leaves the list
     * untouched. A null flow means the item was deleted.
     */
    private void updateSelectFlowInfo(long id, MyFlow flow) {
        if (CollectionUtils.isEmpty(mListData)) return;
        int position = -1;
        int listSize = mListData.size();
        for (int i = 0; i < listSize; i++) {
            MyFlow tempPost = mListData.get(i);
            if (id == tempPost.getId()) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return;
        }
        // 如果为 null，证明当前数据已删除
        if (flow == null) {
            getAdapter().notifyItemRemoved(position);
            mListData.remove(position);
        } else {
            //根据数据的版本号lastReply，是否修改列表的内容
            boolean isUpdateData = flow.getLastreply() != mListData.get(position).getLastreply();
            if (isUpdateData) {
                // Runs before the old item is removed, because it reads that item's bill numbers.
                this.replaceSomeValue(flow, mListData.get(position));
                mListData.remove(position);
                mListData.add(0, flow);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies bill_no and bill_number from the listed item onto its replacement, so the moved card
     * keeps the document number that bindViewHolder shows.
     */
    private void replaceSomeValue(MyFlow flow, MyFlow tempPost) {
        String billNo = tempPost.getBill_no();
        String billNumber = tempPost.getBill_number();
        flow.setBill_no(billNo);
        flow.setBill_number(billNumber);
    }


    /**
     * Sets the new count on the matching item in place, then moves that same object to the front.
     * For example, an item at index 3 whose count becomes 5 ends at index 0 showing 5.
     */
    private void updateSelectFlowComment(long id, int commentNumber) {
        if (CollectionUtils.isEmpty(mListData)) return;
        int position = -1;
        int listSize = mListData.size();
        for (int i = 0; i < listSize; i++) {
            MyFlow tempPost = mListData.get(i);
            if (id == tempPost.getId()) {
                position = i;
                tempPost.setComments(commentNumber);
                break;
            }
        }
        if (position == -1) {
            return;
        }
        MyFlow tempPost = mListData.get(position);
        mListData.remove(position);
        mListData.add(0, tempPost);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void jumpDetail(int position) {
        // Positions outside the list are ignored, so a stale click index cannot throw.
        if (position >= 0 && position < mListData.size()) {
            final MyFlow data = mListData.get(position);
            // Apptype 3 is forced to non-ERP, so it always opens FlowDetailsActivity. This changes
            // the listed object itself, not a copy.
            if (data.getApptype() == 3) {
                data.setIs_erp(false);
            }
            if (data.is_erp()) {
                // ERP flows open whatever intent ToolsHelper builds for them, with request code 0.
                startActivityForResult(ToolsHelper.getFlowStartIntent(getActivity(), data), 0);

            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FlowDetailsActivity.class);
                intent.putExtra("postid", data.getId());
                intent.putExtra("postname", FlowManager.getFlowTypeName(data.getApptype(), data.getWf_name()));
                intent.putExtra("apptype", data.getApptype());
                // A flow without a user passes a null image URL instead of failing.
                intent.putExtra("user_url", data.getUser() == null ? null : data.getUser().getProfile_image_url());
                intent.putExtra("name", UserManager.getName(data.getUser()));
                startActivity(intent);
            }
        }
    }

    private void getListData(final int number) {
        Map<String, Object> params = new HashMap<>();
        // Each request asks for 10 rows of the current page.
        params.put("page", page);
        params.put("count", 10);
        // The constant comes first so a null state falls into the "doing" branch instead of
        // throwing.
        if ("create".equals(state)) {
            params.put("filter_type", "create");
        } else {
            //其他地方待处理状态时，传递 filter_type 为 doing
            params.put("filter_type", "doing");
        }
        NetworkLayerApi.getWorkBeachList(getUrl(), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Ends the refresh animation first, whether or not the response holds data.
                onRefreshCompleted();
                if (response != null) {
                    JSONArray list = response.getJSONArray("rows");
                    dealWithData(list, number);
                    // The page only advances when rows came back. For example, a response for page
                    // 2 with rows sets page to 3, while an empty one leaves page unchanged for the
                    // next load.
                    if (CollectionUtils.isNotEmpty(list)) {
                        int index = response.getIntValue("page");
                        page = index + 1;
                    }
                    int total = response.getIntValue("total");
                    // Posts the server's total with this tab's state, so the tab title can show
                    // the count.
                    EventBus.getDefault().post(new WorkBeachTabTitleEvenObject(state, total));
                }
                // Runs for a null response too, so the status layout always reflects the list
                // after a reply.
                listStatusLayout.checkListDataSetStatus(mListData, 1);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
                dealWithError(error);
            }
        });
    }

    protected void dealWithData(JSONArray response, int number) {
        // A null or empty array adds nothing; the empty state is handled by the caller's status
        // check.
        if (CollectionUtils.isEmpty(response)) {
            return;
        }

        int size = response.size();
        List<MyFlow> listTemp = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JSONObject json = response.getJSONObject(i);
            // Null rows in the array are skipped.
            if (json == null) continue;

            MyFlow item = new MyFlow();
            FlowHelper.updatePostWithDictionary(item, json);
            // A row whose id is already in mListData is dropped, so a repeated server row does not
            // show two cards.
            if (!isContains(item)) {
                listTemp.add(item);
            }
        }
        //再加入到列表中
        mListData.addAll(listTemp);
        notifyDataSetChanged();
    }

    /**
     * Linear scan by id over mListData, skipping null entries; an empty or null list means nothing
     * is contained.
     */
    private boolean isContains(MyFlow flow) {
        if (CollectionUtils.isEmpty(mListData)) return false;

        long id = flow.getId();
        int size = mListData.size();
        for (int i = 0; i < size; i++) {
            MyFlow temp = mListData.get(i);
            if (temp == null) {
                continue;
            }

            if (id == temp.getId()) {
                return true;
            }
        }
        return false;
    }

    protected void dealWithError(VolleyError error) {
        // Passes both the error and the current rows to the status layout, which picks the error
        // display.
        listStatusLayout.checkListDataIsException(error, mListData);
    }


    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        MyFlow flow = mListData.get(position);
        // A null entry leaves the recycled holder showing its previous contents.
        if (flow == null) return;
        //获取用户信息
        MyUser user = flow.getUser();
        // When there is no user, null image URL and name are passed on to Glide and the text view.
        String userImgUrl = null;
        String userName = null;
        if (user != null) {
            userImgUrl = user.getProfile_image_url();
            userName = user.getName();
        }
        GlideUtils.loadUserCircle(userImgUrl, holder.userImg);
        holder.userNameText.setText(userName);
        //设置单据编号
        String billNo = flow.getBill_no();
        String flowInfo = billNo;
        // Prefers bill_no and falls back to bill_number when bill_no is blank.
        if (StringUtils.isBlank(billNo)) {
            flowInfo = flow.getBill_number();
        }
        holder.infoText.setText(flowInfo);
        // The outside-company badge appears only for users marked external; every other case hides
        // it, so recycled holders never keep a stale badge.
        if (user != null && user.getIs_external()) {
            holder.iconImg.setVisibility(View.VISIBLE);
            holder.iconImg.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            holder.iconImg.setVisibility(View.GONE);
        }
        //设置类型
        setTypeInfo(flow, holder.typeInfo);
        //设置审核状态
        setAuditState(flow, holder.stateText);
        //移除所有布局，因为加入的是根据不用的类型，加入不同的布局，所以这里需要移除
        holder.customLayout.removeAllViews();
        //添加来源数据
        setMainContent(flow, holder.customLayout);
        //将审批信息添加进去
        setAuditInfo(flow, holder.customLayout);
        //设置数据来源
        String source = flow.getSource();
        holder.sourceText.setText(getString(R.string.is_from) + source);
        //设置时间
        String createDate = DateUtils.getStatusFormatDate(flow.getCreated_at());
        holder.createTimeText.setText(createDate + getString(R.string.is_initiate));
        //设置评论条数
        int commentNumber = flow.getComments();
        if (commentNumber > 0) {
            ((View) holder.commentCountText.getParent()).setVisibility(View.VISIBLE);
            holder.commentCountText.setText(commentNumber + "");
        } else {
            ((View) holder.commentCountText.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Fills the card body. ERP flows of apptype 11 become label/value rows; all others become a
     * plain two-line text view.
     */
    private void setMainContent(MyFlow flow, LinearLayout customLayout) {
        String text = FlowManager.getAtContent(flow.getText());
        if (flow.getApptype() == 11 && flow.is_erp()) {
            try {
                if (StringUtils.isNotBlank(text)) {
                    // After <br /> becomes a newline, only text holding both a newline and a colon
                    // is split. At most the first two lines that contain a colon become rows.
                    text = text.replace("<br />", "\n");
                    boolean isDoDo = text.contains("\n") && text.contains(":");
                    if (!isDoDo) return;
                    String[] strs = text.split("\n");
                    int strsL = strs.length;
                    for (int i = 0; i < 2 && i < strsL; i++) {
                        String str = strs[i];
                        if (StringUtils.isNotBlank(str) && str.contains(":")) {
                            // Label is the text before the first colon; value runs from after it
                            // to one character before the end, trimmed. For "Total: 500;" that
                            // gives "Total" and "500". For "Name:" the Math.max keeps the end at
                            // 5, not 4, so the value is empty instead of throwing.
                            MobileCardListHelp.getMobileLinLayout(getContext(), str.substring(0, str.indexOf(":")), str.substring(str.indexOf(":") + 1, Math.max(str.indexOf(":") + 1, str.length() - 1))
                                .trim(), customLayout);
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure is printed, and rows added before it stay in the layout.
                e.printStackTrace();
            }
        } else {
            // Apptype 12 shows its note instead of the text when the note is not blank.
            if (flow.getApptype() == 12 && StringUtils.isNotBlank(flow.getNote())) {
                text = flow.getNote();
            }

            if (StringUtils.isNotBlank(text)) {
                TextView mainContentText = new TextView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
                // Two lines with an end ellipsis, 14sp text and a 10dp top margin keep every card
                // the same height.
                mainContentText.setLines(2);
                mainContentText.setEllipsize(TextUtils.TruncateAt.END);
                mainContentText.setLayoutParams(layoutParams);
                mainContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mainContentText.setTextColor(getContext().getResources().getColor(R.color.black2_333333));
                mainContentText.setText(Utils.fromHtml(text));
                customLayout.addView(mainContentText);
            }
        }

    }

    /**
     * 设置类型文字的颜色和图标
     */
    private void setTypeInfo(MyFlow flow, PostTypeView typeInfo) {
        String typeStr = "";
        // Apptypes not listed keep an empty label; the icon still comes from MobileCardListHelp.
        switch (flow.getApptype()) {
            case 11:
                typeStr = flow.getWf_name();
                break;
            case 4:
                typeStr = flow.getWf_name();
                break;
            case 12:
                typeStr = getContext().getString(R.string.flow_return_money);
                break;
            case 6:
                typeStr = getContext().getString(R.string.is_notice);
                break;
            case 7:
                typeStr = getContext().getString(R.string.flow_leave);
                break;
            case 3:
                typeStr = getContext().getString(R.string.flow_afr);
                break;
            case 14:
                typeStr = getContext().getString(R.string.flow_expense_apply);
                break;
        }
        typeInfo.setTextWithImageRes(typeStr, MobileCardListHelp.getImageRes(flow));
    }

    /**
     * 设置审核信息
     */
    private void setAuditInfo(MyFlow flow, LinearLayout customLayout) {
        // Only apptypes 7, 3, 14 and 12 get an amount or duration row; other types leave typeName
        // blank and skip it.
        String typeName = "";
        String typeValue = "";
        switch (flow.getApptype()) {
            // 请假
            case 7:
                // Leave in hours is labelled as duration, any other unit as days; the number shown
                // is getLeave_days either way.
                typeName = NewLeaveActivity.TIME_UNIT_HOUR.equals(flow.getTime_unit()) ? "请假时长" : "请假天数";
                typeValue = String.valueOf(flow.getLeave_days());
                break;
            // 报销
            case 3:
                typeName = "报销金额";
                typeValue = ErpUtils.getStringFormat(flow.getAfr_amount());
                break;
            // 费用
            case 14:
                typeName = "费用申请金额";
                typeValue = ErpUtils.getStringFormat(flow.getFeeapply_amount());
                break;
            //回款单
            case 12:
                typeName = "回款金额";
                typeValue = getReturnMoney(flow);
                break;
            default:
                break;
        }
        if (StringUtils.isNotBlank(typeName)) {
            MobileCardListHelp.getMobileLinLayout(getContext(), typeName, typeValue, customLayout);
        }
        // 当前审核人
        int auditState = flow.getState();  //审批流状态
        int currentLevel = flow.getCurrent_level(); //当前审批节点
        StringBuffer bf = new StringBuffer();
        // This call is made the same way in setAuditState. When it returns true the state text
        // already tells the outcome, so no current-auditor row is added; the text it writes into
        // bf is not used here.
        boolean isSituation = FlowManager.getStateReBackOrAgree(auditState, currentLevel, bf, flow);
        if (!isSituation) {
            String auditNames = FlowManager.getAuditsNameString(flow.getAudit_entrys(), auditState, currentLevel);
            MobileCardListHelp.getMobileLinLayout(getContext(), "当前审核人", Utils.fromHtml(auditNames).toString(), customLayout);
        }
    }

    /**
     * 设置审核状态
     */
    private void setAuditState(MyFlow flow, LogTextView stateText) {
        int auditState = flow.getState();  //审批流状态
        int currentLevel = flow.getCurrent_level(); //当前审批节点
        StringBuffer bf = new StringBuffer();
        boolean isSituation = FlowManager.getStateReBackOrAgree(auditState, currentLevel, bf, flow);
        // When the helper reports its special case, its text in bf becomes the state label.
        // Otherwise the plain state label is shown in blue.
        if (isSituation) {
            stateText.setText(Utils.fromHtml(bf.toString()));
        } else {
            String stateLabel = FlowManager.getStateLabel(auditState);
            String textHtml = "<font color=#4a90e2>" + stateLabel + "</font>";
            stateText.setText(Utils.fromHtml(textHtml));
        }
    }

    /**
     * 获取回款金额
     */
    private String getReturnMoney(MyFlow flow) {
        String currencyName = flow.getCurrency_name();
        // With a currency name the amount is padded and the name follows it; without one a yuan
        // sign and spaces go in front.
        String amountFormer = ErpUtils.getStringFormat(flow.getAmount_former());
        if (StringUtils.isNotBlank(currencyName)) {
            amountFormer = " " + ErpUtils.getStringFormat(amountFormer) + "  " + currencyName;
        } else {
            amountFormer = "¥   " + amountFormer;
        }
        return amountFormer;
    }

    @Override
    public void activeDropDown() {
        // Reloads the first page directly, without going through onRefresh. The adapter check
        // allows this before an adapter exists.
        super.activeDropDown();
        mListData.clear();
        if(getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        page = 1;
        getListData(1);
    }

    /**
     * Relative endpoint for the flow list; subclasses can override it to load a different list
     * with the same card handling.
     */
    protected String getUrl() {
        return "home/running_flow_classification.json";
    }
}
