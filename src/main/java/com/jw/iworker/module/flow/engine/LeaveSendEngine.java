/*
 * Submits a leave request to the server, as a new leave or as an edit of an existing post, and
 * reports the outcome through OnDataBack. sendLaveForService first builds the form fields with
 * getParameter. That call also picks the endpoint and stores it in mUrlString, so it must run
 * before either request reads that URL. With no files the fields go through NetService with Volley
 * listeners; with files they are uploaded by PostFile inside an AsyncTask, and the reply is
 * handled on the main thread. On both paths a non-zero ret counts as failure and passes on the
 * server message or a stock failure text.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.LeaveModel;
import com.jw.iworker.entity.LeaveEntity;
import com.jw.iworker.module.flow.dao.LeaveParam;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.PostFile;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaveSendEngine {

    /**
     * Typed to LeaveEntity so postRequest parses the reply directly; only the path without files
     * uses it.
     */
    private INetService<LeaveEntity> service;
    /**
     * Holds the endpoint chosen by the latest getParameter call; both request paths read it after
     * that call and never set it themselves.
     */
    private String mUrlString;
    private Context mContext;


    public LeaveSendEngine(Context context){
        this.mContext = context;
        service = new NetService<>(mContext);
    }

    /**
     * When mLeaveParam is null the method returns without a request and without calling either
     * callback.
     */
    public void sendLaveForService(final LeaveParam mLeaveParam, final OnDataBack mOnDataBack) {

        if (mLeaveParam != null){
            //没有图片来，直走网路请求借口
            if (CollectionUtils.isEmpty(mLeaveParam.getFiles())){

                final List<PostParameter> parameters = getParameter(mLeaveParam);
                // The reply is parsed as LeaveEntity: ret 0 hands its data to onDataBack, any
                // other ret reports the server msg, or the is_sending_failed text when msg is
                // blank.
                service.postRequest(mUrlString, LeaveEntity.class, parameters, new Response.Listener<LeaveEntity>() {
                    @Override
                    public void onResponse(LeaveEntity mLeaveEntity) {
                        if (mLeaveEntity.getRet() != 0){
                            if (StringUtils.isNotBlank(mLeaveEntity.getMsg()))
                                mOnDataBack.failed(mLeaveEntity.getMsg());
                            else mOnDataBack.failed(mContext.getString(R.string.is_sending_failed));

                        }else {
                            mOnDataBack.onDataBack(mLeaveEntity.getData());
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP errors pass Volley's message straight through, and like
                        // any Throwable message it can be null.
                        mOnDataBack.failed(volleyError.getMessage());
                    }
                });
            }else {
                final List<PostParameter> parameters = getParameter(mLeaveParam);
                // PostFile.httpPostFile returns its Response directly, so it runs in
                // doInBackground off the main thread; onPostExecute then receives that result on
                // the main thread, where the callbacks fire.
                AsyncTask<String, Void, com.jw.iworker.net.Response> mAsyncTask = new AsyncTask<String, Void, com.jw.iworker.net.Response>() {

                    @Override
                    protected com.jw.iworker.net.Response doInBackground(String... params) {
                        com.jw.iworker.net.Response lResponse = PostFile.httpPostFile(mUrlString, parameters, mLeaveParam.getFiles());
                        return lResponse;
                    }

                    @Override
                    protected void onPostExecute(com.jw.iworker.net.Response response) {
                        super.onPostExecute(response);
                        // On this path success needs HTTP 200 and a zero ret; the body is
                        // parsed as a LeaveEntity for its ret, message and data.
                        if (response.getStatusCode() == 200) {
                            if (mOnDataBack != null) {
                                LeaveEntity lEntity = GsonBuilder.getGson().fromJson(response.asString(), LeaveEntity.class);
                                if (lEntity.getRet() != 0) {
                                    mOnDataBack.failed(StringUtils.isNotBlank(lEntity.getMsg()) ? lEntity.getMsg() : mContext.getString(R.string.is_sending_failed));
                                } else {
                                    mOnDataBack.onDataBack(lEntity.getData());
                                }
                            }
                        } else {
                            // A non-200 status skips parsing the body and reports only the stock
                            // failure text.
                            if (mOnDataBack != null) {
                                mOnDataBack.failed(mContext.getString(R.string.is_sending_failed));
                            }
                        }
                    }

                };

                // Started with no arguments; doInBackground ignores its params and uses the
                // captured URL, fields and files.
                mAsyncTask.execute();
            }

        }

    }

    /**
     * Builds the seven fields common to every leave, then a post id above zero marks an edit: it
     * adds post_id plus attach_ids, the JSON of getmServiceFiles(), and selects EDIT_LEAVE_URL.
     * Example: post id 0 gives seven fields sent to SEND_LEAVE_URL, while post id 42 gives nine
     * fields sent to EDIT_LEAVE_URL.
     */
    private List<PostParameter> getParameter(LeaveParam mLeaveParam){

        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("status",mLeaveParam.getStatus()));
        parameters.add(new PostParameter("leavetype", mLeaveParam.getLeavetype()));
        // Both the start and end values are sent divided by 1000.
        parameters.add(new PostParameter("startdate", String.valueOf(mLeaveParam.getStartdate()  / 1000)));
        parameters.add(new PostParameter("enddate", String.valueOf(mLeaveParam.getEnddate()  / 1000)));
        parameters.add(new PostParameter("days", mLeaveParam.getDays()));
        parameters.add(new PostParameter("is_whole", String.valueOf(mLeaveParam.is_whole())));
        parameters.add(new PostParameter("at_user_ids", mLeaveParam.getAtUserIds()));

        if (mLeaveParam.getPostId() > 0){
            parameters.add(new PostParameter("post_id", mLeaveParam.getPostId()));
            parameters.add(new PostParameter("attach_ids", GsonBuilder.getGson().toJson(mLeaveParam.getmServiceFiles())));
            mUrlString = URLConstants.getUrl(URLConstants.EDIT_LEAVE_URL);
        } else {
            mUrlString = URLConstants.getUrl(URLConstants.SEND_LEAVE_URL);
        }
        return parameters;
    }

    /**
     * onDataBack receives the LeaveModel from a reply with ret 0, and failed receives a text to
     * show.
     */
    public interface OnDataBack{

        void onDataBack(LeaveModel mLeaveModel);

        void failed(String msg);
    }

}
