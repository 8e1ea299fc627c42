/*
 * Carries one evaluation submission: the ids of the evaluation, the user and the treatment record,
 * plus a grade, per-item scores, label ids, text and images. Values go in only through setters,
 * and the class declares no getters, so nothing here reads them back.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import java.util.List;

/**
 * 提交评价请求
 */
public class SaveEvalRequestDTO {

	private String eval_id;//评价ID
	private String userId;
	private String pMiId;
	private String treatment_id;//补录ID
	private String grade;//评级
	/**
	 * This is null until setScorelist is called. Each Score pairs a score id with its value, both
	 * kept as strings.
	 */
	private List<Score> scorelist;//评分
	/**
	 * setLabelids and setImages keep the caller's array itself, so later writes to that array show
	 * through here.
	 */
	private String[] labelids;//标签
	private String content;//评论
	private String[] images;//图片

	public void setEval_id(String eval_id) {
		this.eval_id = eval_id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setpMiId(String pMiId) {
		this.pMiId = pMiId;
	}

	public void setTreatment_id(String treatment_id) {
		this.treatment_id = treatment_id;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setScorelist(List<Score> scorelist) {
		this.scorelist = scorelist;
	}

	public void setLabelids(String[] labelids) {
		this.labelids = labelids;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public static class Score {

		private String scoreId;
		private String score;

		public void setScoreId(String scoreId) {
			this.scoreId = scoreId;
		}

		public void setScore(String score) {
			this.score = score;
		}
	}
}
