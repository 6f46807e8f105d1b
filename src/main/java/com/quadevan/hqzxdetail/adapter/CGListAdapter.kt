/*
 * Renders each CGListModel.CGModl as an item_cg_list row showing its title, a labeled creation
 * date and an image loaded with Glide, and LoadMoreModule adds paging support.
 */
package com.quadevan.hqzxdetail.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.CGListModel

class CGListAdapter(val list: ArrayList<CGListModel.CGModl>) : BaseQuickAdapter<CGListModel.CGModl, BaseViewHolder>(R.layout.item_cg_list, list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CGListModel.CGModl) {
        holder.setText(R.id.txt_title, item.artName)
        holder.setText(R.id.time, "创建日期: " + item.artTime)
        // Values starting with http, https included, are loaded as given, and any other value is
        // treated as a path under Config.CGHome.
        val s = if (item.artPic.startsWith("http")) {
            item.artPic
        } else {
            Config.CGHome + item.artPic
        }
        Glide.with(context).load(s).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.getView<ImageView>(R.id.cglist_img))
    }
}
