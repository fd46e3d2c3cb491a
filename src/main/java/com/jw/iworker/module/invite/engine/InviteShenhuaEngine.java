/*
 * Invites an outside employee by job number in two steps. getDataForService looks the number up
 * and returns the matching user id, message and previous company id. sureInviteForService then
 * sends that user id and company id to complete the invite. Both read the reply's ret: 0 is
 * success, 21315 is passed over with no callback and no toast, and any other code passes the
 * server's msg to the failure method or shows a fixed toast when msg is blank. Network errors show
 * only the network-error toast, and the callbacks are not told.
 */
package com.jw.iworker.module.invite.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.InviteShenhuaModel;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 按工号邀请外部员工
 */
public class InviteShenhuaEngine {
	private INetService iNetService;
	private Context mConText;

	public InviteShenhuaEngine(Context mConText) {
		this.mConText = mConText;
		iNetService = new NetService<>(mConText);
	}


	/**
	 *
	 * @param jobName   输入的工号
	 */
	public void getDataForService(final String jobName,final FunctionCallback mFunctionCallback) {

		// Sends the job number as gonghao to a relative path resolved by URLConstants.getUrl.
		iNetService.getStringRequest(URLConstants.getUrl("external/check_invite_ext.json"), getFunctionParameter(jobName), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				if (jsonObject!=null) {
					if (jsonObject.optInt("ret")==0) {//请求数据成功
						JSONObject contentObject = jsonObject.optJSONObject("data");
						// With ret 0 but no data object, neither callback method is called.
						if (contentObject!=null) {
							InviteShenhuaModel inviteShenhuaModel = new InviteShenhuaModel();
							// optInt gives 0 for any missing field, so a reply without user_id
							// produces a model whose user id is 0.
							inviteShenhuaModel.setUserId(contentObject.optInt("user_id"));
							inviteShenhuaModel.setMessage(contentObject.optString("message"));
							inviteShenhuaModel.setmOutCompanyId(contentObject.optInt("old_company_id"));
							mFunctionCallback.successfulData(inviteShenhuaModel);
						}
					}else if(jsonObject.optInt("ret")!=0&&jsonObject.optInt("ret")!=21315){
						if (StringUtils.isNotBlank(jsonObject.optString("msg"))) {
							String errorMessage = jsonObject.optString("msg");
							mFunctionCallback.failDataBcak(errorMessage);
						}else {
							ToastUtils.showShort("查询失败");
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.showNetErrorToast();
			}
		});
	}





	/**
	 *
	 * @param mUserId   输入的workId
	 */
	public void sureInviteForService(final String mUserId,String mCompanyId,final InviteCallback inviteCallback) {

		// The company id is sent as old_company_id, the same key the lookup reply carries, so the
		// lookup result feeds this call.
		iNetService.getStringRequest(URLConstants.getUrl("external/invite_ext.json"), getInviteParameter(mUserId,mCompanyId), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				if (jsonObject!=null) {
					if (jsonObject.optInt("ret")==0) {//请求数据成功
						inviteCallback.successInviteData();
					}else if(jsonObject.optInt("ret")!=0&&jsonObject.optInt("ret")!=21315){
						if (StringUtils.isNotBlank(jsonObject.optString("msg"))) {
							String errorMessage = jsonObject.optString("msg");
							inviteCallback.failDataBcak(errorMessage);
						}else {
							ToastUtils.showShort("邀请失败");
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				ToastUtils.showNetErrorToast();
			}
		});
	}

	/**
	 * 设置查询条件
	 */
	private List<PostParameter> getFunctionParameter(String gonghao) {
		List<PostParameter> mParamter = new ArrayList<>();
		mParamter.add(new PostParameter("gonghao", gonghao));

		return mParamter;
	}

	private List<PostParameter> getInviteParameter(String UserId,String mCompanyId) {
		List<PostParameter> mParamter = new ArrayList<>();
		mParamter.add(new PostParameter("ext_user_id", UserId));
		mParamter.add(new PostParameter("old_company_id", mCompanyId));

		return mParamter;
	}

	/**
	 * 接口回调
	 */
	public interface FunctionCallback {
		//返回数据成功
		public void successfulData(InviteShenhuaModel mInviteShenhuaModel);
		//返回数据失败
		public void failDataBcak(String mErrorMsg);
	}

	/**
	 * 详情接口回调
	 */
	public interface InviteCallback{
		//返回数据成功
		public void successInviteData();
		//返回数据失败
		public void failDataBcak(String mErrrMsg);
	}
}
