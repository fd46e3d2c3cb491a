/*
 * Shows a table of string rows with row 0 as the header and column 0 of the other rows as a
 * distinct cell type. onCreateViewHolder picks the layout and holder class by cell type and by
 * whether itemDelListener is set. onBindViewHolder lets the base class fill each cell, then tints
 * it from scanData, casting the holder back to the class chosen at creation.
 */
package com.jw.iworker.module.mes.wms.adpter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.jw.iworker.R
import com.jw.iworker.module.base.adapter.BaseMESFromAdapter
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.widget.MyFormView

class WMSFormAdapter(
  data: List<MutableList<String>>,
  itemClickListener: BaseMESFromAdapter.OnItemClickListener? = null,
  view: MyFormView? = null,
  itemDelListener: BaseMESFromAdapter.OnItemDelListener? = null
) : BaseMESFromAdapter(data, itemClickListener, 0, 1, view, itemDelListener) {

  /**
   * Per-row scan state. Table row r reads scanData[r - 1] because row 0 is the header, so row 3
   * reads index 2; null or empty skips the restyling.
   */
  var scanData: MutableList<JSONObject>? = null

  override fun getItemViewType(row: Int, column: Int): Int {
    return when {
      row == 0 -> TITLE_TYPE
      row != 0 && column == 0 -> DATA_TYPE_ONE
      else -> DATA_TYPE
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, row: Int, column: Int) {
    super.onBindViewHolder(holder, row, column)
    if (!CollectionUtils.isEmpty(scanData) && row > 0) {
      val item = scanData!![row - 1]
      // Each branch must cast to the holder class that onCreateViewHolder made for the same cell
      // type and itemDelListener state, or the cast fails.
      when (getItemViewType(row, column)) {
        DATA_TYPE_ONE -> {
          if (itemDelListener != null) {
            val mHolder = holder as MesCommonHeaderView
            // Rows whose is_scan is true get the "#E1FAF1" background, and all others get white.
            mHolder.contentView.setBackgroundColor(if (item.getBoolean("is_scan")) Color.parseColor("#E1FAF1") else Color.WHITE)
            mHolder.textView.setTextColor(getTextColor(item))
          } else {
            val mHolder = holder as MesCommonTextView
            mHolder.contentView.setBackgroundColor(if (item.getBoolean("is_scan")) Color.parseColor("#E1FAF1") else Color.WHITE)
            mHolder.textView.setTextColor(getTextColor(item))
          }
        }
        else -> {
          val mHolder = holder as MesCommonTextView
          mHolder.contentView.setBackgroundColor(if (item.getBoolean("is_scan")) Color.parseColor("#E1FAF1") else Color.WHITE)
          mHolder.textView.setTextColor(getTextColor(item))
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
    var holder: RecyclerView.ViewHolder
    when (viewType) {
      TITLE_TYPE -> {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.wmes_qupara_title_layout, parent, false)
        holder = MesCommonTextView(view)
      }
      DATA_TYPE_ONE -> {
        // With a delete listener, the first column uses the data-one layout and
        // MesCommonHeaderView; otherwise it falls back to the plain data layout.
        if (itemDelListener != null) {
          val view = LayoutInflater.from(parent!!.context).inflate(R.layout.wmes_qupara_data_one_layout, parent, false)
          holder = MesCommonHeaderView(view)
        } else {
          val view = LayoutInflater.from(parent!!.context).inflate(R.layout.wmes_qupara_data_layout, parent, false)
          holder = MesCommonTextView(view)
        }
      }
      else -> {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.wmes_qupara_data_layout, parent, false)
        holder = MesCommonTextView(view)
      }
    }
    return holder
  }

  /**
   * Text color for a data cell is "#22B262" when is_scan is true and "#333333" otherwise.
   */
  fun getTextColor(item: JSONObject): Int {
    return if (item.getBoolean("is_scan")) {
      Color.parseColor("#22B262")
    } else {
      Color.parseColor("#333333")
    }
  }

}
