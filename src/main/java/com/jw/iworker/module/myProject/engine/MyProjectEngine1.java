/*
 * Requests one page of the project list and hands it to the activity. loadAllData turns the filter
 * and paging arguments into parameters and sends them by POST to the project list URL, with the
 * reply parsed as MyProjectEntity. A reply without data only shows a "无新数据" toast. Otherwise the
 * entity goes to the activity's bindDataToWidget. Errors are only logged.
 */
package com.jw.iworker.module.myProject.engine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.entity.pbc.MyProjectEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyProjectEngine1 extends BaseEngine{
    public MyProjectEngine1(BaseActivity activity) {
        super(activity);
    }

    /**
     * 这是项目首页的数据请求
     * @param is_folow 是不是关注的项目
     */
    public void loadAllData(int is_folow,int mPtype,long maxTime,long sinceTime,boolean isfashui) {
        // A zero is_folow or mPtype leaves that filter out. maxTime above zero pages older items
        // with max_time; otherwise since_time is sent, even when sinceTime is 0. Times are cut to
        // whole seconds by integer division: 12345678 ms becomes "12345".
        List<PostParameter> parameters = new ArrayList<>();
        if (is_folow != 0){
            parameters.add(new PostParameter("is_follow",is_folow));
        }
        if (mPtype !=0){
            parameters.add(new PostParameter("ptype",mPtype));
        }
        parameters.add(new PostParameter("count",10));//这里我把条数限定在10
        parameters.add(new PostParameter("type",isfashui?"1":"0"));
        //时间由毫秒转为秒
        if (maxTime >0) parameters.add(new PostParameter("max_time",String.valueOf(maxTime/1000)));
        else parameters.add(new PostParameter("since_time",String.valueOf(sinceTime/1000)));
        // When isfashui is true, type is "1" and state 0 is added. When false, type is "0" and no
        // state is sent.
        if (isfashui){
            parameters.add(new PostParameter("state",0));
        }
        INetService<MyProjectEntity> mNetService = new NetService<>(activity);
        mNetService.postRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.MYPROJECT_URL,MyProjectEntity.class,parameters, new Response.Listener<MyProjectEntity>() {
            @Override
            public void onResponse(MyProjectEntity myProjectEntity) {
                if (myProjectEntity.getData() == null){
                    ToastUtils.showShort("无新数据");
                }else {
                    activity.bindDataToWidget(myProjectEntity);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request shows nothing to the user and leaves the list as it was.
                Logger.e("cause 啊 error: %s",volleyError.getMessage());
            }
        });
    }
}
