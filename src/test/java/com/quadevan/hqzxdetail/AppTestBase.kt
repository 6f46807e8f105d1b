/*
 * Gives every Robolectric test a fresh local ApiServer and points the app's host lists, the
 * EasyHttp base URL and Config.CGHome at it before the test runs. Tests may change those globals
 * freely, since the next startServer sets them again. waitFor pumps the main looper until a
 * condition holds, which delivers LiveData posts, and texts collects visible text for screen
 * assertions.
 */
package com.quadevan.hqzxdetail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.host.ShadowDexFile
import com.quadevan.hqzxdetail.http.Config
import com.zhouyou.http.EasyHttp
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.util.ReflectionHelpers
import stubserver.ApiServer

/**
 * Starts the API stand-in server for each test and points the app's hosts at it, the way a
 * device's settings would; the app itself (manifest, App, ARouter, EasyHttp) runs as it is.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(shadows = [ShadowDexFile::class])
abstract class AppTestBase {
    lateinit var server: ApiServer
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        val url = server.baseUrl()
        // With a one-entry list, a host rotation from any callback lands back on this server,
        // since (0 + 1) % 1 is 0.
        App.listUrl = arrayListOf(url)
        App.listmovieUrl = arrayListOf(url)
        EasyHttp.getInstance().setBaseUrl(url)
        Config.CGHome = url
        // ARouter initialises once per JVM; each Robolectric test has a new Application.
        ReflectionHelpers.setStaticField(
            Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
    }

    @After
    fun stopServer() {
        server.stop()
        // Glide is torn down so its state does not reach the next test's Application.
        Glide.tearDown()
    }

    /** Runs the main looper until [cond] holds (answers arrive from OkHttp's threads). */
    fun waitFor(timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            // Past the deadline, check throws IllegalStateException with this message; the
            // condition is always tried at least once first.
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        // An invisible or gone view is skipped along with its whole subtree, and empty TextViews
        // add nothing.
        if (v.visibility == View.VISIBLE) {
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        }
        return out
    }

    fun texts(a: Activity) = texts(a.window.decorView)
}
