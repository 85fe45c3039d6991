/*
 * Holds one alarm's settings as strings and enums and turns them into the AlarmInfo XML sent to a
 * device. Times are kept as UTC text in the mDateFmt pattern. A new object starts at the current
 * UTC time, and the local-time getters convert back through utc2Local. Each enum carries the
 * literal string written into the XML. toString returns that XML, so printing the object yields
 * the markup.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AlarmInfo implements Serializable
{
    public static final String mDateFmt = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Time is read as UTC by utc2Local and written unchanged into the XML, so it has to follow the
	 * mDateFmt pattern for the local getters to convert it.
	 */
	private String Name = "", Time = "";




	/**
	 * Seven colon-separated flags. Any "0" among them makes convert2AlarmXml send an EveryDay
	 * alarm as EveryWeek, and that includes this all-zero default.
	 */
	private String DaysSpecial = "0:0:0:0:0:0:0";

	private String Context = "";
	public static final String DEFAULT_VOLUME = "50";
	/**
	 * Volume is kept as text. setVolume(int) and the parser both store its decimal form.
	 */
	private String Volume = DEFAULT_VOLUME;
	private String PlayTime = "0";

	private AlarmEnable enable = AlarmEnable.Enable;
	private AlarmMethod method = AlarmMethod.Stop;
	private AlarmTrigger trigger = AlarmTrigger.Once;

	private int dlnaChannel = 0;

	public static enum AlarmEnable {
		/**
		 * "1" and "0" are the values written to the Enable element; the parser maps only "1" back
		 * to Enable.
		 */
		Enable("1"), Disable("0");

		private String state;

		private AlarmEnable(String v) {
			state = v;
		}

		public String getState() {
			return state;
		}
	}

	public static enum AlarmMethod {
		/**
		 * Auxin is the one constant whose wire string differs from its name: it is sent as
		 * ChangeMode.
		 */
		RunScript("RunScript"), PlayUrl("PlayUrl"), PlayQueue("PlayQueue"), PlayKeyMap("PlayKeyMap"), Stop("Stop"), Auxin(
				"ChangeMode");

		private String state;

		private AlarmMethod(String v) {
			state = v;
		}

		public String getState() {
			return state;
		}
	}

	public static enum AlarmTrigger {
		/**
		 * Each state equals its constant's name, which convert2AlarmXml relies on when it compares
		 * the state with String.valueOf(AlarmTrigger.EveryDay).
		 */
		Once("Once"), EveryDay("EveryDay"), EveryWeek("EveryWeek"), EveryMonth(
				"EveryMonth");

		private String state;

		private AlarmTrigger(String v) {
			state = v;
		}

		public String getState() {
			return state;
		}
	}

	public AlarmInfo() {
		// A new alarm defaults to the current moment as UTC text rather than an empty time.
		Time = local2UtcNow();
	}

	/**
	 * The copy is built through the setters. Its Time is then overwritten from getUTCTime, so the
	 * constructor's current-time value does not survive in the copy.
	 */
	public AlarmInfo deepCopy() {
		AlarmInfo info = new AlarmInfo();
		info.setContext(getContext());
		info.setDaysSpecial(getDaysSpecial());
		info.setEnable(getEnable());
		info.setMethod(getMethod());
		info.setName(getName());
		info.setTrigger(getTrigger());
		info.setUTCTime(getUTCTime());
		info.setVolume(getVolume());
		info.setPlayTime(getPlayTime());
		return info;
	}

	public String getContext() {
		return Context;
	}

	public String getDaysSpecial() {
		return DaysSpecial;
	}

	public String getDeviceSource() {
		return deviceSource;
	}

	public AlarmEnable getEnable() {
		return enable;
	}

	/**
	 * The conversion runs on every call. If the stored text does not parse, it comes back
	 * unchanged.
	 */
	public String getLocalTime() {
		return utc2Local(Time);
	}

	public String getLocalTimeFromUTC() {
		return utc2Local(Time);
	}

	public AlarmMethod getMethod() {
		return method;
	}

	public String getName() {
		return Name;
	}

	public String getPlayTime() {
		return PlayTime;
	}

	public AlarmTrigger getTrigger() {
		return trigger;
	}

	public String getUTCTime() {
		return Time;
	}

	public String getVolume() {
		return Volume;
	}

	public void setContext(String context) {
		Context = context;
	}

	public void setDaysSpecial(String daysSpecial) {
		this.DaysSpecial = daysSpecial;
	}

	public void setDeviceSource(String deviceSource) {
		this.deviceSource = deviceSource;
	}

	public void setEnable(AlarmEnable enable) {
		this.enable = enable;
	}

	public void setMethod(AlarmMethod method) {
		this.method = method;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPlayTime(String playTime) {
		PlayTime = playTime;
	}

	public void setTrigger(AlarmTrigger trigger) {
		this.trigger = trigger;
	}

	public void setUTCTime(String uTCTime) {
		Time = uTCTime;
	}

	public void setVolume(String volume) {
		Volume = volume;
	}

	/**
	 * The int is stored as decimal text, so 42 becomes "42".
	 */
	public void setVolume(int volume) {
		Volume = String.valueOf(volume);
	}

	 private String deviceSource = "";

    public static String convert2AlarmXml(final AlarmInfo alarm) {
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("<AlarmInfo>");
    	buffer.append("<Name>" + alarm.Name + "</Name>");
    	buffer.append("<Time>" + alarm.Time + "</Time>");

    	// a daily alarm with some days switched off is sent as a weekly one
    	String curTrigger = alarm.getTrigger().getState();
    	String daysSpecial = alarm.DaysSpecial;
    	// Example: EveryDay with "1:1:1:1:1:0:0" contains a "0" and goes out as EveryWeek, while
    	// "1:1:1:1:1:1:1" stays EveryDay.
    	if(curTrigger.equals(String.valueOf(AlarmTrigger.EveryDay))
    			&& daysSpecial != null && daysSpecial.indexOf("0") != -1)
    		curTrigger = String.valueOf(AlarmTrigger.EveryWeek);

    	buffer.append("<Trigger>" + curTrigger + "</Trigger>");
    	buffer.append("<DaysSpecial>" + daysSpecial + "</DaysSpecial>");

    	buffer.append("<Method>" + alarm.getMethod().getState() + "</Method>");
    	// "&" must be replaced first, otherwise the "&" in "&#60;" would itself be escaped again.
    	buffer.append("<Context>" + alarm.Context.replaceAll("&", "&amp;").replaceAll("<", "&#60;") + "</Context>");

    	buffer.append("<DeviceSource>" + alarm.getDeviceSource() + "</DeviceSource>");

    	buffer.append("<Volume>" + alarm.Volume + "</Volume>");
    	buffer.append("<Enable>" + alarm.getEnable().getState() + "</Enable>");
    	buffer.append("<PlayTime>" + alarm.getPlayTime() + "</PlayTime>");

    	buffer.append("</AlarmInfo>");

        return buffer.toString();
    }
    /**
     * Each field from month onward is padded to two digits, so 3 becomes "03" while 12 stays "12".
     * The year is not padded, and the month is written as given with no offset added.
     */
    private static String formatTime(int year, int month, int day, int hour, int minute , int second) {
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-")
          .append(month > 9 ? month : "0" + month).append("-")
          .append(day > 9 ? day : "0" + day).append(" ")
          .append(hour > 9 ? hour : "0" + hour).append(":")
          .append(minute > 9 ? minute : "0" + minute).append(":")
          .append(second > 9 ? second : "0" + second);
        return sb.toString();
    }

    private static String formatTime(long millis) {
        // Formats in the default zone. Given millis from getCalendarUTCMillis, this yields the UTC
        // wall-clock time.
        return new SimpleDateFormat(mDateFmt).format(new Date(millis));
    }

    // current time shifted back by the zone and daylight saving offsets
    public static long getCalendarUTCMillis() {
        Calendar c = Calendar.getInstance();
        // Example: in a UTC+8 zone without daylight saving, 09:00 local is moved back 8 hours, and
        // formatting that in the local zone prints 01:00, the UTC time.
        c.add(Calendar.MILLISECOND, - (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)));
        return c.getTimeInMillis();
    }

    public static String getCurTime() {
        return formatTime(System.currentTimeMillis());
    }


    /**
     * after is in milliseconds, so 60000 gives the UTC time one minute from now.
     */
    public static String getUTCTimeFromNow(long after) {
        return formatTime(getCalendarUTCMillis() + after);
    }

    public static String local2UtcNow() {
        return formatTime(getCalendarUTCMillis());
    }

    private void setTime(int year, int month, int day, int hour, int minute ,int second) {
        Time = formatTime(year, month, day, hour, minute, second);
    }

	@Override
	public String toString() {
		return convert2AlarmXml(this);
	}

    public static String utc2Local(String utcTime)
    {
        return utc2Local(utcTime, mDateFmt, mDateFmt);
    }

    public static String utc2Local(String utcTime, String utcTimePatten, String localTimePatten) {
        SimpleDateFormat utcFormater = new SimpleDateFormat(utcTimePatten);
        // Parsing in UTC makes the Date the real instant, which the local formatter below then
        // renders.
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gpsUTCDate = null;
        
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        if(gpsUTCDate == null) {
            // On a parse failure the stack trace is printed and the input is returned as-is, so
            // callers get text either way.
            return utcTime;
        }

        SimpleDateFormat localFormater = new SimpleDateFormat(localTimePatten);
        // Example: in a UTC+8 zone, 01:00:00 UTC becomes 09:00:00, and the date moves forward when
        // the shift crosses midnight.
        localFormater.setTimeZone(TimeZone.getDefault());
        String localTime = localFormater.format(gpsUTCDate.getTime());
        return localTime;
    }

}
