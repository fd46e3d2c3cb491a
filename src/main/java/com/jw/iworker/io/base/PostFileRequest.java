/*
 * Uploads text parameters and files in one multipart/form-data POST over HttpURLConnection, signed
 * with an OAuth Authorization header. httpPostFile first completes the parameter map with version
 * fields and, when a stored token pair exists, a per-URL post_token guid. Only then does it sign
 * the request, so the signature covers the fields actually sent. It writes one text part per
 * parameter, then one octet-stream part per FileItem, then the closing boundary. It returns a
 * Response wrapping the connection, or null when anything throws.
 */
package com.jw.iworker.io.base;

import android.graphics.Bitmap;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.oauth.OAuth;
import com.jw.iworker.io.oauth.OAuthToken;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.VersionUtils;

import java.io.BufferedOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 上传文件
 */
public class PostFileRequest {

    public static final String CHARSET = "UTF-8";
    public static final String POST_PREFIX = "--";
    public static final String POST_LINEND = "\r\n";

    public static final String METHOD_POST = "POST";
    public static final String POST_MULTIPART_FROM_DATA = "multipart/form-data";
    
    public static Response httpPostFile(String url, Map<String,Object> params, List<FileItem> items ){

        Response responseStruct = null;
        HttpURLConnection httpURLConnection = null;
        BufferedOutputStream dos = null;
        try {
            //二进制数据使用bufferstream，文本数据使用stringBuffer
            if(params == null){
                // This exception is caught by the same handler as any I/O failure, so the caller
                // only gets a null result.
                throw new IllegalStateException("The parameter [postParams] must not be Null!");
            }

            // Reuses the URL's guid if the shared map already has one. Nothing in this method
            // removes it.
            if(!IworkerApplication.mGuidMap.containsKey(url)){
                IworkerApplication.mGuidMap.put(url,IworkerApplication.getMyUUID());
            }
            VersionUtils.commitParamRequest(params);

            String token = (String) PreferencesUtils.getPreferenceValue(
                    "iworker.token", "");
            String tokenSecret = (String) PreferencesUtils.getPreferenceValue(
                    "iworker.tokensecret", "");
            // Version fields and post_token go into params before setHeaders and
            // getAddTextParameters, so the signed fields and the sent text parts match.
            if (StringUtils.isNotBlank(token)
                    && StringUtils.isNotBlank(tokenSecret)) {
                params.put("post_token", IworkerApplication.mGuidMap.get(url));
            }

            URL httpUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) httpUrl.openConnection();

            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod(METHOD_POST);
            setHeaders(url, params, httpURLConnection, METHOD_POST);
                //设置头
            String boundary = UUID.randomUUID().toString();
            String contentType = POST_MULTIPART_FROM_DATA + ";boundary="+boundary;
            httpURLConnection.setRequestProperty("Charsert", CHARSET);
            httpURLConnection.setRequestProperty("Content-Type", contentType);////给httpUrlConnection设置请求头

            String strParams = getAddTextParameters(params, boundary, CHARSET);
            byte[] data = strParams.getBytes(CHARSET);//补充头部的一些html格式的请求字段

            // A 20 KB buffer. Text parts are written first, then file parts in list order.
            dos = new BufferedOutputStream(httpURLConnection.getOutputStream(),1024*20);
            dos.write(data);
            
            //添加多个文件部分
            if(!CollectionUtils.isEmpty(items)){
                int size = items.size();
                FileItem item;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    String filename;
                    item = items.get(i);
                    if (StringUtils.isNotBlank(item.getName())) {
                        // A name starting with photo is used up to its first dot, so photo1.jpg
                        // becomes field photo1. Otherwise the update-type name is used, numbered
                        // when there are several items unless it is media; for example, three
                        // items named file become file0, file1 and file2. A blank name gives an
                        // empty field name.
                        if (item.getName().startsWith("photo")) {
                            filename = item.getName().split("\\.")[0];
                        } else {
                            filename = item.getUpdateTypeFileName();
                            if (size > 1 && !filename.equals("media")) {
                                filename += i;
                            }
                        }
                    } else {
                        filename = "";
                    }
                    //文件部分的头部内容
                    sb.append(POST_PREFIX);
                    sb.append(boundary);
                    sb.append(POST_LINEND);
                    // The field name is the derived filename, while the filename attribute keeps
                    // item.getName() unchanged.
                    sb.append("Content-Disposition: form-data; name=\"" + filename + "\"; filename=\"" + item.getName() + "\"" + POST_LINEND);
                    sb.append("Content-Type: application/octet-stream; charset="+CHARSET+POST_LINEND);
                    sb.append(POST_LINEND);
                    dos.write(sb.toString().getBytes(), 0, sb.toString().getBytes().length);
                    // Inline bytes come first. Otherwise content is loaded from the image URL, and
                    // when that URL is blank or loading yields nothing, the part is sent with an
                    // empty body.
                    if ( item.getContent() != null ){
                        dos.write(item.getContent());
                    }else{
                        if (StringUtils.isNotBlank(item.getImageUrl())) {
                            //自适应大小
                            if (item.getTypeUpdate() == 0) {
                                String file = item.getImageUrl();
                                if (file.startsWith("file://")) {
                                    file = file.substring(6);
                                }
                                Bitmap bitmap = ImageUtils.getSuitableBitmap(file);
                                if (bitmap != null) {
                                    item = new FileItem(String.valueOf(System.currentTimeMillis()), ImageUtils.bitmap2Bytes(bitmap));
                                    // The bitmap is recycled once its bytes are in the new item.
                                    FileUtils.recycleBitmap(bitmap);
                                }
                            } else {
                                item.setContentsByUrl(item.getUrl());
                            }
                            if (item.getContent() != null) {
                                dos.write(item.getContent());
                            }
                        }
                    }
                    // Each part body ends with CRLF before the next boundary. The builder is then
                    // cleared so part headers do not pile up across items.
                    dos.write(POST_LINEND.getBytes());
                    dos.flush();
                    sb.delete(0, sb.length());
                }
            }
            //写上结尾标识
            String endTag = POST_PREFIX + boundary + POST_PREFIX+ POST_LINEND;
            dos.write(endTag.getBytes());
            dos.flush();

            httpURLConnection.connect();
            // Response wraps the connection while it is still open; the finally block disconnects
            // it afterwards.
            responseStruct = new Response(httpURLConnection);
            
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            //关闭流
            FileUtils.closeQuietly(dos);
            FileUtils.closeQuietly(null);
            if(httpURLConnection != null)
                httpURLConnection.disconnect();
        }
        return responseStruct;
    }
    
    private static void setHeaders(String url, Map<String, Object> params, HttpURLConnection httpURLConnection, String method) {
        // Builds a fresh signer for each upload and signs with the stored token pair, or without a
        // token when either stored value is blank.
        OAuth oauth = new OAuth(URLConstants.getOauthKey(), URLConstants.getOauthSecret());
        String token = (String) PreferencesUtils.getPreferenceValue("iworker.token", "");
        String tokenSecret = (String) PreferencesUtils.getPreferenceValue("iworker.tokensecret", "");
        OAuthToken oauthToken = null;
        if (!StringUtils.isBlank(token) && !StringUtils.isBlank(tokenSecret)) {
            oauthToken = new OAuthToken(token, tokenSecret);
        }
        String header = oauth.generateAuthorizationHeader(method, url, params, oauthToken);
        httpURLConnection.addRequestProperty("Authorization", header);
    }


	/**
	 * Convert parameters from map to multipart/form-data text parts
	 * @param params	Parameter group (key/value)
	 * @param boundary	Multipart boundary
	 * @param charset	Charset declared for each part
	 * @return	One form-data part per parameter, each starting with the boundary
	 */
	private static String getAddTextParameters(Map<String, Object> params,
			String boundary, String charset) {
		String result = "";
		StringBuffer sb = new StringBuffer();
		for(Map.Entry<String, Object> entry : params.entrySet()) {
			sb.append(POST_PREFIX);
			sb.append(boundary);
			sb.append(POST_LINEND);
			sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + POST_LINEND);
			sb.append("Content-Type: text/plain; charset=" + charset + POST_LINEND);
			sb.append("Content-Transfer-Encoding: 8bit"+ POST_LINEND);
			sb.append(POST_LINEND);
			// append(Object) writes a null value as the text null, and other values as their
			// toString.
			sb.append(entry.getValue());
			sb.append(POST_LINEND);
		}
		result = sb.toString();
		return result;
	}
}
