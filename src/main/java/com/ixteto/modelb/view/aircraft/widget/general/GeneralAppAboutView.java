/*
 * An app "about" screen showing the app version and a website link. The website text opens in a
 * browser, and a hidden gesture on the icon switches on a factory-support flag.
 * handleAboutIconClick counts taps that follow each other within CLICK_DURATION. On the
 * CLICK_MAX_COUNT-th tap it checks and sets the flag in SharedPreferencesStore on a background
 * thread, then shows a toast on the UI thread.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.utils.IxtetoSystemUtils;

public class GeneralAppAboutView extends RelativeLayout {
    /**
     * This is the number of quick taps needed to set the flag, and each gap between taps must stay
     * under CLICK_DURATION milliseconds.
     */
    private final static int CLICK_MAX_COUNT = 8;
    private final static long CLICK_DURATION = 300;
    private long mLatestClickTime = 0;
    private int mClickCount = 0;

    private Context mContext;

    public GeneralAppAboutView(Context context) {
        super(context);
        init(context);
    }

    public GeneralAppAboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GeneralAppAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_general_setting_about, this, true);
        mContext = context;
        initView(rootView, context);
    }

    private void initView(View rootView, Context context) {
        TextView version = rootView.findViewById(R.id.text_version);
        version.setText(IxtetoSystemUtils.getVersion());
        TextView websiteLink = rootView.findViewById(R.id.text_website);
        websiteLink.setOnClickListener((view) -> {
            loadIxtetoWebSite(websiteLink.getText().toString(), context);
        });
        TextView tvUpdate = (TextView) rootView.findViewById(R.id.tvUpdate);
        // The update entry in the layout is always hidden here.
        tvUpdate.setVisibility(GONE);
        rootView.findViewById(R.id.atv_view_general_setting_about_icon)
                .setOnClickListener((view) -> {
                    handleAboutIconClick();
                });

    }

    /**
     * The gap is measured from the previous tap, because mLatestClickTime is updated on every
     * call. With taps at 0, 200, 400 … 1400 ms, the count reaches 8 at 1400 ms. A pause of 300 ms
     * or more restarts the count at 1. Because the check is for equality, a ninth or later quick
     * tap does nothing.
     */
    private void handleAboutIconClick() {
        long ctm = System.currentTimeMillis();
        if ((ctm - mLatestClickTime) >= CLICK_DURATION) {
            mClickCount = 1;
            mLatestClickTime = ctm;
        } else {
            mClickCount++;
            if (mClickCount == CLICK_MAX_COUNT) {
                // The preference is read and written off the UI thread, and each toast is posted
                // back to the UI thread. If the flag is already true, it is left unchanged and a
                // different message is shown.
                ThreadUtils.runOnNonUIThread(()->{
                    if (!SharedPreferencesStore.getBoolean("setting_config", "sp_factory_support", false)) {
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_factory_support", true);
                        ThreadUtils.runOnUiThread(()->{
                            ToastUtils.showToast("进入厂测模式成功");
                        });
                    } else {
                        ThreadUtils.runOnUiThread(()->{
                            ToastUtils.showToast("已经是厂测模式了");
                        });
                    }
                });
            }
        }
        mLatestClickTime = ctm;
    }


    private void loadIxtetoWebSite(String websiteLink, Context context) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("https://"+websiteLink);
        intent.setData(content_url);
        context.startActivity(intent);
    }
}
