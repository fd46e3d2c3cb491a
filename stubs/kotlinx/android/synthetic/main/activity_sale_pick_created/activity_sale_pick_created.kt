// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_sale_pick_created: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_sale_pick_created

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
 * Every read repeats the search and throws on a missing id. Real synthetics cache Activity and
 * Fragment views and can return null instead.
 */
val Activity.btn_scan0: ImageButton get() = findViewById<ImageButton>(R.id.btn_scan0)!!
/**
 * requireView() throws without a fragment view, unlike the real property, which returns null.
 */
val Fragment.btn_scan0: ImageButton get() = requireView().findViewById<ImageButton>(R.id.btn_scan0)!!
val View.btn_scan0: ImageButton get() = findViewById<ImageButton>(R.id.btn_scan0)!!

val Activity.btn_scan1: ImageButton get() = findViewById<ImageButton>(R.id.btn_scan1)!!
val Fragment.btn_scan1: ImageButton get() = requireView().findViewById<ImageButton>(R.id.btn_scan1)!!
val View.btn_scan1: ImageButton get() = findViewById<ImageButton>(R.id.btn_scan1)!!

val Activity.commit_btn: Button get() = findViewById<Button>(R.id.commit_btn)!!
val Fragment.commit_btn: Button get() = requireView().findViewById<Button>(R.id.commit_btn)!!
val View.commit_btn: Button get() = findViewById<Button>(R.id.commit_btn)!!

val Activity.complete_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.complete_no)!!
val Fragment.complete_no: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.complete_no)!!
val View.complete_no: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.complete_no)!!

val Activity.edit_code1: EditText get() = findViewById<EditText>(R.id.edit_code1)!!
val Fragment.edit_code1: EditText get() = requireView().findViewById<EditText>(R.id.edit_code1)!!
val View.edit_code1: EditText get() = findViewById<EditText>(R.id.edit_code1)!!

val Activity.edit_transfer: EditText get() = findViewById<EditText>(R.id.edit_transfer)!!
val Fragment.edit_transfer: EditText get() = requireView().findViewById<EditText>(R.id.edit_transfer)!!
val View.edit_transfer: EditText get() = findViewById<EditText>(R.id.edit_transfer)!!

val Activity.myformview: MyFormView get() = findViewById<MyFormView>(R.id.myformview)!!
val Fragment.myformview: MyFormView get() = requireView().findViewById<MyFormView>(R.id.myformview)!!
val View.myformview: MyFormView get() = findViewById<MyFormView>(R.id.myformview)!!

val Activity.scan_count: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.scan_count)!!
val Fragment.scan_count: MesCommonDetailItemView get() = requireView().findViewById<MesCommonDetailItemView>(R.id.scan_count)!!
val View.scan_count: MesCommonDetailItemView get() = findViewById<MesCommonDetailItemView>(R.id.scan_count)!!
