/*
 * Adapter for a grid of content items. Rows are inflated from item_sp_grid_rl; binding loads each
 * image with the current CDN prefix and shows the name, and a click reports the position to the
 * registered listener.
 */
package com.quadevan.hqzxdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.glideWithTransform30

/** Grid of live-stream TabContent items, picture and name, like SpGridfragmentAdapter. */
class ZhiBofragmentAdapter(private var list: ArrayList<TabModel.Data.TabContent>) :
    RecyclerView.Adapter<ZhiBofragmentAdapter.MyViewHolder>() {
    /**
     * Views are looked up once per holder, so binding does no findViewById.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.item_img)
        val txtName: TextView = itemView.findViewById(R.id.name_txt)
    }

    /**
     * Empty until setUrlCdn is called, so rows bound before then use an empty prefix. A later
     * change shows only after the caller notifies the adapter.
     */
    private var urlCdn: String = ""
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_sp_grid_rl, parent, false)
    )

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        glideWithTransform30(urlCdn, list[position].img, holder.img)
        holder.txtName.text = list[position].name
        // With no listener set, taps do nothing.
        holder.itemView.setOnClickListener { listener?.onItemClick(position) }
    }

    override fun getItemCount() = list.size

    fun setUrlCdn(url: String) {
        urlCdn = url
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
