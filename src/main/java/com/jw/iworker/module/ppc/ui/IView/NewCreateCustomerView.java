/*
 * Contract between the customer create/edit screen and its presenter. The screen validates the
 * form and hands back header values, attachments, file items and chosen audit users. It draws the
 * header, entry sections, audit nodes and existing pictures and files from JSON the presenter
 * supplies.
 */
package com.jw.iworker.module.ppc.ui.IView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.baseInterface.IView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface NewCreateCustomerView extends IView {
    boolean checkIsFill();

    JSONObject getAttachment();

    /**
     * Receives the partly built request map and returns the map the presenter keeps filling and
     * finally sends.
     */
    Map<String, Object> getHeaderItemValue(Map<String, Object> param);

    void setAuditNode(JSONArray entries);

    List<FileItem> getFileItems();

    void setFileAndImageView(ArrayList<PostPicture> pictures, ArrayList<PostFile> files);

    void setHeaderView(JSONArray headerArray);

    void setEntryView(JSONArray entryArray);
    //获取选取的指定审核人
    JSONArray getSendAuditUser();
}
