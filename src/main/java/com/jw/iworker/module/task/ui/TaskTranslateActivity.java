/*
 * Transfers a task to other users. The caller passes the task id as postId. The user picks new
 * executors through SelectDGOUserActivity and can toggle keeping themselves as an executor. The
 * confirm button then sends the ids and the reason text to the server. After a reply, the returned
 * task is removed from or written to the local database depending on its visible flag, and the
 * activity ends with RESULT_OK; on a network error only the progress dialog is closed.
 */
package com.jw.iworker.module.task.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.TaskHelper;
import com.jw.iworker.db.model.New.MyTask;
import com.jw.iworker.db.model.New.MyTaskReplace;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskTranslateActivity extends BaseActivity implements View.OnClickListener {
  private AtEditText mTransferContentEditText;//转交内容输入框
  private ContentRelativeLayout mTransferMySelfLayout;//保留执行人复选
  private ContentRelativeLayout mTransferUserLayout;//选择转交人员

  /**
   * When true, getTransferUserIdString appends the current user's own id after the picked ids.
   */
  private boolean isSelectMySelf = true;//保留执行人复选 默认保留执行人即时选择了，请求需要算上我自己
  /**
   * Replaced as a whole by each picker result.
   */
  private List<Long> mTransferUserIds = new ArrayList<>();//新执行人的id

  /**
   * Stays 0 when the caller gives no postId extra.
   */
  private long mPostId = 0;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_translate;
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
     mPostId = intent.getLongExtra( "postId", 0);

    mTransferContentEditText = (AtEditText) findViewById(R.id.content_et);
    mTransferMySelfLayout = (ContentRelativeLayout) findViewById(R.id.myselef_crl);
    mTransferUserLayout = (ContentRelativeLayout) findViewById(R.id.executor_crl);
  }

  @Override
  protected void initEvent() {
    mTransferMySelfLayout.setOnClickListener(this);
    mTransferUserLayout.setOnClickListener(this);

    // Sets the checkbox icon to match the initial flag.
    if(isSelectMySelf){
      mTransferMySelfLayout.setRightImageView(R.mipmap.whole_day_yes);
    }else {
      mTransferMySelfLayout.setRightImageView(R.mipmap.whole_day_no);
    }
  }

  @Override
  protected void initData() {
    setLeftText(R.string.is_cancel, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    setText(R.string.is_transfer_flow);
    setRightText(R.string.is_ensure, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        transfer();
      }
    });
  }

  /**请求转交*/
  private void transfer(){
    String userIdString = getTransferUserIdString();
    // A blank string means no users were picked, because getTransferUserIdString returns null for
    // an empty list; a toast is shown instead of a request.
    if(!StringUtils.isBlank(userIdString)) {
      Map<String, Object> map = new HashMap<>();
      // Sent as a bracketed list, for example "[3, 7,12]".
      map.put("new_user", "[" +userIdString + "]");
      map.put("post_id", mPostId);
      map.put("reason", mTransferContentEditText.getEditText());
      final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(this,
              getString(R.string.is_posting));
      NetworkLayerApi.transferTask(map, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject jsonObject) {
          PromptManager.dismissDialog(materialDialog);
          if (jsonObject != null) {
            MyTask myTask = null;
            if (jsonObject.containsKey("status")) {
              JSONObject data = jsonObject.getJSONObject("status");
              if(data != null ) {
                myTask = TaskHelper.taskWithDictionary(data);
              }
            }
            // 是否还在列表中
            if (jsonObject.containsKey("visible")) {
              // When visible is false and a task was parsed, it is removed locally; for apptype 2
              // the MyTaskReplace rows and MyTask rows whose task_id matches are removed too. In
              // every other case with a visible key, the task is added.
              if (!jsonObject.getBooleanValue("visible") && myTask != null) {
                DbHandler.delete(MyTask.class, myTask.getId());
                //母子
                if( myTask!= null && myTask.getApptype() == 2) {
                  DbHandler.delete(MyTaskReplace.class, "task_id", myTask.getId());
                  DbHandler.delete(MyTask.class, "task_id", myTask.getId());
                }
              }else {
                DbHandler.add(myTask);
              }
            }

          }
          // Runs for any successful reply, even a null body.
          setResult(Activity.RESULT_OK);
          finish();
        }
      }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
          // On error only the dialog is dismissed, so the screen stays open for another try.
          PromptManager.dismissDialog(materialDialog);
        }
      });

    }else {
      ToastUtils.showShort(getString( R.string.is_plz_choice_transfer_user ));
    }
  }
  // 获取转交的人
  private String getTransferUserIdString(){
    if(CollectionUtils.isNotEmpty(mTransferUserIds)){
      // List.toString gives, for example, "[3, 7]"; dropping the first and last characters leaves
      // "3, 7".
      StringBuilder stringBuilder = new StringBuilder(mTransferUserIds.toString());
      if(stringBuilder.length()>0){
        stringBuilder.deleteCharAt(0).deleteCharAt(stringBuilder.length()-1);
      }
      if(isSelectMySelf){
        if(stringBuilder.length()>0){
          stringBuilder.append(",");
        }
        // The own id comes from the iworker.userid preference, with 0 as the default, and is added
        // after a comma: "3, 7,12".
        stringBuilder.append((Long) PreferencesUtils.getPreferenceValue("iworker.userid",0l)+"");
      }
      return stringBuilder.toString();
    }
    return null;
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.myselef_crl:
        // The icon is chosen from the value before the toggle, so it shows the new state.
        mTransferMySelfLayout.setRightImageView(isSelectMySelf
                ? R.mipmap.whole_day_no
                : R.mipmap.whole_day_yes);
        isSelectMySelf = !isSelectMySelf;
        break;
      case R.id.executor_crl:
        // Request code 215 must match the case in onActivityResult.
        startActivityForResult(new Intent(this, SelectDGOUserActivity.class),
                215);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the presence of data is tested, not resultCode.
    if (data != null) {
      switch (requestCode) {
        case 215:
          // Ids come under extra.param.obj.key, and the map under extra.param.obj1.key is
          // formatted into the display text.
          mTransferUserIds = (List<Long>) data.getExtras().get("extra.param.obj.key");
          HashMap transferUserHashMap = (HashMap) data.getExtras()
                  .get("extra.param.obj1.key");
          mTransferUserLayout.setRightTextViewText(StringUtils.getSelectUserFormations(transferUserHashMap));
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected int getActivityTag() {
    return R.integer.TaskTranslateActivity;
  }

}
