/*
 * Runs the standalone pages against the test server. start builds any activity with an optional
 * Intent, and started polls nextStarted until a launch appears. tapRow waits for a row's view
 * holder before clicking it, and assertOpens checks the launched class and one extra. The search
 * test chains two screens: it feeds the Intent started by SearchActivity2 into a new
 * SearchActivity, so the keyword travels as it would in the app.
 */
package com.quadevan.hqzxdetail

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.quadevan.hqzxdetail.activity.*
import com.quadevan.hqzxdetail.adapter.SearchAdapter
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import xyz.doikki.videoplayer.player.VideoView

/** Search, article, share, web pages, full-screen video, movie search. */
class PagesTest : AppTestBase() {
    private fun <T : Activity> start(c: Class<T>, i: Intent = Intent()) = Robolectric.buildActivity(c, i).setup().get()

    /**
     * The Intent is held outside the lambda because the condition has to return a Boolean.
     */
    private fun started(): Intent { var i: Intent? = null; waitFor { nextStarted()?.also { i = it } != null }; return i!! }

    private fun tapRow(rv: RecyclerView, pos: Int) {
        waitFor { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    private fun assertOpens(c: Class<*>, key: String, value: Any) = started().let {
        assertEquals(c.name, it.component!!.className)
        // extras.get returns the raw value, so the expected value must match in type too: the
        // String "1" for details, the Int 102 for a movie.
        assertEquals(value, it.extras!!.get(key))
    }

    @Test
    fun searchFromHotKeywordsPagesResultsAndOpensDetails() {
        val hot = start(SearchActivity2::class.java)
        val keys = hot.findViewById<RecyclerView>(R.id.recyclerview)
        // There are four hot keywords; tapping the first one makes "Item 1" the search extra.
        waitFor { keys.adapter!!.itemCount == 4 }
        tapRow(keys, 0)
        assertTrue(texts(hot).containsAll(listOf("Item 1", "Item 2", "Item 3", "Item 4")))
        val i = started()
        assertEquals(SearchActivity::class.java.name, i.component!!.className)
        assertEquals("Item 1", i.getStringExtra("search"))
        val a = start(SearchActivity::class.java, i)
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview)
        val ad = rv.adapter as SearchAdapter
        // Page 1 holds 10 results. Scrolling to the last row asks for page 2, which adds one more
        // for 11, and the next scroll asks for page 3, which ends the load-more module.
        waitFor { ad.data.size == 10 }
        rv.scrollToPosition(ad.itemCount - 1)
        waitFor { ad.data.size == 11 }
        rv.scrollToPosition(ad.itemCount - 1)
        waitFor { ad.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // Index 10 holds Item 19, the single result of page 2, placed after page 1.
        assertEquals(listOf("Item 1", "Item 19"), listOf(ad.data[0].name, ad.data[10].name))
        assertEquals(11, ad.data.size)
        // The end of the list is reached through a request for page 3, which shows up in the
        // server log.
        assertTrue(server.requests().any { it.contains("page=3") })
        rv.scrollToPosition(0)
        tapRow(rv, 0)
        assertOpens(DetailsActivity::class.java, "id", "1")
    }

    @Test
    fun articleOfTheIdIsLoaded() {
        val a = start(CGDetailsActivity::class.java, Intent().putExtra("id", "3").putExtra("artpic", "img/cg3.png"))
        // The WebView loads the article endpoint with the id as a query; the artpic extra does not
        // appear in the url.
        assertEquals(server.baseUrl() + "api/cg/detail?id=3", shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun shareTextIsShownAndCopied() {
        val a = start(ShareActivity::class.java)
        val text = "Share this app with your friends: ${server.baseUrl()}web/share.html"
        waitFor { a.findViewById<TextView>(R.id.share_txt).text.toString() == text }
        a.findViewById<View>(R.id.btn_copy).performClick()
        // The first item of the copied clip must equal the shown text exactly.
        assertEquals(text, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPagesLoadTheUrlAndBackGoesBackThenCloses() {
        val url = server.baseUrl() + "web/a.html"
        val screens = listOf(WebViewActivity::class.java, WebActivity2::class.java, WebViewActivity222::class.java,
            WebViewYsActivity::class.java).map { start(it, Intent().putExtra("url", url)) }
        // All four web screens load the url extra unchanged.
        for (a in screens) assertEquals(url, shadowOf(a.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        val a = screens[0]
        val web = a.findViewById<WebView>(R.id.webview)
        // the page and a link followed in it, as the WebView records them
        shadowOf(web).run { pushEntryToHistory(url); pushEntryToHistory(server.baseUrl() + "web/b.html") }
        // With two entries in the history, the first back press returns to the first page instead
        // of finishing.
        a.onBackPressed()
        assertEquals(url, web.url)
        assertFalse(a.isFinishing)
        a.onBackPressed()
        // With no history left, the second back press finishes the activity.
        assertTrue(a.isFinishing)
    }

    @Test
    fun fullVideoPlaysTheUrlWithTheTitle() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val url = server.baseUrl() + "m3u8/101/s1e1/index.m3u8"
        val a = start(FullVideoActivity::class.java, Intent().putExtra("name", "Movie A").putExtra("url", url))
        val player = a.findViewById<VideoView>(R.id.player)
        // The 1000 ms media info lets the player reach playing; the url and the title come from
        // the url and name extras.
        waitFor { player.isPlaying }
        assertEquals(url, ReflectionHelpers.getField<String>(player, "mUrl"))
        assertEquals("Movie A", a.findViewById<TextView>(xyz.doikki.videocontroller.R.id.title).text)
    }

    @Test
    fun movieSearchListsMoviesAndOpensOne() {
        val a = start(SearchMovieActivity::class.java)
        a.findViewById<EditText>(R.id.edt_search).setText("movie")
        a.findViewById<View>(R.id.txt_search).performClick()
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { rv.adapter!!.itemCount == 3 }
        tapRow(rv, 1)
        assertTrue(texts(a).containsAll(listOf("Movie A", "Movie B", "Movie C")))
        // Row 1 opens MoveDetilsActivity with typeid 102 passed as an Int.
        assertOpens(MoveDetilsActivity::class.java, "typeid", 102)
    }
}
