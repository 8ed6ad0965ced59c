/*
 * Fans out hardware callbacks from a connected product to a shared list of listener executors.
 * init registers the SDK callbacks through a fixed series of hooks: battery, DSP, flight
 * controller, remote controller, gimbal, then mission. destroy runs the matching teardown hooks in
 * the same order and then tears down any camera manager. startCameraListener picks a
 * camera-specific manager that works on the same executor list. Each callback walks the list,
 * keeps only executors that implement the matching listener interface and report isListenable, and
 * forwards the data to them, while addExecutor, removeExecutor and setListenerEnable manage the
 * list and its members.
 */
package com.ixteto.modelblib.lib.presenter.base.listener;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.ARMWarning;
import com.ixteto.common.flycontroller.MagnetometerState;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelblib.lib.presenter.EvoFlightData;
import com.ixteto.modelblib.lib.presenter.base.listener.camera.CameraListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.camera.R12ListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.camera.XB015ListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.camera.XT701ListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.camera.XT705ListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.camera.XT706ListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.camera.XT709ListenerManager;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.AbsListenerExecutor;
import com.ixteto.modelblib.lib.presenter.base.listener.executor.BaseDataExecutor;
import com.ixteto.modelblib.lib.presenter.remoteControl.RemoteControlManager;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoBaseCamera;
import com.ixteto.sdk.camera.IxtetoR12;
import com.ixteto.sdk.camera.IxtetoXB015;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.IxtetoXT705;
import com.ixteto.sdk.camera.IxtetoXT706;
import com.ixteto.sdk.camera.IxtetoXT709;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;
import com.ixteto.util.log.IxtetoLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基础硬件数据管理
 */
public class ProductListenerManager {

    private static final String TAG = "ProductListenerManager";
    /**
     * Product whose flight controller and remote controller the callbacks are attached to; the
     * XStar subclass passes its aircraft here.
     */
    private final BaseProduct mBaseProduct;

    /**
     * Shared by every callback in this class and its subclass and handed to each camera manager.
     * Being a CopyOnWriteArrayList, it lets executors be added or removed while a callback is
     * iterating, because each loop walks a snapshot taken when the loop began.
     */
    final List<AbsListenerExecutor> listenerDataExecutors = new CopyOnWriteArrayList<>();

    /**
     * Camera manager created by the last startCameraListener call for a known camera; it stays
     * null until then, which is why the UNKNOWN case and destroy check it before use.
     */
    private CameraListenerManager mCameraListenerManager;

    /**
     * Package-private, so only classes in this package, such as XStarListenerManager, construct
     * it; no callbacks are registered until init runs.
     */
    ProductListenerManager(BaseProduct mBaseProduct) {
        this.mBaseProduct = mBaseProduct;
    }

    /**
     * Each step is an overridable hook; in this class only the flight controller and remote
     * controller steps register anything, and the XStar subclass adds the battery step.
     */
    public void init() {
        initBatteryListener();
        initDspListener();
        initFlyControllerListener();
        initRemoteControllerListener();
        initGimbalListener();
        initMissionManager();
    }

    /**
     * Builds and initialises the camera manager for the given model by casting mCamera to that
     * model's SDK type, so a camera object of a different class makes the cast throw
     * ClassCastException.
     */
    public void startCameraListener(CameraProduct cameraProduct, IxtetoBaseCamera mCamera, ApplicationState applicationState) {
        switch (cameraProduct) {
            case XB015:
                mCameraListenerManager = new XB015ListenerManager((IxtetoXB015) mCamera, listenerDataExecutors, applicationState);
                mCameraListenerManager.init();
                break;
            case R12:
                mCameraListenerManager = new R12ListenerManager((IxtetoR12) mCamera, listenerDataExecutors, applicationState);
                mCameraListenerManager.init();
                break;
            case XT701:
            // XT712 is handled by the XT701 manager, so its camera object must be an IxtetoXT701.
            case XT712:
                mCameraListenerManager = new XT701ListenerManager((IxtetoXT701) mCamera, listenerDataExecutors, applicationState);
                mCameraListenerManager.init();
                break;
            case XT705:
                mCameraListenerManager = new XT705ListenerManager((IxtetoXT705) mCamera, listenerDataExecutors, applicationState);
                mCameraListenerManager.init();
                break;
            case XT706:
                mCameraListenerManager = new XT706ListenerManager((IxtetoXT706) mCamera, listenerDataExecutors, applicationState);
                mCameraListenerManager.init();
                break;
            case XT709:
                mCameraListenerManager = new XT709ListenerManager((IxtetoXT709) mCamera, listenerDataExecutors, applicationState);
                mCameraListenerManager.init();
                break;
            // An unknown camera tears down the current camera manager, if one exists, without
            // creating a replacement.
            case UNKNOWN:
                if (mCameraListenerManager != null) {
                    mCameraListenerManager.destroy();
                }
                break;

        }
    }

    /**
     * Runs the teardown hooks in the same order init ran the setup hooks, then destroys the camera
     * manager last.
     */
    public void destroy(){
        destroyBatteryListener();
        destroyDspListener();
        destroyFlyControllerListener();
        destroyRemoteControllerListener();
        destroyGimbalListener();
        destroyMissionManager();
        if (mCameraListenerManager != null) {
            mCameraListenerManager.destroy();
        }
    }

    public void addExecutor(AbsListenerExecutor listenerDataExecutor) {
        listenerDataExecutors.add(listenerDataExecutor);
    }

    public void removeExecutor(AbsListenerExecutor listenerDataExecutor) {
        listenerDataExecutors.remove(listenerDataExecutor);
    }

    /**
     * Starts or stops every executor in the list, whatever listener interfaces it implements.
     */
    public void setListenerEnable(boolean enable) {
        if (enable) {
            for (AbsListenerExecutor absEvoListenerDataExecutor : listenerDataExecutors) {
                absEvoListenerDataExecutor.startDataListener();
            }
        } else {
            for (AbsListenerExecutor absEvoListenerDataExecutor : listenerDataExecutors) {
                absEvoListenerDataExecutor.stopDataListener();
            }
        }
    }

    /**
     * Empty hook run by init; XStarListenerManager overrides it to register a battery listener.
     */
    void initBatteryListener() {

    }

    void destroyBatteryListener() {

    }

    /**
     * The mission, DSP and gimbal hooks do nothing here; of them, only destroyDspListener is
     * overridden in XStarListenerManager, and that override is also empty.
     */
    void initMissionManager(){

    }

    void destroyMissionManager(){

    }


    void initDspListener() {

    }

    void destroyDspListener() {
    }

    /**
     * Registers the warning callback that forwards each ARM warning, paired with its magnetometer
     * state, to FlyWarningListener executors; failure callbacks are ignored.
     */
    void initFlyControllerListener() {
        mBaseProduct.getFlyController().setWarningListener(new CallbackWithTwoParams<ARMWarning, MagnetometerState>() {
            @Override
            public void onSuccess(ARMWarning armWarning, MagnetometerState magnetometerState) {
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof BaseDataExecutor.FlyWarningListener) {
                        // An executor that is in the list but not listenable is skipped for this
                        // event, not removed.
                        if (executor.isListenable())
                            ((BaseDataExecutor.FlyWarningListener) executor).onWarning(armWarning, magnetometerState);
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });
    }

    void destroyFlyControllerListener() {

    }

    /**
     * Time in milliseconds of the last logged control-menu packet; starting at 0 means the first
     * packet is logged, since the current time is far more than 2000 ms past it.
     */
    private long remoteControlMenuTime = 0;


    void initRemoteControllerListener() {
        IxtetoRemoteController remoteController = mBaseProduct.getRemoteController();
        // RemoteControlManager is initialised with the same remote controller before the button
        // callback is attached, so it is ready before receiveEvent can reach it.
        RemoteControlManager.getInstance().init(remoteController);
        remoteController.setRemoteButtonControllerListener(new CallbackWithOneParam<RemoteControllerNavigateButtonEvent>() {
            @Override
            public void onSuccess(RemoteControllerNavigateButtonEvent remoteControllerNavigateButtonEvent) {
                IxtetoLog.debug_i(TAG, "onSuccess->" + remoteControllerNavigateButtonEvent.name());
                // Each button event goes first to the listenable RemoteButtonControllerListener
                // executors; only EVO_2 and PAD_79 products then also pass it to
                // RemoteControlManager.
                for (AbsListenerExecutor executor : listenerDataExecutors) {
                    if (executor instanceof BaseDataExecutor.RemoteButtonControllerListener) {
                        if (executor.isListenable())
                            ((BaseDataExecutor.RemoteButtonControllerListener) executor).onChange(remoteControllerNavigateButtonEvent);
                    }
                }
                if(mBaseProduct.getType() == IxtetoProductType.EVO_2||mBaseProduct.getType() == IxtetoProductType.PAD_79) {
                    RemoteControlManager.getInstance().receiveEvent(remoteControllerNavigateButtonEvent);
                }

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "onFailure->" + ixtetoError.getDescription());
            }
        });
        remoteController.setControlMenuListener(new CallbackWithOneParam<int[]>() {
            @Override
            public void onSuccess(int[] ints) {
                // Throttles only the log line, to at most one per 2000 ms. After a log at 10,000
                // ms, a packet at 11,500 ms (gap 1,500) is not logged, and one at 12,001 ms (gap
                // 2,001) is. Math.abs also lets a backward clock jump of more than 2000 ms trigger
                // a log.
                if (Math.abs(System.currentTimeMillis() - remoteControlMenuTime) > 2000) {
                    IxtetoLog.debug_i(TAG, "remote rocker data  : " + Arrays.toString(ints));
                    remoteControlMenuTime = System.currentTimeMillis();
                }
                // The stick data itself is stored on every packet, whether or not it was logged.
                EvoFlightData.getInstance().setRockData(ints);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

            }
        });

    }

    void destroyRemoteControllerListener() {

    }

    void initGimbalListener() {

    }

    void destroyGimbalListener() {

    }


}
