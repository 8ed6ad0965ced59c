package com.ixteto.modelblib.lib.presenter.base;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.sdk.product.BaseProduct;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base ui wrapper. Active controllers use this class to provide data and commands to uis.
 * <p>
 * This class is concerned with keeping track of data requesters for ui component. Any given ui may be attached/detached
 * from the controller at any time, so a mechanism is necessary to handle registration/detachment for data subscribers.
 *
 * @param <U>  Ui component that extends {@link Ui}.
 * @param <UC> Request manager for a ui.
 */
public abstract class BaseUiController<U extends BaseUiController.Ui<UC>, UC> extends BaseController {

    private static final String TAG = "BaseUiController";

    /**
     * Reports UNKNOWN until initCamera replaces it.
     */
    private IxtetoCameraProduct cameraProduct = new IxtetoCameraProduct(CameraProduct.UNKNOWN, null);

    /**
     * Copy-on-write means the unsynchronized loops below each iterate over a snapshot. A ui
     * attached or detached during a dispatch does not break the loop.
     */
    private final Set<U> mUis;

    /**
     * This is a read-only view, not a copy, so it reflects every later attach and detach.
     */
    private final Set<U> mUnmodifiableUis;

    protected BaseUiController() {
        mUis = new CopyOnWriteArraySet<>();
        mUnmodifiableUis = Collections.unmodifiableSet(mUis);
    }

    public final synchronized void attachUi(U ui) {
        // Null or already attached uis are ignored, so the request manager is set and the ui
        // populated at most once per attach.
        if (ui == null || mUis.contains(ui)) {
            return;
        }
        mUis.add(ui);

        // retrieve requests to properly source data to the controller
        UC requests = createDataRequests(ui);
        // The request manager is set before onUiAttached and populateUi so the ui can already use
        // it while it is being populated.
        ui.setRequestManager(requests);
        onUiAttached(ui);

        // populate the ui
        populateUi(ui);
        // Only the first attach after a suspend starts the listener; BaseController.init ignores
        // any further calls.
        init();
    }

    public final synchronized void detachUi(U ui) {
        if (ui == null || !mUis.contains(ui)) {
            return;
        }
        // The hook runs while the ui is still in the set, so subclasses can still reach it through
        // getUis.
        onUiDetached(ui);
        mUis.remove(ui);
        // The last detach stops the listener; the next attachUi starts it again.
        if (mUis.size() == 0) {

            suspend();
        }
    }

    /**
     * Initializes the ui based on this controllers data. Typically, this includes parading all the
     * data through the ui. Controllers should override {@linkplain #populateUi(Ui)} to provide specific data.
     */
    public final void populateUis() {
        for (U ui : mUis) {
            populateUi(ui);
        }
    }

    /**
     * Notifies all Uis of an event
     *
     * @param type The type of event
     * @param data The bundles data. Calling {@linkplain Object#getClass()} will yield the type of
     *             data included with the message
     */
    public final void notifyUis(NotificationType type, Object data) {
        for (U ui : mUis) {
            if (ui instanceof Ui4Notify) {
                notifyUi((Ui4Notify) ui, type, data);
            }
        }
    }

    /**
     * Notifies all Uis of a connect Product state
     */
    public final void notifyConnectState(boolean event, IxtetoProductType productType) {
        for (U ui : mUis) {
            if (ui instanceof Ui4ProductConnect) {
                // true calls connect with productType and false calls disconnect. The subclass
                // hook below receives productType in both cases.
                if (event) {
                    ((Ui4ProductConnect) ui).connect(productType);
                } else {
                    ((Ui4ProductConnect) ui).disconnect();
                }
            }
        }
        // This hook runs only after every ui has been told.
        onProductConnect(event, productType);
    }

    /**
     * Notifies all Uis of a camera connect state
     */
    public final void notifyCameraConnectState(boolean event, CameraProduct cameraProduct) {
        for (U ui : mUis) {
            if (ui instanceof Ui4CameraProductConnect) {
                if (event) {
                    ((Ui4CameraProductConnect) ui).cameraConnect(cameraProduct);
                } else {
                    ((Ui4CameraProductConnect) ui).cameraDisconnect();
                }
            }
        }
    }

    /**
     * Only applied to Toast in bottom
     */
    public final void showToast(ToastBean warningToast) {
        for (U ui : mUis) {
            if (ui instanceof Ui4WarnToastNotify) {
                showToast((Ui4WarnToastNotify) ui, warningToast);
            }
        }
    }

    /**
     * Only applied to Toast in  center
     */
    public final void showCenterToast(ToastBean warningToast) {
        for (U ui : mUis) {
            if (ui instanceof Ui4WarnToastNotify) {
                showCenterToast((Ui4WarnToastNotify) ui, warningToast);
            }
        }
    }

    /**
     * See description from {@linkplain #populateUis()}.
     *
     * @param ui The ui
     */
    protected void populateUi(U ui) {
        ui.populateUi();
    }

    protected void onUiAttached(U ui) {
    }

    protected void onUiDetached(U ui) {
    }

    public void destroyUi(U ui) {

    }

    private void notifyUi(Ui4Notify ui, NotificationType type, Object data) {
        ui.receiveNotification(type, data);
    }

    private void showToast(Ui4WarnToastNotify ui, ToastBean warningToast) {
        ui.receiveToast(warningToast);
    }

    private void showCenterToast(Ui4WarnToastNotify ui, ToastBean warningToast) {
        ui.receiveCenterToast(warningToast);
    }

    private int getId(U ui) {
        // The id is the hash code, so two uis with equal hashes cannot be told apart.
        return ui.hashCode();
    }

    /**
     * Returns the first ui whose hash code equals uiId, or null if none matches.
     */
    protected synchronized U findUi(int uiId) {
        for (U ui : mUis) {
            if (getId(ui) == uiId) {
                return ui;
            }
        }
        return null;
    }

    /**
     * Provides a mechanism for implementing presenters to access uis.
     *
     * @return A {@linkplain Set} of the uis attached to this controller. Shall NEVER be null.
     */
    protected Set<U> getUis() {
        // unmodifiable so clients don't mess around with add/remove for the set.
        return mUnmodifiableUis;
    }

    protected IxtetoCameraProduct getCameraProduct() {
        return cameraProduct;
    }

    protected void initCamera(IxtetoCameraProduct product) {
        cameraProduct = product;
    }

    /**
     * Create and return an object representing the data requested by the ui. This data may contain
     * request for multiple data items.
     *
     * @param ui The ui; non null
     * @return The request object passed from the wrapper to the ui
     */
    protected abstract UC createDataRequests(U ui);

    @Override
    public abstract void destroy();

    public abstract void init(BaseProduct baseProduct);

    protected void onProductConnect(boolean connected, IxtetoProductType productType) {

    }

    /**
     * This interface represents only the data view, aka "ui."
     *
     * @param <UC> The request manager.
     */
    public interface Ui<UC> {

        void populateUi();

        void showLoadingView();

        void hideLoadingView();

        void onFailed(IxtetoError error);

        /**
         * Set by the controller, this method provides a mechanism for the ui to request data without
         * needing to know where the data is sourced. For example, a ui may need to retrieve
         * real time flight data.
         *
         * @param manager Data request manager.
         */
        void setRequestManager(UC manager);
    }

    /**
     * Ui interface only for Notify
     */
    public interface Ui4Notify {
        /**
         * Used to notify uis of a state from the controller
         *
         * @param type The type of event being notified.
         * @param data The attached data.
         */
        void receiveNotification(NotificationType type, Object data);
    }

    /**
     * Ui interface only for ProductConnect
     */
    public interface Ui4ProductConnect {
        void connect(IxtetoProductType productType);

        void disconnect();
    }

    public interface Ui4CameraProductConnect {
        void cameraConnect(CameraProduct cameraProduct);

        void cameraDisconnect();
    }

    /**
     * Ui interface only for Toast
     */
    public interface Ui4WarnToastNotify {
        //display in bottom of screen
        void receiveToast(ToastBean warningCode);

        //display in center of screen
        void receiveCenterToast(ToastBean warningCode);
    }
}
