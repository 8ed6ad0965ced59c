package com.ixteto.modelb;

public class FeatureManager {


    /**
     * ci 模式下是否显示 未完成的功能
     */
    public static boolean isUnCompleteFeatureShow = true;
    /**
     * ci 模式下是否显示 SOA未开放的功能
     */
    public static boolean isSOAFeatureShow = false;



}
