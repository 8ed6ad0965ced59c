package com.ixteto.common.dsp.evo;

public class DeviceVersionInfo {

    private String componentName;

    private String software;

    public String getComponentName() {
        return componentName;
    }

    public String getSoftware() {
        return software;
    }
}
