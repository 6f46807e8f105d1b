/*
 * Web screen whose address is built from Config.CGHome, a detail path and the id extra. A missing
 * id leaves the query value empty.
 */
package com.quadevan.hqzxdetail.activity

import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.http.Config

/** The CG server's article page of the "id" extra, in the web screen's WebView. */
class CGDetailsActivity : WebViewActivity() {
    override fun setMainLayout(): Int {
        return R.layout.cgdetails_activity
    }

    override fun url() = Config.CGHome + "api/cg/detail?id=" + (intent.getStringExtra("id") ?: "")
}
