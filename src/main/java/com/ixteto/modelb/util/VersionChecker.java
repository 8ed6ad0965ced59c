/*
 * Runs on a background thread to fetch an app store listing page with Jsoup and read the version
 * text shown next to a "Current Version" label. It falls back to a built-in default when the page
 * is not fetched or the label is not found. The fetch only happens when Google services are
 * reported available, and a network failure is caught and also leaves the default.
 */
package com.ixteto.modelb.util;

import android.os.AsyncTask;

import com.ixteto.modelblib.lib.domain.model.flightlog.utils.MapUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VersionChecker extends AsyncTask<String, String, String> {

    /**
     * Default returned when nothing is read from the page.
     */
    private String newVersion = "V3.1.134";

    public VersionChecker() {
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            if (MapUtils.isGoogleServiceAvaliable()) {
                // Waits up to 30000 ms, that is 30 seconds, for the page before the fetch fails
                // with an IOException.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=com.autelrobotics.explorer&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();

                if (document != null) {
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            // Each sibling overwrites newVersion in turn, so the text of the last
                            // sibling of the last matching element wins.
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        IxtetoLog.d("UpdateApp", " version-> " + newVersion);
        return newVersion;
    }
}
