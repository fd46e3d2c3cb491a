/*
 * Posts a reply to the post or comment whose id and kind arrive in the launching intent, made of
 * the text typed into an AtEditText (with its mentioned users, groups and organisations) and the
 * files held by a LoadFileAndImageView. Tapping the confirm button checks the text and then calls
 * replay, which sends one of three parameter sets: a business-flow reply, a status reply or a
 * comment reply. On a non-null response the activity returns RESULT_OK and closes; on a null
 * response or a network error it stays open so the user can try again.
 */
package com.jw.iworker.module.publicModule.ui;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.LoadFileAndImageView;

import java.util.HashMap;
import java.util.Map;

public class NewCommentActivity extends BaseActivity {
	protected AtEditText editText;
	protected FrameLayout commentHeaderLayout;
	protected LoadFileAndImageView loadFile;
	/**
	 * Id of the item being replied to; it becomes 0 when the intent has no "extra.param.id.key".
	 */
	protected long mPostId;
	/**
	 * Selects which map replay sends: 1 (the default when the extra is missing) gives
	 * prepareParams, and any other value gives prepareCommentParams.
	 */
	private int type;
	public static final String IS_BUSINESS_FLOW_REPLAY = "is_business_flow_replay";
	/**
	 * When true, replay ignores type and posts through detailBusinessFlowReplay instead.
	 */
	private boolean businessFlowReplay = false;
	public static final int REQUEST_CODE = 103185;

	@Override
	protected void initView() {
		commentHeaderLayout = (FrameLayout)findViewById(R.id.comment_header_layout);
		editText = (AtEditText)findViewById(R.id.status_content_edittext);
		loadFile = (LoadFileAndImageView)findViewById(R.id.load_file_view);
		loadFile.bindActivity(this);
		editText.setFragmentActivity(this);
	}

	@Override
	protected void initEvent() {
		setText(getString(R.string.is_post_comment));
		setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		setRightText(R.string.is_sure, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button is disabled at once so a second tap cannot send a duplicate request,
				// and each exit path (blank text, response, error) turns it back on.
				findViewById(R.id.right_text_tv).setEnabled(false);
				if(StringUtils.isBlank(editText.getEditText())) {
					ToastUtils.showShort(getString(R.string.is_plz_input_comment_content));
					findViewById(R.id.right_text_tv).setEnabled(true);
					return;
				}
				replay();
			}
		});
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		businessFlowReplay = intent.getBooleanExtra(IS_BUSINESS_FLOW_REPLAY, false);
		mPostId = intent.getLongExtra("extra.param.id.key", 0);
		type = intent.getIntExtra("extra.param.type.key", 1);
		editText.setmAtSelectType(AtEditText.AtSelectType.SELECT_GROUP);
	}

	private void replay(){
		// The progress dialog is dismissed in both the success and the error callback, whichever
		// runs.
		final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this,getString(R.string.is_posting));
		if(businessFlowReplay) {
			NetworkLayerApi.detailBusinessFlowReplay(prepareBusinessFlowReplayParams(), loadFile.getFileItems(),
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject jsonObject) {
							findViewById(R.id.right_text_tv).setEnabled(true);
							PromptManager.dismissDialog(materialDialog);
							// A null body counts as a failure: the user sees a failure toast and
							// the activity stays open with the typed text kept.
							if(jsonObject != null) {
								ToastUtils.showShort(R.string.is_sending_success);
								NewCommentActivity.this.setResult(RESULT_OK);
								finish();
							} else {
								ToastUtils.showShort(R.string.is_sending_failed);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							findViewById(R.id.right_text_tv).setEnabled(true);
							ToastUtils.showNetErrorToast();
							PromptManager.dismissDialog(materialDialog);
						}
					});
		} else {
			// type picks the reply target: 1 means a status (in_reply_to_status_id), and anything
			// else means a comment (in_reply_to_comment_id).
			NetworkLayerApi.replay(type == 1 ? prepareParams() : prepareCommentParams() , loadFile.getFileItems(), new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					findViewById(R.id.right_text_tv).setEnabled(true);
					PromptManager.dismissDialog(materialDialog);
					if(jsonObject != null) {
						ToastUtils.showShort(R.string.is_sending_success);
						NewCommentActivity.this.setResult(RESULT_OK);
						finish();
					} else {
						ToastUtils.showShort(R.string.is_sending_failed);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					findViewById(R.id.right_text_tv).setEnabled(true);
					ToastUtils.showNetErrorToast();
					PromptManager.dismissDialog(materialDialog);
				}
			});
		}


	}

    /**
     * Business-flow replies send the id as post_id and put all mentions into one "at" value
     * instead of separate fields.
     */
    private Map<String, Object> prepareBusinessFlowReplayParams(){
        Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("post_id", mPostId);
		paramsMap.put("status", editText.getEditText());
		paramsMap.put("at", getBFAtIds());
		return paramsMap;
    }

	private String getBFAtIds(){
		// Builds one JSON string with the keys user, group and org, each holding the id string the
		// editor returns for that kind of mention.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("user", editText.getmAtUserIds());
		jsonObject.put("group", editText.getAtGroupIds());
		jsonObject.put("org", editText.getAtOrgIds());
		return jsonObject.toJSONString();

	}

    private Map<String, Object> prepareParams(){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("in_reply_to_status_id", mPostId);
        paramsMap.put("status", editText.getEditText());
        paramsMap.put("at_user_ids", editText.getmAtUserIds());
		// at_user_ids is always sent, while the group and organisation ids are added only when
		// they are not blank.
		if(StringUtils.isNotBlank(editText.getAtGroupIds())) {
			paramsMap.put("at_group_ids", editText.getAtGroupIds());
		}
		if(StringUtils.isNotBlank(editText.getAtOrgIds())) {
			paramsMap.put("at_org_ids", editText.getAtOrgIds());
		}
        return paramsMap;
    }

	/**
	 * Same as prepareParams except that the id goes under in_reply_to_comment_id.
	 */
	private Map<String, Object> prepareCommentParams(){
		Map<String, Object> paramsMap = new HashMap<>();
		paramsMap.put("in_reply_to_comment_id", mPostId);
		paramsMap.put("status", editText.getEditText());
		paramsMap.put("at_user_ids", editText.getmAtUserIds());
		if(StringUtils.isNotBlank(editText.getAtGroupIds())) {
			paramsMap.put("at_group_ids", editText.getAtGroupIds());
		}
		if(StringUtils.isNotBlank(editText.getAtOrgIds())) {
			paramsMap.put("at_org_ids", editText.getAtOrgIds());
		}
		return paramsMap;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.new_comments_layout;
	}

	@Override
	protected int getActivityTag() {
		return R.integer.NewCommentActivity;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 17: result of picking people to @ mention
		if (requestCode == 17) {
			// Any other request code, including file or image picks, goes to loadFile together
			// with its resultCode.
			editText.onActivityResult(requestCode, data);
		} else {
			loadFile.onActivityResult(requestCode, resultCode, data);
		}
	}
}
