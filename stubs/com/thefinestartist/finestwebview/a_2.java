/*
 * Stand-in for the in-app browser library, which no registry serves: its builder opens
 * BrowserActivity on a url under a title and hands it the callback. The look and behaviour
 * options the app sets are accepted without effect. Written from the app's calls.
 */
package com.thefinestartist.finestwebview;

import android.content.Context;
import android.content.Intent;

import com.thefinestartist.finestwebview.c.d_2;

public class a_2 {

    /** The callback of the browser screen opened last. */
    static d_2 callback = new d_2();

    public static class Builder {
        final Context context;
        String title = "";
        d_2 callback = new d_2();

        public Builder(Context context) {
            this.context = context;
        }

        public void a(String title) {
            this.title = title;
        }

        public void a(d_2 callback) {
            this.callback = callback;
        }

        /** Opens the browser screen on the url. */
        public void c(String url) {
            a_2.callback = callback;
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(BrowserActivity.EXTRA_TITLE, title);
            intent.putExtra(BrowserActivity.EXTRA_URL, url);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public void a(int option) {
        }

        public void a(boolean option) {
        }

        public void a(int enter, int exit, int returnEnter, int returnExit) {
        }

        public void b(int option) {
        }

        public void b(boolean option) {
        }

        public void b(String option) {
        }

        public void c(int option) {
        }

        public void c(boolean option) {
        }

        public void d(int option) {
        }

        public void d(boolean option) {
        }

        public void e(int option) {
        }

        public void e(boolean option) {
        }

        public void f(boolean option) {
        }

        public void g(boolean option) {
        }

        public void h(boolean option) {
        }

        public void i(boolean option) {
        }

        public void j(boolean option) {
        }

        public void k(boolean option) {
        }

        public void l(boolean option) {
        }

        public void m(boolean option) {
        }

        public void n(boolean option) {
        }

        public void o(boolean option) {
        }

        public void p(boolean option) {
        }
    }
}
