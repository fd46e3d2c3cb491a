/*
 * Customises the MES form grid for inspection items. getItemViewType gives column 1 its own header
 * and body types and marks some data columns editable. onCreateViewHolder maps the custom header
 * type back for the base class and then widens column-1 cells.
 */
package com.jw.iworker.module.mes.ui.query.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.util.ViewUtils

/**
 * MES 质检编号对应的质检项 Adapter
 */
class MesProcessQualityFormAdapter constructor(data: List<List<String>>, itemClickListener: BaseMESFromAdapter.OnItemClickListener):
        BaseMESFromAdapter(data,itemClickListener) {

    val PROGRAM_NAME_TYPE = 10
    val PROGRAM_NAME_TITLE_TYPE =11

    /**
     * Column 1 is checked first, so it never gets the shared title or editable types. Examples:
     * (0,1) gives 11, (4,1) gives 10, (0,7) gives TITLE_TYPE, (4,7) gives DATA_TYPE_EDIT, and
     * (4,2) defers to the base class.
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        if(column == 1){
            //title 和  item的type 不一样
            return if(row == 0){//  相当于第一行
                PROGRAM_NAME_TITLE_TYPE
            }else{
                PROGRAM_NAME_TYPE
            }
        }

        val viewType = if(row == 0){
            TITLE_TYPE
        }else{
            if(column == 7 || column == 9 || column == 10) {
                DATA_TYPE_EDIT //可以输入的
            }else{
                super.getItemViewType(row, column)
            }
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // The base class receives TITLE_TYPE for the column-1 header, so that cell is built like
        // any other title. The original viewType is still checked below to apply the 100dp width
        // to both column-1 types.
        val itemViewType =super.onCreateViewHolder(parent,
        if(viewType == PROGRAM_NAME_TITLE_TYPE){
            TITLE_TYPE
        }else{
            viewType
        }
        ) as MesCommonTextView

        if(viewType ==PROGRAM_NAME_TYPE ||viewType == PROGRAM_NAME_TITLE_TYPE){
            itemViewType.textView.layoutParams.width= ViewUtils.dip2px(100f)
        }


        return itemViewType
    }
}
