/*
 * Immutable pair of a course name and its video count, set once in the constructor and read back
 * by the videos tab through the getters.
 */
package com.quanonia.quanonia.home;

/**
 * A course with the number of its videos, one row of the videos tab.
 */
public class Course {
    private final String courseName;
    private final int numberOfVideo;

    public Course(String courseName, int numberOfVideo) {
        this.courseName = courseName;
        this.numberOfVideo = numberOfVideo;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getNumberOfVideo() {
        return numberOfVideo;
    }
}
