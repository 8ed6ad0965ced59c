/*
 * Holds factory-test switches: one read from the "setting_config" preferences on every call, one
 * compile-time constant, and two mutable static fields shared across the process.
 */
package com.ixteto.modelblib.util;

/**
 *   工厂测试开放的功能
 */
public class FactoryFeatureUtils {

    /**
     * 判断是否是支持工厂测试版本
     * @return 配置中的工厂测试支持标志，默认 false
     */
    public static boolean isFactorySupport() {
        boolean isFactorySupport = SharedPreferencesStore.getBoolean("setting_config", "sp_factory_support", false);
        return isFactorySupport;
    }

    //提取聚为主页面是否显示,默认隐藏不显示
    public static final boolean isAirCastLayoutVisible = false;

    public static long startTime;
    public static boolean isCalc;

}
