/*
 * Stand-in for the controller OS's update_engine system service (android.os.UpdateEngineService),
 * which the pad's system-update page (AdvancedSystemUpgrade) binds on resume. Robolectric has no
 * such service; install() registers this one. It keeps the bound callback, records each payload it
 * is asked to apply and reports it applied.
 */
package stubs.os;

import android.os.Binder;
import android.os.IBinder;
import android.os.IUpdateEngine;
import android.os.IUpdateEngineCallback;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpdateEngineStandIn extends Binder implements IUpdateEngine {

    /** Payload URLs applied, in order. */
    public final List<String> applied = new CopyOnWriteArrayList<>();
    private volatile IUpdateEngineCallback callback;

    /** Registers a new stand-in as the update_engine service and returns it. */
    public static UpdateEngineStandIn install() {
        UpdateEngineStandIn engine = new UpdateEngineStandIn();
        ShadowServiceManager.addBinderService("android.os.UpdateEngineService", IUpdateEngine.class, engine);
        return engine;
    }

    public boolean isBound() {
        return callback != null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean bind(IUpdateEngineCallback cb) {
        callback = cb;
        return true;
    }

    @Override
    public boolean unbind(IUpdateEngineCallback cb) {
        callback = null;
        return true;
    }

    @Override
    public void applyPayload(String url, long offset, long size, String[] headers) throws RemoteException {
        applied.add(url);
        IUpdateEngineCallback cb = callback;
        if (cb != null) {
            cb.onStatusUpdate(6 /* FINALIZING */, 1f);
            cb.onPayloadApplicationComplete(0 /* SUCCESS */);
        }
    }

    @Override
    public void applyPayloadFd(ParcelFileDescriptor fd, long offset, long size, String[] headers) throws RemoteException {
        applyPayload("fd:" + fd, offset, size, headers);
    }

    @Override
    public void suspend() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void resetStatus() {
    }

    @Override
    public void setShouldSwitchSlotOnReboot(String metadataFilename) {
    }

    @Override
    public void resetShouldSwitchSlotOnReboot() {
    }

    @Override
    public boolean verifyPayloadApplicable(String metadataFilename) {
        return true;
    }

    @Override
    public long allocateSpaceForPayload(String metadataFilename, String[] headerKeyValuePairs) {
        return 0;
    }

    @Override
    public void cleanupSuccessfulUpdate(IUpdateEngineCallback cb) {
    }
}
