/*
 * Builds and posts a project's form parameters, using the edit endpoint when a post id is set and
 * the add endpoint otherwise, then shows a toast and finishes the activity on success. A helper
 * turns the selected-user map into the comma-joined text used for assign_users.
 */
package com.jw.iworker.module.myProject.engine;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.commons.UrlBaseConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.module.myProject.dao.ProjectParam;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.NetHelp;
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

    /**
     * Manager, name, dates, assigned users, description and customer are always sent; amount,
     * post_id and ptype only when positive.
     */
    public void updateProject (final ProjectParam project) {

        List<PostParameter> parameters = new ArrayList<>();
        parameters.add(new PostParameter("manager", project.getManagerId()));
        parameters.add(new PostParameter("name", project.getName()));
        parameters.add(new PostParameter("startdate", project.getStartTimeParam()));
        parameters.add(new PostParameter("enddate", project.getEndTimeParam()));
        parameters.add(new PostParameter("assign_users", project.getAssignUsers()));
        parameters.add(new PostParameter("description", project.getDesc()));
        parameters.add(new PostParameter("customer", project.getCustomerId()));
        // Amount is sent only when positive, with two decimals: 1234.5 becomes "1234.50", and 0.5
        // becomes "0.50".
        if (project.getAmount() > 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            parameters.add(new PostParameter("amount", df.format(project.getAmount())));
        }
        if (project.getPostId() > 0) {
            parameters.add(new PostParameter("post_id", project.getPostId()));
        }
        if (project.getProjectTypeId()>0) {
            parameters.add(new PostParameter("ptype", project.getProjectTypeId()));
        }
        // The same post id test picks both the post_id parameter and the URL, so an edit always
        // carries the id it edits.
        String url = "";
        if (project.getPostId() > 0) {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.PROJECT_EDIT;
        } else {
            url = UrlBaseConstants.URLBASE + UrlBaseConstants.URLVRESION + URLConstants.PROJECT_ADD;
        }
        new NetService<>(activity);
        NetHelp.updateCreateData(activity, url, parameters, null, new NetHelp.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                ToastUtils.showShort("保存成功");
                activity.finish();
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                Logger.e(errorMessage);
                ToastUtils.showShort(errorMessage);
            }
        });


    }

    /**
     * 通过hasSelectUser 将已经选择的人转换成和后台统一的格式
     */
    public String getSelectUserFormations(HashMap<Long, String> mHasSelectUser) {
        // Only the map's values are joined, in the map's iteration order rather than the order
        // users were picked: {1="a", 2="b"} gives "a,b" or "b,a". The trailing comma is cut after
        // the loop; a null or empty map gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (mHasSelectUser != null) {
            Iterator<Long> iterator = mHasSelectUser.keySet().iterator();
            while (iterator.hasNext()) {
                String str = mHasSelectUser.get(iterator.next());
                stringBuffer.append(str).append(",");
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        return stringBuffer.toString();
    }
}
