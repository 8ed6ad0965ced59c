package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt709;

import static org.junit.Assert.assertEquals;

import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAspectRatio;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * XT709 timed shots: the offered intervals depend on the photo format and size; the shutter list
 * reads the camera protocol's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class XT709ResoureUtilTest {

    @Test
    public void withoutShutterTheIntervalIsRaisedToTheShortestOffered() {
        // High-HDR 4:3 JPEG starts at 5 s; RAW+JPEG at full size starts at 10 s.
        assertEquals(5, XT709ResoureUtil.getPhotoTiming(PhotoFormat.JPEG, "", 2, PhotoAspectRatio.Aspect_4_3_HHDR));
        assertEquals(10, XT709ResoureUtil.getPhotoTiming(PhotoFormat.RawAndJPEG, null, 2, PhotoAspectRatio.Aspect_4_3));
    }

    @Test
    public void longExposurePicksTheShortestIntervalCoveringTheCapture() {
        // 9 s + 2 s for RAW = 11 s: 10 s is too short, 20 s is the next offered.
        assertEquals(20, XT709ResoureUtil.getPhotoTiming(PhotoFormat.RAW, "9s", 10, PhotoAspectRatio.Aspect_16_9));
    }

    @Test
    public void shutterSpeedsShowAsFractionsAndSecondsAndFilterByTheInterval() {
        List<CameraSettingData> rows = XT709ResoureUtil.getCameraShutter(
                Arrays.asList(ShutterSpeed.ShutterSpeed_1_8000, ShutterSpeed.ShutterSpeed_2, ShutterSpeed.ShutterSpeed_8), 5);
        // The list is reversed; 8 s is longer than the 5 s interval and left out.
        assertEquals(2, rows.size());
        assertEquals("2\"", rows.get(0).getParameterUiStr());
        assertEquals("2s", rows.get(0).getParameter());
        assertEquals("1/8000", rows.get(1).getParameterUiStr());
        assertEquals(ShutterSpeed.ShutterSpeed_1_8000, ShutterSpeed.find(rows.get(1).getParameter()));
    }
}
