/*
 * Process-wide click throttle: isEnableClick refuses a click that arrives within disableDuration
 * milliseconds of the last accepted click or setEnableClick call. Each accepted click resets the
 * window to 500 ms, so a duration set through setDisableDuration lasts only until the next
 * accepted click.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.utils;

/**
 * 非连续点击操作
 */
public final class NoContinuousClickUtils {

    private static NoContinuousClickUtils instance;
    private long preClickTime;
    private long disableDuration;

    private NoContinuousClickUtils(){
        disableDuration =500l;
    }

    public static NoContinuousClickUtils getInstance(){
        if(instance == null){
            instance = new NoContinuousClickUtils();
        }
        return instance;
    }

    public synchronized void setEnableClick(){
        preClickTime =System.currentTimeMillis();
    }

    public synchronized void setDisableDuration(long duration){
        disableDuration = duration;
    }

    public synchronized boolean isEnableClick(){
        // 判断不可点击
        if(System.currentTimeMillis()-preClickTime <= disableDuration && System.currentTimeMillis()-preClickTime >= 0){
            return false;
        }

        // 判断可点击
        preClickTime = System.currentTimeMillis();
        disableDuration = 500l;
        return true;
    }

}
