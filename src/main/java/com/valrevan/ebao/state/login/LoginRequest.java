/*
 * Mutable holder for login parameters. Each setter returns this, so calls chain, for example new
 * LoginRequest().setUserName(u).setPassword(p). UserInfoStore keeps one instance in memory only:
 * getLoginRequest creates it lazily and resetLoginRequest drops it. Values set on it therefore
 * persist until a reset or the end of the process.
 */
package com.valrevan.ebao.state.login;

/**
 * 登录请求打包
 */
public class LoginRequest {
  /**
   * Every field stays null until its setter is called.
   */
  private String userName;
  private String password;
  private String deviceId;
  private String appVersion;
  private String channel;
  private String signature;

  public String getUserName() {
    return userName;
  }

  public LoginRequest setUserName(String userName) {
    this.userName = userName;
    return this;
  }

  public String getPassword() {
    return password;
  }

  public LoginRequest setPassword(String password) {
    this.password = password;
    return this;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public LoginRequest setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    return this;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public LoginRequest setAppVersion(String appVersion) {
    this.appVersion = appVersion;
    return this;
  }

  public String getChannel() {
    return channel;
  }

  public LoginRequest setChannel(String channel) {
    this.channel = channel;
    return this;
  }

  public String getSignature() {
    return signature;
  }

  public LoginRequest setSignature(String signature) {
    this.signature = signature;
    return this;
  }
}
