/*
 * Drives the app's network callbacks end to end against ApiServer. Each callback is wrapped in the
 * same CallBackProxy the view models use, and the test waits until the watched LiveData holds a
 * value. Giving a callback the path whose answer is encrypted for the other key forces its
 * decode-failure branch, and stopping the server forces onError. Further tests cover the
 * data-binding mapper and helpers for hashes, device ids and Glide loading.
 */
package com.quadevan.hqzxdetail

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import com.quadevan.hqzxdetail.activity.DownLoadctivity
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.databinding.DownloadActivityBindingImpl
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.*
import com.quadevan.hqzxdetail.utils.*
import com.quadevan.hqzxdetail.viewmodel.*
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.callback.CallBackProxy
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers.getField

class CoreTest : AppTestBase() {
    private val data = "api/getdata/getdetail?id=1" // answered with the "AES_KEY_PLACEHOLDER" key, status 200
    private val movie = "api/movie/search?wd=Movie" // answered with the "YOUR_AES_KEY_16B" key
    private val sp get() = app.getSharedPreferences("home", 0)

    /** Drives [cb] as the app's view models do and waits until [live] holds [want]. */
    @Suppress("UNCHECKED_CAST")
    private fun check(path: String, cb: CallBack<*>, want: Any, live: () -> Any?) {
        // The empty object body makes an anonymous subclass that keeps the CustomApiResult type
        // arguments in its generic superclass. The unchecked cast is erased at runtime, so
        // callbacks declared with String? pass too.
        EasyHttp.get(path).execute(object : CallBackProxy<CustomApiResult<String>, String>(cb as CallBack<String>) {})
        // Any non-null value ends the wait, so each check uses a fresh view model or a field that
        // no earlier check set.
        waitFor { live() != null }
        assertEquals(want, live())
    }

    @Test
    fun answersLandInLiveData() {
        val jf = JFViewModel(); val main = MainViewModel(); val home = HomeMovieFragmentViewModel()
        val move = MoveFragmentViewModel(); val lists = MoveListsFragmentViewModel()
        check(data, JfCallBack(jf), JfModel(200)) { jf.jfModel.value }
        check(data, MainPopupCallBack(main, Robolectric.buildActivity(Activity::class.java).get()), PopupModel(200)) { main.popupModel.value }
        check(data, MainVersionCallBack(main), VersionModel(200)) { main.versionModel.value }
        check(data, HomeMovieClassTypeCallBack(home, sp), ClassTypeModel(200)) { home.classTypeModel.value }
        check(movie, MoveBannerCallBack(move), BannerMovieModel()) { move.bannerModel.value }
        check(movie, MoveHomeListCallBack(move), HomeListModel()) { move.homeListModel.value }
        // MoveListsCallBack is compared by the vodName of each entry, not by model equality.
        check(movie, MoveListsCallBack(lists), listOf("Movie A", "Movie B", "Movie C")) {
            lists.moveListModel.value?.list?.map { it.vodName } }
        // HomeMovieClassTypeCallBack also stored the answer, with its status, under classx in the
        // home preferences.
        assertTrue(sp.getString("classx", "")!!.contains("\"status\":200"))
    }

    @Test
    fun errorPathsPostCodesAndMoveHost() {
        val next = "http://127.0.0.1:9/"
        // Only the first entry is the test server, so a move away from it must land on next.
        App.listmovieUrl = arrayListOf(server.baseUrl(), next, next + "last/")
        server.setDown(true)
        val jf = JFViewModel(); val home = HomeMovieFragmentViewModel(); val move = MoveFragmentViewModel()
        // JfCallBack reports a failed request as 1.
        check(data, JfCallBack(jf), 1) { jf.errorLiveData.value }
        check(data, HomeMovieClassTypeCallBack(home, sp), 2) { home.liveDataError.value }
        // The class-type callback moved Config.CGHome from the first entry to the second.
        assertEquals(next, Config.CGHome)
        Config.CGHome = server.baseUrl()
        check(movie, MoveHomeListCallBack(move), 2) { move.liveDataError.value }
        assertEquals(next, Config.CGHome)
        App.listmovieUrl = arrayListOf()
        val none = HomeMovieFragmentViewModel()
        check(data, HomeMovieClassTypeCallBack(none, sp), 3) { none.liveDataError.value }
        // ShareCallBack rotates through App.listUrl and the EasyHttp base URL, not Config.CGHome.
        App.listUrl = arrayListOf(server.baseUrl(), next, next + "last/")
        val share = ShareViewModel()
        check(data, ShareCallBack(share), 2) { share.liveDataError.value }
        assertEquals(next, EasyHttp.getBaseUrl())
        EasyHttp.getInstance().setBaseUrl(server.baseUrl())
        server.setDown(false) // answers the callbacks cannot decode with their keys
        val jf2 = JFViewModel(); val move2 = MoveFragmentViewModel()
        // The paths are swapped so that each callback decodes with the wrong key: JfCallBack posts
        // 2 and MoveHomeListCallBack posts 1.
        check(movie, JfCallBack(jf2), 2) { jf2.errorLiveData.value }
        check(data, MoveHomeListCallBack(move2), 1) { move2.liveDataError.value }
        // The popup callback's failure is visible only as a Toast, so the wait is on the latest
        // toast text.
        check(movie, MainPopupCallBack(MainViewModel(), Robolectric.buildActivity(Activity::class.java).get()), true) {
            ShadowToast.getTextOfLatestToast()?.isNotEmpty() }
    }

    @Test
    fun bindingComesFromRootTag() {
        val a = Robolectric.buildActivity(DownLoadctivity::class.java).setup().get()
        assertTrue(a.binding is DownloadActivityBindingImpl)
        val m = DataBinderMapperImpl()
        // A view without a layout tag yields null.
        assertNull(m.getDataBinder(null, View(app), R.layout.item_square))
        assertThrows(IllegalArgumentException::class.java) {
            // A root tag naming another layout is rejected with IllegalArgumentException.
            m.getDataBinder(null, View(app).apply { tag = "layout/share_activity_0" }, R.layout.download_activity) }
        assertEquals(R.layout.download_activity, m.getLayoutId("layout/download_activity_0"))
    }

    @Test
    fun helpers() {
        // The expected digest is pinned as a literal; getUUID gives a non-empty value, and the
        // same one on a second call.
        assertEquals("b349e67445488ae1fad84633400057e759a46fb3", MDSha("abc"))
        val uuid = getUUID()
        assertTrue(uuid.isNotEmpty())
        assertEquals(uuid, getUUID())
        // One listed id maps to an empty result; any other id is returned unchanged.
        for ((id, want) in listOf("9774d56d682e549c" to "", "a1b2c3" to "a1b2c3")) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)
            assertEquals(want, getAndroidID(app))
        }
        val base = server.baseUrl()
        val (rel, abs) = ImageView(app) to ImageView(app)
        glideWithTransform10(base, "img/a.png", rel)
        // Given an absolute URL, glideWithBig loads it as given, without the first argument in
        // front, while glideWithTransform10 joins the base and the relative path.
        glideWithBig("cdn/", base + "img/b.png", abs, 0)
        for ((v, want) in listOf(rel to base + "img/a.png", abs to base + "img/b.png"))
            // Glide records its load model on the view's custom target tag, so that tag's model is
            // the URL actually requested.
            assertEquals(want, getField(v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model"))
    }
}
