/*
 * Builds JsonParams for SI card and complaint requests. Most builders put their arguments into a
 * JSONObject under fixed keys, serialize it, and pair it with a code string of their own. One
 * overload instead serializes a ComplaintRequestDTO through JsonUtil.toJson.
 * SiCardService.sendRequest takes these together with a SiCardActions key. A caught JSONException
 * is printed, and the request is returned with whatever fields were added.
 */
package cn.valrevan.app.sicard;

import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintRequestDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

import cn.valrevan.app.params.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SiCardRequests {

    public static JsonParams buildGetSiDetailRequest(String pMiId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("pMiId", pMiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "12102");
    }

    /**
     * dto must not be null, because its getters are called directly. Each getter's value goes
     * under the matching key, for example getpMiId() under pMiId.
     */
    public static JsonParams buildUpdateSiCardInfoRequest(SiCardInfoDTO dto) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("pMiId", dto.getpMiId());
            obj.put("siCardNo", dto.getSiCardNo());
            obj.put("mobile", dto.getMobile());
            obj.put("phone", dto.getPhone());
            obj.put("email", dto.getEmail());
            obj.put("addr", dto.getAddr());
            obj.put("postCode", dto.getPostCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "12101");
    }

    /**
     * Sends only pMiId, the same body as buildGetSiDetailRequest; only the code string differs.
     */
    public static JsonParams buildLostSiCardRequest(String pMiId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("pMiId", pMiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "12202");
    }

    public static JsonParams buildSiCardStateQueryRequest(String siCardNo, String pMiId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("siCardNo", siCardNo);
            obj.put("pMiId", pMiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "12201");
    }

    /**
     * Uses the same code string as the twelve-argument overload below. Here the body is whatever
     * JsonUtil.toJson produces for the dto, not a hand-built object.
     */
    public static JsonParams buildSaveComplaintRequest(ComplaintRequestDTO dto) {
        return new JsonParams(JsonUtil.toJson(dto), "12302");
    }

    /**
     * Several arguments go under different key names: idCard under pIdNo, mobile under phone,
     * entPerson under entChrgMan, entMobilephone under entPhone, question under factDesc and
     * problem under reqDesc.
     */
    public static JsonParams buildSaveComplaintRequest(String userId, String pName, String idCard, String mobile, String entName, String entAddr,
                                                       String entPerson, String entMobilephone, String question, String problem, String teamFlag,
                                                       String anmFlag) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("pName", pName);
            obj.put("pIdNo", idCard);
            obj.put("phone", mobile);
            obj.put("entName", entName);
            obj.put("entAddr", entAddr);
            obj.put("entChrgMan", entPerson);
            obj.put("entPhone", entMobilephone);
            // entCode has no matching parameter, so it is set to a fixed value here.
            obj.put("entCode", "");
            obj.put("factDesc", question);
            obj.put("reqDesc", problem);
            obj.put("teamFlag", teamFlag);
            obj.put("anmFlag", anmFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "12302");
    }

    public static JsonParams buildComplaintDetailRequest(String userId, String bcId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("bcId", bcId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "12303");
    }

    /**
     * Sends userId plus start and count, the same keys the find list queries use.
     */
    public static JsonParams buildComplaintListRequest(String userId, String start, String count) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", userId);
            obj.put("start", start);
            obj.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "12301");
    }


    /**
     * The idNo argument is sent under the siCardNo key, and no pMiId is included, unlike
     * buildSiCardStateQueryRequest.
     */
    public static JsonParams buildSiCardStateRequest(String idNo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("siCardNo", idNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(obj.toString(), "5301");
    }

}
