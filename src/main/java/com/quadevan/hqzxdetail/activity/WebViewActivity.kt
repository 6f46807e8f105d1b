/*
 * Base web screen. Subclasses choose the layout and may override url, and initView configures the
 * WebView before loading that address.
 */
package com.quadevan.hqzxdetail.activity

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import com.quadevan.hqzxdetail.R

/**
 * A url in a WebView (links stay inside); back goes back in its history, then closes.
 * The other web screens only change the layout (or the url).
 */
open class WebViewActivity : BaseActivity<ViewDataBinding, WebViewActivity>() {
    /**
     * Fetched from the layout on every use, so any layout a subclass returns needs a view with id
     * webview and one with id back.
     */
    private val webView: WebView get() = findViewById(R.id.webview)

    override fun setMainLayout(): Int {
        return R.layout.webview_activity
    }

    /**
     * An absent extra yields an empty string, which is passed to loadUrl as is.
     */
    open fun url() = intent.getStringExtra("url") ?: ""

    override fun initBeforeData() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url())
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
