/*
 * Plain mutable data holder built on BaseDTO, with one long, four doubles and two loosely typed
 * values, each read and written through a getter and setter pair that does no validation or
 * conversion.
 */
package com.valrevan.ebao.model;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * 大厅顶部数据
 */
public class HallTopBean extends BaseDTO {
    private long year;

    /**
     * The double fields start at 0.0 until set and use binary floating point, so a value such as
     * 0.1 is stored only approximately.
     */
    private double balance;

    private double cur_in;

    private double cur_out;

    private double past_balance;

    /**
     * Declared as Object, so a caller must check the runtime type before casting what getPast_out
     * returns.
     */
    private Object past_out;

    /**
     * The wildcard list lets callers read elements only as Object, and it stays null until
     * setAcc_his_list is called.
     */
    private List<?> acc_his_list;

    public long getYear() {
        return year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getCur_in() {
        return cur_in;
    }

    public void setCur_in(double cur_in) {
        this.cur_in = cur_in;
    }

    public double getCur_out() {
        return cur_out;
    }

    public void setCur_out(double cur_out) {
        this.cur_out = cur_out;
    }

    public double getPast_balance() {
        return past_balance;
    }

    public void setPast_balance(double past_balance) {
        this.past_balance = past_balance;
    }

    public Object getPast_out() {
        return past_out;
    }

    public void setPast_out(Object past_out) {
        this.past_out = past_out;
    }

    public List<?> getAcc_his_list() {
        return acc_his_list;
    }

    public void setAcc_his_list(List<?> acc_his_list) {
        this.acc_his_list = acc_his_list;
    }
}
