/*
 * Immutable record of one stored video row, filled once through the eight-argument constructor and
 * read by the list adapter through the getters.
 */
package com.quanonia.quanonia.youtube_video;

/**
 * One YouTube video of a course as stored in the Youtube_Video table.
 */
public class VideoListItem {
    private final int id;
    private final String courseName;
    /**
     * The video's own id as kept in the table, separate from the numeric row id above.
     */
    private final String videoId;
    private final String caption;
    private final String videoBy;
    private final String uploadAt;
    /**
     * An image url string; the adapter passes it to the image loader, which fetches the image.
     */
    private final String thumbnail;
    /**
     * Boxed Integer, so it may be null when the row holds no time value.
     */
    private final Integer unixTime;

    public VideoListItem(int id, String courseName, String videoId, String caption, String videoBy, String uploadAt, String thumbnail, Integer unixTime) {
        this.id = id;
        this.courseName = courseName;
        this.videoId = videoId;
        this.caption = caption;
        this.videoBy = videoBy;
        this.uploadAt = uploadAt;
        this.thumbnail = thumbnail;
        this.unixTime = unixTime;
    }

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCaption() {
        return caption;
    }

    public String getVideoBy() {
        return videoBy;
    }

    public String getUploadAt() {
        return uploadAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
