/*
 * The contract of a message scheduled for a conversation: its type, send time, file messages, text
 * content, repeat flag, next fire time, and the stored entity it is loaded from.
 */
package com.nd.im.module_tm.sdk.task;

import com.nd.im.module_tm.sdk.common.TaskType;
import com.nd.im.module_tm.sdk.dao.entity.TmTaskEntity;
import com.nd.im.module_tm.sdk.video.FileMessage;
import com.nd.im.module_tm.sdk.video.MessageContent;

import java.util.List;

/**
 * A message scheduled to be sent into a conversation at a time.
 */
public interface ScheduledTask {
    /**
     * Gives the task the stored record its id, conversation, repeat flag and fire time come from.
     */
    void setEntity(TmTaskEntity entity);

    TaskType getType();

    void setType(TaskType type);

    long getSendTime();

    void setSendTime(long sendTime);

    List<FileMessage> getMessages();

    void setMessages(List<FileMessage> messages);

    long getTaskId();

    String getConvId();

    MessageContent getContent();

    void setContent(MessageContent content);

    boolean isCyclic();

    long getNextFireTime();

    ScheduledTask copy();

    String getIsClock();

    void setIsClock(String isClock);
}
