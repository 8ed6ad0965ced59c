package com.ixteto.util.log;

/**
 * Build flags of the SDK's log module: this is a release build.
 */
public final class IxtetoBuildConfig {
    public static final boolean DEBUG = false;
}
