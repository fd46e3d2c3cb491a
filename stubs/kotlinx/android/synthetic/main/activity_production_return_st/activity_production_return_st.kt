// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_production_return_st: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_production_return_st

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.widget.MyFormView

/**
 * Each lookup runs findViewById afresh and fails through !! on an absent id. Real Kotlin Android
 * Extensions caches Activity and Fragment views and lets a missing one surface as null.
 */
val Activity.bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_date)!!
/**
 * Throws IllegalStateException when the fragment view does not exist, where the real property
 * gives null.
 */
val Fragment.bill_date: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.bill_date)!!
val View.bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_date)!!

val Activity.bill_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_no)!!
val Fragment.bill_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.bill_no)!!
val View.bill_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_no)!!

val Activity.btn_scan1: ImageButton get() = findViewById<ImageButton>(R.id.btn_scan1)!!
val Fragment.btn_scan1: ImageButton get() = requireView().findViewById<ImageButton>(R.id.btn_scan1)!!
val View.btn_scan1: ImageButton get() = findViewById<ImageButton>(R.id.btn_scan1)!!

val Activity.commit_btn: Button get() = findViewById<Button>(R.id.commit_btn)!!
val Fragment.commit_btn: Button get() = requireView().findViewById<Button>(R.id.commit_btn)!!
val View.commit_btn: Button get() = findViewById<Button>(R.id.commit_btn)!!

val Activity.dept_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.dept_name)!!
val Fragment.dept_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.dept_name)!!
val View.dept_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.dept_name)!!

val Activity.edit_code1: EditText get() = findViewById<EditText>(R.id.edit_code1)!!
val Fragment.edit_code1: EditText get() = requireView().findViewById<EditText>(R.id.edit_code1)!!
val View.edit_code1: EditText get() = findViewById<EditText>(R.id.edit_code1)!!

val Activity.erp_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.erp_no)!!
val Fragment.erp_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.erp_no)!!
val View.erp_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.erp_no)!!

val Activity.myformview: MyFormView get() = findViewById<MyFormView>(R.id.myformview)!!
val Fragment.myformview: MyFormView get() = requireView().findViewById<MyFormView>(R.id.myformview)!!
val View.myformview: MyFormView get() = findViewById<MyFormView>(R.id.myformview)!!

val Activity.scan_count: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.scan_count)!!
val Fragment.scan_count: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.scan_count)!!
val View.scan_count: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.scan_count)!!
