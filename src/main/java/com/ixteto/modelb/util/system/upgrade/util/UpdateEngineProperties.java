package com.ixteto.modelb.util.system.upgrade.util;

/**
 * Properties passed to {@link android.os.UpdateEngine#applyPayload} to customize an A/B update.
 */
public final class UpdateEngineProperties {

    /**
     * Do not switch slot on reboot after the payload is applied.
     */
    public static final String PROPERTY_DISABLE_SWITCH_SLOT_ON_REBOOT = "SWITCH_SLOT_ON_REBOOT=0";

    /**
     * Skip the post-install step.
     */
    public static final String PROPERTY_SKIP_POST_INSTALL = "RUN_POST_INSTALL=0";

    /**
     * Holds constants only and is never instantiated.
     */
    private UpdateEngineProperties() {
    }


}
