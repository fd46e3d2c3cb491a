// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_mes_warehousing_quality_creat: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_mes_warehousing_quality_creat

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.jw.iworker.module.mes.ui.weight.MesImgUpdateView
import com.jw.iworker.widget.MyFormView

/**
 * Each read repeats findViewById and throws through !! when the id is absent. Real synthetics
 * cache Activity and Fragment views and yield a nullable platform value.
 */
val Activity.fl_examine: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_examine)!!
val Fragment.fl_examine: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl_examine)!!
val View.fl_examine: FrameLayout get() = findViewById<FrameLayout>(R.id.fl_examine)!!

val Activity.from_view: MyFormView get() = findViewById<MyFormView>(R.id.from_view)!!
val Fragment.from_view: MyFormView get() = requireView().findViewById<MyFormView>(R.id.from_view)!!
val View.from_view: MyFormView get() = findViewById<MyFormView>(R.id.from_view)!!

val Activity.imgs: MesImgUpdateView get() = findViewById<MesImgUpdateView>(R.id.imgs)!!
val Fragment.imgs: MesImgUpdateView get() = requireView().findViewById<MesImgUpdateView>(R.id.imgs)!!
val View.imgs: MesImgUpdateView get() = findViewById<MesImgUpdateView>(R.id.imgs)!!

val Activity.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
val Fragment.recycler_view: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
val View.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
