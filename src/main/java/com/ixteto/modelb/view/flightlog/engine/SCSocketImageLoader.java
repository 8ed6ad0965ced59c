/*
 * Supplies images to Universal Image Loader. URIs with http, https or file schemes go to the
 * library's default downloader. Any other URI is looked up by its last path segment in the app's
 * Caches directory. The file must already have been downloaded there, or the method returns null.
 */
package com.ixteto.modelb.view.flightlog.engine;

import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.util.log.IxtetoLog;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SCSocketImageLoader implements ImageDownloader {
    public static final String TAG = "SCSocketImageLoader";

    /**
     * Set once when the class loads, from the app directory, and ends with a slash so a bare file
     * name can be appended.
     */
    private static String LOCALFILE_PATH;

    static {
        LOCALFILE_PATH = FileUtils.getAppDir() + "/Caches/";
    }

    @Override
    public InputStream getStream(String uri, Object extra) throws IOException {
        if (!uri.startsWith("http://") && !uri.startsWith("https://") && !uri.startsWith("file://")) {
            // Only the last path segment is used. For example, "media/2/img.jpg" becomes
            // "img.jpg", and a URI with no slash is used whole.
            String[] array = uri.split("/");
            String fileName = array[array.length - 1];

            File f = new File(LOCALFILE_PATH + fileName);
            // A zero-length file counts as not downloaded, so it is never streamed.
            if (f.exists() && f.length() >= 1) {
                return new FileInputStream(f);
            }
            IxtetoLog.e(TAG, "error! download image before display!!");
            return null;
        } else {
            // A new default downloader is built on each call, using the application context.
            ImageDownloader downloader = DefaultConfigurationFactory.createImageDownloader(IxtetoConfigManager.instance().getAppContext());
            return downloader.getStream(uri, extra);
        }
    }
}
