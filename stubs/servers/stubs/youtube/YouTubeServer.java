/*
 * Stand-in for the YouTube Data API v3 live endpoints (www.googleapis.com/youtube/v3/...), which
 * the app reaches through google-api-services-youtube. A client built with
 * setRootUrl("http://127.0.0.1:<port>/") talks to it. It keeps the broadcasts and streams it is
 * given, answers lists of them, binds a stream to a broadcast and moves a broadcast's life cycle;
 * it streams no video and checks no sign-in.
 *
 *   POST /youtube/v3/liveBroadcasts?part=..            body LiveBroadcast -> it, with an id
 *   GET  /youtube/v3/liveBroadcasts?part=..&broadcastStatus=all  -> {"items": [...]}
 *   POST /youtube/v3/liveBroadcasts/bind?id=&streamId=&part=     -> the broadcast
 *   POST /youtube/v3/liveBroadcasts/transition?broadcastStatus=&id=&part= -> the broadcast
 *   POST /youtube/v3/liveStreams?part=..               body LiveStream -> it, with an id and
 *                                                      cdn.ingestionInfo (rtmp://127.0.0.1/live2)
 *   GET  /youtube/v3/liveStreams?part=..&id=..         -> {"items": [...]}
 */
package stubs.youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Answers every request without checking any sign-in, unlike the YouTube Data API, which rejects
 * calls that lack a valid OAuth token. Ids come from one counter shared by broadcasts and streams,
 * so they look like "broadcast1" and "stream2".
 */
public class YouTubeServer {

    public static final String INGESTION_ADDRESS = "rtmp://127.0.0.1/live2";

    private final Map<String, JSONObject> broadcasts = new LinkedHashMap<>();
    private final Map<String, JSONObject> streams = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private int nextId = 1;

    /** Starts on 127.0.0.1:port (0 picks a free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/v3/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "METHOD path" of each request so far, in order. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public synchronized JSONObject getBroadcast(String id) {
        return broadcasts.get(id);
    }

    public synchronized JSONObject getStream(String id) {
        return streams.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            byte[] body = readAll(in);
            JSONObject answer;
            synchronized (this) {
                requests.add(method + " " + path);
                answer = answer(method, path, query, body);
            }
            if (answer == null) {
                reply(exchange, 404, new JSONObject().put("error", new JSONObject().put("code", 404).put("message", "not found")));
            } else {
                reply(exchange, 200, answer);
            }
        } catch (JSONException e) {
            reply(exchange, 400, "{\"error\":{\"code\":400}}".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * The part parameter is ignored and whole resources come back, whereas the real API returns
     * only the parts asked for.
     */
    private JSONObject answer(String method, String path, Map<String, String> query, byte[] body) throws JSONException {
        if (path.equals("liveBroadcasts") && method.equals("POST")) {
            JSONObject broadcast = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String id = "broadcast" + nextId++;
            broadcast.put("id", id);
            JSONObject status = broadcast.optJSONObject("status");
            if (status == null) {
                status = new JSONObject();
                broadcast.put("status", status);
            }
            status.put("lifeCycleStatus", "created");
            if (broadcast.optJSONObject("contentDetails") == null) {
                broadcast.put("contentDetails", new JSONObject());
            }
            broadcasts.put(id, broadcast);
            return broadcast;
        }
        // Ignores broadcastStatus and any other filter and returns every broadcast in one response
        // with no page token, whereas the real API filters and pages its lists.
        if (path.equals("liveBroadcasts") && method.equals("GET")) {
            JSONArray items = new JSONArray();
            for (JSONObject broadcast : broadcasts.values()) {
                items.put(broadcast);
            }
            return new JSONObject().put("kind", "youtube#liveBroadcastListResponse").put("items", items);
        }
        if (path.equals("liveBroadcasts/bind") && method.equals("POST")) {
            JSONObject broadcast = broadcasts.get(query.get("id"));
            if (broadcast == null || !streams.containsKey(query.get("streamId"))) {
                return null;
            }
            JSONObject details = broadcast.optJSONObject("contentDetails");
            if (details == null) {
                details = new JSONObject();
                broadcast.put("contentDetails", details);
            }
            details.put("boundStreamId", query.get("streamId"));
            return broadcast;
        }
        if (path.equals("liveBroadcasts/transition") && method.equals("POST")) {
            JSONObject broadcast = broadcasts.get(query.get("id"));
            if (broadcast == null) {
                return null;
            }
            // Sets whatever status is asked for, even an absent one. The real API refuses
            // transitions that skip states or come before the bound stream is active.
            broadcast.getJSONObject("status").put("lifeCycleStatus", query.get("broadcastStatus"));
            return broadcast;
        }
        if (path.equals("liveStreams") && method.equals("POST")) {
            JSONObject stream = new JSONObject(new String(body, StandardCharsets.UTF_8));
            String id = "stream" + nextId++;
            stream.put("id", id);
            JSONObject cdn = stream.optJSONObject("cdn");
            if (cdn == null) {
                cdn = new JSONObject();
                stream.put("cdn", cdn);
            }
            cdn.put("ingestionInfo", new JSONObject()
                    .put("ingestionAddress", INGESTION_ADDRESS)
                    .put("streamName", "key-" + id));
            streams.put(id, stream);
            return stream;
        }
        if (path.equals("liveStreams") && method.equals("GET")) {
            JSONArray items = new JSONArray();
            String id = query.get("id");
            for (JSONObject stream : streams.values()) {
                if (id == null || id.equals(stream.getString("id"))) {
                    items.put(stream);
                }
            }
            return new JSONObject().put("kind", "youtube#liveStreamListResponse").put("items", items);
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, JSONObject json) throws IOException {
        reply(exchange, code, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
