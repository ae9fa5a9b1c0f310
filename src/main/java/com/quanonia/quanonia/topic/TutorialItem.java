/*
 * Immutable record of one course tutorial, fixed at construction. getName and getTopicName return
 * the same topic name, and getUrl and getPdfUrl return the same url, so callers using either name
 * read identical values.
 */
package com.quanonia.quanonia.topic;

/**
 * One tutorial of a course: its row id, course, topic, PDF url and the local path of its PDF.
 */
public class TutorialItem {
    /**
     * Row id as stored; nothing here checks that it is unique.
     */
    private final int id;
    private final String courseName;
    private final String topicName;
    private final String url;
    private final String localPath;

    public TutorialItem(int id, String courseName, String topicName, String url, String localPath) {
        this.id = id;
        this.courseName = courseName;
        this.topicName = topicName;
        this.url = url;
        this.localPath = localPath;
    }

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getName() {
        return topicName;
    }

    public String getUrl() {
        return url;
    }

    public String getPdfUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }
}
