/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection and sends it. The request is
 * OAuth-signed from stored preferences. It then writes each text parameter as a part, then each
 * file item as a binary part, closes with the end boundary and wraps the connection in a Response.
 * Every exception is caught and printed, and the method then returns null, including when
 * postParams is null.
 */
package com.jw.iworker.net;

import android.graphics.Bitmap;

import com.jw.iworker.IworkerApplication;
import com.jw.iworker.net.oauth.OAuth;
import com.jw.iworker.net.oauth.OAuthToken;
import com.jw.iworker.net.oauth.PostParameter;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

public class PostFile {
    public static final String CHARSET = "UTF-8";//CHARSET编码格式
    public static final String POST_MULTIPART_FROM_DATA = "multipart/form-data";
    private static final int READ_TIME_OUT_2G_TIME = 20 * 1000;
    private static final int CONNECT_TIME_OUT_2G_TIME = 15 * 1000;
    private static final String HTTP_KEEP_ALIVE = "http.keepAlive";

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_DELETE = "DELETE";

    private static final int CONNECT_TIME_OUT_3G_TIME = 10 * 1000;
    private static final int READ_TIME_OUT_3G_TIME = 15 * 1000;
    public static final String POST_PREFIX = "--";
    public static final String POST_LINEND = "\r\n";

    public static Response httpPostFile(String url, List<PostParameter> postParams, List<? extends com.jw.iworker.io.base.FileItem> fileItems) {
        HttpURLConnection con = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        Response res = null;
        try {
            // The exception thrown here is caught below, so a null list gives the caller null
            // rather than an exception.
            if (postParams == null)
                throw new IllegalStateException("The parameter [postParams] must not be Null!");
            con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);// post请求不缓存
            con.setRequestMethod(METHOD_POST);
            // The signature covers only the text parameters; file parts are not part of it.
            setHeaders(url, postParams, con, METHOD_POST);
            // A random UUID serves as the boundary, making a collision with part content unlikely.
            String boundary = UUID.randomUUID().toString();//boundary是用来隔断文本的
            con.setRequestProperty("Charsert", CHARSET);
            con.setRequestProperty("Content-Type", POST_MULTIPART_FROM_DATA + ";boundary=" + boundary);
            // Each text part ends with "\r\n", so the first file part's boundary line can follow
            // directly.
            String parameters = getAddTextParameters(postParams, boundary, CHARSET);
            byte[] infos = parameters.getBytes(CHARSET);
            bos = new BufferedOutputStream(con.getOutputStream(), 20 * 1024);
            bos.write(infos);
            //文件转成byte处理
            if (!CollectionUtils.isEmpty(fileItems)) {
                int size = fileItems.size();
                for (int i = 0; i < size; i++) {
                    StringBuilder buff = new StringBuilder();//用来组合每个文件的内容头部的各种信息
                    //第一包的内容
                    com.jw.iworker.io.base.FileItem pf = fileItems.get(i);
                    String name = "";
                    // Picks the form field name. A blank file name gives an empty field name.
                    // Names starting with "photo" use the text before the first dot, so
                    // "photo1.jpg" becomes "photo1". Otherwise getUpdateTypeFileName is used, with
                    // the index appended when there are several files and the name is not "media".
                    // For example, "file" at index 2 becomes "file2".
                    if (StringUtils.isNotBlank(pf.getName())) {
                        if(pf.getName().startsWith("photo")){
                            name = pf.getName().split("\\.")[0];
                        } else {
                            name = pf.getUpdateTypeFileName();
                            if (size > 1 && !name.equals("media")) {
                                name = name + i;
                            }
                        }
                    }
                    //设置文本内容
                    buff.append("--");//第一个文件内容之前加上--分隔符
                    buff.append(boundary);
                    buff.append("\r\n");
                    // The filename attribute keeps the item's full getName(), extension included.
                    buff.append("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + pf.getName() + "\"" + "\r\n");
                    buff.append("Content-Type: application/octet-stream; charset=UTF-8" + "\r\n");//设置文件内容的类型
                    buff.append("\r\n");

                    bos.write(buff.toString().getBytes(), 0,
                            buff.toString().getBytes().length);

                    // Content sources are tried in order: in-memory bytes first, then the image
                    // URL.
                    if (pf.getContent() != null) {
                        bos.write(pf.getContent());
                    } else if (StringUtils.isNotBlank(pf.getImageUrl())) {
                        if (pf.getTypeUpdate() == 0) {
                            Bitmap bm = ImageUtils.getSuitableBitmap(pf.getImageUrl().startsWith("file://")?pf.getImageUrl().substring(6):pf.getImageUrl());
                            if (bm != null) {
                                // The replacement item only carries the bytes; its time-based name
                                // has no effect, since the part header was already written.
                                pf = new FileItem(String.valueOf(System.currentTimeMillis()), ImageUtils.bitmap2Bytes(bm));
                                FileUtils.recycleBitmap(bm);
                            }
                        } else {
                            pf.setContentsByUrl(pf.getUrl());
                        }
                        // If no content could be obtained, the part is sent with an empty body.
                        if (pf.getContent() != null) {
                            bos.write(pf.getContent());
                        }
                    }
                    bos.write(POST_LINEND.getBytes());//换行，注意。这句是关键哦，因为你的每个文件的头部内容和尾部的1一个换行。假如你有2个文件。格式如下
                    //第一个文件的头部信息(不包括上传的文件内容)\r\n文件的内容\r\n第二个文件的头部信息\r\n文件的内容\r\n
                    bos.flush();
                    buff.delete(0, buff.length());
                }
            }
            //结束Boundary
            String endBoundary = POST_PREFIX + boundary + POST_PREFIX + POST_LINEND;
            byte[] endBoundaryBytes = endBoundary.getBytes();
            bos.write(endBoundaryBytes);
            bos.flush();
            // getOutputStream has already connected, so this call adds nothing further.
            con.connect();
            res = new Response(con);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(bos);
            FileUtils.closeQuietly(bis);
            if (con != null) {
                // The connection is released after Response has been built from it.
                con.disconnect();
            }
        }
        return res;
    }

    /**
     * Signs with a fresh OAuth instance on each call. The token is read from preferences and stays
     * null unless both token and secret are non-blank.
     */
    private static void setHeaders(String url, List<PostParameter> params, HttpURLConnection connection, String httpMethod) {
        OAuth oauth = new OAuth("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
        String mToken = PreferencesUtils.getToken(IworkerApplication.getInstance().getContext());
        String mTokenSecret = PreferencesUtils.getTokenSecret(IworkerApplication.getInstance().getContext());
        OAuthToken oauthToken = null;
        if (!StringUtils.isBlank(mToken) && !StringUtils.isBlank(mTokenSecret)) {
            oauthToken = new OAuthToken(mToken, mTokenSecret);
        }
        String authorization = oauth.generateAuthorizationHeader(httpMethod, url, params, oauthToken);
        connection.addRequestProperty("Authorization", authorization);
    }

    /**
     * Renders every parameter as a text part. For (title,"Hi") with boundary B, it gives "--B",
     * the Content-Disposition, Content-Type and Content-Transfer-Encoding lines, a blank line,
     * then "Hi", each line ending in "\r\n". An empty list returns "".
     */
    private static String getAddTextParameters(List<PostParameter> postParams, String boundary, String cahrset) {
        StringBuffer buf = new StringBuffer();
        for (PostParameter item : postParams) {
            buf.append("--");//开始分隔符
            buf.append(boundary);
            buf.append("\r\n");
            buf.append("Content-Disposition: form-data; name=\"" + item.getName() + "\"\r\n");//注意最后面果然要2个\r\n,这样服务器才能接受到你文本上传过来的信息
            buf.append("Content-Type: text/plain; charset=" + cahrset + "\r\n");//如果不要设置编码格式后台就没有办法读取编码了
            buf.append("Content-Transfer-Encoding: 8bit\r\n");
            buf.append("\r\n");
            // StringBuffer appends a null value as the text "null".
            buf.append(item.getValue());
            buf.append("\r\n");
        }
        return buf.toString();
    }
}
