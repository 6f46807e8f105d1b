package com.quadevan.hqzxdetail.activity

import com.quadevan.hqzxdetail.R

class WebActivity2 : WebViewActivity() {
    override fun setMainLayout() = R.layout.activity_webview
}
