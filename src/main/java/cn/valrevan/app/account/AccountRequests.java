/*
 * Builds the request bodies for account calls. Each static method puts its arguments into a
 * JSONObject under fixed keys, serializes it, and wraps the text in a JsonParams with a numeric
 * operation code. The result then goes to the matching AccountService method, which sends it under
 * a name from AccountMethods. The login and phone-registration builders also read device facts
 * from the application context at call time. A JSONException is only printed, so a builder still
 * returns a JsonParams holding whatever fields were put before the failure.
 */
package cn.valrevan.app.account;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.state.UserInfoStore;
import com.valrevan.ebao.util.AppInfoUtils;
import com.valrevan.ebao.util.CommonUtils;
import com.valrevan.ebao.util.ToastUtil2;

import cn.valrevan.app.params.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRequests {

    /**
     * The second id goes under the camel-case key pMiId, unlike the p_mi_id key used by
     * buildInfoByMiIdRequest and buildBindCardVerifyRequest. Code 3101 pairs with
     * GET_MY_USER_INFO.
     */
    public static JsonParams buildUserInfoRequest(String userId, String pmiId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("pMiId", pmiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "3101");
    }

    public static JsonParams buildInfoByMiIdRequest(String p_mi_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p_mi_id", p_mi_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "3103");
    }

    /**
     * The body holds name and id_no under code 4101. AccountService.siInfoValidate sends it
     * through requestWithCookies.
     */
    public static JsonParams buildIdentityCheckRequest(String p_mi_id, String user_name, String name, String id_no, String phone, String verify_code) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("id_no", id_no);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4101");
    }



    public static JsonParams buildRegisterRequest(String name, String id_no, String sb_no, String user_name, String user_pass, String verify_code) {

        Application app = AndroidApplication.getInstance();
        Context context = app.getApplicationContext();
        UserInfoStore userInfoStore = UserInfoStore.getInstance();
        // onlyCode is read from the shared UserInfoStore when the body is built, so the body
        // carries whatever value the store holds at that moment.
        String onlyCode = userInfoStore.getOnlyCode();

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("name", name);
            jsonObject.put("id_no", id_no);
            jsonObject.put("sb_no", sb_no);
            jsonObject.put("user_name", user_name);
            jsonObject.put("user_pass", user_pass);
            jsonObject.put("phone", verify_code);
            jsonObject.put("onlyCode", onlyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4104");
    }

    /**
     * In registration by phone, the phone number doubles as user_name, sb_no is sent empty and
     * type is fixed at 1. These are followed by the same device fields the login builders send.
     */
    public static JsonParams buildPhoneRegisterRequest(String name, String id_no, String phoneNum, String code) {

        Application app = AndroidApplication.getInstance();
        Context context = app.getApplicationContext();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phoneNum);
            jsonObject.put("name", name);
            jsonObject.put("id_no", id_no);
            jsonObject.put("sb_no", "");
            jsonObject.put("user_name", phoneNum);
            jsonObject.put("verify_code", code);
            jsonObject.put("type", "1");
            jsonObject.put("app_ver", AppInfoUtils.getVersionNameOrEmpty(context));//当前应用的版本名称
            jsonObject.put("phone_model", Build.MODEL); //手机型号，Build.MODEL
            // Width comes first and height second, both read through ToastUtil2 at call time.
            jsonObject.put("phone_screen", ToastUtil2.getScreenWidth(context) + "*" + ToastUtil2.getScreenHeight(context));  //手机分辨率，分辨率类似为800*800
            jsonObject.put("phone_sys_ver", Build.VERSION.RELEASE);   //操作系统版本 : Build.VERSION.RELEASE
            jsonObject.put("phone_os_type_id", "1");    // 移动操作系统类型 1 Android 2 IOS 3 其他s
            jsonObject.put("phone_oper", CommonUtils.getCarrierName(context));   //电信运营商类别 中国移动、中国电信、中国联通
            jsonObject.put("phone_net_type", CommonUtils.getNetworkType(context)); //网络的链接类型 2G.3G.4G.5G

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4105");
    }

    /**
     * The type argument is stored under operateType. AccountService.sendSmsCode reads it back with
     * getDataValue to choose between a plain request and one that carries cookies. Per
     * AccountMethods, 1 means registration and 2 means password recovery.
     */
    public static JsonParams buildSmsCodeRequest(String phone, String type) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("operateType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4102");
    }

    public static JsonParams buildValidateSmsRequest(String phone, String verify_code) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verify_code", verify_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4103");
    }

    /**
     * The body has the same shape as in buildSmsCodeRequest, phone plus operateType, but it goes
     * out under code 4108, which pairs with BIND_PHONE_NUM.
     */
    public static JsonParams buildBindPhoneRequest(String phone, String type) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("operateType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4108");
    }

    public static JsonParams buildUserNameRequest(String user_name) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", user_name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4106");
    }

    /**
     * The current user_name and sfzh are sent together with the new number under mobile_new, with
     * code 4107.
     */
    public static JsonParams buildModifyPhoneRequest(String user_name, String sfzh, String mobile_new) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", user_name);
            jsonObject.put("sfzh", sfzh);
            jsonObject.put("mobile_new", mobile_new);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4107");
    }

    /**
     * The three login fields come first, followed by seven device fields computed at call time.
     * The same device block appears in buildPhoneRegisterRequest and buildLoginByRegisterRequest,
     * so the server sees the same keys from all three only if they are edited together.
     */
    public static JsonParams buildLoginRequest(String user_name, String password, String type) {

        Application app = AndroidApplication.getInstance();
        Context context = app.getApplicationContext();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", user_name);
            jsonObject.put("password", password);
            jsonObject.put("type", type);

            jsonObject.put("app_ver", AppInfoUtils.getVersionNameOrEmpty(context));//当前应用的版本名称
            jsonObject.put("phone_model", Build.MODEL); //手机型号，Build.MODEL
            jsonObject.put("phone_screen", ToastUtil2.getScreenWidth(context) + "*" + ToastUtil2.getScreenHeight(context));  //手机分辨率，分辨率类似为800*800
            jsonObject.put("phone_sys_ver", Build.VERSION.RELEASE);   //操作系统版本 : Build.VERSION.RELEASE
            // This value is fixed at 1 in every builder here that computes device fields itself.
            jsonObject.put("phone_os_type_id", "1");    // 移动操作系统类型 1 Android 2 IOS 3 其他s
            jsonObject.put("phone_oper", CommonUtils.getCarrierName(context));   //电信运营商类别 中国移动、中国电信、中国联通
            jsonObject.put("phone_net_type", CommonUtils.getNetworkType(context)); //网络的链接类型 2G.3G.4G.5G
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4201");
    }


    /**
     * The card-binding check sends p_mi_id, phone and the SMS verify_code under code 4203.
     */
    public static JsonParams buildBindCardVerifyRequest(String p_mi_id, String phoneNum, String code) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p_mi_id", p_mi_id);
            jsonObject.put("phone", phoneNum);
            jsonObject.put("verify_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4203");
    }

    /**
     * This differs from buildLoginRequest only by the added apptype field and by code 4204.
     * AccountService.loginByRegister sends it with the cookie flags true, false, the reverse of
     * login.
     */
    public static JsonParams buildLoginByRegisterRequest(String user_name, String password, String type, String apptype) {

        JSONObject jsonObject = new JSONObject();
        Application app = AndroidApplication.getInstance();
        Context context = app.getApplicationContext();
        try {
            jsonObject.put("user_name", user_name);
            jsonObject.put("password", password);
            jsonObject.put("type", type);
            jsonObject.put("apptype", apptype);
            jsonObject.put("app_ver", AppInfoUtils.getVersionNameOrEmpty(context));//当前应用的版本名称
            jsonObject.put("phone_model", Build.MODEL); //手机型号，Build.MODEL
            jsonObject.put("phone_screen", ToastUtil2.getScreenWidth(context) + "*" + ToastUtil2.getScreenHeight(context));  //手机分辨率，分辨率类似为800*800
            jsonObject.put("phone_sys_ver", Build.VERSION.RELEASE);   //操作系统版本 : Build.VERSION.RELEASE
            jsonObject.put("phone_os_type_id", "1");    // 移动操作系统类型 1 Android 2 IOS 3 其他s
            jsonObject.put("phone_oper", CommonUtils.getCarrierName(context));   //电信运营商类别 中国移动、中国电信、中国联通
            jsonObject.put("phone_net_type", CommonUtils.getNetworkType(context)); //网络的链接类型 2G.3G.4G.5G
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4204");
    }


    /**
     * No JSON body is built here. The JsonParams carries only code 4300, and
     * AccountService.personUnReadMsg parses the reply as MsgDTO.
     */
    public static JsonParams buildUnReadMsgRequest() {

        JsonParams jsonParams = new JsonParams("4300");
        return jsonParams;
    }


    /**
     * The third argument is sent under the key onlyCode, not as a type field, and the body goes
     * out under code 4403.
     */
    public static JsonParams buildFindPsdRequest(String phone, String password, String type) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
            jsonObject.put("onlyCode", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4403");
    }

    /**
     * Only the password is sent, under code 4501, which matches VALIDATE_PSD.
     */
    public static JsonParams buildValidatePsdRequest(String password) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4501");
    }

    /**
     * The new password comes first in the argument order and the old one second, matching the
     * newpass and oldpass keys, under code 4600.
     */
    public static JsonParams buildModifyPsdRequest(String newpass, String oldpass) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newpass", newpass);
            jsonObject.put("oldpass", oldpass);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JsonParams(jsonObject.toString(), "4600");
    }

    /**
     * Unlike the login builders, this one takes every device field from the caller as a string.
     * The carrier and network values go under phone_no_type and connect_type rather than
     * phone_oper and phone_net_type.
     */
    public static JsonParams buildFeedBackRequest(String content, String app_ver, String phone_model, String phone_screen, String phone_sys_ver,
                                                  String phone_os_type_id, String phone_no_type, String connect_type) {

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("content", content);
            jsonObject1.put("app_ver", app_ver);
            jsonObject1.put("phone_model", phone_model);
            jsonObject1.put("phone_screen", phone_screen);
            jsonObject1.put("phone_sys_ver", phone_sys_ver);
            jsonObject1.put("phone_os_type_id", phone_os_type_id);
            jsonObject1.put("phone_no_type", phone_no_type);
            jsonObject1.put("connect_type", connect_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JsonParams(jsonObject1.toString(), "3501");
    }

}
