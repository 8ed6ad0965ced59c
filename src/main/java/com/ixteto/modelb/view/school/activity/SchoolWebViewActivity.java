/*
 * Loads the address passed in the intent extra URL into a WebView that is created in code and
 * attached over the window's decor view. Every navigation the page starts is sent to an external
 * app through ACTION_VIEW instead of loading inside. onDestroy detaches and destroys the WebView.
 */
package com.ixteto.modelb.view.school.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixteto.modelb.R;

public class SchoolWebViewActivity extends Activity {

    /**
     * Intent extra key under which the caller puts the address; if it is absent, getUrl returns
     * null.
     */
    public static final String URL = "URL";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_webview);
        initView();
        loadData();
    }


    private void initView() {
        // The WebView uses the application context and is not part of the inflated layout;
        // loadData adds it to the window.
        webView = new WebView(getApplicationContext());
    }

    private void loadData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; stay on the current page.
                }
                return true;
            }
        });
        webView.loadUrl(getUrl());
        // Adding the WebView to the decor view puts it on top of the content set from the layout.
        ViewGroup decordView = (ViewGroup) getWindow().getDecorView();
        decordView.addView(webView);
    }

    private String getUrl() {
        return getIntent().getStringExtra(URL);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before destroy, and the field is nulled so a
            // repeated call skips this block.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
