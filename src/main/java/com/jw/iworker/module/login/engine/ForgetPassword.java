/*
 * Drives password recovery against a server whose API base address is looked up per account key.
 * volleyLogin asks a fixed endpoint on the configured iworker.ip host for the account's api_url.
 * When a non-blank one comes back, it saves that URL as the new base and then calls send. send
 * requests a verification code for the account and, on success, opens ResetPasswordActivity with
 * the account name. reset submits the account, code and new password, then closes the reset
 * screens. All three share mBaseActivity as the dialog parent, navigation source and the activity
 * to finish.
 */
package com.jw.iworker.module.login.engine;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.ActivityManager;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.BaseEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.login.ui.ResetPasswordActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.Configuration;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForgetPassword {

    private INetService iNetService;
    /**
     * Host activity: parent of the progress dialogs, source of navigation intents, and the
     * activity finished on success.
     */
    private FragmentActivity mBaseActivity;

    public ForgetPassword(BaseActivity pContext) {
        iNetService = new NetService(pContext);
        mBaseActivity = pContext;
    }

    /**
     * accountkey is sent as consumer_key; account is only passed on to send.
     */
    public void volleyLogin(final String account, String accountkey){
        // The URL is built from the configured iworker.ip host, not from URLConstants, because
        // URLConstants' base is what this call may replace.
        iNetService.postStringRequest(Configuration.getInstance(IworkerApplication.getContext()).getString(
                        "iworker.ip")+"/apiv4/client/get_api_url.json", getNewUrlParameter(accountkey),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                if(jsonObject!=null){
                                    try {
                                        if(jsonObject.has("ret")){
                                            // Any ret other than 0 shows the server's msg, if the
                                            // response has one.
                                            if(jsonObject.getInt("ret")==0){
                                                if(jsonObject.has("data")){
                                                    JSONObject mDataJson=jsonObject.getJSONObject("data");
                                                    if(mDataJson.has("api_url")){
                                                        String url=mDataJson.getString("api_url");
                                                        // A blank api_url leaves the base unchanged, and
                                                        // send is not called.
                                                        if(StringUtils.isNotBlank(url)){
                                                            // toGetNewURl runs before send, so any URL send
                                                            // builds from URLBASE already uses the new base.
                                                            toGetNewURl(url);
                                                            send(account);
                                                        }
                                                    }
                                                    if(mDataJson.has("is_priv")){
                                                        Boolean b=mDataJson.getBoolean("is_priv");
                                                    }

                                                }
                                            }else{
                                                if(jsonObject.has("msg")){
                                                    ToastUtils.showShort(jsonObject.getString("msg"));
                                                }

                                            }
                                        }
                                    } catch (Exception e) {
                                        // JSON errors, and anything thrown by toGetNewURl or send,
                                        // are only logged here.
                                        e.printStackTrace();
                                    }
                                }else{
                                    ToastUtils.showShort("网络请求失败");
                                }


                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                ToastUtils.showShort("网络连接不给力");
                            }
                        }
                );
    }

    /**
     * The progress dialog opens before the request, and each listener dismisses it first, so it
     * closes whatever the outcome.
     */
    public void send(final String account) {
        final MaterialDialog mp = PromptManager.showIndeterminateProgressDialog(mBaseActivity, R.string.is_sending, null);

        iNetService.postRequest(URLConstants.getUrl(URLConstants.FORGOT_PWD_URL), BaseEntity.class, makeParamter(account),
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        PromptManager.dismissDialog(mp);
                        if (o == null) {
                            ToastUtils.showShort("发送失败");
                            return;
                        }
                        // On ret 0, the account is passed to ResetPasswordActivity so the reset
                        // screen can submit it with the code.
                        if (o.getRet() == 0) {
                            ToastUtils.showShort("发送成功");
                            Intent lIntent = new Intent(mBaseActivity, ResetPasswordActivity.class);
                            lIntent.putExtra("account", account);
                            mBaseActivity.startActivity(lIntent);
                            // The current screen is finished, so Back from the reset screen does
                            // not return to it.
                            mBaseActivity.finish();
                        } else {
                            ToastUtils.showShort("发送失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(mp);
                        ToastUtils.showNetErrorToast();
                    }
                }
        );
    }

    /**
     * Uses the same dialog pattern as send; a null body or a nonzero ret shows the failure toast.
     */
    public void reset(String account,String verifyCode,String newPassword) {
        final MaterialDialog mp = PromptManager.showIndeterminateProgressDialog(mBaseActivity, R.string.is_sending, null);

        iNetService.postRequest(URLConstants.getUrl(URLConstants.RESET_PWD_URL), BaseEntity.class, makeParamter(account,verifyCode,newPassword),
                new Response.Listener<BaseEntity>() {
                    @Override
                    public void onResponse(BaseEntity o) {
                        PromptManager.dismissDialog(mp);
                        if (o == null) {
                            ToastUtils.showShort("重置失败");
                            return;
                        }
                        if (o.getRet() == 0) {
                            ToastUtils.showShort("重置成功");
                            // Finishes the host activity and also pops any ResetPasswordActivity
                            // tracked by ActivityManager.
                            mBaseActivity.finish();
                            ActivityManager.getScreenManager().popOneActy(ResetPasswordActivity.class);
                        } else {
                            ToastUtils.showShort("重置失败");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {
                        PromptManager.dismissDialog(mp);
                        ToastUtils.showNetErrorToast();
                    }
                }
        );
    }

    /**
     * Three-argument overload used by reset; the server field names are account, code and
     * password.
     */
    private List<PostParameter> makeParamter(String pAccount,String pVerifyCode,String pNewPassword) {
        List<PostParameter> lPostParameters = new ArrayList<PostParameter>();
        lPostParameters.add(new PostParameter("account", pAccount));
        lPostParameters.add(new PostParameter("code", pVerifyCode));
        lPostParameters.add(new PostParameter("password", pNewPassword));
        return lPostParameters;
    }

    /**
     * Single-argument overload used by send.
     */
    private List<PostParameter> makeParamter(String account) {
        List<PostParameter> lPostParameters = new ArrayList<PostParameter>();
        lPostParameters.add(new PostParameter("account", account));
        return lPostParameters;
    }

    /**
     * Receives volleyLogin's accountkey and sends it as consumer_key.
     */
    private List<PostParameter> getNewUrlParameter(String account){
        List<PostParameter> mListParameter = new ArrayList<PostParameter>();
        mListParameter.add(new PostParameter("consumer_key",account));
        return mListParameter;
    }

    /**
     * Saves the new base in preferences, which outlive the process, and in the static
     * URLConstants.URLBASE, which later requests in this process read.
     */
    private void toGetNewURl(String newPirvateUrl){
            PreferencesUtils.setKeyUrlBaseValue(mBaseActivity,newPirvateUrl);
            URLConstants.URLBASE=newPirvateUrl;
    }
}
