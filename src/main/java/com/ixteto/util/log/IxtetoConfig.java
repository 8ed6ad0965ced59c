/*
 * Static logging switches; DEBUG mirrors IxtetoBuildConfig.DEBUG, and the volatile flags can
 * change at runtime.
 */
package com.ixteto.util.log;

public final class IxtetoConfig {
    public final static boolean WRITE_LOCAL_LOG = true;   //控制是否写日志到本地

    public final static boolean DEBUG = IxtetoBuildConfig.DEBUG;
    public static volatile boolean IXTETO_DEBUG_LOG = true;
    public static volatile boolean IXTETO_USB_LOG = false;
}
