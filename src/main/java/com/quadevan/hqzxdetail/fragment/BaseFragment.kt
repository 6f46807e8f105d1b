/*
 * Gives fragments a fixed setup order and a single loading dialog: after the view exists, initView
 * runs before initBeforeData, so loading code can rely on the views. Showing a new dialog first
 * dismisses the old one, and destroying the view dismisses whatever is left.
 */
package com.quadevan.hqzxdetail.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quadevan.hqzxdetail.activity.loadingDialog
import com.quadevan.hqzxdetail.activity.padStatusBar

/**
 * Base of the tab fragments: once the view exists it runs initView, then initBeforeData.
 */
abstract class BaseFragment : Fragment() {
    private var loading: Dialog? = null

    abstract fun initBeforeData()
    abstract fun initView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initBeforeData()
    }

    fun showLoading() = showLoading("")

    fun showLoading(text: String) {
        // Dismissing first keeps an earlier dialog from staying on screen once its reference is
        // overwritten.
        dismissLoading()
        loading = loadingDialog(requireContext(), text)
    }

    fun dismissLoading() {
        loading?.let { if (it.isShowing) it.dismiss() }
        loading = null
    }

    fun setBar(activity: Activity, view: View) = padStatusBar(activity, view)

    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }
}
