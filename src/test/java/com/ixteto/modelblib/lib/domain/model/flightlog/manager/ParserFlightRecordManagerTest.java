package com.ixteto.modelblib.lib.domain.model.flightlog.manager;

import static org.junit.Assert.assertFalse;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightParseBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.flightlog.interfaces.IFlightRecordParserCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * A flight record file: its head, and its body parsed after it.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserFlightRecordManagerTest {

    /** Whether the body of file parses, its head (of no bytes) read as version. */
    private static boolean parses(File file, int version) throws Exception {
        FlightParseBean bean = new FlightParseBean(file);
        bean.setVersion(version);
        bean.setSeekPosition("IXTETO_FR".length() + 4 + 2);
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        ParserFlightRecordManager.getInstance().parserFlightRecord(bean, new IFlightRecordParserCallback() {
            @Override
            public void onParserDataComplete(ArrayList<FlightRecordData> records, ArrayList<FlightRecordData> mediaRecords) {
                result.complete(true);
            }

            @Override
            public void onParserDataFailed() {
                result.complete(false);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void recordOfAVersionTheAppDoesNotKnowFailsEveryTime() throws Exception {
        // A record a newer app wrote: version 4, an empty head, then one image info block.
        int version = 4;
        ByteBuffer data = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        data.put("IXTETO_FR".getBytes(StandardCharsets.US_ASCII)).putInt(version).putShort((short) 0);
        data.put((byte) 14);
        while (data.hasRemaining()) {
            data.put((byte) 0x20);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "newer.fr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.array());
        }

        assertFalse(parses(file, version));
        // opened again, it is not read with an empty layout
        assertFalse(parses(file, version));
        // nor is its head, read again, taken as empty (a failed read deletes the file)
        assertFalse(ParserFlightRecordManager.getInstance().parserHead(file, new FlightParseBean(file)));
        Files.write(file.toPath(), data.array());
        assertFalse(ParserFlightRecordManager.getInstance().parserHead(file, new FlightParseBean(file)));
    }
}
