/*
 * Lays out a list of MesFromBean rows as a scrollable grid: row 0 holds the column headers and
 * each later row shows one bean, so grid row r reads data[r - 1]. Each entry of title is a JSON
 * string for one column, and its "db_field_name" decides the cell's view type and which bean field
 * is shown; column 0 always shows the bill number and status badge. getItemViewType picks one of
 * eight types, onCreateViewHolder inflates the matching layout, and onBindViewHolder works out the
 * type again to fill that holder. Every data cell also gets a striped background and a click
 * handler that reports to itemClickListener.
 */
package com.jw.iworker.module.reportFroms.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.module.base.BaseActivity
import com.jw.iworker.module.reportFroms.bean.MesFromBean
import com.jw.iworker.util.DateUtils
import com.kelin.scrollablepanel.library.PanelAdapter

/**
 * Each title string must parse as a JSON object with "name" (header text) and "db_field_name"
 * (which bean field the column shows); it is parsed again on every type lookup and bind.
 */
class MyMesFromAdapter(data: List<MesFromBean>, title: List<String>, activity: BaseActivity, itemClickListener: ItemClickListener) : PanelAdapter() {

    var title: List<String> = title
    var data: List<MesFromBean> = data
    var context: BaseActivity = activity
    var itemClickListener: ItemClickListener = itemClickListener

    /**
     * One row more than the data for the header row, e.g. 5 beans give rows 0 to 5.
     */
    override fun getRowCount(): Int {
        return data.size + 1
    }

    /**
     * One column per title entry, column 0 included, so title[0] is the header of the bill-number
     * column.
     */
    override fun getColumnCount(): Int {
        return title.size
    }

    /**
     * The branch order matters: (0,0) is tested first, then any other cell in column 0 becomes an
     * ID item whatever its field name, and only the remaining cells look at the column JSON.
     * Example: a column whose field is "customer_name" gives FORM_BIG_TEXT_TITLE at row 0 and
     * FORM_BIG_TEXT_ITEM at row 2.
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        return when {
            row == 0 && column == 0 -> FORM_ID_TITLE
            column == 0 -> {
                FORM_ID_ITEM
            }
            row == 0 -> {
                // getString gives null when the key is absent, and null matches no case, so such a
                // column falls to the basic type.
                when (JSONObject.parseObject(title[column]).getString("db_field_name")) {
                    "b_bill_date",
                    "b_deliver_date",
                    "saler_name" -> {
                        FORM_MID_TEXT_TITLE
                    }
                    "customer_name",
                    "project_name" -> {
                        FORM_BIG_TEXT_TITLE
                    }
                    else -> {
                        FORM_BASIC_TITLE
                    }
                }
            }
            else -> {
                // Same field lists as the header branch, so a column's header and its cells always
                // get matching widths of layout.
                when (JSONObject.parseObject(title[column]).getString("db_field_name")) {
                    "b_bill_date",
                    "b_deliver_date",
                    "saler_name" -> {
                        FORM_MID_TEXT_ITEM
                    }
                    "customer_name",
                    "project_name" -> {
                        FORM_BIG_TEXT_ITEM
                    }
                    else -> {
                        FORM_BASIC_ITEM
                    }
                }
            }
        }
    }

    /**
     * All four title types share FormBasicTitleHolder, the mid and big text items share
     * FormTxtItemHolder, and any unknown type falls back to the basic item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            //普通标题
            FORM_BASIC_TITLE -> {
                FormBasicTitleHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_basic_title, parent, false))
            }
            //普通item，显示状态或进度
            FORM_BASIC_ITEM -> {
                FormBasicItemHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_basic_item, parent, false))
            }
            //横向冻结标题
            FORM_ID_TITLE -> {
                FormBasicTitleHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_id_title, parent, false))
            }
            //横向冻结item
            FORM_ID_ITEM -> {
                FormIDItemHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_id_item, parent, false))
            }
            //中等文字标题
            FORM_MID_TEXT_TITLE -> {
                FormBasicTitleHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_mid_txt_title, parent, false))
            }
            //中等文字item
            FORM_MID_TEXT_ITEM -> {
                FormTxtItemHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_mid_txt_item, parent, false))
            }
            //更多文字标题
            FORM_BIG_TEXT_TITLE -> {
                FormBasicTitleHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_big_txt_title, parent, false))
            }
            //更多文字item
            FORM_BIG_TEXT_ITEM -> {
                FormTxtItemHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_big_txt_item, parent, false))
            }
            //默认与普通item相同
            else -> {
                FormBasicItemHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_form_basic_item, parent, false))
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, row: Int, column: Int) {
        // The type is worked out again from row and column, so the cast below matches the holder
        // made in onCreateViewHolder only while data and title stay unchanged between create and
        // bind.
        val itemViewType = getItemViewType(row, column)
        // Parsed for every cell, headers and column 0 included.
        val itemTitle = JSONObject.parseObject(title[column])
        when (itemViewType) {
            // The four title cases differ only in layout; each just shows the column's "name".
            FORM_ID_TITLE -> {
                val tvTitle = (holder as FormBasicTitleHolder)
                tvTitle.tv_title?.text = itemTitle.getString("name")
            }
            FORM_BASIC_TITLE -> {
                val tvTitle = (holder as FormBasicTitleHolder)
                tvTitle.tv_title?.text = itemTitle.getString("name")
            }
            FORM_MID_TEXT_TITLE -> {
                val tvTitle = (holder as FormBasicTitleHolder)
                tvTitle.tv_title?.text = itemTitle.getString("name")
            }
            FORM_BIG_TEXT_TITLE -> {
                val tvTitle = (holder as FormBasicTitleHolder)
                tvTitle.tv_title?.text = itemTitle.getString("name")
            }
            FORM_ID_ITEM -> {
                (holder as FormIDItemHolder).let {
                    // Minus one because grid row 0 is the header, so row 1 shows data[0].
                    val itemData = data[row - 1]
                    setItemBackgroundColor(row, column, it.tv_content, itemTitle.getString("db_field_name"), itemData)
                    it.tv_title?.text = itemData.b_bill_no
                    // Status "0" to "3" pick a coloured badge. Any other value clears the
                    // badge, so a recycled cell does not keep the badge from its earlier bind.
                    when (itemData.b_status) {
                        "0" -> {
                            R.drawable.shape_form_status_blue
                        }
                        "1" -> {
                            R.drawable.shape_form_status_green
                        }
                        "2" -> {
                            R.drawable.shape_form_status_yellow
                        }
                        "3" -> {
                            R.drawable.shape_form_status_red
                        }
                        else -> {
                            -1
                        }
                    }.let { statusRes ->
                        if (statusRes != -1)
                            it.iv_status?.setImageResource(statusRes)
                        else
                            it.iv_status?.setImageDrawable(null)
                    }
                }
            }
            FORM_BASIC_ITEM -> {
                (holder as FormBasicItemHolder).let {
                    val itemData = data[row - 1]
                    setItemBackgroundColor(row, column, it.tv_content, itemTitle.getString("db_field_name"), itemData)
                    // Both visibilities are reset on every bind because setProgressTxt flips them,
                    // so a recycled cell that showed a percentage starts again in icon mode.
                    it.iv_status?.visibility = View.VISIBLE
                    it.tv_title?.visibility = View.INVISIBLE
                    when (itemTitle.getString("db_field_name")) {
                        "b_prepare_materials",
                        "b_in_stock",
                        "b_produce" -> {
                            // These three fields hold a percentage string and can show either an
                            // icon or text.
                            setProgressItemStatus(it, itemData, itemTitle.getString("db_field_name"))
                        }
                        else -> {
                            setBasicItemStatus(it.iv_status, itemData, itemTitle.getString("db_field_name"))
                        }
                    }
                }
            }
            FORM_MID_TEXT_ITEM -> {
                (holder as FormTxtItemHolder).let {
                    val itemData = data[row - 1]
                    setItemBackgroundColor(row, column, it.tv_content, itemTitle.getString("db_field_name"), itemData)
                    when (itemTitle.getString("db_field_name")) {
                        "b_bill_date" -> {
                            // The date field is a string turned into a number before DateUtils
                            // formats it.
                            it.tv_title?.text = DateUtils.getStatusFormatDate(itemData.b_bill_date.toDouble(), true)
                        }
                        "b_deliver_date" -> {
                            it.tv_title?.text = DateUtils.getStatusFormatDate(itemData.b_deliver_date.toDouble(), true)
                        }
                        "saler_name" -> {
                            it.tv_title?.text = itemData.saler_name
                        }
                        else -> {}
                    }
                }
            }
            FORM_BIG_TEXT_ITEM -> {
                (holder as FormTxtItemHolder).let {
                    val itemData = data[row - 1]
                    setItemBackgroundColor(row, column, it.tv_content, itemTitle.getString("db_field_name"), itemData)
                    when (itemTitle.getString("db_field_name")) {
                        "customer_name" -> {
                            it.tv_title?.text = itemData.customer_name
                        }
                        "project_name" -> {
                            it.tv_title?.text = itemData.project_name
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * 设置背景颜色及点击事件
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setItemBackgroundColor(row: Int, column: Int, it: ConstraintLayout?, itemType: String, itemBean: MesFromBean) {
        // Only item cells call this, never row 0, so the first data row (row 1) is white and row 2
        // takes the tinted colour, alternating down the grid.
        var color = if (row % 2 == 0) {
            R.color.customer_tabLayout_color
        } else {
            R.color.white
        }
        it?.apply {
            setBackgroundColor(this@MyMesFromAdapter.context.resources.getColor(color))
        }
        it?.let {
            if (itemClickListener != null)
                // A view keeps only one click listener, so setting it on every bind replaces the
                // one from an earlier bind and a recycled cell reports its current row.
                it.setOnClickListener {
                    // Passes the column's field name, its raw JSON string and the row's bean.
                    itemClickListener?.onItemClick(itemType, title[column], itemBean)
                }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressItemStatus(holder: FormBasicItemHolder, itemData: MesFromBean, itemType: String) {
        // Every branch below assigns progress exactly once, so this val is definitely set before
        // use.
        val progress: String
        // Result codes: a drawable for "0" or "100", -1 for any other value (shown as a
        // percentage), -2 for a field this method does not handle (cell left as the caller set
        // it).
        val itemStatusRes = when (itemType) {
            "b_prepare_materials" -> {
                progress = itemData.b_prepare_materials
                when (itemData.b_prepare_materials) {
                    "0" -> R.mipmap.iv_form_not_start
                    "100" -> R.mipmap.iv_form_finish
                    else -> -1
                }
            }
            "b_in_stock" -> {
                progress = itemData.b_in_stock
                when (itemData.b_in_stock) {
                    "0" -> R.mipmap.iv_form_not_start
                    "100" -> R.mipmap.iv_form_finish
                    else -> -1
                }
            }
            "b_produce" -> {
                progress = itemData.b_produce

                when (itemData.b_produce) {
                    "0" -> R.mipmap.iv_form_not_start
                    "100" -> R.mipmap.iv_form_finish
                    else -> -1
                }
            }
            else -> {
                progress = "0"
                -2
            }
        }
        // Example: b_produce "45" gives -1, so the icon is hidden and "45%" shown; "100" gives the
        // finish icon and the text stays hidden as set by the caller.
        if (itemStatusRes == -1) {
            setProgressTxt(holder, progress)
        } else if (itemStatusRes != -2) {
            holder.iv_status?.setImageResource(itemStatusRes)
        }
        // Runs after the icon was set: when the zero-flag is 1 and progress is "0", the
        // not-started icon is hidden again and "0%" shown. b_in_stock has no such flag and always
        // keeps its icon at zero.
        if (itemType == "b_prepare_materials" && itemData.b_prepare_materials_show_zero == 1 && progress == "0") {
            setProgressTxt(holder, progress)
        } else if (itemType == "b_produce" && itemData.b_produce_show_zero == 1 && progress == "0") {
            setProgressTxt(holder, progress)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressTxt(holder: FormBasicItemHolder, progress: String?) {
        // INVISIBLE rather than GONE, so the cell keeps its layout while text replaces the icon.
        holder.iv_status?.visibility = View.INVISIBLE
        holder.tv_title?.let {
            it.visibility = View.VISIBLE
            it.text = "$progress%"
        }
    }

    private fun setBasicItemStatus(ivStatus: ImageView?, itemData: MesFromBean, itemType: String) {
        // Two-state fields show not-started for "0" and finished for any other value; b_note uses
        // note icons instead; the three-state fields treat "0" as not started, "2" as finished and
        // any other value as in progress, e.g. b_ship "1" shows the progressing icon.
        val itemStatusRes = when (itemType) {
            "b_order" -> if (itemData.b_order == "0") {
                R.mipmap.iv_form_not_start
            } else {
                R.mipmap.iv_form_finish
            }
            "b_set_project" -> {
                if (itemData.b_set_project == "0") R.mipmap.iv_form_not_start else R.mipmap.iv_form_finish
            }
            "b_note" -> {
                if (itemData.b_note == "0") R.mipmap.icon_no_note else R.mipmap.iv_form_note
            }
            "b_quote_price" -> {
                if (itemData.b_quote_price == "0") R.mipmap.iv_form_not_start else R.mipmap.iv_form_finish
            }
            "b_invoicing" -> {
                when (itemData.b_invoicing) {
                    "0" -> R.mipmap.iv_form_not_start
                    "2" -> R.mipmap.iv_form_finish
                    else -> R.mipmap.iv_form_progressing
                }
            }
            "b_ship" -> {
                when (itemData.b_ship) {
                    "0" -> R.mipmap.iv_form_not_start
                    "2" -> R.mipmap.iv_form_finish
                    else -> R.mipmap.iv_form_progressing
                }
            }
            "b_back_money" -> {
                when (itemData.b_back_money) {
                    "0" -> R.mipmap.iv_form_not_start
                    "2" -> R.mipmap.iv_form_finish
                    else -> R.mipmap.iv_form_progressing
                }
            }
            else -> -1
        }
        // -1 means the field has no icon here, so the image is cleared to keep a recycled cell
        // from showing its earlier icon.
        if (itemStatusRes != -1)
            ivStatus?.setImageResource(itemStatusRes)
        else
            ivStatus?.setImageDrawable(null)
    }

    /**
     * Title layouts are only expected to have R.id.textView.
     */
    class FormBasicTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View? = itemView
        var tv_title: TextView? = itemView.findViewById(R.id.textView)
    }

    /**
     * findViewById gives null when a layout lacks the id, hence the nullable fields and safe calls
     * in bind; tv_content is the R.id.content container that takes the background colour and the
     * click.
     */
    class FormBasicItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View? = itemView
        var tv_title: TextView? = itemView.findViewById(R.id.textView)
        var iv_status: ImageView? = itemView.findViewById(R.id.iv_status)
        var tv_content: ConstraintLayout? = itemView.findViewById(R.id.content)
    }

    /**
     * Same ids as FormBasicItemHolder but a type of its own, so the ID-item bind branch can cast
     * to it.
     */
    class FormIDItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View? = itemView
        var tv_title: TextView? = itemView.findViewById(R.id.textView)
        var iv_status: ImageView? = itemView.findViewById(R.id.iv_status)
        var tv_content: ConstraintLayout? = itemView.findViewById(R.id.content)
    }

    /**
     * The text layouts have no status image, only the text and the clickable container.
     */
    class FormTxtItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View? = itemView
        var tv_title: TextView? = itemView.findViewById(R.id.textView)
        var tv_content: ConstraintLayout? = itemView.findViewById(R.id.content)
    }

    /**
     * type is the column's db_field_name and titleItem is the column's raw JSON string, as passed
     * by setItemBackgroundColor.
     */
    interface ItemClickListener {
        fun onItemClick(type: String, titleItem: String, itemBean: MesFromBean)
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct or a cell would get the wrong holder and fail the
     * cast in bind.
     */
    companion object {
        const val FORM_ID_TITLE = 0 //bill_no 状态文档号冻结title
        const val FORM_ID_ITEM = 1 //bill_no 状态文档号冻结item-包含不同状态背景
        const val FORM_MID_TEXT_TITLE = 2 //中等文字title
        const val FORM_MID_TEXT_ITEM = 3 //中等文字item-单据日期、交货日期、销售员
        const val FORM_BIG_TEXT_TITLE = 4 //更多文字title-客户名称、项目名称
        const val FORM_BIG_TEXT_ITEM = 5 //更多文字item-客户名称、项目名称
        const val FORM_BASIC_TITLE = 6 //普通标题
        const val FORM_BASIC_ITEM = 7 //普通item，显示状态、进度
    }
}
