/*
 * Stores and reads skin settings in the private skin_sharedPref preferences file. These are
 * whether the skin package was copied, the skin package name, the skin resource path and the
 * selected skin index. Each setter commits its single value synchronously, and each getter opens
 * the file again, so a saved value is visible to the next read. getSkinPath maps a skin index to a
 * package file path under SkinPaths.skinDirPath.
 */
package com.galsaza.action.skin;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

public class SkinColorSessions implements Serializable {
	
	static final String skin_sharedPref = "skin_sharedPref";
	static final String SKIN_PACK_NAME = "skin_packname";
	static final String SKIN_DIR_PATH = "skin_path";
	static final String CURR_SKIN_TYPE = "skin_type";
	
	/**
	 * Unlike the other keys this one is public and not final, so reassigning it changes which
	 * entry both copy-state methods use.
	 */
	public static String APK_COPY_STATES = "apk_copy_states";
	
	public static WAApplication getContext() {
		return WAApplication.applicationInstance;
	}
	
	public static void saveApkCopyStates(boolean flag) {
		SharedPreferences sharePrefrence = getContext().getSharedPreferences(skin_sharedPref, 
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePrefrence.edit();
		// 保存皮肤包已复制到手机上的标记
		editor.putBoolean(APK_COPY_STATES, flag);
 		editor.commit();
	}
	
	
	public static boolean getApkCopyStates() {
		SharedPreferences sharedPrefrence = getContext().getSharedPreferences(skin_sharedPref,   Activity.MODE_PRIVATE);
		// Defaults to false when the flag was never saved.
		boolean strResult=sharedPrefrence.getBoolean(APK_COPY_STATES, false);
		return strResult;
	}
	
	public static void saveSkinPackName(String packName){
		SharedPreferences sharePrefrence = getContext().getSharedPreferences(skin_sharedPref,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePrefrence.edit();
		editor.putString(SKIN_PACK_NAME, packName);
		editor.commit();
	}
	public static String getSkinPackName(){
		SharedPreferences sharedPrefrence = getContext().getSharedPreferences(skin_sharedPref,   Activity.MODE_PRIVATE);
		// Gives an empty string when no name was saved; the resource path getter below behaves the
		// same way.
		String strResult=sharedPrefrence.getString(SKIN_PACK_NAME, "");
		return strResult;
	}
	
	public static void saveSkinResourcePath(String path){
		SharedPreferences sharePrefrence = getContext().getSharedPreferences(skin_sharedPref,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePrefrence.edit();
		editor.putString(SKIN_DIR_PATH, path);
		editor.commit();
	}
	
	public static String getSkinResourcePath(){
		SharedPreferences sharedPrefrence = getContext().getSharedPreferences(skin_sharedPref,   Activity.MODE_PRIVATE);
		String strResult  = sharedPrefrence.getString(SKIN_DIR_PATH, "");
		return strResult;
	}
	
	//保存当前选择的皮肤
	public static void saveSkinType(int index)
	{	
		SharedPreferences sharePrefrence = getContext().getSharedPreferences(skin_sharedPref,   Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePrefrence.edit();
		editor.putInt(CURR_SKIN_TYPE, index);
		editor.commit();
	}
	
	public static int getSkinType()
	{
		SharedPreferences sharedPreferences = getContext().getSharedPreferences(skin_sharedPref,   Activity.MODE_PRIVATE);
		// Gives 0 when nothing was saved, which getSkinPath maps to the black skin package.
		int strResult = sharedPreferences.getInt(CURR_SKIN_TYPE, 0);
		return strResult;
	}
		
	/**
	 * Maps 0, 1 and 2 to the black, violet and white package files; with skinDirPath skins/, index
	 * 1 gives skins/skin_violet.apk. Any other index returns null. No separator is added, so
	 * skinDirPath must end with one.
	 */
	public static String getSkinPath(int skintype)
	{
		String strSkinPath=null;
		if(skintype==0)
		{
			strSkinPath = SkinPaths.skinDirPath+"skin_black.apk";
		}
		else if(skintype==1)
		{
			strSkinPath =SkinPaths.skinDirPath+"skin_violet.apk";
		}
		else if(skintype==2)
		{
			strSkinPath =  SkinPaths.skinDirPath+"skin_white.apk";
		}
			
		return strSkinPath;
	}
}
