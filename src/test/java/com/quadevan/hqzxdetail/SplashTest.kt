/*
 * Tests the splash screens, whose countdown runs on the main looper's clock. tick advances that
 * clock by whole seconds, so the count and the final jump to MainActivity happen without real
 * waiting. launch waits until the ad picture is loaded, started polls for the next launch, and
 * opened also checks the launched class. Server state and the host list in App.listUrl with
 * App.indexurl are set before the activity is built.
 */
package com.quadevan.hqzxdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevan.hqzxdetail.activity.AActivity
import com.quadevan.hqzxdetail.activity.MainActivity
import com.quadevan.hqzxdetail.activity.SplashActivity
import com.quadevan.hqzxdetail.activity.SplashActivity2
import com.quadevan.hqzxdetail.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class SplashTest : AppTestBase() {
    private fun started(): Intent {
        var i: Intent? = null
        waitFor { nextStarted().also { i = it } != null }
        return i!!
    }

    private fun opened(cls: Class<*>) = started().also { assertEquals(cls.name, it.component!!.className) }

    private fun <T : android.app.Activity> launch(cls: Class<T>): T {
        val a = Robolectric.buildActivity(cls).setup().get()
        waitFor { a.findViewById<ImageView>(R.id.img_ad).drawable != null }
        return a
    }

    private fun tick(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    @Test
    fun launchCountsDownReportsInstallOnceThenOpensMain() {
        val a = launch(SplashActivity::class.java)
        val skip = a.findViewById<TextView>(R.id.splash_txt)
        // The skip label starts at 5 and drops by one for each second of looper time.
        assertEquals("跳过(5)", skip.text.toString())
        tick(1)
        assertEquals("跳过(4)", skip.text.toString())
        waitFor { server.installs().size == 1 }
        // Five more seconds run the count out, and then MainActivity is started.
        tick(5)
        opened(MainActivity::class.java)
        // A second launch must not report another install: once both show events are logged, only
        // one install exists.
        launch(SplashActivity::class.java)
        waitFor { server.events().size == 2 } // both "show" events, sent after an install would be
        assertEquals(1, server.installs().size)
    }

    @Test
    fun skipTextOpensMain() {
        launch(SplashActivity::class.java).findViewById<TextView>(R.id.splash_txt).performClick()
        opened(MainActivity::class.java)
    }

    @Test
    fun adTapOpensMainAndItsUrl() {
        launch(SplashActivity::class.java).findViewById<ImageView>(R.id.img_ad).performClick()
        // the browser is started at once, main through ARouter's post
        val (web, main) = started() to started()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(server.baseUrl() + "web/splash.html", web.dataString)
    }

    @Test
    fun serverDownTriesNextHostsThenOpensMain() {
        server.setDown(true)
        // Starting at indexurl 1 with hosts h0 to h5, the first request goes to the plain base url
        // and hosts h1 to h4 follow, leaving indexurl at 5.
        App.indexurl = 1
        App.listUrl = ArrayList((0..5).map { server.baseUrl() + "h$it/" })
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        opened(MainActivity::class.java)
        assertEquals("请求失败，请检查网络重试", ShadowToast.getTextOfLatestToast())
        assertEquals(5, App.indexurl)
        val hosts = server.requests().filter { "api/getdata/getsplash" in it }.map { it.substringBefore("api/") }
        // The first logged request has no host prefix, so it went to the server base before hosts
        // h1 to h4 were tried.
        assertEquals(listOf("", "h1/", "h2/", "h3/", "h4/"), hosts)
    }

    @Test
    fun otherStatusShowsNoPictureAndOpensMainAfterCountdown() {
        // With splash_status set to 0 no picture is shown, but the countdown still runs and still
        // opens main.
        server.data().getAsJsonObject("splash").addProperty("splash_status", 0)
        val a = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { a.findViewById<TextView>(R.id.splash_txt).text.toString() == "跳过(5)" }
        tick(6)
        opened(MainActivity::class.java)
        assertNull(a.findViewById<ImageView>(R.id.img_ad).drawable)
    }

    @Test
    fun variantShowsPictureAndCountdownThenOpensMain() {
        val a = launch(SplashActivity2::class.java)
        val skip = a.findViewById<TextView>(R.id.splash_txt)
        assertEquals(View.VISIBLE, skip.visibility)
        assertEquals("跳过(5)", skip.text.toString())
        val frame = skip.parent as ViewGroup // the picture is drawn over the loading text
        // The picture has a higher child index than the loading view, so it is drawn on top of it.
        assertTrue(frame.indexOfChild(a.findViewById(R.id.splash_load)) < frame.indexOfChild(a.findViewById(R.id.img_ad)))
        tick(6)
        opened(MainActivity::class.java)
    }

    @Test
    fun backDuringCountdownOpensNothingLater() {
        for (cls in listOf(SplashActivity::class.java, SplashActivity2::class.java)) {
            val c = Robolectric.buildActivity(cls).setup()
            waitFor { c.get().findViewById<ImageView>(R.id.img_ad).drawable != null }
            // Back is pressed during the countdown, then the activity is torn down; after six more
            // seconds the expired countdown must have started nothing.
            c.get().onBackPressedDispatcher.onBackPressed()
            c.pause().stop().destroy()
            tick(6)
            assertNull(nextStarted())
        }
    }

    @Test
    fun splashRouteOpensSplash() {
        ARouter.getInstance().build("/page/splash").navigation()
        // The route starts AActivity first; building AActivity from that Intent lets it forward to
        // SplashActivity.
        Robolectric.buildActivity(AActivity::class.java, opened(AActivity::class.java)).setup()
        opened(SplashActivity::class.java)
    }
}
