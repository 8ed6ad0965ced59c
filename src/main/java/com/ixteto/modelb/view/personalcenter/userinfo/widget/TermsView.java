/*
 * Shows the terms-of-service page from the app's assets in a WebView chosen by the device
 * language. Each constructor first inflates the layout and creates the WebView in initViews, then
 * loadData sets the client, starts loading and puts the WebView into the layout's container.
 * loadData depends on the fields initViews assigns, so that order must be kept.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.modelb.R;

public class TermsView extends FrameLayout {


    private LinearLayout webViewContainer;
    private WebView webView;

    public TermsView(@NonNull Context context) {
        super(context);
        initViews();
        loadData();
    }

    public TermsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        loadData();
    }

    public TermsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        loadData();
    }

    public void initViews() {
        // Inflated with no parent, so the root's own layout attributes are not applied; addView
        // then gives it this frame's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_personal_center_terms_fo_service, null);
        webViewContainer = (LinearLayout) view.findViewById(R.id.web_view_container);
        webView = new WebView(getContext());
        addView(view);
    }

    private void loadData() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(getServiceUrl());
        webViewContainer.addView(webView);
    }

    private String getServiceUrl() {
        // Any locale whose language code is zh, in any letter case, gets the Chinese asset; every
        // other language gets the English one.
        boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh");
        if (isZh) {
            return "file:///android_asset/TermsofService_zh.html";
        } else {
            return "file:///android_asset/TermsofService_en.html";
        }
    }


}
