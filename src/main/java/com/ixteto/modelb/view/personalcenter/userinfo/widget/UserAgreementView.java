/*
 * Shows either the terms of service or the privacy policy in a WebView under a title bar with a
 * back button, and keeps the title in step with the page that actually finished loading. The mode
 * given to the constructor picks the first page and the initial title; it is stored before
 * initViews, loadData and setListener run because the first two read it. Later, loadServiceUrl can
 * switch to the terms page, and onPageFinished then rewrites the title and tells the
 * OnUserAgreementViewListener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class UserAgreementView extends FrameLayout {

    private ImageView ivBack;
    private IxtetoTextView tvTitle;
    private LinearLayout webViewContainer;
    private WebView webView;

    private static final int PRIVACY_POLICY = 1;
    public static final int TERMS_OF_SERVICE = 0;
    /**
     * TERMS_OF_SERVICE (0) selects the terms page; any other value selects the privacy page.
     */
    private int mode;

    private OnUserAgreementViewListener mOnUserAgreementViewListener;

    public UserAgreementView(@NonNull Context context, int mode) {
        super(context);
        this.mode = mode;
        initViews();
        loadData();
        setListener();
    }

    public UserAgreementView(@NonNull Context context, @Nullable AttributeSet attrs, int mode) {
        super(context, attrs);
        this.mode = mode;
        initViews();
        loadData();
        setListener();
    }

    public UserAgreementView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr);
        this.mode = mode;
        initViews();
        loadData();
        setListener();
    }

    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_personal_center_user_agreement, null);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        tvTitle = (IxtetoTextView) view.findViewById(R.id.tv_title);
        webViewContainer = (LinearLayout) view.findViewById(R.id.web_view_container);
        webView = new WebView(getContext());
        // The initial title follows the mode; onPageFinished may replace it once a page has
        // loaded.
        if (mode == TERMS_OF_SERVICE) {
            tvTitle.setText(R.string.personal_center_user_agreement);
        } else {
            tvTitle.setText(R.string.personal_center_user_privacy);
        }
        addView(view);
    }

    private void setListener() {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnUserAgreementViewListener) {
                    // Passes the title text shown at the moment of the tap, which reflects the
                    // last page that finished loading.
                    mOnUserAgreementViewListener.onBackClick( tvTitle.getText().toString());
                }
            }
        });
    }

    private void loadData() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView; returning true keeps the system from handling
                // them elsewhere.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title depends on the finished URL, not on mode: any URL containing
                // TermsofService counts as terms and everything else, remote pages included, as
                // privacy. The listener gets the string resource id, not the text.
                if (webView.getUrl().contains("TermsofService")) {
                    tvTitle.setText(R.string.personal_center_user_agreement);
                    if (null != mOnUserAgreementViewListener) {
                        mOnUserAgreementViewListener.onTitleChange(R.string.personal_center_user_agreement);
                    }
                } else {
                    tvTitle.setText(R.string.personal_center_user_privacy);
                    if (null != mOnUserAgreementViewListener) {
                        mOnUserAgreementViewListener.onTitleChange(R.string.personal_center_user_privacy);
                    }
                }
            }
        });
        // Terms come from a local asset chosen by language; the privacy page is a remote https
        // address, also chosen by language.
        if (mode == TERMS_OF_SERVICE) {
            webView.loadUrl(getServiceUrl());
        } else {
            webView.loadUrl(getPrivacyUrl());
        }
        webViewContainer.addView(webView);
    }

    private String getServiceUrl() {
        boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh");
        if (isZh) {
            return "file:///android_asset/TermsofService_zh.html";
        } else {
            return "file:///android_asset/TermsofService_en.html";
        }
    }

    private String getPrivacyUrl() {
        boolean isZh = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh");
        if (isZh) {
            return "https://postsale.vendor.example/PrivacyAgreement/ExploreAppCN.html";
        } else {
            return "https://postsale.vendor.example/PrivacyAgreement/ExploreAppEN.html";
        }
    }

    /**
     * Does nothing before the WebView exists; mode is not changed, so getMode still reports the
     * constructor value after the switch.
     */
    public void loadServiceUrl() {
        if(null != webView) {
            webView. loadUrl(getServiceUrl());
        }
    }

    public int getMode() {
        return mode;
    }

    public interface OnUserAgreementViewListener {
        void onBackClick(String title);

        void onTitleChange(int title);
    }

    public void setOnUserAgreementViewListener(OnUserAgreementViewListener listener) {
        this.mOnUserAgreementViewListener = listener;
    }

}
