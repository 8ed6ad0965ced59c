/*
 * Maps each band mode to a numeric flag and a text tag, and looks a mode up by either one, falling
 * back to MODE_UNKNOWN when nothing matches.
 */
package com.ixteto.bean.dsp;

/**
 * 频段模式枚举
 *
 */
public enum BandModeEnum {

    /**
     * 未知
     */
    MODE_UNKNOWN(-1,"UNKNOWN"),
    /**
     * 1.4G模式
     */
    MODE_1_4G(0,"1.4G"),
    /**
     * 2.4G模式
     */
    MODE_2_4G(1,"2.4G"),
    /**
     * 5.2G模式
     */
    MODE_5_2G(2,"5.2G"),
    /**
     * 5.8G模式
     */
    MODE_5_8G(3,"5.8G"),
    /**
     * 900M模式
     */
    MODE_900M(4,"900M"),
    /**
     * 800M模式
     */
    MODE_800M(5,"800M"),
    /**
     * 自动切换模式
     */
    MODE_AUTO(99,"AUTO");

    private final int flag;
    private final String tag;

    BandModeEnum(int flag,String tag){
        this.flag = flag;
        this.tag = tag;
    }

    public int getFlag(){
        return  this.flag;
    }

    public String getTag(){
        return this.tag;
    }

    /**
     * Scans values() in order, and flags are not ordinals: find(99) returns MODE_AUTO, while
     * find(7) returns MODE_UNKNOWN.
     */
    public static BandModeEnum find(int flag){
        for (BandModeEnum e: BandModeEnum.values()) {
            if(e.flag == flag){
                return e;
            }
        }
        return BandModeEnum.MODE_UNKNOWN;
    }


    /**
     * Matches the tag exactly and case-sensitively, so find("2.4G") gives MODE_2_4G, while a null
     * tag or "2.4g" gives MODE_UNKNOWN.
     */
    public static BandModeEnum find(String tag){
        for (BandModeEnum e: BandModeEnum.values()) {
            if(e.tag.equals(tag)){
                return e;
            }
        }
        return BandModeEnum.MODE_UNKNOWN;
    }

}
