/*
 * Shows a web page in a WebView, taking its address and title from the "url" and "title" intent
 * extras. The back button closes the screen.
 */
package com.ixteto.modelb.view.launch;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixteto.modelb.R;

public class UserAgreeMentDetailActivity extends FragmentActivity {

    private String url;

    private String title;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agree_ment_detail);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        webView = (WebView) findViewById(R.id.webView);

        findViewById(R.id.iv_common_back).setOnClickListener(v->{
            finish();
        });

        ((TextView)findViewById(R.id.tv_common_title)).setText(title);

        // The page is loaded once, after the back button and title are set up.
        webView.loadUrl(url);
    }
}
