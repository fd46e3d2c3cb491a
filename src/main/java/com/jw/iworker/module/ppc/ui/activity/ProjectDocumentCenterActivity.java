/*
 * Shows a project's document tree as one flat list, where the user can open files, expand or
 * collapse folders, pick a folder, or start an upload. initData reads the show type and project id
 * from the intent, then requestDocumentData loads the top level. Tapping a folder calls
 * getNodeFile, whose rows addFile splices in after it; collapsing calls removeAllChildFile. Every
 * step edits mFileDocumentInfo, and buildParent relinks parents before the adapter is refreshed.
 * In show type 1 file rows are filtered out and the right button returns the chosen folder;
 * otherwise it starts an upload, and a successful upload reloads the list.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.parse.DocumentParse;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.FileViewActivity;
import com.jw.iworker.module.documenCenter.ui.adapter.ProjectDocumentAdapter;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.module.documenCenter.ui.bean.FileInfo;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDocumentCenterActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; a successful result
     * for the upload screen's code triggers a full reload.
     */
    public  static final int requestCode_getPhoto = 10000;
    public static final int requestCode_takePhoto = 10001;
    public static final int requestCode_getFile = 10002;
    public static final int requestCode_SEND_FILE = 10003;

    private ProjectDocumentAdapter mDocumentAdapter;
    private ListView documentListView;
    /**
     * Flat, ordered list of every row shown, with a folder's loaded children placed right after
     * it; the load, expand, collapse and parent-linking methods all edit this one list.
     */
    private List<FileDocumentInfo> mFileDocumentInfo;
    /**
     * Folder last tapped in show type 1; it is returned to the caller as the "data" extra when the
     * right button is pressed.
     */
    private FileDocumentInfo mSelectItem;

    /**
     * Camera output path, read from TakePhotoUtil when the camera intent is sent and read back
     * when requestCode_takePhoto returns.
     */
    private String tmpPath;

    /**
     * Never reassigned here, so the initial load omits folder_id and asks for the project's top
     * level.
     */
    private long mFileId = 0;
    /**
     * A value of 1 turns on folder-picking mode. Any other value means browsing with upload.
     */
    private int showType = 0;

    public final static String SET_CENTER_SHOW_TYPE = "set_center_show_type";
    public final static String SET_PROJECT_ID = "set_project_id";
    private long projectId = 0;

    /**
     * The list is created here so it is non-null before any request callback appends to it.
     */
    public ProjectDocumentCenterActivity() {
        mFileDocumentInfo = new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_document_center_layout;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.ProjectDocumentCenterActivity;
    }

    @Override
    protected void initView() {
        documentListView = (ListView)findViewById(R.id.document_List);
        mDocumentAdapter = new ProjectDocumentAdapter(getBaseContext());
        documentListView.setAdapter(mDocumentAdapter);
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        documentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose allType is 1 open in FileViewActivity, and the file goes there
                // through the application singleton rather than the intent. Any other row is a
                // folder. An expanded one loses its rows and redraws at once; a collapsed one is
                // flagged and its children are fetched.
                FileDocumentInfo fileInfo = (FileDocumentInfo) mDocumentAdapter.getItem(position);
                if (fileInfo.getAllType() == 1) {
                    if (fileInfo.getFile_data() != null) {
                        Intent intent = new Intent();
                        intent.setClass(ProjectDocumentCenterActivity.this, FileViewActivity.class);
                        FileInfo fileInfo1 = fileInfo.getFile_data();
                        IworkerApplication.getInstance().setFilesModel(FileUtils.translateFileToPostFile(fileInfo1));
                        startActivityForResult(intent, 162);
                    }
                } else {
                    if (showType == 1) {
                        if (fileInfo.isExpanded()) {
                            // Collapsing removes every descendant, not just direct children,
                            // because removeAllChildFile recurses into subfolders.
                            removeAllChildFile(fileInfo.getId());
                            fileInfo.setIsExpanded(false);
                            buildParent();
                            if (showType == 1) {
                                mSelectItem = fileInfo;
                                mDocumentAdapter.setSelectData(mSelectItem);
                            }
                            mDocumentAdapter.setData(mFileDocumentInfo, showType);
                            mDocumentAdapter.notifyDataSetChanged();
                        } else {
                            // The row is flagged expanded before the request returns. An empty
                            // response leaves it flagged with no children, so the next tap takes
                            // the collapse branch; a failed one clears the flag.
                            fileInfo.setIsExpanded(true);
                            if (showType == 1) {
                                mSelectItem = fileInfo;
                                mDocumentAdapter.setSelectData(mSelectItem);
                            }
                            getNodeFile(fileInfo);
                        }
                    } else {
                        if (fileInfo.isExpanded()) {
                            removeAllChildFile(fileInfo.getId());
                            fileInfo.setIsExpanded(false);
                            buildParent();
                            mDocumentAdapter.setData(mFileDocumentInfo, showType);
                            mDocumentAdapter.notifyDataSetChanged();
                        } else {
                            fileInfo.setIsExpanded(true);
                            getNodeFile(fileInfo);
                        }
                    }
                }
            }
        });
    }




    @Override
    protected void initData() {
        setText(R.string.project_document_center);
        Intent intent = getIntent();
        // The hasExtra guards keep the defaults of 0 when the caller sends nothing.
        if (intent.hasExtra(SET_CENTER_SHOW_TYPE)) {
            showType = intent.getIntExtra(SET_CENTER_SHOW_TYPE, 0);
        }

        if (intent.hasExtra(SET_PROJECT_ID)) {
            projectId = intent.getLongExtra(SET_PROJECT_ID, 0);
        }

        // Picker mode shows a text button. Browse mode shows an add icon unless the caller passes
        // next_list_page_is_allow_add as false. Both buttons use mUploadFile.
        if (showType == 1) {
            setRightText("确定", mUploadFile);

        } else {
            boolean isShow = getIntent().getBooleanExtra("next_list_page_is_allow_add", true);
            if (isShow) {
                setRightImageRes(R.drawable.new_select, mUploadFile);
            }
        }

        // Without a positive project id nothing is requested and the list stays empty.
        if (projectId > 0) {
            requestDocumentData();
        } else {
            ToastUtils.showShort("项目信息不全");
        }

    }

    /**
     * In picker mode the adapter must hold a selection, and mSelectItem is then returned as the
     * result. Otherwise a list dialog offers sources by position: 0 is the camera, 1 is the
     * gallery, and any other choice opens the file picker.
     */
    View.OnClickListener mUploadFile = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (showType == 1) {
                if (mDocumentAdapter.getSelect() == null) {
                    ToastUtils.showShort("没有选择文档");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", mSelectItem);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                PromptManager.showListNoTitle(ProjectDocumentCenterActivity.this, R.array.add_file_list, new PromptManager.OnListItemSelectedInvoke() {
                    @Override
                    public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                        AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" + which);
                        if (which == 0) {
                            TakePhotoUtil.dispatchTakePictureIntent(ProjectDocumentCenterActivity.this,
                                    requestCode_takePhoto);
                            // The path is fetched after the camera intent is dispatched, so
                            // onActivityResult can find the photo.
                            tmpPath = TakePhotoUtil.getPath();
                        } else if(which == 1) {
                            getPicFromGalley();
                        } else {
                            getFileFromSd();
                        }
                    }
                });
            }


        }
    };

    /**
     * folder_id is added only for a positive id, so 0 requests the project's top level; project_id
     * is always present.
     */
    private Map<String , Object> prepareParams(long fileId) {
        Map<String , Object> params = new HashMap<>();
        if (fileId > 0) {
            params.put("folder_id" , fileId);
        }
        params.put("project_id", projectId);
        params.put("project_id", projectId);
        params.put("project_id", projectId);
        return params;
    }

    private void requestDocumentData() {
        final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(activity, getResources().getString(R.string.is_loading_doucment));
        NetworkLayerApi.projectRequestDocument(prepareParams(mFileId),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        PromptManager.dismissDialog(mMaterialDialog);
                        // A null response closes the dialog and leaves the list as it was.
                        if (response == null)  return;
                        DocumentParse documentParse  = new DocumentParse();
                        List<FileDocumentInfo> list = documentParse.paseNewDocument(response);

                        // Results are appended to whatever is already listed, and the reload after
                        // an upload clears the list first. In picker mode allType 1 rows are
                        // dropped, so only folders can be chosen.
                        if (CollectionUtils.isNotEmpty(list)) {
                            if (showType == 1) {
                                for (FileDocumentInfo info :list) {
                                    if (info.getAllType() != 1) {
                                        mFileDocumentInfo.add(info);
                                    }
                                }
                            } else {
                                mFileDocumentInfo.addAll(list);
                            }

                            buildParent();
                            mDocumentAdapter.setData(mFileDocumentInfo, showType);
                            mDocumentAdapter.notifyDataSetChanged();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        PromptManager.dismissDialog(mMaterialDialog);
                    }
                });
    }
    /**
     * The children go in after the folder's row as it stands when the reply arrives, replacing
     * those an earlier reply for the same folder put there. No progress dialog is shown; an error
     * collapses the folder again.
     */
    private void getNodeFile(final FileDocumentInfo folder){
        NetworkLayerApi.projectRequestDocument(prepareParams(folder.getId()),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // If the folder was collapsed or removed while the request was pending,
                        // the reply is dropped.
                        int position = mFileDocumentInfo.indexOf(folder);
                        if (!folder.isExpanded() || position < 0) {
                            return;
                        }
                        DocumentParse documentParse  = new DocumentParse();
                        List<FileDocumentInfo> list = documentParse.paseNewDocument(response);
                        if (CollectionUtils.isNotEmpty(list)) {
                            removeAllChildFile(folder.getId());
                            List<FileDocumentInfo> fileList = new ArrayList<>();
                            if (showType == 1) {
                                for (FileDocumentInfo info : list) {
                                    if (info.getAllType() != 1) {
                                        fileList.add(info);
                                    }
                                }
                                addFile(fileList, position);
                            } else {
                                addFile(list, position);
                            }

                            buildParent();
                            mDocumentAdapter.setData(mFileDocumentInfo, showType);
                            mDocumentAdapter.notifyDataSetChanged();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        folder.setIsExpanded(false);
                        mDocumentAdapter.notifyDataSetChanged();
                        ToastUtils.showShort("加载失败,请重试");
                    }
                });
    }
    /**
     * Inserts rows one after another from position + 1, so they keep their reply order: with
     * position 3 and three rows, they land at 4, 5 and 6. First, any non-file row whose id already
     * appears anywhere in mFileDocumentInfo is taken out of list. File rows are never
     * deduplicated. The list passed in is modified in place.
     */
    private void addFile(List<FileDocumentInfo> list ,final int position) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<FileDocumentInfo> removeList = new ArrayList<>();
            for (FileDocumentInfo info : list) {
                for (FileDocumentInfo mInfo : mFileDocumentInfo) {
                    if (mInfo.getId() == info.getId() && info.getAllType() != 1) {
                        removeList.add(info);
                    }
                }
            }
            list.removeAll(removeList);
            try {
                int mPosition = position;
                for (FileDocumentInfo info :list) {
                    mPosition++;
                    if (mPosition > 0) {
                        mFileDocumentInfo.add(mPosition, info);
                    }
                }
            } catch (Exception e) {
                // an insert position past the end of the list is ignored
            }
        }

    }

    /**
     * Walks back to front and removes file rows whose pid equals pid and non-file rows whose
     * parent_id equals pid. It recurses into each removed folder so deeper rows go too: collapsing
     * folder 5 removes subfolder 8 and, through the recursive call, 8's files.
     */
    private void removeAllChildFile(long pid) {
        if (CollectionUtils.isNotEmpty(mFileDocumentInfo)) {
            for (int i = mFileDocumentInfo.size() - 1; i >= 0  ; i --) {
                // The recursive call can shrink the list below i, so the index is rechecked before
                // get.
                if (i < mFileDocumentInfo.size()) {
                    FileDocumentInfo info = mFileDocumentInfo.get(i);
                    if (info.getAllType() == 1) {
                        if (info.getPid() == pid) {
                            mFileDocumentInfo.remove(i);
                        }
                    } else {
                        // Requiring a nonzero id also keeps the recursion from ever being entered
                        // with pid 0.
                        if (info.getParent_id() == pid && info.getId() != 0 ) {
                            mFileDocumentInfo.remove(i);
                            removeAllChildFile(info.getId());
                        }
                    }

                }
            }
        }
    }

    /**
     * Sets each row's parent by matching its id against every non-file row: file rows match on
     * pid, and other rows on parent_id. Rows with allType 0 are left untouched. This is a nested
     * scan over the whole list, and a row whose parent isn't loaded keeps whatever parent it had.
     */
    private void buildParent() {
        if (CollectionUtils.isNotEmpty(mFileDocumentInfo)) {
            for (FileDocumentInfo info : mFileDocumentInfo) {
                if (info.getAllType() == 1) {
                    for (FileDocumentInfo parentInfo : mFileDocumentInfo) {
                        if (parentInfo.getAllType() != 1) {
                            if (info.getPid() == parentInfo.getId()) {
                                info.setParentFile(parentInfo);
                            }
                        }
                    }
                } else {
                    if (info.getAllType() != 0) {
                        for (FileDocumentInfo parentInfo : mFileDocumentInfo) {
                            if (parentInfo.getAllType() != 1) {
                                if (info.getParent_id() == parentInfo.getId()) {
                                    info.setParentFile(parentInfo);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    private void getPicFromGalley() {
        // Both pickers need the SD card; without one only a toast is shown.
        if (FileUtils.checkSDCardExist()) {
            Intent picToGet = new Intent();
            picToGet.setClass(this, ImageMultChoiceActivity.class);
            startActivityForResult(picToGet, requestCode_getPhoto);
        } else {
            ToastUtils.showShort("没有SD卡");
        }

    }

    private void getFileFromSd() {
        if (FileUtils.checkSDCardExist()) {
            Intent fileToGet = new Intent();
            fileToGet.setClass(this, SelectDocActivity.class);
            startActivityForResult(fileToGet, requestCode_getFile);
        } else {
            ToastUtils.showShort("没有SD卡");
        }
    }

    /**
     * Only RESULT_OK is handled. The camera, gallery and file codes each build FileItems for
     * intentUpLoadFile. A successful upload clears the list and reloads the top level, so expanded
     * subtrees aren't restored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<FileItem> fileItems = new ArrayList<>();
            if (requestCode == requestCode_takePhoto) {
                if(StringUtils.isNotBlank(tmpPath)){
                    File f = new File(tmpPath);
                    if(f.isFile()){
                        // When the reported rotation is positive, the bitmap is rotated by it
                        // before being turned into bytes; otherwise it is used as loaded.
                        int degree = ImageUtils.getBigMapRotation(tmpPath);
                        Bitmap b = null;
                        if(degree>0){
                            b = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath), degree);
                        }else{
                            b = ImageUtils.getSuitableBitmap(tmpPath);
                        }
                        byte[] area = ImageUtils.bitmap2Bytes(b);
                        FileItem fileItem = new FileItem( area );
                        Uri fileUri = Uri.fromFile(f);
                        String thumbnailsUrl = fileUri.toString();
                        fileItem.setThumbnailsUrl(thumbnailsUrl);
                        fileItem.setmFilePath(tmpPath);
                        fileItem.setType("image");
                        fileItem.setTypeUpdate(0);
                        fileItems.add(fileItem);
                        intentUpLoadFile(fileItems);

                    }
                }
            } else if (requestCode == requestCode_getPhoto) {
                // The gallery and file pickers return their selection through the application
                // singleton, not the result intent.
                if (IworkerApplication.getInstance().getSelctImages() != null) {
                    fileItems.addAll(IworkerApplication.getInstance().getSelctImages());
                    intentUpLoadFile(fileItems);
                } else {
                    ToastUtils.showShort("选择图片出错,请重新选择");
                }
            } else if (requestCode == requestCode_getFile) {
                if (IworkerApplication.getInstance().getFileItems() != null) {
                    fileItems.addAll(IworkerApplication.getInstance().getFileItems());
                    intentUpLoadFile(fileItems);
                } else {
                    ToastUtils.showShort("选择文件出错,请重新选择");
                }

            } else if (requestCode == requestCode_SEND_FILE) {
                mFileDocumentInfo.clear();
                mDocumentAdapter.notifyDataSetChanged();
                requestDocumentData();
            }
        }
    }

    /**
     * The items go out as an extra together with the project id; the ArrayList cast holds because
     * onActivityResult always passes an ArrayList. The list is cleared once the upload screen has
     * been started.
     */
    private void intentUpLoadFile(List<FileItem> items) {
        Intent intent = new Intent(this, ProjectUploadFileActivity.class);
        intent.putExtra("data", (ArrayList) items);
        intent.putExtra(SET_PROJECT_ID, projectId);
        startActivityForResult(intent, requestCode_SEND_FILE);

        items.clear();
    }


}
