/*
 * Sends a new or edited custom flow to the server. Both send methods first call getPostParameter,
 * which builds the form parameters and, as a side effect, sets the mUrlString field to the create
 * or edit URL; the request then goes to that URL. sendCustomeFlowForServer posts the form through
 * NetService. sendCustomeFlowFileForServer uploads files with the form through NetHelp.loadFile
 * and parses the JSON reply with Gson. Results go to a SendCallBack.
 */
package com.jw.iworker.module.customeFlow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.entity.CustomFlowEntity;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.NetHelp;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用来向服务器发送 新建的 自定义流程 或编辑某个已发送的 自定义流程
 */
public class CustomeSendEngine {
	private Context mContext;
		private INetService<CustomFlowEntity> server;

	public CustomeSendEngine(Context mContext) {
		this.mContext =mContext;
		this.server = new NetService<CustomFlowEntity>(mContext);
	}

	public void sendCustomeFlowForServer(boolean isEdit,long flowId,String mAtUserIds,String mFieldsModelIds,String mFileModelData,String mContent,final SendCallBack mSendCallBack) {
		// Must run before the request below, because it sets the mUrlString that the request
		// reads.
		List<PostParameter> mListParmete=getPostParameter(isEdit,flowId,mAtUserIds,mFieldsModelIds,mFileModelData,mContent);
		server.postRequest(mUrlString, CustomFlowEntity.class ,mListParmete,
				new Response.Listener<CustomFlowEntity>() {

					@Override
					public void onResponse(CustomFlowEntity customFlowEntity) {
					mSendCallBack.mSendSucess(customFlowEntity);

					}
				},new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyError) {
						// Failures here report an empty string, while the file path reports the
						// Volley error message.
						mSendCallBack.mSendFail("");
					}
				});
	}
	
		
	
	public void sendCustomeFlowFileForServer(boolean isEdit,long flowId,
			String mAtUserIds,String mFieldsModelIds,String mFileModelData,String mContent,List<? extends com.jw.iworker.io.base.FileItem> filesfinal,final SendCallBack mSendCallBack){
		List<PostParameter> mListParmete=getPostParameter(isEdit,flowId,mAtUserIds,mFieldsModelIds,mFileModelData,mContent);
		NetHelp.loadFile(mUrlString, mListParmete, filesfinal, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// Unlike the plain post, the file path tolerates a null callback.
				if(mSendCallBack!=null){
					mSendCallBack.mSendSucess(GsonBuilder.getGson().fromJson(jsonObject.toString(),CustomFlowEntity.class));
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if(mSendCallBack!=null){
					mSendCallBack.mSendFail(volleyError.getMessage());
					ToastUtils.showShort("文件发送失败");
				}
			}
		});

	}




	/**
	 * Shared by both send methods and overwritten by every getPostParameter call; with isEdit true
	 * it holds the edit URL, otherwise the create URL.
	 */
	private String mUrlString;

	
	private List<PostParameter> getPostParameter(boolean isEdit,long flowId,String mAtUserIds,String mFieldsModelIds,String mFileModelData,String mContent){
		List<PostParameter> mPostParameterList=new ArrayList<PostParameter>();

		// Edit sends flowId as post_id and create sends it as flow_id; e.g. isEdit false with
		// flowId 5 yields flow_id=5 and the create URL.
		if(isEdit){
			mPostParameterList.add(new PostParameter("post_id",flowId));
            mUrlString=UrlBaseConstants.URLBASE+UrlBaseConstants.URLVRESION+ URLConstants.EDIT_CUSTOME_FLOW_URL;
		}else{
            mUrlString=UrlBaseConstants.URLBASE+UrlBaseConstants.URLVRESION+ URLConstants.CREATE_NEW_CUSTOME_FLOW_URL;
			mPostParameterList.add(new PostParameter("flow_id",flowId));
		}
			// field_ids and field_values are left out when null, while at_user_ids and status are
			// always added, even with a null value.
			if(mFieldsModelIds!=null){
				mPostParameterList.add(new PostParameter("field_ids", mFieldsModelIds));
			}

			if(mFileModelData!=null){
				mPostParameterList.add(new PostParameter("field_values",mFileModelData));
			}
			mPostParameterList.add(new PostParameter("at_user_ids", mAtUserIds));
			mPostParameterList.add(new PostParameter("status", mContent));

		return mPostParameterList;
	}
	
	public interface  SendCallBack{
		void mSendSucess(CustomFlowEntity mWorkFlowModel);
		void mSendFail(String result);
	}
	
	
	

}
