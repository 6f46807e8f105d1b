/*
 * Shared screen scaffolding plus two helpers. BaseActivity's onCreate fixes the order subclasses
 * rely on: the bound layout exists before ARouter fills fields, and both happen before
 * initBeforeData and initView. It owns at most one loading dialog at a time, which showLoading
 * replaces and onDestroy closes. padStatusBar and loadingDialog are internal top-level functions
 * usable anywhere in the module.
 */
package com.quadevan.hqzxdetail.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base of every screen: sets the layout through data binding, injects the ARouter extras, then
 * runs initBeforeData and initView.
 */
abstract class BaseActivity<VB : ViewDataBinding, A> : AppCompatActivity() {
    /**
     * Set in onCreate; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: VB
    private var loading: Dialog? = null

    abstract fun setMainLayout(): Int
    abstract fun initBeforeData()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, setMainLayout())
        // Injection runs after setContentView, so injected extras are available to initBeforeData
        // and initView but not to setMainLayout.
        ARouter.getInstance().inject(this)
        initBeforeData()
        initView()
    }

    fun setStatusBar(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading #.
        window.statusBarColor = Color.parseColor(color)
    }

    fun hideStatusBar() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setBar(activity: Activity, view: View) = padStatusBar(activity, view)

    fun showLoading() = showLoading("")

    fun showLoading(text: String) {
        // The old dialog is closed first, so repeated calls never stack dialogs.
        dismissLoading()
        loading = loadingDialog(this, text)
    }

    fun dismissLoading() {
        loading?.let { if (it.isShowing) it.dismiss() }
        loading = null
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        dismissLoading()
        super.onDestroy()
    }
}

/** Pads a title bar by the status bar's height (0 when the system has no such dimen). */
internal fun padStatusBar(activity: Activity, view: View) {
    // Looks up the framework dimen by name at runtime. getIdentifier returns 0 when the dimen is
    // missing, hence the id > 0 check.
    val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    val params = view.layoutParams
    // Only a fixed positive height is grown. MATCH_PARENT and WRAP_CONTENT are negative constants
    // and stay as they are, relying on the extra padding alone. For example, a 56px bar with a
    // 24px status bar becomes 80px tall with 24px more top padding.
    if (params != null && params.height > 0) {
        params.height += height
        view.layoutParams = params
    }
    view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
}

/** Shows a small dialog with a spinner and, when given, a line of text. */
internal fun loadingDialog(context: Context, text: String): Dialog {
    val box = LinearLayout(context)
    box.orientation = LinearLayout.VERTICAL
    box.gravity = Gravity.CENTER
    // Padding is in raw pixels, not dp.
    box.setPadding(48, 48, 48, 48)
    box.addView(ProgressBar(context))
    if (text.isNotEmpty()) box.addView(TextView(context).apply { this.text = text })
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(box)
    // The dialog is shown here, so callers receive an already visible dialog.
    dialog.show()
    return dialog
}
