/*
 * Lists four third-party flight record platforms and lets the user log in to one at a time. The
 * selected platform comes from PlatformInfo, and each onResume re-reads it. The selected row shows
 * its logout text and hides its image, while the other rows show their image. Tapping a row opens
 * FlightRecordSyncLoginActivity when nothing is selected; otherwise a dialog offers to log out
 * first. Logout goes through ThirdRecordJava.cancelAuth, after which the rows are refreshed from
 * PlatformInfo again.
 */
package com.ixteto.modelb.view.flightlog.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.trf.ThirdPlatform;
import com.ixteto.trf.ThirdRecordJava;
import com.ixteto.trf.utils.PlatformInfo;

public class FlightRecordSyncActivity extends AppCompatActivity {

    @BindView(R.id.flight_record_back)
    TextView flightRecordBack;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.flight_record_sync)
    TextView flightRecordSync;
    @BindView(R.id.tv_airdata)
    TextView tvAirdata;
    @BindView(R.id.tv_airdata_state)
    TextView tvAirdataState;
    @BindView(R.id.tv_logout_airdata)
    TextView tvLogoutAirdata;
    @BindView(R.id.iv_airdata)
    ImageView ivAirdata;
    @BindView(R.id.tv_evtalix)
    TextView tvEvtalix;
    @BindView(R.id.tv_evtalix_state)
    TextView tvEvtalixState;
    @BindView(R.id.tv_logout_evtalix)
    TextView tvLogoutEvtalix;
    @BindView(R.id.iv_evtalix)
    ImageView ivEvtalix;
    @BindView(R.id.tv_evtalix_utm)
    TextView tvEvtalixUtm;
    @BindView(R.id.tv_evtalix_state_utm)
    TextView tvEvtalixStateUtm;
    @BindView(R.id.tv_logout_evtalix_utm)
    TextView tvLogoutEvtalixUtm;
    @BindView(R.id.iv_evtalix_utm)
    ImageView ivEvtalixUtm;
    @BindView(R.id.tv_dronelog)
    TextView tvDronelog;
    @BindView(R.id.tv_dronelog_state)
    TextView tvDronelogState;
    @BindView(R.id.tv_logout_dronelog)
    TextView tvLogoutDronelog;
    @BindView(R.id.iv_dronelog)
    ImageView ivDronelog;

    @BindView(R.id.iv_sync_airdata)
    ImageView ivSyncAirdata;
    @BindView(R.id.iv_sync_evtalix)
    ImageView ivSyncEvtalix;
    @BindView(R.id.iv_sync_dronelog)
    ImageView ivSyncDronelog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_record_sync);
        // Views are bound after the layout is set, because ButterKnife looks them up in the decor
        // view.
        ButterKnife.bind(this);
        hideNavigationBar();
    }

    /**
     * Requests a hidden navigation bar, full screen and sticky immersive mode by writing the flags
     * into the window's layout parameters.
     */
    protected void hideNavigationBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }


    @OnClick({R.id.flight_record_back,
            R.id.layout_air_data,
            R.id.tv_logout_airdata,
            R.id.layout_evtalix,
            R.id.tv_logout_evtalix,
            R.id.layout_evtalix_utm,
            R.id.tv_logout_evtalix_utm,
            R.id.layout_drone_log_book,
            R.id.tv_logout_dronelog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flight_record_back:
                finish();
                break;
            // Any selected platform counts as logged in, including this same one. So tapping even
            // the current platform's row shows the only-one-login dialog rather than the login
            // screen.
            case R.id.layout_air_data:
                if (hasLogined()) {
                    //提示只能登陆一个
                    showLogoutAllDialog();
                } else {
                    FlightRecordSyncLoginActivity.startLoginActivity(this, ThirdPlatform.AIR_DATA);
                }
                break;
            case R.id.layout_evtalix:
                if (hasLogined()) {
                    //提示只能登陆一个
                    showLogoutAllDialog();
                } else {
                    FlightRecordSyncLoginActivity.startLoginActivity(this, ThirdPlatform.EVTALIX);
                }
                break;
            case R.id.layout_evtalix_utm:
                if (hasLogined()) {
                    //提示只能登陆一个
                    showLogoutAllDialog();
                } else {
                    FlightRecordSyncLoginActivity.startLoginActivity(this, ThirdPlatform.EVTALIX_UTM);
                }
                break;
            case R.id.layout_drone_log_book:
                if (hasLogined()) {
                    //提示只能登陆一个
                    showLogoutAllDialog();
                } else {
                    FlightRecordSyncLoginActivity.startLoginActivity(this, ThirdPlatform.DRONE_LOG_BOOK);
                }
                break;
            // All four logout links show the same confirmation, and the logout it triggers is not
            // tied to the row that was tapped.
            case R.id.tv_logout_airdata:
            case R.id.tv_logout_evtalix:
            case R.id.tv_logout_evtalix_utm:
            case R.id.tv_logout_dronelog:
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Refreshing here updates the rows when the user comes back from the login screen, where the
     * selection may have changed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initState();
    }

    private void initState() {
        ThirdPlatform thirdPlatformEnum = PlatformInfo.getSelectPlatform();
        initLogedState(thirdPlatformEnum);
    }

    private boolean isSamePlatform(ThirdPlatform platform) {

        return PlatformInfo.getSelectPlatform() == platform;
    }

    /**
     * Maps a platform to VISIBLE only when it is the one PlatformInfo reports as selected, and to
     * GONE otherwise.
     */
    private int isVisibility(ThirdPlatform platform) {
        return isSamePlatform(platform) ? View.VISIBLE : View.GONE;
    }

    /**
     * Each row's logout text and image get opposite visibility. With EVTALIX selected,
     * tvLogoutEvtalix is VISIBLE and ivEvtalix is GONE, while the other three rows show their
     * image and hide their logout text. With UNKNOWN selected, every row shows its image.
     */
    private void initLogedState(ThirdPlatform platform) {
        tvLogoutAirdata.setVisibility(isVisibility(ThirdPlatform.AIR_DATA));
        ivAirdata.setVisibility(isVisibility(ThirdPlatform.AIR_DATA) == View.VISIBLE ? View.GONE : View.VISIBLE);

        tvLogoutEvtalix.setVisibility(isVisibility(ThirdPlatform.EVTALIX));
        ivEvtalix.setVisibility(isVisibility(ThirdPlatform.EVTALIX) == View.VISIBLE ? View.GONE : View.VISIBLE);

        tvLogoutEvtalixUtm.setVisibility(isVisibility(ThirdPlatform.EVTALIX_UTM));
        ivEvtalixUtm.setVisibility(isVisibility(ThirdPlatform.EVTALIX_UTM) == View.VISIBLE ? View.GONE : View.VISIBLE);

        tvLogoutDronelog.setVisibility(isVisibility(ThirdPlatform.DRONE_LOG_BOOK));
        ivDronelog.setVisibility(isVisibility(ThirdPlatform.DRONE_LOG_BOOK) == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Confirming dismisses the dialog, cancels authorization, then re-reads the selection so that
     * row visibility matches the new state. Cancelling only closes the dialog.
     */
    private void showDialog() {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        dialog.setContent(R.string.flight_record_login_out).setOkClickListener(view -> {
            dialog.dismissDialog();
            logout();
            initState();
        }).setCancelClickListener(view -> dialog.dismissDialog())
                .showDialog();
    }

    private void logout() {
        ThirdRecordJava.cancelAuth();
    }

    /**
     * ThirdPlatform.UNKNOWN is the only value treated as not logged in.
     */
    private boolean hasLogined() {
        return PlatformInfo.getSelectPlatform() != ThirdPlatform.UNKNOWN;
    }

    /**
     * Shown when a row is tapped while a platform is already selected. Its OK path runs the same
     * logout and refresh as showDialog, after which the user can tap a row again to log in.
     */
    private void showLogoutAllDialog() {
        NotificationDialog dialog = new NotificationDialog(this, R.layout.common_dialog_notification_no_title);
        dialog.setContent(R.string.flight_record_only_one_can_login).setOkClickListener(view -> {
            dialog.dismissDialog();
            logout();
            initState();
        }).setCancelClickListener(view -> dialog.dismissDialog())
                .showDialog();
    }
}
