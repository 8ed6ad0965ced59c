/*
 * Keeps no-fly-zone data for the connected aircraft in step with the server. It fetches
 * per-country zone lists, temporary zones near the current position and authorization areas, and
 * stores country zones in the local database. It writes zone files into the zone directory through
 * NativeHelper and asks NoFlyCheckHelper whether the aircraft already holds a file with the same
 * MD5 before uploading. One process-wide instance is fed by outside calls: connect and disconnect,
 * flight-controller version, fly mode, and phone and aircraft positions, from which
 * getEffectiveLatLng picks the coordinate that gates most requests. Shared flags such as
 * checkingTmpNfz, isCheckingUploadAircraftNFZ and hasUploadAircraftNFZ stop overlapping network
 * callbacks from starting the same work twice, and country uploads wait for DISARM or
 * MOTOR_SPINNING. Results reach the UI through listeners and EventBus posts.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.FlyControllerManager2;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithOneParamProgress;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.mission.NativeHelper;
import com.ixteto.internal.sdk.flycontroller.FileDataType;
import com.ixteto.internal.sdk.util.IxtetoSharedPreferencesUtils;
import com.ixteto.modelblib.R;
import com.google.maps.android.SphericalUtil;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.CountryManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.NoFlyAreaEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.dao.NoFlyAreaPointEntityDao;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.entity.NoFlyAreaPointEntity;
import com.ixteto.modelblib.lib.domain.core.database.newMission.manager.DataBaseManager;
import com.ixteto.modelblib.lib.domain.core.rxrunnable.IOUiRunnable;
import com.ixteto.modelblib.lib.domain.core.util.AESUtils;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.core.util.Singleton;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlyAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlyPointBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult.NoFlySubAreaBean;
import com.ixteto.modelblib.lib.domain.model.utils.NoFlyFileUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.pad.personal.bean.ResultApiBean;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.LocationUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.sdk.flycontroller.Evo2FlyController;
import com.ixteto.sdk.flycontroller.rx.RxEvo2FlyController;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.Evo2Aircraft;
import com.ixteto.sdk10.IxtetoCommunity.IxtetoCommunityManager;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest.IIxtetoCommunityNfzListener;
import com.ixteto.sdk10.IxtetoCommunity.engine.IxtetoCommunityRequest.IDecryptResponseApiListener;
import com.ixteto.sdk10.IxtetoCommunity.engine.BaseResult;
import com.ixteto.tools.network.NetworkUtils;
import com.ixteto.util.Md5Utils;
import com.ixteto.util.log.IxtetoLog;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

/**
 * Network callbacks, ThreadUtils background tasks and caller threads all touch the fields below.
 * Only some of the fields are volatile or atomic. The synchronized methods serialize file writes,
 * MD5 checks and uploads on this single instance.
 */
public class NoFlyZoneManager {
    private final String TAG = "NoFlyZoneManager";
    /**
     * Last country checked in the older-controller branch of getNoFlyZone; a repeat of the same
     * country returns early. setBaseProduct resets it to empty and removeCachePreLatLng to null,
     * and either value lets the next check run.
     */
    private String preCountry = "";
    /**
     * Position of the last getNoFlyZone call that got past the 1 km distance check. Both values
     * start at 0, so the first call is measured against (0,0).
     */
    private double preLat;
    private double preLng;
    /**
     * Same role as preLat and preLng, but for the online request in fetchTmpNfzZone.
     */
    private double preTmpLat;
    private double preTmpLng;

    private static final int TMP_FILTER_RADIUS = 50_000; //本地临时禁飞区过滤范围

    /**
     * The constructor replaces this with an instance that has the NoFlyAreaResult adapter
     * registered. That instance parses every zone reply and auth reply and serializes every zone
     * file. The one exception is the country-list parse in getCountryAndUploadTNFZFile, which
     * builds a plain Gson.
     */
    private Gson gson = new Gson();

    /**
     * Gets progress and results only for per-country files. uploadFile filters out the NEIGHBOR
     * and AUTH paths before calling it.
     */
    private NoFlyZoneUpdateListener updateListener;


    /**
     * Lets only one older-path country fetch run at a time. Every exit of that request, including
     * parse errors and empty replies, clears it again.
     */
    private boolean isFetching = false;

    /**
     * Phone position. getEffectiveLatLng falls back to it when the aircraft coordinate is missing,
     * invalid or exactly (0,0).
     */
    private volatile Location myLocation;

    private static final int RETRY_COUNT_MAX = 10;
    private int retryCount = 0;
    /**
     * Set the first time getNoFlyZone takes the cached-version branch on an older controller. That
     * branch therefore refreshes from the server at most once per instance; neither disconnect nor
     * removeCachePreLatLng resets it.
     */
    private boolean isCheck = false;




    /**
     * Aircraft position as last pushed by setLocalCoordinateInfo; getEffectiveLatLng prefers it
     * over myLocation.
     */
    private volatile LocalCoordinateInfo mFlyLocalCoordinateInfo;

    /**
     * Connected product, or null after handleFlyDisconnect. Its type, checked by
     * isSupportUploadNfzProduct, decides whether any check or upload path runs.
     */
    private BaseProduct baseProduct;

    /**
     * True while the temporary-zone cycle is in flight: fetch, country lookup, NEIGHBOR file
     * write, MD5 check and upload. checkAndUploadTmpNfz refuses to start another cycle while it is
     * set.
     */
    private boolean checkingTmpNfz = false;
    /**
     * Areas from the latest successful temporary-zone reply. getCountryAndUploadTNFZFile appends
     * the local geofence area to this same list before it writes the NEIGHBOR file.
     */
    private List<NoFlyAreaBean> tmpNoFlyFromServer = null;
    /**
     * Values above 3 select the newer path through isFlyControlSupportNewerNFZ.
     * checkAircraftNFZFile treats 0 to 3 as an older controller.
     */
    private int mFlyControlVersion = -1; //-1--代表未知状态。

    private static final boolean IgnoreNetworkTmpNfz = false;

    /** 启用地理围栏的SharedPreferences key */
    public static final String SP_KEY_GEOFENCE = "SP_KEY_Geofence";

    // Polygons with more vertices than this are converted to circles.
    private static final int MAX_NFZ_VERTEX_COUNT = 30;
    /**
     * Serializes insertDB and insertDB2. Both read the highest stored id and number new rows from
     * it, so two inserts running at once would hand out the same ids.
     */
    private final Object dbInsertLock = new Object();

    /**
     * Builds the single instance lazily on first use. The Void argument is never read, which is
     * why getInstance passes null.
     */
    private static final Singleton<NoFlyZoneManager, Void> mManager = new Singleton<NoFlyZoneManager, Void>() {
        @Override
        protected NoFlyZoneManager create(Void aVoid) {
            return new NoFlyZoneManager();
        }
    };

    /**
     * checkAuthFlyZone needs this value; handleFlyDisconnect clears it.
     */
    private String mAircraftSerialNumber = null;
    /**
     * Created on connect and dropped on disconnect. A null value means no aircraft link, and most
     * check and upload paths stop early on null.
     */
    private NoFlyCheckHelper mNoFlyCheckHelper = null;
    /**
     * Upload gating reads this. Only DISARM and MOTOR_SPINNING allow a country file upload.
     */
    private FlyMode mFlyMode = FlyMode.UNKNOWN;

    /**
     * Set when getNoFlyZone on a newer controller finds no stored version. The request's
     * coordinates and listener are parked in the three fields below. Once checkAircraftNFZFile has
     * filled the database, loadFromDb answers that listener and the flag is cleared.
     */
    private AtomicBoolean needListenerNFZLoad;
    /**
     * Becomes true after checkAircraftNFZFile rewrites the country rows. Until then
     * doFetchTmpNfzData also requires a stored version and a non-empty country file.
     * handleFlyDisconnect leaves it set.
     */
    private final AtomicBoolean hasLoadNFZDB;
    /**
     * Set when the temporary-zone cycle has to wait for country data. Whichever of
     * checkAircraftNFZFile or checkAircraftNfz sees it first clears it with compareAndSet and runs
     * getCountryAndUploadTNFZFile exactly once.
     */
    private final AtomicBoolean needCheckAndUploadTNFZ;
    /**
     * Shared by setMyLocation and setLocalCoordinateInfo, so whichever arrives first triggers the
     * single automatic checkAircraftNFZ.
     */
    private boolean isFirstLoadPhoneLocation = true;
    private double mNeedListenerNFZLoadLatitude = 0;
    private double mNeedListenerNFZLoadLongitude = 0;
    private NoFlyZoneListener mNeedListenerNFZLoadNoFlyZoneListener = null;
    /**
     * Asked to perform the actual country file upload once checkAircraftNfz finds that the MD5
     * differs.
     */
    private OnNoFlyZoneListener mOnNoFlyZoneListener;

    /**
     * With the unknown value -1 this is false. The older fetch path in getNoFlyZone stays in use
     * until setFlyControlVersion reports 4 or more; for example 3 gives false and 4 gives true.
     */
    public boolean isFlyControlSupportNewerNFZ() {
        return mFlyControlVersion > 3;
    }

    /**
     * Passes the version to the helper when an aircraft is linked. The mode then goes through
     * setFlyMode rather than being assigned directly, so a parked upload can resume.
     */
    public void setFlyControlVersion(int version, FlyMode flyMode) {
        mFlyControlVersion = version;
        if (mNoFlyCheckHelper != null) {
            mNoFlyCheckHelper.setFlyControlVersion(version);
        }
        setFlyMode(flyMode);
    }

    /**
     * Tells the helper first, then drops it so later callbacks see null. Per-connection flags are
     * reset so the next connection repeats the country, auth and upload checks, and status -2 is
     * posted. checkingTmpNfz, hasLoadNFZDB, the temporary-zone caches and both stored positions
     * are kept.
     */
    public void handleFlyDisconnect() {
        if (mNoFlyCheckHelper != null) {
            mNoFlyCheckHelper.doAircraftDisconnected();
            mNoFlyCheckHelper = null;
        }
        baseProduct = null;
        mFlyControlVersion = -1;
        hasUploadAircraftNFZ = false;
        isCheckingAircraftNfzStatus = false;
        isCheckingUploadAircraftNFZ = false;
        mAircraftSerialNumber = null;
        hasCheckedAuthArea = false;
        // Cleared in place, so a list already handed out by getAuthAreaList empties too.
        if (mAuthAreaList != null) {
            mAuthAreaList.clear();
        }
        isWaiting4UploadNFZFile = false;
        mFlyMode = FlyMode.UNKNOWN;
        showUpdateToast(-2);
    }

    /**
     * Only the first of this call and setMyLocation starts checkAircraftNFZ. Later updates just
     * refresh the coordinate that getEffectiveLatLng reads.
     */
    public void setLocalCoordinateInfo(LocalCoordinateInfo localCoordinateInfo) {
        mFlyLocalCoordinateInfo = localCoordinateInfo;
        if (isFirstLoadPhoneLocation) {
            isFirstLoadPhoneLocation = false;
            checkAircraftNFZ();
        }
    }

    public void setAircraftSerialNumber(String sn) {
        mAircraftSerialNumber = sn;
    }

    /**
     * The parameter goes only to the helper; setBaseProduct sets the field separately, and the
     * checks below read that field. The method starts the temporary-zone cycle and sends any saved
     * geofence file, merged with cached temporary zones, to the aircraft. It then shows geofence
     * status and sets the hot-area parameter.
     */
    public void handleFlyConnected(BaseProduct baseProduct) {
        if (null == mNoFlyCheckHelper) {
            mNoFlyCheckHelper = new NoFlyCheckHelper();
        }
        mNoFlyCheckHelper.doAircraftConnected(baseProduct);

        /*检查有没有临时禁飞区*/
            checkAndUploadTmpNfz();

            File geofenceFile = NoFlyFileUtils.getGeoFenceFile(getContext());
            IxtetoLog.debug_i(TAG,
                    "是否存在本地电子围栏数据 : " + geofenceFile.getAbsolutePath() +
                             " exists : " + geofenceFile.exists());
            // The geofence goes through uploadGeofence. That call appends cached temporary zones
            // to this one-item list, writes the combined NEIGHBOR file and checks it against the
            // aircraft copy.
            if (geofenceFile.exists()) {
                Pair<String, NoFlyAreaResult.NoFlyAreaBean> pair =
                        NoFlyFileUtils.decodeJsonNoFlyFile(geofenceFile.getAbsolutePath(), true);
                if (pair != null) {
                    ArrayList<NoFlyAreaBean> areaBeans = new ArrayList<>();
                    areaBeans.add(pair.getSecond());
                    uploadGeofence(areaBeans);
                }
            }

        showGeofenceTips();//判断电子围栏提示
        setHotAreaFly();
    }

    /**
     * 设置热点区域是否禁飞
     */
    private void setHotAreaFly() {
        // Returns when no aircraft is linked. The same check ends the retry loop below once
        // handleFlyDisconnect clears the helper.
        if (mNoFlyCheckHelper == null) return;
        IxtetoLog.debug_i(TAG, "设置热点区域是否禁飞----->>");
        // Writes 0 to the SENS_REGION_FLY flight-controller parameter.
        FlyControllerManager2.getInstance()
                .setAircraftParams("SENS_REGION_FLY", 0f, new CallbackWithOneParam<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        IxtetoLog.debug_i(TAG, "设置热点区域是否禁飞----->> result : " + integer);
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        IxtetoLog.debug_i(TAG, "设置热点区域是否禁飞----->> onFailure : " + ixtetoError.toString());
                        // Retries at once, with no delay and no count limit. Only a success or a
                        // cleared helper stops the loop.
                        setHotAreaFly();
                    }
                });
    }

    /**
     * 电子围栏提示 <br/>
     *  仅在欧盟区域检查：从sharedPreference中获取电子围栏的版本号 <br/>
     *  没有版本号或没有电子围栏文件时进行更新提示，否则发送当前版本通知
     */
    private void showGeofenceTips() {
        // Outside the EU nothing is posted at all.
        if (!CountryManager.isEU()) return;
        String currentGeoVersion = IxtetoSharedPreferencesUtils.getSpValueForString(getContext(), SP_KEY_GEOFENCE, "");
        File geoFenceFile = NoFlyFileUtils.getGeoFenceFile(getContext());
        IxtetoLog.debug_i("NoFlyZoneManager", "查询到当前电子围栏版本 : " + currentGeoVersion + "  file : " + geoFenceFile.getAbsolutePath() +" exists : " + geoFenceFile.exists());
        // Status 2 asks for a geofence update when no version is stored or the file is missing.
        // Otherwise an NfzNotify carries the stored version.
        if (TextUtils.isEmpty(currentGeoVersion) || !geoFenceFile.exists()) {
            showUpdateToast(2);
        } else {
            EventBus.getDefault().post(new NfzNotify(currentGeoVersion));
        }
    }

    public void setFlyMode(FlyMode mode) {
        // A parked upload resumes only on a change from a mode that forbids upload to one that
        // allows it, judged against the mode stored before this call. A parked request missing its
        // country or path is dropped, and both flags are cleared. In every other case the mode is
        // simply stored.
        if(isWaiting4UploadNFZFile && !isSupportUploadNFZFlyMode(mFlyMode) && isSupportUploadNFZFlyMode(mode)) {
            IxtetoLog.debug_i(TAG, "setFlyMode: " + mode + ", " + mFlyMode + ", " + "start check upload " + mWait4UploadNFZCountry + ", " + mWait4UploadNFZFilePath);
            // Stored before checkAircraftNfz runs because that method reads mFlyMode. With the old
            // value it would park the request again.
            mFlyMode = mode;
            if(!TextUtils.isEmpty(mWait4UploadNFZCountry) && !TextUtils.isEmpty(mWait4UploadNFZFilePath)) {
                checkAircraftNfz(mWait4UploadNFZCountry, new File(mWait4UploadNFZFilePath));
            } else {
                isWaiting4UploadNFZFile = false;
                isCheckingUploadAircraftNFZ = false;
            }
            return;
        }

        mFlyMode = mode;
    }

    private boolean isSupportUploadNFZFlyMode(FlyMode flyMode) {
        return flyMode == FlyMode.DISARM || flyMode == FlyMode.MOTOR_SPINNING;
    }

    /**
     * Auth checks need both a linked aircraft and a successful login; failed logins are ignored.
     */
    public void notifyLoginSuccess(boolean success) {
        if (mNoFlyCheckHelper != null && success) {
            mNoFlyCheckHelper.checkAuth();
        }
    }

    private NoFlyZoneManager() {
        // 使用自定义适配器解析NoFlyAreaResult
        gson = new GsonBuilder().registerTypeAdapter(NoFlyAreaResult.class, new NoFlyAreaResultGsonAdapter()).create();
        needListenerNFZLoad = new AtomicBoolean(false);
        hasLoadNFZDB = new AtomicBoolean(false);
        needCheckAndUploadTNFZ = new AtomicBoolean(false);
    }

    /**
     * Always returns the same lazily created instance.
     */
    public static NoFlyZoneManager getInstance() {
        return mManager.get(null);
    }

    /**
     * Clearing preCountry makes the next older-controller getNoFlyZone call recheck the country
     * file, even when the country has not changed.
     */
    public void setBaseProduct(BaseProduct baseProduct) {
        this.baseProduct = baseProduct;
        preCountry = "";
    }

    public void setMyLocation(Location location) {
        myLocation = location;
        if (isFirstLoadPhoneLocation) {
            isFirstLoadPhoneLocation = false;
            checkAircraftNFZ();
        }
    }

    public void setNoFlyZoneUpdateListener(NoFlyZoneUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Loads zones near the position for the map and, depending on controller age, refreshes and
     * checks country data. Calls within 1000 m of the last accepted position (SphericalUtil
     * distance in metres) return at once. With a stored version the database answers first; an
     * older controller also gets one server refresh and, for a new country, a country-file check.
     * Without a stored version an older controller fetches, while a newer one parks the request
     * for checkAircraftNFZFile.
     */
    public void getNoFlyZone(String country, double latitude, double longitude, NoFlyZoneListener listener) {
        // Stored versions and zone file names are keyed by the uppercased code.
        country = country.toUpperCase();
        int versionID = SharedPreferencesStore.getInt(NO_FLY_ZONE, country, 0);
        IxtetoLog.d("getNoFlyZone,,, country=" + country + " latitude=" + latitude + " longitude=" + longitude
            + " noFlyZoneResult=" + versionID);
        // Example: last accepted (22.5, 114.0) and new (22.505, 114.0) are about 556 m apart, so
        // the call is ignored. The stored point does not move, so slow drift adds up until the 1
        // km mark is passed.
        double dis = SphericalUtil.computeDistanceBetween(new LatLng(preLat, preLng), new LatLng(latitude, longitude));

        if (dis < 1000) {
            IxtetoLog.debug_i(TAG, "getNoFlyZone,,,computeDistanceBetween");
            return;
        }

        // Updated only after the distance check, so the reference point moves in steps of at least
        // 1 km.
        preLat = latitude;
        preLng = longitude;
        if (versionID != 0 && !TextUtils.isEmpty(country)) {
            IxtetoLog.d("getNoFlyZone,,,1");
            loadFromDb(latitude, longitude, listener);
            if (!isCheck && !isFlyControlSupportNewerNFZ()) {
                isCheck = true;
                IxtetoLog.d("getNoFlyZone,,,4");
                fetchNoFlyZone(country, latitude, longitude, listener);
            }

            // The country-file check runs only on older controllers with a listener and a
            // supported product. Newer controllers reach the same goal through
            // checkAircraftNFZFile.
            if (updateListener != null && isSupportUploadNfzProduct(baseProduct) && !isFlyControlSupportNewerNFZ()) {
                if (TextUtils.equals(preCountry, country)) {
                    IxtetoLog.d("getNoFlyZone,,,5");
                    return;
                }
                preCountry = country;
                // The file is named by the country code inside the zone directory. A missing file
                // is first built from the database rows.
                File nfzFile =  new File(FileUtils.getZoneFile().getAbsolutePath() + "/" + country);
                if (!nfzFile.exists()) {
                    saveFile(country);
                }

                IxtetoLog.d("getNoFlyZone,,,6");
                IxtetoLog.debug_i(TAG, "start check " + country + ".......");

                // For a country name checkNfz never uploads. On an MD5 mismatch it reports
                // checked(true, country) to updateListener, and startUpdate is the public entry
                // that performs such an upload.
                checkNfz(country, nfzFile);
            }
        } else {
            if (!isFlyControlSupportNewerNFZ()) {
                IxtetoLog.d("getNoFlyZone,,,2");
                fetchNoFlyZone(country, latitude, longitude, listener);
            } else {
                // compareAndSet keeps the first parked request. Later calls made while one is
                // pending leave the stored coordinates and listener unchanged.
                if(needListenerNFZLoad.compareAndSet(false, true)) {
                    IxtetoLog.d("getNoFlyZone,,,3");
                    mNeedListenerNFZLoadLatitude = latitude;
                    mNeedListenerNFZLoadLongitude = longitude;
                    mNeedListenerNFZLoadNoFlyZoneListener = listener;
                }
            }
        }
    }


    /**
     * Resets both 1 km references to (0,0), so the next getNoFlyZone and fetchTmpNfzZone calls
     * proceed unless the new point is within 1 km of (0,0). A null preCountry never equals a code,
     * so the next country check runs too.
     */
    public void removeCachePreLatLng(){
        preLat = 0.0;
        preLng = 0.0;
        preCountry = null;
        preTmpLat = 0.0;
        preTmpLng = 0.0;
    }

    /**
     * Asks the server, off the UI thread, for the country's zones newer than the stored version. A
     * failure still answers the listener from the database and starts the temporary-zone cycle. On
     * success a non-empty list replaces the country's rows and points, insertDB rebuilds the
     * country file, and the new version is stored. An empty list means the stored data is current,
     * and both outcomes end by answering the listener from the database.
     */
    private void fetchNoFlyZone(String country, double latitude, double longitude, NoFlyZoneListener listener) {
        if (isFetching || TextUtils.isEmpty(country)) {
            return;
        }
        isFetching = true;
        ThreadUtils.runOnNonUIThread(() -> {
            IxtetoLog.debug_i(TAG, "fetchNoFlyZone start  " + country + ".......");
            int versionID2 = SharedPreferencesStore.getInt(NO_FLY_ZONE, country, 0);
            IxtetoCommunityManager.instance()
                    .doFetchNfzData(country, versionID2, new IIxtetoCommunityNfzListener() {
                        @Override
                        public void onFailure(String s) {
                            isFetching = false;
                            IxtetoLog.debug_i(TAG, "fetchNoFlyZone fail.........." + s);
                            /*在这里请求本地临时禁飞区数据*/
                            loadFromDb(latitude, longitude, listener);
                            checkAndUploadTmpNfz();

                        }

                        @Override
                        public void onSuccess(String s) {
                            IxtetoLog.debug_i(TAG, "fetchNoFlyZone success..........");
                            try {
                                String result2 = AESUtils.decrypt2(s, ENCRYPT_KEY);
                                IxtetoLog.debug_i(TAG, "fetchNoFlyZone result decrypt2 success ........");
                                IxtetoLog.debug_i(TAG, "no fly zone : " + result2);
                                NoFlyAreaResult result = gson.fromJson(result2, new TypeToken<NoFlyAreaResult>() {
                                }.getType());
                                if (result == null) {
                                    IxtetoLog.debug_i(TAG, "fetchNoFlyZone json empty........");
                                    isFetching = false;
                                    return;
                                }
                                List<NoFlyAreaBean> resultList = result.getAreas();
                                // The delete, insert and version save run in that order on another
                                // background task, so a version is stored only after its rows are
                                // written.
                                ThreadUtils.runOnNonUIThread(() -> {
                                    if (resultList != null && resultList.size() > 0) {
                                        IxtetoLog.debug_i(TAG, "fetchNoFlyZone insert DB........");
                                        // Rows and points of the country are deleted first so a
                                        // refresh replaces them rather than adding duplicates.
                                        // Points are matched by country, not by row id.
                                        DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaEntity.class)
                                                .where(NoFlyAreaEntityDao.Properties.Country.eq(country)).buildDelete().executeDeleteWithoutDetachingEntities();
                                        DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaPointEntity.class)
                                                .where(NoFlyAreaPointEntityDao.Properties.Country.eq(country)).buildDelete().executeDeleteWithoutDetachingEntities();
                                        synchronized (dbInsertLock) {
                                            insertDB(resultList, result.getReserved(), country);
                                        }
                                        SharedPreferencesStore.saveInt(NO_FLY_ZONE, country, result.getVersionID());
                                        isFetching = false;
                                    } else {
                                        IxtetoLog.debug_i(TAG, "fetchNoFlyZone is newest ......");
                                        isFetching = false;
                                    }
                                    IxtetoLog.debug_i(TAG, "fetchNoFlyZone insert success.......");
                                    loadFromDb(latitude, longitude, listener);
                                    IxtetoLog.d(TAG, "fetchNoFlyZone->checkAndUploadTmpNfz");
                                    checkAndUploadTmpNfz();

                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                                isFetching = false;
                                IxtetoLog.debug_i(TAG, "fetchNoFlyZone exception........");
                            }
                        }
                    });
        });


    }

    /**
     * 添加临时禁飞区
     */
    public synchronized void fetchTmpNfzZone(double latitude, double longitude, TmpNoFlyZoneListener listener) {
        if (!NetworkUtils.isConnectNetwork()) {

            List<NoFlySubAreaBean> areas = new ArrayList<>();
            // Add local electronic fence data.
            File geoFenceFile = NoFlyFileUtils.getGeoFenceFile(getContext());
            if (geoFenceFile.exists()) {
                Pair<String, NoFlyAreaResult.NoFlyAreaBean> pair =
                        NoFlyFileUtils.decodeJsonNoFlyFile(geoFenceFile.getAbsolutePath(), true);
                if (pair != null) {
                    areas.addAll(pair.getSecond().getSub_areas());
                }
            }

            // Add last local temp NFZ result data.
            List<NoFlyAreaBean> tmpZoneList = NoFlyFileUtils.getTmpNoFlyJsonFile(getContext());
            if(tmpZoneList != null && !tmpZoneList.isEmpty()){
                IxtetoLog.debug_i(TAG,"fetchTmpNfzZone 服务器获取的临时禁飞区列表 : " + tmpZoneList.size() );
                for (NoFlyAreaBean noFlyAreaBean : tmpZoneList) {
                    List<NoFlySubAreaBean> noFlySubAreas = noFlyAreaBean.getSub_areas();
                    // An area without sub-areas becomes one sub-area through getNoFlySubAreaBean.
                    // Otherwise each sub-area takes its parent's name before being added.
                    if(noFlySubAreas == null || noFlySubAreas.isEmpty()){
                        areas.add(getNoFlySubAreaBean(noFlyAreaBean));
                    } else {
                        for (NoFlySubAreaBean noFlySubArea : noFlySubAreas) {
                            noFlySubArea.setName(noFlyAreaBean.getArea_name());
                        }
                        areas.addAll(noFlySubAreas);
                    }
                }
            }

            listener.result(areas);
            return;
        }


        double dis = SphericalUtil.computeDistanceBetween(new LatLng(preTmpLat, preTmpLng), new LatLng(latitude, longitude));
        if (dis < 1000) {
            return;
        }
        // Stored before the request, so a failed request is not repeated until the position moves
        // 1 km from this point.
        preTmpLat = latitude;
        preTmpLng = longitude;
        ThreadUtils.runOnNonUIThread(() -> {
            IxtetoCommunityManager.instance()
                    .doFetchTmpNfzData(latitude, longitude, new IIxtetoCommunityNfzListener() {
                        @Override
                        public void onFailure(String s) {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                String result2 = AESUtils.decrypt2(s, ENCRYPT_KEY);
                                IxtetoLog.d(TAG,"fetchTmpNfzZone->response: " + result2);
                                NoFlyAreaResult result = gson.fromJson(result2, new TypeToken<NoFlyAreaResult>() {
                                }.getType());
                                if(result == null) {
                                    return;
                                }
                                List<NoFlyAreaBean> resultList = result.getAreas();
                                if (listener != null) {
                                    List<NoFlySubAreaBean> areas = new ArrayList<>();
                                    if (resultList != null && resultList.size() > 0) {
                                        for (NoFlyAreaBean item : resultList) {
                                            List<NoFlyAreaResult.NoFlySubAreaBean> subAreaBeans = item.getSub_areas();
                                            if(subAreaBeans != null && subAreaBeans.size() > 0){
                                                for (NoFlyAreaResult.NoFlySubAreaBean bean : subAreaBeans) {
                                                    bean.setName(item.getArea_name());
                                                    areas.add(bean);
                                                }
                                            } else {
                                                areas.add(getNoFlySubAreaBean(item));
                                            }

                                        }

                                    }
                                    IxtetoLog.debug_i(TAG,"当前位置临时禁飞区个数 : " + areas.size() );

                                    Pair<String, NoFlyAreaBean> localGeofence = getLocalGeofence();
                                    IxtetoLog.debug_i(TAG,"当前是否存在本地电子围栏数据 : " + localGeofence );
                                    if(localGeofence != null){
                                        areas.addAll(localGeofence.getSecond().getSub_areas());      //电子围栏当做临时禁飞区制作地图
                                    }

                                    IxtetoLog.debug_i(TAG,"当前位置临时禁飞区总数 : " + areas.size() );

                                    listener.result(areas);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });
    }

    /**
     * Copies the area-level fields into a sub-area: area_* values become district_* values and
     * level becomes district_level. Area-only and sub-area lists can then be handled alike.
     */
    private static NoFlySubAreaBean getNoFlySubAreaBean(NoFlyAreaBean noFlyAreaBean){
        NoFlySubAreaBean noFlySubAreaBean = new NoFlySubAreaBean();
        noFlySubAreaBean.setName(noFlyAreaBean.getArea_name());
        noFlySubAreaBean.setCeiling(noFlyAreaBean.getCeiling());
        noFlySubAreaBean.setFloor(noFlyAreaBean.getFloor());
        noFlySubAreaBean.setDistrict_color(noFlyAreaBean.getArea_color());
        noFlySubAreaBean.setDistrict_height(noFlyAreaBean.getArea_height());
        noFlySubAreaBean.setDistrict_level(noFlyAreaBean.getLevel());
        noFlySubAreaBean.setDistrict_radius(noFlyAreaBean.getArea_radius());
        noFlySubAreaBean.setDistrict_shape(noFlyAreaBean.getArea_shape());
        noFlySubAreaBean.setLatitude(noFlyAreaBean.getLatitude());
        noFlySubAreaBean.setLongitude(noFlyAreaBean.getLongitude());
        noFlySubAreaBean.setPolygon_points(noFlyAreaBean.getPolygon_points());
        return noFlySubAreaBean;
    }

    /**
     *
     * 描述：获取sd卡的电子围栏数据<p/>--------可以通过这里拿到电子围栏信息
     */
    public Pair<String, NoFlyAreaBean> getLocalGeofence() {
        File geofenceFile = NoFlyFileUtils.getGeoFenceFile(getContext());
        IxtetoLog.debug_i(TAG,
                "当前是否存在本地电子围栏数据 : " + geofenceFile.getAbsolutePath() +
                        " exists : " + geofenceFile.exists());
        if (geofenceFile.exists() && geofenceFile.length() > 0) {
            return NoFlyFileUtils.decodeJsonNoFlyFile(geofenceFile.getAbsolutePath(), true);
        }
        return null;
    }

    private Context getContext() {
        return IxtetoConfigManager.instance().getAppContext();
    }

    /**
     * Entry point of the temporary-zone cycle. It needs a supported product and an effective
     * position, and it does not start while checkingTmpNfz is set. The flag itself is raised
     * later, in doFetchTmpNfzData on the background thread.
     */
    public void checkAndUploadTmpNfz() {
        if(!isSupportUploadNfzProduct(baseProduct)) {
            IxtetoLog.debug_i(TAG,"checkAndUploadTmpNfz->baseProduct: " + baseProduct);
            return;
        }
        if(getEffectiveLatLng() == null) {
            IxtetoLog.debug_i(TAG,"checkAndUploadTmpNfz->myLocation: " + myLocation + ", " + mFlyLocalCoordinateInfo);
            return;
        }

        IxtetoLog.debug_i(TAG,"checkAndUploadTmpNfz->checkingTmpNfz: " + checkingTmpNfz);
        if(checkingTmpNfz){
            return;
        }

        ThreadUtils.runOnNonUIThread(this::doFetchTmpNfzData);
    }

    /**
     * The aircraft coordinate must pass isValidLatlng and must not be exactly (0,0); the phone
     * location only must not be (0,0). Example: aircraft (0.0, 0.0) and phone (22.5, 114.0) return
     * the phone point. On null most callers stop, while saveTmpNfzFile writes its file unfiltered.
     */
    private IxtetoLatLng getEffectiveLatLng() {
        if(mFlyLocalCoordinateInfo != null
                && LocationUtils.isValidLatlng(mFlyLocalCoordinateInfo.getLatitude(), mFlyLocalCoordinateInfo.getLongitude())) {
            if(Double.compare(0.0, mFlyLocalCoordinateInfo.getLatitude()) != 0
                    || Double.compare(0.0, mFlyLocalCoordinateInfo.getLongitude()) != 0) {
                return new IxtetoLatLng(mFlyLocalCoordinateInfo.getLatitude(), mFlyLocalCoordinateInfo.getLongitude());
            }
        }

        if(myLocation != null) {
            if(Double.compare(0.0, myLocation.getLatitude()) != 0
                    || Double.compare(0.0, myLocation.getLongitude()) != 0) {
                return new IxtetoLatLng(myLocation.getLatitude(), myLocation.getLongitude());
            }
        }

        return null;
    }

    /**
     * Kept as a field, not a new lambda each time, so removeRunnableOnNonUiThread can cancel the
     * pending copy before a new one is posted. At most one retry is queued at a time.
     */
    private final Runnable mFetchTmpNfzFailureRetryRunnable = () -> {
        IxtetoLog.debug_i(TAG,"doFetchTmpNfzData-> no net and retry");
        checkAndUploadTmpNfz();
    };
    /**
     * Fetches temporary zones for the effective position, saves and caches them, and continues
     * with getCountryAndUploadTNFZFile. When offline, or when the request fails, it retries every
     * 5 seconds through checkAndUploadTmpNfz. If the country database is not loaded and no stored
     * country data exists, it raises needCheckAndUploadTNFZ and stops with checkingTmpNfz still
     * set. The deferred getCountryAndUploadTNFZFile call then finishes the cycle.
     */
    private synchronized void doFetchTmpNfzData() {
        IxtetoLatLng location = getEffectiveLatLng();
        if(location == null) {
            IxtetoLog.debug_i(TAG,"checkAndUploadTmpNfz->2->myLocation: " + myLocation + ", " + mFlyLocalCoordinateInfo);
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            ThreadUtils.removeRunnableOnNonUiThread(mFetchTmpNfzFailureRetryRunnable);
            ThreadUtils.postDelayedOnNonUiThread(mFetchTmpNfzFailureRetryRunnable, 5000);
            return;
        }

        // Raised only once position and network are known to be available, so the offline branch
        // above leaves it clear and the retry can start a new cycle.
        checkingTmpNfz = true;
        IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->location(" + location.getLatitude() + ", " + location.getLongitude() + ")");
        IxtetoCommunityManager.instance()
                .doFetchTmpNfzData( location.getLatitude(), location.getLongitude(), new IIxtetoCommunityNfzListener() {
                    @Override
                    public void onFailure(String s) {
                        checkingTmpNfz = false;
                        IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->onFailure: " + s);
                        ThreadUtils.removeRunnableOnNonUiThread(mFetchTmpNfzFailureRetryRunnable);
                        ThreadUtils.postDelayedOnNonUiThread(mFetchTmpNfzFailureRetryRunnable, 5000);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // Parsing and file work are moved off the callback thread.
                        ThreadUtils.runOnNonMainThread(() -> {
                            try {
                                String result2 = AESUtils.decrypt2(s, ENCRYPT_KEY);
                                NoFlyAreaResult result = gson.fromJson(result2, new TypeToken<NoFlyAreaResult>() {
                                }.getType());

                                if(result != null) {
                                    IxtetoLog.debug_i(TAG,"服务器临时禁飞区 : " + result2 );
                                    // Saved with saveTmpNoFlyJsonFile. fetchTmpNfzZone and
                                    // uploadGeofence read temporary zones back through
                                    // getTmpNoFlyJsonFile.
                                    NoFlyFileUtils.saveTmpNoFlyJsonFile(getContext(), result2);
                                    tmpNoFlyFromServer = result.getAreas();
                                }

                                IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->hasLoadNFZDB.get: " + hasLoadNFZDB.get());
                                // Before checkAircraftNFZFile has loaded country rows, a stored
                                // version and a non-empty country file are both required. Example:
                                // stored version 0 parks the cycle, and so does a version of 5
                                // with an empty file.
                                if(!hasLoadNFZDB.get()) {
                                    String country = getLatLngCountry(location);
                                    if(TextUtils.isEmpty(country)) {
                                        IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->country: null");
                                        checkingTmpNfz = false;
                                        return;
                                    }

                                    File file = new File(FileUtils.getZoneFile().getAbsoluteFile() + "/" + country);
                                    int versionId = SharedPreferencesStore.getInt(NO_FLY_ZONE, country, 0);
                                    IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->versionId: " + versionId
                                            + ", length: " + file.length() + ", path: " + file.getAbsolutePath());
                                    if( versionId == 0
                                            || file.length() == 0) {
                                        needCheckAndUploadTNFZ.set(true);
                                        IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->wait upload TNFZ file: ");
                                        return;
                                    }

                                    IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->versionId: " + versionId);
                                }

                                IxtetoLog.debug_i(TAG,"doFetchTmpNfzData->onSuccess"
                                        + ", response: " + result2
                                        + ", location(" + location.getLatitude() + ", " + location.getLongitude() + ")");
                                getCountryAndUploadTNFZFile(location.getLatitude(), location.getLongitude());
                            } catch (Exception e) {
                                e.printStackTrace();
                                checkingTmpNfz = false;
                            }
                        });
                    }
                });
    }

    /**
     * Builds and checks the NEIGHBOR file. The server names the countries to include, and local
     * rows within 1 degree of the point in those countries are combined with the cached temporary
     * zones and the local geofence. saveTmpNfzFile writes the result and checkNfz compares it with
     * the aircraft copy. Every early exit here clears checkingTmpNfz.
     */
    private void getCountryAndUploadTNFZFile(final double latitude, final double longitude) {
        IxtetoLog.debug_i(TAG,"getCountryAndUploadTNFZFile-> latitude=" + latitude + " longitude=" + longitude);
        IxtetoCommunityManager.instance().doFetchNfzCountry(new IIxtetoCommunityNfzListener() {
            @Override
            public void onFailure(String s) {
                checkingTmpNfz = false;
                IxtetoLog.debug_i(TAG,"getCountryAndUploadTNFZFile->onFailure: "+ s);
            }

            @Override
            public void onSuccess(final String response) {
                ThreadUtils.runOnNonMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseResult<NoFlyCountryBean> baseResult = new Gson().fromJson(response, new TypeToken<BaseResult<NoFlyCountryBean>>() {
                            }.getType());
                            NoFlyCountryBean noFlyCountryBean = baseResult.getData();
                            if (noFlyCountryBean == null) {
                                checkingTmpNfz = false;

                                return;
                            }

                            String[] countrys = noFlyCountryBean.getCountrys();
                            IxtetoLog.debug_i(TAG, "countrys: " + Arrays.toString(countrys));
                            // This ±1 degree box is wider than the ±1/3 degree box the map query
                            // uses.
                            List<NoFlyAreaEntity> localList = loadFromDb(latitude, longitude, countrys);
                            IxtetoLog.debug_i(TAG,"getCountryAndUploadTNFZFile->服务器禁飞区列表 : " + (CollectionUtil.isEmpty(tmpNoFlyFromServer)?0:tmpNoFlyFromServer.size() ));
                            IxtetoLog.debug_i(TAG,"getCountryAndUploadTNFZFile->本地缓存禁飞区列表 : " + (CollectionUtil.isEmpty(localList)?0:localList.size()));


                            //将本地电子围栏的数据合并到临时禁飞区
                            File geofenceFile = NoFlyFileUtils.getGeoFenceFile(getContext());
                            IxtetoLog.debug_i(TAG,
                                    "手动导入的电子围栏文件 : " + geofenceFile.getAbsolutePath() +
                                         "  " + geofenceFile.exists() + "  " + geofenceFile.length());
                            if (geofenceFile.exists() && geofenceFile.length() > 0) {
                                Pair<String, NoFlyAreaResult.NoFlyAreaBean> pair =
                                        NoFlyFileUtils.decodeJsonNoFlyFile(geofenceFile.getAbsolutePath(), true);
                                if (pair != null) {
                                    NoFlyAreaResult.NoFlyAreaBean bean = pair.getSecond();
                                    IxtetoLog.debug_i(TAG,
                                            "获取到本地地理围栏 : " +
                                                    pair.getFirst() +
                                                    "  " +
                                                    pair.getSecond());
                                    // Appended to the cached server list itself, not to a copy.
                                    // With no cached list the geofence is left out of this file.
                                    if(bean != null && tmpNoFlyFromServer != null){
                                        tmpNoFlyFromServer.add(bean);
                                        IxtetoLog.debug_i(TAG,"合并后总临时禁飞区数 : " + tmpNoFlyFromServer.size() );
                                    }
                                }
                            }

                            // Database rows come first in the file, followed by the server and
                            // geofence areas.
                            File file = saveTmpNfzFile(tmpNoFlyFromServer,localList);
                            if(file == null || file.length() == 0) {
                                checkingTmpNfz = false;
                                IxtetoLog.debug_i(TAG,"保存临时禁飞区文件失败 ! ");
                                return;
                            }

                            IxtetoLog.debug_i(TAG,"getCountryAndUploadTNFZFile start check NEIGHBOR md5:"
                                                 +Md5Utils.getFileMD5(file)+"==>"+"location(" + latitude + ", " + longitude + ")"+file.getAbsolutePath()+"-" + file.length());
                            if(!isSupportTNFZ(latitude, longitude)) {
                                IxtetoLog.debug_i(TAG,"doFetchTmpNfzData, no support TNFZ");
                                checkingTmpNfz = false;
                                return;
                            }
                            checkNfz(TMP_NFZ_FILE_NAME, file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            checkingTmpNfz = false;
                        }
                    }

                });
            }
        });
    }

    /**
     * These are file names in the zone directory that double as the name passed to checkNFZFile.
     * checkNfz and uploadFile tell these two names apart from country codes by comparing these
     * exact values.
     */
    private final static String BAN_NFZ_FILE_NAME = "AUTH";
    /**
     * SharedPreferencesStore group whose keys are country codes and whose values are the last zone
     * version written. A value of 0 means no data.
     */
    private final static String NO_FLY_ZONE = "NO_FLY_ZONE";
    private final static String TMP_NFZ_FILE_NAME = "NEIGHBOR";

    /**
     * Appends the cached temporary zones, with sub-area names copied from their parent, to the
     * caller's list, so the list must be mutable and is changed in place. The combined list is
     * written as the NEIGHBOR file, checked through checkNfz, and returned as flattened sub-areas.
     * An area whose sub-area list is null becomes one converted sub-area, while an empty list
     * contributes nothing.
     */
    public List<NoFlySubAreaBean> uploadGeofence(List<NoFlyAreaBean> noFlyAreaBeans) {
        List<NoFlySubAreaBean> resultList = new ArrayList<>();
        List<NoFlyAreaResult.NoFlyAreaBean> noFlyAreas = NoFlyFileUtils.getTmpNoFlyJsonFile(getContext());
        if(noFlyAreas != null && !noFlyAreas.isEmpty()){
            IxtetoLog.debug_i(TAG,"uploadGeofence 服务器获取的临时禁飞区列表 : " + noFlyAreas.size() );
            for (NoFlyAreaResult.NoFlyAreaBean bean : noFlyAreas) {
                if (bean.getSub_areas() == null) {
                    continue;
                }
                for (NoFlyAreaResult.NoFlySubAreaBean subArea : bean.getSub_areas()) {
                    subArea.setName(bean.getArea_name());
                }
            }
            noFlyAreaBeans.addAll(noFlyAreas);
        } else {
            IxtetoLog.debug_i(TAG,"uploadGeofence 服务器获取的临时禁飞区列表 : " + null );
        }
        IxtetoLog.debug_i(TAG,"uploadGeofence 电子围栏 加 服务器临时禁飞区 : " + noFlyAreaBeans.size() );
        for (int i = 0; i < noFlyAreaBeans.size(); i++) {
            List<NoFlySubAreaBean> subAreas = noFlyAreaBeans.get(i).getSub_areas();
            if (subAreas == null) {
                resultList.add(getNoFlySubAreaBean(noFlyAreaBeans.get(i)));
            } else {
                resultList.addAll(subAreas);
            }
        }
        File file = saveTmpNfzFile(noFlyAreaBeans, null);
        IxtetoLog.debug_i(TAG,
                "更新电子围栏数据: " + (file == null ? "null" : file.getAbsolutePath())
                        + " ; area : " + noFlyAreaBeans.size());
        if (file != null && file.exists() && file.length() > 0) {
            checkNfz(TMP_NFZ_FILE_NAME, file);
        }
        IxtetoLog.debug_i(TAG,"总临时禁飞区区域 : " + resultList.size());
        return resultList;
    }

    /**
     * Turns server areas into rows: one row per sub-area, or one per area that has no sub-areas.
     * Ids continue from the highest stored id. Example: highest id 40, area A with two sub-areas
     * and area B with none give ids 41, 42 and 43. Polygon vertices become point rows that carry
     * their row's id, both lists are inserted in transactions, and the country file is then
     * rebuilt.
     */
    private void insertDB(List<NoFlyAreaBean> resultList, int reserved, String country) {
        long id = 0;
        NoFlyAreaEntity entity = DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaEntity.class)
                .orderDesc(NoFlyAreaEntityDao.Properties.Id).limit(1).build().unique();
        if (entity != null) {
            id = entity.getId();
        }
        List<NoFlyAreaEntity> list = new ArrayList<>();
        List<NoFlyAreaPointEntity> pointList = new ArrayList<>();
        for (NoFlyAreaBean bean : resultList) {
            List<NoFlySubAreaBean> subList = bean.getSub_areas();
            if (subList != null && subList.size() > 0) {
                for (NoFlySubAreaBean bean1 : subList) {
                    id++;
                    NoFlyAreaEntity entity1 = new NoFlyAreaEntity();
                    entity1.setId(id);
                    // Name and country always come from the parent area, even for sub-area rows.
                    entity1.setName(bean.getArea_name());
                    entity1.setCountry(bean.getArea_country());
                    entity1.setLat(bean1.getLatitude());
                    entity1.setLng(bean1.getLongitude());
                    entity1.setRadius(bean1.getDistrict_radius());
                    entity1.setHeight(bean1.getDistrict_height());
                    entity1.setLevel(bean1.getDistrict_level());
                    entity1.setShape(bean1.getDistrict_shape());
                    entity1.setColor(bean1.getDistrict_color());
                    entity1.setCeiling(bean1.getCeiling());
                    entity1.setFloor(bean1.getFloor());
                    entity1.setReserved(reserved);
                    list.add(entity1);
                    List<NoFlyPointBean> polygonPoints = bean1.getPolygon_points();
                    if (polygonPoints != null && polygonPoints.size() > 0) {
                        for (NoFlyPointBean noFlyPoint : polygonPoints) {
                            NoFlyAreaPointEntity pointEntity = new NoFlyAreaPointEntity();
                            pointEntity.setPointId(id);
                            pointEntity.setLat(noFlyPoint.getLatitude());
                            pointEntity.setLng(noFlyPoint.getLongitude());
                            pointEntity.setCountry(bean.getArea_country());
                            pointList.add(pointEntity);
                        }
                    }
                }
            } else {
                id++;
                NoFlyAreaEntity entity1 = new NoFlyAreaEntity();
                entity1.setId(id);
                entity1.setName(bean.getArea_name());
                entity1.setCountry(bean.getArea_country());
                entity1.setLat(bean.getLatitude());
                entity1.setLng(bean.getLongitude());
                entity1.setRadius(bean.getArea_radius());
                entity1.setHeight(bean.getArea_height());
                entity1.setLevel(bean.getLevel());
                entity1.setShape(bean.getArea_shape());
                entity1.setColor(bean.getArea_color());
                entity1.setCeiling(bean.getCeiling());
                entity1.setFloor(bean.getFloor());
                entity1.setReserved(reserved);
                list.add(entity1);
                List<NoFlyPointBean> polygonPoints = bean.getPolygon_points();
                if (polygonPoints != null && polygonPoints.size() > 0) {
                    for (NoFlyPointBean noFlyPoint : polygonPoints) {
                        NoFlyAreaPointEntity pointEntity = new NoFlyAreaPointEntity();
                        pointEntity.setPointId(id);
                        pointEntity.setLat(noFlyPoint.getLatitude());
                        pointEntity.setLng(noFlyPoint.getLongitude());
                        pointEntity.setCountry(bean.getArea_country());
                        pointList.add(pointEntity);
                    }
                }
            }
        }
        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaEntityDao().insertInTx(list);
        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaPointEntityDao().insertInTx(pointList);

        saveFile(country);
    }


    /**
     * 查询固件使用的禁飞区存储insert
     * @param noFlyAreaBeans
     * @param country
     */
    private void insertDB2(List<NoFlyAreaBean> noFlyAreaBeans, String country) {
        long id = 0;
        NoFlyAreaEntity entity = DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaEntity.class)
                .orderDesc(NoFlyAreaEntityDao.Properties.Id).limit(1).build().unique();
        if (entity != null) {
            id = entity.getId();
        }
        List<NoFlyAreaEntity> list = new ArrayList<>();
        List<NoFlyAreaPointEntity> pointList = new ArrayList<>();
        for (NoFlyAreaBean bean : noFlyAreaBeans) {
            List<NoFlySubAreaBean> subList = bean.getSub_areas();
            if (subList != null && subList.size() > 0) {
                for (NoFlySubAreaBean bean1 : subList) {
                    id++;
                    NoFlyAreaEntity entity1 = new NoFlyAreaEntity();
                    entity1.setId(id);
                    entity1.setName(bean.getArea_name());
                    entity1.setCountry(bean.getArea_country());
                    entity1.setLat(bean1.getLatitude());
                    entity1.setLng(bean1.getLongitude());
                    entity1.setRadius(bean1.getDistrict_radius());
                    entity1.setHeight(bean1.getDistrict_height());
                    entity1.setLevel(bean1.getDistrict_level());
                    entity1.setShape(bean1.getDistrict_shape());
                    entity1.setColor(bean1.getDistrict_color());
                    entity1.setFloor(bean1.getFloor());
                    entity1.setCeiling(bean1.getCeiling());
                    list.add(entity1);
                    List<NoFlyPointBean> polygonPoints = bean1.getPolygon_points();
                    if (polygonPoints != null && polygonPoints.size() > 0) {
                        for (NoFlyPointBean noFlyPoint : polygonPoints) {
                            NoFlyAreaPointEntity pointEntity = new NoFlyAreaPointEntity();
                            pointEntity.setPointId(id);
                            pointEntity.setLat(noFlyPoint.getLatitude());
                            pointEntity.setLng(noFlyPoint.getLongitude());
                            pointEntity.setCountry(bean.getArea_country());
                            pointList.add(pointEntity);
                        }
                    }
                }
            } else {
                id++;
                NoFlyAreaEntity entity1 = new NoFlyAreaEntity();
                entity1.setId(id);
                entity1.setName(bean.getArea_name());
                entity1.setCountry(bean.getArea_country());
                entity1.setLat(bean.getLatitude());
                entity1.setLng(bean.getLongitude());
                entity1.setRadius(bean.getArea_radius());
                entity1.setHeight(bean.getArea_height());
                entity1.setLevel(bean.getLevel());
                entity1.setShape(bean.getArea_shape());
                entity1.setColor(bean.getArea_color());
                entity1.setCeiling(bean.getCeiling());
                entity1.setFloor(bean.getFloor());

                list.add(entity1);
                List<NoFlyPointBean> polygonPoints = bean.getPolygon_points();
                if (polygonPoints != null && polygonPoints.size() > 0) {
                    for (NoFlyPointBean noFlyPoint : polygonPoints) {
                        NoFlyAreaPointEntity pointEntity = new NoFlyAreaPointEntity();
                        pointEntity.setPointId(id);
                        pointEntity.setLat(noFlyPoint.getLatitude());
                        pointEntity.setLng(noFlyPoint.getLongitude());
                        pointEntity.setCountry(bean.getArea_country());
                        pointList.add(pointEntity);
                    }
                }
            }
        }
        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaEntityDao().insertInTx(list);
        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaPointEntityDao().insertInTx(pointList);
    }

    /**
     * Rebuilds the country's file from its database rows, one detail entry per row, with polygon
     * points written as [longitude, latitude]. The file is deleted and recreated first. A failure
     * after that step leaves an empty file, which checkAircraftNFZFile, checkExistNFZFile and
     * checkAircraftNfz treat as no data.
     */
    private synchronized void saveFile(String country) {
        if(!isStoragePermissionGranted()) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.nfz_save_fail_no_permission), ToastBeanIcon.ICON_FAIL);
            return;
        }

        File zoneFile = FileUtils.getZoneFile();
        if (!zoneFile.exists()) {
            zoneFile.mkdir();
        }
        File file = new File(FileUtils.getZoneFile().getAbsoluteFile() + "/" + country);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        IxtetoLog.debug_i(TAG,"test->checkAircraftNFZFile->before save file：" + country +", Thread: " + Thread.currentThread().getName());
        List<NoFlyAreaEntity> resultList = DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaEntity.class)
                .where(NoFlyAreaEntityDao.Properties.Country.eq(country)).build().list();
        List<NoFlyAreaBaseBean.NoFlyAreaDetailBean> detailList = new ArrayList<>();
        NoFlyAreaBaseBean baseBean = new NoFlyAreaBaseBean();

        if (CollectionUtil.isNotEmpty(resultList)) {
            IxtetoLog.debug_i(TAG, "resultList.size = " + resultList.size());
            for (NoFlyAreaEntity bean : resultList) {
                NoFlyAreaBaseBean.NoFlyAreaDetailBean areaBean = new NoFlyAreaBaseBean.NoFlyAreaDetailBean();
                NoFlyAreaBaseBean.NoFlyAreaBean area = new NoFlyAreaBaseBean.NoFlyAreaBean();
                area.setColor(bean.getColor());
                area.setHeight(bean.getHeight());
                area.setLevel(bean.getLevel());
                area.setLat(bean.getLat());
                area.setLng(bean.getLng());
                area.setRadius(bean.getRadius());

                // Example: a level 3 row with shape 1 and ceiling 120 is written with shape 3,
                // height 120 and type equal to its floor. A level 1 or 2 row keeps its shape and
                // height, and type is left unset.
                int level = bean.getLevel();
                if (level == 1 || level == 2) {
                    area.setShape(bean.getShape());

                } else if (level == 3 || level == 0) {
                    if (bean.getShape() == 0) {
                        area.setShape(2);
                    } else if (bean.getShape() == 1) {
                        area.setShape(3);
                    } else {
                        area.setShape(bean.getShape());
                    }
                } else {
                    area.setShape(bean.getShape());
                }

                if (level == 3 || level == 0) {
                    area.setHeight(bean.getCeiling());
                    area.setType(bean.getFloor());
                }

                List<NoFlyAreaPointEntity> pointList = bean.getPolygon_points();
                if (pointList != null && pointList.size() >  0) {
                    List<Double[]> tmpList = new ArrayList<>();
                    for (NoFlyAreaPointEntity pointBean : pointList) {
                        tmpList.add(new Double[]{pointBean.getLng(),pointBean.getLat()});
                    }
                    area.setPolygon_points(tmpList);
                }

                areaBean.setArea(area);
                detailList.add(areaBean);
            }

            baseBean.setAreas(detailList);
        }

        // With no rows the object is serialized without areas, and an empty country still gets a
        // file.
        String json = gson.toJson(baseBean);
        IxtetoLog.debug_i(TAG,"1->NFZ 1->country: " + country + ", toJson: " + json);
        NativeHelper.writeNfzFile(country, json, file.getAbsolutePath());
        IxtetoLog.debug_i(TAG,"test->checkAircraftNFZFile->saveFile：" + file.length() + ", detailList.size: " + detailList.size() + "===" + country +", Thread: " + Thread.currentThread().getName());
    }

    /**
     * Same conversion as saveFile, but from server beans instead of database rows, with polygon
     * points taken ready-made from getPolygon_points_array. Returns false when permission is
     * missing or the file cannot be created. checkAircraftNFZFile then skips saving the version
     * and ends the check.
     */
    private synchronized boolean saveFile2(List<NoFlyAreaBean> resultList, String country) {
        if(!isStoragePermissionGranted()) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.nfz_save_fail_no_permission), ToastBeanIcon.ICON_FAIL);
            IxtetoLog.debug_i(TAG,"2->test->checkAircraftNFZFile->saveFile2, isStoragePermissionGranted：" + false);
            return false;
        }

        File zoneFile = FileUtils.getZoneFile();
        if (!zoneFile.exists()) {
            zoneFile.mkdir();
        }
        File file = new File(FileUtils.getZoneFile().getAbsoluteFile() + "/" + country);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            IxtetoLog.debug_i(TAG,"2->test->checkAircraftNFZFile->saveFile2, IOException：" + " " + e.getMessage());
            return false;
        }
        IxtetoLog.debug_i(TAG,"2->test->checkAircraftNFZFile->before save file：" + country +", Thread: " + Thread.currentThread().getName());
        List<NoFlyAreaBaseBean.NoFlyAreaDetailBean> detailList = new ArrayList<>();
        NoFlyAreaBaseBean baseBean = new NoFlyAreaBaseBean();

        if (resultList != null && resultList.size() > 0) {
            IxtetoLog.debug_i(TAG, "2->resultList.size = " + resultList.size());
            for (NoFlyAreaBean bean : resultList) {
                NoFlyAreaBaseBean.NoFlyAreaDetailBean areaBean = new NoFlyAreaBaseBean.NoFlyAreaDetailBean();
                NoFlyAreaBaseBean.NoFlyAreaBean area = new NoFlyAreaBaseBean.NoFlyAreaBean();
                area.setColor(bean.getArea_color());
                area.setHeight(bean.getArea_height());
                area.setLevel(bean.getLevel());
                area.setLat(bean.getLatitude());
                area.setLng(bean.getLongitude());
                area.setRadius(bean.getArea_radius());

                area.setShape(bean.getArea_shape());
                area.setPolygon_points(bean.getPolygon_points_array());

                int level = bean.getLevel();
                if (level == 1 || level == 2) {
                    area.setShape(bean.getArea_shape());

                } else if (level == 3 || level == 0) {
                    if (bean.getArea_shape() == 0) {
                        area.setShape(2);
                    } else if (bean.getArea_shape() == 1) {
                        area.setShape(3);
                    } else {
                        area.setShape(bean.getArea_shape());
                    }
                } else {
                    area.setShape(bean.getArea_shape());
                }

                if (level == 3 || level == 0) {
                    area.setHeight(bean.getCeiling());
                    area.setType(bean.getFloor());
                }

                areaBean.setArea(area);
                detailList.add(areaBean);
            }

            baseBean.setAreas(detailList);
        }
        IxtetoLog.debug_i(TAG, "detailList.size: " + detailList.size() + ",,, count: 0");
        NativeHelper.writeNfzFile(country, gson.toJson(baseBean), file.getAbsolutePath());
        IxtetoLog.debug_i(TAG,"2->test->checkAircraftNFZFile->saveFile：" + file.length() + ", detailList.size: " + detailList.size() + "===" + country +", Thread: " + Thread.currentThread().getName());
        return true;
    }

    /**
     * Both runtime permissions are required. Without them checkAircraftNFZ stops, and every file
     * writer shows a failure toast.
     */
    private boolean isStoragePermissionGranted() {
        IxtetoConfigManager instance = IxtetoConfigManager.instance();
        Context appContext = instance.getAppContext();
        int permissionRead = ContextCompat.checkSelfPermission(appContext, "android.permission.READ_EXTERNAL_STORAGE");
        int permissionWrite = ContextCompat.checkSelfPermission(appContext, "android.permission.WRITE_EXTERNAL_STORAGE");

        return permissionRead == PackageManager.PERMISSION_GRANTED && permissionWrite == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Writes the NEIGHBOR file from database rows (resultList) and from server or geofence beans
     * (resultList2); either may be null. Shapes follow the same level rules as saveFile, but type
     * is set to floor at every level. Polygons with more than MAX_NFZ_VERTEX_COUNT vertices become
     * circles. When a position is known, only the areas kept by filterNoFlyArea within
     * TMP_FILTER_RADIUS are written. Returns null when permission is missing or the file cannot be
     * created.
     */
    private synchronized File saveTmpNfzFile(List<NoFlyAreaBean> resultList2,List<NoFlyAreaEntity> resultList) {
        if(!isStoragePermissionGranted()) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.nfz_save_fail_no_permission), ToastBeanIcon.ICON_FAIL);
            return null;
        }

        File zoneFile = FileUtils.getZoneFile();
        if (!zoneFile.exists()) {
            zoneFile.mkdir();
        }
        File file = new File(FileUtils.getZoneFile().getAbsoluteFile() + "/" + TMP_NFZ_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        List<NoFlyAreaBaseBean.NoFlyAreaDetailBean> detailList = new ArrayList<>();
        NoFlyAreaBaseBean baseBean = new NoFlyAreaBaseBean();

        if (resultList != null && !resultList.isEmpty()) {
            for (NoFlyAreaEntity bean : resultList) {
                NoFlyAreaBaseBean.NoFlyAreaDetailBean areaBean = new NoFlyAreaBaseBean.NoFlyAreaDetailBean();
                NoFlyAreaBaseBean.NoFlyAreaBean area = new NoFlyAreaBaseBean.NoFlyAreaBean();
                area.setColor(bean.getColor());
                area.setHeight(bean.getHeight());
                area.setLevel(bean.getLevel());
                area.setLat(bean.getLat());
                area.setLng(bean.getLng());
                area.setRadius(bean.getRadius());
                area.setShape(bean.getShape());

                int level = bean.getLevel();
                if (level == 1 || level == 2) {
                    area.setShape(bean.getShape());

                } else if (level == 3 || level == 0) {
                    if (bean.getShape() == 0) {
                        area.setShape(2);
                    } else if (bean.getShape() == 1) {
                        area.setShape(3);
                    } else {
                        area.setShape(bean.getShape());
                    }
                } else {
                    area.setShape(bean.getShape());
                }

                if (level == 3 || level == 0) {
                    area.setHeight(bean.getCeiling());
                }

                area.setType(bean.getFloor());

                List<NoFlyAreaPointEntity> pointList = bean.getPolygon_points();
                if (pointList != null && !pointList.isEmpty()) {
                    // Example: a 45-point polygon exceeds the limit of 30 and is stored as a
                    // centre and a radius, while a 12-point polygon keeps its points.
                    if(pointList.size()>MAX_NFZ_VERTEX_COUNT) {
                        ArrayList<IxtetoLatLng> polygonList = new ArrayList<>();
                        for (NoFlyAreaPointEntity point : pointList) {
                            polygonList.add(new IxtetoLatLng(point.getLat(), point.getLng()));
                        }
                        polygon2Circle(area, polygonList);

                    } else {
                        List<Double[]> tmpList = new ArrayList<>();
                        for (NoFlyAreaPointEntity pointBean : pointList) {
                            tmpList.add(new Double[]{pointBean.getLng(),pointBean.getLat()});
                        }
                        area.setPolygon_points(tmpList);
                    }
                }
                areaBean.setArea(area);
                detailList.add(areaBean);
            }
        }

        if (resultList2 != null && !resultList2.isEmpty()) {
            for (NoFlyAreaBean bean : resultList2) {
                List<NoFlySubAreaBean> subAreaBeans = bean.getSub_areas();
                if (subAreaBeans != null && !subAreaBeans.isEmpty()) {
                    for (NoFlySubAreaBean noFlySubAreaBean : subAreaBeans) {
                        NoFlyAreaBaseBean.NoFlyAreaDetailBean areaBean = new NoFlyAreaBaseBean.NoFlyAreaDetailBean();
                        NoFlyAreaBaseBean.NoFlyAreaBean area = new NoFlyAreaBaseBean.NoFlyAreaBean();
                        area.setColor(noFlySubAreaBean.getDistrict_color());
                        area.setHeight(noFlySubAreaBean.getDistrict_height());
                        area.setLevel(noFlySubAreaBean.getDistrict_level());
                        area.setLat(noFlySubAreaBean.getLatitude());
                        area.setLng(noFlySubAreaBean.getLongitude());
                        area.setRadius(noFlySubAreaBean.getDistrict_radius());
                        area.setShape(noFlySubAreaBean.getDistrict_shape());

                        int level = noFlySubAreaBean.getDistrict_level();
                        if (level == 1 || level == 2) {
                            area.setShape(noFlySubAreaBean.getDistrict_shape());

                        } else if (level == 3 || level == 0) {
                            if (noFlySubAreaBean.getDistrict_shape() == 0) {
                                area.setShape(2);
                            } else if (noFlySubAreaBean.getDistrict_shape() == 1) {
                                area.setShape(3);
                            } else {
                                area.setShape(noFlySubAreaBean.getDistrict_shape());
                            }
                        } else {
                            area.setShape(noFlySubAreaBean.getDistrict_shape());
                        }

                        if (level == 3 || level == 0) {
                            area.setHeight(noFlySubAreaBean.getCeiling());
                        }

                        area.setType(noFlySubAreaBean.getFloor());

                        List<NoFlyPointBean> points = noFlySubAreaBean.getPolygon_points();
                        if (points != null && !points.isEmpty()) {
                            if (points.size() > MAX_NFZ_VERTEX_COUNT) {
                                ArrayList<IxtetoLatLng> polygonList = new ArrayList<>();
                                for (NoFlyPointBean point : points) {
                                    polygonList.add(new IxtetoLatLng(point.getLatitude(), point.getLongitude()));
                                }
                                polygon2Circle(area, polygonList);
                            } else {
                                List<Double[]> tmpList = new ArrayList<>();
                                for (NoFlyPointBean pointBean : points) {
                                    tmpList.add(new Double[]{pointBean.getLongitude(), pointBean.getLatitude()});
                                }
                                area.setPolygon_points(tmpList);
                            }
                        }
                        areaBean.setArea(area);
                        detailList.add(areaBean);
                    }
                }else {

                    NoFlyAreaBaseBean.NoFlyAreaDetailBean areaBean = new NoFlyAreaBaseBean.NoFlyAreaDetailBean();
                    NoFlyAreaBaseBean.NoFlyAreaBean area = new NoFlyAreaBaseBean.NoFlyAreaBean();
                    area.setColor(bean.getArea_color());
                    area.setHeight(bean.getArea_height());
                    area.setLevel(bean.getLevel());
                    area.setLat(bean.getLatitude());
                    area.setLng(bean.getLongitude());
                    area.setRadius(bean.getArea_radius());
                    area.setShape(bean.getArea_shape());

                    int level = bean.getLevel();
                    if (level == 1 || level == 2) {
                        area.setShape(bean.getArea_shape());

                    } else if (level == 3 || level == 0) {
                        if (bean.getArea_shape() == 0) {
                            area.setShape(2);
                        } else if (bean.getArea_shape() == 1) {
                            area.setShape(3);
                        } else {
                            area.setShape(bean.getArea_shape());
                        }
                    } else {
                        area.setShape(bean.getArea_shape());
                    }

                    if (level == 3 || level == 0) {
                        area.setHeight(bean.getCeiling());
                    }

                    area.setType(bean.getFloor());

                    List<NoFlyPointBean> points = bean.getPolygon_points();
                    if (points != null && !points.isEmpty()) {
                        if (points.size() > MAX_NFZ_VERTEX_COUNT) {
                            ArrayList<IxtetoLatLng> polygonList = new ArrayList<>();
                            for (NoFlyPointBean point : points) {
                                polygonList.add(new IxtetoLatLng(point.getLatitude(), point.getLongitude()));
                            }
                            polygon2Circle(area, polygonList);
                        } else {
                            List<Double[]> tmpList = new ArrayList<>();
                            for (NoFlyPointBean pointBean : points) {
                                tmpList.add(new Double[]{pointBean.getLongitude(), pointBean.getLatitude()});
                            }
                            area.setPolygon_points(tmpList);
                        }
                    }
                    areaBean.setArea(area);
                    detailList.add(areaBean);
                }
            }
        }

        baseBean.setAreas(detailList);

        // The position is read at write time, so the filter centre can differ from the position
        // the data was fetched for.
        IxtetoLatLng currentLatLng = getEffectiveLatLng();
        String json;
        IxtetoLog.debug_i(TAG,"筛选前临时禁飞区 : " + baseBean.getAreas().size() + " currentLatLng : " + currentLatLng);
        if(currentLatLng == null){
            json = gson.toJson(baseBean);
        } else {
            NoFlyAreaBaseBean noFlyAreaBaseBean = NoFlySubAreaHelper.filterNoFlyArea(baseBean, currentLatLng, TMP_FILTER_RADIUS);
            json = gson.toJson(noFlyAreaBaseBean);
            IxtetoLog.debug_i(TAG,"筛选后临时禁飞区 : " + noFlyAreaBaseBean.getAreas().size() );
        }

        IxtetoLog.debug_i(TAG,"保存临时禁飞区 -> json : " + json);
        NativeHelper.writeNfzFile(TMP_NFZ_FILE_NAME, json, file.getAbsolutePath());
        IxtetoLog.debug_i(TAG,"保存临时禁飞区 , file length : " + file.length() + ", file path" +file.getAbsolutePath());
        return file;
    }

    /**
     * Replaces a polygon by a circle. The centre is the plain average of the vertex latitudes and
     * longitudes, and the radius is the largest DistanceUtils distance from that centre to any
     * vertex, truncated to int. Example: vertices (0,0), (0,2), (2,2) and (2,0) give centre (1,1)
     * with the corner distance as radius. Shape 3 becomes 2 and any other shape becomes 0. No
     * polygon points are set, so the area carries only the circle.
     */
    private void polygon2Circle(NoFlyAreaBaseBean.NoFlyAreaBean area, List<IxtetoLatLng> polygonList) {
        IxtetoLog.debug_i(TAG,"polygon2Circle points size : " + polygonList.size());
        IxtetoLog.debug_i(TAG,"第一个点 : " + polygonList.get(0).getLatitude() + " , " + polygonList.get(0).getLongitude() );

        // 中点经纬度
        // 以中点作为圆心
        // 每个点距离中心距离 最长为 半径
        double tmpLat = 0.0;
        double tmpLng = 0.0;
        for (IxtetoLatLng latLng : polygonList) {
            tmpLat += latLng.getLatitude();
            tmpLng += latLng.getLongitude();
        }
        double cLat = tmpLat / polygonList.size();
        double cLng = tmpLng / polygonList.size();
        IxtetoLog.debug_i(TAG,"中心平均点 : " + cLat + " : " + cLng);



        double circleMaxLength = 0.0;
        for (IxtetoLatLng latLng : polygonList) {
            double len = DistanceUtils.distanceBetweenPoints(cLat,cLng,latLng.getLatitude(),latLng.getLongitude());
            if(len > circleMaxLength){
                circleMaxLength = len;
            }
        }

        double circleLength = circleMaxLength;
        area.setLat(cLat);
        area.setLng(cLng);
        area.setRadius((int)(circleLength));

        // shape 3 变为 2，其余设置为 0
        if(area.getShape() == 3){
            area.setShape(2);
        } else {
            area.setShape(0);
        }
    }

    /**
     * Compares a local file's MD5 with the aircraft copy through NoFlyCheckHelper. On a mismatch,
     * NEIGHBOR and AUTH files are uploaded at once, AUTH as FileDataType.AUTH and NEIGHBOR as NFZ,
     * while a country file only produces checked(true, country). On a match an AUTH file is
     * recorded as uploaded. checkingTmpNfz is cleared on every MD5 outcome except a started
     * upload, and uploadFile clears it when that upload ends.
     */
    private synchronized void checkNfz(String country, File file) {
        if(file == null || !isSupportUploadNfzProduct(baseProduct)) {
            checkingTmpNfz = false;
            return;
        }

        if(!(baseProduct instanceof Evo2Aircraft)) {
            return;
        }

        if(mNoFlyCheckHelper == null) {
            return;
        }
        String md5 = Md5Utils.getFileMD5(file);
        IxtetoLog.debug_i(TAG, "开始上传禁飞区文件 " + file.getAbsolutePath()
                + " , -file length: " + file.length() + " md5: " + md5
                + "  country : " + country);
        IxtetoLog.debug_i(TAG, "检查禁飞区MD5是否相同"  + " , MD5 : " + md5
                + "  country : " + country);
        mNoFlyCheckHelper.checkNFZFile(country, md5, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                retryCount = 0;
                IxtetoLog.debug_i(TAG,"检查禁飞区MD5返回 , 是否需要更新 : " + aBoolean
                        + ", file length: " + file.length() + " name : " + country);
                if(aBoolean){
                    IxtetoLog.debug_i(TAG,"需要上传禁飞区文件 , name : " + country);

                    if(TextUtils.equals(TMP_NFZ_FILE_NAME,country) || TextUtils.equals(BAN_NFZ_FILE_NAME,country)) {
                        IxtetoLog.debug_i(TAG, "开始上传禁飞区文件 : " + file.getAbsolutePath()
                                + " , 文件大小 : " + file.length());
                        uploadFile(file.getAbsolutePath(),
                                TextUtils.equals(BAN_NFZ_FILE_NAME, country) ? FileDataType.AUTH : FileDataType.NFZ, md5);
                    } else {

                        if (updateListener != null) {
                            updateListener.checked(true, country);
                        }
                        checkingTmpNfz = false;
                    }
                } else {

                    IxtetoLog.debug_i(TAG,"不需要上传禁飞区文件 , name : " + country);
                    checkingTmpNfz = false;
                    if(TextUtils.equals(BAN_NFZ_FILE_NAME,country)) {
                        if (mNoFlyCheckHelper != null) {
                            mNoFlyCheckHelper.setAuthFileUploadSuccess(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "检查MD5失败, " + ixtetoError.getDescription());
                checkingTmpNfz = false;
            }
        });
    }

    /**
     * Uploads an existing country file as NFZ data and computes its MD5 off the UI thread. The MD5
     * is used only in the update log entry written after a successful upload.
     */
    public void startUpdate(String country) {
        ThreadUtils.runOnNonUIThread(() -> {
            File zoneFile = new File(FileUtils.getZoneFile(), country);
            String md5 = Md5Utils.getFileMD5(zoneFile);
            uploadFile(FileUtils.getZoneFile().getAbsolutePath() + "/" + country, FileDataType.NFZ, md5);
        });
    }

    /**
     * Sends a file through NoFlyCheckHelper and reports on it. Status 0 is posted on start, 1 on
     * success and -1 on failure. Progress and results reach updateListener only for country files,
     * and a successful AUTH upload is recorded on the helper. Without a helper, a country upload
     * fails at once with COMMAND_FAILED.
     */
    private synchronized void uploadFile(String path, FileDataType fileDataType, String md5) {
        IxtetoLog.debug_i(TAG, "开始上传禁飞区 : " + path +
                ", length: " + new File(path).length() +
                ", updateListener: " + updateListener +
                ", Thread-" + Thread.currentThread().getName() + "  fileDataType :" + fileDataType);
        if(mNoFlyCheckHelper == null) {
            if (updateListener != null
                    && !path.endsWith(TMP_NFZ_FILE_NAME)
                    && !path.endsWith(BAN_NFZ_FILE_NAME)) {
                updateListener.fail(IxtetoError.COMMAND_FAILED);
            }
            return;
        }
        showUpdateToast(0);
        mNoFlyCheckHelper.uploadFileData(path,fileDataType,new CallbackWithOneParamProgress<Float>() {

            @Override
            public void onSuccess(Float aFloat) {
                retryCount = 0;
                if (updateListener != null
                        && !path.endsWith(TMP_NFZ_FILE_NAME)
                        && !path.endsWith(BAN_NFZ_FILE_NAME)) {
                    updateListener.success();
                }
                checkingTmpNfz = false;
                IxtetoLog.debug_i(TAG, "上传禁飞区成功 : " + path + "  fileDataType : " + String.valueOf(fileDataType));
                if(fileDataType == FileDataType.AUTH && mNoFlyCheckHelper != null) {
                    mNoFlyCheckHelper.setAuthFileUploadSuccess(true);
                }
                showUpdateToast(1);
                NoFlyFileUtils.addNFZUpdateLogo("update " + new File(path).getName() + " , file md5 : " + md5);
            }

            @Override
            public void onProgress(float v) {
                if (updateListener != null
                        && !path.endsWith(TMP_NFZ_FILE_NAME)
                        && !path.endsWith(BAN_NFZ_FILE_NAME)) {
                    updateListener.process((int) v);
                }
                IxtetoLog.debug_i(TAG, "上传禁飞区进度 : " + v);
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                if (updateListener != null
                        && !path.endsWith(TMP_NFZ_FILE_NAME)
                        && !path.endsWith(BAN_NFZ_FILE_NAME)) {
                    updateListener.fail(ixtetoError);
                }
                checkingTmpNfz = false;
                IxtetoLog.debug_i(TAG, "上传禁飞区文件失败 : " + path
                        + ", error: " + ixtetoError.getDescription());
                showUpdateToast(-1);
            }
        });
    }

    /**
     * Codes used in this class: -2 disconnect, -1 upload failed, 0 upload started, 1 upload done,
     * 2 geofence update needed.
     */
    private void showUpdateToast(int code) {
        FfzUploadStatus ffzUploadStatus = new FfzUploadStatus(code) ;
        EventBus.getDefault().post(ffzUploadStatus);
    }

    /**
     * Queries rows in a box of ±1/3 degree around the point. left and right bound latitude, top
     * and bottom bound longitude, and a box edge past ±180 is shifted by 360. Example: (22.5,
     * 114.0) covers latitudes 22.167 to 22.833 and longitudes 113.667 to 114.333. The listener is
     * called only for a non-empty result, but the list is returned either way.
     */
    private List<NoFlyAreaEntity> loadFromDb(double latitude, double longitude, NoFlyZoneListener listener) {
        double left = latitude - 1 / 3.0;
        double right = latitude + 1 / 3.0;
        double top = longitude - 1 / 3.0;
        if (top < -180) {
            top = 360 + longitude - 1 / 3.0;
        }
        double bottom = longitude + 1 / 3.0;
        if (bottom > 180) {
            bottom = longitude + 1 / 3.0 - 360;
        }

        // Detaching clears the DAO identity caches, so rows replaced by the delete-and-insert
        // refreshes are read fresh rather than from memory.
        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaEntityDao().detachAll();
        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaPointEntityDao().detachAll();
        List<NoFlyAreaEntity> resultList = DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaEntity.class)
                .where(NoFlyAreaEntityDao.Properties.Lat.ge(left), NoFlyAreaEntityDao.Properties.Lat.le(right),
                        NoFlyAreaEntityDao.Properties.Lng.ge(top), NoFlyAreaEntityDao.Properties.Lng.le(bottom)).build().list();
        IxtetoLog.d("getNoFlyZone,,,1" + " loadFromDb size = " + (resultList != null ? resultList.size() : 0));

        if (listener != null && resultList != null && resultList.size() > 0) {
            listener.result(resultList);
        }
        return resultList;
    }

    /**
     * Same box search, widened to ±1 degree and limited to the given country codes, and with no
     * listener. Example: (22.5, 114.0) covers latitudes 21.5 to 23.5 and longitudes 113 to 115.
     */
    private List<NoFlyAreaEntity> loadFromDb(double latitude, double longitude, String[] countrys) {
        double left = latitude - 1;
        double right = latitude + 1;
        double top = longitude - 1 ;
        if (top < -180) {
            top = 360 + longitude - 1 ;
        }
        double bottom = longitude + 1 ;
        if (bottom > 180) {
            bottom = longitude + 1 - 360 ;
        }

        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaEntityDao().detachAll();
        DataBaseManager.getInstance().getDaoSession().getNoFlyAreaPointEntityDao().detachAll();
        List<NoFlyAreaEntity> resultList = null;
        List<String> countryListString = new ArrayList<>();
        // Collections.addAll needs a non-null array. A null country list from the server throws
        // here, and the caller's catch block handles it.
        Collections.addAll(countryListString, countrys);
        resultList = DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaEntity.class)
                .where(NoFlyAreaEntityDao.Properties.Lat.ge(left), NoFlyAreaEntityDao.Properties.Lat.le(right),
                        NoFlyAreaEntityDao.Properties.Lng.ge(top), NoFlyAreaEntityDao.Properties.Lng.le(bottom),
                        NoFlyAreaEntityDao.Properties.Country.in(countryListString))
                .build()
                .list();
        return resultList;
    }

    /**
     * Starts the newer country checks for the effective position: the country file refresh and the
     * country no-fly state. It stops when the auth area and the country upload are both already
     * done for this connection, when storage permission is missing, or when offline. The country
     * lookup runs on a background thread.
     */
    public void checkAircraftNFZ() {
        IxtetoLatLng latLng = getEffectiveLatLng();
        if(latLng == null) {
            IxtetoLog.debug_i(TAG, "checkAircraftNFZ->effectiveLatLng is null, myLocation：" + myLocation + ", " + mFlyLocalCoordinateInfo);
            return;
        }

        if(hasCheckedAuthArea && hasUploadAircraftNFZ) {
            IxtetoLog.debug_i(TAG, "checkAircraftNFZ->hasCheckedAuthArea："
                    + hasCheckedAuthArea + ", hasUploadAircraftNFZ: " + hasUploadAircraftNFZ);
            return;
        }

        if(!isStoragePermissionGranted()) {
            IxtetoLog.debug_i(TAG, "checkAircraftNFZ->isStoragePermissionGranted false");
            return;
        }

        if (!NetworkUtils.isConnectNetwork()) {
            IxtetoLog.debug_i(TAG, "checkAircraftNFZ, no net");
            return;
        }


        IxtetoLog.debug_i(TAG, "currentTime  " + System.currentTimeMillis() + " " + Thread.currentThread().getName());
        ThreadUtils.runOnNonUIThread(() -> {
            String country = getLatLngCountry(latLng);
            IxtetoLog.debug_i(TAG, "查询国家禁飞区 ->country：" + country);
            if (TextUtils.isEmpty(country)) {
                IxtetoLog.debug_i(TAG, "当前国家禁飞区->country： null");
                return;
            }
            country = country.toUpperCase();
            checkAircraftNFZFile(country, latLng);
            checkAircraftNfzStatus(country, false, latLng);
        });
    }

    /**
     * Refreshes the country's zones from the server and checks the resulting file against the
     * aircraft. hasUploadAircraftNFZ ends this for the connection, and isCheckingUploadAircraftNFZ
     * blocks a second run until an outcome clears it. A non-empty reply replaces the database rows
     * on its own background task, rewrites the country file straight from the reply with
     * saveFile2, and stores the new version. Failures and errors fall back to checking the file
     * already on disk.
     */
    public void checkAircraftNFZFile(String country, IxtetoLatLng latLng) {
        if(TextUtils.isEmpty(country)) {
            IxtetoLog.debug_i(TAG,"test->checkAircraftNFZFile->country：" + country);
            return;
        }

        if(hasUploadAircraftNFZ) {
            IxtetoLog.debug_i(TAG,"test->checkAircraftNFZFile->hasUploadAircraftNFZ: " + hasUploadAircraftNFZ);
            return;
        }
        if(isCheckingUploadAircraftNFZ) {
            IxtetoLog.debug_i(TAG,"test->checkAircraftNFZFile->isCheckingUploadAircraftNFZ: " + isCheckingUploadAircraftNFZ);
            return;
        }
        if(latLng == null) {
            IxtetoLog.debug_i(TAG,"test->checkAircraftNFZFile->latLng："  + "null ");
            return;
        }

        isCheckingUploadAircraftNFZ = true;
        int versionId = SharedPreferencesStore.getInt(NO_FLY_ZONE, country, 0);
        File file = new File(FileUtils.getZoneFile().getAbsoluteFile() + "/" + country);
        // 如果发现本地数据不存在，则请求全量数据。
        IxtetoLog.debug_i(TAG,"查询国家禁飞区, country: " + country + ", version: " +
                                 versionId + ", length: " + file.length());
        // An empty or missing local file makes the request ask from version 0 rather than the
        // stored one. Example: stored version 7 with file length 0 sends version 0.
        versionId = file.length() == 0 ? 0 : versionId;
        IxtetoCommunityManager.instance().doFetchNfzData(country, versionId, new IIxtetoCommunityNfzListener() {

            @Override
            public void onFailure(String s) {
                checkExistNFZFile(country);
                IxtetoLog.debug_i(TAG,"查询国家禁飞区失败, onFailure， s： " + s );
            }

            @Override
            public void onSuccess(String s) {
                ThreadUtils.runOnNonMainThread(() -> {
                    try {
                        String result2 = AESUtils.decrypt2(s, ENCRYPT_KEY);
                        IxtetoLog.debug_i(TAG,"查询国家禁飞区返回"  + " -> " + result2 );
                        NoFlyAreaResult result = gson.fromJson(result2, NoFlyAreaResult.class);
                        if (result == null) {
                            checkExistNFZFile(country);
                            IxtetoLog.debug_i(TAG,"当前国家禁飞区数据为null........");
                            return;
                        }

                        List<NoFlyAreaBean> resultList = result.getAreas();
                        if (resultList != null && !resultList.isEmpty()) {
                            IxtetoLog.debug_i(TAG, "查询国家禁飞区个数 : " + resultList.size() );

                            // Runs alongside the file write below. The file is built from the
                            // reply itself, so it does not wait for the database.
                            ThreadUtils.runOnNonMainThread(() -> {

                                DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaEntity.class)
                                        .where(NoFlyAreaEntityDao.Properties.Country.eq(country)).buildDelete().executeDeleteWithoutDetachingEntities();
                                DataBaseManager.getInstance().getDaoSession().queryBuilder(NoFlyAreaPointEntity.class)
                                        .where(NoFlyAreaPointEntityDao.Properties.Country.eq(country)).buildDelete().executeDeleteWithoutDetachingEntities();
                                synchronized (dbInsertLock) {
                                    insertDB2(resultList, country);
                                }

                                // Once the rows exist, the temporary-zone cycle parked by
                                // doFetchTmpNfzData and the map request parked by getNoFlyZone are
                                // resumed.
                                hasLoadNFZDB.set(true);
                                IxtetoLatLng currentLatLng = getEffectiveLatLng();
                                IxtetoLog.debug_i(TAG,"查询国家禁飞区 , 当前有效坐标 : " + currentLatLng + ", " + needCheckAndUploadTNFZ.get());
                                if(currentLatLng != null) {
                                    if (needCheckAndUploadTNFZ.compareAndSet(true, false)) {
                                        getCountryAndUploadTNFZFile(currentLatLng.getLatitude(), currentLatLng.getLongitude());
                                    }
                                }

                                IxtetoLog.debug_i(TAG,"查询国家禁飞区,是否需要上传: " + needListenerNFZLoad.get() + ", " + mNeedListenerNFZLoadNoFlyZoneListener);
                                if(needListenerNFZLoad.get() && mNeedListenerNFZLoadNoFlyZoneListener != null) {
                                    loadFromDb(mNeedListenerNFZLoadLatitude, mNeedListenerNFZLoadLongitude, mNeedListenerNFZLoadNoFlyZoneListener);
                                    needListenerNFZLoad.set(false);
                                }
                            });

                            // The version advances only after the file is written. After a failed
                            // write, the next run asks again from the old version.
                            if(saveFile2(result.getAreasBothList(), country)) {
                                SharedPreferencesStore.saveInt(NO_FLY_ZONE, country, result.getVersionID());
                                IxtetoLog.debug_i(TAG, "查询国家禁飞区,插入数据完成.......");
                                checkAircraftNfz(country, new File(FileUtils.getZoneFile().getAbsoluteFile() + "/" + country));

                            } else {
                                isCheckingUploadAircraftNFZ = false;
                                IxtetoLog.debug_i(TAG, "查询国家禁飞区 , 保存文件失败..");
                            }
                        } else {
                            IxtetoLog.debug_i(TAG, "查询国家禁飞区 , 当前禁飞区是最近的,不需要更新 , " + mFlyControlVersion);
                            // For controllers reporting versions 0 to 3 the helper's country check
                            // is stopped. For unknown or newer versions the file already on disk
                            // is checked instead.
                            if(mFlyControlVersion >= 0 && mFlyControlVersion < 4 && mNoFlyCheckHelper != null) {
                                mNoFlyCheckHelper.stopCheckNFZ();
                                isCheckingAircraftNfzStatus = false;
                            } else {
                                checkExistNFZFile(country);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkExistNFZFile(country);
                        IxtetoLog.debug_i(TAG,"查询国家禁飞区 , 异常错误 "  + Log.getStackTraceString(e) );
                    }
                });
            }
        });
    }

    /**
     * Fallback that checks the file already on disk. It applies only to supported products on
     * newer controllers. A missing or empty file resets the stored version to 0, so the next fetch
     * asks for everything, and ends the check.
     */
    private void checkExistNFZFile(String country) {
        if(!isSupportUploadNfzProduct(baseProduct)) {
            IxtetoLog.debug_i(TAG,"test->checkExistNFZFile->baseProduct: " + baseProduct);
            isCheckingUploadAircraftNFZ = false;
            return;
        }
        if(!isFlyControlSupportNewerNFZ()) {
            IxtetoLog.debug_i(TAG,"test->checkExistNFZFile->mFlyControlVersion: " + mFlyControlVersion);
            isCheckingUploadAircraftNFZ = false;
            return;
        }

        String nfzFilePath = FileUtils.getZoneFile().getAbsolutePath() + "/" + country.toUpperCase();
        File nfzFile = new File(nfzFilePath);
        if (!nfzFile.exists()) {
            IxtetoLog.debug_i(TAG,"test->checkExistNFZFile->nfzFile no exist: " + nfzFilePath);
            SharedPreferencesStore.saveInt(NO_FLY_ZONE, country, 0);
            isCheckingUploadAircraftNFZ = false;
            return;
        }
        if(nfzFile.length() == 0) {
            IxtetoLog.debug_i(TAG,"test->checkExistNFZFile->nfzFile length is 0, ");
            isCheckingUploadAircraftNFZ = false;
            SharedPreferencesStore.saveInt(NO_FLY_ZONE, country, 0);
            return;
        }

        IxtetoLog.debug_i(TAG,"test->checkExistNFZFile->checkExistNFZFile: ");
        checkAircraftNfz(country, nfzFile);
    }

    /**
     * Parked upload request. checkAircraftNfz sets it when the fly mode forbids upload, and
     * setFlyMode reads it to resume.
     */
    private volatile boolean isWaiting4UploadNFZFile = false;
    private volatile String mWait4UploadNFZCountry;
    private volatile String mWait4UploadNFZFilePath;
    /**
     * Final gate before a country file upload: the file must be non-empty, the product supported
     * and an aircraft linked. Outside DISARM and MOTOR_SPINNING the request is parked. The helper
     * then compares MD5s. On a mismatch mOnNoFlyZoneListener performs the upload, and
     * isCheckingUploadAircraftNFZ stays set until updateUploadNFZResult reports back. On a match
     * the helper is told the file is in place, and a parked temporary-zone cycle resumes.
     */
    private void checkAircraftNfz(final String country, final File file) {
        if(file == null || file.length() == 0 || !isSupportUploadNfzProduct(baseProduct)) {
            isCheckingUploadAircraftNFZ = false;
            IxtetoLog.debug_i(TAG,"checkAircraftNfz->no 1, file: " + (file == null? "null":file.getAbsolutePath())
                    + ", file size: " + (file==null?-1:file.length())+ "， baseProduct: " + baseProduct);
            return;
        }

        if(!(mFlyMode == FlyMode.DISARM || mFlyMode == FlyMode.MOTOR_SPINNING)) {
            isWaiting4UploadNFZFile = true;
            mWait4UploadNFZCountry = country;
            mWait4UploadNFZFilePath = file.getAbsolutePath();
            IxtetoLog.debug_i(TAG, "flyMode: " + mFlyMode + ", don`t upload " + country + ", "+ mWait4UploadNFZFilePath);
            return;
        }

        if (!(baseProduct instanceof Evo2Aircraft)) {
            isCheckingUploadAircraftNFZ = false;
            IxtetoLog.debug_i(TAG,"checkAircraftNfz->no 2, baseProduct: " + baseProduct);
            return;
        }
        Evo2FlyController flyController = ((Evo2Aircraft) baseProduct).getFlyController();
        if (mNoFlyCheckHelper == null) {
            isCheckingUploadAircraftNFZ = false;
            IxtetoLog.debug_i(TAG,"checkAircraftNfz->no 3, flyController: " + flyController);
            return;
        }

        String md5 = Md5Utils.getFileMD5(file);
        IxtetoLog.debug_i(TAG,"checkAircraftNfz->checkNfz->start " + file.getAbsolutePath() + " , file length: " + file.length() + " , md5: " + md5);
        mNoFlyCheckHelper.checkNFZFile(country, md5, new CallbackWithOneParam<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                IxtetoLog.debug_i(TAG,"checkAircraftNfz->check result "
                        + (aBoolean? 1:0) + ", file length: " + file.length() + ", " + country + ", mOnNoFlyZoneListener: " + mOnNoFlyZoneListener + "  country : " + country);
                if (aBoolean) {
                    // The mode is checked again because it can change while the MD5 check runs. A
                    // changed mode parks the request instead of uploading.
                    if(mFlyMode == FlyMode.DISARM || mFlyMode == FlyMode.MOTOR_SPINNING) {
                        IxtetoLog.debug_i(TAG,"checkAircraftNfz-> onSuccess onNeedUploadNFZFile -> mOnNoFlyZoneListener="+mOnNoFlyZoneListener);
                        if (null != mOnNoFlyZoneListener
                        ) {
                            mOnNoFlyZoneListener.onNeedUploadNFZFile(country, file);
                        }

                    } else {
                        isWaiting4UploadNFZFile = true;
                        mWait4UploadNFZCountry = country;
                        mWait4UploadNFZFilePath = file.getAbsolutePath();
                        IxtetoLog.debug_i(TAG, "checkAircraftNfz-> onSuccess flyMode: " + mFlyMode + ", don`t upload " + country + ", " + mWait4UploadNFZFilePath);
                        return;
                    }
                } else {
                    if (mNoFlyCheckHelper != null) {
                        mNoFlyCheckHelper.setNFZFileUploadSuccess(true);
                        IxtetoLatLng latLng = getEffectiveLatLng();
                        IxtetoLog.debug_i(TAG,"effectiveLatLng: " + latLng + ", " + needCheckAndUploadTNFZ.get());
                        if(latLng != null) {
                            if (needCheckAndUploadTNFZ.compareAndSet(true, false)) {
                                getCountryAndUploadTNFZFile(latLng.getLatitude(), latLng.getLongitude());
                            }
                        }
                    }
                }

                // Reached after a match and after handing the upload to the listener. A request
                // parked above returns before this line and keeps its flag.
                isWaiting4UploadNFZFile = false;
            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {
                IxtetoLog.debug_i(TAG, "查询文件是否需要上传失败 checkAircraftNfz->checkNfz->onFailure, " + ixtetoError.getDescription());
                isCheckingUploadAircraftNFZ = false;
            }
        });
    }

    /**
     * hasUploadAircraftNFZ stops further country file checks once a true upload result arrives.
     * isCheckingUploadAircraftNFZ keeps overlapping checks out. Both are reset on disconnect.
     */
    private volatile boolean hasUploadAircraftNFZ = false;
    private volatile boolean isCheckingUploadAircraftNFZ = false;

    /**
     * Completion call for an upload handed to mOnNoFlyZoneListener. It clears the in-progress
     * flag, records the result and passes it to the helper. A false result lets the next
     * checkAircraftNFZ try again.
     */
    public void updateUploadNFZResult(boolean result) {
        isCheckingUploadAircraftNFZ = false;
        hasUploadAircraftNFZ = result;
        if(mNoFlyCheckHelper != null) {
            mNoFlyCheckHelper.setNFZFileUploadSuccess(result);
        }
    }

    /**
     * checked reports an MD5 mismatch found on the older path. process carries upload progress as
     * an int cast from the helper's float. success and fail end an upload.
     */
    public interface NoFlyZoneUpdateListener {
        void checked(boolean success, String country);

        void process(int process);

        void success();

        void fail(IxtetoError error);
    }



    /**
     * Receives database rows near a position, and only ever a non-empty list.
     */
    public interface NoFlyZoneListener {
        void result(List<NoFlyAreaEntity> list);
    }

    /**
     * Receives flattened temporary-zone sub-areas. The offline path may deliver an empty list.
     */
    public interface TmpNoFlyZoneListener {
        void result(List<NoFlySubAreaBean> list);
    }

    public void setOnNoFlyZoneListener(OnNoFlyZoneListener listener) {
        mOnNoFlyZoneListener = listener;
    }


    /**
     * updateUploadNFZResult is the entry that ends the in-progress state after this upload.
     * checkAircraftNfz does not read the boolean return.
     */
    public interface OnNoFlyZoneListener {
        boolean onNeedUploadNFZFile(final String country, final File file);
    }

    /**
     * Only the four listed product types take part. A null product fails the check.
     */
    private boolean isSupportUploadNfzProduct(BaseProduct product) {
        if(product == null) {
            return false;
        }

        IxtetoProductType productType = product.getType();
        return (productType == IxtetoProductType.EVO_2
                || productType == IxtetoProductType.EVO_2_ARTOSYN
                || productType == IxtetoProductType.PAD_79
                || productType == IxtetoProductType.EVO_2_ARTOSYN_79PAD );
    }

    private volatile boolean isCheckingAircraftNfzStatus = false;
    /**
     * Asks the server for the country's no-fly state and writes it to the flight controller. It
     * needs a newer controller, a position, a supported product and a country, and force bypasses
     * only the in-progress guard. The flag is cleared on failures but stays set after a successful
     * write. Later non-forced calls therefore do nothing until handleFlyDisconnect resets it.
     */
    public void checkAircraftNfzStatus(String country, boolean force, IxtetoLatLng latLng) {
        if(!isFlyControlSupportNewerNFZ()) {
            return;
        }
        if(latLng == null) {
            return;
        }
        if(isCheckingAircraftNfzStatus && !force) {
            return;
        }

        if(!isSupportUploadNfzProduct(baseProduct)) {
            return;
        }

        if(TextUtils.isEmpty(country)) {
            return;
        }

        isCheckingAircraftNfzStatus = true;

        IxtetoLog.debug_i(TAG, "test->doFetchCountryNoFlyState start : " + country);
        IxtetoCommunityManager.instance().doFetchCountryNoFlyState(country, new IDecryptResponseApiListener<Boolean>() {
            @Override
            public String decryptResponse(String s) {
                return AESUtils.decrypt2(s, ENCRYPT_KEY);
            }

            @Override
            public void onFailure(String s) {
                IxtetoLog.debug_i(TAG, "test->doFetchCountryNoFlyState onFailure, s: " + s);
                isCheckingAircraftNfzStatus = false;
            }

            @Override
            public void onSuccess(Boolean result) {
                IxtetoLog.debug_i(TAG, "test->doFetchCountryNoFlyState onSuccess, aBoolean: " + result + ", ThreadName: " + Thread.currentThread().getName());
                setAircraftControlCountryState(result);
            }
        });
    }

    /**
     * Sends the Boolean to the flight controller through its Rx wrapper, cast to the Rx controller
     * type named in the cast. On success the helper is told that the country state is set.
     */
    private void setAircraftControlCountryState(boolean result) {
        if(baseProduct == null) {
            IxtetoLog.debug_i(TAG, "test->setNFZState, baseProduct is null");
            isCheckingAircraftNfzStatus = false;
            return;
        }
        final RxEvo2FlyController rxIxtetoFlyController = (RxEvo2FlyController) baseProduct.getFlyController().toRx();
        if (rxIxtetoFlyController == null) {
            IxtetoLog.debug_i(TAG, "test->setNFZState, rxIxtetoFlyController is null");
            isCheckingAircraftNfzStatus = false;
            return;
        }

        IxtetoLog.debug_i(TAG, "test->setNFZState start: " + result);
        new IOUiRunnable<Boolean>() {
            @Override
            protected Observable<Boolean> generateObservable() {
                return rxIxtetoFlyController.setNFZState(result);
            }

            @Override
            public void onNext(Boolean value) {
                super.onNext(value);
                IxtetoLog.debug_i(TAG, "test->setNFZState onSuccess");

                if (mNoFlyCheckHelper != null) {
                    mNoFlyCheckHelper.setNFZCountryStateSuccess(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IxtetoLog.debug_i(TAG, "test->setNFZState onFailure: " + e.getMessage());
                isCheckingAircraftNfzStatus = false;
            }
        }.execute(10);

    }

    /**
     * Shared by every decrypt2 call in this class: zone, temporary-zone, country-state and auth
     * replies.
     */
    private static final String ENCRYPT_KEY = "YOUR_NFZ_AES_KEY"; // AES-256-Keys

    // AUTH area
    private volatile boolean mCheckingAuthFlyZone = false;
    /**
     * Holds at most five areas from the last auth reply. Each reply with areas replaces the list,
     * while an empty reply or a disconnect clears it in place.
     */
    private volatile ArrayList<AuthAreaBean> mAuthAreaList = new ArrayList<>();
    /**
     * Fetches authorization areas for the aircraft at the effective position, once per connection.
     * It needs a position, a serial number and a stored account id, and ignores calls while a
     * request runs. Reply code 0 tells the helper there is no auth data. Code 1 carries JSON,
     * which handleAuthArea processes on a background thread.
     */
    public void checkAuthFlyZone() {
        IxtetoLatLng latLng = getEffectiveLatLng();
        if(latLng == null) {
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, mFlyLocalCoordinateInfo and myLocation is null");
            return;
        }

        if(hasCheckedAuthArea) {
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, hasCheckedAuthArea is true");
            return;
        }
        if(mCheckingAuthFlyZone) {
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, mCheckingAuthFlyZone is true, isRetry is false");
            return;
        }
        if(TextUtils.isEmpty(mAircraftSerialNumber)) {
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, mAircraftSerialNumber is null");
            return;
        }
        if(TextUtils.isEmpty(SharedPreferencesStore.getString("setting_config", "sp_personal_center_ixteto_id"))) {
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, ixtetoId is null");
            return;
        }

        mCheckingAuthFlyZone = true;
        IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, mAircraftSerialNumber: " + mAircraftSerialNumber + ", "+ "(" + latLng.getLatitude() + ", " + latLng.getLongitude() + ")");

        IxtetoCommunityManager.instance().doFetchAuthFlyZones(
                latLng.getLatitude()
                , latLng.getLongitude()
                , mAircraftSerialNumber
                , "Ixteto"
                , new IDecryptResponseApiListener<android.util.Pair<Integer, String>>() {
                    @Override
                    public String decryptResponse(String s) {
                        return AESUtils.decrypt2(s, ENCRYPT_KEY);
                    }

                    @Override
                    public void onFailure(String s) {
                        IxtetoLog.debug_i(TAG, "AUTH->checkAuthFlyZone onFailure, s: " + s);
                        mCheckingAuthFlyZone = false;
                    }

                    @Override
                    public void onSuccess(android.util.Pair<Integer, String> ret) {
                        if(ret == null) {
                            mCheckingAuthFlyZone = false;
                            return;
                        }

                        Integer integer = ret.first;
                        if(integer == null) {
                            mCheckingAuthFlyZone = false;
                            return;
                        }

                        switch (integer) {
                            case 0:
                                if(mNoFlyCheckHelper != null) {
                                    mNoFlyCheckHelper.setNoAuthData(true);
                                }
                                mCheckingAuthFlyZone = false;
                                break;
                            case 1:
                                ThreadUtils.runOnNonUIThread( () -> {
                                    handleAuthArea(ret.second);
                                    mCheckingAuthFlyZone = false;
                                });

                                break;
                        }
                    }
                });
    }

    private volatile boolean hasCheckedAuthArea = false;
    /**
     * Parses the auth reply, keeps the first five areas in mAuthAreaList, and writes the full list
     * to the AUTH file through NativeHelper. checkNfz then uploads that file when the aircraft
     * copy differs. A null reply, null data or an empty list marks the check done without a file.
     * Permission, file creation and write failures return without marking it done, so a later
     * checkAuthFlyZone tries again.
     */
    private void handleAuthArea(String response) {
        IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, response： " + response);
        ResultApiBean<AuthAreaResultBean> result = gson.fromJson(response, new TypeToken<ResultApiBean<AuthAreaResultBean>>(){}.getType());
        IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, result： " + result);
        if(result == null) {
            hasCheckedAuthArea = true;
            mCheckingAuthFlyZone = false;
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, result is null");
            return;
        }

        AuthAreaResultBean resultBean = result.getData();
        if(resultBean == null) {
            hasCheckedAuthArea = true;
            mCheckingAuthFlyZone = false;
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, data is null");
            return;
        }

        List<AuthAreaBean> authAreaList = resultBean.getAuth_areas();
        if(CollectionUtil.isEmpty(authAreaList)) {
            hasCheckedAuthArea = true;
            mCheckingAuthFlyZone = false;
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, auth_areas is null");
            if(mAuthAreaList != null)  {
                mAuthAreaList.clear();
            }
            return;
        }
        mAuthAreaList = getLimitAuthArea(authAreaList);

        if(!isStoragePermissionGranted()) {
            PresenterManager.instance().showToast(ResourcesUtils.getString(R.string.nfz_save_fail_no_permission), ToastBeanIcon.ICON_FAIL);
            return;
        }

        File zoneFile = FileUtils.getZoneFile();
        if (!zoneFile.exists()) {
            zoneFile.mkdir();
        }
        File file = new File(FileUtils.getZoneFile().getAbsoluteFile() + "/" + BAN_NFZ_FILE_NAME);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, create file error: " + e.getMessage());
            return;
        }
        // The class name is passed in slash form, for example com/x/AuthAreaBean, which is the
        // form JNI uses to look up a class.
        if(!NativeHelper.writeAuthNfzFile(file.getAbsolutePath(), new ArrayList<>(authAreaList), AuthAreaBean.class.getName().replaceAll("\\.","/"))) {
            IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, write auth file error");
            return;
        }

        IxtetoLog.debug_i(TAG, "===>>>handleAuthArea, auth file length: " + file.length());
        checkNfz(BAN_NFZ_FILE_NAME, file);
        hasCheckedAuthArea = true;
    }

    /**
     * Example: seven areas give the first five in reply order, three give a copy of all three, and
     * null gives an empty list. The result is always a new list.
     */
    private ArrayList<AuthAreaBean> getLimitAuthArea(List<AuthAreaBean> authAreaList) {
        int maxCount = 5;
        if(authAreaList == null) {
            return new ArrayList<>();
        }

        if(authAreaList.size() <= maxCount) {
            return new ArrayList<>(authAreaList);
        }

        ArrayList<AuthAreaBean> result = new ArrayList<>();
        for(int i = 0; i < maxCount; ++i) {
            result.add(authAreaList.get(i));
        }

        return result;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AuthAreaBean> getAuthAreaList() {
        return mAuthAreaList;
    }

    private String mLatLngCountry = null;
    /**
     * The coordinate is only logged. The result is CountryManager.getCurrentCountry(), kept in
     * mLatLngCountry so the next call's first log line can show it.
     */
    private String getLatLngCountry(IxtetoLatLng latLng) {
        IxtetoLog.debug_i(TAG, "通过坐标查询当前位置 -> " +
                "latitude=" + latLng.getLatitude() + " " +
                "longitude=" + latLng.getLongitude() + " country=" + mLatLngCountry);
        mLatLngCountry = CountryManager.getCurrentCountry();

        IxtetoLog.debug_i(TAG, "通过坐标查询当前位置 -> " +
                "latitude=" + latLng.getLatitude() + " " +
                "longitude=" + latLng.getLongitude() + " country=" + mLatLngCountry);
        return mLatLngCountry;
    }

    private boolean isSupportTNFZ(double latitude, double longitude) {
        return true;
    }
}
