// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_creat_note: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_creat_note

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Looks up views by id on every access, uncached, unlike the real synthetics' view cache; missing
 * ids throw.
 */
val Activity.edit_note: EditText get() = findViewById<EditText>(R.id.edit_note)!!
val Fragment.edit_note: EditText get() = requireView().findViewById<EditText>(R.id.edit_note)!!
val View.edit_note: EditText get() = findViewById<EditText>(R.id.edit_note)!!

val Activity.ll_select_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_type)!!
val Fragment.ll_select_type: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_select_type)!!
val View.ll_select_type: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_select_type)!!

val Activity.tv_type: TextView get() = findViewById<TextView>(R.id.tv_type)!!
val Fragment.tv_type: TextView get() = requireView().findViewById<TextView>(R.id.tv_type)!!
val View.tv_type: TextView get() = findViewById<TextView>(R.id.tv_type)!!
