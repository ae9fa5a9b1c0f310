/*
 * Immutable value that holds one changelog row as received. The list screen reads only its date
 * and description, through the two getters.
 */
package com.quanonia.quanonia.changelog;

/**
 * One entry of the course changelog: its id, date and description.
 */
public class ChangelogEntry {
    private final int id;
    private final String date;
    private final String desc;

    public ChangelogEntry(int id, String date, String desc) {
        this.id = id;
        this.date = date;
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }
}
