/*
 * Carries medical-visit data for one year: a yearly total, a summary list of ClmPayDTO entries and
 * a list of MedBx records, each of which has its own ClmPayDTO list. Pay is a separate nested
 * holder for a display name, an amount and a fee column name. At every level, String getters
 * return FormatUtils.formatString of the stored value, while setters store the input as given.
 * List getters hand back the live list, so adding to it changes the DTO directly.
 */
package com.valrevan.ebao123.std.medbx.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医信息
 */
public class MedBxListDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    private String year;
    private String all_pay_sum;
    /**
     * Starts as an empty ArrayList, so getSum_list returns a non-null list until setSum_list
     * replaces it, possibly with null.
     */
    private List<ClmPayDTO> sum_list = new ArrayList<ClmPayDTO>();
    private List<MedBx> acc_bx_list = new ArrayList<MedBx>();

    public String getYear() {
        return FormatUtils.formatString(year);
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAll_pay_sum() {
        return FormatUtils.formatString(all_pay_sum);
    }

    public void setAll_pay_sum(String all_pay_sum) {
        this.all_pay_sum = all_pay_sum;
    }

    public List<ClmPayDTO> getSum_list() {
        return sum_list;
    }

    public void setSum_list(List<ClmPayDTO> sum_list) {
        this.sum_list = sum_list;
    }

    public List<MedBx> getAcc_bx_list() {
        return acc_bx_list;
    }

    public void setAcc_bx_list(List<MedBx> acc_bx_list) {
        this.acc_bx_list = acc_bx_list;
    }

    /**
     * Static nested, so instances are built without an outer MedBxListDTO. Its pay_list holds
     * ClmPayDTO items, not the Pay class below, and begins as an empty ArrayList like the outer
     * lists.
     */
    public static class MedBx {
        private String clm_id;
        private String date;
        private String all_pay;
        private String ent;
        private String med_type;
        private List<ClmPayDTO> pay_list = new ArrayList<ClmPayDTO>();

        public String getClm_id() {
            return FormatUtils.formatString(clm_id);
        }

        public void setClm_id(String clm_id) {
            this.clm_id = clm_id;
        }

        public String getDate() {
            return FormatUtils.formatString(date);
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAll_pay() {
            return FormatUtils.formatString(all_pay);
        }

        public void setAll_pay(String all_pay) {
            this.all_pay = all_pay;
        }

        public String getEnt() {
            return FormatUtils.formatString(ent);
        }

        public void setEnt(String ent) {
            this.ent = ent;
        }

        public String getMed_type() {
            return FormatUtils.formatString(med_type);
        }

        public void setMed_type(String med_type) {
            this.med_type = med_type;
        }

        public List<ClmPayDTO> getPay_list() {
            return pay_list;
        }

        public void setPay_list(List<ClmPayDTO> pay_list) {
            this.pay_list = pay_list;
        }
    }

    /**
     * Like MedBx, this class extends nothing, so it carries none of BaseDTO's members. Each getter
     * formats its value on every read rather than when the value is set.
     */
    public static class Pay {
        private String disp_name;
        private String money;
        private String fee_col_name;

        public String getDisp_name() {
            return FormatUtils.formatString(disp_name);
        }

        public void setDisp_name(String disp_name) {
            this.disp_name = disp_name;
        }

        public String getMoney() {
            return FormatUtils.formatString(money);
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getFee_col_name() {
            return FormatUtils.formatString(fee_col_name);
        }

        public void setFee_col_name(String fee_col_name) {
            this.fee_col_name = fee_col_name;
        }
    }
}
