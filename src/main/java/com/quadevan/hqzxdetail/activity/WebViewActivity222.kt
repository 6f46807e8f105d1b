/*
 * Web screen that only swaps in its own layout; the url still comes from WebViewActivity.
 */
package com.quadevan.hqzxdetail.activity

import com.quadevan.hqzxdetail.R

class WebViewActivity222 : WebViewActivity() {
    override fun setMainLayout(): Int {
        return R.layout.activity_webview222
    }
}
