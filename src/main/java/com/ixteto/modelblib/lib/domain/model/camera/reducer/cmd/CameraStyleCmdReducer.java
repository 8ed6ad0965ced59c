/*
 * Applies a photo style chosen from the style menu to the camera, then refreshes the camera's
 * style row and the list of style choices held in the CameraStateManager. sendCameraCmd keeps the
 * chosen style and command type in fields. It then asks the camera for either the stored custom
 * contrast, saturation and sharpness or a preset style. On a reply, notifyUi rewrites the
 * CAMERA_STYLE row before getCameraModeParaRange rebuilds the choice list from that row.
 * getStyleRange builds the same list without storing it, so other reducers can push it.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.reducer.CameraCmdReducer;
import com.ixteto.modelblib.lib.domain.model.camera.util.CameraSettingUtil;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;

public class CameraStyleCmdReducer extends CameraCmdReducer {
    /**
     * Style from the latest accepted command; the asynchronous callbacks and notifyUi read it when
     * they run, not when the command was sent.
     */
    private PhotoStyleType styleType;
    /**
     * Command type from the latest accepted command, passed on to getCameraModeParaRange, whose
     * override in this class ignores it.
     */
    private CameraCmdModeEnum type;

    public CameraStyleCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(cameraStateManager, uis);
    }

    /**
     * A value that is not a PhotoStyleType is dropped before the fields or the base class are
     * touched, so such a command changes nothing here.
     */
    @Override
    public void sendCameraCmd(IxtetoBaseCamera camera, CameraCmdData cameraCmdParamData) {
        Object val = cameraCmdParamData.getValue();
        if (!(val instanceof PhotoStyleType)) {
            return;
        }
        type = (CameraCmdModeEnum) cameraCmdParamData.getType();
        styleType = (PhotoStyleType) val;
        super.sendCameraCmd(camera, cameraCmdParamData);
        // The Custom style is applied by sending the three numbers kept in the state manager;
        // every other style goes to the camera as the enum value itself.
        if(styleType == PhotoStyleType.Custom) {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    int sharpness = mCameraStateManager.getSharpness();
                    int contrast = mCameraStateManager.getContrast();
                    int saturation = mCameraStateManager.getSaturation();
                    // Argument order is contrast, saturation, sharpness, unlike the
                    // sharpness-first order of the labels built in notifyUi.
                    return cameraAndRange.setPhotoStyle(contrast, saturation, sharpness);
                }

                @Override
                public void onNext(Boolean data) {
                    super.onNext(data);
                    // A reply of false still updates the style row; the flag only reaches
                    // notifyModeParaUI.
                    notifyUi(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }.execute();
        }else {
            new IOUiRunnable<Boolean>() {
                @Override
                protected Observable<Boolean> generateObservable() {
                    return cameraAndRange.setPhotoStyle(styleType);
                }

                @Override
                public void onNext(Boolean data) {
                    notifyUi(data);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failure leaves the row as is; the list is rebuilt from it and pushed with
                    // false.
                    getCameraModeParaRange(null, type);
                    notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
                }
            }.execute();
        }

    }

    /**
     * Finds the getCameraStyle entry whose parameter equals the chosen style value and copies its
     * parameter, parent label and icon into the CAMERA_STYLE row of the modes data. It then
     * rebuilds and pushes the choice list with the camera's flag. If no entry matches, the row is
     * left as it was, but the list is still rebuilt and pushed.
     */
    private void notifyUi(boolean data) {
        List<CameraSettingData> settingData = CameraSettingUtil.getCameraStyle();
        for (CameraSettingData settings : settingData) {
            if (!TextUtils.equals(settings.getParameter(), styleType.value())) {
                continue;
            }
            {
                int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
                mCameraStateManager.getCameraModesData().get(index).setParameter(styleType.value());
                mCameraStateManager.getCameraModesData().get(index).setParentParameterUiStr(settings.getParentParameterUiStr());
                mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(settings.getParameterUiIcon());
                // For Custom the row label is the three current values, each prefixed by + when
                // positive and ± when zero, with a negative number keeping its own minus:
                // sharpness 2, contrast 0, saturation -1 gives "+2 ±0 -1".
                if (styleType == PhotoStyleType.Custom) {
                    int sharpness = mCameraStateManager.getSharpness();
                    int contrast = mCameraStateManager.getContrast();
                    int saturation = mCameraStateManager.getSaturation();
                    String sh = "";
                    String ct = "";
                    String sa = "";
                    if(sharpness>0) {
                        sh = "+" + sharpness;
                    }else if(sharpness == 0) {
                        sh = "±" + sharpness;
                    }else {
                        sh= "" + sharpness;
                    }
                    if(contrast>0) {
                        ct = "+" + contrast;
                    }else if(contrast == 0) {
                        ct = "±" + contrast;
                    }else {
                        ct= "" + contrast;
                    }
                    if(saturation>0) {
                        sa = "+" + saturation;
                    }else if(saturation == 0) {
                        sa = "±" + saturation;
                    }else {
                        sa= "" + saturation;
                    }
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(sh + " " +ct + " " + sa );
                } else {
                    mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(settings.getParameterUiStr());
                }
                // Only the first matching entry is applied; the break ends the loop once the row
                // is pushed.
                notifyModesUI(index);
                break;
            }
        }
        // This must follow the row update above, because getCameraModeParaRange marks the selected
        // choice from the row's parameter; the null camera is never read by that override.
        getCameraModeParaRange(null, type);
        notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), data);

    }


    /**
     * Ignores both arguments: the selected style comes from the CAMERA_STYLE row, and the list
     * from getCameraStyleRange is stored in the state manager rather than returned.
     */
    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera cameraAndRange, CameraCmdModeEnum cameraModeEnum) {
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
        String styleTypeCur = mCameraStateManager.getCameraModesData().get(index).getParameter();
        String sUiStr = mCameraStateManager.getCameraModesData().get(index).getParameterUiStr();
        List<CameraSettingData> slists = CameraSettingUtil.getCameraStyleRange();
        for (CameraSettingData s : slists) {
            // Each choice is shown under its parent label, and exactly the entries whose parameter
            // equals the row's current style are marked selected.
            s.setItemUiStr(s.getParentParameterUiStr());
            if (TextUtils.equals(s.getParameter(), styleTypeCur)) {
                s.setSelected(true);
            } else {
                s.setSelected(false);
            }
            String sh = "";
            String ct = "";
            String sa = "";
            int sharpness = mCameraStateManager.getSharpness();
            if(sharpness>0) {
                sh = "+" + sharpness;
            }else if(sharpness == 0) {
                sh = "±" + sharpness;
            }else {
                sh= "" + sharpness;
            }
            int contrast = mCameraStateManager.getContrast();
            if(contrast>0) {
                ct = "+" + contrast;
            }else if(contrast == 0) {
                ct = "±" + contrast;
            }else {
                ct= "" + contrast;
            }
            int saturation = mCameraStateManager.getSaturation();
            if(saturation>0) {
                sa = "+" + saturation;
            }else if(saturation == 0) {
                sa = "±" + saturation;
            }else {
                sa= "" + saturation;
            }
            // Only the Custom entry gets the signed three-value label, for example "+2 ±0 -1"; the
            // three numbers are read again for every entry, though only this one uses them.
            if (TextUtils.equals(s.getParameter(), PhotoStyleType.Custom.value())) {
                s.setParameterUiStr(sh + " " +ct + " " + sa );
            }
        }


        // Replaces the stored list that callers read back through getCameraModeParaData before
        // pushing it.
        mCameraStateManager.setCameraModeParaData(slists);
    }

    /**
     * Builds the same list as getCameraModeParaRange but returns it without storing it, so a
     * caller can push it without replacing the stored list.
     */
    public List<CameraSettingData> getStyleRange(){
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_STYLE);
        String styleTypeCur = mCameraStateManager.getCameraModesData().get(index).getParameter();
        List<CameraSettingData> slists = CameraSettingUtil.getCameraStyleRange();
        for (CameraSettingData s : slists) {
            s.setItemUiStr(s.getParentParameterUiStr());
            if (TextUtils.equals(s.getParameter(), styleTypeCur)) {
                s.setSelected(true);
            } else {
                s.setSelected(false);
            }
            String sh = "";
            String ct = "";
            String sa = "";
            int sharpness = mCameraStateManager.getSharpness();
            if(sharpness>0) {
                sh = "+" + sharpness;
            }else if(sharpness == 0) {
                sh = "±" + sharpness;
            }else {
                sh= "" + sharpness;
            }
            int contrast = mCameraStateManager.getContrast();
            if(contrast>0) {
                ct = "+" + contrast;
            }else if(contrast == 0) {
                ct = "±" + contrast;
            }else {
                ct= "" + contrast;
            }
            int saturation = mCameraStateManager.getSaturation();
            if(saturation>0) {
                sa = "+" + saturation;
            }else if(saturation == 0) {
                sa = "±" + saturation;
            }else {
                sa= "" + saturation;
            }
            if (TextUtils.equals(s.getParameter(), PhotoStyleType.Custom.value())) {
                s.setParameterUiStr(sh + " " +ct + " " + sa );
            }
        }
        return slists;
    }


}
