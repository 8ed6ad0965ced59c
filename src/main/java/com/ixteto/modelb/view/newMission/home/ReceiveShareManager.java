/*
 * Imports a shared KML or KMZ file into the app's "kml" folder and, separately, turns such a file
 * into a mission. receiveKmlAction takes a URI from a VIEW or SEND intent and hands it to
 * copyToKml. For a content URI, copyToKml streams the data through the ContentResolver into the
 * folder; for any other scheme, it copies the file at the URI's path there. If a listener has been
 * set and the resulting path ends in kml or kmz and exists, the listener gets that file.
 * analysisFile parses a given file into a TaskModel, stores it in the shared mission state and
 * opens MissionEditActivity. The instance is a single process-wide object, so a listener set by
 * one call stays in place for later calls.
 */
package com.ixteto.modelb.view.newMission.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.FileUtils;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.parse.KmlParserD;
import com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParser.KmlParser;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ReceiveShareManager {
    private final String TAG = getClass().getSimpleName();

    /**
     * Holds the only instance; it is created when getInstance first touches this class, and the
     * JVM's class initialization makes that happen once even across threads.
     */
    private static final class SingleHolder {
        private static final ReceiveShareManager instance = new ReceiveShareManager();
    }

    public static ReceiveShareManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * Acts only when the intent has a MIME type and its action is VIEW or SEND. A VIEW intent
     * carries the file in getData while SEND puts it in EXTRA_STREAM, so the data URI is tried
     * first. Any exception from resolving or copying is swallowed, so a failed share produces no
     * copy and no callback.
     */
    public void receiveKmlAction(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (intent.getType() != null
                && (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action))) {
            Uri uri = intent.getData();
            if(null == uri){
                uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
            try {
                copyToKml(uri);
            } catch (Exception e) {
                // a malformed share is ignored
            }
        }
    }

    /**
     * Set only by the two-argument overload and never cleared here, so a later one-argument call
     * still reports to the last listener given.
     */
    private KmlShareListener listener;
    /**
     * Stores the listener and delegates; onShared, if reached, runs synchronously inside this call
     * on the caller's thread.
     */
    public void receiveKmlAction(Intent intent, KmlShareListener listener) {
        this.listener = listener;
        receiveKmlAction(intent);
    }

    /**
     * Both branches put a copy in the kml folder, but the reported path differs. Content URIs
     * report the copy's path, while other schemes report uri.getPath() itself, so the listener
     * then receives the original file. A null path from a failed content lookup means no callback.
     */
    private void copyToKml(Uri uri){
        if(null == uri) return;
        String path;
        // A URI with no scheme throws here, and that exception ends the import in
        // receiveKmlAction's catch.
        if (uri.getScheme().equals("content")) {//Android7.0以上
            path = getFilePathFromContentUri(IxtetoBaseApplication.getAppContext(), uri);
            IxtetoLog.debug_i("cpgss", "7+ path = " + path);
        }else{
            IxtetoLog.debug_i("cpgss", "path = " + uri.getPath());
            path = uri.getPath();
            copyFileByPath(path);
        }
        IxtetoLog.d(TAG, "kml path  : " + path);
        // The listener hears only about a non-empty kml or kmz path that exists on disk; for
        // example, an existing ".../plan.kml" triggers onShared, while ".../plan.txt" or a deleted
        // file triggers nothing.
        if(null != listener && !TextUtils.isEmpty(path) && isKmlFile(path)){
            File file = new File(path);
            if(file.exists()){
                listener.onShared(file);
            }
        }
    }

    /**
     * Copies only an existing regular file with a kml or kmz ending; directories and missing files
     * are just logged. Exceptions are logged rather than thrown, and nothing is returned, so
     * copyToKml cannot tell whether the copy succeeded.
     */
    private void copyFileByPath(String path) {
        IxtetoLog.debug_i(TAG, "copyFileByPath path=" + path);
        if (!TextUtils.isEmpty(path) && isKmlFile(path)) {
            try {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    // The substring keeps the leading slash: "/sdcard/Download/plan.kml" gives
                    // "/plan.kml", and copyFileToTarget then takes getName() of it, leaving
                    // "plan.kml".
                    String fileName = path.substring(path.lastIndexOf("/"));
                    InputStream inputStream = new FileInputStream(path);
                    copyFileToTarget(inputStream, fileName);
                    inputStream.close();
                } else {
                    IxtetoLog.debug_i(TAG, "copyFileByPath exists=" + file.exists() + " isFile=" + file.isFile() + " canRead=" + file.canRead());
                }
            } catch (Exception e) {
                IxtetoLog.debug_i(TAG, "copyFileByPath exception " + e.toString());
            }

        }
    }

    /**
     * A case-sensitive suffix test without the dot, so "route.kml" and "routekmz" pass but
     * "ROUTE.KML" does not.
     */
    private boolean isKmlFile(String fileName) {
        return fileName.endsWith("kmz") || fileName.endsWith("kml");
    }

    /**
     * Reads the first row of a query for _data and _display_name; the _data index is only logged,
     * and the display name alone decides the kml check and the copy's name. If the provider lacks
     * _display_name, getColumnIndex gives -1 and getString throws, which is caught and yields
     * null. An empty cursor also gives null, and the cursor is closed in finally on every path.
     */
    private String getFilePathFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        IxtetoLog.d(TAG, "get file path from content : " + uri.toString());
        String path = null;
        String[] filePathColumn = {"_data", "_display_name"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null){
                return path;
            }

            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("_data");//获取附件索引
                String fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                IxtetoLog.debug_i(TAG, "getFilePathFromContentUri index=" + columnIndex + " fileName = " + fileName);
                path = getPathFromInputStreamUri(context, uri, fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IxtetoLog.w(TAG, "get path from url error ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * Returns null when the URI has no authority, when the name does not end in kml or kmz, or
     * when the copy fails. Otherwise the provider's stream is copied into the kml folder and
     * closed in finally.
     */
    private String getPathFromInputStreamUri(Context context, Uri uri, String fileName) {
        InputStream inputStream = null;
        String filePath = null;
        if (uri.getAuthority() != null) {
            try {
                if (isKmlFile(fileName)) {
                    inputStream = context.getContentResolver().openInputStream(uri); // 通过ContentProvider查询输入流
                    File file = copyFileToTarget(inputStream, fileName);//重新存储
                    filePath = file != null ? file.getPath() : null;
                }
            } catch (Exception e) {
                IxtetoLog.debug_i("cpgss","exception -> " + e.toString());
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        return filePath;
    }


    /**
     * Copies the stream into the app's "kml" folder under the last segment of fileName, replacing
     * any file of the same name. If the copy stops partway, the partial file is deleted and null
     * is returned. It is also null when inputStream is null.
     */
    private File copyFileToTarget(InputStream inputStream, String fileName) {
        File targetFile = null;
        if (inputStream != null) {
            OutputStream outputStream = null;
            try {
                // read returns how many bytes it filled, or -1 at the end, and only that many are
                // written, so a short last chunk is handled: a 20000-byte file is copied as 8192,
                // 8192 and 3616 bytes.
                final byte[] buffer = new byte[8 * 1024];
                File kml = new File(IxtetoDirPathUtils.getAppDir() + "/kml");
                if (!kml.exists()) {
                    kml.mkdirs();
                }
                // getName() drops any directory part of fileName, so the copy always lands
                // directly in the kml folder, for example "/plan.kml" becomes "plan.kml".
                targetFile = new File(IxtetoDirPathUtils.getAppDir() + "/kml", new File(fileName).getName());
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                outputStream = new FileOutputStream(targetFile);
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } catch (Exception e) {
                IxtetoLog.debug_i(TAG, "createTemporalFileFrom exception=" + e.toString());
                if (targetFile != null) {
                    targetFile.delete();
                    targetFile = null;
                }
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        return targetFile;

    }

    /**
     * Reads the whole file into a string and picks a parser by whether it contains a fixed marker
     * string: if it does, KmlParserD parses the string; otherwise, KmlParser reads the file again
     * from its path. When parseKml returns false, the format-error toast shows and the task stays
     * null, so the parse-error toast below appears as well. Exceptions from KmlParser are printed
     * and also leave the task null.
     */
    public void analysisFile(Activity activity, MissionType missionType, File file) {
        String kmlStr = FileUtils.readKmlFile(file.getAbsolutePath());
        boolean isD = kmlStr.contains("www.dji.com");
        TaskModel task = null;
        if (isD) {
            KmlParserD mKmlParser = new KmlParserD();
            task = mKmlParser.parseKmlStr(kmlStr, missionType);
        } else {
            KmlParser mKmlParser = new KmlParser();

            try {
                if (mKmlParser.parseKml(file.getAbsolutePath())) {
                    task = mKmlParser.getKmlTask().transformToTaskModel(missionType);
                } else {
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.kml_file_format_error));
                    IxtetoLog.debug_i(TAG, "KML文件格式有误");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (task != null) {

            // The task and waypoint indices are reset to 0 so that editing starts at the first
            // task and first waypoint. The task is then placed in the application-wide mission
            // state held by PresenterManager before the edit screen is launched.
            task.setCurrentTaskIndex(0);
            task.setCurrentWaypointIndex(0);
            PresenterManager.instance().getApplicationState().getMissionState().setTaskModel(task);

            startMissionActivity(task, activity);
            IxtetoLog.debug_i(TAG, "taskmodel = " + task);
        } else {
            ToastUtils.showToast(ResourcesUtils.getString(R.string.kml_file_parse_error));
        }


    }


    /**
     * Passes the mission type's numeric value and missionIsImport=true; missionInfo is added only
     * when the summary has an id, so the edit screen gets no such extra for a task without one.
     */
    private void startMissionActivity(TaskModel model,Activity activity) {
        Intent intent = new Intent(activity, MissionEditActivity.class);
        intent.putExtra("missionType", model.getSummaryTaskInfo().getMissionType().getValue());
        intent.putExtra("missionIsImport", true);
        if (model.getSummaryTaskInfo().getId() != null) {
            intent.putExtra("missionInfo", model.getSummaryTaskInfo().getId());
        }

        activity.startActivity(intent);
    }

    /**
     * Called from copyToKml with a file that exists and whose path ends in kml or kmz.
     */
    public interface KmlShareListener{
        void onShared(File file);
    }
}
