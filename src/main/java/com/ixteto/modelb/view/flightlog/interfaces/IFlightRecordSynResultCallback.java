/*
 * Told sync results as counts, or that the sync failed.
 */
package com.ixteto.modelb.view.flightlog.interfaces;

public interface IFlightRecordSynResultCallback {

    void onSynRecord(int successCount, int failCount, int totalCount);

    void onSynRecordFailure();
}
