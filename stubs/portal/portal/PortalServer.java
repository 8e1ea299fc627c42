/*
 * Stand-in for the app's backend portal, which can't be had here. A small HTTPS server on
 * 127.0.0.1:9441 (the app's host names point here through the JVM hosts file): POST
 * /portal/port.htm dispatches on `action`, parses `data` (JSON) and answers one flat JSON object
 * computed from the in-memory state (loaded from the JSON files in stubs/data) and the request.
 * It also serves the placeholder images and the document pages the app loads.
 */
package portal;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PortalServer {

    public static final int PORT = 9441;

    private static PortalServer instance;

    private final Map<String, Action> actions = new HashMap<>();
    private volatile Portal portal;
    private HttpsServer server;

    /** One action code's handler. */
    public interface Action {
        JsonObject handle(Call call);
    }

    private PortalServer() {
        AccountActions.register(actions);
        ConfigActions.register(actions);
        HomeActions.register(actions);
        HallActions.register(actions);
        CardActions.register(actions);
        FindActions.register(actions);
        ConvenientActions.register(actions);
        PersonalActions.register(actions);
    }

    /** Starts the stand-in once per JVM and returns it. */
    public static synchronized PortalServer start() throws Exception {
        if (instance == null) {
            PortalServer s = new PortalServer();
            s.reset();
            s.listen();
            instance = s;
        }
        return instance;
    }

    /** Reloads every table from the data files, ending all sessions and SMS codes. */
    public synchronized void reset() throws IOException {
        portal = new Portal(System.getProperty("portal.data", "stubs/data"));
    }

    public Portal portal() {
        return portal;
    }

    private void listen() throws Exception {
        String password = System.getProperty("portal.password", "portalpass");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("portal.keystore", "target/portal/portal.p12"))) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "portal");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/portal/port.htm", this::port);
        server.createContext("/service/common/", this::image);
        server.createContext("/", this::page);
        HomeActions.pages(server, this);
        server.start();
    }

    private void port(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        Call call = new Call(portal, form.get("action"), form.get("data"), cookie(exchange));
        Action action = actions.get(call.action);
        JsonObject reply;
        try {
            reply = action == null ? Portal.fail("1070") : action.handle(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Portal.fail("1070");
        }
        if (call.setCookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
        }
        send(exchange, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /service/common/image/{id}.htm and /thumbimage/{id}.htm: a placeholder PNG per known image id. */
    private void image(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".htm", "");
        byte[] png = portal.image(id);
        if (png == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "image/png", png);
        }
    }

    /** The app's web pages (documents, help): a plain HTML page from the pages table, by path and query. */
    private void page(HttpExchange exchange) throws IOException {
        String html = portal.page(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery());
        if (html == null) {
            send(exchange, 404, "text/html;charset=UTF-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String cookie(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(Portal.COOKIE + "=")) {
                return p.substring(Portal.COOKIE.length() + 1);
            }
        }
        return null;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("portal stand-in listening on https://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }

    static JsonObject parse(String json) {
        return json == null || json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }
}
