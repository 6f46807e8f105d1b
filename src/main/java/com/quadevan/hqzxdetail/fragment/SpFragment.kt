/*
 * Shows a four-column grid of tab items for pid 1, loaded page by page through TabViewModel, with
 * pull-to-refresh and a randomly chosen top and bottom banner. The fragment asks for page 1, and
 * the tabModel observer either replaces the shared dataList or appends to it. Scrolling to the end
 * asks for the next page, refreshing starts again from page 1, and the errorLiveData observer
 * takes back a failed page. The page counter and dataList are shared by every callback in
 * initView, so each of them reads and changes the same state.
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
import com.quadevan.hqzxdetail.utils.glideWithTransform30
import com.quadevan.hqzxdetail.utils.trackevent
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.view.EndlessRecyclerViewScrollListener
import com.quadevan.hqzxdetail.viewmodel.TabViewModel
import kotlin.random.Random

class SpFragment : BaseFragment() {

    /**
     * Assigned in initView before any request, scroll callback or refresh callback is set up, so
     * those callbacks can use it.
     */
    private lateinit var viewModel: TabViewModel
    val pid=1
    /**
     * Last page asked for; the result observer checks it to choose between replacing the list and
     * adding to it.
     */
    var page=1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.sp_fragment, container, false)
    }
    override fun initBeforeData() {

    }

    override fun initView() {
        val title_bar=requireView().findViewById<TextView>(R.id.title_bar)
        title_bar.text="看片利器"
        // The observer, the adapter and the item-click callback all use this same list, so a
        // clicked position is looked up here.
        val dataList = arrayListOf<TabModel.Data.TabContent>()
        val spAdapter = SpGridfragmentAdapter(dataList)
        viewModel = ViewModelProvider(this).get(TabViewModel::class.java)
        // A rebuilt view starts with an empty list, so it starts again from page 1.
        page=1
        // The request goes out before the observer is attached, but LiveData gives a new active
        // observer its latest value, so an early result still arrives.
        viewModel.getlistData(requireActivity(),pid,page)
        viewModel.tabModel.observe(viewLifecycleOwner, Observer { result ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(false)
            // Only page 1 clears the list. For example, a page 3 result is added after pages 1 and
            // 2, while a refresh result replaces everything.
            if (page==1){
                dataList.clear()
            }
            dataList.addAll(result.data.list)
            spAdapter.setUrlCdn(result.data.cdnUrl)
            spAdapter.notifyDataSetChanged()
            if (result.data.topList.isNotEmpty()){
                requireView().findViewById<ImageView>(R.id.tab_top_img).visibility=View.VISIBLE
                // Chooses one banner at random from 0 to size-1; with three entries, poi is 0, 1
                // or 2. The click callback uses the same poi, so a tap opens the item that is
                // shown.
                val poi=Random.nextInt(result.data.topList.size)
                glideWithTransform30(result.data.cdnUrl,result.data.topList[poi].img,requireView().findViewById<ImageView>(R.id.tab_top_img))
                // Each new result sets a new listener, so a tap goes to the banner from the latest
                // result.
                requireView().findViewById<ImageView>(R.id.tab_top_img).setOnClickListener {

                    ARouter.getInstance().build("/page/details")
                        .withString("id", result.data.topList[poi].id.toString())
                        .navigation()
                    trackevent(result.data.topList[poi].id,result.data.topList[poi].name,"show")
                }
            }else{
                requireView().findViewById<ImageView>(R.id.tab_top_img).visibility=View.GONE
            }
            if (result.data.bottomList.isNotEmpty()){
                requireView().findViewById<ImageView>(R.id.tab_bottom_img).visibility=View.VISIBLE
                val poi=Random.nextInt(result.data.bottomList.size)
                glideWithTransform30(result.data.cdnUrl,result.data.bottomList[poi].img,requireView().findViewById<ImageView>(R.id.tab_bottom_img))
                requireView().findViewById<ImageView>(R.id.tab_bottom_img).setOnClickListener {
                    ARouter.getInstance().build("/page/details")
                        .withString("id", result.data.bottomList[poi].id.toString())
                        .navigation()
                    trackevent(result.data.bottomList[poi].id,result.data.bottomList[poi].name,"show")
                }
            }else{
                requireView().findViewById<ImageView>(R.id.tab_bottom_img).visibility=View.GONE
            }
        })

        val layoutManager = GridLayoutManager(context, 4)
        val scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            // Ignores currentPage and uses the fragment's own counter, so changes from refresh and
            // errors carry into the next request.
            override fun onLoadMore(currentPage: Int) {
                page=page+1
                viewModel.getlistData(requireActivity(),pid,page)
            }

        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp).setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp).setAdapter(spAdapter)
        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp).addOnScrollListener(scrollListener)
        // Sets page to 1 and clears the listener's loading flag before asking again, so load-more
        // can fire after the reset.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener{
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing=true
            page=1
            scrollListener.loading = false
            viewModel.getlistData(requireActivity(),pid,page)
        }
        spAdapter.setOnItemClickListener(object :
            SpGridfragmentAdapter.OnItemClickListener {

            override fun onItemClick(
                position: Int
            ) {
                    ARouter.getInstance().build("/page/details")
                        .withString("id", dataList[position].id.toString())
                        .navigation()
                trackevent(dataList[position].id,dataList[position].name,"show")

            }
        })
        // A failed request still stops the refresh spinner, so it does not keep spinning. A failed
        // load-more gives its page back, so the next scroll asks for it again.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).setRefreshing(false)
            // A failed page 3 sets page back to 2, so the next load-more asks for 3 again. A
            // failed page 1 stays at 1.
            if (page>1){
                page=page-1
            }
            scrollListener.loading = false
            ToastUtils.showToast(context,"请求失败,请重试")
        })

        setBar(requireActivity(),requireView().findViewById<View>(R.id.title))

    }
    companion object {
        /**
         * Creates the fragment with no arguments; all its state is set up in initView.
         */
        fun newInstance() =
            SpFragment()
    }


}
