/*
 * Smooths angles in radians with a circular mean over the last ten values, keeping running sine
 * and cosine sums so the average wraps correctly.
 */
package com.ixteto.modelblib.lib.domain.model.map.compass;

import java.util.ArrayDeque;

public class AngleLowpassFilter {

    private final int LENGTH = 10;
    private float sumSin, sumCos;
    private final ArrayDeque<Float> queue = new ArrayDeque<>();
    public void add(float angle) {
        sumSin += (float)Math.sin(angle);
        sumCos += (float)Math.cos(angle);
        queue.add(angle);

        if (queue.size() > LENGTH) {
            float oldest = queue.poll();
            sumSin = (float) (sumSin - Math.sin(oldest));
            sumCos = (float) (sumCos - Math.cos(oldest));
        }
    }

    public float average() {
        int len = queue.size();
        float sSin = sumSin / len;
        float sCos = sumCos / len;
        // For example, 3.1 and -3.1 give about π, not 0. An empty filter yields NaN.
        return (float)Math.atan2(sSin, sCos);
    }

}
