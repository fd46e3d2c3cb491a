/*
 * Invites one person by a typed name and mobile number. The right title button reads both fields,
 * and check validates them in order, stopping at the first failure with a toast. invite then sends
 * either company params or an outside-member JSON list, chosen by the "type" extra, and finishes
 * the screen on success.
 */
package com.jw.iworker.module.invite.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteBySelfActivity extends BaseActivity implements View.OnClickListener {
    private EditText mNameText;
    private EditText mPhoneText;
    private TextView mSureInviteBtn;
    /**
     * Read from the "type" extra with a default of 0. A value of 1 sends the outside-member
     * request; any other value sends the company request.
     */
    private int mType;
    @Override
    protected void initView() {
        mNameText = (EditText) findViewById(R.id.invite_user_name_et);
        mPhoneText = (EditText) findViewById(R.id.invite_user_phone_et);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        setText(R.string.is_invite_byhand);
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightText(getString(R.string.is_invite), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mNameText.getText().toString();
                String phone = mPhoneText.getText().toString();
                if (check(name, phone)) {
                    invite(name,phone);
                }
            }
        });
        mType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.InviteBySelfActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_inviteself_layout;
    }


    @Override
    public void onClick(View view) {


    }
    /**
     * Checks run in order: name blank, phone blank, then phone not a valid mobile number as judged
     * by StringUtils.isMobile. Only the first failing check shows its toast.
     */
    private boolean check(String name, String phone) {
        if (StringUtils.isBlank(name)) {
            ToastUtils.showShort(getString(R.string.is_name_not_null));
            return false;
        }
        if (StringUtils.isBlank(phone)) {
            ToastUtils.showShort(getString(R.string.is_phone_not_null));
            return false;
        }
        if (!StringUtils.isMobile(phone)) {
            ToastUtils.showShort(getString(R.string.is_phone_email_right));
            return false;
        }
        return true;
    }

    private void invite(String name, String mobile) {

        // mType == 1 both sets the endpoint flag and selects the parameter builder, as in the
        // contact list screen. No error listener is passed, so only success is handled here.
        NetworkLayerApi.invitePersonBySelf(this, mType == 1, mType == 1 ? prepareOutSideParams(name, mobile) : prepareCompanyParams(name, mobile), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ToastUtils.showShort(getString(R.string.is_invite_success));
                finish();
            }
        });

    }

    /**
     * Each array holds a single element. Unlike the contact list screen, "active" is sent as the
     * string "1" here.
     */
    private Map<String, Object> prepareCompanyParams(String name, String mobile) {
        Map<String, Object> params = new HashMap<>();
        JSONArray nameJsonArray = new JSONArray();
        JSONArray accountJsonArray = new JSONArray();
        nameJsonArray.put(name);
        accountJsonArray.put(mobile);
        params.put("names", nameJsonArray.toString());
        params.put("accounts", accountJsonArray.toString());
        params.put("active", "1");
        return params;
    }

    private Map<String, Object> prepareOutSideParams(String name, String mobile) {
        Map<String, Object> outerMap = new HashMap<>();
        outerMap.put("members", prepareOutString(name, mobile));
        return outerMap;
    }

    /**
     * Builds a one-element member list. The id is the current time in whole seconds and user_type
     * is fixed at 1. If a put throws, the exception is swallowed and "[]" is returned.
     */
    private String prepareOutString(String name, String mobile) {
        JSONArray array = new JSONArray();

        try {
            JSONObject object = new JSONObject();
            object.put("id", System.currentTimeMillis() / 1000);
            object.put("fullname", name);
            object.put("mobile", mobile);
            object.put("user_type", 1);
            array.put(object);
        } catch (Exception e) {
        }
        return array.toString();
    }

}
