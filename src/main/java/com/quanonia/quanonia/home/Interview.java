/*
 * Immutable pair of a course name and the number of its interview questions, fixed at construction
 * and only read afterwards through the getters.
 */
package com.quanonia.quanonia.home;

/**
 * A course with the number of its interview questions.
 */
public class Interview {
    private final String courseName;
    private final int questionCount;

    public Interview(String courseName, int questionCount) {
        this.courseName = courseName;
        this.questionCount = questionCount;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getCourseName() {
        return courseName;
    }
}
