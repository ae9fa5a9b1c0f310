/*
 * Stand-in for the in-app browser's callback, whose library no registry serves: the browser screen
 * reports to it; every method is a no-op the app may override. Written from the app's calls.
 */
package com.thefinestartist.finestwebview.c;

public class d_2 {
    /** Loading progress, 0 to 100. */
    public void a(int progress) {
    }

    /** The page's title was received. */
    public void c(String title) {
    }

    /** The url entered the history; true when it was a reload. */
    public void a(String url, boolean isReload) {
    }

    /** A page started loading. */
    public void b(String url) {
    }

    /** A page finished loading. */
    public void a(String url) {
    }

    /** A resource of the page is loading. */
    public void e(String url) {
    }

    /** Loading failed with this description. */
    public void d(String error) {
    }
}
