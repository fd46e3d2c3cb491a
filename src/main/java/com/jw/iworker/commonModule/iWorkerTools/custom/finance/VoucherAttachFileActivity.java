/*
 * Shows a voucher's attachments without editing them. initData reads two optional Intent extras,
 * each a JSON array string, turns every usable entry into a PostFile or PostPicture through the
 * helper classes, and passes both lists to the TitleImageLayout in a single setEnclosure call.
 * attachLayout must already be set by initView by the time initData reaches setEnclosure.
 */
package com.jw.iworker.commonModule.iWorkerTools.custom.finance;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.PostFileHelper;
import com.jw.iworker.db.Helper.PostPicturesHelper;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 凭证附件查看页面
 */

public class VoucherAttachFileActivity extends BaseActivity {

    /**
     * Intent extra keys; the file and picture arrays are read independently, and either one may be
     * absent.
     */
    public static final String VOUCHER_ATTACH_FILE = "voucher_attach_file";
    public static final String VOUCHER_ATTACH_PICTURE = "voucher_attach_picture";

    /**
     * Holds the attachment widget; its title row is hidden so only the attachments are shown.
     */
    private TitleImageLayout attachLayout;
    private List<PostFile> attachFiles;
    private List<PostPicture> attachPictures;

    @Override
    protected int getActivityTag() {
        return R.integer.VoucherAttachFileActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.voucher_attach_file_layout;
    }

    @Override
    protected void initView() {
        attachLayout = (TitleImageLayout)findViewById(R.id.voucher_attach_file_view);
        attachLayout.setTitleLayoutGone(true);
    }

    @Override
    protected void initEvent() {
        setLeftDefault();
        setText(getString(R.string.base_voucher_attach_file_title));
    }

    @Override
    protected void initData() {
        // The lists are recreated before parsing so the two parse methods append to empty lists; a
        // missing or blank extra still leaves setEnclosure with an empty, non-null list.
        attachFiles = new ArrayList<>();
        attachPictures = new ArrayList<>();
        Intent intent = getIntent();
        if(intent.hasExtra(VOUCHER_ATTACH_FILE)){
            initAttachFile(intent.getStringExtra(VOUCHER_ATTACH_FILE));
        }
        if(intent.hasExtra(VOUCHER_ATTACH_PICTURE)){
            initAttachPicture(intent.getStringExtra(VOUCHER_ATTACH_PICTURE));
        }
        // The pictures list is the first argument and the files list the second.
        attachLayout.setEnclosure(attachPictures,attachFiles);
    }

    /**
     * Blank text or an empty array adds nothing. Null entries, and entries for which
     * PostFileHelper returns null, are skipped, so attachFiles can hold fewer items than the JSON
     * array.
     */
    private void initAttachFile(String attachFileJson){
        if(StringUtils.isBlank(attachFileJson)){
            return;
        }
        JSONArray jsonArray = JSONArray.parseArray(attachFileJson);
        if(CollectionUtils.isEmpty(jsonArray)){
            return;
        }
        int sz = jsonArray.size();
        for(int i = 0;i < sz;i++){
            JSONObject fileObj = jsonArray.getJSONObject(i);
            if(fileObj != null){
                PostFile postFile = PostFileHelper.fileWithDictionary(fileObj);
                if(postFile != null){
                    attachFiles.add(postFile);
                }
            }
        }

    }

    /**
     * Mirrors initAttachFile for pictures: blank or empty input adds nothing, and null entries or
     * null helper results are skipped.
     */
    private void initAttachPicture(String attachPictureJson){
        if(StringUtils.isBlank(attachPictureJson)){
            return;
        }
        JSONArray jsonArray = JSONArray.parseArray(attachPictureJson);
        if(CollectionUtils.isEmpty(jsonArray)){
            return;
        }
        int sz = jsonArray.size();
        for(int i = 0;i < sz;i++){
            JSONObject pictureObj = jsonArray.getJSONObject(i);
            if(pictureObj != null){
                PostPicture postPicture = PostPicturesHelper.postPicturesWithDictionary(pictureObj);
                if(postPicture != null){
                    attachPictures.add(postPicture);
                }
            }
        }
    }
}
