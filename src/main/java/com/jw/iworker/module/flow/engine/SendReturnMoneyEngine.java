/*
 * Sends a money-return record to the server, as a new entry or as an edit, and reports the result
 * through OnDataBack. getParameter builds the fields and stores the chosen endpoint in mUrlString,
 * which both request paths read afterwards, so it is called first. With attached files the form is
 * posted by PostFile inside an AsyncTask and parsed in onPostExecute. Without files it goes
 * through NetService, whose reply's ret decides between success and failure.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.ReturnMoneyModel;
import com.jw.iworker.entity.ReturnMoneyEntity;
import com.jw.iworker.module.flow.dao.ReturnMoneyParam;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.PostFile;
import com.jw.iworker.net.Response;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SendReturnMoneyEngine {
    private INetService<ReturnMoneyEntity> service;
    /**
     * Endpoint set by getParameter on each send and read by both request paths.
     */
    private String mUrlString;
    private Context mContext;

    public SendReturnMoneyEngine(Context context){

        this.mContext = context;
        service = new NetService<>(mContext);
    }


    public void sendReturnMoneyForService(final ReturnMoneyParam mReturnMoneyParam, final OnDataBack mOnDataBack) {

        // Called before choosing a path because it also sets mUrlString, which both requests use.
        final List<PostParameter> parameters = getParameter(mReturnMoneyParam);

        // A non-empty file list selects the upload path; otherwise the fields alone go through
        // NetService.
        if (CollectionUtils.isNotEmpty(mReturnMoneyParam.getFiles())){
            AsyncTask<String, Void, Response> mAsyncTask = new AsyncTask<String, Void, Response>() {

                @Override
                protected Response doInBackground(String... params) {
                    // PostFile.httpPostFile returns its Response synchronously, so it runs in
                    // doInBackground off the main thread.
                    Response lResponse = PostFile.httpPostFile(mUrlString, parameters, mReturnMoneyParam.getFiles());
                    return lResponse;
                }

                @Override
                protected void onPostExecute(Response response) {
                    super.onPostExecute(response);

                    // A null response or any status other than 200 reports only the stock failure
                    // text.
                    if (null != response && response.getStatusCode() == 200) {
                        if (mOnDataBack != null) {

                            // On this path an HTTP 200 body is parsed as ReturnMoneyEntity, and
                            // its data is handed on without looking at ret or msg.
                            mOnDataBack.onDataBack(GsonBuilder.getGson().fromJson(response.asString(), ReturnMoneyEntity.class).getData());
                        }
                    } else {
                        if (mOnDataBack != null) {
                            mOnDataBack.failed(mContext.getResources().getString(R.string.is_sending_failed));
                        }
                    }
                }

            };

            mAsyncTask.execute();

        }else {
            service.postRequest(mUrlString, ReturnMoneyEntity.class, parameters,
                    new com.android.volley.Response.Listener<ReturnMoneyEntity>() {
                        @Override
                        public void onResponse(ReturnMoneyEntity returnMoneyEntity) {
                            // A non-zero ret reports the server msg, or the stock failure text
                            // when msg is blank; ret 0 hands on the ReturnMoneyModel.
                            if (returnMoneyEntity.getRet() != 0){

                                if (StringUtils.isNotBlank(returnMoneyEntity.getMsg()))
                                    mOnDataBack.failed(returnMoneyEntity.getMsg());
                                else mOnDataBack.failed(mContext.getResources().getString(R.string.is_sending_failed));
                            }else {
                                mOnDataBack.onDataBack(returnMoneyEntity.getData());
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Volley's error message is passed as is, and like any Throwable
                            // message it may be null.
                            mOnDataBack.failed(volleyError.getMessage());
                        }
                    });
        }
    }

    /**
     * 设置发送网络请求参数
     * @param mReturnMoneyParam
     * @return
     */
    private List<PostParameter> getParameter(ReturnMoneyParam mReturnMoneyParam){
        List<PostParameter> mParameter = new ArrayList<>();
        mParameter.add(new PostParameter("back_date", String.valueOf(mReturnMoneyParam.getTime() / 1000)));
        mParameter.add(new PostParameter("back_amount", mReturnMoneyParam.getMoney()));
        mParameter.add(new PostParameter("customer", mReturnMoneyParam.getCustomerId()));
        mParameter.add(new PostParameter("note", mReturnMoneyParam.getBz()));
        mParameter.add(new PostParameter("project", mReturnMoneyParam.getProjectId()));

        if (mReturnMoneyParam.getPostId() > 0){
            mParameter.add(new PostParameter("post_id", mReturnMoneyParam.getPostId()));
            if (!mReturnMoneyParam.getTodoUserId().equals("-1")) {
                mParameter.add(new PostParameter("auditor_id", mReturnMoneyParam.getTodoUserId()));
            }
            mParameter.add(new PostParameter("attach_ids", GsonBuilder.getGson().toJson(mReturnMoneyParam.getmEditFiles())));
            mUrlString = URLConstants.getUrl(URLConstants.EDI_RETURN_MONEY_URL);
        } else {
            if (!mReturnMoneyParam.getTodoUserId().equals("-1")) {
                mParameter.add(new PostParameter("auditor_id", mReturnMoneyParam.getTodoUserId()));
            }
            mUrlString = URLConstants.getUrl(URLConstants.SEND_RETURN_MONEY_URL);
        }
        return mParameter;
    }

    /**
     * onDataBack receives the parsed ReturnMoneyModel, and failed receives a text to show.
     */
    public interface OnDataBack{
        void onDataBack(ReturnMoneyModel mReturnMoneyModel);
        void failed(String msg);
    }

}
