/*
 * Sets the camera's white balance mode from a WhiteBalanceType command and rebuilds the
 * white-balance option list shown in the UI. sendCameraCmd sends the request through an
 * IOUiRunnable. On success, its onNext writes the accepted mode into the WB entry of the modes
 * data shared through CameraStateManager. getCameraModeParaRange rebuilds the option list from the
 * types the camera reports and stores it as the current para data, while getWBRange builds the
 * same list without storing it. The CUSTOM option is labelled with the stored color temperature,
 * such as "5600K", instead of its resource label.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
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

public class CameraWBCmdReducer extends CameraCmdReducer {


    /**
     * Resolved once per instance from the application context held by IxtetoConfigManager; it is
     * read only for the CUSTOM label that marks the custom entry.
     */
    private Resources resources = IxtetoConfigManager.instance().getAppContext().getResources();

    public CameraWBCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(cameraStateManager, uis);
    }


    @Override
    public void sendCameraCmd(final IxtetoBaseCamera ixtetoBaseCamera, final CameraCmdData cmdData) {

        final Object value = cmdData.getValue();
        // Any other value type ends the call here, before the base class sees the command and
        // before anything is sent to the camera.
        if (!(value instanceof WhiteBalanceType)) {
            return;
        }

        super.sendCameraCmd(ixtetoBaseCamera, cmdData);

        new IOUiRunnable<Boolean>() {
            private WhiteBalance whiteBalance;
            private CameraCmdModeEnum type;

            @Override
            protected Observable<Boolean> generateObservable() {

                // type and whiteBalance are fields of this request, which onNext and onError read
                // later. A second command on the same reducer keeps its own.
                type = (CameraCmdModeEnum) cmdData.getType();
                WhiteBalanceType whiteBalanceType = (WhiteBalanceType) value;
                whiteBalance = new WhiteBalance();
                whiteBalance.type = whiteBalanceType;
                // Only CUSTOM carries a temperature, taken from the state manager; other types
                // leave colorTemperature unset on the new WhiteBalance.
                if (whiteBalanceType == WhiteBalanceType.CUSTOM) {
                    whiteBalance.colorTemperature = mCameraStateManager.getColorTemperature();
                }

                return cameraAndRange.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean success) {
                // On failure the modes entry keeps its old mode, and only the option list below is
                // rebuilt and sent with false.
                if (success) {

                    List<CameraSettingData> cameraSettingDatas = CameraSettingUtil.getCameraWB();

                    for (CameraSettingData cameraSettingData : cameraSettingDatas) {
                        // Finds the setting whose parameter matches the sent type's value20() to
                        // borrow its icon; if none matches, the modes entry is left unchanged and
                        // no modes notification is sent.
                        if (TextUtils.equals(cameraSettingData.getParameter(), whiteBalance.type.value20())) {

                            int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                            mCameraStateManager.getCameraModesData().get(index).setParameter(whiteBalance.type.value20());
                            mCameraStateManager.getCameraModesData().get(index).setParameterUiIcon(cameraSettingData.getParameterUiIcon());
                            // When the matched setting is the CUSTOM one, the entry shows the
                            // temperature instead, e.g. a stored 5600 becomes "5600K".
                            if (TextUtils.equals(cameraSettingData.getParameterUiStr(), resources.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM))) {
                                mCameraStateManager.getCameraModesData().get(index).setParameterUiStr(mCameraStateManager.getColorTemperature() + "K");
                            }
                            notifyModesUI(index);
                            break;
                        }

                    }

                }


                // Runs on success and failure alike, so the list's selection follows whatever mode
                // the modes entry now holds.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), success);


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error is handled like a rejected command: the modes entry is untouched and
                // the rebuilt list is sent with false.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);
            }
        }.execute();

    }


    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum type) {
        super.getCameraModeParaRange(ixtetoBaseCamera, type);

        WhiteBalanceType[] whiteBalanceTypes = cameraAndRange.getCameraWhiteBalanceType();
        int colorTemperature = mCameraStateManager.getColorTemperature();

        List<CameraSettingData> cameraSettingDatas = CameraSettingUtil.getCameraWBRange(whiteBalanceTypes);
        String itemUiStr = resources.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM);
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
        String selected = mCameraStateManager.getCameraModesData().get(index).getParameter();

        // Each candidate is relabelled if it is the CUSTOM item, and it is marked selected only
        // when its parameter equals the modes entry's current parameter, so a parameter absent
        // from the list leaves every item unselected.
        for (CameraSettingData cameraSettingData : cameraSettingDatas) {

            if (TextUtils.equals(cameraSettingData.getParameterUiStr(), itemUiStr)) {
                cameraSettingData.setItemUiStr(colorTemperature + "K");
                cameraSettingData.setParameterUiStr(colorTemperature + "K");
            }

            if (TextUtils.equals(cameraSettingData.getParameter(), selected)) {
                cameraSettingData.setSelected(true);
            } else {
                cameraSettingData.setSelected(false);
            }
        }

        // Storing the list makes it the current para data that sendCameraCmd later passes to
        // notifyModeParaUI.
        mCameraStateManager.setCameraModeParaData(cameraSettingDatas);

    }


    /**
     * Builds the same list as getCameraModeParaRange but returns it instead of storing it, so the
     * state manager's current para data is left as it was. It calls the base range method
     * directly, not this class's override.
     */
    public List<CameraSettingData> getWBRange(IxtetoBaseCamera ixtetoBaseCamera) {

        super.getCameraModeParaRange(ixtetoBaseCamera, CameraCmdModeEnum.CAMERA_WB);

        WhiteBalanceType[] whiteBalanceTypes = cameraAndRange.getCameraWhiteBalanceType();
        int colorTemperature = mCameraStateManager.getColorTemperature();

        List<CameraSettingData> cameraSettingDatas = CameraSettingUtil.getCameraWBRange(whiteBalanceTypes);
        String itemUiStr = resources.getString(R.string.camera_setting_camera_wb_ui_para_parent_CUSTOM);
        int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
        String selected = mCameraStateManager.getCameraModesData().get(index).getParameter();

        for (CameraSettingData cameraSettingData : cameraSettingDatas) {

            if (TextUtils.equals(cameraSettingData.getParameterUiStr(), itemUiStr)) {
                cameraSettingData.setItemUiStr(colorTemperature + "K");
                cameraSettingData.setParameterUiStr(colorTemperature + "K");
            }

            if (TextUtils.equals(cameraSettingData.getParameter(), selected)) {
                cameraSettingData.setSelected(true);
            } else {
                cameraSettingData.setSelected(false);
            }
        }

        return cameraSettingDatas;

    }

}
