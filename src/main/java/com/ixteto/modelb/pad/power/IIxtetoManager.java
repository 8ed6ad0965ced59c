/*
 * Binder interface for sending a pad work-status JSON string; STATUS_ID is the transaction code
 * the proxy passes to transact.
 */
package com.ixteto.modelb.pad.power;

import android.os.IInterface;
import android.os.RemoteException;

public interface IIxtetoManager extends IInterface {
    public static final String DESCRIPTOR = "com.ixteto.cruiser.IIxtetoManager";
    public static final int STATUS_ID = 0x01;

    public int sendWorkStatus(String value) throws RemoteException;

}
