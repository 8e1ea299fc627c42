/*
 * A static entry point that builds POST CookieStringRequests, links Volley's success and error
 * listeners to a RequestCallback, and puts them on one shared RequestQueue. Each call first
 * signals the start to CallbackManager, then builds the request with caching off, tags it with the
 * callback and queues it. The action and options are not sent to the server; they only travel
 * through the listeners back to the callback. The JsonParams must therefore carry everything the
 * server needs.
 */
package cn.valrevan.app.net;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.net.callback.RequestCallback;
import cn.valrevan.app.params.JsonParams;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HttpRequests {

    /**
     * This is read once in the static initializer, so RequestManager must be able to supply a
     * queue when this class is first loaded.
     */
    private static RequestQueue requestQueue;

    static {
        requestQueue = RequestManager.getInstance().getRequestQueue();
    }

    private HttpRequests() {
        //no instance
    }

    /**
     * request and requestData both end in requestUrl with PORT_URL and the default cookie flags:
     * send on, save off.
     */
    public static void request(String action, JsonParams jparams, RequestCallback callback, Class<?> clazz,
                               String... options) {
        requestUrl(UrlConstants.PORT_URL, action, jparams, callback, clazz, options);
    }

    public static void requestData(String action, JsonParams jparams, RequestCallback callback, Class<?> clazz,
                                   String... options) {
        request(action, jparams, callback, clazz, options);
    }

    public static void requestWithCookies(String action, JsonParams jparams, RequestCallback callback, Class<?> clazz,
                                          boolean sendCookies, boolean saveCookies, String... options) {
        requestUrlWithCookies(UrlConstants.PORT_URL, action, jparams, callback, clazz, sendCookies, saveCookies, options);
    }

    public static void requestUrl(String url, String action, JsonParams jparams, RequestCallback callback,
                                  Class<?> clazz, String... options) {

        // The start is signalled before the request is built or queued, so it comes before any
        // success or error delivery.
        CallbackManager.getInstance().notifyStart(action, options);

        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, url, successListener(callback, action, clazz, options),
                errorListener(callback, action, clazz, options), jparams);
        // With caching off, each POST goes to the network.
        request.setShouldCache(false);
        // The callback doubles as the Volley tag, so cancelRequests(callback) cancels every
        // request queued for that callback.
        addRequest(request, callback);

    }

    // 可指定是否发送和保存cookie
    public static void requestUrlWithCookies(String url, String action, JsonParams jparams, RequestCallback callback,
                                             Class<?> clazz, boolean sendCookies, boolean saveCookies, String... options) {

        CallbackManager.getInstance().notifyStart(action, options);

        CookieStringRequest request = new CookieStringRequest(Request.Method.POST, url, successListener(callback, action, clazz, options),
                errorListener(callback, action, clazz, options), jparams, sendCookies, saveCookies);
        request.setShouldCache(false);
        addRequest(request, callback);
    }

    public static void addRequest(Request<?> request, Object tag) {
        // A null tag leaves the request untagged, so cancelRequests cannot reach it later.
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    /**
     * Volley matches tags by identity, and it throws IllegalArgumentException for a null tag.
     */
    public static void cancelRequests(Object tag) {
        requestQueue.cancelAll(tag);
    }


    /**
     * callback must be non-null, or onResponse throws when the response arrives. The captured
     * action, class and options let one callback tell apart several requests in flight.
     */
    protected static Response.Listener<String> successListener(final RequestCallback callback, final String action,
                                                    final Class<?> clazz, final String... options) {
        return new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                deliver(response);
            }

            public void deliver(String response) {
                callback.onSuccess(response, action, clazz, options);
            }
        };
    }

    protected static Response.ErrorListener errorListener(final RequestCallback callback, final String action,
                                               final Class<?> clazz, final String... options) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The raw VolleyError goes to the callback unchanged, with the same action, class
                // and options as the success path.
                callback.onError(error, action, clazz, options);
            }
        };
    }

}
