// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_mes_process_quality: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_mes_process_quality

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.LinearLayout
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.widget.MyFormView

/**
 * Looks up each view of this layout by id on every read, with no caching, and the !! throws
 * NullPointerException at once when the id is missing. Real Kotlin Android Extensions keeps
 * Activity and Fragment lookups in a per-instance cache and gives the property a platform type, so
 * a missing view there comes back as null and fails only where it is used.
 */
val Activity.batch_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.batch_no)!!
/**
 * In this stub, requireView() throws IllegalStateException when the fragment has no view, before
 * onCreateView or after onDestroyView. The real synthetic Fragment property reads getView() and
 * returns null in that case.
 */
val Fragment.batch_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.batch_no)!!
/**
 * The real plugin also runs findViewById on every read for a View receiver, so only the immediate
 * !! throw differs here.
 */
val View.batch_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.batch_no)!!

val Activity.bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_date)!!
val Fragment.bill_date: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.bill_date)!!
val View.bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.bill_date)!!

val Activity.decision_specification: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.decision_specification)!!
val Fragment.decision_specification: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.decision_specification)!!
val View.decision_specification: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.decision_specification)!!

val Activity.from_view: MyFormView get() = findViewById<MyFormView>(R.id.from_view)!!
val Fragment.from_view: MyFormView get() = requireView().findViewById<MyFormView>(R.id.from_view)!!
val View.from_view: MyFormView get() = findViewById<MyFormView>(R.id.from_view)!!

val Activity.inspect_result: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.inspect_result)!!
val Fragment.inspect_result: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.inspect_result)!!
val View.inspect_result: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.inspect_result)!!

val Activity.inspection_type: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.inspection_type)!!
val Fragment.inspection_type: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.inspection_type)!!
val View.inspection_type: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.inspection_type)!!

val Activity.iqcapply_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.iqcapply_no)!!
val Fragment.iqcapply_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.iqcapply_no)!!
val View.iqcapply_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.iqcapply_no)!!

val Activity.label_purorder_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.label_purorder_no)!!
val Fragment.label_purorder_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.label_purorder_no)!!
val View.label_purorder_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.label_purorder_no)!!

val Activity.ll_file: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_file)!!
val Fragment.ll_file: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_file)!!
val View.ll_file: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_file)!!

val Activity.ok_uqty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.ok_uqty)!!
val Fragment.ok_uqty: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.ok_uqty)!!
val View.ok_uqty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.ok_uqty)!!

val Activity.operator_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.operator_name)!!
val Fragment.operator_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.operator_name)!!
val View.operator_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.operator_name)!!

val Activity.product_detail: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.product_detail)!!
val Fragment.product_detail: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.product_detail)!!
val View.product_detail: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.product_detail)!!

val Activity.quscheme_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.quscheme_name)!!
val Fragment.quscheme_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.quscheme_name)!!
val View.quscheme_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.quscheme_name)!!

val Activity.sample_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sample_name)!!
val Fragment.sample_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.sample_name)!!
val View.sample_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sample_name)!!

val Activity.sample_uqty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sample_uqty)!!
val Fragment.sample_uqty: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.sample_uqty)!!
val View.sample_uqty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sample_uqty)!!

val Activity.sku_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sku_name)!!
val Fragment.sku_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.sku_name)!!
val View.sku_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sku_name)!!

val Activity.sku_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sku_no)!!
val Fragment.sku_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.sku_no)!!
val View.sku_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.sku_no)!!

val Activity.supplier_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.supplier_name)!!
val Fragment.supplier_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.supplier_name)!!
val View.supplier_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.supplier_name)!!

val Activity.unok_uqty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.unok_uqty)!!
val Fragment.unok_uqty: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.unok_uqty)!!
val View.unok_uqty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.unok_uqty)!!

val Activity.usually_qty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.usually_qty)!!
val Fragment.usually_qty: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.usually_qty)!!
val View.usually_qty: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.usually_qty)!!

val Activity.usually_unit: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.usually_unit)!!
val Fragment.usually_unit: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.usually_unit)!!
val View.usually_unit: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.usually_unit)!!
