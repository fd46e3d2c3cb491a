/*
 * Uploads files into a server folder and reports the outcome through a ServiceBackData callback.
 * upFileForService passes the folder id from getParameter and the FileItem list to
 * HttpRequestHandler.updateCreateData, then reads the JSON reply. A non-zero "ret" leads to
 * getDataFail with the server's "msg" or a fixed fallback text, while ret 0 with a "data" key
 * leads to getDateForServeice. Transport errors are passed to getDataFail unchanged.
 */
package com.jw.iworker.module.documenCenter.engine;

import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.module.BaseActivity;
import com.jw.iworker.net.FileItem;
import com.jw.iworker.net.HttpRequestHandler;
import com.jw.iworker.net.NetService;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.net.requestInterface.INetService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 文件上传类
 */
public class UpFileEngine{

    private BaseActivity mBaseActivity;
    private INetService service;

    public UpFileEngine(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        service = new NetService<>(mBaseActivity);
    }

    /**
     * 上传文件到服务器
     * @param folderId
     * @param mFiles
     * @param serviceBackData
     */

    public void upFileForService(long folderId, List<FileItem> mFiles, final ServiceBackData serviceBackData) {
        HttpRequestHandler.updateCreateData(mBaseActivity, URLConstants.getUrl(URLConstants.Document_UP_FILE_URL), getParameter(folderId), mFiles, new HttpRequestHandler.IResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Only two reply shapes reach the callback: ret not 0, or ret 0 with a "data" key.
                // A reply without "ret", a ret 0 reply without "data", or any exception thrown
                // while reading it ends here with no call to serviceBackData.
                try {
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret != 0) {
                            if (jsonObject.has("msg")) {
                                String msg = jsonObject.getString("msg");
                                serviceBackData.getDataFail(msg);
                            } else {
                                // Fallback text meaning "send failed", used when the server
                                // returns a non-zero ret but no msg.
                                serviceBackData.getDataFail("发送失败");
                            }
                        } else {
                            //发送成功，返回data
                            if(jsonObject.has("data")){
                                serviceBackData.getDateForServeice();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(String errorParse) {
                serviceBackData.getDataFail(errorParse);
            }
        });
    }


    public interface ServiceBackData {
        /**
         * 服务器系统返回数据失败信息
         *
         * @param failMesage
         */
        public void getDataFail(String failMesage);

        /**
         * 成功上传文件到服务器
         */
        public void getDateForServeice();
    }

    private List<PostParameter> getParameter(long folderId) {
        List<PostParameter> mPostParameter = new ArrayList<>();
        // Unlike the list request in DocumentEngine, folder_id is always sent here, 0 and negative
        // ids included.
        mPostParameter.add(new PostParameter("folder_id", folderId));
        return mPostParameter;
    }
}
