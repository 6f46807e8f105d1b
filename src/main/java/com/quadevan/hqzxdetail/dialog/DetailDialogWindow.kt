/*
 * Fills a bottom popup's four text views from one movie's detail data when the popup is created;
 * the data is only read, never changed.
 */
package com.quadevan.hqzxdetail.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.model.MoveDetailsModel

/** Bottom popup with a movie's name, remarks, area and class, and blurb. */
class DetailDialogWindow(context: Context, private val data: MoveDetailsModel.Data?) :
    BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.detail_dialog_layout

    override fun onCreate() {
        super.onCreate()
        // A null data falls back to an empty Data, whose fields all default to empty strings, so
        // the views show blank text instead of throwing.
        val details = data ?: MoveDetailsModel.Data()
        findViewById<TextView>(R.id.pop_name).text = details.vodName
        findViewById<TextView>(R.id.pop_remark).text = details.vodRemarks
        findViewById<TextView>(R.id.pop_type).text = details.vodArea + "   " + details.vodClass
        findViewById<TextView>(R.id.pop_blurb).text = details.vodBlurb
    }
}
