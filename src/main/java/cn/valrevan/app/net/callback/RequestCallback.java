package cn.valrevan.app.net.callback;

import com.android.volley.VolleyError;

/**请求回调 */
public interface RequestCallback {

    /**
     * 请求成功回调
     *
     * @param data     服务器返回的数据
     * @param timeCode 请求的交易码
     * @param object   传递的类型,供使用方使用
     * @param options  多个交易时,识别交易类型
     */
    public void onSuccess(String data, String timeCode, Class<?> object, String... options);

    /**
     * 请求失败回调
     *
     * @param error    返回错误信息
     * @param timeCode 请求的交易码
     * @param object   传递的类型,供使用方使用
     * @param options  多个交易时,识别交易类型
     */
    public void onError(VolleyError error, String timeCode, Class<?> object, String... options);
}
