/*
 * Lazily created holder that binds Youtube_Live_Service through the application context and keeps
 * the service instance once connected. bindYoutubeLiveService does nothing while a connection
 * object exists. getYoutubeLiveService returns null until onServiceConnected has run, which
 * happens asynchronously after binding.
 */
package com.ixteto.modelb.view.youtube.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixteto.modelb.G2Application;
import com.ixteto.modelb.view.youtube.service.Youtube_Live_Service;

public class YoutubeServiceUtils {

    private static YoutubeServiceUtils instance;

    private YoutubeServiceUtils() {

    }

    public static YoutubeServiceUtils getInstance() {
        if (instance == null) {
            instance = new YoutubeServiceUtils();
        }
        return instance;
    }

    public void bindYoutubeLiveService() {
        if (mYoutubeLiveServiceConnection == null) {
            // BIND_AUTO_CREATE creates the service if needed. Using the application context ties
            // the binding to the app rather than to any activity.
            Intent youtubeLiveIntent = new Intent(G2Application.context, Youtube_Live_Service.class);
            mYoutubeLiveServiceConnection = new Youtube_Live_ServiceConnection();
            G2Application.context.bindService(youtubeLiveIntent, mYoutubeLiveServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void unBindYoutubeLiveService() {
        if (mYoutubeLiveServiceConnection != null) {
            // Unbinding may lead the system to call the service's onUnbind, which ends any live
            // event.
            G2Application.context.unbindService(mYoutubeLiveServiceConnection);
            mYoutubeLiveServiceConnection = null;
        }
        if (youtubeLiveService != null) {
            youtubeLiveService = null;
        }
    }

    public Youtube_Live_Service getYoutubeLiveService() {
        return youtubeLiveService;
    }

    private Youtube_Live_Service youtubeLiveService;

    private Youtube_Live_ServiceConnection mYoutubeLiveServiceConnection;

    class Youtube_Live_ServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast holds because the service's onBind returns only this binder type.
            Youtube_Live_Service.YoutubeLiveServiceBinder binder = (Youtube_Live_Service.YoutubeLiveServiceBinder) iBinder;
            youtubeLiveService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // After a disconnect the connection and the cached service are dropped, so a later
            // bindYoutubeLiveService call binds afresh.
            YoutubeServiceUtils.this.unBindYoutubeLiveService();
        }
    }
}
