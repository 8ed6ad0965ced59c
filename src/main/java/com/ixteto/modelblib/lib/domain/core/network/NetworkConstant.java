package com.ixteto.modelblib.lib.domain.core.network;

import com.ixteto.modelblib.util.FileUtils;

import java.io.File;

/**
 * Addresses and folders of the academy service.
 */
public final class NetworkConstant {

    /** Base address of the academy service; the ixteto.server.url setting points it elsewhere. */
    public static final String SCHOOL_BASE_URL = System.getProperty("ixteto.server.url", "https://school.vendor.example") + "/";

    /** Where downloaded instruction documents are kept. */
    public static final String schoolDirPath = FileUtils.getRootDirPath() + File.separator + "School";

    private NetworkConstant() {
    }
}
