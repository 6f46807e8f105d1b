/*
 * Builds the home screen: a scrolling announcement, an image banner, a paged five-column list and
 * two two-column sections, each filled from LiveData on HomeFragmentViewModel. initView creates
 * the view model, fires the requests through initRequst and then registers one observer per
 * stream. initBeforeData adds the announcement and error observers. The page field is shared:
 * pull-to-refresh resets it to 1, scrolling to the end raises it, and each list observer clears
 * its data only when it reads 1. Taps on any item route to a detail page by id and record a
 * tracking event.
 */
package com.quadevan.hqzxdetail.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.HotDetailsAdapter
import com.quadevan.hqzxdetail.adapter.LouFengfragmentAdapter
import com.quadevan.hqzxdetail.adapter.ZhiBofragmentAdapter
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.model.listModel
import com.quadevan.hqzxdetail.utils.glideBanner
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.view.EndlessRecyclerViewScrollListener
import com.quadevan.hqzxdetail.view.bannerViewPager.BannerViewPager
import com.quadevan.hqzxdetail.view.bannerViewPager.ViewPagerAdapter
import com.quadevan.hqzxdetail.viewmodel.HomeFragmentViewModel

class HomeFragment : BaseFragment() {
    private lateinit var viewModel: HomeFragmentViewModel
    private val listHotKey: ArrayList<String> = ArrayList()
    /**
     * Page of the home list last requested; the two section observers also read it to decide
     * between replacing and appending.
     */
    var page = 1
    /**
     * CDN base taken from the latest banner response and passed to glideBanner with each image
     * path.
     */
    var cdnUrl = ""

    /**
     * Requires initView to have run first, because viewModel is lateinit and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    override fun initBeforeData() {
        requireView().findViewById<TextView>(R.id.txt_search).setOnClickListener { ARouter.getInstance().build("/page/search2").navigation() }
        requireView().findViewById<TextView>(R.id.edt_search).setOnClickListener { ARouter.getInstance().build("/page/search2").navigation() }
        // Bound to the view's lifecycle, so a rebuilt view does not leave the old observer behind.
        viewModel.announceModel.observe(viewLifecycleOwner) { getAnnounce ->
            requireView().findViewById<TextView>(R.id.tvTip).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tvTip).setText(getAnnounce.announce)
        }

        // Local to this call and captured by the observer below, so it counts errors for the
        // current view and is not reset on success. It starts at 1, so errors one to three each
        // toast and retry (the counter reaches 4); from the fourth error on, only the refresh hint
        // is shown and nothing is retried.
        var confirmErrorTimes: Int = 1
        viewModel.liveDataError.observe(viewLifecycleOwner) { integer ->
            dismissLoading()
            //防抖处理  若连续3次则提示请重新下拉刷新重试

            if (confirmErrorTimes <= 3) {
                confirmErrorTimes++
                ToastUtils.showToast(requireActivity(), "请求失败，请检查网络重试")
            } else {
                ToastUtils.showToast(requireContext(), "请检测网络，下拉刷新界面")
                return@observe
            }
            // Code 2 retries the current page and the banner behind a loading dialog; code 3
            // retries them after a one-second wait, posted so the main thread stays free.
            if (integer == 2) {
                //如果说初始数据请求不到 可重新请求
                showLoading("正在切换网络路线。。。")
                viewModel.getlistData(requireActivity(), page)
                viewModel.getBanner(requireActivity())
            }
            // Any other code is counted and toasted but triggers no retry.
            if (integer == 3) {
                // The activity is taken now so the delayed block makes no requireActivity call of
                // its own, which would throw once the fragment is detached.
                val host = requireActivity()
                requireView().postDelayed({
                    viewModel.getlistData(host, page)
                    viewModel.getBanner(host)
                }, 1000)
            }


        }
    }

    /**
     * A marquee scrolls only while the TextView is single-line and selected; setSelected(true)
     * starts it without the user touching the view.
     */
    private fun setMarqueeText() {
        //设置跑马灯效果
        requireView().findViewById<TextView>(R.id.tvTip).setEllipsize(TextUtils.TruncateAt.MARQUEE)
        requireView().findViewById<TextView>(R.id.tvTip).setSingleLine(true)
        requireView().findViewById<TextView>(R.id.tvTip).setSelected(true)
        requireView().findViewById<TextView>(R.id.tvTip).setFocusable(true)
        requireView().findViewById<TextView>(R.id.tvTip).setFocusableInTouchMode(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_fragment, container, false)
    }

    /**
     * Runs once per created view; the dialog from showLoading is closed by the first home, section
     * or error callback to arrive.
     */
    override fun initView() {
        viewModel = ViewModelProvider(this).get(HomeFragmentViewModel::class.java)


        //设置跑马灯效果
        setMarqueeText()
        showLoading()
        //下拉刷新的动画效果
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Resetting page first makes the home and both section observers replace,
                    // rather than append, what the refresh returns.
                    page = 1
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(true)
                    initRequst()
                }
            })
        // Requests go out before the observers below register; LiveData delivers its latest value
        // when an observer starts, so an early response is not lost. A rebuilt view starts again
        // from page 1.
        page = 1
        initRequst()
        setBanner()
        initHomeList()
        initLouFeng()
        initZhiBo()
    }

    /**
     * The list request uses the current page, so callers set page before calling; results come
     * back only through the view model's LiveData.
     */
    private fun initRequst() {
        //home
        viewModel.getlistData(requireActivity(), page)
        //公告
        viewModel.getGetannounce(requireActivity())
        //banner
        viewModel.getBanner(requireActivity())
        viewModel.getTablistData(requireActivity(), LOUFENG) //6 属于楼凤
        viewModel.getTablistData(requireActivity(), ZHIBO) //8 属于直播
    }

    private fun initHomeList() {
        // Backing list shared by the adapter and the click listener, so a tapped position indexes
        // the same items the grid shows.
        val list = ArrayList<listModel>()
        val adapter = HotDetailsAdapter(list)
        viewModel.homeDateModel.observe(viewLifecycleOwner) { homeDateModel ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(false)
            // Example: after a refresh page is 1 and the reply replaces the grid; a reply for page
            // 3 is appended after pages 1 and 2.
            if (page == 1) {
                list.clear()
            }
            list.addAll(homeDateModel.data.list)
            adapter.setUrlCdn(homeDateModel.data.cdnUrl)
            adapter.notifyDataSetChanged()
            dismissLoading()
        }
        val layoutManager = GridLayoutManager(context, 5)
        val scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // Raises page before asking, so the request fetches the next page and the observer
            // above appends it because page is no longer 1.
            override fun onLoadMore(currentPage: Int) {
                page++
                viewModel.getlistData(requireActivity(), page)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(scrollListener)
        //列表点击事件
        adapter.setOnItemClickListener(object :HotDetailsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val id = list[position].id
                val name = list[position].name
                ARouter.getInstance().build("/page/details").withString("id", "" + id).navigation()
                trackevent(id, name, "show")
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setAdapter(adapter)
    }

    /**
     * Fills the two-column section fed by tab id LOUFENG and routes taps to /page/loufeng by item
     * id.
     */
    private fun initLouFeng() {
        val list = ArrayList<TabModel.Data.TabContent>()
        val adapter = LouFengfragmentAdapter(list)
        // Yields the instance created in initView, since the provider keeps one view model per
        // owner and class, so all observers share it.
        viewModel = ViewModelProvider(this).get(
            HomeFragmentViewModel::class.java
        )
        viewModel.tabLoufengModel.observe(viewLifecycleOwner) { tabLoufengModel ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(false)
            if (page == 1) {
                list.clear()
            }
            // An empty reply hides the whole lf_cl container; with page 1 the list was just
            // cleared, so no old items stay visible.
            if (tabLoufengModel.data.list.isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.lf_cl).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.lf_cl).visibility = View.VISIBLE
            }
            list.addAll(tabLoufengModel.data.list)
            adapter.setUrlCdn(tabLoufengModel.data.cdnUrl)
            adapter.notifyDataSetChanged()
            dismissLoading()
        }
        val manager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerview2).setLayoutManager(manager)
        requireView().findViewById<RecyclerView>(R.id.recyclerview2).setAdapter(adapter)
        adapter.setOnItemClickListener(object :LouFengfragmentAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val id = list[position].id
                val name = list[position].name
                ARouter.getInstance().build("/page/loufeng").withString("id", "" + id).navigation()
                trackevent(id, name, "show")
            }
        })
    }

    /**
     * Fills the two-column section fed by tab id ZHIBO and routes taps to /page/zhibo by item id.
     */
    private fun initZhiBo() {
        val list = ArrayList<TabModel.Data.TabContent>()
        val adapter = ZhiBofragmentAdapter(list)
        viewModel = ViewModelProvider(this).get(
            HomeFragmentViewModel::class.java
        )
        viewModel.tabZhiBoModel.observe(viewLifecycleOwner) { tabZhiBoModel ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(false)
            if (page == 1) {
                list.clear()
            }
            // Same rule as the other section: the zb_cl container is hidden while the reply holds
            // no items.
            if (tabZhiBoModel.data.list.isEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.zb_cl).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.zb_cl).visibility = View.VISIBLE
            }
            list.addAll(tabZhiBoModel.data.list)
            adapter.setUrlCdn(tabZhiBoModel.data.cdnUrl)
            adapter.notifyDataSetChanged()
            dismissLoading()
        }
        val manager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerview3).setLayoutManager(manager)
        requireView().findViewById<RecyclerView>(R.id.recyclerview3).setAdapter(adapter)
        adapter.setOnItemClickListener(object :ZhiBofragmentAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val id = list[position].id
                val name = list[position].name
                ARouter.getInstance().build("/page/zhibo").withString("id", "" + id).navigation()
                trackevent(id, name, "show")
            }
        })
    }

    private fun setBanner() {
        // Image views shown by the pager; the adapter holds this list, so it is refilled in place
        // rather than replaced.
        val list = ArrayList<ImageView>()
        // Banner entries kept parallel to list, so a tapped index finds the matching id and name.
        val banners = ArrayList<listModel>()
        val adapter = ViewPagerAdapter(
            list
        ) { view, i ->
            ARouter.getInstance().build("/page/details")
                .withString("id", banners[i].id.toString()).navigation()
            // i indexes banners, which is filled in the same order as the image views.
            trackevent(banners[i].id, banners[i].name, "show")
        }
        // Each response rebuilds every image view: both lists are cleared, then one FIT_XY image
        // per entry is loaded through glideBanner with cdnUrl and its img path. Example: three
        // entries give three pages, indexes 0 to 2 in both lists.
        viewModel.bannerModel.observe(viewLifecycleOwner) { bannerModel ->
            val images: ArrayList<ImageView> = ArrayList()
            cdnUrl = bannerModel.data.cdnUrl
            list.clear()
            banners.clear()
            banners.addAll(bannerModel.data.list)
            for (banner in banners) {
                val imageView = ImageView(requireContext())
                imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                glideBanner(cdnUrl, banner.img,imageView)
                images.add(imageView)
            }
            list.addAll(images)



            adapter.notifyDataSetChanged()
        }
        // Set after the observer is registered; because the adapter holds list, a response
        // delivered later still reaches the pager through notifyDataSetChanged.
        requireView().findViewById<BannerViewPager>(R.id.banner).setAdapter(adapter)
    }

    companion object {
        const val LOUFENG = 6 //6 楼凤
        const val ZHIBO = 8 //8 资源直播

        /**
         * Returns a fragment with no arguments; everything it shows comes from its own requests.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
