/*
 * Manages switching the aircraft screen between the camera and map views. The constructor picks a
 * layout manager from the starting InterceptState and builds a separate CodecBaseFragmentManager
 * from the drone type. Nearly every public method hands off to the layout manager. The codec
 * manager only builds codec fragments and receives task-record and application-state settings. The
 * init and add methods return this so setup calls can be chained, and they rely on the constructor
 * having picked a layout manager.
 */
package com.ixteto.modelb.view.aircraft.intercept;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.aircraft.fragment.CodecBaseFragmentManager;
import com.ixteto.modelb.view.aircraft.intercept.common.OnInterceptAnimListener;
import com.ixteto.modelb.view.aircraft.intercept.manager.BaseInterceptManager;
import com.ixteto.modelb.view.aircraft.intercept.manager.CodecInterceptManager;
import com.ixteto.modelb.view.aircraft.intercept.manager.MapInterceptManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.view.codec.OnCodecListener;

public class InterceptManager {

    private BaseInterceptManager interceptManager;
    private CodecBaseFragmentManager codecBaseManager;
    private ApplicationState mApplicationState;

    public InterceptManager(Context context, DroneType droneType, InterceptState interceptState) {
        //根据全屏状态选择实际的业务处理Manager

        switch (interceptState) {
            case CAMERA:
                interceptManager = new CodecInterceptManager(context, interceptState);
                break;
            case MAP:
                interceptManager = new MapInterceptManager(context, interceptState);
                break;
            default:
                break;
        }
        //codec业务处理Manager和实际布局业务处理Manager无关，专注于业务处理
        codecBaseManager =
                new CodecBaseFragmentManager(droneType);
    }

    /**
     * 解码
     */
    public InterceptManager initCodecDecoderFragment() {
        interceptManager.initCodecDecoderFragment();
        return this;
    }

    public InterceptManager addCodecBaseFragment(ModuleType moduleType) {
        // The fragment is built by the codec manager created in the constructor, not by the layout
        // manager, and is then passed to the layout manager to be placed.
        interceptManager.addCodecFragment(codecBaseManager.createCodecBaseFragment(moduleType));
        return this;
    }

    /**
     * 增加地图fragment
     *
     */
    public InterceptManager addMapFragment(Fragment mapFragment) {
        interceptManager.addMapFragment(mapFragment);
        return this;
    }

    public InterceptManager addAfterRemoveMapFragment(Fragment fragment, Fragment mapFragment) {
        interceptManager.addAfterRemoveMapFragment(fragment, mapFragment);
        return this;
    }

    public CodecBaseFragmentManager getCodecBaseManager() {
        return codecBaseManager;
    }

    public void setMapMaskVisible(int visible) {
        // VISIBLE shows the map mask at once. Any other value, including INVISIBLE or GONE, fades
        // the mask out through the shared animation helper instead of hiding it directly.
        if (visible == View.VISIBLE) {
            interceptManager.getInterceptLayoutMap().getMask().setVisibility(View.VISIBLE);
        } else {
            IxtetoAnimationUtils.getInstance().fadeOut(interceptManager.getInterceptLayoutMap().getMask(), 100, 200);
        }
    }

    /**
     * 缩小是否执行
     */
    public boolean isSmallWindowShrink() {
        return interceptManager.isSmallWindowShrink();
    }

    public InterceptState getInterceptState() {
        return interceptManager.getInterceptState();
    }

    public boolean isAnimStarted() {
        // Reports an animation as running while either the layout manager's animation flag or its
        // small-window shrink is in progress, so one check covers both kinds of transition.
        return interceptManager.isAnimStarted() || interceptManager.isSmallWindowShrinking();
    }

    public View getSmallWindow() {
        return interceptManager.getSmallWindow();
    }

    public View getMissionView() {
        return interceptManager.getMissionContainer();
    }

    public View getDefaultLayout() {
        return interceptManager.getDefaultLayout();
    }

    public void setOnInterceptAnimListener(OnInterceptAnimListener interceptAnimListener) {
        interceptManager.setOnInterceptAnimListener(interceptAnimListener);
    }

    public void setOnCodecListener(OnCodecListener onCodecListener) {
        interceptManager.getInterceptLayoutCodec().setOnCodecListener(onCodecListener);
    }

    /**
     * 相机界面中，切换到地图界面
     */
    public void switchToMap(WindowStatus windowStatus) {
        interceptManager.switchToMap(windowStatus);
    }

    /**
     * 地图界面中，切换到相机界面
     */
    public void switchToCamera(WindowStatus windowStatus) {
        interceptManager.switchToCamera(windowStatus);
    }

    /**
     * 切换状态
     */
    public void switchMapCamera() {
        // The map and camera views are swapped only while the small window is shown; otherwise
        // this call does nothing.
        if (getSmallWindow().getVisibility() == View.VISIBLE) {
            interceptManager.switchMapCamera();
        }
    }

    /**
     * 放大
     */
    public void expand(long animationDuration) {
        interceptManager.expand(animationDuration);
    }

    /**
     * 点击事件
     */
    public void dealShrinkClick() {
        interceptManager.dealShrinkClick();
    }

    public void changeRightFragmentHeight(boolean textClick, int height) {
        interceptManager.changeRightFragmentHeight(textClick, height);
    }

    public void setApplicationState(ApplicationState mModelBState) {
        // Only the codec manager receives the application state, through its setDroneType method;
        // the layout manager is not told.
        codecBaseManager.setDroneType(mModelBState);
    }

    public void enableTaskRecord(boolean taskRecordEnable, boolean keepRotationStarted) {

        if (codecBaseManager != null) {
            codecBaseManager.enableTaskRecord(taskRecordEnable, keepRotationStarted);
        }

    }
}
