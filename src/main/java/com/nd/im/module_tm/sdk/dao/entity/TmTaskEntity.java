/*
 * A serializable record of one stored timer task. clone() makes a shallow copy, so the copy and
 * the original share the same nextFireTime Date object.
 */
package com.nd.im.module_tm.sdk.dao.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A stored timer task.
 */
public class TmTaskEntity implements Serializable, Cloneable {
    private long taskId;
    /**
     * Boxed, so a task may have no conversation id (null).
     */
    private Long convid;
    /** 1 when the task repeats. */
    private int cyclic;
    private Date nextFireTime;
    private String isClock;

    public long getTaskId() {
        return taskId;
    }

    public Long getConvid() {
        return convid;
    }

    public void setConvid(Long convid) {
        this.convid = convid;
    }

    public int getCyclic() {
        return cyclic;
    }

    public Date getNextFireTime() {
        return nextFireTime;
    }

    public String getIsClock() {
        return isClock;
    }

    public void setIsClock(String isClock) {
        this.isClock = isClock;
    }

    @Override
    public TmTaskEntity clone() {
        try {
            // Cannot fail, because the class implements Cloneable; the AssertionError marks that
            // case as unreachable.
            return (TmTaskEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
