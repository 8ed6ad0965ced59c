/*
 * Drives an Android A/B system update through UpdateEngine and relays its events to one listener.
 * The singleton owns a single engine, and init binds this object as its callback.
 * startSystemUpgrade builds a PayloadSpec from a file via PayloadSpecs and hands its url, offset,
 * size and properties to applyPayload. The engine then reports through onStatusUpdate and
 * onPayloadApplicationComplete, which forward to the listener if one is set; unInit unbinds and
 * drops it.
 */
package com.ixteto.modelb.util.system.upgrade;

import android.os.UpdateEngine;
import android.os.UpdateEngineCallback;

import com.ixteto.modelb.util.system.upgrade.util.PayloadSpecs;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdvancedSystemUpgrade extends UpdateEngineCallback {

    private static final String TAG = "AdvancedSystemUpgrade";

    /**
     * Created once in the private constructor, so bind, unbind and applyPayload all reach the same
     * engine.
     */
    private final UpdateEngine mUpdateEngine;
    /**
     * Only one listener; setting another replaces it, and null stops forwarding.
     */
    private OnSystemUpdateListener mOnSystemUpdateListener;

    /**
     * The JVM initializes this holder on the first getInstance call, creating the instance exactly
     * once without explicit locking.
     */
    private static final class AdvancedSystemUpgradeHolder {
        private static final AdvancedSystemUpgrade holder = new AdvancedSystemUpgrade();
    }

    private AdvancedSystemUpgrade() {
        mUpdateEngine = new UpdateEngine();
    }

    public static AdvancedSystemUpgrade getInstance() {
        return AdvancedSystemUpgradeHolder.holder;
    }

    /**
     * Binds this callback {@link UpdateEngineCallback} to the {@link UpdateEngine}.
     */
    public void init() {
        mUpdateEngine.bind(this);
    }

    /**
     * Unbinds from the {@link UpdateEngine} and clears the listener.
     */
    public void unInit() {
        mUpdateEngine.unbind();
        mOnSystemUpdateListener = null;
    }

    public void setOnSystemUpdateListener(OnSystemUpdateListener listener) {
        mOnSystemUpdateListener = listener;
    }

    /**
     * An IOException while reading the file is printed and reported to the listener through
     * {@link OnSystemUpdateListener#onError} with code 1, the update engine's ERROR.
     */
    public void startSystemUpgrade(File systemUpgradeFile) {
        try {
            IxtetoLog.d(TAG, "start update system");
            PayloadSpecs payloadSpecs = new PayloadSpecs();
            PayloadSpec systemUpgradePayload = payloadSpecs.forNonStreaming(systemUpgradeFile);
            List<String> headerKeyValuePairs = new ArrayList<>();
            // Copies the spec's properties so that appending does not alter the list the spec
            // holds; null properties would make this constructor throw a NullPointerException,
            // which this catch does not handle.
            List<String> systemUpgradePayloadProperties = new ArrayList<>(systemUpgradePayload.getProperties());
            systemUpgradePayloadProperties.addAll(headerKeyValuePairs);
            IxtetoLog.debug_i(TAG, "url : " + systemUpgradePayload.getUrl() +
                    "  offset : " + systemUpgradePayload.getOffset() +
                    "  size : " + systemUpgradePayload.getSize() + "listener:" + mOnSystemUpdateListener);
            // applyPayload only starts the update: progress and the result arrive later through
            // the callbacks, so this method returns before the update finishes.
            mUpdateEngine.applyPayload(
                    systemUpgradePayload.getUrl(),
                    systemUpgradePayload.getOffset(),
                    systemUpgradePayload.getSize(),
                    systemUpgradePayloadProperties.toArray(new String[0]));
        } catch (IOException e) {
            e.printStackTrace();
            // Read into a local so a concurrent unInit nulling the field between the check and the
            // call cannot cause a NullPointerException.
            OnSystemUpdateListener listener = mOnSystemUpdateListener;
            if (listener != null) {
                listener.onError(1);
            }
        }
    }

    /**
     * Logs, then forwards each engine status unchanged, so listeners receive raw UpdateEngine
     * status codes.
     */
    @Override
    public void onStatusUpdate(int status, float percent) {
        IxtetoLog.debug_i(TAG, "update system status -----: " + status + "  percent : " + percent + ";;" + mOnSystemUpdateListener);
        OnSystemUpdateListener listener = mOnSystemUpdateListener;
        if (listener != null) {
            listener.onUpdateProgress(status, percent);
        }
    }

    /**
     * Every completion, including success, which the engine reports as code 0, goes to onError, so
     * listeners must treat 0 as success.
     */
    @Override
    public void onPayloadApplicationComplete(int errorCode) {
        IxtetoLog.debug_i(TAG, "update system onPayloadApplicationComplete error code  : " + errorCode);
        OnSystemUpdateListener listener = mOnSystemUpdateListener;
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    public interface OnSystemUpdateListener {

        /**
         * Called with the update engine status and progress.
         *
         * @param status  update engine status
         * @param percent current progress
         */
        void onUpdateProgress(int status, float percent);

        /**
         * Called when the payload application completes.
         *
         * @param errorCode error code
         */
        void onError(int errorCode);
    }
}
