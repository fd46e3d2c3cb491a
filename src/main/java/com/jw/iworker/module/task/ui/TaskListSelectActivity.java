/*
 * Shows a paged list of tasks fetched from the server, lets the user tick tasks, and returns the
 * ticked task ids to the caller. Ids passed in under HAS_SELECT_POST_IDS seed the selection. Each
 * row click toggles its id in selectTaskIds. The bottom button shows the count and, when pressed,
 * sends the list back under SELECT_BACK_IDS with RESULT_OK. onRefresh drives getListTaskForNet,
 * which shares cache_key and current_page with the server: a full refresh resets them, a load-more
 * advances the page, and each reply writes the server's values back before its rows are added to
 * mListData.
 */
package com.jw.iworker.module.task.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsMobileFixedModel;
import com.jw.iworker.commons.Constants;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskAssign;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseGrayListActivity;
import com.jw.iworker.module.listHold.MobileListCardViewBuild;
import com.jw.iworker.module.ppc.IconUtils;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListSelectActivity extends BaseGrayListActivity<MyTask> {
  public static final String HAS_SELECT_POST_IDS = "has_select_post_ids";
  public static final String SELECT_BACK_IDS = "select_back_ids";
  /**
   * Sent with every page request and replaced by the value in each reply; it is emptied on a full
   * refresh so paging starts over.
   */
  private String cache_key = "";
  private int current_page = 0, pages = 1;
  private Button mBtnTaskBack;
  /**
   * Ids of the ticked tasks, kept free of duplicates by the contains checks in itemOnClick; the
   * bind callback reads it to restore ticks.
   */
  private List<Long> selectTaskIds;
  @Override
  protected void initView() {
    super.initView();
    selectTaskIds = new ArrayList<>();
    Intent intent = getIntent();
    // The ids are seeded before the button is built, so its first label already counts them; three
    // passed-in ids show as "(3)".
    if(intent.hasExtra(HAS_SELECT_POST_IDS)){
      selectTaskIds.addAll((ArrayList<Long>)intent.getSerializableExtra(HAS_SELECT_POST_IDS));
    }
    addTaskSelectBnt();
  }

  @Override
  protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
    MobileListCardViewBuild build = new MobileListCardViewBuild(getBaseContext() ,true);
    // The click and bind callbacks are the itemOnClick and itemViewHolder fields defined further
    // down.
    build.setOnItemClick(itemOnClick);
    build.setViewHolder(itemViewHolder);
    return build.getViewHold();
  }


  @Override
  protected String getMiddleTitleText() {
    return getString(R.string.is_task_select_title);
  }

  @Override
  public void onRefresh(int action) {
    // Action 1 is a full reload from page 0 and action 2 loads the next page; any other value does
    // nothing.
    switch (action){
      case 1:
        cache_key = "";
        current_page = 0;
        pages = 1;
        getListTaskForNet(true);
        break;
      case 2:
        // The page is bumped before the request so prepareParams sends it; the error listener
        // undoes this.
        current_page++;
        getListTaskForNet(false);
        break;
    }
  }
  @Override
  protected  RecyclerView.ItemDecoration addItemDecoration(){
    return null;
  }
  @Override
  protected int getActivityTag() {
    return R.integer.TaskListSelectActivity;
  }
  private void addTaskSelectBnt(){
    FrameLayout layout = findViewById(R.id.refresh_layout_container);
    // Builds a 50dp full-width bar pinned to the bottom of the list container.
    FrameLayout.LayoutParams  params = new FrameLayout.LayoutParams(FrameLayout
            .LayoutParams.MATCH_PARENT,ViewUtils.dip2px(50));
    params.gravity = Gravity.BOTTOM;
    mBtnTaskBack = new Button(this);
    mBtnTaskBack.setTextColor(Color.WHITE);
    mBtnTaskBack.setTextSize(16);
    // The label is the save text followed by the count in parentheses, for example "(2)" with two
    // ids; showAddTask rebuilds the same text.
    mBtnTaskBack.setText(getString(R.string.is_save) + "(" + String.valueOf(selectTaskIds.size()) + ")");
    mBtnTaskBack.setBackgroundColor(0xFF4990E2);
    layout.addView(mBtnTaskBack,params);
    mBtnTaskBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selectTaskIds != null) {
          Intent intent2 = new Intent();
          // The live selection list itself is returned to the caller.
          intent2.putExtra(SELECT_BACK_IDS, (Serializable) selectTaskIds);
          setResult(Activity.RESULT_OK, intent2);
          finish();
        }
      }
    });
  }

  private Map<String, Object> prepareParams() {
    Map<String, Object> map = new HashMap<>();
    map.put("cache_key", cache_key);
    // Each request asks for a fixed page of 20 rows.
    map.put("page_count", 20);
    map.put("current_page", current_page);
    return map;
  }

  private void getListTaskForNet(boolean isGetNew){

    NetworkLayerApi.getPlanTaskList(prepareParams(),
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject jsonObject) {
                // The refresh indicator is stopped first, even when the body is null or has no
                // data.
                onRefreshCompleted();
                if (jsonObject != null) {
                  if (jsonObject.containsKey("cache_key")) {
                    cache_key = jsonObject.getString("cache_key");
                  }
                  if (jsonObject.containsKey("pages")) {
                    pages = jsonObject.getIntValue("pages");
                  }
                  if (jsonObject.containsKey("page")) {
                    // The server's page number overwrites the local counter, so the next load-more
                    // continues from it.
                    current_page = jsonObject.getIntValue("page");
                  }
                  if (jsonObject.containsKey("data")) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    List<MyTask> list = new ArrayList<>();
                    for (int i = 0, size = array.size(); i < size; i++) {
                      JSONObject data = array.getJSONObject(i);
                      // Null entries in the data array are skipped.
                      if (data != null) {
                        list.add(TaskHelper.taskWithDictionary(data));
                      }
                    }
                    // A full refresh replaces the rows and a load-more appends them; a reply
                    // without a data key leaves the list untouched.
                    if (isGetNew) {
                      mListData.clear();
                    }
                    mListData.addAll(list);
                    notifyDataSetChanged();
                  }
                }
              }
            }, new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError volleyError) {
                onRefreshCompleted();
                // A failed load-more rolls back the increment so the next attempt asks for the
                // same page; a failed full refresh keeps the reset values.
                if (!isGetNew) {
                  current_page--;
                }
                ToastUtils.showNetErrorToast();
              }
            });
  }

  MobileListCardViewBuild.MobileCardOnItemClick itemOnClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
    @Override
    public void onItemClick(View view,final int position, MobileListCardViewBuild.MobileCardViewHold holder) {
      MyTask hrVo = mListData.get(position);
      // flag is the state before the click: the box is flipped, then the id is added if it was
      // unchecked or removed if it was checked.
      boolean flag = holder.leftTagIV.isChecked();
      holder.leftTagIV.setChecked(!flag);
      if(hrVo != null){
        if(!flag){
          if(!selectTaskIds.contains(hrVo.getId())){
            selectTaskIds.add(hrVo.getId());
          }
        }else{
          if(selectTaskIds.contains(hrVo.getId())){
            selectTaskIds.remove(hrVo.getId());
          }
        }
        // Refreshes the button count after every toggle.
        showAddTask();
      }
    }
  };
  MobileListCardViewBuild.MobileCardBindViewHolder itemViewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {
    @Override
    public void onBindViewHolder( int position, MobileListCardViewBuild.MobileCardViewHold holder) {
      MyTask item = mListData.get(position);
      if(item == null){
        return;
      }
      // Holders are reused, so the tick is cleared before it is set from selectTaskIds; otherwise
      // a previous row's tick could remain.
      holder.leftTagIV.setChecked(false);
      if(selectTaskIds != null){
        holder.leftTagIV.setChecked(selectTaskIds.contains(item.getId()));
      }
      ToolsMobileFixedModel toolsMobileFixedModel = new ToolsMobileFixedModel();
      MyUser user = item.getUser();
      if(user != null){
        toolsMobileFixedModel.setLeftIvUrl(user.getProfile_image_url());
        toolsMobileFixedModel.setCenterTopStr(user.getName());
      }
      toolsMobileFixedModel.setRightTopStr(Constants.STATUS_TYPE[item.getApptype()]);
      holder.cartFixedLayout.setFixedViewData(toolsMobileFixedModel);

      holder.cartFixedLayout.setPostTypeView(Constants.STATUS_TYPE[item.getApptype()], IconUtils.getImageRes(item));

      holder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(item.getStyle())));

      // The text passes through getAtContent and HTML parsing; if that leaves an empty string, the
      // raw text is shown instead.
      String contentS = Utils.fromHtml(FlowManager.getAtContent(item.getText())).toString();
      LinearLayout contentView = initContentView(contentS.equals("") ? item.getText() : contentS, Html.fromHtml(showTaskDoUser(item.getAssigns())));
      holder.cartMobileCustomLayout.removeAllViews();
      holder.cartMobileCustomLayout.addView(contentView);

      holder.stateFormTv.setText(getBaseContext().getString(R.string.is_from) + item.getSource());
      holder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(item.getCreated_at())
              + getBaseContext().getString(R.string.is_initiate));

      // The comment counter row is hidden when the count is zero.
      if (item.getComments() != 0) {
        ((View) holder.commentTv.getParent()).setVisibility(View.VISIBLE);
        holder.commentTv.setText("" + item.getComments());
      } else {
        ((View) holder.commentTv.getParent()).setVisibility(View.GONE);
      }

      // The read-count tag is shown only for a positive count.
      if (item.getRead_count() > 0) {
        holder.mTagDataLayout.setVisibility(View.VISIBLE);
        holder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
        holder.mTagDataLayout.setRightTextView("" + item.getRead_count());
      } else {
        holder.mTagDataLayout.setVisibility(View.GONE);
      }
    }
  };

  /**
   * Builds a vertical block: a two-line, end-ellipsized content text with a 10dp top margin, then
   * an inflated label and value row whose value is the assignee spanned text.
   */
  private LinearLayout initContentView(String contentStr, Spanned spanned) {

    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    LinearLayout mH5LayoutView = new LinearLayout(getBaseContext());
    mH5LayoutView.setOrientation(LinearLayout.VERTICAL);
    mH5LayoutView.setLayoutParams(layoutParams);

    TextView tv = new TextView(getBaseContext());
    LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup
            .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    tvParams.setMargins(0, ViewUtils.dip2px(10), 0, 0);
    tv.setLines(2);
    tv.setEllipsize(TextUtils.TruncateAt.END);
    tv.setLayoutParams(tvParams);
    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    tv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
    tv.setText(contentStr);
    mH5LayoutView.addView(tv);

    View linearLayout = View.inflate(getBaseContext(), R.layout.i_mobile_list_linlayout, null);
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
            .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    linearLayout.setLayoutParams(layoutParams2);

    LogTextView mMobileCustomName = linearLayout.findViewById(R.id.line_mobile_name_tv);
    mMobileCustomName.setText("\u6267\u884c\u4eba");
    LogTextView mMobileCustomValue = linearLayout.findViewById(R.id.line_mobile_value_tv);
    mMobileCustomValue.setText(spanned);
    mH5LayoutView.addView(linearLayout);
    return mH5LayoutView;
  }

  private void showAddTask(){
    if (selectTaskIds != null) {
      mBtnTaskBack.setText(getString(R.string.is_save) + "(" + String.valueOf(selectTaskIds.size()) + ")");
    }
  }

  /**
   * Builds HTML with each assignee name HTML-encoded and followed by a space, and names with state
   * 1 wrapped in a green font tag. For example, A in state 1 and B in state 0 give "<font
   * color=#45bf7b>A</font> B ". A null or empty list gives an empty string.
   */
  private String showTaskDoUser(List<MyTaskAssign> assigns){
    StringBuffer sb2 = new StringBuffer();
    if (CollectionUtils.isNotEmpty(assigns)) {
      for (MyTaskAssign assign : assigns) {
        if (assign.getState() == 1) {
          sb2.append("<font color=#45bf7b>" + TextUtils.htmlEncode(assign.getUser().getName()) + "</font>");
          sb2.append(" ");
        } else {
          sb2.append(TextUtils.htmlEncode(assign.getUser().getName()) + " ");
        }
      }
    }
    return sb2.toString();
  }
}
