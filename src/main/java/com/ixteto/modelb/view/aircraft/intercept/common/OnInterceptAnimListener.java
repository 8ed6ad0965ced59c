/*
 * Callback contract for the camera/map switch animation: toAnimationStart returns a delay in
 * milliseconds before the switch, and -1 cancels it.
 */
package com.ixteto.modelb.view.aircraft.intercept.common;

public interface OnInterceptAnimListener {

    /**
     * 切换开始动画
     **/
    long toAnimationStart();

    /**
     * 到达全屏动画前的一瞬间
     **/
    void onMapScaleToFullAnimationStart(long duration);

    /**
     * 到达全屏动画前的一瞬间
     **/
    void onCameraScaleToFullAnimationStart(long duration);

    /**
     * 全部的动画已经完成
     **/
    void onAnimationEnd();

    void showAttitude();
}
