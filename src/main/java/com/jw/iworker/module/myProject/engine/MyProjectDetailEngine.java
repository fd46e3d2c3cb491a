/*
 * Loads, caches and changes one project, customer or business record for the detail screen,
 * keeping a DbHandler table in step with the server. Each record type has a database loader that
 * shows the cached row and a network loader that calls the statuses detail URL with post_id. The
 * network loader stores the parsed reply and calls refresh on the inherited activity; a reply
 * without a data object deletes the local row and closes the screen through returnToListActivity.
 * The count loaders share loadPostNum, and the action methods post through NetHelp, then refresh
 * from the returned data or close the screen. Several callbacks cast activity to
 * MyProjectDetailActivity, so those calls need that screen.
 */
package com.jw.iworker.module.myProject.engine;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.ProjectModel;
import com.jw.iworker.db.model.pbcModel.MyProjectDynamicModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.entity.DataNumberEntity;
import com.jw.iworker.entity.MySingleProjectEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.flow.FlowActionAbstractCallBack;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.myProject.ui.MyProjectDetailActivity;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.NetHelp;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyProjectDetailEngine extends BaseEngine{

    /**
     * The activity given here is the one every callback below refreshes, finishes or casts.
     */
    public MyProjectDetailEngine(BaseActivity activity) {
        super(activity);
    }


    /**
     * Shows the cached project row for postId if there is one. When there is none nothing happens,
     * and no request is made. The handler is closed in both cases. The row read here is the one
     * loadProjectDetail writes.
     */
    public void loadProjectDataFromDatabase(long postId){
        DbHandler<MyProjectModel> projectModelDbHandler = new DbHandler<>(MyProjectModel.class);
        MyProjectModel myProjectModel = projectModelDbHandler.findById(postId);
        if (myProjectModel != null){
            ((MyProjectDetailActivity)activity).refresh(myProjectModel);
        }
        projectModelDbHandler.close();
    }
    /**
     * Customer counterpart of loadProjectDataFromDatabase, reading the table that
     * loadCustomerDetail writes.
     */
    public void loadCustomerDataFromDatabase(long postId){
        DbHandler<CustomerModel> projectModelDbHandler = new DbHandler<>(CustomerModel.class);
        CustomerModel myProjectModel = projectModelDbHandler.findById(postId);
        if (myProjectModel != null){
            ((MyProjectDetailActivity)activity).refresh(myProjectModel);
        }
        projectModelDbHandler.close();
    }
    /**
     * Business counterpart of loadProjectDataFromDatabase, reading the table that
     * loadBusinessDetail writes.
     */
    public void loadBussinessDataFromDatabase(long postId){
        DbHandler<BussinessModel> projectModelDbHandler = new DbHandler<>(BussinessModel.class);
        BussinessModel myProjectModel = projectModelDbHandler.findById(postId);
        if (myProjectModel != null){
            ((MyProjectDetailActivity)activity).refresh(myProjectModel);
        }
        projectModelDbHandler.close();
    }
    /**
     * Fetches the record from the statuses detail endpoint and branches on the reply's data
     * object.
     */
    public void  loadBusinessDetail(final long postId){
        INetService mNetService = new NetService<>(activity);
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postId));
        mNetService.getStringRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.STATUSES_DETAIL_URL, parameterList, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // optJSONObject returns null both when data is missing and when it is not a JSON
                // object. Either case is read as the record having been removed on the server.
                if (jsonObject.optJSONObject("data") == null){
                    PromptManager.showToast(R.string.is_had_been_delete);
                    // The stale row is deleted before the screen closes, so
                    // loadBussinessDataFromDatabase can no longer show it.
                    DbHandler<BussinessModel> projectModelDbHandler = new DbHandler<>(BussinessModel.class);
                    projectModelDbHandler.delete(postId);
                    projectModelDbHandler.close();
                    returnToListActivity(postId);
                }else {
                    // Gson maps the data object onto BussinessModel. It is stored before refresh,
                    // so the cache holds what the screen shows.
                    BussinessModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), BussinessModel.class);
                    DbHandler<BussinessModel> projectModelDbHandler = new DbHandler<>(BussinessModel.class);
                    projectModelDbHandler.add(myProjectModel);
                    projectModelDbHandler.close();
                    ((MyProjectDetailActivity)activity).refresh(myProjectModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network or server failure the cached row and the screen stay as they are;
                // the error is only logged and toasted.
                Logger.e("加载客户问题:%s",volleyError.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Same flow as loadBusinessDetail, against the CustomerModel table.
     */
    public void loadCustomerDetail(final long postId){
        INetService mNetService = new NetService<>(activity);
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postId));
        mNetService.getStringRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.STATUSES_DETAIL_URL, parameterList, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject.optJSONObject("data") == null){
                    PromptManager.showToast(R.string.is_had_been_delete);
                    DbHandler<CustomerModel> projectModelDbHandler = new DbHandler<>(CustomerModel.class);
                    projectModelDbHandler.delete(postId);
                    projectModelDbHandler.close();
                    returnToListActivity(postId);
                }else {
                    CustomerModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), CustomerModel.class);
                    DbHandler<CustomerModel> projectModelDbHandler = new DbHandler<>(CustomerModel.class);
                    projectModelDbHandler.add(myProjectModel);
                    projectModelDbHandler.close();
                    // Unlike the other two detail loaders, refresh is called on activity without
                    // the cast.
                    activity.refresh(myProjectModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.e("加载客户问题:%s",volleyError.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Same flow as loadBusinessDetail, against the MyProjectModel table.
     */
    public void loadProjectDetail(final long postId){
        INetService mNetService = new NetService<>(activity);
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postId));
        mNetService.getStringRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.STATUSES_DETAIL_URL, parameterList, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject.optJSONObject("data") == null){
                    PromptManager.showToast(R.string.is_had_been_delete);
                    DbHandler<MyProjectModel> projectModelDbHandler = new DbHandler<>(MyProjectModel.class);
                    projectModelDbHandler.delete(postId);
                    projectModelDbHandler.close();
                    returnToListActivity(postId);
                }else {
                    MyProjectModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                    DbHandler<MyProjectModel> projectModelDbHandler = new DbHandler<>(MyProjectModel.class);
                    projectModelDbHandler.add(myProjectModel);
                    projectModelDbHandler.close();
                    ((MyProjectDetailActivity)activity).refresh(myProjectModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Logger.e("加载项目问题:%s",volleyError.getMessage());
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Hands postId back as the "id" extra with RESULT_OK, then finishes. A screen that started
     * this one for a result receives both in onActivityResult. Used both after a removed record
     * and after a successful delete.
     */
    private void returnToListActivity(long postId) {
        Intent intent = new Intent();
        intent.putExtra("id",postId);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    /**
     * Fetches the same detail endpoint as a typed MySingleProjectEntity. Its data is only stored
     * in the MyProjectDynamicModel table; the screen is not refreshed.
     */
    public void loadData(final long postid) {
        INetService<MySingleProjectEntity> netService = new NetService<>(activity);
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id",postid));
        netService.getRequest(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.STATUSES_DETAIL_URL,MySingleProjectEntity.class,parameters, new Response.Listener<MySingleProjectEntity>() {
            @Override
            public void onResponse(MySingleProjectEntity mySingleProjectEntity) {
                // With no data, the MyProjectModel row is deleted and the screen finishes without
                // setting a result, unlike returnToListActivity.
                if (mySingleProjectEntity.getData() == null){
                    PromptManager.showToast(R.string.is_had_been_delete);
                    DbHandler<MyProjectModel> projectModelDbHandler = new DbHandler<>(MyProjectModel.class);
                    projectModelDbHandler.delete(postid);
                    projectModelDbHandler.close();
                    activity.finish();
                    return;
                }
                DbHandler<MyProjectDynamicModel> dynamicModelDbHandler = new DbHandler<>(MyProjectDynamicModel.class);
                dynamicModelDbHandler.add(mySingleProjectEntity.getData());
                dynamicModelDbHandler.close();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Builds a per-record path. For postid 42 it yields URLBASE + URLVRESION +
     * "statuses/show/42.json": concat binds to URLVRESION first, which gives the same string as
     * joining left to right.
     */
    private String getPreUrl(long postid) {
        return UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION.concat("statuses/show/").concat(String.valueOf(postid)).concat(".json");
    }

    /**
     * The three count loaders differ only in endpoint; each passes its full URL and the same
     * post_id to loadPostNum.
     */
    public void loadProjectPostNum(long postid){
        loadPostNum(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.PROJECT_POST_NUMS_URL, postid);

    }

    public void loadBussinessPostNum(long postid){
        loadPostNum(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.BUSSINESS_POST_NUMS_URL, postid);
    }
    public void loadCustomerPostNum(long postid){
        loadPostNum(UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.CUSTOMER_POST_NUMS_URL, postid);
    }

    /**
     * Requests the counts for one record and maps the reply into a DataNumberEntity.
     */
    private void loadPostNum(String url, long postid) {
        INetService<DataNumberEntity> mNetService = new NetService<>(activity);
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postid));
        mNetService.getRequest(url, DataNumberEntity.class, parameterList, new Response.Listener<DataNumberEntity>() {
            @Override
            public void onResponse(DataNumberEntity dataNumberEntity) {
                // refreshDataNumber is called only for a non-null, non-empty list. Otherwise the
                // reply is just logged.
                if (dataNumberEntity.getData() != null && dataNumberEntity.getData().size() > 0) {
                    ((MyProjectDetailActivity)activity).refreshDataNumber(dataNumberEntity.getData());
                }else {
                    Logger.e("木有数据：是不是有问题");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed count request only shows the network-error toast; nothing on screen is
                // changed.
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Sends post_id and type to the attention endpoint. On success, the reply's data object is
     * parsed with a model class chosen by apptype.
     */
    public void attention(long postId, int type, int apptype) {
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postId));
        parameterList.add(new PostParameter("type", type));
        NetHelp.updateCreateData(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.PBCATTENTION, parameterList,null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("处理成功");
                Logger.d("关注或非关注返回的数据是：%s",jsonObject.toString());
                // apptype 5 parses MyProjectModel, 4 parses CustomerModel and 13 parses
                // BussinessModel; each result is passed to refresh. Any other value only toasts
                // and logs. For example, apptype 4 turns data into a CustomerModel.
                if(apptype == 5) {
                    MyProjectModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                    activity.refresh(myProjectModel);
                } else if(apptype == 4) {
                    CustomerModel customerModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), CustomerModel.class);
                    activity.refresh(customerModel);
                } else if(apptype == 13) {
                    BussinessModel customerModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), BussinessModel.class);
                    activity.refresh(customerModel);
                }

            }

            // NetHelp passes its own error text, which is shown unchanged.
            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Asks the server to restart the project. The returned data is parsed as MyProjectModel and
     * shown through refresh; the local table is not updated.
     */
    public void restartStatus(final long postId) {
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postId));
        NetHelp.updateCreateData(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.PROJECT_RESTART, parameterList,null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("处理成功");
                Logger.d("restartStatus返回的数据是：%s",jsonObject.toString());
                MyProjectModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                activity.refresh(myProjectModel);
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * On success the screen closes with the id through returnToListActivity. No local row is
     * deleted here, unlike the detail loaders' removed-record branch.
     */
    public void deleteStatus(final long postId) {
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postId));
        NetHelp.updateCreateData(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.POST_DELETE_URL, parameterList,null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("删除成功");
                returnToListActivity(postId);
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    /**
     * Closes the project on the server and refreshes the screen from the returned MyProjectModel,
     * with no success toast.
     */
    public void closeProject(long postid) {
        List<PostParameter> parameterList = new ArrayList<>();
        parameterList.add(new PostParameter("post_id", postid));
        NetHelp.updateCreateData(activity, UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.PROJECT_CLOSE, parameterList,null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Logger.d("关闭返回的数据是：%s",jsonObject.toString());
                MyProjectModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                activity.refresh(myProjectModel);
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // A blank error message is replaced with a fixed "关闭失败" text, so the user always
                // sees something.
                ToastUtils.showShort(StringUtils.isNotBlank(errorMessage)?errorMessage:"关闭失败");
            }
        });
    }

    /**
     * Delegates deletion to FlowActionAbstractCallBack, built with the activity, MyProjectModel
     * and postid, and invoked with the "项目" label and ProjectModel.
     */
    public void deleteProject(long postid) {
        FlowActionAbstractCallBack callBack = new FlowActionAbstractCallBack<>(activity, MyProjectModel.class, postid);
        callBack.deleteInvoke("项目", ProjectModel.class);
    }
}
