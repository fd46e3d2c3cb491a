/*
 * Lets the user pick a project to receive a set of files. The files arrive as a serialized list in
 * the launching intent and are drawn as a fixed header of thumbnail or icon rows; the projects
 * below come from a paged network request. onRefresh derives a since or max bound from the first
 * or last listed project, getParam turns it into request parameters, and the response handler
 * merges the result into mListData, removes duplicates and re-sorts it. Tapping a project forwards
 * the same file list and the project id to ProjectUploadFileActivity and closes this screen.
 */
package com.jw.iworker.module.ppc.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jw.iworker.R;
import com.jw.iworker.db.Helper.ProjectHelper;
import com.jw.iworker.db.model.New.MyProject;
import com.jw.iworker.io.NetworkLayerApi;
import com.jw.iworker.io.base.FileItem;
import com.jw.iworker.module.base.BaseListActivity;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.ViewUtils;
import com.jw.iworker.widget.ContentRelativeLayout;
import com.jw.iworker.widget.pullRecycler.BaseViewHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DocumentProjectSelectActivity extends BaseListActivity<MyProject> {
    /**
     * Files to send, read from the "file_list" extra. It stays null when the extra is absent; then
     * no header is registered and a tapped project forwards a null list.
     */
    private List<FileItem> fileItems;
    /**
     * Fallback icon for blank or unmapped file types.
     */
    private static final int ICON_FILE = R.mipmap.icon_jw_doc_file;
    /**
     * Maps a lower-case file extension to an icon resource. The instance initializer below fills
     * this static map and puts the same pairs again each time an activity instance is created, so
     * its content does not change.
     */
    private static final Map<String, Integer> FILE_ICONS = new HashMap<>();

    {
        // 文档
        FILE_ICONS.put("txt", R.mipmap.icon_jw_doc_file);

        // 图片
        FILE_ICONS.put("jpg", R.mipmap.icon_jw_doc_file_img);
        FILE_ICONS.put("png", R.mipmap.icon_jw_doc_file_img);
        FILE_ICONS.put("gif", R.mipmap.icon_jw_doc_file_img);
        FILE_ICONS.put("bmp", R.mipmap.icon_jw_doc_file_img);

        // PDF
        FILE_ICONS.put("pdf", R.mipmap.icon_jw_doc_file_pdf);

        // DOC
        FILE_ICONS.put("doc", R.mipmap.icon_jw_doc_file_doc);
        FILE_ICONS.put("docx", R.mipmap.icon_jw_doc_file_doc);
        FILE_ICONS.put("rtf", R.mipmap.icon_jw_doc_file_doc);

        // XLS
        FILE_ICONS.put("xls", R.mipmap.icon_jw_doc_file_xls);
        FILE_ICONS.put("xlsx", R.mipmap.icon_jw_doc_file_xls);
    }


    @Override
    protected void initView() {
        super.initView();
        setText(getString(R.string.send_to_project_document_center));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The cast only checks that the extra is a List; the element types are not checked here.
        if (intent.hasExtra("file_list")) {
            fileItems = (List<FileItem>) intent.getSerializableExtra("file_list");
        }

        if (intent.hasExtra("share_type")) {

        }

        // setFixedHeadView is called only when files were passed; addFixedHeadView builds the
        // header from the same field.
        if (fileItems != null) {
            setFixedHeadView();
        }
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        // Rows use a ContentRelativeLayout created in code, and ProjectView looks up
        // tv_leftTextView inside it.
        ContentRelativeLayout view = new ContentRelativeLayout(getBaseContext());
        return new ProjectView(view);
    }

    @Override
    protected View addFixedHeadView() {
        return addFileLayout(fileItems);
    }

    /**
     * Builds one inflated row per non-null FileItem in a vertical LinearLayout with a 22dp top
     * margin. A null list returns null, and an empty list returns an empty layout.
     */
    private LinearLayout addFileLayout(List<FileItem> newfileItems) {
        if (newfileItems == null) {
            return null;
        }

        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        FrameLayout.LayoutParams mLinearLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout.setMargins(0, ViewUtils.dip2px(22), 0, 0);
        linearLayout.setLayoutParams(mLinearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (FileItem fileItem : newfileItems) {
            if (fileItem != null) {
                View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.act_upfile_layout, null);
                ImageView file_iamge_iv = (ImageView) view.findViewById(R.id.file_iamge_iv);
                ImageView file_doc_iv = (ImageView) view.findViewById(R.id.file_doc_iv);
                TextView file_name_iv = (TextView) view.findViewById(R.id.file_name_tv);
                // typeUpdate 0 shows a thumbnail of a local image and 1 shows a type icon. For any
                // other value, both image views keep the visibility set in the layout.
                if (fileItem.getTypeUpdate() == 0) {
                    file_doc_iv.setVisibility(View.GONE);
                    file_iamge_iv.setVisibility(View.VISIBLE);
                    String filePath = fileItem.getImageUrl().startsWith("file://") ? fileItem.getImageUrl().substring(6) : fileItem.getImageUrl();
                    Glide.with(getBaseContext()).asBitmap().load(new File(filePath)).into(file_iamge_iv);
                } else if (fileItem.getTypeUpdate() == 1) {
                    file_doc_iv.setVisibility(View.VISIBLE);
                    String fileType = fileItem.getType();
                    // With a blank type, setImageResource is skipped and the layout's own image
                    // stays.
                    if (StringUtils.isNotBlank(fileType)) {
                        file_doc_iv.setImageResource(getIcon(fileType));
                    }
                    file_iamge_iv.setVisibility(View.GONE);
                }
                file_name_iv.setText(fileItem.getName());
                linearLayout.addView(view);
            }
        }

        return linearLayout;
    }

    /**
     * Bound taken from the first listed project's lastreply after the /1000 conversion; it is sent
     * as since_time on a pull-to-refresh.
     */
    private long sinceTimes; //刷新
    /**
     * Same conversion applied to the last listed project's lastreply; it is sent as max_time when
     * loading more.
     */
    private long maxTime;    //加载更多

    /**
     * whatRefresh 1 asks for projects after the first row and 2 for projects before the last row;
     * any other value sends nothing. With an empty list, the bound is 0.
     */
    @Override
    public void onRefresh(int whatRefresh) {
        if (whatRefresh == 1) {
            sinceTimes = 0;
            if (mListData.size() > 0) {
                // lastreply is parsed as a number and divided by 1000, so "1500000000000" gives
                // 1500000000. Double.parseDouble throws on null or non-numeric text.
                sinceTimes = DateUtils.mDoubletoLong(Double.parseDouble(mListData.get(0).getLastreply()) / 1000);
            } else {
                sinceTimes = 0;
            }
            getProjectListForNet(getParam(false));

        } else if (whatRefresh == 2) {
            maxTime = 0;
            if (mListData.size() > 0) {
                maxTime = DateUtils.mDoubletoLong(Double.parseDouble(mListData.get(mListData.size() - 1).getLastreply()) / 1000);
            } else {
                maxTime = 0;
            }
            getProjectListForNet(getParam(true));
        }
    }

    //网络请求
    private void getProjectListForNet(final Map<String, Object> param) {
        // onRefreshCompleted runs first on both success and error, so the refresh indicator ends
        // even when the body is null.
        NetworkLayerApi.requestProject(param, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                onRefreshCompleted();
                if (response != null) {
                    List<MyProject> myProjects = new ArrayList<>();
                    for (int i = 0, len = response.size(); i < len; i++) {
                        MyProject myProject = ProjectHelper.projectWithDictionary(response.getJSONObject(i));
                        myProjects.add(myProject);
                    }
                    // Rows already listed are replaced, new rows are appended and then the whole
                    // list is re-sorted, so the order does not depend on which page arrived first.
                    for (MyProject myProject : myProjects) {
                        // Ids are compared through String.valueOf, so the match depends only on
                        // their text. Walking backwards lets remove(j) run without skipping the
                        // element that slides into slot j.
                        for (int j = mListData.size() - 1; j >= 0; j--) {
                            if (myProject != null && mListData.get(j) != null
                                    && String.valueOf(mListData.get(j).getId()).equals(String.valueOf(myProject.getId()))) {
                                mListData.remove(j);
                            }
                        }
                    }
                    mListData.addAll(myProjects);
                    // 添加之后按时间倒序排序
                    Collections.sort(mListData, new Comparator<MyProject>() {
                        @Override
                        public int compare(MyProject myProject, MyProject t1) {
                            // Both sides go through the same /1000 conversion used for the paging
                            // bounds; the larger value sorts first, so the first row is the newest
                            // and the last row the oldest.
                            if (DateUtils.mDoubletoLong(Double.parseDouble(myProject.getLastreply()) / 1000) >
                                    DateUtils.mDoubletoLong(Double.parseDouble(t1.getLastreply()) / 1000)) {
                                return -1;
                            } else if (DateUtils.mDoubletoLong(Double.parseDouble(myProject.getLastreply()) / 1000) <
                                    DateUtils.mDoubletoLong(Double.parseDouble(t1.getLastreply()) / 1000)) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshCompleted();
            }
        });
    }

    //判断网络请求参数
    private Map<String, Object> getParam(boolean tag) {

        // Page size is fixed at 20. Exactly one of max_time (tag true, load more) or since_time
        // (refresh) is added, read from the field onRefresh has just set.
        Map<String, Object> params = new HashMap<String, Object>();
        int countval = 20;
        params.put("count", countval);

        if (tag) {
            params.put("max_time", maxTime);
        } else {
            params.put("since_time", sinceTimes);
        }

        return params;
    }


    /**
     * Matches the extension case-insensitively: it is lower-cased with Locale.US, so "PDF" finds
     * "pdf" whatever the device locale is. Blank or unknown types get ICON_FILE.
     */
    private static int getIcon(String fileType) {
        if (StringUtils.isBlank(fileType)) {
            return ICON_FILE;
        }
        fileType = fileType.toLowerCase(Locale.US);
        Integer integer = FILE_ICONS.get(fileType);
        if (integer == null) {
            return ICON_FILE;

        } else {
            return integer;
        }
    }

    @Override
    protected int getActivityTag() {
        return R.integer.DocumentProjectSelectActivity;
    }

    @Override
    protected String getMiddleTitleText() {
        return null;
    }

    /**
     * Row holder whose position indexes mListData directly for both binding and clicks.
     */
    class ProjectView extends BaseViewHolder {
        private TextView leftTv;

        public ProjectView(View itemView) {
            super(itemView);
            leftTv = (TextView) itemView.findViewById(R.id.tv_leftTextView);
        }

        @Override
        protected void onItemClick(View view, int position) {
            // A null entry at the tapped position is ignored.
            MyProject project = mListData.get(position);
            if (project != null) {
                Intent intent = new Intent();
                intent.setClass(DocumentProjectSelectActivity.this, ProjectUploadFileActivity.class);
                // Forwards the file list under "data" together with the chosen project id. The
                // following finish() removes this selection screen from the back stack.
                intent.putExtra("data", (Serializable) fileItems);
                intent.putExtra("set_project_id", project.getId());
                startActivity(intent);
                finish();
            }
        }

        @Override
        protected void onBindViewHolder(int pos) {
            final MyProject project = mListData.get(pos);
            if (project != null) {
                leftTv.setText(project.getProject_name());
            }
        }
    }

}
