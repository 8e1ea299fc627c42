/*
 * The portal stand-in's state: every table loaded from the JSON files of stubs/data (one file a
 * table, named after the file), the sessions behind the cookie and the SMS codes sent. All of it
 * lives in memory; PortalServer.reset() loads it anew.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class Portal {

    static final String COOKIE = "PORTALSESSION";
    /** An SMS code is valid this long after it is sent. */
    static final long SMS_VALID_MS = 5 * 60 * 1000;

    private final Map<String, JsonArray> tables = new HashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, Sms> sms = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** One phone's latest SMS code. */
    public static final class Sms {
        public final String code;
        final long sentAt;
        long checkedAt;
        String onlyCode;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    Portal(String dataDir) throws IOException {
        File[] files = new File(dataDir).listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dataDir);
        }
        for (File f : files) {
            JsonElement e = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            JsonArray rows;
            if (e.isJsonArray()) {
                rows = e.getAsJsonArray();
            } else {
                rows = new JsonArray();
                rows.add(e);
            }
            tables.put(f.getName().replace(".json", ""), rows);
        }
    }

    /** The rows of a table (empty when there is no such file), live: changes stay until reset. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : tables.computeIfAbsent(table, t -> new JsonArray())) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public synchronized void insert(String table, JsonObject row) {
        tables.computeIfAbsent(table, t -> new JsonArray()).add(row);
    }

    /** The first row whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** The code last sent to a phone, or null: what a person would read on the phone. */
    public Sms sms(String phone) {
        return sms.get(phone);
    }

    synchronized Sms sendSms(String phone) {
        Sms s = new Sms(String.format("%06d", random.nextInt(1000000)), System.currentTimeMillis());
        sms.put(phone, s);
        System.out.println("SMS to " + phone + ": " + s.code);
        return s;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A placeholder PNG for an image id that the data names, or null. */
    byte[] image(String id) throws IOException {
        JsonObject row = find("images", "id", id);
        if (row == null) {
            return null;
        }
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(str(row, "color")).getRGB();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A web page of the pages table by path (and query, where the row names one), or null. */
    String page(String path, String query) {
        for (JsonObject row : rows("pages")) {
            if (path.equals(str(row, "path")) && (!row.has("query") || str(row, "query").equals(query))) {
                return "<html><head><meta charset=\"utf-8\"><title>" + str(row, "title") + "</title></head><body><h3>"
                        + str(row, "title") + "</h3><p>" + str(row, "body") + "</p></body></html>";
            }
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject ok() {
        return fail("0");
    }

    static JsonObject fail(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }
}
