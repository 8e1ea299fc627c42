/*
 * Names of the remote account operations. AccountService passes each name as the first argument to
 * HttpRequests, and each is tied to a numeric code that AccountRequests sets on the JsonParams
 * body, such as 4201 for login.
 */
package cn.valrevan.app.account;

public class AccountMethods {
    public static final String GET_MY_USER_INFO = "getMyUserInfo"; //获取我的用户信息 3101

    public static final String SI_INFO_VALIDATE = "siInfoValidate";  //用户信息验证 4101

    public static final String REGISTER = "register"; //用户注册 4104

    /**
     * AccountService.sendSmsCode reads this operateType back. With no stored user, it sends type 1
     * without cookies.
     */
    public static final String SEND_SMS_CODE = "sendSmsCode"; //发送短信验证码 4102，type:1注册；2找回密码

    public static final String VALIDATE_SMS_CODE = "validateSmsCode"; //验证短信验证码 4103

    public static final String LOGIN = "login"; //登录 4201

    public static final String BIND_PHONE_NUM = "bindPhoneNum"; //绑定手机号 4108

    public static final String LOGIN_OUT = "loginOut"; //退出登录

    public static final String FIND_PSD = "findPsd"; //找回密码

    public static final String VALIDATE_PSD = "validatePsd"; //验证密码 4501

    public static final String MODIFY_PSD = "modifyPsd";     //修改密码 4600

    public static final String FEED_BACK = "feedBack"; //提交反馈 3501

    public static final String LOGIN_BY_REGISTER = "loginbyregister";

    public static final String PERSON_UN_READ_MSG = "personUnReadMsg";

    public static final String PHONE_REGISTER = "phoneRegister"; //手机验证注册 4105

    public static final String BIND_CARD = "bindCard";
}
