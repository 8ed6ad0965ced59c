package com.ixteto.util.log;

/**
 * Build switches of the SDK's log module.
 */
public final class IxtetoBuildConfig {

    public static final boolean DEBUG = true;
}
