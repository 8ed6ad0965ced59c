package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import android.text.TextUtils;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;

import io.reactivex.Observable;
import java.util.List;

/**
 * Sends XT701 camera setting commands through the Rx camera and mirrors each result into the mode
 * rows and parameter lists held by mCameraStateManager. Each command is an IOUiRunnable:
 * generateObservable sends the request and onNext updates state and notifies the UI.
 */
public class XT701CameraReducer extends CameraReducer<IxtetoXT701> {

    protected CameraStateManager mCameraStateManager;
    protected ApplicationState applicationState;

    private static final String UNKNOWN = "UNKNOWN";
    private IxtetoXT701 ixtetoCamera;
    private RxIxtetoXT701 rxXt701Camera;

    private WhiteBalance whiteBalance = null;

    private void sendCameraStyleCustomCmd(CameraCmdData<CameraCmdModeEnum, Object> data) {
        CameraCmdModeEnum type = data.getType();
        Object value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                int sharpness = mCameraStateManager.getSharpness();

                // Only the setting named by type is taken from value and stored first; the other
                // two are sent as they were read above. For any other type the current triple is
                // resent unchanged. value must be integer text or parsing throws.
                switch (type) {
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                        mCameraStateManager.setContrast(Integer.parseInt(value.toString()));
                        return rxXt701Camera.setPhotoStyle(Integer.parseInt(value.toString()), saturation, sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                        mCameraStateManager.setSaturation(Integer.parseInt(value.toString()));
                        return rxXt701Camera.setPhotoStyle(contrast, Integer.parseInt(value.toString()), sharpness);
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                        mCameraStateManager.setSharpness(Integer.parseInt(value.toString()));
                        return rxXt701Camera.setPhotoStyle(contrast, saturation, Integer.parseInt(value.toString()));
                    default:
                        break;
                }

                return rxXt701Camera.setPhotoStyle(contrast, saturation, sharpness);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Nothing in the UI changes when the camera reports false.
                if (aBoolean) {
                    List<CameraSettingData> lc = XT701ResoureUtil.getCameraStyle();
                    for (CameraSettingData cameraSettingData : lc) {
                        if (TextUtils.equals(PhotoStyleType.Custom.value(), cameraSettingData.getParameter())) {

                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);

                            mCameraStateManager.getCameraModesData().get(index).setParameter(PhotoStyleType.Custom.value());
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());
                            String cn = "";
                            // Positive values get "+", zero gets "±", negatives keep their own
                            // "-". For example contrast 2, saturation 0, sharpness -1 ends up as
                            // "-1 +2 ±0".
                            if (mCameraStateManager.getContrast() > 0) {
                                cn = "+" + mCameraStateManager.getContrast();
                            } else if (mCameraStateManager.getContrast() == 0) {
                                cn = "±" + mCameraStateManager.getContrast();
                            } else {
                                cn = "" + mCameraStateManager.getContrast();
                            }
                            String sn = "";
                            if (mCameraStateManager.getSaturation() > 0) {
                                sn = "+" + mCameraStateManager.getSaturation();
                            } else if (mCameraStateManager.getSaturation() == 0) {
                                sn = "±" + mCameraStateManager.getSaturation();
                            } else {
                                sn = "" + mCameraStateManager.getSaturation();
                            }
                            String shn = "";
                            if (mCameraStateManager.getSharpness() > 0) {
                                shn = "+" + mCameraStateManager.getSharpness();
                            } else if (mCameraStateManager.getSharpness() == 0) {
                                shn = "±" + mCameraStateManager.getSharpness();
                            } else {
                                shn = "" + mCameraStateManager.getSharpness();
                            }

                            // shown as "sharpness contrast saturation"
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(shn + " " + cn + " " + sn);
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            notifyModesUI(index);
                            break;
                        }
                    }

                    List<CameraSettingData> lc2 = null;

                    switch (type) {

                        case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                            lc2 = XT701ResoureUtil.getCameraStyleContrastRange();
                            for (CameraSettingData cameraSettingData : lc2) {
                                // Matching is by decimal text, so a contrast of -1 selects the
                                // entry whose parameter is "-1". Entries are only set to selected
                                // here, never cleared.
                                if (TextUtils.equals(mCameraStateManager.getContrast() + "", cameraSettingData.getParameter())) {
                                    cameraSettingData.setSelected(true);
                                }
                            }
                            break;
                        case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                            lc2 = XT701ResoureUtil.getCameraStyleSaturationRange();
                            for (CameraSettingData cameraSettingData : lc2) {
                                if (TextUtils.equals(mCameraStateManager.getSaturation() + "", cameraSettingData.getParameter())) {
                                    cameraSettingData.setSelected(true);
                                }
                            }
                            break;

                        case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                            lc2 = XT701ResoureUtil.getCameraStyleSharpnessRange();
                            for (CameraSettingData cameraSettingData : lc2) {
                                if (TextUtils.equals(mCameraStateManager.getSharpness() + "", cameraSettingData.getParameter())) {
                                    cameraSettingData.setSelected(true);
                                }
                            }
                            break;
                        default:
                            // Any other type rebuilds the full style list: every item shows its
                            // parent label, only the current style is selected, and the Custom
                            // entry also carries the sharpness contrast saturation string.
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            String parameter = mCameraStateManager.getCameraModesData().get(index).getParameter();
                            lc2 = XT701ResoureUtil.getCameraStyle();

                            for (CameraSettingData cameraSettingData : lc2) {
                                cameraSettingData.setItemUiStr(cameraSettingData.getParentParameterUiStr());

                                if (TextUtils.equals(cameraSettingData.getParameter(), parameter)) {
                                    cameraSettingData.setSelected(true);
                                } else {
                                    cameraSettingData.setSelected(false);
                                }

                                String cn = "";
                                if (mCameraStateManager.getContrast() > 0) {
                                    cn = "+" + mCameraStateManager.getContrast();
                                } else if (mCameraStateManager.getContrast() == 0) {
                                    cn = "±" + mCameraStateManager.getContrast();
                                } else {
                                    cn = "" + mCameraStateManager.getContrast();
                                }
                                String sn = "";
                                if (mCameraStateManager.getSaturation() > 0) {
                                    sn = "+" + mCameraStateManager.getSaturation();
                                } else if (mCameraStateManager.getSaturation() == 0) {
                                    sn = "±" + mCameraStateManager.getSaturation();
                                } else {
                                    sn = "" + mCameraStateManager.getSaturation();
                                }
                                String shn = "";
                                if (mCameraStateManager.getSharpness() > 0) {
                                    shn = "+" + mCameraStateManager.getSharpness();
                                } else if (mCameraStateManager.getSharpness() == 0) {
                                    shn = "±" + mCameraStateManager.getSharpness();
                                } else {
                                    shn = "" + mCameraStateManager.getSharpness();
                                }
                                if (TextUtils.equals(cameraSettingData.getParameter(), PhotoStyleType.Custom.value())) {
                                    cameraSettingData.setParameterUiStr(shn + " " + cn + " " + sn);
                                }
                            }
                            break;
                    }
                    // Records which custom sub-list is on screen before the list is stored and
                    // pushed to the UI.
                    mCameraStateManager.setCurCustomStyleType(type);
                    mCameraStateManager.setCameraModeParaData(lc2);
                    notifyModeParaUI(lc2, false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraStyleCmd(CameraCmdData<CameraCmdModeEnum, PhotoStyleType> data) {
        CameraCmdModeEnum type = data.getType();
        PhotoStyleType value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setPhotoStyle(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Unlike the custom path, this runs whether or not the camera reported success.
                List<CameraSettingData> lc = XT701ResoureUtil.getCameraStyle();
                for (CameraSettingData cameraSettingData : lc) {
                    if (TextUtils.equals(cameraSettingData.getParameter(), value.value())) {
                        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);

                        // Returning here also skips the parameter list refresh below.
                        if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                            return;

                        mCameraStateManager.getCameraModesData().get(index).setParameter(value.value());
                        // A preset style shows no custom value string, so any earlier "sharpness
                        // contrast saturation" text is cleared.
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                        mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(cameraSettingData.getParentParameterUiStr());
                        mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                        notifyModesUI(index);
                        break;
                    }
                }
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraWbCustomCmd(CameraCmdData<CameraCmdModeEnum, String> data) {
        final CameraCmdModeEnum type = data.getType();
        final String value = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // The whiteBalance field is shared with sendCameraWbCmd, and each onNext reads
                // whatever object was last assigned to it, not a copy captured for this command.
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                // Value must be decimal integer text, e.g. "5500", which the mode row later shows
                // as "5500K".
                whiteBalance.colorTemperature = Integer.parseInt(value);
                return rxXt701Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // This must run before sendCameraWbCmd below, because the CUSTOM branch there
                // reads the colour temperature back from mCameraStateManager rather than from this
                // command.
                mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);

                List<CameraSettingData> lc = mCameraStateManager.getCameraModesData();
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                    return;
                lc.get(index).setParameter(WhiteBalanceType.CUSTOM.value20());
                lc.get(index).setParameterUiStr(whiteBalance.colorTemperature + "K");
                notifyModesUI(index);

                // switch the white balance mode to custom as well
                CameraCmdData data = new CameraCmdData();
                data.setType(CameraCmdModeEnum.CAMERA_WB);
                data.setValue(WhiteBalanceType.find("Custom"));
                sendCameraWbCmd(data);
                // sendCameraWbCmd does not refresh the parameter list for CUSTOM, so this path
                // refreshes it here; an early return above skips both the chained command and this
                // refresh.
                notifyModeParaUI(CameraCmdModeEnum.CAMERA_WB, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraWbCmd(CameraCmdData<CameraCmdModeEnum, WhiteBalanceType> data) {
        final CameraCmdModeEnum type = data.getType();
        final WhiteBalanceType value = data.getValue();
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                whiteBalance = new WhiteBalance();
                whiteBalance.type = value;
                // Only CUSTOM carries a colour temperature, taken from the value last stored in
                // mCameraStateManager.
                if (value == WhiteBalanceType.CUSTOM) {
                    whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
                }

                return rxXt701Camera.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {

                    List<CameraSettingData> lc = XT701ResoureUtil.getCameraWB();
                    for (CameraSettingData cameraSettingData : lc) {
                        if (TextUtils.equals(cameraSettingData.getParameter(), whiteBalance.type.value20())) {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                                return;
                            mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr("");
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            // The row is matched by its display text; only the custom entry gets
                            // the temperature, e.g. "5500K", while other types show no value
                            // string.
                            if (TextUtils.equals(cameraSettingData.getParameterUiStr(), ResourcesUtils.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                            }
                            notifyModesUI(index);
                            break;
                        }
                    }
                }

                // For CUSTOM the parameter list is left alone; sendCameraWbCustomCmd refreshes it
                // after chaining into this method.
                if (value != WhiteBalanceType.CUSTOM) {
                    notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraISOCmd(CameraCmdData<CameraCmdModeEnum, CameraISO> data) {
        final CameraCmdModeEnum type = data.getType();
        final CameraISO value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {

                return rxXt701Camera.setISO(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_ISO);

                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                        return;

                    // The ISO text is used both as the stored parameter and as the displayed
                    // string.
                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(value.getValue());
                    notifyModesUI(index);
                }
                // The parameter list is refreshed even when the camera rejected the ISO value.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

    private void sendCameraShutterCmd(CameraCmdData<CameraCmdModeEnum, ShutterSpeed> data) {
        final CameraCmdModeEnum type = data.getType();
        final ShutterSpeed value = data.getValue();

        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                return rxXt701Camera.setShutter(value);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {

                    String stStr = "";

                    // values in seconds end with "s" and are shown as 2", others as 1/x
                    if (value.getValue().contains("s")) {
                        int ilen = value.getValue().length() - 1;
                        stStr = value.getValue().substring(0, ilen) + "\"";
                    } else {
                        stStr = "1/" + value.getValue();
                    }

                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER);
                    if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                        return;

                    mCameraStateManager.getCameraModesData().get(index).setParameter(value.getValue());
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(stStr);
                    notifyModesUI(index);

                    // After every successful shutter change the timelapse interval is read back
                    // from the camera and mirrored into the state.
                    ixtetoCamera.getPhotoTimelapseInterval(new CallbackWithOneParam<PhotoTimelapseInterval>() {
                        @Override
                        public void onSuccess(PhotoTimelapseInterval photoTimelapseInterval) {
                            // An UNKNOWN interval leaves both the time count and the photo mode
                            // row as they were.
                            if (photoTimelapseInterval == PhotoTimelapseInterval.UNKNOWN) {
                                return;
                            }

                            String tc = photoTimelapseInterval.value20();
                            mCameraStateManager.setTimeCount(tc);

                            if (applicationState.getMediaMode() == MediaMode.TIMELAPSE) {
                                // In timelapse mode tc must be integer text, otherwise
                                // Integer.valueOf throws here.
                                mCameraStateManager.setPhotoAmountPara(Integer.valueOf(tc));
                                // This callback is not the Rx onNext, so the row update and
                                // notification are posted with ThreadUtils.runOnUiThread.
                                ThreadUtils.runOnUiThread(() -> {
                                            int index = getModesIndex(CameraCmdModeEnum.PHOTO_MODE);

                                            if (index < 0 || index >= mCameraStateManager.getCameraModesData().size())
                                                return;

                                            CameraSettingData cameraSettingData = mCameraStateManager.getCameraModesData().get(index);
                                            cameraSettingData.setParentParameterUiStr(tc);
                                            cameraSettingData.setParameterUiIcon(R.mipmap.icon_photo_mode_first_para_timelapse);
                                            updateCameraPhotoVideoState();
                                            notifyModesUI(index);
                                        }
                                );
                            }
                        }

                        // A failed read is ignored; the photo mode row keeps its previous
                        // interval.
                        @Override
                        public void onFailure(IxtetoError ixtetoError) {

                        }
                    });
                }
                // The parameter list is refreshed even when the camera rejected the shutter value.
                notifyModeParaUI(type, mCameraStateManager.getCameraModeParaData(), false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }.execute();
    }

}
