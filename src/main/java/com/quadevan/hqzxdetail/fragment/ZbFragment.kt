/*
 * Shows two server-fed grids and optional top and bottom banners, all filled from LiveData on a
 * TabViewModel. initView creates the view model first, then starts the requests through
 * initRequst, and wires the four-column grid, its endless scrolling, pull-to-refresh and error
 * handling; initZhiBo then wires a two-column grid observing tabZhiBoModel. The mutable page
 * counter is shared state: both list observers check it to decide between replacing and appending,
 * the scroll and refresh handlers change it, and the error observer rolls it back. Taps on items
 * or banners navigate through ARouter with the item id and record a track event.
 */
package com.quadevan.hqzxdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.SpGridfragmentAdapter
import com.quadevan.hqzxdetail.adapter.ZhiBofragmentAdapter
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.glideWithTransform30
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.view.EndlessRecyclerViewScrollListener
import com.quadevan.hqzxdetail.viewmodel.TabViewModel
import kotlin.random.Random

class ZbFragment : BaseFragment() {




    companion object {
        /**
         * Passed as the list id of a one-off request that is always for page 1 and never paged.
         */
        const val ZHIBONEW=9
        fun newInstance(): ZbFragment {
            return ZbFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Assigned in initView; initRequst and initZhiBo both read it, so they must run after that
     * assignment.
     */
    private lateinit var viewModel: TabViewModel



    /**
     * Page of the pid list last requested. 1 makes the next result replace the list instead of
     * appending. The two-column grid's observer reads the same counter.
     */
    var page = 1
    /**
     * List id used for every four-column grid request: first load, load-more and refresh.
     */
    val pid=2

    override fun initBeforeData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zb_fragment, container, false)
    }

    override fun initView() {

        view?.findViewById<TextView>(R.id.title_bar)?.text = "色情直播"
        // The adapter holds this same list instance, so the observer mutates it in place and then
        // notifies the adapter.
        val list: ArrayList<TabModel.Data.TabContent> = ArrayList()
        val adapter = SpGridfragmentAdapter(list)
        viewModel = ViewModelProvider(this).get(TabViewModel::class.java)

        initRequst()

        viewModel.tabModel.observe(viewLifecycleOwner, Observer {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
            // A refresh sets page to 1, so the old items are cleared before the new ones are
            // added. A load-more that moved page to 3 keeps the existing items and appends.
            if (page == 1) {
                list.clear()
            }
            list.addAll(it.data.list)
            adapter.setUrlCdn(it.data.cdnUrl)
            adapter.notifyDataSetChanged()

            // Show one randomly picked top banner, or hide the slot when there is none
            val topList = it.data.topList
            if (topList.isNullOrEmpty().not()) {
                view?.findViewById<ImageView>(R.id.tab_top_img)?.visibility = View.VISIBLE
                // The index is captured by the click listener below, so a tap opens the banner
                // that is actually shown rather than a newly picked one.
                val index = Random.nextInt(topList.size)
                glideWithTransform30(it.data.cdnUrl, topList[index].img, view?.findViewById<ImageView>(R.id.tab_top_img)!!)
                view?.findViewById<ImageView>(R.id.tab_top_img)?.apply {
                    setOnClickListener {
                        ARouter.getInstance().build("/page/details")
                            .withString("id", topList[index].id.toString())
                            .navigation()

                        trackevent(topList[index].id, topList[index].name, "show")

                    }
                }

            } else {
                view?.findViewById<ImageView>(R.id.tab_top_img)?.visibility = View.GONE
            }

            val bottomList = it.data.bottomList
            if (bottomList.isNullOrEmpty().not()) {
                view?.findViewById<ImageView>(R.id.tab_bottom_img)?.visibility = View.VISIBLE
                // Picks the bottom banner independently of the top one. For example, with three
                // entries the index is 0, 1 or 2.
                val index = Random.nextInt(bottomList.size)
                glideWithTransform30(it.data.cdnUrl, bottomList[index].img, view?.findViewById<ImageView>(R.id.tab_bottom_img)!!)
                view?.findViewById<ImageView>(R.id.tab_bottom_img)?.apply {
                    setOnClickListener {
                        ARouter.getInstance().build("/page/details")
                            .withString("id", bottomList[index].id.toString())
                            .navigation()
                        trackevent(bottomList[index].id, bottomList[index].name, "show")

                    }

                }

            } else {
                view?.findViewById<ImageView>(R.id.tab_bottom_img)?.visibility = View.GONE
            }
        })

        // The scroll listener gets this same layout manager so it can tell how close the user is
        // to the last of the four-column rows.
        val layoutManager = GridLayoutManager(context,4)

        view?.findViewById<RecyclerView>(R.id.recyclerview_sp)?.layoutManager = layoutManager

        view?.findViewById<RecyclerView>(R.id.recyclerview_sp)?.adapter = adapter


        val scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // currentPage is ignored; the fragment's own page counter is what gets sent, so it
            // stays in step with the refresh and error handlers.
            override fun onLoadMore(currentPage: Int) {

                page++
                viewModel.getlistData(requireActivity(),pid,page)
            }
        }

        view?.findViewById<RecyclerView>(R.id.recyclerview_sp)?.addOnScrollListener(scrollListener)


        view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.setOnRefreshListener {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = true
            // Clearing the listener's loading flag after a refresh lets it trigger load-more again
            // for the new first page.
            scrollListener.loading = false
            page = 1
            viewModel.getlistData(requireActivity(), pid, page)

        }



        adapter.setOnItemClickListener(object : SpGridfragmentAdapter.OnItemClickListener {
            // position indexes the same list the adapter displays, so the id matches the tapped
            // cell.
            override fun onItemClick(position: Int) {
                ARouter.getInstance().build("/page/details")
                    .withString("id", list[position].id.toString())
                    .navigation()

                trackevent(list[position].id, list[position].name, "show")
            }
        })


        // Failures stop the refresh spinner too; otherwise it would stay visible after a failed
        // refresh. A failed load-more gives its page back, so the next scroll asks for it again.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
            if (page > 1) {
                page--
            }
            scrollListener.loading = false
            ToastUtils.showToast(context, "请求失败,请重试")
        })

        setBar(requireActivity(), requireView().findViewById(R.id.title))

        // Runs last, after viewModel has been assigned, so its observer can attach to
        // tabZhiBoModel.
        initZhiBo()

    }

    private fun initRequst() {

        // Sent with a fixed page of 1, independent of the page counter.
        viewModel.getlistData(requireActivity(),ZHIBONEW,1)

        // A rebuilt view starts with an empty list, so the pid list starts again from page 1.
        page = 1
        viewModel.getlistData(requireActivity(),pid,page)
    }


    private fun initZhiBo(){
        // Kept separate from the four-column grid's list; only this observer and the click handler
        // below use it.
        val list: ArrayList<TabModel.Data.TabContent> = ArrayList()
        val adapter = ZhiBofragmentAdapter(list)
        viewModel.tabZhiBoModel.observe(viewLifecycleOwner, Observer {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe)?.isRefreshing = false
            if (page == 1) {
                list.clear()
            }

            // An empty or null result hides the whole container instead of showing an empty grid.
            if(it.data.list.isNullOrEmpty()){
                view?.findViewById<ConstraintLayout?>(R.id.zb_cl)?.visibility = View.GONE

            }else{
                view?.findViewById<ConstraintLayout?>(R.id.zb_cl)?.visibility = View.VISIBLE

            }

            list.addAll(it.data.list)
            adapter.setUrlCdn(it.data.cdnUrl)
            adapter.notifyDataSetChanged()

            // Within this file, dismissLoading is called only here, after the two-column grid has
            // been updated.
            dismissLoading()
        
        })

        // Two columns, in contrast to the four used by the grid above.
        val manager=GridLayoutManager(context,2)
        view?.findViewById<RecyclerView>(R.id.recyclerview3)?.layoutManager=manager

        view?.findViewById<RecyclerView>(R.id.recyclerview3)?.adapter=adapter

        adapter.setOnItemClickListener(object : ZhiBofragmentAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val id = list[position].id
                val name = list[position].name

                // Uses a different route from the four-column grid and banners, passing the id
                // converted to a string.
                ARouter.getInstance().build("/page/zhibo").withString("id", "$id").navigation()

                trackevent(id, name, "show")

            }

        })
    }
}
