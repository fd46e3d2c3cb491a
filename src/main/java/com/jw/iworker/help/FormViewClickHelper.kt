/*
 * Opens an editor for one cell of a string grid: a text dialog, a numeric keypad, or a bottom
 * sheet with two choices. Each editor writes the chosen value to both the tapped TextView and
 * data[row][column], then passes the value and its coordinates to the shared completeListener. The
 * three companion fields are shared by every caller. completeListener must be assigned before an
 * editor closes for anyone to be notified. Each new stringInput or numberInput call replaces the
 * stored dialog or keypad.
 */
package com.jw.iworker.help

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jw.iworker.R
import com.jw.iworker.util.PromptManager
import com.jw.iworker.util.StringUtils

class FormViewClickHelper {
    companion object {
        /**
         * Holds the dialog opened by the latest stringInput call, so that its positive-button
         * callback can dismiss it.
         */
        var editDialog: MaterialDialog? = null
        var numberInput: NumberKeyBoardMesHelper? = null
        /**
         * This is a single static listener for every grid using these editors. While it is null,
         * edits still reach the TextView and data, but nobody is notified.
         */
        var completeListener: OnInputCompletedListener? = null

        /**
         * The dialog is prefilled with the cell's current text, and parent must be a TextView.
         * Confirming the dialog updates the view, then the grid, then the listener, and finally
         * closes the dialog.
         */
        fun stringInput(context: FragmentActivity, parent: View, row: Int, column: Int, data: MutableList<MutableList<String>>): Unit {
            editDialog = PromptManager.showEditTextDialog(context, R.string.tools_drop_pop_search_hint, (parent as TextView).text.toString(), "", object : PromptManager.TwoAction() {
                override fun onPositiveInvoke(input: CharSequence) {
                    parent.text = input.toString()
                    // This is written before onComplete runs, because the listener is handed
                    // data[row][column] read back from the grid.
                    data[row][column] = input.toString();
                    completeListener?.onComplete(data[row][column], row, column)
                    editDialog!!.dismiss()
                }
            })
        }

        fun numberInput(context: ComponentActivity, parent: View, row: Int, column: Int, data: MutableList<MutableList<String>>): Unit {
            // The keypad never writes to data itself. callback mirrors each keystroke string into
            // the TextView, and complete reads the final value back from that same TextView.
            numberInput = NumberKeyBoardMesHelper(context, parent, false, 1, object : NumberKeyBoardMesHelper.Callback {
                override fun complete() {
                    var price = ((parent as TextView).text.toString())
                    // Blank text such as "  " is stored as "", while any other text is stored
                    // exactly as shown.
                    data[row][column] = if (StringUtils.isBlank(price)) "" else price
                    completeListener?.onComplete(data[row][column], row, column)
                }

                override fun callback(moneyStr: String) {
                    (parent as TextView).text = moneyStr
                }
            })
            numberInput!!.setValue("")
            numberInput!!.showKeyBoardMenu()
        }

        /**
         * The two labels show items[0] and items[1], so items needs at least two entries. Tapping
         * either label writes its text to the cell, notifies the listener and closes the sheet.
         */
        fun booleanInput(context: Context, parent: View, row: Int, column: Int, data: MutableList<MutableList<String>>, items: List<String>): Unit{
            var bottomSheetDialog = BottomSheetDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.item_layout_qu_scheme, null)
            var label1: TextView = view.findViewById(R.id.label1)
            var label2: TextView = view.findViewById(R.id.label2)
            label1.text=items[0]
            label2.text=items[1]
            var listener = object : View.OnClickListener {
                override fun onClick(view: View) {
                    (parent as TextView).text = (view as TextView).text
                    // The stored value is the tapped label's displayed text. For example, tapping
                    // a label showing "Yes" stores "Yes" at data[row][column].
                    data[row][column] = view.text.toString()
                    completeListener?.onComplete(view.text.toString(), row, column)
                    bottomSheetDialog.dismiss()
                }
            }
            label1.setOnClickListener(listener)
            label2.setOnClickListener(listener)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }
        /**
         * This overload keeps whatever text label1 and label2 already have in
         * item_layout_qu_scheme; otherwise it behaves like the version that takes items.
         */
        fun booleanInput(context: Context, parent: View, row: Int, column: Int, data: MutableList<MutableList<String>>): Unit{
            var bottomSheetDialog = BottomSheetDialog(context)
            val view = LayoutInflater.from(context).inflate(R.layout.item_layout_qu_scheme, null)
            var listener = object : View.OnClickListener {
                override fun onClick(view: View) {
                    (parent as TextView).text = (view as TextView).text
                    data[row][column] = view.text.toString()
                    completeListener?.onComplete(view.text.toString(), row, column)
                    bottomSheetDialog.dismiss()
                }
            }
            var label1: TextView = view.findViewById(R.id.label1)
            label1.setOnClickListener(listener)

            var label2: TextView = view.findViewById(R.id.label2)
            label2.setOnClickListener(listener)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
        }

    }

    /**
     * value is the text just stored in the grid, and row and column are the indices the editor was
     * opened with.
     */
    interface OnInputCompletedListener {
        fun onComplete(value: String?, row: Int, column: Int);
    }
}
