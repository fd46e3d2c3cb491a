/*
 * Fetches one page of the customer list and merges it into the list shown by a
 * MySwipeRefreshLayout. loadAllData builds the query from the follow flag, the customer type and
 * the paging times, and sends a GET through NetService. In the response it removes adapter rows
 * that share an id with an incoming row, stores the page with DbHandler and passes it to the
 * layout. An empty page or a network error only stops the refresh animation.
 */
package com.jw.iworker.module.ppc.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.entity.MyCustomerEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomerFragmentEngine extends BaseEngine{

    /**
     * Marks "no type filter": a blank cType is replaced by this value, and this value then sends
     * no ctype parameter.
     */
    private static final String ALL_TYPE = "全部";

    public CustomerFragmentEngine(BaseActivity activity) {
        super(activity);
    }
    //全部
    public void  loadAllData( final int follow,
                              String cType,
                              final long maxTime,
                              long sincetime,
                              boolean isOwner,
                              final MySwipeRefreshLayout mySwipeRefreshLayout){
        List<PostParameter> parameters = new ArrayList<>();

         // A follow value of 0 sends no is_follow filter. Any value, including 0, is later written
         // into each returned row's type.
         if(follow != 0){
            parameters.add( new PostParameter("is_follow", follow ));
        }
         if(StringUtils.isBlank(cType)){
             cType = ALL_TYPE;
         }
         if (!cType.equals(ALL_TYPE)) {
             parameters.add(new PostParameter("ctype", cType));
         }
        // Pages hold 10 rows. A positive maxTime is sent as max_time in seconds, so 5000 ms
        // becomes 5. Otherwise sincetime is sent as since_time unchanged.
        parameters.add( new PostParameter("count", 10 ));

        if (maxTime>0){
            parameters.add( new PostParameter("max_time",String.valueOf(maxTime/1000) ));
        }else{

            parameters.add(new PostParameter("since_time", String.valueOf(sincetime)));
        }
        final INetService<MyCustomerEntity> service = new NetService<>(activity);

        service.getRequest(URLConstants.getUrl(URLConstants.MYCUSTOMER_URL),
                MyCustomerEntity.class ,
                parameters,
                new Response.Listener<MyCustomerEntity>() {
                    @Override
                    public void onResponse(MyCustomerEntity myCustomerEntity) {

                        List<CustomerModel> data = myCustomerEntity.getData();
                        if (data == null || data.size() == 0) {
                            mySwipeRefreshLayout.disMissRefreshAnimation();
                        } else {
                            List<CustomerModel> models = mySwipeRefreshLayout.getAdapter().getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setType(String.valueOf(follow));
                                int len = models.size();
                                // The loop counts down so that removing index j does not shift
                                // entries not yet checked. Every older copy of the incoming id is
                                // dropped, so the fresh row replaces it instead of appearing
                                // twice.
                                for (int j = len - 1; j >=0 ; j--) {
                                    if (models.get(j).getId() == data.get(i).getId()) {
                                        models.remove(models.get(j));
                                    }
                                }
                            }
                            DbHandler.addAll(data);
                            // true is passed only when the page was requested with max_time.
                            mySwipeRefreshLayout.notifyDataSetChanged(data, maxTime > 0);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mySwipeRefreshLayout.disMissRefreshAnimation();
                    }
                });
    }


}
