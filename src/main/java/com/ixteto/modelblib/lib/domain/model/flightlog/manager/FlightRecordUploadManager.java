/*
 * Queues recorded flight files and uploads them to the online service chosen by the stored login
 * type, tracking each file in a FlightRecordSyncEntity table. Rows are added with insertDB.
 * queryNotUploadFile selects rows whose sync state is below 3 and calls uploadFlightFile for each
 * on the caller's thread. uploadFlightFile converts the file to a JSON log and uploads it; on a
 * success callback, updataFlightState sets the rows for the original path to 3 so they are not
 * selected again. An early return or a failure leaves the row below 3, so the next query retries
 * it.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.manager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.FlightRecordSyncEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.FlightRecordSyncEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager;
import com.ixteto.modelblib.lib.domain.core.util.DesUtils;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.gutma.FlightData2GutmaManager;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest;
import com.ixteto.sdk10.IxtetoCommunity.enums.IxtetoErrorReson;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlightRecordUploadManager {

    private final String TAG = "FlightRecordUploadManager";
    private ExecutorService uploadPool = Executors.newFixedThreadPool(1);
    /**
     * Volatile, so a thread that reads instance without the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile FlightRecordUploadManager instance;


    public FlightRecordUploadManager() {
    }

    public static FlightRecordUploadManager getInstance() {
        if (instance == null) {
            synchronized (FlightRecordUploadManager.class) {
                // Checked again under the lock because two threads may both have passed the first
                // null check.
                if (instance == null) {
                    instance = new FlightRecordUploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run off the main thread, since on it the Looper check throws before any work is done.
     * Being synchronized, concurrent calls on this instance run one after another. Missing package
     * info or no network makes it return quietly with the row's state unchanged.
     */
    public synchronized void uploadFlightFile(String filePath) throws IllegalAccessException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalAccessException("只能在线程中执行");
        }

        PackageManager packageManager = IxtetoConfigManager.instance().getAppContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(IxtetoConfigManager.instance().getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            IxtetoLog.debug_i(TAG, "not connect network");
            return;
        }

        IxtetoLog.debug_i(TAG, "start flight data 2 gutma : " + filePath);
        // The app's own package info is passed to the conversion along with the source path. The
        // JSON path comes back in onSuccess, and only that JSON file is uploaded.
        FlightData2GutmaManager.flightdata2Gutma(filePath, packageInfo, new FlightData2GutmaManager.IFlight2GutmaCallback() {
            @Override
            public void onSuccess(final String jsonfilePath) {
                // 开始上传json
                //1 airdata 飞行日志上传
                //2 evtalix 飞行日志上传
                //3 Drone log book 飞行日志 上传
                int type = SharedPreferencesStore.getInt("setting_config", "sp_login_type", 0);
                IxtetoLog.debug_i(TAG, "start upload flight : " + type + " path : " + jsonfilePath);
                // The login type is read from the setting_config preferences with default 0. Any
                // value other than 1, 2 or 3 falls to the default branch, so nothing is uploaded
                // and the row stays pending.
                switch (type) {
                    case 1:
                        //airdata
                        String airDataToken = SharedPreferencesStore.getString("setting_config", "sp_airdata_token", "");
                        IxtetoLog.debug_i(TAG, "upload airdata flight record ");
                        // Sends the JSON file with the stored token; the outcome arrives only
                        // through the listener below.
                        IxtetoCommunityRequest.instance().requestUploadAirDataFile(airDataToken, new File(jsonfilePath), new IxtetoCommunityRequest.IIxtetoCommunityListener() {
                            @Override
                            public void onStart() {
                                IxtetoLog.debug_i(TAG, "upload flight file to airdata" + jsonfilePath);
                            }

                            @Override
                            public void onFailure(IxtetoErrorReson reson) {
                                // A failure is only logged. The row keeps its state below 3, so a
                                // later queryNotUploadFile repeats both the conversion and the
                                // upload.
                                IxtetoLog.debug_i(TAG, "upload airdata file error : " + reson);
                            }

                            @Override
                            public void onSuccess() {
                                IxtetoLog.debug_i(TAG, "upload airdata success");
                                // Rows are marked by the source filePath, not jsonfilePath,
                                // because sync rows are looked up by the path given to
                                // uploadFlightFile.
                                updataFlightState(filePath);
                            }
                        });
                        break;
                    case 2:
                        //evtalix
                        IxtetoLog.debug_i(TAG, "upload evtalix flight record");
                        String evtalixToken = SharedPreferencesStore.getString("setting_config", "sp_evtalix_token", "");
                        IxtetoCommunityRequest.instance().requestUploadEvtalixFile(evtalixToken, new File(jsonfilePath), new IxtetoCommunityRequest.IIxtetoCommunityListener() {
                            @Override
                            public void onStart() {
                                IxtetoLog.debug_i(TAG, "upload flight file to evtalix" + jsonfilePath);
                            }

                            @Override
                            public void onFailure(IxtetoErrorReson reson) {
                                IxtetoLog.debug_i(TAG, "upload evtalix error : " + reson);
                            }

                            @Override
                            public void onSuccess() {
                                IxtetoLog.debug_i(TAG, "upload evtalix success");
                                updataFlightState(filePath);
                            }
                        });
                        break;
                    case 3:
                        //drone log book
                        IxtetoLog.debug_i(TAG, "upload Drone log book");
                        String account = SharedPreferencesStore.getString("setting_config", "sp_dronelogbook_acc", "");
                        String desPsw = SharedPreferencesStore.getString("setting_config", "sp_dronelogbook_des_psw", "");
                        // The password is kept DES-encrypted in preferences; it is decrypted here
                        // and sent only as its MD5 hash.
                        String psw = DesUtils.decryptDES(desPsw, DesUtils.getDefaultDesKey());
                        // When no address is stored, null is passed as the server address.
                        String dronelogbookServerAddress = SharedPreferencesStore.getString("setting_config", "SP_DRONELOGBOOK_SERVICE_ADDRESS", null);
                        IxtetoCommunityRequest.instance().requestUploadDroneLogBookFile(dronelogbookServerAddress, account, Md5Utils.getMD5String(psw), new File(jsonfilePath), new IxtetoCommunityRequest.IIxtetoCommunityListener() {
                            @Override
                            public void onStart() {
                                IxtetoLog.debug_i(TAG, "upload flight file to dronelogbook" + jsonfilePath);
                            }

                            @Override
                            public void onFailure(IxtetoErrorReson reson) {
                                IxtetoLog.debug_i(TAG, "upload drone log book error : " + reson);
                            }

                            @Override
                            public void onSuccess() {
                                IxtetoLog.debug_i(TAG, "up load drone log book success");
                                updataFlightState(filePath);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail() {
                // 数据文件转换失败，不上传
            }
        });
    }

    /**
     * Adds one sync row; a file becomes eligible for upload once its row exists with a state below
     * 3.
     */
    public void insertDB(FlightRecordSyncEntity entity) {
        DataBaseManager.getInstance().getDaoSession().getFlightRecordSyncEntityDao().insert(entity);
    }

    /**
     * State 3 is the value queryNotUploadFile treats as done, since it selects rows below 3. Every
     * row with this path is marked; none is a no-op.
     */
    public void updataFlightState(String filePath) {
        for (FlightRecordSyncEntity flightRecordSyncEntity : DataBaseManager.getInstance().getDaoSession().getFlightRecordSyncEntityDao().queryBuilder().where(FlightRecordSyncEntityDao.Properties.Filepath.eq(filePath)).list()) {
            flightRecordSyncEntity.setSyncState(3);
            DataBaseManager.getInstance().getDaoSession().getFlightRecordSyncEntityDao().update(flightRecordSyncEntity);
        }
    }

    /**
     * Removes every sync row, pending or done, so files queued before this call are no longer
     * retried.
     */
    public void deleteAll() {
        DataBaseManager.getInstance().getDaoSession().getFlightRecordSyncEntityDao().deleteAll();
    }

    public void queryNotUploadFile() {
        IxtetoLog.debug_i(TAG, "start query not upload file !!!!");
        // Selects every row whose sync state is below 3, that is, the pending ones.
        List<FlightRecordSyncEntity> records = DataBaseManager.getInstance().getDaoSession().getFlightRecordSyncEntityDao().queryBuilder().where(FlightRecordSyncEntityDao.Properties.SyncState.lt(3)).list();
        IxtetoLog.debug_i(TAG, "query record size : " + (records != null ? records.size() : 0));
        // Each upload runs inline on this thread, so this method must also be called off the main
        // thread. On the main thread every call throws, the exception is only printed, and the
        // loop moves on with nothing uploaded.
        for (FlightRecordSyncEntity record : records) {
            try {
                uploadFlightFile(record.getFilepath());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}
