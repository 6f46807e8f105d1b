/*
 * Runs a splash screen: it asks SplashViewModel for splash data and, once the data arrives, swaps
 * the loading label for a skip label, sets up analytics, starts a five-second countdown and, only
 * when splash_status is 1, loads the ad image. Errors from the view model show a toast and bump
 * both a local failure count and App.indexurl; error values 2 and 3 then request the data again,
 * and the fifth error goes straight to the main route. The countdown finishing, a tap on the ad or
 * skip label, and a failed image load each navigate to "/page/main" and finish the activity. An
 * emulator check runs at the same time and stores 1 or 0 in App.emulators.
 */
package com.quadevan.hqzxdetail.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.databinding.SplashActivityBinding
import com.quadevan.hqzxdetail.model.SplashModel
import com.quadevan.hqzxdetail.utils.IntentUtils
import com.quadevan.hqzxdetail.utils.SharePreferenceUtil
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.viewmodel.SplashViewModel
import com.snail.antifake.deviceid.emulator.EmuCheckUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class SplashActivity : BaseActivity<SplashActivityBinding, SplashActivity>() {
    /**
     * Assigned at the top of initView, before any observer or initUMInstall can read it.
     */
    private lateinit var viewModel: SplashViewModel

    override fun initBeforeData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar("#FF000000")
        hideStatusBar()
    }

    /**
     * Empty and does not call super, so no instance state is written here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        viewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        // Local to initView and captured by the error observer, so it counts errors for this
        // activity instance only.
        var indexerr = 0
        // On failure switch to the next route and retry; after too many failures go straight to main
        viewModel.liveDataError.observe(this) { index ->
            dismissLoading()
            ToastUtils.showToast(this, "请求失败，请检查网络重试");
            // The check runs before the increment: errors one to four raise indexerr from 0 to 4,
            // and the fifth error sees 4 > 3 and leaves.
            if(indexerr>3){
                countDownTimer.cancel()
                ARouter.getInstance().build("/page/main").navigation()
                finish()
                return@observe
            }
            indexerr++
            App.indexurl++
            if (index == 2) {
                showLoading("正在切换网络路线。。。")
                viewModel.getSplash(this)
            }
            // Error values other than 2 and 3 only show the toast and raise both counters; no new
            // request is made for them.
            if(index==3){
                showLoading("正在切换网络路线。。。")
                // Retried after a second, posted so the main thread stays free meanwhile.
                window.decorView.postDelayed({ viewModel.getSplash(this) }, 1000)
            }
        }
        // The splashModel observer is registered after this call; LiveData still hands it the
        // latest value once the activity is started.
        viewModel.getSplash(this)
        viewModel.splashModel.observe(this) {
            dismissLoading()
            findViewById<TextView>(R.id.splash_txt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.splash_load).visibility = View.GONE
            splashModel = it
            initUMInstall()
            // The countdown starts whatever splash_status is; without status 1 no image loads and
            // no click listeners are attached, so the screen leaves only when the timer finishes.
            countDownTimer.start()
            if (splashModel.splash_status == 1) {
                setImg()
            }
        }
        try {
            // A failed check and a thrown exception both leave App.emulators at 0.
            EmuCheckUtil.checkEmulatorFromCache(
                applicationContext,
                object : EmuCheckUtil.CheckEmulatorCallBack {
                    override fun onCheckSuccess(isEmulator: Boolean) {
                        App.emulators = if (isEmulator) 1 else 0
                    }

                    override fun onCheckFaild() {
                        App.emulators = 0
                    }
                })
        } catch (e: Exception) {
            App.emulators = 0
            e.printStackTrace()
        }
    }

    override fun setMainLayout(): Int {
        return R.layout.splash_activity
    }

    /**
     * Holds a default SplashModel until the first emission; setImg and the click handlers read
     * whichever value is current.
     */
    var splashModel = SplashModel()
    var counter = 5
    /**
     * The duration is read from counter when the activity is constructed, so it is 5 × 1000 = 5000
     * ms with a tick every 1000 ms; the first tick shows 跳过(5), and each tick lowers counter by
     * one.
     */
    val countDownTimer = object : CountDownTimer(1000 * counter.toLong(), 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.splash_txt).text = "跳过($counter)"
            counter--
        }

        @SuppressLint("SetTextI18n")
        override fun onFinish() {
            findViewById<TextView>(R.id.splash_txt).text = "跳过"
            ARouter.getInstance().build("/page/main").navigation()
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelled before super so that no pending tick or finish touches views after
        // destruction.
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Runs on every splashModel emission; the KEY_INSTALL flag limits viewModel.install to the
     * first run in which install() returns without throwing.
     */
    private fun initUMInstall() {
        try {
            //友盟
            UMConfigure.init(this, App.UMAPPID, App.channel, UMConfigure.DEVICE_TYPE_PHONE, null)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            if (!SharePreferenceUtil.getBoolean(this, "KEY_INSTALL", false)) {
                viewModel.install(this)
                SharePreferenceUtil.putBoolean(this, "KEY_INSTALL", true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setImg() {
        // The composed URL is stored globally as well as being loaded here.
        App.urlSplash = splashModel.cdnUrl + splashModel.splashImg
        Glide.with(this)
            .load(splashModel.cdnUrl + splashModel.splashImg)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    // The click listeners are attached only after the image is ready, so taps
                    // during loading do nothing.
                    findViewById<ImageView>(R.id.img_ad).setOnClickListener {
                        countDownTimer.cancel()
                        ARouter.getInstance().build("/page/main").navigation()
                        finish()
                        // finish() does not stop this block, so tracking and opening the web page
                        // still run after navigation.
                        trackevent(
                            splashModel.id,
                            splashModel.name,
                            "download"
                        )
                        IntentUtils.staWeb(this@SplashActivity, splashModel.splashUrl.trim())
                    }
                    findViewById<TextView>(R.id.splash_txt).setOnClickListener {
                        // A skip is reported under its own fixed id and label rather than the
                        // splash model's.
                        trackevent(-1110, "开屏跳过", "download")
                        countDownTimer.cancel()
                        ARouter.getInstance().build("/page/main").navigation()
                        finish()
                    }
                    findViewById<ImageView>(R.id.img_ad).setImageDrawable(resource)
                    trackevent(splashModel.id, splashModel.name, "show")
                }

                // If the image cannot be loaded, the screen leaves at once instead of waiting for
                // the countdown.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    countDownTimer.cancel()
                    ARouter.getInstance().build("/page/main").navigation()
                    finish()
                }

                // Left empty, so the ImageView keeps the drawable when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
