/*
 * Portal stand-in: the home screen (首页): banners, the news list, the user's unread messages, the
 * medical account panel of this year, and the web pages of the news and explanation documents.
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class HomeActions {

    private HomeActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        actions.put("2101", HomeActions::banners);
        actions.put("14103", HomeActions::news);
        actions.put("3103", c -> AccountActions.withUser(c, HomeActions::unreadMessages));
        actions.put("5103", HallActions.person("p_mi_id", HomeActions::accountPanel));
    }

    /** Serves the news pages and the explanation document pages that the app's WebViews open. */
    static void pages(HttpsServer server, PortalServer ps) {
        HttpHandler h = e -> page(ps.portal(), e);
        for (String path : new String[]{"/app/docssinfo/detail.htm", "/app/docssother/detail.htm", "/ebao123/docssother/detail.htm",
                "/app/docss/detail.htm", "/app/clmana/docdetail.htm", "/app/port.htm"}) {
            server.createContext(path, h);
        }
    }

    private static JsonObject banners(Call c) {
        List<JsonObject> rows = c.portal.rows("banners");
        rows.sort(Comparator.comparingInt(r -> (int) HallActions.num(r, "sort")));
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size() && i < HallActions.intOf(c.str("num"), 5); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("image_id", Portal.str(rows.get(i), "image_id"));
            img.addProperty("url", Portal.str(rows.get(i), "url"));
            list.add(img);
        }
        JsonObject reply = Portal.ok();
        reply.add("img_list", list);
        return reply;
    }

    private static JsonObject news(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : c.portal.rows("news")) {
            if (Portal.str(n, "infoTitle").contains(c.str("info_title"))) {
                rows.add(n);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject n) -> HallActions.time(Portal.str(n, "pub")))
                .reversed().thenComparing(n -> Portal.str(n, "infoId")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : rows) {
            JsonObject o = new JsonObject();
            for (String f : new String[]{"infoId", "infoTitle", "imgId1", "imgId2", "imgId3", "dispType"}) {
                o.addProperty(f, Portal.str(n, f));
            }
            list.add(o);
        }
        JsonObject reply = Portal.ok();
        reply.add("ssInfoList", HallActions.page(list, HallActions.intOf(c.str("start"), 0), HallActions.intOf(c.str("count"), 40)));
        return reply;
    }

    /** The user's messages not yet delivered, in the order sent (none while no card is bound); delivered from then on. */
    private static JsonObject unreadMessages(Call c, JsonObject user) {
        if (!Portal.str(user, "miId").equals(c.str("p_mi_id"))) {
            return Portal.fail("1070");
        }
        JsonArray list = new JsonArray();
        List<JsonObject> mine = HallActions.mine(c.portal, "messages", c.str("p_mi_id"), "send_time");
        Collections.reverse(mine);
        for (JsonObject m : mine) {
            if ("0".equals(Portal.str(m, "read_flag"))) {
                JsonObject o = new JsonObject();
                o.addProperty("title", Portal.str(m, "title"));
                o.addProperty("content", Portal.str(m, "content"));
                o.addProperty("send_time", String.valueOf(HallActions.time(Portal.str(m, "send_time"))));
                list.add(o);
                m.addProperty("read_flag", "1");
            }
        }
        JsonObject reply = Portal.ok();
        reply.add("personMsgList", list);
        return reply;
    }

    /** This year's medical account: balance now, money in and out since 1 January. */
    private static JsonObject accountPanel(Call c, JsonObject person) {
        String miId = Portal.str(person, "miId");
        List<JsonObject> entries = HallActions.account(c.portal, miId);
        long yearStart = HallActions.month(Calendar.getInstance().get(Calendar.MONTH)).getTimeInMillis();
        double[] s = HallActions.sums(entries, yearStart, Long.MAX_VALUE);
        double now = HallActions.balanceBefore(c.portal, miId, entries, Long.MAX_VALUE);
        JsonObject reply = Portal.ok();
        reply.addProperty("year", HallActions.currentYear());
        reply.addProperty("past_out", HallActions.balanceBefore(c.portal, miId, entries, yearStart));
        reply.addProperty("cur_in", Double.parseDouble(HallActions.money(s[0])));
        reply.addProperty("cur_out", Double.parseDouble(HallActions.money(s[1])));
        reply.addProperty("balance", now);
        reply.addProperty("past_balance", now);
        return reply;
    }

    private static void page(Portal p, HttpExchange e) throws IOException {
        String query = e.getRequestURI().getRawQuery();
        Map<String, String> q = PortalServer.parseForm(query == null ? "" : query);
        JsonObject doc;
        String html = null;
        String path = e.getRequestURI().getPath();
        if (path.startsWith("/app/docssinfo/")) {
            doc = p.find("news", "infoId", q.get("infoId"));
            if (doc != null) {
                html = html(Portal.str(doc, "infoTitle"), Portal.str(doc, "pub"), Portal.str(doc, "content"));
            }
        } else if (path.startsWith("/app/docss/")) {
            doc = p.find("docss", "docSsId", q.get("docSsId"));
            if (doc != null) {
                html = html(Portal.str(doc, "title"), Portal.str(doc, "pubTime"), String.join("、", labels(doc)));
            }
        } else if (path.startsWith("/app/clmana/") || path.startsWith("/app/port.htm")) {
            // a claim's knowledge document (docSplitId) or a medical knowledge document (13400, docId)
            doc = p.find("clmdocs", "doc_id", q.containsKey("docId") ? q.get("docId") : q.get("docSplitId"));
            if (doc != null) {
                html = html(Portal.str(doc, "doc_name"), "", Portal.str(doc, "match"));
            }
        } else {
            doc = p.find("docssother", "doc_ss_id", q.get("docSsId"));
            if (doc != null) {
                html = html(Portal.str(doc, "title"), Portal.str(doc, "upd_time"), Portal.str(doc, "content"));
            }
        }
        byte[] body = (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        e.sendResponseHeaders(html == null ? 404 : 200, body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<String> labels(JsonObject doc) {
        List<String> labels = new ArrayList<>();
        if (doc.has("labels")) {
            doc.getAsJsonArray("labels").forEach(l -> labels.add(l.getAsString()));
        }
        return labels;
    }

    private static String html(String title, String date, String content) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + (date.isEmpty() ? "" : HallActions.format(HallActions.time(date), "yyyy-MM-dd")) + "</p><p>" + content.replace("\n", "</p><p>")
                + "</p></body></html>";
    }
}
