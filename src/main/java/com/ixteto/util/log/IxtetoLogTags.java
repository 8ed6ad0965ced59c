package com.ixteto.util.log;

/**
 * Tags shared by the app's log calls.
 */
public final class IxtetoLogTags {
    public static final String TAG_APP = "IxtetoApp";
}
