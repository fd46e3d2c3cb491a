/*
 * Receives files and images that other apps share or open with this screen, resolves each to a
 * local path, and lets the user forward them to one of several screens. After a login check,
 * initView reads the incoming intent's action and MIME type and resolves its Uri with
 * getPhotoPathFromContentUri. It then routes images to handleSendImage, and text or supported
 * application types to handleSendFile. Both handlers reject paths inside the app's own data
 * directories and, once a size check passes, append a FileItem to the shared fileItems list. A
 * destination tap in onClick forwards that list and scandType and closes this screen, and a failed
 * size check clears the list and finishes instead.
 */
package com.jw.iworker.module.upload;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.commons.OnDialogClickInvoke;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.documenCenter.ui.UploadFileActivity;
import com.jw.iworker.module.dynamicState.ui.CreateNewMessageActivity;
import com.jw.iworker.module.flow.ui.FlowTypeListActivity;
import com.jw.iworker.module.login.ui.LoginActivity;
import com.jw.iworker.module.ppc.ui.activity.DocumentProjectSelectActivity;
import com.jw.iworker.module.task.ui.CreateTaskActivity;
import com.jw.iworker.module.taskFlow.ui.TaskFlowTypeListActivity;
import com.jw.iworker.module.workplan.ui.CreateWorkPlanActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.NetworkUtil;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.UserUtils;
import com.jw.iworker.widget.BaseWidget.CallBack;
import com.jw.iworker.widget.BaseWidget.CallBack2;
import com.jw.iworker.widget.ContentRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values kept in scandType and sent under SHARE_TYPE. DEFAULT_TAG stays until an incoming type
     * is recognised, IMAGE_TAG is used for image/ types, and FILE_TAG for text/ and supported
     * application/ types.
     */
    public static final int DEFAULT_TAG = 0x0000;
    public static final int IMAGE_TAG = 0x0001;
    public static final int FILE_TAG = 0x0002;

    /**
     * Intent extra keys: joinToOtherActivity sends them as separate extras, while
     * joinToFlowActivity uses them as keys of the map it sends under "param".
     */
    public static String FILE_LIST = "file_list";
    public static String SHARE_TYPE = "share_type";
    /**
     * Items to forward. This stays null until the first item is added, is only ever assigned an
     * ArrayList, and is cleared whenever a size check rejects the share.
     */
    private List<FileItem> fileItems;
    /**
     * MIME prefixes compared with startsWith, so image/png and image/jpeg both take the image
     * branch.
     */
    private final String imageTypeTag = "image/";
    private final String textTypeTag = "text/";
    private final String applicationTypeTag = "application/";

    private ContentRelativeLayout sendDocumentLayout;
    private ContentRelativeLayout sendFlowLayout;
    private ContentRelativeLayout sendProjectDocumentLayout;
    private ContentRelativeLayout sendMessageLayout;
    private ContentRelativeLayout sendTaskLayout;
    private ContentRelativeLayout sendWorkPlanLayout;
    private ContentRelativeLayout sendTaskFlowLayout;
    private TextView shareMessageTv;
    /**
     * Set in initView just before the handler for the matching type runs, and forwarded unchanged
     * as the share type.
     */
    private int scandType = DEFAULT_TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        sendDocumentLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_document_layout);
        sendProjectDocumentLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_project_document_layout);
        sendMessageLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_message);
        sendTaskLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_task);
        sendWorkPlanLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_work_plan);
        sendTaskFlowLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_task_flow);
        sendFlowLayout = (ContentRelativeLayout) findViewById(R.id.file_send_to_flow);
        shareMessageTv = (TextView) findViewById(R.id.share_style_message);
        // Hidden until image compression starts and reports its progress here.
        shareMessageTv.setVisibility(View.GONE);
        setText(getString(R.string.uploaded_to));
        setLeftDefault();
        // When no user is logged in, the login screen opens and this one finishes without reading
        // the shared content; the incoming intent is not passed on to the login screen.
        if (!UserUtils.isUserLogin(getApplicationContext())) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            // Without a MIME type nothing is resolved, so fileItems stays null and every
            // destination tap shows the error toast.
            if (type == null) {
                return;
            }
            if (Intent.ACTION_SEND.equals(action)) {
                // ACTION_SEND carries its content in EXTRA_STREAM, while the ACTION_VIEW branch
                // below reads it from the intent data; apart from that the two branches are the
                // same.
                Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (type.startsWith(imageTypeTag)) {
                    scandType = IMAGE_TAG;
                    handleSendImage(getPhotoPathFromContentUri(getBaseContext(), imageUri));
                } else if (type.startsWith(textTypeTag)) {
                    scandType = FILE_TAG;
                    handleSendFile(getPhotoPathFromContentUri(getBaseContext(), imageUri));
                } else if (type.startsWith(applicationTypeTag)) {
                    // Application types are accepted only when companyMIMEType finds them in
                    // FileItem's table; any other type shows a toast and finishes. Types matching
                    // none of the three prefixes fall through and leave the screen open with an
                    // empty list.
                    if (companyMIMEType(type)) {
                        scandType = FILE_TAG;
                        handleSendFile(getPhotoPathFromContentUri(getBaseContext(), imageUri));
                    } else {
                        ToastUtils.showShort(getString(R.string.is_format_no_support_share));
                        this.finish();
                    }
                }
            } else if (Intent.ACTION_VIEW.equals(action)) {
                Uri imageUri = intent.getData();
                if (type.startsWith(imageTypeTag)) {
                    scandType = IMAGE_TAG;
                    handleSendImage(getPhotoPathFromContentUri(getBaseContext(), imageUri));
                } else if (type.startsWith(textTypeTag)) {
                    scandType = FILE_TAG;
                    handleSendFile(getPhotoPathFromContentUri(getBaseContext(), imageUri));
                } else if (type.startsWith(applicationTypeTag)) {
                    if (companyMIMEType(type)) {
                        scandType = FILE_TAG;
                        handleSendFile(getPhotoPathFromContentUri(getBaseContext(), imageUri));
                    } else {
                        ToastUtils.showShort(getString(R.string.is_format_no_support_share));
                        this.finish();
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        sendDocumentLayout.setOnClickListener(this);
        sendProjectDocumentLayout.setOnClickListener(this);
        sendMessageLayout.setOnClickListener(this);
        sendTaskLayout.setOnClickListener(this);
        sendWorkPlanLayout.setOnClickListener(this);
        sendTaskFlowLayout.setOnClickListener(this);
        sendFlowLayout.setOnClickListener(this);
    }

    /**
     * Accepts a resolved path and, if the file exists outside the app's data directories, lets
     * FileUtils.detailFileUploadSize rule on its length. Its accept callback appends the item, and
     * its reject callback clears the list and finishes. A null path, a missing file or a path
     * inside the data directories adds nothing and shows nothing; only an exception thrown here
     * shows the error toast.
     */
    private void handleSendFile(final String fileUrl) {
        if (fileUrl != null) {
            try {
                final File file = new File(fileUrl);
                if (file.exists() && !isInsideAppDataDir(file)){
                    FileUtils.detailFileUploadSize(this, file.length(), new FileUtils.DetailFileResult() {
                        @Override
                        public void conformDownloadConditions() {
                            addFileToArray(fileUrl, file);
                        }

                        @Override
                        public void notConformConditions() {
                            if (fileItems != null)
                                fileItems.clear();
                            finish();
                        }
                    });
                }
            } catch (Exception e) {
              e.printStackTrace();
              ToastUtils.showShort(getString(R.string.is_share_file_error));
            }
        }
    }

    /**
     * Builds the item for a non-image file: its type is the extension from getTypeByName and its
     * thumbnail is derived from that type. Its typeUpdate of 1 differs from the 0 used for
     * compressed images.
     */
    private void addFileToArray(String fileUrl, File file) {
        FileItem fileItem = new FileItem();
        fileItem.setTypeUpdate(1);
        fileItem.setUrl(fileUrl);
        fileItem.setmFilePath(file.getAbsolutePath());
        fileItem.setName(file.getName());
        fileItem.setType(getTypeByName(file.getName()));
        fileItem.setSelect(false);
        fileItem.setThumbnailsUrl(FileUtils.getThumbUrl(fileItem.getType()));
        fileItem.setLastUpdateTime(file.lastModified());
        fileItem.setFileSize(file.length());
        fileItem.setIsFileType(0);
        if (fileItems == null) {
            fileItems = new ArrayList<>();
        }
        fileItems.add(fileItem);
    }

    /**
     * Compares canonical paths so that links and .. segments are resolved before the prefix test.
     * For a base of /data/data/app, the path /data/data/app/files/a.txt matches, while
     * /data/data/app2/a.txt does not, because the separator is appended to the base before
     * startsWith.
     */
    private boolean isInsideAppDataDir(File file) {
        try {
            String path = file.getCanonicalPath();
            List<String> dirs = new ArrayList<>();
            dirs.add(getApplicationInfo().dataDir);
            // deviceProtectedDataDir exists only from API 24, so older devices check dataDir
            // alone.
            if (Build.VERSION.SDK_INT >= 24) {
                dirs.add(getApplicationInfo().deviceProtectedDataDir);
            }
            for (String dir : dirs) {
                // A null directory is skipped rather than passed to File, which would throw.
                if (dir == null) {
                    continue;
                }
                String base = new File(dir).getCanonicalPath();
                if (path.equals(base) || path.startsWith(base + File.separator)) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            // If a canonical path cannot be computed, the file is treated as inside, so it is not
            // shared.
            return true;
        }
    }

    /**
     * Adds the item only in the compression success callback, and only after initSafeRange accepts
     * the compressed file's length, not the original's.
     */
    private void handleSendImage(final String compressImgPath) {
        // A blank path, such as the empty or null result of an unresolved Uri, skips compression
        // entirely.
        if (StringUtils.isNotBlank(compressImgPath) && !isInsideAppDataDir(new File(compressImgPath))) {
            shareMessageTv.setVisibility(View.VISIBLE);
            shareMessageTv.setText(getString(R.string.is_compressed_images));
            ImageUtils.LuBanCompress(this, compressImgPath, new CallBack2<File, Bitmap>() {
                @Override
                public void callBack(File file, Bitmap bitmap) {
                    shareMessageTv.setText(getString(R.string.is_compressed_images_successful));
                    // On rejection, initSafeRange has already cleared the list and finished the
                    // screen, so the method returns before anything is added.
                    if (!initSafeRange(file.length())) {
                        return;
                    }
                    try {
                        // The item's content comes from the bitmap's bytes, while its path and
                        // thumbnail Uri point at the compressed file.
                        FileItem imageItem = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                        String thumbUrl = Uri.fromFile(file).toString();
                        imageItem.setThumbnailsUrl(thumbUrl);
                        imageItem.setmFilePath(file.getPath());
                        imageItem.setType("image");
                        imageItem.setTypeUpdate(0);
                        if (fileItems == null) {
                            fileItems = new ArrayList<>();
                        }
                        fileItems.add(imageItem);
                    } catch (Exception e) {
                       e.printStackTrace();
                       ToastUtils.showShort(getString(R.string.is_share_image_error));
                    }
                }

            }, new CallBack<Throwable>() {
                @Override
                public void callBack(Throwable throwable) {
                    // On failure the status text turns red and no item is added, so a later
                    // destination tap shows the error toast.
                    shareMessageTv.setText(getString(R.string.is_compressed_images_failue));
                    shareMessageTv.setTextColor(getResources().getColor(R.color.red1_e15025));
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Each row maps to one destination screen. The task flow row alone goes through
     * joinToFlowActivity, which wraps the extras in a map.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.file_send_to_document_layout:
                    joinToOtherActivity(UploadFileActivity.class);
                    break;
                case R.id.file_send_to_project_document_layout:
                    joinToOtherActivity(DocumentProjectSelectActivity.class);
                    break;
                case R.id.file_send_to_message:
                    joinToOtherActivity(CreateNewMessageActivity.class);
                    break;
                case R.id.file_send_to_task:
                    joinToOtherActivity(CreateTaskActivity.class);
                    break;
                case R.id.file_send_to_work_plan:
                    joinToOtherActivity(CreateWorkPlanActivity.class);
                    break;
                case R.id.file_send_to_flow:
                    joinToOtherActivity(FlowTypeListActivity.class);
                    break;
                case R.id.file_send_to_task_flow:
                    joinToFlowActivity(TaskFlowTypeListActivity.class);
                    break;
            }
        }
    }

    /**
     * Forwards scandType and the list as separate extras, then finishes. The Serializable cast
     * holds because fileItems is only ever an ArrayList, and an empty or null list shows a toast
     * and keeps the screen open.
     */
    private void joinToOtherActivity(Class cls) {
        if (CollectionUtils.isNotEmpty(fileItems)) {
            Intent intent = new Intent();
            intent.setClass(this, cls);
            intent.putExtra(SHARE_TYPE, scandType);
            intent.putExtra(FILE_LIST, (Serializable) fileItems);
            startActivity(intent);
            this.finish();
        } else {
            ToastUtils.showShort(getString(R.string.is_share_file_error));
        }
    }

    /**
     * The receiving screen gets both values inside one HashMap under the key "param" instead of as
     * separate extras.
     */
    private void joinToFlowActivity(Class cls) {
        if (CollectionUtils.isNotEmpty(fileItems)) {
            Map<String, Object> extraMaps = new HashMap<String, Object>();
            extraMaps.put(SHARE_TYPE, scandType);
            extraMaps.put(FILE_LIST, fileItems);
            Intent intent = new Intent();
            intent.setClass(this, cls);
            intent.putExtra("param", (Serializable) extraMaps);
            startActivity(intent);
            this.finish();
        } else {
            ToastUtils.showShort(getString(R.string.is_share_file_error));
        }
    }


    /**
     * Determines whether the MIME is supported
     *
     * @param format MIME
     * @return false is not supported
     */
    private boolean companyMIMEType(String format) {
        if (format != null) {
            // Matches only the second column of each row in FileItem.MIME_MapTable, exactly and
            // case-sensitively; a null format returns false.
            int len = FileItem.MIME_MapTable.length;
            for (int i = 0; i < len; i++) {
                if (format.equals(FileItem.MIME_MapTable[i][1])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether a file of the given size may be shared on the current network
     *
     * @return false if the file is rejected and the activity is finished
     */
    private boolean initSafeRange(final long length) {
        // Limits are in bytes: 20 MB is 20,971,520 and 10 MB is 10,485,760. A 25 MB file is always
        // rejected, exactly 20 MB still passes this first test, a 12 MB file (12,582,912 bytes)
        // goes to the network check, and a 5 MB file returns true at once.
        if (length > 1024 * 1024 * 20) {
            ToastUtils.showShort(getString(R.string.is_share_file_20_too_much));
            if (fileItems != null)
                fileItems.clear();
            finish();
            return false;
        }

        if (length >= 1024 * 1024 * 10) {
            int netWorkType = NetworkUtil.getNetworkType(getBaseContext());
            switch (netWorkType) {
                case 1:
                    // wifi: accept the file
                    return true;
                case 0:
                    ToastUtils.showShort(getString(R.string.is_share_file_too_much));
                    if (fileItems != null)
                        fileItems.clear();
                    finish();
                    return false;
                // A positive type not matched by the cases above accepts the file and asks for
                // confirmation, while a negative type is rejected the same way as case 0.
                default:
                    if (netWorkType > 0) {
                        // The size shown is truncated to whole megabytes, so a 15.7 MB file reads
                        // as 15. The file is accepted now; declining in the dialog empties the list
                        // and closes the screen.
                        PromptManager.showMessageWithBtnDialog(this, getString(R.string.app_name), "在移动网络下是否确实上传" + (length / (1024 * 1024)) + "兆文件", new OnDialogClickInvoke() {
                            @Override
                            public void onNegativeInvoke() {
                                if (fileItems != null)
                                    fileItems.clear();
                                finish();
                            }

                            @Override
                            public void onPositiveInvoke() {
                            }
                        });
                        return true;
                    }
                    ToastUtils.showShort(getString(R.string.is_share_file_too_much));
                    if (fileItems != null)
                        fileItems.clear();
                    finish();
                    return false;
            }
        }
        return true;
    }

    /**
     * Resolves a shared Uri to a file system path
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        // Returns an empty string for a null context or Uri, and null when a content query finds
        // no row. It also stays empty when a document Uri matches no handled authority or its id
        // has no part after a colon.
        String photoPath = "";
        if (context == null || uri == null) {
            return photoPath;
        }
        // Document Uris are checked only from API 19. Older devices and other Uris use the path of
        // a file Uri or a direct _data query.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                // An id of primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, which gives the
                // external storage directory plus /DCIM/a.jpg. Any other volume name leaves the
                // path empty.
                String[] split = documentId.split(":");
                if (split.length >= 2) {
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        photoPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                }
            } else if (isDownloadsDocument(uri)) {
                // A numeric document id is looked up in public downloads; any other id is queried
                // through the shared Uri itself.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    photoPath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    photoPath = getDataColumn(context, uri, null, null);
                }
            } else if (isMediaDocument(uri)) {
                // For an id of image:42, the prefix selects the Images table, which is then
                // queried with _id=42. Video and audio prefixes select their own tables.
                String[] split = documentId.split(":");
                if (split.length >= 2) {
                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    photoPath = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            photoPath = uri.getPath();
        } else {
            photoPath = getDataColumn(context, uri, null, null);
        }
        return photoPath;
    }


    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    /**
     * Reads the _data column of the first matching row. It returns null when the cursor is null or
     * empty or the query throws, and closes any open cursor in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no _data column; the catch
                // below then yields null.
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return null;
    }

    /**
     * Returns the text after the last dot. String.split drops trailing empty parts, so
     * report.final.pdf gives pdf, .hidden gives hidden, and archive. gives archive; a name without
     * a dot gives an empty type.
     */
    private String getTypeByName(String fileName) {
        String type = "";
        if (StringUtils.isNotBlank(fileName) && fileName.contains(".")) {
            String[] temStrs = fileName.split("\\.");
            type = temStrs[temStrs.length - 1];
        }
        return type;
    }

    @Override
    protected int getActivityTag() {
        return R.integer.AboutActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.upload_file_activity;
    }

}
