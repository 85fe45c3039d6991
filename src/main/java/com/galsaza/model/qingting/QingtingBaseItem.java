/*
 * Base Qingting record: a numeric id, default 0, and a name.
 */
package com.galsaza.model.qingting;

public class QingtingBaseItem {
	/**
	 *  ID
	 */
	public long id = 0;
	/**
	 *  名字
	 */
	public String name = "";
}
