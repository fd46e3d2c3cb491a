/*
 * Loads the URL passed in the intent into a WebView and sends the rendered page to the Android
 * print service when the print button is tapped. Full-screen content from the page is handled by
 * swapping the WebView for the FrameLayout `fl` and switching orientation. The swap is undone when
 * the custom view is hidden. isFull tracks that state and stays true for 800 ms after leaving full
 * screen.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.pm.ActivityInfo
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.print.PrintManager
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import com.jw.iworker.R
import com.jw.iworker.module.base.BaseActivity

class MesWebPrintActivity : BaseActivity() {

    /**
     * Set to true when a custom view is shown. After it is hidden, a delayed post resets it to
     * false.
     */
    var isFull: Boolean = false

    override fun getActivityTag(): Int {
        return R.integer.BaseMesFormActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mes_web_print
    }

    override fun initEvent() {

    }

    override fun initView() {
        setText("打印模板")
        setLeftDefault()
        initWebView()

    }


    private fun initWebView() {


        // The settings make the page fit the screen width, through single-column layout, wide
        // viewport and overview mode. They enable pinch zoom while hiding the on-screen zoom
        // buttons.
        findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.setLoadsImagesAutomatically(true)
        findViewById<WebView>(R.id.webView).settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        findViewById<WebView>(R.id.webView).settings.setUseWideViewPort(true)
        findViewById<WebView>(R.id.webView).settings.setLoadWithOverviewMode(true)
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(true)
        findViewById<WebView>(R.id.webView).settings.setBuiltInZoomControls(true)
        findViewById<WebView>(R.id.webView).settings.setDisplayZoomControls(false)

        findViewById<WebView>(R.id.webView).settings.setJavaScriptEnabled(true)
        // The mixed-content setting is applied only on API levels above 21, so from 22 onward.
        if (Build.VERSION.SDK_INT > 21) {
            findViewById<WebView>(R.id.webView).settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        }
        // Network images are not blocked, so remote images in the template load.
        findViewById<WebView>(R.id.webView).settings.blockNetworkImage = false

        findViewById<WebView>(R.id.webView).setWebViewClient(object : WebViewClient() {
            // On any SSL error the load is cancelled rather than continued.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                handler.cancel()
            }

            // The link is loaded into this same WebView, so navigation stays inside the screen.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                findViewById<WebView>(R.id.webView).loadUrl(url)
                return false
            }
        })

        findViewById<WebView>(R.id.webView).setWebChromeClient(object : WebChromeClient() {
            // Entering full screen sets landscape and the full-screen window flag. The WebView is
            // then hidden and the page's view is placed into `fl`.
            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE// 全屏显示
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)// 全屏设置
                findViewById<WebView>(R.id.webView).setVisibility(View.GONE)// 主View隐藏
                findViewById<FrameLayout>(R.id.fl).setVisibility(View.VISIBLE)
                findViewById<FrameLayout>(R.id.fl).addView(view)// 添加自定义View
                isFull = true;
                super.onShowCustomView(view, callback)
            }

            // Reverses each step of onShowCustomView. `fl` is emptied so the next custom view
            // starts from a clean container.
            override fun onHideCustomView() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT// 退出全屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                findViewById<WebView>(R.id.webView).setVisibility(View.VISIBLE)// 显示主View

                findViewById<FrameLayout>(R.id.fl).setVisibility(View.GONE)
                findViewById<FrameLayout>(R.id.fl).removeAllViews()
                isFull = true;
                // The Handler is created on the UI thread here, so the reset runs there 800 ms
                // later.
                Handler().postDelayed({
                    isFull = false;
                }, 800)
                super.onHideCustomView()
            }
        })
    }

    override fun initData() {
        var url = intent.getStringExtra("url")
     findViewById<WebView>(R.id.webView).loadUrl(url)
    findViewById<Button>(R.id.btn_print).setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
            // A new print adapter is built from the WebView's current content on each tap. The URL
            // is used as the print job name.
            var printAdapter = findViewById<WebView>(R.id.webView).createPrintDocumentAdapter()
            // Create a print job with name and adapter instance
            var printManager = (getSystemService(PRINT_SERVICE) as PrintManager)
            // Null attributes let the print dialog apply its defaults.
            printManager.print(url, printAdapter, null)
        }

    })

    }
}
