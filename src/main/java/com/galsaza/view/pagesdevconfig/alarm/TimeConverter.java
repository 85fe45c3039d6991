package com.galsaza.view.pagesdevconfig.alarm;

import android.net.ParseException;

import com.zentalia.wiimu.common.utils.StringUtils2;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class TimeConverter {
	
	public static SourceItemBase sourceItem = new SourceItemBase();
	
	public static int []errorCodes = new int[]{-5,-6,-7,-8,-70,-9,-10};
	
    /**
     * 转换成本地时间
     */
	public static String toLocalTime(String utcTime){
		if (StringUtils2.isEmpty(utcTime))
			return null;
		
    	// The pattern reads the zone offset after the seconds, so the parsed date is the
    	// actual instant and is then formatted in the device's default time zone.
    	SimpleDateFormat sdf = new SimpleDateFormat(
    			"yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
    	
    	Date dateValue = null;
    	try {
			dateValue = sdf.parse(utcTime);
		} catch (ParseException e) {
			e.printStackTrace();

		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}

    	// Both catch blocks only log, so a failed parse lands here as null.
    	if(dateValue==null)
    		return null;
    	
    	String mils = "" + dateValue.getTime();
    	if (StringUtils2.isEmpty(mils)) 
    		return null;
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// formatting sets the formatter's calendar to the parsed time
		sdf1.format(dateValue.getTime());
		// Reads the calendar left behind by the format call above; without that call it would not
		// hold the parsed instant.
		Calendar cal = sdf1.getCalendar();
		if (cal == null)
			return null;
		String results = StringUtils2.formatCalendar(cal);
    	return results;
    }
	

}
