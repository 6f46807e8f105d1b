/*
 * Displays TabContent entries as rows built from item_loufeng, each with an image, a name and a
 * count line. onBindViewHolder takes the image and name from the list entry, while the count comes
 * from the fixed ren array picked by position rather than from the data. Row taps reach the
 * listener set through setOnItemClickListener, and image loads use the shared urlCdn.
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

class LouFengfragmentAdapter(private var list: ArrayList<TabModel.Data.TabContent>) : RecyclerView.Adapter<LouFengfragmentAdapter.MyViewHolder>() {
    /**
     * Caches the row's views at creation; txtSlogan is bound to num_txt and txtDownnum to
     * place_txt.
     */
    class MyViewHolder(itemView: View, parent: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var txtName: TextView = itemView.findViewById(R.id.name_txt)
        var txtSlogan: TextView = itemView.findViewById(R.id.num_txt)
        var txtDownnum: TextView = itemView.findViewById(R.id.place_txt)
        val context: Context = parent.context
    }

    private var urlCdn:String=""


    val places =
        arrayOf("400元", "800元", "2000元", "400元", "600元", "400元", "400元", "400元")
    // fixed counts shown per item position, repeating past its end
    val ren =
        arrayOf("49", "121", "96", "248", "134", "452", "785", "856", "49", "121", "96", "248", "134", "452", "785", "856")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_loufeng, parent, false)
        return MyViewHolder(view, parent)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Uses urlCdn at bind time; an empty string unless setUrlCdn ran before this row was
        // bound.
        glideWithTransform30(urlCdn,list[position].img,holder.img)
        holder.txtName.text=list[position].name
        // The modulo keeps the index inside ren for any list length; for example, position 17
        // gives 17 % 16 = 1, so the row shows "121" followed by the fixed suffix.
        holder.txtSlogan.text=ren[position % ren.size]+"人约过"
        // The safe call drops taps until a listener is set.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position)
        }

    }


    override fun getItemCount(): Int {
        return list.size
    }

    private var listener: OnItemClickListener? = null
    fun setUrlCdn(url: String){
        urlCdn=url
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listenser: OnItemClickListener) {
        this.listener = listenser
    }
}
