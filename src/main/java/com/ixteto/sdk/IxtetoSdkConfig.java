package com.ixteto.sdk;

public class IxtetoSdkConfig {

    public static final int VersionDetect = 0;
}
