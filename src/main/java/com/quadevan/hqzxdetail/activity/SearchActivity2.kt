/*
 * Entry screen for search. It reuses the search results layout but fills the list with hot
 * keywords from SearchViewModel in a three-column grid. Tapping a keyword, or pressing search with
 * non-blank text, does not search on this screen. Instead it routes to /page/search with the text
 * as the "search" extra.
 */
package com.quadevan.hqzxdetail.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.SearchActivityBinding
import com.quadevan.hqzxdetail.viewmodel.SearchViewModel

/** The hot keywords and a search box; either opens the results of /page/search. */
class SearchActivity2 : BaseActivity<SearchActivityBinding, SearchActivity2>() {
    /**
     * The adapter below is built over this same list, so updates clear and refill it in place
     * before notifying.
     */
    private val keywords = ArrayList<String>()
    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot_key, keywords) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.txt_key, item)
        }
    }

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
        findViewById<TextView>(R.id.list_title).setText(R.string.hot_search)
        adapter.setOnItemClickListener { adapter, view, i ->
            search(keywords[i])
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        // The observer replaces all keywords with each result, so a repeated getHotKey never
        // duplicates entries.
        val viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        viewModel.hotKeyModel.observe(this) {
            keywords.clear()
            keywords.addAll(it.keywords)
            adapter.notifyDataSetChanged()
        }
        viewModel.getHotKey()
    }

    private fun search(text: String) {
        ARouter.getInstance().build("/page/search").withString("search", text).navigation()
    }
}
