/*
 * Lists the download tasks that are not complete and keeps that list current as the download
 * library reports events. Callbacks can arrive only between registration in onCreate and
 * unregistration in onDestroy; every event but completion goes to update, which replaces or
 * appends the task's row by key, while completion removes it.
 */
package com.quadevan.hqzxdetail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.inf.IEntity
import com.arialyy.aria.core.task.DownloadTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.quadevan.hqzxdetail.R
import com.quadevan.hqzxdetail.model.M3u8Item

/**
 * The unfinished Aria tasks (name from the M3u8Item in the extend field, percent). Aria's events
 * come through DownloadingFragment$$DownloadListenerProxy; a tap stops or resumes a task.
 */
class DownloadingFragment : BaseFragment() {
    private val tasks = ArrayList<DownloadEntity>()
    private val adapter = object : BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.item_download, tasks) {
        override fun convert(holder: BaseViewHolder, item: DownloadEntity) {
            // Gson returns null for an absent or empty JSON string; the empty M3u8Item then shows
            // a blank name instead of crashing.
            val m3u8Item = Gson().fromJson(item.str, M3u8Item::class.java) ?: M3u8Item()
            holder.setText(R.id.name_txt, m3u8Item.vodName + " " + m3u8Item.name)
            holder.setText(R.id.percent_txt, "${item.percent}%" + when (item.state) {
                IEntity.STATE_STOP -> " 已暂停"
                IEntity.STATE_FAIL -> " 下载失败"
                else -> ""
            })
            holder.getView<ProgressBar>(R.id.progressbar).progress = item.percent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Aria.download(this).register()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.downloading_fragment, container, false)
    }

    override fun initView() {
        // The tasks list outlives the view, so clearing it first keeps a recreated view from
        // listing every task twice.
        tasks.clear()
        Aria.download(this).taskList?.filter { it.state != IEntity.STATE_COMPLETE }?.let { tasks.addAll(it) }
        adapter.setOnItemClickListener { adapter, view, i ->
            val target = Aria.download(this).load(tasks[i].id)
            // The task is looked up by id and toggled; its new state then comes back through the
            // callbacks, which redraw the row.
            if (target.isRunning) target.stop() else target.resume()
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun initBeforeData() {}

    fun onTaskPre(task: DownloadTask) = update(task)
    fun onRunning(task: DownloadTask) = update(task)
    fun onTaskResume(task: DownloadTask) = update(task)
    fun onTaskStart(task: DownloadTask) = update(task)
    fun onTaskFail(task: DownloadTask) = update(task)
    fun onTaskStop(task: DownloadTask) = update(task)

    fun onTaskComplete(task: DownloadTask) {
        // Notifies only when a row was actually removed; rows match by key, not by object
        // identity.
        if (tasks.removeAll { it.key == task.key }) adapter.notifyDataSetChanged()
    }

    /** Puts the task's current entity in its row (a task started meanwhile gets a new row). */
    private fun update(task: DownloadTask) {
        // Matching by key finds the row even when the stored entity is a different object; with
        // rows for keys A and B, an event for B replaces row 1, and an event for a new key C
        // appends row 2.
        val index = tasks.indexOfFirst { it.key == task.key }
        if (index >= 0) {
            tasks[index] = task.entity
        } else {
            tasks.add(task.entity)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops callbacks into a fragment that is going away.
        Aria.download(this).unRegister()
        super.onDestroy()
    }
}
