/*
 * Shows a RecyclerView of camera settings, turns row actions into camera commands through
 * mRequestManager, and writes the camera's replies from presenter callbacks back into the rows.
 * One list, generalSettingItems, backs the main adapter. The load methods clear and rebuild it as
 * the IR list, the general list or the COMMON sub-list, and setData finds a row by key, changes
 * its value and redraws it. Before most commands, filterSendCommand checks the connection, work
 * state and exposure settings; when it refuses, it shows a toast and sometimes restores the row.
 * filter enables or disables four rows from the same state, and picking a multi-value row swaps in
 * a value adapter until the back button restores the main list.
 */
package com.ixteto.modelb.view.camera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixteto.IxtetoNet2.ablum.utils.FileUtil;
import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT706.DisplayMode;
import com.ixteto.common.camera.XT706.ImageMode;
import com.ixteto.common.camera.XT706.IrImageModeParam;
import com.ixteto.common.camera.XT706.IrTemperatureWarnParams;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.camera.base.WorkState;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.DeFogParam;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.ImageRoiParam;
import com.ixteto.common.camera.media.IrEnhanceParam;
import com.ixteto.common.camera.media.IrGainMode;
import com.ixteto.common.camera.media.IrIsoThermMode;
import com.ixteto.common.camera.media.IrThresholdParam;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.camera.flir.TemperatureUnit;
import com.ixteto.internal.videorecord.VideoCacheManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.activity.AircraftActivity;
import com.ixteto.modelb.view.aircraft.widget.LoadingDialog;
import com.ixteto.modelb.view.camera.adapter.CameraGeneralSettingValueAdapter;
import com.ixteto.modelb.view.camera.adapter.CameraGeneralSettingViewAdapter;
import com.ixteto.modelb.view.camera.engine.CameraGeneralSettingValueModule;
import com.ixteto.modelb.view.camera.engine.VideoEncodeFormatUI;
import com.ixteto.modelb.view.camera.utils.CameraGeneralManager;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.CameraGeneralSettingItemData;
import com.ixteto.modelblib.lib.domain.model.aircraft.data.bean.CameraGeneralSettingItemData.ProgressStep;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.camera.CameraGeneralSettingBaseFragment;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.ANTI_FLICKER;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.BRIGHTNESS_CONTRAST_RESET;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.CAMERA_VERSION;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.CENTER_POINT;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.COMMON;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.DE_FOG;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.FORMAT_FLASH_CARD;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.FORMAT_SD_CARD;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.GRID;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.HISTOGRAM;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.IMAGE_DeNoise;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.IMAGE_ENHANCE;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.IMAGE_GAIN;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.IMAGE_MODE;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.IMAGE_ROI;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.IR_Contrast;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.IR_LUM;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.ISOTHERM;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.LOCK_GIMBAL;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.MF_ASSIST_FOCUS;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.MODEL;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.OVER_EXPOSURE_WARNING;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.RESET_CAMERA;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.SAVE_LOCATION;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.SUBTITLE_ASS_FILE;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.TEMPERATURE_EMIT;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.TEMPERATURE_UNIT;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.TEMPERATURE_WARNING;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.VIDEO_CACHE;
import static com.ixteto.modelb.view.camera.utils.CameraGeneralManager.VIDEO_ENCODE_FORMAT;

/**
 * Serves as the presenter's CameraGeneralUi. mRequestManager, inherited from the base fragment,
 * sends commands and fetches values. The presenter answers through the update and notification
 * methods below, and each of them writes into the same row list the adapter draws.
 */
public class CameraGeneralSettingFragment extends CameraGeneralSettingBaseFragment<CameraPresenter.CameraGeneralDataRequest> implements CameraPresenter.CameraGeneralUi {

    public static final String TAG = "CameraGeneralSetting";
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Backs settingAdapter, which initView creates once with this list. The load methods clear and
     * refill it in place, so each change needs a notify call on the adapter before it appears on
     * screen.
     */
    private List<CameraGeneralSettingItemData> generalSettingItems = new ArrayList<>();
    private CameraGeneralSettingViewAdapter settingAdapter;
    /**
     * Starts as UNKNOWN and is replaced in onResume and cameraConnect. It decides which row set
     * loadCameraGeneralSettingData builds and which extra IR values getData requests.
     */
    private CameraProduct cameraProduct = CameraProduct.UNKNOWN;

    /**
     * cameraVersion, cameraModel, assState and videoEncodeFormat keep the last reported values, so
     * loadCommonSettingData can fill the COMMON sub-list without fetching again.
     */
    private String cameraVersion;
    /**
     * Set on the first onResume so that CameraGeneralManager.updateDatas runs there only once;
     * cameraConnect calls updateDatas again on every connection.
     */
    private boolean createViewFlag = false;
    /**
     * Only one dialog at a time: showNoticeDialog builds a new one only when none is showing, and
     * each OK action from getResetFormatListener dismisses it.
     */
    private NotificationDialog noticeDialog;
    private String cameraModel;
    /**
     * Holds a display label, not an enum value. updateSaveLocation overwrites it, so the COMMON
     * sub-list shows the SD card label until the camera reports a location.
     */
    private String saveLocation = ResourcesUtils.getString(R.string.camera_general_setting_sd_card);
    private VideoEncodeFormat videoEncodeFormat = VideoEncodeFormat.H264;
    private boolean assState = false;

    /**
     * IR parameter objects cached from the update callbacks. The row handlers reuse them so that
     * changing one field resends the others unchanged; each stays null until its first reply
     * arrives.
     */
    private IrTemperatureWarnParams temperatureWarnParams;
    private IrGainMode imageGainMode = IrGainMode.HIGH;
    /**
     * Shared by the seek handler, the image mode popup, updateIrLum and updateIrContrast, which
     * write brightness and contrast into it so the next setImageMode call sends current values.
     */
    private IrImageModeParam irImageModeParam;
    private IrThresholdParam isothermParam;
    private IrEnhanceParam imageEnhanceParam;
    private boolean enableImageDeNoise = false;
    private View backView;
    private TextView tvSettingTitle;
    /**
     * Mirrors the preference SP_KEY_VIDEO_CACHE_STATE. The switch handler writes both,
     * initVideoCache reloads the field on each onResume, and the list builders show it.
     */
    private boolean videoCacheState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before setListener, because setListener registers callbacks on the
        // adapter that initView creates.
        View view = inflater.inflate(R.layout.fragment_camera_general_setting, container, false);
        initView(view);
        setListener();
        return view;
    }


    private void initView(View view) {
        // The layout manager is kept in a field so onItemClick can read the first visible position
        // and listBack can scroll back to it.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false);
        mRecyclerView = view.findViewById(R.id.rv_camera_general_setting);
        // Turning off change animations lets the many notifyItemChanged calls redraw a row in
        // place without the default cross-fade. The null check covers a RecyclerView that has no
        // item animator.
        if (mRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given generalSettingItems. The rest of the class refreshes the screen by
        // refilling that list and then notifying the adapter, rather than creating a new adapter.
        settingAdapter = new CameraGeneralSettingViewAdapter(generalSettingItems);
        mRecyclerView.setAdapter(settingAdapter);
        tvSettingTitle = view.findViewById(R.id.camera_general_setting_title);
        backView = view.findViewById(R.id.camera_general_setting_back);

        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, 0);
    }

    /**
     * Builds and shows a confirm dialog, but drops the request if one is already showing. A title
     * of -1 picks the no-title layout with an empty title; any other title is shown in the warn
     * style. An okText of -1 keeps the dialog's own OK label. Cancel only dismisses.
     */
    private void showNoticeDialog(int title, int content, int okText, View.OnClickListener listener) {

        if (noticeDialog == null || !noticeDialog.isShowing()) {
            if (title == -1) {

                noticeDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_no_title);
                noticeDialog.setTitle("");

            } else {
                noticeDialog = new NotificationDialog(getContext());
                noticeDialog.setTitle(title);
                noticeDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn);
            }
            noticeDialog.setContent(content);
            if (okText == -1) {
                noticeDialog.setOkClickListener(listener);
            } else {
                noticeDialog.setOkClickListener(okText, listener);
            }
            noticeDialog.setCancelClickListener(view -> noticeDialog.dismissDialog());
            noticeDialog.show();
        }
    }

    /**
     * Returns the OK action for a confirm dialog, or null when the key has no branch or
     * filterSendCommand refuses. The check runs when the dialog is built, so camera state is not
     * checked again when OK is pressed.
     */
    private View.OnClickListener getResetFormatListener(String settingKey) {

            if (settingKey.equals(RESET_CAMERA)) {
                return view -> {
                    // The reset command goes out first. The dialog then closes, and resetData
                    // returns local display preferences and visible rows to their defaults.
                    mRequestManager.resetCamera();
                    noticeDialog.dismissDialog();
                    resetData(cameraProduct);
                };
            }
            else if (settingKey.equals(FORMAT_SD_CARD)) {
                if (filterSendCommand(settingKey)) {
                    return view -> {
                        // Glide's memory cache is cleared and the local files under BASE_FILE_PATH
                        // + "sdcard" are deleted before the format command is sent, so no locally
                        // held copy of the erased card contents remains.
                        Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();
                        FileUtil.delete(FileUtil.BASE_FILE_PATH + "sdcard");
                        mRequestManager.formatSDCard();
                        noticeDialog.dismissDialog();

                    };
                }
            }
            else if (settingKey.equals(FORMAT_FLASH_CARD)) {
                if (filterSendCommand(settingKey)) {
                    return view -> {
                        Glide.get(IxtetoBaseApplication.getAppContext()).clearMemory();
                        // Same order as the SD card branch, using the local "fmc" folder and the
                        // flash card format command.
                        FileUtil.delete(FileUtil.BASE_FILE_PATH + "fmc" );
                        mRequestManager.formatFlashCard();
                        noticeDialog.dismissDialog();
                    };
                }
            } else if (settingKey.equals(DE_FOG)) {
            // The DE_FOG and IMAGE_ROI OK actions only close the dialog; their camera commands are
            // sent from the switch and seek handlers in setListener.
            if (filterSendCommand(settingKey)) {
                return view -> {
                    noticeDialog.dismissDialog();
                };
            }
        } else if(settingKey.equals(IMAGE_ROI)) {
            if (filterSendCommand(settingKey)) {
                return view -> {
                    noticeDialog.dismissDialog();
                };
            }
        }else if (settingKey.equals(BRIGHTNESS_CONTRAST_RESET)) {
                if (filterSendCommand(settingKey)) {
                    return v -> {
                        // Restores image enhance, contrast, brightness and AUTO1 image mode, with
                        // one fixed set of values for each camera type reported by CameraManager
                        // and the last set for any other type. Each setImageMode call repeats the
                        // contrast and brightness sent just before it by setIrContrast and
                        // setIrLum.
                        if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL725.getValue())) {

                            mRequestManager.setImageEnhance(true, 8);
                            mRequestManager.setIrContrast(28);
                            mRequestManager.setIrLum(250);
                            mRequestManager.setImageMode(ImageMode.AUTO1 ,28 ,250);

                            }else if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL729.getValue())) {

                            mRequestManager.setImageEnhance(true, 8);
                            mRequestManager.setIrContrast(45);
                            mRequestManager.setIrLum(240);
                            mRequestManager.setImageMode(ImageMode.AUTO1 ,45 ,240);

                            }else if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL726.getValue())) {

                            mRequestManager.setImageEnhance(true, 4);
                            mRequestManager.setIrContrast(50);
                            mRequestManager.setIrLum(128);
                            mRequestManager.setImageMode(ImageMode.AUTO1 ,50 ,128);

                        }else {

                            mRequestManager.setImageEnhance(true, 5);
                            mRequestManager.setIrContrast(10);
                            mRequestManager.setIrLum(124);
                            mRequestManager.setImageMode(ImageMode.AUTO1 ,10 ,124);

                        }

                        // De-noise is turned on for every camera type before the dialog closes.
                        mRequestManager.setImageDeNoise(true);
                        noticeDialog.dismissDialog();
                    };
                }
            }
            // Reached for keys without a branch and when filterSendCommand refused;
            // showNoticeDialog then passes this null on as the OK listener.
            return null;

    }

    /**
     * Registers all adapter callbacks. Each handler reads the row key from generalSettingItems by
     * adapter position, so positions must match the list the adapter currently draws, not a value
     * list.
     */
    private void setListener() {
        settingAdapter.setOnCameraGeneralSettingSwitchListener((position, enable) -> {
            // Switch changes are ignored while no camera product is known: no command is sent and
            // the stored row value is not changed.
            if (!isCameraConnect()) {
                return;
            }
            String settingKey = generalSettingItems.get(position).getSettingKey();
            // The over-exposure warning is local only. The row value and preference are updated
            // before switchExposureState is sent, so anything that reads the preference after that
            // notification sees the new value.
            if (settingKey.equals(OVER_EXPOSURE_WARNING)) {
                setData(OVER_EXPOSURE_WARNING, enable);
                SharedPreferencesStore.saveBoolean("setting_config", "sp_camera_general_setting_exposure_enable", enable);
                mRequestManager.switchExposureState(NotificationType.CAMERA_GENERAL_EXPOSURE_WARNING);
            } else if (settingKey.equals(SUBTITLE_ASS_FILE)) {
                if (isCameraConnect()) {
                    // While the camera is recording or capturing, filterSendCommand refuses and
                    // the row is rebound from its stored value. That value was not changed here,
                    // so the switch goes back to its previous position.
                    if (filterSendCommand(settingKey)) {
                        mRequestManager.setAssState(enable);
                    } else {
                        settingAdapter.notifyItemChanged(position);
                    }
                } else {
                    settingAdapter.notifyItemChanged(position);
                }
            } else if (settingKey.equals(VIDEO_CACHE)) {
                // Switching on opens the cache with 30000L. Switching off stops pre-recording
                // before the cache is closed. The state goes both into the field and into the
                // preference that initVideoCache reads back.
                if (enable) {
                    VideoCacheManager.instance().openVideoCache(30000L);
                } else {
                    VideoCacheManager.instance().stopPreRecordVideo();
                    VideoCacheManager.instance().closeVideoCache();
                }
                videoCacheState = enable;
                SharedPreferencesStore.saveBoolean("setting_config", "SP_KEY_VIDEO_CACHE_STATE", enable);


            }
            else if (settingKey.equals(DE_FOG)) {
                // De-fog, image ROI, gimbal lock, image enhance and de-noise follow the subtitle
                // pattern: send when filterSendCommand allows, otherwise rebind the row.
                if (isCameraConnect()) {
                    if (filterSendCommand(settingKey)) {
                        mRequestManager.setDeFogEnable(enable);
                    } else {
                        settingAdapter.notifyItemChanged(position);
                    }
                } else {
                    settingAdapter.notifyItemChanged(position);
                }
            }
            else if (settingKey.equals(IMAGE_ROI)) {
                if (isCameraConnect()) {
                    if (filterSendCommand(settingKey)) {
                        mRequestManager.setImageRoiEnable(enable);
                    } else {
                        settingAdapter.notifyItemChanged(position);
                    }
                } else {
                    settingAdapter.notifyItemChanged(position);
                }
            } else if (settingKey.equals(LOCK_GIMBAL)) {
                if (isCameraConnect()) {
                    if (filterSendCommand(settingKey)) {
                        mRequestManager.setLockGimbalEnable(enable);
                    } else {
                        settingAdapter.notifyItemChanged(position);
                    }
                } else {
                    settingAdapter.notifyItemChanged(position);
                }
            } else if (settingKey.equals(HISTOGRAM)) {
                // The histogram follows the over-exposure pattern. receiveNotification re-reads
                // the same preference when a CAMERA_GENERAL_HISTOGRAM notification with a non-null
                // payload arrives.
                setData(HISTOGRAM, enable);
                SharedPreferencesStore.saveBoolean("setting_config", "sp_camera_general_setting_histogram_enable", enable);
                mRequestManager.switchHistogramState(NotificationType.CAMERA_GENERAL_HISTOGRAM);
            } else if (settingKey.equals(MF_ASSIST_FOCUS)) {
                // Sent without filterSendCommand, which has no branch for this key and would
                // return true anyway.
                mRequestManager.setMFAssistFocus(enable);
            } else if (settingKey.equals(TEMPERATURE_WARNING)) {
                // The cached parameters are changed in place and resent, so the thresholds stay as
                // last reported. Before the first updateTemperatureParams reply, the switch sends
                // nothing.
                if (temperatureWarnParams != null) {
                    temperatureWarnParams.enable = enable;
                    mRequestManager.setTemperatureParam(temperatureWarnParams);
                }
            } else if (settingKey.equals(IMAGE_ENHANCE)) {
                if (isCameraConnect()) {
                    if (filterSendCommand(settingKey)) {
                        // The strength comes from the last updateImageEnhance reply. If no reply
                        // has arrived yet, nothing is sent even though the check passed.
                        if (imageEnhanceParam != null) {
                            mRequestManager.setImageEnhance(enable, imageEnhanceParam.strength);
                        }
                    } else {
                        settingAdapter.notifyItemChanged(position);
                    }
                } else {
                    settingAdapter.notifyItemChanged(position);
                }
            }else if (settingKey.equals(IMAGE_DeNoise)) {
                if (isCameraConnect()) {
                    if (filterSendCommand(settingKey)) {
                        mRequestManager.setImageDeNoise(enable);

                    } else {
                        settingAdapter.notifyItemChanged(position);
                    }
                } else {
                    settingAdapter.notifyItemChanged(position);
                }
            }
        });
        // The two-value rows share one listener. A temperature warning edit builds new parameters
        // that are always enabled. An image mode edit sends MANUAL with upValue as contrast and
        // downValue as brightness, the same argument order used in onPopwindowItemClick. An
        // isotherm edit sends CUSTOM with upValue as the high threshold and downValue as the low
        // one.
        settingAdapter.setTemperatureWarnListener((key, upValue, downValue) -> {
            if (key.equals(TEMPERATURE_WARNING)) {
                IrTemperatureWarnParams params = new IrTemperatureWarnParams();
                params.enable = true;
                params.highTemperature = upValue;
                params.lowTemperature = downValue;
                mRequestManager.setTemperatureParam(params);
            } else if (key.equals(IMAGE_MODE)) {
                mRequestManager.setImageMode(ImageMode.MANUAL,upValue,downValue);
            } else if (key.equals(ISOTHERM)) {
                mRequestManager.setIsothermParam(IrIsoThermMode.CUSTOM,upValue,downValue);
            }
        });

        // The value is passed straight to the request manager, with no connection or state check.
        settingAdapter.setTemperatureEmitListener(value -> {
            mRequestManager.setTemperatureEmit(value);
        });

        // Seek values arrive as data and are converted per key before sending. De-fog, ROI and
        // enhance strengths are sent unchanged, and enhance is always sent as enabled.
        settingAdapter.setOnSeekItemClickListener((position, data) -> {
            if (!isCameraConnect()) {
                return;
            }
            String settingKey = generalSettingItems.get(position).getSettingKey();
            if(settingKey.equals(DE_FOG)) {
                mRequestManager.setDeFogStrength(data);
            } else if(settingKey.equals(IMAGE_ROI)) {
                mRequestManager.setImageRoiStrength(data);
            } else if(settingKey.equals(IMAGE_ENHANCE)) {

                mRequestManager.setImageEnhance(true, data);

            } else if (settingKey.equals(IR_LUM)) {
                // The brightness mapping depends on the camera type. By default data 3 gives 3 *
                // 10 + 70 = 100; on XL729 or XL725 it gives 3 * 10 - 10 = 20; on XL726 it gives 3
                // - 1 = 2. A data value of 1 maps to the lower bound of the ProgressStep that
                // addIrLumAndContrast builds for that type: 80, 0 or 0.
                int lum = data * 10 + 70;
                if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL729.getValue()) || Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL725.getValue())) {
                    lum = (data * 10 - 10);
                } else  if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL726.getValue())) {

                    lum = data - 1;
                }
                // The converted brightness is also stored in the cached image mode parameters, so
                // a later mode pick from the popup resends it.
                if(irImageModeParam != null) {
                    irImageModeParam.brightness = lum;
                }
                mRequestManager.setIrLum(lum);
            } else if(settingKey.equals(IR_Contrast)) {
                // Contrast uses the same scheme. Data 3 gives 15 by default, 3 * 5 - 5 = 10 on
                // XL729 or XL725, and 2 on XL726; data 1 again meets each range's lower bound of
                // 5, 0 or 0.
                int contrast = data * 5;
                if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL729.getValue()) || Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL725.getValue())) {
                    contrast = (data * 5 - 5);
                } else  if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL726.getValue())) {

                    contrast = data - 1;
                }
                if(irImageModeParam != null) {
                    irImageModeParam.contrast = contrast;
                }
                mRequestManager.setIrContrast(contrast);
            }
        });

        // A row tap does one of three things: opens the COMMON sub-list, asks for confirmation on
        // an action row, or, for keys with a value list from CameraGeneralManager.getData,
        // replaces the main adapter with that list.
        settingAdapter.setOnItemClickListener(new CameraGeneralSettingViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                String settingKey = generalSettingItems.get(position).getSettingKey();
                List<CameraGeneralSettingValueModule> list = CameraGeneralManager.getData(settingKey);
                // COMMON is added only by loadXt709SettingData, so its back handler rebuilds that
                // list. The sub-list replaces the rows in place, and the title shows the key.
                if (TextUtils.equals(COMMON, settingKey)) {
                    loadCommonSettingData();
                    settingAdapter.notifyDataSetChanged();
                    backView.setVisibility(View.VISIBLE);
                    backView.setOnClickListener(v -> {
                        backView.setVisibility(View.GONE);
                        tvSettingTitle.setText(R.string.camera_general_setting_title);
                        loadXt709SettingData();
                        settingAdapter.notifyDataSetChanged();
                    });
                    tvSettingTitle.setText(settingKey);
                } else if (list == null || list.size() == 0) {
                    if (filterSendCommand(settingKey)) {

                        FragmentActivity activity = getActivity();
                        if (settingKey.equals(RESET_CAMERA)) {
                            if (activity instanceof AircraftActivity) {
                                ((AircraftActivity) activity).hideCameraSettingAnim(500);
                            }
                            // Passing -1 for both title and OK text selects the no-title layout
                            // and the dialog's own OK label.
                            showNoticeDialog(-1, R.string.camera_general_setting_reset_camera_setting_content, -1, getResetFormatListener(settingKey));
                        } else if (settingKey.equals(FORMAT_SD_CARD)) {
                            if (activity instanceof AircraftActivity) {
                                ((AircraftActivity) activity).hideCameraSettingAnim(500);
                            }
                            showNoticeDialog(R.string.camera_general_setting_format_sdcard_title, R.string.camera_general_setting_format_sdcard_content, R.string.camera_general_setting_format_sdcard_ok_text, getResetFormatListener(settingKey));
                        } else if (settingKey.equals(FORMAT_FLASH_CARD)) {
                            if (activity instanceof AircraftActivity) {
                                ((AircraftActivity) activity).hideCameraSettingAnim(500);
                            }
                            showNoticeDialog(R.string.camera_general_setting_format_sdcard_title, R.string.camera_general_setting_format_flash_card_content, R.string.camera_general_setting_format_flash_card_ok_text, getResetFormatListener(settingKey));
                        } else if (settingKey.equals(BRIGHTNESS_CONTRAST_RESET)) {
                            if (activity instanceof AircraftActivity) {
                                ((AircraftActivity) activity).hideCameraSettingAnim(500);
                            }
                            showNoticeDialog(R.string.camera_general_setting_format_sdcard_title, R.string.reset_ir_image_settings_tips, R.string.button_ok, getResetFormatListener(settingKey));
                        }
                    }
                } else {
                    if (filterSendCommand(settingKey)) {
                        // The first visible position is passed on so listBack can scroll the
                        // restored list back to it; type 1 goes to the value adapter unchanged.
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        listToNext(settingKey, list, 1, item, firstVisibleItemPosition);
                    }
                }
            }

            // Handles picks from popup rows. Anti-flicker, unit and encode format pass a display
            // string; save location, image mode, isotherm and gain pass an index as an Integer. A
            // value of any other type is ignored.
            @Override
            public void onPopwindowItemClick(String key, Object value) {
                if (!isCameraConnect()) {
                    return;
                }
                if (filterSendCommand(key)) {
                    if (TextUtils.equals(key, ANTI_FLICKER)) {
                        if (value instanceof String) {
                            String s = (String) value;
                            AntiFlicker antiFlicker;
                            // The localized off label maps to OFF; any other text is resolved
                            // through AntiFlicker.find.
                            if (TextUtils.equals(s, ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_off))) {
                                antiFlicker = AntiFlicker.OFF;
                            } else {
                                antiFlicker = AntiFlicker.find(s);
                            }
                            mRequestManager.setAntiFlicker(antiFlicker);
                        }
                    } else if (TextUtils.equals(key, TEMPERATURE_UNIT)) {
                        if (value instanceof String) {
                            TemperatureUnit unit;
                            String s = (String) value;
                            String fahrenheit = ResourcesUtils.getString(R.string.camera_general_setting_temperature_unit_fahrenheit);
                            // Only the fahrenheit label selects FAHRENHEIT; any other string falls
                            // back to CELCIUS.
                            if (TextUtils.equals(s, fahrenheit)) {
                                unit = TemperatureUnit.FAHRENHEIT;
                            } else {
                                unit = TemperatureUnit.CELCIUS;
                            }
                            mRequestManager.setTemperatureUnit(unit);
                        }
                    } else if (TextUtils.equals(key, VIDEO_ENCODE_FORMAT)) {
                        if (value instanceof String) {
                            mRequestManager.setVideoEncodeFormat(VideoEncodeFormatUI.find((String) value).getVef());
                        }
                    } else if (TextUtils.equals(key, SAVE_LOCATION)) {
                        if (value instanceof Integer) {
                            mRequestManager.setSaveLocation(SaveLocation.find((Integer) value));
                        }
                    } else if (TextUtils.equals(key, IMAGE_MODE)) {
                        if (value instanceof Integer) {
                            ImageMode imageMode = CameraGeneralManager.getImageModeByIndex((Integer) value);
                            IxtetoLog.d("ir_debug", "set image model : " + imageMode);
                            // With cached parameters, the new mode is written into them and sent
                            // with the current contrast and brightness. Before the first
                            // updateImageMode reply, zeros are sent for both.
                            if (irImageModeParam != null) {
                                irImageModeParam.imageMode = imageMode;
                                mRequestManager.setImageMode(irImageModeParam.imageMode, irImageModeParam.contrast, irImageModeParam.brightness);
                            } else {
                                mRequestManager.setImageMode(imageMode, 0, 0);
                            }
                            // Only MANUAL shows the brightness and contrast rows, and any other
                            // mode removes them. addIrLumAndContrast adds rows only when the
                            // cached mode is MANUAL, which the assignment above guarantees
                            // whenever cached parameters exist.
                            if(imageMode != ImageMode.MANUAL) {

                                removeIrLumAndContrast();
                            } else {
                                addIrLumAndContrast();
                            }

                        }
                    } else if (TextUtils.equals(key, ISOTHERM)) {
                        if (value instanceof Integer) {
                            IrIsoThermMode isoThermMode = CameraGeneralManager.getIsothermModeByIndex((Integer) value);
                            IxtetoLog.debug_i(TAG, "set isotherm mode : " + isoThermMode + "  isothermParam : " + isothermParam);
                            // Changing only the isotherm mode keeps the last reported thresholds;
                            // zeros are sent if none have been reported yet.
                            if (isothermParam != null) {
                                mRequestManager.setIsothermParam(isoThermMode, isothermParam.highTemperature, isothermParam.lowTemperature);
                            } else {
                                mRequestManager.setIsothermParam(isoThermMode, 0, 0);
                            }
                        }
                    } else if (TextUtils.equals(key, IMAGE_GAIN)) {
                        if (value instanceof Integer) {
                            // A loading dialog with duration 5000 appears before the gain command
                            // is sent; nothing in this class dismisses it.
                            LoadingDialog dialog = new LoadingDialog(requireActivity(), ResourcesUtils.getString(R.string.change_image_gain));
                            dialog.setDurationTime(5000);
                            dialog.showDialog();
                            IrGainMode mode = CameraGeneralManager.getImageGainModeByIndex((Integer) value);
                            mRequestManager.setImageGain(mode);
                        }
                    }
                }

            }
        });
    }

    /**
     * Builds the IR row set for CameraProduct.XT709 and the general row set for every other
     * product, including UNKNOWN.
     */
    private void loadCameraGeneralSettingData() {
        if (cameraProduct == CameraProduct.XT709) {
            loadXt709SettingData();
        } else {
            loadOtherCameraSettingData();
        }
    }

    /**
     * In VISIBLE display mode the general list is built instead. mRequestManager must be non-null,
     * because getDisplayMode is called on it before any null check.
     */
    private void loadXt709SettingData() {
        if(mRequestManager.getDisplayMode() == DisplayMode.VISIBLE){
            loadOtherCameraSettingData();
            return;
        }
        generalSettingItems.clear();
        // When isBoson640R reports true, irSize is 1 and only the temperature rows, a separator,
        // the optional MF assist row and COMMON are built. With irSize 0, the image, gain,
        // isotherm, unit, exposure, de-fog, ROI, gimbal and anti-flicker rows are added as well.
        int irSize = mRequestManager!=null&&mRequestManager.isBoson640R() ? 1:0;
        if(irSize == 0){
            // IMAGE_ENHANCE and IMAGE_MODE must stay at positions 0 and 1, because
            // addIrLumAndContrast inserts the brightness and contrast rows at the fixed indexes 2
            // and 3 right after them.
            generalSettingItems.add(new CameraGeneralSettingItemData(IMAGE_ENHANCE, false, 6,true));
            generalSettingItems.add(new CameraGeneralSettingItemData(IMAGE_MODE,irImageModeParam, 11));
            addIrLumAndContrast();
            generalSettingItems.add(new CameraGeneralSettingItemData(IMAGE_DeNoise,enableImageDeNoise, 1));
            generalSettingItems.add(new CameraGeneralSettingItemData(BRIGHTNESS_CONTRAST_RESET, null, 3,true));
            generalSettingItems.add(new CameraGeneralSettingItemData("", null, 999));
            generalSettingItems.add(new CameraGeneralSettingItemData(IMAGE_GAIN, CameraGeneralManager.getImageGainText(imageGainMode), 4));
        }

        generalSettingItems.add(new CameraGeneralSettingItemData(TEMPERATURE_EMIT, false, 9));
        generalSettingItems.add(new CameraGeneralSettingItemData(TEMPERATURE_WARNING, temperatureWarnParams, 8));
        if(irSize == 0){
            generalSettingItems.add(new CameraGeneralSettingItemData(ISOTHERM,isothermParam, 11));
            generalSettingItems.add(new CameraGeneralSettingItemData(TEMPERATURE_UNIT, ResourcesUtils.getString(TransformUtils.isFahrenheit() ? R.string.camera_general_setting_temperature_unit_fahrenheit : R.string.camera_general_setting_temperature_unit_celcius), 4,true));
        }
        generalSettingItems.add(new CameraGeneralSettingItemData("", null, 999));

        // MF assist focus, only in manual focus while idle
        if (mRequestManager != null && mRequestManager.getState().getLensFocusMode() == LensFocusMode.MANUAL_FOCUS
                && mRequestManager.getState().getWorkState() == WorkState.IDLE) {
            boolean isChecked = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_mf_assist_focus", false);
            generalSettingItems.add(new CameraGeneralSettingItemData(MF_ASSIST_FOCUS, isChecked, 1));
        }

        if(irSize == 0){
            boolean isChecked = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_exposure_enable", false);
            generalSettingItems.add(new CameraGeneralSettingItemData(OVER_EXPOSURE_WARNING, isChecked, 1));
            generalSettingItems.add(new CameraGeneralSettingItemData(DE_FOG, false, 6));
            generalSettingItems.add(new CameraGeneralSettingItemData(IMAGE_ROI, false, 6));
            generalSettingItems.add(new CameraGeneralSettingItemData(LOCK_GIMBAL, false, 1));
            // Anti-flicker is listed only outside Manual and ShutterPriority exposure. It shows
            // the first entry's label until updateAntiFlicker replaces it.
            if (mRequestManager != null && mRequestManager.getState().getExposureMode() != ExposureMode.Manual && mRequestManager.getState().getExposureMode() != ExposureMode.ShutterPriority) {
                List<CameraGeneralSettingValueModule> list = CameraGeneralManager.getData(ANTI_FLICKER);
                generalSettingItems.add(new CameraGeneralSettingItemData(ANTI_FLICKER, ResourcesUtils.getString(list.get(0).getKeyResId()), 4));
            }
        }

        // COMMON is always the last row, and tapping it opens the sub-list built by
        // loadCommonSettingData.
        generalSettingItems.add(new CameraGeneralSettingItemData(COMMON, false, 10,true));

    }

    /**
     * Adds the brightness and contrast rows only while the cached image mode is MANUAL, and skips
     * any that already exist. Inserting at indexes 2 and 3 needs at least two rows already in the
     * list; List.add with an index past the end throws IndexOutOfBoundsException.
     */
    private void addIrLumAndContrast() {
        if(irImageModeParam != null && irImageModeParam.imageMode == ImageMode.MANUAL){
                if (!findItemByKey(IR_LUM)){
                    // Each ProgressStep gets a range and step for the camera type, then the
                    // current value from the cached parameters. For example, the default
                    // brightness range 80 to 170 in steps of 10 matches the seek conversion data *
                    // 10 + 70 for data 1 to 10.
                    ProgressStep lumStep = new ProgressStep(80, 170, 10);
                    if (Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL729.getValue()) || Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL725.getValue())) {
                        lumStep = new ProgressStep(0, 510, 10);
                    } else if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL726.getValue())) {
                        lumStep = new ProgressStep(0, 255, 1);
                    }
                    if(irImageModeParam != null){
                        lumStep.setValue(irImageModeParam.brightness);

                    }
                    // Brightness is inserted at index 2 before contrast goes in at 3, so the pair
                    // keeps that order under the image mode row.
                    generalSettingItems.add(2,new CameraGeneralSettingItemData(IR_LUM, lumStep, 12));
                }

                if (!findItemByKey(IR_Contrast)){
                    ProgressStep lumStep = new ProgressStep(5, 50, 5);

                    if (Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL729.getValue()) || Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL725.getValue())) {
                        lumStep = new ProgressStep(0, 255, 5);
                    } else if(Objects.equals(CameraManager.instance().getCameraRealType(), CameraProduct.XL726.getValue())) {
                        lumStep = new ProgressStep(0, 100, 1);
                    }
                    if(irImageModeParam != null){
                        lumStep.setValue(irImageModeParam.contrast);
                    }
                    generalSettingItems.add(3, new CameraGeneralSettingItemData(IR_Contrast, lumStep, 12));
                }
                // A full refresh is used because rows were inserted, not just changed.
                settingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search for a row whose key matches exactly; returns false on an empty list.
     */
    private boolean findItemByKey(String key) {
        if(generalSettingItems.size()>0){
            for (CameraGeneralSettingItemData item : generalSettingItems) {
                if (item.getSettingKey().equals(key)){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Removes the first brightness row, then the first contrast row. Each loop must break right
     * after List.remove: continuing a for-each over an ArrayList after removing from it throws
     * ConcurrentModificationException.
     */
    private void removeIrLumAndContrast() {
        if(generalSettingItems.size()>0){
            for (CameraGeneralSettingItemData item : generalSettingItems) {
                if (item.getSettingKey().equals(IR_LUM)){
                    generalSettingItems.remove(item);
                    break;
                }
            }
            for (CameraGeneralSettingItemData item : generalSettingItems) {
                if (item.getSettingKey().equals(IR_Contrast)){
                    generalSettingItems.remove(item);
                    break;
                }
            }
            settingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the general list for other cameras and for VISIBLE display mode. The grid and center
     * point rows hold the resource id at the saved index, so that index must lie within the lists
     * returned by CameraGeneralManager.getData, or get throws.
     */
    private void loadOtherCameraSettingData() {
        generalSettingItems.clear();
        int gridType = SharedPreferencesStore.getInt("setting_config", "sp_camera_general_setting_grid_type", 0);
        int centerPointType = SharedPreferencesStore.getInt("setting_config", "sp_camera_general_setting_center_point_type", 0);
        boolean isHistogramChecked = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_histogram_enable", false);
        boolean isOverExposureWarningChecked = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_exposure_enable", false);

        generalSettingItems.add(new CameraGeneralSettingItemData(GRID, CameraGeneralManager.getData(GRID).get(gridType).getKeyResId(), 2));
        generalSettingItems.add(new CameraGeneralSettingItemData(CENTER_POINT, CameraGeneralManager.getData(CENTER_POINT).get(centerPointType).getKeyResId(), 2));

        generalSettingItems.add(new CameraGeneralSettingItemData(HISTOGRAM, isHistogramChecked, 1));
        // The MF assist focus row needs a DroneType.EVO_2 drone, manual focus and an idle camera;
        // its checked state comes from the saved preference.
        if (mRequestManager != null && mRequestManager.getDroneType() == DroneType.EVO_2 && mRequestManager.getState().getLensFocusMode() == LensFocusMode.MANUAL_FOCUS && mRequestManager.getState().getWorkState() == WorkState.IDLE) {
            boolean isChecked = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_mf_assist_focus", false);
            generalSettingItems.add(new CameraGeneralSettingItemData(MF_ASSIST_FOCUS, isChecked, 1));
        }
        if (mRequestManager != null && mRequestManager.getDroneType() == DroneType.EVO_2) {
            generalSettingItems.add(new CameraGeneralSettingItemData(LOCK_GIMBAL, false, 1));
            generalSettingItems.add(new CameraGeneralSettingItemData(DE_FOG, false, 6));
            generalSettingItems.add(new CameraGeneralSettingItemData(IMAGE_ROI, false, 6));
        }
        // Subtitle, encode format, model and version start with placeholders (false, the first
        // format label, and not applicable) until getData's replies reach the update callbacks.
        generalSettingItems.add(new CameraGeneralSettingItemData(OVER_EXPOSURE_WARNING, isOverExposureWarningChecked, 1));
        generalSettingItems.add(new CameraGeneralSettingItemData(SUBTITLE_ASS_FILE, false, 1));
        generalSettingItems.add(new CameraGeneralSettingItemData(VIDEO_CACHE, videoCacheState, 1));
        List<CameraGeneralSettingValueModule> videoEncodeFormatList = CameraGeneralManager.getData(VIDEO_ENCODE_FORMAT);
        generalSettingItems.add(new CameraGeneralSettingItemData(VIDEO_ENCODE_FORMAT, ResourcesUtils.getString(videoEncodeFormatList.get(0).getKeyResId()), 4));

        if (mRequestManager != null && mRequestManager.getState().getExposureMode() != ExposureMode.Manual && mRequestManager.getState().getExposureMode() != ExposureMode.ShutterPriority) {
            List<CameraGeneralSettingValueModule> list = CameraGeneralManager.getData(ANTI_FLICKER);
            generalSettingItems.add(new CameraGeneralSettingItemData(ANTI_FLICKER, ResourcesUtils.getString(list.get(0).getKeyResId()), 4));

        }
        // The save location row, like the fetchSaveLocation call in getData, is used only for
        // DroneType.EVO_2; the flash card format row below has the same condition.
        if (mRequestManager != null && mRequestManager.getDroneType() == DroneType.EVO_2) {
            List<CameraGeneralSettingValueModule> list = CameraGeneralManager.getData(SAVE_LOCATION);
            generalSettingItems.add(new CameraGeneralSettingItemData(SAVE_LOCATION, ResourcesUtils.getString(list.get(0).getKeyResId()), 4));
        }
        generalSettingItems.add(new CameraGeneralSettingItemData(RESET_CAMERA, null, 3));
        generalSettingItems.add(new CameraGeneralSettingItemData(FORMAT_SD_CARD, null, 3));
        if (mRequestManager != null && mRequestManager.getDroneType() == DroneType.EVO_2) {
            generalSettingItems.add(new CameraGeneralSettingItemData(FORMAT_FLASH_CARD, null, 3));
        }
        generalSettingItems.add(new CameraGeneralSettingItemData(MODEL, ResourcesUtils.getString(R.string.not_applicable), 5));
        generalSettingItems.add(new CameraGeneralSettingItemData(CAMERA_VERSION, ResourcesUtils.getString(R.string.not_applicable), 5));
    }

    /**
     * Builds the COMMON sub-list from preferences and cached fields instead of new requests, so it
     * shows the last values reported to the update callbacks. Model and version are null until
     * those callbacks have run. Unlike the general list, it always lists flash card formatting.
     */
    private void loadCommonSettingData() {
        generalSettingItems.clear();
        int gridType = SharedPreferencesStore.getInt("setting_config", "sp_camera_general_setting_grid_type", 0);
        int centerPointType = SharedPreferencesStore.getInt("setting_config", "sp_camera_general_setting_center_point_type", 0);
        boolean isHistogramChecked = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_histogram_enable", false);

        generalSettingItems.add(new CameraGeneralSettingItemData(GRID, CameraGeneralManager.getData(GRID).get(gridType).getKeyResId(), 2));
        generalSettingItems.add(new CameraGeneralSettingItemData(CENTER_POINT, CameraGeneralManager.getData(CENTER_POINT).get(centerPointType).getKeyResId(), 2));

        generalSettingItems.add(new CameraGeneralSettingItemData(HISTOGRAM, isHistogramChecked, 1));

        generalSettingItems.add(new CameraGeneralSettingItemData(SUBTITLE_ASS_FILE, assState, 1));
        generalSettingItems.add(new CameraGeneralSettingItemData(VIDEO_CACHE, videoCacheState, 1));
        // videoEncodeFormat holds the camera-side enum, which VideoEncodeFormatUI converts back to
        // its display label.
        generalSettingItems.add(new CameraGeneralSettingItemData(VIDEO_ENCODE_FORMAT, VideoEncodeFormatUI.find(videoEncodeFormat).getValue(), 4));
        generalSettingItems.add(new CameraGeneralSettingItemData(SAVE_LOCATION, saveLocation, 4));
        generalSettingItems.add(new CameraGeneralSettingItemData(RESET_CAMERA, null, 3));
        generalSettingItems.add(new CameraGeneralSettingItemData(FORMAT_SD_CARD, null, 3));
        generalSettingItems.add(new CameraGeneralSettingItemData(FORMAT_FLASH_CARD, null, 3));
        generalSettingItems.add(new CameraGeneralSettingItemData(MODEL, cameraModel, 5));
        generalSettingItems.add(new CameraGeneralSettingItemData(CAMERA_VERSION, cameraVersion, 5));
    }

    /**
     * Updates the first row with this key and redraws only that row. A key missing from the
     * current list is ignored, so a reply for a row that is not shown has no effect.
     */
    private void setData(String key, Object value) {
        if (generalSettingItems.size() > 0) {
            for (CameraGeneralSettingItemData item : generalSettingItems) {
                if (item.getSettingKey().equals(key)) {
                    item.setSettingValue(value);
                    if (settingAdapter != null) {
                        settingAdapter.notifyItemChanged(generalSettingItems.indexOf(item));
                    }
                    break;
                }
            }
        }
    }
    /**
     * Same lookup as setData, but it sets the seek position of a progress row instead of its
     * value.
     */
    private void setProgressData(String key, int value) {
        if(generalSettingItems.size()>0){
            for (CameraGeneralSettingItemData item : generalSettingItems) {
                if (item.getSettingKey().equals(key)){
                    item.setProgressValue(value);
                    if(settingAdapter != null){
                        settingAdapter.notifyItemChanged(generalSettingItems.indexOf(item));
                    }
                    break;
                }
            }
        }
    }
    /**
     * Returns local display settings to defaults after a camera reset: grid and center point go
     * back to index 0, and the histogram, over-exposure warning and tracking guidance flags to
     * false. It sends three notifications through switchGridCenterPointState, one for each type,
     * then updates the matching rows if they are shown.
     */
    private void resetData(CameraProduct cameraProduct) {
        SharedPreferencesStore.saveInt("setting_config", "sp_camera_general_setting_grid_type", 0);
        SharedPreferencesStore.saveInt("setting_config", "sp_camera_general_setting_center_point_type", 0);
        SharedPreferencesStore.saveBoolean("setting_config", "sp_camera_general_setting_histogram_enable", false);
        SharedPreferencesStore.saveBoolean("setting_config", "sp_camera_general_setting_exposure_enable", false);

        SharedPreferencesStore.saveBoolean("setting_config", "sp_dynamic_tracking_guidance_do_not_show", false);

        mRequestManager.switchGridCenterPointState(NotificationType.CAMERA_GENERAL_SET_GRID_CENTER_POINT_REFRESH);
        mRequestManager.switchGridCenterPointState(NotificationType.CAMERA_GENERAL_HISTOGRAM);
        mRequestManager.switchGridCenterPointState(NotificationType.CAMERA_GENERAL_EXPOSURE_WARNING);

        // The MF assist preference is cleared only for DroneType.EVO_2 drones.
        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
            SharedPreferencesStore.saveBoolean("setting_config", "sp_camera_general_setting_mf_assist_focus", false);
        }

        setData(GRID, CameraGeneralManager.getData(GRID).get(0).getKeyResId());
        setData(CENTER_POINT, CameraGeneralManager.getData(CENTER_POINT).get(0).getKeyResId());
        setData(HISTOGRAM, false);
        setData(OVER_EXPOSURE_WARNING, false);
    }

    /**
     * Public entry point that rebuilds the list for the current product, requests fresh values,
     * resets the title and back button to the main list, and then applies filter. The rows are
     * built before getData so that the histogram setData and the later reply callbacks can find
     * their keys.
     */
    public void showContent() {
        loadCameraGeneralSettingData();
        getData();
        tvSettingTitle.setText(R.string.camera_general_setting_title);
        backView.setVisibility(View.GONE);
        filter();
    }

    private void setEnable(CameraGeneralSettingItemData data, boolean enable) {
        data.setEnable(enable);
    }

    /**
     * Returns the first row with this key, or null; every caller checks for null before using the
     * result.
     */
    private CameraGeneralSettingItemData getItemData(String key) {
        for (CameraGeneralSettingItemData item : generalSettingItems) {
            if (item.getSettingKey().equals(key)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Arguments in order: anti-flicker, video encode format, reset camera, format SD card. Rows
     * that are not in the list are skipped. Anti-flicker is only touched outside Manual and
     * ShutterPriority exposure, the same condition under which the load methods add that row.
     */
    private void setEnable(boolean antiFlickerEnable, boolean videoEncodeFormatEnable, boolean resetCameraEnable, boolean formatSDCardEnable) {

        if (mRequestManager.getState().getExposureMode() != ExposureMode.Manual && mRequestManager.getState().getExposureMode() != ExposureMode.ShutterPriority) {
            CameraGeneralSettingItemData data = getItemData(ANTI_FLICKER);
            if(data != null){
                setEnable(data, antiFlickerEnable);
                settingAdapter.notifyItemChanged(generalSettingItems.indexOf(data));
            }
        }

        CameraGeneralSettingItemData videoEncodeFormatData = getItemData(VIDEO_ENCODE_FORMAT);
        if(videoEncodeFormatData != null){
            setEnable(videoEncodeFormatData, videoEncodeFormatEnable);
            settingAdapter.notifyItemChanged(generalSettingItems.indexOf(getItemData(VIDEO_ENCODE_FORMAT)));
        }

        CameraGeneralSettingItemData resetCameraData = getItemData(RESET_CAMERA);
        if(resetCameraData != null){
            setEnable(resetCameraData, resetCameraEnable);
            settingAdapter.notifyItemChanged(generalSettingItems.indexOf(getItemData(RESET_CAMERA)));
        }

        CameraGeneralSettingItemData formatData = getItemData(FORMAT_SD_CARD);
        if(formatData != null){
            setEnable(formatData, formatSDCardEnable);
            settingAdapter.notifyItemChanged(generalSettingItems.indexOf(getItemData(FORMAT_SD_CARD)));
        }
    }

    /**
     * Enables or disables the four state-dependent rows. The checks run in order and the first
     * match wins. With no SD card, only formatting is disabled, even while recording. Recording or
     * capturing disables all four. Video above 100 fps, auto exposure with AE lock, or manual
     * exposure disables only anti-flicker. Otherwise all four are enabled.
     */
    private void filter() {
        ApplicationState state = getState();
        WorkState workState = state.getWorkState();
        MediaMode mediaMode = state.getMediaMode();
        VideoResolutionAndFps videoResolutionAndFps = state.getVideoResolutionAndFps();
        // When the state has no resolution and fps value, a new VideoResolutionAndFps is used, so
        // the fps comparison below always has an object to read.
        if (videoResolutionAndFps == null) {
            videoResolutionAndFps = new VideoResolutionAndFps();
        }
        ExposureMode exposureMode = state.getExposureMode();
        AutoExposureLockState autoExposureLockState = state.getAutoExposureLockState();

        if (isCameraConnect()) {
            if (state.getSDCardState().equals(SDCardState.NO_CARD)) {
                setEnable(true, true, true, false);
            } else if (isRecording(workState)) {
                setEnable(false, false, false, false);
            } else if (isTakingPhoto(workState)) {
                setEnable(false, false, false, false);
            } else if (mediaMode.equals(MediaMode.VIDEO) && videoResolutionAndFps.fps.fps() > 100) {
                setEnable(false, true, true, true);
            } else if (exposureMode.equals(ExposureMode.Auto) && autoExposureLockState.equals(AutoExposureLockState.LOCK)) {
                setEnable(false, true,true, true);
            } else if (exposureMode.equals(ExposureMode.Manual)) {
                setEnable(false, true,true, true);
            } else {
                setEnable(true, true,true, true);
            }
        } else {
            CameraGeneralSettingItemData antiFlickerData = getItemData(ANTI_FLICKER);
            if(antiFlickerData != null){
                setEnable(antiFlickerData, false);
            }

            CameraGeneralSettingItemData videoEncodeFormatData = getItemData(VIDEO_ENCODE_FORMAT);
            if(videoEncodeFormatData != null){
                setEnable(videoEncodeFormatData, false);
            }

            CameraGeneralSettingItemData resetCameraData = getItemData(RESET_CAMERA);
            if(resetCameraData != null){
                setEnable(resetCameraData, false);
            }

            CameraGeneralSettingItemData formatData = getItemData(FORMAT_SD_CARD);
            if(formatData != null){
                setEnable(formatData, false);
            }
            settingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests values from the camera. The replies come back through the update callbacks, which
     * write them into rows by key. Drone type and camera product decide which extra values are
     * requested; nothing is requested when mRequestManager is null.
     */
    private void getData() {
        if (mRequestManager != null) {
            mRequestManager.fetchCameraVersion();
            mRequestManager.fetchModel();
            mRequestManager.fetchAssState();
            mRequestManager.fetchAntiFlicker();
            mRequestManager.fetchVideoEncodeFormat();
            if (mRequestManager.getDroneType() == DroneType.EVO_2) {
                mRequestManager.fetchSaveLocation();
                mRequestManager.fetchMFAssistFocusEnable();
                mRequestManager.fetchDeFogParams();
                mRequestManager.fetchImageRoiParams();

                // XT706 adds the two temperature requests. XT709 adds those plus image mode,
                // isotherm, gain, enhance, de-noise, brightness and contrast.
                if (cameraProduct == CameraProduct.XT706) {
                    mRequestManager.fetchTemperatureEmit();
                    mRequestManager.fetchTemperatureWarn();

                }else if(cameraProduct == CameraProduct.XT709){
                    mRequestManager.fetchTemperatureEmit();
                    mRequestManager.fetchTemperatureWarn();
                    mRequestManager.fetchImageMode();
                    mRequestManager.fetchIsotherm();
                    mRequestManager.fetchImageGain();
                    mRequestManager.fetchImageEnhance();
                    mRequestManager.fetchImageDeNoise();
                    mRequestManager.fetchIrLum();
                    mRequestManager.fetchIrContrast();
                }
            }
            boolean histogram = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_histogram_enable", false);
            setData(HISTOGRAM, histogram);
            // Setting the main adapter again also replaces any value list that listToNext put on
            // screen.
            mRecyclerView.setAdapter(settingAdapter);
        }
    }

    /**
     * Returns the value of the first row with this key, or null when no such row is shown;
     * listToNext passes it to getDataListValuePosition.
     */
    private Object getValue(String key) {
        for (CameraGeneralSettingItemData item : generalSettingItems) {
            if (item.getSettingKey().equals(key)) {
                return item.getSettingValue();
            }
        }
        return null;
    }

    /**
     * Shorthand for the request manager's state; mRequestManager must be set.
     */
    private ApplicationState getState() {
        return mRequestManager.getState();
    }

    /**
     * Decides whether a command for settingKey may be sent now, and shows a toast with the reason
     * when it may not. Keys without a branch, and keys whose checks pass, return true.
     * FORMAT_SD_CARD, RESET_CAMERA, BRIGHTNESS_CONTRAST_RESET and FORMAT_FLASH_CARD also return
     * false, with no toast, when no camera is connected.
     */
    private boolean filterSendCommand(String settingKey) {
        ApplicationState state = getState();
        WorkState workState = state.getWorkState();
        MediaMode mediaMode = state.getMediaMode();
        VideoResolutionAndFps videoResolutionAndFps = state.getVideoResolutionAndFps();

        if (settingKey.equals(FORMAT_SD_CARD)) {
            if (isCameraConnect()) {
                // For the SD card, a card must be present and the camera must be neither recording
                // nor capturing. The missing-card check comes first and has its own message.
                if (state.getSDCardState().equals(SDCardState.NO_CARD)) {
                    showToast(ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard));
                    return false;
                } else if (isRecording(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
                    return false;
                } else if (isTakingPhoto(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
                    return false;
                }
                return true;
            }
            return false;

        } else if (settingKey.equals(ANTI_FLICKER)) {
            // Anti-flicker is refused while recording or capturing, for video above 100 fps, and
            // in auto exposure with AE lock, manual exposure or shutter priority. On a refusal,
            // the row is reset to the manager's current anti-flicker value, so a rejected popup
            // pick does not stay on screen.
            boolean wrongState = false;
            ExposureMode exposureMode = state.getExposureMode();
            AutoExposureLockState autoExposureLockState = state.getAutoExposureLockState();
            if (isRecording(workState)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
            } else if (isTakingPhoto(workState)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
            } else if (mediaMode.equals(MediaMode.VIDEO) && videoResolutionAndFps != null && videoResolutionAndFps.fps.fps() > 100) {

                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_under_record_and_fps_100));
            } else if (exposureMode.equals(ExposureMode.Auto) && autoExposureLockState.equals(AutoExposureLockState.LOCK)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_a_lock_no_support));
            } else if (exposureMode.equals(ExposureMode.Manual)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_m_no_support));
            } else if (exposureMode.equals(ExposureMode.ShutterPriority)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_sp_no_support));
            }
            if (wrongState) {
                if (mRequestManager != null) {
                    updateAntiFlicker(mRequestManager.getAntiFlicker());
                    return false;
                }
            }
        } else if (settingKey.equals(VIDEO_ENCODE_FORMAT)) {
            // Encode format and save location follow the same pattern. They are blocked only while
            // recording or capturing, and each restores its row from the manager's current value.
            boolean wrongState = false;
            if (isRecording(workState)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
            } else if (isTakingPhoto(workState)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
            }
            if (wrongState) {
                if (mRequestManager != null) {
                    updateVideoEncodeFormat(mRequestManager.getVideoEncode());
                    return false;
                }
            }
        } else if (settingKey.equals(RESET_CAMERA)) {
            if (isCameraConnect()) {
                if (isRecording(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
                    return false;
                } else if (isTakingPhoto(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
                    return false;
                }
                return true;
            }
            return false;
        } else if (settingKey.equals(BRIGHTNESS_CONTRAST_RESET)) {
            if (isCameraConnect()) {
                if (isRecording(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
                    return false;
                } else if (isTakingPhoto(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
                    return false;
                }
                return true;
            }
            return false;
        } else if (settingKey.equals(SUBTITLE_ASS_FILE)) {
            if (isRecording(workState)) {
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
                return false;
            } else if (isTakingPhoto(workState)) {
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
                return false;
            }
        } else if (settingKey.equals(FORMAT_FLASH_CARD)) {
            if (isCameraConnect()) {
                if (isRecording(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
                    return false;
                } else if (isTakingPhoto(workState)) {
                    showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
                    return false;
                }
                return true;
            }
            return false;
        } else if (settingKey.equals(SAVE_LOCATION)) {
            boolean wrongState = false;
            if (isRecording(workState)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_recording));
            } else if (isTakingPhoto(workState)) {
                wrongState = true;
                showToast(ResourcesUtils.getString(R.string.camera_general_setting_no_support_taking_photo));
            }
            if (wrongState) {
                if (mRequestManager != null) {
                    updateSaveLocation(mRequestManager.getSaveLocation());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Connected means the manager reports a camera product other than UNKNOWN; a null product
     * counts as disconnected.
     */
    private boolean isCameraConnect() {
        IxtetoCameraProduct ixtetoCameraProduct = mRequestManager.getCameraProduct();

        if (ixtetoCameraProduct == null || ixtetoCameraProduct.cameraProduct.equals(CameraProduct.UNKNOWN)) {
            return false;
        }
        return true;
    }

    /**
     * RECORD_PHOTO_TAKING counts as recording, so a photo taken during recording gets the
     * recording message rather than the capture one.
     */
    private boolean isRecording(WorkState workState) {
        return workState.equals(WorkState.RECORD) || workState.equals(WorkState.RECORD_PHOTO_TAKING);
    }

    private boolean isTakingPhoto(WorkState workState) {
        return workState.equals(WorkState.CAPTURE);
    }

    /**
     * Leaves a value list. For XT709 it shows the COMMON sub-list, keeps the back button visible
     * and sets it to return to the main IR list. For other products it restores the main list and
     * hides the back button.
     */
    private void listBack(int firstVisibleItemPosition) {
        if (cameraProduct == CameraProduct.XT709) {
            tvSettingTitle.setText(COMMON);
            // The main adapter is reattached before scrolling so the saved position refers to its
            // rows. For other products the list is not rebuilt, so rows keep whatever values
            // setData wrote while the value list was shown.
            mRecyclerView.setAdapter(settingAdapter);
            mRecyclerView.scrollToPosition(firstVisibleItemPosition);
            loadCommonSettingData();
            settingAdapter.notifyDataSetChanged();
            backView.setOnClickListener(v -> {
                tvSettingTitle.setText(R.string.camera_general_setting_title);
                backView.setVisibility(View.GONE);
                loadXt709SettingData();
                settingAdapter.notifyDataSetChanged();
            });
        } else {
            tvSettingTitle.setText(R.string.camera_general_setting_title);
            mRecyclerView.setAdapter(settingAdapter);
            mRecyclerView.scrollToPosition(firstVisibleItemPosition);
            backView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the value list for settingKey in place of the main list. The back button and title
     * change first; if filterSendCommand then refuses, the main list stays attached. The
     * highlighted entry comes from matching the row's current value against the list, or -1 when
     * nothing matches.
     */
    private void listToNext(String settingKey, List<CameraGeneralSettingValueModule> list, int type, View item, int firstVisibleItemPosition) {
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(v -> {
            listBack(firstVisibleItemPosition);
        });
        String listTitle = settingKey;
        tvSettingTitle.setText(listTitle);

        Object currentValue = getValue(settingKey);
        if (!filterSendCommand(settingKey)) {
            return;
        }
        int position = getDataListValuePosition(settingKey, currentValue, list);
        CameraGeneralSettingValueAdapter valueAdapter = new CameraGeneralSettingValueAdapter(list, type, position);
        mRecyclerView.setAdapter(valueAdapter);

        // A pick within range takes the entry's resource id. If the tapped row view is an
        // ImageView, its icon changes and the row value is set. Grid and center point also save
        // the picked index, which the list builders read back, and send the refresh notification.
        // The value list stays on screen until back is pressed.
        valueAdapter.setOnItemClickListener(position1 -> {
            if (position1 >= 0 && position1 < list.size()) {
                int keyResId = list.get(position1).getKeyResId();
                if (item instanceof ImageView) {
                    ((ImageView) item).setImageDrawable(ResourcesUtils.getDrawable(keyResId));
                    setData(listTitle, keyResId);
                }
                if (settingKey.equals(GRID) || settingKey.equals(CENTER_POINT)) {
                    if (settingKey.equals(GRID)) {
                        SharedPreferencesStore.saveInt("setting_config", "sp_camera_general_setting_grid_type", position1);
                    } else {
                        SharedPreferencesStore.saveInt("setting_config", "sp_camera_general_setting_center_point_type", position1);
                    }
                    mRequestManager.switchGridCenterPointState(NotificationType.CAMERA_GENERAL_SET_GRID_CENTER_POINT_REFRESH);
                }
            }
        });
    }

    /**
     * Returns the index of the entry matching the current value, or -1. Grid and center point rows
     * hold a resource id, compared with each keyResId; anti-flicker and encode format rows hold a
     * display label, compared with each resolved string. For example, a grid row holding the third
     * entry's resource id gives 2. Other keys always give -1.
     */
    private int getDataListValuePosition(String settingKey, Object currentValue, List<CameraGeneralSettingValueModule> list) {
        int index = 0;
        if (settingKey.equalsIgnoreCase(GRID) || settingKey.equalsIgnoreCase(CENTER_POINT)) {
            if (currentValue instanceof Integer) {
                int value = (int) currentValue;
                for (CameraGeneralSettingValueModule valueModule : list) {
                    if (value == valueModule.getKeyResId()) {
                        return index;
                    }
                    index++;
                }
            }

        } else if (settingKey.equalsIgnoreCase(ANTI_FLICKER) || settingKey.equalsIgnoreCase(VIDEO_ENCODE_FORMAT)) {
            if (currentValue instanceof String) {
                String currentString = (String) currentValue;
                for (CameraGeneralSettingValueModule valueModule : list) {
                    if (currentString.equals(ResourcesUtils.getString(valueModule.getKeyResId()))) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return -1;
    }

    /**
     * Reads the product type from the manager on every resume and rebuilds the rows;
     * CameraGeneralManager.updateDatas runs here only on the first resume. The adapter then
     * receives the request manager, and the video cache row is restored from preferences after the
     * rebuild so that the row exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        cameraProduct = mRequestManager.fetchCameraProductType();
        loadCameraGeneralSettingData();

        if (!createViewFlag) {
            CameraGeneralManager.updateDatas(cameraProduct);
            createViewFlag = true;
        }

        settingAdapter.setCameraGeneralDataRequest(mRequestManager);
        initVideoCache();
    }

    private void initVideoCache() {

        videoCacheState = SharedPreferencesStore.getBoolean("setting_config", "SP_KEY_VIDEO_CACHE_STATE", false);
        setData(CameraGeneralManager.VIDEO_CACHE, videoCacheState);
    }


    @Override
    public void receiveNotification(NotificationType notificationType, Object o) {
        // Only the histogram notification is handled. Its payload is only checked for null, and
        // the row value is reloaded from the preference.
        if (notificationType == NotificationType.CAMERA_GENERAL_HISTOGRAM) {
            if (o != null) {
                boolean histogram = SharedPreferencesStore.getBoolean("setting_config", "sp_camera_general_setting_histogram_enable", false);
                setData(HISTOGRAM, histogram);
            }
        }
    }

    @Override
    public void cameraDisconnect() {
    }

    /**
     * Records the product, refreshes CameraGeneralManager's lists for it and rebuilds the rows
     * before requesting values, so the replies find their rows. An UNKNOWN product gets rows but
     * no requests.
     */
    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        this.cameraProduct = cameraProduct;
        CameraGeneralManager.updateDatas(cameraProduct);
        loadCameraGeneralSettingData();
        if (!cameraProduct.equals(CameraProduct.UNKNOWN)) {
            getData();
        }
    }


    /**
     * The version is cached for the COMMON sub-list and also written to any shown row.
     */
    @Override
    public void updateCameraVersion(String version) {
        cameraVersion = version;
        setData(CAMERA_VERSION, version);
    }

    /**
     * The shown model always ends up equal to CameraManager's real type. When disconnected, the
     * not-applicable label is chosen first, but the second comparison replaces it with the real
     * type unless the two are equal. The result is cached for the COMMON sub-list.
     */
    @Override
    public void updateModel(String model) {
        if (!isCameraConnect()) {
            model = ResourcesUtils.getString(R.string.not_applicable);
        } else {
            if (!CameraManager.instance().getCameraRealType().equals(model)) {
                model = CameraManager.instance().getCameraRealType();
            }
        }

        if (!CameraManager.instance().getCameraRealType().equals(model)) {
            model = CameraManager.instance().getCameraRealType();
        }
        cameraModel = model;
        setData(MODEL, model);
    }

    @Override
    public void updateAssState(boolean isOpen) {
        assState = isOpen;
        setData(SUBTITLE_ASS_FILE, isOpen);
    }

    /**
     * AUTO and OFF are shown with localized labels; any other value is shown as received.
     * filterSendCommand also calls this method to put the row back after a refused pick.
     */
    @Override
    public void updateAntiFlicker(String antiFlicker) {

        if (AntiFlicker.find(antiFlicker).equals(AntiFlicker.AUTO)) {
            antiFlicker = ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_auto);
        } else if (AntiFlicker.find(antiFlicker).equals(AntiFlicker.OFF)) {
            antiFlicker = ResourcesUtils.getString(R.string.camera_general_setting_anti_flicker_off);
        }
        setData(ANTI_FLICKER, antiFlicker);
    }

    /**
     * Converts the reported string to the camera enum, caches it for the COMMON sub-list and shows
     * its display label. It then notifies whether the format is H265 and stores it in the shared
     * state through getState.
     */
    @Override
    public void updateVideoEncodeFormat(String videoEncodeFormatNotificationType) {
        VideoEncodeFormat videoEncodeFormatCameraCommand = VideoEncodeFormat.find(videoEncodeFormatNotificationType);
        videoEncodeFormat = videoEncodeFormatCameraCommand;
        VideoEncodeFormatUI videoEncodeFormatMobileApp = VideoEncodeFormatUI.find(videoEncodeFormatCameraCommand);
        setData(VIDEO_ENCODE_FORMAT, videoEncodeFormatMobileApp.getValue());
        if (mRequestManager != null) {
            mRequestManager.videoEncodeChange(NotificationType.CAMERA_GENERAL_VIDEO_ENCODING_CHANGE, videoEncodeFormatCameraCommand.equals(VideoEncodeFormat.H265));
        }
        getState().setEncodingFormat(videoEncodeFormatCameraCommand);
    }


    /**
     * Every camera state change reapplies the row enable rules in filter.
     */
    @Override
    public void cameraStateChange() {
        filter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastShort(msg);
    }

    @Override
    public void updateMFAssistFocus(boolean enable) {
        setData(MF_ASSIST_FOCUS, enable);
    }

    /**
     * Shows a tip toast on success or a failure toast otherwise; DroneType.EVO_2 drones then
     * refetch the camera parameters.
     */
    @Override
    public void notifyResetCamera(boolean isSuccess) {
        int tipResId = isSuccess ? R.string.reset_camera_success : R.string.reset_camera_fail;
        ToastBeanIcon iconType = isSuccess ? ToastBeanIcon.ICON_TIPS : ToastBeanIcon.ICON_FAIL;
        showToast(ResourcesUtils.getString(tipResId), iconType);
        if (mRequestManager.getDroneType() == DroneType.EVO_2) {
            mRequestManager.fetchCameraParameter();
        }
    }

    /**
     * The whole parameter object becomes the de-fog row value; the ROI callback below does the
     * same for its row.
     */
    @Override
    public void updateDeFogParams(DeFogParam deFogParams) {
        setData(DE_FOG,deFogParams);
    }

    @Override
    public void updateDeFog(boolean enable) {

    }


    @Override
    public void updateDeFogStrength(boolean enable) {

    }

    @Override
    public void updateImageRoiParams(ImageRoiParam imageRoiParams) {
        setData(IMAGE_ROI,imageRoiParams);
    }

    @Override
    public void updateImageRoi(boolean enable) {

    }

    @Override
    public void updateImageRoiStrength(boolean enable) {

    }

    @Override
    public void updateLockGimbalState(boolean lockGimbalState) {
        setData(LOCK_GIMBAL, lockGimbalState);
    }

    @Override
    public void updateShutterMode(ShutterMode shutterMode) {

    }

    @Override
    public void updateAFAssistFocus(boolean enable) {

    }

    /**
     * Cached so the warning switch can resend these thresholds with only the enable flag changed.
     */
    @Override
    public void updateTemperatureParams(IrTemperatureWarnParams params) {
       temperatureWarnParams = params;
        setData(CameraGeneralManager.TEMPERATURE_WARNING,params);
    }

    @Override
    public void updateTemperatureEmit(Integer value) {
        setData(CameraGeneralManager.TEMPERATURE_EMIT,value);
    }

    @Override
    public void updateImageMode(IrImageModeParam imageMode) {
        // The reported object becomes the cached parameters that the seek handler, the popup,
        // updateIrLum and updateIrContrast write into. It must be non-null, because its imageMode
        // field is read below.
        irImageModeParam = imageMode;

        IxtetoLog.d("ir_debug", "update image mode : " + irImageModeParam);

        setData(CameraGeneralManager.IMAGE_MODE,irImageModeParam);

        // The brightness and contrast rows are added or removed to match the reported mode. They
        // are added only while the list that holds the image mode row is shown.
        if(irImageModeParam.imageMode != ImageMode.MANUAL) {
            removeIrLumAndContrast();
        } else if (findItemByKey(IMAGE_MODE)) {
            addIrLumAndContrast();
        }
    }

    /**
     * Cached so a later isotherm mode pick resends these thresholds.
     */
    @Override
    public void updateIsotherm(IrThresholdParam isoTherm) {
        isothermParam = isoTherm;
        setData(CameraGeneralManager.ISOTHERM,isoTherm);
    }

    /**
     * Cached so loadXt709SettingData shows the last gain label when the list is rebuilt.
     */
    @Override
    public void updateImageGain(IrGainMode mode) {
        imageGainMode = mode;
        setData(CameraGeneralManager.IMAGE_GAIN,CameraGeneralManager.getImageGainText(imageGainMode));
    }

    /**
     * Cached so the enhance switch can resend the current strength.
     */
    @Override
    public void updateImageEnhance(IrEnhanceParam imageEnhanceParam) {
        this.imageEnhanceParam=imageEnhanceParam;
        setData(CameraGeneralManager.IMAGE_ENHANCE, imageEnhanceParam);
    }

    /**
     * Unboxed into the boolean field, so a null Boolean throws NullPointerException; the cached
     * value fills the de-noise row on the next rebuild.
     */
    @Override
    public void updateImageDeNoise(Boolean enabled) {
        enableImageDeNoise = enabled;
        setData(CameraGeneralManager.IMAGE_DeNoise, enabled);
    }


    /**
     * The whole list is redrawn after the single-row update.
     */
    @Override
    public void updateTemperatureUnit(TemperatureUnit unit) {
        setData(TEMPERATURE_UNIT, ResourcesUtils.getString(unit==TemperatureUnit.FAHRENHEIT ? R.string.camera_general_setting_temperature_unit_fahrenheit : R.string.camera_general_setting_temperature_unit_celcius));
        if(settingAdapter!=null){
            settingAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests anti-flicker and encode format again; the replies arrive in updateAntiFlicker and
     * updateVideoEncodeFormat.
     */
    @Override
    public void onParamsChanged() {
        mRequestManager.fetchAntiFlicker();
        mRequestManager.fetchVideoEncodeFormat();
    }

    /**
     * A save location value of 0 shows the SD card label and any other value the flash card label;
     * the label is cached for the COMMON sub-list.
     */
    @Override
    public void updateSaveLocation(SaveLocation saveLocation) {
        String location = saveLocation.getValue() == 0 ? ResourcesUtils.getString(R.string.camera_general_setting_sd_card) : ResourcesUtils.getString(R.string.camera_general_setting_flash_card);
        this.saveLocation = location;
        setData(SAVE_LOCATION, location);
    }

    /**
     * The reported brightness is stored in the cached parameters and on the progress row exactly
     * as received, without the conversion the seek handler applies when sending.
     */
    @Override
    public void updateIrLum(int lum) {
        IxtetoLog.d("ir_debug", "lum ======>>>" + lum);
        if(irImageModeParam != null){
            irImageModeParam.brightness = lum;

        }
        setProgressData(CameraGeneralManager.IR_LUM,lum);
    }

    /**
     * Contrast is handled like brightness: cached as received and written to the progress row with
     * no conversion.
     */
    @Override
    public void updateIrContrast(int contrast) {
        IxtetoLog.d("ir_debug", "contrast ======>>>" + contrast);
        if(irImageModeParam != null){
            irImageModeParam.contrast = contrast;

        }
        setProgressData(CameraGeneralManager.IR_Contrast,contrast);
    }

}
