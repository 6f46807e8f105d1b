/*
 * Player screen whose VideoView follows the activity lifecycle. It starts in initView, pauses and
 * resumes with the activity, is released on destroy, and gets the first chance to handle back.
 */
package com.quadevan.hqzxdetail.activity

import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.FullVideoActivityBinding
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/** Plays the "url" extra with the "name" extra as its title. */
class FullVideoActivity : BaseActivity<FullVideoActivityBinding, FullVideoActivity>() {
    /**
     * Looked up on every access rather than cached, and only valid after setContentView in
     * BaseActivity.onCreate.
     */
    private val player: VideoView get() = findViewById(R.id.player)

    override fun setMainLayout(): Int {
        return R.layout.full_video_activity
    }

    override fun initBeforeData() {}

    override fun initView() {
        val controller = StandardVideoController(this)
        // Adds the prepare, complete, error, title (with this name), control and gesture views.
        controller.addDefaultControlComponent(intent.getStringExtra("name") ?: "", false)
        player.setVideoController(controller)
        player.setUrl(intent.getStringExtra("url") ?: "")
        player.start()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onBackPressed() {
        // The player gets the back press first; only when it declines does the activity close.
        if (!player.onBackPressed()) super.onBackPressed()
    }
}
