/*
 * Runs a simpler splash screen: it requests splash data once and, on each emission, stores the
 * image URL globally, loads the image into the ad view, starts a five-second countdown and calls
 * viewModel.install. The ad and skip click handlers are attached as soon as the view is built, and
 * they read splashModel when tapped, so a tap uses the latest data or the default model. The
 * countdown finishing, either tap, or a failed image load navigates to "/page/main" and finishes
 * the activity. No error observer is registered, so the countdown starts only after data arrives.
 */
package com.quadevan.hqzxdetail.activity

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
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
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.viewmodel.SplashViewModel

class SplashActivity2 : BaseActivity<SplashActivityBinding, SplashActivity2>() {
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
        viewModel.getSplash(this)
        viewModel.splashModel.observe(this){
            splashModel = it
            // The image loads on every emission; splash_status is not checked here.
            App.urlSplash = splashModel.cdnUrl + splashModel.splashImg
            Glide.with(this)
                .load(splashModel.cdnUrl + splashModel.splashImg)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        findViewById<ImageView>(R.id.img_ad).setImageDrawable(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        countDownTimer.cancel()
                        ARouter.getInstance().build("/page/main").navigation()
                        finish()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            // Starts as soon as the image is requested, not when it is ready, so the countdown may
            // run while the image is still loading.
            countDownTimer.start()

            try {
                // Called on every emission with no first-run flag; exceptions are printed and
                // ignored.
                viewModel.install(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<ImageView>(R.id.img_ad).setOnClickListener {
            countDownTimer.cancel()
            ARouter.getInstance().build("/page/main").navigation()
            finish()
            trackevent(
                splashModel.id,
                splashModel.name,
                "download"
            )
            // Runs after navigation and finish(); it opens the trimmed splashUrl of the model
            // current at tap time.
            IntentUtils.staWeb(this@SplashActivity2, splashModel.splashUrl.trim())
        }
        // A skip here records no tracking event.
        findViewById<TextView>(R.id.splash_txt).setOnClickListener {
            countDownTimer.cancel()
            ARouter.getInstance().build("/page/main").navigation()
            finish()
        }
    }

    override fun setMainLayout(): Int {
        return R.layout.splash_activity
    }

    var splashModel = SplashModel()
    var counter = 5
    /**
     * counter is read when the activity is constructed, giving 5000 ms in 1000 ms ticks; each tick
     * shows the current count and then lowers it.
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
        // Cancelled before super so that no tick touches views after destruction.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
