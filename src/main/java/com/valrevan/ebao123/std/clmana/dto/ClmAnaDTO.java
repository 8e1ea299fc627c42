/*
 * Holds one claim's analysis record: identifiers, dates, hospital, diagnosis, visit type, a set of
 * amounts and a list of ClmPayDTO entries. All scalar values, amounts and dates included, are kept
 * as strings. Setters store the value as given, and each string getter passes it through
 * FormatUtils.formatString on the way out, so the stored value and the returned value can differ.
 * The payment list is the only field returned without that step.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * @Description 理赔分析情况
 */
public class ClmAnaDTO extends BaseDTO{

	/**
	 * Fixed at 1L, so Java serialization cannot detect field changes through this id.
	 */
	private static final long serialVersionUID = 1L;
	
	private String clm_id;//理赔ID
	private String clm_date;//操作时间
	private String med_date;//就医时间
	private String entr_date;//入院时间
	private String disch_date;//出院时间
	private String ent;//医院名称
	private String diag;//诊断
	/**
	 * The type id and its display text are separate fields set independently, and nothing keeps
	 * them in step.
	 */
	private String med_type_id;//就医类型ID
	private String med_type;//就医类型
	/**
	 * Amounts are plain strings; nothing here parses them or checks that the parts add up to
	 * pay_tot.
	 */
	private String pay_tot;//总金额
	private String deduc;//个账抵扣
	private String pay_c_out_of_pock;//个人现金支付
	private String pay_fa_tot;//基本统筹支付
	private String drug_fee;//药费
	private String exam_fee;//检查费
	private String csum_fee;//材料费
	private String other_fee;//其它费用
	private List<ClmPayDTO> pay_list;
	
	/**
	 * Leaves every field null; values arrive only through the setters.
	 */
	public ClmAnaDTO(){
		super();
	}

	/**
	 * Formatting happens on each read rather than on write, so a value set once is formatted again
	 * every time it is fetched.
	 */
	public String getClm_id() {
		return FormatUtils.formatString(clm_id);
	}

	public void setClm_id(String clm_id) {
		this.clm_id = clm_id;
	}

	public String getClm_date() {
		return FormatUtils.formatString(clm_date);
	}

	public void setClm_date(String clm_date) {
		this.clm_date = clm_date;
	}

	public String getMed_date() {
		return FormatUtils.formatString(med_date);
	}

	public void setMed_date(String med_date) {
		this.med_date = med_date;
	}
	
	public String getEntr_date() {
		return FormatUtils.formatString(entr_date);
	}

	public void setEntr_date(String entr_date) {
		this.entr_date = entr_date;
	}

	public String getDisch_date() {
		return FormatUtils.formatString(disch_date);
	}

	public void setDisch_date(String disch_date) {
		this.disch_date = disch_date;
	}

	public String getEnt() {
		return FormatUtils.formatString(ent);
	}

	public void setEnt(String ent) {
		this.ent = ent;
	}

	public String getDiag() {
		return FormatUtils.formatString(diag);
	}

	public void setDiag(String diag) {
		this.diag = diag;
	}

	public String getMed_type_id() {
		return FormatUtils.formatString(med_type_id);
	}

	public void setMed_type_id(String med_type_id) {
		this.med_type_id = med_type_id;
	}

	public String getMed_type() {
		return FormatUtils.formatString(med_type);
	}

	public void setMed_type(String med_type) {
		this.med_type = med_type;
	}

	public String getPay_tot() {
		return FormatUtils.formatString(pay_tot);
	}

	public void setPay_tot(String pay_tot) {
		this.pay_tot = pay_tot;
	}

	public String getDeduc() {
		return FormatUtils.formatString(deduc);
	}

	public void setDeduc(String deduc) {
		this.deduc = deduc;
	}

	/**
	 * Returns the stored list itself, unformatted and possibly null, so edits to it change this
	 * object.
	 */
	public List<ClmPayDTO> getPay_list() {
		return pay_list;
	}

	public void setPay_list(List<ClmPayDTO> pay_list) {
		this.pay_list = pay_list;
	}

	public String getDrug_fee() {
		return FormatUtils.formatString(drug_fee);
	}

	public void setDrug_fee(String drug_fee) {
		this.drug_fee = drug_fee;
	}

	public String getExam_fee() {
		return FormatUtils.formatString(exam_fee);
	}

	public void setExam_fee(String exam_fee) {
		this.exam_fee = exam_fee;
	}

	public String getCsum_fee() {
		return FormatUtils.formatString(csum_fee);
	}

	public void setCsum_fee(String csum_fee) {
		this.csum_fee = csum_fee;
	}

	public String getOther_fee() {
		return FormatUtils.formatString(other_fee);
	}

	public void setOther_fee(String other_fee) {
		this.other_fee = other_fee;
	}

	public String getPay_c_out_of_pock() {
		return FormatUtils.formatString(pay_c_out_of_pock);
	}

	public void setPay_c_out_of_pock(String pay_c_out_of_pock) {
		this.pay_c_out_of_pock = pay_c_out_of_pock;
	}

	public String getPay_fa_tot() {
		return FormatUtils.formatString(pay_fa_tot);
	}

	public void setPay_fa_tot(String pay_fa_tot) {
		this.pay_fa_tot = pay_fa_tot;
	}
	
	
}
