/*
 * Shows work plan replies in a ListView, building one row per comment from scratch in getView.
 * Each row shows the commenter's name with any replied-to user, HTML content, formatted time,
 * avatar, a badge for external users and a location icon. It also shows either a single tappable
 * picture, for system comments, or the full attachment block. setData replaces the list contents
 * and asks the list to redraw.
 */
package com.jw.iworker.module.workplan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jw.iworker.R;
import com.jw.iworker.db.Helper.PostPicturesHelper;
import com.jw.iworker.db.manager.FlowManager;
import com.jw.iworker.db.manager.UserManager;
import com.jw.iworker.db.model.New.MyComment;
import com.jw.iworker.db.model.New.PostPicture;
import com.jw.iworker.module.publicModule.ui.ImageShowActivity;
import com.jw.iworker.util.CollectionUtils;
import com.jw.iworker.util.DateUtils;
import com.jw.iworker.util.GlideUtils;
import com.jw.iworker.util.StringUtils;
import com.jw.iworker.util.Utils;
import com.jw.iworker.widget.relativeUtils.TitleImageLayout;

import java.util.ArrayList;
import java.util.List;

public class WorkPlanReplayAdapter extends BaseAdapter {

    private class MyHolder{
        private ImageView mHeadView;
        private TextView mTitleView;
        private ImageView mVipIcon;
        private ImageView mLocationIv;
        private TextView mContentView;
        private TextView mTimeView;
        private ImageView bottomImageView;
        private TitleImageLayout enclosureLayout;
    }
    private Context ctx;
    private List<MyComment> commentModels;
    private LayoutInflater mLayoutInflater;

    public WorkPlanReplayAdapter(Context context){
        this.ctx = context;
        commentModels = new ArrayList<MyComment>();
        mLayoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;

    }

    /**
     * A null list is ignored. Otherwise the entries are copied, so the caller's list can change
     * afterwards without affecting the rows.
     */
    public void setData(List<MyComment> data){
        if(data != null){
            commentModels.clear();
            commentModels.addAll(data);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return commentModels != null ? commentModels.size():0;
    }

    // Looks the item up one position back; position 0 yields null.
    @Override
    public Object getItem(int i) {
        if(commentModels.size() >= i){
            if( i-1 >=0){
                return commentModels.get(i-1);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder and row are inflated on every call instead of reusing convertView, so each
        // row starts from the layout's default state.
        MyHolder holder = new MyHolder();
        View view = mLayoutInflater.inflate(R.layout.item_wokeplan_replay,null);
        holder.bottomImageView = (ImageView) view.findViewById(R.id.bottom_image_view);
        holder.mHeadView = (ImageView) view.findViewById(R.id.user_logo_imageview);
        holder.mVipIcon = (ImageView) view.findViewById(R.id.user_vip_logo_iv);
        holder.mLocationIv = (ImageView) view.findViewById(R.id.location_image_view);
        holder.mTitleView = (TextView) view.findViewById(R.id.title);
        holder.mContentView = (TextView) view.findViewById(R.id.content);
        holder.mTimeView = (TextView) view.findViewById(R.id.time);
        holder.enclosureLayout = (TitleImageLayout) view.findViewById(R.id.enclosure_layout);
        final MyComment item = commentModels.get(position);
        StringBuffer sb = new StringBuffer();
        sb.append(UserManager.getName(item.getUser()));
        if (StringUtils.isNotBlank(item.getReply_comment_user())) {
            sb.append(" 回复 ");
            sb.append(item.getReply_comment_user());
        }
        holder.mTitleView.setText(sb.toString());
        holder.mContentView.setText(Utils.fromHtml(FlowManager.getAtContent(item.getText())));
        holder.mTimeView.setText(DateUtils.getStatusFormatDate(item.getCreated_at()));

        GlideUtils.loadUserCircle(item.getUser(), holder.mHeadView);
        // The comment's user must be non-null, since it is dereferenced here without a check.
        // External users show the badge image; for others it is hidden.
        if (item.getUser().getIs_external()) {
            holder.mVipIcon.setVisibility(View.VISIBLE);
            holder.mVipIcon.setBackgroundResource(R.mipmap.icon_jw_company_outside_logo);
        } else {
            holder.mVipIcon.setVisibility(View.GONE);
        }

        // The location icon needs a record whose longitude and latitude are both strictly
        // positive. A missing record, or 0 in either coordinate, hides it.
        if (item.getAttend_record() != null) {
            if (item.getAttend_record().getLng() > 0 && item.getAttend_record().getLat() > 0) {
                holder.mLocationIv.setVisibility(View.VISIBLE);
            } else {
                holder.mLocationIv.setVisibility(View.GONE);
            }
        } else {
            holder.mLocationIv.setVisibility(View.GONE);
        }

        holder.enclosureLayout.setVisibility(View.GONE);
        // A system comment (is_system "1") with exactly one picture shows it as the bottom image
        // and passes null pictures to the enclosure, so it is not shown twice. Any other comment
        // hides the bottom image and hands all its pictures to the enclosure. A system comment
        // with two pictures, for example, takes the second branch.
        if("1".equals(item.getIs_system())&& CollectionUtils.getListCount(item.getPictures()) ==1) {
            holder.bottomImageView.setVisibility(View.VISIBLE);
            final PostPicture postPicture = item.getPictures().get(0);
            GlideUtils.load(PostPicturesHelper.getSmallPic(postPicture), R.mipmap.work_reply_default_img, holder.bottomImageView);
            holder.bottomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts ImageShowActivity with a one-element array under the "url" extra,
                    // holding the original picture URL, while the row itself loads the small
                    // version.
                    Intent intent = new Intent(ctx, ImageShowActivity.class);
                    String[] urls = new String[1];
                    urls[0] = postPicture.getOriginal_pic();
                    intent.putExtra("url", urls);

                    ctx.startActivity(intent);
                }
            });
            holder.enclosureLayout.setEnclosure(null, item.getAttend_record(), item.getFiles(), false);
        }else {
            holder.bottomImageView.setVisibility(View.GONE);
            holder.enclosureLayout.setEnclosure(item.getPictures(), item.getAttend_record(), item.getFiles(), false);
        }


        return view;

    }
}
