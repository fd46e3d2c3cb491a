/*
 * RecyclerView adapter that shows one round avatar for each URL string in imgUrls. setImgUrls only
 * stores the list reference and does not notify the adapter. The list must be set before the
 * RecyclerView asks for its count, since getItemCount dereferences it directly.
 */
package com.jw.iworker.module.chat.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jw.iworker.R;
import com.jw.iworker.util.GlideUtils;

import java.util.List;

public class ForwardPeoplePopWinAdapter extends RecyclerView.Adapter<ForwardPeoplePopWinAdapter.ViewHolder>{
    private Context context;
    private List<String> imgUrls;
    private boolean isMutiDefault = false;

    public ForwardPeoplePopWinAdapter(Context context){
        this.context = context;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    @Override
    public ForwardPeoplePopWinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout's own layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.forward_message_popup_recycler_item,null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ForwardPeoplePopWinAdapter.ViewHolder holder, int position) {
        // The position indexes the URL list directly; GlideUtils loads the image into the item's
        // ImageView.
        GlideUtils.loadUserCircle(imgUrls.get(position),holder.forwardPeopleImg);
    }

    @Override
    public int getItemCount() {
        return imgUrls.size();
    }

    public void setDefaultImgType(boolean flag) {
        isMutiDefault = flag;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView forwardPeopleImg;

        public ViewHolder(View itemView) {
            super(itemView);
            forwardPeopleImg = (ImageView) itemView.findViewById(R.id.forward_message_people_img);
        }
    }

}
