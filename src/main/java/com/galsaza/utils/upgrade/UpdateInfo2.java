package com.galsaza.utils.upgrade;

/**
 * 强制升级信息
 */
public class UpdateInfo2 {

	/**
	 * <code>status</code>, -1 if the response has none
	 */
	public int status = -1;

	/**
	 * <code>error</code>
	 */
	public int error;

	/**
	 * <code>needUpdate</code>,  true as a new version, otherwise false
	 */
	public boolean needUpdate = false;

	/**
	 * <code>url</code>
	 */
	public String url = "";

}
