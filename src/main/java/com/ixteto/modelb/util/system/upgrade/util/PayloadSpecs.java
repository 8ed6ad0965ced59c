package com.ixteto.modelb.util.system.upgrade.util;

import com.ixteto.modelb.util.system.upgrade.PayloadSpec;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Builds the PayloadSpec of an A/B system update package (an OTA zip): the update engine reads
 * payload.bin in place, so it needs the entry's byte offset and size inside the zip, plus the lines
 * of payload_properties.txt.
 */
public class PayloadSpecs {

    private static final String PAYLOAD_BINARY_FILE_NAME = "payload.bin";
    private static final String PAYLOAD_PROPERTIES_FILE_NAME = "payload_properties.txt";
    private static final int LOCAL_HEADER_SIZE = 30;
    private static final int CENTRAL_HEADER_SIGNATURE = 0x02014b50;
    private static final int CENTRAL_HEADER_SIZE = 46;
    private static final int END_OF_CENTRAL_DIR_SIGNATURE = 0x06054b50;
    private static final int END_OF_CENTRAL_DIR_SIZE = 22;

    /**
     * The spec of a package read from a local file. payload.bin must be stored uncompressed, as the
     * update engine reads it directly; otherwise, or when it is missing, IOException is thrown.
     */
    public PayloadSpec forNonStreaming(File packageFile) throws IOException {
        // -1 marks a payload that was not found; it is checked only after the zip is closed.
        long payloadOffset = -1;
        long payloadSize = 0;
        List<String> properties = new ArrayList<>();
        try (ZipFile zip = new ZipFile(packageFile)) {
            ZipEntry payload = zip.getEntry(PAYLOAD_BINARY_FILE_NAME);
            if (payload != null) {
                // The offset points at raw bytes, and those are the file's content only when the
                // entry is stored.
                if (payload.getMethod() != ZipEntry.STORED) {
                    throw new IOException("Invalid compression method.");
                }
                payloadOffset = dataOffset(packageFile, PAYLOAD_BINARY_FILE_NAME);
                // For a stored entry the compressed size equals the data's length.
                payloadSize = payload.getCompressedSize();
            }
            ZipEntry propertiesEntry = zip.getEntry(PAYLOAD_PROPERTIES_FILE_NAME);
            if (propertiesEntry != null) {
                try (InputStream in = zip.getInputStream(propertiesEntry);
                     BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        properties.add(line);
                    }
                }
            }
        }
        if (payloadOffset < 0) {
            throw new IOException("Failed to find payload entry in the given package.");
        }
        return PayloadSpec.newBuilder()
                .url("file://" + packageFile.getAbsolutePath())
                .offset(payloadOffset)
                .size(payloadSize)
                .properties(properties)
                .build();
    }

    /**
     * Where the named entry's data begins: the zip's central directory gives the entry's local
     * header, whose name and extra field lengths lead to the data.
     */
    private static long dataOffset(File packageFile, String entryName) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(packageFile, "r")) {
            long length = file.length();
            // The end record is 22 bytes plus a comment of up to 0xffff bytes, so it lies within
            // the file's last 65557 bytes; a shorter file is read whole.
            int tailSize = (int) Math.min(length, 0xffff + END_OF_CENTRAL_DIR_SIZE);
            byte[] tail = new byte[tailSize];
            file.seek(length - tailSize);
            file.readFully(tail);
            int eocd = -1;
            // Scanning backward from the last place a whole record fits finds the record nearest
            // the end.
            for (int i = tailSize - END_OF_CENTRAL_DIR_SIZE; i >= 0; i--) {
                if (le32(tail, i) == END_OF_CENTRAL_DIR_SIGNATURE) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                throw new IOException("Not a zip file");
            }
            // In the end record, offset 10 holds the total entry count and offset 16 the start of
            // the central directory, masked to unsigned.
            int entries = le16(tail, eocd + 10);
            long position = le32(tail, eocd + 16) & 0xffffffffL;
            byte[] header = new byte[CENTRAL_HEADER_SIZE];
            for (int i = 0; i < entries; i++) {
                file.seek(position);
                file.readFully(header);
                if (le32(header, 0) != CENTRAL_HEADER_SIGNATURE) {
                    break;
                }
                // A central header holds the name, extra and comment lengths at offsets 28, 30 and
                // 32, and the local header's offset at 42. The name follows the 46 fixed bytes, so
                // the next read continues there.
                int nameLength = le16(header, 28);
                int extraLength = le16(header, 30);
                int commentLength = le16(header, 32);
                long localHeader = le32(header, 42) & 0xffffffffL;
                byte[] name = new byte[nameLength];
                file.readFully(name);
                if (entryName.equals(new String(name, StandardCharsets.UTF_8))) {
                    byte[] local = new byte[LOCAL_HEADER_SIZE];
                    file.seek(localHeader);
                    file.readFully(local);
                    // The local header's own name and extra lengths, at offsets 26 and 28, are
                    // used because its extra field can differ from the central one. For example, a
                    // local header at 1000 with an 11-byte name and no extra gives data at 1000 +
                    // 30 + 11 + 0 = 1041.
                    return localHeader + LOCAL_HEADER_SIZE + le16(local, 26) + le16(local, 28);
                }
                position += CENTRAL_HEADER_SIZE + nameLength + extraLength + commentLength;
            }
        }
        throw new IOException("Failed to find the local header of " + entryName);
    }

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    private static int le32(byte[] b, int off) {
        // le32 comes out negative for values of 2^31 and up, which is why offsets are masked into
        // a long.
        return le16(b, off) | le16(b, off + 2) << 16;
    }
}
