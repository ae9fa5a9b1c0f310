/*
 * Stand-in for the in-app browser library's screen, which no registry serves: a toolbar with the
 * given title over a WebView that loads the url and reports to the builder's callback.
 */
package com.thefinestartist.finestwebview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.thefinestartist.finestwebview.c.d_2;

/**
 * Unlike the library's browser screen, which applies the builder's look options and has its own
 * menu and progress bar, this stub shows only a toolbar title over a WebView and forwards WebView
 * events to the callback of the last builder opened.
 */
public class BrowserActivity extends AppCompatActivity {
    static final String EXTRA_TITLE = "title", EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final d_2 callback = a_2.callback;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        WebView webView = new WebView(this);
        root.addView(toolbar);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                callback.a(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                callback.c(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.b(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.a(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                callback.e(url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                callback.a(url, isReload);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                callback.d(String.valueOf(error.getDescription()));
            }
        });
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
