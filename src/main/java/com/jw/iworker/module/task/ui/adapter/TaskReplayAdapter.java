/*
 * Feeds a list view with comment rows, each showing the author's name, avatar and VIP badge, the
 * reply target, the text, the time, and icons for location, pictures and files. setDataSet
 * replaces the adapter's own list but does not notify the view, so the caller must call
 * notifyDataSetChanged afterwards. getView inflates a row only when no recycled view is given, and
 * caches the row's child views in a ViewHolder stored as the view tag. Each bind sets every
 * toggled view to VISIBLE or GONE explicitly, so a recycled row carries no state over from the
 * item it showed before.
 */
package com.jw.iworker.module.task.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jw.iworker.R;
import com.jw.iworker.db.model.CommentModel;
import com.jw.iworker.db.model.UserModel;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.ImageUtils;
import com.jw.iworker.util.IntegerUtils;
import com.jw.iworker.widget.logWidget.LogImageView;
import com.jw.iworker.widget.logWidget.LogTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TaskReplayAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter owns this list: setDataSet copies entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<CommentModel> mData;

    public TaskReplayAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
       // Out-of-range positions return null instead of throwing, e.g. with 3 items, positions -1
       // and 3 both give null.
       if(position >=0 && position<=getCount()-1){
           return mData.get(position);
       }
       return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the data set is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.replay_list_layout, null);
            mViewHolder.authorName = (LogTextView) convertView.findViewById(R.id.replay_user_name_tv);
            mViewHolder.authorLogo = (LogImageView) convertView.findViewById(R.id.user_logo_imageview);
            mViewHolder.authorVipLogo = (LogImageView) convertView.findViewById(R.id.user_vip_logo_iv);
            mViewHolder.locationIcon = (LogImageView) convertView.findViewById(R.id.location_icon_imageview);
            mViewHolder.replyToTitle = (LogTextView) convertView.findViewById(R.id.replay_to_tv);
            mViewHolder.replyToAuthor = (LogTextView) convertView.findViewById(R.id.replay_user_to_user_tv);
            mViewHolder.content = (LogTextView) convertView.findViewById(R.id.content);
            mViewHolder.createAt = (LogTextView) convertView.findViewById(R.id.sendTime);
            mViewHolder.photoIcon = (LogImageView) convertView.findViewById(R.id.photo_icon_imageview);
            mViewHolder.attachmentIcon = (LogImageView) convertView.findViewById(R.id.attachment_icon_imageview);
            // The tag keeps the holder with the row, so reused rows skip the findViewById lookups
            // above.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // Unlike getItem, this indexes the list directly and relies on the list view passing a
        // position below getCount.
        CommentModel model = mData.get(position);
        if (model != null) {
            mViewHolder.content.setText(model.getText());
            if (model.getUser() != null) {
                UserModel mUser = model.getUser();
                mViewHolder.authorName.setText(model.getUser().getName());
                String authorLogoUrl = mUser.getProfile_image_url();
                // Only a parsed value of exactly 1 shows the badge; 0 or any other value hides it.
                mViewHolder.authorVipLogo.setVisibility(IntegerUtils.parse(mUser.getIs_vip()) == 1 ? View.VISIBLE : View.GONE);
                initUserLogo(mViewHolder.authorLogo, authorLogoUrl);
                // Comment type 2 shows the location icon and every other type hides it, both here
                // and in the no-user branch.
                if( 2 == model.getComment_type()){
                    mViewHolder.locationIcon.setVisibility(View.VISIBLE);
                }else{
                    mViewHolder.locationIcon.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.authorName.setText("");
                mViewHolder.authorVipLogo.setVisibility(View.GONE);
                initUserLogo(mViewHolder.authorLogo, null);
                mViewHolder.locationIcon.setVisibility(2 == model.getComment_type() ? View.VISIBLE : View.GONE);
            }

            // isBlank treats null, empty and whitespace-only values alike, hiding both the reply
            // label and the reply target name.
            if (StringUtils.isBlank(model.getReply_comment_user())) {
                mViewHolder.replyToTitle.setVisibility(View.GONE);
                mViewHolder.replyToAuthor.setVisibility(View.GONE);
            } else {
                mViewHolder.replyToTitle.setVisibility(View.VISIBLE);
                mViewHolder.replyToAuthor.setVisibility(View.VISIBLE);
                mViewHolder.replyToAuthor.setText(model.getReply_comment_user());
            }

            mViewHolder.createAt.setText(DateUtils.getStatusFormatDate(model.getCreated_at()));

            if(!CollectionUtils.isEmpty(model.getPictures())){
                mViewHolder.photoIcon.setVisibility(View.VISIBLE);
                mViewHolder.photoIcon.setBackgroundResource(R.mipmap.icon_jw_status_picture);
            } else{
                mViewHolder.photoIcon.setVisibility(View.GONE);
            }

            if(!CollectionUtils.isEmpty(model.getFiles())){
                mViewHolder.attachmentIcon.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.attachmentIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Clearing first means a null or empty argument leaves the adapter empty rather than keeping
     * the old rows.
     */
    public void setDataSet(List<CommentModel> mCommentModel) {
        mData.clear();
        if (!CollectionUtils.isEmpty(mCommentModel)) {
            mData.addAll(mCommentModel);
        }
    }

    private void initUserLogo(ImageView mHodlerView, String authorLogoUrl) {
        // A blank URL is passed as null, so the loader shows its empty-URI image instead of the old one.
        ImageLoader.getInstance().displayImage(StringUtils.isNotBlank(authorLogoUrl) ? authorLogoUrl : null, mHodlerView, ImageUtils.initUserImageOption());
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated and reused on each bind.
     */
    class ViewHolder {
        LogImageView authorLogo;
        LogImageView authorVipLogo;
        LogTextView authorName;
        LogImageView locationIcon;
        LogTextView replyToTitle;
        LogTextView replyToAuthor;
        LogTextView content;
        LogTextView createAt;
        LogImageView photoIcon;
        LogImageView attachmentIcon;
    }


}
