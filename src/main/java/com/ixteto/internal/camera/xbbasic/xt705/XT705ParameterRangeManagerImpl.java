/*
 * Supplies the XT705 camera's allowed setting values, as fixed numeric bounds wrapped in RangePair
 * objects and as lists of enum choices that other code can offer before it sends a setting. Each
 * numeric bound is an anonymous RangePair with constant ends, created once per manager and
 * returned by its getter every time. Choice lists are built fresh on each call. Several of them
 * first read live camera state: the current mode from CameraXB015Data or CameraModelDataManager,
 * the real camera type from CameraManager, and the main video resolution and frame rate, picture
 * format, exposure gear and shutter. Results therefore follow camera state and must be fetched
 * again after a mode or setting change.
 */
package com.ixteto.internal.camera.xbbasic.xt705;

import com.ixteto.camera.protocol.protocol20.CameraManager;
import com.ixteto.common.RangePair;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.XT705.XT705ParameterRangeManager;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.CameraAperture;
import com.ixteto.common.camera.media.CameraISO;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.PhotoBurstCount;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.ShutterMode;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.camera.media.WhiteBalanceType;
import com.ixteto.internal.sdk.camera.data.CameraModelDataManager;
import com.ixteto.internal.sdk.camera.data.model.CameraXB015Data;
import com.ixteto.internal.sdk.camera.util.ResolutionFpsSupportUtil;

import java.util.ArrayList;
import java.util.List;

public class XT705ParameterRangeManagerImpl implements XT705ParameterRangeManager {

    /**
     * 移动测光区域
     */
    private RangePair<Integer> meteringRangePairNoX = new RangePair<Integer>() {

        // Both ends are constants, so every call yields 1 and 17, and nothing in this class keeps
        // a caller inside them.
        @Override
        public Integer getValueFrom() {
            return 1;
        }

        @Override
        public Integer getValueTo() {
            return 17;
        }

    };

    /**
     * Vertical bounds run 1 to 15, two fewer than the horizontal 17.
     */
    private RangePair<Integer> meteringRangePairNoY = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return 1;
        }

        @Override
        public Integer getValueTo() {
            return 15;
        }
    };

    /**
     * Contrast, saturation and sharpness share the span -3 to 3 but are separate objects, so one
     * bound can change without touching the others.
     */
    private RangePair<Integer> photoStyleContrast = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return -3;
        }

        @Override
        public Integer getValueTo() {
            return 3;
        }
    };
    private RangePair<Integer> photoStyleSaturation = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return -3;
        }

        @Override
        public Integer getValueTo() {
            return 3;
        }
    };
    private RangePair<Integer> photoStyleSharpness = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return -3;
        }

        @Override
        public Integer getValueTo() {
            return 3;
        }
    };


    /**
     * The lower bound is 100, not 0 or 1, so a zero zoom value lies outside this range.
     */
    private RangePair<Integer> digitalZoomScale = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return 100;
        }

        @Override
        public Integer getValueTo() {
            return 1600;
        }
    };


    /**
     * This bound is returned by getFocusDistance rather than by a getter named after the field.
     */
    private RangePair<Integer> objectDistance = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return 300;
        }

        @Override
        public Integer getValueTo() {
            return 45000;
        }
    };


    /**
     * Returns the shared instance, not a copy; the anonymous class holds no fields, so a caller
     * cannot alter it.
     */
    @Override
    public RangePair<Integer> getSpotMeteringAreaNoX() {
        return meteringRangePairNoX;
    }

    @Override
    public RangePair<Integer> getSpotMeteringAreaNoY() {
        return meteringRangePairNoY;
    }

    @Override
    public RangePair<Integer> getPhotoStyleContrast() {
        return photoStyleContrast;
    }

    @Override
    public RangePair<Integer> getPhotoStyleSaturation() {
        return photoStyleSaturation;
    }

    @Override
    public RangePair<Integer> getPhotoStyleSharpness() {
        return photoStyleSharpness;
    }

    @Override
    public RangePair<Integer> getDigitalZoomScale() {
        return digitalZoomScale;
    }

    @Override
    public RangePair<Integer> getFocusDistance() {
        return objectDistance;
    }

    /**
     * The fields used here are declared below the getters, but Java runs field initializers during
     * construction, so they are set before any getter can be called.
     */
    @Override
    public RangePair<Integer> getAutoFocusMeterNoX() {
        return autoFocusMeterNoX;
    }

    @Override
    public RangePair<Integer> getAutoFocusMeterNoY() {
        return autoFocusMeterNoY;
    }

    @Override
    public RangePair<Integer> getColorTemperature() {
        return colorTemperature;
    }

    /**
     * 自动对焦测光区编号范围, x, y
     */
    private RangePair<Integer> autoFocusMeterNoX = new RangePair<Integer>() {

        // Autofocus meter numbers run 1 to 100 on both axes, a finer grid than the 17 by 15 spot
        // metering bounds.
        @Override
        public Integer getValueFrom() {
            return 1;
        }

        @Override
        public Integer getValueTo() {
            return 100;
        }
    };
    private RangePair<Integer> autoFocusMeterNoY = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return 1;
        }

        @Override
        public Integer getValueTo() {
            return 100;
        }
    };


    /**
     * Colour temperature bounds run from 2000 to 10000.
     */
    private RangePair<Integer> colorTemperature = new RangePair<Integer>() {

        @Override
        public Integer getValueFrom() {
            return 2000;
        }

        @Override
        public Integer getValueTo() {
            return 10000;
        }
    };

    /**
     * Each call builds a new array, so callers may edit it without affecting later calls.
     */
    @Override
    public PhotoBurstCount[] getPhotoBurstCount() {
        return new PhotoBurstCount[]{
                PhotoBurstCount.BURST_3,
                PhotoBurstCount.BURST_5
        };
    }

    /**
     * Reads the mode from CameraXB015Data.getCameraMode rather than from getMediaMode, so the two
     * stores can disagree. Video with is4K gives 14 values, jumping from ISO_6400 to ISO_17200 and
     * ending at ISO_44000. Video without 4K gives the 7 values from 100 to 6400. Any non-video
     * mode ignores is4K and gives 7 values for an XL706, or otherwise 8 values up to ISO_12800.
     */
    @Override
    public CameraISO[] getCameraISO(boolean is4K) {
        MediaMode mode = MediaMode.find(CameraXB015Data.instance().getCameraMode());

        if (MediaMode.VIDEO == mode) {
            // 视频：ISO 100~6400，或扩展到 100~44000
            if (is4K) {
                return new CameraISO[]{CameraISO.ISO_100,
                        CameraISO.ISO_200,
                        CameraISO.ISO_400,
                        CameraISO.ISO_800,
                        CameraISO.ISO_1600,
                        CameraISO.ISO_3200,
                        CameraISO.ISO_6400,
                        CameraISO.ISO_17200,
                        CameraISO.ISO_21600,
                        CameraISO.ISO_25600,
                        CameraISO.ISO_30400,
                        CameraISO.ISO_34800,
                        CameraISO.ISO_39600,
                        CameraISO.ISO_44000};
            }

            return new CameraISO[]{CameraISO.ISO_100,
                    CameraISO.ISO_200,
                    CameraISO.ISO_400,
                    CameraISO.ISO_800,
                    CameraISO.ISO_1600,
                    CameraISO.ISO_3200,
                    CameraISO.ISO_6400};
        } else {

            // Only photo modes make this check, so an XL706 loses ISO_12800 in photo mode, while
            // video lists are the same for any camera type.
            if(CameraManager.instance().getCameraRealType().equals(CameraProduct.XL706.getValue())){
                return new CameraISO[]{CameraISO.ISO_100,
                        CameraISO.ISO_200,
                        CameraISO.ISO_400,
                        CameraISO.ISO_800,
                        CameraISO.ISO_1600,
                        CameraISO.ISO_3200,
                        CameraISO.ISO_6400};
            }

            // 拍照：ISO 100~12800
            return new CameraISO[]{CameraISO.ISO_100,
                    CameraISO.ISO_200,
                    CameraISO.ISO_400,
                    CameraISO.ISO_800,
                    CameraISO.ISO_1600,
                    CameraISO.ISO_3200,
                    CameraISO.ISO_6400,
                    CameraISO.ISO_12800,

            };
        }

    }

    /**
     * Always asks ResolutionFpsSupportUtil for XT705, whatever getCameraRealType reports.
     */
    @Override
    public VideoResolutionAndFps[] getVideoResolutionAndFps() {
        CameraProduct camera = CameraProduct.XT705;
        return ResolutionFpsSupportUtil.Support(camera);
    }

    @Override
    public PhotoAspectRatio[] getPhotoAspectRatio() {

        MediaMode mode = getMediaMode();
        // HDR and MFNR both narrow the choice to Aspect_16_9_HDR; every other mode, VIDEO
        // included, gets all three ratios.
        if (mode == MediaMode.HDR || mode == MediaMode.MFNR) {
            return new PhotoAspectRatio[]{PhotoAspectRatio.Aspect_16_9_HDR};
        }
        return new PhotoAspectRatio[]{
                PhotoAspectRatio.Aspect_3_2 ,
                PhotoAspectRatio.Aspect_16_9 ,
                PhotoAspectRatio.Aspect_16_9_HDR};
    }


    @Override
    public WhiteBalanceType[] getCameraWhiteBalanceType() {

        // A fixed list of six types that reads no camera state.
        return new WhiteBalanceType[]{
                WhiteBalanceType.AUTO,
                WhiteBalanceType.CLOUDY,
                WhiteBalanceType.FLUOROMETER,
                WhiteBalanceType.INCANDESCENT,
                WhiteBalanceType.SUNNY,
                WhiteBalanceType.CUSTOM};
    }

    @Override
    public ExposureMode[] getCameraExposureMode() {
        // Manual and ShutterPriority from this list are the two modes that
        // getPhotoTimelapseInterval filters by shutter speed.
        return new ExposureMode[]{
                ExposureMode.Auto,
                ExposureMode.Manual,
                ExposureMode.ShutterPriority};
    }

    @Override
    public List<ShutterSpeed> getCameraShutterSpeed() {

        List<ShutterSpeed> shutterSpeed = new ArrayList<ShutterSpeed>();


        // Mode comes from getMediaMode, the CameraModelDataManager source, not the CameraXB015Data
        // mode that getCameraISO reads.
        MediaMode mode = getMediaMode();

        ShutterMode.find(CameraXB015Data.instance().getShutterMode());
        VideoResolutionAndFps videoResolutionAndFps = CameraXB015Data.instance().getVideoMainResolutionAndFps();

        // A missing main resolution returns an empty list even in photo mode, where the frame rate
        // is never used.
        if (videoResolutionAndFps == null) {
            return shutterSpeed;
        }


        VideoFps videoFps = videoResolutionAndFps.fps;

        if (mode == MediaMode.VIDEO) {
            if (videoFps != null) {
                for (ShutterSpeed ss : ShutterSpeed.values()) {
                    // Keeps each enum speed, in declaration order, whose frequency is at least the
                    // frame rate; at 30 fps a speed with frequency 25 is dropped and one with 30
                    // is kept. A null fps leaves the list empty.
                    if (ss.getFrequency() >= videoFps.fps()) {
                        shutterSpeed.add(ss);
                    }
                }
            }

        } else {
            // Photo mode ignores the frame rate and gives fifty fixed speeds in this order, from
            // ShutterSpeed_8 down to 1/8000.
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_8);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_6);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_5);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_4);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_3dot2);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_3);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_2dot5);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_2);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1dot6);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1dot3);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_1dot25);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_1dot67);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_2);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_2dot5);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_3);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_4);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_5);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_6dot25);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_8);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_10);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_12dot5);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_15);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_20);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_25);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_30);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_40);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_50);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_60);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_80);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_100);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_120);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_160);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_200);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_240);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_320);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_400);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_500);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_640);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_800);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_1000);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_1250);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_1600);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_2000);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_2500);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_3200);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_4000);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_5000);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_6000);
            shutterSpeed.add(ShutterSpeed.ShutterSpeed_1_8000);
        }


        return shutterSpeed;
    }

    @Override
    public List<PhotoTimelapseInterval> getPhotoTimelapseInterval() {
        List<PhotoTimelapseInterval> photoTimelapseIntervals = new ArrayList<PhotoTimelapseInterval>();

        /**
         * 缩时
         * 手动或快门优先时，按快门速度和存储格式筛选间隔；
         * 其他曝光模式下，RAW 或 RAW + JPEG 的间隔为 5、7、10、20、30、60，
         * 其余格式的间隔为 2、5、7、10、20、30、60
         */
        PhotoFormat photoFormat = PhotoFormat.find(CameraXB015Data.instance().getPicType());
        // The exposure mode is read from the camera gear value, and the photo format above from
        // the picture type.
        ExposureMode exposureMode = ExposureMode.find(CameraXB015Data.instance().getCameraGear());



        if (exposureMode == ExposureMode.Manual ||
                exposureMode == ExposureMode.ShutterPriority
                ) {

            // The current shutter's frequency scales both the interval and the format offset in
            // the test below.
            ShutterSpeed shutterSpeed = ShutterSpeed.find(CameraXB015Data.instance().getShutter());
            float fShutterSpeed = shutterSpeed.getFrequency();
            float fOffset = 0;


            // The offset grows with the output format: JPEG 1.5, RAW 2.0, RAW plus JPEG 3.0, and
            // any other format stays at 0.
            switch (photoFormat) {
                case JPEG:
                    fOffset = 1.5f;
                    break;
                case RAW:
                    fOffset = 2.0f;
                    break;
                case RawAndJPEG:
                    fOffset = 3.0f;
                    break;
                default:
                    break;
            }


            for (PhotoTimelapseInterval interval : PhotoTimelapseInterval.values()) {
                // UNKNOWN is skipped, so it is never offered.
                if (interval == PhotoTimelapseInterval.UNKNOWN) {

                } else {
                    float fShutter = Float.valueOf(interval.value20()) * fShutterSpeed;
                    // The test reduces to (value20 - offset) * frequency >= 1. With JPEG, a
                    // value20 of 2 and a frequency of 1 gives 0.5, which is dropped; a frequency
                    // of 2 gives 1.0, which is kept.
                    float fValue = fShutter - fOffset * fShutterSpeed;

                    if (fValue >= 1) {
                        photoTimelapseIntervals.add(interval);
                    }

                }
            }
        }  else if(photoFormat == PhotoFormat.RAW ||photoFormat == PhotoFormat.RawAndJPEG){
            // Any exposure mode other than Manual or ShutterPriority with RAW output leaves out
            // SECOND_2; other formats get it in the branch below.
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_5);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_7);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_10);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_20);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_30);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_60);

        } else {
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_2);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_5);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_7);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_10);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_20);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_30);
            photoTimelapseIntervals.add(PhotoTimelapseInterval.SECOND_60);
        }




        return photoTimelapseIntervals;
    }

    /**
     * Reads the mode from CameraModelDataManager's base data, a different source from the one
     * getCameraISO uses.
     */
    private MediaMode getMediaMode() {
        return MediaMode.find(CameraModelDataManager.instance().getBaseCameraData().getCurrentMode());
    }

    @Override
    public CameraAperture[] getCameraAperture() {
        // Thirteen fixed f-numbers from 2.8 to 11, reading no camera state.
        return new CameraAperture[]{
                CameraAperture.Aperture_2p8,
                CameraAperture.Aperture_3p2,
                CameraAperture.Aperture_3p5,
                CameraAperture.Aperture_4p0,
                CameraAperture.Aperture_4p5,
                CameraAperture.Aperture_5p0,
                CameraAperture.Aperture_5p6,
                CameraAperture.Aperture_6p3,
                CameraAperture.Aperture_7p1,
                CameraAperture.Aperture_8p0,
                CameraAperture.Aperture_9p0,
                CameraAperture.Aperture_10,
                CameraAperture.Aperture_11};
    }
}
