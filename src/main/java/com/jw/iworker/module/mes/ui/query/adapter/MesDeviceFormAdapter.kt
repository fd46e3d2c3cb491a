/*
 * Extends the shared MES form adapter so that column 1 gets its own view types, one for the header
 * row and one for the cells below it, both with a fixed 100dp text width. Below the header,
 * columns 4 and 5 use the editable data type.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.util.ViewUtils

class MesDeviceFormAdapter (data: MutableList<MutableList<String>>, itemClickListener: BaseMESFromAdapter.OnItemClickListener) : BaseMESFromAdapter(data, itemClickListener) {

    val PROGRAM_NAME_TYPE = 10//选中程序的type
    val PROGRAM_NAME_TITLE_TYPE = 11//选中程序的title type

    /**
     * Column 1 is checked first, so its header cell gets PROGRAM_NAME_TITLE_TYPE rather than
     * TITLE_TYPE. For example, (0,1) gives 11, (3,1) gives 10, (0,4) gives TITLE_TYPE and (3,4)
     * gives DATA_TYPE_EDIT.
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        return when(column) {
            1-> {if (row == 0) PROGRAM_NAME_TITLE_TYPE else PROGRAM_NAME_TYPE}
            else -> when {
                row == 0 -> TITLE_TYPE
                column == 4 || column == 5 -> DATA_TYPE_EDIT
                else -> super.getItemViewType(row, column)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // PROGRAM_NAME_TITLE_TYPE is swapped for TITLE_TYPE before the base creates the holder, so
        // that header cell is built as a title. Every other type, PROGRAM_NAME_TYPE included, is
        // passed on as it is.
        val viewHolder = super.onCreateViewHolder(parent, when(viewType) {
            PROGRAM_NAME_TITLE_TYPE -> TITLE_TYPE
            else -> viewType
        })
        // The cast throws ClassCastException if the base returns any other holder type.
        val holder = viewHolder as MesCommonTextView
        // The width check uses the original viewType, not the mapped one, so both program-name
        // types get the 100dp width.
        when(viewType) {
            PROGRAM_NAME_TYPE,PROGRAM_NAME_TITLE_TYPE->{
                holder.textView.layoutParams.width = ViewUtils.dip2px(100f)
            }
        }
        return holder
    }
}
