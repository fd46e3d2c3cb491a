/*
 * Edits an external member's contact person (linker) and the set of users allowed to view that
 * member. initData loads the member from the local database by the intent's id, and showUserData
 * seeds the linker and viewer selections from the stored fields. Tapping either row opens
 * SelectDGOUserActivity with the current selection, and onActivityResult replaces that selection
 * with what comes back. Save sends the member id, the linker id and the viewer id list through
 * NetworkLayerApi.updateExtUser, then finishes with RESULT_OK on success.
 */
package com.jw.iworker.module.more.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the title-bar cancel and save texts and for both rows,
 * dispatching on view id in onClick.
 */
public class ExtUserViewActivity extends BaseActivity implements View.OnClickListener {
    private TextView mUserName;
    private ImageView mHeadView;
    private ImageView mVipLog;
    private ContentRelativeLayout mOutUserContact;
    private ContentRelativeLayout mOutUserCanView;
    /**
     * Request codes that tell onActivityResult which picker returned.
     */
    private static final int RQ_CODE_LINKER = 1001;
    private static final int RQ_CODE_CAN_VIEW = 1002;
    /**
     * Single chosen contact id and name. mLinkerUsers and mLinkerUserNames hold the same one entry
     * in the list and map form passed to the picker.
     */
    private long mLinker;
    private String mLinerName;
    private MyUser mUser;
    /**
     * Viewer selection kept twice: the id list sent on save, and an id-to-name map handed back to
     * the picker as the preselection.
     */
    private List<Long> canViewUsers = new ArrayList<Long>();
    private HashMap<Long, String> canViewUserNames = new HashMap<Long, String>();
    private List<Long> mLinkerUsers = new ArrayList<Long>();
    private HashMap<Long, String> mLinkerUserNames = new HashMap<Long, String>();

    @Override
    protected int getActivityTag() {
        return R.integer.ChoosePaymentActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ext_user_view_layout;
    }

    @Override
    protected void initView() {
        mUserName = (TextView) findViewById(R.id.author_name);
        mHeadView = (ImageView) findViewById(R.id.user_logo_imageview);
        mVipLog = (ImageView) findViewById(R.id.user_vip_logo_iv);
        mOutUserContact = (ContentRelativeLayout) findViewById(R.id.out_user_contact);
        mOutUserCanView = (ContentRelativeLayout) findViewById(R.id.out_user_can_view);
    }

    @Override
    protected void initEvent() {
        setLeftText("取消", this);
        setRightText("保存", this);
        mOutUserContact.setOnClickListener(this);
        mOutUserCanView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text_tv:
                saveEdit();
                break;
            case R.id.out_user_contact:
                Intent intent = new Intent();
                // Passes the current linker as the preselection with single_user true; the
                // can-view row sends its own lists with false.
                intent.putExtra("has_select_id", (Serializable) mLinkerUsers);
                intent.putExtra("has_select_name", mLinkerUserNames);
                intent.putExtra("single_user",true);
                intent.putExtra("select_holder_layout", 0);
                intent.setClass(activity, SelectDGOUserActivity.class);
                startActivityForResult(intent, RQ_CODE_LINKER);
                break;
            case R.id.out_user_can_view:
                Intent userIntent = new Intent();
                userIntent.putExtra("has_select_id", (Serializable) canViewUsers);
                userIntent.putExtra("has_select_name", canViewUserNames);
                userIntent.putExtra("single_user",false);
                userIntent.putExtra("select_holder_layout", 0);
                userIntent.setClass(activity, SelectDGOUserActivity.class);
                startActivityForResult(userIntent, RQ_CODE_CAN_VIEW);
                break;
            case R.id.left_text_tv:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RQ_CODE_LINKER) {
                // Both pickers return ids under extra.param.obj.key and names under
                // extra.param.obj1.key. Only the first id becomes the linker, so an empty returned
                // list throws IndexOutOfBoundsException here.
                mLinkerUsers = (List<Long>) data.getExtras().get("extra.param.obj.key");
                mLinkerUserNames = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                mLinker = mLinkerUsers.get(0);
                mLinerName = mLinkerUserNames.get(mLinkerUsers.get(0));
                mOutUserContact.setRightTextViewText(mLinerName);
            } else if (requestCode == RQ_CODE_CAN_VIEW) {
                // The returned list and map replace the old ones entirely, including ids seeded
                // earlier from the stored viewer JSON.
                canViewUsers = (List<Long>) data.getExtras().get("extra.param.obj.key");
                canViewUserNames = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                getSelectUserFormations(canViewUserNames);
            }
        }
    }

    /**
     * Joins the map's names with commas and drops the trailing comma. Order follows HashMap
     * iteration, not selection order: names A and B give "A,B" or "B,A". An empty map clears the
     * row text.
     */
    private void getSelectUserFormations(HashMap<Long, String> usersMap) {
        String users = "";
        if (!usersMap.isEmpty()) {
            Iterator<Map.Entry<Long, String>> it = usersMap.entrySet().iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()) {
                Map.Entry<Long, String> entry = it.next();
                Long id = entry.getKey();
                String name = entry.getValue();
                sb.append(name + ",");
            }
            users = sb.length() - 1 >= 0 ? sb.toString().substring(0, sb.length() - 1) : "";
        }
        mOutUserCanView.setRightTextViewText(users);
    }

    private void saveEdit() {
        // With no loaded member (no id extra, or no matching row in the database) save silently
        // does nothing.
        if (mUser == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ext_user_id", mUser.getId());
        params.put("ext_user_linker", mLinker);
        params.put("ext_user_viewers", canViewUsers);
        // On success the RESULT_OK code tells the caller the member changed and the screen closes.
        // On failure only a toast shows and the screen stays open for another try.
        NetworkLayerApi.updateExtUser(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.showShort("保存成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("保存失败");
            }
        });
    }

    @Override
    protected void initData() {
        setText("编辑外部成员资料");
        Intent data = getIntent();
        // Without an id extra mUser stays null, so showUserData fills nothing and save is a no-op.
        if (data.hasExtra("id")) {
            mUser = (MyUser) DbHandler.findById(MyUser.class, data.getLongExtra("id", 0));
        }
        showUserData();
    }

    private void showUserData() {
        if (mUser != null) {
            mLinker = mUser.getExt_linker_id();
            mLinerName = mUser.getExt_linker_name();
            // Seeding the picker collections with the stored linker opens the first picker with it
            // preselected, and lets a save without changes resend the same linker.
            mLinkerUsers.add(mLinker);
            mLinkerUserNames.put(mLinker,mLinerName);
            String canViewerStr = mUser.getExt_viewer();
            String title = UserManager.getName(mUser);
            setText(title);
            mUserName.setText(title);
            GlideUtils.loadUserCircle(mUser, mHeadView);
            mVipLog.setVisibility(View.VISIBLE);
            mVipLog.setImageResource(R.mipmap.icon_jw_company_outside_logo);
            mOutUserContact.setRightTextViewText(mUser.getExt_linker_name());
            // getCanViewUserName also fills canViewUsers and canViewUserNames, which is what lets
            // an untouched save resend the stored viewers.
            mOutUserCanView.setRightTextViewText(getCanViewUserName(mUser.getExt_viewer()));
        }
    }

    /**
     * Parses a JSON array of objects and skips entries without "id". Each id is looked up in the
     * local database, and its name is appended with a trailing space. Every id, found or not, is
     * also added to canViewUsers, so calling this twice would add duplicate entries.
     */
    private String getCanViewUserName(String userStr) {
        String result = "";
        if (StringUtils.isNotBlank(userStr)) {
            JSONArray users = JSON.parseArray(userStr);
            for (Object obj : users) {
                JSONObject json = (JSONObject) obj;
                if (json.containsKey("id")) {
                    long userId = json.getLongValue("id");
                    MyUser itemUser = (MyUser) DbHandler.findById(MyUser.class, userId);
                    canViewUsers.add(userId);
                    if (itemUser == null) {
                        continue;
                    }
                    // Names loaded here end up space-separated with a trailing space, while a
                    // picker result is shown comma-separated. For example, ids 3 and 7, with 7
                    // absent from the database, give canViewUsers [3, 7] but only one name in the
                    // text.
                    result = result + itemUser.getName() + " ";
                    canViewUserNames.put(userId, itemUser.getName());
                }
            }
        }
        return result;
    }
}
