/*
 * Carries twenty-five String fields in a mutable bean that can pass between Android components as
 * a Parcelable. Values come in through setters or through the Parcel constructor. writeToParcel
 * writes them out in a fixed order, and CREATOR rebuilds an instance by reading them back in that
 * same order. No field is validated or given a default, so any getter may return null until its
 * field is set. The class keeps no state beyond these fields.
 */
package com.valrevan.ebao.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NationalInsuranceBean implements Parcelable {
    /**
     * Required by the Parcelable contract, because the framework finds this public static field by
     * name. It calls createFromParcel to rebuild an object and newArray to size an array. newArray
     * returns an array of null slots and creates no instances.
     */
    public static final Creator<NationalInsuranceBean> CREATOR = new Creator<NationalInsuranceBean>() {
        @Override
        public NationalInsuranceBean createFromParcel(Parcel in) {
            return new NationalInsuranceBean(in);
        }

        @Override
        public NationalInsuranceBean[] newArray(int size) {
            return new NationalInsuranceBean[size];
        }
    };
    /**
     * Every field starts as null and none is final, and the no-argument constructor leaves them
     * that way, so an instance is filled through setters.
     */
    private String p_name;
    private String p_cert_no;
    private String p_addr_prov;
    private String p_addr_city;
    private String p_addr_town;
    private String p_addr;
    private String hukou_addr_prov;
    private String hukou_addr_city;
    private String hukou_addr_town;
    private String hukou_addr;
    private String phone;
    private String work_flag;
    private String p_corp;
    private String p_corp_type;
    private String remark;
    /**
     * Each category has a plain field and a field ending in 1. Each of the pair has its own
     * accessors and its own slot in the parcel, and nothing here ties one value to the other.
     */
    private String insur_endow_type;
    private String insur_endow_type1;
    private String insur_med_type;
    private String insur_med_type1;
    private String insur_unemp_type;
    private String insur_unemp_type1;
    private String insur_emp_type;
    private String insur_emp_type1;
    private String insur_mater_type;
    private String insur_mater_type1;

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_cert_no() {
        return p_cert_no;
    }

    public void setP_cert_no(String p_cert_no) {
        this.p_cert_no = p_cert_no;
    }

    public String getP_addr_prov() {
        return p_addr_prov;
    }

    public void setP_addr_prov(String p_addr_prov) {
        this.p_addr_prov = p_addr_prov;
    }

    public String getP_addr_city() {
        return p_addr_city;
    }

    public void setP_addr_city(String p_addr_city) {
        this.p_addr_city = p_addr_city;
    }

    public String getP_addr_town() {
        return p_addr_town;
    }

    public void setP_addr_town(String p_addr_town) {
        this.p_addr_town = p_addr_town;
    }

    public String getP_addr() {
        return p_addr;
    }

    public void setP_addr(String p_addr) {
        this.p_addr = p_addr;
    }

    public String getHukou_addr_prov() {
        return hukou_addr_prov;
    }

    public void setHukou_addr_prov(String hukou_addr_prov) {
        this.hukou_addr_prov = hukou_addr_prov;
    }

    public String getHukou_addr_city() {
        return hukou_addr_city;
    }

    public void setHukou_addr_city(String hukou_addr_city) {
        this.hukou_addr_city = hukou_addr_city;
    }

    public String getHukou_addr_town() {
        return hukou_addr_town;
    }

    public void setHukou_addr_town(String hukou_addr_town) {
        this.hukou_addr_town = hukou_addr_town;
    }

    public String getHukou_addr() {
        return hukou_addr;
    }

    public void setHukou_addr(String hukou_addr) {
        this.hukou_addr = hukou_addr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWork_flag() {
        return work_flag;
    }

    public void setWork_flag(String work_flag) {
        this.work_flag = work_flag;
    }

    public String getP_corp() {
        return p_corp;
    }

    public void setP_corp(String p_corp) {
        this.p_corp = p_corp;
    }

    public String getP_corp_type() {
        return p_corp_type;
    }

    public void setP_corp_type(String p_corp_type) {
        this.p_corp_type = p_corp_type;
    }

    public String getInsur_endow_type() {
        return insur_endow_type;
    }

    public void setInsur_endow_type(String insur_endow_type) {
        this.insur_endow_type = insur_endow_type;
    }

    public String getInsur_endow_type1() {
        return insur_endow_type1;
    }

    public void setInsur_endow_type1(String insur_endow_type1) {
        this.insur_endow_type1 = insur_endow_type1;
    }

    public String getInsur_med_type() {
        return insur_med_type;
    }

    public void setInsur_med_type(String insur_med_type) {
        this.insur_med_type = insur_med_type;
    }

    public String getInsur_med_type1() {
        return insur_med_type1;
    }

    public void setInsur_med_type1(String insur_med_type1) {
        this.insur_med_type1 = insur_med_type1;
    }

    public String getInsur_unemp_type() {
        return insur_unemp_type;
    }

    public void setInsur_unemp_type(String insur_unemp_type) {
        this.insur_unemp_type = insur_unemp_type;
    }

    public String getInsur_unemp_type1() {
        return insur_unemp_type1;
    }

    public void setInsur_unemp_type1(String insur_unemp_type1) {
        this.insur_unemp_type1 = insur_unemp_type1;
    }

    public String getInsur_emp_type() {
        return insur_emp_type;
    }

    public void setInsur_emp_type(String insur_emp_type) {
        this.insur_emp_type = insur_emp_type;
    }

    public String getInsur_emp_type1() {
        return insur_emp_type1;
    }

    public void setInsur_emp_type1(String insur_emp_type1) {
        this.insur_emp_type1 = insur_emp_type1;
    }

    public String getInsur_mater_type() {
        return insur_mater_type;
    }

    public void setInsur_mater_type(String insur_mater_type) {
        this.insur_mater_type = insur_mater_type;
    }

    /**
     * Where an accessor sits says nothing about parcel order, and remark is written and read
     * fifteenth, between p_corp_type and insur_endow_type.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInsur_mater_type1() {
        return insur_mater_type1;
    }

    public void setInsur_mater_type1(String insur_mater_type1) {
        this.insur_mater_type1 = insur_mater_type1;
    }

    /**
     * Returns the same CREATOR instance as getCreator further down. The framework reads the static
     * field directly and does not use either accessor.
     */
    public static Creator<NationalInsuranceBean> getCREATOR() {
        return CREATOR;
    }


    /**
     * Empty constructor for building an instance field by field through setters, and the Parcel
     * constructor is the only other way this class creates one.
     */
    public NationalInsuranceBean() {

    }
    /**
     * Reads exactly twenty-five strings in the order writeToParcel writes them. A Parcel stores no
     * field names, so position alone decides which value lands in which field. If remark were
     * moved after insur_endow_type here but not in writeToParcel, the remark text would end up in
     * insur_endow_type. Adding a field to only one of the two methods shifts every value after it.
     */
    public NationalInsuranceBean(Parcel in) {
        p_name = in.readString();
        p_cert_no = in.readString();
        p_addr_prov = in.readString();
        p_addr_city = in.readString();
        p_addr_town = in.readString();
        p_addr = in.readString();
        hukou_addr_prov = in.readString();
        hukou_addr_city = in.readString();
        hukou_addr_town = in.readString();
        hukou_addr = in.readString();
        phone = in.readString();
        work_flag = in.readString();
        p_corp = in.readString();
        p_corp_type = in.readString();
        // Fifteenth position, after p_corp_type and before the insurance pairs, matching the write
        // side.
        remark = in.readString();
        insur_endow_type = in.readString();
        insur_endow_type1 = in.readString();
        insur_med_type = in.readString();
        insur_med_type1 = in.readString();
        insur_unemp_type = in.readString();
        insur_unemp_type1 = in.readString();
        insur_emp_type = in.readString();
        insur_emp_type1 = in.readString();
        insur_mater_type = in.readString();
        insur_mater_type1 = in.readString();

    }

    /**
     * Zero means the written form holds no file descriptors, which is true because every field is
     * a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p_name);
        dest.writeString(p_cert_no);
        dest.writeString(p_addr_prov);
        dest.writeString(p_addr_city);
        dest.writeString(p_addr_town);
        dest.writeString(p_addr);
        dest.writeString(hukou_addr_prov);
        dest.writeString(hukou_addr_city);
        dest.writeString(hukou_addr_town);
        dest.writeString(hukou_addr);
        dest.writeString(phone);
        dest.writeString(work_flag);
        dest.writeString(p_corp);
        dest.writeString(p_corp_type);
        dest.writeString(remark);
        dest.writeString(insur_endow_type);
        dest.writeString(insur_endow_type1);
        dest.writeString(insur_med_type);
        dest.writeString(insur_med_type1);
        dest.writeString(insur_unemp_type);
        dest.writeString(insur_unemp_type1);
        dest.writeString(insur_emp_type);
        dest.writeString(insur_emp_type1);
        dest.writeString(insur_mater_type);
        dest.writeString(insur_mater_type1);
    }

    /**
     * Second static accessor for the same CREATOR object, and the result is the same as calling
     * getCREATOR.
     */
    public static Creator<NationalInsuranceBean> getCreator(){
        return CREATOR;
    }
}
