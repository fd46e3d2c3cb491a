/*
 * Shows one work plan in detail: a cached copy from the local database is drawn first, then a
 * network fetch saves a fresh copy and redraws the screen. Comments are fetched separately only
 * when the plan reports a positive comment count, and tapping one offers a reply or a delete.
 * Linked project, customer, business, task, task-flow and attendance rows open their own screens.
 * initView must bind the views before initEvent creates the adapter and reads postId, and initData
 * depends on both. postId, mWorkPlanModel and the related ids are shared between the loaders, the
 * renderers and the click handlers.
 */
package com.jw.iworker.module.workplan.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.RelationPostType;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.CommentHelper;
import com.jw.iworker.db.Helper.WorkPlanHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.MyWorkPlan;
import com.jw.iworker.hybrid.view.WebViewTitleBar;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.ResponseCodeHandler;
import com.jw.iworker.module.base.BaseDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.BussinessDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCustomerDetailActivity;
import com.jw.iworker.module.ppc.ui.activity.ProjectDetailActivity;
import com.jw.iworker.module.publicModule.statusAction.ActionParse;
import com.jw.iworker.module.publicModule.statusAction.invoke.WorkPlanActionInvoke;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.workplan.adapter.WorkPlanNewReplayAdapter;
import com.jw.iworker.module.workplan.bean.PlanAttendRelation;
import com.jw.iworker.module.workplan.bean.PlanPostRelations;
import com.jw.iworker.module.workplan.bean.WorkPlanQuestion;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntentUtils;
import com.jw.iworker.util.PermissionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.FixedListView;
import com.jw.iworker.widget.ScalePanelLayout;
import com.jw.iworker.widget.logWidget.LogLinearLayout;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkPlanDetailActivity extends BaseDetailActivity implements
		View.OnClickListener {
	/**
	 * Score shown with one decimal place; for example a point of 3.76 becomes "3.8", and
	 * showDetail then appends "分".
	 */
	protected static final String WORKPLAN_SCORE_FORMAT = "%1$.1f";
	private ContentRelativeLayout taskListLayout;
	private ContentRelativeLayout taskFlowLayout;
	private ContentRelativeLayout attendRetationLayout;
	private ContentRelativeLayout projectLayout;
	private ContentRelativeLayout customerLayout;
	private ContentRelativeLayout bussinessLayout;
	/**
	 * Work plan id taken from the ID_KEY extra (0 when the extra is missing); every local lookup,
	 * detail request and comment request uses it.
	 */
	long postId;
	private WorkPlanActionInvoke mWorkPlanActionInvoke;
	private FixedListView listView;
	private WorkPlanNewReplayAdapter adapter;
	public static final String ID_KEY = "id";
	private TitleImageLayout mFileAndImageLayout;
	/**
	 * Last model passed to showDetail; the task and task-flow row listeners read its id when
	 * tapped, not when they were attached.
	 */
	private MyWorkPlan mWorkPlanModel;

	private ContentRelativeLayout typeLayout;
	private ContentRelativeLayout createTimeLayout;
	private ContentRelativeLayout sendToLayout;
	private RelativeLayout copyToRLayout;
	private ScalePanelLayout planEvaluationLayout;
	private RelativeLayout planPointLayout;
	private LinearLayout planScoreLayout;
	private TextView planScoreTv;
	private LogTextView createTimeText;
	private TextView copyToRightLayout;
	private ScalePanelLayout mTagDataLayout;
	private ContentRelativeLayout mReplayLayout;
	private LogLinearLayout llContent;
	/**
	 * Set only when the related item is viewable, which is also the only case where onClick is
	 * attached to that row.
	 */
	private long projectId;
	private long customerId;
	private long businessId;
	private ScrollView scrollView;

	@Override
	protected int getActivityTag() {
		return R.integer.WorkPlanDetailActivity;
	}

	@Override
	protected int getDetailLayoutId() {
		return R.layout.new_work_plan_detail_layout;
	}

	@Override
	protected void initView() {
		super.initView();
		listView = (FixedListView) findViewById(R.id.comments_lv);

		llContent = (LogLinearLayout) findViewById(R.id.work_plan_content_ll);
		sendToLayout = (ContentRelativeLayout) findViewById(R.id.work_plan_send_to_layout);
		typeLayout = (ContentRelativeLayout) findViewById(R.id.work_plan_type_layout);
		createTimeLayout = (ContentRelativeLayout) findViewById(R.id.work_plan_time_layout);
		// The time row is always shown, while most other optional rows get their visibility from
		// the loaded model.
		createTimeLayout.setVisibility(View.VISIBLE);
		copyToRLayout = (RelativeLayout) findViewById(R.id.work_plan_copy_to_Rlayout);
		copyToRightLayout = (TextView) findViewById(R.id.work_plan_copy_right_text);
		projectLayout = (ContentRelativeLayout) findViewById(R.id.connect_project_layout);
		customerLayout = (ContentRelativeLayout) findViewById(R.id.connect_customer_layout);
		bussinessLayout = (ContentRelativeLayout) findViewById(R.id.connect_business_layout);
		taskListLayout = (ContentRelativeLayout) findViewById(R.id.connect_task_layout);
		taskFlowLayout = (ContentRelativeLayout) findViewById(R.id.connect_task_flow_layout);
		attendRetationLayout = (ContentRelativeLayout) findViewById(R.id.connect_attend_layout);
		mReplayLayout = (ContentRelativeLayout) findViewById(R.id.post_replay_title_layout);
		// The reply header is not tappable, so its arrow is hidden like the type and send-to rows
		// below.
		mReplayLayout.setShowArrow(false);
		mFileAndImageLayout = (TitleImageLayout) findViewById(R.id.enclosure_layout);
		mFileAndImageLayout.setTitleColor(getResources().getColor(
				R.color.black2_333333));
		mTagDataLayout = (ScalePanelLayout) findViewById(R.id.reading_detail_layout);
		planPointLayout = (RelativeLayout) findViewById(R.id.work_plan_detail_point_layout);
		planScoreLayout = (LinearLayout) findViewById(R.id.work_plan_detail_score_layout);
		planScoreTv = (TextView) findViewById(R.id.plan_score_tv);
		planEvaluationLayout = (ScalePanelLayout) findViewById(R.id.work_plan_evaluation_layout);
		typeLayout.setShowArrow(false);
		sendToLayout.setShowArrow(false);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
	}

	@Override
	protected void initEvent() {
		// The adapter must exist before initData runs, because loadDataFromLocal fills it straight
		// away.
		adapter = new WorkPlanNewReplayAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final MyComment commentModel = (MyComment) adapter
						.getItem(position);
				// A tapped item with no comment behind it is ignored.
				if (commentModel != null){
					PromptManager.showCommentActionDialog(
							WorkPlanDetailActivity.this,
							new PromptManager.OnReplayItemSelectedInvoke() {

								@Override
								public void onListItemSelected(MaterialDialog dialog,
										View itemView, int which, CharSequence text) {
									// Any result from the reply screen reaches onActivityResult,
									// which reloads the plan no matter what the request code 193
									// or the result is.
									Intent intent = IntentUtils.setReplayCommentIntent(WorkPlanDetailActivity.this,NewCommentActivity.class,commentModel.getId());
									startActivityForResult(intent, 193);
								}

								@Override
								public void onReplayItemSelected(
										MaterialDialog dialog, View itemView,
										int which, CharSequence text) {
									// The second dialog action deletes the comment on the server,
									// not only the local copy.
									replayDelectWay(commentModel);
								}
							}, commentModel.getText());
				}
			}
		});
		setText(R.string.is_workplan);
		setLeftDefault();
		if (getIntent() == null) {
			finish();
		}
		// Falls back to 0 when the intent carries no id.
		postId = getIntent().getLongExtra(ID_KEY, 0);
		// Keeps the detail page opened at the top of the scroll view.
		scrollView.smoothScrollTo(0,0);
	}

	@Override
	protected void initData() {
		// Local data is drawn first so the screen is not blank while the network request runs; the
		// network result then overwrites it.
		loadDataFromLocal();
		loadDataFromNet(postId);
	}

	/**
	 * Does nothing when the plan is not cached. Cached comments are loaded only when the cached
	 * count is positive, matched by link_status equal to postId, which is the tag getComments
	 * writes on each stored comment.
	 */
	private void loadDataFromLocal() {
		MyWorkPlan myWorkPlan = (MyWorkPlan) DbHandler.findById(MyWorkPlan.class, "id",
				postId);
		if (myWorkPlan != null) {
			showDetail(myWorkPlan);
			if (myWorkPlan.getComments() >0 ){
				List<MyComment> comments = DbHandler.findAllWithEqual(MyComment.class,"created_at","link_status",postId);
				adapter.setData(comments);
			}
		}
	}

	/**
	 * Sends the comment's link_status as the post id together with the comment id. When ret is 0,
	 * the comment is removed locally and the whole plan is reloaded so the count and the list stay
	 * in step. A non-zero ret shows the server's msg or a default text, and a response without ret
	 * is dropped silently.
	 */
	private void replayDelectWay(final MyComment commentModel) {

		Map<String, Object> mapM = new HashMap<>();
		mapM.put("post_id", commentModel.getLink_status());
		mapM.put("comment_id", commentModel.getId());

		NetworkLayerApi.deleteRepLayQuery(mapM,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response != null
								&& response.containsKey("ret")) {
							if (response.getIntValue("ret") == 0) {
								ToastUtils.showShort(getString(
										R.string.toast_comment_delete_success));
								DbHandler
										.delete(MyComment.class, commentModel.getId());
								loadDataFromNet(postId);
							} else {
								ToastUtils.showShort(response
										.containsKey("msg") ? response
										.getString("msg")
										: getString(R.string.toast_comment_delete_failed));
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.showShort(getString(R.string.toast_comment_delete_failed));
					}
				});

	}

	/**
	 * Parses the reply into a MyWorkPlan, saves it and redraws. A zero comment count clears the
	 * list with an empty array instead of making a comment request. On error, a plan the server
	 * reports as no longer existing is deleted locally, and the screen closes with RESULT_OK so
	 * the caller can refresh.
	 */
	private void loadDataFromNet(long postId) {
		Map<String, Object> maps = new HashMap<>();
		maps.put("post_id", postId);
		NetworkLayerApi.requestStatusDetails(maps,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						MyWorkPlan myWorkPlan = WorkPlanHelper
								.workPlanWithDictionary(response);
						DbHandler.add(myWorkPlan);
						showDetail(myWorkPlan);
						if (myWorkPlan.getComments() > 0) {
							getComments();
						} else {
							ArrayList<MyComment> mComments = new ArrayList<>();
							adapter.setData(mComments);
							adapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtils.showNetErrorToast();
						if(ResponseCodeHandler.isStatusNotExist()){
							DbHandler.delete(MyWorkPlan.class,postId);
							setResult(RESULT_OK);
							finish();
						}
					}
				});
	}

	/**
	 * Redraws every section from the model; a null model leaves the screen as it was. The action
	 * buttons, the relation rows and the basic attribute rows are rebuilt on each call, so it can
	 * run twice in a row for the cached and then the network copy.
	 */
	public void showDetail(MyWorkPlan model) {
		if (model == null) {
			return;
		}
		setCreateTime(DateUtils.getCreateTime(model.getCreated_at())+getString(R.string.is_initiate));
		this.mWorkPlanModel = model;
		// A new invoke object is built for each model so the actions act on the latest plan state.
		mWorkPlanActionInvoke = new WorkPlanActionInvoke(this, postId, model);
		actionLayout.addActionBtn(mWorkPlanActionInvoke, changeAction(ActionParse
				.parse(mWorkPlanModel, 10)));
		initPlanRelationLayout(model);
		initPlanBasicAttributesLayout(model);

		// The reader panel appears only when read_count is positive; otherwise it is hidden even
		// if data_list has content.
		if (model.getRead_count() > 0) {
			mTagDataLayout.setVisibility(View.VISIBLE);
			mTagDataLayout.setContentMessage(model.getData_list());
		} else {
			mTagDataLayout.setVisibility(View.GONE);
		}
		// The score, the star row and the evaluation text appear only when the model allows
		// viewing the evaluation.
		if (model.getIf_can_view_eval_content()) {
			planPointLayout.setVisibility(View.VISIBLE);
			planEvaluationLayout.setVisibility(View.VISIBLE);
			// For example, a point of 4.0 shows as "4.0分", and ViewUtils draws the matching score
			// in planScoreLayout.
			planScoreTv.setText(String.format(WORKPLAN_SCORE_FORMAT, model.getPoint()).concat(
					"分"));
			ViewUtils.addWorkPlanScore(getBaseContext(), (float) model.getPoint(),
					planScoreLayout);
			planEvaluationLayout.setContentMessage(model.getContent());

		} else {
			planPointLayout.setVisibility(View.GONE);
			planEvaluationLayout.setVisibility(View.GONE);
		}
		// The creator's avatar and name come from the model's user.
		setUserImg(model.getUser());
		setUserName(UserManager.getName(model.getUser()));
		mFileAndImageLayout.setEnclosure(model.getPictures(), model.getFiles());
		
	}

	/**
	 * Asks for every comment at once: count is Integer.MAX_VALUE and since_time is 0. Each parsed
	 * comment is tagged with postId and saved, so loadDataFromLocal can find it later. A null
	 * reply is ignored and no error listener is given, so a failed request leaves the list
	 * unchanged.
	 */
	private void getComments() {
		Map<String, Object> maps = new HashMap<>();
		maps.put("post_id", postId);
		maps.put("count", Integer.MAX_VALUE);
		maps.put("since_time", 0);
		NetworkLayerApi.requestComments(maps,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						if (response != null) {
							List<MyComment> comments = new ArrayList<>();
							for (int i = 0; i < response.size(); i++) {
								MyComment commentModel = CommentHelper
										.commentWithDictionary(response
												.getJSONObject(i));
								commentModel.setLink_status(postId);
								DbHandler.add(commentModel);
								comments.add(commentModel);
							}
							// The reply header is shown or hidden to match whether any comments
							// came back.
							if (CollectionUtils.isNotEmpty(comments)) {
								mReplayLayout.setVisibility(View.VISIBLE);
								adapter.setData(comments);
								adapter.notifyDataSetChanged();
							}else{
								mReplayLayout.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	/**
	 * Only the project, customer and business rows register this listener, and only when their
	 * item is viewable. Each target gets its own apptype_key constant and the id stored while the
	 * rows were built.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.connect_project_layout:
			intent = new Intent(this, ProjectDetailActivity.class);
			intent.putExtra("apptype_key", 5);
			intent.putExtra("id", projectId);
			startActivity(intent);
			break;
		case R.id.connect_customer_layout:
			intent = new Intent(this, NewCustomerDetailActivity.class);
			intent.putExtra("apptype_key", 4);
			intent.putExtra("id", customerId);
			startActivity(intent);
			break;
		case R.id.connect_business_layout:
			intent = new Intent(this, BussinessDetailActivity.class);
			intent.putExtra("apptype_key", 13);
			intent.putExtra("id", businessId);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Fills the task and task-flow rows from the post_relations JSON. Both rows are hidden first,
	 * so a redraw with fewer relations does not leave stale rows. Blank JSON or a null parse
	 * result stops after hiding. Each TASK or TASKFLOW entry shows its row with the entry's count
	 * and adds it to views for the divider logic; other types are skipped.
	 */
	private void detailPostRelations(String jsonValue, List<View> views) {
		// Returns before anything else when the view has not been bound.
		if (taskFlowLayout == null) {
			return;
		}
		taskListLayout.setVisibility(View.GONE);
		taskFlowLayout.setVisibility(View.GONE);
		if (!StringUtils.isNotBlank(jsonValue)) {
			return;
		}
		List<PlanPostRelations> relations = WorkPlanHelper
				.postRelationsWithDic(jsonValue);
		if (relations == null) {
			return;
		}
		int size = relations.size();
		for (int i = 0; i < size; i++) {
			final PlanPostRelations planPostRelations = relations.get(i);
			if (planPostRelations != null
					&& planPostRelations.getType().equals("TASK")) {
				// If the JSON holds more than one TASK entry, the same row is reused, the last
				// count wins, and the row is added to views again.
				taskListLayout.setVisibility(View.VISIBLE);
				views.add(taskListLayout);
				taskListLayout.setRightTextViewText(String.valueOf(planPostRelations.getCount()));
				taskListLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(WorkPlanDetailActivity.this,
								PlanRelationActivity.class);
						// PlanRelationActivity learns which list to show from RELATION_TYPE_HINT
						// and whose list it is from WORK_PLAN_ID.
						mIntent.putExtra(PlanRelationActivity.RELATION_TYPE_HINT,
								RelationPostType.TASK);
						mIntent.putExtra(PlanRelationActivity.WORK_PLAN_ID,
								mWorkPlanModel.getId());
						startActivity(mIntent);

					}
				});
			}
			if (planPostRelations != null
					&& planPostRelations.getType().equals("TASKFLOW")) {
				taskFlowLayout.setVisibility(View.VISIBLE);
				views.add(taskFlowLayout);
				taskFlowLayout.setRightTextViewText(String
						.valueOf(planPostRelations.getCount()));
				taskFlowLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(WorkPlanDetailActivity.this,
								PlanRelationActivity.class);
						mIntent.putExtra(PlanRelationActivity.RELATION_TYPE_HINT,
								RelationPostType.TASKFLOW);
						mIntent.putExtra(PlanRelationActivity.WORK_PLAN_ID,
								mWorkPlanModel.getId());
						startActivity(mIntent);

					}
				});
			}
		}
	}

	/**
	 * Rebuilds the content area and the related-item rows, collecting every visible row in
	 * viewsToShow so the last one can drop its divider. Parsed questions each get a panel holding
	 * the question and its answer. Without questions, a single panel shows the plan text.
	 */
	private void initPlanRelationLayout(final MyWorkPlan mPlanModel) {
		// The old panels are removed first because showDetail can run more than once.
		llContent.removeAllViews();
		List<View> viewsToShow = new ArrayList<>();
		if (mPlanModel == null)
			return;
		String questions = mPlanModel.getQuestions();
		if (StringUtils.isNotBlank(questions)) {
			List<WorkPlanQuestion> questionList = WorkPlanHelper.parse(questions);
			// A null parse result returns here, leaving the project, customer, business, relation
			// and attendance rows as the previous render set them.
			if (questionList == null){
				return;
			}
			for (WorkPlanQuestion question : questionList) {
				ScalePanelLayout layout = new ScalePanelLayout(this);
				layout.setmHeadTvEnabled();
				layout.setHeadViewTv(question.getQuestion());
				layout.setHeadViewTextColor(getResources().getColor(R.color.text_black_color));
				LogTextView content = new LogTextView(this);
				// Empty answers show the grey hint "未填写" instead of an empty line.
				content.setHint("未填写");
				content.setHintTextColor(getResources().getColor(R.color.grey3_999999));
				content.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// Adds a 6 dp margin above and below each answer, converted to pixels for the
				// current screen density.
				params.setMargins(0, WebViewTitleBar.dip2px(activity, 6), 0,
						WebViewTitleBar.dip2px(activity, 6));
				content.setLayoutParams(params);
				content.setTextColor(getResources().getColor(R.color.black1_666666));
				// Newlines become <br /> before the HTML parse, because HTML parsing would
				// otherwise fold line breaks into spaces.
				content.setText(Utils.fromHtml(question
						.getAnswer().replace("\n", "<br />")), true);
				content.setLineSpacing(4f, 1.0f);
				layout.addScaleContentChildLayout(content);
				llContent.addView(layout);
				viewsToShow.add(layout);
			}
		} else {

			ScalePanelLayout layout = new ScalePanelLayout(this);
			layout.setContentMessage(mPlanModel.getText());
			layout.setHeadTvMiss();
			llContent.addView(layout);
			viewsToShow.add(layout);
		}

		MyProject project = mPlanModel.getProject();
		MyCustomer customer = mPlanModel.getCustomer();
		MyBusiness business = mPlanModel.getBusiness();

		// Each related row needs both an attached item and its module visible under the given
		// permission key; otherwise the row is hidden.
		if (project != null
				&& PermissionUtils
						.isModuleVisible("project.status.disable")) {
			projectLayout.setVisibility(View.VISIBLE);
			viewsToShow.add(projectLayout);
			projectLayout.setRightTextViewText(project.getProject_name());
			// When the project cannot be viewed, the row still shows its name but gets no arrow,
			// no listener and no stored id.
			if (!project.getCan_view()) {
				projectLayout.setShowArrow(false);
			} else {
				projectLayout.setShowArrow(true);
				projectLayout.setOnClickListener(this);
				projectId = project.getId();
			}
		}else{
			projectLayout.setVisibility(View.GONE);
		}
		if (customer != null
				&& PermissionUtils
				.isModuleVisible("customer.status.disable")) {
			customerLayout.setVisibility(View.VISIBLE);
			viewsToShow.add(customerLayout);
			customerLayout.setRightTextViewText(customer.getCustomer_name());
			if (!customer.isCan_view()) {
				customerLayout.setShowArrow(false);
			} else {
				customerLayout.setShowArrow(true);
				customerLayout.setOnClickListener(this);
				customerId = customer.getId();
			}
		}else{
			customerLayout.setVisibility(View.GONE);
		}
		if(business != null
							&& PermissionUtils.isModuleVisible("customer.business.disable")){
			bussinessLayout.setVisibility(View.VISIBLE);
			viewsToShow.add(bussinessLayout);
			bussinessLayout.setRightTextViewText(business.getName());
			if (!business.isCan_view()) {
				bussinessLayout.setShowArrow(false);
			} else {
				bussinessLayout.setShowArrow(true);
				bussinessLayout.setOnClickListener(this);
				businessId = business.getId();
			}
		}else{
			bussinessLayout.setVisibility(View.GONE);
		}
		detailPostRelations(mPlanModel.getPost_relations(), viewsToShow);
		// Attendance data is parsed from attend_record; a null result or a count of 0 or less
		// hides the row.
		final PlanAttendRelation planAttendRelation = WorkPlanHelper
				.postRelationsAttendWithDic(mPlanModel.getAttend_record());
		if (planAttendRelation == null || planAttendRelation.getCount() <= 0) {
			attendRetationLayout.setVisibility(View.GONE);
		} else {
			attendRetationLayout.setVisibility(View.VISIBLE);
			viewsToShow.add(attendRetationLayout);
			attendRetationLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(WorkPlanDetailActivity.this,
							PlanRelationAttendActivity.class);
					// The target screen receives the relation's post id and, when the plan has a
					// creator, that creator's user id.
					mIntent.putExtra("relation_post_id",
							planAttendRelation.getPost_id());
					MyUser user = mPlanModel.getUser();
					if (user != null) {

						mIntent.putExtra("create_user_id", user.getId());
					}

					startActivity(mIntent);

				}
			});
			attendRetationLayout.setRightTextViewText(String.valueOf(planAttendRelation
					.getCount()));
		}
		// hide the divider under the last visible row
		if (viewsToShow.isEmpty()) {
			// The list is empty only when the question list parsed to zero items and no related
			// row is visible.
			return;
		}
		// The last row added to viewsToShow loses its bottom divider; the two row types expose
		// this through different methods.
		View line = viewsToShow.get(viewsToShow.size() - 1);
		if (line instanceof ScalePanelLayout) {
			ScalePanelLayout panelLayout = (ScalePanelLayout) line;
			panelLayout.setLineViewVisible(View.GONE);
		} else if (line instanceof ContentRelativeLayout) {
			ContentRelativeLayout contentRelativeLayout = (ContentRelativeLayout) line;
			contentRelativeLayout.setVisibleBottomLine(false);
		}
	}

	/**
	 * Fills the type, date, evaluator and copy-to rows. plan_type 1 ("日志") shows the start date
	 * only; 2 ("周计划") shows start and end as "yyyy-M-d->yyyy-M-d"; 3 ("月计划") clears the buffer and
	 * shows only the end date. Any other value leaves the type text empty and shows the start
	 * date.
	 */
	private void initPlanBasicAttributesLayout(MyWorkPlan model) {
		List<View> list = new ArrayList<>();
		StringBuffer mTimeString = new StringBuffer();
		String typeString = "";
		mTimeString.append(DateUtils.format(model.getStart_date(), "yyyy-M-d"));
		if (model.getPlan_type() == 1) {
			typeString = "日志";
		} else if (model.getPlan_type() == 2) {
			typeString = "周计划";
			mTimeString.append("->").append(
					DateUtils.format(model.getEnd_date(), "yyyy-M-d"));
		} else if (model.getPlan_type() == 3) {
			typeString = "月计划";
			mTimeString.delete(0, mTimeString.length());
			mTimeString.append(DateUtils.format(model.getEnd_date(), "yyyy-M-d"));
		}
		typeLayout.setRightTextViewText(typeString);
		createTimeLayout.setRightTextViewText(mTimeString.toString());
		list.add(typeLayout);
		list.add(createTimeLayout);
		// The evaluator row joins the divider list only when an evaluate user is set.
		MyUser myUser = model.getEvaluate_user();
		if (myUser != null) {
			sendToLayout.setRightTextViewText(myUser.getName());
			list.add(sendToLayout);
		}
		StringBuilder copyToNames = new StringBuilder();
		RealmList<MyUser> copy_to_users = model.getCopy_to_users();
		if (copy_to_users != null && copy_to_users.size() > 0) {
			for (MyUser mCopyUserModel : copy_to_users) {
				// Names are joined with two spaces, leaving a trailing separator after the last
				// name.
				copyToNames.append(mCopyUserModel.getName()).append("  ");
			}
		}
		// The copy-to row is shown only when at least one name was collected, and it is kept out
		// of the divider list.
		if (copyToNames.length() > 0) {
			copyToRLayout.setVisibility(View.VISIBLE);
			copyToRightLayout.setText(copyToNames.toString());
		} else {
			copyToRLayout.setVisibility(View.GONE);
		}
		// The list always holds the type and time rows, so this index is at least 1. The last
		// entry is the send-to row when an evaluator is set, otherwise the time row.
		View line = list.get(list.size() - 1);
		if (line instanceof ContentRelativeLayout) {
			ContentRelativeLayout tContentRelativeLayout = (ContentRelativeLayout) line;
			tContentRelativeLayout.setVisibleBottomLine(false);
		} else if (line instanceof ScalePanelLayout) {
			ScalePanelLayout panelLayouty = (ScalePanelLayout) line;
			panelLayouty.setLineViewVisible(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from a child screen, whatever its request or result code, reloads the plan
		// and its comments from the network.
		loadDataFromNet(postId);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Closes the screen without setting a result, unlike the missing-plan path in
		// loadDataFromNet.
		finish();
	}

}
