/*
 * Personal center screen that shows the user's name, photo, country flag and flight totals, and
 * opens login, profile, device, flight log and settings pages. On each resume it reads saved login
 * values from the "setting_config" preferences, asks mRequestManager for fresh user info and
 * record totals, and paints the cached profile at once. The presenter answers through
 * notifyQuerySuccess, which saves the profile back to the same preference keys and repaints, and
 * through notifyUserRecordInfo, which formats the totals with units. A token-invalid notice is
 * passed on to the host through OnTokenInvalidListener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.activity.IxtetoFlightRecordListActivity;
import com.ixteto.modelb.view.personalcenter.mydevice.activity.MyDeviceActivity;
import com.ixteto.modelb.view.personalcenter.setting.activity.SettingActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.IxtetoPersonalCenterView;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.LoginRegisterActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.activity.UserInfoActivity;
import com.ixteto.modelb.view.personalcenter.userinfo.enums.PersonalCenterType;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PersonalCenterToastUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.personalcenter.PersonalCenterPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.personalcenter.PersonalCenterBaseFragment;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityInfo;
import com.ixteto.sdk10.IxtetoCommunity.engine.UserRecordInfo;
import com.bumptech.glide.Glide;


public class PersonalCenterFragment extends PersonalCenterBaseFragment<PersonalCenterPresenter.PersonalCenterDataRequest>
        implements PersonalCenterPresenter.PersonalCenterUi {
    private final String TAG = "CommonBaseFragment";

    /**
     * Set in onAttach and cleared in onDetach. refreshUserInfo uses it as the Glide context and
     * returns early while it is null.
     */
    private Activity mActivity;
    /**
     * Assigned in onCreateView. The refresh and callback methods below call it directly, so they
     * expect the view to exist.
     */
    private IxtetoPersonalCenterView personalCenterView;
    /**
     * Optional. When no listener is set, notifyTokenInvalid does nothing.
     */
    private OnTokenInvalidListener mOnTokenInvalidListener;

    public PersonalCenterFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View view = inflater.inflate(R.layout.fragment_personal_center_layout, container, false);
        personalCenterView = view.findViewById(R.id.view_personal_center);
        // Must run after personalCenterView is found, since it registers the click listener on
        // that view.
        setListener();
        return view;
    }

    /**
     * User info needs both the code and the Ixteto id. Record totals also need the act code.
     * Without the act code, the totals are left as they were. Without the code or the id, they are
     * reset to zero.
     */
    private void refreshDatas() {
        // These three keys are written by notifyQuerySuccess, so the requests here use whatever
        // the last successful query saved.
        String sn = (SharedPreferencesStore.getString("setting_config", "sp_personal_center_code"));
        String ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
        String actCode = SharedPreferencesStore.getString("setting_config", "sp_personal_center_actcode");
        if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(ixtetoId)) {
            mRequestManager.fetchUserInfo(sn, ixtetoId);
            if(TextUtils.isEmpty(actCode)) {
                return;
            }
            mRequestManager.fetchUserRecordInfo(actCode, sn, ixtetoId);
        } else {
            // The zero values are paired with the base units, so the screen reads 0.0 m, 0.0 s and
            // 0 flights.
            personalCenterView.setTravelDistance("0.0");
            personalCenterView.setTravelDistanceUnit("m");
            personalCenterView.setFlightTotalTime("0.0");
            personalCenterView.setFlightTotalTimeUnit("s");
            personalCenterView.setFlightTimes("0");
        }
    }

    /**
     * One listener serves every clickable part of the view. Views tagged with a PersonalCenterType
     * are dispatched by tag, and all others by view id.
     */
    private void setListener() {
        personalCenterView.setOnPersonalCenterViewListener(new IxtetoPersonalCenterView.OnPersonalCenterViewListener() {
            @Override
            public void onPersonalCenterClick(View clickedView) {
                if (clickedView.getTag() instanceof PersonalCenterType) {
                    // The id is read at click time, so a login or logout since the last resume is
                    // taken into account.
                    String ixtetoID = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
                    switch ((PersonalCenterType) clickedView.getTag()) {
                        case DEVICE:
                            // Device and flight log pages need a non-empty Ixteto id. Without one,
                            // a toast asks the user to log in and nothing opens.
                            if (TextUtils.isEmpty(ixtetoID) || TextUtils.equals(ixtetoID, "")) {
                                PersonalCenterToastUtils.showToastSmallView(getActivity(), ResourcesUtils.getString(R.string.personal_center_please_login));
                                return;
                            }
                            Intent intent = new Intent(getActivity(), MyDeviceActivity.class);
                            startActivity(intent);
                            break;

                        case FLIGHT_LOG:
                            // Same login check as DEVICE.
                            if (TextUtils.isEmpty(ixtetoID) || TextUtils.equals(ixtetoID, "")) {
                                PersonalCenterToastUtils.showToastSmallView(getActivity(), ResourcesUtils.getString(R.string.personal_center_please_login));
                                return;
                            }
                            Intent intentFlightLog = new Intent(getActivity(), IxtetoFlightRecordListActivity.class);
                            startActivity(intentFlightLog);
                            break;
                        // Other PersonalCenterType values are ignored.
                        default:
                            break;
                    }
                } else {
                    switch (clickedView.getId()) {
                        case R.id.iv_user_country:
                        case R.id.iv_user_photo:
                        case R.id.tv_user_name:
                            String ixtetoId = SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id");
                            if (TextUtils.isEmpty(ixtetoId)) {
                                // Not logged in yet: open the login/register screen
                                Intent intentUserInfo = new Intent(getActivity(), LoginRegisterActivity.class);
                                // Request code 113 is not handled in onActivityResult. The screen
                                // updates after login through onResume when this fragment comes
                                // back to the front.
                                startActivityForResult(intentUserInfo, 113);
                            } else {
                                Intent intentUserInfo = new Intent(getActivity(), UserInfoActivity.class);
                                startActivity(intentUserInfo);
                            }
                            break;
                        case R.id.iv_user_setting:
                            Intent intentSetting = new Intent(getActivity(), SettingActivity.class);
                            startActivity(intentSetting);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Reads the cached profile from preferences and paints it. It does nothing when the view or
     * the activity is missing, for example after onDetach.
     */
    private void refreshUserInfo() {
        String userName = SharedPreferencesStore.getString("setting_config", "sp_personal_center_name");
        String firstName = SharedPreferencesStore.getString("setting_config", "sp_personal_center_first_name");
        String userPhoto = SharedPreferencesStore.getString("setting_config", "sp_personal_center_image_url");
        int countryFlag = SharedPreferencesStore.getInt("setting_config", "sp_personal_center_country_flag", 0);
        if (personalCenterView == null || mActivity == null) {
            return;
        }
        // The stored int goes to Glide's load(Integer), which treats it as a drawable resource id.
        // When nothing has been saved, 0 is passed.
        Glide.with(mActivity).load(countryFlag).into(personalCenterView.getIvUserCountry());
        // An empty saved name is treated as logged out: the view shows the click-to-login text and
        // the default photo cropped to a circle.
        if (TextUtils.isEmpty(userName) || "".equals(userName)) {
            personalCenterView.getTvUserName().setText(ResourcesUtils.getString(R.string.personal_center_click_to_login));
            Glide.with(mActivity)
                    .load(R.mipmap.icon_personal_center_user_photo)
                    .circleCrop()
                    .into(personalCenterView.getIvUserPhoto());
        } else {
            // Without a first name, the saved name is shown and the photo view is not reloaded in
            // this branch.
            if (TextUtils.isEmpty(firstName) || "".equals(firstName)) {
                personalCenterView.getTvUserName().setText(userName);
            } else {
                // Names longer than 30 characters are cut. A 35-character first name shows only
                // its characters 0 to 29.
                if (!TextUtils.isEmpty(firstName) && firstName.length() > 30) {
                    personalCenterView.getTvUserName().setText(firstName.substring(0, 30));
                } else {
                    personalCenterView.getTvUserName().setText(firstName);
                }

                // The saved URL loads with the default icon as placeholder and, unlike the
                // logged-out case, without a circle crop.
                Glide.with(mActivity)
                        .load(userPhoto)
                        .placeholder(R.mipmap.icon_personal_center_user_photo)
                        .into(personalCenterView.getIvUserPhoto());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshDatas starts the server requests first. refreshUserInfo then paints the cached
        // values without waiting for the answer.
        refreshDatas();
        refreshUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super, so results from the login screen get no special handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getActivity after super.onAttach. The context argument itself is not stored.
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void notifyQuerySuccess(IxtetoCommunityInfo ixtetoCommunityInfo, int countryFlagIndex) {
        // Every field of the answer is saved so that later refreshes and requests can read it from
        // preferences.
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_ixteto_id", ixtetoCommunityInfo.getIxtetoId());
        // The display name comes from the id with every ".com" removed, for example "pilot.com"
        // becomes "pilot".
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_name", ixtetoCommunityInfo.getIxtetoId().replace(".com", ""));
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_first_name", ixtetoCommunityInfo.getUserFirstName());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_city", ixtetoCommunityInfo.getCity());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_country", ixtetoCommunityInfo.getCountry());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_province", ixtetoCommunityInfo.getProvince());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_address", ixtetoCommunityInfo.getAddress());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_actcode", ixtetoCommunityInfo.getActCode());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_code", ixtetoCommunityInfo.getCode());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_gender", ixtetoCommunityInfo.getSex());
        SharedPreferencesStore.saveString("setting_config", "sp_personal_center_image_url", ixtetoCommunityInfo.getImageUrl());
        SharedPreferencesStore.saveInt("setting_config", "sp_personal_center_country_flag", countryFlagIndex);
        // Runs after all the saves, because refreshUserInfo reads its values from preferences
        // rather than from the answer.
        refreshUserInfo();
    }

    @Override
    public void notifyTokenInvalid() {
        if (mOnTokenInvalidListener != null) {
            mOnTokenInvalidListener.onTokenInvalid();
        }
    }

    /**
     * Left empty, so progress and toast requests from the presenter show nothing on this screen.
     */
    @Override
    public void showOrDismissProgressBar(boolean isShow, String tip) {
    }

    @Override
    public void showToastSmallView(String msg) {
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {

    }

    @Override
    public void notifyUserRecordInfo(UserRecordInfo userRecordInfo) {
        // A null answer leaves the totals already on screen unchanged.
        if(userRecordInfo == null) {
            return;
        }
        // Distance is rounded to whole metres before the unit is chosen, so 999.6 becomes 1000 and
        // shows as "1.0" km.
        int distance = Math.round(userRecordInfo.getTotal_flyDistance());
        int time = userRecordInfo.getTotal_flyTimeDuration();
        if (distance < 1000) {
            personalCenterView.setTravelDistance(distance + "");
            personalCenterView.setTravelDistanceUnit("m");
        } else {
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            personalCenterView.setTravelDistance("" + String.format("%.1f", (float) distance / 1000));
            personalCenterView.setTravelDistanceUnit("km");
        }
        // Time is shown as whole seconds under 60, minutes under 3600 and hours above that. For
        // example 59 shows "59" s, 90 shows "1.5" min and 5400 shows "1.5" hour(s).
        if (time < 60) {
            personalCenterView.setFlightTotalTime(time + "");
            personalCenterView.setFlightTotalTimeUnit("s");
        } else {
            if (time < 60 * 60) {
                personalCenterView.setFlightTotalTime(String.format("%.1f", (float) time / 60));
                personalCenterView.setFlightTotalTimeUnit("min");
            } else {
                personalCenterView.setFlightTotalTime(String.format("%.1f", (float) time / 3600));
                personalCenterView.setFlightTotalTimeUnit("hour(s)");
            }
        }
        personalCenterView.setFlightTimes(userRecordInfo.getTotal_flights() + "");
    }

    @Override
    public void showNotNetworkDatas() {
        // Without a network, the view falls back to its own default values.
        personalCenterView.setDefaultDatas();
    }

    public void setOnTokenInvalidListener(OnTokenInvalidListener onTokenInvalidListener) {
        mOnTokenInvalidListener = onTokenInvalidListener;
    }

    /**
     * Implemented by the host, which decides what to do when the presenter reports an invalid
     * token.
     */
    public interface OnTokenInvalidListener {
        void onTokenInvalid();
    }
}
