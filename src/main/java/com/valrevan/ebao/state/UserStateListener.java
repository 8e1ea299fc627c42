/*
 * Callback contract for UserStateDispatcher; LOGGED_IN and LOGGED_OUT are the status values
 * UserInfoStore.setUserDTO passes to onLoginStateChanged.
 */
package com.valrevan.ebao.state;

import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * 用户信息改变订阅/发布模式，订阅方法类
 */
public interface UserStateListener {
  //登录状态常量值
  int LOGGED_OUT = 0;
  int LOGGED_IN = 1;

  /// 登录状态改变时通知
  void onLoginStateChanged(int type, UserDTO user);

  /// 用户信息改变时通知
  void onMyInfoDTOChanged(MyInfoDTO myInfo);

  /// 消息改变时通知
  void onMessageDTOChanged();
}
