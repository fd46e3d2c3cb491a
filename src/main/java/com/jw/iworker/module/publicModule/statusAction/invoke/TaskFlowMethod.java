/*
 * Runs the status actions offered on a task flow's detail screen, each as an override of an
 * ActionMethod hook. Most actions send the post id to a NetworkLayerApi endpoint while an
 * indeterminate progress dialog is shown. On a non-null reply they parse it with MyTaskFlowHelper
 * into a MyTaskFlow, usually save it through DbHandler, and pass it to the activity's refresh. The
 * other actions open a screen with startActivityForResult, handing over the model through the
 * IworkerApplication singleton, a sticky EventBus post or intent extras. Restart, finish and edit
 * first ask the server for a state number and branch on it. All actions share the model and the
 * ids captured by the constructor, and the camera capture stores its file path in tmpPath for
 * later reading.
 */
package com.jw.iworker.module.publicModule.statusAction.invoke;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commonModule.iWorkerTools.ToolsHelper;
import com.jw.iworker.commonModule.iWorkerTools.bean.ToolsBillDetailHelper;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.commons.OnSimpleDialogClickInvoke;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.MyTaskFlowHelper;
import com.jw.iworker.db.Helper.StateClassHelper;
import com.jw.iworker.db.Helper.TaskFlowNodeModelHelper;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyTaskFlow;
import com.jw.iworker.db.model.New.MyTaskFlowListReplace;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.db.model.New.TaskFlowNodeModel;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.parse.TaskFlowParse;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.location.ui.CreateMyLocationActivity;
import com.jw.iworker.module.ppc.expectedReturn.model.ErpButton;
import com.jw.iworker.module.ppc.expectedReturn.model.PushButton;
import com.jw.iworker.module.publicModule.ui.NewCommentActivity;
import com.jw.iworker.module.publicModule.ui.bean.TaskFlowEventObject;
import com.jw.iworker.module.taskFlow.model.StateClass;
import com.jw.iworker.module.taskFlow.ui.CopyTaskFlowActivity;
import com.jw.iworker.module.taskFlow.ui.EditTaskFlowActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowBackActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowDetailsActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTransferActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTypeListActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.ActionLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance is bound to one detail activity and one task flow model. Every callback reports
 * back through that activity's refresh, finish or startActivityForResult.
 */
public class TaskFlowMethod extends ActionMethod {
    private BaseActivity mBaseActivity;

    /**
     * The model every action works on. transferInvoke reads its node JSON, associated reads its
     * push rule, and the edit, copy and back screens receive it through the application singleton
     * or EventBus.
     */
    private MyTaskFlow pTaskFlowDetailsModel;
    /**
     * Copied from the model's getId(). It is sent as "post_id" in every request and is the key for
     * local deletes, both the MyTaskFlowListReplace column "task_flow_id" and the MyTaskFlow
     * column "id".
     */
    private long mPostId;
    /**
     * Worked out once by TaskFlowParse.getIsNeedClaim. It is only forwarded to the transfer screen
     * as "is_claim".
     */
    private final boolean mIsClaim;
    /**
     * Taken from getTaskflow_id(), a different value from mPostId. It is used as
     * "related_task_flow_id" when opening the workflow type list.
     */
    private long taskFlow_id;
    /**
     * Path of the file the camera is asked to write into. It is null until getPicFromCapture gets
     * past its SD card check.
     */
    private String tmpPath;

    /**
     * FileProvider authority used for the camera output file
     */
    public static final String providerName = "com.jw.iworker.file.provider";
    /**
     * Returns the most recent capture target. It stays null if no capture has started, or if the
     * SD card check returned first.
     */
    public String getTmpPath() {
        return tmpPath;
    }

    /**
     * Reads the id, the taskflow id and the claim flag from the model right away, so the model
     * must be non-null. These are primitive copies, so a later refresh of the model does not
     * change them here.
     */
    public TaskFlowMethod(TaskFlowDetailsActivity pBaseActivivity, MyTaskFlow pTaskFlowDetailsModel) {
        this.pTaskFlowDetailsModel = pTaskFlowDetailsModel;
        mBaseActivity = pBaseActivivity;
        mPostId = pTaskFlowDetailsModel.getId();
        taskFlow_id = pTaskFlowDetailsModel.getTaskflow_id();
        mIsClaim = TaskFlowParse.getIsNeedClaim(pTaskFlowDetailsModel);
    }


    @Override
    public void stop() {
        // The dialog is shown before the request and dismissed in both listeners, so a failed call
        // never leaves it on screen. A null reply changes nothing.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.requestTaskFLowStop(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    // Stop removes the cached list replacement row for this post, then refreshes
                    // with the parsed reply. Unlike the other state changes, it does not save the
                    // parsed model.
                    DbHandler.delete(MyTaskFlowListReplace.class, "task_flow_id", mPostId);
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }


    @Override
    public void claim() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        // Claim sends only the post id. The reply is saved locally before refresh, so the stored
        // copy matches what is displayed.
        NetworkLayerApi.requestTaskFlowClaim(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    @Override
    public void accept() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        // Accept and reject call different endpoints, and each also sends a state flag: 1 here and
        // 0 in reject.
        map.put("state", 1);
        NetworkLayerApi.requestTaskFlowAccept(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    @Override
    public void reject() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        // Same reply handling as accept: parse, save, refresh. Errors only close the dialog.
        map.put("state", 0);
        map.put("post_id", mPostId);
        NetworkLayerApi.requestTaskFlowReject(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    @Override
    public void pause() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        // Pause and resume both use requestTaskFlowPause. The state value alone chooses the
        // direction: 1 pauses and 0 resumes.
        map.put("state", 1);
        map.put("post_id", mPostId);
        NetworkLayerApi.requestTaskFlowPause(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    @Override
    public void resume() {
        Map<String, Object> map = new HashMap<>();
        // 0 asks the shared pause endpoint to resume. The map is built before the dialog, but the
        // order makes no difference because the request starts after both.
        map.put("state", 0);
        map.put("post_id", mPostId);
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        NetworkLayerApi.requestTaskFlowPause(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    @Override
    public void replayInvoke() {
        // Opens the comment screen with the post id under "extra.param.id.key" and request code
        // 193. callBack and the tool bill push use the same code.
        Intent intent = new Intent(mBaseActivity, NewCommentActivity.class);
        intent.putExtra("extra.param.id.key", mPostId);
        mBaseActivity.startActivityForResult(intent, 193);
    }

    @Override
    public void restartInvoke() {
        // Restart shows no progress dialog and ignores errors. The reply is read as a StateClass:
        // state 0 restarts at once through assignRestart, state 1 asks for confirmation and then
        // calls senderRestart, and any other state or a null parse does nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.requestTaskFlowRestart(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    StateClass stateClass = StateClassHelper.stateClassWithJson(response);
                    if (stateClass != null) {
                        if (stateClass.getState() == 0) {
                            assignRestart();
                        } else if (stateClass.getState() == 1) {
                            showSenderCheckRestartDialog();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Direct restart path, taken when the server reports state 0. It parses, saves and refreshes
     * like the other state changes.
     */
    private void assignRestart() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.requestAssignRestart(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    private void showSenderCheckRestartDialog() {
        // The same string is used as title and as message. Declining does nothing, so the restart
        // request is only sent after a positive click.
        PromptManager.showMessageWithBtnDialog(mBaseActivity, mBaseActivity.getString(R.string.is_task_node_restart), mBaseActivity.getString(R.string.is_task_node_restart), new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                senderRestart();
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    /**
     * Confirmed restart path. It differs from assignRestart only in the endpoint it calls.
     */
    private void senderRestart() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.requestSenderRestart(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    @Override
    public void finishInvoke() {
        // The dialog is dismissed before branching, so the follow-up dialog or screen does not
        // stack on it. StateClass state 0 finishes directly, 1 opens the edit screen with that
        // StateClass, 2 asks for confirmation first, and other values do nothing.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.requestFinishInvoke(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    StateClass stateClass = StateClassHelper.stateClassWithJson(response);
                    if (stateClass != null) {
                        if (stateClass.getState() == 0) {
                            assignFinish();
                        } else if (stateClass.getState() == 1) {
                            assignFinishWithInput(stateClass);
                        } else if (stateClass.getState() == 2) {
                            showCheckFinishDialog();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    private void assignFinish() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        // Passes null as the second argument of requestEditFinishField, so no extra fields are
        // sent with this direct finish.
        NetworkLayerApi.requestEditFinishField(map, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    // Order on success: drop the list replacement row, save the new model, hand
                    // the reply (as a JSON string) to MyTaskFlowHelper.finish, then refresh the
                    // screen.
                    DbHandler.delete(MyTaskFlowListReplace.class, "task_flow_id", mPostId);
                    DbHandler.add(lMyTaskFlow);
                    MyTaskFlowHelper.finish(JSONObject.toJSONString(response));
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    private void assignFinishWithInput(StateClass stateClass) {
        Intent intent = new Intent(mBaseActivity, EditTaskFlowActivity.class);
        // The model goes through the application singleton rather than the intent. It is set
        // before the launch so the edit screen can read it when it starts. Edit type 2 carries the
        // StateClass as an extra, with request code 225.
        IworkerApplication.getInstance().setTaskFlowDetailsModel(pTaskFlowDetailsModel);
        intent.putExtra("is_select_edit_type", 2);
        intent.putExtra("is_back_finish_edit_model", stateClass);
        mBaseActivity.startActivityForResult(intent, 225);
    }

    private void showCheckFinishDialog() {
        // Same title and message string. Only the positive button leads to sendFinish.
        PromptManager.showMessageWithBtnDialog(mBaseActivity, mBaseActivity.getString(R.string.is_task_node_finish), mBaseActivity.getString(R.string.is_task_node_finish), new OnDialogClickInvoke() {
            @Override
            public void onPositiveInvoke() {
                sendFinish();
            }

            @Override
            public void onNegativeInvoke() {
            }
        });
    }

    /**
     * Confirmed finish path. Like assignFinish, it drops the replacement row and saves the model,
     * but it does not call MyTaskFlowHelper.finish.
     */
    private void sendFinish() {
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.requestSendFinish(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                    DbHandler.delete(MyTaskFlowListReplace.class, "task_flow_id", mPostId);
                    DbHandler.add(lMyTaskFlow);
                    mBaseActivity.refresh(lMyTaskFlow);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    @Override
    public void transferInvoke() {
        // Nothing happens when the model's node JSON is blank. Any exception, for example from
        // parsing the nodes, is printed and no transfer screen opens.
        try {
            if (StringUtils.isNotBlank(pTaskFlowDetailsModel.getNodes())) {
                List<TaskFlowNodeModel> lTaskFlowNodeModels = TaskFlowNodeModelHelper.nodeListWithDictionary(pTaskFlowDetailsModel.getNodes());
                // Candidates are the optional assignees of the node at the model's current level.
                // Company users among them go to the intent as ids, and the list returned by
                // getOutSiseForSource goes through the application singleton.
                List<MyUser> lCanSelect = getCanSelectUser(lTaskFlowNodeModels);
                //获取外勤的人
                List<MyUser> lOutSiseList = UserManager.getOutSiseForSource(lCanSelect);
                String ids = getCanSelectUserId(UserManager.getCompanyUserForSource(lCanSelect));
                Intent lIntent = new Intent(mBaseActivity, TaskFlowTransferActivity.class);
                lIntent.putExtra("is_claim", mIsClaim);
                lIntent.putExtra("post_id", mPostId);
                lIntent.putExtra("can_select_id", ids);
                // The out-user list and its flag are only set when that list is non-empty.
                // Otherwise the transfer screen gets only the id string, which may be empty.
                if (CollectionUtils.isNotEmpty(lOutSiseList)) {
                    lIntent.putExtra("can_select_out_user", true);
                    IworkerApplication.getInstance().setTaskFlowCanSelect(lOutSiseList);
                }
                mBaseActivity.startActivityForResult(lIntent, 401);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the optional assignees of the first node whose level equals the model's current
     * level, using level 0 when the model is null. Example: current_level 2 with node levels 1, 2,
     * 2 returns the list of the first level-2 node. A matching node with a null list yields a new
     * empty list, and no match yields an empty list.
     */
    private List<MyUser> getCanSelectUser(List<TaskFlowNodeModel> list) {
        int lLevel = 0;
        if (pTaskFlowDetailsModel != null) {
            lLevel = pTaskFlowDetailsModel.getCurrent_level();
        }
        List<MyUser> lMyUsers = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) return lMyUsers;
        for (TaskFlowNodeModel nodeModel : list) {
            if (nodeModel != null && nodeModel.getLevel() == lLevel) {
                List<MyUser> users = nodeModel.getOptional_assign_users();
                if (users == null) {
                    users = new ArrayList<>();
                }
                // When non-null, this is the node's own list object, so callers that change it
                // change the parsed node too.
                return users;
            }
        }
        return lMyUsers;
    }

    /**
     * Joins user ids with commas, so users 3 and 7 give "3,7". A null or empty list gives an empty
     * string.
     */
    private String getCanSelectUserId(List<MyUser> canSelect) {
        String ids = "";
        if (CollectionUtils.isNotEmpty(canSelect)) {
            List<Long> idList = new ArrayList<>();
            for (MyUser myUser : canSelect) {
                idList.add(myUser.getId());
            }
            ids = StringUtils.join(idList, ",");
        }
        return ids;
    }

    @Override
    public void editInvoke() {
        // Checks with the server whether and how the task flow may be edited before opening the
        // editor.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_check_data));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.requestCheckEdit(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(lMaterialDialog);
                if (response != null) {
                    // State defaults to -1 when the key is missing, and only 0 and 1 lead
                    // anywhere. Example: {"state":1,"can_edit_nodes":[4,9]} calls editAssign with
                    // [4, 9], while {"state":0} opens the full editor.
                    int state = -1;
                    List<Integer> idList = new ArrayList<>();
                    if (response.containsKey("state")) {
                        state = response.getIntValue("state");
                    }
                    if (response.containsKey("can_edit_nodes")) {
                        JSONArray array = response.getJSONArray("can_edit_nodes");
                        if (array != null && array.size() > 0) {
                            for (int ii = 0; ii < array.size(); ii++) {
                                idList.add(array.getIntValue(ii));
                            }
                        }
                    }
                    if (state == 0) {
                        edit();
                    } else if (state == 1) {
                        editAssign(idList);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
            }
        });
    }

    /**
     * Opens the full editor, type 0, with the model handed over through the application singleton
     * and request code 225.
     */
    public void edit() {
        Intent intent = new Intent(mBaseActivity, EditTaskFlowActivity.class);
        IworkerApplication.getInstance().setTaskFlowDetailsModel(pTaskFlowDetailsModel);
        intent.putExtra("is_select_edit_type", 0);
        mBaseActivity.startActivityForResult(intent, 225);
    }

    /**
     * Opens the editor in type 1, limited to the node ids received. The cast to ArrayList works
     * for editInvoke because it builds an ArrayList. Any other caller must pass one, or the cast
     * throws. A null model stops before anything is stored or launched.
     */
    public void editAssign(List<Integer> idList) {
        if (pTaskFlowDetailsModel == null) return;
        IworkerApplication.getInstance().setTaskFlowDetailsModel(pTaskFlowDetailsModel);
        Intent intent = new Intent(mBaseActivity, EditTaskFlowActivity.class);
        intent.putExtra("is_select_edit_type", 1);
        intent.putIntegerArrayListExtra("is_back_node_task_flow_model", (ArrayList<Integer>) idList);
        mBaseActivity.startActivityForResult(intent, 225);
    }

    @Override
    public void attendInvoke() {
        // Opens the location screen in task flow mode for this post, with the default category
        // added and request code 12576.
        Intent intent = new Intent(mBaseActivity, CreateMyLocationActivity.class);
        intent.putExtra("request_type", CreateMyLocationActivity.RequestType.TASK_FLOW);
        intent.putExtra("request_post_id", mPostId);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        mBaseActivity.startActivityForResult(intent, 12576);
    }

    @Override
    public void photo() {
        getPicFromCapture();
    }

    @Override
    public void urgeInvoke() {
        // The dialog's args are read by position: index 0 is the reason, 1 the SMS flag and 2 the
        // email flag. It must supply at least three values, or args[2] throws.
        PromptManager.showUrgeDialog(mBaseActivity, true, true, new OnSimpleDialogClickInvoke() {
            @Override
            public void onPositiveInvoke(String... args) {
                final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_posting));
                Map<String, Object> map = new HashMap<>();
                map.put("post_id", mPostId);
                map.put("is_sms", args[1]);
                map.put("is_email", args[2]);
                map.put("reason", args[0]);
                // On success the urge reply is parsed, saved and refreshed like the other state
                // changes.
                NetworkLayerApi.statusUrge(map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.dismissDialog(lMaterialDialog);
                        if (response != null) {
                            MyTaskFlow lMyTaskFlow = MyTaskFlowHelper.taskFlowWithDictionary(response);
                            DbHandler.add(lMyTaskFlow);
                            mBaseActivity.refresh(lMyTaskFlow);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.dismissDialog(lMaterialDialog);
                    }
                });
            }
        });
    }

    @Override
    public void deleteInvoke() {
        // Deletion uses its own progress text. On failure it closes the dialog and shows the
        // delete-failed toast.
        final MaterialDialog lMaterialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.is_deleting));
        Map<String, Object> map = new HashMap<>();
        map.put("post_id", mPostId);
        NetworkLayerApi.deleteStatus(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On success: remove the local row, post a DELETE TaskFlowEventObject (with the
                // raw reply) on the default EventBus, show a toast, close the dialog, post
                // EventBusBean 800001 through EventBusUtils, and finally close the detail screen.
                DbHandler.delete(MyTaskFlow.class, "id", mPostId);
                EventBus.getDefault().post(new TaskFlowEventObject(mPostId, response, TaskFlowEventObject.DELETE, TaskFlowEventObject.TASK_FLOW));
                ToastUtils.showShort(R.string.is_delete_success);
                PromptManager.dismissDialog(lMaterialDialog);
                EventBusUtils.post(new EventBusBean(800001));
                mBaseActivity.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PromptManager.dismissDialog(lMaterialDialog);
                ToastUtils.showShort(R.string.is_delete_failed);

            }
        });
    }

    /**
     * 从相机获取图片
     */
    private void getPicFromCapture() {
        // Any exception, such as an IO failure while creating the file or an
        // IllegalArgumentException from FileProvider for an unconfigured path, is printed, and the
        // camera is not started.
        try {
            if (!FileUtils.checkSDCardExist()) {
                ToastUtils.showShort("没有SD卡");
                return;
            }
            //用于保存调用相机拍照后所生成的文件
            File file = new File(FileUtils.BASE_DISK_IMAGE_DIR, ImageUtils.getPhotoFileName());
            // The path is recorded before the file is created, so tmpPath points at the target
            // even if a later step throws.
            tmpPath = file.getPath();
            // Creates the parent folders and an empty file up front, so the camera writes into a
            // file that already exists.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            //跳转到调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mBaseActivity, providerName, file)
                            : Uri.fromFile(file));
            // Request code 10001 marks the capture result. The photo itself is at tmpPath, not in
            // the returned intent.
            mBaseActivity.startActivityForResult(intent, 10001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void copy() {
        // The copy screen gets the model through the application singleton, set before launch,
        // with request code 225.
        Intent intent = new Intent(mBaseActivity, CopyTaskFlowActivity.class);
        IworkerApplication.getInstance().setTaskFlowDetailsModel(pTaskFlowDetailsModel);
        mBaseActivity.startActivityForResult(intent, 225);
    }

    @Override
    public void callBack() {
        Intent intent = new Intent(mBaseActivity, TaskFlowBackActivity.class);
        // The model is posted as a sticky EventBus event before the launch, so
        // TaskFlowBackActivity can receive it even if it subscribes after the post. The post id
        // also travels in the intent.
        EventBusUtils.postSticky(pTaskFlowDetailsModel);
        intent.putExtra("extra.param.id.key", mPostId);
        mBaseActivity.startActivityForResult(intent, 193);
    }

    @Override
    public void associatedWorkflow() {
        Intent intent = new Intent(mBaseActivity, TaskFlowTypeListActivity.class);
        // The cast selects the Serializable putExtra overload, which HashMap supports. The screen
        // is started without waiting for a result.
        Map<String, Long> param = new HashMap<>();
        param.put("related_task_flow_id", taskFlow_id);
        intent.putExtra("param", (Serializable) param);
        mBaseActivity.startActivity(intent);

    }

    @Override
    public ErpButton associated(ActionLayout layout) {
        // When the model has a non-blank convert push rule, that JSON array is parsed into
        // PushButton entries and returned as an ErpButton. Otherwise, or when the model is null,
        // the result of super is used. The layout is only passed on to super.
        if (null != pTaskFlowDetailsModel) {
            String s = pTaskFlowDetailsModel.getConvert_push_rule();
            if (StringUtils.isNotBlank(s)) {
                ErpButton button = new ErpButton();
                List<PushButton> list = JSON.parseArray(s, PushButton.class);
                button.setPush(list);
                return button;
            }
        }
        return super.associated(layout);
    }

    @Override
    public void toolsBillRelevance(PushButton pushButton) {
        // Ignores a null button. Otherwise it forwards the button's target key and rule key to the
        // private overload.
        if (null == pushButton) return;
        toolsBillRelevance(pushButton.getKey(), pushButton.getRule_key());
    }

    private void toolsBillRelevance(final String toObjectKey, String ruleKey) {
        // The source is always this task flow, sent as a JSON string like {"header":15} when
        // taskflow_id is 15. object_key is fixed to "bill_taskflow" and direction to "push".
        JSONObject needConvertData = new JSONObject();
        needConvertData.put("header", pTaskFlowDetailsModel.getTaskflow_id());
        // The stored preference must be a Long for this cast. The 0L default is boxed as a Long
        // when the key is missing.
        long lCompanyId = (Long) PreferencesUtils.getPreferenceValue("iworker.company_id", 0L);
        final MaterialDialog materialDialog = PromptManager.showIndeterminateProgressDialog(mBaseActivity, mBaseActivity.getString(R.string.push_tools_message));
        Map<String, Object> map = new HashMap<>();
        map.put("object_key", "bill_taskflow");
        map.put("to_object_key", toObjectKey);
        map.put("rule_key", ruleKey);
        map.put("direction", "push");
        map.put("need_convert_data", needConvertData.toJSONString());
        map.put("company_id", lCompanyId);
        NetworkLayerApi.toolsHandlerBillConvert(map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PromptManager.dismissDialog(materialDialog);
                if (response != null) {
                    Intent intent = new Intent();
                    // The create screen class is chosen from the target key. With "convert_data"
                    // present, the parsed bill is attached and is_push is set; without it, the
                    // screen opens with only object_key.
                    intent.setClass(mBaseActivity, ToolsHelper.getToolsCreateClass(toObjectKey));
                    intent.putExtra("object_key", toObjectKey);
                    if (response.containsKey("convert_data")) {
                        intent.putExtra("push_down_data", ToolsBillDetailHelper.parsingToolsBillDetail(response.getJSONObject("convert_data")));
                        intent.putExtra("is_push", true);
                    }
                    mBaseActivity.startActivityForResult(intent, 193);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors close the dialog and show the shared network error toast. No
                // screen is opened.
                PromptManager.dismissDialog(materialDialog);
                ToastUtils.showNetErrorToast();
            }
        });
    }
}
