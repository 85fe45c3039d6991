/*
 * Stores the chosen playback quality as an EQuality ordinal under "qualityIndex" in the private
 * preferences file "qualityName". getQuality writes a language-based default on first read, and
 * setQuality overwrites it.
 */
package com.galsaza.action.quality;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.utils.LanguageUtils;

import org.teleal.cling.support.playqueue.callback.model.EQuality;

public class QualityPrefs {

	public QualityPrefs() {
		super();
	}
	public static EQuality getQuality(Context c){
		if(c == null) return EQuality.FLUENCY_DEFINITION;
		SharedPreferences sp = c.getSharedPreferences("qualityName", Context.MODE_PRIVATE);
		if(sp == null)return EQuality.FLUENCY_DEFINITION;
		// The default is saved on first read, so later reads keep it even if the device language
		// changes.
		if(!sp.contains("qualityIndex"))
		{
			if (LanguageUtils.isSimplifiedChinese())
			{
				sp.edit().putInt("qualityIndex", EQuality.SUPER_DEFINITION.ordinal()).commit();
				return EQuality.SUPER_DEFINITION;
			}
			else
			{
				sp.edit().putInt("qualityIndex", EQuality.HIGH_DEFINITION.ordinal()).commit();
				return EQuality.HIGH_DEFINITION;
			}
		}
		int quality = sp.getInt("qualityIndex", EQuality.HIGH_DEFINITION.ordinal());
		// The saved int is an ordinal, so reordering the EQuality constants changes which quality
		// a stored value maps to.
		return EQuality.values()[quality];
	}
	
	public static void setQuality(Context c,EQuality q){
		if(c == null) return;
		SharedPreferences sp = c.getSharedPreferences("qualityName", Context.MODE_PRIVATE);
		if(sp == null)return;
		sp.edit().putInt("qualityIndex", q.ordinal()).commit();
	}
}
