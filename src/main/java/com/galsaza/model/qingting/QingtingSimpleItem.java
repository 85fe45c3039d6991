/*
 * Holds a code, a label and a count; the count defaults to 0 and the strings to empty.
 */
package com.galsaza.model.qingting;

public class QingtingSimpleItem {
	/**
	 * 代表着类型
	 * */
	public String code = "";

	/**
	 * 代表着分类值 
	 * */
	public String label = "";

	public long count = 0;
}
