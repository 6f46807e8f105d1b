package com.quadevan.hqzxdetail.activity

import com.quadevan.hqzxdetail.R

class WebViewActivity222 : WebViewActivity() {
    override fun setMainLayout() = R.layout.activity_webview222
}
