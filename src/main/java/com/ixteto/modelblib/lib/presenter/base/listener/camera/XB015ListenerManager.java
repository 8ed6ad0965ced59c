/*
 * Adds XB015 camera events on top of the base manager. After super.init() registers the shared
 * callbacks, init() forwards camera info and setting-change events to listenable executors
 * implementing the matching XB015DataExecutor interfaces. It then runs a factory check: when the
 * factory feature is supported, that check gets the Xb015 protocol product and asks it to enable
 * the serial-number subtitle, showing a short toast on success. destroy() clears the base
 * callbacks, then the two XB015 callbacks; it does not turn the subtitle setting back off.
 */
package com.ixteto.modelblib.lib.presenter.base.listener.camera;

import android.widget.Toast;

import com.ixteto.camera.protocol.protocol20.request.CameraFactory;
import com.ixteto.camera.protocol.protocol20.xb015.Xb015;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.camera.base.SettingEvent;
import com.ixteto.common.camera.xb015.XB015CameraInfo;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.XB015DataExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.FactoryFeatureUtils;
import com.ixteto.sdk.camera.IxtetoXB015;

import java.util.List;

public class XB015ListenerManager extends CameraListenerManager {

    private final IxtetoXB015 mIxtetoXB015;
    /**
     * Fetched lazily in checkFactoryFeature and reused while non-null, so repeated init() calls
     * look it up only while it is still null.
     */
    private Xb015 xb015;

    public XB015ListenerManager(IxtetoXB015 baseCamera, List<AbsListenerExecutor> listenerExecutors, ApplicationState applicationState) {
        super(baseCamera, listenerExecutors, applicationState);
        mIxtetoXB015 = baseCamera;
    }

    public void init() {
        super.init();

        mIxtetoXB015.setInfoListener(new CallbackWithOneParam<XB015CameraInfo>() {
            @Override
            public void onSuccess(XB015CameraInfo cameraInfo) {
                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XB015DataExecutor.CameraInfoListener
                            && executor.isListenable()) {
                        ((XB015DataExecutor.CameraInfoListener) executor).onChange(cameraInfo);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });

        mIxtetoXB015.setSettingChangedListener(new CallbackWithOneParam<SettingEvent>() {
            @Override
            public void onSuccess(SettingEvent settingEvent) {

                for (AbsListenerExecutor executor : listenerExecutors) {
                    if (executor instanceof XB015DataExecutor.OnSettingChangedListener
                            && executor.isListenable()) {
                        ((XB015DataExecutor.OnSettingChangedListener) executor).onChange(settingEvent);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError error) {

            }
        });
        // This runs after all callbacks are registered, and because it runs on every init(), the
        // subtitle request is sent again each time the factory feature is on.
        checkFactoryFeature();
    }

    private void checkFactoryFeature() {
        if (FactoryFeatureUtils.isFactorySupport()) {
            if (xb015 == null) {
                xb015 = CameraFactory.getCameraProduct(Xb015.class);
            }
            // Only a success reacts, with a toast using the application context; a failed request
            // has an empty handler, so it produces no retry or message.
            xb015.setProductSubtitleSNEnable(true, new CallbackWithNoParam() {
                @Override
                public void onSuccess() {
                    Toast.makeText(IxtetoConfigManager.instance().getAppContext(), "已发送指令通知相机将飞机和云台SN码加入录像字幕", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(IxtetoError error) {

                }
            });
        }
    }

    public void destroy() {
        super.destroy();
        // Clears the two XB015 callbacks after the base ones; the cached xb015 product is kept.
        mIxtetoXB015.setInfoListener(null);
        mIxtetoXB015.setSettingChangedListener(null);
    }
}
