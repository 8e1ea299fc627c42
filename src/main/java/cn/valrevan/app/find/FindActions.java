/*
 * String keys that FindService.sendRequest matches with equals to choose a target class; the same
 * key is also passed on to HttpRequests.request with each call.
 */
package cn.valrevan.app.find;

public class FindActions {
    public static String queryDrugstore = "query_drugstore";
    public static String queryHospitalstore = "query_hospitalstore";
    public static String queryAgencies = "query_agencies";
    public static String getHospitalDetail = "get_hospital_detail";
    public static String getHospitalEvaluateInfos = "get_hospital_evaluate_infos";
    public static String getMicat = "get_micat";
    public static String getMicatDetail = "get_micat_detail";

    public static final String FILTER_INFO_ACTION = "getHospitalFilterInfo";
}
