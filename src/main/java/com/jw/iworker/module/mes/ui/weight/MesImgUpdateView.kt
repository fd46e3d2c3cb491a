/*
 * Shows image URLs in a horizontal strip and opens a viewer when one is tapped. Every constructor
 * inflates item_mes_img_update and gives its RecyclerView a horizontal LinearLayoutManager, so
 * recyclerView is set before setImgs uses it. setImgs replaces the contents of data and builds a
 * new MesImgUpdateAdapter over that list; a tap starts ImageShowActivity with all URLs as an array
 * plus the tapped position.
 */
package com.jw.iworker.module.mes.ui.weight

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jw.iworker.R
import com.jw.iworker.module.mes.ui.query.adapter.MesImgUpdateAdapter
import com.jw.iworker.module.publicModule.ui.ImageShowActivity
import com.jw.iworker.util.CollectionUtils

class MesImgUpdateView : FrameLayout {
    var recyclerView : RecyclerView? = null
    var data : MutableList<String> = ArrayList<String>()
    var mAdapter : MesImgUpdateAdapter? = null

    /**
     * Same setup as initView, done inline because this constructor has no attributes.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.item_mes_img_update, this, true)
        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView?
        recyclerView!!.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context, attrs!!)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs!!)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_mes_img_update, this, true)
        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView?
        recyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * When CollectionUtils.isNotEmpty rejects the list, nothing changes: the previous images and
     * adapter stay in place.
     */
    fun setImgs(imgs : List<String>){
        if(CollectionUtils.isNotEmpty(imgs)){
            // Clearing and refilling keeps the same list object rather than storing the caller's
            // list.
            data.clear()
            data.addAll(imgs)
            // A new adapter and click listener are created on each non-empty call.
            mAdapter = MesImgUpdateAdapter(R.layout.item_img_update, data)
            recyclerView!!.adapter = mAdapter
            mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    val intent = Intent(context, ImageShowActivity::class.java)
                    // URLs are read from data at tap time, so the array matches what the adapter
                    // currently shows.
                    intent.putExtra("url", getImageUrls())
                    intent.putExtra("position", position)
                    context.startActivity(intent)
                }
            })
        }
    }

    /**
     * Copies data into an array, the form put into the url extra; three URLs give an array of
     * length 3 in the same order.
     */
    private fun getImageUrls(): Array<String?> {
        var result = arrayOfNulls<String>(data.size)
        for(i in data.indices){
            result[i] = data[i]
        }
        return result
    }

}
