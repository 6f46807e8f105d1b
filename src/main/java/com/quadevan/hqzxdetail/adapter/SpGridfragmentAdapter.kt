/*
 * Displays TabContent entries as grid cells built from item_sp_grid_rl, each with an image and a
 * name. onCreateViewHolder inflates a cell and caches its views in MyViewHolder, and
 * onBindViewHolder fills them from the list entry at that position. Taps are reported by position
 * to the listener set through setOnItemClickListener, and every image load shares urlCdn.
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
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.glideWithTransform30

class SpGridfragmentAdapter(private var list: ArrayList<TabModel.Data.TabContent>) : RecyclerView.Adapter<SpGridfragmentAdapter.MyViewHolder>() {
    /**
     * Looks up the image and name views once per cell so that recycled cells rebind without
     * searching again.
     */
    class MyViewHolder(itemView: View, parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.item_img)
        var txtName: TextView = itemView.findViewById<TextView>(R.id.name_txt)
        val context: Context = parent.context
    }

    private var urlCdn:String=""


    /**
     * RecyclerView attaches the inflated cell itself, hence attachToRoot is false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sp_grid_rl, parent, false)
        return MyViewHolder(view, parent)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reads urlCdn at bind time; cells already bound keep the previous value when setUrlCdn
        // changes it.
        glideWithTransform30(urlCdn,list[position].img,holder.img)
        holder.txtName.text=list[position].name
        // If no listener has been set, the safe call ignores the tap.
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
