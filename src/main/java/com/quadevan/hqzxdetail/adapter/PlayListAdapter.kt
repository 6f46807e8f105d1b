/*
 * RecyclerView adapter over episode entries. Each row is the inflated TextView itself, and a click
 * reports the row's position to the listener set by setOnItemClickListener.
 */
package com.quadevan.hqzxdetail.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.model.MoveDetailsModel

/** Episode names of one play source; the playing one (setIndex) is shown in red. */
class PlayListAdapter(private val list: ArrayList<MoveDetailsModel.Data.VodPlayUrl>) :
    RecyclerView.Adapter<PlayListAdapter.MyViewHolder>() {
    class MyViewHolder(val txt: TextView) : RecyclerView.ViewHolder(txt)

    /**
     * Position of the highlighted row, 0 at first. setIndex only stores it, so callers must notify
     * the adapter for rows to recolour.
     */
    private var index = 0
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_play_list, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.txt.text = list[position].name
        holder.txt.setTextColor(if (position == index) Color.parseColor("#FF3D3D") else Color.parseColor("#333333"))
        holder.txt.setOnClickListener { listener?.onItemClick(position) }
    }

    override fun getItemCount() = list.size

    fun setIndex(i: Int) {
        index = i
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
