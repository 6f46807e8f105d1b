/*
 * Exercises the tab fragments inside MainActivity. open taps a tab, idles the main looper so the
 * fragment transaction commits, and returns the view of the only visible fragment. list, count and
 * item reach its RecyclerViews, tap reduces a launch to "<class> <id>", and asked counts the
 * server requests that contain a query string. settle waits until OkHttp's dispatcher has no
 * running calls and then idles the looper, so paging checks run only after every response has
 * reached the adapter. Several tests add products to the server data or take the server down to
 * drive paging and retries.
 */
package com.quadevan.hqzxdetail

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.activity.MainActivity
import com.quadevan.hqzxdetail.adapter.CGListAdapter
import com.quadevan.hqzxdetail.fragment.*
import com.quadevan.hqzxdetail.viewmodel.TabViewModel
import com.zhouyou.http.EasyHttp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The main screen's tabs, the Sp, Zb and Bc tabs, and the ChiGua tab. */
class TabsTest : AppTestBase() {
    /** Starts the main screen and taps [tab]; returns the view of the fragment shown. */
    private fun open(tab: Int): View {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if no fragment or more than one is visible, so the tab switch must hide the
        // previous fragment.
        return a.supportFragmentManager.fragments.single { it.isVisible }.requireView()
    }
    private fun View.list(id: Int = R.id.recyclerview_sp) = findViewById<RecyclerView>(id)
    private fun RecyclerView.count() = adapter?.itemCount ?: 0
    private fun RecyclerView.item(i: Int) = findViewHolderForAdapterPosition(i)!!.itemView
    private fun tap(v: View): String {
        v.performClick()
        val i = nextStarted()!!
        return i.component!!.shortClassName.substringAfterLast('.') + " " + i.getStringExtra("id")
    }
    private fun asked(q: String) = server.requests().count { it.contains(q) }
    /** Lets every answer in flight reach the screen. */
    private fun settle() {
        waitFor { EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 }
        // Idling after the calls end delivers the callbacks they posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mainTabsShowTheirFragmentsAndReportUserOnce() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf(R.id.tab_sp to SpFragment::class, R.id.tab_zb to ZbFragment::class, R.id.tab_bc to BcFragment::class,
            R.id.tab_cg to ChiGuaFragment::class, R.id.tab_home to HomeFragment::class)
        for ((id, cls) in tabs) {
            a.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(cls, a.supportFragmentManager.fragments.single { it.isVisible }::class)
        }
        settle()
        // Exactly one "user" stat is reported across all the tab switches, and it carries
        // App.channel.
        assertEquals(App.channel, server.stats().single { it["ac"] == "user" }["channel"])
    }

    @Test
    fun spGridPagesRefreshesAndOpensDetails() {
        val v = open(R.id.tab_sp)
        val grid = v.list()
        // Page 1 of pid 1 fills the grid with 12 items.
        waitFor { grid.count() == 12 }
        assertEquals("看片利器", v.findViewById<TextView>(R.id.title_bar).text)
        assertEquals("DetailsActivity 3", tap(grid.item(2)))
        waitFor { server.events().any { it["id"] == "3" && it["type"] == "show" } }
        grid.scrollToPosition(11)
        // Scrolling to the last of the 12 rows requests page 2 exactly once.
        waitFor { asked("pid=1&page=2") == 1 }
        settle()
        assertEquals(12, grid.count()) // the empty page 2 is appended
        val swipe = v.findViewById<SwipeRefreshLayout>(R.id.swipe)
        swipe.isRefreshing = true
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        // The refresh is the second request for page 1 of pid 1.
        waitFor { asked("pid=1&page=1") == 2 }
        settle()
        assertEquals(12, grid.count()) // page 1 replaces the list
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun zbPid9SectionOpensZhibo() {
        val v = open(R.id.tab_zb)
        val zb = v.list(R.id.recyclerview3)
        // The pid 9 section lists 3 rows and the main list 11.
        waitFor { zb.count() == 3 && v.list().count() == 11 }
        assertEquals("ZhiBoActivity 45", tap(zb.item(0)))
        // On the Zb tab both banner images stay hidden, while the Bc tab shows them.
        assertFalse(v.findViewById<View>(R.id.tab_top_img).isShown || v.findViewById<View>(R.id.tab_bottom_img).isShown)
    }

    @Test
    fun bcBannersOpenTheirDetails() {
        val v = open(R.id.tab_bc)
        val top = v.findViewById<View>(R.id.tab_top_img)
        val bottom = v.findViewById<View>(R.id.tab_bottom_img)
        waitFor { v.list().count() == 11 && top.isShown && bottom.isShown }
        assertEquals("DetailsActivity 24", tap(top))
        assertEquals("DetailsActivity 34", tap(bottom))
    }

    @Test
    fun chiGuaListShowsArticlesLoadsMoreAndOpensOne() {
        val v = open(R.id.tab_cg)
        val list = v.list()
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.cglist_img)?.drawable != null }
        assertTrue(texts(v).containsAll(listOf("热门吃瓜", "Article 1", "创建日期: 2024-01-01")))
        assertEquals("CGDetailsActivity 2", tap(list.item(1)))
        // Each check scrolls to the last row again so load-more keeps firing; 13 articles means
        // page 2 added three to the 10 of page 1.
        waitFor { list.scrollToPosition(list.count() - 1); (list.adapter as CGListAdapter).data.size == 13 } // page 2 appended
        waitFor { list.scrollToPosition(list.count() - 1); asked("api/cg/list?page=3") == 1 } // the empty page ends it
    }

    @Test
    fun zbRebuiltViewStartsAtPage1AndDropsItsOldObservers() {
        val f = FragmentManager.findFragment<ZbFragment>(open(R.id.tab_zb))
        // The ViewModel is scoped to the fragment and outlives its view, so it can be checked
        // across the detach and the attach.
        val tabs = ViewModelProvider(f)[TabViewModel::class.java]
        waitFor { f.requireView().list().count() == 11 }
        f.requireView().list().scrollToPosition(10)
        waitFor { asked("pid=2&page=2") == 1 }
        settle()
        f.parentFragmentManager.beginTransaction().detach(f).commitNow()
        // After detach no observer is left on tabModel, so a rebuilt view cannot receive duplicate
        // updates.
        assertFalse(tabs.tabModel.hasObservers())
        f.parentFragmentManager.beginTransaction().attach(f).commitNow()
        // After attach the list is back to 11 rows, page 1, instead of keeping the paged state
        // from before.
        waitFor { f.requireView().list().count() == 11 }
    }

    @Test
    fun bcFailedLoadMoreAsksForTheSamePageAgain() {
        val products = server.data().getAsJsonArray("products")
        // Sixty extra pid 3 products fill page 1 to 60 rows, so scrolling to row 59 asks for page
        // 2.
        for (id in 301..360) products.add(JsonObject().apply { addProperty("id", id); addProperty("pid", 3) })
        val grid = open(R.id.tab_bc).list()
        waitFor { grid.count() == 60 }
        server.setDown(true)
        grid.scrollToPosition(59)
        waitFor { asked("pid=3&page=2") == 1 }
        settle()
        // Page 2 failed once while the server was down; once it is up, scrolling away and back
        // must ask for page 2 again, reaching 71 rows.
        server.setDown(false)
        grid.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        grid.scrollToPosition(59)
        waitFor { grid.count() == 71 }
    }

    @Test
    fun chiGuaFailedLoadMoreRetriesTheSamePage() {
        val list = open(R.id.tab_cg).list()
        val articles = list.adapter as CGListAdapter
        waitFor { articles.data.size == 10 }
        settle()
        server.setDown(true)
        waitFor { list.scrollToPosition(list.count() - 1); asked("api/cg/list?page=2") == 1 }
        settle()
        server.setDown(false)
        // After the failed load-more the last row is the retry item; clicking it asks for page 2
        // again.
        list.findViewHolderForAdapterPosition(list.count() - 1)!!.itemView.performClick() // the retry item
        waitFor { articles.data.size == 13 }
    }
}
