/*
 * Shows a vertical list of items from ChiGuaViewModel, paged through the adapter's load-more
 * module instead of a scroll listener. The page field is shared: initView starts it at 1, the
 * load-more callback raises it, refresh sets it back to 1, and the error observer lowers it. Each
 * response first sets the load-more state to ended or complete, then replaces the list on page 1
 * or appends to it otherwise. Tapping a row opens the cgdetails route with that row's artId.
 */
package com.quadevan.hqzxdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.adapter.CGListAdapter
import com.quadevan.hqzxdetail.model.CGListModel
import com.quadevan.hqzxdetail.utils.ToastUtils
import com.quadevan.hqzxdetail.viewmodel.ChiGuaViewModel

class ChiGuaFragment : BaseFragment() {
    companion object {
        fun newInstance() = ChiGuaFragment()
    }

    private lateinit var viewModel: ChiGuaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Number of the most recently requested page, starting at 1.
     */
    var page = 1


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
        (requireView().findViewById(R.id.title_bar) as TextView).setText("热门吃瓜")
        // Owned by this view build and shared with the adapter and the click lambda.
        val list = ArrayList<CGListModel.CGModl>()
        val mAdapter = CGListAdapter(list)
        viewModel = ViewModelProvider(this).get(ChiGuaViewModel::class.java)
        // A rebuilt view starts with an empty list, so it starts again from page 1.
        page = 1
        viewModel.getCGlist(page)
        viewModel.cgListModel.observe(viewLifecycleOwner, Observer {
            (requireView().findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing = false
            // An empty response stops further load-more requests; any other page lets the next
            // one load. This check runs before the page-1 clear, so an empty first page also ends
            // paging.
            if (it.list.isEmpty()){
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            // A first load or a refresh replaces the rows, and every later page is appended to
            // them.
            if (page == 1) {
                list.clear()
            }
            list.addAll(it.list)
            mAdapter.notifyDataSetChanged()
        })

        val manager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerview_sp).adapter = mAdapter
        // SwipeRefreshLayout keeps only one refresh listener, so initLoadMore later replaces this
        // one with an identical listener.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true;
                page = 1
                viewModel.getCGlist(page)
            })
        // The position i is used directly as an index into list, so list must stay in step with
        // the adapter's rows.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            ARouter.getInstance().build("/page/cgdetails")
                .withString("id", list[i].artId.toString())
                .navigation()
        }
        // A failed load-more gives its page back and shows the retry item, which asks for it again.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            (requireView().findViewById(R.id.swipe) as SwipeRefreshLayout).isRefreshing =
                false
            // A failed page 1 only stops the spinner and shows the toast. If page 2 fails, page
            // returns to 1 and the load-more item shows its failed state.
            if (page > 1) {
                page -= 1
                mAdapter.loadMoreModule.loadMoreFail()
            }
            ToastUtils.showToast(context, "请求失败,请重试")
        })
        
        setBar(requireActivity(),requireView().findViewById(R.id.title))
        // Called after the adapter is attached and both observers are registered, so the first
        // load-more callback finds everything in place.
        initLoadMore(mAdapter)
    }

    private fun initLoadMore(mAdapter: CGListAdapter) {
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page advances before the request; a failed request gives it back.
            page += 1;
            viewModel.getCGlist(page)
        }
        // Auto-loading with the not-full-page option turned on lets a short first page trigger the
        // request for page 2 right away.
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = true;
                page = 1
                viewModel.getCGlist(page)
            })

    }
}
