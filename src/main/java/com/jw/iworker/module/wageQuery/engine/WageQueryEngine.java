/*
 * Sends a wage query for one year and month through the network service and reports the parsed
 * wage rows, or a failure, to a DataBackShow callback. getWageQuery builds the POST parameters
 * with getParameter. The success listener parses a non-null JSON body with WageParse. A null body
 * and a Volley error both end in baceFaile.
 */
package com.jw.iworker.module.wageQuery.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.model.WageQueryModel;
import com.jw.iworker.module.wageQuery.WageQueryParam;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.WageParse;
import com.jw.iworker.net.requestInterface.INetService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WageQueryEngine {
    private INetService server;
    private Context mContext;

    public WageQueryEngine(Context context) {
        mContext = context;
        server = new NetService(context);
    }

    /**
     * Each delivered response leads to exactly one callback, either baceSuceess or baceFaile.
     */
    public void getWageQuery(WageQueryParam mWageQueryParam, final DataBackShow mDataBackShow) {
        server.getStringRequest(URLConstants.getUrl(URLConstants.WAGE_QUERY_URK), getParameter(mWageQueryParam), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    WageParse wageParse = new WageParse();
                    // The parsed list is passed on without checks, so the receiver must handle
                    // whatever WageParse returns.
                    List<WageQueryModel> mWageQueryModelList = wageParse.paseWage(jsonObject);
                    mDataBackShow.baceSuceess(mWageQueryModelList);
                } else {
                    mDataBackShow.baceFaile();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mDataBackShow.baceFaile();
            }
        });
    }

    /**
     * Receives the outcome of getWageQuery: the parsed rows on success, or a call with no
     * arguments on any failure.
     */
    public interface DataBackShow {
        public void baceSuceess(List<WageQueryModel> mWageQueryModelList);

        public void baceFaile();
    }

    /**
     * Year and month are sent as the strings held in the param; for example, "2024" and "3" become
     * year=2024 and month=3.
     */
    private List<PostParameter> getParameter(WageQueryParam mWageQueryParam) {
        List<PostParameter> parameters = new ArrayList<PostParameter>();
        parameters.add(new PostParameter("year", mWageQueryParam.getYear()));
        parameters.add(new PostParameter("month", mWageQueryParam.getMonth()));
        return parameters;
    }
}
