package com.galsaza.action.skin;

import android.content.res.Resources;

import java.io.File;

/**
 * Shared static skin state. skinDirPath stays empty until it is set.
 */
public class SkinPaths {
	public static int skinIndex=0;
	public static String skinDirPath="";
	public static String pathSeparator =File.separator;

	/** The resources of the skin package chosen last, which later skin look-ups use. */
	private Resources activeSkinResources;

	public void setActiveSkinResources(Resources resources) {
		activeSkinResources = resources;
	}
}
