// Stand-in for the kotlinx.android.synthetic properties (Kotlin Android Extensions) of layout activity_webview_camera: each view looked up by its id.
package kotlinx.android.synthetic.main.activity_webview_camera

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.jw.iworker.R
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Uncached lookups throwing on a missing id; real synthetics cache Activity and Fragment views and
 * can yield null.
 */
val Activity.fl: FrameLayout get() = findViewById<FrameLayout>(R.id.fl)!!
val Fragment.fl: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.fl)!!
val View.fl: FrameLayout get() = findViewById<FrameLayout>(R.id.fl)!!

val Activity.webView: WebView get() = findViewById<WebView>(R.id.webView)!!
val Fragment.webView: WebView get() = requireView().findViewById<WebView>(R.id.webView)!!
val View.webView: WebView get() = findViewById<WebView>(R.id.webView)!!

val Activity.web_ll: LinearLayout get() = findViewById<LinearLayout>(R.id.web_ll)!!
val Fragment.web_ll: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.web_ll)!!
val View.web_ll: LinearLayout get() = findViewById<LinearLayout>(R.id.web_ll)!!
