/*
 * Displays a list of listModel items as rows built from item_home_rl, each showing an image and a
 * name. onCreateViewHolder inflates a row and keeps its views in MyViewHolder; onBindViewHolder
 * fills them from the list entry at that position. Row taps go to the listener registered through
 * setOnItemClickListener, and every image load uses the shared urlCdn.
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

class HomefragmentAdapter(private var list: ArrayList<listModel>) : RecyclerView.Adapter<HomefragmentAdapter.MyViewHolder>() {
    /**
     * Finds the image and name views once per created row, so rebinding a recycled row reuses
     * them.
     */
    class MyViewHolder(itemView: View, parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.item_img)
        var txtName: TextView = itemView.findViewById<TextView>(R.id.name_txt)
        val context: Context = parent.context
    }

    private var urlCdn:String=""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params resolve.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_rl, parent, false)
        return MyViewHolder(view, parent)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Reads urlCdn at bind time; setUrlCdn does not notify the adapter, so rows bound earlier
        // keep the old value until rebound.
        glideWithTransform30(urlCdn,list[position].img,holder.img)

        holder.txtName.text=list[position].name
        // With no listener set, the safe call makes taps do nothing.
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
