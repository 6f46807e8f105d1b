/*
 * Forwards each Aria download task callback to the DownloadingFragment handed over through
 * setListener; task-running goes to onRunning, and the failure exception is dropped. obj is
 * lateinit, so setListener must run before any callback, or the first forward throws.
 */
package com.quadevan.hqzxdetail.fragment

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

// Aria resolves this listener proxy by its class name.
class `DownloadingFragment$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: DownloadingFragment
    override fun onTaskPre(task: DownloadTask) {
        obj.onTaskPre(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj.onRunning(task)
    }

    override fun onTaskResume(task: DownloadTask) {
        obj.onTaskResume(task)
    }

    override fun onTaskStart(task: DownloadTask) {
        obj.onTaskStart(task)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        obj.onTaskFail(task)
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj.onTaskComplete(task)
    }

    override fun onTaskStop(task: DownloadTask) {
        obj.onTaskStop(task)
    }

    override fun setListener(target: Any) {
        // The cast throws ClassCastException if target is not a DownloadingFragment.
        obj = target as DownloadingFragment
    }

}
