/*
 * Stand-in for the vendor's cloud and the outside services the app calls over HTTP: personal
 * center (accounts, products, activation, UOM, no-fly data, flight records), upgrades and their
 * downloads, band/Remote ID/height/flyable-zone configuration, country lookup, the third-party
 * record platforms, weather, the UOM flight-route receiver and the academy (tutorials, guides, FAQ
 * and instruction documents). One com.sun.net.httpserver server on 127.0.0.1; start() points the
 * app's clients at it through the system property ixteto.server.url.
 */
package stubs.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CloudServer {
    /** The setting every client reads its base URL from. */
    public static final String URL_PROPERTY = "ixteto.server.url";
    private static final String UTILS = "/personal_center/index.php/Utils/";
    private static CloudServer shared;

    public final PersonalCenter personalCenter = new PersonalCenter();
    public final Upgrades upgrades = new Upgrades();
    public final ZoneConfig zones = new ZoneConfig();
    public final RecordPlatforms platforms = new RecordPlatforms();
    public final Weather weather = new Weather();
    public final Uom uom = new Uom();
    public final Academy academy = new Academy();
    /** HTTP status to answer the next request on a path with, instead of serving it. */
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cloud-stand-in");
        t.setDaemon(true);
        return t;
    });

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on the port (0: any free one) and points the clients at it. */
    public static CloudServer start(int port) throws IOException {
        CloudServer cloud = new CloudServer(port);
        System.setProperty(URL_PROPERTY, cloud.url());
        return cloud;
    }

    /**
     * One server for all tests of a class loader, started on first use. Clients keep the address
     * they first read, so each call points the setting at this server again.
     */
    public static synchronized CloudServer shared() throws IOException {
        if (shared == null) {
            shared = new CloudServer(Integer.getInteger("ixteto.server.port", 0));
        }
        System.setProperty(URL_PROPERTY, shared.url());
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void failNext(String path, int status) {
        failures.put(path, status);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    static String baseUrl(Call call) {
        return "http://" + call.header("Host");
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange);
        try {
            Integer failure = failures.remove(call.path);
            if (failure != null) {
                call.text(failure, "failure set by the test");
                return;
            }
            route(call);
        } catch (Exception e) {
            call.text(500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void route(Call call) throws IOException {
        String p = call.path;
        switch (p) {
            case "/personal_center/index.php": personalCenter.handle(call); return;
            case UTILS + "checkUpgrade": upgrades.checkUpgrade(call); return;
            case UTILS + "checkforAppUpdates": upgrades.checkPackages(call, false); return;
            case UTILS + "checkforOSUpdates": upgrades.checkPackages(call, true); return;
            case UTILS + "fetchZoneComplicantFreqBandCfg": zones.bandConfig(call); return;
            case UTILS + "fetchRemoteIdZoneCfg": zones.remoteIdConfig(call); return;
            case UTILS + "fetchCountryHeightLimitCfg": zones.heightLimitConfig(call); return;
            case UTILS + "fetchFlyableZoneList": zones.flyableZones(call); return;
            case "/base-service/locate-entity/locate": zones.locateByAddress(call); return;
            case "/ixteto-order-application/v1-locate-entity/getCountryCode": zones.locateByPosition(call); return;
            case "/airdata/auth": platforms.airDataAuth(call); return;
            case "/flight_upload": platforms.airDataUpload(call); return;
            case "/webservices/auth-Ixteto.php": platforms.droneLogBookAuth(call); return;
            case "/webservices/importFlight-Ixteto.php": platforms.droneLogBookImport(call); return;
            case "/evtalix/validate": platforms.evtalixValidate(call); return;
            case "/evtalix/flights/import": platforms.evtalixImport(call); return;
            case "/data/2.5/weather": weather.current(call); return;
            case "/addFlightRoute": uom.addFlightRoute(call); return;
            case "/data/2.5/forecast": weather.forecast(call); return;
            case "/school/api": academy.api(call); return;
            case "/school/instructions": academy.instructions(call); return;
            default:
        }
        if (p.startsWith("/files/")) {
            upgrades.file(call);
        } else if (p.startsWith("/pub/forecasts/geomag_forecast/")) {
            weather.geomagForecast(call);
        } else if (p.startsWith("/school/files/")) {
            academy.file(call);
        } else if (p.startsWith("/personal_center/photo/")) {
            personalCenter.photo(call);
        } else {
            call.text(404, "no such path " + p);
        }
    }
}
