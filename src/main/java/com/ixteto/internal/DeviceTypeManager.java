/*
 * Keeps device-type settings for the whole process in one lazily created instance reached through
 * getInstance: a remote-controller type, two advance flags and a region flag. Callers store values
 * through the setters, and the query methods derive device categories from those stored values.
 */
package com.ixteto.internal;

import com.ixteto.common.dsp.evo.RcType;

public class DeviceTypeManager {


    private boolean isAdvance = false;

    private boolean isAdvance79 = false;

    private RcType mRcType = RcType.UNKNOWN;

    private boolean isJanpan = false;

    private DeviceTypeManager(){

    }

    /**
     * Get Instance
     * @return DeviceTypeManager
     */
    public static DeviceTypeManager getInstance(){
        // Holder is only initialized on the first call here, and JVM class initialization creates
        // INSTANCE exactly once.
        return Holder.INSTANCE;
    }


    private static final class Holder{
        private final static DeviceTypeManager INSTANCE = new DeviceTypeManager();
    }


    public boolean isJanpan() {
        return isJanpan;
    }

    public void setJanpan(boolean janpan) {
        isJanpan = janpan;
    }

    public RcType getRcType() {
        return mRcType;
    }

    public void setRcType(RcType rcType) {
        this.mRcType = rcType;
    }


    public boolean isTablet79(){
        // The null check covers setRcType(null), which is allowed.
        return mRcType != null &&(mRcType == RcType.PAD_79 || mRcType == RcType.WI_MAX_79);
    }

    public boolean isAdvance(){
        return isAdvance;
    }


    public void setAdvance(boolean isAdvance){
        this.isAdvance = isAdvance;
    }

    public void setAdvance79(boolean isAdvance79){
        this.isAdvance79 = isAdvance79;
    }

    /**
     * Advance 79
     */
    public boolean isAdvance79(){

        // The stored 79 flag counts only when isAdvance is also set, so setAdvance79(true) alone
        // still returns false.
        return isAdvance79 && isAdvance;
    }

    /**
     * Advance 64
     */
    public boolean isAdvance64(){

        // With isAdvance true and isAdvance79 false this returns true; with both true it returns
        // false.
        return isAdvance && !isAdvance79();
    }


    public boolean isWiMaxDevice(){
        return true;
    }




}
