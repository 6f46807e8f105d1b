/*
 * Displays a list of listModel items as rows built from item_hot_details_rl, each with an image
 * and a name. onCreateViewHolder inflates a row and caches its two views in MyViewHolder, and
 * onBindViewHolder fills them from the list at that position. Taps are forwarded with their
 * position to the listener set through setOnItemClickListener, and image loads use the shared
 * urlCdn.
 */
package com.quadevan.hqzxdetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.model.listModel
import com.quadevan.hqzxdetail.utils.glideWithTransform30

class HotDetailsAdapter(private var list: ArrayList<listModel>) : RecyclerView.Adapter<HotDetailsAdapter.MyViewHolder>() {
    /**
     * Holds the row's views, looked up once at creation so that later binds skip the lookups.
     */
    class MyViewHolder(itemView: View, parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.item_img)
        var txtName: TextView = itemView.findViewById<TextView>(R.id.name_txt)
        val context: Context = parent.context
    }

    private var urlCdn:String=""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is not attached here because RecyclerView adds it to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_hot_details_rl, parent, false)
        return MyViewHolder(view, parent)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Passes urlCdn as it stands now, so it is an empty string until setUrlCdn runs, and
        // changing it later does not rebind visible rows.
        glideWithTransform30(urlCdn,list[position].img,holder.img)

        holder.txtName.text=list[position].name
        // Taps before setOnItemClickListener are dropped by the safe call.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }

    }

    fun setUrlCdn(url: String){
        urlCdn=url
    }


    override fun getItemCount(): Int {
        return list.size
    }


    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listenser: OnItemClickListener) {
        this.listener = listenser
    }
}
