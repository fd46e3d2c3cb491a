/*
 * Loads one page of customers for a swipe-refresh list, optionally filtered by follow state and
 * customer type, and merges it into what is shown. A non-empty page is saved to the local
 * database, entries already in the adapter with the same id are dropped, and the page is passed on
 * with a flag telling a load-more from a refresh. An empty page notifies the layout with false.
 */
package com.jw.iworker.module.myProject.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.entity.MyCustomerEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragmentEngine extends BaseEngine{


    public CustomerFragmentEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * @param follow 是否关注的
     * @param maxTime 上拉加载的最大时间
     * @param sincetime 下拉刷新的最新时间
     */
    public void loadAllData(int follow, String cType, final long maxTime,  final long sincetime, boolean isOwner, final MySwipeRefreshLayout mySwipeRefreshLayout) {
        // A blank type is treated as the all-types label, which is then not sent; only a specific
        // type adds ctype.
        if (StringUtils.isBlank(cType)) {
            cType = "全部";
        }
        List<PostParameter> parameters = new ArrayList<>();
        if (0 != follow) {
            parameters.add(new PostParameter("is_follow", follow));
        }
        if (!cType.equals("全部")) {
            parameters.add(new PostParameter("ctype", cType));
        }
        parameters.add(new PostParameter("count", 10));
        // maxTime is divided by 1000 before sending (12000 becomes "12") while sincetime goes
        // unchanged; exactly one of the two is sent, and count stays at 10.
        if (maxTime > 0){
            parameters.add(new PostParameter("max_time", String.valueOf(maxTime/1000)));
        } else {
            parameters.add(new PostParameter("since_time", String.valueOf(sincetime)));
        }
        INetService<MyCustomerEntity> service = new NetService<>(activity);
        service.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYCUSTOMER_URL, MyCustomerEntity.class, parameters, new Response.Listener<MyCustomerEntity>() {

            @Override
            public void onResponse(MyCustomerEntity myCustomerEntity) {
                List<CustomerModel> data = myCustomerEntity.getData();
                if (null == data || data.size() == 0) {
                    mySwipeRefreshLayout.notifyDataSetChanged(false);
                } else {
                    // Saving happens before the adapter list is edited, and the handler is closed
                    // straight after.
                    DbHandler<CustomerModel> projectModelDbHandler = new DbHandler<>(CustomerModel.class);
                    projectModelDbHandler.addAll(data);
                    projectModelDbHandler.close();
                    List<CustomerModel> m = mySwipeRefreshLayout.getAdapter().getData();
                    // drop already shown items that come again in the new data
                    for (int i=0;i<data.size();i++) {
                        // The inner loop walks backwards so a removal leaves unvisited indices
                        // unchanged; shown ids 2, 4, 6 with new ids 4 and 9 leave 2 and 6 in the
                        // list.
                        for (int j=m.size()-1;j>=0;j--){
                            if (m.get(j).getId() == data.get(i).getId()) {
                                m.remove(m.get(j));
                            }
                        }
                    }
                    // true marks a page fetched with maxTime, false a refresh by sincetime.
                    if (maxTime > 0) {
                        mySwipeRefreshLayout.notifyDataSetChanged(data, true);
                    } else {
                        mySwipeRefreshLayout.notifyDataSetChanged(data, false);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Stops the refresh animation; the user's next pull or scroll asks again.
                mySwipeRefreshLayout.notifyDataSetChanged(true);
                Logger.e("cause 啊 error: %s", volleyError.getMessage());
            }
        });

    }
}
