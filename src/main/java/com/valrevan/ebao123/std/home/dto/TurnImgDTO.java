/*
 * Holds the home page carousel as a list of images, each with an id and a link address that are
 * read back through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.home.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class TurnImgDTO extends BaseDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * The list starts empty, so a fresh instance returns a list rather than null; setImg_list
	 * replaces it, and a null passed there is stored as given.
	 */
	private List<ImageDTO> img_list = new ArrayList<ImageDTO>();

	public List<ImageDTO> getImg_list() {
		return img_list;
	}

	public void setImg_list(List<ImageDTO> img_list) {
		this.img_list = img_list;
	}

	public static class ImageDTO {

		private String image_id;//图片ID
		private String url;//链接地址

		public String getImage_id() {
			return FormatUtils.formatString(image_id);
		}

		public void setImage_id(String image_id) {
			this.image_id = image_id;
		}

		public String getUrl() {
			return FormatUtils.formatString(url);
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
