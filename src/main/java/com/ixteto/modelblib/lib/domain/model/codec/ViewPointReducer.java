/*
 * Drives the viewpoint flight feature of an aircraft: methods called from the presenter send
 * visual-setting and viewpoint commands to the fly controller or camera through IOUiRunnable, and
 * the results go back to the ViewpointUi entries in the shared UI set. Call init with the product
 * first. The viewpoint commands return early while baseProduct is null, and the other commands use
 * that product or the Rx controller that init stores. initCameraProduct must likewise run before
 * getSkylinePositionData. Confirmed obstacle avoidance switches are mirrored into the shared
 * ApplicationState, and several getters only read that state. Three counter fields keep retry
 * state across the recursive re-calls of enterViewpoint, the coordinate setters and the speed
 * setter.
 */
package com.ixteto.modelblib.lib.domain.model.codec;

import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.SkylinePositionData;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.visual.ViewpointAction;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.error.RxException;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.visual.VisualSettingSwitchblade;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter.CodecUi;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter.ViewpointUi;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.sdk.camera.IxtetoXB015;
import com.ixteto.sdk.camera.IxtetoXT701;
import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;
import com.ixteto.sdk.camera.rx.RxIxtetoXB015;
import com.ixteto.sdk.camera.rx.RxIxtetoXT701;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxIxtetoFlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvoFlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk.product.EvoAircraft;

import io.reactivex.Observable;

import java.util.Set;

/**
 * One instance keeps the product, camera and controllers from the latest init and
 * initCameraProduct calls and reuses them for every later command.
 */
public class ViewPointReducer implements RecyclableReducer<BaseProduct> {

    /**
     * Shared state that supplies product type, fly mode and media settings, and that receives the
     * obstacle avoidance settings once the aircraft accepts them.
     */
    private final ApplicationState applicationState;
    /**
     * UIs that receive results; only members that are ViewpointUi get viewpoint callbacks, so the
     * instanceof checks skip other CodecUi types.
     */
    private final Set<CodecUi> mUnmodifiableUis;
    /**
     * Set by init and null until then, which makes isEVOProductInited false and blocks the
     * viewpoint commands.
     */
    private BaseProduct baseProduct;
    /**
     * Set by initCameraProduct; it stays null for camera models that its switch does not list, so
     * getSkylinePositionData then builds no request.
     */
    private RxIxtetoBaseCamera baseCamera;
    /**
     * Rx controller that init stores for EVO and EVO_2 products; the viewpoint commands and
     * pauseVisualTask choose their call by testing its concrete Rx class.
     */
    private RxIxtetoFlyController rxIxtetoFlyController;
    /**
     * Counts consecutive enterViewpoint errors; it is reset on success or when the retries run
     * out.
     */
    private int retryTime = 0;

    /**
     * Keeps both references as given; product, camera and controllers stay null until init and
     * initCameraProduct run.
     */
    public ViewPointReducer(ApplicationState applicationState, Set<CodecUi> mUnmodifiableUis) {
        this.applicationState = applicationState;
        this.mUnmodifiableUis = mUnmodifiableUis;
    }

    @Override
    public void init(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        // Product types other than EVO and EVO_2 leave both controller fields unchanged.
        switch (this.baseProduct.getType()) {
            case EVO:
                rxIxtetoFlyController = ((EvoAircraft) this.baseProduct).getFlyController().toRx();
                break;
            case EVO_2:
                // The plain EVO_2 controller is also kept, for setVisualResolution, which calls it
                // outside Rx.
                ixtetoFlyController = ((Evo2Aircraft) this.baseProduct).getFlyController();
                rxIxtetoFlyController = ((Evo2Aircraft) this.baseProduct).getFlyController().toRx();
                break;
        }
    }

    public void initCameraProduct(IxtetoCameraProduct cameraProduct) {

        // XT701 and XT712 share the XT701 wrapper; the Rx type stored here decides which
        // getSkylinePositionData call runs later.
        switch (cameraProduct.cameraProduct) {
            case XB015:
                this.baseCamera = ((IxtetoXB015) cameraProduct.ixtetoBaseCamera).toRx();
                break;
            case XT701:
            case XT712:
                this.baseCamera = ((IxtetoXT701) cameraProduct.ixtetoBaseCamera).toRx();
                break;
        }

    }

    /**
     * Releases nothing; the fields keep the last product and camera until init runs again.
     */
    @Override
    public void destroy() {

    }

    /**
     * 避障开关
     */
    public void setViewpointObstacleAvoidance(boolean enable) {
        // This goes through baseProduct rather than the cached rxIxtetoFlyController, so it works
        // even if init kept no Rx controller.
        if (applicationState.getProductType() == null || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            // With no known product, no command is sent and no UI is told.
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Any product that is not an EvoAircraft goes down the Evo2Aircraft branch.
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.VIEWPOINT_AVOIDANCE, enable);
                } else {
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.VIEWPOINT_AVOIDANCE, enable);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only RxException failures reach the UI: each ViewpointUi has its switch reset to
                // false and receives the error, and other throwables are dropped.
                if (e instanceof RxException) {
                    for (CodecUi ui : mUnmodifiableUis) {
                        if (ui instanceof ViewpointUi) {
                            ((ViewpointUi) ui).setObstacleAvoidanceResult(false);
                            ui.onFailed(((RxException) e).getError());
                        }
                    }
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The shared setting is recorded only on a true result, so a false reply leaves
                // ApplicationState at its previous value while the UIs still get false.
                if (aBoolean) {
                    applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.VIEWPOINT_AVOIDANCE, enable);
                }
                for (CodecUi ui : mUnmodifiableUis) {
                    if (ui instanceof ViewpointUi) {
                        ((ViewpointUi) ui).setObstacleAvoidanceResult(aBoolean);
                    }
                }
            }
        }.execute();
    }

    public void getSkylinePositionData(int horizontalPixelNum, int verticalPixelNum) {
        // Skyline data is requested only for EVO products; any other type returns without a
        // request.
        if (applicationState.getProductType() != IxtetoProductType.EVO) {
            return;
        }
        new IOUiRunnable<SkylinePositionData>() {
            @Override
            protected Observable<SkylinePositionData> generateObservable() {
                // The camera type set by initCameraProduct chooses the call; when no camera
                // matches, the observable is null.
                if (baseCamera instanceof RxIxtetoXT701) {
                    return ((RxIxtetoXT701) baseCamera).getSkylinePositionData(horizontalPixelNum, verticalPixelNum);
                } else if (baseCamera instanceof RxIxtetoXB015) {
                    return ((RxIxtetoXB015) baseCamera).getSkylinePositionData(horizontalPixelNum, verticalPixelNum);
                }
                return null;
            }

            // Failures are not reported, so the UI keeps its last skyline position.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(SkylinePositionData skylinePositionData) {
                // Unlike the settings results, only the first ViewpointUi in the set's iteration
                // order gets the data, because of the break.
                for (CodecUi ui : mUnmodifiableUis) {
                    if (ui instanceof ViewpointUi) {
                        ((ViewpointUi) ui).updateSkylinePosition(skylinePositionData);
                        break;
                    }
                }

            }
        }.execute();
    }


    /**
     * Reads the cached setting rather than asking the aircraft; returns 0f when the state or its
     * aircraft setting object is missing.
     */
    public Float getHorizontalSpeed() {
        if (applicationState != null && applicationState.getAircraftSettingState() != null) {
            return applicationState.getAircraftSettingState().getHorizontalSpeed();
        }
        return 0f;

    }


    public void pauseVisualTask(boolean enable) {
        // Only UNKNOWN is rejected here; a null product type passes, and the controller test below
        // then decides.
        if (applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                // Uses the Rx controller cached by init; with neither known controller type the
                // observable is null.
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxIxtetoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.VISUAL_PAUSE_TASK, enable);
                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.VISUAL_PAUSE_TASK, enable);
                }
                return null;
            }

            @Override
            public void onError(Throwable e) {
                // Only RxException errors are reported; each ViewpointUi gets false together with
                // the requested enable value, then the error.
                if (e instanceof RxException) {
                    for (CodecUi ui : mUnmodifiableUis) {
                        if (ui instanceof ViewpointUi) {
                            ((ViewpointUi) ui).setPauseViewpointResult(false, enable);
                            ui.onFailed(((RxException) e).getError());
                        }
                    }
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Nothing is stored in ApplicationState for the pause switch; every ViewpointUi
                // gets the reply together with the requested value.
                for (CodecUi ui : mUnmodifiableUis) {
                    if (ui instanceof ViewpointUi) {
                        ((ViewpointUi) ui).setPauseViewpointResult(aBoolean, enable);
                    }
                }
            }
        }.execute();
    }

    /**
     * Same flow as setViewpointObstacleAvoidance, but for the whole avoidance system switch,
     * reported through setSystemObstacleAvoidanceResult.
     */
    public void setSystemObstacleAvoidance(boolean enable) {
        if (applicationState.getProductType() == null || applicationState.getProductType() == IxtetoProductType.UNKNOWN) {
            return;
        }
        new IOUiRunnable<Boolean>() {

            @Override
            protected Observable<Boolean> generateObservable() {
                if (baseProduct instanceof EvoAircraft) {
                    return ((EvoAircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                } else {
                    return ((Evo2Aircraft) baseProduct).getFlyController().toRx().setVisualSettingEnable(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RxException) {
                    for (CodecUi ui : mUnmodifiableUis) {
                        if (ui instanceof ViewpointUi) {
                            ((ViewpointUi) ui).setSystemObstacleAvoidanceResult(false);
                            ui.onFailed(((RxException) e).getError());
                        }
                    }
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Stored under AVOIDANCE_SYSTEM only when the reply is true.
                if (aBoolean) {
                    applicationState.getVisualSettingInfo().setSetting(VisualSettingSwitchblade.AVOIDANCE_SYSTEM, enable);
                }
                for (CodecUi ui : mUnmodifiableUis) {
                    if (ui instanceof ViewpointUi) {
                        ((ViewpointUi) ui).setSystemObstacleAvoidanceResult(aBoolean);
                    }
                }
            }
        }.execute();
    }

    public VideoResolution getCameraVideoResolution() {
        // UNKNOWN is returned both when the resolution-and-fps object is missing and when it has
        // no resolution.
        if (applicationState.getVideoResolutionAndFps() != null && applicationState.getVideoResolutionAndFps().resolution != null) {
            return applicationState.getVideoResolutionAndFps().resolution;
        } else {
            return VideoResolution.UNKNOWN;
        }
    }


    public boolean isGoingHome() {

        // A fly mode that is not known yet counts as not going home.
        if (applicationState.getFlyMode() == null) {
            return false;
        }
        FlyMode mode = applicationState.getFlyMode();
        // Any of these six return-home modes, hovering during return included, counts as going
        // home; every other mode gives false.
        return (mode.equals(FlyMode.NORMAL_GO_HOME) ||
                mode.equals(FlyMode.GO_HOME_HOVER) ||
                mode.equals(FlyMode.LOW_BATTERY_GO_HOME) ||
                mode.equals(FlyMode.EXCEED_RANGE_GO_HOME) ||
                mode.equals(FlyMode.MISSION_GO_HOME) ||
                mode.equals(FlyMode.RC_LOST_GO_HOME));
    }


    /**
     * Read straight from ApplicationState without asking the camera.
     */
    public MediaMode getCameraMediaMode() {
        return applicationState.getMediaMode();
    }


    public PhotoAspectRatio getPhotoAspectRatio() {

        return applicationState.getPhotoAspectRatio();
    }


    /**
     * 设置视点飞行模式
     */
    public void setViewpointMode(boolean enable) {
        // The command is sent only after init has given a product and the product type is not
        // UNKNOWN.
        if (!isEVOProductInited()) return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxIxtetoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.VIEW_POINT_FLIGHT_MODE, enable);
                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.VIEW_POINT_FLIGHT_MODE, enable);
                }
                return null;
            }

            // Both the reply and the error are ignored, so no UI learns whether the mode changed.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        }.execute();

    }

    /**
     * 进入视点
     */
    public void enterViewpoint() {
        if (!isEVOProductInited()) return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // Only EVO_2 controllers are sent the ENTER action; for EVO the observable is
                // null.
                if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setViewpointAction(ViewpointAction.ENTER);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A success clears the error count, so the next enterViewpoint starts with the
                // full set of retries.
                retryTime = 0;
                ViewpointUi ui = findCodeUi();
                if (ui != null) {
                    ui.viewPointEnterResult(aBoolean, null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Each error re-calls enterViewpoint until retryTime passes 3. Errors one to three
                // retry, and the fourth resets the count and reports COMMAND_FAILED, so at most
                // four attempts are made.
                retryTime++;
                if (retryTime > 3) {
                    retryTime = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.viewPointEnterResult(false, IxtetoError.COMMAND_FAILED);
                    }
                } else {
                    enterViewpoint();
                }

            }
        }.execute();


    }

    /**
     * 退出视点
     */

    public void exit() {
        if (!isEVOProductInited()) return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // EXIT is sent only to EVO_2 controllers; unlike enterViewpoint, a failure is
                // reported at once with no retry.
                if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setViewpointAction(ViewpointAction.EXIT);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                ViewpointUi ui = findCodeUi();
                if (ui != null) {
                    ui.viewPointExitResult(aBoolean, null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ViewpointUi ui = findCodeUi();
                if (ui != null) {
                    ui.viewPointExitResult(false, IxtetoError.COMMAND_FAILED);
                }
            }
        }.execute();
    }


    /**
     * 开始视点选择与准备
     */
    public void startPrepare() {
        if (!isEVOProductInited()) return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // For EVO, preparing means enabling the viewpoint flight task; for EVO_2 it means
                // the STOP viewpoint action. Both report through setViewPointStartResult.
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxIxtetoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.VIEW_POINT_FLIGHT_TASK, true);
                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setViewpointAction(ViewpointAction.STOP);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                ViewpointUi ui = findCodeUi();
                if (ui != null) {
                    ui.setViewPointStartResult(aBoolean, null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ViewpointUi ui = findCodeUi();
                if (ui != null) {
                    ui.setViewPointStartResult(false, IxtetoError.COMMAND_FAILED);
                }
            }
        }.execute();
    }

    /**
     * Attempt counter shared by both startViewPointCoord overloads, so while both run, attempts of
     * one count toward the limit of the other.
     */
    int reTryCount = 0;

    public void startViewPointCoord(float x, float y, float pitch, float horizontalLineHeight) {
        if (!isEVOProductInited()) return;

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                // The counter is raised when the request is built, so the checks below already
                // include the current attempt.
                reTryCount++;
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxIxtetoFlyController).setVisualViewPointCoordinate(x, y, pitch);
                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setVisualViewPointCoordinate(x, y, pitch);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // horizontalLineHeight is not sent and only goes back to the UI. A false reply
                // retries while reTryCount is below 3: after attempts one and two the call
                // repeats, and after the third the count is reset and COMMAND_FAILED reported.
                if (aBoolean) {
                    reTryCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.onSetViewpointCoordResult(aBoolean, horizontalLineHeight, null);
                    }
                } else if (reTryCount < 3) {
                    startViewPointCoord(x, y, pitch, horizontalLineHeight);
                } else {
                    reTryCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.onSetViewpointCoordResult(false, horizontalLineHeight, IxtetoError.COMMAND_FAILED);
                    }
                }
            }

            @Override
            public void onFail(IxtetoError error) {
                // Failures that arrive through onFail follow the same three-attempt limit, but the
                // received error is passed to the UI instead of COMMAND_FAILED.
                if (reTryCount < 3) {
                    startViewPointCoord(x, y, pitch, horizontalLineHeight);
                } else {
                    reTryCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.onSetViewpointCoordResult(false, horizontalLineHeight, error);
                    }
                }
            }
        }.execute();

    }


    /**
     * Two-coordinate form with no pitch; the UI always receives a fixed horizontal line height of
     * 0.5f with the result.
     */
    public void startViewPointCoord(float x, float y) {
        if (!isEVOProductInited()) return;

        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                reTryCount++;
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    // EVO controllers get no request from this form.
                    return null;
                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setVisualViewPointCoordinate(x, y);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Same three-attempt rule as the four-argument form, counted on the shared
                // reTryCount.
                if (aBoolean) {
                    reTryCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.onSetViewpointCoordResult(aBoolean, 0.5f, null);
                    }
                } else if (reTryCount < 3) {
                    startViewPointCoord(x, y);
                } else {
                    reTryCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.onSetViewpointCoordResult(false, 0.5f, IxtetoError.COMMAND_FAILED);
                    }
                }
            }

            @Override
            public void onFail(IxtetoError error) {
                if (reTryCount < 3) {
                    startViewPointCoord(x, y);
                } else {
                    reTryCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.onSetViewpointCoordResult(false, 0.5f, error);
                    }
                }
            }
        }.execute();

    }

    /**
     * Asks the controller to update the visual resolution angle; the reply and any failure are
     * ignored.
     */
    public void setResolutionAngle() {
        if (!isEVOProductInited()) return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxIxtetoFlyController).updateVisualResolutionAngle();

                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).updateVisualResolutionAngle();

                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onFail(IxtetoError error) {

            }
        }.execute();
    }

    /**
     * Attempt counter for setViewPointSpeed, which allows five attempts.
     */
    int reTrySpeedCount = 0;

    public void setViewPointSpeed(float speed) {
        if (!isEVOProductInited()) return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                reTrySpeedCount++;
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxIxtetoFlyController).setVisualViewPointSpeed(speed);
                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setVisualViewPointSpeed(speed);
                }
                return null;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // False replies retry while reTrySpeedCount is below 5, and after the fifth false
                // reply the count is reset with no UI told. A true reply reports the requested
                // speed.
                if (!aBoolean) {
                    if (reTrySpeedCount < 5) {
                        setViewPointSpeed(speed);
                    } else {
                        reTrySpeedCount = 0;
                    }
                } else {
                    reTrySpeedCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.setViewPointModeEnableResult(aBoolean, speed, null);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors use the same limit, but the last failure reports speed 0 with
                // COMMAND_FAILED.
                if (reTrySpeedCount < 5) {
                    setViewPointSpeed(speed);
                } else {
                    reTrySpeedCount = 0;
                    ViewpointUi ui = findCodeUi();
                    if (ui != null) {
                        ui.setViewPointModeEnableResult(false, 0, IxtetoError.COMMAND_FAILED);
                    }
                }
            }
        }.execute();
    }

    /**
     * Turns the viewpoint flight task off for either controller type; the reply and any error are
     * ignored.
     */
    public void cancelViewPoint() {
        if (!isEVOProductInited()) return;
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                if (rxIxtetoFlyController instanceof RxEvoFlyController) {
                    return ((RxEvoFlyController) rxIxtetoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.VIEW_POINT_FLIGHT_TASK, false);
                } else if (rxIxtetoFlyController instanceof RxEvo2FlyController) {
                    return ((RxEvo2FlyController) rxIxtetoFlyController).setVisualSettingEnable(VisualSettingSwitchblade.VIEW_POINT_FLIGHT_TASK, false);
                }
                return null;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        }.execute();
    }

    /**
     * Non-Rx EVO_2 controller, set only by init for EVO_2 products.
     */
    private Evo2FlyController ixtetoFlyController;

    /**
     * True once init has set a product and the product type is not UNKNOWN; a null type also
     * passes.
     */
    private boolean isEVOProductInited() {
        return baseProduct != null && applicationState.getProductType() != IxtetoProductType.UNKNOWN;
    }

    public IxtetoProductType getProductType() {
        return applicationState.getProductType();
    }

    /**
     * Returns the first ViewpointUi in the set's iteration order, or null when none is registered;
     * callers then skip the callback.
     */
    private ViewpointUi findCodeUi() {
        for (CodecUi ui : mUnmodifiableUis) {
            if (ui instanceof ViewpointUi) {
                return (ViewpointUi) ui;
            }
        }
        return null;
    }

    public void setVisualResolution() {
        // Does nothing unless init ran for an EVO_2 product.
        if (ixtetoFlyController != null) {
            ixtetoFlyController.setVisualResolution();
        }
    }
}
