/*
 * Checks XT701ResoureUtil.getMinimumTimingClearance, the shortest timed-shot interval in seconds,
 * for combinations of camera product, photo format and aspect ratio.
 */
package com.ixteto.modelblib.lib.domain.model.camera.reducer.xt701;

import static org.junit.Assert.assertEquals;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.PhotoAspectRatio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shortest timed-shot interval each camera needs for a photo format and size.
 */
@RunWith(RobolectricTestRunner.class)
public class XT701ResoureUtilTest {

    @Test
    public void rawFullSizeNeedsSevenSecondsOnXt701Xt706Xt709() {
        // The same two expectations must hold for each of the three products, so a change that
        // gives any one of them different values fails here.
        for (CameraProduct product : new CameraProduct[]{CameraProduct.XT701, CameraProduct.XT706, CameraProduct.XT709}) {
            assertEquals(7, XT701ResoureUtil.getMinimumTimingClearance(product, PhotoFormat.RAW, PhotoAspectRatio.Aspect_4_3));
            // RAW+JPEG at Aspect_4_3_xt needs only 3 s, against 7 s for RAW at Aspect_4_3.
            assertEquals(3, XT701ResoureUtil.getMinimumTimingClearance(product, PhotoFormat.RawAndJPEG, PhotoAspectRatio.Aspect_4_3_xt));
        }
    }

    @Test
    public void xt705NeedsFiveSecondsForRawWideSizesOnly() {
        assertEquals(5, XT701ResoureUtil.getMinimumTimingClearance(CameraProduct.XT705, PhotoFormat.RAW, PhotoAspectRatio.Aspect_3_2));
        // On XT705 only RAW at 3:2 needs 5 s. RAW at 4:3 and JPEG at 16:9 both need just 2 s.
        assertEquals(2, XT701ResoureUtil.getMinimumTimingClearance(CameraProduct.XT705, PhotoFormat.RAW, PhotoAspectRatio.Aspect_4_3));
        assertEquals(2, XT701ResoureUtil.getMinimumTimingClearance(CameraProduct.XT705, PhotoFormat.JPEG, PhotoAspectRatio.Aspect_16_9));
    }
}
