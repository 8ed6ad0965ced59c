/*
 * Shows a full-screen, scrolling connection guide. onCreate inflates the guide layout into the
 * ScrollView, adds an over-scroll effect and lets the back image close the screen, and onResume
 * hides the system bars.
 */
package com.ixteto.modelb.view.autelhome;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;

public class IxtetoConnectionGuideActivity extends Activity {

    private ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixteto_connection_guide);

        ImageView backView = findViewById(R.id.iv_connection_guide_back);
        backView.setOnClickListener(v -> finish());
        scrollView = (ScrollView) findViewById(R.id.sv_connection_guide);

        setConnectView();

        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar flags are set on every resume, not just in onCreate, so they are applied again
        // each time the activity returns to the foreground.
        hideNavigationBar();
    }

    private void setConnectView() {
        // A ScrollView accepts only one direct child, so any existing child is removed before the
        // guide view is added.
        scrollView.removeAllViews();
        View connection = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.ixteto_connection_guide, null);
        scrollView.addView(connection);
    }

    private void hideNavigationBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        params.systemUiVisibility = flags;
        getWindow().setAttributes(params);
    }
}
