/*
 * Static helpers over the YouTube Data API client for live broadcasts. createLiveEvent inserts a
 * broadcast and a stream, binds them, and returns an event carrying the RTMP push URL, built as
 * the ingestion address plus "/" plus the stream name. getLiveEvents lists broadcasts and resolves
 * each bound stream's URL through getIngestionAddress. startEvent and endEvent move a broadcast to
 * "live" or "complete". Every request runs synchronously through execute, and API errors reach the
 * caller as exceptions.
 */
package com.ixteto.modelb.view.youtube.utils;

import com.ixteto.modelb.view.youtube.entity.Youtube_Entity_LiveCreate;
import com.ixteto.modelb.view.youtube.entity.Youtube_EventData;
import com.ixteto.util.log.LocallogSave;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CdnSettings;
import com.google.api.services.youtube.model.IngestionInfo;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveBroadcastContentDetails;
import com.google.api.services.youtube.model.LiveBroadcastListResponse;
import com.google.api.services.youtube.model.LiveBroadcastSnippet;
import com.google.api.services.youtube.model.LiveBroadcastStatus;
import com.google.api.services.youtube.model.LiveStream;
import com.google.api.services.youtube.model.LiveStreamListResponse;
import com.google.api.services.youtube.model.LiveStreamSnippet;
import com.google.api.services.youtube.model.MonitorStreamInfo;

import java.util.ArrayList;
import java.util.List;

public final class YoutubeApi {
    private YoutubeApi(){}

    /**
     * 创建直播
     *
     * @throws Exception
     */
    public static Youtube_EventData createLiveEvent(YouTube youtube, Youtube_Entity_LiveCreate liveCreate) throws Exception {
        // Title, description, scheduled start and privacy come from liveCreate, and the monitor
        // stream is switched off.
        LiveBroadcastSnippet broadcastSnippet = new LiveBroadcastSnippet();
        broadcastSnippet.setTitle(liveCreate.getLiveTitle());
        broadcastSnippet.setDescription(liveCreate.getLiveDescription());
        broadcastSnippet.setScheduledStartTime(new DateTime(liveCreate.getScheduledStartTime_Date()));
        LiveBroadcastContentDetails contentDetails = new LiveBroadcastContentDetails();
        MonitorStreamInfo monitorStream = new MonitorStreamInfo();
        monitorStream.setEnableMonitorStream(false);
        contentDetails.setMonitorStream(monitorStream);
        LiveBroadcastStatus status = new LiveBroadcastStatus();
        status.setPrivacyStatus(liveCreate.getPrivacyStatus());
        LiveBroadcast broadcast = new LiveBroadcast();
        broadcast.setKind("youtube#liveBroadcast");
        broadcast.setSnippet(broadcastSnippet);
        broadcast.setStatus(status);
        broadcast.setContentDetails(contentDetails);
        // The part string names which resource sections are sent and returned. The returned
        // broadcast carries the id that the bind step needs.
        LiveBroadcast liveBroadcast = youtube.liveBroadcasts().insert("snippet,status,contentDetails", broadcast).execute();


        LiveStreamSnippet streamSnippet = new LiveStreamSnippet();
        streamSnippet.setTitle(liveCreate.getLiveTitle());
        CdnSettings cdnSettings = new CdnSettings();
        // The stream always uses 720p format and RTMP ingestion, whatever liveCreate holds.
        cdnSettings.setFormat("720p");
        cdnSettings.setIngestionType("rtmp");
        LiveStream stream = new LiveStream();
        stream.setKind("youtube#liveStream");
        stream.setSnippet(streamSnippet);
        stream.setCdn(cdnSettings);
        LiveStream liveStream = youtube.liveStreams().insert("snippet,cdn", stream).execute();

        // Binding attaches the new stream to the new broadcast. If this step throws, nothing here
        // removes the broadcast and stream already created.
        YouTube.LiveBroadcasts.Bind liveBroadcastBind = youtube.liveBroadcasts().bind(liveBroadcast.getId(), "id,contentDetails");
        liveBroadcastBind.setStreamId(liveStream.getId());
        liveBroadcastBind.execute();
        Youtube_EventData youtube_eventData = new Youtube_EventData();
        youtube_eventData.setEvent(liveBroadcast);
        IngestionInfo ingestionInfo = liveStream.getCdn().getIngestionInfo();
        String rtmpUrl = ingestionInfo.getIngestionAddress() + "/" +ingestionInfo.getStreamName();
        youtube_eventData.setRtmpUrl(rtmpUrl);
        // The start time is copied from liveCreate, not from the server response.
        youtube_eventData.setStartTime(liveCreate.getStartTime());
        return youtube_eventData;
    }

    /**
     * 获取直播列表
     *
     * @throws Exception
     */
    public static List<Youtube_EventData> getLiveEvents(YouTube youtube) throws Exception {
        YouTube.LiveBroadcasts.List liveBroadcastsList = youtube.liveBroadcasts().list("id,snippet,contentDetails");
        // "all" requests broadcasts in every lifecycle state. Only the single response page is
        // read, because no page token is followed.
        liveBroadcastsList.setBroadcastStatus("all");
        LiveBroadcastListResponse liveBroadcastListResponse = liveBroadcastsList.execute();
        List<LiveBroadcast> items = liveBroadcastListResponse.getItems();
        List<Youtube_EventData> events = new ArrayList<>(items.size());
        for (LiveBroadcast liveBroadcast : items) {
            Youtube_EventData event = new Youtube_EventData();
            event.setEvent(liveBroadcast);

            // A broadcast with no bound stream keeps a null RTMP URL. Each bound broadcast costs
            // one extra liveStreams request.
            String streamId = liveBroadcast.getContentDetails().getBoundStreamId();
            if (streamId != null) {
                event.setRtmpUrl(getIngestionAddress(youtube,streamId));
            }
            events .add(event);
        }
        return events;
    }


    /**
     * 启动直播
     *
     * @throws Exception
     */
    public static void startEvent(YouTube youtube, String eventId) throws Exception {
        // If execute throws, nothing is logged and the exception reaches the caller.
        YouTube.LiveBroadcasts.Transition transition = youtube.liveBroadcasts().transition("live", eventId, "status");
        LiveBroadcast liveBroadcast = transition.execute();
        LocallogSave.writeNecessaryLog("youtube startEvent",liveBroadcast.toString(),true,false);
    }


    /**
     * 结束直播
     *
     * @throws Exception
     */
    public static void endEvent(YouTube youTube, String eventId) throws Exception {
        YouTube.LiveBroadcasts.Transition transition = youTube.liveBroadcasts().transition("complete", eventId, "status");
        // The request is logged before it runs, so a failed transition still leaves a record of
        // what was sent.
        LocallogSave.writeNecessaryLog("youtube endEvent request",transition.toString(),true,false);
        LiveBroadcast liveBroadcast = transition.execute();
        LocallogSave.writeNecessaryLog("youtube endEvent result",liveBroadcast.toString(),false,true);
    }

    /**
     * 获取推流地址
     *
     * @throws Exception
     */
    public static String getIngestionAddress(YouTube youtube,String boundStreamId) throws Exception {
        YouTube.LiveStreams.List liveStreamsList = youtube.liveStreams().list("cdn");
        liveStreamsList.setId(boundStreamId);
        LiveStreamListResponse liveStreamListResponse = liveStreamsList.execute();
        List<LiveStream> liveStreamItems = liveStreamListResponse.getItems();
        // An unknown stream id yields an empty list and a null result rather than an exception.
        if (liveStreamItems.isEmpty()){
            return null;
        }
        // Only the first item is used; since a single id is requested, at most one match is
        // expected.
        IngestionInfo ingestionInfo = liveStreamItems.get(0).getCdn().getIngestionInfo();
        return ingestionInfo.getIngestionAddress()+"/"+ingestionInfo.getStreamName();
    }
}
