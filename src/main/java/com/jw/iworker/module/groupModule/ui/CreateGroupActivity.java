/*
 * Creates a new group or edits an existing one, chosen by the group id in the intent extra, where
 * 0 means create. When editing, initData fills the rows and the member fields from the local
 * database copy, using the views that initView assigns. The confirm button sends prepareParams
 * plus at most one photo to createGroup or updateGroup. Clicking a row opens another screen for a
 * result. onActivityResult writes the returned text, image or member selection into currentView,
 * mPhotoItems, mMembersJson, selectUserid and member, which the next submit reads.
 */
package com.jw.iworker.module.groupModule.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.IworkerApplication;
import com.jw.iworker.R;
import com.jw.iworker.db.DbHandler;
import com.jw.iworker.db.Helper.GroupHelper;
import com.jw.iworker.db.model.New.MyGroup;
import com.jw.iworker.db.model.New.MyUser;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseActivity;
import com.jw.iworker.module.publicModule.ui.EditInformationActivity;
import com.jw.iworker.module.publicModule.ui.ImageMultChoiceActivity;
import com.jw.iworker.module.publicModule.ui.SelectDGOUserActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.FileUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.util.PromptManager;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.TakePhotoUtil;
import com.jw.iworker.util.ToastUtils;
import com.jw.iworker.util.appAnalytics.AppAnalyticsUtil;
import com.jw.iworker.widget.ContentRelativeLayout;

import io.realm.RealmList;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建群组
 */
public class CreateGroupActivity extends BaseActivity implements View.OnClickListener{
    public static final int REQUEST_CODE = 0x0C00;

    /**
     * The name and description rows share this request code, and currentView decides which row
     * receives the returned text.
     */
    private static final int RQ_CODE_DESCRIPTION = 101;
    LinearLayout titleContent;
    LinearLayout llContent;
    ImageView groupImage;
    ContentRelativeLayout groupName;
    ContentRelativeLayout groupMember;
    ContentRelativeLayout groupDescription;
    /**
     * Holds the ContentRelativeLayout clicked last, so onActivityResult can write the edited text
     * back to it.
     */
    private ContentRelativeLayout currentView;
    /**
     * Maps each selected user id to a name. It is passed to the member selector and replaced by
     * the selector's result.
     */
    Map<Long, String> member = new HashMap<Long, String>();
    List<Long> selectUserid = new ArrayList<>();
    /**
     * Holds member ids as int values and is sent as a JSON string under "members". It is rebuilt
     * together with selectUserid.
     */
    private JSONArray mMembersJson = new JSONArray();
    /**
     * Holds the chosen image, and only its first item is uploaded.
     */
    private List<FileItem> mPhotoItems = new ArrayList<>();
    /**
     * Holds 0 in create mode and the group's id in edit mode.
     */
    private long mGroupId;


    @Override
    protected int getActivityTag() {
        return R.integer.CreateGroupActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which selects create mode.
        this.mGroupId = this.getIntent().getLongExtra("extra.param.type.key", 0);
        if (0 != mGroupId) {
            setText("编辑群组");
            // If the group is not stored locally, the rows stay empty, but mGroupId stays set, so
            // submitting still calls updateGroup.
            MyGroup group = (MyGroup) DbHandler.findById(MyGroup.class, mGroupId);
            if (null != group) {
                GlideUtils.loadUserCircle(group.getProfile_image_url(), groupImage);
                groupName.setRightTextViewText(group.getName());
                groupMember.setRightTextViewText(getMembers(group.getMembers()));
                groupDescription.setRightTextViewText(group.getDescription());
                if (null != group.getMembers()) {
                    for (MyUser user : group.getMembers()) {
                        // Stores each member as an int in the JSON array, the same form the member
                        // selector result is converted to.
                        mMembersJson.add(IntegerUtils.parse(user.getId()));
                        member.put(user.getId(), user.getName());
                        selectUserid.add(user.getId());
                    }
                }
            }
        } else {
            this.setText(R.string.is_create_group);
        }
        setLeftDefault();
        setRightText(R.string.is_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppAnalyticsUtil.eventAnalytics(activity, activity.getClass().getSimpleName() + "-" +getString(R.string.event_submit));
                // Only a positive id updates, and prepareParams uses the same test to add
                // group_id.
                if (0 < mGroupId) {
                    updateGroup();
                } else {
                    createGroup();

                }
            }
        });
    }

    @Override
    protected void initView() {
        titleContent = (LinearLayout) findViewById(R.id.titleImage_ll);
        groupImage = (ImageView) findViewById(R.id.groupImage_iv);
        groupName = (ContentRelativeLayout) findViewById(R.id.groupName_crl);
        groupMember = (ContentRelativeLayout) findViewById(R.id.groupMember_crl);
        groupDescription = (ContentRelativeLayout) findViewById(R.id.groupDescription_crl);
        llContent = (LinearLayout) findViewById(R.id.llcontent);
    }

    @Override
    protected void initEvent() {
        titleContent.setOnClickListener(this);
        groupName.setOnClickListener(this);
        groupMember.setOnClickListener(this);
        groupDescription.setOnClickListener(this);
    }

    private void createGroup() {
        List<FileItem> files = new ArrayList<>();
        // An empty photo list sends no file, so the group image is left out of the request.
        if (null != mPhotoItems && 0 != mPhotoItems.size()) {
            files.add(mPhotoItems.get(0));
        }
        NetworkLayerApi.createGroup(this, prepareParams(), files, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Unlike updateGroup, this path sets no RESULT_OK before finishing.
                ToastUtils.showShort(R.string.is_create_success);
                GroupHelper.groupWithDictionary(response);
                CreateGroupActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private void updateGroup() {
        List<FileItem> files = new ArrayList<>();
        if (null != mPhotoItems && 0 != mPhotoItems.size()) {
            files.add(mPhotoItems.get(0));
        }
        NetworkLayerApi.updateGroup(this, prepareParams(), files, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ToastUtils.showShort(R.string.is_edit_success);
                // Replaces the local copy by deleting the row with the id from the response and
                // adding the freshly parsed group.
                DbHandler.delete(MyGroup.class, response.getIntValue("id"));
                DbHandler.add(GroupHelper.groupWithDictionary(response));
                CreateGroupActivity.this.setResult(RESULT_OK);
                CreateGroupActivity.this.finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort(error.getMessage());
            }
        });
    }

    private Map<String, Object> prepareParams() {
        Map<String, Object> res = new HashMap<>();
        // The name is sent even when empty. A blank description is left out rather than sent as an
        // empty value.
        res.put("name", groupName.getText());
        String description = groupDescription.getText();
        if (StringUtils.isNotBlank(description)) {
            res.put("description", description);
        }
        if (0 < mGroupId) {
            res.put("group_id", mGroupId);
        }
        // With no members selected, the "members" key is omitted.
        if (0 != mMembersJson.size()) {
            res.put("members", mMembersJson.toString());
        }
        return res;
    }

    /**
     * Joins member names with commas. For example, names A and B give "A,B," and the trailing
     * comma is then removed to give "A,B". A null list gives an empty string.
     */
    private String getMembers(RealmList<MyUser> list) {
        StringBuilder sb = new StringBuilder();
        if(list == null){
            return sb.toString();
        }
        for (MyUser user : list) {
            sb.append(user.getName());
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        // titleContent is a LinearLayout, so clicking the photo area leaves currentView unchanged.
        if (v instanceof ContentRelativeLayout) {
            currentView = (ContentRelativeLayout) v;
        }
        switch (v.getId()) {
            case R.id.titleImage_ll:
                takePhoto();
                break;
            case R.id.groupName_crl:
            case R.id.groupDescription_crl:
                // One editor serves both rows, receiving the row's label as its title and the
                // row's current text as its starting value.
                Intent intent = new Intent(this, EditInformationActivity.class);
                intent.putExtra("title", currentView.getLeftText());
                intent.putExtra("value", currentView.getText());
                startActivityForResult(intent, RQ_CODE_DESCRIPTION);
                break;
            case R.id.groupMember_crl:
                Intent intent1 = new Intent(this, SelectDGOUserActivity.class);
                intent1.putExtra("select_holder_layout", 4);
                // The current ids and names are passed so the selector receives the existing
                // selection. Its result comes back under request code 215.
                intent1.putExtra("has_select_id", (Serializable) selectUserid);
                intent1.putExtra("has_select_name", (Serializable) member);
                startActivityForResult(intent1, 215);
                break;
        }
    }

    String path;
    private void takePhoto() {
        PromptManager.showListNoTitle(this, R.array.take_photo_action, new PromptManager.OnListItemSelectedInvoke() {
            @Override
            public void onListItemSelected(MaterialDialog dialog, View v, int pistion,
                                           CharSequence str) {
                // Position 0 opens the camera and position 1 opens the gallery. Any other position
                // does nothing.
                if (pistion == 0) {
                    getPicFromCapture();
                } else if (pistion == 1) {
                    getPicFromGalley();
                }
            }
        });
    }

    private void getPicFromGalley() {
        // Without external storage the gallery is not opened, and only a toast is shown.
        if (!FileUtils.checkSDCardExist()) {
            ToastUtils.showShort("没有SD卡");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ImageMultChoiceActivity.class);
        intent.putExtra("type", ImageMultChoiceActivity.MultipleChoiceType.SINGLE);
        // The picked images come back through IworkerApplication.getSelctImages rather than
        // through the result intent.
        startActivityForResult(intent, 10000);
    }

    private String tmpPath;

    private void getPicFromCapture() {
        try {
            TakePhotoUtil.dispatchTakePictureIntent(this, 10001);
            // The capture path is read after dispatching and used when result 10001 arrives. If
            // dispatching throws, tmpPath is cleared.
            tmpPath = TakePhotoUtil.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            tmpPath = null;
            ToastUtils.showShort("无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super is still called.
        if (resultCode == RESULT_OK) {
            if (requestCode == RQ_CODE_DESCRIPTION) {
                // A null value clears the row instead of leaving its old text.
                String str = data.getStringExtra("extra.param.obj.key");
                if (null != str) {
                    currentView.setRightTextViewText(str);
                } else {
                    currentView.setRightTextViewText("");
                }
            } else if (requestCode == 10000) {
                // image picked from the gallery
                mPhotoItems.clear();
                // The previous photo is cleared first, so an empty selection leaves no photo to
                // upload.
                if (CollectionUtils.isNotEmpty(IworkerApplication.getInstance().getSelctImages())) {
                    mPhotoItems.addAll(IworkerApplication.getInstance().getSelctImages());
                    if (null != mPhotoItems && mPhotoItems.size() > 0) {
                        FileItem item = mPhotoItems.get(0);
                        Glide.with(getApplicationContext()).asBitmap().load(
                                new File(item.getImageUrl().startsWith("file://") ? item.getImageUrl().substring(6) : item.getImageUrl())
                        ).centerCrop().into(groupImage);
                    }
                }
            } else if (requestCode == 10001) {
                // photo taken with the camera
                if (StringUtils.isNotBlank(tmpPath)) {
                    File file = new File(tmpPath);
                    if (file.isFile()) {
                        // The bitmap is rotated only when the file reports a positive rotation.
                        // Otherwise the bitmap from getSuitableBitmap is used as is.
                        int degree = ImageUtils.getBigMapRotation(tmpPath);
                        Bitmap bitmap = degree > 0 ? ImageUtils.rotateBitmapByDegree(ImageUtils.getSuitableBitmap(tmpPath), degree) : ImageUtils.getSuitableBitmap(tmpPath);
                        // The upload item carries the bitmap's bytes, a file URI as its thumbnail
                        // and the capture path. It replaces any earlier photo.
                        FileItem item = new FileItem(ImageUtils.bitmap2Bytes(bitmap));
                        item.setThumbnailsUrl(Uri.fromFile(file).toString());
                        item.setmFilePath(tmpPath);
                        item.setType("image");
                        item.setTypeUpdate(0);
                        mPhotoItems.clear();
                        mPhotoItems.add(item);
                        if (null != mPhotoItems && mPhotoItems.size() > 0) {
                            FileItem itemGlide = mPhotoItems.get(0);
                            Glide.with(getApplicationContext()).asBitmap().load(
                                    new File(itemGlide.getImageUrl().startsWith("file://") ? itemGlide.getImageUrl().substring(6) : itemGlide.getImageUrl())
                            ).centerCrop().into(groupImage);
                        }
                    }
                }
            } else if (requestCode == 215 && resultCode == RESULT_OK) {
                // The selector returns ids and names under two extras, and both fields are
                // replaced. For example, ids 12 and 34 rebuild mMembersJson as [12,34].
                mMembersJson.clear();
                selectUserid = (List<Long>) data.getExtras().get("extra.param.obj.key");
                for (Long user : selectUserid) {
                    mMembersJson.add(user.intValue());
                }
                member = (HashMap<Long, String>) data.getExtras().get("extra.param.obj1.key");
                // The row text is formatted from the returned id-to-name map.
                groupMember.setRightTextViewText(StringUtils.getSelectUserFormations((HashMap) member));
            }
         }
        // super runs after the handling above, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
