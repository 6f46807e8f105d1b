/*
 * Shows share text fetched through ShareViewModel. The copy button copies whatever the text view
 * shows at tap time, so before the server answers it copies the layout's own text.
 */
package com.quadevan.hqzxdetail.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.ShareActivityBinding
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.viewmodel.ShareViewModel

/** The share text from the server and a button copying it to the clipboard. */
class ShareActivity : BaseActivity<ShareActivityBinding, ShareActivity>() {
    override fun setMainLayout(): Int {
        return R.layout.share_activity
    }

    override fun initBeforeData() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_copy).setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The label "share" is only the clip's description; the copied content is the
            // displayed text.
            clipboard.setPrimaryClip(ClipData.newPlainText("share", findViewById<TextView>(R.id.share_txt).text))
            ToastUtils.showToast(this, "复制成功")
        }
    }

    override fun initView() {
        val viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        // The observer is registered before getShare, so the answer updates the view as soon as it
        // arrives.
        viewModel.shareViewModel.observe(this) { findViewById<TextView>(R.id.share_txt).text = it.content }
        viewModel.getShare()
    }
}
