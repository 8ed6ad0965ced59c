/*
 * Applies a custom white-balance color temperature, given as a numeric string, and refreshes both
 * the temperature list and the parent white-balance list. sendCameraCmd sends a CUSTOM
 * WhiteBalance. On success, onNext stores the temperature in CameraStateManager and rewrites the
 * WB modes entry. It then rebuilds this reducer's temperature list and asks a fresh
 * CameraWBCmdReducer for the WB list, so the CUSTOM item shows the new label.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.cmd;

import android.text.TextUtils;

import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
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

public class CameraWBCustomCmdReducer extends CameraCmdReducer {

    /**
     * Set on every call, before the value check; this class's getCameraModeParaRange does not read
     * it.
     */
    private CameraCmdModeEnum type;

    public CameraWBCustomCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        super(cameraStateManager, uis);
    }

    @Override
    public void sendCameraCmd(final IxtetoBaseCamera ixtetoBaseCamera, CameraCmdData cameraCmdData) {

        type = (CameraCmdModeEnum) cameraCmdData.getType();
        final Object cmdDataValue = cameraCmdData.getValue();
        if (!(cmdDataValue instanceof String)) {
            return;
        }

        super.sendCameraCmd(ixtetoBaseCamera, cameraCmdData);

        new IOUiRunnable<Boolean>() {
            private WhiteBalance whiteBalance;

            @Override
            protected Observable<Boolean> generateObservable() {

                String colorTemperature = (String) cmdDataValue;
                whiteBalance = new WhiteBalance();
                whiteBalance.type = WhiteBalanceType.CUSTOM;
                // The string must be a decimal integer such as "5500"; Integer.parseInt throws
                // NumberFormatException otherwise.
                whiteBalance.colorTemperature = Integer.parseInt(colorTemperature);

                return cameraAndRange.setWhiteBalance(whiteBalance);
            }

            @Override
            public void onNext(Boolean success) {


                // The stored temperature and the WB modes entry take the new value only when the
                // camera accepts it.
                if (Boolean.TRUE.equals(success)) {
                    mCameraStateManager.setColorTemperature(whiteBalance.colorTemperature);

                    List<CameraSettingData> cameraSettingData = mCameraStateManager.getCameraModesData();
                    int index = getModesIndex(CameraCmdModeEnum.CAMERA_WB);
                    cameraSettingData.get(index).setParameter(WhiteBalanceType.CUSTOM.value20());
                    // The entry is switched to CUSTOM and labelled with the temperature, e.g. 5500
                    // becomes "5500K".
                    cameraSettingData.get(index).setParameterUiStr(whiteBalance.colorTemperature + "K");

                    notifyModesUI(index);
                }

                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), success);


                // A new CameraWBCmdReducer shares this reducer's state manager and UI set, so its
                // getWBRange reads the temperature just stored and relabels its CUSTOM item. That
                // list goes out as a second notification after the temperature list.
                CameraWBCmdReducer cameraWBCmdReducer = new CameraWBCmdReducer(mCameraStateManager, uis);
                List<CameraSettingData> range = cameraWBCmdReducer.getWBRange(ixtetoBaseCamera);

                notifyModeParaUI(range, success);


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // On error the stored temperature is unchanged, so the rebuilt list reselects the
                // previous value.
                getCameraModeParaRange(ixtetoBaseCamera, type);
                notifyModeParaUI(mCameraStateManager.getCameraModeParaData(), false);

            }
        }.execute();


    }

    @Override
    public void getCameraModeParaRange(IxtetoBaseCamera ixtetoBaseCamera, CameraCmdModeEnum type) {

        // The base method is not called here. The item whose parameter equals the stored
        // temperature as text is selected, e.g. 5500 selects "5500"; a temperature not in the list
        // leaves all items unselected.
        List<CameraSettingData> datas = CameraSettingUtil.getCameraWBCustomRange();
        int colorTemperature = mCameraStateManager.getColorTemperature();


        for (CameraSettingData cameraSettingData : datas) {
            if (TextUtils.equals(cameraSettingData.getParameter(), "" + colorTemperature)) {
                cameraSettingData.setSelected(true);
            } else {
                cameraSettingData.setSelected(false);
            }
        }

        mCameraStateManager.setCameraModeParaData(datas);

    }
}
