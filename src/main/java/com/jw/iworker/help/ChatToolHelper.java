/*
 * Builds the four-entry tool grid under a chat input and turns a tap on an entry into the matching
 * picker screen. The constructor finds the grid inside the given view, and initData fills a
 * SimpleAdapter from the parallel icon and title arrays and registers this object as the grid's
 * click listener. onItemClick matches the tapped row's title against the title array. It then
 * starts one of three things for a result: a Boxing image picker, a location picker once the
 * runtime permission is granted, or a document chooser. Each uses its own request code, so the
 * results arrive in the hosting activity's onActivityResult.
 */
package com.jw.iworker.help;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.jw.iworker.R;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.chat.ui.MultPrepareCallActivity;
import com.jw.iworker.module.location.ui.CustomerLocationActivity;
import com.jw.iworker.module.photo.MyPhotoActivity;
import com.jw.iworker.module.publicModule.ui.SelectDocActivity;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.PreferencesUtils;
import com.jw.iworker.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatToolHelper implements AdapterView.OnItemClickListener {

    private static final String TAG = ChatToolHelper.class.getSimpleName();

    private BaseActivity mActivity;
    private Context context;
    private View mToolView;
    private int len = 3;
    private GridView mToolGv;
    /**
     * Icons and titles are parallel arrays: index i of pic pairs with index i of title.
     * onItemClick relies on the title order: 0 camera, 1 gallery, 2 location, 3 file.
     */
    private final int[] pic = {R.mipmap.imig_im_camera, R.mipmap.imig_im_pic, R.mipmap.imig_im_weizhi,R.mipmap.imig_im_file};
    private final String[] title = {"拍照", "图片","位置","发送文件"};
    private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private List<MyUser> mUserModels;
    /**
     * Request code for the document chooser; the location picker uses LOCATION_REQUEST_CODE and
     * the Boxing pickers use 1002 (camera) and 1001 (gallery).
     */
    public static final int FILE_SELECT = 1;
    public static final int LOCATION_REQUEST_CODE = 17;
    private SimpleAdapter mAdapter;
    private List<MyUser> tempUsersData = new ArrayList<>();
    private boolean isIs_multi_prv = false;
    private final String linkId;

    /**
     * The view must contain the grid with id chat_more_tool_gridview. initData runs last so that
     * the grid is found before the adapter is bound to it.
     */
    public ChatToolHelper(BaseActivity activity,boolean is_multi_prv, Context context, View view,String linkId) {
        mActivity = activity;
        this.context = context;
        mToolView = view;
        this.isIs_multi_prv = is_multi_prv;
        mToolGv = (GridView) view.findViewById(R.id.chat_more_tool_gridview);
        this.linkId = linkId;
        initData();

    }

    private void initData() {
        // Entry count. The loop reads pic[i] and title[i], so this must not exceed the length of
        // those arrays, which is 4.
        len = 4;
        data.clear();
        for (int i = 0; i < len; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // The keys "pic" and "title" match the from-array given to SimpleAdapter, which binds
            // them in order to the item's image and title views.
            map.put("pic", pic[i]);
            map.put("title", title[i]);
            data.add(map);
        }
        mAdapter = new SimpleAdapter(context, data, R.layout.char_tool_layout_item, new String[]{"pic", "title"},
                new int[]{R.id.tool_item_ib, R.id.tool_item_title});
        mToolGv.setAdapter(mAdapter);
        // A transparent selector removes the default highlight drawn behind a pressed cell.
        mToolGv.setSelector(R.color.transparent);
        mToolGv.setOnItemClickListener(this);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each item is one of the HashMaps built in initData. Only "title" is read here, and it
        // holds a String, so the String-valued cast works for that key.
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) parent.getAdapter().getItem(position);
        // Dispatch compares title text rather than position, so renaming or reordering entries in
        // title changes which action a tap triggers.
        if (map.get("title").equals(title[0])) {//拍照
            // Single-image picker with a camera tile; the result returns to mActivity with request
            // code 1002.
            BoxingConfig singleImg = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needCamera(R.drawable.ic_boxing_camera_white, true);
            Boxing.of(singleImg)
                    .withIntent(mActivity, MyPhotoActivity.class)
                    .start(mActivity, 1002);
        } else if (map.get("title").equals(title[1])) {//图片
            getPicFromCustomerContent();
        } else if (map.get("title").equals(title[2])) {//位置
            // Both location permissions are requested at runtime; toLocation runs only on a grant,
            // and a denial just shows a toast.
            AndPermission
                    .with(mActivity)
                    .runtime()
                    .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .onDenied(data1 -> {
                        ToastUtils.showLong("请开启定位权限！");
                    })
                    .onGranted(data1 -> toLocation())
                    .start();
        } else if (map.get("title").equals(title[3])) {//发送文件
            // Opens the document chooser with file_type 0; the result returns to mActivity under
            // FILE_SELECT.
            Intent intent = new Intent();
            intent.setClass(mActivity, SelectDocActivity.class);
            intent.putExtra("file_type", 0);
            mActivity.startActivityForResult(intent, FILE_SELECT);
        }
    }

    /**
     * Opens the location picker in selection mode, passing "type" as true plus the title and
     * confirm-button labels; the result comes back under LOCATION_REQUEST_CODE.
     */
    private void toLocation() {
        Intent intent = new Intent();
        intent.setClass(mActivity, CustomerLocationActivity.class);
        intent.putExtra("type",true);
        intent.putExtra("title_name","选择地点");
        intent.putExtra("right_name","确定");
        mActivity.startActivityForResult(intent,LOCATION_REQUEST_CODE);
    }
    private void getTeamUserData() {
        if(!isIs_multi_prv){
            ToastUtils.showShort("人数不够,无法发起多方通话");
            return;
        }
        Intent intent1 = new Intent();
        intent1.putExtra("extra.param.type.key", linkId);
        intent1.setClass(mActivity, MultPrepareCallActivity.class);
        mActivity.startActivity(intent1);
    }

    private void getPicFromCapture() {
        try {
            if (FileUtils.checkSDCardExist()) {
                File file = new File(FileUtils.BASE_DISK_IMAGE_DIR, ImageUtils.getPhotoFileName());
                if (file.exists() == false) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                mActivity.takePhotoLastPath = file.getAbsolutePath();
                PreferencesUtils.putPreferenceValue("iworker.take.photo.path",mActivity.takePhotoLastPath);
                Intent intent = ImageUtils.getPicFromCapture(mActivity,file);
                mActivity.startActivityForResult(intent, 10001);
            } else {
                ToastUtils.showShort("没有sd卡");
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Without an SD card this shows a toast and returns. Otherwise it opens the multi-image
     * picker, whose result returns with request code 1001.
     */
    private void getPicFromCustomerContent() {
        if (FileUtils.checkSDCardExist() == false) {
            ToastUtils.showShort("没有SD卡");
            return;
        }
        BoxingConfig multiImg = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
        Boxing.of(multiImg)
                .withIntent(mActivity, MyPhotoActivity.class)
                .start(mActivity, 1001);
    }
}
