/*
 * Holds a video resolution and frame rate as one value and converts it to and from a compact text.
 * create splits the text at its first 'p' and hands each side to the lookup of its own type, and
 * toString joins the two protocol 2.0 texts back together.
 */
package com.ixteto.common.camera.media;

/** A resolution and frame rate; as text "1920x1080p30" (resolution, then the frame rate). */
public class VideoResolutionAndFps {
    public VideoResolution resolution = VideoResolution.UNKNOWN;
    public VideoFps fps = VideoFps.UNKNOWN;

    public VideoResolutionAndFps() {
    }

    public VideoResolutionAndFps(VideoResolution resolution, VideoFps fps) {
        this.resolution = resolution;
        this.fps = fps;
    }

    /** Reads "1920x1080p30"; parts it does not know stay UNKNOWN. */
    public static VideoResolutionAndFps create(String text) {
        VideoResolutionAndFps result = new VideoResolutionAndFps();
        if (text != null) {
            // Only the first 'p' counts. For "1920x1080p30" the resolution lookup gets "1920x1080"
            // and the fps lookup gets "p30", with the 'p' kept. Text with no 'p', or text that
            // starts with one, leaves both parts UNKNOWN.
            int p = text.indexOf('p');
            if (p > 0) {
                result.resolution = VideoResolution.find(text.substring(0, p));
                result.fps = VideoFps.find(text.substring(p));
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return resolution.getValue20() + fps.getValue20();
    }

    @Override
    public boolean equals(Object o) {
        // Compares both fields by reference, so two instances are equal only when they hold the
        // very same resolution and fps objects.
        return o instanceof VideoResolutionAndFps && ((VideoResolutionAndFps) o).resolution == resolution && ((VideoResolutionAndFps) o).fps == fps;
    }

    @Override
    public int hashCode() {
        return resolution.hashCode() * 31 + fps.hashCode();
    }
}
