package com.quanonia.quanonia.home;

import android.graphics.Bitmap;

/**
 * A course of the courses tab: a() is its name, b() its cover and c() its type.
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

    public String a() {
        return name;
    }

    public Bitmap b() {
        return cover;
    }

    public String c() {
        return type;
    }
}
