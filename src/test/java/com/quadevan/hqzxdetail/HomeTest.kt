/*
 * Exercises the home tab of MainActivity against the test server. home builds the activity, list
 * fetches one of its three RecyclerViews, and tests wait on adapter counts before touching any
 * rows. tap clicks a view and reduces the next started Intent to "<class> <id>", so a single
 * string compares both the target and the extra. Other tests change the server state, the product
 * data, App.listUrl or the EasyHttp base url before the screen starts. They then count the
 * requests the server logged to observe retries and host changes.
 */
package com.quadevan.hqzxdetail

import android.os.Looper
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import com.google.gson.JsonObject
import com.quadevan.hqzxdetail.activity.MainActivity
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.fragment.HomeFragment
import com.zhouyou.http.EasyHttp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The home tab of the main screen. */
class HomeTest : AppTestBase() {
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    private fun tap(v: View?): String {
        v!!.performClick()
        val i = nextStarted()!!
        // The class name is cut after its last dot, so a full activity name becomes
        // "DetailsActivity"; a missing id extra prints as "null", as it does for the search box.
        return i.component!!.shortClassName.substringAfterLast('.') + " " + i.getStringExtra("id")
    }

    @Test
    fun homeFillsAndOpens() {
        val a = home()
        val hot = a.list(R.id.recyclerview)
        val lf = a.list(R.id.recyclerview2)
        val zb = a.list(R.id.recyclerview3)
        val banner = a.findViewById<ViewPager>(R.id.banner)
        // Expected sizes are 10 hot rows, 6 楼凤 rows, 4 直播 rows and 6 banner pages; all four are
        // checked in one condition so that no list is read half-filled.
        waitFor { hot.count() == 10 && lf.count() == 6 && zb.count() == 4 && (banner.adapter?.count ?: 0) == 6 }
        assertEquals("Notice: welcome to the test server.", a.findViewById<TextView>(R.id.tvTip).text.toString())
        assertTrue(texts(a).containsAll(listOf("Item 1", "Item 35", "Item 41")))
        assertEquals("DetailsActivity 1", tap(hot.findViewHolderForAdapterPosition(0)?.itemView))
        // Position 1 in these lists gives ids 36 and 42, one past the first items 35 and 41 shown
        // in the texts.
        assertEquals("LouFengActivity 36", tap(lf.findViewHolderForAdapterPosition(1)?.itemView))
        assertEquals("ZhiBoActivity 42", tap(zb.findViewHolderForAdapterPosition(1)?.itemView))
        assertEquals("DetailsActivity 1", tap(banner.getChildAt(0)))
        assertEquals("SearchActivity2 null", tap(a.findViewById(R.id.edt_search)))
        // Opening rows also reports "show" events to the server; the ids match the rows tapped
        // above, and the banner repeats id 1.
        waitFor { server.events().filter { it["type"] == "show" }.map { it["id"] }.containsAll(listOf("1", "36", "42")) }
    }

    @Test
    fun scrollEndAppendsPage2AndPullGoesBackToPage1() {
        val a = home()
        val hot = a.list(R.id.recyclerview)
        waitFor { hot.count() == 10 }
        // The hot list sits two parents below the NestedScrollView; scrolling to the full height
        // of the scroll view's child reaches the bottom, which is what asks for page 2.
        val scroll = hot.parent.parent as NestedScrollView
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitFor { hot.count() >= 20 }
        val name = { i: Int -> hot.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.name_txt).text.toString() }
        // Row 10 is Item 11, the first item of page 2, so page 2 is appended after page 1 instead
        // of replacing it.
        assertEquals(listOf("Item 1", "Item 11"), listOf(name(0), name(10)))
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipe)
        scroll.scrollTo(0, 0) // a pull starts at the top
        swipe.isRefreshing = true
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly, as a pull gesture would call it.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(swipe, "mListener").onRefresh()
        // After the refresh the list holds page 1 alone, 10 rows, and the spinner has stopped.
        waitFor { !swipe.isRefreshing && hot.count() == 10 }
        assertEquals("Item 1", name(0))
    }

    @Test
    fun failedListShowsToastAndRetries() {
        server.setDown(true)
        home()
        waitFor { ShadowToast.showedToast("请检测网络，下拉刷新界面") }
        assertTrue(ShadowToast.showedToast("请求失败，请检查网络重试"))
        // The count of index-data requests is exact, so one retry more or fewer while the server
        // is down fails the test.
        assertEquals(4, server.requests().count { it.startsWith("api/getdata/getindexdata") })
    }

    @Test
    fun louFengRowsPastTheSixteenthShowACount() {
        val products = server.data().getAsJsonArray("products")
        // Eleven extra 楼凤 products, ids 201 to 211, bring that list to 17 rows, one past the
        // sixteenth; the count text is then read on row 16, counted from 0.
        for (id in 201..211) products.add(JsonObject().apply { addProperty("id", id); addProperty("pid", HomeFragment.LOUFENG) })
        val lf = home().list(R.id.recyclerview2)
        waitFor { lf.count() == 17 }
        lf.scrollToPosition(16)
        // Idling the main looper lets the RecyclerView lay out row 16 after the scroll, so that
        // its view holder exists.
        shadowOf(Looper.getMainLooper()).idle()
        val row = lf.findViewHolderForAdapterPosition(16)!!.itemView
        assertEquals("49人约过", row.findViewById<TextView>(R.id.num_txt).text.toString())
    }

    @Test
    fun failedListMovesToTheNextHost() {
        val dead = "http://127.0.0.1:9/"
        // The first and last hosts use the dead address and the real server sits between them, so
        // the list can only fill if the screen moves from the failing base url to the next entry.
        App.listUrl = arrayListOf(dead + "a/", server.baseUrl(), dead + "b/")
        // The base url is pointed at the first dead host, so the very first request fails.
        EasyHttp.getInstance().setBaseUrl(dead + "a/")
        val hot = home().list(R.id.recyclerview)
        waitFor { hot.count() == 10 }
    }

    @Test
    fun errorWithNoHostsRetriesAfterASecondWithoutHoldingTheScreen() {
        server.setDown(true)
        App.listUrl = arrayListOf()
        home()
        // Waiting until no OkHttp calls are running ensures the failed request has fully ended
        // before the requests are counted.
        waitFor { ShadowToast.showedToast("请求失败，请检查网络重试") && EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0 }
        val asked = { server.requests().count { it.startsWith("api/getdata/getindexdata") } }
        assertEquals(1, asked()) // the retry waits on the main looper's clock instead of holding the thread
        // Moving the looper clock forward one second releases the delayed retry, which makes the
        // second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { asked() == 2 }
    }
}
