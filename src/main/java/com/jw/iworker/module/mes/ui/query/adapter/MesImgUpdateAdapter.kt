/*
 * Loads each string in the list into its row's img view with Glide, centre-cropping the image to
 * fill the view and showing a default picture icon while it loads.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.IworkerApplication
import com.jw.iworker.R

class MesImgUpdateAdapter (layoutId: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId, data)    {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Glide is bound to the application context, so a load is not tied to the lifecycle of the
        // screen that shows the list.
        Glide.with(IworkerApplication.getContext())
                .load(item)
                .centerCrop()
                .placeholder(R.mipmap.icon_jw_chatting_picture_default)
                .into(helper!!.getView<ImageView>(R.id.img))
    }

}
