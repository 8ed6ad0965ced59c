/*
 * Stand-in for the vendor's upgrade service (personal_center/index.php/Utils/checkUpgrade,
 * checkforAppUpdates, checkforOSUpdates) and its download host (/files/...): keeps firmware, app
 * and controller-OS packages with their bytes, offers those newer than what the caller reports and
 * serves the files.
 */
package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.cloud.PersonalCenter.map;

public final class Upgrades {

    /**
     * One firmware package for a device type: module is the upload type the app shows, component
     * the aircraft component ("DEV_UAV", ...) whose version it supersedes.
     */
    public static final class Firmware {
        public final String deviceType;
        public final int module;
        public final String component;
        public final String version;
        public final String fileName;
        public final byte[] data;
        public int status = 1;
        public int upgradeType = 1;
        public String headerInfo = "";
        public String releaseNotes = "";

        public Firmware(String deviceType, int module, String component, String version, String fileName, byte[] data) {
            this.deviceType = deviceType;
            this.module = module;
            this.component = component;
            this.version = version;
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** One app or controller-OS package. */
    public static final class Package {
        public final String name;
        public final String version;
        public final String fileName;
        public final byte[] data;

        public Package(String name, String version, String fileName, byte[] data) {
            this.name = name;
            this.version = version;
            this.fileName = fileName;
            this.data = data;
        }
    }

    public final List<Firmware> firmware = new CopyOnWriteArrayList<>();
    public final List<Package> apps = new CopyOnWriteArrayList<>();
    public final List<Package> systems = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public Firmware addFirmware(Firmware f) {
        firmware.add(f);
        files.put(f.fileName, f.data);
        return f;
    }

    public void addApp(Package p) {
        apps.add(p);
        files.put(p.fileName, p.data);
    }

    public void addSystem(Package p) {
        systems.add(p);
        files.put(p.fileName, p.data);
    }

    /** Request: DeviceType and the components' current versions in Items [{ItemName, ItemVersion}]. */
    void checkUpgrade(Call call) throws IOException {
        JsonObject request = call.json();
        if (!request.has("DeviceType")) {
            call.json(map("code", -1, "upgradeType", 0));
            return;
        }
        String type = request.get("DeviceType").getAsString();
        Map<String, String> current = new ConcurrentHashMap<>();
        if (request.has("Items") && request.get("Items").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("Items")) {
                JsonObject item = e.getAsJsonObject();
                current.put(item.get("ItemName").getAsString(), item.get("ItemVersion").getAsString());
            }
        }
        List<Map<String, Object>> downloads = new ArrayList<>();
        int upgradeType = 0;
        for (Firmware f : firmware) {
            String have = current.get(f.component);
            if (f.deviceType.equals(type) && (have == null || newer(f.version, have))) {
                downloads.add(map("Itemmodule", f.module, "ItemVersion", f.version, "package_version", f.version,
                        "Itemurl", CloudServer.baseUrl(call) + "/files/" + f.fileName, "Itemmd5", PersonalCenter.md5(f.data),
                        "Itemsize", f.data.length, "header_info", f.headerInfo, "release_notes", f.releaseNotes,
                        "status", f.status, "upgradeType", f.upgradeType));
                upgradeType = Math.max(upgradeType, f.upgradeType);
            }
        }
        call.json(map("code", downloads.isEmpty() ? 0 : 1, "upgradeType", upgradeType, "downloadList", downloads));
    }

    /** Request: PackageName and PackageVersion (apps), or OSVersion (controller OS). */
    void checkPackages(Call call, boolean system) throws IOException {
        JsonObject request = call.json();
        String name = request.has("PackageName") ? request.get("PackageName").getAsString() : null;
        String field = system ? "OSVersion" : "PackageVersion";
        String have = request.has(field) ? request.get(field).getAsString() : "";
        List<Map<String, Object>> items = new ArrayList<>();
        for (Package p : system ? systems : apps) {
            if ((system || p.name.equals(name)) && newer(p.version, have)) {
                items.add(map("ItemName", p.name, "ItemVersion", p.version, "ItemSize", p.data.length,
                        "ItemUrl", CloudServer.baseUrl(call) + "/files/" + p.fileName, "ItemMd5", PersonalCenter.md5(p.data),
                        "Release_notes", "", "upgradeType", 1));
            }
        }
        call.json(Call.result(1, "ok", map("downloadItems", items)));
    }

    void file(Call call) throws IOException {
        byte[] data = files.get(call.path.substring("/files/".length()));
        if (data == null) {
            call.text(404, "no such file");
        } else {
            call.send(200, "application/octet-stream", data);
        }
    }

    /** Dotted versions compared number by number; "1.2.10" is newer than "1.2.9". */
    static boolean newer(String offered, String have) {
        String[] a = offered.split("\\D+");
        String[] b = have.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
