/*
 * Plays a camera page in a WebView, loading the url intent extra with JavaScript on and caching
 * off. When the page requests full screen, the chrome client hides the normal layout, places the
 * supplied view in fl, switches to landscape full screen and keeps the callback. Hiding reverses
 * these steps. isFull is set on show and cleared 800 ms after hide, and while it is set a back
 * press leaves full screen instead of closing the activity.
 */
package com.jw.iworker.module.mes.ui.query

import android.content.pm.ActivityInfo
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jw.iworker.R
import com.jw.iworker.module.base.BaseActivity

import kotlinx.android.synthetic.main.activity_webview_camera.*

/**
 *
 * 功    能：智慧工厂-摄像头播放页
 */
class MesCameraPlayerActivity : BaseActivity() {

    /*屏幕是否旋转*/
    var isFull = false

    // Kept from onShowCustomView; onBackPressed takes it once, clears the field and then notifies
    // it.
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun initView() {
        setLeftDefault()
        setText(intent.getStringExtra("tools_title"))
    }

    override fun initEvent() {
        initWebView()
    }

    override fun initData() {
        webView.loadUrl(intent.getStringExtra("url"))
    }

    override fun getActivityTag(): Int {
        return R.integer.WebViewActivity
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_webview_camera
    }

    fun initWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true// 将图片调整到适合webView的大小
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.webViewClient = object : WebViewClient() {
            // Every navigated URL is loaded in this same WebView; returning true tells the WebView
            // the host has handled the load.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                webView.loadUrl(url)
                return true
            }
        }
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //横屏
                //隐藏状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                web_ll.visibility = View.GONE
                fl.visibility = View.VISIBLE
                // fl holds the full-screen view until onHideCustomView removes all of its
                // children.
                fl.addView(view)
                isFull = true
                customViewCallback = callback
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //竖向
                //显示状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                web_ll.visibility = View.VISIBLE
                fl.visibility = View.GONE
                fl.removeAllViews()
                // isFull stays true for 800 ms after hiding, so a back press in that window still
                // takes the full-screen branch instead of finishing.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        isFull = false
                    }
                }, 800)
                super.onHideCustomView()
            }
        })
    }

    override fun onBackPressed() {
        if (isFull) {
            // This restores the portrait layout through the client's own hide handler. The saved
            // callback is then cleared before it is called, so it cannot be reused.
            webView.webChromeClient.onHideCustomView()
            val callback = customViewCallback
            customViewCallback = null
            callback?.onCustomViewHidden()
        } else {
            super.onBackPressed()
        }
    }
}
