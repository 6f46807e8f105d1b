/*
 * Hosts the download list fragment under a back button that finishes the screen.
 */
package com.quadevan.hqzxdetail.activity

import android.view.View
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.DownloadActivityBinding
import com.quadevan.hqzxdetail.fragment.DownloadingFragment

/** The download list: a title bar over DownloadingFragment. */
class DownLoadctivity : BaseActivity<DownloadActivityBinding, DownLoadctivity>() {
    override fun setMainLayout(): Int {
        return R.layout.download_activity
    }

    override fun initBeforeData() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
    }

    override fun initView() {
        // This runs on every onCreate, including recreation. replace swaps out any fragment the
        // manager restored, so only one stays in the container.
        supportFragmentManager.beginTransaction().replace(R.id.container, DownloadingFragment()).commit()
    }
}
