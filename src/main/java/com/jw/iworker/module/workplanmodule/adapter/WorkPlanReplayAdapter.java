/*
 * Feeds a ListView of comments on a work plan, turning each CommentModel into a row of
 * item_wokeplan_replay. setData replaces the held list and triggers a refresh, and getCount
 * reports its size. getView inflates and fills one row: the author, plus the replied-to user if
 * any, text, time, avatar, external badge, picture grid, attendance photo, location marker and
 * attached files. The list starts empty, so the adapter can be attached before any data arrives.
 */
package com.jw.iworker.module.workplanmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.Logger;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.widget.FileDisplayView;
import com.jw.iworker.widget.ImageGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanReplayAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The adapter's own copy of the comments; setData copies elements into it, so later changes to
     * the caller's list do not show until setData is called again.
     */
    private List<CommentModel> commentModels;
    private Context ctx;

    public WorkPlanReplayAdapter(Context c){
        this.ctx = c;
        commentModels = new ArrayList<>();
        mLayoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * A null list is only logged and leaves the current comments and display unchanged; an empty
     * list clears them.
     */
    public void setData(List<CommentModel> list){
        if(list != null){
            commentModels.clear();
            commentModels.addAll(list);
            notifyDataSetChanged();
        }else{
            Logger.v("日志评论传进来的值为空，当前无评论");
        }

    }
    @Override
    public int getCount() {
        return commentModels != null ? commentModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the element one before position and returns null for position 0 or any position
        // past size. For position 3 it returns the comment at index 2. getView indexes
        // commentModels directly and does not go through this mapping.
        return commentModels.size() >= position&&position - 1 >= 0 ?commentModels.get(position-1):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row and a fresh holder on every call without using convertView, so each
        // row starts from layout defaults and the holder is dropped when the method returns.
        final MyHolder myHolder = new MyHolder();
        // Inflating with a null parent means the row root's layout_* attributes are not applied.
        View view = mLayoutInflater.inflate(R.layout.item_wokeplan_replay,null);
        myHolder.mHeadView = (ImageView) view.findViewById(R.id.user_logo_imageview);
        myHolder.mVipIcon = (ImageView) view.findViewById(R.id.user_vip_logo_iv);
        myHolder.mLocationIv = (ImageView) view.findViewById(R.id.location_image_view);
        myHolder.mTitleView = (TextView) view.findViewById(R.id.title);
        myHolder.mContentView = (TextView) view.findViewById(R.id.content);
        myHolder.mTimeView = (TextView) view.findViewById(R.id.time);
        myHolder.imageGridView = (ImageGridView) view.findViewById(R.id.gridView);
        myHolder.mFileDisplayView = (FileDisplayView) view.findViewById(R.id.fileView);


        // The title is the author's name, followed by " 回复 " and the replied-to user when the
        // comment is a reply; author A replying to B reads "A 回复 B".
        CommentModel commentModel = commentModels.get(position);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(UserManager.getName(commentModel.getUser()));
        if (StringUtils.isNotBlank(commentModel.getReply_comment_user())) {
            stringBuffer.append(" 回复 ").append(commentModel.getReply_comment_user());
        }
        myHolder.mTitleView.setText(stringBuffer.toString());
        myHolder.mContentView.setText(commentModel.getText());
        myHolder.mTimeView.setText(DateUtils.getStatusFormatDate(commentModel.getCreated_at()));
        // getUser() must be non-null here; the avatar loads only when a URL exists, otherwise the
        // layout's default image stays.
        if (commentModel.getUser().getProfile_image_url() != null) {
            ImageLoader.getInstance().displayImage(commentModel.getUser().getProfile_image_url(), myHolder.mHeadView, ImageUtils.initUserImageOption());
        }
        if (commentModel.getUser().getIs_external()) {
            myHolder.mVipIcon.setVisibility(View.VISIBLE);
            myHolder.mVipIcon.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            myHolder.mVipIcon.setVisibility(View.GONE);
        }
        // The two arrays are index-aligned: url[i] and bigurl[i] are the thumbnail and original of
        // the same picture.
        if (commentModel.getPictures() != null && commentModel.getPictures().size() != 0) {
            myHolder.imageGridView.setVisibility(View.VISIBLE);
            myHolder.imageGridView.removeAllViews();
            String[] url = new String[commentModel.getPictures().size()];
            String[] bigurl = new String[commentModel.getPictures().size()];
            for (int i = 0; i < commentModel.getPictures().size(); i++) {
                url[i] = commentModel.getPictures().get(i).getThumbnail_pic();
                bigurl[i] = commentModel.getPictures().get(i).getOriginal_pic();
            }
            myHolder.imageGridView.addImages(url, bigurl);
        } else {
            myHolder.imageGridView.setVisibility(View.GONE);
        }

        // The attendance photo is appended to the grid without clearing it, so a comment with
        // pictures shows it after them. If the comment had no pictures, the grid was hidden above
        // and is made visible again here.
        if (commentModel.getAttend_record() != null) {
            String[] url = new String[1];
            String[] bigurl = new String[1];
            if (commentModel.getAttend_record().getPicture() != null) {
                url[0] = commentModel.getAttend_record().getPicture().getThumbnail_pic();
                bigurl[0] = commentModel.getAttend_record().getPicture().getOriginal_pic();
                myHolder.imageGridView.setVisibility(View.VISIBLE);
                myHolder.imageGridView.addImages(url, bigurl);
            }

            // The location marker shows only when longitude and latitude are both strictly
            // positive; a zero or negative coordinate hides it.
            if (commentModel.getAttend_record().getLng() > 0 && commentModel.getAttend_record().getLat() > 0) {
                myHolder.mLocationIv.setVisibility(View.VISIBLE);
            } else {
                myHolder.mLocationIv.setVisibility(View.GONE);
            }
        } else {
            myHolder.mLocationIv.setVisibility(View.GONE);
        }

        // File URLs and names are gathered index-aligned, as with pictures; a comment with no
        // files hides the view.
        if (CollectionUtils.isNotEmpty(commentModel.getFiles())) {
            myHolder.mFileDisplayView.setVisibility(View.VISIBLE);
            myHolder.mFileDisplayView.removeAllViews();
            String[] url = new String[commentModel.getFiles().size()];
            String[] name = new String[commentModel.getFiles().size()];
            for (int u = 0; u < commentModel.getFiles().size(); u++) {
                url[u] = commentModel.getFiles().get(u).getFile_original();
                name[u] = commentModel.getFiles().get(u).getFilename();
            }
            myHolder.mFileDisplayView.addFile(url, name);
        } else {
            myHolder.mFileDisplayView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * A plain local holder filled in getView; it is not stored on the row view.
     */
    private class MyHolder {
        private ImageView mHeadView;// 头像
        private ImageView mVipIcon;//vip标识图
        private TextView mTitleView;// 标题
        private ImageView mLocationIv;
        private TextView mContentView;// 文本内容
        private ImageGridView imageGridView;//图片群组
        private FileDisplayView mFileDisplayView;
        private TextView mTimeView;// 时间
    }
}
