/*
 * Static helpers that send a parameter list to a URL through INetService, show a loading dialog
 * while the request runs, and pass the JSON reply to an IResponse callback or show it as a toast.
 * The post variants test success in different ways: some need a JSON object under "data", others
 * need "ret" to be 0. updateCreateData sends a GET or POST string request, or a multipart upload
 * through loadFile when files are given. loadFile runs the upload on an AsyncTask and hands the
 * parsed JSON back on the main thread to the same Volley listeners. requestNetData turns a "data"
 * array into a list of a Realm class for a swipe-refresh layout.
 */
package com.jw.iworker.net;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import io.realm.RealmObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *网络请求工具类
 */
public class HttpRequestHandler {

    /**
     * onResponse gets the whole reply object, not just its data, once a helper has judged it a
     * success. onErrorResponse gets a message string, which can be null when the Volley error has
     * no message, except on the updateCreateData path, which puts in a default text.
     */
    public interface IResponse{
        void onResponse(JSONObject response);
        void onErrorResponse(String msg);
    }
    /**
     * Receives the untyped list built by requestNetData. It is only called with a non-empty list.
     */
    public interface ResponseGet{
        void onResponse(List list);

    }
    /**
     * 网络请求处理Request请求
     * */
    public static void postJsonString(final FragmentActivity activity, String url, List<PostParameter> paramList, final IResponse response){
        // The dialog is shown before the request is queued, and both listeners dismiss it first,
        // so it closes on success, on rejection and on failure.
        final MaterialDialog materialDialog= PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);
        INetService net = new NetService<>(activity);
        net.postStringRequest(url, paramList, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                if(materialDialog != null){

                    materialDialog.dismiss();
                }
                // optJSONObject returns null when "data" is missing, null or an array, so any of
                // those counts as a failure: only a toast is shown and response is not called.
                if(json.optJSONObject("data")!=null){
                    response.onResponse(json);

                }else{
                    ToastUtils.showShort(R.string.is_sending_failed);

                }
            }
        }, new com.android.volley.Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {
                if(materialDialog != null){
                    materialDialog.dismiss();
                }
                Logger.e("error[%s]", error.getMessage());
                // With no callback, the Volley message is shown as a toast instead.
                if(response!=null){
                    response.onErrorResponse(error.getMessage());
                }else{
                    ToastUtils.showShort(error.getMessage());

                }

            }
        });
    }

    /**
     * Asks the user to confirm alertString first, and only the positive button sends the request.
     * Unlike the overload above, success means "ret" is 0, and errors always go to response with
     * no toast.
     */
    public static void postJsonString(final FragmentActivity activity, String alertString,
                                      final String url, final List<PostParameter> paramList, final IResponse response) {
        PromptManager.showMessageWithBtnDialog(activity, alertString, "",new OnDialogClickInvoke() {

            public void onPositiveInvoke() {
                final MaterialDialog materialDialog= PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);
                INetService net = new NetService<>(activity);
                net.postStringRequest(url, paramList, new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {

                        // optInt gives 0 when "ret" is missing or not numeric, so a reply without
                        // "ret" counts as a success.
                        if(json.optInt("ret")==0){
                            response.onResponse(json);
                        }else {
                            ToastUtils.showShort(R.string.is_sending_failed);
                        }
                        // Here the dialog is dismissed after the callback, so it is still showing
                        // while response.onResponse runs.
                        if(materialDialog != null){
                            materialDialog.dismiss();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {

                    public void onErrorResponse(VolleyError error) {
                        response.onErrorResponse(error.getMessage());
                        if(materialDialog != null){
                            materialDialog.dismiss();
                        }
                    }
                });
            }

            // Dismissing the prompt sends nothing and calls no callback.
            public void onNegativeInvoke() {

            }

        });



    }
    /**
     * Uses the same "data"-object success test as the first postJsonString. Errors never reach
     * response: they are logged and shown as a toast. The dialog is dismissed after the callback.
     */
    public static void postJsonStringWithThreeBtn(final FragmentActivity activity, String url, List<PostParameter> paramList, final IResponse response){
        final MaterialDialog materialDialog= PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);
        INetService net = new NetService<>(activity);
        net.postStringRequest(url, paramList, new com.android.volley.Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject json) {
                        if(json.optJSONObject("data")!=null){
                            response.onResponse(json);

                        }else {
                            ToastUtils.showShort(R.string.is_sending_failed);

                        }
                if(materialDialog != null){
                    materialDialog.dismiss();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {
                Logger.e("error[%s]", error.getMessage());
                ToastUtils.showShort(error.getMessage());

                if(materialDialog != null){
                    materialDialog.dismiss();
                }

            }
        });
    }

    /**
     * Public entry point that sends a POST; updateCreateDataByGetWay is the GET counterpart.
     */
    public static void  updateCreateData(final BaseActivity activity, String dataOp, List<PostParameter> paramList,List<? extends com.jw.iworker.io.base.FileItem> fileItems, final IResponse response){
        updateCreateData(activity,dataOp,paramList,fileItems,response,"post");

    }


    /**
     * Shared body of both entry points. requestType is lower-cased and compared with "get", and
     * any other value sends a POST. Plain requests and uploads use the same two listeners, so ret
     * checks, dialog dismissal and error text are the same on both paths.
     */
    private static void  updateCreateData(final BaseActivity activity, String dataOp, List<PostParameter> paramList,List<? extends com.jw.iworker.io.base.FileItem> fileItems, final IResponse iResponseListener,String requestType){
        final String url = dataOp;
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, activity.getResources().getString(R.string.is_isLoading));
        com.android.volley.Response.Listener<JSONObject> successListener = new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                // With a null listener the reply is dropped, even when ret is non-zero. Otherwise
                // a non-zero ret shows the server's "msg" (optString gives "" when it is missing),
                // or a fixed fallback text when msg is blank, and the listener is not called.
                if (iResponseListener != null) {
                    if (response.optInt("ret") != 0) {
                        ToastUtils.showShort(StringUtils.isNotBlank(response.optString("msg")) ? response.optString("msg") :"操作错误");
                    } else {
                        iResponseListener.onResponse(response);
                    }
                }
            }
        };
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A blank Volley message is replaced with the R.string.iw_net_connect_failed text
                // before it reaches the listener.
                String errMsg = StringUtils.isNotBlank(error.getMessage()) ? error.getMessage()
                        : activity.getResources().getString(R.string.iw_net_connect_failed);
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                if (iResponseListener != null) {
                    iResponseListener.onErrorResponse(errMsg);

                }
            }
        };

        // The NetService path is taken when CollectionUtils reports fileItems as empty; otherwise
        // the files and paramList are uploaded together.
        if (CollectionUtils.isEmpty(fileItems)) {
            IworkerApplication.getInstance();
            // The request uses the application context; the activity is only used for the dialog
            // and the error string.
            Context context = IworkerApplication.getContext();
            INetService net = new NetService<>(context);
            if("get".equals(requestType.toLowerCase())) {
                net.getStringRequest(url, paramList, successListener, errorListener);
            }else{
                net.postStringRequest(url, paramList, successListener, errorListener);
            }
        } else {
            loadFile(url, paramList, fileItems, successListener, errorListener);
        }
    }
    /**
     * Sends a GET only when no files are given. With files, loadFile uploads them and never looks
     * at requestType.
     */
    public static void updateCreateDataByGetWay(final BaseActivity activity, String dataOp, List<PostParameter> paramList,List<? extends com.jw.iworker.io.base.FileItem> fileItems, final IResponse response){
        updateCreateData(activity,dataOp,paramList,fileItems,response,"get");
    }
    /**
     * Calls PostFile.httpPostFile off the main thread, then parses the body as JSON in
     * onPostExecute. A null Response or a body that is not JSON reaches listener as a VolleyError
     * with a fixed message. Otherwise mListener gets the object whatever its ret is, so ret
     * handling is left to that listener.
     */
    public static void loadFile(final String url, final List<PostParameter> parameters,
                                final List<? extends com.jw.iworker.io.base.FileItem> files,
                                final com.android.volley.Response.Listener<JSONObject> mListener,
                                final com.android.volley.Response.ErrorListener listener
                                ){

        new AsyncTask<String, Void, Response>() {
            protected Response doInBackground(String... url) {
                // url[0] is the url given to execute below; parameters and files come from the
                // enclosing call.
                Response resp = PostFile.httpPostFile(url[0], parameters, files);
                return resp;
            }

            protected void onPostExecute(Response resp) {
                if (resp == null) {
                    listener.onErrorResponse(new VolleyError("失败"));
                } else {
                   JSONObject json = null;
                    try {
                        json = new JSONObject(resp.asString());
                        // A ret of 21315 only adds a broadcast on the application context; the
                        // reply still goes on to mListener below.
                        if (json.optInt("ret") == 21315) {
                            // 广播token过期
                            Intent it = new Intent();
                            it.setAction("public.receiver.action.token.expired");
                            IworkerApplication.getInstance();
                            IworkerApplication.getContext().sendBroadcast(it);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON is reported to the error listener.
                        listener.onErrorResponse(new VolleyError("失败"));
                        return;
                    }
                    // A null mListener means a parsed reply is dropped.
                    if (mListener != null) {
                        mListener.onResponse(json);
                    }
                    // Reached only for a parsed reply; the null and non-JSON cases leave earlier.
                    super.onPostExecute(resp);
                }
            }
        }.execute(url);

    }



    /**需要整合*/
    @Deprecated
    public static <T extends RealmObject> void requestNetData(final BaseActivity activity, String url, final Class<T> clazz, final List<PostParameter> parameters,final long maxTime,final MySwipeRefreshLayout mySwipeRefreshLayout,final ResponseGet iResponseListener) {
        // Parses a "data" array into a List of clazz and sends it both to iResponseListener and to
        // mySwipeRefreshLayout. Every outcome ends the refresh animation or refreshes the layout.
        INetService net = new NetService<>(activity);
        // Null or empty parameters throw a RuntimeException on the caller's thread before anything
        // is queued.
        if(CollectionUtils.isEmpty(parameters)){
            throw  new RuntimeException("请求的参数有问题，请注意设置");
        }
        net.getStringRequest(url, parameters, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                // A non-zero ret only logs msg and stops the refresh animation; iResponseListener
                // is not called.
                if (json.optInt("ret") != 0) {
                    Logger.e(json.optString("msg"));
                    mySwipeRefreshLayout.disMissRefreshAnimation();
                }else{
                    if(json.optJSONArray("data")!= null&&json.optJSONArray("data").length()>0){
                        // TypeToken.getParameterized builds List<clazz> at runtime, so Gson
                        // creates clazz instances instead of generic maps.
                        List<T> datas = (List<T>) GsonBuilder.getGson().fromJson(json.optJSONArray("data").toString(), TypeToken.getParameterized(List.class, clazz).getType());
                        iResponseListener.onResponse(datas);
                        // The flag is maxTime > 0: a maxTime of 0 or less passes false, and 1
                        // passes true.
                        mySwipeRefreshLayout.notifyDataSetChanged(datas,maxTime>0);

                    }else{
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                    }

                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows the Volley message, or a fixed text when it is blank, and always stops the
                // refresh animation.
                ToastUtils.showShort(StringUtils.isNotBlank(volleyError.getMessage()) ? volleyError.getMessage()  : "拉取更多失败");
                mySwipeRefreshLayout.disMissRefreshAnimation();
            }
        });


    }

}
