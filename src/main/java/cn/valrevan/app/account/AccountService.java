/*
 * Sends account requests. Each method hands HttpRequests an AccountMethods name, a JsonParams
 * built by AccountRequests, this instance as the presenter, and the DTO class the response is
 * parsed into. Calls that need cookies go through requestWithCookies with two boolean flags, and
 * the rest use request. getInstance makes sure the inherited callbackManager field is set before
 * any request goes out.
 */
package cn.valrevan.app.account;

import cn.valrevan.app.callback.CallbackManager;
import cn.valrevan.app.net.HttpRequests;
import cn.valrevan.app.params.JsonParams;

import com.valrevan.ebao.model.BindSocialCardBean;
import com.valrevan.ebao.model.RegisterBean;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.BaseDTO2;
import com.valrevan.ebao123.std.personal.dto.MsgDTO;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

public class AccountService extends AccountServiceBase {

    private static AccountService instance;

    private AccountService() {
    }

    /**
     * The single instance is created lazily. On every call, callbackManager is filled from
     * CallbackManager.getInstance if it is still null, so a field left null is set again on the
     * next call.
     */
    public static AccountService getInstance() {
        if (instance == null) {
            instance = new AccountService();
        }
        if (instance.callbackManager == null) {
            instance.callbackManager = CallbackManager.getInstance();
        }
        return instance;
    }

    @Override
    public void getMyUserInfo(JsonParams params) {
        HttpRequests.request(AccountMethods.GET_MY_USER_INFO, params, this, MyInfoDTO.class);
    }

    @Override
    public void siInfoValidate(JsonParams params) {
        // siInfoValidate, login and phoneRegister all pass the flags false, true to
        // requestWithCookies.
        HttpRequests.requestWithCookies(AccountMethods.SI_INFO_VALIDATE, params, this, BaseDTO.class, false, true);
    }

    @Override
    public void registerAccount(JsonParams params) {
        // This implements registerAccount from the base class under the REGISTER name, and parses
        // the reply as BaseDTO2 rather than BaseDTO.
        HttpRequests.request(AccountMethods.REGISTER, params, this, BaseDTO2.class);
    }

    @Override
    public void sendSmsCode(JsonParams params) {
        // With no stored user, type 1 goes out as a plain request and any other type, such as 2,
        // goes out with cookies. Once a user is stored, every type uses the plain request. In each
        // branch the type is also passed as the last argument.
        String type = params.getDataValue("operateType");
        UserDTO userDTO = UserInfoStore.getInstance().getUserDTO();
        if (userDTO == null) {
            if (type.equals("1")) {
                // 注册类型是不需要COOKIES
                HttpRequests.request(AccountMethods.SEND_SMS_CODE, params, this, BaseDTO.class, type);
            } else {
                HttpRequests.requestWithCookies(AccountMethods.SEND_SMS_CODE, params, this, BaseDTO.class, false, true, type);
            }
        } else {
            HttpRequests.request(AccountMethods.SEND_SMS_CODE, params, this, BaseDTO.class, type); // 自定义TAG，在回调的时候处理
        }
    }

    @Override
    public void validateSmsCode(JsonParams params) {
        HttpRequests.request(AccountMethods.VALIDATE_SMS_CODE, params, this, SmsValidate.class);
    }

    @Override
    public void login(JsonParams params) {
        HttpRequests.requestWithCookies(AccountMethods.LOGIN, params, this, UserDTO.class, false, true);
    }

    @Override
    public void bindPhoneNum(JsonParams params) {
        HttpRequests.request(AccountMethods.BIND_PHONE_NUM, params, this, BaseDTO.class);
    }

    @Override
    public void loginOut(JsonParams params) {
        HttpRequests.request(AccountMethods.LOGIN_OUT, params, this, BaseDTO.class);
    }

    @Override
    public void findPsd(JsonParams params) {
        HttpRequests.request(AccountMethods.FIND_PSD, params, this, BaseDTO.class);
    }

    @Override
    public void validatePsd(JsonParams params) {
        HttpRequests.request(AccountMethods.VALIDATE_PSD, params, this, BaseDTO.class);
    }

    @Override
    public void modifyPsd(JsonParams params) {
        HttpRequests.request(AccountMethods.MODIFY_PSD, params, this, BaseDTO.class);
    }

    @Override
    public void feedBack(JsonParams params) {
        HttpRequests.request(AccountMethods.FEED_BACK, params, this, BaseDTO.class);
    }

    /**
     * The flags here are true, false, the reverse of what login, siInfoValidate and phoneRegister
     * pass.
     */
    @Override
    public void loginByRegister(JsonParams params) {
        HttpRequests.requestWithCookies(AccountMethods.LOGIN_BY_REGISTER, params, this, UserDTO.class, true, false);
    }

    @Override
    public void personUnReadMsg(JsonParams params) {
        HttpRequests.request(AccountMethods.PERSON_UN_READ_MSG, params, this, MsgDTO.class);
    }

    @Override
    public void phoneRegister(JsonParams params) {
        HttpRequests.requestWithCookies(AccountMethods.PHONE_REGISTER, params, this, RegisterBean.class, false, true);
    }

    @Override
    public void bindCard(JsonParams params) {
        HttpRequests.request(AccountMethods.BIND_CARD, params, this, BindSocialCardBean.class);
    }
}
