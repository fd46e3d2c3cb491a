/*
 * Fetches a page of up to 10 business records and merges it into the list shown by a swipe-refresh
 * layout. The query carries the follow flag plus either max_time when loading more or since_time
 * when refreshing. On success each record is tagged with the follow value, older rows with the
 * same id are removed from the adapter, and the new records are saved and passed to the layout. On
 * an empty result or an error, only the refresh animation is stopped.
 */
package com.jw.iworker.module.ppc.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.entity.MyBussinessEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragmentEngine extends BaseEngine {
  public BusinessFragmentEngine(BaseActivity activity) {
    super(activity);
  }
  public void loadAllData(final int follow, final long maxTime, long sincetime, final MySwipeRefreshLayout mySwipeRefreshLayout) {
    List<PostParameter> postParameters = new ArrayList<>();
    if (follow != 0) {//是否是跟进的数据 1 跟进的数据
      postParameters.add(new PostParameter("is_follow", follow));
    }
    postParameters.add(new PostParameter("count", 10));
    if (maxTime > 0) { //maxTime 不为零 是上啦加载
      // max_time is sent in seconds, e.g. 1700000000000 ms becomes "1700000000", while sincetime
      // is sent as given.
      postParameters.add(new PostParameter("max_time", String.valueOf(maxTime / 1000)));
    } else { //maxTime 为零 是下拉刷新
      postParameters.add(new PostParameter("since_time", String.valueOf(sincetime)));
    }
    INetService<MyBussinessEntity> netService = new NetService<MyBussinessEntity>(activity);
    netService.getRequest(
        URLConstants.getUrl(URLConstants.MYBUSSINESS_URL),
        MyBussinessEntity.class, postParameters, new Response.Listener<MyBussinessEntity>() {
          @Override public void onResponse(MyBussinessEntity myBussinessEntity) {
            List<BussinessModel> dataList = myBussinessEntity.getData();
            if (dataList == null || dataList.size() == 0) {
             // 没有返回数据 把刷新和加载弹框给关掉
              mySwipeRefreshLayout.disMissRefreshAnimation();
              return;
            }
            List<BussinessModel> datas = mySwipeRefreshLayout.getAdapter().getData();
            for (int i = 0; i<dataList.size(); i++){
              // The follow value is stored as the record's type, e.g. "1" for followed records.
              dataList.get(i).setType(String.valueOf(follow));
              // Walking backwards lets removal happen in place without skipping elements; dropping
              // the old copies makes the fresh records replace rather than duplicate them.
              for (int j = datas.size() - 1; j >= 0; j--) {
                if (datas.get(j).getId() == dataList.get(i).getId()) {  //剔除列表中已有的重复数据
                  datas.remove(datas.get(j));
                }}}
            DbHandler.addAll(dataList);
            // The flag is true for a load-more page and false for a refresh.
            mySwipeRefreshLayout.notifyDataSetChanged(dataList, maxTime > 0);
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError volleyError) {
            mySwipeRefreshLayout.disMissRefreshAnimation();
          }
        });
  }
}
