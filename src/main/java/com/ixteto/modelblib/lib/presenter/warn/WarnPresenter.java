/*
 * Connects warning screens to aircraft state. The constructor builds one WarnStateEvoManager, a
 * self-check reducer and a warning reducer that share this presenter's UI list, plus a listener
 * executor that feeds them. When a UI attaches, createDataRequests gives toast and history UIs a
 * WarnToastRequest backed by the warning reducer and the manager, and gives self-check UIs a
 * SelfCheckingRequest backed by the self-check reducer. Both request kinds pause and resume the
 * same executor instance and read the same two one-shot flags held on the presenter. init passes
 * the product to the reducer and the manager, and initCamera hands the camera to the self-check
 * reducer.
 */
package com.ixteto.modelblib.lib.presenter.warn;

import com.ixteto.common.camera.base.SDCardState;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.CalibrateCompassStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.warn.SelfCheckingReducer;
import com.ixteto.modelblib.lib.domain.model.warn.WarnReducer;
import com.ixteto.modelblib.lib.domain.model.warn.data.SelfCheckingBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class WarnPresenter extends BaseUiController<WarnPresenter.WarnUi, WarnPresenter.WarnRequest> {
    private final ApplicationState applicationState;
    private final WarnStateEvoManager warnStateManager;
    private final SelfCheckingReducer selfCheckingReducer;
    private final WarnReducer warnReducer;
    /**
     * Starts true and is cleared once the beginner-mode setting has been read. Nothing in the
     * presenter sets it back, so the dialog is offered at most once per presenter, across all
     * toast requests.
     */
    private boolean isNeedShowBeginnerModeDialog = true;
    /**
     * True until a connected fetchConnectState shows the first-warn view. A fetch that ends with
     * no connection sets it back to true, so the next connection shows the first-warn view again
     * instead of the plain toast view.
     */
    private boolean needShowSelfCheck = true;
    private int hashCode;


    public WarnPresenter(ApplicationState applicationState) {
        this.applicationState = applicationState;
        warnStateManager = new WarnStateEvoManager(applicationState);
        // Both reducers get the presenter's UI list from getUis() rather than a single UI, so they
        // can reach whichever UIs are attached.
        selfCheckingReducer = new SelfCheckingReducer(warnStateManager, getUis(), applicationState);
        warnReducer = new WarnReducer(getUis(), applicationState);
        // Stored in the inherited field that every request uses to pause and resume listening. It
        // gets the same manager, UI list and warning reducer that the requests read from.
        this.mAbsListenerExecutor = new WarnListenerEvoExecutor(applicationState, warnStateManager, getUis(), warnReducer);
    }

    @Override
    protected WarnRequest createDataRequests(WarnUi ui) {
        if (ui instanceof WarnToastUi || ui instanceof WarnHistoryUI) {
            // Keeps the hash of the most recently attached toast or history UI. The request
            // methods below look up their own UI through the captured ui instead.
            hashCode = ui.hashCode();
            return new WarnToastRequest() {
                @Override
                public void addHistoryData(ToastBean bean) {
                    warnReducer.addHistoryData(bean);
                }

                @Override
                public void addCurrentWarnData(ToastBean bean) {
                    warnReducer.addCurrentWarnData(bean);
                }

                @Override
                public ArrayList<ToastBean> getHistoryData() {
                    return warnReducer.getHistoryData();
                }

                @Override
                public ArrayList<ToastBean> getCurrentAlarmData() {
                    return warnReducer.getCurrentAlarmData();
                }

                @Override
                public ArrayList<ToastBean> getCurrentAlarmHistoryData() {
                    return warnReducer.getCurrentAlarmHistoryData();
                }

                @Override
                public void checkIsBeginnerMode() {
                    if (isNeedShowBeginnerModeDialog) {
                        // While the setting state or its beginner value is still null, this
                        // returns without clearing the flag, so a later call can try again once
                        // the value is known.
                        if (applicationState.getAircraftSettingState() == null) {
                            return;
                        }
                        Boolean isBeginnerMode = applicationState.getAircraftSettingState().getBeginnerMode();
                        if (isBeginnerMode == null) {
                            return;
                        }
                        // The flag is cleared before the lookup. If the UI is gone or is a history
                        // UI, nothing is shown and the dialog is still not offered again.
                        isNeedShowBeginnerModeDialog = false;
                        WarnUi warnUi = findUi(ui.hashCode());
                        if (warnUi instanceof WarnToastUi) {
                            ((WarnToastUi) warnUi).showBeginnerMode(isBeginnerMode);
                        }
                    }
                }

                @Override
                public void clearHistoryDatas() {
                    warnReducer.clearHistoryDatas();
                }

                @Override
                public boolean isConnected() {
                    // Any product type other than UNKNOWN counts as connected.
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }

                @Override
                public void fetchConnectState(boolean needDelay) {
                    // When connected, the first call after start or after a disconnect shows the
                    // first-warn view and later calls show the toast view. In both cases listening
                    // resumes.
                    if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                        if (needShowSelfCheck) {
                            needShowSelfCheck = false;
                            final WarnUi warnUi = findUi(ui.hashCode());
                            if (warnUi instanceof WarnToastUi) {
                                ((WarnToastUi) warnUi).showFirstWarnToastView();
                            }
                        } else {
                            final WarnUi warnUi = findUi(ui.hashCode());
                            if (warnUi instanceof WarnToastUi) {
                                ((WarnToastUi) warnUi).showWarnToastView(true);
                            }
                        }
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        // The retry passes needDelay false, so one call schedules at most one
                        // retry.
                        if (needDelay) {
                            // check once more after a second before reporting no connection
                            ThreadUtils.postDelayedOnUiThread(() -> fetchConnectState(false), 1000);
                        } else {
                            needShowSelfCheck = true;
                            final WarnUi warnUi = findUi(ui.hashCode());
                            if (warnUi instanceof WarnToastUi) {
                                ((WarnToastUi) warnUi).showFirstWarnToastViewIsNotConnect();
                            }
                        }
                    }

                }

                @Override
                public void enableCheckWarnState(boolean isRun) {
                    // This pauses or resumes the executor shared with every other request, not
                    // only this UI's updates.
                    if (isRun) {
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        mAbsListenerExecutor.pauseListener();
                    }
                }

                @Override
                public boolean isNormal() {
                    return warnStateManager.isNormal();
                }

                @Override
                public List<WarnBean> getRealTimeWarnList() {
                    return warnStateManager.getRealTimeWarn();
                }

                @Override
                public void resetAllInfos() {
                    // Clears only the aircraft error state. History kept by the warning reducer is
                    // cleared separately, through clearHistoryDatas.
                    warnStateManager.resetAllInfos();
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public IxtetoProductType getProductType() {
                    return applicationState.getProductType();
                }
            };
        } else if (ui instanceof SelfCheckingUi) {
            return new SelfCheckingRequest() {
                @Override
                public void fetchConnectState() {
                    // When connected, listening resumes and the RC mode and card info are
                    // requested again before the current states are pushed.
                    if (applicationState.getProductType() != IxtetoProductType.UNKNOWN) {
                        mAbsListenerExecutor.resumeListener();
                        selfCheckingReducer.getSelfCheckingRCMode();
                        selfCheckingReducer.getSelfCheckingCardInfo();
                        // Loops over every attached UI, not only the one that asked. Self-check
                        // UIs get the current error bean and the self-check list; history UIs get
                        // the real-time warning list.
                        for (WarnUi warnUi : getUis()) {
                            if (warnUi instanceof SelfCheckingUi) {
                                warnUi.showWarnState(warnStateManager.getAircraftErrorState().getWarnBean());
                                ((SelfCheckingUi) warnUi).showSelfCheckingState(warnStateManager.getSelfCheckingState().getSelfCheckingList());
                            }
                            if (warnUi instanceof WarnHistoryUI) {
                                ((WarnHistoryUI) warnUi).realTimeWarn(warnStateManager.getAircraftErrorState().getRealTimeWarnList());
                            }
                        }
                    } else {
                        // When disconnected, this only pauses listening and no UI is updated.
                        mAbsListenerExecutor.pauseListener();
                    }
                }

                @Override
                public void getSelfCheckingRcMode() {
                    selfCheckingReducer.getSelfCheckingRCMode();
                }

                @Override
                public void getSelfCheckingSDCardInfo() {
                    selfCheckingReducer.getSelfCheckingCardInfo();
                }

                @Override
                public void goToStartFormatSDCard() {
                    selfCheckingReducer.goToStatFormatSDCard();
                }

                @Override
                public void startFormatSdCard() {
                    selfCheckingReducer.startFormatSdCard();
                }

                @Override
                public void setCommandStickMode(RemoteControllerCommandStickMode mode) {
                    selfCheckingReducer.setCommandStickMode(mode);
                }

                @Override
                public void startCalibrateCompass() {
                    selfCheckingReducer.startCalibrateCompass();
                }

                @Override
                public boolean hasFlashCard() {
                    // True only when the drone type is EVO_2.
                    return applicationState.getDroneType() == DroneType.EVO_2;
                }

                @Override
                public boolean isConnected() {
                    return applicationState.getProductType() != IxtetoProductType.UNKNOWN;
                }

                @Override
                public void enableCheckWarnState(boolean isRun) {
                    if (isRun) {
                        mAbsListenerExecutor.resumeListener();
                    } else {
                        mAbsListenerExecutor.pauseListener();
                        // Turning checks off here also marks the aircraft as disconnected in the
                        // self-check reducer, which the toast request's version does not do.
                        selfCheckingReducer.setAircraftDisconnect();
                    }
                }

                @Override
                public boolean isNormal() {
                    // Always false for self-check requests, whatever the aircraft state.
                    return false;
                }

                @Override
                public ApplicationState getApplicationState() {
                    return applicationState;
                }

                @Override
                public IxtetoProductType getProductType() {
                    return applicationState.getProductType();
                }
            };
        }
        // Returned for any UI that is neither a toast, history nor self-check UI.
        return null;
    }

    @Override
    public void init(BaseProduct currentProduct) {
        // The self-check reducer is initialised before the manager, and the RC stick mode is
        // requested afterwards.
        selfCheckingReducer.init(currentProduct);
        warnStateManager.init(currentProduct);
        selfCheckingReducer.getSelfCheckingRCMode();
    }

    @Override
    protected void initCamera(IxtetoCameraProduct cameraProduct) {
        // Runs the base camera setup first, then sets the camera on the self-check reducer before
        // asking it for SD card info.
        super.initCamera(cameraProduct);
        selfCheckingReducer.setCameraProduct(cameraProduct);
        selfCheckingReducer.getSelfCheckingCardInfo();
    }

    @Override
    public void destroy() {
    }

    /**
     * Clears only the warning reducer's history list. The manager's error state is left as it is.
     */
    public void clearWarnData() {
        IxtetoLog.debug_i("WarnPresenter", "clearWarnData change language ");
        if (null != warnReducer) {
            warnReducer.clearHistoryDatas();
        }
    }

    /**
     * Shared base of both request kinds: switching warning checks on or off and asking whether the
     * aircraft is normal.
     */
    public interface WarnRequest {
        void enableCheckWarnState(boolean needCheckWarnState);

        boolean isNormal();

    }

    /**
     * Every warning UI can show a single warn bean and a real-time warning list.
     */
    public interface WarnUi extends BaseUiController.Ui<WarnPresenter.WarnRequest>, BaseUiController.Ui4Notify,
            BaseUiController.Ui4ProductConnect {

        void showWarnState(WarnBean bean);

        void realTimeWarn(List<WarnBean> warnList);
    }

    /**
     * History UIs also take toast notifications through Ui4WarnToastNotify.
     */
    public interface WarnHistoryUI extends WarnUi, BaseUiController.Ui<WarnPresenter.WarnRequest>,
            BaseUiController.Ui4WarnToastNotify {
        @Override
        void realTimeWarn(List<WarnBean> warnList);
    }

    /**
     * Handed to toast and history UIs. Each method delegates to the warning reducer, the state
     * manager or the application state.
     */
    public interface WarnToastRequest extends WarnRequest {

        void addHistoryData(ToastBean bean);

        void addCurrentWarnData(ToastBean bean);

        ArrayList<ToastBean> getHistoryData();

        ArrayList<ToastBean> getCurrentAlarmData();

        ArrayList<ToastBean> getCurrentAlarmHistoryData();

        void checkIsBeginnerMode();

        void clearHistoryDatas();

        void fetchConnectState(boolean needDelay);

        boolean isConnected();

        List<WarnBean> getRealTimeWarnList();

        ApplicationState getApplicationState();

        //清空告警信息
        void resetAllInfos();

        IxtetoProductType getProductType();
    }

    /**
     * Toast UI. Only this kind is shown the beginner-mode dialog and the first-warn and
     * not-connected views from fetchConnectState.
     */
    public interface WarnToastUi extends WarnUi, BaseUiController.Ui4WarnToastNotify {

        void showBeginnerMode(Boolean beginnerMode);

        void showGoHomeHoveringDialog(boolean isGPSState);

        void showGoHomePendingDialog();

        void showStickLimitedToast();

        void showRedZoneWarnDialog();

        void showBeginnerModeNoGPSTakeOffDialog();

        void showBeginnerModeNoGPSTakeOffToast();

        void showBeginnerModeGPSTakeOffToast();

        void showFirstWarnToastView();

        void showTooBigWindToast();

        void showFirstWarnToastViewIsNotConnect();

        void showWarnToastView(boolean isShow);

        void showAircraftWarnToast(int state, boolean isToast);

        void onFlyModeChange(FlyMode flyMode);

    }

    /**
     * Handed to self-check UIs. Its actions go to the self-check reducer.
     */
    public interface SelfCheckingRequest extends WarnRequest {
        void getSelfCheckingRcMode();

        void getSelfCheckingSDCardInfo();

        void goToStartFormatSDCard();

        void startFormatSdCard();

        void setCommandStickMode(RemoteControllerCommandStickMode currentCommandStickModeInfo);

        void startCalibrateCompass();

        boolean hasFlashCard();

        void fetchConnectState();

        boolean isConnected();

        ApplicationState getApplicationState();

        IxtetoProductType getProductType();
    }

    /**
     * Self-check screen that shows the check list, RC stick mode, SD card, flight mode and compass
     * calibration results.
     */
    public interface SelfCheckingUi extends WarnUi {

        void showSelfCheckingState(List<SelfCheckingBean> list);

        void onGetRCModeResult(RemoteControllerCommandStickMode mode);

        void showSDCardState(SDCardState sdCardState);

        void flyModeChange(FlyMode mode);

        void showSDCardFormatUi(boolean isFormat);

        void showSdCardFormatState(boolean isformatting);

        void showCompassCalibrateState(CalibrateCompassStatus state);

        void showCompassCalibrateError(IxtetoError error);

    }
}
