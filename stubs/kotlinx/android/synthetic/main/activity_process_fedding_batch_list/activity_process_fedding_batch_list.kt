// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_process_fedding_batch_list: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_process_fedding_batch_list

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

val Activity.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!
val Fragment.btn_commit: Button get() = requireView().findViewById<Button>(R.id.btn_commit)!!
val View.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!

val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.recyclerView: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
val View.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
