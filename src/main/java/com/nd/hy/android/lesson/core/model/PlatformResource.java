package com.nd.hy.android.lesson.core.model;

import com.nd.hy.android.lesson.data.model.ResourceType;

import java.io.Serializable;

/**
 * A catalog resource as the course-study page opens it.
 */
public class PlatformResource implements Serializable {
    private ResourceType type;
    /**
     * The API's numeric code, kept beside the enum type.
     */
    private int originalType;
    private String resourceId;
    /**
     * Defaults to NORMAL, so a resource with no status set counts as openable.
     */
    private ResourceStatus status = ResourceStatus.NORMAL;
    private String catalogId;
    private String title;
    private String parentTitle;
    private String lessonId;
    /** Whether the resource may be previewed before joining, and how far (pages) when limited. */
    private boolean experience;
    /**
     * Boxed, so null means no limit was given. Unboxing a null throws.
     */
    private Integer expLength;

    public ResourceType getType() {
        return type;
    }

    /** The type code the e-learning API uses for this resource. */
    public int getOriginalType() {
        return originalType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public ResourceStatus getStatus() {
        return status;
    }

    /** The chapter the resource is in, empty when it has none. */
    public String getCatalogId() {
        return catalogId;
    }

    public String getTitle() {
        return title;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getLessonId() {
        return lessonId;
    }

    public boolean isExperience() {
        return experience;
    }

    public Integer getExpLength() {
        return expLength;
    }

}
