/*
 * Builds an AlexaAlarmItem from a JSON string. parseAlexaAlarm reads four integer settings that
 * arrive as strings, then passes the allAlarm array to parseStatusList, which runs parseStatusItem
 * on each element. Time values go through TimeConverter.toLocalTime before they are stored. JSON
 * errors are printed and swallowed, so callers get partly filled objects instead of exceptions.
 */
package com.galsaza.view.pagesdevconfig.alarm;

import android.text.TextUtils;

import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmStatusInfoItem;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlexaAlarmItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlexaAlarmParser {

	private static AlarmStatusInfoItem parseStatusItem(JSONObject obj, int position) {
		AlarmStatusInfoItem item = new AlarmStatusInfoItem();
		try {
			// Numeric text such as "3" becomes id 3. Non-numeric text throws
			// NumberFormatException, which the JSONException handler below does not catch, so it
			// leaves the parser.
			if(obj.has("ID")) {
				String value= obj.getString("ID");
				if(!TextUtils.isEmpty(value)) {
					int type = Integer.parseInt(value);
					item.setId(type);
				} 
			}
			
			if(obj.has("Time")) {
				String value= obj.getString("Time");
				// The converted time is kept only if conversion succeeds; an unparseable value
				// leaves the time unset.
				String time = TimeConverter.toLocalTime(value);
				if(!StringUtils2.isEmpty(time)){
					item.setTime(time);
				}
			}
			
			if(obj.has("LocalTime")) {
				String value= obj.getString("LocalTime");
				// The raw value is stored first so it remains if conversion fails; a successful
				// conversion overwrites it.
				item.setLocalTime(value);
				
				String time = TimeConverter.toLocalTime(value);
				if(!StringUtils2.isEmpty(time)){
					item.setLocalTime(time);
				}
			}
			
			if(obj.has("type")) {
				String value= obj.getString("type");
				item.setType(value);
			}
			
			if(obj.has("status")) {
				String value= obj.getString("status");
				if(!TextUtils.isEmpty(value)) {
					item.setStatus(value);
				}
			}
			
			if(obj.has("repeat")) {
				String value= obj.getString("repeat");
				if(!TextUtils.isEmpty(value)){
					item.setRepeat(value);
				}
			}
			
		} catch (JSONException e) {
			// On a JSON error, the fields read before it stay set and the item is still returned.
			e.printStackTrace();
		}
		
		return item;
	}

	public static AlexaAlarmItem parseAlexaAlarm(String jason) {
		AlexaAlarmItem item = null;
		try {
			// Invalid JSON throws here before the item exists, so the method returns null. A
			// failure after this point returns the item with whatever was set so far.
			JSONObject obj = new JSONObject(jason);
			
			item = new AlexaAlarmItem();
			
			if(obj.has("tonecount")) {
				String volume = obj.getString("tonecount");
				if(!TextUtils.isEmpty(volume)) {
					item.setTonecount(Integer.parseInt(volume));
				}
			}
			
			if(obj.has("toneid")) {
				String volume = obj.getString("toneid");
				if(!TextUtils.isEmpty(volume)) {
					item.setToneid(Integer.parseInt(volume));
				}
			}
			
			if(obj.has("prewake")) {
				String volume = obj.getString("prewake");
				if(!TextUtils.isEmpty(volume)) {
					item.setPrewake(Integer.parseInt(volume));
				}
			}
			
			if(obj.has("volume")) {
				String volume = obj.getString("volume");
				if(!TextUtils.isEmpty(volume)) {
					item.setVolume(Integer.parseInt(volume));
				}
			}
			
			if(obj.has("allAlarm")) {
				JSONArray array = obj.getJSONArray("allAlarm");
				// An empty array yields null, so the alarm list is set to null rather than to an
				// empty list.
				List<AlarmStatusInfoItem> mAlarmsList = parseStatusList(array);
				item.setmAlarmsList(mAlarmsList);
			}
			
		} catch (JSONException e){
			e.printStackTrace();
		}
		return item;
	}


	private static List<AlarmStatusInfoItem> parseStatusList(JSONArray array) {
		// Null or empty input returns null instead of an empty list.
		if(null == array || array.length() == 0)
			return null;

		List<AlarmStatusInfoItem> mAlarmsList;
		mAlarmsList = new ArrayList<AlarmStatusInfoItem>();
		for(int i = 0; i < array.length(); i++ ) {
			try {
				// An element that is not a JSON object is skipped, so list indexes can shift
				// against the array. If element 2 fails, element 3 lands at index 2.
				AlarmStatusInfoItem item = parseStatusItem(array.getJSONObject(i),i);
				mAlarmsList.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return mAlarmsList;
	}

}
