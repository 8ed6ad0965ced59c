/*
 * Told when unzipping has finished successfully.
 */
package com.ixteto.modelb.view.flightlog.interfaces;

public interface IIxtetoUnZipCallback {

    void unZipSuccess();
}
