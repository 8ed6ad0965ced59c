/*
 * Declares timelapse operations: binding a camera product, setting interval, total time and
 * maximum speed, and fetching the minimum interval and the current parameters.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer;

import com.ixteto.modelblib.lib.domain.model.camera.IxtetoCameraProduct;

public interface ICameraTimelapseReducer {

    void initReducer(IxtetoCameraProduct product);

    void setInterval(int interval);

    void setTotalTime(int totalTime);

    void setMaxSpeed(float maxSpeed);

    void getMinInterval();

    void fetchParams();

}
