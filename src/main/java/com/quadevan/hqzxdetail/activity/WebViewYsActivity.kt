/*
 * Loads the "url" extra exactly as WebViewActivity does, inside the shared activity_webview
 * layout.
 */
package com.quadevan.hqzxdetail.activity

import com.quadevan.hqzxdetail.R

/** The ad's page (route extras cid and aid are not used here). */
class WebViewYsActivity : WebViewActivity() {
    override fun setMainLayout(): Int {
        return R.layout.activity_webview
    }
}
