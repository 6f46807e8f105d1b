/*
 * MultiType item binder for Square cells. onBindViewHolder derives the colours from the square's
 * flags and wires the click, which changes both the square and the shared set.
 */
package com.quadevan.hqzxdetail.adapter.cache

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quadevan.hqzxdetail.R

import me.drakeet.multitype.ItemViewBinder

/**
 * Shows a Square's name, coloured when it is queued (selected) or cached (finished). A tap runs
 * the square's action, marks it selected and records its name in `set`.
 */
class SquareViewBinder(private val set: MutableSet<Any?>) :
    ItemViewBinder<Square, SquareViewBinder.ViewHolder>() {
    class ViewHolder(val txt: TextView) : RecyclerView.ViewHolder(txt)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.item_square, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, item: Square) {
        holder.txt.text = item.name
        /**
         * finished is checked first, so a cached square keeps the cached colour even when it is
         * also selected.
         */
        val color = when {
            item.finished -> "#4CAF50"
            item.isSelected -> "#FF9800"
            else -> "#EEEEEE"
        }
        holder.txt.setBackgroundColor(Color.parseColor(color))
        holder.txt.setTextColor(if (item.finished || item.isSelected) Color.WHITE else Color.parseColor("#333333"))
        holder.txt.setOnClickListener {
            item.action()
            item.isSelected = true
            set.add(item.name)
            // getPosition(holder) gives the holder's current adapter position, so the right row is
            // redrawn even if items have moved since binding.
            adapter.notifyItemChanged(getPosition(holder))
        }
    }
}
