/*
 * Shows a four-column grid of content items loaded page by page through TabViewModel, with
 * optional top and bottom banner images above and below it. initView wires everything: it asks for
 * page 1, and one tabModel observer merges each response into the shared list, refreshes the
 * adapter and picks a random banner from each banner list. The page field is shared by the first
 * load, the endless-scroll listener, pull-to-refresh and the error observer. Load-more raises it
 * before asking, refresh sets it back to 1, and a failure lowers it again. Taps on items and
 * banners open the details route with the item id and send a tracking event.
 */
package com.quadevan.hqzxdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.SpGridfragmentAdapter
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.utils.glideWithTransform30
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.view.EndlessRecyclerViewScrollListener
import com.quadevan.hqzxdetail.viewmodel.TabViewModel
import kotlin.random.Random

class BcFragment : BaseFragment() {
    companion object {
        fun newInstance() = BcFragment()
    }

    private lateinit var viewModel: TabViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Number of the most recently requested page, starting at 1. When a response arrives while
     * this is 1, the list is replaced rather than appended to.
     */
    var page = 1


    /**
     * Sent unchanged with every list request from this screen.
     */
    val pid = 3

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.sp_fragment, container, false)
    }

    override fun initBeforeData() {
    }

    override fun initView() {
        (requireView().findViewById(R.id.title_bar) as TextView).setText("博彩赚钱")
        // Built again on each initView and shared by the adapter, the observer and the item click
        // listener. After any change to it, notifyDataSetChanged must be called so the grid shows
        // the new contents.
        val list = ArrayList<TabModel.Data.TabContent>()
        val mAdapter = SpGridfragmentAdapter(list)
        viewModel = ViewModelProvider(this).get(TabViewModel::class.java)
        // The first request uses page 1 (also when the view is rebuilt) and the fixed pid of 3. The
        // observer below handles every page, including pages requested later by scrolling or refresh.
        page = 1
        viewModel.getlistData(requireActivity(), pid, page)
        viewModel.tabModel.observe(viewLifecycleOwner, Observer {
            (requireView().findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing = false
            // Page 1 comes from the first load or a refresh, so the list starts over. For example,
            // after three pages have loaded, a refresh sets page to 1 and the next response wipes
            // all three before adding the new items.
            if (page == 1) {
                list.clear()
            }
            list.addAll(it.data.list)

            // The CDN base is set before the notify, so rows bound by that notify build image URLs
            // from the newest response.
            mAdapter.setUrlCdn(it.data.cdnUrl)
            mAdapter.notifyDataSetChanged()
            val topList = it.data.topList
            if (topList.size > 0) {
                requireView().findViewById<ImageView>(R.id.tab_top_img).visibility = View.VISIBLE
                // nextInt(size) gives an index from 0 to size-1, for example 0, 1 or 2 when there
                // are three banners. The size check above keeps it from being called with 0. A new
                // pick happens on every response, load-more included, so the banner can change
                // while scrolling.
                val i = Random.nextInt(topList.size)
                // The click listener captures this response's list and index, and each later
                // response with banners puts in a new listener.
                topList[i].let { content ->
                    glideWithTransform30(it.data.cdnUrl, content.img, requireView().findViewById<ImageView>(R.id.tab_top_img))
                    requireView().findViewById<ImageView>(R.id.tab_top_img)
                        .setOnClickListener { v ->
                            ARouter.getInstance().build("/page/details").withString(
                                "id",
                                topList[i].id.toString()
                            ).navigation()
                            //点击上banner
                            trackevent(topList[i].id,topList[i].name,"show")
                        }
                }

            } else {
                // With no top banners, the image is hidden and takes no space in the layout.
                requireView().findViewById<ImageView>(R.id.tab_top_img).visibility = View.GONE
            }

            val bottomList = it.data.bottomList
            if (bottomList.size > 0) {
                requireView().findViewById<ImageView>(R.id.tab_bottom_img).visibility = View.VISIBLE
                val i = Random.nextInt(bottomList.size)
                bottomList[i].let { content ->
                    glideWithTransform30(it.data.cdnUrl, content.img, requireView().findViewById<ImageView>(R.id.tab_bottom_img))
                    requireView().findViewById<ImageView>(R.id.tab_bottom_img)
                        .setOnClickListener { v ->
                            ARouter.getInstance().build("/page/details").withString(
                                "id",
                                bottomList[i].id.toString()
                            ).navigation()
                            //底部推荐banner曝光
                            trackevent(bottomList[i].id,bottomList[i].name,"show")
                        }
                }

            } else {
                requireView().findViewById<ImageView>(R.id.tab_bottom_img).visibility = View.GONE
            }
        })
        // The grid has four columns, and the same manager is handed to the endless-scroll
        // listener.
        val manager = GridLayoutManager(context, 4)
        val onScrollListener = object : EndlessRecyclerViewScrollListener(manager) {
            // currentPage is ignored, and the fragment's own page counter decides which page to
            // request.
            override fun onLoadMore(currentPage: Int) {
                page += 1;
                viewModel.getlistData(requireActivity(), pid, page)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp).layoutManager = manager


        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp)
            .addOnScrollListener(onScrollListener)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true;
                page = 1
                // The scroll listener's loading flag is cleared together with the page reset, the
                // same as in the error observer.
                onScrollListener.loading = false
                viewModel.getlistData(
                    requireActivity(), pid, page
                )
            })
        mAdapter.setOnItemClickListener(object : SpGridfragmentAdapter.OnItemClickListener {
            // The position is used directly as an index into list, which holds the same items as
            // the adapter.
            override fun onItemClick(position: Int) {
                //跳转文章详情
                ARouter.getInstance().build("/page/details")
                    .withString("id", list[position].id.toString())
                    .navigation()
                //文章曝光
                trackevent(list[position].id,list[position].name,"show")
            }
        })
        // On failure the spinner stops, and a failed load-more gives its page back, so the next
        // scroll asks for it again.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            (requireView().findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing =
                false
            // The guard keeps page at 1 or above. If page 3 fails, page becomes 2, so the next
            // load-more asks for 3 again. If page 1 fails, page stays at 1.
            if (page > 1) {
                page -= 1
            }
            onScrollListener.loading = false
            ToastUtils.showToast(context, "请求失败,请重试")
        })

        setBar(requireActivity(),requireView().findViewById(R.id.title))
    }

}
