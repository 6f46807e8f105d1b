/*
 * Shows a product detail screen: initView asks DetailsViewModel for the item by id, and each
 * LiveData delivery fills the banner and text views and replaces deta. The bottom button runs
 * strBtn. For web items it opens the item's link. For APK items it downloads the file with
 * EasyHttp and hands it to InstallUtils. isDown and filePath carry download state between taps, so
 * a finished download is installed from filePath instead of being fetched again. initView reads id
 * as the request key, so id must be filled in before then.
 */
package com.quadevan.hqzxdetail.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.utils.TextUtils
import com.apkfuns.logutils.LogUtils
import com.draggable.library.extension.ImageViewerHelper
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.ZhiboActivityBinding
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

class ZhiBoActivity :BaseActivity<ZhiboActivityBinding, ZhiBoActivity>() {

    /**
     * Assigned in initView; reading it before then throws.
     */
    private lateinit var viewModel: DetailsViewModel

    // Filled from the "id" extra by ZhiBoActivity$$ARouter$$Autowired
    @JvmField
    var id = ""

    /**
     * Starts as an empty item and is replaced by each successful response; strBtn and the download
     * callbacks read from it, so taps before the first response act on the empty item.
     */
    var deta = DetailsModel.Data.Deta()
    /**
     * False while a download runs, so further taps on an APK item do nothing until onComplete or
     * onError sets it back.
     */
    var isDown = true
    /**
     * Path of the last completed download; empty means nothing has been downloaded yet.
     */
    var filePath = ""

    override fun setMainLayout() = R.layout.zhibo_activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar("#FF000000")
        hideStatusBar()

    }
    override fun initView() {
        viewModel = ViewModelProvider(this).get(DetailsViewModel::class.java)
        // Shared across responses and cleared then refilled each time, so the banner and its click
        // handler see only the latest pics.
        val listStr = arrayListOf<String>()
        viewModel.getdetail(this, id)
        viewModel.detailsModel.observe(this, Observer {
            dismissLoading()
            // A 404 stops here after the toast, leaving the earlier deta and views unchanged; the
            // loading indicator is already dismissed either way.
            if (it.status  == 404){
                ToastUtils.showToast(this,"你访问的产品已下架，请浏览其他产品")
                return@Observer
            }
            deta = it.data.list
            val cdnUrl = it.data.cdnUrl
            listStr.clear()
            listStr.addAll(deta.pics)
            setBanner(cdnUrl,listStr)
            findViewById<TextView>(R.id.name_txt).text = deta.name
            findViewById<TextView>(R.id.content).text = deta.content
            findViewById<TextView>(R.id.slogan).text  = deta.slogan
        })

    }

    override fun initBeforeData() {
        findViewById<RelativeLayout>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.btn).setOnClickListener {
            strBtn()
        }
    }
    private fun setBanner(cdnUrl:String,listStr:ArrayList<String>) {

        val list: ArrayList<View> = arrayListOf<View>()

        // Tapping page i builds full URLs by prefixing cdnUrl to each pic path and opens the
        // viewer at i; for example, cdnUrl "cdn/" and pic "a.jpg" give "cdn/a.jpg".
        val adapter = ViewPagerAdapter(list) { view, i ->
            val urlArr = arrayListOf<String>()
            listStr.forEach {
                urlArr.add(cdnUrl + it)
            }
            ImageViewerHelper.showImages(this, urlArr, i, true)

        }
        val imageViews = arrayListOf<ImageView>()


        list.clear()
        // One ImageView per pic path, cropped to fill, with glideBanner given the CDN prefix and
        // the path separately.
        listStr.forEach {
            val imageView = ImageView(this)
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            glideBanner(cdnUrl,it,imageView)
            imageViews.add(imageView)

        }
        list.addAll(imageViews)

        adapter.notifyDataSetChanged()
        // A new adapter is set on every response, replacing the previous pages.
        findViewById<BannerViewPager>(R.id.banner).adapter = adapter
    }
    /**
     * Every tap is tracked first. For APK items, an existing file at filePath is installed
     * directly, and a missing or unset file starts a new download. web defaults to 1; only 2
     * forces the external browser regardless of is_browser.
     */
    private fun strBtn(web:Int = 1) {
        trackevent(deta.id,deta.name ,"download")
        if (deta.isApk == 1) {
            if (isDown) {
                if (!TextUtils.isEmpty(filePath)) {
                    if (File(filePath).exists()) {
                        staApk(deta.androidurl.trim(), filePath)
                    } else {
                        staDownloadApp()
                    }
                } else {
                    staDownloadApp()
                }


            }

        } else {
            if (web == 2) {
                IntentUtils.staWeb(this,deta.androidurl.trim())
                return
            }
            // is_browser 0 uses the in-app web route with the numeric id; any other value opens
            // the external browser.
            if (deta.is_browser == 0) {
                IntentUtils.staARouterWeb(deta.androidurl.trim(),id.toInt())
            } else {
                IntentUtils.staWeb(this, deta.androidurl.trim())
            }
        }

    }

    /**
     * If installing the file at filePath fails, this falls back to opening url in the browser so
     * the user can download it there, unless url is empty.
     */
    fun staApk(url: String, filePath: String) {

        InstallUtils.installAPK(this, filePath, object : InstallUtils.InstallCallBack {
            override fun onSuccess() {
               Toast.makeText(this@ZhiBoActivity, "正在安装程序", Toast.LENGTH_SHORT).show();

            }
            override fun onFail(e: Exception) {
                //失败的话，用浏览器重新下载
                if (TextUtils.isEmpty(url)) {
                    return
                }
                Toast.makeText(this@ZhiBoActivity, "安装出错，请用浏览器下载重新安装", Toast.LENGTH_SHORT)
                    .show()
                InstallUtils.installAPKWithBrower(this@ZhiBoActivity, url)
            }
        })

    }
    private fun staDownloadApp() {
        // Cleared before the request so taps during the download are ignored; onComplete and
        // onError set it back.
        isDown = false
        EasyHttp.downLoad(deta.androidurl.trim())
                .savePath(getExternalFilesDir("apk")?.absolutePath.toString())
                .saveName(deta.name+".apk")
                .execute(object : DownloadProgressCallBack<String>() {
                    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                        // Integer percent guarded against unknown length: 512 of 2048 bytes gives
                        // 25, and a contentLength of 0 or -1 shows 0.
                        val progress = if (contentLength > 0) (bytesRead * 100 / contentLength).toInt() else 0
                        findViewById<TextView>(R.id.pro_txt).text = "正在下载 $progress%"
                        findViewById<ProgressBar>(R.id.progressbar).progress = progress
                        if (done) {
                            LogUtils.e(" 下载完成");
                        }

                    }


                    override fun onStart() {
                        findViewById<TextView>(R.id.pro_txt).text = "正在下载..."
                        findViewById<RelativeLayout>(R.id.pro_rl).visibility = View.VISIBLE
                        LogUtils.e(" 开始下载");
                    }

                    // Stores the path so later taps install without downloading again, relabels
                    // the button, starts installing at once, tracks the finish and hides the
                    // progress panel.
                    override fun onComplete(path: String) {
                        isDown = true
                        filePath = path

                        LogUtils.e(" 下载完成" + path);
                        findViewById<TextView>(R.id.txt_dwn).text = "点击安装"
                        staApk(deta.androidurl.trim(), path)
                        trackevent(id.toInt(),"下载完成","downfinish")
                        findViewById<RelativeLayout>(R.id.pro_rl).visibility = View.GONE

                    }



                    // Hides progress and re-enables taps; filePath keeps its old value, so the
                    // next tap downloads again unless an earlier file still exists.
                    override fun onError(e: ApiException) {
                        findViewById<RelativeLayout>(R.id.pro_rl).visibility = View.GONE

                        LogUtils.e(e)
                        isDown = true
                        findViewById<TextView>(R.id.txt_dwn).text = "下载失败，点击重试"
                        LogUtils.e(" 下载失败");
                    }


                })

    }
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
