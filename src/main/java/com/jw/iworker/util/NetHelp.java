/*
 * Static helpers that send form parameters or files to the server and report the outcome to
 * callers. Plain requests go through NetService with Volley listeners. File uploads run
 * PostFile.httpPostFile in an AsyncTask and parse the body themselves. Most helpers show an
 * indeterminate progress dialog and dismiss it in both the success and error paths. Each public
 * helper judges success its own way: HTTP status 200, a non-null "data" object, or "ret" equal to
 * 0. updateCreateData routes to GET, POST or loadFile, and callers get results through IResponse
 * or ResponseGet.
 */
package com.jw.iworker.util;

import android.content.Intent;
import android.os.AsyncTask;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.PostFile;
import com.jw.iworker.net.Response;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import io.realm.RealmObject;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetHelp {

    /**
     * Uploads files and finishes the activity on success, with no progress dialog and no callback
     * to the caller.
     */
    public static void postFile(final FragmentActivity activity, String url, final List<PostParameter> paramList, final List<FileItem> files) {
        new AsyncTask<String, Void, Response>() {
            @Override
            protected Response doInBackground(String... params) {
                Response response = PostFile.httpPostFile(params[0], paramList, files);
                return response;
            }


            // Runs on the UI thread after the upload, so the toast and finish happen there.
            @Override
            protected void onPostExecute(Response response) {
                // Success needs a non-null response with HTTP status 200; anything else only shows
                // the failure toast, and the status is logged when a response exists.
                if (response != null && response.getStatusCode() == 200) {
                    ToastUtils.showShort(R.string.is_sending_success);
                    activity.finish();
                } else {
                    ToastUtils.showShort(R.string.is_sending_failed);
                    if (response != null) {
                        Logger.v("上传文件：状态码，" + response.getStatusCode());
                    }

                }
                super.onPostExecute(response);
            }
        }.execute(url);
    }

    public static void postJsonString(final FragmentActivity activity, String url, final List<PostParameter> paramList, final IResponse response) {
        // The dialog is shown before the request is sent and dismissed in both listeners.
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);

        INetService iNetService = new NetService(activity);
        iNetService.postStringRequest(url, paramList,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        if (materialDialog != null)
                            materialDialog.dismiss();
                        // Success here means the reply carries a "data" object, and "ret" is not
                        // checked; a reply without "data" only shows a toast and never reaches
                        // response.
                        if (jsonObject.optJSONObject("data") != null) {
                            response.onResponse(jsonObject);

                        } else {
                            ToastUtils.showShort(R.string.is_sending_failed);

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (materialDialog != null)
                            materialDialog.dismiss();
                        Logger.e("error[%s]", volleyError.getMessage());
                        // response may be null on the error path, in which case the message is
                        // toasted instead.
                        if (response != null) {
                            response.onErrorResponse(volleyError.getMessage());
                        } else {
                            ToastUtils.showShort(volleyError.getMessage());

                        }
                    }
                });
    }

    public static void postJsonString(final FragmentActivity activity, String tips, final String url, final List<PostParameter> paramList, final IResponse response) {
        // Sends the same kind of request as the four-argument overload, but only after the user
        // confirms the tips dialog; the negative button sends nothing.
        PromptManager.showMessageWithBtnDialog(activity, tips, "", new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);

                INetService iNetService = new NetService(activity);
                iNetService.postStringRequest(url, paramList,
                        new com.android.volley.Response.Listener<JSONObject>() {

                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                // Unlike the overload above, success is judged by "ret" equal to
                                // 0, and response is called on both paths without a null check.
                                if (jsonObject.optInt("ret") == 0) {
                                    response.onResponse(jsonObject);
                                } else {
                                    ToastUtils.showShort(R.string.is_sending_failed);
                                }
                                if (materialDialog != null) {
                                    materialDialog.dismiss();
                                }
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                Logger.e("error[%s]", volleyError.getMessage());
                                response.onErrorResponse(volleyError.getMessage());
                                if (materialDialog != null) {

                                    materialDialog.dismiss();
                                }
                            }
                        });
            }

            @Override
            public void onNegativeInvoke() {

            }
        });
    }

    // 带第三个按钮的
    public static void postJsonStringWithThreeBtn(final FragmentActivity activity, String url, final List<PostParameter> paramList, final IResponse response) {
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);

        INetService iNetService = new NetService(activity);
        iNetService.postStringRequest(url, paramList,
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // Success is judged by a "data" object; errors are only toasted and never
                        // passed to response.
                        if (jsonObject.optJSONObject("data") != null) {
                            response.onResponse(jsonObject);

                        } else {
                            ToastUtils.showShort(R.string.is_sending_failed);
                        }
                        if (materialDialog != null)
                            materialDialog.dismiss();
                    }

                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Logger.e("error[%s]", volleyError.getMessage());
                        ToastUtils.showShort(volleyError.getMessage());
                        if (materialDialog != null)
                            materialDialog.dismiss();
                    }
                });

    }

    public static void updateCreateData(final BaseActivity activity, String url, List<PostParameter> parameters, List<? extends com.jw.iworker.io.base.FileItem> files,
                        final IResponse iResponseListener) {
        // Defaults the request type to "post".
        updateCreateData(activity, url, parameters, files, iResponseListener, "post");
    }

    private static void updateCreateData(final BaseActivity activity, String url, List<PostParameter> parameters, List<? extends com.jw.iworker.io.base.FileItem> files,
                        final IResponse iResponseListener, String requestType) {

        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(activity, R.string.is_isLoading, null);
        // Both listeners dismiss the dialog first, so it closes even when iResponseListener is
        // null.
        com.android.volley.Response.Listener<JSONObject> successListener = new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                if (iResponseListener != null) {

                    // A non-zero "ret" shows the server's "msg", or a fixed text when that is
                    // blank; the listener's onErrorResponse is not called in that case.
                    if (jsonObject.optInt("ret") != 0) {
                        ToastUtils.showShort(StringUtils.isNotBlank(jsonObject.optString("msg")) ? jsonObject.optString("msg") : "操作错误");
                    } else {
                        iResponseListener.onResponse(jsonObject);
                    }
                }
            }
        };
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Falls back to the network-failure string resource when Volley gives no message.
                String s = StringUtils.isNotBlank(volleyError.getMessage()) ? volleyError.getMessage()
                        : activity.getResources().getString(R.string.iw_net_connect_failed);
                if (materialDialog != null) {
                    materialDialog.dismiss();
                }
                if (iResponseListener != null) {
                    iResponseListener.onErrorResponse(s);
                }
            }
        };
        // Files take priority over requestType: with any file present, the request goes through
        // loadFile and PostFile.httpPostFile. So updateCreateDataByGetWay with files still uploads
        // the same way.
        if (CollectionUtils.isEmpty(files)) {
            INetService mNetService = new NetService(IworkerApplication.getContext());
            // The type is compared after lower-casing, so "GET" also matches; any other value is
            // sent as POST.
            if("get".equals(requestType.toLowerCase())) {
                mNetService.getStringRequest(url, parameters, successListener, errorListener);
            } else {
                mNetService.postStringRequest(url, parameters, successListener, errorListener);
            }
        } else {
            // post上传文件
            loadFile(url, parameters, files, successListener, errorListener);
        }

    }

    /**
     * Same as updateCreateData, but sends a GET when there are no files.
     */
    public static void updateCreateDataByGetWay(final BaseActivity activity, String url, List<PostParameter> parameters,
                                    List<? extends com.jw.iworker.io.base.FileItem> files, final IResponse iResponseListener) {
        updateCreateData(activity, url, parameters,files, iResponseListener, "get");
    }

    /**
     * Hands the parsed upload reply to mListener whatever "ret" holds. A body that isn't JSON
     * prints a stack trace and is reported to listener.
     */
    public static void loadFile(final String url, final List<PostParameter> parameters, final List<? extends com.jw.iworker.io.base.FileItem> files, final com.android.volley.Response.Listener<JSONObject> mListener, final com.android.volley.Response.ErrorListener listener) {
        new AsyncTask<String, Void, Response>() {
            @Override
            protected Response doInBackground(String... params) {
                // params[0] is the url given to execute.
                Response response = PostFile.httpPostFile(params[0], parameters, files);

                return response;

            }

            @Override
            protected void onPostExecute(Response response) {
                JSONObject jsonObject;
                // A null response is reported to listener as a VolleyError with a fixed message,
                // so listener must not be null.
                if (response == null) {
                    listener.onErrorResponse(new VolleyError("失败"));
                } else {
                    try {
                        jsonObject = new JSONObject(response.asString());
                        int ret = jsonObject.optInt("ret");
                        // An expired-token code also sends the token-expired broadcast through the
                        // application context; the parsed object is still handed to mListener
                        // afterwards.
                        if (ret == URLConstants.TOKEN_EXPIRED_ERROR_CODE) {
                            Intent it = new Intent();
                            it.setAction("public.receiver.action.token.expired");
                            IworkerApplication.getContext().sendBroadcast(it);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onErrorResponse(new VolleyError("失败"));
                        return;
                    }
                    if (mListener != null) {
                        mListener.onResponse(jsonObject);
                    }
                    // Reached only when the body parsed as JSON.
                    super.onPostExecute(response);
                }
            }
        }.execute(url);

    }
    /**
     * Loads records for a MySwipeRefreshLayout, parsing the reply's "data" array into objects of
     * clazz.
     */
    @Deprecated
    public static <T extends RealmObject> void requestNetData(final BaseActivity activity, String url, final Class<T> clazz, List<PostParameter> parameters,
                                                              final long maxTime, final MySwipeRefreshLayout mySwipeRefreshLayout, final ResponseGet iResponseListener) {
        INetService iNetService = new NetService(activity);
        // An empty parameter list is rejected with a RuntimeException before any request is made.
        if (CollectionUtils.isEmpty(parameters)) {
            throw new RuntimeException("请求的参数有问题，请注意设置");
        }

        iNetService.getStringRequest(url, parameters, new com.android.volley.Response.Listener<JSONObject>() {

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject.optInt("ret") != 0) {
                    Logger.e(jsonObject.optString("msg"));
                    mySwipeRefreshLayout.notifyDataSetChanged(false);
                } else if (jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0) {
                    // TypeToken.getParameterized builds the List type at run time from clazz, so
                    // Gson fills elements of the right class.
                    List<T> models = GsonBuilder.getGson().fromJson(jsonObject.optJSONArray("data").toString(),
                            TypeToken.getParameterized(List.class, clazz).getType());
                    iResponseListener.onResponse(models);
                    // The second argument is true only for a positive maxTime: maxTime 0 passes
                    // false.
                    mySwipeRefreshLayout.notifyDataSetChanged(models, maxTime>0);
                } else {
                    // A missing or empty "data" array never reaches iResponseListener and only
                    // updates the layout with false.
                    mySwipeRefreshLayout.notifyDataSetChanged(false);
                }


            }
        },new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort(StringUtils.isNotBlank(volleyError.getMessage()) ? volleyError.getMessage() : "拉取更多失败");
                // Network errors toast the message, or a fallback, and update the layout with
                // true, unlike the false used for a non-zero "ret".
                mySwipeRefreshLayout.notifyDataSetChanged(true);

            }

        });

    }

    /**
     * Callback for the JSON helpers: onResponse gets the whole reply object, and onErrorResponse
     * gets a message string.
     */
    public interface IResponse {
        void onResponse(JSONObject jsonObject);

        void onErrorResponse(String msg);

    }
     /**
      * Callback for requestNetData, receiving the parsed models as a raw List.
      */
     public interface ResponseGet {
        void onResponse(List list);
    }
}
