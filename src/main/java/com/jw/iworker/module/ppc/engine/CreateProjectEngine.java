/*
 * Sends a project create or edit request built from a ProjectParam, and formats selected user
 * names. updateProject builds the parameters, shows a progress dialog, picks the edit or add URL
 * by postId, and sends a multipart upload when files are attached or a plain request otherwise.
 * Both success handlers read the ret code: 0 toasts and finishes the activity, 21315 broadcasts a
 * token-expired action, and other codes show the server's msg. getSelectUserFormations joins a
 * user map's names into one comma-separated string.
 */
package com.jw.iworker.module.ppc.engine;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.ppc.dao.ProjectParam;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GsonBuilder;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class CreateProjectEngine extends BaseEngine {

  public CreateProjectEngine(BaseActivity activity) {
    super(activity);
  }

  public void updateProject(ProjectParam project, List<FileItem> mSendFiles) {

    List<PostParameter> params = new ArrayList<>();

    params.add(new PostParameter("manager", project.getManagerId()));
    params.add(new PostParameter("name", project.getName()));
    // Start and end dates are sent as whole seconds, converted from the stored milliseconds.
    params.add(new PostParameter("startdate", project.getStartTimeParam()));
    params.add(new PostParameter("enddate", project.getEndTimeParam()));
    // This key is sent even with nobody assigned, in which case its value is an empty string.
    params.add(new PostParameter("assign_users", project.getAssignUsers()));
    params.add(new PostParameter("description", project.getDesc()));
    params.add(new PostParameter("customer", project.getCustomerId()));
    // Amount is sent only when positive, formatted with two decimals, e.g. 1234.5 gives "1234.50"
    // and 0.5 gives "0.50".
    if (project.getAmount() > 0) {
      DecimalFormat df = new DecimalFormat("0.00");
      params.add(new PostParameter("amount", df.format(project.getAmount())));
    }
    // Only edits send post_id and the kept attachment ids, which Gson serializes as a JSON array
    // such as [12,15].
    if (project.getPostId() > 0) {
      params.add(new PostParameter("post_id", project.getPostId()));
      params.add(new PostParameter("attach_ids",GsonBuilder.getGson().toJson(project.getmEditFiles())));
    }
    // A project type of zero or less is left out of the request.
    if(project.getProjectTypeId() > 0){
      params.add(new PostParameter("ptype",project.getProjectTypeId()));
    }

    // The dialog is shown before sending, and every callback dismisses it first, so it closes
    // whatever the outcome.
    final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(activity, "正在提交");
    final String url;
    if (project.getPostId() > 0) {
      url = URLConstants.getUrl(URLConstants.PROJECT_EDIT);
    } else {
      url = URLConstants.getUrl(URLConstants.PROJECT_ADD);
    }

    if(CollectionUtils.isNotEmpty(mSendFiles)){
      HttpRequestHandler.loadFile(url, params, mSendFiles, new Response.Listener<JSONObject>() {
        @Override public void onResponse(JSONObject jsonObject) {
          PromptManager.dismissDialog(mMaterialDialog);
          try {
            // optInt returns 0 when ret is missing, so a response without ret is treated as
            // success.
            if (jsonObject.optInt("ret") == 0) {
              ToastUtils.showShort("提交成功");
              activity.finish();
            } else if (jsonObject.optInt("ret") == 21315) {
              // token 过期
              Intent it = new Intent();
              it.setAction("public.receiver.action.token.expired");
              IworkerApplication.getInstance();
              IworkerApplication.getContext().sendBroadcast(it);
            } else if (StringUtils.isNotBlank(jsonObject.getString("msg"))) {
              ToastUtils.showShort(jsonObject.getString("msg"));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }
      }, new Response.ErrorListener() {
        @Override public void onErrorResponse(VolleyError volleyError) {
          PromptManager.dismissDialog(mMaterialDialog);
          ToastUtils.showShort(StringUtils.isBlank(volleyError.getMessage()) ? "当前网络不给力" : volleyError.getMessage());
        }
      });
    }else{
      HttpRequestHandler.updateCreateData(activity, url, params, null, new HttpRequestHandler.IResponse() {
        @Override public void onResponse(JSONObject jsonObject) {
          PromptManager.dismissDialog(mMaterialDialog);
          try {
            if (jsonObject.optInt("ret") == 0) {
              ToastUtils.showShort("提交成功");
              activity.finish();
            } else if (jsonObject.optInt("ret") == 21315) {
              // token 过期
              Intent it = new Intent();
              it.setAction("public.receiver.action.token.expired");
              IworkerApplication.getInstance();
              IworkerApplication.getContext().sendBroadcast(it);
            } else if (StringUtils.isNotBlank(jsonObject.getString("msg"))) {
              ToastUtils.showShort(jsonObject.getString("msg"));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }

        }


        @Override public void onErrorResponse(String error) {
          PromptManager.dismissDialog(mMaterialDialog);
          ToastUtils.showShort(error);
        }
      });
    }




  }

  /**
   * Only the map's values are joined, in the map's iteration order; e.g. names x and y give "x,y"
   * or "y,x". A null or empty map gives an empty string.
   */
  public String getSelectUserFormations(HashMap<Long, String> mHasSelectUser){
    StringBuffer stringBuffer = new StringBuffer();
    if(mHasSelectUser != null){
      Iterator<Long> iterator = mHasSelectUser.keySet().iterator();
      while (iterator.hasNext()) {
        stringBuffer.append(mHasSelectUser.get(iterator.next())).append(",");
      }
      // 去掉末尾的逗号
      if (stringBuffer.length() > 0) {
        stringBuffer.setLength(stringBuffer.length() - 1);
      }
    }
    return stringBuffer.toString();
  }


}
