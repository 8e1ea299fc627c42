/*
 * Singleton that sends the global configuration request through HttpRequests, with GlobalConfDTO
 * as the target class. The private constructor means instances come only from getInstance.
 */
package cn.valrevan.app.globalconf;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.net.HttpRequests;

import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

public class GlobalConfService extends GlobalConfTask {

    private static GlobalConfService instance;

    private GlobalConfService() {}

    public static GlobalConfService getInstance() {
        // callbackManager is set only when the instance is first created, whereas FindService and
        // SiCardService recheck it on every call.
        if (instance == null) {
            instance = new GlobalConfService();
            instance.callbackManager = CallbackManager.getInstance();
        }
        return instance;
    }

    @Override
    public void getGlobalConf(JsonParams params) {
        HttpRequests.request(
                GlobalConfKeys.GLOBAL_CONF_ACTION,
                params, this, GlobalConfDTO.class
        );
    }
}
