package com.quanonia.quanonia.home;

/**
 * A course with the number of its interview questions: a() is the name and b() the count.
 */
public class Interview {
    private final String courseName;
    private final int questionCount;

    public Interview(String courseName, int questionCount) {
        this.courseName = courseName;
        this.questionCount = questionCount;
    }

    public String a() {
        return courseName;
    }

    public int b() {
        return questionCount;
    }

    public String getCourseName() {
        return courseName;
    }
}
