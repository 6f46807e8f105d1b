package com.quadevan.hqzxdetail.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once when the last visible item comes within a few items of the end; the
 * next call waits until the item count grows (or the owner clears loading, e.g. on refresh).
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    var loading = false
    private var currentPage = 1
    private var previousTotal = 0
    private val visibleThreshold = 5

    abstract fun onLoadMore(currentPage: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        if (total < previousTotal) previousTotal = total
        if (loading && total > previousTotal) {
            loading = false
            previousTotal = total
        }
        if (!loading && total > 0 && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= total) {
            previousTotal = total
            currentPage++
            loading = true
            onLoadMore(currentPage)
        }
    }
}
