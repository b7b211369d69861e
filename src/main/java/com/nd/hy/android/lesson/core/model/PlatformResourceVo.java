package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A row of the course catalog: the resource under its catalog name.
 */
public class PlatformResourceVo implements Serializable {
    /**
     * The row's catalog name; the resource keeps its own title.
     */
    private String name;
    private PlatformResource resource;

    public String getName() {
        return name;
    }

    public PlatformResource getResource() {
        return resource;
    }
}
