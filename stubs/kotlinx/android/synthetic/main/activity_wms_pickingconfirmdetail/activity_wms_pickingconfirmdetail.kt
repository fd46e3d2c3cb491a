// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_wms_pickingconfirmdetail: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_wms_pickingconfirmdetail

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView

/**
 * Each read repeats findViewById and throws via !! on a missing id, and Fragment reads throw
 * without a view. Real synthetics cache Activity and Fragment views and return null in both cases.
 */
val Activity.bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_date)!!
val Fragment.bill_date: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.bill_date)!!
val View.bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_date)!!

val Activity.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!
val Fragment.btn_commit: Button get() = requireView().findViewById<Button>(R.id.btn_commit)!!
val View.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!

val Activity.recyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerview)!!
val Fragment.recyclerview: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
val View.recyclerview: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerview)!!

val Activity.req_type_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.req_type_name)!!
val Fragment.req_type_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.req_type_name)!!
val View.req_type_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.req_type_name)!!

val Activity.transfer_tool_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.transfer_tool_name)!!
val Fragment.transfer_tool_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.transfer_tool_name)!!
val View.transfer_tool_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.transfer_tool_name)!!
