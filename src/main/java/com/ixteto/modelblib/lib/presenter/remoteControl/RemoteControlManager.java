/*
 * Maps remote-controller button input to RemoteControlEvents and records which function each
 * custom key A, B and C is bound to. Each setter converts an event to a CustomFunction, keeps the
 * event in an in-memory field and saves the function's int value in SharedPreferencesStore. The
 * getCustomButton getters read that saved value back and convert it again, while receiveEvent uses
 * only the in-memory fields, so a fresh instance starts from the defaults whatever is saved.
 * receiveEvent posts one REMOTE_CONTROL_EVENT notification per call, with UNKNOWN when no mapping
 * applies.
 */
package com.ixteto.modelblib.lib.presenter.remoteControl;

import com.ixteto.common.remotecontroller.CustomFunction;
import com.ixteto.common.remotecontroller.CustomKey;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.util.Singleton;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.util.log.IxtetoLog;

public class RemoteControlManager {

    public final static String TAG = "RemoteControlManager";

    // 单例host
    private static final Singleton<RemoteControlManager, Void> mManager = new Singleton<RemoteControlManager, Void>() {
        @Override
        protected RemoteControlManager create(Void param) {
            return new RemoteControlManager();
        }
    };

    // remoCon实例
    private IxtetoRemoteController remoteController;

    private RemoteControlManager() {
    }

    public static RemoteControlManager getInstance() {
        // The create override ignores its Void parameter, so null is the only value worth passing.
        return mManager.get(null);
    }

    public void init(IxtetoRemoteController remoteController) {
        this.remoteController = remoteController;
    }

    // 单按键功能设置
    private RemoteControlEvents curButtonA = RemoteControlEvents.UNKNOWN;
    private RemoteControlEvents curButtonB = RemoteControlEvents.UNKNOWN;
    /**
     * Key C starts bound to ZOOM while A and B start UNKNOWN; these defaults hold until a setter
     * or setCurButton changes them, and they are not loaded from the saved settings.
     */
    private RemoteControlEvents curButtonC = RemoteControlEvents.ZOOM;

    private int retryCount = 0;

    /**
     * Does the same conversion, in-memory update and save under KEY_C as setCustomC, without the
     * log line.
     */
    public void setCustom64C(final RemoteControlEvents remoteControlEvents){
        CustomFunction customFunction = convert(remoteControlEvents);

        curButtonC = remoteControlEvents;

        setCustomKey( CustomKey.KEY_C.getValue(), customFunction.getValue() );
    }

    public void setCustomA(final RemoteControlEvents remoteControlEvents){
        CustomFunction customFunction = convert(remoteControlEvents);

        curButtonA = remoteControlEvents;

        setCustomKey( CustomKey.KEY_A.getValue(), customFunction.getValue() );
    }

    /**
     * Saves under the preference group Custom_key, keyed by the CustomKey string, so each key
     * keeps one int slot and a later call overwrites the earlier value.
     */
    private void setCustomKey(String customKey, int value) {
        SharedPreferencesStore.saveInt("Custom_key", customKey, value);
    }

    /**
     * Returns 0 for a key never saved; the getters pass it through CustomFunction.find and
     * convert, and convert turns a null lookup into UNKNOWN.
     */
    private int getCustomKey(String customKey){
        return SharedPreferencesStore.getInt("Custom_key", customKey, 0);
    }

    public void setCustomB(final RemoteControlEvents remoteControlEvents) {

        // Example: setCustomB(AE_LOCK_UNLOCK) saves CustomFunction.AE's value under KEY_B, and
        // getCustomButtonB later yields AE_LOCK_UNLOCK if find maps that value back to AE.
        CustomFunction customFunction = convert(remoteControlEvents);
        curButtonB = remoteControlEvents;

        IxtetoLog.i(TAG, "setCustomB add CustomeKey-->:" + CustomKey.KEY_B.getValue() + "value-->:" + customFunction.getValue());
        setCustomKey( CustomKey.KEY_B.getValue(), customFunction.getValue() );
    }

    public void setCustomC(final RemoteControlEvents remoteControlEvents) {

        CustomFunction customFunction = convert(remoteControlEvents);

        curButtonC = remoteControlEvents;

        IxtetoLog.i(TAG, "setCustomC add CustomeKey-->:" + CustomKey.KEY_C.getValue() + "value-->:" + customFunction.getValue());
        setCustomKey( CustomKey.KEY_C.getValue(), customFunction.getValue() );
    }

    public RemoteControlEvents getCustomButtonA() {
        // Reads the saved binding, not curButtonA, so it reflects the last setter call even on a
        // fresh instance.
        int config = getCustomKey(CustomKey.KEY_A.getValue());
        CustomFunction customFunctionA = CustomFunction.find(config);
        return convert(customFunctionA);
    }

    /**
     * Changes only the in-memory binding used by receiveEvent; nothing is saved, so
     * getCustomButtonA still reports the stored value.
     */
    public void setCurButtonA(RemoteControlEvents curButtonA) {
        this.curButtonA = curButtonA;
    }

    public void setCurButtonB(RemoteControlEvents curButtonB) {
        this.curButtonB = curButtonB;
    }

    public RemoteControlEvents getCustomButtonB() {
        int config = getCustomKey( CustomKey.KEY_B.getValue());
        CustomFunction customFunctionB = CustomFunction.find(config);
        return convert(customFunctionB);
    }

    public RemoteControlEvents getCustomButtonC() {
        int config = getCustomKey(CustomKey.KEY_C.getValue());
        CustomFunction customFunctionC = CustomFunction.find(config);
        return convert(customFunctionC);
    }

    public void setCurButtonC(RemoteControlEvents curButtonC) {
        this.curButtonC = curButtonC;
    }

    /**
     * Wheel events map to camera-setting actions except on isTablet79 devices, where they become
     * UNKNOWN. Long press A reports curButtonB on isAdvance79 devices and curButtonC otherwise,
     * and long press B reports curButtonA. Example: with the defaults on a device that is not
     * isAdvance79, CUSTOM_BUTTON_LONG_A yields ZOOM.
     */
    public void receiveEvent(RemoteControllerNavigateButtonEvent ccurrent) {
        IxtetoLog.debug_i("RemoteControlManager:", "curButttonA:" +curButtonA + "::::" +  curButtonB + "-->ccurrent:" +ccurrent + "aaaa:" + DeviceTypeManager.getInstance().isAdvance79());
        RemoteControlEvents event = RemoteControlEvents.UNKNOWN;
        switch (ccurrent) {
            case CUSTOM_WHEEL_CLICK:
                // 自定义轮-按下
                event = DeviceTypeManager.getInstance().isTablet79() ? RemoteControlEvents.UNKNOWN : RemoteControlEvents.CAMERA_SETTING_CLICK;
                break;

            case CUSTOM_WHEEL_LEFT_SLIDE:
                // 自定义轮-左滚
                event = DeviceTypeManager.getInstance().isTablet79() ? RemoteControlEvents.UNKNOWN : RemoteControlEvents.CAMERA_SETTING_LEFT_SCROLL;
                break;
            case CUSTOM_WHEEL_RIGHT_SLIDE:
                // 自定义轮-右滚
                event = DeviceTypeManager.getInstance().isTablet79() ? RemoteControlEvents.UNKNOWN : RemoteControlEvents.CAMERA_SETTING_RIGHT_SCROLL;
                break;
            case CUSTOM_BUTTON_CLICK:
                // 视图： 设置界面点击返回
                event = RemoteControlEvents.CAMERA_SETTING_BACK;
                break;

            case CUSTOM_BUTTON_LONG_A:
                event = DeviceTypeManager.getInstance().isAdvance79() ? curButtonB : curButtonC;
                break;
            case CUSTOM_BUTTON_LONG_B:
                event = curButtonA;
                break;
            default:
                break;
        }

        PresenterManager.instance().notification(NotificationType.REMOTE_CONTROL_EVENT, event);
    }

    /**
     * Null or any unlisted function yields UNKNOWN. ATTI becomes UNKNOWN whenever
     * CountryManager.isEU() is true at call time, so the same saved value can read differently if
     * that result changes.
     */
    public RemoteControlEvents convert(CustomFunction customFunction) {
        if (customFunction == null) {
            return RemoteControlEvents.UNKNOWN;
        }
        switch (customFunction) {
            case OA:
                return RemoteControlEvents.OA_OPEN_CLOSE;
            case AE:
                return RemoteControlEvents.AE_LOCK_UNLOCK;
            case CODEC_SW_MAP:
                return RemoteControlEvents.MAP_FPV_SWITCH;
            case GIMBAL_RESET:
                return RemoteControlEvents.GIMBAL_ANGLE;
            case ZOOM:
                return RemoteControlEvents.ZOOM;
            case EXPOSURE:
                return RemoteControlEvents.EXPOSURE;
            case HORIZONTAL_SPEED:
                return RemoteControlEvents.ACCELERATE_MODE;
            case ATTI: {
                if (CountryManager.isEU()) {
                    return RemoteControlEvents.UNKNOWN;
                }
                return RemoteControlEvents.ATTI;
            }
            default: {
                return RemoteControlEvents.UNKNOWN;
            }
        }
    }

    /**
     * Events with no matching function, such as CAMERA_SETTING_CLICK or UNKNOWN, give NONE, while
     * ATTI in the EU gives CustomFunction.UNKNOWN, so the saved int differs between those cases.
     * The argument must not be null, since switching on a null enum throws NullPointerException.
     */
    private CustomFunction convert(RemoteControlEvents remoteControlEvents) {
        switch (remoteControlEvents) {
            case OA_OPEN_CLOSE:
                return CustomFunction.OA;
            case AE_LOCK_UNLOCK:
                return CustomFunction.AE;
            case MAP_FPV_SWITCH:
                return CustomFunction.CODEC_SW_MAP;
            case GIMBAL_ANGLE:
                return CustomFunction.GIMBAL_RESET;
            case EXPOSURE:
                return CustomFunction.EXPOSURE;
            case ZOOM:
                return CustomFunction.ZOOM;
            case ACCELERATE_MODE:
                return CustomFunction.HORIZONTAL_SPEED;
            case ATTI: {
                if (CountryManager.isEU()) {
                    return CustomFunction.UNKNOWN;
                }
                return CustomFunction.ATTI;
            }
            default:
                return CustomFunction.NONE;
        }
    }

}
