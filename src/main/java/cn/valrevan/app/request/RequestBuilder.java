/*
 * Builds the JsonParams for each server request. Most builders put their arguments into an
 * org.json JSONObject under fixed key names, serialize it to a string, and pair that string with a
 * fixed code given as the second JsonParams constructor argument. buildSaveEval instead fills a
 * SaveEvalRequestDTO and serializes it with JsonUtil.toJson. A JSONException while filling is
 * printed and swallowed, so the params are still returned with whatever keys were added before it.
 * All values are strings passed as given, with no validation or parsing.
 */
package cn.valrevan.app.request;

import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.evaluate.dto.SaveEvalRequestDTO;

import cn.valrevan.app.params.JsonParams;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 各种服务请求参数快速获取类
 * 
 */
public class RequestBuilder {

	/**
	 * start and count page the list. They are strings, so a caller asking for the first ten rows
	 * passes "0" and "10" rather than ints.
	 */
	public static JsonParams buildMyWouldEvaList(String start, String count,
			String userId, String p_mi_id) {
		JSONObject json = new JSONObject();
		try {
			json.put("start", start);
			json.put("count", count);
			json.put("userId", userId);
			// The parameter is named p_mi_id, but the key written is camelCase pMiId. The
			// statement and cost builders below use p_mi_id instead, and each request must use the
			// exact key name its server method reads.
			json.put("pMiId", p_mi_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonParams param = new JsonParams(json.toString(),
				"8101");
		return param;
	}

	/**
	 * Writes the same four keys as buildMyWouldEvaList; the only difference is the code, 8102
	 * instead of 8101.
	 */
	public static JsonParams buildMyHaveEvaList(String start, String count,
			String userId, String p_mi_id) {
		JSONObject json = new JSONObject();
		try {
			json.put("start", start);
			json.put("count", count);
			json.put("userId", userId);
			json.put("pMiId", p_mi_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonParams param = new JsonParams(json.toString(),
				"8102");
		return param;
	}

	/**
	 * Mixes snake_case keys (treatment_id, eval_id) with camelCase keys (userId, pMiId) in one
	 * object.
	 */
	public static JsonParams buildEvaDetail(String treatment_id,
			String eval_id, String userId, String pMiId) {
		JSONObject json = new JSONObject();
		try {
			json.put("treatment_id", treatment_id);
			json.put("eval_id", eval_id);
			json.put("userId", userId);
			json.put("pMiId", pMiId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonParams param = new JsonParams(json.toString(),
				"8201");
		return param;
	}

	public static JsonParams buildSaveEval(String eval_id, String userId,
			String pMiId, String treatment_id, String grade,
			List<SaveEvalRequestDTO.Score> scorelist, String[] labelids, String content, String[] images) {

		// The JSON field names come from how JsonUtil serializes SaveEvalRequestDTO, not from
		// literal keys here. This path has no JSONException handling.
		SaveEvalRequestDTO seDTO = new SaveEvalRequestDTO();
		seDTO.setEval_id(eval_id);
		seDTO.setUserId(userId);
		seDTO.setpMiId(pMiId);
		seDTO.setTreatment_id(treatment_id);
		seDTO.setGrade(grade);
		seDTO.setScorelist(scorelist);
		// labelids and images are arrays, and scorelist is a list of SaveEvalRequestDTO.Score. All
		// three are handed to the DTO as-is.
		seDTO.setLabelids(labelids);
		seDTO.setContent(content);
		seDTO.setImages(images);
		return new JsonParams(JsonUtil.toJson(seDTO),
				"8202");
	}

	public static JsonParams buildTurnImg(String num) {
		JSONObject json = new JSONObject();
		try {
			// num is sent as a string, for example "5".
			json.put("num", num);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonParams param = new JsonParams(json.toString(),
				"2101");
		return param;
	}

	public static JsonParams buildSubmitAdvice(String userId, String pMiId,
			String content, String app_ver, String phone_model,
			String phone_screen, String phone_sys_ver,
			String phone_os_type_id, String phone_no_type, String connect_type) {
		JSONObject json = new JSONObject();
		try {
			// Besides userId, pMiId and the advice content, the request carries the app version
			// and seven device and connection fields.
			json.put("userId", userId);
			json.put("pMiId", pMiId);
			json.put("content", content);
			json.put("app_ver", app_ver);
			json.put("phone_model", phone_model);
			json.put("phone_screen", phone_screen);
			json.put("phone_sys_ver", phone_sys_ver);
			json.put("phone_os_type_id", phone_os_type_id);
			json.put("phone_no_type", phone_no_type);
			json.put("connect_type", connect_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JsonParams param = new JsonParams(json.toString(),
				"3501");
		return param;
	}

    /**
     * Identifies one record by p_mi_id and clm_id.
     */
    public static JsonParams buildStatementsInfo(String pMiId, String clmId) {
        JSONObject json = new JSONObject();
        try {
            json.put("p_mi_id", pMiId);
            json.put("clm_id", clmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonParams param = new JsonParams(json.toString(),
                "6101");
        return param;
    }

    public static JsonParams buildCostDetailList(String pMiId, String clmId, String recordStart, String recordCount) {
        JSONObject json = new JSONObject();
        try {
            json.put("p_mi_id", pMiId);
            json.put("clm_id", clmId);
            // Paging here uses the keys recordStart and recordCount rather than the start and
            // count used by the list builders above.
            json.put("recordStart", recordStart);
            json.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonParams param = new JsonParams(json.toString(),
                "6103");
        return param;
    }

    /**
     * Writes the same keys as buildCostYearDetail; only the code differs, 6104 here and 6102
     * there.
     */
    public static JsonParams buildYearCostStat(String pMiId, String year,
                                               String recordStart,
                                               String recordCount) {

        JSONObject json = new JSONObject();
        try {
            json.put("p_mi_id", pMiId);
            json.put("year", year);
            json.put("recordStart", recordStart);
            json.put("recordCount", recordCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(json.toString(), "6104");

    }

    public static JsonParams buildCostYearDetail(String pMiId, String year,
                                               String recordStart,
                                               String recordCount) {

        JSONObject json = new JSONObject();
        try {
            json.put("p_mi_id", pMiId);
            json.put("year", year);
            json.put("recordStart", recordStart);
            json.put("recordCount", recordCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return new JsonParams(json.toString(), "6102");
    }
    //就诊记录获取收费目录
    public static JsonParams buildChargeItems(String pMiId, String clmId,
                                              String itemCatId, String chrgTime) {

        // Narrows the record identified by p_mi_id and clm_id with item_cat_id and chrg_time.
        JSONObject json = new JSONObject();
        try {
            json.put("p_mi_id", pMiId);
            json.put("clm_id", clmId);
            json.put("item_cat_id", itemCatId);
            json.put("chrg_time", chrgTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(json.toString(), "6105");
    }

	/**
	 * Takes no paging arguments, unlike buildYearStatDetail, which adds item_id, recordStart and
	 * recordCount to the same p_mi_id, year and sta_type keys.
	 */
	public static JsonParams buildYearStatSummary(String pMiId, String year, String staType
    ) {
        JSONObject json = new JSONObject();
        try {
            json.put("p_mi_id", pMiId);
            json.put("year", year);
            json.put("sta_type", staType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(json.toString(), "7101");

	}

    public static JsonParams buildYearStatDetail(String pMiId, String year,
                                                 String staType,
                                                 String itemId,
                                                 String recordStart,
                                                 String recordCount) {

        JSONObject json = new JSONObject();
        try {
            json.put("p_mi_id", pMiId);
            json.put("year", year);
            json.put("sta_type", staType);
            json.put("item_id", itemId);
            json.put("recordStart", recordStart);
            json.put("recordCount", recordCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return new JsonParams(json.toString(), "7102");
    }


	/**
	 * Pages with start and count and carries info_title. This request sends no user identifier.
	 */
	public static JsonParams buildDocSsInfoList(String start, String count,
			String info_title) {
		JSONObject json = new JSONObject();
		try {
			json.put("start", start);
			json.put("count", count);
			json.put("info_title", info_title);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JsonParams(json.toString(),
				"14103");
	}
}
