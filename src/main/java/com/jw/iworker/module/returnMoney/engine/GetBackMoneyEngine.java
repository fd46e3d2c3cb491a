/*
 * Builds query parameters for two return-money GET requests and passes the parsed response to the
 * caller's listener. getTotalBackMoney fetches the organisation summary (ReturnMoneyOrgInfo), and
 * getUserBackMoney fetches a page of per-user detail rows (ReturnMoneyInfo). Both bound the query
 * by the current year or the current month through getStartTime and getEndTime. The clock is read
 * when the parameters are built, so the range follows the moment of each request. The only state
 * is the INetService made in the constructor, and both requests share it.
 */
package com.jw.iworker.module.returnMoney.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.returnMoney.dao.ReturnMoneyInfo;
import com.jw.iworker.module.returnMoney.dao.ReturnMoneyOrgInfo;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class GetBackMoneyEngine {

    private INetService iNetService;

    public GetBackMoneyEngine(Context context) {
        // The NetService is built once from the given Context, and every request this engine makes
        // goes through that instance.
        iNetService = new NetService<>(context);
    }

    /**
     * @param maxTime //滚动加载的max_time
     * @param sinceTime //下拉刷新的since_time
     * @param userId //用户id
     * @param isYear //是否是年
     * @param pReturnMoneyOrgInfoListener //接口
     */
    public void getUserBackMoney(long maxTime,long sinceTime,int userId,boolean isYear,
        final Response.Listener<ReturnMoneyInfo> pReturnMoneyOrgInfoListener){
        // On success the response arrives already typed as ReturnMoneyInfo, and it is forwarded to
        // the caller's listener unchanged, without any check of its contents.
        iNetService.getRequest(URLConstants.getUrl(URLConstants.BACK_MONEY_DETAILS), ReturnMoneyInfo.class,
                makeParameters(maxTime,sinceTime,userId, isYear), new Response
                .Listener<ReturnMoneyInfo>() {
                    @Override
                    public void onResponse(ReturnMoneyInfo o) {
                        pReturnMoneyOrgInfoListener.onResponse(o);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {

                    }
                });
    }

    /**
     * @param postOrg //组织id
     * @param isYear  //是否是年
     * @param pReturnMoneyOrgInfoListener //返回
     */
    public void getTotalBackMoney(int postOrg,boolean isYear,
        final Response.Listener<ReturnMoneyOrgInfo> pReturnMoneyOrgInfoListener){
        // Follows the same pattern as getUserBackMoney but uses the two-argument makeParameters,
        // so no count or paging fields are sent.
        iNetService.getRequest(URLConstants.getUrl(URLConstants.BACK_MONEY), ReturnMoneyOrgInfo.class,
                makeParameters(postOrg, isYear), new Response.Listener<ReturnMoneyOrgInfo>() {
                    @Override
                    public void onResponse(ReturnMoneyOrgInfo o) {
                        pReturnMoneyOrgInfoListener.onResponse(o);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError pVolleyError) {

                    }
                });
    }

    /**
     * 包装参数
     */
    private List<PostParameter> makeParameters(int pPostOrg,boolean isYear) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        // The range bound is divided by 1000 with long division before it is sent, so any
        // remainder is dropped: a value of 1234567 becomes 1234.
        long startTime = getStartTime(isYear) / 1000l;
        lPostParameters.add(new PostParameter("start",startTime));
        long endTime = getEndTime(isYear) / 1000l;
        lPostParameters.add(new PostParameter("end", endTime));
        // A post_org of -1 is sent as 0; every other value, including other negatives, passes
        // through unchanged.
        lPostParameters.add(new PostParameter("post_org",pPostOrg == -1 ? 0 : pPostOrg));
        return lPostParameters;
    }

    private List<PostParameter> makeParameters(long maxTime,long sinceTime,int userId,boolean isYear) {
        List<PostParameter> lPostParameters = new ArrayList<>();
        // The page size is fixed at 10 rows per request.
        lPostParameters.add(new PostParameter("count",10));
        long startTime = getStartTime(isYear) / 1000l;
        lPostParameters.add(new PostParameter("start", startTime));
        long endTime = getEndTime(isYear) / 1000l;
        lPostParameters.add(new PostParameter("end", endTime));
        lPostParameters.add(new PostParameter("user",userId));
        // Only one paging field is sent. A positive maxTime wins and sinceTime is then ignored;
        // when maxTime is 0 or negative, since_time is sent even if it is 0. For example, maxTime
        // 0 with sinceTime 500 sends since_time=500, and maxTime 900 with sinceTime 500 sends only
        // max_time=900. Unlike start and end, both values are sent as given, with no division by
        // 1000.
        if (maxTime > 0){
            lPostParameters.add(new PostParameter("max_time", maxTime));
        } else {
            lPostParameters.add(new PostParameter("since_time", sinceTime));
        }
        return lPostParameters;
    }

    /**
     * Takes the start of the year or of the month from DateUtils for the current moment; with
     * isYear false the month is used.
     */
    private long getStartTime(boolean isYear) {
        long startTime;
        if (isYear){
            startTime = DateUtils.getFirstDateOfYear(System.currentTimeMillis());
        } else {
            startTime = DateUtils.getFirstDateOfMonth(System.currentTimeMillis());
        }
        return startTime;
    }

    /**
     * Mirrors getStartTime for the end of the range, and reads the clock again, separately from
     * getStartTime.
     */
    private long getEndTime(boolean isYear) {
        long startTime;
        if (isYear){
            startTime = DateUtils.getEndDateOfYear(System.currentTimeMillis());
        } else {
            startTime = DateUtils.getLastDateOfMonth(System.currentTimeMillis());
        }
        return startTime;
    }
}
