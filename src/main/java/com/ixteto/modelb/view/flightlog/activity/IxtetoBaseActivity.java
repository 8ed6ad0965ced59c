/*
 * Base activity for the flight-log screens. It keeps the screen awake for the activity's whole
 * life and switches the window to full screen with the navigation bar hidden on every resume. Its
 * main-looper handler is emptied and dropped in onDestroy.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity;

public class IxtetoBaseActivity extends BaseLocaleLanguageActivity {
    private boolean isNeedScreenShotListener;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Setting this flag on the window keeps the display on while the activity is visible, and
        // nothing has to be released afterwards.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void hideNavigationBar() {
        int flags;
        // From KitKat on, sticky immersive mode lets a swipe show the bars for a moment before
        // they hide again. Older releases fall back to low-profile mode instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(flags);
        isNeedScreenShotListener = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Reapplied on every resume because system UI visibility can be reset while the activity
        // is in the background.
        hideNavigationBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            // Passing null removes every pending callback and message, so nothing posted through
            // this handler runs after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
