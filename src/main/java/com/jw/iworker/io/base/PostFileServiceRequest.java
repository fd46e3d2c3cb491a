/*
 * Sends one multipart/form-data POST that carries text form fields plus a single file part, and
 * returns the server's reply wrapped in a Response. It keeps one GUID per request URL in
 * IworkerApplication.mGuidMap and sends it as the post_token field when a stored token and secret
 * exist; RequestHandler's JSON-object file upload removes that entry when its upload finishes. The
 * OAuth Authorization header is built from the same parameter map that is then written as form
 * fields. While the file bytes are written, progress can be posted to the main thread as
 * IUpLoadStateModel events on EventBus.
 */
package com.jw.iworker.io.base;

import android.graphics.Bitmap;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.oauth.OAuth;
import com.jw.iworker.io.oauth.OAuthToken;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.erpGoodsOrder.helper.ErpUtils;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.MainHandler;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.VersionUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class PostFileServiceRequest {
    public static final String METHOD_POST = "POST";
    public static final String CHARSET = "UTF-8";
    public static final String POST_PREFIX = "--";
    public static final String POST_LINEND = "\r\n";
    public static final String POST_MULTIPART_FROM_DATA = "multipart/form-data";

    /**
     * Runs synchronously on the calling thread and returns null when any step throws. The
     * multipart body is written as each text field, then the file part's headers, then the file
     * bytes, then a line break and the closing boundary. The first argument is used as the request
     * URL.
     */
    public static Response PostFileServiceRequest(String pgesPostFileProjectsAttachmentsLocal_ashx,
                                                  Map<String, Object> params, IUpLoadModel iUpLoadModel) {
        URL url;
        HttpURLConnection connection = null;
        BufferedOutputStream bfs = null;
        ByteArrayInputStream inputStream = null;
        try {
            String requestUrl = pgesPostFileProjectsAttachmentsLocal_ashx;
            // The GUID is stored only if this URL has none yet, so repeated uploads to the same
            // URL reuse one GUID until that entry is removed.
            if(!IworkerApplication.mGuidMap.containsKey(requestUrl)){
                IworkerApplication.mGuidMap.put(requestUrl,IworkerApplication.getMyUUID());
            }
            VersionUtils.commitParamRequest(params);
            String accessToken = (String) PreferencesUtils.getPreferenceValue(
                    "iworker.token", "");
            String secret = (String) PreferencesUtils.getPreferenceValue(
                    "iworker.tokensecret", "");
            // post_token is added only when both stored values are non-blank, so an unsigned-in
            // user sends no post_token field.
            if (StringUtils.isNotBlank(accessToken)
                    && StringUtils.isNotBlank(secret)) {
                params.put("post_token", IworkerApplication.mGuidMap.get(requestUrl));
            }
            url = new URL(requestUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod(METHOD_POST);
            // This comes after post_token is added, so the header generator receives the same map
            // that is later written as text parts.
            setHeaders(requestUrl, params, connection, METHOD_POST);

            // A random UUID is used as the part separator, which makes it unlikely to occur inside
            // any field value or file bytes.
            final String BOUNDARY = UUID.randomUUID().toString();
            final String PREFIX = "--";
            final String LINE_END = "\r\n";
            final String CONTENT_TYPE = "multipart/form-data";// 内容类型

            connection.setRequestProperty("Charsert", CHARSET);
            connection.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

            // All text fields are written before the file part, in the map's iteration order.
            byte[] paramsBytes = getAddTextParameters(params, BOUNDARY, CHARSET).getBytes(CHARSET);

            bfs = new BufferedOutputStream(connection.getOutputStream(), 1024 * 20);
            bfs.write(paramsBytes);

            StringBuilder strBuf = new StringBuilder();
            FileItem fileItem = iUpLoadModel.getFileItem();
            byte[] content = null;
            final String path = fileItem.getmFilePath();
            strBuf.append(PREFIX).append(BOUNDARY).append(LINE_END);
            strBuf.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileItem.getName() + "\"" + LINE_END);
            strBuf.append("Content-Type: application/octet-stream; charset=UTF-8" + LINE_END);
            strBuf.append(LINE_END);
            // The file part's header block ends with an empty line; raw bytes follow immediately
            // after it.
            bfs.write(strBuf.toString().getBytes(), 0, strBuf.toString().getBytes().length);
            // Content is chosen in order: bytes already on the item, then its image URL, which is
            // used only when it is non-blank. When getTypeUpdate() is 0, the image is decoded into
            // a bitmap and re-encoded. Otherwise the contents are loaded from getUrl().
            if (fileItem.getContent() != null) {
                content = fileItem.getContent();
            } else if (StringUtils.isNotBlank(fileItem.getImageUrl())) {
                if (fileItem.getTypeUpdate() == 0) {
                    String path1;
                    if(fileItem.getImageUrl().startsWith("file://")) {
                        path1 = fileItem.getImageUrl().substring(6);
                    }else {
                        path1 = fileItem.getImageUrl();
                    }
                    Bitmap bitmap = ImageUtils.getSuitableBitmap(path1);
                    if (bitmap != null) {
                        // The re-encoded bytes go into a new FileItem named by the current time.
                        // The progress path captured above still comes from the original item.
                        fileItem = new FileItem(
                                String.valueOf(System.currentTimeMillis()), ImageUtils.bitmap2Bytes(bitmap));
                        FileUtils.recycleBitmap(bitmap);
                    }
                } else {
                    fileItem.setContentsByUrl(fileItem.getUrl());
                }
                content = fileItem.getContent();
            }
            // If no branch set content, it is null here, and the resulting exception returns null
            // through the catch.
            inputStream = new ByteArrayInputStream(content);
            double count = 0;
            int len;
            byte[] buffer = new byte[2048];
            double total;
            while ((len = inputStream.read(buffer)) != -1) {
                count += len;
                bfs.write(buffer, 0, len);
                // Progress is a percentage rounded to two decimals, e.g. 4096 of 10000 bytes gives
                // 40.96. It is posted through MainHandler so the EventBus event with state 1 is
                // raised on that handler's thread.
                if(iUpLoadModel.isCallback()) {
                    total = content.length;
                    final String progressText = ErpUtils.getStringFormat((count / total * 100), 2);
                    try {
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                IUpLoadStateModel updateStateModel = new IUpLoadStateModel();
                                updateStateModel.setState(1);
                                updateStateModel.setTag(iUpLoadModel.getAttachmentTag());
                                updateStateModel.setPrs(Double.parseDouble(progressText));
                                updateStateModel.setPath(path);
                                EventBus.getDefault().post(updateStateModel);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Ends the file part, then writes the closing boundary, which is the boundary followed
            // by "--".
            bfs.write(LINE_END.getBytes());
            bfs.flush();

            strBuf.delete(0, strBuf.length());
            strBuf.append(PREFIX).append(BOUNDARY).append(PREFIX).append(LINE_END);
            bfs.write(strBuf.toString().getBytes());

            bfs.flush();

            connection.connect();
            Response result = new Response(connection);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(bfs);
            FileUtils.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Builds the OAuth Authorization header from the app's consumer key and secret. The stored
     * user token is included only when both the token and its secret are non-blank; otherwise the
     * token is null.
     */
    private static void setHeaders(String url, Map<String, Object> headers,
                                   HttpURLConnection conn, String method) {
        OAuth consumer = new OAuth(URLConstants.getOauthKey(),
                URLConstants.getOauthSecret());
        String pre_token = (String) PreferencesUtils.getPreferenceValue(
                "iworker.token", "");
        String pre_token_secret = (String) PreferencesUtils.getPreferenceValue(
                "iworker.tokensecret", "");
        OAuthToken token = null;
        if (!StringUtils.isBlank(pre_token)
                && !StringUtils.isBlank(pre_token_secret)) {
            token = new OAuthToken(pre_token, pre_token_secret);
        }
        String authorization = consumer.generateAuthorizationHeader(method, url, headers, token);
        conn.addRequestProperty("Authorization", authorization);

    }

    /**
     * Each entry becomes one text/plain part. A key "a" with value 1 gives "--B", a
     * Content-Disposition line with name "a", the Content-Type and Content-Transfer-Encoding
     * lines, an empty line, then "1". Values are appended through String.valueOf, so a null value
     * is sent as "null".
     */
    private static String getAddTextParameters(Map<String, Object> params, String boundary,
                                               String encode) {
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            buffer.append("--").append(boundary).append("\r\n");
            buffer.append("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"\r\n");
            buffer.append(
                    "Content-Type: text/plain; charset=" + encode + "\r\n");
            buffer.append("Content-Transfer-Encoding: 8bit\r\n");
            buffer.append("\r\n");
            buffer.append(entry.getValue()).append("\r\n");
        }
        return buffer.toString();
    }

}
