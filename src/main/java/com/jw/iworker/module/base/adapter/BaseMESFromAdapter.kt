/*
 * Adapts a table of strings, given as a list of rows, to a scrollable panel. Row 0 is the header
 * row and column 0 the leading column. A block of columns starting at item_num and valuesNumber
 * wide is typed as editable. onCreateViewHolder and onBindViewHolder both branch on the cell type
 * and on whether itemDelListener is set, so they create and cast the same holder class. Cell taps
 * report row, column and the cell's TextView. The delete button reports the row and the whole
 * table. setNewData swaps the table and redraws through the MyFormView, if one was given.
 */
package com.jw.iworker.module.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jw.iworker.R
import com.jw.iworker.widget.MyFormView
import com.kelin.scrollablepanel.library.PanelAdapter

/***
 * 通用表单视图状态？
 */
open class BaseMESFromAdapter(
    data: List<List<String>>,
    itemClickListener: OnItemClickListener? = null,
    private val item_num: Int? = 0,
    private val valuesNumber: Int? = 1,
    view: MyFormView? = null,
    itemDelListener: OnItemDelListener? = null
) : PanelAdapter() {

    /**
     * Cell type codes returned by getItemViewType; TITLE_TYPE_ONE marks the top-left cell,
     * DATA_TYPE_ONE the rest of column 0.
     */
    val DATA_TYPE = 1
    val TITLE_TYPE = 2

    val DATA_TYPE_ONE = 3
    val TITLE_TYPE_ONE = 4
    val DATA_TYPE_EDIT = 5
    val DATA_TYPE_GONE = 6

    var data: List<List<String>>? = data
    var itemClickListener: OnItemClickListener? = itemClickListener
    var fromView: MyFormView? = view
    var itemDelListener: OnItemDelListener? = itemDelListener

    /**
     * The panel is redrawn only when fromView is set; without it, the new data shows only after
     * something else refreshes the panel.
     */
    fun setNewData(data: List<List<String>>) {
        this.data = data
        fromView?.notifyDataSetChanged()
    }

    override fun getRowCount(): Int {
        return data!!.size
    }


    //列的数量
    override fun getColumnCount(): Int {
        // The column count is taken from row 0, so the data must have at least one row and no row
        // may be shorter than row 0.
        return data!![0].size
    }

    override fun getItemViewType(row: Int, column: Int): Int {
        return if (column == 0 && row == 0) {
            TITLE_TYPE_ONE
        } else if (row == 0) {
            TITLE_TYPE
        } else if (column == 0) {
            DATA_TYPE_ONE
        } else if (column >= item_num!! && column > 0 && column <= item_num + valuesNumber!! - 1) {
            DATA_TYPE_EDIT
        } else {
            DATA_TYPE
        }
    }


    //设置表格具体样式
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == TITLE_TYPE) {
            MesCommonTextView(
                LayoutInflater.from(parent!!.context).inflate(R.layout.mes_qupara_title_layout, parent, false)
            )
        } else if (viewType == TITLE_TYPE_ONE || viewType == DATA_TYPE_ONE) {
            // itemDelListener must not change between creating and binding holders, because both
            // steps use it to choose MesCommonHeaderView or MesCommonTextView.
            if (itemDelListener != null) {
                MesCommonHeaderView(
                    LayoutInflater.from(parent!!.context).inflate(R.layout.mes_qupara_data_one_layout, parent, false)
                )
            } else {
                MesCommonTextView(
                    LayoutInflater.from(parent!!.context).inflate(R.layout.mes_qupara_title_layout, parent, false)
                )
            }
        } else {
            MesCommonTextView(
                LayoutInflater.from(parent!!.context).inflate(R.layout.mes_qupara_data_layout, parent, false)
            )
        }
        return holder
    }

    // 加载数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, row: Int, column: Int) {
        val value = data!![row][column]
        val itemViewType = getItemViewType(row, column)

        // Edit cells use the same data layout and binding as plain cells; the listener receives
        // the cell's TextView.
        if (itemViewType == DATA_TYPE_EDIT) {
            (holder as MesCommonTextView).textView.text = value.toString()
            holder.itemView.setOnClickListener { v ->
                itemClickListener?.onItemClick(row, column, holder.textView)
            }
        } else if (itemViewType == DATA_TYPE_ONE || itemViewType == TITLE_TYPE_ONE) {
            if (itemDelListener != null) {
                val mesCommonTextView = holder as MesCommonHeaderView
                mesCommonTextView.textView.text = value.toString()
                // INVISIBLE keeps the button's space, so the corner cell keeps the same layout
                // width as the other first-column cells.
                if (row == 0 && column == 0) {
                    mesCommonTextView.btnDel.visibility = View.INVISIBLE
                }
                mesCommonTextView.textView.isClickable = true
                // In this mode the tap listener sits on the text view, not the whole cell, leaving
                // the delete button to its own listener.
                mesCommonTextView.textView.setOnClickListener { v ->
                    itemClickListener?.onItemClick(row, column, mesCommonTextView.textView)
                }

                // The adapter removes nothing itself; the listener must build the new table and
                // pass it to setNewData.
                mesCommonTextView.btnDel.setOnClickListener { v ->
                    itemDelListener?.onItemDel(row, data!!)
                }
            } else {
                (holder as MesCommonTextView).textView.text = value.toString()
                holder.itemView.setOnClickListener { v ->
                    itemClickListener?.onItemClick(row, column, holder.textView)
                }
            }

        } else {
            (holder as MesCommonTextView).textView.text = value.toString()
            holder.itemView.setOnClickListener { v ->
                itemClickListener?.onItemClick(row, column, holder.textView)
            }
        }

    }


    class MesCommonTextView(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById<View>(R.id.textView) as TextView
        var contentView: ConstraintLayout = view.findViewById<View>(R.id.content) as ConstraintLayout
    }

    class MesCommonHeaderView(view: View) : RecyclerView.ViewHolder(view) {
        var textView: TextView = view.findViewById<View>(R.id.textView) as TextView
        var btnDel: ImageButton = view.findViewById<View>(R.id.btn_del) as ImageButton
        var contentView: ConstraintLayout = view.findViewById<View>(R.id.content) as ConstraintLayout
    }

    interface OnItemClickListener {
        fun onItemClick(row: Int, column: Int, view: TextView)
    }


    interface OnItemDelListener {
        fun onItemDel(row: Int, data: List<List<String>>)
    }


}
