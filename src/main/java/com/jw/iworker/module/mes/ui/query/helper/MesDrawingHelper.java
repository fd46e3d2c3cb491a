/*
 * Fetches drawing images and PDF attachments for a record and shows them, either in an in-place
 * image viewer or by opening MesDrawingActivity. One shared instance keeps the activity, the image
 * URIs and the viewer between calls. checkDrawing stores the activity and starts the request, the
 * success callback rebuilds the URI list and chooses the display, and showDrawing reads the stored
 * activity and URIs, so it relies on a prior checkDrawing that fetched images.
 */
package com.jw.iworker.module.mes.ui.query.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.module.mes.ui.query.MesDrawingActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.GlideSimpleLoader;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.Utils;

import java.util.ArrayList;
import java.util.Map;

public class MesDrawingHelper {
    /**
     * Lazily created instance returned by getInstance.
     */
    private static MesDrawingHelper helper;

    private Activity activity;

    private String id;

    /**
     * Image URIs from the last successful fetch. The list is replaced on each success and cleared
     * on failure.
     */
    private ArrayList<Uri> uris;

    /**
     * Viewer last built by showDrawing.
     */
    private ImageWatcherHelper iwHelper;

    private MesDrawingHelper() {

    }

    public static MesDrawingHelper getInstance() {
        if (helper == null) {
            helper = new MesDrawingHelper();
        }
        return helper;
    }

    /**
     * params is passed unchanged to the drawing request. The result arrives asynchronously, so
     * this method returns before anything is shown.
     */
    public void checkDrawing(Activity activity, String id, Map<String, Object> params) {
        this.activity = activity;
        this.id = id;
        getDrawingPic(params);
    }

    private void getDrawingPic(Map<String, Object> params) {
        MaterialDialog dialog = PromptManager.showMaterialLoadView(activity, "获取图纸中...");

        NetworkLayerApi.getDrawingImg(params, (object) -> {
            PromptManager.dismissDialog(dialog);
            // A fresh list per response, so images from an earlier record are not carried over.
            uris = new ArrayList<>();
            if (object.containsKey("pic_url")) {
                JSONArray array = object.getJSONArray("pic_url");
                for (int i = 0; i < array.size(); i++) {
                    Uri uri = Uri.parse(array.getString(i));
                    uris.add(uri);
                }

            }

            ArrayList<PostFile> pdfList = new ArrayList<>();

            if (object.containsKey("attachment")) {
                JSONArray array = object.getJSONArray("attachment");
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    // Only attachments whose file_type is pdf are kept, as PostFile entries with
                    // the title as filename and the url as the original file.
                    if (jsonObject.getString("file_type").equals("pdf")) {
                        PostFile postFile = new PostFile();
                        postFile.setFilename(jsonObject.getString("title"));
                        postFile.setFile_original(jsonObject.getString("url"));
                        pdfList.add(postFile);
                    }
                }
            }

            // There are three outcomes. With nothing to show, a toast appears. Images alone, for
            // example three URLs and no PDF, open the in-place viewer. Any PDF, with or without
            // images, hands both to MesDrawingActivity.
            if (uris.size() == 0 && pdfList.size() == 0) {
                ToastUtils.showLong("暂无图纸可以查看!");
            } else if (pdfList.size() == 0) {
                showDrawing();
            } else {
                Intent intent = new Intent(activity, MesDrawingActivity.class);
                JSONArray picArray = object.getJSONArray("pic_url");
                // pic_url is read again from the response, and when it is absent an empty JSON
                // array string is sent, so the img extra is never null.
                intent.putExtra("img", picArray == null ? new JSONArray().toJSONString() : picArray.toJSONString());
                intent.putExtra("attachment", pdfList);
                activity.startActivity(intent);
            }

        }, (error) -> {
            PromptManager.dismissDialog(dialog);
            // uris is only reassigned on success, so this clears whatever an earlier successful
            // fetch left behind.
            if (CollectionUtils.isNotEmpty(uris)) {
                uris.clear();
            }
            ToastUtils.showNetErrorToast();
        });
    }

    public void showDrawing() {
        // Below SDK 21 the status bar height is passed as the translucent offset, otherwise 0.
        // Failed image loads show the default image resource.
        iwHelper = ImageWatcherHelper.with(activity, new GlideSimpleLoader())
                .setTranslucentStatus(Build.VERSION.SDK_INT < 21 ? Utils.calcStatusBarHeight(activity) : 0)
                .setErrorImageRes(R.mipmap.img_im_imgdefault);
        // The viewer opens on the first image.
        iwHelper.show(uris, 0);
    }
}
