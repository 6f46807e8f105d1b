/*
 * Extends the product screen with two five-column grids. initView first runs the parent's setup,
 * then binds each grid's adapter to a list this screen owns. Both lists are refilled whenever
 * DetailsViewModel publishes details. A tap on either grid opens another details screen through
 * the same route and records a tracking event.
 */
package com.quadevan.hqzxdetail.activity

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.HomefragmentAdapter
import com.quadevan.hqzxdetail.adapter.HotDetailsAdapter
import com.quadevan.hqzxdetail.model.listModel
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.viewmodel.DetailsViewModel

/** A product as LouFengActivity shows it, plus the hot and related lists of its details. */
class DetailsActivity : LouFengActivity() {
    /**
     * These backing lists are shared by reference with the adapters. They are changed in place and
     * the adapters are notified afterwards, rather than being replaced.
     */
    private val hot = ArrayList<listModel>()
    private val related = ArrayList<listModel>()

    override fun setMainLayout(): Int {
        return R.layout.details_activity
    }

    override fun initView() {
        super.initView()
        val hotAdapter = HotDetailsAdapter(hot)
        hotAdapter.setOnItemClickListener(object : HotDetailsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) = open(hot[position])
        })
        val relatedAdapter = HomefragmentAdapter(related)
        relatedAdapter.setOnItemClickListener(object : HomefragmentAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) = open(related[position])
        })
        val hotList = findViewById<RecyclerView>(R.id.hot_list)
        hotList.layoutManager = GridLayoutManager(this, 5)
        hotList.adapter = hotAdapter
        val relatedList = findViewById<RecyclerView>(R.id.related_list)
        relatedList.layoutManager = GridLayoutManager(this, 5)
        relatedList.adapter = relatedAdapter
        // ViewModelProvider returns the activity-scoped instance, shared with any other code in
        // this activity that asks for the same class.
        ViewModelProvider(this).get(DetailsViewModel::class.java).detailsModel.observe(this) {
            hot.clear()
            hot.addAll(it.data.hot)
            // The CDN prefix is set before notifying, so rebound rows build image addresses from
            // the new prefix.
            hotAdapter.setUrlCdn(it.data.cdnUrl)
            hotAdapter.notifyDataSetChanged()
            related.clear()
            related.addAll(it.data.related)
            relatedAdapter.setUrlCdn(it.data.cdnUrl)
            relatedAdapter.notifyDataSetChanged()
        }
    }

    private fun open(item: listModel) {
        // The id is turned into a string by concatenation because the route passes it as a string
        // extra.
        ARouter.getInstance().build("/page/details").withString("id", "" + item.id).navigation()
        trackevent(item.id, item.name, "show")
    }
}
