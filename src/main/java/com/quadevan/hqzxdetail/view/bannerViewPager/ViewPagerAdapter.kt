/*
 * Serves pages straight from a live list of views, each view acting as its own page object, so
 * paging adds and removes those very views.
 */
package com.quadevan.hqzxdetail.view.bannerViewPager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages the given views; a tap on a page reports the view and its position. The list is read
 * live, so callers refill it and call notifyDataSetChanged.
 */
class ViewPagerAdapter(private val list: List<View>, private val onClick: (View, Int) -> Unit) :
    PagerAdapter() {

    override fun getCount() = list.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = list[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        // The listener keeps the position given here; it is set again whenever the page is
        // rebuilt.
        view.setOnClickListener { onClick(view, position) }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Pages are rebuilt on every notifyDataSetChanged, since the views themselves are replaced.
    override fun getItemPosition(obj: Any) = POSITION_NONE
}
