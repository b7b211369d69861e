package com.nd.im.module_tm.sdk.common;

import com.nd.im.module_tm.sdk.video.Task;

/**
 * How far a task's transfer has come, in percent.
 */
public class TaskProgress {
    /**
     * Not range-checked: any int is kept as given.
     */
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The subscriber knows its task; nothing here reads it. */
    public void setTask(Task task) {
    }
}
