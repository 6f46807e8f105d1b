/*
 * Bottom-tab home screen. Tab views get click handlers in initBeforeData, and initView logs a user
 * event and opens the first tab. showTab keeps the fragments array, the current index and the tab
 * styling in step. Each fragment is created on its first visit and afterwards only hidden or
 * shown, so its state survives switching.
 */
package com.quadevan.hqzxdetail.activity

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.MainActivityBinding
import com.quadevan.hqzxdetail.fragment.BcFragment
import com.quadevan.hqzxdetail.fragment.ChiGuaFragment
import com.quadevan.hqzxdetail.fragment.HomeFragment
import com.quadevan.hqzxdetail.fragment.SpFragment
import com.quadevan.hqzxdetail.fragment.ZbFragment
import com.quadevan.hqzxdetail.utils.trackeventUser

/** Five tabs over one container; each tab's fragment is added once, then shown or hidden. */
class MainActivity : BaseActivity<MainActivityBinding, MainActivity>() {
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_sp, R.id.tab_zb, R.id.tab_bc, R.id.tab_cg)
    private val fragments = arrayOfNulls<Fragment>(tabIds.size)
    /**
     * -1 means no tab is shown yet. getOrNull(-1) gives null, so the first showTab hides nothing.
     */
    private var current = -1

    override fun setMainLayout(): Int {
        return R.layout.main_activity
    }

    override fun initBeforeData() {
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).setOnClickListener { showTab(i) }
        }
    }

    override fun initView() {
        trackeventUser()
        showTab(0)
    }

    private fun showTab(i: Int) {
        // Re-tapping the visible tab does nothing, which avoids an empty transaction and a
        // redundant restyle.
        if (i == current) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments.getOrNull(current)?.let { transaction.hide(it) }
        var fragment = fragments[i]
        if (fragment == null) {
            fragment = newTab(i)
            fragments[i] = fragment
            transaction.add(R.id.container, fragment)
        }
        transaction.show(fragment).commit()
        current = i
        tabIds.forEachIndexed { index, id ->
            val tab = findViewById<TextView>(id)
            tab.isSelected = index == i
            tab.setTextColor(Color.parseColor(if (index == i) "#FFE6454A" else "#FF888888"))
        }
    }

    /**
     * Index 4, and any other value, falls to the last branch.
     */
    private fun newTab(i: Int): Fragment = when (i) {
        0 -> HomeFragment.newInstance()
        1 -> SpFragment.newInstance()
        2 -> ZbFragment.newInstance()
        3 -> BcFragment.newInstance()
        else -> ChiGuaFragment.newInstance()
    }
}
