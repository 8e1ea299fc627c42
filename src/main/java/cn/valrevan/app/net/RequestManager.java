/*
 * Keeps one Volley request queue for the whole app. getInstance creates it on its first call, with
 * a disk cache in a "volley" folder under the app cache directory and a network layer built on
 * HurlStack. The queue is started at once, so anything added through getRequestQueue is dispatched
 * without any further setup.
 */
package cn.valrevan.app.net;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.valrevan.ebao.application.AndroidApplication;

import java.io.File;

/**
 * 持有全局唯一的Volley请求队列
 */
public class RequestManager {

    private static RequestManager instance;

    private RequestQueue requestQueue;

    private RequestManager() {
        // Built the way Volley.newRequestQueue does on SDK 9+, without naming the Volley class.
        File cacheDir = new File(AndroidApplication.getInstance().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // The queue is started here, so callers never start it themselves. Its cache and network
        // dispatcher threads run from this point on.
        requestQueue.start();
    }

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
