/*
 * Loads the document list of a folder from the server and hands it to a caller-supplied
 * ModelDataProcessing callback. connectJsonFresh builds the request parameters with getParament
 * and sends the request through the NetService created in the constructor. On a reply,
 * DocumentParse turns the JSON into FileDocumentInfo items, which go to processModle; a network
 * error goes to sendFail instead.
 */
package com.jw.iworker.module.documenCenter.engine;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.entity.DocumentEntity;
import com.jw.iworker.entity.FileDocumentInfo;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.parse.DocumentParse;
import com.jw.iworker.net.requestInterface.INetService;
import com.jw.iworker.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 文档数据逻辑处理类
 */
public class DocumentEngine {

    /**
     * Created once per engine and reused by every connectJsonFresh call.
     */
    private INetService<DocumentEntity> mService;
    private Context mContext;

    public DocumentEngine(Context context) {
        mContext = context;
        mService = new NetService<>(mContext);
    }

    /**
     * 获取指定文件夹id下的文档列表
     * @param fileId
     * @param modelData
     */
    public void connectJsonFresh(long fileId, final ModelDataProcessing modelData) {
        mService.getStringRequest(URLConstants.getUrl(URLConstants.DOCUMENT_LIST_URL), getParament(fileId), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                // A null reply only shows the network-error toast; neither processModle nor
                // sendFail is called, so the caller gets no callback in this case.
                if (jsonObject == null) {
                    ToastUtils.showNetErrorToast();
                } else {
                    DocumentParse mDocumentParse = new DocumentParse();
                    List<FileDocumentInfo> mFileDocumentInfo = mDocumentParse.paseNewDocument(jsonObject);
                    modelData.processModle(mFileDocumentInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The failure text comes from the application context, not mContext, and is the
                // same fixed connect-failed string whatever error Volley reports.
                modelData.sendFail(IworkerApplication.getContext().getString(R.string.iw_net_connect_failed));
            }
        });

    }


    public interface ModelDataProcessing {
        public void processModle(List<FileDocumentInfo> fileDocumentInfos);
        public void sendFail(String failmsg);
    }

    private List<PostParameter> getParament(long fileId) {
        List<PostParameter> mPostParameter = new ArrayList<>();
        // folder_id is sent only for positive ids: fileId 42 gives the single parameter
        // folder_id=42, while 0 or a negative id gives an empty list.
        if (fileId > 0) {
            mPostParameter.add(new PostParameter("folder_id", fileId));
        }
        return mPostParameter;
    }

}
