/*
 * Tag with an order number, a name and an image address, all with defaults.
 */
package com.galsaza.model.qingting;

public class QingtingTagItem {

	/**
	 * 打标id
	 */
	public long order = 0;

	/**
	 * 标签名
	 */
	public String name = "";

	/** 图片地址 **/
	public String url = "";
}
