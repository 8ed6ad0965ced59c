package com.ixteto.modelb.pad.power;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 实现平板状态（standby/work）信息的传递接口提供者
 */
public class IIxtetoManagerProxy implements IIxtetoManager {
    private IBinder mRemote;

    /**
     * A null binder is accepted here; sendWorkStatus then returns -9 without calling out.
     */
    public IIxtetoManagerProxy(IBinder remote) {
        mRemote = remote;
    }

    public IBinder asBinder() {
        return mRemote;
    }

    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    /**
     *
     * @param json the parameter may like:
     * {"method":"PhoneSettingParam ",
     * "params":{"Type":128,
     *       "Length":1,
     *       "Data":1}}
     * @return the status returned by the remote service, -9 without a binder, -8 on failure
     */
    public int sendWorkStatus(String json) throws RemoteException {

        if(mRemote == null) {
            return -9;
        }
        // Stays -8 if any step below throws, because every exception is caught and never reaches
        // the caller.
        int result = -8;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeString(json);

            // Synchronous call with flag 0, so the status can be read from reply right after it
            // returns.
            mRemote.transact(STATUS_ID, data, reply, 0);

            result = reply.readInt();
        } catch (Exception error){
            error.printStackTrace();
        } finally {
            // Both parcels are recycled on every path, including after an exception.
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
