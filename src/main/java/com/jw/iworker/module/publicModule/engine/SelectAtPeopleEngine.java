/*
 * Loads the user list from SELECT_AT_URL while an indeterminate loading dialog is shown. Before
 * handing the list to the caller, it stores each user's first letter, derived from the user's
 * name, on that user. Both the success path and the error path dismiss the dialog. On error a
 * network toast is shown and the callback is not called.
 */
package com.jw.iworker.module.publicModule.engine;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnServerDataBack;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.entity.AtPeopleEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.List;

public class SelectAtPeopleEngine extends BaseEngine {

    private INetService iNetService;

    public SelectAtPeopleEngine(BaseActivity activity) {
        super(activity);
        iNetService = new NetService(activity);
    }

    public void getUserList(final OnServerDataBack onServerDataBack) {
        // The dialog is shown before the request starts and is captured by both listeners, which
        // dismiss it when the request ends either way.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);
        iNetService.getRequest(URLConstants.getUrl(URLConstants.SELECT_AT_URL), AtPeopleEntity.class, null, new Response.Listener<AtPeopleEntity>() {
            @Override
            public void onResponse(AtPeopleEntity o) {
                // If the entity, its data list or the callback is null, nothing is delivered and
                // no toast is shown, but the dialog is still dismissed below.
                if (o != null && o.getData() != null && onServerDataBack != null) {
                    List<UserModel> lUserModels = o.getData();
                    for (UserModel lUserModel : lUserModels) {
                        // Each UserModel is changed in place: UserManager.getName gives the name,
                        // StringUtils.getChinesModel turns it into a model, and that model's first
                        // letter is set on the user, so the callback receives the list with first
                        // letters already filled in.
                        lUserModel.setFirstLetter(StringUtils.getChinesModel(UserManager.getName(lUserModel)).getFirstLetter());
                    }
                    onServerDataBack.onDataBack(lUserModels);
                }
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {
                ToastUtils.showNetErrorToast();
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
            }
        });
    }

}
