package com.ixteto.sdk;

/**
 * How the SDK starts: which product generations it looks for and whether callbacks are posted
 * on the UI thread. Built with IxtetoSdkConfigBuilder.
 */
public class IxtetoSdkConfig {

    /**
     * Product generations the SDK detects.
     */
    public enum VersionDetect {
        ONLY_G1,
        ONLY_G2,
        ALL
    }

    private final VersionDetect versionDetect;
    private final boolean postOnUi;

    private IxtetoSdkConfig(VersionDetect versionDetect, boolean postOnUi) {
        this.versionDetect = versionDetect;
        this.postOnUi = postOnUi;
    }

    public VersionDetect getVersionDetect() {
        return versionDetect;
    }

    public boolean isPostOnUi() {
        return postOnUi;
    }

    public static class IxtetoSdkConfigBuilder {
        private VersionDetect versionDetect = VersionDetect.ALL;
        private boolean postOnUi = true;

        public IxtetoSdkConfigBuilder setVersionDetect(VersionDetect versionDetect) {
            this.versionDetect = versionDetect;
            return this;
        }

        public IxtetoSdkConfigBuilder setPostOnUi(boolean postOnUi) {
            this.postOnUi = postOnUi;
            return this;
        }

        public IxtetoSdkConfig create() {
            return new IxtetoSdkConfig(versionDetect, postOnUi);
        }
    }
}
