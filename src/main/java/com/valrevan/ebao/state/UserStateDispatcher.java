/*
 * Keeps one shared list of UserStateListener objects and calls them back on user changes;
 * UserInfoStore calls the notify methods after it writes user data. addListener ignores
 * duplicates, and each notify method walks a snapshot of the list in registration order on the
 * calling thread, skipping null entries. Listeners stay referenced until they are removed or the
 * list is cleared.
 */
package com.valrevan.ebao.state;

import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import java.util.ArrayList;

/**
 * 用户信息订阅/发布管理类，采用单例模式，订阅对象加入订阅列表，发布者发布通知。
 */

public class UserStateDispatcher {
    /**
     * Lazy singleton with no locking.
     */
    private static UserStateDispatcher instance;
    /**
     * Created by the first addListener call; until then the notify and remove methods treat the
     * null list as having no listeners.
     */
    private ArrayList<UserStateListener>     listeners;

    private UserStateDispatcher() {
    }

    public static UserStateDispatcher getInstance() {
        if (instance == null) {
            instance = new UserStateDispatcher();
        }
        return instance;
    }

    /**
     * 清除订阅列表
     */
    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * 添加订阅对象
     */
    public void addListener(UserStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // contains uses equals, so a listener that equals one already registered is not added
        // again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除订阅对象
     */
    public void removeListener(UserStateListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 发布登录状态改变消息，如果能提供用户信息也请在参数赋值
     */
    public void notifyLoginStateChanged(int status, UserDTO userDTO) {
        if (listeners != null) {
            // The loop runs over a copy, so a listener may add or remove listeners from inside
            // its callback.
            for (UserStateListener listener : new ArrayList<UserStateListener>(listeners)) {
                if (listener != null) {
                    listener.onLoginStateChanged(status, userDTO);
                }
            }
        }
    }

    /**
     * 发布用户信息改变消息
     */
    public void notifyMyInfoChanged(MyInfoDTO myInfo) {
        if (listeners != null) {
            // Iterates a copy for the same reason as notifyLoginStateChanged.
            for (UserStateListener listener : new ArrayList<UserStateListener>(listeners)) {
                if (listener != null) {
                    listener.onMyInfoDTOChanged(myInfo);
                }
            }
        }
    }

    /**
     * 发布其他消息改变消息
     */
    public void notifyMessageChanged() {
        if (listeners != null) {
            for (UserStateListener listener : new ArrayList<UserStateListener>(listeners)) {
                if (listener != null) {
                    listener.onMessageDTOChanged();
                }
            }
        }
    }

}
