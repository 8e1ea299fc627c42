/*
 * Builds the JsonParams for each find request. Each builder fills a JSONObject with its arguments
 * under fixed key names, serializes it, and pairs the text with a code string of its own.
 * FindService.sendRequest takes such JsonParams together with a FindActions key. No builder
 * validates its arguments, and a caught JSONException only prints a stack trace, so the request is
 * still returned.
 */
package cn.valrevan.app.find;

import cn.valrevan.app.params.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FindRequests {

    /**
     * Every argument is put as a String without checks. A null argument leaves its key out of the
     * body, because JSONObject.put with a null value removes the mapping. Keys mix snake_case
     * (hosp_name, dist_limit) with serviceType in camelCase, so renaming any key changes the
     * request body.
     */
    public static JsonParams buildQueryHospitalRequest(
            String hospName, String longitude, String latitude, String distLimit,
            String district, String level, String category, String serviceType,
            String start, String count
    ) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hosp_name", hospName);
            obj.put("longitude", longitude);
            obj.put("latitude", latitude);
            obj.put("dist_limit", distLimit);
            obj.put("district", district);
            obj.put("level", level);
            obj.put("category", category);
            obj.put("serviceType", serviceType);
            obj.put("start", start);
            obj.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "9101");
    }

    /**
     * The body holds one key, hosp_id; buildHospitalEvaluateRequest uses the same key.
     */
    public static JsonParams buildHospitalDetailRequest(String hospId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hosp_id", hospId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "9102");
    }

    /**
     * Same hosp_id key as the detail request, plus the start and count keys shared with the list
     * queries.
     */
    public static JsonParams buildHospitalEvaluateRequest(String hospId, String start, String count) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("hosp_id", hospId);
            obj.put("start", start);
            obj.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "9105");
    }

    /**
     * Same location shape as the hospital query, without level and serviceType, with the name
     * under drugstore_name.
     */
    public static JsonParams buildQueryDrugstoreRequest(
            String drugstoreName, String longitude, String latitude, String distLimit,
            String district, String category, String start, String count
    ) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("drugstore_name", drugstoreName);
            obj.put("longitude", longitude);
            obj.put("latitude", latitude);
            obj.put("dist_limit", distLimit);
            obj.put("district", district);
            obj.put("category", category);
            obj.put("start", start);
            obj.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "9201");
    }

    /**
     * Same keys as the drugstore builder, except that the name goes under handle_name; the code
     * string also differs.
     */
    public static JsonParams buildQueryAgencyRequest(
            String handleName, String longitude, String latitude, String distLimit,
            String district, String category, String start, String count
    ) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("handle_name", handleName);
            obj.put("longitude", longitude);
            obj.put("latitude", latitude);
            obj.put("dist_limit", distLimit);
            obj.put("district", district);
            obj.put("category", category);
            obj.put("start", start);
            obj.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "9301");
    }

    /**
     * These keys are camelCase (miCatTypeId, miItem), unlike the snake_case keys of the location
     * queries.
     */
    public static JsonParams buildMiCatListRequest(String miCatTypeId, String miItem, String start, String count) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("miCatTypeId", miCatTypeId);
            obj.put("miItem", miItem);
            obj.put("start", start);
            obj.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "16101");
    }

    /**
     * The body holds one key, docId.
     */
    public static JsonParams buildMiCatDetailRequest(String docId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("docId", docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "16102");
    }

    /**
     * Passes only the code to the one-argument JsonParams constructor, so no JSON object is built
     * here, unlike GlobalConfRequests, which sends an empty object.
     */
    public static JsonParams buildFilterInfoRequest() {
        return new JsonParams("9500");
    }
}
