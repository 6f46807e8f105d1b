/*
 * Shows one title's detail screen. It loads the title and an ad through MoveDetilsViewModel, fills
 * a horizontal episode strip, and plays the chosen episode in the embedded player. From there the
 * user can switch source lines, open the full episode grid, read the details popup, share, or
 * queue episodes for offline HLS download through Aria. The fields urlList (episodes of source
 * indexRes), index (current episode) and detailsModel are shared by every click handler, both
 * sheets and the player's completion listener. setView must run only after urlList is filled and
 * index points inside it, because it reads urlList[index]. The download path runs getPermiss, then
 * startCache, then a square tap, then staDown.
 */
package com.quadevan.hqzxdetail.activity

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.m3u8.M3U8VodOption
import com.arialyy.aria.core.inf.IEntity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.GridSpacingItemDecoration
import com.quadevan.hqzxdetail.adapter.MoveMoreAdapter
import com.quadevan.hqzxdetail.adapter.PlayListAdapter
import com.quadevan.hqzxdetail.adapter.cache.MVodOption
import com.quadevan.hqzxdetail.adapter.cache.Square
import com.quadevan.hqzxdetail.adapter.cache.SquareViewBinder
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.databinding.DetailsMovieActivityBinding
import com.quadevan.hqzxdetail.dialog.DetailDialogWindow
import com.quadevan.hqzxdetail.utils.glideWithBig
import com.quadevan.hqzxdetail.model.AdModel
import com.quadevan.hqzxdetail.model.M3u8Item
import com.quadevan.hqzxdetail.model.MoveDetailsModel
import com.quadevan.hqzxdetail.utils.IntentUtils
import com.quadevan.hqzxdetail.utils.trackeventAD
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.view.GridItemDecoration
import com.quadevan.hqzxdetail.viewmodel.MoveDetilsViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

import java.io.File
import java.util.TreeSet

import kotlinx.android.synthetic.main.details_movie_activity.*

import me.drakeet.multitype.MultiTypeAdapter

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * Fills the BaseActivity hooks below; because the episode position lives in fields, the strip, the
 * full-list sheet, the source popup and auto-advance all move the same episode.
 */
open class MoveDetilsActivity : BaseActivity<DetailsMovieActivityBinding, MoveDetilsActivity>() {
    /**
     * Episodes of the currently chosen source; the object given to playAdapter is never replaced,
     * only cleared and refilled.
     */
    private var urlList = ArrayList<MoveDetailsModel.Data.VodPlayUrl>()
    val playAdapter = PlayListAdapter(urlList)

    @Autowired
    @JvmField
    var typeId=0
    /**
     * Position of the playing episode inside urlList; it is clamped on a source switch and
     * advanced when an episode completes.
     */
    var index = 0
    /**
     * Position of the chosen source in both vodPlayFrom and vodPlayUrl; it starts at 0 and is not
     * reset when details arrive.
     */
    var indexRes = 0
    /**
     * Source line names offered in the picker popup, copied from vodPlayFrom.
     */
    private val arrayRes: ArrayList<String> = ArrayList()
    /**
     * Starts as an empty Data, so handlers that run before the details load read default fields
     * instead of null.
     */
    private var detailsModel = MoveDetailsModel.Data()

    private lateinit var viewModel: MoveDetilsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar()
    }

    override fun setMainLayout(): Int {
        return R.layout.details_movie_activity
    }


    override fun initBeforeData() {
        this.setBar(this, findViewById(R.id.title_bar))
    }

    override fun initView() {

        viewModel = ViewModelProvider(this).get(MoveDetilsViewModel::class.java)

            // Registers this activity with Aria for download events; onDestroy unregisters it, so
            // the two calls stay paired.
            Aria.download(this).register()
        viewModel.getAd()
        // The banner is shown and a "show" event is tracked only when the ad has a picture;
        // otherwise ad_img keeps its layout visibility.
        viewModel.adModel.observe(this) {
            adModel = it
            if (adModel.adPic.isNotEmpty()) {
                ad_img.visibility=View.VISIBLE
                glideWithBig("", adModel.adPic, ad_img, 0)
                trackeventAD(adModel.cid, adModel.adId, "show")
            }
        }
        // Reads adModel at click time, so a tap before the ad loads uses the default AdModel
        // values.
        ad_img.setOnClickListener {
            trackeventAD(adModel.cid, adModel.adId, "download")
            IntentUtils.staARouterWebYs(adModel.adUrl.trim(), adModel.cid, adModel.adId)
        }
        viewModel.getDetails(typeId)
        showLoading()
        // Loading is dismissed on every result. When there are no play URLs, the lists stay
        // cleared and setView is skipped, so no player URL is set.
        viewModel.moveDetailsModel.observe(this) {
            dismissLoading()
            detailsModel = it.data
            urlList.clear()
            arrayRes.clear()
            if (detailsModel.vodPlayUrl.isEmpty()){
                return@observe  }
            // vodPlayUrl holds one episode list per source, and indexRes picks the list to show.
            urlList.addAll(detailsModel.vodPlayUrl[indexRes])
            arrayRes.addAll(detailsModel.vodPlayFrom)
            if (arrayRes.isNotEmpty())
                play_res.text = arrayRes[0]
            setView()
            playAdapter.notifyDataSetChanged()
        }
        // Tapping a strip item moves the highlight and restarts playback at that episode through
        // setView.
        playAdapter.setOnItemClickListener(object : PlayListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                index = position
                playAdapter.setIndex(index)
                playAdapter.notifyDataSetChanged()
                setView()
            }
        })
        //            LinearLayoutManager.HORIZONTAL：水平（横向）列表
//            LinearLayoutManager.VERTICAL：垂直(竖向)列表
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        play_list.layoutManager = linearLayoutManager
        play_list.adapter = playAdapter
        see_all.setOnClickListener {
            showPlaySheetDialog(urlList)
        }
        // Source switch: the popup lists arrayRes with the current source pre-checked, and
        // choosing one swaps urlList to that source's episodes.
        play_res.setOnClickListener {
            val popup: XPopup.Builder = XPopup.Builder(this)
            val asCenterList: CenterListPopupView = popup.asCenterList(
                "选择播放线路", arrayRes.toTypedArray(), null,
                0, OnSelectListener { position, text ->
                    ToastUtils.showToast(this, "切换播放源成功")
                    play_res.text = text
                    indexRes = position
                    urlList.clear()
                    urlList.addAll(detailsModel.vodPlayUrl[indexRes])
                    // Keeps the episode number if the new source has it; otherwise it clamps to
                    // the last one. For example, on episode 12 (index 11), a source with 8
                    // episodes moves index to 7.
                    if (!(index < urlList.size)) {
                        index = urlList.size - 1
                        playAdapter.setIndex(index)
                        playAdapter.notifyDataSetChanged()
                    }

                    setView()
                    playAdapter.notifyDataSetChanged()
                })
            asCenterList.setCheckedPosition(indexRes)
            asCenterList.show()

        }
        vod_more_desc.setOnClickListener {
            showDetailSheetDialog(detailsModel)
        }
        back_rl.setOnClickListener {
            finish()
        }
        vod_down.setOnClickListener {
            getPermiss()
        }
        vod_share.setOnClickListener {
            ARouter.getInstance().build("/page/share").navigation()
        }
    }

    /**
     * Restarts playback and redraws the page. Each call releases the old stream, builds a fresh
     * controller with a title for urlList[index], starts the player, then refreshes the text
     * fields and the recommendation grid.
     */
    private fun setView() {


        // Releasing first stops the previous stream before the new URL is set.
        player.release()
        player.setUrl(urlList[index].url)
        val context: Context = this
        val controller = StandardVideoController(context)
        //根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(true)
        val prepareView = PrepareView(context)
        prepareView.setClickStart()
        controller.addControlComponent(prepareView)
        controller.addControlComponent(CompleteView(context))
        controller.addControlComponent(ErrorView(context))
        val titleView = TitleView(context)
        controller.addControlComponent(titleView)
        titleView.setTitle(urlList[index].name)
        controller.addControlComponent(VodControlView(context))
        controller.addControlComponent(GestureView(context))
        controller.setCanChangePosition(true)
        controller.setEnableInNormal(true)
        player.setVideoController(controller)
        // Clearing first leaves exactly one completion listener per setView call. Without it,
        // listeners from earlier calls would each add 1 to index on the same completion.
        player.clearOnStateChangeListeners()
        player.addOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            override fun onPlayStateChanged(playState: Int) {
                //监听VideoView播放状态
                when (playState) {
                    // Auto-advance: when an episode ends, the next one plays with the same
                    // controller and the strip highlight follows. After the last episode, index is
                    // left at urlList.size and nothing more plays.
                    BaseVideoView.STATE_PLAYBACK_COMPLETED -> {
                        index += 1
                        if (!(index < urlList.size)) {
                            return
                        }
                        player.release()
                        player.setUrl(urlList[index].url)
                        titleView.setTitle(urlList[index].name)
                        player.setVideoController(controller)
                        player.start()
                        playAdapter.setIndex(index)
                        playAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        player.start()
        player.visibility = View.VISIBLE
        vod_name.text = detailsModel.vodName
        vod_score.text = detailsModel.vodDoubanScore + "分"
        vod_remark.text = detailsModel.vodRemarks
        count_and_type.text = detailsModel.vodArea + "   " + detailsModel.vodClass
        vod_blurb.text = detailsModel.vodBlurb
        val mGridLayoutManager = GridLayoutManager(context, 3)
        rec_list.layoutManager = mGridLayoutManager
        // setView runs many times, so the spacing decoration is added only on the first pass;
        // otherwise the gaps would grow with each call.
        if (rec_list.itemDecorationCount == 0) rec_list.addItemDecoration(GridSpacingItemDecoration(3, 5))
        // A new adapter is built on every call from the title's yourFavourite list.
        val mRecyclerViewAdapter =
            MoveMoreAdapter(detailsModel.yourFavourite)
        rec_list.adapter = mRecyclerViewAdapter
        // Opens another detail page for the tapped recommendation, passing its vodId under the key
        // "typeid".
        mRecyclerViewAdapter.setOnItemClickListener { adapter, view, position ->
            ARouter.getInstance().build("/page/movedetils")
                .withInt("typeid", detailsModel.yourFavourite[position].vodId).navigation()
        }

    }

    /**
     * Shows the full details of the title in a custom XPopup built from DetailDialogWindow.
     */
    private fun showDetailSheetDialog(details: MoveDetailsModel.Data?) {
        val detailDialogWindow = DetailDialogWindow(
            this,
            details
        )
        XPopup.Builder(this)
            .asCustom(detailDialogWindow)
            .show()
    }


    /**
     * Bottom sheet with every episode in a 5-column grid. It has its own PlayListAdapter over the
     * same list, so a pick must update both adapters before restarting playback and closing.
     */
    private fun showPlaySheetDialog(playUrlList: ArrayList<MoveDetailsModel.Data.VodPlayUrl>) {
        val dialog = BottomSheetDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.play_all_list_layout, null)
        dialog.setContentView(view)
        // Clears the sheet container's background so only the inflated layout's own background
        // shows.
        dialog.window!!
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            .background = ColorDrawable(Color.TRANSPARENT) //透明背景
        val mCateAdapter = PlayListAdapter(playUrlList)
        mCateAdapter.setIndex(index)
        mCateAdapter.setOnItemClickListener(object : PlayListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                index = position
                mCateAdapter.setIndex(index)
                mCateAdapter.notifyDataSetChanged()
                playAdapter.setIndex(index)
                playAdapter.notifyDataSetChanged()
                setView()
                dialog.dismiss()
            }
        })
        val mList: RecyclerView = view.findViewById(R.id.all_list)
        val listTitle: TextView = view.findViewById(R.id.title)
        listTitle.text = "所有剧集（${playUrlList.size})"
        val closeIv = view.findViewById<ImageView>(R.id.close)
        val mLayoutManager = GridLayoutManager(this, 5)
        mLayoutManager.orientation = GridLayoutManager.VERTICAL
        mList.addItemDecoration(
            GridItemDecoration(
                this,
                R.drawable.grid_item_decor
            )
        )
        mList.layoutManager = mLayoutManager
        mList.adapter = mCateAdapter
        dialog.show()
        closeIv.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Opens the cache sheet straight away when both storage permissions are held; otherwise it
     * asks for them and opens the sheet only if all are granted. On a permanent denial it sends
     * the user to the permission settings page instead.
     */
    fun getPermiss() {
        if (XXPermissions.isGranted(
                App.getInstance(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            startCache()
        } else {
            XXPermissions.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            startCache()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            XXPermissions.startPermissionActivity(
                                this@MoveDetilsActivity,
                                permissions
                            )
                        }
                    }
                })
        }
    }


    /**
     * Queues one episode as an Aria m3u8 task unless a task with the same URL already exists.
     * Matching reads each task's extendField JSON, which staDown itself writes below. With no
     * tasks at all, the else branch builds the same task without checking.
     */
    private fun staDown(vodPlayUrl: MoveDetailsModel.Data.VodPlayUrl) {

        val downloadList: MutableList<DownloadEntity>? =
            Aria.download(this).taskList
        if (downloadList != null && downloadList.isNotEmpty()) {
            var isContain = false
            for (downlist in downloadList) {
                val extendField = Aria.download(this).load(downlist.id).extendField
                // extendField holds the M3u8Item JSON stored at creation, so its url identifies
                // which episode the task belongs to.
                val mm3u8Item = Gson().fromJson(extendField, M3u8Item::class.java)
                if (mm3u8Item.url == vodPlayUrl.url) {
                    isContain = true
                    break
                }
            }
            if (isContain) {
                ToastUtils.showToast(this, "已经在下载列表")
            } else {

                val model = M3u8Item()
                model.vodName = detailsModel.vodName
                model.imgUrl = detailsModel.vodPic
                model.vodId = detailsModel.vodId
                model.name = vodPlayUrl.name
                model.url = vodPlayUrl.url
                // Each task gets its own folder named by the current time in milliseconds under
                // App.getFilepath().
                val filePath: String =
                    App.getFilepath() + System.currentTimeMillis() + "/"
                createDir(filePath)
                // The name uses the playing index, not the tapped episode; for vodId 42 and index
                // 3 the file is 42_3.m3u8, with the key saved as 42_3.key beside it.
                val fPath = filePath + detailsModel.vodId + "_" + index + ".m3u8"
                val m3u8VodOption = M3U8VodOption()
                m3u8VodOption.setUseDefConvert(false)
                m3u8VodOption.merge(true)
                m3u8VodOption.setKeyPath(filePath + detailsModel.vodId + "_" + index + ".key")
                m3u8VodOption.setBandWidthUrlConverter(MVodOption.BandWidthUrlConverter())
                m3u8VodOption.ignoreFailureTs()
                m3u8VodOption.generateIndexFile()
                // Builds the key URL by replacing the m3u8 URL's last path segment with keyUrl.
                // For example, a/b/index.m3u8 with key.key gives a/b/key.key. String.replace swaps
                // every occurrence of that segment text.
                m3u8VodOption.setKeyUrlConverter { m3u8Url, _, keyUrl ->
                    val pa =
                        m3u8Url.split("/").toTypedArray()
                    val key =
                        pa[pa.size - 1]
                    m3u8Url.replace(key, keyUrl)
                }
                m3u8VodOption.setVodTsUrlConvert(MVodOption.VodTsUrlConverter())
                // Storing the episode as JSON in extendField lets staDown and startCache match
                // tasks by url and vodId later.
                Aria.download(this).load(vodPlayUrl.url)
                    .setExtendField(Gson().toJson(model))
                    .setFilePath(fPath) //保存路径
                    .ignoreFilePathOccupy()
                    .m3u8VodOption(m3u8VodOption).create() //设置m3u8点播参数
                LogUtils.e("点击开始下载")
            }
        } else {

            // Same task setup as above, used when Aria has no tasks yet, so no duplicate check is
            // needed.
            val model = M3u8Item()

            model.vodName = detailsModel.vodName
            model.imgUrl = detailsModel.vodPic
            model.vodId = detailsModel.vodId
            model.name = vodPlayUrl.name
            model.url = vodPlayUrl.url
            val filePath: String =
                App.getFilepath() + System.currentTimeMillis() + "/"
            createDir(filePath)
            val fPath = filePath + detailsModel.vodId + "_" + index + ".m3u8"
            val m3u8VodOption = M3U8VodOption()
            m3u8VodOption.setUseDefConvert(false)
            m3u8VodOption.merge(true)
            m3u8VodOption.setKeyPath(filePath + detailsModel.vodId + "_" + index + ".key")
            m3u8VodOption.setBandWidthUrlConverter(MVodOption.BandWidthUrlConverter())
            m3u8VodOption.ignoreFailureTs()
            m3u8VodOption.generateIndexFile()
            m3u8VodOption.setKeyUrlConverter { m3u8Url, _, keyUrl ->
                val pa = m3u8Url.split("/").toTypedArray()
                val key = pa[pa.size - 1]
                m3u8Url.replace(key, keyUrl)
            }
            m3u8VodOption.setVodTsUrlConvert(MVodOption.VodTsUrlConverter())

            Aria.download(this).load(vodPlayUrl.url)
                .setExtendField(Gson().toJson(model))
                .setFilePath(fPath) //保存路径
                .ignoreFilePathOccupy()
                .m3u8VodOption(m3u8VodOption).create() //设置m3u8点播参数
            LogUtils.e("点击开始下载")
        }
    }

    /**
     * Returns false without creating anything when the path already exists; otherwise it returns
     * the result of mkdirs. The separator added to destDirName only changes the logged text.
     */
    open fun createDir(destDirName: String): Boolean {
        val dir = File(destDirName)
        if (dir.exists()) {
            println("创建目录" + destDirName + "失败，目标目录已经存在")
            return false
        }
        var destDirName = destDirName
        if (!destDirName.endsWith(File.separator)) {
            destDirName = destDirName + File.separator
        }
        return if (dir.mkdirs()) {
            println("创建目录" + destDirName + "成功！")
            true
        } else {
            println("创建目录" + destDirName + "失败！")
            false
        }
    }

    /**
     * One unselected, unfinished square per episode; tapping a square queues that episode through
     * staDown.
     */
    private fun setNotsqlist(): ArrayList<Square> {
        val list = ArrayList<Square>()
        for (vodPlayUrl in urlList) {
            val square = Square(
                vodPlayUrl.name,
                { staDown(vodPlayUrl) })
            square.isSelected = false
            square.finished = false
            list.add(square)
        }
        return list
    }

    /**
     * Cache sheet: one square per episode of the current source. A square is marked selected when
     * an Aria task has this title's vodId and the episode's URL, and finished when that task's
     * state is complete.
     */
    private fun startCache() {
        val context: Context = this
        val dialog = BottomSheetDialog(context)
        val view =
            LayoutInflater.from(context).inflate(R.layout.cache_all_list_layout, null)
        dialog.setContentView(view)
        dialog.window!!
            .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val downloadList = Aria.download(this).taskList

        val squares: ArrayList<Square>
        if (downloadList != null && downloadList.isNotEmpty()) {
            val list = ArrayList<Square>()
            for (vodPlayUrl in urlList) {
                val square = Square(
                    vodPlayUrl.name,
                    { staDown(vodPlayUrl) })
                square.isSelected = false
                square.finished = false
                // Every task is checked against every episode, so the work grows as episodes times
                // tasks.
                for (downlist in downloadList) {
                    val extendField = Aria.download(this).load(downlist.id).extendField
                    val mm3u8Item = Gson().fromJson(extendField, M3u8Item::class.java)
                    if (mm3u8Item.vodId == detailsModel.vodId) {
                        if (mm3u8Item.url == vodPlayUrl.url) {
                            square.isSelected = true
                            val entity = Aria.download(this).load(downlist.id).taskState
                            if (entity == IEntity.STATE_COMPLETE ) {
                                square.finished = true
                            }
                        }
                    }
                }
                list.add(square)
            }
            squares = list
        } else {
            squares = setNotsqlist()
        }
        // The same TreeSet is handed to SquareViewBinder, which keeps any state it tracks across
        // the sheet's rows.
        val mapper = TreeSet<Any?>()
        val mAdapter = MultiTypeAdapter()
        mAdapter.register(Square::class.java, SquareViewBinder(mapper))
        val items = ArrayList<Square>()
        items.addAll(squares)
        mAdapter.items = items
        val mList: RecyclerView = view.findViewById(R.id.all_list)
        val title: TextView = view.findViewById(R.id.title)
        // Opens the download manager page while leaving the sheet open.
        view.findViewById<TextView>(R.id.down_center).setOnClickListener {
            ARouter.getInstance().build("/page/download").navigation()
        }
        title.text = "缓存剧集"

        val closeIv = view.findViewById<ImageView>(R.id.close)
        val mLayoutManager = GridLayoutManager(context, 5)
        mLayoutManager.orientation = GridLayoutManager.VERTICAL
        mList.addItemDecoration(
            GridItemDecoration(
                context,
                R.drawable.grid_item_decor
            )
        )
        mList.layoutManager = mLayoutManager
        mList.adapter = mAdapter
        dialog.show()
        closeIv.setOnClickListener { dialog.dismiss() }
    }


    /**
     * The player handles back first (for example, leaving full screen); the activity closes only
     * when the player does not consume it.
     */
    override fun onBackPressed() {
        if (!player.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Pausing here and resuming in onResume keep playback tied to the screen being visible.
     */
    override fun onPause() {
        super.onPause()
        player.pause();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用父类，不保存页面状态
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }


    /**
     * Frees the player and ends the Aria registration made in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.release();
        Aria.download(this).unRegister()

    }

    /**
     * Starts with default values so the ad click handler can read it before getAd's result
     * arrives.
     */
    var adModel = AdModel()

}
