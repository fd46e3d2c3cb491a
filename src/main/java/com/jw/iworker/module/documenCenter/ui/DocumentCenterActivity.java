/*
 * Shows the document center as a flat ListView that stands in for a folder tree: the root listing
 * is fetched on start, and tapping a folder either fetches its children and inserts them right
 * after it or removes all its descendants again. Every change goes through the shared list
 * mFileDocumentInfo, after which buildParend relinks parents and the adapter is given the list
 * again and refreshed. An int "type" extra of 1 turns the screen into a folder picker that hides
 * files and returns the chosen folder. Otherwise the right button lets the user pick photos or
 * files, which are handed to UploadFileActivity through a sticky UploadEvent. When that upload
 * posts its success event, the list is cleared and reloaded from the root.
 */
package com.jw.iworker.module.documenCenter.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.io.parse.DocumentParse;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.adapter.DocumentAdapter;
import com.jw.iworker.module.documenCenter.ui.bean.FileDocumentInfo;
import com.jw.iworker.module.documenCenter.ui.bean.FileInfo;
import com.jw.iworker.module.erpSystem.cashier.bean.EventBusBean;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.EventBusUtils;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文档中心页面
 */
public class DocumentCenterActivity extends BaseActivity {

    /**
     * Flat display list: root items plus the children of every expanded folder, each child block
     * inserted directly after its folder, so list order is what the user sees as nesting.
     */
    private  List<FileDocumentInfo> mFileDocumentInfo = new ArrayList<FileDocumentInfo>();
    private ListView mDocumentLv;
    private DocumentAdapter mDocumentAdapter;
    //选择文件夹的时候 当前 选中的item
    private FileDocumentInfo mSelectItem;

    /**
     * Never reassigned in this class, so requestDocumentData always sends no folder_id and gets
     * the root listing.
     */
    private long mFileId = 0;//文档id
    /**
     * Holds the items picked for one upload; cleared at the start of each successful
     * onActivityResult so earlier picks don't carry over.
     */
    private List<FileItem> mFileLists = new ArrayList<FileItem>();

    public static final int requestcode_getPhoto = 10000; // 选择照片
    public static final int requestcode_takePhoto = 10001; // 拍照
    public static final int requestcode_getFile = 10002;//选择文件

    private String tmpPath;
    /**
     * 1 means folder-picker mode, read from the intent in initData; any other value means
     * browse-and-upload mode.
     */
    private int type = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_document_center_layout;
    }

    @Override
    protected void initView() {
        setText(getResources().getString(R.string.is_DocumentManagement));
        mDocumentLv = (ListView) findViewById(R.id.document_List);
        mDocumentAdapter = new DocumentAdapter(getBaseContext());
        mDocumentLv.setAdapter(mDocumentAdapter);
    }

    @Override
    protected int getActivityTag() {
        return R.integer.DocumentCenterActivity;
    }

    @Override
    protected void initEvent() {
        setLeftImageRes(R.drawable.title_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDocumentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // getAllType() == 1 marks a file; everything else is handled as a folder that can
                // be expanded or collapsed.
                FileDocumentInfo fileDocumentInfo = (FileDocumentInfo) mDocumentAdapter.getItem(position);
                if(fileDocumentInfo.getAllType() == 1){
                    if(fileDocumentInfo.getFile_data()!= null){
                        Intent intent = new Intent();
                        intent.setClass(DocumentCenterActivity.this, FileViewActivity.class);
                        FileInfo file_data = fileDocumentInfo.getFile_data();
                        // The file is handed to FileViewActivity through the application object
                        // rather than the intent.
                        IworkerApplication.getInstance().setFilesModel(FileUtils.translateFileToPostFile(file_data));
                        startActivityForResult(intent, 162);
                    }
                }else{
                    if(type == 1){
                        // In picker mode a folder reacts only if the user may manage or upload
                        // into it, or if it has children to walk into.
                        if (fileDocumentInfo.getPerm() == FileDocumentInfo.PERM_MANAGER
                                || fileDocumentInfo.getPerm() == FileDocumentInfo.PERM_UPLOAD
                                || fileDocumentInfo.getHas_children() >0) {
                            if(fileDocumentInfo.isExpanded()){
                                // Collapse order matters: descendants are removed before parents
                                // are relinked, so buildParend only sees items that are still
                                // shown.
                                removeAllChildreFile(fileDocumentInfo.getId());
                                fileDocumentInfo.setIsExpanded(false);
                                buildParend();
                                if(type == 1){
                                    // Toggling a folder in picker mode also selects it, and the
                                    // confirm button later returns this item.
                                    mSelectItem = fileDocumentInfo;
                                    mDocumentAdapter.setSelectData(mSelectItem);
                                }
                                mDocumentAdapter.setData(mFileDocumentInfo, type);
                                mDocumentAdapter.notifyDataSetChanged();
                            }else{
                                // Marked expanded before the request returns. If the request
                                // returns nothing, the folder stays marked expanded with no
                                // children shown; a failed request clears the mark.
                                fileDocumentInfo.setIsExpanded(true);
                                if(type == 1){
                                    mSelectItem = fileDocumentInfo;
                                    mDocumentAdapter.setSelectData(mSelectItem);
                                }
                                getNodeFile(fileDocumentInfo.getId(), position);
                            }
                        }
                    }else{
                        // In browse mode any permission above PERM_NO is enough, as is having
                        // children.
                        if(fileDocumentInfo.getPerm()>FileDocumentInfo.PERM_NO||fileDocumentInfo.getHas_children()>0){
                            if(fileDocumentInfo.isExpanded()){
                                removeAllChildreFile(fileDocumentInfo.getId());
                                fileDocumentInfo.setIsExpanded(false);
                                buildParend();
                                mDocumentAdapter.setData(mFileDocumentInfo, type);
                                mDocumentAdapter.notifyDataSetChanged();
                            }else{
                                fileDocumentInfo.setIsExpanded(true);
                                getNodeFile(fileDocumentInfo.getId(), position);
                            }
                        }
                    }

                }

            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null && intent.hasExtra("type")){
            // Without the extra, type stays 0 and the screen opens in browse mode.
            type = intent.getIntExtra("type", 0);
        }
        if(type == 1){
            // Picker mode gets a text confirm button; both variants share the mUploadFile
            // listener, which branches on type again.
            setRightText("确定", mUploadFile);
        }else{
            setRightImageRes(R.drawable.new_select, mUploadFile);
        }
        requestDocumentData();
    }

    private void requestDocumentData(){
        // The progress dialog is dismissed in both the success and the error callback.
        final MaterialDialog mMaterialDialog = PromptManager.showIndeterminateProgressDialog(activity, getResources().getString(R.string.is_loading_doucment));
        NetworkLayerApi.requestDocument(prepareParams(mFileId), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                PromptManager.dismissDialog(mMaterialDialog);
                DocumentParse documentParse = new DocumentParse();
                // An empty or null parse result leaves the list and the adapter unchanged.
                List<FileDocumentInfo> fileDocumentInfo = documentParse.paseNewDocument(jsonObject);
                if(CollectionUtils.isNotEmpty(fileDocumentInfo)){
                    if(type == 1){
                        for(FileDocumentInfo fileDocument : fileDocumentInfo){
                            // Picker mode keeps folders only, so files never show up as choices.
                            if(fileDocument.getAllType() != 1){//不加入文件类型
                                mFileDocumentInfo.add(fileDocument);
                            }
                        }
                    }else{
                        // Results are appended, not replacing the list; MessageEvent clears the
                        // list before calling this again so rows don't double.
                        mFileDocumentInfo.addAll(fileDocumentInfo);
                    }
                    buildParend();
                    mDocumentAdapter.setData(mFileDocumentInfo, type);
                    mDocumentAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
             PromptManager.dismissDialog(mMaterialDialog);

            }
        });
    }
    /**
     *  获取当前选中文件夹的下一级文件
     */
    private void getNodeFile(final long id, final  int curPos){
        NetworkLayerApi.requestDocument(prepareParams(id), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The folder is looked up again by id because the user may have collapsed it, or
                // the list may have shifted, while the request was pending; in either case the
                // response is dropped.
                FileDocumentInfo folder = getFileParentFile(id);
                if(folder == null || !folder.isExpanded()){
                    return;
                }
                // The insertion point is the folder's position at response time, not the position
                // it had when it was tapped.
                int folderPos = mFileDocumentInfo.indexOf(folder);
                if(folderPos < 0){
                    return;
                }

                DocumentParse documentParse = new DocumentParse();
                List<FileDocumentInfo> fileDocumentInfo = documentParse.paseNewDocument(jsonObject);
                if(CollectionUtils.isNotEmpty(fileDocumentInfo)){
                    List<FileDocumentInfo> cacheData = new ArrayList<FileDocumentInfo>();
                    if(type == 1){
                        for(FileDocumentInfo fileDocument : fileDocumentInfo){
                            if(fileDocument.getAllType() != 1){
                                cacheData.add(fileDocument);
                            }
                        }
                        // In picker mode only the filtered folders are inserted; in browse mode
                        // the parsed list is passed as is and addFile may remove entries from it.
                        addFile(cacheData, folderPos);
                    }else{
                        addFile(fileDocumentInfo, folderPos);
                    }
                    buildParend();
                    mDocumentAdapter.setData(mFileDocumentInfo, type);
                    mDocumentAdapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                FileDocumentInfo folder = getFileParentFile(id);
                if(folder != null){
                    // Clearing the flag lets the next tap request the children again instead of
                    // trying to collapse.
                    folder.setIsExpanded(false);
                    mDocumentAdapter.notifyDataSetChanged();
                }
                ToastUtils.showShort("加载失败,请重试");
            }
        });
    }

    /**
     * 剔除列表中已存在的文件夹后，把下一级依次插入到 curPos 之后
     */
    private void addFile(List<FileDocumentInfo> data, int curPos){
        // Null or empty input adds nothing.
        if(CollectionUtils.isEmpty(data)){
            return;
        }
        List<FileDocumentInfo> cacheData = new ArrayList<FileDocumentInfo>();
        //剔除重复的文件夹
        for(FileDocumentInfo info : data){
            for(FileDocumentInfo info2 : mFileDocumentInfo){
                if(info2.getId() == info.getId()){
                    if(info.getAllType() != 1){
                        cacheData.add(info);
                    }
                }
            }
        }
        data.removeAll(cacheData);

        try{
            // Each item goes one slot after the previous one, keeping server order: with curPos 4
            // and three children they land at 5, 6 and 7, pushing later rows down.
            for(FileDocumentInfo info : data)   {
                int pos = ++curPos;
                if(pos>0){
                    mFileDocumentInfo.add(pos, info);
                }
            }
        }catch (Exception e){
        }

    }

    //删除指定Id下的所有文件及文件夹
    private void removeAllChildreFile(long id){
       if(CollectionUtils.isEmpty(mFileDocumentInfo)){
           return;
       }
        // Walks backwards so removing index i doesn't shift the items not yet visited.
        for(int i = mFileDocumentInfo.size()-1; i >=0; i-- ){
            // The recursive calls can shorten the list further, and this guard skips indices that
            // now lie past its end.
            if(i<mFileDocumentInfo.size()){
                FileDocumentInfo info = mFileDocumentInfo.get(i);
                // Files point to their folder through pid, folders through parent_id, so the two
                // kinds are matched on different fields.
                if(info.getAllType() == 1){//包含文件的处理方式
                    if(info.getPid() == id){
                        mFileDocumentInfo.remove(i);
                    }
                }else{
                    if(info.getParent_id() == id){
                        // Items with id 0 are never removed or recursed into here.
                        if(info.getId() != 0){
                            mFileDocumentInfo.remove(i);
                            // Each removed subfolder has its own descendants removed too, so
                            // collapsing a folder clears every expanded level under it. Example:
                            // collapsing folder 5 removes subfolder 7 (parent_id 5) and then file
                            // f (pid 7).
                            removeAllChildreFile(info.getId());
                        }
                    }
                }

            }
        }
    }

    //维护构建 mFileDocumentInfo  item 父子关系
    private void  buildParend(){

        if(CollectionUtils.isEmpty(mFileDocumentInfo)){
            return;
        }
        // Items whose allType is 0 are never given a parent; for the rest, a missing parent leaves
        // any earlier link unchanged.
        for(FileDocumentInfo info : mFileDocumentInfo){
            if(info.getAllType() == 1){
                FileDocumentInfo parentFile = getFileParentFile(info.getPid());
                if(parentFile!= null){
                    info.setParentFile(parentFile);
                }
            }else if(info.getAllType() != 0){
                FileDocumentInfo parentFile = getFileParentFile(info.getParent_id());
                if(parentFile!= null){
                    info.setParentFile(parentFile);
                }
            }

        }
    }

    //获取对应的item
    private FileDocumentInfo getFileParentFile(long parent_id){
        // Linear scan over folders only, returning the first with a matching id or null;
        // getNodeFile also uses it as a plain lookup by id.
        FileDocumentInfo parentFile = null;
        for(FileDocumentInfo info : mFileDocumentInfo){
            if(info.getAllType() != 1){
                if(parent_id == info.getId()){
                    parentFile = info;
                    break;
                }
            }
        }
        return parentFile;
    }

    //选择图片
    private void getPicFromGalley() {
        // Without an SD card the user only gets a toast and no picker opens.
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ImageMultChoiceActivity.class);
            startActivityForResult(intent, requestcode_getPhoto);
        }

    }

    //右侧按钮：选择模式下确认所选文件夹，否则选择照片或文件上传
    View.OnClickListener mUploadFile = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(type == 1){
                // Confirming needs a selected folder that allows upload or management; otherwise a
                // toast explains why.
                if(mDocumentAdapter.getSelect()==null){
                    ToastUtils.showShort("没有选择文档");
                }else{
                    FileDocumentInfo select = mDocumentAdapter.getSelect();
                    if(select.getPerm() == FileDocumentInfo.PERM_UPLOAD
                            || select.getPerm() == FileDocumentInfo.PERM_MANAGER){
                        Intent intent = new Intent();
                        // The result carries mSelectItem, the folder last toggled in the list,
                        // under the key "data".
                        intent.putExtra("data", mSelectItem);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        ToastUtils.showShort(select.getTitle() + " 没有上传权限");
                    }

                }
            }else{
                PromptManager.showListNoTitle(DocumentCenterActivity.this, R.array.add_phone_new_file,
                        new PromptManager.OnListItemSelectedInvoke() {
                                    @Override
                                    public void onListItemSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        // The analytics event name is the activity's simple class
                                        // name plus the chosen index, such as
                                        // "DocumentCenterActivity-0".
                                        AppAnalyticsUtil.eventAnalytics(DocumentCenterActivity.activity,
                                                DocumentCenterActivity.activity.getClass().getSimpleName() + "-" + which);
                                        // Index 0 opens the Boxing photo picker, whose result
                                        // arrives here under request code 1001; any other index
                                        // opens the file picker.
                                        if (which == 0) {
                                    /*选择照片*/
                                            TakePhotoUtil.getPhotoByBoxing(DocumentCenterActivity.this, true, 10);
                                        } else {
                                    /*上传文件*/
                                            getFileFromSd();
                                        }
                                    }
                        });
            }

        }
    };

    //选择文件
    private void getFileFromSd() {
        // Same SD card check as the gallery path; the chosen files come back through the
        // application object under requestcode_getFile.
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, SelectDocActivity.class);
            startActivityForResult(intent, DocumentCenterActivity.requestcode_getFile);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave mFileLists as it was.
        if (resultCode == RESULT_OK) {
            mFileLists.clear();
            if (requestCode == requestcode_takePhoto) {
                if (StringUtils.isNotBlank(tmpPath) && new File(tmpPath).isFile()) {
                    // A positive rotation means the bitmap is turned by that angle before being
                    // encoded; zero or less keeps it as loaded.
                    int mBigMapRotation = ImageUtils.getBigMapRotation(tmpPath);
                    final Bitmap resizePic;
                    if (mBigMapRotation > 0) {
                        resizePic = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath), mBigMapRotation);
                    } else {
                        resizePic = ImageUtils.getSuitableBitmap(tmpPath);
                    }
                    byte[] appPic = ImageUtils.bitmap2Bytes(resizePic);

                    FileItem fileItem = new FileItem(appPic);
                    fileItem.setThumbnailsUrl(tmpPath);
                    fileItem.setmFilePath(tmpPath);
                    fileItem.setType("image");
                    fileItem.setTypeUpdate(0);
                    mFileLists.add(fileItem);
                }

            } else if (requestCode == requestcode_getPhoto) {
                // The gallery and file pickers return their picks through the application object,
                // not through the result intent.
                if (IworkerApplication.getInstance().getSelctImages() != null) {
                    mFileLists.addAll(IworkerApplication.getInstance().getSelctImages());
                } else {
                    ToastUtils.showShort("选择图片出错,请重新选择");
                }
            } else if (requestCode == requestcode_getFile) {
                if (IworkerApplication.getInstance().getFileItems() != null) {
                    mFileLists.addAll(IworkerApplication.getInstance().getFileItems());
                } else {
                    ToastUtils.showShort("选择文件出错,请重新选择");
                }
            } else if (requestCode == 1001) {//Boxing 选择照片返回
                List<BaseMedia> baseMedias = Boxing.getResult(data);
                // Each selected path that is not blank and points to an existing file is scaled,
                // rotated when needed and stored as bytes together with its path; other entries
                // are skipped.
                for (BaseMedia media : baseMedias) {

                    String image = media.getPath();
                    if (StringUtils.isNotBlank(image) && new File(image).isFile()) {
                        int mBigMapRotation = ImageUtils.getBigMapRotation(image);
                        final Bitmap resizePic;
                        if (mBigMapRotation > 0) {
                            resizePic = ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(image), mBigMapRotation);
                        } else {
                            resizePic = ImageUtils.getSuitableBitmap(image);
                        }
                        byte[] appPic = ImageUtils.bitmap2Bytes(resizePic);
                        mFileLists.add(new FileItem(appPic, image));

                    }
                }

            }
            // This step runs after every successful result, and the list is posted as a sticky
            // event so UploadFileActivity can read it after it registers.
            try {
                Intent intent = new Intent(this, UploadFileActivity.class);
                EventBusUtils.postSticky(new UploadEvent().setData(mFileLists));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while posting or starting the upload screen is reported to the
                // user as a file that is too large.
                ToastUtils.showShort("选择文件过大");
            }
        }
    }

    private Map<String, Object> prepareParams(long id) {
        Map<String, Object> map = new HashMap<>();
        // Ids of 0 or below leave out folder_id, which asks the server for the root level;
        // prepareParams(0) gives an empty map.
        if(id>0){
            map.put("folder_id", id);
        }
        return map;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventBusBean bean){
        if(bean!=null && bean.getEventCode() == UploadFileActivity.UPLOAD_FILE_SUCCESS_EVENT){
            mFileDocumentInfo.clear();
            mDocumentAdapter.notifyDataSetChanged();
            requestDocumentData();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lives as long as the activity: registered here and removed in onDestroy
        // so no event reaches a destroyed screen.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

}
