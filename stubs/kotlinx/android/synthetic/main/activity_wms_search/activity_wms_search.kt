// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_wms_search: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_wms_search

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.GridLayout
import android.widget.LinearLayout
import com.jw.iworker.module.mes.ui.weight.MesCommonListItemView
import com.jw.iworker.module.mes.ui.weight.MyHorizontalScrollView
import com.jw.iworker.widget.MesListSearchTitleLayout

/**
 * Each property searches the view tree on every read and throws NullPointerException at once when
 * the id is absent. Real Kotlin Android Extensions caches Activity and Fragment lookups and
 * exposes a platform type that may be null.
 */
val Activity.content_scroll_view: MyHorizontalScrollView get() = findViewById<MyHorizontalScrollView>(R.id.content_scroll_view)!!
/**
 * requireView() throws IllegalStateException before onCreateView or after onDestroyView; the real
 * Fragment property returns null then.
 */
val Fragment.content_scroll_view: MyHorizontalScrollView get() = requireView().findViewById<MyHorizontalScrollView>(R.id.content_scroll_view)!!
val View.content_scroll_view: MyHorizontalScrollView get() = findViewById<MyHorizontalScrollView>(R.id.content_scroll_view)!!

val Activity.gridView: GridLayout get() = findViewById<GridLayout>(R.id.gridView)!!
val Fragment.gridView: GridLayout get() = requireView().findViewById<GridLayout>(R.id.gridView)!!
val View.gridView: GridLayout get() = findViewById<GridLayout>(R.id.gridView)!!

val Activity.label0: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label0)!!
val Fragment.label0: MesCommonListItemView get() = requireView().findViewById<MesCommonListItemView>(R.id.label0)!!
val View.label0: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label0)!!

val Activity.label1: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label1)!!
val Fragment.label1: MesCommonListItemView get() = requireView().findViewById<MesCommonListItemView>(R.id.label1)!!
val View.label1: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label1)!!

val Activity.label2: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label2)!!
val Fragment.label2: MesCommonListItemView get() = requireView().findViewById<MesCommonListItemView>(R.id.label2)!!
val View.label2: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label2)!!

val Activity.label3: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label3)!!
val Fragment.label3: MesCommonListItemView get() = requireView().findViewById<MesCommonListItemView>(R.id.label3)!!
val View.label3: MesCommonListItemView get() = findViewById<MesCommonListItemView>(R.id.label3)!!

val Activity.ll_info: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_info)!!
val Fragment.ll_info: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_info)!!
val View.ll_info: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_info)!!

val Activity.ll_wms_header: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_wms_header)!!
val Fragment.ll_wms_header: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_wms_header)!!
val View.ll_wms_header: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_wms_header)!!

val Activity.search_view: MesListSearchTitleLayout get() = findViewById<MesListSearchTitleLayout>(R.id.search_view)!!
val Fragment.search_view: MesListSearchTitleLayout get() = requireView().findViewById<MesListSearchTitleLayout>(R.id.search_view)!!
val View.search_view: MesListSearchTitleLayout get() = findViewById<MesListSearchTitleLayout>(R.id.search_view)!!

val Activity.title_scroll_view: MyHorizontalScrollView get() = findViewById<MyHorizontalScrollView>(R.id.title_scroll_view)!!
val Fragment.title_scroll_view: MyHorizontalScrollView get() = requireView().findViewById<MyHorizontalScrollView>(R.id.title_scroll_view)!!
val View.title_scroll_view: MyHorizontalScrollView get() = findViewById<MyHorizontalScrollView>(R.id.title_scroll_view)!!
