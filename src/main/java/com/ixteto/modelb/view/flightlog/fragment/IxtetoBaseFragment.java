/*
 * Base fragment for the flight log screens. It gives subclasses a main-looper handler that is
 * cleared on destroy, a screen adapter helper built from the fragment's context, and a way to hide
 * the system bars for full-screen display.
 */
package com.ixteto.modelb.view.flightlog.fragment;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;

public class IxtetoBaseFragment extends Fragment {
    /**
     * Posts to the main thread. It is set to null in onDestroy, so subclasses must not use it
     * after that.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected ScreenAdapterUtils getScreenAdapter(int cw, int ch) {
        return ScreenAdapterUtils.getInstance(getContext(), cw, ch);
    }

    /**
     * 隐藏底部导航栏
     *
     */
    public void hideNavigationBar() {
        // Does nothing while the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        int flag;
        // From KitKat on, sticky immersive mode lets a swipe show the bars briefly before they
        // hide again. Older versions use low-profile mode instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getActivity().getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message before the handler is
            // dropped.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
