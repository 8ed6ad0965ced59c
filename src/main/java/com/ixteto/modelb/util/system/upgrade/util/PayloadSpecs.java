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
    private static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;
    private static final int LOCAL_HEADER_SIZE = 30;

    /**
     * The spec of a package read from a local file. payload.bin must be stored uncompressed, as the
     * update engine reads it directly; otherwise, or when it is missing, IOException is thrown.
     */
    public PayloadSpec forNonStreaming(File packageFile) throws IOException {
        long payloadOffset = -1;
        long payloadSize = 0;
        List<String> properties = new ArrayList<>();
        try (ZipFile zip = new ZipFile(packageFile)) {
            ZipEntry payload = zip.getEntry(PAYLOAD_BINARY_FILE_NAME);
            if (payload != null) {
                if (payload.getMethod() != ZipEntry.STORED) {
                    throw new IOException("Invalid compression method.");
                }
                payloadOffset = dataOffset(packageFile, PAYLOAD_BINARY_FILE_NAME);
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
     * Walks the zip's local file headers from the start to where the named entry's data begins.
     */
    private static long dataOffset(File packageFile, String entryName) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(packageFile, "r")) {
            long position = 0;
            byte[] header = new byte[LOCAL_HEADER_SIZE];
            while (position + LOCAL_HEADER_SIZE <= file.length()) {
                file.seek(position);
                file.readFully(header);
                if (le32(header, 0) != LOCAL_HEADER_SIGNATURE) {
                    break;
                }
                long compressedSize = le32(header, 18) & 0xffffffffL;
                int nameLength = le16(header, 26);
                int extraLength = le16(header, 28);
                byte[] name = new byte[nameLength];
                file.readFully(name);
                long data = position + LOCAL_HEADER_SIZE + nameLength + extraLength;
                if (entryName.equals(new String(name, StandardCharsets.UTF_8))) {
                    return data;
                }
                position = data + compressedSize;
            }
        }
        throw new IOException("Failed to find the local header of " + entryName);
    }

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    private static int le32(byte[] b, int off) {
        return le16(b, off) | le16(b, off + 2) << 16;
    }
}
