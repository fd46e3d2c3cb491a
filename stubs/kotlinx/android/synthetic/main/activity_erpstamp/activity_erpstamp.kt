// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_erpstamp: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_erpstamp

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.widget.Button
import android.widget.ImageView
import com.jw.iworker.widget.ContentRelativeLayout

/**
 * Each getter calls findViewById anew, with no cache as the real Activity and Fragment synthetics
 * keep, and throws NullPointerException when id is absent.
 */
val Activity.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!
val Fragment.btn_commit: Button get() = requireView().findViewById<Button>(R.id.btn_commit)!!
val View.btn_commit: Button get() = findViewById<Button>(R.id.btn_commit)!!

val Activity.iv_no_im: ImageView get() = findViewById<ImageView>(R.id.iv_no_im)!!
val Fragment.iv_no_im: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_no_im)!!
val View.iv_no_im: ImageView get() = findViewById<ImageView>(R.id.iv_no_im)!!

val Activity.rl_im: ContentRelativeLayout get() = findViewById<ContentRelativeLayout>(R.id.rl_im)!!
val Fragment.rl_im: ContentRelativeLayout get() = requireView().findViewById<ContentRelativeLayout>(R.id.rl_im)!!
val View.rl_im: ContentRelativeLayout get() = findViewById<ContentRelativeLayout>(R.id.rl_im)!!

val Activity.rl_model: ContentRelativeLayout get() = findViewById<ContentRelativeLayout>(R.id.rl_model)!!
val Fragment.rl_model: ContentRelativeLayout get() = requireView().findViewById<ContentRelativeLayout>(R.id.rl_model)!!
val View.rl_model: ContentRelativeLayout get() = findViewById<ContentRelativeLayout>(R.id.rl_model)!!
