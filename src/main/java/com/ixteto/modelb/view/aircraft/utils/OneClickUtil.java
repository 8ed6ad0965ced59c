package com.ixteto.modelb.view.aircraft.utils;

/**
 * Click guard for one method: a click within MIN_CLICK_DELAY_TIME of the last accepted one is
 * ignored.
 */
public class OneClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000L;
    private final String methodName;
    private long lastClickTime;

    public OneClickUtil(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns true when the click should be ignored; only accepted clicks move lastClickTime.
     */
    public boolean check() {
        long curClickTime = System.currentTimeMillis();
        if (Math.abs(curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return false;
        }
        return true;
    }
}
