/*
 * Builds an update zip holding metadata, payload.bin and payload_properties.txt, then checks what
 * PayloadSpecs.forNonStreaming returns for it: a file URL, the byte offset and size of payload.bin
 * within the zip, and the property lines. A stored payload must be readable in place at that
 * offset, and a deflated one is rejected with an IOException.
 */
package com.ixteto.modelb.util.system.upgrade.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ixteto.modelb.util.system.upgrade.PayloadSpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The controller's system update hands the update engine payload.bin by its place inside the zip. */
public class PayloadSpecsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * With storePayload, the payload entry is STORED, which needs its size, compressed size and
     * CRC set before putNextEntry; otherwise it keeps the default DEFLATED method.
     */
    private File otaZip(boolean storePayload, byte[] payload) throws IOException {
        // newFile throws if the name already exists, so each test builds at most one zip.
        File file = tmp.newFile("update.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("META-INF/com/android/metadata"));
            zip.write("ota-type=AB\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            ZipEntry entry = new ZipEntry("payload.bin");
            if (storePayload) {
                CRC32 crc = new CRC32();
                crc.update(payload);
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(payload.length);
                entry.setCompressedSize(payload.length);
                entry.setCrc(crc.getValue());
            }
            zip.putNextEntry(entry);
            zip.write(payload);
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("payload_properties.txt"));
            // Two property lines, expected back as a list in this order.
            zip.write("FILE_HASH=abc\nFILE_SIZE=4096\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return file;
    }

    @Test
    public void payloadIsFoundByOffsetAndSizeWithItsProperties() throws IOException {
        byte[] payload = new byte[4096];
        // Every byte is 0x5a except a different first byte, so reading from a wrong offset cannot
        // match.
        Arrays.fill(payload, (byte) 0x5a);
        payload[0] = 'C';
        File file = otaZip(true, payload);

        PayloadSpec spec = new PayloadSpecs().forNonStreaming(file);

        assertEquals("file://" + file.getAbsolutePath(), spec.getUrl());
        assertEquals(payload.length, spec.getSize());
        byte[] read = new byte[(int) spec.getSize()];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // Seeking to the reported offset in the raw zip works only because the entry is
            // stored, so its bytes sit there unchanged.
            in.seek(spec.getOffset());
            in.readFully(read);
        }
        assertArrayEquals(payload, read);
        assertEquals(Arrays.asList("FILE_HASH=abc", "FILE_SIZE=4096"), spec.getProperties());
    }

    @Test
    public void aCompressedPayloadIsRefused() throws IOException {
        // false leaves payload.bin deflated.
        File file = otaZip(false, new byte[4096]);
        try {
            new PayloadSpecs().forNonStreaming(file);
            fail("a deflated payload.bin cannot be read in place");
        } catch (IOException expected) {
            // The message must match exactly.
            assertEquals("Invalid compression method.", expected.getMessage());
        }
    }
}
