/*
 * Carries out the network actions of a group detail screen: loading members, dissolving, leaving
 * and transferring a group. Every request is built from a PostParameter list and sent through
 * NetService, with results handled in Volley listeners. Delete, leave and transfer run the
 * response's ret code through continueToParse before they read data. Delete and leave finish the
 * activity with RESULT_OK and the removed group id. Load and transfer instead hand a parsed
 * MyGroupModel to a caller-supplied callback.
 */
package com.jw.iworker.module.groupModule.engine;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.GroupModel;
import com.jw.iworker.db.model.MyGroupModel;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.publicModule.ui.SelectAtPeopleActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailFragmentEngine extends BaseEngine {
    public GroupDetailFragmentEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * 跳转到其他页面
     *
     * @param aClass        目标类名
     * @param single        传给目标页的参数
     * @param dataSourceType    进入选择页的类型
     * @param array         已选择过的数据
     */
    public void jumpToOtherActivity(Class<? extends BaseActivity> aClass, int single, SelectAtPeopleActivity.DataSourceType dataSourceType,
                                    long[] array) {

        // The selection screen reads these three extras: the single value, the data source type
        // and the already chosen ids.
        Intent intent = new Intent(activity, aClass);
        intent.putExtra("extra.param.back.name.key", single);
        intent.putExtra("type", dataSourceType);
        intent.putExtra("ids", array);

        // The result comes back to this activity's onActivityResult with request code 161, so the
        // handler there must test for that same value.
        activity.startActivityForResult(intent, 161);

    }

    /**
     * Requests the group's members with count 100. A response without a data object is treated as
     * a deleted group: a toast is shown and the activity closes.
     */
    public void loadGroupUsers(long mGroupId, final RefreshDetail pRefresh) {
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("group_id", mGroupId));
        parameters.add(new PostParameter("count", 100));
        INetService iNetService = new NetService(activity);
        iNetService.getStringRequest(URLConstants.getUrl(URLConstants.GROUP_MEMBER), parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                JSONObject dataJson = jsonObject.optJSONObject("data");
                MyGroupModel groupModel = dataJson == null ? null : GsonBuilder.getGson().fromJson(dataJson.toString(), MyGroupModel.class);

                if (groupModel == null){
                    ToastUtils.showShort("该条数据已被删除");
                    activity.finish();
                }else {
                    // The model is cached before the callback runs, so the refreshed screen and
                    // the local database hold the same data.
                    DbHandler.add(groupModel);
                    // pRefresh may be null, in which case the result is only cached.
                    if (pRefresh != null) pRefresh.refresh(groupModel);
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
     *  删除群组
     * @param mGroupId
     * @param pwd
     */
    public void deleteGroup(final long mGroupId,String pwd){
        INetService iNetService = new NetService(activity);
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("group_id",mGroupId));
        params.add(new PostParameter("password",pwd));
        iNetService.postStringRequest(URLConstants.getUrl(URLConstants.GROUP_DELETE), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null response or one without ret is ignored silently.
                if (null != jsonObject && jsonObject.has("ret")){
                    int ret = jsonObject.optInt("ret");
                    boolean can_Parse = continueToParse(ret);
                    if(can_Parse && jsonObject.has("data")){
                        ToastUtils.showShort("群组解散成功");
                        try {
                              /*
                               *删除群组数据库缓存数据
                               */
                            DbHandler.delete(GroupModel.class,mGroupId);
                            Intent resultIntent = new Intent();
                            // The result extra key is "deletId", so the list screen must read
                            // exactly this spelling.
                            resultIntent.putExtra("deletId",jsonObject.optJSONObject("data").getString("group_id"));
                            activity.setResult(activity.RESULT_OK,resultIntent);
                            activity.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // On a refused or expired request, only a non-blank server msg is shown.
                        // Otherwise nothing is shown.
                        if(jsonObject.has("msg")){
                            String mMessageStr = jsonObject.optString("msg");
                            if(StringUtils.isNotBlank(mMessageStr)){
                                ToastUtils.showShort(mMessageStr);
                            }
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
     * 群组退出成功后，返回相应的列表页
     * @param mGroupId
     */

    public void leaveGroup(final long mGroupId) {
        INetService iNetService = new NetService(activity);
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("group_id",mGroupId));
        iNetService.postStringRequest(URLConstants.getUrl(URLConstants.GROUP_LEAVE), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("jsonObject2",jsonObject.toString());
                if (null != jsonObject && jsonObject.has("ret")) {
                    int ret = jsonObject.optInt("ret");
                    boolean can_Parse = continueToParse(ret);
                    if(can_Parse && jsonObject.has("data")){
                        ToastUtils.showShort("群组退出成功");
                        try {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("deletId",jsonObject.optJSONObject("data").getString("group_id"));
                            activity.setResult(activity.RESULT_OK,resultIntent);
                            activity.finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        if(jsonObject.has("msg")){
                            String mMessageStr = jsonObject.optString("msg");
                            if(StringUtils.isNotBlank(mMessageStr)){
                                ToastUtils.showShort(mMessageStr);
                            }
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
     * Maps the server ret code to whether data may be read. For example, ret 0 gives true. Ret
     * 21315 broadcasts the token-expired action and gives false. Any other value, such as 1, gives
     * false.
     */
    private boolean continueToParse(int ret) {
        boolean is_canParse = true;
        if(ret == 0){
            is_canParse =  true;
        }else if(ret != 0 && ret != 21315){
            is_canParse =  false;
        }else if (ret == 21315) {
            final Intent intent = new Intent();

            intent.setAction("public.receiver.action.token.expired");
            // The broadcast goes through the application context, so it is sent even while this
            // activity is finishing.
            IworkerApplication.getInstance().getBaseContext().sendBroadcast(intent);
            is_canParse =  false;
        }
        return is_canParse;
    }

    /**
     * mGroupAdmin is sent as user_id, the member who is to receive group management. Network
     * errors only show a toast and never reach the callback. A refusal with a blank msg reaches
     * neither callback method.
     */
    public void transferGroup(final long mGroupId,int mGroupAdmin,final CallCorrectionForService mCallCorrectionForService) {
        INetService iNetService = new NetService(activity);
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("group_id",mGroupId));
        params.add(new PostParameter("user_id",mGroupAdmin));
        iNetService.postStringRequest(URLConstants.getUrl(URLConstants.GROUP_TRANSFER), params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (null != jsonObject && jsonObject.has("ret")) {
                    int ret = jsonObject.optInt("ret");
                    boolean can_Parse = continueToParse(ret);
                    if(can_Parse &&jsonObject.has("data")){
                          JSONObject mDataJson = jsonObject.optJSONObject("data");
                          Gson gson = GsonBuilder.getGson();
                          // The new group state comes back in data and is passed on as a
                          // MyGroupModel, so the caller can refresh without reloading.
                          MyGroupModel mMyGroupModel = gson.fromJson(mDataJson.toString(),MyGroupModel.class);
                          mCallCorrectionForService.dataForSuccess(mMyGroupModel);
                    }else{
                        if(jsonObject.has("msg")){
                            String mMessageStr = jsonObject.optString("msg");
                            if(StringUtils.isNotBlank(mMessageStr)){
                                mCallCorrectionForService.dataForError(mMessageStr);
                            }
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
     *   群组管理权移交获取回来的群组信息
     */
    public interface CallCorrectionForService{

        /**
         * Receives the group as returned by the server after a successful transfer.
         */
        void dataForSuccess(MyGroupModel pMyGroupModel);

        /**
         * Called only with a non-blank server message.
         */
        void dataForError(String message);
    }

    /**
     * Receives the member model after loadGroupUsers has cached it.
     */
    public interface RefreshDetail{
        void refresh(MyGroupModel pMyGroupModel);
    }
}
