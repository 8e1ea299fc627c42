/*
 * Read-only holder of user and login fields: each String getter returns "--" in place of null, and
 * the primitive id and loginTime read 0 until filled. The class declares no setters and no
 * constructor that takes values, so nothing in its own code fills the fields.
 */
package com.valrevan.ebao123.std.personal.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class UserCodeLoginBean extends BaseDTO {
    private String data;
    private int id;
    private String userCode;
    private String userName;
    private String phone;
    private long loginTime;
    private String loginIp;
    private String miId;
    private String roleId;
    private String emp_city_flag;
    private String retire_flag;

    public String getData() {
        // Null becomes the placeholder "--"; an empty string is returned as it is.
        return data==null?"--":data;
    }

    public int getId() {
        return id;
    }

    public String getUserCode() {
        return userCode==null?"--":userCode;
    }

    public String getUserName() {
        return userName==null?"--":userName;
    }

    public String getPhone() {
        return phone==null?"--":phone;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getLoginIp() {
        return loginIp==null?"--":loginIp;
    }

    public String getMiId() {
        return miId==null?"--":miId;
    }

    public String getRoleId() {
        return roleId==null?"--":roleId;
    }

    public String getEmp_city_flag() {
        return emp_city_flag==null?"--":emp_city_flag;
    }

    public String getRetire_flag() {
        return retire_flag==null?"--":retire_flag;
    }
}
