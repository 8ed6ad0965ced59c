/*
 * Keeps at most one connected product in static state and reports its arrival and loss to at most
 * one listener. Heartbeats drive onHeartBeat, which decides under the class lock whether to
 * create, replace or drop the product, then hands the report to tellConnection, which posts the
 * listener call through MsgPostManager. Every read and write of product and productConnectListener
 * happens under the Ixteto.class lock, because static synchronized methods lock that same Class
 * object. init must run before beats arrive, and destroy undoes its steps and clears both fields.
 */
package com.ixteto.sdk;

import android.content.Context;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.AircraftHeatBeatManager2;
import com.ixteto.IxtetoNet2.aircraft.flycontroller.parser.HeartBeatInfo;
import com.ixteto.IxtetoNet2.core.ConnectionManager2;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.gimbal.evo.GimbalAngleRange;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.camera.CameraFactory;
import com.ixteto.internal.sdk.IxtetoBaseApplication;
import com.ixteto.internal.sdk.camera.IxtetoCameraManagerImpl;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;
import com.ixteto.internal.sdk.product.FmuParamController;
import com.ixteto.internal.sdk.product.ProductFactory;
import com.ixteto.internal.sdk.product.XStarAircraftImpl;
import com.ixteto.internal.sdk.product.datapost.MsgPostManager;
import com.ixteto.internal.sdk.product.datapost.PostRunnable;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

/**
 * Entry of the SDK. init opens the link to the aircraft and watches its heartbeat: the first beat
 * makes the product of the type the aircraft reports and tells the ProductConnectListener
 * productConnected; when the beats stop it tells productDisconnected.
 */
public class Ixteto {

    /**
     * Serves both as the log tag and as the key under which init adds, and destroy removes, the
     * heartbeat listener.
     */
    private static final String TAG = "Ixteto";

    /**
     * Both fields are read and written only under the Ixteto.class lock; product is null whenever
     * no aircraft is held as connected.
     */
    private static ProductConnectListener productConnectListener;
    private static BaseProduct product;

    private Ixteto() {
    }

    public static synchronized void init(Context context, IxtetoSdkConfig config, CallbackWithNoParam callback) {
        IxtetoBaseApplication.setAppContext(context);
        // A null config posts on the UI thread, the same as the builder's default; it is set
        // before the heartbeat listener is added, so the first posted report already uses this
        // mode.
        MsgPostManager.instance().setPostOnUi(config == null || config.isPostOnUi());
        // Each step does nothing when already done, so a second init only reopens what was closed.
        ConnectionManager2.getInstance_().openConnection();
        FmuParamController.getInstance().init();
        IxtetoCameraManagerImpl.setCameraCreator(CameraFactory::create);
        AircraftHeatBeatManager2.getInstance().init();
        // From here on any beat may call onHeartBeat.
        AircraftHeatBeatManager2.getInstance().addIIxtetoHeartBeatListener(TAG, Ixteto::onHeartBeat);
        // The success callback is posted, not called, so it goes through MsgPostManager in the
        // posting mode chosen above, like every other report here.
        if (callback != null) {
            MsgPostManager.instance().post(new PostRunnable() {
                @Override
                protected void task() {
                    callback.onSuccess();
                }
            });
        }
    }

    /**
     * Sets the listener of product connects (null removes it). A product already connected is
     * reported to the new listener at once.
     */
    public static synchronized void setProductConnectListener(ProductConnectListener listener) {
        productConnectListener = listener;
        // Captured under the lock so the posted task reports this product even if a later beat
        // replaces it before the task runs.
        final BaseProduct current = product;
        if (listener != null && current != null) {
            MsgPostManager.instance().post(new PostRunnable() {
                @Override
                protected void task() {
                    listener.productConnected(current);
                }
            });
        }
    }

    /**
     * The connected product, or null.
     */
    public static synchronized BaseProduct getProduct() {
        return product;
    }

    public static synchronized void destroy() {
        // Removed under the same TAG key used in init, before the heartbeat manager itself is
        // destroyed.
        AircraftHeatBeatManager2.getInstance().removeIIxtetoHeartBeatListener(TAG);
        AircraftHeatBeatManager2.getInstance().destroy();
        FmuParamController.getInstance().destroy();
        ConnectionManager2.getInstance_().closeConnection();
        // No productDisconnected is sent here: the listener is cleared, and any report already
        // posted reads the cleared field when it runs and so calls nothing.
        if (product != null) {
            ProductFactory.destroy(product);
            product = null;
        }
        productConnectListener = null;
    }

    /**
     * Picks one of three outcomes under the lock and reports it after leaving the lock. Example:
     * FIRST with type A and no product creates A and reports it; a later NORMAL beat while A is
     * held returns at once; STOP destroys A and reports a disconnect; a second STOP finds product
     * null and returns.
     */
    private static void onHeartBeat(HeartBeatStatus status, HeartBeatInfo info) {
        final BaseProduct connected;
        final boolean disconnected;
        synchronized (Ixteto.class) {
            // A beat that finds no product connects one, whether or not it is the first after a
            // silence.
            if ((status == HeartBeatStatus.FIRST || status == HeartBeatStatus.NORMAL && product == null)
                    && info != null && info.getProductType() != IxtetoProductType.UNKNOWN) {
                // A FIRST beat for the type already held keeps that product and reports nothing; a
                // different type destroys the old product and reports only the new connect, with
                // no disconnect in between.
                if (product != null && product.getType() == info.getProductType()) {
                    return;
                }
                if (product != null) {
                    ProductFactory.destroy(product);
                }
                product = ProductFactory.create(info.getProductType());
                connected = product;
                disconnected = false;
            } else if (status == HeartBeatStatus.STOP && product != null) {
                ProductFactory.destroy(product);
                product = null;
                connected = null;
                disconnected = true;
            } else {
                // Reached for a NORMAL beat while a product is held, a STOP with none held, a null
                // info, a FIRST or NORMAL beat reporting UNKNOWN, or any other status.
                return;
            }
        }
        // The lock is released from here on, so the gimbal query and the posting run without
        // holding it.
        IxtetoLog.debug_i(TAG, disconnected ? "product disconnected" : "product connected " + connected.getType());
        // On a disconnect, connected is null, and null is never an instance of any type, so that
        // path goes to tellConnection.
        if (connected instanceof XStarAircraftImpl) {
            // The X-Star's users read its gimbal range at once: it is asked before they hear of the product.
            ((XStarAircraftImpl) connected).getGimbal().getParameterRangeManager().getAngleRange(new CallbackWithOneParam<GimbalAngleRange>() {
                @Override
                public void onSuccess(GimbalAngleRange range) {
                    // Success and failure both lead to the report, so a failed range query does
                    // not hold back the connect.
                    tellConnectedIfCurrent(connected);
                }

                @Override
                public void onFailure(IxtetoError error) {
                    tellConnectedIfCurrent(connected);
                }
            });
        } else {
            tellConnection(connected, disconnected);
        }
    }

    /**
     * Drops the report when the product changed while the range query was pending; for example, a
     * STOP in that time sets product to null, so the listener hears no connect for this X-Star.
     */
    private static void tellConnectedIfCurrent(final BaseProduct connected) {
        synchronized (Ixteto.class) {
            if (product == connected) {
                tellConnection(connected, false);
            }
        }
    }

    /**
     * The listener is looked up when the task runs, not when it is posted, so a listener set or
     * cleared in between is the one used; the listener itself is called outside the lock.
     */
    private static void tellConnection(final BaseProduct connected, final boolean disconnected) {
        MsgPostManager.instance().post(new PostRunnable() {
            @Override
            protected void task() {
                ProductConnectListener listener;
                synchronized (Ixteto.class) {
                    listener = productConnectListener;
                }
                if (listener == null) {
                    return;
                }
                if (disconnected) {
                    listener.productDisconnected();
                } else {
                    listener.productConnected(connected);
                }
            }
        });
    }
}
