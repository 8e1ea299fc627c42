/*
 * Creates one instance eagerly that holds three Universal Image Loader display option sets, each
 * built once in the constructor. Static helpers turn an image id into a full-size or thumbnail
 * image URL. The option fields are public and mutable, so callers read them straight from the
 * shared instance.
 */
package com.valrevan.ebao.state;

import android.text.TextUtils;

import com.valrevan.ebao.jiamusi.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示Options存储单例，并提供图片地址的拼接。
 */

public class ImageOptions {
	/**
	 * Eager creation means initOptions runs when the class is first loaded.
	 */
	public static final ImageOptions INSTANCE = new ImageOptions();

	public DisplayImageOptions listOptions;// 列表图片options
	public DisplayImageOptions hospitalOptions;// 医院图片options
	public DisplayImageOptions thumbOptions;// 缩略图options

	private ImageOptions() {
		initOptions();
	}

	public static ImageOptions getInstance() {
		return INSTANCE;
	}

	protected void initOptions() {
		// Hospital images show the hospital placeholder while loading, for an empty URI and on
		// failure, and are cached in memory and on disk.
		hospitalOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hospital_list_defaultpic)
				.showImageForEmptyUri(R.drawable.hospital_list_defaultpic)
				.showImageOnFail(R.drawable.hospital_list_defaultpic)
				.cacheInMemory(true).cacheOnDisk(true).build();

		// Thumbnails have no placeholders, so nothing is shown until the image loads; EXIF
		// orientation is applied.
		thumbOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.considerExifParams(true).cacheOnDisk(true).build();
		listOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.showImageOnLoading(R.drawable.list_default)
				.showImageForEmptyUri(R.drawable.list_default)
				.showImageOnFail(R.drawable.list_default)
				.considerExifParams(true).cacheOnDisk(true).build();

	}

	public static String getImageUrl(String imageId) {
		String IMAGE_URL = "https://server.example:9441/service/common/image/{image_id}.htm";
		// Empty input and the literal text "null" in any letter case both return "", so
		// getImageUrl("NULL") gives "".
		if (TextUtils.isEmpty(imageId) || "null".equalsIgnoreCase(imageId)) {
			return "";
		}
		// Only the {image_id} placeholder is replaced; for id abc the result ends in
		// image/abc.htm.
		return IMAGE_URL.replace("{image_id}", imageId);
	}

	public static String getThumbnailUrl(String imageId) {
		String IMAGE_URL = "https://server.example:9441/service/common/thumbimage/{image_id}.htm";
		// Same guard as getImageUrl; only the path segment of the template differs.
		if (TextUtils.isEmpty(imageId) || "null".equalsIgnoreCase(imageId)) {
			return "";
		}
		return IMAGE_URL.replace("{image_id}", imageId);
	}
}
