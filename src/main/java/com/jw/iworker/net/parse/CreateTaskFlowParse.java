/*
 * Builds a TaskFlowModel, with its nodes and fields, from a task-flow creation response.
 * parseCreateTaskFlow checks the "ret" status through continueToParse, which also broadcasts a
 * token-expired intent on code 21315. parseDataJson then fills id and name and converts each node
 * and field object to its model class with the Gson instance made in the constructor. Exceptions
 * are printed and swallowed rather than thrown.
 */
package com.jw.iworker.net.parse;

import android.content.Intent;

import com.google.gson.Gson;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.db.model.TaskFlowFieldModel;
import com.jw.iworker.db.model.TaskFlowModel;
import com.jw.iworker.db.model.TaskFlowNodeModel;
import com.jw.iworker.util.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateTaskFlowParse {

    /**
     * Status code of the most recent response passed to parseCreateTaskFlow.
     */
    private int ret;
    private Gson gson;

    public CreateTaskFlowParse(){
        gson = GsonBuilder.getGson();
    }

    /**
     * Returns null for null json, a missing "ret", a non-success status or a missing "data" key.
     * When "data" exists but is not an object, a model with default values is returned.
     */
    public TaskFlowModel parseCreateTaskFlow(JSONObject json) {
        if(json == null){
            return null;
        }
        TaskFlowModel model = null;
        try {
            if(json.has("ret")){
                ret = json.optInt("ret");
                if(continueToParse(ret)){
                    if(json.has("data")){
                        model = new TaskFlowModel();
                        JSONObject jsonData = json.optJSONObject("data");
                        if(jsonData != null){
                            parseDataJson(model, jsonData);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    private void parseDataJson(TaskFlowModel model, JSONObject jsonData) {
        model.setId(jsonData.optInt("id"));
        model.setName(jsonData.optString("name"));

        // Nodes and fields each have their own try, so a failure in one list still lets the other
        // be set. An exception on any element, such as a non-object entry failing the cast, drops
        // that whole list and leaves it unset on the model.
        if(jsonData.has("nodes")){
            try {
                if(jsonData.getJSONArray("nodes") != null){
                    JSONArray jsonArray = jsonData.getJSONArray("nodes");
                    List<TaskFlowNodeModel> mNodeModels = new ArrayList<>();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++){
                        TaskFlowNodeModel mTaskFlowNodeModel = parseNodesJson((JSONObject)jsonArray.get(i));
                        if(mTaskFlowNodeModel != null){
                            mNodeModels.add(mTaskFlowNodeModel);
                        }
                    }
                    model.setNodes(mNodeModels);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(jsonData.has("fields")){
            try {
                if(jsonData.getJSONArray("fields") != null){
                    JSONArray jsonArray = jsonData.getJSONArray("fields");
                    int size = jsonArray.length();
                    List<TaskFlowFieldModel> mFileModels = new ArrayList<>();
                    for (int i = 0; i < size; i++){
                        TaskFlowFieldModel mTaskFlowFieldModel = paseFieldsJson((JSONObject) jsonArray.get(i));
                        if(mTaskFlowFieldModel != null){
                            mFileModels.add(mTaskFlowFieldModel);
                        }
                    }
                    model.setFields(mFileModels);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private TaskFlowNodeModel parseNodesJson(JSONObject json) {
        if (json == null){
            return null;
        }

        // Gson maps the element's JSON text onto TaskFlowNodeModel; keys with no matching field
        // are ignored.
        TaskFlowNodeModel mTaskFlowNodeModel = gson.fromJson(json.toString(), TaskFlowNodeModel.class);

        return mTaskFlowNodeModel;
    }

    private TaskFlowFieldModel paseFieldsJson(JSONObject json) {
        if (json == null){
            return null;
        }

        TaskFlowFieldModel mTaskFlowFieldModel = gson.fromJson(json.toString(), TaskFlowFieldModel.class);

        return mTaskFlowFieldModel;
    }

    /**
     * Only ret 0 allows parsing. For 21315 a broadcast with the token-expired action is sent
     * through the application context before returning false; any other code returns false without
     * a broadcast.
     */
    private boolean continueToParse(int ret) {
        boolean bCanParse = false;
        if (ret == 0) {
            bCanParse = true;
        } else if (ret == 0 || ret == 21315) {
            // token expired: notify the app
            if (ret == 21315) {
                Intent intent = new Intent();
                intent.setAction("public.receiver.action.token.expired");
                IworkerApplication.getInstance().getBaseContext().sendBroadcast(intent);
            }
            bCanParse = false;
        } else {
            bCanParse = false;
        }
        return bCanParse;
    }
}
