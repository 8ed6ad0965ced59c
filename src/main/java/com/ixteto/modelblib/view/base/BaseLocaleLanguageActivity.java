/*
 * Wraps each activity's base context with the language chosen through LanguageUtils. On restart it
 * recreates the activity when the JVM default language no longer matches that choice. It also
 * offers a helper that hides the navigation bar in immersive sticky mode.
 */
package com.ixteto.modelblib.view.base;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ixteto.modelblib.util.LanguageUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.Locale;

public class BaseLocaleLanguageActivity extends FragmentActivity {
    private long lastRestartTime = System.currentTimeMillis();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.updateLanguage(newBase));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skips the check when the last restart, or creation, was under 2000 ms ago, which keeps
        // quick restarts from recreating again. For example, a restart 1500 ms after the previous
        // one only resets the timer.
        if (System.currentTimeMillis() - lastRestartTime > 2000) {
            if (!Locale.getDefault().getLanguage().equals(LanguageUtils.getCurrentLocale().getLanguage())) {
                IxtetoLog.debug_i("onRestarttag", "recreate======systemLanguage:" + Locale.getDefault().getLanguage() + " getCurrentLocale:" + LanguageUtils.getCurrentLocale().getLanguage());
                recreate();
            }
        }
        lastRestartTime = System.currentTimeMillis();
    }

    protected void hideNavigationBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Replaces any earlier systemUiVisibility flags on the window rather than adding to them.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().setAttributes(params);
    }
}
