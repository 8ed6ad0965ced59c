package com.ixteto.internal.sdk.error;

public class IxtetoErrorUtil {

    public static void createAlbumHttpFetchError(String arg0) {
    }

    public static void createCommandFailedError(String arg0) {
    }
}
