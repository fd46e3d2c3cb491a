/*
 * Lists the tasks posted by one user as cards, loaded page by page from the network. initView
 * reads the user id from the launching intent. onRefresh either resets the paging state and
 * reloads, or moves to the next page, and then calls getTaskListForNet. That method sends the
 * request built by getParamter and, on success, stores the server's cache_key, pages and page
 * before replacing or extending mListData. Each card is filled by the viewHolder binder using
 * initContentView and showTaskDoUser, and tapping a card opens TaskDetailActivity for that task.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.jw.iworker.commons.RelationPostType;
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
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskUserSnapShotListActivity extends BaseGrayListActivity<MyTask>{

	/**
	 * Intent extra key under which callers pass the id of the user whose tasks are listed.
	 */
	public static String USER_ID = "user_id";

	/**
	 * Stays 0 when the extra is absent; getParamter then returns null, so no request is ever sent.
	 */
	private long userId = 0;
	/**
	 * Empty for a first load, then holds the cache_key from the last response, which is sent back
	 * with the next page request.
	 */
	private String cache_key = "";
	private int current_page = 0;
	/**
	 * Total page count from the last response; reset to 1 on every full reload.
	 */
	private int pages = 1;

	@Override
	protected void initView() {
		super.initView();
		Intent intent = getIntent();
		if(intent.hasExtra(USER_ID))
			userId = intent.getLongExtra(USER_ID, 0);


	}

	/**
	 * Supplies the app_type value sent with every list request.
	 */
	private RelationPostType type = RelationPostType.TASK;
	@Override
	public void onRefresh(int code) {
		// Code 1 is a full reload that starts again from page 0 with no cache key; any other code
		// fetches the page after the current one.
		if(code == 1){
			cache_key = "";
			current_page = 0;
			pages = 1;
			getTaskListForNet(true);
		}else{
			// The page is advanced before the request, so the error handler must step it back for
			// a failed load-more to retry the same page.
			current_page = current_page + 1;

			getTaskListForNet(false);
		}
	}

	private Map<String,Object> getParamter(){
		// Without a user id there is nothing to query, and the null return makes getTaskListForNet
		// return early.
		if(userId == 0){
			return null;
		}
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("cache_key",cache_key);
		params.put("app_type", type.getName());
		params.put("view_user_id", userId);
		// Page size is fixed at 20 tasks per request.
		params.put("page_count", 20);
		params.put("current_page", current_page);
		return params;
	}

	/**
	 * isNewGet is true for a full reload, which clears mListData before adding rows; false appends
	 * the new page to the existing rows.
	 */
	private void getTaskListForNet(final boolean isNewGet){
		Map<String,Object> params = getParamter();
		if(params == null){
			return;
		}
		NetworkLayerApi.getUserPostList(params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Called before the null check so the refresh indicator stops even when the
				// response is empty.
				onRefreshCompleted();
				if(response == null){
					return;
				}

				if(response.containsKey("cache_key")){
					cache_key = response.getString("cache_key");
				}

				if(response.containsKey("pages")){
					pages = response.getIntValue("pages");
				}
				// The server's page number overwrites the local counter, so the next load-more
				// counts up from what the server reports rather than from the local guess.
				if(response.containsKey("page")){
					current_page = response.getIntValue("page");
				}

				if(response.containsKey("data")){
					JSONArray jsonArray = response.getJSONArray("data");
					int size = jsonArray.size();
					// The list is cleared only inside the data branch, so a reload whose response
					// has no data key keeps the old rows.
					if(isNewGet){
						mListData.clear();
					}

					for(int i = 0; i < size; i++){
						JSONObject taskObject = jsonArray.getJSONObject(i);
						// Null entries in the array are skipped rather than added as empty rows.
						if(taskObject != null){
							MyTask task = TaskHelper.taskWithDictionary(taskObject);
							mListData.add(task);
						}
					}
					notifyDataSetChanged();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onRefreshCompleted();
				ToastUtils.showNetErrorToast();
				// Only load-more steps the page back; a full reload already set it to 0 and must
				// not go negative.
				if(!isNewGet){
					current_page = current_page - 1;
				}
			}
		});

	}

	@Override
	protected int getActivityTag() {
		return R.integer.TaskSnapShotListActivity;
	}

	@Override
	protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent) {
		MobileListCardViewBuild viewBuild = new MobileListCardViewBuild(getBaseContext());
		viewBuild.setOnItemClick(onItemClick);
		viewBuild.setViewHolder(viewHolder);
		return viewBuild.getViewHold();
	}

	/**
	 * Fills one card from mListData at the given position; the recycled card's custom area is
	 * emptied before the new content view is added.
	 */
	MobileListCardViewBuild.MobileCardBindViewHolder viewHolder = new MobileListCardViewBuild.MobileCardBindViewHolder() {

		@Override
		public void onBindViewHolder(int position, MobileListCardViewBuild.MobileCardViewHold viewHolder) {
			MyTask task = mListData.get(position);
			if(task == null){
				return;
			}
			ToolsMobileFixedModel model = new ToolsMobileFixedModel();
			MyUser user = task.getUser();
			if(user != null){
				model.setLeftIvUrl(user.getProfile_image_url());
				model.setCenterTopStr(user.getName());
			}
			// The app type is used directly as an index into Constants.STATUS_TYPE, so it must
			// fall within that array's range.
			model.setRightTopStr(Constants.STATUS_TYPE[task.getApptype()]);
			viewHolder.cartFixedLayout.setFixedViewData(model);

			viewHolder.cartFixedLayout.setPostTypeView(Constants.STATUS_TYPE[task.getApptype()],
					IconUtils.getImageRes(task));

		   viewHolder.cartFixedLayout.setRightBottomStr(Utils.fromHtml(TaskHelper.taskStateView(task.getStyle())));
			// The text has its at-markup converted and is then rendered from HTML to plain text;
			// if that yields an empty string, the raw task text is shown instead.
			String taskMsg = Utils.fromHtml(FlowManager.getAtContent(task.getText())).toString();
			LinearLayout taskInfo = initContentView(taskMsg.equals("") ? task.getText() : taskMsg, Html.fromHtml(showTaskDoUser(task.getAssigns())));

			viewHolder.cartMobileCustomLayout.removeAllViews();
			viewHolder.cartMobileCustomLayout.addView(taskInfo);

			viewHolder.stateFormTv.setText(getBaseContext().getString(R.string.is_from)+task.getSource());
			viewHolder.mStateLastUpdateTv.setText(DateUtils.getStatusFormatDate(task.getCreated_at()) + getBaseContext().getString(R.string.is_initiate));

			// The parent of the comment counter is hidden when there are no comments, so the icon
			// disappears along with the number.
			if (0 != task.getComments()) {
				((View)viewHolder.commentTv.getParent()).setVisibility(View.VISIBLE);
				viewHolder.commentTv.setText("" + task.getComments());
			} else {
				((View)viewHolder.commentTv.getParent()).setVisibility(View.GONE);
			}
			if(task.getRead_count() > 0){
				viewHolder.mTagDataLayout.setVisibility(View.VISIBLE);
				viewHolder.mTagDataLayout.setLeftImageSrc(R.mipmap.post_read_state_image);
				viewHolder.mTagDataLayout.setRightTextView(""+task.getRead_count());
			}else{
				viewHolder.mTagDataLayout.setVisibility(View.GONE);
			}
		}
	};

	MobileListCardViewBuild.MobileCardOnItemClick onItemClick = new MobileListCardViewBuild.MobileCardOnItemClick() {
		@Override
		public void onItemClick(View view, int position, MobileListCardViewBuild.MobileCardViewHold viewHolder) {
			// The detail screen receives the task id and the author's avatar URL, which is null
			// when the task has no user.
			MyTask task = mListData.get(position);
			if(task == null){
				return;
			}
			Intent intent = new Intent();
			intent.setClass(TaskUserSnapShotListActivity.this,TaskDetailActivity.class);
			MyUser user = task.getUser();
			intent.putExtra("user_url", user != null ? user.getProfile_image_url() : null);
			intent.putExtra("id", task.getId());
			startActivity(intent);
		}
	};

	@Override
	protected String getMiddleTitleText() {
		return getString(R.string.is_task);
	}

	/**
	 * Builds a vertical block: the task text, limited to two lines with a trailing ellipsis, above
	 * an inflated row that labels and lists the assignees.
	 */
	private LinearLayout initContentView(String context,Spanned taskUserDoData){
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout mainContext = new LinearLayout(getBaseContext());
		mainContext.setOrientation(LinearLayout.VERTICAL);
		mainContext.setLayoutParams(lp);

		TextView tv = new TextView(getBaseContext());
		LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 10dp top margin separates the text from the card header above it.
		tvLp.setMargins(0,ViewUtils.dip2px(10),0,0);
		tv.setLines(2);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setLayoutParams(tvLp);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setTextColor(getBaseContext().getResources().getColor(R.color.black2_333333));
		tv.setText(context);

		mainContext.addView(tv);

		View execute = View.inflate(getBaseContext(),R.layout.i_mobile_list_linlayout,null);
		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		execute.setLayoutParams(mlp);
		LogTextView nameTV = (LogTextView)execute.findViewById(R.id.line_mobile_name_tv);
		nameTV.setText("执行人");

		LogTextView executeDataTV = (LogTextView)execute.findViewById(R.id.line_mobile_value_tv);
		executeDataTV.setText(taskUserDoData);
		mainContext.addView(execute);
		return mainContext;
	}

	private void initUserLogo(ImageView imageView,String logoUrl){
		if(StringUtils.isNotBlank(logoUrl)){
			GlideUtils.loadUserCircle(logoUrl, imageView);
		}
	}

	/**
	 * Builds an HTML string of assignee names, each HTML-escaped and followed by a space, with
	 * state-1 assignees wrapped in a green font tag. For example, A with state 1 and B with state
	 * 0 give "<font color=#45bf7b>A</font> B "; when CollectionUtils reports the list empty, the
	 * result is "".
	 */
	private String showTaskDoUser(List<MyTaskAssign> userList){
		StringBuffer stringBuffer = new StringBuffer();
		if(CollectionUtils.isNotEmpty(userList)){
			for(MyTaskAssign user:userList){
				if(user.getState() == 1){
					stringBuffer.append("<font color=#45bf7b>" + TextUtils.htmlEncode(user.getUser().getName()) + "</font>");
					stringBuffer.append(" ");
				}else{
					stringBuffer.append(TextUtils.htmlEncode(user.getUser().getName()) + " ");
				}

			}

		}
		return stringBuffer.toString();
	}

	@Override
	protected RecyclerView.ItemDecoration addItemDecoration() {
		return null;
	}
}
