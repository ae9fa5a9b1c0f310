/*
 * Callback handed to the web view builder in openWebView. It holds the fragment that opened the
 * link. Each override passes its arguments straight to the superclass, except a(String), whose
 * body is empty.
 */
package com.quanonia.quanonia.home;

class WebViewCallback extends com.thefinestartist.finestwebview.c.d_2 {

    final WebLinkFragment webLinkFragment;

    WebViewCallback(WebLinkFragment webLinkFragment) {
        this.webLinkFragment = webLinkFragment;
    }

    @Override
    public void a(int newProgress) {
        super.a(newProgress);
    }

    @Override
    public void c(String pageTitle) {
        super.c(pageTitle);
    }

    @Override
    public void a(String url, boolean favicon) {
        super.a(url, favicon);
    }

    @Override
    public void b(String url) {
        super.b(url);
    }

    @Override
    public void a(String url) {
    }

    @Override
    public void e(String url) {
        super.e(url);
    }

    @Override
    public void d(String error) {
        super.d(error);
    }
}
