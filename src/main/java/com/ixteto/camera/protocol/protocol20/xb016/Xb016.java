/*
 * Adapts the CameraXb016 interface onto one CameraHttpRequest held per instance. It turns SDK
 * enums and values into the ints, strings and settings objects the requests take, and turns device
 * replies back into SDK types. Most getters wrap the caller's callback in an anonymous one that
 * maps a CameraAllSettings reply. Every wrapper forwards failures unchanged except
 * startDecryption, which reports a failure as a success of -1. Many setters write to the shared
 * CameraXB015Data singleton only after the device confirms, and a few getters refresh it from the
 * reply, so that cache follows the last confirmed or last read value. Listener registration for
 * system status and focused photo capture go through the BaseCameraRequest singleton instead of
 * the field.
 */
package com.ixteto.camera.protocol.protocol20.xb016;

import com.ixteto.bean.camera.CameraAllSettings;
import com.ixteto.bean.camera.CameraSystemStatus;
import com.ixteto.bean.camera.Histogram;
import com.ixteto.camera.protocol.protocol20.base.BaseCamera20;
import com.ixteto.camera.protocol.protocol20.entity.ShutterInternal;
import com.ixteto.camera.protocol.protocol20.entity.TrackingStatus;
import com.ixteto.camera.protocol.protocol20.interfaces.CameraXb016;
import com.ixteto.camera.protocol.protocol20.request.BaseCameraRequest;
import com.ixteto.camera.protocol.protocol20.request.CameraHttpRequest;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.CallbackWithTwoParams;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.media.AntiFlicker;
import com.ixteto.common.camera.media.AutoExposureLockState;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ColorStyle;
import com.ixteto.common.camera.media.ExposureCompensation;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.LensFocusMode;
import com.ixteto.common.camera.media.LensFocusStatus;
import com.ixteto.common.camera.media.PhotoAEBCount;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoStyle;
import com.ixteto.common.camera.media.PhotoStyleType;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.SpotMeteringArea;
import com.ixteto.common.camera.media.VideoEncoderConfiguration;
import com.ixteto.common.camera.media.VideoRotation;
import com.ixteto.common.camera.media.VideoSnapshotTimelapseInterval;
import com.ixteto.common.camera.media.WhiteBalance;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.common.camera.visual.TrackMode;
import com.ixteto.common.camera.visual.TrackState;
import com.ixteto.common.camera.visual.TrackStateInfo;
import com.ixteto.common.camera.visual.TrackingTarget;
import com.ixteto.common.camera.xb015.PIVMode;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.camera.BaseCameraMsgParser;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.internal.sdk.camera.xb008.FileNamingMode;

import java.util.List;

public class Xb016 extends BaseCamera20 implements CameraXb016 {

    /**
     * The one request object behind nearly every call below; the shown code never reassigns it, so
     * all calls on one Xb016 share it, including the histogram listener registered through it.
     */
    private CameraHttpRequest request = new CameraHttpRequest();

    @Override
    public void addCameraSystemStatusListener(String key, CallbackWithOneParam<CameraSystemStatus> callback) {
        // A null callback means unregister: the key is removed from the shared BaseCameraRequest
        // rather than stored with a null callback, and a later call with a callback under the same
        // key registers it again.
        if (callback == null) {
            BaseCameraRequest.instance().removeCameraSystemStatusListener(key);
        } else {
            BaseCameraRequest.instance().addCameraSystemStatusListener(key, callback);
        }
    }


    @Override
    public void setFileNamingMode(FileNamingMode mode, final CallbackWithNoParam callback) {
        // Only the mode's numeric code from getValue() is sent; a null mode throws
        // NullPointerException here, before any request goes out.
        request.setFileNamingMode(mode.getValue(), callback);
    }

    @Override
    public void setShutterMode(ShutterMode mode, CallbackWithNoParam callback) {
        request.setShutterMode(mode, callback);
    }

    @Override
    public void getShutterMode(final CallbackWithOneParam<ShutterMode> callback) {
        // The device answers with an internal shutter record; only its type is mapped back through
        // ShutterMode.find and the other fields are dropped.
        request.getShutterMode(new CallbackWithOneParam<ShutterInternal>() {
            @Override
            public void onSuccess(ShutterInternal object) {
                callback.onSuccess(ShutterMode.find(object.getType()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setAFAssistFocusEnable(boolean enable, CallbackWithNoParam callback) {
        // The device takes the flag as an int, 1 for true and 0 for false; setMFAssistFocusEnable
        // below uses the same encoding.
        request.setCameraAFAssistFocusEnable(enable ? 1 : 0, callback);
    }

    @Override
    public void setMFAssistFocusEnable(boolean enable, CallbackWithNoParam callback){
        request.setCameraMFAssistFocusEnable(enable ? 1 : 0, callback);
    }
    @Override
    public void takePhotoWithFocus(CallbackWithNoParam callback) {
        // Goes through the shared BaseCameraRequest rather than this instance's request, passing 1
        // as the capture argument; startTakePhotoWithFocus sends its request through the field
        // instead.
        BaseCameraRequest.instance().takePhoto(1, callback);
    }

    @Override
    public void setPIVMode(final PIVMode mode, final CallbackWithNoParam callback) {
        // Only PIVMode.Auto enables auto snapshot; every other mode, Manual included, sends false.
        request.setAutoSnapshotEnable(mode == PIVMode.Auto, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The cache is written only after the device confirms, with the same rule as the
                // request, Auto as 1 and anything else as 0, so a failed call leaves the cached
                // flag as it was.
                CameraXB015Data.instance().setAutoSnapshotEnable(mode == PIVMode.Auto ? 1 : 0);
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getPIVMode(final CallbackWithOneParam<PIVMode> callback) {

        // Reads the whole recording settings and derives the mode from its auto snapshot block;
        // getRecordingSettings further down hands the same object back unprocessed.
        request.getRecordingSettings(new CallbackWithOneParam<CameraAllSettings.RecordingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.RecordingSettings object) {
                CameraAllSettings.RecordingSettings.AutoSnapshot autoSnapshot = object.getAutoSnapshot();
                // A reply without the auto snapshot block is reported as COMMAND_FAILED instead of
                // defaulting to Manual, and the method returns so onSuccess is not also called.
                if (autoSnapshot == null) {
                    callback.onFailure(IxtetoError.COMMAND_FAILED);
                    return;
                }
                // Only enable == 1 maps to Auto; 0 or any other value maps to Manual.
                callback.onSuccess(autoSnapshot.getEnable() == 1 ? PIVMode.Auto : PIVMode.Manual);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });

    }

    @Override
    public void setVideoEncoderConfiguration(int vendorId,  VideoEncoderConfiguration configuration, CallbackWithNoParam callback){
        // A fresh settings object is filled only from the fields present on the input; a null
        // encoding or a null resolution leaves that field unset in what is sent.
        CameraAllSettings.VideoEncoderConfiguration videoEncoderConfiguration = new CameraAllSettings.VideoEncoderConfiguration();
        if(configuration.getEncoding() != null){
            videoEncoderConfiguration.setEncoding(configuration.getEncoding().getValue());
        }
        if(configuration.getVideoResolutionAndFps() != null){
            // Resolution and frame rate travel as one string, the toString() of the combined
            // value.
            videoEncoderConfiguration.setResolution(configuration.getVideoResolutionAndFps().toString());
        }
        request.setVideoEncoderConfiguration(vendorId,videoEncoderConfiguration,callback);
    }


    @Override
    public void setTrackingGoalArea(TrackingTarget trackingTarget, CallbackWithNoParam callback) {
        request.setTrackingGoalArea(trackingTarget, callback);
    }

    @Override
    public void cancelTracking(CallbackWithNoParam callback) {
        // Cancelling is sent as a stop tracking request.
        request.stopTracking(callback);
    }

    @Override
    public void setTrackingMode(TrackMode mode, CallbackWithNoParam callback) {
        request.setTrackingMode(mode.getValue(), callback);
    }

    @Override
    public void getTrackingState(final CallbackWithOneParam<TrackStateInfo> callback) {
        // The reply holds both the action and the state; the action maps to TrackMode and the
        // state to TrackState through their find methods, filling one TrackStateInfo.
        request.getTrackingMode(new CallbackWithOneParam<TrackingStatus>() {
            @Override
            public void onSuccess(TrackingStatus info) {
                TrackStateInfo trackStateInfo = new TrackStateInfo();
                trackStateInfo.trackMode = TrackMode.find(info.getAction());
                trackStateInfo.trackState = TrackState.find(info.getState());
                callback.onSuccess(trackStateInfo);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setProductSubtitleSNEnable(boolean enable, CallbackWithNoParam callback) {
        // Sends the flag as 1 or 0 through the produce parameters request.
        request.setProduceParametersEnable(enable ? 1 : 0, callback);
    }

    @Override
    public void setFocusMFSpotArea(int x, int y, CallbackWithNoParam callback) {
        request.setFocusMFSpotArea(x, y, callback);
    }

    @Override
    public void getFocusMFSpotArea(final CallbackWithOneParam<SpotMeteringArea> callback) {
        // Reads the full focus settings and keeps only the MF spot area's x and y;
        // getFocusAFSpotArea reads the same kind of reply for the AF spot.
        request.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus object) {
                SpotMeteringArea area = new SpotMeteringArea();
                // Relies on the reply carrying an MF spot area; if getMFSpotArea() returned null,
                // the NullPointerException would be thrown inside this callback before
                // callback.onSuccess is reached.
                area.X = object.getMFSpotArea().getX();
                area.Y = object.getMFSpotArea().getY();
                callback.onSuccess(area);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }
    @Override
    public void setAutoPIVTimelapseInterval(final VideoSnapshotTimelapseInterval interval, final CallbackWithNoParam callback) {
        request.setAutoSnapshotInterval(interval, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The interval's value() is cached only after success, so the cache keeps the last
                // interval the device accepted.
                CameraXB015Data.instance().setAutoSnapshotInterval(interval.value());
                callback.onSuccess();
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setHistogramListener(final CallbackWithOneParam<int[]> callback) {
        // A non-null callback is wrapped so the caller gets just the int array from each
        // Histogram; null clears the listener on request instead of wrapping.
        if (callback != null) {
            request.setHistogramListener(new CallbackWithOneParam<Histogram>() {
                @Override
                public void onSuccess(Histogram object) {
                    // Each pushed Histogram triggers one onSuccess with its data array passed on
                    // as is.
                    callback.onSuccess(object.getHistogramData());
                }

                @Override
                public void onFailure(IxtetoError error) {
                    callback.onFailure(error);
                }

            });
        } else {
            request.setHistogramListener(null);
        }
    }

    @Override
    public void setAutoFocusStateListener(final CallbackWithTwoParams<LensFocusStatus, List<SpotMeteringArea>> params) {
        // Registers the two-parameter callback under a fixed key string, so every Xb016 instance
        // uses the same key for this listener.
        request.setAutoFocusStateListener("setAutoFocusStateListener", params);
    }


    @Override
    public void setSpotMeteringArea(int x, int y, final CallbackWithNoParam callback) {
        // Sends the metering point coordinates as given; getSpotMeteringArea reads them back from
        // a location meter reply.
        request.setSpotMeteringArea(x, y, callback);
    }

    @Override
    public void setAutoExposureLockState(final AutoExposureLockState lockState, final CallbackWithNoParam callback) {
        // Passes the lock state straight through and caches nothing; getAutoExposureLockState
        // reads it back from the device.
        request.setAutoExposureLockState(lockState, callback);
    }

    @Override
    public void setExposure(final ExposureCompensation value, final CallbackWithNoParam callback) {
        request.setExposure(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The cache holds exposure as a double parsed from the getValue20() text with
                // Double.parseDouble, so text that is not a number throws here, after the device
                // has already confirmed and before callback.onSuccess runs.
                CameraXB015Data.instance().setImageExposure(Double.parseDouble(value.getValue20()));
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }
    @Override
    public void setISO(final CameraISO value, final CallbackWithNoParam callback){
      request.setISO(value, new CallbackWithNoParam() {
          @Override
          public void onSuccess() {
              // The ISO is converted with Integer.valueOf before caching, and only after the
              // device confirms the change.
              CameraXB015Data.instance().setImageISO(Integer.valueOf(value.getValue()));
              callback.onSuccess();
          }
          @Override
          public void onFailure(IxtetoError error) {
              callback.onFailure(error);
          }
      });
    }

    @Override
    public void setShutter(final ShutterSpeed value, final CallbackWithNoParam callback){
        request.setShutter(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The shutter's getValue() is cached as is once the device confirms.
                CameraXB015Data.instance().setShutter(value.getValue());
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getColorStyle(final CallbackWithOneParam<ColorStyle> callback) {
        request.getColorStyle(new CallbackWithOneParam<CameraAllSettings.ImageColor>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageColor object) {
                // Refreshes the cached image color from the reply before mapping it with
                // ColorStyle.find, so reading the style also updates the cache.
                CameraXB015Data.instance().setImageColor(object.getColor());
                callback.onSuccess(ColorStyle.find(object.getColor()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setWhiteBalance(final WhiteBalance value, final CallbackWithNoParam callback) {
        request.setWhiteBalance(value, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                // Both the mode, as the type's value20() code, and the color temperature are
                // cached together, and only after success, so the two cached fields always come
                // from the same confirmed call.
                CameraXB015Data.instance().setWhiteBalanceMode(value.type.value20());
                CameraXB015Data.instance().setWBColorTemperature(value.colorTemperature);
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setColorStyle(final ColorStyle value, final CallbackWithNoParam callback) {
        request.setColorStyle(value, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                // Caches value20() of the style, while getColorStyle stores the reply's raw color
                // field into the same cache slot.
                CameraXB015Data.instance().setImageColor(value.value20());
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void set3DNoiseReductionEnable(boolean value, CallbackWithNoParam callback) {
        // The boolean is passed straight through, unlike the assist focus setters above, which
        // convert it to 1 or 0 in this class.
        request.set3DNoiseReductionEnable(value, callback);
    }

    @Override
    public void setAntiFlicker(final AntiFlicker value, final CallbackWithNoParam callback) {
        request.setAntiFlicker(value, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The anti flicker code from value20() is cached only after the device confirms.
                CameraXB015Data.instance().setAntiFlicker(value.value20());
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getAutoExposureLockState(final CallbackWithOneParam<AutoExposureLockState> callback) {

        request.getAutoExposureLockState(new CallbackWithOneParam<CameraAllSettings.AELock>() {
            @Override
            public void onSuccess(CameraAllSettings.AELock object) {
                // Locked == 1 picks LOCK and any other value picks UNLOCK; that constant's value()
                // is then passed through AutoExposureLockState.find to produce the result.
                callback.onSuccess(AutoExposureLockState.find((object.getLocked() == 1 ? AutoExposureLockState.LOCK : AutoExposureLockState.UNLOCK).value()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });

    }

    @Override
    public void getSpotMeteringArea(final CallbackWithOneParam<SpotMeteringArea> callback) {
        // Reads the location meter reply and copies its x and y straight into a new
        // SpotMeteringArea.
        request.getSpotMeteringArea(new CallbackWithOneParam<CameraAllSettings.LocationMeter>() {

            @Override
            public void onSuccess(CameraAllSettings.LocationMeter object) {
                SpotMeteringArea area = new SpotMeteringArea();
                area.X = object.getX();
                area.Y = object.getY();
                callback.onSuccess(area);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getAntiFlicker(final CallbackWithOneParam<AntiFlicker> callback) {
        request.getAntiFlicker(new CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration>() {
            @Override
            public void onSuccess(CameraAllSettings.VideoSourceConfiguration object) {
                // The anti flicker setting is taken from the video source configuration reply;
                // getVideoSourceConfiguration returns that whole object unmapped.
                callback.onSuccess(AntiFlicker.find(object.getAntiFlicker()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getWhiteBalance(final CallbackWithOneParam<WhiteBalance> callback) {
        request.getWhiteBalance(new CallbackWithOneParam<CameraAllSettings.WhiteBalance>() {
            @Override
            public void onSuccess(CameraAllSettings.WhiteBalance object) {
                WhiteBalance whiteBalance = new WhiteBalance();
                // Rebuilds the SDK value with the mode through WhiteBalanceType.find and the color
                // temperature copied as is; unlike setWhiteBalance this read leaves the cache
                // untouched.
                whiteBalance.type = WhiteBalanceType.find(object.getMode());
                whiteBalance.colorTemperature = object.getColorTemperature();
                callback.onSuccess(whiteBalance);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getExposure(final CallbackWithOneParam<ExposureCompensation> callback) {
        request.getExposure(new CallbackWithOneParam<CameraAllSettings.ImageExposure>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageExposure object) {
                // The reply's exposure is turned into text with String.valueOf and looked up with
                // ExposureCompensation.find, the text form the setter parses with getValue20().
                callback.onSuccess(ExposureCompensation.find(String.valueOf(object.getExposure())));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getShutter(final CallbackWithOneParam<ShutterSpeed> callback) {
        request.getShutter(new CallbackWithOneParam<CameraAllSettings.ShutterSpeed>() {
            @Override
            public void onSuccess(CameraAllSettings.ShutterSpeed object) {
                // The reply's shutter field goes straight to ShutterSpeed.find, without the string
                // conversion used for exposure and ISO.
                callback.onSuccess(ShutterSpeed.find(object.getShutter()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getISO(final CallbackWithOneParam<CameraISO> callback) {
        request.getISO(new CallbackWithOneParam<CameraAllSettings.ImageISO>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageISO object) {
                // The reply's ISO is turned into text with String.valueOf before CameraISO.find
                // looks it up.
                callback.onSuccess(CameraISO.find(String.valueOf(object.getISO())));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getExposureMode(final CallbackWithOneParam<ExposureMode> callback){
        request.getExposureMode(new CallbackWithOneParam<CameraAllSettings.CameraGear>() {
            @Override
            public void onSuccess(CameraAllSettings.CameraGear object) {
                // Refreshes the cached camera gear from the reply; setExposureMode writes the same
                // cache field from value20().
                CameraXB015Data.instance().setCameraGear(object.getGear());
                callback.onSuccess(ExposureMode.find(object.getGear()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setPhotoStyle(PhotoStyleType type, CallbackWithNoParam callback) {
        // Preset style by type; the overload below sends custom saturation, contrast and sharpness
        // values instead.
        request.setPhotoStyle(type, callback);
    }

    @Override
    public void setPhotoStyle(int saturation, int contrast, int sharpness, CallbackWithNoParam callback) {
        // Only these three values are sent; brightness and hue are not part of this request.
        request.setCameraCustomPhotoStyle(saturation, contrast, sharpness, callback);
    }

    @Override
    public void isHistogramStatusEnable(final CallbackWithOneParam<Boolean> callback) {
        request.isHistogramStatusEnable(new CallbackWithOneParam<CameraAllSettings.HistogramSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.HistogramSettings object) {
                // Only enable == 1 is true; 0 or any other value is false.
                callback.onSuccess(object.getEnable() == 1);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setVideoSubtitleEnable(boolean enable, CallbackWithNoParam callback) {
        // The boolean is passed straight through; isSubtitleEnable reads it back as an int flag
        // from the recording settings.
        request.setVideoSubtitleEnable(enable, callback);
    }

    @Override
    public void isSubtitleEnable(final CallbackWithOneParam<Boolean> callback) {
        request.isSubtitleEnable(new CallbackWithOneParam<CameraAllSettings.RecordingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.RecordingSettings object) {
                // Only enableSubtitle == 1 is true; any other value is false.
                callback.onSuccess(object.getEnableSubtitle() == 1);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getPhotoStyle(final CallbackWithOneParam<PhotoStyle> callback) {
        request.getPhotoStyle(new CallbackWithOneParam<CameraAllSettings.ImageStyle>() {
            @Override
            public void onSuccess(CameraAllSettings.ImageStyle object) {
                // Copies all five numeric fields and maps the style code through
                // PhotoStyleType.find, so brightness and hue are read back even though neither
                // setPhotoStyle overload sends them.
                PhotoStyle photoStyle = new PhotoStyle();
                photoStyle.contrast = object.getContrast();
                photoStyle.brightness = object.getBrightness();
                photoStyle.hue = object.getHue();
                photoStyle.saturation = object.getSaturation();
                photoStyle.sharpness = object.getSharpness();
                photoStyle.type = PhotoStyleType.find(object.getStyle());
                callback.onSuccess(photoStyle);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }
    @Override
    public void setCameraAperture(CameraAperture aperture, CallbackWithNoParam callback) {
        // The aperture goes out through the IRIS request; nothing is cached here.
        request.setIRIS(aperture, callback);
    }

    @Override
    public void getCameraAperture(final CallbackWithOneParam<CameraAperture> callback) {
        request.getIRIS(new CallbackWithOneParam<CameraAllSettings.IRIS>() {
            @Override
            public void onSuccess(CameraAllSettings.IRIS object) {
                double value = object.getIrisValue();
                // At 10 and above the lookup key comes from the value widened to double, so an
                // iris of 11 is looked up as "11.0".
                if (value >= 10) {
                    callback.onSuccess(CameraAperture.find(String.valueOf(value)));
                } else {
                    callback.onSuccess(CameraAperture.find(String.valueOf(object.getIrisValue())));
                }
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setFocusMode(final LensFocusMode mode, final CallbackWithNoParam callback) {
        request.setFocusMode(mode, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                // The mode's value() is cached only after the device confirms.
                CameraXB015Data.instance().setFocusMode(mode.value());
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setExposureMode(final ExposureMode mode, final CallbackWithNoParam callback) {
        request.setExposureMode(mode, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                // Caches value20() as the camera gear, the field getExposureMode refreshes from
                // replies.
                CameraXB015Data.instance().setCameraGear(mode.value20());
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getFocusMode(final CallbackWithOneParam<LensFocusMode> callback) {
        request.getFocusMode(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus object) {
                // Only the focus mode code is mapped; the rest of the focus reply is dropped.
                callback.onSuccess(LensFocusMode.find(object.getMode()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getFocusDistance(final CallbackWithOneParam<Integer> callback) {
        request.getFocusDistance(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus object) {
                // Besides returning the distance, this read refreshes both the cached focus mode
                // and the cached distance from the same reply.
                CameraXB015Data.instance().setFocusMode(object.getMode());
                CameraXB015Data.instance().setObjectDistance(object.getObjectDistance());
                callback.onSuccess(object.getObjectDistance());
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getColorTemperature(final CallbackWithOneParam<Integer> callback) {
        request.getColorTemperature(new CallbackWithOneParam<CameraAllSettings.WhiteBalance>() {
            @Override
            public void onSuccess(CameraAllSettings.WhiteBalance object) {
                // Reads the white balance reply and returns only its color temperature, without
                // the mode and without caching.
                callback.onSuccess(object.getColorTemperature());
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getDigitalZoomScale(final CallbackWithOneParam<Integer> callback) {
        request.getDigitalZoomScale(new CallbackWithOneParam<CameraAllSettings.ZoomFactor>() {
            @Override
            public void onSuccess(CameraAllSettings.ZoomFactor object) {
                // Returns the zoom value from the reply as is; setDigitalZoomScale sends the same
                // kind of int.
                callback.onSuccess(object.getZoomValue());
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setDigitalZoomScale(int number, CallbackWithNoParam callback) {
       request.setDigitalZoomScale(number, callback);
    }

    @Override
    public void setPhotoAutoFocusMeter(int x, int y, CallbackWithNoParam callback) {
        request.setPhotoAutoFocusMeter(x, y, callback);
    }

    @Override
    public void setManualFocusDistance(final int objectDistance, final CallbackWithNoParam callback) {
        request.setManualFocusDistance(objectDistance, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                // A confirmed manual distance also records MANUAL_FOCUS as the cached focus mode,
                // so the cache never pairs the new distance with an automatic mode.
                CameraXB015Data.instance().setFocusMode(LensFocusMode.MANUAL_FOCUS.value());
                CameraXB015Data.instance().setObjectDistance(objectDistance);
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void startTakePhotoWithFocus(CallbackWithNoParam callback) {
        // Uses the per-instance request, unlike takePhotoWithFocus, which goes through
        // BaseCameraRequest.
        request.startTakePhotoWithFocus(callback);
    }

    @Override
    public void setPhotoBurstCount(PhotoBurstCount count, CallbackWithNoParam callback) {
        // UNKNOWN is rejected locally with COMMAND_FAILED and no request is sent.
        if (PhotoBurstCount.UNKNOWN == count) {
            callback.onFailure(IxtetoError.COMMAND_FAILED);
            return;
        }
        // The count is converted from value20() to an int once and reused for both the request and
        // the cache, so both hold the same number.
        final int valueInt = Integer.valueOf(count.value20());
        request.setPhotoBurstCount(valueInt, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                CameraXB015Data.instance().setBurstNumPerSecond(valueInt);
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setPhotoTimelapseInterval(PhotoTimelapseInterval interval, CallbackWithNoParam callback) {
        // UNKNOWN fails locally with COMMAND_FAILED; the method returns before any request.
        if (interval == PhotoTimelapseInterval.UNKNOWN) {
            callback.onFailure(IxtetoError.COMMAND_FAILED);
            return;
        }

        final int valueInt = Integer.valueOf(interval.value20());
        request.setPhotoTimelapseInterval(valueInt, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The interval cached here is the same int that was sent, written only after the
                // device confirms.
                CameraXB015Data.instance().setTimelapseInterval(valueInt);
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void setPhotoAEBCount(PhotoAEBCount count, CallbackWithNoParam callback) {
        // UNKNOWN fails locally with COMMAND_FAILED and the device is never asked.
        if (PhotoAEBCount.UNKNOWN == count) {
            callback.onFailure(IxtetoError.COMMAND_FAILED);
            return;
        }

        final int finalNum = Integer.valueOf(count.value20());

        request.setPhotoAEBCount(finalNum, new CallbackWithNoParam() {
            @Override
            public void onSuccess() {
                // The AEB count is cached under the per-second field only once the device accepts
                // it.
                CameraXB015Data.instance().setAebNumPerSecond(finalNum);
                callback.onSuccess();
            }
            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getPhotoAEBCount(final CallbackWithOneParam<PhotoAEBCount> callback) {
        // Reads the full photo taking settings through getPhotoTakingSettings, then maps the AEB
        // block's photos at once, turned into text, through PhotoAEBCount.find.
        getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings object) {
                callback.onSuccess(PhotoAEBCount.find(String.valueOf(object.getAEBModeSettings().getNumPhotosAtOnce())));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getPhotoBurstCount(final CallbackWithOneParam<PhotoBurstCount> callback) {
        getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings object) {
                // Takes the burst block's photos per second, turns it into text and looks it up
                // with PhotoBurstCount.find.
                callback.onSuccess(PhotoBurstCount.find(String.valueOf(object.getBurstModeSettings().getNumPhotosPerSecond())));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getPhotoTimelapseInterval(final CallbackWithOneParam<PhotoTimelapseInterval> callback) {
        getPhotoTakingSettings(new CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings>() {
            @Override
            public void onSuccess(CameraAllSettings.PhotoTakingSettings object) {
                // Takes the timelapse block's interval, turns it into text and looks it up with
                // PhotoTimelapseInterval.find.
                callback.onSuccess(PhotoTimelapseInterval.find(String.valueOf(object.getTimelapseModeSettings().getInterval())));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getVideoEncoderConfiguration(int vendorId, CallbackWithOneParam<CameraAllSettings.VideoEncoderConfiguration> callback) {
        // The caller's callback is passed straight through, so the reply is the raw settings
        // object, not the SDK VideoEncoderConfiguration the setter takes.
        request.getVideoEncoderConfiguration(vendorId,callback);
    }

    @Override
    public void setVideoRotation(VideoRotation rotation, final CallbackWithNoParam callback) {
        // Rotation travels as its getValue() code inside a video source configuration request.
        request.setVideoSourceConfiguration(rotation.getValue(), callback);
    }

    @Override
    public void getPhotoTakingSettings(CallbackWithOneParam<CameraAllSettings.PhotoTakingSettings> callback) {
        // Pass-through used by the three photo count getters above; the caller gets the raw
        // settings object.
        request.getPhotoTakingSettings(callback);
    }

    @Override
    public void getRecordingSettings(CallbackWithOneParam<CameraAllSettings.RecordingSettings> callback) {
        request.getRecordingSettings(callback);
    }

    @Override
    public void getVideoSourceConfiguration(CallbackWithOneParam<CameraAllSettings.VideoSourceConfiguration> callback) {
        request.getVideoSourceConfiguration(callback);
    }

    @Override
    public void getVideoSourceConfigurationOptions(CallbackWithOneParam<CameraAllSettings.VideoSourceConfigurationOptions> callback) {
        request.getVideoSourceConfigurationOptions(callback);
    }

    @Override
    public void getCameraFocus(final CallbackWithOneParam<CameraAllSettings.Focus> callback) {
        request.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus object) {
                // Refreshes four cached focus fields, the mode, both assist flags and the object
                // distance, before handing the unchanged reply to the caller.
                CameraXB015Data.instance().setFocusMode(object.getMode());
                CameraXB015Data.instance().setAFAssistFocusEnable(object.getAFAssistFocusEnable());
                CameraXB015Data.instance().setMFAssistFocusEnable(object.getMFAssistFocusEnable());
                CameraXB015Data.instance().setObjectDistance(object.getObjectDistance());
                callback.onSuccess(object);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getFocusAFSpotArea(final CallbackWithOneParam<SpotMeteringArea> callback) {

        request.getCameraFocus(new CallbackWithOneParam<CameraAllSettings.Focus>() {
            @Override
            public void onSuccess(CameraAllSettings.Focus object) {
                SpotMeteringArea spotMeteringArea = new SpotMeteringArea();
                // Only the first AF spot area is used; the reply must hold at least one, because
                // get(0) on an empty list throws IndexOutOfBoundsException inside this callback.
                spotMeteringArea.X = object.getAFMeter().getSpotArea().get(0).getX();
                spotMeteringArea.Y = object.getAFMeter().getSpotArea().get(0).getY();
                callback.onSuccess(spotMeteringArea);
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getCameraMode(CallbackWithOneParam<MediaMode> callback) {
        request.getCameraMode(new CallbackWithOneParam<CameraAllSettings.CameraMode>() {

            @Override
            public void onSuccess(CameraAllSettings.CameraMode object) {
                // The reply's mode code is mapped through MediaMode.find.
                callback.onSuccess(MediaMode.find(object.getMode()));
            }

            @Override
            public void onFailure(IxtetoError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void getCameraAutoExposureState(CallbackWithOneParam<CameraAllSettings.AELock> callback) {
        // The raw AELock object is handed over unmapped, unlike getAutoExposureLockState, which
        // maps it to an SDK enum.
        request.getCameraAutoExposureState(callback);
    }

    @Override
    public void setFocusAFSpotArea(int x, int y, CallbackWithNoParam callback) {
        // Sends the AF spot coordinates as given; getFocusAFSpotArea reads back the first AF spot
        // from the focus reply.
        request.setFocusAFSpotArea(x, y, callback);
    }

    @Override
    public void startEncryption(String key, CallbackWithNoParam callback) {
        // The key string is passed straight to the encryption request.
        request.startEncryption(key, callback);
    }

    @Override
    public void startDecryption(String key, final CallbackWithOneParam<Integer> callback) {
        // The reply arrives as a message parser, and the result is its integer parameter named
        // status.
        request.startDecryption(key, new CallbackWithOneParam<BaseCameraMsgParser>() {
            @Override
            public void onSuccess(BaseCameraMsgParser object) {
                callback.onSuccess(object.getIntParam("status"));
            }
            @Override
            public void onFailure(IxtetoError error) {
                // Failures are not forwarded as errors: the caller receives onSuccess(-1), so the
                // given callback's onFailure is never called here and -1 stands for a failed
                // decryption.
                callback.onSuccess(-1);
            }
        });
    }
}
