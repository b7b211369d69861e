package com.nd.hy.android.lesson.core.model;

import java.util.HashMap;

/**
 * The extra values a course or resource carries, by key (e.g. {@code courseinfo_custom_id}).
 */
public class ExtendData extends HashMap<String, Object> {
}
