/*
 * Shows a paged list of approval flows posted by one user, whose id comes from the USER_ID intent
 * extra. onRefresh resets or advances the paging fields, and getFlowListForNet sends them as
 * request parameters, then fills mListData from the response. The bind callback turns each MyFlow
 * into a card with the poster's avatar and name, a content block, source, creation date, comment
 * count and an audit-state footer chosen by app type. Tapping a card opens the return-money
 * detail, an ERP flow screen or FlowDetailsActivity. cache_key and current_page carry over between
 * requests, and each response overwrites them.
 */
package com.jw.iworker.module.flow.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.Helper.FlowHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyFlow;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.help.MobileCardListHelp;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Rows are MyFlow items held in the base class's mListData, which both the network callback and
 * the card callbacks read and write.
 */
public class FlowUserSnapShotListActivity extends BaseGrayListActivity<MyFlow> {
	/**
	 * Its name is sent as app_type in every list request, and it is not changed anywhere here.
	 */
	private RelationPostType type = RelationPostType.WORKFLOW;
	private long userId = 0;
	/**
	 * A token that the server returns and that goes back out on the next page request; it is
	 * emptied on refresh so the first page is requested without one.
	 */
	private String cache_key = "";
	/**
	 * The page sent as current_page. It is set to 0 on refresh, incremented before a load-more,
	 * and replaced by the page value in each response.
	 */
	private int current_page = 0;
	private int pages = 1;
	/**
	 * Intent extra key for the user whose flows are listed; if the extra is missing, userId stays
	 * 0 and getParamter returns null.
	 */
	public static String USER_ID = "user_id";

	@Override
	protected void initView() {
		super.initView();
		Intent intent = getIntent();
		if (intent.hasExtra(USER_ID)){
			userId = intent.getLongExtra(USER_ID,0L);
		}

	}

	@Override
	protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
		// Each holder gets the shared click and bind callbacks declared below, so row content is
		// produced by flowMobileViewHolder.
		MobileListCardViewBuild  mobileListCardViewBuild = new MobileListCardViewBuild(getBaseContext());
		mobileListCardViewBuild.setOnItemClick(flowOnItemClick);
		mobileListCardViewBuild.setViewHolder(flowMobileViewHolder);
		return mobileListCardViewBuild.getViewHold();
	}

	@Override
	protected int getActivityTag() {
		return R.integer.FlowSnapShotListActivity;
	}

	@Override
	protected String getMiddleTitleText() {
		return getString(R.string.app_name_approval);
	}

	@Override
	public void onRefresh(int loadType) {
		// loadType 1 clears the paging state and cache_key and passes isNew true, so the response
		// replaces the list; any other value asks for the next page and appends.
		if(loadType==1){
			current_page = 0;
			pages = 1;
			cache_key = "";
      getFlowListForNet(true);
		}else{
			// The counter is incremented before the call, and the error handler decrements it
			// again. For example, on page 2 a load-more asks for 3, and if it fails the counter
			// falls back to 2 so the same page is retried.
			current_page++;
      getFlowListForNet(false);
		}
	}

  @Override
  protected RecyclerView.ItemDecoration addItemDecoration() {
    // Returning null leaves no divider between cards.
    return null;
  }

  private Map<String,Object> getParamter(){
		// Without a user id there is nothing to query, so null is returned and getFlowListForNet
		// sends no request.
		if (userId==0){
			return null;
		}
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("cache_key",cache_key);
		paramsMap.put("app_type", type.getName());
		paramsMap.put("view_user_id",userId);
		// Each request asks for a fixed page size of 20 rows.
		paramsMap.put("page_count", 20);
		paramsMap.put("current_page", current_page);
		return paramsMap;
	}

	private void getFlowListForNet(final boolean isNew) {
		Map<String,Object> params = getParamter();
		// The null check guards only the single request statement that follows.
		if (params!=null)
		NetworkLayerApi.getUserPostList(params, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject json) {
						// This runs first so the refresh indicator stops even when the body is
						// null or has no data.
						onRefreshCompleted();
            if (json != null){
              if (json.containsKey("cache_key")){
                cache_key = json.getString("cache_key");
              }
              if (json.containsKey("pages")){
                pages = json.getIntValue("pages");
              }
              if (json.containsKey("page")){
                // The server's page value overrides the locally incremented counter.
                current_page = json.getIntValue("page");
              }
              if (json.containsKey("data")){
                JSONArray solutionArray = json.getJSONArray("data");
                // The list is cleared only inside the data branch, so a refresh whose response has
                // no data key keeps the old rows.
                if (isNew){
                  mListData.clear();
                }
                if(solutionArray!=null){
                  int count = solutionArray.size();
                  for (int i = 0; i < count; i++) {
                    JSONObject solutionJson = solutionArray.getJSONObject(i);
                    // Null entries are skipped, so fewer rows than the array size can be added.
                    if(solutionJson != null) {
                      MyFlow flow = FlowHelper.singleInfoWithDictionary(solutionJson);
                      mListData.add(flow);
                    }
                  }
                }
                notifyDataSetChanged();
              }

            }
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						onRefreshCompleted();
						// Only a load-more undoes its page increment, because a refresh already
						// reset the page to 0.
						if (!isNew) {
							current_page--;
						}
						ToastUtils.showNetErrorToast();
					}
				});
	}

	MobileListCardViewBuild.MobileCardOnItemClick flowOnItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
    @Override
    public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold holder) {
      MyFlow flow = mListData.get(position);
      // App type 12 goes straight to ToolsHelper's return-money detail and skips the intent built
      // below.
      if (flow.getApptype() == 12) {
        ToolsHelper.startReturnMoneyDetail(activity, flow);
        return;
      }
      // Clearing is_erp on the stored item sends app type 3 to FlowDetailsActivity instead of the
      // ERP intent.
      if (flow.getApptype() == 3) {
        flow.setIs_erp(false);
      }
      Intent intent = null;
      if (flow.is_erp()) {
        // ERP flows get their intent from ToolsHelper. Other flows get an intent built here with
        // the id, type name and app type, plus the poster's avatar and name when a user is
        // present.
        intent = ToolsHelper.getFlowStartIntent(activity, flow);
        startActivityForResult(intent, 0);
      } else {
        intent = new Intent();
        intent.setClass(activity, FlowDetailsActivity.class);
        intent.putExtra("postid", flow.getId());
        intent.putExtra("postname", FlowManager.getFlowTypeName(flow.getApptype(), flow.getWf_name()));
        intent.putExtra("apptype", flow.getApptype());
        MyUser user = flow.getUser();
        if (user != null) {
          intent.putExtra("user_url", user.getProfile_image_url());
          intent.putExtra("name", UserManager.getName(user));
        }
        startActivityForResult(intent, 0);
      }
    }
  };
	
  MobileListCardViewBuild.MobileCardBindViewHolder flowMobileViewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
    @Override
    public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold holder) {
      MyFlow flow = mListData.get(position);
      ToolsMobileFixedModel constantArchive = new ToolsMobileFixedModel();
      // The try covers only the fixed header, so a failure there is logged and the rest of the
      // card is still bound.
      try {
        if (flow.getUser() != null) {
          constantArchive.setLeftIvUrl(flow.getUser().getProfile_image_url());
          constantArchive.setCenterTopStr(UserManager.getName(flow.getUser()));
        }
        holder.cartFixedLayout.setFixedViewData(constantArchive);
        // External users get the outside-company badge; the else branch hides it again because
        // holders are reused across rows.
        if(flow.getUser() != null && flow.getUser().getIs_external()){
          holder.cartFixedLayout.getCardVipView().setVisibility(View.VISIBLE);
          holder.cartFixedLayout.getCardVipView().setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        }else{
          holder.cartFixedLayout.getCardVipView().setVisibility(View.GONE);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      initContentView(holder, flow);
      holder.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + flow.getSource());
      holder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(flow.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));
      // The comment count's parent view is hidden when the count is zero, which also resets a
      // reused row.
      if (flow.getComments() != 0) {
        ((View) holder.commentTv.getParent()).setVisibility(View.VISIBLE);
        holder.commentTv.setText(flow.getComments() + "");
      } else {
        ((View) holder.commentTv.getParent()).setVisibility(View.GONE);
      }
    }
  };
	
  private void initContentView(MobileListCardViewBuild.MobileCardViewHold holder, MyFlow flow) {
    // The container is emptied first because a reused holder still has the views added by its
    // previous bind.
    holder.cartMobileCustomLayout.removeAllViews();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout mContentLinearlayout = new LinearLayout(getBaseContext());
    mContentLinearlayout.setOrientation(LinearLayout.VERTICAL);
    mContentLinearlayout.setLayoutParams(layoutParams);
    String atContentStr = FlowManager.getAtContent(flow.getText());
    // For ERP flows of app type 11, the text becomes up to two title/value rows. <br /> is turned
    // into a newline, and each of the first two lines that contains a colon is split at its first
    // colon.
    if (flow.getApptype() == 11 && flow.is_erp()) {
      try {
        if (StringUtils.isNotBlank(atContentStr)) {
          atContentStr = atContentStr.replace("<br />", "\n");
          if (atContentStr.contains("\n") && atContentStr.contains(":")) {
            String[] mStringCaChes = atContentStr.split("\n");
            int lineCount = mStringCaChes.length;
            // The loop ends after two lines or at the end of the split array, whichever comes
            // first.
            for (int i = 0; i < 2; i++) {
              if (i < lineCount) {
                String content = mStringCaChes[i];
                if (StringUtils.isNotBlank(content) && content.contains(":")) {
                  String fixedTitle = content.substring(0, content.indexOf(":"));
                  // Math.max keeps the end index from falling below the start. For "Title:"
                  // (length 6, colon at 5), the start is 6 and the end is max(6, 5) = 6, giving an
                  // empty value.
                  String clientTv = content.substring(content.indexOf(":") + 1, Math.max(content.indexOf(":") + 1, content.length() - 1)).trim();
                  MobileCardListHelp.getMobileLinLayout(getBaseContext(), fixedTitle, clientTv, holder.cartMobileCustomLayout);
                }
              } else {
                break;
              }
            }
          }
        }
      } catch (Exception e) {
        // A parsing failure is logged, and any rows already added stay on the card.
        e.printStackTrace();
      }
    } else {
      if (flow.getApptype() == 12 && StringUtils.isNotBlank(flow.getNote())) {// 回款申请
        atContentStr = flow.getNote();
      }
      TextView atContent = new TextView(getBaseContext());
      LinearLayout.LayoutParams atContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      atContentParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
      // Two lines with an end ellipsis cap the height of each card's body text.
      atContent.setLines(2);
      atContent.setEllipsize(TextUtils.TruncateAt.END);
      atContent.setLayoutParams(atContentParams);
      atContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      atContent.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
      // Blank content is set to an empty string instead of being passed through the HTML
      // conversion.
      if (StringUtils.isNotBlank(atContentStr))
        atContent.setText(Utils.fromHtml(atContentStr));
      else
        atContent.setText("");
      mContentLinearlayout.addView(atContent);
    }
    // The container is added here, so any rows that setBillAuditMessage appends come after it.
    holder.cartMobileCustomLayout.addView(mContentLinearlayout);
    // App types 7, 3, 12 and 14 add an audit footer plus one type-specific row, 11 and 4 add the
    // footer only, and 6 sets only the type label. Any other type gets none of these.
    switch (flow.getApptype()) {
      case 7:
        // Leave length is shown in hours when the time unit equals
        // NewLeaveActivity.TIME_UNIT_HOUR, and in days otherwise.
        if (NewLeaveActivity.TIME_UNIT_HOUR.equals(flow.getTime_unit()))
          setBillAuditMessage(holder, flow, "当前审核人", "请假时长",
              String.valueOf(flow.getLeave_days()) + "小时", IworkerApplication.getContext().getString(R.string.flow_leave));
        else {
          setBillAuditMessage(holder, flow, "当前审核人", "请假天数",
              String.valueOf(flow.getLeave_days()) + "天", IworkerApplication.getContext().getString(R.string.flow_leave));
        }
        break;
      case 3:
        setBillAuditMessage(holder, flow, "当前审核人", "报销金额",
            ErpUtils.getStringFormat(flow.getAfr_amount()), IworkerApplication.getContext().getString(R.string.flow_afr));
        break;
      case 12:
        setBillAuditMessage(holder, flow, "当前审核人", "回款金额", getReturnMoney(flow), IworkerApplication.getContext().getString(R.string.flow_return_money));
        break;
      case 14:
        setBillAuditMessage(holder, flow, "当前审核人", "费用申请金额",
            ErpUtils.getStringFormat(flow.getFeeapply_amount()),  IworkerApplication.getContext().getString(R.string.flow_expense_apply));
        break;
      case 6:
        holder.cartFixedLayout.setPostTypeView(IworkerApplication.getContext().getString(R.string.is_notice),
            MobileCardListHelp.getImageRes(flow));
        break;
      case 11:
      case 4:
        setBillAuditMessage(holder,flow,"当前审核人","","",flow.getWf_name());
        break;
    }
  }
	
	/**
	 * With a currency name, the formatted amount is shown followed by that name; without one, it
	 * is prefixed with the yuan sign.
	 */
	private String getReturnMoney(MyFlow model) {
		String moneyType = model.getCurrency_name();
		String returnMoneyStr = ErpUtils.getStringFormat(model.getAmount_former());
		if (StringUtils.isNotBlank(moneyType)) {
			return " " + ErpUtils.getStringFormat(returnMoneyStr) + "  " + moneyType;
		}
		return "¥   " + returnMoneyStr;
	}


  /**
   * FlowManager.getStateReBackOrAgree decides whether the state is a remind state; if so, the
   * buffer it filled becomes the right-bottom text. Otherwise the state label is shown in blue,
   * and a row under leftTitle lists the current auditors. The extra row appears only when
   * remindTitle is not blank, and the type label and icon are always set last.
   */
  private void setBillAuditMessage(MobileListCardViewBuild.MobileCardViewHold holder, MyFlow flow, String leftTitle, String remindTitle, String remindTitleContent, String postTypeText) {
    int state = flow.getState();
    int level = flow.getCurrent_level();
    StringBuffer stateBuffer = new StringBuffer();
    Boolean isRemind = FlowManager.getStateReBackOrAgree(state, level, stateBuffer,flow);
    if (isRemind) {
      holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(stateBuffer.toString()));
    } else {
      holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml("<font color=#4a90e2>" + FlowManager.getStateLabel(state) + "</font>"));
      String value = Utils.fromHtml(FlowManager.getAuditsNameString(flow.getAudit_entrys(), state, level)).toString();
      MobileCardListHelp.getMobileLinLayout(getBaseContext(), leftTitle, value, holder.cartMobileCustomLayout);
    }
    if(StringUtils.isNotBlank(remindTitle)){
      MobileCardListHelp.getMobileLinLayout(getBaseContext(), remindTitle, remindTitleContent, holder.cartMobileCustomLayout);
    }
    holder.cartFixedLayout.setPostTypeView(postTypeText,MobileCardListHelp.getImageRes(flow));
  }
}
