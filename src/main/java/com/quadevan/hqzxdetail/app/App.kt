/*
 * Application entry point. onCreate stores the instance, loads the API and movie host lists from
 * resources, and initialises ARouter, EasyHttp and Aria. It also points EasyHttp and Config.CGHome
 * at the first host of each list. The companion holds process-wide mutable settings read
 * elsewhere.
 */
package com.quadevan.hqzxdetail.app

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.arialyy.aria.core.Aria
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.http.Config
import com.zhouyou.http.EasyHttp

class App : Application() {
    companion object {
        /**
         * Renames the property getter to instance for Java callers, leaving getInstance free for
         * the explicit static method below.
         */
        @get:JvmName("instance")
        lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        var channel = "official"
        var linkId = "1"
        var UMAPPID = "app"
        var listUrl = ArrayList<String>()
        var listmovieUrl = ArrayList<String>()
        var indexurl = 1
        var emulators = 0
        var urlSplash = ""

        /** Folder for cached episodes, ending in "/". */
        @JvmStatic
        fun getFilepath(): String =
            (instance.getExternalFilesDir(null) ?: instance.filesDir).absolutePath + "/m3u8/"
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so anything started below can already reach the instance.
        instance = this
        listUrl = arrayListOf(*resources.getStringArray(R.array.api_hosts))
        listmovieUrl = arrayListOf(*resources.getStringArray(R.array.movie_hosts))
        ARouter.init(this)
        EasyHttp.init(this)
        // Both arrays must be non-empty; index 0 of an empty one throws IndexOutOfBoundsException
        // at startup.
        EasyHttp.getInstance().setBaseUrl(listUrl[0])
        Config.CGHome = listmovieUrl[0]
        Aria.init(this)
    }
}
