/*
 * Hosts the camera panel. On start and on each camera connection it picks one child fragment by
 * camera product and drone type, places it in a single container, and relays that child's
 * setting-bar callbacks up to a listener set by the owner. Module type and mission execution type
 * are kept in fields so a child created later receives the latest values, and the public setters
 * forward them to every child already created. The same view also drives an RTMP live stream: a
 * start control reads the stored address, starts the upload and watches bitrate and frame-rate
 * reports to show connecting, streaming or failed states. Remote-controller zoom keys are scaled
 * by a stored zoom factor and sent as a zoom slider value.
 */
package com.ixteto.modelb.view.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.PermissionUtils;
import com.ixteto.modelb.view.aircraft.widget.ToastShow;
import com.ixteto.modelb.view.camera.fragment.CameraSettingFragment;
import com.ixteto.modelb.view.camera.xt701.Xt701CameraFragment;
import com.ixteto.modelb.view.camera.xt705.Xt705CameraFragment;
import com.ixteto.modelb.view.camera.xt706.Xt706CameraFragment;
import com.ixteto.modelb.view.camera.xt709.Xt709CameraFragment;
import com.ixteto.modelb.view.customlive.CustomLiveUtils;
import com.ixteto.modelb.widget.PopupWindow.LiveInfoPopupWindow;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.camera.setting.CameraSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;

/**
 * Extends the camera-setting base, whose mRequestManager supplies the camera type, drone type,
 * application state and zoom control used here. It implements the presenter UI callbacks so that
 * camera connect events re-select the child fragment.
 */
public class CameraFragment extends CameraSettingBaseFragment<CameraPresenter.CameraBaseDataRequest> implements CameraPresenter.CameraBaseUi {
    /**
     * Built from the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG_C = "tag_c:" + getClass().getSimpleName();

    /**
     * Last module type given by the owner, copied into each child fragment when that child is
     * created or re-shown; null until setModuleType or switchModuleType is called.
     */
    private ModuleType moduleType;

    /**
     * Each child field is filled lazily the first time its camera is selected and is never
     * cleared, so several can be non-null at once while only the last one placed is in the
     * container. The methods below that query children check them in a fixed order.
     */
    private CameraSettingFragment cameraSettingFragment;
    private Xt701CameraFragment xt701CameraParamFragment;
    private Xt705CameraFragment xt705CameraParamFragment;
    private Xt706CameraFragment xt706CameraParamFragment;
    private Xt709CameraFragment xt709CameraParamFragment;
    /**
     * Starts as INITIALIZED and is updated by setMissionExecuteType; it is handed to every XT
     * child when that child is created or re-shown.
     */
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;

    /**
     * Target of all four forwarded child callbacks; each forwarding call reads this field at the
     * moment of the call.
     */
    private OnCameraSettingFragmentListener onCameraSettingFragmentListener;

    // 推流
    private RelativeLayout liveImage;
    /**
     * True from a start tap until the close control is tapped or a failed start times out; it
     * keeps the start control from starting a second upload.
     */
    private boolean isLiving = false;
    /**
     * Refilled from preferences on each start tap.
     */
    private String rtmpAddress = "";
    private LinearLayout connectLayout = null;
    private RelativeLayout liveCloseLayout = null;
    private TextView liveStatusText = null;
    private ImageView liveStatusImg = null;
    /**
     * Popup that shows the video bitrate, frame rate and audio bitrate; the status listener fills
     * it once streaming.
     */
    private LiveInfoPopupWindow liveInfoPopupWindow = null;
    /**
     * Base for the 60-second start-failure timeout. It is reset on each start tap and on every
     * later good status report, so a failure fires only when a zero report arrives more than a
     * minute after the last of these.
     */
    private long currentTime = System.currentTimeMillis(); // 系统当前时间毫秒数

    /**
     * 放大倍数
     */
    private float zoomMultiple = 0.8f;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and wires the live-stream controls; the camera child fragment is
        // placed later in onStart, and the start control's visibility is decided in onResume.
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        liveImage = (RelativeLayout) view.findViewById(R.id.live_img);
        connectLayout = (LinearLayout) view.findViewById(R.id.live_connect_layout);
        liveCloseLayout = (RelativeLayout) view.findViewById(R.id.live_close_layout);
        liveStatusText = (TextView) view.findViewById(R.id.live_status_text);
        liveStatusImg = (ImageView) view.findViewById(R.id.live_status_img);

        // Created once per view. Tapping the status area shows it centred on this fragment's root,
        // and a tap while it is already showing does nothing.
        liveInfoPopupWindow = LiveInfoPopupWindow.Create(getActivity());

        View liveInfoView = view.findViewById(R.id.live_status_layout);
        liveInfoView.setOnClickListener(v -> {
            if (!liveInfoPopupWindow.isShowing()) {
                liveInfoPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });

        // The streaming status row stays hidden until a start tap.
        connectLayout.setVisibility(View.GONE);

        //推流
        liveImage.setOnClickListener(v -> {
            // Taps while a stream is active or connecting are ignored; only the close control or
            // the failure timeout ends it.
            if (!isLiving) {

                // Without microphone permission the tap only asks for it (request code 101) and
                // returns, so the user has to tap again once it is granted.
                if (!hasRecordAudioPermission()) {
                    PermissionUtils.requestPermissionIxteto(
                            getActivity(),
                            Manifest.permission.RECORD_AUDIO,
                            101,
                            "RECORD_AUDIO",
                            R.string.youtube_no_record_audio_permission,
                            R.string.youtube_toset_record_audio_permission
                    );
                    return;
                }

                // Marks the start of the connection attempt for the 60-second timeout, then swaps
                // the start control for the connecting status row before the upload begins.
                currentTime = System.currentTimeMillis();
                liveImage.setVisibility(View.GONE);
                connectLayout.setVisibility(View.VISIBLE);
                liveStatusImg.setBackgroundResource(R.mipmap.live_connect);
                liveStatusText.setText(ResourcesUtils.getString(R.string.live_connecting));
                isLiving = true;

                // The address comes from the "setting_config" store and falls back to an empty
                // string; it is trimmed both for the log and for the upload.
                rtmpAddress = SharedPreferencesStore.getString("setting_config", "LIVE_RTMP_ADDRESS", "");
                IxtetoLog.debug_i("live_tag", "rtmpAddress " + rtmpAddress.trim());
                // Re-reads the permission, which the check above has just found granted.
                CustomLiveUtils.startRtmpUpload(hasRecordAudioPermission(), rtmpAddress.trim());

                // A new status listener is registered on every start. Each report falls into one
                // of three cases, with UI work posted to the main thread. Reports that match none
                // change nothing, for example zero values within the first minute, or reports
                // where only one of bitrate and frame rate is zero.
                CustomLiveUtils.liveStatusListener(((videoBitrate, videoFramerate, audioBitrate, errorCode) -> {
                    IxtetoLog.d("live_status", "videoBitrate=" + videoBitrate + " videoFramerate=" + videoFramerate + " audioBitrate=" + audioBitrate + " errorCode=" + errorCode);
                    // On the first report with video flowing, the status text is not yet the
                    // streaming string, so this branch shows the success toast and switches the
                    // text and icon. Later good reports see the streaming text and fall to the
                    // next branch, so the toast appears once per start.
                    if (videoBitrate != 0 && videoFramerate != 0 && !ResourcesUtils.getString(R.string.live_streaming).contentEquals(liveStatusText.getText())) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastBean toastBean = new ToastBean(ResourcesUtils.getString(R.string.live_start_success), ToastBeanIcon.ICON_SUCCESS);
                                // The toast is skipped when the fragment is no longer attached,
                                // but the status row is still updated.
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    ToastShow.showButtomToast(activity, toastBean);
                                }
                                liveStatusText.setText(ResourcesUtils.getString(R.string.live_streaming));
                                liveStatusImg.setBackgroundResource(R.mipmap.live_camera);
                            }
                        });
                    } else if (videoBitrate != 0 && videoFramerate != 0) {

                        // Each good report pushes the timeout base forward. For example, good
                        // reports up to second 30 followed only by zeros mean failure is reported
                        // on the first zero report after second 90.
                        currentTime = System.currentTimeMillis();// 更新 System timemills

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each label string is concatenated directly with its number.
                                liveInfoPopupWindow.setPopText(ResourcesUtils.getString(R.string.live_bit) + videoBitrate, ResourcesUtils.getString(R.string.live_frame) + videoFramerate, ResourcesUtils.getString(R.string.live_audio_bit) + audioBitrate);
                            }
                        });
                    } else if (videoBitrate == 0 && videoFramerate == 0 && (System.currentTimeMillis() - currentTime) > 60 * 1000) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastBean toastBean = new ToastBean(ResourcesUtils.getString(R.string.live_start_failed), ToastBeanIcon.ICON_FAIL);
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    ToastShow.showButtomToast(activity, toastBean);
                                }
                                // The status row stays visible with the failed text and the start
                                // control stays hidden; tapping the close control returns the view
                                // to idle. Clearing isLiving and stopping the upload happen here,
                                // on the main thread.
                                liveStatusText.setText(ResourcesUtils.getString(R.string.live_failed_status));
                                liveStatusImg.setBackgroundResource(R.mipmap.live_connect_failed);
                                isLiving = false;
                                CustomLiveUtils.stopRtmpUpload();
                            }
                        });
                    }
                }));
            }
        });

        // Resets to idle: the start control shows again, the status text and icon go back to their
        // connecting values for the next start, the status row hides, the flag clears and the
        // upload stops.
        liveCloseLayout.setOnClickListener(v -> {
            liveImage.setVisibility(View.VISIBLE);
            liveStatusText.setText(ResourcesUtils.getString(R.string.live_connecting));
            liveStatusImg.setBackgroundResource(R.mipmap.live_connect);
            connectLayout.setVisibility(View.GONE);
            isLiving = false;
            CustomLiveUtils.stopRtmpUpload();
        });

        return view;
    }

    /**
     * Checks the permission against the hosting activity.
     */
    private boolean hasRecordAudioPermission() {
        return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start re-selects and re-places the child fragment from the current camera type,
        // reusing any instance already created for that type.
        initFragment(mRequestManager.getCameraType());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The start control's visibility follows the "LIVE_SWITCH" setting and is hidden when the
        // setting is absent. It is read on every resume so a change made elsewhere shows on
        // return; only visibility changes, and a running stream is not stopped.
        if (!SharedPreferencesStore.getBoolean("setting_config", "LIVE_SWITCH", false)) {
            liveImage.setVisibility(View.GONE);
        } else {
            liveImage.setVisibility(View.VISIBLE);
        }

        // The zoom factor is reloaded on each resume so a changed setting applies to the next zoom
        // key.
        initZoomMultiple();
    }

    /**
     * Reads an integer step from preferences (8 when absent) and maps it to a factor of step/10.
     * Values outside 1..10 become 10, so the factor always lies between 0.1 and 1.0: a stored 5
     * gives 0.5, and a stored 0 or 15 gives 1.0.
     */
    private void initZoomMultiple() {
        int zoomMultiplefromSp = SharedPreferencesStore.getInt("setting_config", "SP_ZOOM_MULTIPLE", 8);
        if (zoomMultiplefromSp > 10 || zoomMultiplefromSp < 1) {
            zoomMultiplefromSp = 10;
        }
        zoomMultiple = (zoomMultiplefromSp / 10f);
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        // A newly connected camera replaces the child fragment with the one for its product.
        initFragment(cameraProduct);
    }

    /**
     * A disconnect leaves the current child fragment in place.
     */
    @Override
    public void cameraDisconnect() {
    }

    /**
     * Chooses the child. XT706, XT709 and XT705 get their own fragments and XB015 gets the generic
     * setting fragment. UNKNOWN gets the generic fragment only on an EVO drone and XT701
     * otherwise, and any other product falls back to XT701.
     */
    private void initFragment(CameraProduct cameraProduct) {
        DroneType droneType = mRequestManager.getDroneType();
        IxtetoLog.debug_i(TAG_C, "initFragment type=" + cameraProduct + " droneType=" + droneType);
        switch (cameraProduct) {
            case UNKNOWN:
                if (droneType == DroneType.EVO) {
                    initCameraSettingFragment();
                } else {
                    initXt701CameraFragment();
                }
                break;
            case XT706:
                initXt706CameraFragment();
                break;
            case XT709:
                initXt709CameraFragment();
                break;
            case XT705:
                initXt705CameraFragment();
                break;
            case XB015:
                initCameraSettingFragment();
                break;
            default:
                initXt701CameraFragment();
        }
    }

    /**
     * Each camera follows the same pattern: create the child once and reuse it, then push the
     * stored module and mission types so a child created or re-shown after a change still gets
     * them. After that it replaces whatever is in the container and attaches a listener that
     * forwards all four callbacks.
     */
    private void initXt705CameraFragment() {
        boolean shouldNew = xt705CameraParamFragment == null;
        IxtetoLog.debug_i(TAG_C, "initXt705CameraFragment: shouldNew=" + shouldNew);
        if (shouldNew) {
            xt705CameraParamFragment = new Xt705CameraFragment();
        }
        xt705CameraParamFragment.setModuleType(moduleType);
        xt705CameraParamFragment.setMissionExecuteType(mExecuteType);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the previous child from the container. commitAllowingStateLoss keeps the
        // transaction from throwing if it runs after the activity has saved its state, which a
        // plain commit would do.
        transaction.replace(R.id.id_fragment_container, xt705CameraParamFragment).commitAllowingStateLoss();
        // Every call to this method installs a new forwarding listener on the reused child.
        xt705CameraParamFragment.setCameraSettingFragmentListener(new Xt705CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                return onCameraSettingFragmentListener.isCameraSettingHidden();
            }

            @Override
            public boolean onCameraSettingClick() {
                return onCameraSettingFragmentListener.onCameraSettingClick();
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int animType) {
                return onCameraSettingFragmentListener.onCameraSettingFragmentBarAnimStart(duration, animType);
            }

            @Override
            public void onStartVideoFromRemoteController() {
                onCameraSettingFragmentListener.onStartVideoFromRemoteController();
            }
        });
    }

    /**
     * Mirrors the XT705 setup, using the XT709 child.
     */
    private void initXt709CameraFragment() {
        boolean shouldNew = xt709CameraParamFragment == null;
        IxtetoLog.debug_i(TAG_C, "initXt709CameraFragment: shouldNew=" + shouldNew);
        if (shouldNew) {
            xt709CameraParamFragment = new Xt709CameraFragment();
        }
        xt709CameraParamFragment.setModuleType(moduleType);
        xt709CameraParamFragment.setMissionExecuteType(mExecuteType);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_fragment_container, xt709CameraParamFragment).commitAllowingStateLoss();
        xt709CameraParamFragment.setCameraSettingFragmentListener(new Xt709CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                return onCameraSettingFragmentListener.isCameraSettingHidden();
            }

            @Override
            public boolean onCameraSettingClick() {
                return onCameraSettingFragmentListener.onCameraSettingClick();
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int animType) {
                return onCameraSettingFragmentListener.onCameraSettingFragmentBarAnimStart(duration, animType);
            }

            @Override
            public void onStartVideoFromRemoteController() {
                onCameraSettingFragmentListener.onStartVideoFromRemoteController();
            }
        });
    }

    /**
     * Mirrors the XT705 setup, using the XT706 child.
     */
    private void initXt706CameraFragment() {
        boolean shouldNew = xt706CameraParamFragment == null;
        IxtetoLog.debug_i(TAG_C, "initXt706CameraFragment: shouldNew=" + shouldNew);
        if (shouldNew) {
            xt706CameraParamFragment = new Xt706CameraFragment();
        }
        xt706CameraParamFragment.setModuleType(moduleType);
        xt706CameraParamFragment.setMissionExecuteType(mExecuteType);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_fragment_container, xt706CameraParamFragment).commitAllowingStateLoss();
        xt706CameraParamFragment.setCameraSettingFragmentListener(new Xt706CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                return onCameraSettingFragmentListener.isCameraSettingHidden();
            }

            @Override
            public boolean onCameraSettingClick() {
                return onCameraSettingFragmentListener.onCameraSettingClick();
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int animType) {
                return onCameraSettingFragmentListener.onCameraSettingFragmentBarAnimStart(duration, animType);
            }

            @Override
            public void onStartVideoFromRemoteController() {
                onCameraSettingFragmentListener.onStartVideoFromRemoteController();
            }
        });
    }

    /**
     * Used for XT701, for UNKNOWN on non-EVO drones, and as the default for unlisted products.
     */
    private void initXt701CameraFragment() {
        boolean shouldNew = xt701CameraParamFragment == null;
        IxtetoLog.debug_i(TAG_C, "initXt701CameraFragment: shouldNew=" + shouldNew);
        if (shouldNew) {
            xt701CameraParamFragment = new Xt701CameraFragment();
        }
        // Like the XT705, XT706 and XT709 fragments, this one gets the stored mission type at init.
        xt701CameraParamFragment.setModuleType(moduleType);
        xt701CameraParamFragment.setMissionExecuteType(mExecuteType);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.id_fragment_container, xt701CameraParamFragment).commitAllowingStateLoss();
        xt701CameraParamFragment.setCameraSettingFragmentListener(new Xt701CameraFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                return onCameraSettingFragmentListener.isCameraSettingHidden();
            }

            @Override
            public boolean onCameraSettingClick() {
                return onCameraSettingFragmentListener.onCameraSettingClick();
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int animType) {
                return onCameraSettingFragmentListener.onCameraSettingFragmentBarAnimStart(duration, animType);
            }

            @Override
            public void onStartVideoFromRemoteController() {
                onCameraSettingFragmentListener.onStartVideoFromRemoteController();
            }
        });
    }

    /**
     * Used for XB015 and for UNKNOWN on EVO drones; unlike the XT children, it receives only the
     * module type, not the mission execution type.
     */
    private void initCameraSettingFragment() {
        boolean shouldNew = cameraSettingFragment == null;
        IxtetoLog.debug_i(TAG_C, "initCameraSettingFragment: shouldNew=" + shouldNew);
        if (shouldNew) {
            cameraSettingFragment = new CameraSettingFragment();
        }
        cameraSettingFragment.setModuleType(moduleType);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the same container as the XT children, so showing it replaces any XT child.
        transaction.replace(R.id.id_fragment_container, cameraSettingFragment).commitAllowingStateLoss();
        cameraSettingFragment.setCameraSettingFragmentListener(new CameraSettingFragment.OnCameraSettingFragmentListener() {
            @Override
            public boolean isCameraSettingHidden() {
                return onCameraSettingFragmentListener.isCameraSettingHidden();
            }

            @Override
            public boolean onCameraSettingClick() {
                return onCameraSettingFragmentListener.onCameraSettingClick();
            }

            @Override
            public boolean onCameraSettingFragmentBarAnimStart(long duration, int animType) {
                return onCameraSettingFragmentListener.onCameraSettingFragmentBarAnimStart(duration, animType);
            }

            @Override
            public void onStartVideoFromRemoteController() {
                onCameraSettingFragmentListener.onStartVideoFromRemoteController();
            }
        });
    }

    public void hideCameraSetting() {
    }

    /**
     * Asks the first created child in the order XT706, XT701, XT705, XT709 and returns its value.
     * The generic setting fragment is not consulted, and 300 is returned when none of those four
     * exists. The first non-null field is used whichever child is currently shown.
     */
    public long hideCameraModeParamsBar() {
        if (xt706CameraParamFragment != null) {
            return xt706CameraParamFragment.hideCameraModeParamsBar();
        }
        if (xt701CameraParamFragment != null) {
            return xt701CameraParamFragment.hideCameraModeParamsBar();
        }

        if (xt705CameraParamFragment != null) {
            return xt705CameraParamFragment.hideCameraModeParamsBar();
        }
        if (xt709CameraParamFragment != null) {
            return xt709CameraParamFragment.hideCameraModeParamsBar();
        }
        return 300;
    }

    /**
     * Only the XT709 and XT705 children are told to hide their settings, and both are called when
     * both exist.
     */
    public void hideAllCameraSetting() {
        if (xt709CameraParamFragment != null) {
            xt709CameraParamFragment.hideAllCameraSetting();
        }
        if (xt705CameraParamFragment != null) {
            xt705CameraParamFragment.hideAllCameraSetting();
        }
    }

    /**
     * Checks the generic fragment first, then XT706, XT701, XT705 and XT709, returning the first
     * existing child's answer, or false when none has been created.
     */
    public boolean isCameraParamsBarShown() {
        if (cameraSettingFragment != null) {
            return cameraSettingFragment.isCameraParamsBarShown();
        }
        if (xt706CameraParamFragment != null) {
            return xt706CameraParamFragment.isCameraParamsBarShown();
        }
        if (xt701CameraParamFragment != null) {
            return xt701CameraParamFragment.isCameraParamsBarShown();
        }
        if (xt705CameraParamFragment != null) {
            return xt705CameraParamFragment.isCameraParamsBarShown();
        }
        if (xt709CameraParamFragment != null) {
            return xt709CameraParamFragment.isCameraParamsBarShown();
        }
        return false;
    }

    /**
     * Stores the type for children created later and calls setModuleType on each existing child.
     */
    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        if (cameraSettingFragment != null) {
            cameraSettingFragment.setModuleType(moduleType);
        }
        if (xt706CameraParamFragment != null) {
            xt706CameraParamFragment.setModuleType(moduleType);
        }
        if (xt701CameraParamFragment != null) {
            xt701CameraParamFragment.setModuleType(moduleType);
        }
        if (xt705CameraParamFragment != null) {
            xt705CameraParamFragment.setModuleType(moduleType);
        }
        if (xt709CameraParamFragment != null) {
            xt709CameraParamFragment.setModuleType(moduleType);
        }
    }

    /**
     * Stores the type the same way as setModuleType, but calls switchModuleType on existing
     * children instead.
     */
    public void switchModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
        if (cameraSettingFragment != null) {
            cameraSettingFragment.switchModuleType(moduleType);
        }
        if (xt706CameraParamFragment != null) {
            xt706CameraParamFragment.switchModuleType(moduleType);
        }
        if (xt701CameraParamFragment != null) {
            xt701CameraParamFragment.switchModuleType(moduleType);
        }
        if (xt705CameraParamFragment != null) {
            xt705CameraParamFragment.switchModuleType(moduleType);
        }
        if (xt709CameraParamFragment != null) {
            xt709CameraParamFragment.switchModuleType(moduleType);
        }
    }

    public void setCameraSettingViewVisibility(boolean visibility, int animType) {
    }

    /**
     * Presenter notifications are ignored here.
     */
    @Override
    public void receiveNotification(NotificationType type, Object arg) {
        //Do nothing
    }

    /**
     * Can be replaced at any time; listeners already attached to children use the new value on
     * their next call.
     */
    public void setCameraSettingFragmentListener(OnCameraSettingFragmentListener onCameraSettingFragmentListener) {
        this.onCameraSettingFragmentListener = onCameraSettingFragmentListener;
    }

    /**
     * Forwarded only to the XT706 child, and has no effect when that child has not been created.
     */
    public void translationView(int position) {
        if (xt706CameraParamFragment != null) {
            xt706CameraParamFragment.translationView(position);
        }
    }

    /**
     * Every existing XT child gets the new type and then updateSetting, so the change applies at
     * once; the generic setting fragment is left out.
     */
    public void setMissionExecuteType(MissionExecuteType executeType) {
        IxtetoLog.debug_i("CameraFragment", "setMissionExecuteType:" + executeType);
        //不论Camera是否连接，都记录变更后的状态，等camera连接上后设置给Camera模块
        mExecuteType = executeType;
        if (xt706CameraParamFragment != null) {
            xt706CameraParamFragment.setMissionExecuteType(executeType);
            xt706CameraParamFragment.updateSetting();
        }

        if (xt709CameraParamFragment != null) {
            xt709CameraParamFragment.setMissionExecuteType(executeType);
            xt709CameraParamFragment.updateSetting();
        }
        if (xt701CameraParamFragment != null) {
            xt701CameraParamFragment.setMissionExecuteType(executeType);
            xt701CameraParamFragment.updateSetting();
        }
        if (xt705CameraParamFragment != null) {
            xt705CameraParamFragment.setMissionExecuteType(executeType);
            xt705CameraParamFragment.updateSetting();
        }
    }

    /**
     * Returns false when the generic setting fragment has never been created; otherwise returns
     * that fragment's own answer.
     */
    public boolean isNotSupportWheelSlide() {
        return cameraSettingFragment != null && cameraSettingFragment.isNotSupportWheelSlide();
    }

    /**
     * Zoom keys map the key value to a slider position. After clamping to 1..252, the value is
     * scaled by zoomMultiple and divided by 1.98, giving at most 127 at factor 1.0. Zoom-in adds
     * 128, so zoom-in lands in 128..255 and zoom-out in 0..127.
     */
    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent resultKey) {
        IxtetoLog.debug_i("remoteButton", "onRemoteNavigateButtonEvent" + resultKey);
        // Read before the switch, and used only by the two zoom cases.
        int resultKeyValue = resultKey.getKeyValue();
        switch (resultKey) {
            case ZOOM_IN:
                // Without a request manager or application state, the key is dropped.
                if (null == mRequestManager || null == mRequestManager.getApplicationState()) {
                    return;
                }
                // Zero or negative values send nothing.
                if (resultKeyValue <= 0) {
                    break;
                }

                if (resultKeyValue > 252) {
                    resultKeyValue = 252;
                }
                // Example with the default factor 0.8 and key value 100: 100 × 0.8 / 1.98 = 40.4,
                // truncated to 40, sent as 168. The maximum of 252 gives 101.8, truncated to 101,
                // sent as 229.
                int value = (int) (resultKeyValue * zoomMultiple / 1.98);
                mRequestManager.setZoomSlide(value + 128);
                break;
            case ZOOM_OUT:
                if (null == mRequestManager || null == mRequestManager.getApplicationState()) {
                    return;
                }
                if (resultKeyValue <= 0) {
                    break;
                }

                if (resultKeyValue > 252) {
                    resultKeyValue = 252;
                }
                int value_zoom = (int) (resultKeyValue * zoomMultiple / 1.98);
                // Same scaling without the offset: key 100 at factor 0.8 sends 40, and key 252 at
                // factor 1.0 sends 127.
                mRequestManager.setZoomSlide(value_zoom);
                break;
            // Other navigation buttons are ignored.
            default:
                break;
        }
    }

    /**
     * Callbacks the owner implements. Each child's listener forwards all four methods here
     * one-to-one and returns the owner's results unchanged.
     */
    public interface OnCameraSettingFragmentListener {
        boolean isCameraSettingHidden();

        boolean onCameraSettingClick();

        boolean onCameraSettingFragmentBarAnimStart(long duration, int animType);

        void onStartVideoFromRemoteController();
    }
}
