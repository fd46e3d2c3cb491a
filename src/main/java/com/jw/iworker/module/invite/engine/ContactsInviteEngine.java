/*
 * Invites phone contacts either as company colleagues or as outside members through two POST
 * endpoints, and shows the server's msg on a reply or the error text on a failure as a toast. The
 * colleague request sends names and phone numbers as two parallel JSON arrays plus active=1. The
 * outside request sends a single JSON array of member objects. Null entries in the contact list
 * are skipped in both forms.
 */
package com.jw.iworker.module.invite.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.invite.ui.bean.Contact;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户添加通讯录联系人
 */
public class ContactsInviteEngine {
    private INetService iNetService;

    public ContactsInviteEngine(Context context) {
        iNetService = new NetService<>(context);
    }

    /**
     * 添加内部联系
     */
    public void inivteCompanyPerson(List<Contact> data) {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.INVITE_CONTACT_COMPANY_INVITE), BaseEntity.class, prepareCompanyParams(data), new Response.Listener<BaseEntity>() {
            @Override
            public void onResponse(BaseEntity object) {
                ToastUtils.showShort(object.getMsg());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * 添加外部联系人
     */
    public void inivteOutSidePerson(List<Contact> data) {
        iNetService.postRequest(URLConstants.getUrl(URLConstants.INVITE_CONTACT_OUTSIDE_INVITE), BaseEntity.class, prepareOutSideParams(data), new Response.Listener<BaseEntity>() {
            @Override
            public void onResponse(BaseEntity object) {
                ToastUtils.showShort(object.getMsg());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    /**
     * Builds a JSON array string holding either the names or the phone numbers, in list order and
     * without nulls; for example [Ann, null, Bo] gives ["Ann","Bo"] for names.
     */
    private String prepareString(List<Contact> data, boolean isName) {
        JSONArray detailJson;
        {
            detailJson = new JSONArray();
            for (Contact contact : data) {
                if (contact != null) {
                    detailJson.put(isName ? contact.getName() : contact.getPhoneNumber());
                }
            }

        }
        return detailJson.toString();
    }

    /**
     * 内部联系人
     */
    private List<PostParameter> prepareCompanyParams(List<Contact> data) {
        List<PostParameter> list = new ArrayList<>();
        // Both arrays are built from the same list with the same null skipping, so accounts and
        // names stay matched index by index.
        list.add(new PostParameter("accounts", prepareString(data, false)));
        list.add(new PostParameter("names", prepareString(data, true)));
        // Sent as the int 1 here.
        list.add(new PostParameter("active", 1));
        return list;
    }

    private List<PostParameter> prepareOutSideParams(List<Contact> data) {

        List<PostParameter> list = new ArrayList<>();
        list.add(new PostParameter("members", prepareOutString(data)));
        return list;
    }

    /**
     * 外部联系JSON转成String
     */
    private String prepareOutString(List<Contact> data) {
        // Builds one object per non-null contact, holding id, fullname, mobile and user_type 1.
        JSONArray mDetailArray = new JSONArray();
        for (Contact c : data) {
            if (c != null) {
                try {
                    JSONObject json = new JSONObject();
                    // The id is the current time in whole seconds, so 12,345 ms becomes 12, and
                    // members built within the same second get the same id.
                    json.put("id", System.currentTimeMillis() / (long) (1000));
                    json.put("fullname", c.getName());
                    json.put("mobile", c.getPhoneNumber());
                    json.put("user_type", 1);
                    // A contact whose object throws while it is being built is left out, and the
                    // rest are still sent.
                    mDetailArray.put(json);
                } catch (Exception exception) {
                    // 化成字符串失败, 先忽略该异常
                }
            }
        }
        return mDetailArray.toString();
    }
}
