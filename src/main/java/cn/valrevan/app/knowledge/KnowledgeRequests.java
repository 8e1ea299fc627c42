/*
 * Builds JsonParams bodies for knowledge-base requests, each with a numeric code, which
 * KnowledgeService sends under a KnowledgeMethods name.
 */
package cn.valrevan.app.knowledge;

import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.docss.dto.DocSsRequestDTO;

import cn.valrevan.app.params.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeRequests {

    /**
     * The body is JsonUtil.toJson of a DocSsRequestDTO rather than a hand-built JSONObject, so its
     * keys come from that DTO. start and count are passed as strings.
     */
    public static JsonParams buildSearchRequest(String title, String micId, String[] docLabelId, String start, String count) {
        DocSsRequestDTO dto = new DocSsRequestDTO();
        dto.setTitle(title);
        dto.setMicId(micId);
        dto.setDocLableId(docLabelId);
        dto.setStart(start);
        dto.setCount(count);
        return new JsonParams(JsonUtil.toJson(dto), "15101");
    }

    public static JsonParams buildFilterRequest() {
        return new JsonParams("15303");
    }

    public static JsonParams buildDetailRequest(String docSsId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("docSsId", docSsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "15102");
    }
}
