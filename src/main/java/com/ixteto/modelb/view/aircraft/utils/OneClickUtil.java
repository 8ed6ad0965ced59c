package com.ixteto.modelb.view.aircraft.utils;

/**
 * One throttle per key (method name): a click within MIN_CLICK_DELAY_TIME of the last one that
 * passed is blocked (check returns true).
 */
public class OneClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;
    private final String methodName;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean check() {
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }
}
