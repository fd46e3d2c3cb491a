/*
 * Serves the detail screen for project, customer and business records: each method sends the
 * record's post_id to a server endpoint and hands the answer to the hosting activity. The three
 * load*Detail methods share one pattern. When the data object is missing, the record is treated as
 * gone: a toast is shown, the local row is removed through DbHandler and the screen closes through
 * returnToListActivity. Otherwise the data is parsed with Gson, stored and passed to refresh. The
 * count loaders share loadPostNum, while attention, restartStatus, deleteStatus and closeProject
 * send changes through HttpRequestHandler. Several callbacks cast activity to
 * MyProjectDetailActivity, so that activity must own this engine.
 */
package com.jw.iworker.module.ppc.engine;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.BussinessModel;
import com.jw.iworker.db.model.CustomerModel;
import com.jw.iworker.db.model.pbcModel.MyProjectModel;
import com.jw.iworker.entity.DataNumberEntity;
import com.jw.iworker.entity.MySingleProjectEntity;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.ppc.ui.MyProjectDetailActivity;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyProjectDetailEngine extends BaseEngine {

    public MyProjectDetailEngine(BaseActivity activity) {
        super(activity);
    }
    /**
     * Loads a business record by id. On success the parsed BussinessModel is saved through
     * DbHandler.add and handed to MyProjectDetailActivity.refresh.
     */
    public void loadBusinessDetail(final long id){
        INetService iNetService = new NetService(activity);
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", id));
        String url= URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL);
        iNetService.getStringRequest(url,parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A missing data object means the server no longer returns the post. The local
                // BussinessModel row with this id is deleted, and the id is handed back to the
                // screen that started this one.
                if(jsonObject.optJSONObject("data") == null){
                    PromptManager.showToast(R.string.is_had_been_delete);
                    DbHandler.delete(BussinessModel.class,id);
                    returnToListActivity(id);

                }else{
                    BussinessModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), BussinessModel.class);
                    DbHandler.add(myProjectModel);
                    ((MyProjectDetailActivity) activity).refresh(myProjectModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }
    /**
     * Same flow as loadBusinessDetail, here for a CustomerModel. This one calls refresh through
     * BaseActivity without casting, so it does not need MyProjectDetailActivity.
     */
    public void loadCustomerDetail(final long id){
        INetService iNetService = new NetService(activity);
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", id));
        String url= URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL);
        iNetService.getStringRequest(url,parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Missing data deletes the cached CustomerModel with this id before the screen
                // closes.
                if(jsonObject.optJSONObject("data") == null){
                    PromptManager.showToast(R.string.is_had_been_delete);
                    DbHandler.delete(CustomerModel.class,id);
                    returnToListActivity(id);

                }else{
                    CustomerModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), CustomerModel.class);
                    DbHandler.add(myProjectModel);
                    activity.refresh(myProjectModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Same flow again for a project, parsed and stored as MyProjectModel and refreshed through the
     * MyProjectDetailActivity cast.
     */
    public void loadProjectDetail(final long id){
        INetService iNetService = new NetService(activity);
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", id));
        String url= URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL);
        iNetService.getStringRequest(url,parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if(jsonObject.optJSONObject("data") == null){
                    PromptManager.showToast(R.string.is_had_been_delete);
                    DbHandler.delete(MyProjectModel.class,id);
                    returnToListActivity(id);

                }else{
                    MyProjectModel myProjectModel = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                    DbHandler.add(myProjectModel);
                    ((MyProjectDetailActivity) activity).refresh(myProjectModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showNetErrorToast();
            }
        });
    }

    /**
     * Puts the record's id under the extra key id, sets RESULT_OK and finishes. It runs both when
     * a detail load finds the record gone and after deleteStatus succeeds, so the caller gets the
     * same result in both cases.
     */
    private void returnToListActivity(long id) {
        Intent intent = new Intent();
        intent.putExtra("id",id);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    /**
     * Fetches the project through the typed MySingleProjectEntity parser and only updates the
     * local store; the screen is not refreshed. When data is null, the local project is deleted
     * and the activity finishes without setting a result, unlike returnToListActivity.
     */
    public void loadData(final long id) {
        final INetService<MySingleProjectEntity> myProjectEntityINetService = new NetService<>(activity);
        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("post_id", id));
        myProjectEntityINetService.getRequest(URLConstants.getUrl(URLConstants.STATUSES_DETAIL_URL),
                MySingleProjectEntity.class,
                parameters,
                new Response.Listener<MySingleProjectEntity>() {
                    @Override
                    public void onResponse(MySingleProjectEntity mySingleProjectEntity) {
                        if(mySingleProjectEntity.getData() == null){
                            PromptManager.showToast(R.string.is_had_been_delete);
                            DbHandler.delete(MyProjectModel.class, id);
                            activity.finish();
                            return;
                        }
                        DbHandler.add(mySingleProjectEntity.getData());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Builds statuses/show/<id>.json under the base URL, so id 42 gives statuses/show/42.json.
     */
    private String getPreUrl(long id) {
        return URLConstants.getUrl("statuses/show/").concat(String.valueOf(id)).concat(".json");
    }
    //项目
    public void loadProjectPostNum(final long id) {

        // The three count loaders differ only in the endpoint they pass to loadPostNum.
        loadPostNum(URLConstants.getUrl(URLConstants.PROJECT_POST_NUMS_URL),id);
    }
    //商机
    public void loadBussinessPostNum(final long id) {
     loadPostNum(URLConstants.getUrl(URLConstants.BUSSINESS_POST_NUMS_URL),id);
    }
    //客户
    public void loadCustomerPostNum(final long id) {
        loadPostNum(URLConstants.getUrl(URLConstants.CUSTOMER_POST_NUMS_URL),id);
    }

    /**
     * Sends post_id to the given count endpoint. refreshDataNumber is called only when the
     * returned list is non-null and non-empty, so an empty answer leaves the shown numbers as they
     * were. A network error shows the standard network toast.
     */
    private void loadPostNum(String url, long id) {
        INetService<DataNumberEntity> service = new NetService<>(activity);
        List<PostParameter> params = new ArrayList<>();
        params.add(new PostParameter("post_id",id));
        service.getRequest(url,
                DataNumberEntity.class,
                params,
                new Response.Listener<DataNumberEntity>() {
                    @Override
                    public void onResponse(DataNumberEntity dataNumberEntity) {

                        if(dataNumberEntity.getData() != null && dataNumberEntity.getData().size() > 0){
                            ((MyProjectDetailActivity)activity).refreshDataNumber(dataNumberEntity.getData());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils.showNetErrorToast();
                    }
                });
    }

    /**
     * Sends post_id and type to the follow endpoint. On success it shows 处理成功 ("processed
     * successfully") and parses data into the model that apptype selects: 5 gives MyProjectModel,
     * 4 gives CustomerModel and 13 gives BussinessModel. Any other apptype gets the toast but no
     * refresh.
     */
    public void attention(long id, int type, final int apptype) {
        List<PostParameter> params = new ArrayList<>();
        params.add( new PostParameter("post_id",id));
        params.add( new PostParameter("type",type));
        HttpRequestHandler.updateCreateData(activity, URLConstants.getUrl(URLConstants.PBCATTENTION),
                params,
                null,
                new HttpRequestHandler.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ToastUtils.showShort("处理成功");
                        if(apptype == 5){
                            MyProjectModel data = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                            activity.refresh(data);
                        }else if( apptype == 4){
                            CustomerModel data = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), CustomerModel.class);
                            activity.refresh(data);
                        }else if( apptype == 13){
                            BussinessModel data = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), BussinessModel.class);
                            activity.refresh(data);
                        }


                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        // Failures from HttpRequestHandler show its message as a short toast. The
                        // same handling recurs in restartStatus and deleteStatus.
                        ToastUtils.showShort(errorMessage);
                    }
                });

    }

    /**
     * Restarts a project. On success it shows the processed toast and refreshes the screen with
     * the MyProjectModel parsed from the returned data.
     */
    public void restartStatus(long id) {
        List<PostParameter> params = new ArrayList<>();
        params.add( new PostParameter("post_id",id));
        HttpRequestHandler.updateCreateData(activity, URLConstants.getUrl(URLConstants.PROJECT_RESTART),
                params,
                null,
                new HttpRequestHandler.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ToastUtils.showShort("处理成功");
                        MyProjectModel data = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                        activity.refresh(data);

                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                    }
                });
    }
    /**
     * Deletes the post on the server. On success it shows 删除成功 ("deleted") and leaves through
     * returnToListActivity with the same id the detail loaders use for a vanished record.
     */
    public void deleteStatus(final long id) {
        List<PostParameter> params = new ArrayList<>();
        params.add( new PostParameter("post_id",id));
        HttpRequestHandler.updateCreateData(activity, URLConstants.getUrl(URLConstants.POST_DELETE_URL),
                params,
                null,
                new HttpRequestHandler.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ToastUtils.showShort("删除成功");
                        returnToListActivity(id);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                    }
                });
    }

    /**
     * Closes a project and refreshes with the returned MyProjectModel. No success toast is shown.
     * On failure a blank server message is replaced by 关闭失败 ("close failed").
     */
    public void closeProject( long postid){
        List<PostParameter> params = new ArrayList<>();
        params.add( new PostParameter("post_id",postid));
        HttpRequestHandler.updateCreateData(activity, URLConstants.getUrl(URLConstants.PROJECT_CLOSE),
                params,
                null,
                new HttpRequestHandler.IResponse() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        MyProjectModel data = GsonBuilder.getGson().fromJson(jsonObject.optJSONObject("data").toString(), MyProjectModel.class);
                        activity.refresh(data);
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        ToastUtils.showShort(StringUtils.isNotBlank(errorMessage) ? errorMessage : "关闭失败");
                    }
                });
    }

}
