/*
 * Holds public asset paths for Poppins and Raleway font weights in one eagerly created shared
 * instance, plus role fields for primary, secondary, tertiary, quaternary and default fonts, three
 * of which have getters.
 */
package com.zalsabex.font;

public class FontConfig
{
	/**
	 * Paths are relative to the app's assets folder, the form Typeface.createFromAsset takes.
	 */
	public String poppinsBold = "fonts/Poppins-Bold.ttf";
	
	public String poppinsLight = "fonts/Poppins-Light.ttf";
	
	public String poppinsMedium = "fonts/Poppins-Medium.ttf";
	
	public String poppinsRegular = "fonts/Poppins-Regular.ttf";
	
	public String poppinsSemiBold = "fonts/Poppins-SemiBold.ttf";
	
	public String ralewayBold = "fonts/Raleway-Bold.ttf";
	
	public String ralewayLight = "fonts/Raleway-Light.ttf";
	
	public String ralewayMedium = "fonts/Raleway-Medium.ttf";
	
	public String ralewayRegular = "fonts/Raleway-Regular.ttf";
	
	public String ralewaySemiBold = "fonts/Raleway-SemiBold.ttf";
	
	public String ralewayExtraBold = "fonts/Raleway-ExtraBold.ttf";
	
	public String ralewayExtraLight = "fonts/Raleway-ExtraLight.ttf";
	
	public String ralewayHeavy = "fonts/Raleway-Heavy.ttf";
	
	public String ralewayThin = "fonts/Raleway-Thin.ttf";
	
	public String ralewayDotsRegular = "fonts/RalewayDots-Regular.ttf";
	
	/**
	 * Built when the class loads, so getInstance needs no locking or null check.
	 */
	private static FontConfig instance = new FontConfig();
	
	/**
	 * The role fields start empty and nothing in this class assigns them, so the getters return
	 * their initial values.
	 */
	private String primaryFont = "";
	
	private String secondaryFont = "";
	
	private String tertiaryFont = "";
	
	private String quaternaryFont = "";
	
	private String defaultFont = "";
	
	private FontConfig()
	{
	}
	
	public static FontConfig getInstance()
	{
		return instance;
	}
	
	public void loadConfig()
	{
		// The flag is only read; no font field is changed here
		boolean isPoppinsFont = config.FeatureFlags.IS_POPPINS_FONT;
	}
	
	public String getDefaultFont()
	{
		return defaultFont;
	}
	
	public String getSecondaryFont()
	{
		return secondaryFont;
	}
	
	public String getPrimaryFont()
	{
		return primaryFont;
	}
}
