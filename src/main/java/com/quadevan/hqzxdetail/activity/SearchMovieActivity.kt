/*
 * Movie search screen. The search button asks SearchMovieViewModel for movies matching the trimmed
 * text, and each result replaces the contents of the three-column grid. A tap routes to
 * /page/movedetils with the movie's vodId as the "typeid" int extra. Unlike the product search
 * screen, results are not paged.
 */
package com.quadevan.hqzxdetail.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.databinding.SearchMovieActivityBinding
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.MoveListModel
import com.quadevan.hqzxdetail.utils.glideWithTransform30
import com.quadevan.hqzxdetail.viewmodel.SearchMovieViewModel

/** A search box and the movies found; a tap opens the movie's details. */
class SearchMovieActivity : BaseActivity<SearchMovieActivityBinding, SearchMovieActivity>() {
    private val movies = ArrayList<MoveListModel.Movie>()
    /**
     * Anonymous adapter over movies. Pictures are loaded with Config.CGHome as their host, which
     * App sets at startup from the first movie host.
     */
    private val adapter = object : BaseQuickAdapter<MoveListModel.Movie, BaseViewHolder>(R.layout.item_home_rl, movies) {
        override fun convert(holder: BaseViewHolder, item: MoveListModel.Movie) {
            holder.setText(R.id.name_txt, item.vodName)
            glideWithTransform30(Config.CGHome, item.vodPic, holder.getView<ImageView>(R.id.item_img))
        }
    }

    override fun setMainLayout(): Int {
        return R.layout.search_movie_activity
    }

    override fun initBeforeData() {
        findViewById<View>(R.id.back).setOnClickListener { finish() }
    }

    override fun initView() {
        val viewModel = ViewModelProvider(this).get(SearchMovieViewModel::class.java)
        // The listener is attached in initView because it needs the view model created just above.
        // Blank text sends no request.
        findViewById<View>(R.id.txt_search).setOnClickListener {
            val wd = findViewById<EditText>(R.id.edt_search).text.toString().trim()
            if (wd.isNotEmpty()) viewModel.getMoveList(wd)
        }
        adapter.setOnItemClickListener { adapter, view, i ->
            ARouter.getInstance().build("/page/movedetils").withInt("typeid", movies[i].vodId).navigation()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
        viewModel.moveListModel.observe(this) {
            // Each search replaces the grid's contents rather than appending.
            movies.clear()
            movies.addAll(it.list)
            adapter.notifyDataSetChanged()
        }
    }
}
