/*
 * Submits an expense or expense-apply form and reports the server's answer through OnDataBack.
 * sentExpenseService first calls getParameter, which builds the form and also sets mUrlString to
 * one of the send or edit endpoints. It then uses a plain POST when the param has no files and a
 * multipart upload through HttpRequestHandler.loadFile otherwise. Both paths treat a non-zero ret
 * as failure and hand back getData() when ret is 0.
 */
package com.jw.iworker.module.flow.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.ExpendseModel;
import com.jw.iworker.entity.ExpendseEntity;
import com.jw.iworker.module.flow.dao.ExpenseParam;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExpendseEngine {
    /**
     * Written by getParameter on every send and read right after by the request, so it holds the
     * endpoint of the last prepared send.
     */
    private String mUrlString;//判断新建还是编辑
    private Context mContext;
    private INetService<ExpendseEntity> service;

    /**
     * failed receives the server msg, a fixed fallback text, or a Volley error message.
     */
    public interface OnDataBack{
        void onDataBack(ExpendseModel model);
        void failed(String errorMsg);
    }

    public ExpendseEngine(Context context){
        this.mContext = context;
        this.service = new NetService<>(context);
    }

    public void sentExpenseService(ExpenseParam mExpenseParam,final OnDataBack mOnDataBack) {
        List<PostParameter> mPostList = getParameter(mExpenseParam);
        // getParameter must run before this branch because it fills the mUrlString that both
        // requests use.
        if(CollectionUtils.isEmpty(mExpenseParam.getFiles())){
            service.postRequest(mUrlString, ExpendseEntity.class,mPostList, new Response.Listener<ExpendseEntity>() {
                @Override
                public void onResponse(ExpendseEntity mExpendseEntity) {
                    // A null entity matches neither branch, so in that case no callback is made at
                    // all.
                    if (mExpendseEntity != null && mExpendseEntity.getRet()!= 0) {
                        if (mExpendseEntity.getMsg() != null) {
                            mOnDataBack.failed(mExpendseEntity.getMsg());

                        }else {
                            mOnDataBack.failed("发送失败");
                        }
                    } else {
                        if(mExpendseEntity!=null){
                            mOnDataBack.onDataBack(mExpendseEntity.getData());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Unlike the multipart path, this path calls mOnDataBack without a null check.
                    mOnDataBack.failed(volleyError.getMessage());
                }
            });
        }else {
            HttpRequestHandler.loadFile(mUrlString, mPostList, mExpenseParam.getFiles(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if(mOnDataBack != null){
                        // loadFile yields a JSONObject, so it is converted back to text and parsed
                        // with Gson into the same entity the plain path receives.
                        ExpendseEntity mExpendseEntity = GsonBuilder.getGson().fromJson(jsonObject.toString(),ExpendseEntity.class);
                        if (mExpendseEntity != null && mExpendseEntity.getRet() != 0) {
                            mOnDataBack.failed(mExpendseEntity.getMsg() != null ? mExpendseEntity.getMsg() : "发送失败");
                        } else if (mExpendseEntity != null) {
                            mOnDataBack.onDataBack(mExpendseEntity.getData());
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if(mOnDataBack != null){
                        mOnDataBack.failed(volleyError.getMessage());
                    }

                }
            });
        }
    }



    /**
     * 获取服务器传递参数
     */
    private List<PostParameter> getParameter(ExpenseParam mExpenseParam) {
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("status",mExpenseParam.getStatus()));
        params.add(new PostParameter("feetype", mExpenseParam.getFeetype()));
        // Both dates go from milliseconds to whole seconds, e.g. 1700000000999 becomes
        // "1700000000".
        params.add(new PostParameter("startdate", String.valueOf(mExpenseParam.getStartdate() / 1000)));
        params.add(new PostParameter("enddate", String.valueOf(mExpenseParam.getEnddate() / 1000)));
        params.add(new PostParameter("pay_org", mExpenseParam.getExpenseOrgId()));
        params.add(new PostParameter("amount", mExpenseParam.getAmount()));
        params.add(new PostParameter("project", mExpenseParam.getProject_postid()));
        params.add(new PostParameter("customer", mExpenseParam.getCustomer_postid()));
        params.add(new PostParameter("entry", mExpenseParam.getExpDetail()));
        params.add(new PostParameter("at_user_ids", mExpenseParam.getAtUserIds()));
        // A positive business id adds both relation and link fields pointing at it, with the fixed
        // codes relation_type 2 and link_type 3.
        if(mExpenseParam.getBusinessId() >0){
            params.add(new PostParameter("relation_type",2));
            params.add(new PostParameter("relation_id",mExpenseParam.getBusinessId()));
            params.add(new PostParameter("link_type",3));
            params.add(new PostParameter("link_data",mExpenseParam.getBusinessId()));
        }

        // An apply link takes priority over a post id and always uses a send endpoint. Type 3
        // selects the expense endpoints, and any other type selects the expense-apply ones. For
        // example, type 3 with postId 88 and no apply id gives EDI_EXPENSE_URL with post_id 88 and
        // attach_ids.
        if (mExpenseParam.getApplyPostId() > 0) {
            params.add(new PostParameter("link_feeapply", mExpenseParam.getApplyPostId()));
            mUrlString = mExpenseParam.getType() == 3 ? URLConstants.getUrl(URLConstants.SEND_EXPENSE_URL):URLConstants.getUrl(URLConstants.SEND_EXPENSEAPPLY_URL);
        }else if (mExpenseParam.getPostId() > 0) {
            params.add(new PostParameter("post_id", mExpenseParam.getPostId()));
            // Only the edit case sends the kept server-side files, as a JSON array.
            params.add(new PostParameter("attach_ids", GsonBuilder.getGson().toJson(mExpenseParam.getmSerViceFils())));
            mUrlString = mExpenseParam.getType() == 3 ? URLConstants.getUrl(URLConstants.EDI_EXPENSE_URL) : URLConstants.getUrl(URLConstants.EDI_EXPENSEAPPLY_URL);
        }else {
            mUrlString = mExpenseParam.getType() == 3 ? URLConstants.getUrl(URLConstants.SEND_EXPENSE_URL) : URLConstants.getUrl(URLConstants.SEND_EXPENSEAPPLY_URL);
        }

        return params;
    }

}
