/*
 * Lets a caller claim a map tap at a point. Returning true stops the click and long-click
 * listeners from getting it.
 */
package com.ixteto.modelb.ixtetoMap.map;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public interface ICheckNfzListener {
    boolean onClickNfz(IxtetoLatLng point);
}
