package com.galsaza.action.skin;

import java.io.File;

public class SkinPaths {
	public static int skinIndex=0;
	public static String skinDirPath="";
	public static String pathSeparator =File.separator;
}
