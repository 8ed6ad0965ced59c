/*
 * Tracks the phone's location through a Mapbox location engine and passes it to other parts of the
 * app. The single instance is created lazily by its holder class, and its constructor starts a
 * main-looper timer that pushes the latest fix to RemoteIdManager. initLocationEngine sends
 * updates to the callback, which stores each fix. When listeners are registered and the fix has
 * moved far enough from the stored phone position, the callback updates that position, PhoneGPS
 * and the no-fly-zone manager, then notifies every listener. stopLocation removes the updates and
 * drops the engine.
 */
package com.ixteto.modelb.ixtetoMap.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.ixteto.IxtetoNet2.rid.RemoteIdManager;
import com.ixteto.modelb.G2Application;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.lib.domain.model.map.data.PhoneGPS;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyZoneManager;
import com.ixteto.modelblib.util.DistanceUtils;
import com.ixteto.util.log.IxtetoLog;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IxtetoLocationManager implements Handler.Callback {
  /**
   * Read by the timer and by setLocationListener, so it holds the newest fix even when that fix
   * was not passed on to listeners.
   */
  private Location mLocation; // 保持最新的位置
  /**
   * The same object is returned by getPhonePosition, so callers see later changes. It only moves
   * when a fix passes the distance check while listeners exist.
   */
  private final IxtetoLatLng mPhonePosition = new IxtetoLatLng();
  private LocationEngine locationEngine;

  /**
   * All three values are milliseconds given to the request builder: a 1000 interval, a 2000
   * fastest interval and a 5000 max wait.
   */
  private static final long DEFAULT_INTERVAL_IN_MILLISECONDS = 1000;
  private static final long DEFAULT_MAX_WAIT_TIME = 5000;
  private static final long DEFAULT_FASTEST_INTERVAL = 2000;


  private static final String TAG = "IxtetoLocationManager";
  /**
   * A copy-on-write list lets listeners be added or removed while the callback is iterating over
   * it.
   */
  private final List<LocationListener> listeners = new CopyOnWriteArrayList<>();
  /**
   * Because the handler uses the main looper and this class as its callback, handleMessage runs on
   * the main thread, the same thread as the location callback.
   */
  private final Handler timeHandler = new Handler(Looper.getMainLooper(), this);

  private IxtetoLocationManager() {
    // The first timer tick comes 200 ms after the instance is created.
    timeHandler.sendEmptyMessageDelayed(1, 200);
  }


  @Override
  public boolean handleMessage(Message msg) {
    // Until the first fix arrives, or after a result with no location, the tick sends nothing.
    if (mLocation != null) {
      RemoteIdManager.getInstance().setPilotLocation(mLocation, 1);
    }
    // Each tick schedules the next one 500 ms later, so the loop never ends. Any message reaching
    // this handler triggers a push.
    timeHandler.sendEmptyMessageDelayed(1, 500);
    return true;
  }



  /**
   * The holder class is initialised only on the first getInstance call, and the JVM guarantees it
   * runs once.
   */
  private static final class SingleHolder {
    private static final IxtetoLocationManager instance = new IxtetoLocationManager();
  }

  public static IxtetoLocationManager getInstance() {
    return SingleHolder.instance;
  }

  /**
   * 初始化位置引擎
   */
  public void initLocationEngine() {
    IxtetoLog.debug_i(TAG, "initLocationEngine -> locationEngine: " + locationEngine);
    // Only the first call that finds the permissions creates the engine. Later calls do nothing
    // until stopLocation releases it.
    if (locationEngine == null) {
      locationEngine = LocationEngineProvider.getBestLocationEngine(G2Application.application);
      LocationEngineRequest request = (new LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS))
              .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
              .setDisplacement(0.0f) // 灵敏度距离
              .setFastestInterval(DEFAULT_FASTEST_INTERVAL)
              .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME)
              .build();
      // Both fine and coarse permission must be granted. Otherwise no updates are requested, only a
      // log line is written, and the engine is dropped so that the next call tries again.
      if (ContextCompat.checkSelfPermission(G2Application.application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
              && ContextCompat.checkSelfPermission(G2Application.application, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        // Updates are delivered on the main looper, so mLocation and mPhonePosition are only
        // written on the main thread.
        locationEngine.requestLocationUpdates(request, callback, Looper.getMainLooper());
        IxtetoLog.debug_i(TAG,"启动遥控器定位--------");
      } else {
        IxtetoLog.debug_i(TAG,"没有定位权限 !!!!!!!!!!!!");
        locationEngine = null;
      }
    }
  }

  public void stopLocation() {
    // Requires initLocationEngine to have started updates first; until then, and after a stop,
    // locationEngine is null.
    locationEngine.removeLocationUpdates(callback);
    locationEngine = null;
  }

  private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
    @Override
    public void onSuccess(LocationEngineResult result) {
      // A result without a last location sets mLocation to null, and the timer then stops pushing
      // until a new fix arrives.
      mLocation = result.getLastLocation();

      if (mLocation == null) {
        return;
      }
      IxtetoLog.debug_i(TAG, "onSuccess: getLatitude=" + mLocation.getLatitude() + " getLongitude=" + mLocation.getLongitude());
      // With no listeners registered, mPhonePosition, PhoneGPS and the no-fly-zone manager are not
      // updated at all.
      if (listeners.size() > 0) {
        float distance = DistanceUtils.distanceBetweenPointsAsFloat(mLocation.getLatitude(), mLocation.getLongitude(), mPhonePosition.getLatitude(), mPhonePosition.getLongitude());
        // The distance is measured from the last stored phone position. A fix 0.5 away changes
        // nothing, while one 1.5 away updates everything and notifies listeners.
        if (distance > 1) {
          mPhonePosition.setLatitude(mLocation.getLatitude());
          mPhonePosition.setLongitude(mLocation.getLongitude());
          mPhonePosition.setAltitude((float) mLocation.getAltitude());

          PhoneGPS.setLatitude(mPhonePosition.getLatitude());
          PhoneGPS.setLongitude(mPhonePosition.getLongitude());

          //手机经纬度给禁飞区使用
          NoFlyZoneManager.getInstance().setMyLocation(mLocation);
          // Listeners receive the engine's Location object itself, not mPhonePosition.
          for (LocationListener listener : listeners) {
            listener.onLocationChanged(mLocation);
          }
        }
      }
    }

    @Override
    public void onFailure(Exception exception) {
      IxtetoLog.debug_i(TAG,"LocationEngineResult -> failure: " + exception.getMessage());
    }
  };
  public IxtetoLatLng getPhonePosition() {
    return mPhonePosition;
  }

  public void setLocationListener(LocationListener locationListener) {
    if (locationListener == null) {
      return;
    }
    // A listener that is already registered is not added twice, but it still gets the replay
    // below.
    if (!listeners.contains(locationListener)) {
      listeners.add(locationListener);
    }
    // A new listener gets the last fix at once, even if that fix never passed the distance check.
    if (mLocation != null) {
      locationListener.onLocationChanged(mLocation);
    }
  }

  public void removeListener(LocationListener listener) {
    // Removing a listener that was never added does nothing.
    listeners.remove(listener);
  }

  /**
   * 手机位置变化
   */
  public interface LocationListener {
    void onLocationChanged(Location location);
  }
}
