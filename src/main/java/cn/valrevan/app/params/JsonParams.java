/*
 * Request parameters that carry an action name and a JSON string under "data"; each constructor
 * calls init first, so the app version is always present.
 */
package cn.valrevan.app.params;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParams extends BaseParams {

    public JsonParams() {
        init();
    }

    public JsonParams(String action) {
        init();
        // With only an action given, data defaults to an empty JSON object, "{}".
        setData(new JSONObject().toString());
        setAction(action);
    }

    public JsonParams(String data, String action) {
        init();
        setData(data);
        setAction(action);
    }

    public void setData(String data) {
        putParam("data", data);
    }

    public void setAction(String action) {
        putParam("action", action);
    }

    public void putParam(String key, String value) {
        // ConcurrentHashMap rejects nulls, so a null key or value throws NullPointerException.
        params.put(key, value);
    }

    public String getDataValue(String key) {
        String value = "";
        if (params.get("data") != null) {
            try {
                // data is parsed again on each call. A missing key yields "" through optString,
                // and with data {"a":1}, key "a" returns "1".
                JSONObject j = new JSONObject(params.get("data"));
                value = j.optString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                value = "";
            }
        }
        return value;
    }

}
