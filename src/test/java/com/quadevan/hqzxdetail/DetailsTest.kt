/*
 * Checks the three item detail screens against the test server. Each test opens an activity
 * through open with an id extra, and open waits until the name field shows "Item <id>". The test
 * then checks the texts shown, the list sizes and the image paths the server logged. Taps on the
 * action button go through tap. The launch that follows is read with started, which keeps polling
 * nextStarted until an Intent appears. assertWeb checks that this Intent targets WebViewActivity
 * with the item's page url and numeric id, and label picks the view that shows the download state
 * on each screen.
 */
package com.quadevan.hqzxdetail

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quadevan.hqzxdetail.activity.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The product, 楼凤 and 直播 details screens. */
class DetailsTest : AppTestBase() {
    private fun <T : Activity> open(c: Class<T>, id: String): T {
        val a = Robolectric.buildActivity(c, Intent().putExtra("id", id)).setup().get()
        // Id 999 is the unknown item, so its screen never shows a name and waiting would only time
        // out; every other id must render "Item <id>" before a test reads the views.
        if (id != "999") waitFor { a.findViewById<TextView>(R.id.name_txt).text == "Item $id" }
        return a
    }

    private fun tap(a: Activity) = a.findViewById<View>(R.id.btn).performClick()

    /**
     * The Intent is stored outside the lambda because the condition has to return a Boolean; the
     * !! is only reached after waitFor has seen a non-null Intent.
     */
    private fun started(): Intent { var i: Intent? = null; waitFor { nextStarted()?.also { i = it } != null }; return i!! }

    private fun assertWeb(id: Int) = started().let {
        assertEquals(WebViewActivity::class.java.name, it.component!!.className)
        // The url is the server base plus web/item<id>.html, so id 1 gives web/item1.html; the id
        // extra is read as an Int here, while open passes it as a String.
        assertEquals(server.baseUrl() + "web/item$id.html", it.getStringExtra("url"))
        assertEquals(id, it.getIntExtra("id", 0))
    }

    @Test
    fun detailsShowTheItemItsListsAndOpenTheLink() {
        val a = open(DetailsActivity::class.java, "1")
        assertTrue(texts(a).containsAll(listOf("Item 1", "Slogan 1", "Description of Item 1.")))
        // Image loading is checked by path in the server's request log, since the image views
        // expose no url to assert on.
        waitFor { server.requests().containsAll(listOf("img/item1_1.png", "img/item1_2.png")) }
        val hot = a.findViewById<RecyclerView>(R.id.hot_list)
        assertEquals(5, hot.adapter!!.itemCount)
        assertEquals(6, a.findViewById<RecyclerView>(R.id.related_list).adapter!!.itemCount)
        waitFor { hot.findViewHolderForAdapterPosition(0) != null }
        hot.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first hot row opens another DetailsActivity, with "2" as a String extra.
        started().let { assertEquals(DetailsActivity::class.java.name, it.component!!.className); assertEquals("2", it.getStringExtra("id")) }
        tap(a)
        assertWeb(1)
    }

    @Test
    fun loufengAndZhiboShowTheItemAndOpenTheLink() {
        // Ids 35 and 41 are the items these two screens are opened with; each pair runs the same
        // checks as the details test.
        for ((c, id) in listOf(LouFengActivity::class.java to 35, ZhiBoActivity::class.java to 41)) {
            val a = open(c, "$id")
            assertTrue(texts(a).containsAll(listOf("Item $id", "Slogan $id", "Description of Item $id.")))
            waitFor { server.requests().contains("img/item${id}_2.png") }
            tap(a)
            assertWeb(id)
        }
    }

    @Test
    fun browserItemOpensInTheBrowser() {
        // Item 5's link goes to the external browser: the launch is an ACTION_VIEW Intent with the
        // page url as its data, not WebViewActivity.
        tap(open(DetailsActivity::class.java, "5"))
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals(server.baseUrl() + "web/item5.html", it.dataString) }
    }

    @Test
    fun unknownIdToasts() {
        open(DetailsActivity::class.java, "999")
        waitFor { ShadowToast.getTextOfLatestToast() == "你访问的产品已下架，请浏览其他产品" }
    }

    @Test
    fun apkIsDownloadedThenInstalled() {
        for (c in listOf(LouFengActivity::class.java, ZhiBoActivity::class.java)) {
            val a = open(c, "3")
            tap(a)
            val i = started()
            // The expected file is the item name plus .apk in the app's external apk directory,
            // and the test expects exactly 4096 bytes in it.
            val file = File(a.getExternalFilesDir("apk"), "Item 3.apk")
            assertEquals(Intent.ACTION_VIEW, i.action)
            assertEquals(Uri.fromFile(file), i.data)
            assertEquals(4096L, file.length())
            assertEquals("正在下载 100%", a.findViewById<TextView>(R.id.pro_txt).text)
            assertEquals(100, a.findViewById<ProgressBar>(R.id.progressbar).progress)
            assertEquals("点击安装", label(a).text)
            // Deleting the file means the second screen in the loop starts without a file from the
            // first.
            file.delete()
        }
    }

    @Test
    fun downloadErrorAsksToRetry() {
        // Both screens are opened while the server is up, so their details load; only the later
        // download taps reach the stopped server.
        val screens = listOf(LouFengActivity::class.java, ZhiBoActivity::class.java).map { open(it, "3") }
        server.stop()
        for (a in screens) {
            tap(a)
            waitFor { label(a).text == "下载失败，点击重试" }
            assertEquals(View.GONE, a.findViewById<View>(R.id.pro_rl).visibility)
        }
    }

    /**
     * ZhiBoActivity shows its download state in txt_dwn, while the other screen writes it into the
     * btn view itself.
     */
    private fun label(a: Activity): TextView = a.findViewById(if (a is ZhiBoActivity) R.id.txt_dwn else R.id.btn)
}
