package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt705;

import static org.junit.Assert.assertEquals;

import com.ixteto.common.camera.base.PhotoFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * XT705 timed shots: the interval must exceed the exposure plus the format's write time.
 */
@RunWith(RobolectricTestRunner.class)
public class XT705ResoureUtilTest {

    @Test
    public void longRawExposureRaisesTheIntervalToTheNextListedOne() {
        // 8 s exposure + 2 s for RAW = 10 s: an interval of 5 s is replaced by 10 s.
        assertEquals(10, XT705ResoureUtil.getPhotoTiming(PhotoFormat.RAW, "8s", 5));
    }

    @Test
    public void intervalLongerThanTheCaptureIsKept() {
        // 1/1000 s + 1.5 s for JPEG is below 2 s.
        assertEquals(2, XT705ResoureUtil.getPhotoTiming(PhotoFormat.JPEG, "1000", 2));
    }

    @Test
    public void intervalEqualToTheCaptureTimeIsChosenAgainFromTheList() {
        // 4 s + 3 s for RAW+JPEG = 7 s: 7 is not strictly longer, so the list is searched and gives 7.
        assertEquals(7, XT705ResoureUtil.getPhotoTiming(PhotoFormat.RawAndJPEG, "4s", 7));
    }
}
