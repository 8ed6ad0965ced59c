/*
 * Displays an agreement page from the app's assets in a WebView and, instead of following links,
 * reports each tapped URL with a matching title to an OnUserAgreementViewListener. Construction
 * runs initViews, loadData and setListener in that order, and loadData needs the container and
 * WebView that initViews creates. The listener can only be registered after construction, so it
 * applies to link taps, not to the initial page load.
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

public class UserAgreementPageView extends FrameLayout {

    private LinearLayout webViewContainer;
    private WebView webView;
    /**
     * Receives link taps; while it is null, taps are swallowed and nothing happens.
     */
    private OnUserAgreementViewListener mOnUserAgreementViewListener;

    public UserAgreementPageView(@NonNull Context context) {
        super(context);
        initViews();
        loadData();
        setListener();
    }

    public UserAgreementPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        loadData();
        setListener();
    }

    public UserAgreementPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        loadData();
        setListener();
    }

    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_user_agreement_page, null);
        webViewContainer = (LinearLayout) view.findViewById(R.id.web_view_container);
        webView = new WebView(getContext());
        addView(view);
    }

    private void loadData() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case keeps the WebView on its current page, so any
                // navigation is left to the listener.
                if (mOnUserAgreementViewListener != null) {
                    // The title defaults to the agreement text; only the Chinese privacy policy
                    // asset switches it to the privacy text, so any other URL, including remote
                    // ones, is labelled as the agreement.
                    String title = getResources().getString(R.string.personal_center_agreement);
                    if (url.equals("file:///android_asset/user_agreement_zh.html")) {
                        title = getResources().getString(R.string.personal_center_agreement);
                    } else if (url.equals("file:///android_asset/PrivacyPolicy_zh.html")) {
                        title = getResources().getString(R.string.personal_center_privacy);
                    }
                    mOnUserAgreementViewListener.doClick(url, title);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // The starting page comes from getPrivacyUrl, and the WebView is added to the container
        // only after loading has begun.
        webView.loadUrl(getPrivacyUrl());
        webViewContainer.addView(webView);
    }

    private String getServiceUrl() {
        boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh");
        if (isZh) {
            return "file:///android_asset/user_agreement_zh.html";
        } else {
            return "file:///android_asset/user_agreement_zh.html";
        }
    }

    private String getPrivacyUrl() {
        // Chooses the asset by whether the current locale's language is zh, ignoring case.
        boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh");
        if (isZh) {
            return "file:///android_asset/user_agreement_zh.html";
        } else {
            return "file:///android_asset/user_agreement_zh.html";
        }
    }

    public interface OnUserAgreementViewListener {
        void doClick(String url,String title);
    }

    /**
     * Takes effect for the next link tap; passing null stops taps from being reported.
     */
    public void setOnUserAgreementViewListener(OnUserAgreementViewListener listener) {
        this.mOnUserAgreementViewListener = listener;
    }

    private void setListener() {

    }

}
