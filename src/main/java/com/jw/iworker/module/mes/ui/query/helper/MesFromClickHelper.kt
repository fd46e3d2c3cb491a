/*
 * Edits cells of a shared two-dimensional string table through popup inputs bound to a TextView.
 * One shared instance comes from get(). Callers set the activity with init, and the table with
 * init or setData, before any input method, because those methods use context and write
 * datas[row][column]. Each input method opens a number keyboard, a two-option bottom sheet or an
 * edit-text dialog, then writes the chosen text into the TextView passed as parent and into the
 * table. The callback overload of numberInput never touches the table.
 */
package com.jw.iworker.module.mes.ui.query.helper

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jw.iworker.R
import com.jw.iworker.help.NumberKeyBoardHelper
import com.jw.iworker.util.CollectionUtils
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils
import com.jw.iworker.util.ToastUtils

class MesFromClickHelper private constructor() {
    var context: FragmentActivity? = null
    var numberInput: NumberKeyBoardHelper? = null
    var datas: MutableList<MutableList<String>>? = null
    private var editDialog: MaterialDialog? = null

    fun init(context: FragmentActivity): MesFromClickHelper? {
        this.context = context
        return instance
    }

    fun init(context: FragmentActivity, data: MutableList<MutableList<String>>): MesFromClickHelper? {
        this.context = context
        this.datas = data
        return instance
    }

    fun setData(data: MutableList<MutableList<String>>) {
        this.datas = data
    }

    fun numberInput(parent: View, row: Int, column: Int, inputListener: OnInputListener? = null) {
        // When CollectionUtils reports the table empty, a toast is shown and no keyboard opens.
        if (CollectionUtils.isEmpty(datas)) {
            ToastUtils.showLong("图表无数据!")
            return
        }
        numberInput = NumberKeyBoardHelper(context as Activity?, parent, false, 1, object : NumberKeyBoardHelper.Callback {
            // Each keyboard update is copied into the TextView and passed to the optional
            // listener, but the table is written only in complete().
            override fun callback(moneyStr: String) {
                (parent as TextView).text = moneyStr
                inputListener?.onItemInput(moneyStr)
            }

            override fun complete() {
                val value = (parent as TextView).text.toString()
                // Blank text is stored as an empty string; otherwise the shown text goes in
                // unchanged, e.g. "12.5" becomes datas[row][column].
                datas!![row][column] = if (StringUtils.isBlank(value)) "" else value
            }
        })
        // The keyboard starts empty instead of showing the cell's current value.
        numberInput!!.setValue("")
        numberInput!!.showKeyBoardMenu()
    }

    fun numberInput(parent: View, callBack: NumberKeyBoardHelper.Callback) {
        numberInput = NumberKeyBoardHelper(context as Activity?, parent, false, 1, callBack)
        numberInput!!.setValue("")
        numberInput!!.showKeyBoardMenu()
    }

    fun booleanInput(parent: View, row: Int, column: Int) {
        val dialog = BottomSheetDialog(context!!)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.item_layout_qu_scheme, null)
        val label1 = dialogView.findViewById<TextView>(R.id.label1)
        val label2 = dialogView.findViewById<TextView>(R.id.label2)
        // Both labels share this listener, so the tapped label's text goes to the view and the
        // cell, and then the sheet closes.
        val listener = View.OnClickListener { v ->
            (parent as TextView).text = (v as TextView).text
            datas!![row][column] = v.text.toString()
            dialog.dismiss()
        }
        label1.setOnClickListener(listener)
        label2.setOnClickListener(listener)
        dialog.setContentView(dialogView)
        dialog.show()
    }

    fun stringInput(parent: View, row: Int, column: Int) {
        // The dialog is prefilled with the view's current text. It is kept in editDialog so the
        // positive action can dismiss it.
        editDialog = PromptManager.showEditTextDialog(context, R.string.tools_drop_pop_search_hint, (parent as TextView).text.toString(), "", object : PromptManager.TwoAction() {
            override fun onPositiveInvoke(input: CharSequence) {
                parent.text = input.toString()
                datas!![row][column] = input.toString()
                editDialog!!.dismiss()
            }
        });
    }

    interface OnInputListener {
        fun onItemInput(s: String)
    }

    companion object {
        private var instance: MesFromClickHelper? = null
            set(value) {
                field = value
            }
            get() {
                // The getter creates the instance on first read, so get() never finds it null.
                if (field == null) {
                    field = MesFromClickHelper()
                }
                return field
            }


        fun get(): MesFromClickHelper {
            return instance!!
        }
    }
}
