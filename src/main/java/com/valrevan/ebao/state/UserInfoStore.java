/*
 * Persists the signed-in user's data as JSON strings and plain values in the private preferences
 * file "userinfo", and tells UserStateDispatcher listeners when the user or personal info changes.
 * Each stored DTO has a set/get pair: the setter serializes, or writes an empty string to clear,
 * and the getter parses on each call, returning null when the value is empty or parsing fails. It
 * also keeps an in-memory LoginRequest and a lock counter whose value depends on the stored lock
 * time through DateUtil.isInLockPeriod. Writes use apply, so later reads through the same
 * preferences see them at once while the disk write finishes in the background.
 */
package com.valrevan.ebao.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.state.login.LoginKey;
import com.valrevan.ebao.state.login.LoginRequest;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.home.dto.TurnImgDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import java.util.Date;

/**
 * 用户Model，主要进行用户信息存储，加载。信息改变时通过UserStateDispatcher通知订阅对象。
 */
public class UserInfoStore {
    /**
     * Lazily created with no locking.
     */
    private static UserInfoStore     instance;
    private static final String      PREFS_NAME = "userinfo";
    private SharedPreferences        prefs;
    private LoginRequest             loginRequest;
    private UserStateDispatcher dispatcher;

    private UserInfoStore() {
    }

    /**
     * prefs and dispatcher are only filled in while the instance is first created; on that path
     * the inner null checks always pass.
     */
    public static UserInfoStore getInstance() {
        if (instance == null) {
            instance = new UserInfoStore();
            if (instance.prefs == null) {
                instance.prefs = AndroidApplication.getInstance().getApplicationContext()
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }
            if (instance.dispatcher == null) {
                instance.dispatcher = UserStateDispatcher.getInstance();
            }
        }
        return instance;
    }

    /**
     * Both DTO setters notify listeners, so clearAll fires a logged-out event, a message event and
     * a my-info event with null. The current user name, login key, login mode, carousel data and
     * lock count are left untouched.
     */
    public void clearAll() {
        setUserDTO(null);
        setMyInfoDTO(null);
        setOnlyCode("");
        setLockTime(0);
    }

    /**
     * 设置用户信息，并通知订阅者用户信息改变
     */
    public void setUserDTO(UserDTO profile) {
        // The value is stored before listeners are notified, so a listener calling getUserDTO
        // already sees the new user. Both branches send a login-state event followed by a message
        // event; the logged-out event carries null.
        if (profile != null) {
            prefs.edit().putString("userdto", JsonUtil.toJson(profile)).apply();
            dispatcher.notifyLoginStateChanged(UserStateListener.LOGGED_IN, profile);
            dispatcher.notifyMessageChanged();
        } else {
            prefs.edit().putString("userdto", "").apply();
            dispatcher.notifyLoginStateChanged(UserStateListener.LOGGED_OUT, profile);
            dispatcher.notifyMessageChanged();
        }
    }

    /**
     * 获取用户信息
     */
    public UserDTO getUserDTO() {
        UserDTO dto = null;
        // There is no in-memory cache, so each call parses the stored JSON again and returns a new
        // object.
        String jsonStr = prefs.getString("userdto", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                dto = JsonUtil.fromJson(jsonStr, UserDTO.class);
            } catch (Exception e) {
                dto = null;
                e.printStackTrace();
            }
        }
        return dto;
    }

    /**
     * Same result as getUserDTO.
     */
    public UserDTO getUserInfo() {
        return getUserDTO();
    }

    /**
     * 设置用户个人信息，并通知订阅者用户信息改变
     */
    public void setMyInfoDTO(MyInfoDTO profile) {
        if (profile != null) {
            prefs.edit().putString("myinfodto", JsonUtil.toJson(profile)).apply();
        } else {
            prefs.edit().putString("myinfodto", "").apply();
        }
        // Listeners are notified in both branches, with null when the info is cleared.
        dispatcher.notifyMyInfoChanged(profile);
    }

    /**
     * 获取用户个人信息
     */
    public MyInfoDTO getMyInfoDTO() {
        MyInfoDTO dto = null;
        String jsonStr = prefs.getString("myinfodto", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                dto = JsonUtil.fromJson(jsonStr, MyInfoDTO.class);
            } catch (Exception e) {
                dto = null;
                e.printStackTrace();
            }
        }
        return dto;
    }

    /**
     * 设置轮播图信息
     */
    public void setTurnImgDTO(TurnImgDTO profile) {
        // Any exception while serializing or storing is only printed; the stored value is then
        // left as it was.
        try {
            if (profile != null) {
                prefs.edit().putString("turnimgdto", JsonUtil.toJson(profile)).apply();
            } else {
                prefs.edit().putString("turnimgdto", "").apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取轮播图信息
     */
    public TurnImgDTO getTurnImgDTO() {
        TurnImgDTO dto = null;
        String jsonStr = prefs.getString("turnimgdto", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                dto = JsonUtil.fromJson(jsonStr, TurnImgDTO.class);
            } catch (Exception e) {
                dto = null;
                e.printStackTrace();
            }
        }
        return dto;
    }

    /**
     * 获取当前用户，用以记住上次登录用户名
     */
    public String getCurUser() {
        return prefs.getString("cur_user", "");
    }

    /**
     * 设置当前用户，用以记住上次登录用户名
     */
    public void setCurUser(String user) {
        prefs.edit().putString("cur_user", user).apply();
    }

    /**
     * 设置登录key
     */
    public void setLoginKey(LoginKey loginKey) {
        // Same convention as the DTOs: an empty string means no key, and getLoginKey then returns
        // null.
        if (loginKey != null) {
            prefs.edit().putString("loginkey", JsonUtil.toJson(loginKey)).apply();
        } else {
            prefs.edit().putString("loginkey", "").apply();
        }
    }

    public void clearLoginKey() {
        setLoginKey(null);
    }

    /**
     * 获取登录key
     */
    public LoginKey getLoginKey() {
        LoginKey dto = null;
        String jsonStr = prefs.getString("loginkey", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                dto = JsonUtil.fromJson(jsonStr, LoginKey.class);
            } catch (Exception e) {
                dto = null;
                e.printStackTrace();
            }
        }
        return dto;
    }

    /**
     * 获取登录请求打包信息
     */
    public LoginRequest getLoginRequest() {
        // Kept only in memory and never persisted; it lasts until resetLoginRequest or until the
        // process ends.
        if (loginRequest == null) {
            loginRequest = new LoginRequest();
        }
        return loginRequest;
    }

    /**
     * 重置登录请求打包信息
     */
    public void resetLoginRequest() {
        // The next getLoginRequest call then creates a fresh, empty request.
        loginRequest = null;
    }

    /**
     * 根据参保地标志位判断，标志位为"1"时返回true
     */
    public boolean isEmpCityFlagOne() {
        // Needs a stored user: with none, getUserDTO returns null and the call fails. The stored
        // user is parsed twice here, and only the exact string "1" counts.
        return (getUserDTO().getEmp_city_flag() != null)
               && (getUserDTO().getEmp_city_flag().equals("1")) ? true
            : false;
    }

    /**
     * 根据参保地标志位判断，标志位为"3"时返回true
     */
    public boolean isEmpCityFlagThree() {
        // Same precondition as isEmpCityFlagOne; only the exact string "3" counts.
        return (getUserDTO().getEmp_city_flag() != null)
               && (getUserDTO().getEmp_city_flag().equals("3")) ? true
            : false;
    }

    /**
     * 获取当前锁定次数，锁定时间结束后锁定次数将重置为0
     */
    public int getCurFrequency() {
        // Outside the lock period the stored count is ignored and 0 is returned, so an old count
        // expires without any write.
        return DateUtil.isInLockPeriod(getLockTime()) ? prefs.getInt("cur_frequency", 0) : 0;
    }

    /**
     * 设置当前锁定次数：如果锁定时间未结束，则设置锁定次数；如果锁定时间已结束，则将锁定次数设为1，并记录首次锁定时间
     */
    public void setCurFrequency(int frequency) {
        // Inside the lock period the given value is stored as is. Otherwise any requested value is
        // replaced by 1 and the lock time is set to now, which starts a new period.
        if (DateUtil.isInLockPeriod(getLockTime())) {
            prefs.edit().putInt("cur_frequency", frequency).apply();
        } else {
            prefs.edit().putInt("cur_frequency", 1).apply();
            setLockTime(new Date().getTime());
        }
    }

    /**
     * 设置首次锁定时间，锁定时间结束后锁定次数将重置为0
     */
    public void setLockTime(long time) {
        prefs.edit().putLong("lock_time", time).apply();
    }

    /**
     * 获取首次锁定时间，锁定时间结束后锁定次数将重置为0
     */
    public long getLockTime() {
        // 0 when never set, which clearAll also writes.
        return prefs.getLong("lock_time", 0);
    }

    /**
     * 设置登录方式
     */
    public void setLoginMode(int mode) {
        prefs.edit().putInt("login_mode", mode).apply();
    }

    /**
     * 获取登录方式
     */
    public int getLoginMode() {
        return prefs.getInt("login_mode", 0);
    }

    /**
     * 设置唯一码
     */
    public void setOnlyCode(String onlyCode) {
        prefs.edit().putString("onlycode", onlyCode).apply();
    }

    /**
     * 获取唯一码
     */
    public String getOnlyCode() {
        return prefs.getString("onlycode", "");
    }

}
