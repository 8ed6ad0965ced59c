/*
 * Checks FTPFileUtils against AircraftFtp. An upload must overwrite an existing file of the same
 * name under /data/ixteto/flyZone. Downloading a path that is absent on the aircraft must return
 * false without creating the local file.
 */
package com.ixteto.flyzone.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.ftp.AircraftFtp;

@RunWith(RobolectricTestRunner.class)
public class FTPFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void flyZoneFileReplacesTheOneOnTheAircraft() throws Exception {
        AircraftFtp ftp = AircraftFtp.shared();
        File zone = tmp.newFile("fly_zone.json");
        Files.write(zone.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // The first upload puts "old" on the aircraft, so the second upload has to replace an
        // existing file.
        assertTrue(FTPFileUtils.ftpUploadFile(zone));
        byte[] zones = "{\"zone_list\":[{\"country_code\":\"US\",\"zone_type\":1}]}".getBytes(StandardCharsets.UTF_8);
        Files.write(zone.toPath(), zones);

        assertTrue(FTPFileUtils.ftpUploadFile(zone));

        assertArrayEquals(zones, Files.readAllBytes(ftp.file("/data/ixteto/flyZone/fly_zone.json").toPath()));
    }

    @Test
    public void missingAircraftFileIsNotDownloaded() throws Exception {
        AircraftFtp.shared();
        // Only the path is built here; the test never creates this file.
        File local = new File(tmp.getRoot(), "ota.bin");

        assertFalse(FTPFileUtils.downloadFtpFile("/data/ixteto/no_such.bin", local.getAbsolutePath()));
        // A failed download must not leave an empty or partial local file.
        assertFalse(local.exists());
    }
}
