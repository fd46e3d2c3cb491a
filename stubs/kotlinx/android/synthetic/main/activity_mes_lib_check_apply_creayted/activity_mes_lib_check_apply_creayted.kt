// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_mes_lib_check_apply_creayted: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_mes_lib_check_apply_creayted

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.LinearLayout
import com.jw.iworker.module.mes.ui.weight.MesCommonDetailItemView
import com.jw.iworker.module.mes.ui.weight.MesExamineView

/**
 * Looks up each view of this layout by id on every access. Unlike the real synthetics, a missing
 * id throws NullPointerException at once instead of yielding null, and no view is cached between
 * calls.
 */
val Activity.fl_examine: MesExamineView get() = findViewById<MesExamineView>(R.id.fl_examine)!!
/**
 * The Fragment getters call requireView, so before the fragment has a view or after it is
 * destroyed they throw IllegalStateException, where the real synthetic property returns null.
 */
val Fragment.fl_examine: MesExamineView get() = requireView().findViewById<MesExamineView>(R.id.fl_examine)!!
val View.fl_examine: MesExamineView get() = findViewById<MesExamineView>(R.id.fl_examine)!!

val Activity.ll_device: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_device)!!
val Fragment.ll_device: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_device)!!
val View.ll_device: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_device)!!

val Activity.ll_file: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_file)!!
val Fragment.ll_file: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_file)!!
val View.ll_file: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_file)!!

val Activity.tv_apply_user_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_apply_user_name)!!
val Fragment.tv_apply_user_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_apply_user_name)!!
val View.tv_apply_user_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_apply_user_name)!!

val Activity.tv_batch_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_batch_no)!!
val Fragment.tv_batch_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_batch_no)!!
val View.tv_batch_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_batch_no)!!

val Activity.tv_bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_bill_date)!!
val Fragment.tv_bill_date: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_bill_date)!!
val View.tv_bill_date: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_bill_date)!!

val Activity.tv_bill_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_bill_no)!!
val Fragment.tv_bill_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_bill_no)!!
val View.tv_bill_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_bill_no)!!

val Activity.tv_device_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_device_name)!!
val Fragment.tv_device_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_device_name)!!
val View.tv_device_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_device_name)!!

val Activity.tv_device_number: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_device_number)!!
val Fragment.tv_device_number: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_device_number)!!
val View.tv_device_number: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_device_number)!!

val Activity.tv_inspec_type_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_inspec_type_name)!!
val Fragment.tv_inspec_type_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_inspec_type_name)!!
val View.tv_inspec_type_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_inspec_type_name)!!

val Activity.tv_laboratory_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_laboratory_name)!!
val Fragment.tv_laboratory_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_laboratory_name)!!
val View.tv_laboratory_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_laboratory_name)!!

val Activity.tv_note: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_note)!!
val Fragment.tv_note: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_note)!!
val View.tv_note: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_note)!!

val Activity.tv_product_detail: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_product_detail)!!
val Fragment.tv_product_detail: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_product_detail)!!
val View.tv_product_detail: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_product_detail)!!

val Activity.tv_quscheme_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_quscheme_name)!!
val Fragment.tv_quscheme_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_quscheme_name)!!
val View.tv_quscheme_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_quscheme_name)!!

val Activity.tv_rc_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_rc_no)!!
val Fragment.tv_rc_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_rc_no)!!
val View.tv_rc_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_rc_no)!!

val Activity.tv_sample_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_sample_no)!!
val Fragment.tv_sample_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_sample_no)!!
val View.tv_sample_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_sample_no)!!

val Activity.tv_sku_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_sku_name)!!
val Fragment.tv_sku_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_sku_name)!!
val View.tv_sku_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_sku_name)!!

val Activity.tv_sku_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_sku_no)!!
val Fragment.tv_sku_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_sku_no)!!
val View.tv_sku_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_sku_no)!!

val Activity.tv_type_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_type_name)!!
val Fragment.tv_type_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_type_name)!!
val View.tv_type_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_type_name)!!

val Activity.tv_urgency_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_urgency_name)!!
val Fragment.tv_urgency_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_urgency_name)!!
val View.tv_urgency_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_urgency_name)!!

val Activity.tv_wc_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wc_name)!!
val Fragment.tv_wc_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_wc_name)!!
val View.tv_wc_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wc_name)!!

val Activity.tv_wc_number: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wc_number)!!
val Fragment.tv_wc_number: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_wc_number)!!
val View.tv_wc_number: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wc_number)!!

val Activity.tv_wp_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wp_name)!!
val Fragment.tv_wp_name: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_wp_name)!!
val View.tv_wp_name: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wp_name)!!

val Activity.tv_wp_number: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wp_number)!!
val Fragment.tv_wp_number: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.tv_wp_number)!!
val View.tv_wp_number: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.tv_wp_number)!!

val Activity.type1: LinearLayout get() = findViewById<LinearLayout>(R.id.type1)!!
val Fragment.type1: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.type1)!!
val View.type1: LinearLayout get() = findViewById<LinearLayout>(R.id.type1)!!
