/*
 * Portal stand-in: the global configuration (2501): which find screens' filters are on, and the
 * dictionaries those filters list (regions, hospital levels, types and insurance groups).
 */
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class ConfigActions {

    private ConfigActions() {
    }

    static void register(Map<String, PortalServer.Action> actions) {
        actions.put("2501", ConfigActions::globalConf);
    }

    private static JsonObject globalConf(Call c) {
        JsonObject reply = Portal.ok();
        JsonArray settings = new JsonArray();
        for (JsonObject s : c.portal.rows("settings")) {
            settings.add(s);
        }
        JsonObject data9400 = new JsonObject();
        data9400.add("list", settings);
        reply.add("data9400", data9400);
        JsonObject dataMap = new JsonObject();
        for (JsonObject group : c.portal.rows("dicts")) {
            dataMap.add(Portal.str(group, "groupId"), group);
        }
        JsonObject data9500 = new JsonObject();
        data9500.add("dataMap", dataMap);
        reply.add("data9500", data9500);
        return reply;
    }
}
