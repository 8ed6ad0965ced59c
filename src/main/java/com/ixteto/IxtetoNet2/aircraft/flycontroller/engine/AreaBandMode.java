/*
 * Pairs each region constant with a code string and an integer mode, and maps a code string onto
 * one of four constants.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

public enum AreaBandMode {
    Other("DEFAULT", 5),//其他区域
    China("CN", 7),//中国区域
    Thailand("TH", 5),//泰国
    Pakistan("PK", 5),//巴基斯坦
    India("IN", 5),//印度
    Australian("AU",5),//澳大利亚
    EuropeanUnion("", 5),//欧盟地区
    Korea("KR", 5),//韩国
    Philippines("PH", 7),//菲律宾
    TaiWan("TW", 7),//台湾
    HongKong("HK", 7),//香港
    NorthAmerica("US", 7),//北美
    Guam("GU", 7),//关岛
    Russia("RU", 1),//俄罗斯
    Japan("JP", 1);//日本

    public String areaName;
    public int mode;

    AreaBandMode(String areaName, int mode) {
        this.areaName = areaName;
        this.mode = mode;
    }

    /**
     * Matches by exact, case-sensitive equals. "JP" gives Japan and "RU" gives Russia. Any of PH,
     * TW, HK, US, GU or CN gives HongKong (mode 7). Every other code, including TH and the empty
     * string, gives Other (mode 5). A null argument throws NullPointerException on the first
     * equals call.
     */
    public static AreaBandMode getAreaModel(String areaName) {
        if (areaName.equals(Japan.areaName)) {
            return Japan;

        } else if (areaName.equals(Russia.areaName)) {
            return Russia;

        } else if (areaName.equals(Philippines.areaName)
                || areaName.equals(TaiWan.areaName)
                || areaName.equals(HongKong.areaName)
                || areaName.equals(NorthAmerica.areaName)
                || areaName.equals(Guam.areaName)|| areaName.equals(China.areaName)) {
            return HongKong;

        }
        return Other;
    }
}
