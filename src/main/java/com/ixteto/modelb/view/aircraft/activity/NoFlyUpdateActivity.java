/*
 * Uploads no-fly-zone data for one country through NoFlyZoneManager and shows the progress.
 * startAty passes the country and an auto-upload flag in the intent. In auto mode the back button
 * is hidden, the upload starts by itself after 1.5 seconds and each outcome is reported back to
 * the manager. The update button starts an upload and, once a success is recorded, closes the page
 * instead. View changes from the upload callbacks are posted to the UI thread, and the success
 * flag is volatile.
 */
package com.ixteto.modelb.view.aircraft.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.view.base.BaseLocaleLanguageActivity;
import com.ixteto.util.log.IxtetoLog;

public class NoFlyUpdateActivity extends BaseLocaleLanguageActivity {
    @BindView(R.id.id_update_btn)
    View updateBtn;
    @BindView(R.id.id_back_btn)
    View backBtn;
    @BindView(R.id.id_update_tv)
    TextView updateTv;
    @BindView(R.id.tv_activity_nofly_upgrade_progress)
    TextView tvProgress;
    @BindView(R.id.id_content_tip3_tv)
    TextView tvTip3;
    @BindView(R.id.view_download_pb)
    ProgressBar progressBar;
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_AUTO_UPLOAD = "auto_upload";
    private String country;
    private boolean isAutoUpload = false;
    /**
     * Written by the upload callbacks and read by update and onBackPressed, hence volatile; it
     * stays true only until a later attempt fails, since fail resets it.
     */
    private volatile boolean isUploadNFZFileSuccess = false;

    /**
     * The intent is built on the application context and carries FLAG_ACTIVITY_NEW_TASK, which
     * lets the caller pass a context that is not an activity.
     */
    public static void startAty(Context context, String country, boolean isAutoUpload) {
        Intent intent = new Intent(IxtetoConfigManager.instance().getAppContext(), NoFlyUpdateActivity.class);
        intent.putExtra(KEY_COUNTRY, country);
        intent.putExtra(KEY_AUTO_UPLOAD, isAutoUpload);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nofly_upgdate);
        ButterKnife.bind(this);
        hideNavigationBar();
        country = getIntent().getStringExtra(KEY_COUNTRY);
        isAutoUpload = getIntent().getBooleanExtra(KEY_AUTO_UPLOAD, false);
        // In auto mode the on-screen back button is hidden, so the page is left by the system back
        // key, a tap after success, or the timeout path in fail.
        backBtn.setVisibility(isAutoUpload ? View.GONE : View.VISIBLE);
        if (isAutoUpload) {
            // Starts the upload 1500 ms after creation without a tap; update runs on the UI thread
            // whether it is called this way or by a click.
            ThreadUtils.postDelayedOnUiThread(this::update, 1500);
        }
    }

    @OnClick(R.id.id_back_btn)
    void back() {
        finish();
    }

    @OnClick(R.id.id_update_btn)
    void update() {
        // After a success the button label reads done, so a tap here closes the page instead of
        // uploading again.
        if (isUploadNFZFileSuccess) {
            IxtetoLog.debug_i("NoFlyUpdateActivity", "update: done");
            finish();
            return;
        }
        IxtetoLog.debug_i("NoFlyUpdateActivity", "update: start");
        // time7 and time8 hold the start and success times in milliseconds from
        // System.currentTimeMillis.
        time7 = System.currentTimeMillis();
        updateBtn.setVisibility(View.GONE);
        tvProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        tvTip3.setVisibility(View.VISIBLE);
        tvTip3.setText(R.string.no_fly_update_tip3);
        // The listener is registered before startUpdate is called, so callbacks from this upload
        // reach this page.
        NoFlyZoneManager.getInstance().setNoFlyZoneUpdateListener(new NoFlyZoneManager.NoFlyZoneUpdateListener() {
            @Override
            public void process(final int progress) {
                // progress is shown as a percentage, for example 42 sets the bar to 42 and the
                // text to "42%".
                ThreadUtils.runOnUiThread(() -> {
                    progressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                    updateTv.setText(R.string.str_nfz_uploading);
                });
            }

            @Override
            public void success() {
                IxtetoLog.debug_i("NoFlyUpdateActivity", "success: ");
                time8 = System.currentTimeMillis();
                ThreadUtils.runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.GONE);
                    updateBtn.setVisibility(View.VISIBLE);
                    updateTv.setText(R.string.done);
                    tvTip3.setVisibility(View.VISIBLE);
                    tvTip3.setText(R.string.no_fly_update_success_tip);
                });

                // Only auto mode reports the result to the manager; a manual upload just updates
                // the screen.
                if (isAutoUpload) {
                    NoFlyZoneManager.getInstance().updateUploadNFZResult(true);
                }
                isUploadNFZFileSuccess = true;
            }

            @Override
            public void fail(IxtetoError ixtetoError) {
                IxtetoLog.debug_i("NoFlyUpdateActivity", "fail: ");
                ThreadUtils.runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.GONE);
                    updateBtn.setVisibility(View.VISIBLE);
                    updateTv.setText(R.string.youtube_error);
                    tvTip3.setVisibility(View.GONE);
                });

                if (isAutoUpload) {
                    NoFlyZoneManager.getInstance().updateUploadNFZResult(false);
                    // A timeout in auto mode closes the page after two seconds; any other error
                    // leaves it open with the update button shown for another attempt.
                    if (ixtetoError == IxtetoError.COMMON_TIMEOUT) {
                        ThreadUtils.postDelayedOnUiThread(() -> {
                            finish();
                        }, 2000);
                    }
                }
                isUploadNFZFileSuccess = false;
            }

            @Override
            public void checked(boolean isSuccess, String fileName) {

            }
        });
        NoFlyZoneManager.getInstance().startUpdate(country);
    }

    long time7 = 0;
    long time8 = 0;


    /**
     * In auto mode, leaving by back still reports a result, namely the success flag at that
     * moment, so leaving before any success reports false.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isAutoUpload) {
            NoFlyZoneManager.getInstance().updateUploadNFZResult(this.isUploadNFZFileSuccess);
        }
    }
}
