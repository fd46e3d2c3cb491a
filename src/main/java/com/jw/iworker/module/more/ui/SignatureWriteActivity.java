/*
 * Shows a drawing pad for a hand-written signature and returns it as an image file. The clean
 * button wipes the PaintView. The sure button refuses an empty pad, saves the drawing, and ends
 * the screen with RESULT_OK and the saved path under FILE_PATH. The title shown comes from the
 * "title_write" extra, which is also used in the prompt for an empty pad. sendSignatureToService
 * turns tmpPath into an image FileItem and posts it with an empty map to
 * account/update_signature.json.
 */
package com.jw.iworker.module.more.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.R;
import com.jw.iworker.commons.URLConstants;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.base.RequestHandler;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.widget.BaseWidget.BaseWindowActivity;
import com.jw.iworker.widget.PaintView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignatureWriteActivity extends BaseWindowActivity{

    private PaintView mSignaturePv;
    /**
     * Result extra key that SignatureSetActivity reads to get the saved signature path.
     */
    public static final String FILE_PATH = "file_path";
    private String tmpPath;
    private String stringExtra;

    @Override
    protected int getLayoutResId() {
        return R.layout.signature_write_activity;
    }

    @Override
    protected void initView(){
        super.initView();
        mSignaturePv = (PaintView) findViewById(R.id.signature_paint_view);
        // The caller's label is kept so the empty-pad prompt below can name what to enter.
        stringExtra = getIntent().getStringExtra("title_write");
        titleText.setText(stringExtra);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; only the two pad buttons are handled here.
        super.onClick(view);
        switch (view.getId()){
            case R.id.fragment_clean:
                mSignaturePv.removeAllPaint();
                break;
            case R.id.fragment_sure:
                // Confirming an empty pad shows a prompt and keeps the screen open.
                if(!mSignaturePv.isPaint()){
                    ToastUtils.showShort("请输入"+ stringExtra);
                    return;
                }
                // saveBitmap writes the drawing and returns its path, which becomes the result for
                // the caller.
                tmpPath = mSignaturePv.saveBitmap();
                Intent intent = new Intent();
                intent.putExtra(FILE_PATH,tmpPath);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    private void sendSignatureToService(){
        String remoteAddress = URLConstants.getUrl("account/update_signature.json");
        if(StringUtils.isNotBlank(tmpPath)){
            File file = new File(tmpPath);
            if (file.isFile()) {
                int bigMapRotation = ImageUtils.getBigMapRotation(tmpPath);
                Bitmap thumbnails;
                // Rotates only when a positive angle is reported; otherwise the bitmap is used as
                // decoded.
                if(bigMapRotation > 0){
                    thumbnails = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath), bigMapRotation);
                }else{
                    thumbnails = ImageUtils.getSuitableBitmap(tmpPath);
                }
                FileItem fileItem = null;
                try {
                    fileItem = new FileItem(ImageUtils.bitmap2Bytes(thumbnails));
                    fileItem.setThumbnailsUrl(Uri.fromFile(file).toString());
                    fileItem.setmFilePath(tmpPath);
                    fileItem.setType("image");
                    fileItem.setTypeUpdate(0);
                } catch (Exception e) {
                    // If the image cannot be encoded, the item stays null and no request is sent.
                    fileItem = null;
                    e.printStackTrace();
                }
                if(fileItem != null){
                    List<FileItem> lPItems = new ArrayList<>();
                    lPItems.add(fileItem);
                    // No form fields are sent, only the single file part.
                    HashMap<String, Object> mapFileItems = new HashMap<String, Object>();
                    RequestHandler.postJsonObjectRequestForFile(remoteAddress, mapFileItems, lPItems, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            if(jsonObject!= null){
                                ToastUtils.showShort("提交成功");
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // The failure message is shown only when an error object is passed.
                            if(volleyError != null){
                                ToastUtils.showShort("提交失败");
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.SignaturePointActivity;
    }
}
