/*
 * Immutable record of one course example, built once from stored values and read through getters.
 * It carries the remote url and the local path side by side, and this class never checks whether
 * the local file exists or matches the url.
 */
package com.quanonia.quanonia.topic;

/**
 * One example of a course: its row id, course, name, PDF url and the local path of its PDF.
 */
public class ExampleItem {
    private final int id;
    private final String courseName;
    private final String name;
    private final String url;
    private final String localPath;

    public ExampleItem(int id, String courseName, String name, String url, String localPath) {
        this.id = id;
        this.courseName = courseName;
        this.name = name;
        this.url = url;
        this.localPath = localPath;
    }

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }
}
