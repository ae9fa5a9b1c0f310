/*
 * Immutable id, title and url of one web link, set in the constructor. Nothing here checks the
 * url, so callers get it back exactly as it was given.
 */
package com.quanonia.quanonia.home;

/**
 * A link of the web links tab.
 */
public class WebLink {
    private final int id;
    private final String title;
    private final String url;

    public WebLink(int id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
