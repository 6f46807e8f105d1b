/*
 * Opens a url either through a system view intent or through an ARouter route that carries the url
 * and integer ids as extras.
 */
package com.quadevan.hqzxdetail.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter

object IntentUtils {
    /** Opens the url in the browser. */
    fun staWeb(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets a non-activity context, such as the application, start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun staARouterWeb(url: String, id: Int) {
        ARouter.getInstance().build("/page/web").withString("url", url).withInt("id", id).navigation()
    }

    /**
     * Route /page/webys takes the url plus two ints, cid and aid.
     */
    fun staARouterWebYs(url: String, cid: Int, aid: Int) {
        ARouter.getInstance().build("/page/webys").withString("url", url)
            .withInt("cid", cid).withInt("aid", aid).navigation()
    }
}
