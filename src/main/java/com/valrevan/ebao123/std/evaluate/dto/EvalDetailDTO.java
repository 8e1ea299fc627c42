/*
 * Describes one evaluation in detail: evaluation and treatment ids, hospital, treatment date,
 * type, diagnosis and cost, a grade, free text content, a check flag and two lists. ScoreDef
 * entries carry per-item scores and Label entries carry selectable labels; both are static nested
 * classes. Every string getter here and in the nested classes passes its value through
 * FormatUtils.formatString, while setters store it unchanged. The two lists are returned as
 * stored.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * @Description 详细评价信息
 */
public class EvalDetailDTO extends BaseDTO{

	private static final long serialVersionUID = 1L;
	
	private String eval_id;
	private String treatment_id;
	private String hosp;
	private String treat_date;
	private String treat_type;
	private String diagnosis;
	/**
	 * Cost and grade are strings; nothing here parses or range-checks them.
	 */
	private String treat_cost;
	private String grade;
	private String content;
	private String check_flag;
	/**
	 * Both lists stay null until set, so callers that iterate them must handle null.
	 */
	private List<ScoreDef> scoreList;
	private List<Label> labellist;
	
	/**
	 * One label with an id, description text and a choose flag. The flag is a string, so whatever
	 * it means depends on the values the caller puts in.
	 */
	public static class Label{
		
		private String labelId;
		private String desc;
		private String chooseFlg;
		public String getChooseFlg() {
			return FormatUtils.formatString(chooseFlg);
		}
		public void setChooseFlg(String chooseFlg) {
			this.chooseFlg = chooseFlg;
		}
		public String getLabelId() {
			return FormatUtils.formatString(labelId);
		}
		public void setLabelId(String labelId) {
			this.labelId = labelId;
		}
		public String getDesc() {
			return FormatUtils.formatString(desc);
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
	}
	/**
	 * One scored item: a display flag, id, name, score and five star fields. The star fields are
	 * separate strings with no link to the score or to each other, so any rule between them is
	 * kept outside this class.
	 */
	public static class ScoreDef {
		private String dispFlg;
		private String scoreId;
		private String name;
		private String score;
		private String star1;
		private String star2;
		private String star3;
		private String star4;
		private String star5;
		public String getDispFlg() {
			return FormatUtils.formatString(dispFlg);
		}
		public void setDispFlg(String dispFlg) {
			this.dispFlg = dispFlg;
		}
		public String getScoreId() {
			return FormatUtils.formatString(scoreId);
		}
		public void setScoreId(String scoreId) {
			this.scoreId = scoreId;
		}
		public String getName() {
			return FormatUtils.formatString(name);
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getScore() {
			return FormatUtils.formatString(score);
		}
		public void setScore(String score) {
			this.score = score;
		}
		public String getStar1() {
			return FormatUtils.formatString(star1);
		}
		public void setStar1(String star1) {
			this.star1 = star1;
		}
		public String getStar2() {
			return FormatUtils.formatString(star2);
		}
		public void setStar2(String star2) {
			this.star2 = star2;
		}
		public String getStar3() {
			return FormatUtils.formatString(star3);
		}
		public void setStar3(String star3) {
			this.star3 = star3;
		}
		public String getStar4() {
			return FormatUtils.formatString(star4);
		}
		public void setStar4(String star4) {
			this.star4 = star4;
		}
		public String getStar5() {
			return FormatUtils.formatString(star5);
		}
		public void setStar5(String star5) {
			this.star5 = star5;
		}
		
	}

	public String getEval_id() {
		return FormatUtils.formatString(eval_id);
	}

	public void setEval_id(String eval_id) {
		this.eval_id = eval_id;
	}

	public String getTreatment_id() {
		return FormatUtils.formatString(treatment_id);
	}

	public void setTreatment_id(String treatment_id) {
		this.treatment_id = treatment_id;
	}

	public String getHosp() {
		return FormatUtils.formatString(hosp);
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public String getTreat_date() {
		return FormatUtils.formatString(treat_date);
	}

	public void setTreat_date(String treat_date) {
		this.treat_date = treat_date;
	}

	public String getTreat_type() {
		return FormatUtils.formatString(treat_type);
	}

	public void setTreat_type(String treat_type) {
		this.treat_type = treat_type;
	}

	public String getDiagnosis() {
		return FormatUtils.formatString(diagnosis);
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public String getTreat_cost() {
		return FormatUtils.formatString(treat_cost);
	}

	public void setTreat_cost(String treat_cost) {
		this.treat_cost = treat_cost;
	}

	public String getGrade() {
		return FormatUtils.formatString(grade);
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * Returns the stored list itself, so changes to it are seen by this object; list elements are
	 * formatted only through their own getters.
	 */
	public List<ScoreDef> getScoreList() {
		return scoreList;
	}

	public void setScoreList(List<ScoreDef> scoreList) {
		this.scoreList = scoreList;
	}

	public List<Label> getLabellist() {
		return labellist;
	}

	public void setLabellist(List<Label> labellist) {
		this.labellist = labellist;
	}

	public String getContent() {
		return FormatUtils.formatString(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * check_flag is formatted like the others, and its allowed values are not fixed here.
	 */
	public String getCheck_flag() {
		return FormatUtils.formatString(check_flag);
	}

	public void setCheck_flag(String check_flag) {
		this.check_flag = check_flag;
	}
	
	
}
