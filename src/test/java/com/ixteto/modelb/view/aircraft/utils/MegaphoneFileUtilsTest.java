/*
 * Checks MegaphoneFileUtils.getAllMp3File on the external storage's "audio_recoder" folder, where
 * ShadowMediaPlayer supplies each mp3's duration. Files are listed newest first by modification
 * time, with name, "mm:ss" duration and size, and recordings that are too small or too short are
 * deleted.
 */
package com.ixteto.modelb.view.aircraft.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.ixteto.modelb.view.aircraft.engine.MegaphoneFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MegaphoneFileUtilsTest {

    /**
     * Writes a zero-filled file of the given size and sets its modification time. It also
     * registers the duration for the file's path, because getAllMp3File reads durations through
     * MediaPlayer.
     */
    private static File recording(File dir, String name, int bytes, int durationMs, long modified) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        f.setLastModified(modified);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return f;
    }

    @Test
    public void listsNewestFirstAndDeletesRecordingsTooShortOrTooSmall() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "audio_recoder");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        recording(dir, "old.mp3", 4096, 75000, 1_000_000L);
        recording(dir, "new.mp3", 2 * 1024 * 1024, 5000, 3_000_000L);
        File tiny = recording(dir, "tiny.mp3", 502, 75000, 2_000_000L);
        File blip = recording(dir, "blip.mp3", 4096, 900, 2_500_000L);
        // A non-mp3 file that must not be listed.
        new File(dir, "note.txt").createNewFile();

        List<MegaphoneFile> files = MegaphoneFileUtils.getAllMp3File();

        // Of five files only two remain: note.txt is not an mp3, and tiny and blip are dropped.
        // new (3,000,000) comes before old (1,000,000) by modification time. 5000 ms gives
        // "00:05", 75000 ms gives "01:15", 2*1024*1024 bytes gives "2MB" and 4096 bytes gives
        // "4KB".
        assertEquals(2, files.size());
        assertEquals("new", files.get(0).getFileName());
        assertEquals("00:05", files.get(0).getFileDuration());
        assertEquals("2MB", files.get(0).getFileSize());
        assertEquals("old", files.get(1).getFileName());
        assertEquals("01:15", files.get(1).getFileDuration());
        assertEquals("4KB", files.get(1).getFileSize());
        assertFalse("a file of 502 bytes is removed", tiny.exists());
        assertFalse("a recording under one second is removed", blip.exists());
    }
}
