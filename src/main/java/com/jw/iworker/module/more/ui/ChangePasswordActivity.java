/*
 * Lets the user change the login password. Each of the three inputs shows its clear icon only
 * while it holds text. The title bar's confirm action checks the inputs before sending them,
 * stopping with a toast at the first failure: a blank old password, a new password outside 6 to 16
 * characters, or a confirmation that does not match. On a non-null reply the activity shows
 * success and closes.
 */
package com.jw.iworker.module.more.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.help.MyTextWatcher;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    private EditText etOripassword;
    private ImageView ivClearInput;
    private EditText etNewPassword;
    private EditText etVerifyPassword;
    private ImageView ivNewPasswordClearInput;
    private ImageView ivVerifyPasswordClearInput;

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        ivClearInput.setOnClickListener(this);
        ivNewPasswordClearInput.setOnClickListener(this);
        ivVerifyPasswordClearInput.setOnClickListener(this);

        // Each watcher toggles only its own clear icon, so every icon follows its paired field.
        etNewPassword.addTextChangedListener(new MyPasswordTextWatcher(ivNewPasswordClearInput));
        etVerifyPassword.addTextChangedListener(new MyPasswordTextWatcher(ivVerifyPasswordClearInput));
        etOripassword.addTextChangedListener(new MyPasswordTextWatcher(ivClearInput));
    }

    @Override
    protected void initView() {
        etOripassword = (EditText)findViewById(R.id.etOripassword);
        ivClearInput = (ImageView) findViewById(R.id.ivClearInput);

        etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        ivNewPasswordClearInput = (ImageView)findViewById(R.id.ivNewPasswordClearInput);

        etVerifyPassword = (EditText) findViewById(R.id.etVerifyPassword);
        ivVerifyPasswordClearInput = (ImageView)findViewById(R.id.ivVerifyPasswordClearInput);

        setText(R.string.is_modify_password);
        setLeftDefault();
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urgencyDealPlay();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void onClick(View v) {
        // All three clear icons share this handler; the view is found again by id, and only image
        // views act.
        int id = v.getId();
        setEdittxt(id);
    }

    public void setEdittxt(int id) {
        View view = findViewById(id);
        // This depends on the layout: the icon's parent must be a LinearLayout whose child at
        // index 1 is an EditText, or the casts fail.
        if(view instanceof ImageView){
            LinearLayout father = (LinearLayout) view.getParent();
            //index 1: password input
            EditText ivPassword = (EditText) father.getChildAt(1);
            ivPassword.setText("");
        }

    }

    @Override
    protected int getActivityTag() {
        return R.integer.ChangePasswordActivity;
    }

    private class  MyPasswordTextWatcher extends MyTextWatcher{

        ImageView iv;
        public MyPasswordTextWatcher(ImageView iv){
            this.iv = iv;
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Empty text hides the icon with GONE rather than INVISIBLE, so it takes no space; one
            // character or more shows it.
            iv.setVisibility(s.length() < 1 ? View.GONE : View.VISIBLE
            );
        }

    }



    private void urgencyDealPlay(){

        String oriPassword = etOripassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String verifyPassword = etVerifyPassword.getText().toString();

        // isBlank rejects an old password made only of spaces. The new password is checked by
        // length alone, so six spaces pass that check.
        if(StringUtils.isBlank(oriPassword)){
            ToastUtils.showLong(R.string.is_ori_password);
            return;
        }

        // Length is counted in chars: 5 or 17 fail, while 6 and 16 pass.
        if(newPassword.length()<6 || newPassword.length() > 16){
            ToastUtils.showLong(R.string.is_password_length_error);
            return;
        }
        // The comparison is exact, including case and spaces.
        if(!newPassword.equals(verifyPassword)){
            ToastUtils.showLong(R.string.is_password_not_same);
            return;
        }

        modifyPassword(newPassword);

    }

    private void modifyPassword(String newPassword) {
        Map<String, Object> map = new HashMap<>();
        // The old password is read from its field again at send time. The new password, already
        // matched, fills both check_password and new_password.
        map.put("old_password", etOripassword.getText().toString());
        map.put("check_password", newPassword);
        map.put("new_password", newPassword);
        NetworkLayerApi.modifyPassword(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // A null reply leaves the screen open and shows no message.
                if (json != null) {
                    ToastUtils.showShort(R.string.is_modify_password_success);
                    finish();
                }
            }
        });
    }
}
