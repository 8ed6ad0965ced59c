/*
 * Keeps each battery setting range as an int array of lower and upper bound, and builds a new
 * RangePair from it each time the range is read. The cell voltage range goes out through a
 * callback, while the two warning ranges are returned directly.
 */
package com.ixteto.common.battery;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.RangePair;

/**
 * The ranges the battery's settings may take, as the aircraft reports them: cell voltage (mV)
 * and the critical and low battery warning thresholds (%).
 */
public class BatteryParameterRangeManager {

    private int[] cellVoltage;

    private int[] criticalBattery;

    private int[] lowBattery;

    /**
     * Element 0 is the lower bound and element 1 the upper; null or empty gives 0 to 0, and {20}
     * gives 20 to 20.
     */
    private static RangePair<Integer> range(int[] fromTo) {
        final int from = fromTo != null && fromTo.length > 0 ? fromTo[0] : 0;
        final int to = fromTo != null && fromTo.length > 1 ? fromTo[1] : from;
        return new RangePair<Integer>() {
            @Override
            public Integer getValueFrom() {
                return from;
            }

            @Override
            public Integer getValueTo() {
                return to;
            }
        };
    }

    /**
     * Answers at once on the caller's thread; a null callback means nothing is built or called,
     * and onFailure is never used.
     */
    public void getBatteryCellVoltageRange(CallbackWithOneParam<RangePair<Integer>> callback) {
        if (callback != null) {
            callback.onSuccess(range(cellVoltage));
        }
    }

    public RangePair<Integer> getCriticalBattery() {
        return range(criticalBattery);
    }

    public RangePair<Integer> getLowBattery() {
        return range(lowBattery);
    }
}
