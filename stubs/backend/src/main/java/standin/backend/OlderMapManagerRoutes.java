// Stand-in for VisioGlobe's map manager (stubs/backend): the venue maps the older edition's map updates from.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for VisioGlobe's map manager, which the older edition's venue map asks for newer maps
 * (setting mwc.map.manager.url, default http://127.0.0.1:8480/mapmanager/): "list" gives the maps
 * of the account (id, name, version, licence id, secret, expiry) and "map/{id}" a map's bundle, a
 * zip with its configuration file. The venue map "mwc" is at version 1, newer than the map the app
 * embeds (0); its bundle holds the map's folder with the configuration file. Its licence still has to be renewed at VisioGlobe's licence server, which the
 * renderer's stand-in never reaches.
 */
final class OlderMapManagerRoutes {
    private static final String BASE = "/mapmanager";
    private static final long MAP_ID = 401;

    void register(Router router) {
        router.get(BASE + "/list", call -> Reply.json(list()));
        router.get(BASE + "/map/{id}", call -> Long.parseLong(call.var("id")) == MAP_ID
                ? Reply.bytes("application/zip", bundle())
                : Reply.text(404, "no such map"));
    }

    private static JsonObject list() {
        JsonObject map = new JsonObject();
        map.addProperty("id", String.valueOf(MAP_ID));
        map.addProperty("name", "mwc");
        map.addProperty("version", "1");
        map.addProperty("license_id", "mwc-venue");
        map.addProperty("secret_code", "0");
        map.addProperty("expiry_date", "2030-12-31");
        JsonArray maps = new JsonArray();
        maps.add(map);
        JsonObject list = new JsonObject();
        list.add("maps", maps);
        return list;
    }

    private static byte[] bundle() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("mwc/"));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("mwc/vg_config.xml"));
            zip.write(("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<configuration version=\"1\">\n"
                    + "    <dataset name=\"mwc\" version=\"1\"/>\n</configuration>\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
