/*
 * String keys that SiCardService.sendRequest matches with equals to choose a target DTO class;
 * each key is also passed on to HttpRequests.request.
 */
package cn.valrevan.app.sicard;

public class SiCardActions {
    public static String getSiDetailAction = "get_si_detail";
    public static String updateSiCardInfoAction = "update_sicard_info";
    public static String getSiCardStateAction = "get_sicard_state";
    public static String lostSiCardAction = "lost_sicard";
    public static String saveComplaintAction = "save_complaint";
    public static String getComplaintDetailAction = "get_complaint_detail";
    public static String getComplaintListAction = "get_complaint_list";
    public static String querySiCardStateAction = "query_sicard_state";
}
