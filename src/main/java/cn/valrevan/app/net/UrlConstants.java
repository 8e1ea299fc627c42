/*
 * Fixed server addresses, the request timeout and two error key strings for the networking code.
 */
package cn.valrevan.app.net;

public class UrlConstants {

    public static final String BASE_URL = "https://service.example:9441/portal";
    /**
     * This is BASE_URL + "/port.htm" written out in full, so a change to BASE_URL must be repeated
     * here.
     */
    public static final String PORT_URL = "https://service.example:9441/portal/port.htm";


    public static final String DOCSS_DETAIL_URL = BASE_URL + "/docss/detail.htm";    //查询文章详细内容
    public static final String CLMANA_DOC_DETAIL_URL = BASE_URL + "/clmana/docdetail.htm";    //查询文章详细内容
    public static final String DOCSS_INFO_DETAIL_URL = BASE_URL + "/docssinfo/detail.htm";    //查询文章详细内容
    public static final String PORT_ACTION_13400_URL = BASE_URL + "/port.htm?action=13400";
    public static final String DOCSS_OTHER_DETAIL_URL = BASE_URL + "/docssother/detail.htm";    //查询文章详细内容
    /**
     * The literal {image_id} placeholder is not filled in by this class.
     */
    public static final String IMAGE_URL = BASE_URL + "/common/image/{image_id}.htm";    //获取图片文件
    public static final String THUMB_IMAGE_URL = BASE_URL + "/common/thumbimage/{image_id}.htm";    //获取图片文件

    public static final String VOLLEY_ERROR_KEY = "volleyError"; //网络错误
    /**
     * 90 × 1000 = 90 000 ms, used as the initial timeout in CookieStringRequest's retry policy.
     */
    public static final int TIMEOUT_MS = 90 * 1000;// 网络请求超时设置
    public static final String VOLLEY_NOT_NET = "volley_not_net"; //网络未连接
}
