/*
 * Paged search results screen. search resets keyword and page to 1 and requests the first page;
 * the load-more callback bumps page and requests the next one with the same keyword. The observer
 * uses page to decide whether to replace or append, and ends load-more when a page comes back
 * empty. The screen starts by searching the "search" extra, and the search button re-searches with
 * the trimmed box text.
 */
package com.quadevan.hqzxdetail.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.SearchAdapter
import com.quadevan.hqzxdetail.databinding.SearchActivityBinding
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.viewmodel.SearchViewModel

/** Results of the "search" keyword, page by page (load-more); a tap opens the product. */
class SearchActivity : BaseActivity<SearchActivityBinding, SearchActivity>() {
    private lateinit var viewModel: SearchViewModel
    private val list = ArrayList<TabModel.Data.TabContent>()
    /**
     * The adapter holds the same list object, so rows change by mutating list and then notifying.
     */
    private val adapter = SearchAdapter(list)
    private var keyword = ""
    /**
     * Pages are 1-based; page 1 tells the observer to clear the list before adding.
     */
    private var page = 1

    override fun setMainLayout(): Int {
        return R.layout.search_activity
    }

    override fun initBeforeData() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txt_search).setOnClickListener {
            val text = findViewById<EditText>(R.id.edt_search).text.toString().trim()
            if (text.isNotEmpty()) search(text)
        }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        findViewById<TextView>(R.id.list_title).setText(R.string.search_result)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, i ->
            ARouter.getInstance().build("/page/details").withString("id", "" + list[i].id).navigation()
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            page++
            viewModel.getBsearch(keyword, page)
        }
        viewModel.searcModel.observe(this) {
            // For example, right after a search page is 1 and old results are cleared. After two
            // load-mores page is 3, and the third page is appended to the first two.
            if (page == 1) list.clear()
            list.addAll(it.data.list)
            adapter.setUrlCdn(it.data.cdnUrl)
            adapter.notifyDataSetChanged()
            // An empty page is taken as the end of the results, so no further load-more is
            // triggered.
            if (it.data.list.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.liveDataError.observe(this) {
            adapter.loadMoreModule.loadMoreFail()
            ToastUtils.showToast(this, "请求失败，请检查网络重试")
        }
        val text = intent.getStringExtra("search") ?: ""
        findViewById<EditText>(R.id.edt_search).setText(text)
        // An empty extra is searched as given; only the button path skips blank text.
        search(text)
    }

    private fun search(text: String) {
        keyword = text
        page = 1
        viewModel.getBsearch(keyword, page)
    }
}
