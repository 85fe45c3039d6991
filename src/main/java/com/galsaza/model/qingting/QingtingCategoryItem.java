/*
 * Adds start and end times and a description to the inherited id and name.
 */
package com.galsaza.model.qingting;

public class QingtingCategoryItem extends QingtingBaseItem {
	public long startTime = 0;
	public long endTime = 0;
	public String desc = "";
}
