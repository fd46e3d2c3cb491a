/*
 * Carries out restart, delete, edit, follow, unfollow and close actions for a detail screen whose
 * kind is given by mAppType. Kind 5 goes with MyProject rows and CreateProjectActivity, 4 with
 * MyCustomer and NewCreateCustomerActivity, and 13 with MyBusiness and CreateBusinessActivity.
 * Each request sends id as post_id through NetworkLayerApi and reacts in a Volley callback on the
 * shared BasePPCDetailActivity: restart, close and follow changes reload the screen through
 * loadDetail. A delete clears the local row, posts a FlowEventObject on EventBus, broadcasts the
 * removal and finishes the screen.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.model.New.MyBusiness;
import com.jw.iworker.db.model.New.MyCustomer;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.ppc.ui.activity.CreateBusinessActivity;
import com.jw.iworker.module.ppc.ui.activity.CreateProjectActivity;
import com.jw.iworker.module.ppc.ui.activity.NewCreateCustomerActivity;
import com.jw.iworker.module.ppc.ui.base.BasePPCDetailActivity;
import com.jw.iworker.module.publicModule.ui.bean.FlowEventObject;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PPCActionInvoke extends ActionMethod {
    protected BasePPCDetailActivity mBaseActivity;
    /**
     * -1 marks an unset id; restartInvoke skips its request in that case, while the other actions
     * send whatever value id holds.
     */
    protected long id = -1;
    /**
     * The branches below handle only 4, 5 and 13; any other value makes editInvoke open nothing
     * and makes delete skip the local cleanup while still finishing and broadcasting.
     */
    protected int mAppType;
    public PPCActionInvoke(BasePPCDetailActivity baseActivity, long id, int type){
        mBaseActivity = baseActivity;
        this.id = id;
        mAppType = type;
    }

    @Override
    public void restartInvoke() {
        if (id != -1) {
            Map<String, Object> params = new HashMap<>();
            params.put("post_id", id);
            // The progress dialog is dismissed in both the success and the error listener, so it
            // never outlives the request.
            final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
            NetworkLayerApi.restartProject(params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    PromptManager.dismissDialog(dialog);
                    mBaseActivity.loadDetail();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    PromptManager.dismissDialog(dialog);
                    ToastUtils.showNetErrorToast();
                }
            });
        }
    }

    @Override
    public void deleteInvoke() {
        // Nothing is sent until the user confirms; the negative button does nothing and leaves the
        // screen as it is.
        PromptManager.showMessageWithBtnDialog(mBaseActivity, "提示", "是否删除", new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                delete();
            }

            @Override
            public void onNegativeInvoke() {

            }
        });
    }

    private void delete() {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", id);
        NetworkLayerApi.deleteProject(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // This is posted before response is checked, so EventBus listeners get a DELETE
                // event even when response is null, while the cleanup, finish and broadcast below
                // all need a non-null response.
                FlowEventObject object = new FlowEventObject(id, response, FlowEventObject.DELETE);
                EventBus.getDefault().post(object);

                ToastUtils.showShort(R.string.is_delete_success);
                // This defaults to the search-row removal action; the customer branch replaces it
                // with the list-sync action and adds sync_action_data_id, so customer deletions
                // reach a different receiver.
                Intent delIntent = new Intent("com.jw.iworker.del_search_row_receiver");
                if (response != null){
                    if (mAppType == 5){
                        DbHandler.delete(MyProject.class, "id", id);
                        delIntent.putExtra("search_data_type", 5);
                    } else if (mAppType == 4){
                        MyCustomer customer = DbHandler.findById(MyCustomer.class, "id", id);
                        delIntent.setAction("com.jw.iworker.sync_list_data_receiver");
                        delIntent.putExtra("search_data_type", 4);
                        delIntent.putExtra("sync_action_data_id", id);
                    } else if (mAppType == 13) {
                        DbHandler.delete(MyBusiness.class, "id", id);
                        delIntent.putExtra("search_data_type", 13);
                    }
                    // RESULT_OK tells the launching screen that the record is gone; the broadcast
                    // below still goes out because finish only schedules the activity to close.
                    mBaseActivity.setResult(Activity.RESULT_OK);
                    mBaseActivity.finish();
                    // search_data_id is added for every kind, after the kind-specific extras.
                    delIntent.putExtra("search_data_id",id);
                    if (mBaseActivity != null){
                        mBaseActivity.sendBroadcast(delIntent);
                    }
                }
            }
        });
    }

    @Override
    public void editInvoke() {
        // Opens the create screen that matches the kind and passes id under extra.param.type.key.
        if (mAppType == 4){
            navigationToActivity(NewCreateCustomerActivity.class);
        }else if (mAppType == 5){
            navigationToActivity(CreateProjectActivity.class);
        } else if (mAppType == 13) {
            navigationToActivity(CreateBusinessActivity.class);
        }
    }

    private void navigationToActivity(Class _class) {
        Intent intent = new Intent(mBaseActivity, _class);
        intent.putExtra("extra.param.type.key", id);
        mBaseActivity.startActivity(intent);
    }

    @Override
    public void addAttend() {
        // 1 follows and 0 unfollows; both cases use the same attend request and differ only in the
        // type parameter.
        attend(1);
    }

    @Override
    public void cancelAttend() {
        attend(0);
    }

    @Override
    public void close() {
        // On a non-null response, kinds 4, 5 and 13 reload the detail; on error the dialog is only
        // dismissed and no toast is shown.
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", id);
        NetworkLayerApi.closeProject(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                if (response != null) {
                    if (mAppType == 5) {
                        mBaseActivity.loadDetail();
                    } else if (mAppType == 4){
                        mBaseActivity.loadDetail();
                    } else if (mAppType == 13) {
                        mBaseActivity.loadDetail();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
            }
        });
    }

    /**
     * For projects and businesses the cached row is deleted before loadDetail, so the local copy
     * is rebuilt from the server. For customers the id in the response is broadcast instead of the
     * id field. For example, a response of {"id": 42} sends sync_action_data_id 42. fastjson
     * getLongValue yields 0 when the key is absent.
     */
    private void attend(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("post_id", id);
        params.put("type", type);
        final MaterialDialog dialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.attentionPPC(params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(dialog);
                if (response != null) {
                    if (mAppType == 5){
                        DbHandler.delete(MyProject.class, "id", id);
                        mBaseActivity.loadDetail();
                    } else if (mAppType == 4){
                        mBaseActivity.loadDetail();
                        long new_id = response.getLongValue("id");
                        Intent broadIntent = new Intent();
                        broadIntent.setAction("com.jw.iworker.sync_list_data_receiver");
                        broadIntent.putExtra("search_data_type",4);
                        broadIntent.putExtra("sync_action_data_id", new_id);
                        mBaseActivity.sendBroadcast(broadIntent);
                    } else if (mAppType == 13) {
                        DbHandler.delete(MyBusiness.class, "id", id);
                        mBaseActivity.loadDetail();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(dialog);
            }
        });
    }
}
