/*
 * Holds a medical account view: balances and monthly income and outgoings as strings, a year as a
 * primitive long, a month, and a list of AccCurListBean entries. Setters store values unchanged.
 * Most String getters run FormatUtils.formatString when read; getYear, getAcc_cur_list and
 * AccCurListBean.getDate return their fields directly.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class MedicalAccountDto extends BaseDTO {

    /**
     * Because this is a primitive long, an unset year reads as 0 rather than null. getYear returns
     * it without any formatting.
     */
    private long year;
    private String month;

    private String cur_balance; //当前账户余额(按:年月查询返回值可以忽略.)
    private String month_balance;//月初合计余额(按:年月查询为月初余额)
    private String cur_in; //当月收入
    private String cur_out;//当月支出
    /**
     * This field has no initializer, so getAcc_cur_list returns null until setAcc_cur_list is
     * called. The list fields in the other DTOs here start as empty lists instead.
     */
    private List<AccCurListBean> acc_cur_list;

    public long getYear() {
        return year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    public String getMonth() {
        return FormatUtils.formatString(month);
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCur_balance() {
        return FormatUtils.formatString(cur_balance);
    }

    public void setCur_balance(String cur_balance) {
        this.cur_balance = cur_balance;
    }

    public String getMonth_balance() {
        return FormatUtils.formatString(month_balance);
    }

    public void setMonth_balance(String month_balance) {
        this.month_balance = month_balance;
    }

    public String getCur_in() {
        return FormatUtils.formatString(cur_in);
    }

    public void setCur_in(String cur_in) {
        this.cur_in = cur_in;
    }

    public String getCur_out() {
        return FormatUtils.formatString(cur_out);
    }

    public void setCur_out(String cur_out) {
        this.cur_out = cur_out;
    }

    public List<AccCurListBean> getAcc_cur_list() {
        return acc_cur_list;
    }

    public void setAcc_cur_list(List<AccCurListBean> acc_cur_list) {
        this.acc_cur_list = acc_cur_list;
    }

    /**
     * One entry of acc_cur_list, keeping date, money, type, balance and place as strings.
     */
    public static class AccCurListBean {

        private String date;
        private String money;
        private String type;
        private String balance;
        private String place;

        /**
         * Returns date exactly as stored, without the FormatUtils.formatString step that the other
         * getters in this bean apply. A date that was never set comes back as null.
         */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getMoney() {
            return FormatUtils.formatString(money);
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType() {
            return FormatUtils.formatString(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBalance() {
            return FormatUtils.formatString(balance);
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPlace() {
            return FormatUtils.formatString(place);
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }
}
