/*
 * Screen for transferring a task: the user picks target users in SelectDGOUserActivity, can toggle
 * whether to include themselves, types a reason, and confirms. On confirm, the picked ids are
 * joined into one comma-separated string, with the current user's id added when the toggle is on.
 * That string goes with the task's postId to TranslateEngine, which closes this screen on success.
 */
package com.jw.iworker.module.task.ui;

import android.content.Intent;
import android.view.View;

import com.jw.iworker.R;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.module.task.engine.TranslateEngine;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.AtEditText;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TranslateActivity extends BaseActivity implements View.OnClickListener {
    ContentRelativeLayout crlMyself;
    /**
     * Starts on, so the current user is included unless the row is tapped; initView and onClick
     * keep the row's icon matched to this flag.
     */
    boolean isSelectMSelf = true;
    ContentRelativeLayout crlExcutor;
    /**
     * Each picker result replaces the whole list; selections are not merged.
     */
    List<Long> mHasSelectUserId=new ArrayList<Long>();
    AtEditText etContent;
    long postId;
    TranslateEngine engine;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_translate;
    }

    @Override
    protected void initView() {
        // Falls back to 0 when the caller passed no postId extra.
        postId=getIntent().getLongExtra("postId",0);
        etContent= (AtEditText) findViewById(R.id.content_et);
        crlMyself=(ContentRelativeLayout)findViewById(R.id.myselef_crl);
        if(isSelectMSelf){
           crlMyself.setRightImageView(R.mipmap.whole_day_yes);
       }else {
           crlMyself.setRightImageView(R.mipmap.whole_day_no);
       }
        crlExcutor=(ContentRelativeLayout)findViewById(R.id.executor_crl);
    }
    @Override
    protected void initEvent() {
        crlMyself.setOnClickListener(this);
        crlExcutor.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        engine=new TranslateEngine(this);
        setLeftText(R.string.is_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setText(R.string.is_transfer_flow);
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // At least one picked user is required; including only oneself is not enough
                    // to send.
                    if (CollectionUtils.isNotEmpty(mHasSelectUserId)) {
                        // List.toString gives text like [5, 9]; removing the first and last
                        // characters leaves 5, 9, which keeps the space after each comma.
                        StringBuilder lStringBuilder = new StringBuilder(mHasSelectUserId.toString());
                        if (lStringBuilder.length() > 0) {
                            lStringBuilder.deleteCharAt(0).deleteCharAt(lStringBuilder.length() - 1);
                        }
                        if (isSelectMSelf) {
                            // A comma is added only when ids come before it, so with the toggle on
                            // and user 12, the string becomes 5, 9,12.
                            if (lStringBuilder.length() > 0) {
                                lStringBuilder.append(",");
                            }
                            String userIds = "" + PreferencesUtils.getUserID(getApplicationContext());
                            lStringBuilder.append(userIds);
                        }

                        engine.doTaskTransferNew(postId, lStringBuilder.toString(), etContent.getEditText());
                    } else {
                        ToastUtils.showShort("请先选择转发到人员");
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.executor_crl:

                Intent intent = new Intent(this, SelectDGOUserActivity.class);
                // onActivityResult matches request code 215 to read the picker's selection.
                startActivityForResult(intent, 215);
                break;
            case R.id.myselef_crl:
                if(isSelectMSelf){
                    crlMyself.setRightImageView(R.mipmap.whole_day_no);
                }else {
                    crlMyself.setRightImageView(R.mipmap.whole_day_yes);
                }
                isSelectMSelf=!isSelectMSelf;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 215: {
                    // The picker returns the id list under one key and an id-to-name map under
                    // another; the map is used only for the summary text on the executor row.
                    mHasSelectUserId = (List<Long>) data.getExtras().get("extra.param.obj.key");
                    HashMap<Long, String> mHasSelectUser = (HashMap<Long, String>)
                            data.getExtras().get("extra.param.obj1.key");
                    crlExcutor.setRightTextViewText(StringUtils.getSelectUserFormations(mHasSelectUser));
                }
            }

        }
        // Passed on to the base class for every request code, including when no result Intent came
        // back.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
