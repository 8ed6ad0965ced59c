/*
 * Runs YoutubeApi's live-event calls against a local YouTubeServer, using a YouTube client whose
 * root URL points at that server. setUp starts a new server for each test and tearDown stops it,
 * so every test begins with an empty request log and no stored broadcasts. Each test checks two
 * things: the order of the HTTP requests the server recorded, and the JSON it stored. It then
 * reads the events back through getLiveEvents.
 */
package com.ixteto.modelb.view.youtube.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveBroadcastSnippet;
import com.ixteto.modelb.view.youtube.entity.Youtube_EventData;
import com.ixteto.modelb.view.youtube.entity.Youtube_Entity_LiveCreate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.youtube.YouTubeServer;

/** A YouTube live setup built and sent to the YouTube service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeApiTest {

    private YouTubeServer server;
    private YouTube youtube;

    @Before
    public void setUp() throws Exception {
        server = new YouTubeServer();
        // Port 0 lets the server pick a free port. The returned number goes into the root URL, so
        // tests never depend on a fixed port.
        int port = server.start(0);
        // The null request initializer sends no credentials. The root URL override sends every API
        // call to the local server.
        youtube = new YouTube.Builder(new NetHttpTransport(), new GsonFactory(), null)
                .setRootUrl("http://127.0.0.1:" + port + "/")
                .setApplicationName("test")
                .build();
    }

    @After
    public void tearDown() {
        // @After runs even when a test fails, so no server is left running into the next test.
        server.stop();
    }

    @Test
    public void createdLiveEventIsBoundToItsStreamAndPushesToTheStreamAddress() throws Exception {
        Youtube_Entity_LiveCreate liveCreate = new Youtube_Entity_LiveCreate();
        liveCreate.setLiveTitle("Survey flight");
        liveCreate.setPrivacyStatus("unlisted");
        liveCreate.setScheduledStartTime(System.currentTimeMillis());

        Youtube_EventData event = YoutubeApi.createLiveEvent(youtube, liveCreate);

        // The broadcast is created first, then the stream, and the two are bound last. The bound
        // stream id is then read back from the stored broadcast's contentDetails.boundStreamId.
        assertEquals(Arrays.asList("POST liveBroadcasts", "POST liveStreams", "POST liveBroadcasts/bind"), server.getRequests());
        String streamId = server.getBroadcast(event.getId()).getJSONObject("contentDetails").getString("boundStreamId");
        assertEquals("Survey flight", server.getStream(streamId).getJSONObject("snippet").getString("title"));
        assertEquals("unlisted", server.getBroadcast(event.getId()).getJSONObject("status").getString("privacyStatus"));
        // The push address is the server's INGESTION_ADDRESS plus "/key-" plus the stream id. For
        // example, stream id abc gives INGESTION_ADDRESS + "/key-abc".
        assertEquals(YouTubeServer.INGESTION_ADDRESS + "/key-" + streamId, event.getRtmpUrl());

        // getLiveEvents must rebuild the same push address from the stored broadcast as the one
        // createLiveEvent returned.
        List<Youtube_EventData> listed = YoutubeApi.getLiveEvents(youtube);
        assertEquals(1, listed.size());
        assertEquals(event.getRtmpUrl(), listed.get(0).getRtmpUrl());
    }

    @Test
    public void listedBroadcastWithoutABoundStreamHasNoPushAddress() throws Exception {
        // Inserted directly through the client, not through YoutubeApi, so no stream is created or
        // bound to it.
        LiveBroadcast unbound = new LiveBroadcast().setSnippet(new LiveBroadcastSnippet().setTitle("draft"));
        youtube.liveBroadcasts().insert("snippet", unbound).execute();

        List<Youtube_EventData> listed = YoutubeApi.getLiveEvents(youtube);

        assertEquals(1, listed.size());
        // With no bound stream there is no stream key to build from, so the push address is null.
        assertNull(listed.get(0).getRtmpUrl());
        // For a broadcast with no bound stream, listing makes a single GET of liveBroadcasts and
        // no liveStreams request.
        assertEquals(Arrays.asList("POST liveBroadcasts", "GET liveBroadcasts"), server.getRequests());
    }
}
