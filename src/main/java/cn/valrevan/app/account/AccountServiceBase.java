/*
 * Declares one abstract method for each account operation, each taking a JsonParams built by
 * AccountRequests. AccountService implements them by calling HttpRequests. Extending
 * RequestPresenter lets that implementation pass itself to HttpRequests.
 */
package cn.valrevan.app.account;

import cn.valrevan.app.params.JsonParams;
import cn.valrevan.app.presenter.RequestPresenter;

public abstract class AccountServiceBase extends RequestPresenter {

    public abstract void getMyUserInfo(JsonParams params);

    public abstract void siInfoValidate(JsonParams params);

    public abstract void registerAccount(JsonParams params);

    /**
     * Implementations read operateType from the params, as set by
     * AccountRequests.buildSmsCodeRequest.
     */
    public abstract void sendSmsCode(JsonParams params);

    public abstract void validateSmsCode(JsonParams params);

    public abstract void login(JsonParams params);

    public abstract void bindPhoneNum(JsonParams params);

    public abstract void loginOut(JsonParams params);

    public abstract void findPsd(JsonParams params);

    public abstract void validatePsd(JsonParams params);

    public abstract void modifyPsd(JsonParams params);

    public abstract void feedBack(JsonParams params);

    public abstract void loginByRegister(JsonParams params);

    public abstract void personUnReadMsg(JsonParams params);

    public abstract void phoneRegister(JsonParams params);

    public abstract void bindCard(JsonParams params);

}
