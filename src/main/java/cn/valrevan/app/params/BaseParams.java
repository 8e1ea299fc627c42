/*
 * Base for request parameter sets: a thread-safe string map seeded with the app version under
 * "appver".
 */
package cn.valrevan.app.params;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.AppInfoUtils;
import com.valrevan.ebao.util.log.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseParams {

    protected ConcurrentHashMap<String, String> params;

    /**
     * Subclasses must call init before using params; until then the map is null.
     */
    protected void init() {
        params = new ConcurrentHashMap<String, String>();
        putAppVersion();
    }

    private void putAppVersion() {
        params.put("appver",
                AppInfoUtils.getVersionName(AndroidApplication.getInstance()
                        .getApplicationContext()));
    }

    /**
     * Returns the live map, so later puts still show up in it.
     */
    public Map<String, String> getParams() {
        Logger.d("====params====" + params.toString());
        return params;
    }

}
