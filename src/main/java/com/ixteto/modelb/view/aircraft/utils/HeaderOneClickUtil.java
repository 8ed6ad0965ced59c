/*
 * A single throttle: check returns false and records the time when more than 400 ms have passed
 * since the last accepted call, and returns true otherwise.
 */
package com.ixteto.modelb.view.aircraft.utils;

class HeaderOneClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 400;
    private long lastClickTime = 0;
    private final String methodName;

    public HeaderOneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long currentTime = System.currentTimeMillis();
        // Rejected calls do not move lastClickTime: after a call accepted at 1000, a call at 1300
        // is rejected and one at 1450 is accepted.
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
