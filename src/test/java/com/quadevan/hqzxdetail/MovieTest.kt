/*
 * Covers MoveDetilsActivity, with its player, episode and source lists and the offline cache held
 * by Aria, and also DownLoadctivity. open gives ShadowMediaPlayer media info so the player can
 * prepare, then starts the screen with a typeid Int extra. playing combines the player's private
 * mUrl with the title of the last TitleView into one string such as "s1e1/index.m3u8 Episode 1".
 * find walks the view tree, click taps the first TextView with a given text, and dialog returns
 * the latest dialog's decor view. cacheSheet opens the cache sheet only after the episode list has
 * its three rows.
 */
package com.quadevan.hqzxdetail

import android.Manifest.permission.*
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.inf.IEntity
import com.google.gson.Gson
import com.quadevan.hqzxdetail.activity.DownLoadctivity
import com.quadevan.hqzxdetail.activity.MoveDetilsActivity
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.M3u8Item
import kotlinx.android.synthetic.main.details_movie_activity.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers.getField
import stubserver.ApiServer
import xyz.doikki.videocontroller.component.TitleView
import java.io.File

class MovieTest : AppTestBase() {
    private fun open(id: Int): MoveDetilsActivity {
        // Every stream reports a 1000 ms duration and no preparation delay, so the player can
        // reach playing without a real stream.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        return Robolectric.buildActivity(MoveDetilsActivity::class.java,
            Intent(app, MoveDetilsActivity::class.java).putExtra("typeid", id)).setup().get()
    }

    /**
     * Each view is listed before its children's subtrees, in child order, so the result is
     * depth-first; lastOrNull in playing takes the last TitleView in that order.
     */
    private fun <T : View> find(v: View, c: Class<T>): List<T> = (if (c.isInstance(v)) listOf(c.cast(v)) else listOf()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { find(v.getChildAt(it), c) } else listOf())

    /** The url given to the player (after the movie id) and the title its controller shows. */
    private fun playing(a: MoveDetilsActivity) = getField<String?>(a.player, "mUrl").orEmpty().substringAfter("/101/") + " " +
        find(a.player, TitleView::class.java).lastOrNull()?.let { getField<TextView>(it, "mTitle").text }

    private fun click(v: View, text: String) = find(v, TextView::class.java).first { it.text.toString() == text }.performClick()

    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun started() = nextStarted()!!.component!!.className.substringAfterLast('.')

    private fun cacheSheet(a: MoveDetilsActivity): View {
        waitFor { a.play_list.childCount == 3 }
        a.vod_down.performClick()
        waitFor { true }
        return dialog()
    }

    @Test
    fun movieDetails() {
        val a = open(101)
        waitFor { playing(a) == "s1e1/index.m3u8 Episode 1" }
        assertTrue(texts(a).containsAll(listOf("Movie A", "8.1分", "HD", "Area 1   Drama", "Story of Movie A.", "Source 1")))
        waitFor { a.play_list.childCount == 3 }
        click(a.play_list, "Episode 3")
        // Tapping Episode 3 while on source 1 switches the url to s1e3.
        assertEquals("s1e3/index.m3u8 Episode 3", playing(a))
        a.play_res.performClick()
        click(dialog(), "Source 2")
        assertEquals("s2e2/index.m3u8 Episode 2", playing(a)) // clamped to the last episode
        a.play_res.performClick()
        click(dialog(), "Source 1")
        assertEquals("s1e2/index.m3u8 Episode 2", playing(a)) // kept
        a.see_all.performClick()
        // The heading of the all-episodes dialog includes the episode count, 3.
        waitFor { "所有剧集（3)" in texts(dialog()) }
        click(dialog(), "Episode 1")
        assertEquals("s1e1/index.m3u8 Episode 1", playing(a))
        a.vod_more_desc.performClick()
        assertTrue(texts(dialog()).containsAll(listOf("Movie A", "Story of Movie A.")))
        waitFor { a.ad_img.visibility == View.VISIBLE }
        a.ad_img.performClick()
        val web = nextStarted()!!
        // The ad opens WebViewYsActivity with its url and the Int extras cid 1 and aid 7, all
        // compared as one string.
        assertEquals("${server.baseUrl()}web/ad.html 1 7", "${web.getStringExtra("url")} ${web.getIntExtra("cid", 0)} ${web.getIntExtra("aid", 0)}")
        assertEquals("WebViewYsActivity", web.component!!.className.substringAfterLast('.'))
        a.vod_share.performClick()
        assertEquals("ShareActivity", started())
        waitFor { a.rec_list.childCount == 3 }
        a.rec_list.getChildAt(0).performClick()
        val rec = nextStarted()!!
        // The first recommendation opens another movie page, with typeid 102 as an Int.
        assertEquals("MoveDetilsActivity 102", rec.component!!.className.substringAfterLast('.') + " " + rec.getIntExtra("typeid", 0))
    }

    @Test
    fun endedEpisodeHandsOnToTheNextOne() {
        val a = open(101)
        waitFor { a.play_list.childCount == 3 }
        click(a.play_list, "Episode 1")
        a.player.onCompletion() // what the media player reports at the end of a stream
        assertEquals("s1e2/index.m3u8 Episode 2", playing(a))
        // The recommendations list carries exactly one item decoration.
        assertEquals(1, a.rec_list.itemDecorationCount)
    }

    @Test
    fun unknownIdPlaysNothing() {
        val a = open(999)
        // For id 999 the test waits for the latest dialog to close, then expects the player hidden
        // and no url set.
        waitFor { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(View.GONE, a.player.visibility)
        assertNull(getField<String?>(a.player, "mUrl"))
    }

    @Test
    fun offlineCache() {
        // Storage and internet permissions are granted up front, so tapping an episode in the
        // sheet goes straight to a download.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, INTERNET)
        val a = open(101)
        val sheet = cacheSheet(a)
        assertTrue(texts(sheet).containsAll(listOf("缓存剧集", "Episode 1", "Episode 2", "Episode 3")))
        click(sheet, "Episode 1")
        // The newest Aria task stores the episode as JSON in str; decoding it as M3u8Item yields
        // the movie name, the episode name and the full m3u8 url.
        val item = Gson().fromJson(Aria.download(a).taskList.last().str, M3u8Item::class.java)
        assertEquals("Movie A Episode 1 ${server.baseUrl()}m3u8/101/s1e1/index.m3u8", "${item.vodName} ${item.name} ${item.url}")
        // A non-empty 101_0.m3u8 anywhere under App.getFilepath() shows that the playlist was
        // written.
        waitFor { File(App.getFilepath()).walk().any { it.name == "101_0.m3u8" && it.length() > 0 } }
        // Tapping the same episode again must give a toast instead of creating a second task.
        click(sheet, "Episode 1")
        assertEquals("已经在下载列表", ShadowToast.getTextOfLatestToast())
        click(sheet, "下载中心")
        assertEquals("DownLoadctivity", started())
    }

    @Test
    fun deniedForGoodOpensSettings() {
        val a = open(101)
        cacheSheet(a)
        val req = shadowOf(a).lastRequestedPermission
        // Answering -1, PERMISSION_DENIED, for both requested permissions is expected to open the
        // app's details page in Settings.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(2) { -1 })
        waitFor { true }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted()!!.action)
    }

    @Test
    fun downloadList() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, INTERNET)
        val a = open(101)
        val sheet = cacheSheet(a)
        val port = server.port()
        server.stop() // the episode fails and stays unfinished
        click(sheet, "Episode 2")
        waitFor { Aria.download(a).taskList.last().state == IEntity.STATE_FAIL }
        // The server restarts on the same port, so the stored task's url can be reached again.
        server = ApiServer.start(port)
        val rv = Robolectric.buildActivity(DownLoadctivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerview)
        // The row shows the movie and episode name together with a 0% failed state.
        waitFor { texts(rv) == listOf("Movie A Episode 2", "0% 下载失败") }
        val ad = rv.adapter!!
        val rows = ArrayList<List<String>>() // each row as Aria's events put it
        ad.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // On each change the first row is bound into a fresh holder and its texts are
                // recorded, or an empty list once the adapter is empty, so every state the row
                // passes through is kept.
                rows.add(if (ad.itemCount == 0) listOf() else texts(ad.createViewHolder(rv, 0).also { ad.bindViewHolder(it, 0) }.itemView))
            }
        })
        rv.getChildAt(0).performClick() // resume
        waitFor { ad.itemCount == 0 && File(App.getFilepath()).walk().any { it.name == "101_0.m3u8" } }
        // The first recorded change shows only a percentage, so resuming switched the row to
        // downloading; the last is empty because the finished task leaves the list.
        assertTrue(rows.first()[1].matches(Regex("\\d+%")))
        assertEquals(listOf<String>(), rows.last())
    }
}
