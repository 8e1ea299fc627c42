package com.valrevan.ebao.model;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 绑定社保卡结果
 */
public class BindSocialCardBean extends BaseDTO {

    private static final long serialVersionUID = 1L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public long getLoginTime() {
            return loginTime;
        }

        public void setLoginTime(long loginTime) {
            this.loginTime = loginTime;
        }

        public String getLoginIp() {
            return loginIp;
        }

        public void setLoginIp(String loginIp) {
            this.loginIp = loginIp;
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

        public String getEmp_city_flag() {
            return emp_city_flag;
        }

        public void setEmp_city_flag(String emp_city_flag) {
            this.emp_city_flag = emp_city_flag;
        }

        public String getRetire_flag() {
            return retire_flag;
        }

        public void setRetire_flag(String retire_flag) {
            this.retire_flag = retire_flag;
        }
    }
}
