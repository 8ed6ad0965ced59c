/*
 * Stand-in for the civil-aviation UOM flight-route receiver (POST /addFlightRoute): it checks the
 * "signature" header (HMAC-SM3 of the body under the tenant's key), keeps the track points it
 * accepts and answers {"code":200,"msg":"success"}; an unknown tenant or a wrong signature gets
 * {"code":401,...}.
 */
package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Uom {
    /** Tenant (appID) -> signing key. */
    public final Map<String, String> tenants = new ConcurrentHashMap<>();
    /** Every track point accepted, in order. */
    public final List<JsonObject> paths = new CopyOnWriteArrayList<>();

    static String sign(String body, String key) {
        HMac mac = new HMac(new SM3Digest());
        mac.init(new KeyParameter(key.getBytes(StandardCharsets.UTF_8)));
        byte[] in = body.getBytes(StandardCharsets.UTF_8);
        mac.update(in, 0, in.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    void addFlightRoute(Call call) throws IOException {
        String body = new String(call.body(), StandardCharsets.UTF_8);
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String appId = request.has("appID") ? request.get("appID").getAsString() : "";
        String key = tenants.get(appId);
        String signature = call.header("signature");
        if (key == null || signature == null || !signature.equalsIgnoreCase(sign(body, key))) {
            call.json(Call.result(401, "signature error", null));
            return;
        }
        for (JsonElement path : request.getAsJsonArray("paths")) {
            paths.add(path.getAsJsonObject());
        }
        call.json(Call.result(200, "success", null));
    }
}
