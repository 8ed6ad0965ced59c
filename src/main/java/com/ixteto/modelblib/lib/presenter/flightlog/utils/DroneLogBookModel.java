/*
 * Builds DroneLogBook web-service URLs from a caller-given base address, or from the default host
 * when that address is null or empty. Each call also stores its result in the shared static url,
 * so that field holds the most recently built URL.
 */
package com.ixteto.modelblib.lib.presenter.flightlog.utils;

import android.net.Uri;
import android.text.TextUtils;

public class DroneLogBookModel {
    private static final String Host_IP = "https://www.dronelogbook.com";

    public static String url;

    public static String getDroneLogBookAuthUrl(String address, String username, String password) {

        if(!TextUtils.isEmpty(address)){
            url = address + "/webservices/validateAccount.php?";
        }else {
            url = Host_IP + "/webservices/validateAccount.php?";
        }
        // Credentials are appended only when both are non-empty; otherwise the URL ends with a
        // bare '?'.
        if (!TextUtils.isEmpty(username)&& !TextUtils.isEmpty(password)){
            // encode credentials so characters like '&' or '#' cannot alter the query
            url += "id="+Uri.encode(username)+"&pwd="+Uri.encode(password);
        }
        return url;
    }

    public static String getUploadDroneLogBookUrl(String address){
        if(!TextUtils.isEmpty(address)) {
            url = address+"/webservices/importFlight-Ixteto.php";
        }else {
            url = Host_IP +"/webservices/importFlight-Ixteto.php";
        }
        return url;
    }
}
