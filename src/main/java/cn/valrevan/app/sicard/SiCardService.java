/*
 * Singleton presenter for SI card and complaint requests. sendRequest picks the DTO class for a
 * SiCardActions key and passes the key, the params, this presenter and that class to
 * HttpRequests.request. getInstance creates the instance lazily and sets callbackManager from
 * CallbackManager whenever it is null.
 */
package cn.valrevan.app.sicard;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.presenter.RequestPresenter;
import cn.valrevan.app.net.HttpRequests;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintDetailDTO;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateQueryDTO;

public class SiCardService extends RequestPresenter {

    private static SiCardService instance;

    public static SiCardService getInstance() {
        if (instance == null) {
            instance = new SiCardService();
        }
        // Checked on every call, not only on creation, so a null callbackManager is filled in
        // again before the instance is returned.
        if (instance.callbackManager == null) {
            instance.callbackManager = CallbackManager.getInstance();
        }
        return instance;
    }

    /**
     * key must not be null, because equals is called on it. The update, lost-card and
     * save-complaint keys all map to BaseDTO. A key that matches no branch leaves target null, and
     * the request is still sent with it.
     */
    public void sendRequest(JsonParams params, String key) {
        Class<?> target = null;
        if (key.equals(SiCardActions.getSiDetailAction)) {
            target = SiCardInfoDTO.class;
        }
        else if (key.equals(SiCardActions.updateSiCardInfoAction)) {
            target = BaseDTO.class;
        }
        else if (key.equals(SiCardActions.getSiCardStateAction)) {
            target = SiCardStateDTO.class;
        }
        else if (key.equals(SiCardActions.lostSiCardAction)) {
            target = BaseDTO.class;
        }
        else if (key.equals(SiCardActions.saveComplaintAction)) {
            target = BaseDTO.class;
        }
        else if (key.equals(SiCardActions.getComplaintListAction)) {
            target = ComplaintHistroyDTO.class;
        }
        else if (key.equals(SiCardActions.querySiCardStateAction)) {
            target = SiCardStateQueryDTO.class;
        }
        else if (key.equals(SiCardActions.getComplaintDetailAction)) {
            target = ComplaintDetailDTO.class;
        }
        HttpRequests.request(key, params, this, target, "");
    }
}
