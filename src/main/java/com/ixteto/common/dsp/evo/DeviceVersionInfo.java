/*
 * Holds a component name and software string; fields are protected, and no setters exist here.
 */
package com.ixteto.common.dsp.evo;

public class DeviceVersionInfo {

    protected String componentName;

    protected String software;

    public String getComponentName() {
        return componentName;
    }

    public String getSoftware() {
        return software;
    }
}
