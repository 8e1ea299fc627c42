/*
 * Reply to phone-number registration: BaseDTO's own fields plus a nested DataBean holding the
 * account details. Both classes are plain holders with getters and setters and no checks, and data
 * stays null until setData is called.
 */
package com.valrevan.ebao.model;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 手机号注册结果
 */
public class RegisterBean extends BaseDTO {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Account details of the reply. All seven fields are strings, including id; retire_flag keeps
     * its underscore in the accessor names getRetire_flag and setRetire_flag.
     */
    public static class DataBean {
        private String id;

        private String userCode;

        private String userName;

        private String phone;

        private String miId;

        private String roleId;

        private String retire_flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMiId() {
            return miId;
        }

        public void setMiId(String miId) {
            this.miId = miId;
        }

        public String getRoleId() {
            return roleId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public String getRetire_flag() {
            return retire_flag;
        }

        public void setRetire_flag(String retire_flag) {
            this.retire_flag = retire_flag;
        }
    }
}
