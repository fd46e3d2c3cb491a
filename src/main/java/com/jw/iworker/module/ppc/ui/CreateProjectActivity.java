/*
 * Form for creating a project or editing an existing one, then sending it through
 * CreateProjectEngine. initData chooses the mode from the postId extra. In edit mode it prefills
 * the form from the locally stored project; in create mode it fills defaults from the current user
 * and the caller's extras. Each row click records the row in currentView and opens an editor, a
 * user picker, a wheel dialog or the project list. onActivityResult and the wheel callbacks write
 * the answer into that row and into projectParam. The confirm button copies the remaining text
 * fields into projectParam, validates it and submits it with the attached files.
 */
package com.jw.iworker.module.ppc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BaseAll.ProjectTypeModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.engine.BaseAllEngine;
import com.jw.iworker.module.publicModule.ui.bean.Parameter;
import com.jw.iworker.module.ppc.dao.ProjectParam;
import com.jw.iworker.module.ppc.engine.CreateProjectEngine;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.EditMoneyNumberActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.wheel.SingleSelectInfo;
import com.jw.iworker.util.wheel.WheelViewHelper;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CreateProjectActivity extends BaseActivity implements View.OnClickListener {

	LinearLayout content;
	ContentRelativeLayout projectName;
	ContentRelativeLayout projectManager;
	ContentRelativeLayout projectStartTime;
	ContentRelativeLayout projectEndTime;
	ContentRelativeLayout projectType;
	ContentRelativeLayout projectMember;
	ContentRelativeLayout projectAmount;
	ContentRelativeLayout projectLinkMan;
	ContentRelativeLayout projectDescription;

	CreateProjectEngine engine;
	/**
	 * Request object filled as the form changes. Manager, type, customer and member ids are set
	 * when they are picked, while name, amount, description, dates and postId are copied in only
	 * when confirm is pressed.
	 */
	ProjectParam projectParam;

	MyProjectModel myProjectModel;

	private WheelViewHelper mSourceWheelViewHelper;// 选择项目类型
	private WheelViewHelper mStartTimeHelper;// 选择项目时间
	private List<SingleSelectInfo> mSourceSelectData = new ArrayList<>();// 项目类型数据源

	/**
	 * Both default to the moment the activity is created; edit mode overwrites them with the
	 * stored dates.
	 */
	private long projectStartTimeLong = Calendar.getInstance().getTimeInMillis();
	private long projectEndTimeLong = Calendar.getInstance().getTimeInMillis();

	/**
	 * Row clicked last. Results from the text editors and the date pickers write their text into
	 * whichever row this is.
	 */
	ContentRelativeLayout currentView;

	boolean isEdit = false;
	/**
	 * Id of the project being edited, or 0 when creating a new one.
	 */
	private long postId;

	private LoadFileAndImageView mLoadFileAndImageView;

	/**
	 * Maps each selected member id to a name. It is shown in the members row and passed back to
	 * the user picker together with the ids.
	 */
	Map<Long, String> member = new HashMap<>();

	@Override protected int getLayoutResId() {
		return R.layout.activity_create_project;
	}

	@Override protected void initView() {
		postId = getIntent().getLongExtra("extra.param.type.key", 0);
		content = (LinearLayout) findViewById(R.id.content_ll);
		projectName = (ContentRelativeLayout) findViewById(R.id.projectName_crl);
		projectManager = (ContentRelativeLayout) findViewById(R.id.projectManager_crl);
		projectStartTime = (ContentRelativeLayout) findViewById(R.id.projectStartTime_crl);
		projectEndTime = (ContentRelativeLayout) findViewById(R.id.projectEndTime_crl);
		projectType = (ContentRelativeLayout) findViewById(R.id.projectType_crl);
		projectMember = (ContentRelativeLayout) findViewById(R.id.projectMember_crl);
		projectAmount = (ContentRelativeLayout) findViewById(R.id.projectAmount_crl);
		projectLinkMan = (ContentRelativeLayout) findViewById(R.id.projectLinkMan_crl);
		projectDescription = (ContentRelativeLayout) findViewById(R.id.projectDescription_crl);
		mLoadFileAndImageView = (LoadFileAndImageView) findViewById(R.id.loadfile);
		// Binding here, before any click, lets the attachment view start its pickers from this
		// activity; their results come back through onActivityResult.
		mLoadFileAndImageView.bindActivity(this);
	}

	@Override protected void initEvent() {
		projectName.setOnClickListener(this);
		projectManager.setOnClickListener(this);
		projectStartTime.setOnClickListener(this);
		projectEndTime.setOnClickListener(this);
		projectType.setOnClickListener(this);
		projectMember.setOnClickListener(this);
		projectAmount.setOnClickListener(this);
		projectLinkMan.setOnClickListener(this);
		projectDescription.setOnClickListener(this);
	}

	@Override protected void initData() {
		mSourceWheelViewHelper = new WheelViewHelper(this, content);
		mStartTimeHelper = new WheelViewHelper(this, content);
		engine = new CreateProjectEngine(this);

		this.projectParam = new ProjectParam();
		setLeftDefault();

		setRightText(R.string.is_ensure, new View.OnClickListener() {
			@Override public void onClick(View v) {
				projectParam.setPostId(IntegerUtils.parse(postId));
				projectParam.setStartTime(projectStartTimeLong);
				projectParam.setEndTime(projectEndTimeLong);
				// Amount is only set when the row has text, so a blank amount leaves the value
				// projectParam already holds.
				if (projectAmount.getText().length() > 0)
					projectParam.setAmount(Double.parseDouble(projectAmount.getText()));
				projectParam.setName(projectName.getText());
				projectParam.setDesc(projectDescription.getText());
				// On a failed validation nothing is sent, and the message from projectParam is
				// shown instead.
				if (projectParam.validate()) {
					engine.updateProject(projectParam, mLoadFileAndImageView.getFileItems());
				} else {
					ToastUtils.showShort(projectParam.getErrorMsg());
				}

			}
		});

		BaseAllEngine baseAllEngine = new BaseAllEngine(this);
		List<ProjectTypeModel> projectTypes = baseAllEngine.getProjectTypes();
		// Wheel entries keep the order returned by getProjectTypes, so a wheel index maps back to
		// the same type.
		for (ProjectTypeModel type : projectTypes) {
			mSourceSelectData.add(new SingleSelectInfo(type.getName(), type.getId(), false));
		}
		if (postId != 0) {
			setText(R.string.is_edit_project);
			isEdit = true;
			// Edit mode reads the project from the local database by postId and prefills both the
			// rows and the ids in projectParam, so an untouched form resubmits the stored values.
			myProjectModel = (MyProjectModel) DbHandler.findById(MyProjectModel.class, postId);
			projectName.setRightTextViewText(myProjectModel.getProject_name());
			if (myProjectModel.getManager() != null) {
				projectManager.setRightTextViewText(myProjectModel.getManager().getName());
				projectParam.setManagerId(IntegerUtils.parse(myProjectModel.getManager().getId()));
			}
			projectEndTimeLong = DateUtils.mDoubletoLong(myProjectModel.getEnd_date());
			projectStartTimeLong = DateUtils.mDoubletoLong(myProjectModel.getStart_date());
			projectStartTime.setRightTextViewText(DateUtils.format(projectStartTimeLong, "yyyy年M月d日 EEEE"));
			projectEndTime.setRightTextViewText(DateUtils.format(projectEndTimeLong, "yyyy年M月d日 EEEE"));
			if (myProjectModel.getProjecttype() != null) {
				projectType.setRightTextViewText(myProjectModel.getProjecttype().getName());
				projectParam.setProjectTypeId((int) myProjectModel.getProjecttype().getId());
			}

			// Members named A and B first give "A,B,", and once the trailing comma is cut "A,B" is
			// shown.
			StringBuffer stringBuffer = new StringBuffer();
			if (CollectionUtils.isNotEmpty(myProjectModel.getTeam_users())) {
				for (UserModel userModel : myProjectModel.getTeam_users()) {
					projectParam.addAssignId(IntegerUtils.parse(userModel.getId()));
					stringBuffer.append(userModel.getName()).append(",");
					member.put(userModel.getId(), userModel.getName());
				}
			}
			// 去掉末尾的逗号
			if (stringBuffer.length() > 0) {
				stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
			}
			projectMember.setRightTextViewText(stringBuffer.toString());
			projectAmount.setRightTextViewText(myProjectModel.getAmount());
			if (myProjectModel.getCustomer() != null) {
				projectLinkMan.setRightTextViewText(myProjectModel.getCustomer().getCustomer_name());
				projectParam.setCustomerId((int) myProjectModel.getCustomer().getId());
			}
			projectDescription.setRightTextViewText(myProjectModel.getDescription());
			mLoadFileAndImageView.addFiles(myProjectModel.getFiles());
			mLoadFileAndImageView.addPictures(myProjectModel.getPictures());

		} else {
			setText(R.string.is_create_project);
			isEdit = false;
			// New projects default to the signed-in user as manager, the current time as start and
			// end, and the customer from the caller's apptype extras. Missing extras give id 0 and
			// an empty name.
			projectManager.setRightTextViewText(PreferencesUtils.getUserName(IworkerApplication.getContext()));
			projectParam.setManagerId(IntegerUtils.parse(PreferencesUtils.getUserID(IworkerApplication.getContext())));
			projectStartTime.setRightTextViewText(DateUtils.format(projectStartTimeLong, "yyyy年M月d日 EEEE"));
			projectEndTime.setRightTextViewText(DateUtils.format(projectEndTimeLong, "yyyy年M月d日 EEEE"));
			long apptyId = 0;
			String apptyName = "";
			Intent intent = getIntent();
			if (intent.hasExtra("apptype_postid")) {
				apptyId = intent.getLongExtra("apptype_postid", 0);
			}
			if (intent.hasExtra("apptype_name")) {
				apptyName = intent.getStringExtra("apptype_name");
			}
			projectLinkMan.setRightTextViewText(apptyName);
			projectParam.setCustomerId((int) apptyId);

		}
	}

	@Override public void onClick(View v) {
		// Every view registered in initEvent is a ContentRelativeLayout, so the cast holds; the
		// row is saved here for the result handlers and date callbacks.
		currentView = (ContentRelativeLayout) v;
		switch (v.getId()) {

			case R.id.projectName_crl:
			case R.id.projectDescription_crl:
				// Name and description share one text editor, seeded with the row label and its
				// current text; the reply is handled by the 10001/1031 branch in onActivityResult.
				engine.jumpToOtherActivity(EditInformationActivity.class, currentView.getLeftText(), currentView.getText());
				break;
			case R.id.projectManager_crl:
				Intent intent = new Intent(this, SelectDGOUserActivity.class);
				// Single-user mode for choosing the manager; request code 161 routes the reply.
				intent.putExtra("select_holder_layout", 0);
				intent.putExtra("single_user", true);
				startActivityForResult(intent, 161);
				break;
			case R.id.projectStartTime_crl:
				showStartDateTime();
				break;
			case R.id.projectEndTime_crl:
				showEndDateTime();
				break;
			case R.id.projectType_crl:
				mSourceWheelViewHelper.setSingleSelectStrings(mSourceSelectData);
				mSourceWheelViewHelper.setTime("", 1, 2);
				// Each open replaces the previous callback, and selectIndex indexes
				// mSourceSelectData.
				mSourceWheelViewHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
					@Override public void callback(String mTimeStr, int selectIndex) {
						projectType.setRightTextViewText(mSourceSelectData.get(selectIndex).getName());
						projectParam.setProjectTypeId(mSourceSelectData.get(selectIndex).getId());
					}

					@Override public void dismissCallBack() {

					}
				});

				mSourceWheelViewHelper.showSelectDialog();
				break;
			case R.id.projectMember_crl:
				Intent intent1 = new Intent(this, SelectDGOUserActivity.class);
				intent1.putExtra("select_holder_layout", 4);
				// The current ids and names are passed so the picker receives the existing member
				// selection.
				intent1.putExtra("has_select_id", (Serializable) projectParam.getAssignUser());
				intent1.putExtra("has_select_name", (Serializable) member);
				startActivityForResult(intent1, 215);
				break;
			case R.id.projectAmount_crl:
				engine.jumpToOtherActivity(EditMoneyNumberActivity.class, currentView.getLeftText(), currentView.getText());
				break;
			case R.id.projectLinkMan_crl:
				// The result handler expects a Parameter from this screen under result code 10011.
				engine.jumpToOtherActivity(MyProjectActivity.class, 4, 1L);
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Text editor replies are matched by result code alone, whatever the request code, and
		// their text goes into the last clicked row.
		if (resultCode == 10001 || resultCode == 1031) {
			currentView.setRightTextViewText(data.getStringExtra("extra.param.obj.key"));
		} else if (requestCode == 161 && resultCode == RESULT_OK) {
			List<Long> managerID;
			managerID = (List<Long>) data.getSerializableExtra("extra.param.obj.key");
			HashMap<Long, String> managerNames = (HashMap<Long, String>) data.getSerializableExtra("extra.param.obj1.key");
			// Only the first returned id is used, and its display name is looked up in the
			// returned id-to-name map.
			projectManager.setRightTextViewText(managerNames.get(managerID.get(0)));
			projectParam.setManagerId(Integer.parseInt(String.valueOf(managerID.get(0))));
		} else if (resultCode == 10011) {
			Parameter parameter = (Parameter) data.getExtras().get("extra.param.obj.key");
			projectLinkMan.setRightTextViewText(parameter.getName());
			projectParam.setCustomerId((int) parameter.getId());
		} else if (requestCode == 215 && resultCode == RESULT_OK) {

			// The id set is cleared before refilling, so members removed in the picker are dropped
			// rather than kept from edit mode.
			projectParam.setAssignUserIds(new HashSet<>());
			List<Long> mHasSelectUserId = (List<Long>) data.getExtras().get("extra.param.obj.key");
			for (Long userId : mHasSelectUserId) {
				projectParam.addAssignId(userId.intValue());
			}
			// The returned map replaces member, keeping the names in step with the ids for the
			// next time the picker opens.
			member = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
			projectMember.setRightTextViewText(StringUtils.getSelectUserFormations(member));
		}
		// Every result is also forwarded to the attachment view, so its image and file picks are
		// handled whichever branch ran above.
		mLoadFileAndImageView.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void showStartDateTime() {
		// When editing, the wheel starts at the stored start date; when creating, it starts at the
		// current time, not at a date picked earlier in this session.
		String mWorkPlanStartTime = DateUtils.format(isEdit ? projectStartTimeLong : System.currentTimeMillis(), "yyyy年M月d日");
		mStartTimeHelper.setTime(mWorkPlanStartTime, 3, 1);
		mStartTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
			@Override public void callback(String mTimeStr, int selectIndex) {

				// The chosen wheel string is parsed back to milliseconds, then shown as year,
				// month, day and weekday.
				projectStartTimeLong = DateUtils.getLongDateTime(mTimeStr);
				currentView.setRightTextViewText(DateUtils.format(projectStartTimeLong, "yyyy年M月d日 EEEE"));
			}

			@Override public void dismissCallBack() {

			}
		});
		mStartTimeHelper.showSelectDialog();
	}

	public void showEndDateTime() {
		// Reuses the start-time wheel helper. Replacing its callback makes the pick update the end
		// time instead.
		String mWorkPlanStartTime = DateUtils.format(isEdit ? projectEndTimeLong : System.currentTimeMillis(), "yyyy年M月d日");
		mStartTimeHelper.setTime(mWorkPlanStartTime, 3, 1);
		mStartTimeHelper.setCallBack(new WheelViewHelper.SelectCallBack() {
			@Override public void callback(String mTimeStr, int selectIndex) {

				projectEndTimeLong = DateUtils.getLongDateTime(mTimeStr);
				currentView.setRightTextViewText(DateUtils.format(projectEndTimeLong, "yyyy年M月d日 EEEE"));
			}

			@Override public void dismissCallBack() {

			}
		});
		mStartTimeHelper.showSelectDialog();
	}

}
