package com.nd.im.module_tm.sdk.common;

import com.nd.im.module_tm.sdk.video.Task;

/**
 * How far a task's transfer has come, in percent.
 */
public class TaskProgress {
    private int progress;
    private Task task;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Task getTask() {
        return task;
    }

    public void setTask(Task task) {
        this.task = task;
    }
}
