/*
 * A Volley string request that adds a stored cookie to outgoing headers and can store a Set-Cookie
 * value from the response through AndroidApplication. Form parameters come from the tag, but only
 * when it is a JsonParams. Each constructor sets the same retry policy. Cookies are sent and not
 * saved unless the seven-argument constructor says otherwise.
 */
package cn.valrevan.app.net;

import android.text.TextUtils;

import cn.valrevan.app.params.JsonParams;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 携带cookie请求
 */
public class CookieStringRequest extends StringRequest {


    //是否发送cookies
    private boolean sendCookies = true;

    //是否保存cookies
    private boolean saveCookies = false;

    /**
     * This is kept apart from Volley's own request tag; HttpRequests passes the JsonParams here so
     * getParams can read it.
     */
    private Object tag = null;

    public CookieStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        initRequest(null);
    }

    public CookieStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Object tag) {
        super(method, url, listener, errorListener);
        initRequest(tag);
    }

    public CookieStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Object tag, boolean sendCookies, boolean saveCookies) {
        super(method, url, listener, errorListener);
        initRequest(tag);
        this.sendCookies = sendCookies;
        this.saveCookies = saveCookies;
    }

    private void initRequest(Object tag){
        this.tag = tag;
        // TIMEOUT_MS is 90 000 ms and one retry is allowed; with multiplier 1.0, Volley gives the
        // retry 90 000 + 90 000 × 1.0 = 180 000 ms.
        this.setRetryPolicy(new DefaultRetryPolicy(UrlConstants.TIMEOUT_MS, 1,
                1.0f));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Returning null makes Volley send a POST with no body, so a tag of any other type adds no
        // form fields.
        if(tag == null || !(tag instanceof JsonParams)){
            return null;
        }
        return ((JsonParams)tag).getParams();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = super.getHeaders();
        // Volley's default getHeaders returns an immutable empty map, so a new HashMap is needed
        // before the put below can work.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        String cookie = AndroidApplication.getCookie();
        // The Cookie header is added only when a non-empty cookie is stored and sendCookies is
        // true.
        if(!TextUtils.isEmpty(cookie) && this.sendCookies){

            Logger.log("request======cookie attached");

            headers.put("Cookie", cookie);
        }
        return headers;
    }



    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        // The headers map holds one value per name, so only one Set-Cookie string is read. It is
        // stored whole, only when saveCookies is set, and body parsing is then left to
        // StringRequest.
        String cookie = response.headers.get("Set-Cookie");
        if(cookie != null && cookie.length() > 0 && this.saveCookies){
            AndroidApplication.saveCookie(cookie);

            Logger.log("respose======cookie saved");
        }
        return super.parseNetworkResponse(response);
    }
}
