/*
 * Applies one custom style value (contrast, saturation or sharpness) to the camera and refreshes
 * the lists that show it. sendCameraCmd parses the value, stores it in the CameraStateManager and
 * sends all three values together. On any reply, getCameraModeParaRange rebuilds the value list
 * for the adjusted parameter. On success, the CAMERA_STYLE row is switched to Custom, and lists
 * from CameraStyleCustomReducer and CameraStyleCmdReducer are pushed so that the three-value menu
 * and the style menu show the new numbers.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.common.camera.media.PhotoStyleType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class CameraStyleCustomCmdReducer extends CameraCmdReducer {
    /**
     * Which of the three values the latest command adjusts; the callbacks switch on it when they
     * run.
     */
    private CameraCmdModeEnum type;
    /**
     * Parsed number of the latest command; reset to 0 before parsing and left at 0 when the text
     * is not an integer.
     */
    private int cmdValue;


    public CameraStyleCustomCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(cameraStateManager, uis);
    }


    /**
     * The type is stored and the base class is called before the value is checked, so a non-string
     * or non-numeric value still reaches super.sendCameraCmd but sends nothing to the camera.
     */
    @Override
    public void sendCameraCmd(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdData cameraCmdParamData) {
        type = (CameraCmdModeEnum) cameraCmdParamData.getType();
        super.sendCameraCmd(ixtetoBaseCamera, cameraCmdParamData);
        Object val = cameraCmdParamData.getValue();
        if (!(val instanceof String)) {
            return;
        }
        cmdValue = 0;
        try {
            // The value arrives as text, for example "-2"; a NumberFormatException is printed and
            // ends the command.
            cmdValue = Integer.parseInt((String) val);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                int sharpness = mCameraStateManager.getSharpness();
                int contrast = mCameraStateManager.getContrast();
                int saturation = mCameraStateManager.getSaturation();
                Observable<Boolean> obs;
                // Writes the new value into the state manager, then sends it with the other two
                // current values in contrast, saturation, sharpness order: a saturation command of
                // "3" with contrast 1 and sharpness -2 sends (1, 3, -2). Any type other than
                // contrast or saturation is treated as sharpness.
                switch (type) {
                    case CAMERA_STYLE_CUSTOM_CMD_CONTRAST: {
                        mCameraStateManager.setContrast(cmdValue);
                        obs = cameraAndRange.setPhotoStyle(cmdValue, saturation, sharpness);
                        break;
                    }
                    case CAMERA_STYLE_CUSTOM_CMD_SATURATION: {
                        mCameraStateManager.setSaturation(cmdValue);
                        obs = cameraAndRange.setPhotoStyle(contrast, cmdValue, sharpness);
                        break;
                    }
                    case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                    default: {
                        mCameraStateManager.setSharpness(cmdValue);
                        obs = cameraAndRange.setPhotoStyle(contrast, saturation, cmdValue);
                        break;
                    }

                }
                return obs;
            }

            @Override
            public void onNext(Boolean data) {
                // The value list for the adjusted parameter is pushed on every reply with the
                // camera's flag; the style row and the other two lists are refreshed only when the
                // reply is true.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), data);
                if (data) {
                    List<CameraSettingData> settingData = CameraSettingUtil.getCameraStyle();
                    for (CameraSettingData settings : settingData) {
                        // Only the Custom entry of the style list is used, so the row becomes
                        // Custom whichever style it showed before.
                        if (!TextUtils.equals(PhotoStyleType.Custom.value(), settings.getParameter())) {
                            continue;
                        }
                        {
                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                            mCameraStateManager.getCameraModesData().get(index).setParameter(PhotoStyleType.Custom.value());
                            mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(settings.getParentParameterUiStr());
                            int sharpness = mCameraStateManager.getSharpness();
                            int contrast = mCameraStateManager.getContrast();
                            int saturation = mCameraStateManager.getSaturation();
                            String sh = "";
                            String ct = "";
                            String sa = "";
                            if (sharpness > 0) {
                                sh = "+" + sharpness;
                            } else if (sharpness == 0) {
                                sh = "±" + sharpness;
                            } else {
                                sh = "" + sharpness;
                            }
                            if (contrast > 0) {
                                ct = "+" + contrast;
                            } else if (contrast == 0) {
                                ct = "±" + contrast;
                            } else {
                                ct = "" + contrast;
                            }
                            if (saturation > 0) {
                                sa = "+" + saturation;
                            } else if (saturation == 0) {
                                sa = "±" + saturation;
                            } else {
                                sa = "" + saturation;
                            }
                            // Same signed label as the style reducer builds: sharpness, contrast,
                            // saturation, each with + above zero and ± at zero.
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sh + " " + ct + " " + sa);
                            notifyModesUI(index);
                            break;
                        }
                    }
                    // The fresh reducers share this state manager and UI set, and their list
                    // builders return lists without storing them. The style list is built after
                    // the row was set to Custom above, so Custom is its selected entry.
                    CameraStyleCustomReducer customReducer = new CameraStyleCustomReducer(mCameraStateManager, uis);
                    List<CameraSettingData> listCustom = customReducer.getStyleCustomRange();
                    notifyModeParaUI(listCustom, true);
                    CameraStyleCmdReducer cmdReducer = new CameraStyleCmdReducer(mCameraStateManager, uis);
                    List<CameraSettingData> sdata = cmdReducer.getStyleRange();
                    notifyModeParaUI(sdata, true);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The stored value was already changed in generateObservable, so the rebuilt list
                // selects the new number; only the false flag marks the failure.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();
    }


    /**
     * Builds the list of possible values for one custom parameter and stores it. Every entry is
     * tagged with that parameter's value string, and an entry is selected when its parameter text
     * equals the current number, so contrast -1 selects the entry "-1". For a type outside the
     * three cases, the selection flags stay as getCameraStyleCustomCmdRange returned them.
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, CameraCmdModeEnum cameraModeEnum) {
        int contrast = mCameraStateManager.getContrast();
        int saturation = mCameraStateManager.getSaturation();
        int sharpness = mCameraStateManager.getSharpness();
        List<CameraSettingData> slists = CameraSettingUtil.getCameraStyleCustomCmdRange();
        for (CameraSettingData s : slists) {
            s.setItem(cameraModeEnum.value());
            switch (cameraModeEnum) {
                case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                    if (TextUtils.equals(s.getParameter(), contrast + "")) {
                        s.setSelected(true);
                    } else {
                        s.setSelected(false);
                    }
                    break;
                case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                    if (TextUtils.equals(s.getParameter(), saturation + "")) {
                        s.setSelected(true);
                    } else {
                        s.setSelected(false);
                    }
                    break;
                case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                    if (TextUtils.equals(s.getParameter(), sharpness + "")) {
                        s.setSelected(true);
                    } else {
                        s.setSelected(false);
                    }
                    break;
            }
        }
        mCameraStateManager.setCameraModeParaData(slists);
    }
}
