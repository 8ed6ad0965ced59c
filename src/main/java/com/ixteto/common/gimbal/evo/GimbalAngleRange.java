/*
 * Pitch limits kept as boxed Integers, so an unset bound reads null and unboxing it to int throws.
 */
package com.ixteto.common.gimbal.evo;

public class GimbalAngleRange {

    private Integer pitchMinimum;

    private Integer pitchMax;

    public Integer getPitchMinimum() {
        return pitchMinimum;
    }

    public Integer getPitchMax() {
        return pitchMax;
    }
}
