/*
 * Response listing news items on top of the inherited return code. Each SsInfo holds an id, a
 * title, three image ids and a display type, and every getter passes its field through
 * FormatUtils.formatString. The list starts empty, and setList keeps the caller's reference.
 */
package com.valrevan.ebao123.std.docssinfo.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医保资讯列表
 */
public class DocSsInfoListDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	private List<SsInfo> ssInfoList = new ArrayList<SsInfo>();

	public List<SsInfo> getSsInfoList() {
		return ssInfoList;
	}

	public void setSsInfoList(List<SsInfo> ssInfoList) {
		this.ssInfoList = ssInfoList;
	}

	public static class SsInfo {

		private String infoId;//资讯ID
		private String infoTitle;//标题
		/**
		 * Three fixed image slots rather than a list, so an item carries at most three images, and
		 * a fourth would need a new field.
		 */
		private String imgId1;//图片1
		private String imgId2;//图片2
		private String imgId3;//图片3
		/**
		 * Kept as a String; the values it can take are not defined in this class.
		 */
		private String dispType;//显示类型

		public String getInfoId() {
			return FormatUtils.formatString(infoId);
		}

		public void setInfoId(String infoId) {
			this.infoId = infoId;
		}

		public String getInfoTitle() {
			return FormatUtils.formatString(infoTitle);
		}

		public void setInfoTitle(String infoTitle) {
			this.infoTitle = infoTitle;
		}

		public String getImgId1() {
			return FormatUtils.formatString(imgId1);
		}

		public void setImgId1(String imgId1) {
			this.imgId1 = imgId1;
		}

		public String getImgId2() {
			return FormatUtils.formatString(imgId2);
		}

		public void setImgId2(String imgId2) {
			this.imgId2 = imgId2;
		}

		public String getImgId3() {
			return FormatUtils.formatString(imgId3);
		}

		public void setImgId3(String imgId3) {
			this.imgId3 = imgId3;
		}

		public String getDispType() {
			return FormatUtils.formatString(dispType);
		}

		public void setDispType(String dispType) {
			this.dispType = dispType;
		}
	}
}
