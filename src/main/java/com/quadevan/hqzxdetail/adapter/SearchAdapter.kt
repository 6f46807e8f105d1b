/*
 * Shows TabContent search results through BaseQuickAdapter, which inflates item_sp_rl for each row
 * and calls convert with that row's item. LoadMoreModule adds the library's load-more support to
 * the list.
 */
package com.quadevan.hqzxdetail.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.glideWithTransform30

class SearchAdapter(val list: ArrayList<TabModel.Data.TabContent> ) :
    BaseQuickAdapter<TabModel.Data.TabContent, BaseViewHolder>(
        R.layout.item_sp_rl,list),
    LoadMoreModule {

    private var urlCdn:String=""

    /**
     * Fills each view by id; the download count is placed between a fixed prefix and suffix by
     * string concatenation, and the image load uses urlCdn as it is at bind time.
     */
    override fun convert(holder: BaseViewHolder, item: TabModel.Data.TabContent) {
        holder.setText(R.id.name_txt,item.name)
        holder.setText(R.id.txt_slogan,item.slogan)
        holder.setText(R.id.txt_downnum,"下载次数："+item.downnum+"次")
        glideWithTransform30(urlCdn,item.img,holder.getView<ImageView>(R.id.item_img))
    }

    fun setUrlCdn(url: String){
        urlCdn=url
    }

}
