/*
 * Carries one hospital's details together with evaluation data: a list of star-column entries, a
 * count object and a list of score sums. Each part is set and read on its own, with no checks
 * between them.
 */
package com.valrevan.ebao123.common.dto.find.detail;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntInfosCountDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntSumDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;

import java.util.ArrayList;
import java.util.List;

public class DataMap extends BaseDTO {
	private HospitalDTO hospdetail;

	private List<TmEvStarColDTO> evaluateInfos;

	private TmEvEntInfosCountDTO evaluateInfosCount;

	private List<TmEvEntSumDTO> evaluateScore;

	/**
	 * Accessor names are lower-cased after the first word, so JavaBeans naming reads the
	 * properties as evaluateinfoscount, evaluateinfos and evaluatescore rather than as the field
	 * names.
	 */
	public TmEvEntInfosCountDTO getEvaluateinfoscount() {
		return evaluateInfosCount;
	}

	public void setEvaluateinfoscount(TmEvEntInfosCountDTO evaluateInfosCount) {
		this.evaluateInfosCount = evaluateInfosCount;
	}

	public HospitalDTO getHospdetail() {
		return hospdetail;
	}

	public void setHospdetail(HospitalDTO hospdetail) {
		this.hospdetail = hospdetail;
	}

	public List<TmEvStarColDTO> getEvaluateinfos() {
		return evaluateInfos;
	}

	public void setEvaluateinfos(List<TmEvStarColDTO> evaluateInfos) {
		this.evaluateInfos = evaluateInfos;
	}

	public List<TmEvEntSumDTO> getEvaluatescore() {
		return evaluateScore;
	}

	/**
	 * Takes an ArrayList even though the getter returns List, so a caller with another List type
	 * must copy it into an ArrayList first.
	 */
	public void setEvaluatescore(ArrayList<TmEvEntSumDTO> evaluateScore) {
		this.evaluateScore = evaluateScore;
	}

}
