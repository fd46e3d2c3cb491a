/*
 * Shows document attachments as wrapping chips in a flow layout, one UpLoadFile chip per
 * IUpLoadModel, with the model kept both in showList and as the chip's tag. Server files enter
 * through setEditFiles already finished. New files get numbered tags, become chips and are sent to
 * IUploadAttachmentServer, whose callbacks reach getUpImagePrs and are matched by tag against the
 * chips. Tapping a chip asks for confirmation and then removes both the model and the chip, and
 * removed server file ids are kept for getFileDelAttachment. Callers check isLoadingImage and read
 * finished local uploads through getFileAttachment.
 */
package com.jw.iworker.widget.upLoad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.alibaba.fastjson.JSONArray;
import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.db.model.New.PostFile;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.documenCenter.ui.bean.IUpLoadModel;
import com.jw.iworker.module.erpSystem.cruiseShop.model.IUpLoadStateModel;
import com.jw.iworker.service.IUploadAttachmentServer;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UpLoadFileNoAddView extends FlowLayout{
    /**
     * Sixteen dp in pixels: used in full on the sides and bottom and halved on top.
     */
    int padding = ViewUtils.dip2px(16);

    private List<IUpLoadModel> showList = new ArrayList<>();
    private ParentControlOnclickListener parentControlOnclickListener;
    /**
     * Counter for attachment tags, incremented before use, so the first new file gets 2.
     */
    private int pictureNumber = 1;
    /**
     * Ids of removed server files as strings, returned as the live list by getFileDelAttachment.
     */
    private List<String> deletePhotos = new ArrayList<>();
    protected String tmpPath;

    public UpLoadFileNoAddView(Context context) {
        this(context, null);
    }

    public UpLoadFileNoAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalSpacing(ViewUtils.dip2px(10));
        setVerticalSpacing(ViewUtils.dip2px(10));
        setPadding(padding, padding / 2, padding, padding);

    }

    /**
     * Adds files already on the server as finished chips with tag -1, state 2 and progress 100, so
     * isLoadingImage skips them and getFileAttachment leaves them out.
     */
    public void setEditFiles(ArrayList<PostFile> files) {
        if (CollectionUtils.isNotEmpty(files)) {
            for (PostFile postFile : files) {
                String url = postFile.getFile_original();
                FileItem fileItem = new FileItem(0, url);
                fileItem.setId((int) postFile.getId());
                fileItem.setName(postFile.getFilename());
                fileItem.setThumbnailsUrl(url);
                fileItem.setmFilePath(url);
                fileItem.setIsComeService(true);
                fileItem.setId((int) postFile.getId());
                fileItem.setType("doc");
                fileItem.setTypeUpdate(1);

                IUpLoadModel iUpLoadModel = new IUpLoadModel();
                iUpLoadModel.setAttachmentTag(-1);
                iUpLoadModel.setCallback(true);
                iUpLoadModel.setFileItem(fileItem);
                iUpLoadModel.setState(2);
                iUpLoadModel.setPrs(100);
                addList(iUpLoadModel);
            }
        }
    }


    /**
     * Counts models, which can exceed the chip count when a model has no file item.
     */
    public int getFileCount() {
        return showList.size();
    }

    public void remove(int adapterPosition) {
        if (adapterPosition >= 0 && adapterPosition < showList.size()) {
            // A model without a file has no chip; findViewWithTag then gives null, which removeView ignores.
            removeView(findViewWithTag(showList.remove(adapterPosition)));
        }
    }

    /**
     * Keeps showList and the chips in step. Every model is appended, but only those with a file
     * item get a chip, because getShowTextView returns null otherwise.
     */
    public void addList(List<IUpLoadModel> iUpLoadModels) {
        if (showList == null) {
            showList = new ArrayList<>();
            // When the list has to be recreated, old chips are cleared too, so no chip outlives
            // its model.
            removeAllViews();
        }
        showList.addAll(iUpLoadModels);
        for(IUpLoadModel iUpLoadModel :iUpLoadModels){
            UpLoadFile upLoadFile = getShowTextView(iUpLoadModel);
            if(upLoadFile!=null){
                addView(upLoadFile);
            }
        }

    }




    public void addList(IUpLoadModel iUpLoadModel) {
        List<IUpLoadModel> list = new ArrayList<>();
        list.add(iUpLoadModel);
        addList(list);
    }


    /**
     * 更新服务器返回的状态.
     *
     * @param iUpLoadStateModel
     */
    public void getUpImagePrs(IUpLoadStateModel iUpLoadStateModel) {
        // Searches the chips rather than showList, reading each model back from its chip's tag,
        // and updates only the first match. Every child is expected to be an UpLoadFile made by
        // getShowTextView.
        if (!CollectionUtils.isNotEmpty(showList) || iUpLoadStateModel == null) {
            return;
        }
        for (int i = 0, size = getChildCount(); i < size; i++) {
            UpLoadFile child = (UpLoadFile) getChildAt(i);
            IUpLoadModel iUpLoadModel = (IUpLoadModel) child.getTag();
            if (iUpLoadModel.getAttachmentTag() == iUpLoadStateModel.getTag()) {
                iUpLoadModel.setState(iUpLoadStateModel.getState());
                iUpLoadModel.setKey(iUpLoadStateModel.getKey());
                // Progress 100 before state 2 is stored as 99; for example, state 1 with prs 100
                // stores 99.
                if (iUpLoadStateModel.getState() != 2 && iUpLoadStateModel.getPrs() == 100) {
                    iUpLoadModel.setPrs(99);
                } else {
                    iUpLoadModel.setPrs(iUpLoadStateModel.getPrs());
                }
                child.setProgress((int) iUpLoadStateModel.getPrs());
                return;
            }
        }

    }

    /**
     * Example: with pictureNumber at 1 and mTag 5, two files get the tags 502 and 503. Chips are
     * added before the upload starts so callbacks can find them by tag. An empty or null list
     * returns at once.
     */
    public void initIUpLoadModelDataList(int mTag, List<FileItem> fileItems) {
        if (!CollectionUtils.isNotEmpty(fileItems)) {
            return;
        }
        ArrayList<IUpLoadModel> iUpLoadModels = new ArrayList<>();
        for (FileItem fileItem : fileItems) {
            pictureNumber = pictureNumber + 1;
            IUpLoadModel iUpLoadModel = new IUpLoadModel();
            iUpLoadModel.setAttachmentTag(mTag * 100 + pictureNumber);
            iUpLoadModel.setCallback(true);
            iUpLoadModel.setFileItem(fileItem);
            iUpLoadModels.add(iUpLoadModel);
        }
        addList(iUpLoadModels);
        IUploadAttachmentServer.startServer(getContext(), iUpLoadModels);
    }

    public void setParentControlOnclickListener(UpLoadFileNoAddView.ParentControlOnclickListener parentControlOnclickListener) {
        this.parentControlOnclickListener = parentControlOnclickListener;
    }

    public interface ParentControlOnclickListener{
        void onClick();
    }
    /**
     * Builds the clickable chip for one model, or returns null when the model or its file item is
     * null.
     */
    private UpLoadFile getShowTextView(IUpLoadModel iUpLoadModel) {
        UpLoadFile textView = null;
        if(iUpLoadModel==null || iUpLoadModel.getFileItem()==null){
            return textView;
        }
        textView = new UpLoadFile(getContext());
        // The width wraps the name, and the height is the activity_48 dimension.
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                getResources().getDimensionPixelOffset(R.dimen.activity_48)));
        textView.setLayoutParams(layoutParams);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setBackgroundResource(R.drawable.icon_jw_status_icon_bg);
        // Four spaces on each side keep the name off the chip's edges; with middle ellipsizing, a
        // long single-line name keeps its start and end.
        textView.setText("    "+iUpLoadModel.getFileItem().getName()+"    ");
        // The tag links the chip back to its model for getUpImagePrs, remove and the delete
        // dialog.
        textView.setTag(iUpLoadModel);
        textView.setProgress((int) iUpLoadModel.getPrs());
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before deleting; choosing the negative button does
                // nothing.
                PromptManager.showMessageWithBtnDialog((Activity) getContext(), "是否删除", "是否删除该文档?", new OnDialogClickInvoke() {
                    @Override
                    public void onPositiveInvoke() {
                        // The model is read from the clicked view's tag, so the list entry removed
                        // is the one behind this chip.
                        IUpLoadModel iUpLoadModel = (IUpLoadModel) v.getTag();
                        FileItem fileItem = iUpLoadModel.getFileItem();
                        if (fileItem != null && fileItem.isComeService()) {
                            deletePhotos.add("" + fileItem.getId());
                        }
                        // The list entry and the chip are removed together, and then the parent
                        // listener is told.
                        showList.remove(iUpLoadModel);
                        removeView(v);
                        if (parentControlOnclickListener != null) {
                            parentControlOnclickListener.onClick();
                        }
                    }

                    @Override
                    public void onNegativeInvoke() {

                    }
                });

            }
        });

        return textView;
    }


    /**
     * True when any model with a file item is not yet in state 2; an empty list gives false.
     */
    public boolean isLoadingImage() {
        for (int i = 0; i < showList.size(); i++) {
            if (showList.get(i).getState() == 2 || showList.get(i).getFileItem() == null) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Only local files finished in state 2 contribute, each by the key from its upload callback.
     * Server files are left out here, and their removals are reported by getFileDelAttachment.
     */
    public JSONArray getFileAttachment() {
        JSONArray array = new JSONArray();
        if (CollectionUtils.isNotEmpty(showList)) {
            for (IUpLoadModel iUpLoadModel : showList) {
                if (iUpLoadModel.getState() == 2 && iUpLoadModel.getFileItem() != null && !iUpLoadModel.getFileItem().isComeService()) {
                    array.add(iUpLoadModel.getKey());
                }
            }
        }
        return array;
    }

    public Collection<String> getFileDelAttachment() {
        return deletePhotos;
    }

}
