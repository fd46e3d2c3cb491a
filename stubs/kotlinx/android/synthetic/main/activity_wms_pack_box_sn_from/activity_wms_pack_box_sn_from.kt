// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_wms_pack_box_sn_from: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_wms_pack_box_sn_from

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import com.jw.iworker.widget.MyFormView

val Activity.myformview: MyFormView get() = findViewById<MyFormView>(R.id.myformview)!!
val Fragment.myformview: MyFormView get() = requireView().findViewById<MyFormView>(R.id.myformview)!!
val View.myformview: MyFormView get() = findViewById<MyFormView>(R.id.myformview)!!
