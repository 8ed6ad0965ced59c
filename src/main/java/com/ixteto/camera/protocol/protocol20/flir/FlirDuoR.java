/*
 * Adds radiometry reads and writes to the FlirDuo camera service, using the request object that
 * FlirDuo provides. A read turns the request layer's RadiometrySettings into an
 * FLIRRadiometrySetting. Numeric values are copied only when they fall within fixed ranges, enum
 * codes are looked up, and the spot-meter code becomes a boolean. A write hands the setting and
 * callback straight to request.
 */
package com.ixteto.camera.protocol.protocol20.flir;

import com.ixteto.bean.camera.FlirCameraAllSettings;
import com.ixteto.camera.protocol.protocol20.interfaces.flir.CameraFlirDuoRService;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.flir.FLIRSkyCondition;
import com.ixteto.internal.sdk.camera.flir.TemperatureUnit;
import com.ixteto.internal.sdk.camera.flirInternal.FLIRRadiometrySetting;

public class FlirDuoR extends FlirDuo implements CameraFlirDuoRService {
    @Override
    public void getRadiometrySetting(final CallbackWithOneParam<FLIRRadiometrySetting> callback) {

        request.getRadiometrySettings(new CallbackWithOneParam<FlirCameraAllSettings.RadiometrySettings>() {
            @Override
            public void onSuccess(FlirCameraAllSettings.RadiometrySettings radiometrySettings) {

                // With no callback the converted result has nowhere to go, so the conversion is
                // skipped.
                if (null != callback) {
                    FLIRRadiometrySetting flirRadioSetting = new FLIRRadiometrySetting();
                    int airTemp = radiometrySettings.getAirTemp();
                    // Out-of-range values are not copied. An air temperature of 130 leaves
                    // flirRadioSetting's field at whatever value the new object already holds.
                    if (airTemp >= -50 && airTemp <= 127) {
                        flirRadioSetting.setAirTemp(airTemp);
                    }
                    int emissivity = radiometrySettings.getEmissivity();
                    if (emissivity >= 50 && emissivity <= 100) {
                        flirRadioSetting.setEmissivity(emissivity);
                    }
                    int humidity = radiometrySettings.getHumidity();
                    if (humidity >= 0 && humidity <= 100) {
                        flirRadioSetting.setHumidity(humidity);
                    }
                    int subjectDistance = radiometrySettings.getSubjectDistance();
                    // Accepts 0 to 2000 inclusive. For example, 2000 is kept and 2001 is dropped.
                    if (subjectDistance >= 0 && subjectDistance <= 2000) {
                        flirRadioSetting.setSubjectDistance(subjectDistance);
                    }
                    flirRadioSetting.setTempUnit(TemperatureUnit.find(radiometrySettings.getTempUnit()));
                    flirRadioSetting.setSkyCond(FLIRSkyCondition.find(radiometrySettings.getSkyCond()));
                    // Only code 1 means spot meter on; 0, 2 or any other code gives false.
                    flirRadioSetting.setSpotMeter((radiometrySettings.getSpotMeter() == 1));
                    callback.onSuccess(flirRadioSetting);
                }

            }

            @Override
            public void onFailure(IxtetoError ixtetoError) {

                // Failures are forwarded unchanged, and nothing is done when the callback is null.
                if (null != callback) {
                    callback.onFailure(ixtetoError);
                }

            }
        });
    }

    @Override
    public void setRadiometrySetting(FLIRRadiometrySetting flirRadiometrySetting, CallbackWithNoParam callback) {

        // No range checks are applied here, unlike the read path; the values go to request exactly
        // as given.
        request.setRadiometrySettings(flirRadiometrySetting, callback);
    }
}
