/*
 * Carries a list of MyEval rows, each an evaluation summary with treatment id, hospital name,
 * dates, grade, content, review state, edit flag, evaluation id, reject reason and treatment type.
 * The outer list starts null and is set whole through setMyeval. Row getters format values through
 * FormatUtils.formatString; treat_type is the one field read back as stored.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class MyEvalDTO extends BaseDTO {

	private static final long serialVersionUID = 999234845163413382L;

	private List<MyEval> myeval;

	/**
	 * Sets the list to null explicitly, so getMyeval returns null until setMyeval runs.
	 */
	public MyEvalDTO() {
		super();
		myeval = null;
	}

	public List<MyEval> getMyeval() {
		return myeval;
	}

	public void setMyeval(List<MyEval> myeval) {
		this.myeval = myeval;
	}

	/**
	 * Static nested class, so rows can be built on their own and then put in the list.
	 */
	public static class MyEval {

		private String treatment_id;// 补录ID
		private String hosp_name;// 医院名称
		private String treat_date;// 检查时间
		private String grade;// 评级
		private String content;// 评论
		private String check_state; // 审核状态
		private String eval_date; // 评论日期
		private String edit_flag; // 编辑标志
		private String eval_id; // 评价ID
		private String reject_reason; // 驳回原因
		private String treat_type;

		/**
		 * Edit flag, check state and reject reason are strings whose values come from callers;
		 * nothing here ties them together.
		 */
		public String getEdit_flag() {
			return FormatUtils.formatString(edit_flag);
		}

		public void setEdit_flag(String edit_flag) {
			this.edit_flag = edit_flag;
		}

		public String getEval_id() {
			return FormatUtils.formatString(eval_id);
		}

		public void setEval_id(String eval_id) {
			this.eval_id = eval_id;
		}

		public String getCheck_state() {
			return FormatUtils.formatString(check_state);
		}

		public void setCheck_state(String check_state) {
			this.check_state = check_state;
		}

		public String getTreatment_id() {
			return FormatUtils.formatString(treatment_id);
		}

		public void setTreatment_id(String treatment_id) {
			this.treatment_id = treatment_id;
		}

		public String getHosp_name() {
			return FormatUtils.formatString(hosp_name);
		}

		public void setHosp_name(String hosp_name) {
			this.hosp_name = hosp_name;
		}

		public String getTreat_date() {
			return FormatUtils.formatString(treat_date);
		}

		public void setTreat_date(String treat_date) {
			this.treat_date = treat_date;
		}

		public String getEval_date() {
			return FormatUtils.formatString(eval_date);
		}

		public void setEval_date(String eval_date) {
			this.eval_date = eval_date;
		}

		public String getGrade() {
			return FormatUtils.formatString(grade);
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public String getContent() {
			return FormatUtils.formatString(content);
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getReject_reason() {
			return FormatUtils.formatString(reject_reason);
		}

		public void setReject_reason(String reject_reason) {
			this.reject_reason = reject_reason;
		}

		/**
		 * Returns the raw stored value, which can be null, where the other getters apply
		 * FormatUtils.formatString.
		 */
		public String getTreat_type() {
			return treat_type;
		}

		public void setTreat_type(String treat_type) {
			this.treat_type = treat_type;
		}

	}
}
