/*
 * Builds the JsonParams payloads that the query service sends. Each static method fills a fresh
 * org.json JSONObject with fixed key names and the caller's string values, serialises it, and
 * pairs that text with a fixed code string. Most builders key the member by p_mi_id. The claim and
 * document-type builders use clm_id and doc_ot_type_id instead, and the registration builder
 * copies a whole NationalInsuranceBean. The builders hold no state, so they can be called in any
 * order.
 */
package cn.valrevan.app.service;

import com.valrevan.ebao.model.NationalInsuranceBean;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.params.JsonParams;

/**
 * Every method follows one pattern: it puts the values, prints and swallows any JSONException, and
 * still returns a JsonParams built from whatever was put. Because org.json drops a key when put is
 * given a null value, a null argument leaves that key out of the payload rather than writing a
 * JSON null. For example, buildUserInfoRequest(null) serialises to {} with code "5101".
 */
public class RequestBuilder {

    // 用户基本信息
    public static JsonParams buildUserInfoRequest(String miId) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For miId "A1" the payload text is {"p_mi_id":"A1"}. Several builders below produce
        // exactly this JSON, so the code string is the only thing that tells their requests apart.
        return new JsonParams(queryResult.toString(), "5101");
    }

    // 社保缴费状态
    public static JsonParams buildSiStateRequest(String miId) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5102");
    }

    // 社保缴费状态详情
    public static JsonParams buildSiStateDetailRequest(String miId) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is identical to buildSiStateRequest; only the code differs, so editing a code
        // changes which request the payload is labelled as.
        return new JsonParams(queryResult.toString(), "5103");
    }

    // 城镇居民医疗保险账户情况
    public static JsonParams buildMiStateRequest(String miId) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5104");
    }

    // 医疗账户信息
    public static JsonParams buildMedicalAccountRequest(String miId) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5105");
    }

    // 按年度分页查询
    public static JsonParams buildYearPagedRequest(String miId, String year,
                                                   String recordStart, String recordCount) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            // Paging values are strings and go into the JSON as strings, so "0" and "10" appear
            // quoted rather than as numbers. No range or sign check is made here.
            queryResult.put("year", year);
            queryResult.put("recordStart", recordStart);
            queryResult.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: ("A1", "2020", "0", "10") gives
        // {"p_mi_id":"A1","year":"2020","recordStart":"0","recordCount":"10"}. JSONObject does not
        // fix key order, so the text may list the keys in a different order.
        return new JsonParams(queryResult.toString(), "5201");
    }

    // 按月份查询
    public static JsonParams buildMonthRequest(String miId, String month) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5202");
    }

    // 按年度分页查询记录
    public static JsonParams buildYearPagedRecordRequest(String miId,
                                                         String year, String recordStart, String recordCount) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("year", year);
            queryResult.put("recordStart", recordStart);
            queryResult.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same four keys as buildYearPagedRequest and buildYearRecordPageRequest; only
        // the codes "5201", "5501" and "5601" separate the three, so keep them distinct when
        // editing.
        return new JsonParams(queryResult.toString(), "5501");
    }

    // 按月份查询
    public static JsonParams buildMonthOnlyRequest(String miId, String month) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same fields as buildMonthRequest; the code is the only difference between the
        // two payloads.
        return new JsonParams(queryResult.toString(), "36");
    }

    // 按年月查询
    public static JsonParams buildYearMonthRequest(String miId, String year,
                                                   String month) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("year", year);
            queryResult.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5403");
    }

    // 按年度查询
    public static JsonParams buildYearOnlyRequest(String miId, String year) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("year", year);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5402");
    }

    // 按年度和类型分页查询
    public static JsonParams buildTypedPagedRequest(String miId, String year,
                                                    String type, String recordStart, String recordCount) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("year", year);
            // This is the only builder that sends a type field. Like every other value here, it is
            // passed through without any check.
            queryResult.put("type", type);
            queryResult.put("recordStart", recordStart);
            queryResult.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "39");
    }

    // 按年度分页查询
    public static JsonParams buildYearRecordPageRequest(String miId,
                                                        String year, String recordStart, String recordCount) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("year", year);
            queryResult.put("recordStart", recordStart);
            queryResult.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5601");
    }

    // 根据clm_id获取明细
    public static JsonParams buildClaimDetailRequest(String claimId) {
        JSONObject queryResult = new JSONObject();
        try {
            // This payload carries no p_mi_id; only the claim id is sent.
            queryResult.put("clm_id", claimId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5602");
    }

    // 按年度统计
    public static JsonParams buildAnnualStatRequest(String miId, String year) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("year", year);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5701");
    }

    // 按月份统计
    public static JsonParams buildMonthStatRequest(String miId, String month) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5702");
    }

    // 分页查询记录
    public static JsonParams buildRecordPageRequest(String miId,
                                                    String recordStart, String recordCount) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("recordStart", recordStart);
            queryResult.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same keys as buildRecordPageByMiRequest; the codes "5106" and "5109" are what
        // distinguish them.
        return new JsonParams(queryResult.toString(), "5106");
    }

    // 按医保编号查询
    public static JsonParams buildMiOnlyRequest(String miId) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5107");
    }

    // 注册登记信息录入
    public static JsonParams buildRegisterRequest(NationalInsuranceBean nationalInsuranceBean) {
        JSONObject queryResult = new JSONObject();
        // A null bean skips every put, so the method still returns a request whose payload is {}
        // with code "17100".
        if (null != nationalInsuranceBean) {
            try {
                // Each key copies the bean getter of the same name, and a getter that returns null
                // leaves its key out. If any put threw, the catch would end the copying there, and
                // every field after it would be missing from the payload.
                queryResult.put("p_name", nationalInsuranceBean.getP_name());
                queryResult.put("p_cert_no", nationalInsuranceBean.getP_cert_no());
                queryResult.put("phone", nationalInsuranceBean.getPhone());
                queryResult.put("p_addr_prov", nationalInsuranceBean.getP_addr_prov());
                queryResult.put("p_addr_city", nationalInsuranceBean.getP_addr_city());
                queryResult.put("p_addr_town", nationalInsuranceBean.getP_addr_town());
                queryResult.put("p_addr", nationalInsuranceBean.getP_addr());
                queryResult.put("hukou_addr_prov", nationalInsuranceBean.getHukou_addr_prov());
                queryResult.put("hukou_addr_city", nationalInsuranceBean.getHukou_addr_city());
                queryResult.put("hukou_addr_town", nationalInsuranceBean.getHukou_addr_town());
                queryResult.put("hukou_addr", nationalInsuranceBean.getHukou_addr());
                queryResult.put("work_flag", nationalInsuranceBean.getWork_flag());
                queryResult.put("p_corp_type", nationalInsuranceBean.getP_corp_type());
                queryResult.put("p_corp", nationalInsuranceBean.getP_corp());
                queryResult.put("insur_endow_type", nationalInsuranceBean.getInsur_endow_type());
                queryResult.put("insur_endow_type1", nationalInsuranceBean.getInsur_endow_type1());
                queryResult.put("insur_med_type", nationalInsuranceBean.getInsur_med_type());
                queryResult.put("insur_med_type1", nationalInsuranceBean.getInsur_med_type1());
                queryResult.put("insur_unemp_type", nationalInsuranceBean.getInsur_unemp_type());
                queryResult.put("insur_unemp_type1", nationalInsuranceBean.getInsur_unemp_type1());
                queryResult.put("insur_emp_type", nationalInsuranceBean.getInsur_emp_type());
                queryResult.put("insur_emp_type1", nationalInsuranceBean.getInsur_emp_type1());
                queryResult.put("insur_mater_type", nationalInsuranceBean.getInsur_mater_type());
                queryResult.put("insur_mater_type1", nationalInsuranceBean.getInsur_mater_type1());
                queryResult.put("remark", nationalInsuranceBean.getRemark());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JsonParams(queryResult.toString(), "17100");
    }

    // 分页查询记录
    public static JsonParams buildRecordPageByMiRequest(String miId,
                                                        String recordStart, String recordCount) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
            queryResult.put("recordStart", recordStart);
            queryResult.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(queryResult.toString(), "5109");
    }

    // 按医保编号查询
    public static JsonParams buildMiStatusRequest(String miId) {
        JSONObject queryResult = new JSONObject();
        try {
            queryResult.put("p_mi_id", miId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the same single field as buildMiOnlyRequest; the codes "5107" and "5108" are what
        // distinguish the two.
        return new JsonParams(queryResult.toString(), "5108");
    }

    // 按资料类型分页查询
    public static JsonParams buildDocTypePageRequest(String typeId,
                                                     String recordStart, String recordCount) {
        // Named param rather than queryResult but built the same way. It holds no member id, only
        // the document type id and the paging window.
        JSONObject param = new JSONObject();
        try {
            param.put("doc_ot_type_id", typeId);
            param.put("recordStart", recordStart);
            param.put("recordCount", recordCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(param.toString(), "5110");
    }
}
