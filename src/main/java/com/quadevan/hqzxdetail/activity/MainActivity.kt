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
    private val fragments = arrayOfNulls<Fragment>(5)
    private var current = -1

    override fun setMainLayout() = R.layout.main_activity

    override fun initBeforeData() {
        tabIds.forEachIndexed { i, id -> findViewById<TextView>(id).setOnClickListener { showTab(i) } }
    }

    override fun initView() {
        trackeventUser()
        showTab(0)
    }

    private fun showTab(i: Int) {
        if (i == current) return
        val tx = supportFragmentManager.beginTransaction()
        fragments.getOrNull(current)?.let { tx.hide(it) }
        val f = fragments[i] ?: newTab(i).also { fragments[i] = it; tx.add(R.id.container, it) }
        tx.show(f).commit()
        current = i
        tabIds.forEachIndexed { j, id ->
            val tab = findViewById<TextView>(id)
            tab.isSelected = j == i
            tab.setTextColor(Color.parseColor(if (j == i) "#FFE6454A" else "#FF888888"))
        }
    }

    private fun newTab(i: Int): Fragment = when (i) {
        0 -> HomeFragment.newInstance()
        1 -> SpFragment.newInstance()
        2 -> ZbFragment.newInstance()
        3 -> BcFragment.newInstance()
        else -> ChiGuaFragment.newInstance()
    }
}
