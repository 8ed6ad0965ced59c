/*
 * Splits a string at its first '&' into the text before it and the text after it.
 */
package com.ixteto.modelblib.lib.presenter.flightlog.utils;

public class CommunityFactory {
    public static String buildIxtetoCommunityUrl(String urlWithBody){
        return urlWithBody.substring(0,urlWithBody.indexOf("&"));
    }

    public static String buildIxtetoCommunityBody(String urlWithBody){
        // With no '&', indexOf gives -1, so this returns the whole string.
        return urlWithBody.substring(urlWithBody.indexOf("&")+1);
    }
}
