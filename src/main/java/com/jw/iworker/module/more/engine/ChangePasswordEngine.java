/*
 * Sends a password change to the server and reacts to the result on the owning activity.
 * modifyServerPassword posts the old password plus the new one; success shows a toast and closes
 * the activity, and failure shows either the error's message or a generic network toast.
 */
package com.jw.iworker.module.more.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangePasswordEngine extends BaseEngine {

	public ChangePasswordEngine(BaseActivity activity) {
		super(activity);
	}

	public void modifyServerPassword(String oldPasswordString, String newPasswordString) {
		INetService<BaseEntity> iNetService = new NetService<>(activity);
		List<PostParameter> listParameter = new ArrayList<>();
		listParameter.add(new PostParameter("old_password", oldPasswordString));
		// The new password fills both check_password and new_password, so the confirmation always
		// matches what is sent.
		listParameter.add(new PostParameter("check_password", newPasswordString));
		listParameter.add(new PostParameter("new_password", newPasswordString));
		iNetService.postRequest(URLConstants.getUrl("account/modify_password.json"), BaseEntity.class, listParameter, new Response.Listener<BaseEntity>() {

			@Override
			public void onResponse(BaseEntity entity) {
				PromptManager.showToast(activity.getApplicationContext(), R.string.is_modify_password_success);
				// Finishing the activity on success returns the user to the previous screen; on
				// error the activity stays open so they can retry.
				activity.finish();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// errors such as timeouts carry no message
				if (volleyError.getMessage() != null) {
					ToastUtils.showShort(volleyError.getMessage().toString());
				} else {
					ToastUtils.showNetErrorToast();
				}
			}
		});
	}

}
