/*
 * Drives paged loading for a list: a subclass supplies onLoadMore, and check decides when to call
 * it, on every scroll of the list or of a NestedScrollView above it.
 */
package com.quadevan.hqzxdetail.view

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once when the last item on screen comes within a few items of the end; the
 * next call waits until the item count grows (or the owner clears loading, e.g. on refresh).
 * A list inside a scrolling parent lays out all its items and never scrolls itself, so "on
 * screen" is measured against the visible part of the list, and scrolls of an enclosing
 * NestedScrollView count too.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    var loading = false
    /**
     * Incremented before each call, so the first onLoadMore receives page 2.
     */
    private var currentPage = 1
    /**
     * Item count when the last page was requested; a larger count means that page has arrived.
     */
    private var previousTotal = 0
    private val visibleThreshold = 5
    private var watched: RecyclerView? = null
    private val rect = Rect()

    abstract fun onLoadMore(currentPage: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (watched !== recyclerView) {
            watched = recyclerView
            var parent = recyclerView.parent
            while (parent is View) {
                // Hooked once per list on its first scroll event; this replaces any scroll
                // listener the NestedScrollView already had.
                if (parent is NestedScrollView) parent.setOnScrollChangeListener(
                    NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> check(recyclerView) })
                parent = parent.parent
            }
        }
        check(recyclerView)
    }

    private fun check(list: RecyclerView) {
        val total = layoutManager.itemCount
        // A shrunken list, such as one cleared for a refresh, lowers the baseline so the next
        // growth is noticed.
        if (total < previousTotal) previousTotal = total
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        // With 20 items and a threshold of 5, a load fires once item 15 is on screen, since 15 + 5
        // >= 20; an empty list never triggers.
        if (!loading && total > 0 && lastOnScreen(list) + visibleThreshold >= total) {
            previousTotal = total
            currentPage++
            loading = true
            onLoadMore(currentPage)
        }
    }

    private fun lastOnScreen(list: RecyclerView): Int {
        // Returns -1 when the list is detached or no part of it is visible.
        if (!list.isAttachedToWindow || !list.getLocalVisibleRect(rect)) return -1
        var last = -1
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            // A child counts if any part overlaps the visible rect; the highest adapter position
            // wins, because child order need not follow adapter order.
            if (child.top < rect.bottom && child.bottom > rect.top) last = maxOf(last, list.getChildAdapterPosition(child))
        }
        return last
    }
}
