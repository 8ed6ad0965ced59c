/*
 * Measures the elapsed time between paired begin and end calls keyed by an integer id, keeping
 * nanosecond start times in a shared static map and logging the difference at verbose level.
 */
package com.ixteto.modelb.util;

import android.util.Log;
import android.util.SparseArray;

/**
 *
 * 用于测试时间
 */
class TimeTestUtil {

    private static final String TAG = "TimeTestUtil";

    /**
     * 定义一个列表,用于存放各标识的开始时间
     */
    private static final SparseArray<Long> timeStartList = new SparseArray<>();


    /**
     * 记录开始时间
     */
    public static  void begin(int threadId) {
        timeStartList.put(threadId, System.nanoTime());
    }

    /**
     * 记录结束时间并打印耗时
     */
    public static void end(String tipsName, int threadId) {
        long endTime = System.nanoTime();
        // end expects begin to have run with the same id first, and it removes the entry so each
        // begin pairs with one end.
        long startTime = timeStartList.get(threadId);
        Log.v(TAG, tipsName + " cost time :" + (endTime - startTime));
        timeStartList.remove(threadId);
    }



}
