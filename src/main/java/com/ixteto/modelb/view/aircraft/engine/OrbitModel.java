package com.ixteto.modelb.view.aircraft.engine;

import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * 盘旋相关信息封装
 */

public class OrbitModel {
    /**
     * 盘旋圈中心的marker
     */
    public IxtetoMarker mOrbitMarker;
    /**
     * 盘旋圈中心点的经纬度数据
     */
    public IxtetoLatLng latLng;

}
