/*
 * Shows a table of strings in a scrollable panel: data[row][column] fills each cell, and the
 * list's size and the first row's size set the grid. getItemViewType sorts each cell by its
 * position into a corner title, left-column cells, top-row titles, a band of clickable columns and
 * plain cells. onCreateViewHolder inflates a layout for each type, and onBindViewHolder runs the
 * same sort again to pick the holder cast and set the text. A tap on a clickable cell goes to the
 * optional itemFromClickListener with the cell's position, the whole table and the cell's
 * TextView.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jw.iworker.R
import com.kelin.scrollablepanel.library.PanelAdapter

/**
 * item_num is the first column of the clickable band and valuesNumber is its width; Context is
 * passed back to the listener on each tap.
 */
class MesLabCheckOutFromAdapter(private val data: List<List<String>>, private val Context: Context, private val itemClickListener: itemFromClickListener?, private val item_num: Int, private val valuesNumber: Int? = 1) : PanelAdapter() {
    /**
     * Several view types share mes_qupara_data_layout with DataInfoViewHolder, and any unknown
     * type falls back to it, so onBindViewHolder's casts to DataInfoViewHolder hold for those
     * types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            TITLE_TYPE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val rootView = layoutInflater.inflate(R.layout.mes_qupara_title_layout, parent, false)
                viewHolder = TitleViewHolder(rootView)
            }
            DATA_TYPE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val rootView = layoutInflater.inflate(R.layout.mes_qupara_data_layout, parent, false)
                viewHolder = DataInfoViewHolder(rootView)
            }
            TITLE_TYPE_ONE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val rootView = layoutInflater.inflate(R.layout.mes_qupara_title_one_layout, parent, false)
                viewHolder = TitleOneViewHolder(rootView)
            }
            DATA_TYPE_ONE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val rootView = layoutInflater.inflate(R.layout.mes_qupara_data_one_layout, parent, false)
                viewHolder = DataOneInfoViewHolder(rootView)
            }
            DATA_TYPE_ONE_EDIT -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val rootView = layoutInflater.inflate(R.layout.mes_qupara_data_layout, parent, false)
                viewHolder = DataInfoViewHolder(rootView)
            }
            DATA_TYPE_GONE -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val rootView = layoutInflater.inflate(R.layout.mes_qupara_data_layout, parent, false)
                viewHolder = DataInfoViewHolder(rootView)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val rootView = layoutInflater.inflate(R.layout.mes_qupara_data_layout, parent, false)
                viewHolder = DataInfoViewHolder(rootView)
            }
        }
        return viewHolder
    }

    override fun getRowCount(): Int {
        return data.size
    }

    /**
     * The column count comes from the first row alone, so data must hold at least one row, and
     * later rows must be at least that wide or binding them goes out of range.
     */
    override fun getColumnCount(): Int {
        return data[0].size
    }

    /**
     * The checks run in order and the first match wins: column 0 beats row 0, and both beat the
     * clickable band.
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        //第一项的标题
        if (column == 0 && row == 0) {
            return TITLE_TYPE_ONE
        }
        if (column == 0) {
            return DATA_TYPE_ONE
        }
        if (row == 0) {
            return TITLE_TYPE
        }
        //点击的数据项
        if (column < item_num || column <= 0) {

        } else if (column <= item_num + valuesNumber!! - 1) {
            // Columns item_num through item_num + valuesNumber - 1 are clickable; with item_num 2
            // and valuesNumber 3, columns 2 to 4 of rows 1 and down get DATA_TYPE_ONE_EDIT and
            // column 5 gets DATA_TYPE. valuesNumber must not be null when a cell reaches this
            // test, or !! throws.
            return DATA_TYPE_ONE_EDIT
        }

        return DATA_TYPE

    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, row: Int, column: Int) {
        // Recomputing the type here keeps each cast in step with the holder onCreateViewHolder
        // built for the same cell.
        val viewType = getItemViewType(row, column)
        when (viewType) {
            DATA_TYPE -> {
                val dataString = data[row][column]
                val dataViewHolder = holder as DataInfoViewHolder
                dataViewHolder.dataTextView.setText(dataString)
            }
            TITLE_TYPE -> {
                val dataString = data[row][column]
                val titleViewHolder = holder as TitleViewHolder
                titleViewHolder.titleTextView.setText(dataString)
            }
            TITLE_TYPE_ONE -> {
                val dataString = data[row][column]
                val titleOneViewHolder = holder as TitleOneViewHolder
                titleOneViewHolder.dataTextView.setText(dataString)
            }
            DATA_TYPE_ONE -> {
                val dataString = data[row][column]
                val dataOneInfoViewHolder = holder as DataOneInfoViewHolder
                dataOneInfoViewHolder.dataTextView.setText(dataString)
            }
            DATA_TYPE_ONE_EDIT -> {
                val dataString = data[row][column]
                val dataViewHolder = holder as DataInfoViewHolder
                dataViewHolder.dataTextView.setText(dataString)
                // Without a listener, clickable cells bind like plain ones. The lambda captures
                // this bind's row and column, and a later bind of the same holder sets a new
                // listener in place of the old one.
                if (itemClickListener != null) {
                    dataViewHolder.itemView.setOnClickListener {
                        itemClickListener.onItemClick(row, Context, column, data, dataViewHolder.dataTextView)
                    }
                }
            }
            DATA_TYPE_GONE -> {
                val dataString = data[row][column]
                val dataViewHolder = holder as DataInfoViewHolder
                dataViewHolder.dataTextView.setText(dataString)
                dataViewHolder.dataTextView.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Each holder looks up R.id.textView in its inflated layout; a layout without that id fails
     * the cast when the holder is built.
     */
    private class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView

        init {
            titleTextView = itemView.findViewById<View>(R.id.textView) as TextView
        }
    }

    private class DataInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dataTextView: TextView

        init {
            dataTextView = itemView.findViewById<View>(R.id.textView) as TextView
        }
    }

    private class TitleOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dataTextView: TextView

        init {
            dataTextView = itemView.findViewById<View>(R.id.textView) as TextView
        }
    }

    private class DataOneInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dataTextView: TextView

        init {
            dataTextView = itemView.findViewById<View>(R.id.textView) as TextView
        }
    }

    private class DataOneEditInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dataTextView: EditText

        init {
            dataTextView = itemView.findViewById<View>(R.id.EditText) as EditText
        }
    }

    /**
     * Gets the tapped cell's row and column, the adapter's Context, the full table and the cell's
     * TextView, so the caller can change what that cell shows.
     */
    interface itemFromClickListener {
        fun onItemClick(row: Int, context: Context, column: Int, data: List<List<String>>, itemTv: TextView)
    }

    /**
     * View type codes only need to be distinct, because onCreateViewHolder and onBindViewHolder
     * both switch on them.
     */
    companion object {

        private val TITLE_TYPE = 2

        private val DATA_TYPE = 1

        private val TITLE_TYPE_ONE = 4

        private val DATA_TYPE_ONE = 3

        private val DATA_TYPE_ONE_EDIT = 5

        private val DATA_TYPE_GONE = 6
    }

}
