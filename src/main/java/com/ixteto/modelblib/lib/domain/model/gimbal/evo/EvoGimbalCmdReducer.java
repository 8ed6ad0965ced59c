/*
 * Turns a gimbal-angle camera command into a pitch move, and builds the list of pitch options from
 * the gimbal's reported angle range. sendCameraCmd parses the command's string value and sends it
 * to the gimbal. It also caches the gimbal in evoGimbal, which getCameraModeParaRange reuses. That
 * method asks the gimbal asynchronously for its range and stores the resulting options in the
 * camera state manager when the callback succeeds.
 */
package com.ixteto.modelblib.lib.domain.model.gimbal.evo;

import android.content.Context;
import android.text.TextUtils;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.gimbal.evo.GimbalAngleRange;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.gimbal.GimbalCmdReducer;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.lib.presenter.camera.CameraStateManager;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.gimbal.EvoGimbal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EvoGimbalCmdReducer extends GimbalCmdReducer {

    private int value;
    private EvoGimbal evoGimbal;
    private final CameraStateManager mCameraStateManager;
    private final Set<CameraPresenter.CameraUi> uis;

    public EvoGimbalCmdReducer(CameraStateManager cameraStateManager, Set<CameraPresenter.CameraUi> uis) {
        mCameraStateManager = cameraStateManager;
        this.uis = uis;
    }

    @Override
    public void sendCameraCmd(IxtetoGimbal ixtetoGimbal, CameraCmdData cameraCmdData) {
        Object cmdValue = cameraCmdData.getValue();
        // Only String values are handled, and the instanceof check already rejects null; any other
        // value type leaves the gimbal untouched.
        if (cmdValue != null && cmdValue instanceof String) {
            // parseInt throws NumberFormatException for non-numeric text such as "30°". The field
            // is updated even when the gimbal turns out not to be an EvoGimbal.
            value = Integer.parseInt((String) cmdValue);
            if (ixtetoGimbal instanceof EvoGimbal) {
                evoGimbal = (EvoGimbal) ixtetoGimbal;
                // The parsed value goes in as pitch; the other two axes receive Integer.MAX_VALUE
                // as a float.
                evoGimbal.setGimbalAngle(value, 2147483647f, 2147483647f);
            }
        }
    }

    @Override
    public void getCameraModeParaRange(IxtetoGimbal ixtetoGimbal, CameraCmdModeEnum mode) {
        // This reuses the gimbal cached by an earlier sendCameraCmd. Without one, the argument
        // must be an EvoGimbal, or the cast throws ClassCastException.
        if (evoGimbal == null) {
            evoGimbal = (EvoGimbal) ixtetoGimbal;
        }

        evoGimbal.getParameterRangeManager().getAngleRange(new CallbackWithOneParam<GimbalAngleRange>() {
            @Override
            public void onSuccess(GimbalAngleRange range) {
                Integer pitchMin = range.getPitchMinimum();
                Integer pitchMax = range.getPitchMax();
                List<CameraSettingData> items = new ArrayList<>();
                Context context = IxtetoConfigManager.instance().getAppContext();
                String[] infos = context.getResources().getStringArray(R.array.camera_setting_gimbal_angle_para);
                String[] uiInfos = context.getResources().getStringArray(R.array.camera_setting_gimbal_angle_para_ui);

                // The loop copies entries in array order and stops after the entry whose text
                // equals pitchMax. For example, entries "0","30","60","90" with pitchMax 60 give
                // options 0, 30 and 60. If nothing matches, every entry is kept. The ui array must
                // be at least as long as infos.
                for (int i = 0; i < infos.length; i++) {
                    CameraSettingData item = new CameraSettingData();
                    item.setItem(CameraCmdModeEnum.GIMBAL_ANGLE.value());
                    item.setParameter(infos[i]);
                    item.setParameterUiStr(uiInfos[i]);
                    items.add(item);
                    if (TextUtils.equals(infos[i], pitchMax + "")) {
                        break;
                    }
                }
                // The list is only stored here; no UI is notified from this callback.
                mCameraStateManager.setCameraModeParaData(items);
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

    }
}
