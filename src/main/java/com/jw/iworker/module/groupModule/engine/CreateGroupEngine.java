/*
 * Sends a GroupParam to the server as a multipart create or edit request. The group id picks the
 * endpoint. On success the owning activity returns RESULT_OK and closes; on failure only the
 * server message is shown.
 */
package com.jw.iworker.module.groupModule.engine;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.module.groupModule.dao.GroupParam;
import com.jw.iworker.module.homepage.engine.BaseEngine;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateGroupEngine extends BaseEngine {


    public CreateGroupEngine(BaseActivity activity) {
        super(activity);
    }

    /**
     * Name is always sent. Description and members are added only when not blank, so the server
     * receives just the fields that were set.
     */
    public void updateGroup(final GroupParam group){
        new NetService(activity);
        List<PostParameter> paramList = new ArrayList<PostParameter>();
        paramList.add(new PostParameter("name", group.getName()));
        if (StringUtils.isNotBlank(group.getDesc())){
            paramList.add(new PostParameter("description", group.getDesc()));
        }
        if (StringUtils.isNotBlank(group.getMembers())){
            paramList.add(new PostParameter("members", group.getMembers()));
        }
        String url ;
        // An id above zero means the group already exists. It is then sent as group_id to the edit
        // URL, while an id of zero or below creates a new group.
        if (group.getId() > 0){
            url = URLConstants.getUrl(URLConstants.GROUP_EDIT);
            paramList.add(new PostParameter("group_id",group.getId()));
        }else {
            url = URLConstants.getUrl(URLConstants.GROUP_ADD);
        }
        List<FileItem> fileItems;
        // A null list, not an empty one, is passed when there is no file to upload.
        if (group.getFile() == null){
            fileItems = null;
        }else {
            fileItems = new ArrayList<FileItem>();
            fileItems.add(group.getFile());
        }
        HttpRequestHandler.updateCreateData(activity, url, paramList, fileItems, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The toast wording follows the same id test that chose the endpoint.
                ToastUtils.showShort(group.getId() > 0?"编辑群组成功":"新建群组成功");
                activity.setResult(activity.RESULT_OK);
                activity.finish();
            }

            @Override
            public void onErrorResponse(String message) {
                // The activity stays open on error, so the user can retry with the same input.
                ToastUtils.showShort(message);
            }
        });
    }
}
