/*
 * Builds the global configuration request, whose body is an empty JSON object paired with its own
 * code string.
 */
package cn.valrevan.app.globalconf;

import cn.valrevan.app.params.JsonParams;

import org.json.JSONObject;

public class GlobalConfRequests {

    public static JsonParams buildGlobalConfRequest() {
        return new JsonParams(
                new JSONObject().toString(),
                "2501"
        );
    }

}
