/*
 * Holds the click, long-click and no-fly-zone listeners that map implementations share, and routes
 * a tap to them. A subclass writes the tapped point into mapClickLatlng and then calls
 * responseMapClick or responseMapLongClick. Each of these first asks the no-fly-zone listener and
 * passes the point on only when that listener is absent or returns false.
 */
package com.ixteto.modelb.ixtetoMap.map;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.util.log.IxtetoLog;

public abstract class AbsIxtetoMap implements IIxtetoMap {
    private final String TAG = "tag_c" + this.getClass().getSimpleName();

    /**
     * One object is reused for every tap and handed to listeners as is, so a listener that keeps
     * it will see later taps overwrite it.
     */
    protected IxtetoLatLng mapClickLatlng = new IxtetoLatLng();
    protected IxtetoMapClickListener ixtetoMapClickListener;
    protected IxtetoMapLongClickListener ixtetoMapLongClickListener;
    private ICheckNfzListener mCheckNfzListener;

    private boolean checkOutNfzZone() {
        if (mCheckNfzListener != null && mCheckNfzListener.onClickNfz(mapClickLatlng)) {
            return true;
        }
        return false;
    }

    protected boolean responseMapClick() {
        IxtetoLog.debug_i(TAG, "responseMapClick: " + mapClickLatlng.toString());
        if (!checkOutNfzZone() && ixtetoMapClickListener != null) {
            return ixtetoMapClickListener.onMapClick(mapClickLatlng);
        }
        // Returns false when the no-fly-zone check took the tap or no click listener is set.
        return false;
    }

    protected boolean responseMapLongClick() {
        IxtetoLog.debug_i(TAG, "responseMapLongClick: " + mapClickLatlng.toString());
        if (!checkOutNfzZone() && ixtetoMapLongClickListener != null) {
            return ixtetoMapLongClickListener.onMapLongClick(mapClickLatlng);
        }
        return false;
    }


    @Override
    public void setOnMapClickListener(IxtetoMapClickListener listener) {
        ixtetoMapClickListener = listener;
    }

    @Override
    public void removeOnMapClickListener() {
        ixtetoMapClickListener = null;
    }

    @Override
    public void setOnMapLongClickListener(IxtetoMapLongClickListener listener) {
        ixtetoMapLongClickListener = listener;
    }

    @Override
    public void setOnICheckNfzListener(ICheckNfzListener listener) {
        mCheckNfzListener = listener;
    }
}
