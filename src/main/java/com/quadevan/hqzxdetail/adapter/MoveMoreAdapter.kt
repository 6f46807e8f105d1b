/*
 * BaseQuickAdapter for a movie's recommended list; convert sets each row's name and loads its
 * picture.
 */
package com.quadevan.hqzxdetail.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.model.MoveDetailsModel
import com.quadevan.hqzxdetail.utils.glideWithTransform10

/** Recommended movies under a movie's details: picture and name. */
class MoveMoreAdapter(list: List<MoveDetailsModel.Data.YourFavourite>) :
    BaseQuickAdapter<MoveDetailsModel.Data.YourFavourite, BaseViewHolder>(R.layout.item_move_more, list.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: MoveDetailsModel.Data.YourFavourite) {
        holder.setText(R.id.name_txt, item.vodName)
        // An empty host prefix is passed here, unlike the CDN or movie host that other adapters
        // pass.
        glideWithTransform10("", item.vodPic, holder.getView<ImageView>(R.id.item_img))
    }
}
