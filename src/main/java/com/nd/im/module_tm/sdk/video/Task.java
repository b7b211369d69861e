package com.nd.im.module_tm.sdk.video;

import com.nd.im.module_tm.sdk.common.TaskProgress;

import rx.Observable;

/**
 * A timer task: its files are uploaded, then its message is sent into a conversation.
 */
public interface Task {
    Observable<FileMessage> upload();

    /**
     * The conversation is chosen at send time, after upload.
     */
    Observable<Task> send(String conversationId);

    Observable<TaskProgress> loadThumb();
}
