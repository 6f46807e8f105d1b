/*
 * Shows one product's details and lets the user download and install its APK or open its link.
 * initView requests the detail by id through DetailsViewModel. Each value it emits fills the
 * banner and text fields and is stored in deta. The button handler strBtn then reads deta to pick
 * a path: install an APK that is already on disk, start a download, or open the URL. The isDown
 * and filePath fields carry the download state between clicks and the download callbacks. id is
 * read when the request is made, so it must already be set by then.
 */
package com.quadevan.hqzxdetail.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.utils.TextUtils
import com.apkfuns.logutils.LogUtils
import com.draggable.library.extension.ImageViewerHelper
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.LoufengActivityBinding
import com.quadevan.hqzxdetail.model.DetailsModel
import com.quadevan.hqzxdetail.utils.IntentUtils
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.utils.glideBanner
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.view.bannerViewPager.BannerViewPager
import com.quadevan.hqzxdetail.view.bannerViewPager.ViewPagerAdapter
import com.quadevan.hqzxdetail.viewmodel.DetailsViewModel
import com.maning.updatelibrary.InstallUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.DownloadProgressCallBack
import com.zhouyou.http.exception.ApiException

import java.io.File

open class LouFengActivity : BaseActivity<LoufengActivityBinding, LouFengActivity>() {


    /**
     * Assigned in initView and used only there.
     */
    private lateinit var viewModel: DetailsViewModel
    @JvmField
    var id: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar("#FF000000")
        hideStatusBar()
    }



    /**
     * Holds empty defaults until the first successful response, so a click before then works on
     * those defaults.
     */
    var deta: DetailsModel.Data.Deta = DetailsModel.Data.Deta()
    override fun initView() {

        viewModel =
            ViewModelProvider(this).get(DetailsViewModel::class.java)
        val list = arrayListOf<String>()
        viewModel.getdetail(this, id)

        // Runs for every value the view model emits.
        viewModel.detailsModel.observe(this) {
            dismissLoading()
            // On a 404 the screen keeps whatever it showed before, and deta is not replaced.
            if (it.status==404){
                ToastUtils.showToast(this,"你访问的产品已下架，请浏览其他产品")
                return@observe
            }

            deta = it.data.list

            val cdnUrl = it.data.cdnUrl;
            // Clearing first means a repeated response replaces the picture list instead of adding
            // to it.
            list.clear()
            list.addAll(deta.pics)

            setBanner(cdnUrl, list)


            findViewById<TextView>(R.id.name_txt).text=deta.name
            findViewById<TextView>(R.id.content).text=deta.content
            findViewById<TextView>(R.id.slogan).text=deta.slogan



        }
    }

    override fun initBeforeData() {

        findViewById<RelativeLayout>(R.id.back).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.btn).setOnClickListener {
            strBtn()
        }



    }

    /**
     * Builds one CENTER_CROP ImageView per relative picture path, loaded from cdnUrl. Tapping a
     * page opens the full-screen viewer on every picture. Each viewer URL is cdnUrl joined
     * directly to the path with nothing added between them, so cdnUrl must end in any separator
     * the paths need.
     */
    private fun setBanner(cdnUrl: String, listStr: ArrayList<String>) {
        val list = arrayListOf<View>()
        val viewPagerAdapter = ViewPagerAdapter(list) { view, data ->
            val urls = arrayListOf<String>()
            for (i in listStr) {
                urls.add(cdnUrl + i)
            }
            ImageViewerHelper.showImages(
                this, urls, data, true
            )
        }

        val imageViews = ArrayList<ImageView>()
        // The adapter keeps a reference to list, so it is filled after the adapter is built and
        // then notifyDataSetChanged is called.
        list.clear()
        listStr.forEach {
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            glideBanner(cdnUrl, it, imageView)
            imageViews.add(imageView)
        }
        list.addAll(imageViews)
        viewPagerAdapter.notifyDataSetChanged()

        findViewById<BannerViewPager>(R.id.banner).setAdapter(viewPagerAdapter)



    }


    /***
     * web  1=原始逻辑 2=直接浏览器打开
     */
    private fun strBtn(web: Int = 1) {

        trackevent(deta.id,deta.name,"download")

        // An isApk value of 1 selects the download-and-install path; any other value opens
        // androidurl.
        if (deta.isApk == 1) { //下载

            // isDown is false while a download is running, so a click during a download does
            // nothing.
            if (isDown) {
                if (!TextUtils.isEmpty(filePath)) {
                    val file = File(filePath)
                    if (file.exists()) { //存在

                        // A file from an earlier download is installed again without fetching it,
                        // with the URL passed in as the browser fallback.
                        staApk(deta.androidurl.trim(), filePath)
                    } else {
                        staDownloadApp()
                    }
                } else {
                    //下载
                    staDownloadApp()

                }
            }
        } else {

            if (web == 2) {
                IntentUtils.staWeb(this, deta.androidurl.trim())
            } else {
                //是否使用浏览器访问
                if (deta.is_browser == 0) {

                    IntentUtils.staARouterWeb(deta.androidurl.trim(), id.toInt())


                } else {
                    IntentUtils.staWeb(this, deta.androidurl.trim())

                }
            }
        }
    }


    /**
     * isDown is true when no download is running. filePath stays empty until the first download
     * completes.
     */
    var isDown = true
    var filePath = ""
    private fun staDownloadApp() {
        isDown = false
        // The flag is cleared before the request starts and is set again only in onComplete or
        // onError.
        EasyHttp.downLoad(deta.androidurl.trim())
            .savePath(getExternalFilesDir("apk")?.absolutePath.toString())
            .saveName(deta.name.replace('/', '_').replace('\\', '_') + ".apk")
            .execute(object : DownloadProgressCallBack<String>() {
                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                    // The percentage is computed with integer division, so 512 of 2048 bytes gives
                    // 25. An unknown or zero length shows 0.
                    val progress = if (contentLength > 0) (bytesRead * 100 / contentLength).toInt() else 0
                    findViewById<TextView>(R.id.pro_txt).text="正在下载 $progress%"
                    findViewById<ProgressBar>(R.id.progressbar).progress=progress
                    if (done) {

                        LogUtils.e(" 下载完成")
                    }


                }

                override fun onStart() {
                    findViewById<TextView>(R.id.pro_txt).text="正在下载..."
                    findViewById<RelativeLayout>(R.id.pro_rl).visibility = View.VISIBLE
                    LogUtils.e(" 开始下载")
                }

                override fun onComplete(path: String) {

                    // Storing the path lets the next click install straight away instead of
                    // downloading again.
                    isDown = true
                    filePath = path
                    LogUtils.e(" 下载完成$path")
                    findViewById<Button>(R.id.btn).text="点击安装"
                    staApk(deta.androidurl.trim(), path)
                    trackevent(id.toInt(),"下载完成","downfinish")



                    findViewById<RelativeLayout>(R.id.pro_rl).visibility = View.GONE
                }

                override fun onError(e: ApiException) {
                    findViewById<RelativeLayout>(R.id.pro_rl).visibility = View.GONE
                    LogUtils.e(e)
                    // filePath is left unchanged, so a retry downloads again unless an earlier
                    // file still exists.
                    isDown = true
                    findViewById<Button>(R.id.btn).text="下载失败，点击重试"

                    LogUtils.e(" 下载失败")
                }
            })



    }

    /**
     * Installs the APK at filePath. If installation fails and url is not empty, the user is sent
     * to download url in the browser; with an empty url the failure is silent.
     */
    fun staApk(url: String, filePath: String) {
        InstallUtils.installAPK(this, filePath,
            object : InstallUtils.InstallCallBack {
                override fun onSuccess() {
                    Toast.makeText(this@LouFengActivity, "正在安装程序", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onFail(e: Exception) {
                    //使用浏览器下载
                    if (TextUtils.isEmpty(url)) {
                        return
                    }
                    Toast.makeText(
                        this@LouFengActivity,
                        "安装出错，请用浏览器下载重新安装",
                        Toast.LENGTH_SHORT
                    ).show()
                    InstallUtils.installAPKWithBrower(this@LouFengActivity, url)
                }
            })
    }

    override fun onSaveInstanceState(outState: Bundle) {


    }

    override fun onDestroy() {
        super.onDestroy()


    }


    override fun setMainLayout(): Int {

        return R.layout.loufeng_activity
    }


}
