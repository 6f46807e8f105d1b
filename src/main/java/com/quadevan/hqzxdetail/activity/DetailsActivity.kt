package com.quadevan.hqzxdetail.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.draggable.library.extension.ImageViewerHelper
import com.maning.updatelibrary.InstallUtils
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.HomefragmentAdapter
import com.quadevan.hqzxdetail.adapter.HotDetailsAdapter
import com.quadevan.hqzxdetail.databinding.DetailsActivityBinding
import com.quadevan.hqzxdetail.model.DetailsModel
import com.quadevan.hqzxdetail.model.listModel
import com.quadevan.hqzxdetail.utils.IntentUtils
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.utils.glideBanner
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.view.bannerViewPager.BannerViewPager
import com.quadevan.hqzxdetail.view.bannerViewPager.ViewPagerAdapter
import com.quadevan.hqzxdetail.viewmodel.DetailsViewModel
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.DownloadProgressCallBack
import com.zhouyou.http.exception.ApiException
import java.io.File

/** A product: texts, pictures, the open/download button, and its hot and related lists. */
class DetailsActivity : BaseActivity<DetailsActivityBinding, DetailsActivity>() {
    private var deta = DetailsModel.Data.Deta()
    private var filePath = ""
    private var downloading = false
    private val hot = ArrayList<listModel>()
    private val related = ArrayList<listModel>()

    override fun setMainLayout() = R.layout.details_activity

    override fun initBeforeData() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<Button>(R.id.btn).setOnClickListener { onButton() }
    }

    override fun initView() {
        val hotAdapter = HotDetailsAdapter(hot)
        hotAdapter.setOnItemClickListener(object : HotDetailsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) = open(hot[position])
        })
        val relatedAdapter = HomefragmentAdapter(related)
        relatedAdapter.setOnItemClickListener(object : HomefragmentAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) = open(related[position])
        })
        findViewById<RecyclerView>(R.id.hot_list).apply { layoutManager = GridLayoutManager(context, 5); adapter = hotAdapter }
        findViewById<RecyclerView>(R.id.related_list).apply { layoutManager = GridLayoutManager(context, 5); adapter = relatedAdapter }

        val viewModel = ViewModelProvider(this).get(DetailsViewModel::class.java)
        viewModel.detailsModel.observe(this) {
            if (it.status == 404) {
                ToastUtils.showToast(this, "你访问的产品已下架，请浏览其他产品")
                return@observe
            }
            deta = it.data.list
            findViewById<TextView>(R.id.name_txt).text = deta.name
            findViewById<TextView>(R.id.content).text = deta.content
            findViewById<TextView>(R.id.slogan).text = deta.slogan
            setBanner(it.data.cdnUrl, deta.pics)
            hot.clear(); hot.addAll(it.data.hot); hotAdapter.setUrlCdn(it.data.cdnUrl); hotAdapter.notifyDataSetChanged()
            related.clear(); related.addAll(it.data.related); relatedAdapter.setUrlCdn(it.data.cdnUrl); relatedAdapter.notifyDataSetChanged()
        }
        viewModel.getdetail(this, intent.getStringExtra("id") ?: "")
    }

    private fun open(item: listModel) {
        ARouter.getInstance().build("/page/details").withString("id", "" + item.id).navigation()
        trackevent(item.id, item.name, "show")
    }

    private fun setBanner(cdnUrl: String, pics: List<String>) {
        val views = pics.map { pic -> ImageView(this).also { it.scaleType = ImageView.ScaleType.CENTER_CROP; glideBanner(cdnUrl, pic, it) } }
        findViewById<BannerViewPager>(R.id.banner).adapter = ViewPagerAdapter(views) { _, i ->
            ImageViewerHelper.showImages(this, ArrayList(pics.map { if (it.startsWith("http")) it else cdnUrl + it }), i, true)
        }
    }

    /** An apk is downloaded (or installed when already here); a link opens in the web screen or the browser. */
    private fun onButton() {
        trackevent(deta.id, deta.name, "download")
        val url = deta.androidurl.trim()
        when {
            deta.isApk != 1 -> if (deta.is_browser == 0) IntentUtils.staARouterWeb(url, deta.id) else IntentUtils.staWeb(this, url)
            filePath.isNotEmpty() && File(filePath).exists() -> install(url)
            !downloading -> download(url)
        }
    }

    private fun download(url: String) {
        downloading = true
        val proRl = findViewById<View>(R.id.pro_rl)
        val proTxt = findViewById<TextView>(R.id.pro_txt)
        val btn = findViewById<Button>(R.id.btn)
        EasyHttp.downLoad(url)
            .savePath(getExternalFilesDir("apk")?.absolutePath.toString())
            .saveName(deta.name.replace('/', '_').replace('\\', '_') + ".apk")
            .execute(object : DownloadProgressCallBack<String>() {
                override fun onStart() {
                    proTxt.text = "正在下载..."
                    proRl.visibility = View.VISIBLE
                }

                override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
                    val progress = if (contentLength > 0) (bytesRead * 100 / contentLength).toInt() else 0
                    proTxt.text = "正在下载 $progress%"
                    findViewById<ProgressBar>(R.id.progressbar).progress = progress
                }

                override fun onComplete(path: String) {
                    downloading = false
                    filePath = path
                    proRl.visibility = View.GONE
                    btn.text = "点击安装"
                    trackevent(deta.id, "下载完成", "downfinish")
                    install(url)
                }

                override fun onError(e: ApiException) {
                    downloading = false
                    proRl.visibility = View.GONE
                    btn.text = "下载失败，点击重试"
                }
            })
    }

    private fun install(url: String) {
        InstallUtils.installAPK(this, filePath, object : InstallUtils.InstallCallBack {
            override fun onSuccess() = ToastUtils.showToast(this@DetailsActivity, "正在安装程序")
            override fun onFail(e: Exception) {
                ToastUtils.showToast(this@DetailsActivity, "安装出错，请用浏览器下载重新安装")
                InstallUtils.installAPKWithBrower(this@DetailsActivity, url)
            }
        })
    }
}
