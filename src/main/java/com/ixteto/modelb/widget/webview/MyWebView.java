package com.ixteto.modelb.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView for the app's H5 pages: JavaScript and DOM storage on, links stay inside the view, and
 * an optional callback decides which URLs the page itself must not load.
 */
public class MyWebView extends WebView {

    public interface OnOverrideLoading {
        /** @return true if the app handles url itself and the page must not load it */
        boolean shouldOverride(WebView view, String url);
    }

    private OnOverrideLoading mOnOverrideLoading;

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return overrideUrl(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrl(view, url);
            }
        });
    }

    private boolean overrideUrl(WebView view, String url) {
        return mOnOverrideLoading != null && mOnOverrideLoading.shouldOverride(view, url);
    }

    public void setOnOverrideLoading(OnOverrideLoading onOverrideLoading) {
        mOnOverrideLoading = onOverrideLoading;
    }
}
