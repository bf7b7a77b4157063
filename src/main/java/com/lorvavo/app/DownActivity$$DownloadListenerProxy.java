/*
 * Relays Aria download-task callbacks to a DownActivity. setListener stores the target, and each
 * callback then forwards the task to the matching DownActivity method. onPre and onWait keep their
 * names, and the others map to a task-prefixed method.
 */
package com.lorvavo.app;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownActivity activity;

    public void onPre(DownloadTask task) {
        this.activity.onPre(task);
    }

    public void onTaskCancel(DownloadTask task) {
        this.activity.taskCancel(task);
    }

    public void onTaskComplete(DownloadTask task) {
        this.activity.taskComplete(task);
    }

    /**
     * The exception is dropped; DownActivity.taskFail receives only the task.
     */
    public void onTaskFail(DownloadTask task, Exception exception) {
        this.activity.taskFail(task);
    }

    public void onTaskResume(DownloadTask task) {
        this.activity.taskResume(task);
    }

    public void onTaskRunning(DownloadTask task) {
        this.activity.taskRunning(task);
    }

    public void onTaskStart(DownloadTask task) {
        this.activity.taskStart(task);
    }

    public void onTaskStop(DownloadTask task) {
        this.activity.taskStop(task);
    }

    public void onWait(DownloadTask task) {
        this.activity.onWait(task);
    }

    /**
     * Must run before any callback, because until then activity is null and each forward would
     * throw NullPointerException; a non-DownActivity argument fails the cast.
     */
    public void setListener(Object obj) {
        this.activity = (DownActivity) obj;
    }
}
