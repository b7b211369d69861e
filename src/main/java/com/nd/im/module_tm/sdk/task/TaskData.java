/*
 * Holds one scheduled message task. A database entity keeps its id, conversation, cyclic flag,
 * next fire time and clock flag, while type, send time, file messages and text content live only
 * in fields of this object. Getters for entity-backed values read the entity on each call, so
 * setEntity changes them at once.
 */
package com.nd.im.module_tm.sdk.task;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.nd.im.module_tm.sdk.common.TaskType;
import com.nd.im.module_tm.sdk.dao.converter.TimeConverter;
import com.nd.im.module_tm.sdk.dao.entity.TmTaskEntity;
import com.nd.im.module_tm.sdk.video.FileMessage;
import com.nd.im.module_tm.sdk.video.MessageContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskData implements ScheduledTask, Serializable, Cloneable {
    private TmTaskEntity entity;
    private TaskType type;
    private long sendTime;
    private List<FileMessage> messages;
    private MessageContent content;

    /**
     * Only the entity is taken; type stays null, send time 0, the message list empty and the
     * content null until setters fill them.
     */
    public TaskData(TmTaskEntity entity) {
        this.entity = new TmTaskEntity();
        this.messages = new ArrayList<>();
        this.entity = entity;
    }

    public TaskData(String convId, long sendTime, TaskType type, List<FileMessage> messages, MessageContent content) {
        this.entity = new TmTaskEntity();
        this.messages = new ArrayList<>();
        // Checks run in order and stop at the first failure: an empty convId, then a send time of
        // zero or less, then a task with neither content nor any file message; a task with content
        // and a null list passes.
        if (TextUtils.isEmpty(convId)) {
            throw new IllegalArgumentException("Param convId can not be empty.");
        } else if (sendTime <= 0L) {
            throw new IllegalArgumentException("Param sendTime should be positive.");
        } else if (content == null && (messages == null || messages.size() == 0)) {
            throw new IllegalArgumentException("Task message can not be empty.");
        } else {
            this.sendTime = sendTime;
            this.type = type;
            this.messages = messages;
            this.content = content;
            // convId must be decimal digits that fit a long, such as "12345"; otherwise
            // Long.valueOf throws NumberFormatException.
            this.entity.setConvid(Long.valueOf(convId));
        }
    }

    @Override
    public void setEntity(TmTaskEntity entity) {
        this.entity = entity;
    }

    @Override
    public TaskType getType() {
        return this.type;
    }

    @Override
    public void setType(TaskType type) {
        this.type = type;
    }

    @Override
    public long getSendTime() {
        return this.sendTime;
    }

    @Override
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public List<FileMessage> getMessages() {
        return this.messages;
    }

    @Override
    public void setMessages(List<FileMessage> messages) {
        this.messages = messages;
    }

    @Override
    public long getTaskId() {
        return this.entity.getTaskId();
    }

    @Override
    public String getConvId() {
        return String.valueOf(this.entity.getConvid());
    }

    @Override
    public MessageContent getContent() {
        return this.content;
    }

    @Override
    public void setContent(MessageContent content) {
        this.content = content;
    }

    @Override
    public boolean isCyclic() {
        // The flag is stored as a number, and only the value 1 counts as cyclic.
        return this.entity.getCyclic() == 1;
    }

    @Override
    public long getNextFireTime() {
        return TimeConverter.toMillis(this.entity.getNextFireTime());
    }

    /**
     * The copy has its own entity; it shares the message list and the content with this object.
     */
    @Override
    public ScheduledTask copy() {
        ScheduledTask result;
        try {
            // Object.clone copies fields by reference, hence the separate entity clone on the next
            // line.
            result = (ScheduledTask) this.clone();
            result.setEntity(this.entity.clone());
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
            // On failure the same instance is returned, so changes to the result also change this
            // task.
            result = this;
        }

        return result;
    }

    @Override
    public String getIsClock() {
        return this.entity.getIsClock();
    }

    @Override
    public void setIsClock(String isClock) {
        this.entity.setIsClock(isClock);
    }
}
