/*
 * Plain holder for a key, secret and token; UserInfoStore.setLoginKey stores it as JSON and
 * getLoginKey reads it back, or returns null if none is stored.
 */
package com.valrevan.ebao.state.login;

/**
 * 登录key，登录请求key相关信息打包
 */
public class LoginKey {
  private String key;//public key值
  private String secret;//secret
  private String token;//token值

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getSecret() {
    return secret;
  }

  public void setSecret(String secret) {
    this.secret = secret;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
