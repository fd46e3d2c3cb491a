/*
 * Shows a drawing screen built from two intent extras. The first is a JSON array of image URIs,
 * whose count appears on a label row that opens them in an image viewer. The second is a
 * serialized list of PostFile attachments, listed in a RecyclerView whose items open
 * FileViewActivity. All of the wiring happens in initEvent, and initData is left empty.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.ielse.imagewatcher.ImageWatcherHelper
import com.jw.iworker.IworkerApplication
import com.jw.iworker.R
import com.jw.iworker.db.model.New.PostFile
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.documenCenter.ui.FileViewActivity
import com.jw.iworker.module.mes.ui.query.adapter.MesDrawingAdapter
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.util.GlideSimpleLoader
import com.jw.iworker.util.Utils

/**
 * 图纸
 */
class MesDrawingActivity : BaseActivity() {
    var mAdapter: MesDrawingAdapter? = null
    var pdfs: MutableList<PostFile>? = null
    var uris: MutableList<Uri>? = null
    var iwHelper: ImageWatcherHelper? = null
    override fun getActivityTag(): Int {
        return R.integer.MesDrawableActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_drawing
    }

    override fun initView() {
        setText("图纸")
        setLeftDefault()
    }

    override fun initEvent() {
        // The "img" extra is parsed as a JSON array string, and each element's toString becomes
        // one Uri, in order.
        val pic = intent.getStringExtra("img")
        uris = ArrayList()
        val array: JSONArray = JSONArray.parseArray(pic)
        for (item in array) {
            val uri = item.toString()
            uris!!.add(Uri.parse(uri))
        }
        // With no images the label row is hidden, although its count and click listener are still
        // set below.
        if (uris!!.size == 0) {
            val labPic = findViewById<MesCommonDetailItemView>(R.id.label_pic)
            labPic.visibility = View.GONE
        }
        // The attachment extra is cast unchecked to a PostFile list; the adapter is built on this
        // same pdfs reference, so a clicked position indexes pdfs directly.
        @Suppress("UNCHECKED_CAST")
        pdfs = intent.getSerializableExtra("attachment") as MutableList<PostFile>
        //展示pdf
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mAdapter = MesDrawingAdapter(R.layout.item_mes_drawing, pdfs as MutableList<PostFile>)
        val listenr =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val it = Intent()
                it.setClass(
                    this@MesDrawingActivity,
                    FileViewActivity::class.java
                )
                it.putExtra("mes_check_file", true)
                // The chosen file reaches FileViewActivity through the application-wide filesModel
                // field rather than the intent, so it must be set before startActivity.
                IworkerApplication.getInstance().filesModel = pdfs!![position]
                startActivity(it)
            }
        mAdapter!!.onItemClickListener = listenr
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // The label shows the image count, for example "3" when the array held three URIs.
        findViewById<MesCommonDetailItemView>(R.id.label_pic).setTvValue("${uris?.size}")
        findViewById<MesCommonDetailItemView>(R.id.label_pic).setOnClickListener {
            // A new viewer is built on every tap, with a status bar offset below API 21 and an
            // offset of 0 otherwise.
            iwHelper = ImageWatcherHelper.with(this, GlideSimpleLoader())
                .setTranslucentStatus(if (Build.VERSION.SDK_INT < 21) Utils.calcStatusBarHeight(activity) else 0)
                .setErrorImageRes(R.mipmap.img_im_imgdefault)
            // The viewer always opens on the first image.
            iwHelper!!.show(uris, 0)
        }
    }

    override fun initData() {

    }
}
