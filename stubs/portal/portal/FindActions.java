/*
 * Portal stand-in: the find screens: hospitals (9101, detail 9102, reviews 9105), pharmacies (9201)
 * and agencies (9301). Lists match the keyword on name or address and the dictionary ids sent,
 * carry the distance in metres from the caller's WGS-84 position, nearest first, paged by row offset.
 * A hospital's reviews are the approved evaluations of it (evaluations table).
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class FindActions {

    private static final double EARTH_RADIUS = 6371008.8;

    private FindActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        actions.put("9101", c -> search(c, "hospitals", "hosp_name", "hosp_name", FindActions::hospital,
                "district", "regn_id", "level", "level_id", "category", "category_id", "serviceType", "service_type"));
        actions.put("9201", c -> search(c, "pharmacies", "drugstore_name", "drugstore_name", FindActions::pharmacy,
                "district", "regn_id", "category", "category"));
        actions.put("9301", c -> search(c, "agencies", "handle_name", "agency_name", FindActions::agency,
                "district", "regn_id", "category", "category"));
        actions.put("9102", FindActions::hospitalDetail);
        actions.put("9105", FindActions::hospitalReviews);
    }

    interface View {
        JsonObject of(Portal p, JsonObject row);
    }

    /** Filters are pairs of request field and row field; an empty request value doesn't filter. */
    private static JsonObject search(Call c, String table, String keyField, String nameField, View view, String... filters) {
        String key = c.str(keyField);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : c.portal.rows(table)) {
            boolean match = Portal.str(r, nameField).contains(key) || Portal.str(r, "addr").contains(key);
            for (int i = 0; i < filters.length; i += 2) {
                String want = c.str(filters[i]);
                match &= want.isEmpty() || want.equals(Portal.str(r, filters[i + 1]));
            }
            if (match) {
                JsonObject o = view.of(c.portal, r);
                o.addProperty("distance", distance(c, r));
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingDouble(o -> HallActions.num(o, "distance")));
        JsonObject reply = Portal.ok();
        reply.add("list", HallActions.page(rows, HallActions.intOf(c.str("start"), 0), HallActions.intOf(c.str("count"), 10)));
        return reply;
    }

    /** Great-circle metres from the sent longitude/latitude to the row's, or "" without both. */
    private static String distance(Call c, JsonObject r) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(c.str("latitude")));
            double lat2 = Math.toRadians(Double.parseDouble(Portal.str(r, "latitude")));
            double dLat = lat2 - lat1;
            double dLng = Math.toRadians(Double.parseDouble(Portal.str(r, "longitude")) - Double.parseDouble(c.str("longitude")));
            double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return String.valueOf(Math.round(2 * EARTH_RADIUS * Math.asin(Math.sqrt(h))));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    static JsonObject copy(JsonObject r, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.addProperty(f, Portal.str(r, f));
        }
        return o;
    }

    /** The display name of a dictionary id (dicts table), or "". */
    static String dict(Portal p, String group, String id) {
        JsonObject g = p.find("dicts", "groupId", group);
        if (g != null) {
            for (JsonElement e : g.getAsJsonArray("groupList")) {
                if (id.equals(Portal.str(e.getAsJsonObject(), "id"))) {
                    return Portal.str(e.getAsJsonObject(), "dispName");
                }
            }
        }
        return "";
    }

    /** A hospital as HospitalDTO: level and region names from the dictionaries, review count and star total. */
    private static JsonObject hospital(Portal p, JsonObject h) {
        JsonObject o = copy(h, "hosp_id", "hosp_name", "addr", "phone1", "grade", "image", "longitude", "latitude",
                "treat_range_names", "deduc", "brief");
        o.addProperty("level", dict(p, "HOSP01", Portal.str(h, "level_id")) + Portal.str(h, "grade"));
        o.addProperty("regn_name", dict(p, "REGN", Portal.str(h, "regn_id")));
        o.addProperty("is_selfpay", String.valueOf("0".equals(Portal.str(h, "service_type"))));
        int stars = 0;
        List<JsonObject> reviews = reviews(p, Portal.str(h, "hosp_id"));
        for (JsonObject r : reviews) {
            stars += HallActions.intOf(Portal.str(r, "star_lvl_all"), 0);
        }
        o.addProperty("ev_p_cnt", String.valueOf(reviews.size()));
        o.addProperty("star_lvl_all", String.valueOf(stars));
        return o;
    }

    /** Category 3 is 非医保定点零售药店. */
    private static JsonObject pharmacy(Portal p, JsonObject d) {
        JsonObject o = copy(d, "drugstore_name", "addr", "phone1", "latitude", "longitude");
        o.addProperty("is_selfpay", String.valueOf("3".equals(Portal.str(d, "category"))));
        return o;
    }

    private static JsonObject agency(Portal p, JsonObject a) {
        return copy(a, "agency_name", "addr", "phone", "latitude", "longitude");
    }

    /** The approved evaluations of a hospital as TmEvStarColDTO, newest first. */
    static List<JsonObject> reviews(Portal p, String hospId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : p.rows("evaluations")) {
            if (hospId.equals(Portal.str(e, "hosp_id")) && "2".equals(Portal.str(e, "check_state"))) {
                JsonObject o = new JsonObject();
                o.addProperty("user_code", Portal.str(e, "user_code"));
                o.addProperty("ev_time", String.valueOf(HallActions.time(Portal.str(e, "time"))));
                o.addProperty("ev_content", Portal.str(e, "content"));
                o.addProperty("star_lvl_all", Portal.str(e, "grade"));
                o.addProperty("ent_id", hospId);
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(Portal.str(o, "ev_time"))).reversed());
        return list;
    }

    private static JsonObject hospitalDetail(Call c) {
        JsonObject h = c.portal.find("hospitals", "hosp_id", c.str("hosp_id"));
        if (h == null) {
            return Portal.fail("1070");
        }
        JsonObject dataMap = new JsonObject();
        dataMap.add("hospdetail", hospital(c.portal, h));
        dataMap.add("evaluateInfos", HallActions.page(reviews(c.portal, c.str("hosp_id")), 0, 3));
        JsonObject reply = Portal.ok();
        reply.add("dataMap", dataMap);
        return reply;
    }

    private static JsonObject hospitalReviews(Call c) {
        JsonArray list = HallActions.page(reviews(c.portal, c.str("hosp_id")),
                HallActions.intOf(c.str("start"), 0), HallActions.intOf(c.str("count"), 20));
        JsonObject reply = Portal.ok();
        reply.add("list", list);
        return reply;
    }
}
