/*
 * Immutable holder of a course's name, its type and an already decoded cover bitmap. The cover is
 * kept by reference, so the bitmap stays in memory as long as this object does.
 */
package com.quanonia.quanonia.home;

import android.graphics.Bitmap;

/**
 * A course of the courses tab: its name, cover and type.
 */
public class Course2 {
    private final String name;
    private final String type;
    private final Bitmap cover;

    public Course2(String name, String type, Bitmap cover) {
        this.name = name;
        this.type = type;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public Bitmap getCover() {
        return cover;
    }

    public String getType() {
        return type;
    }
}
