/*
 * Maps an obstacle distance reading to a warning level; find checks fixed ranges in order and does
 * not use the stored values, which each constant exposes through getValue.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

public enum AvoidanceRadarValueLevel {
    /**  above 1500, or no valid reading */
    LEVEL0(2000),
    /**  1000-1500 */
    LEVEL1(1500),
    /**  600-1000 */
    LEVEL2(600),
    /**  300-600 */
    LEVEL3(300),
    /**  <300 */
    LEVEL4(10),

    LEVEL_LIGHT_WEAK(2005);


    private final float value;
    AvoidanceRadarValueLevel(float value) {
        this.value = value;
    }
    public float getValue() {
        return value;
    }

    // 65534 is a special reading that maps to LEVEL_LIGHT_WEAK
    public static AvoidanceRadarValueLevel find(float data){
        // Zero, negative and NaN readings fail every test and fall through to LEVEL0. A reading of
        // exactly 1500 is still LEVEL1.
        if(data > 0 && data < 300){
            return LEVEL4;
        } else if(data >= 300 && data < 600){
            return LEVEL3;
        } else if(data >= 600 && data < 1000){
            return LEVEL2;
        } else if(data >= 1000 && data <= 1500){
            return LEVEL1;
        } else  if (data == 65534){
            return LEVEL_LIGHT_WEAK;
        }
        return LEVEL0;
    }

}
