package com.nd.hy.android.lesson.data.model;

/**
 * The progress body of the older per-course progress endpoint.
 */
public class CourseVideoProgress {
}
