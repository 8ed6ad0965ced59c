/*
 * Throttles repeated actions tagged with a method name: check reports whether a call comes within
 * minClickDelayTime milliseconds of the last accepted one.
 */
package com.ixteto.modelb.view.camera.utils;

class CameraOneClickUtil {
    private long minClickDelayTime;
    private final String methodName;
    private long lastClickTime;

    public CameraOneClickUtil(String methodName) {
        lastClickTime = 0L;
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns false and records the time only after more than the delay has passed; the delay is 0
     * until set.
     */
    public boolean check() {
        long curClickTime = System.currentTimeMillis();
        if (Math.abs(curClickTime - lastClickTime) > minClickDelayTime) {
            lastClickTime = curClickTime;
            return false;
        } else {
            return true;
        }
    }

    public void setMinClickDelayTime(long minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
    }
}
