/*
 * Holds two shared, mutable timeout values for scanning and connecting.
 */
package com.galsaza.view.pagesmsccontent.easylink;

public class EasyLinkTimeouts {
	public static long scanTimeout = 30000;
	public static long connectTimeout = 40000;
}
