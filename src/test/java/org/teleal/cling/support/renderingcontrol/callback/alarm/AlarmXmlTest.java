package org.teleal.cling.support.renderingcontrol.callback.alarm;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Speaker alarms: the XML sent with SetAlarmQueue, and the alarm list read back. */
public class AlarmXmlTest {

    private static AlarmInfo weekdayAlarm() {
        AlarmInfo alarm = new AlarmInfo();
        alarm.setName("Work");
        alarm.setUTCTime("2026-12-14 06:30:00");
        alarm.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
        alarm.setDaysSpecial("1:1:1:1:1:0:0");
        alarm.setMethod(AlarmInfo.AlarmMethod.Auxin);
        alarm.setContext("<DIDL-Lite>Rock & Roll</DIDL-Lite>");
        alarm.setVolume(35);
        return alarm;
    }

    @Test
    public void writesAWeekdayAlarmAsWeeklyAndReadsItBack() {
        String xml = weekdayAlarm().toString();
        assertTrue(xml, xml.contains("<Trigger>EveryWeek</Trigger>"));
        assertTrue(xml, xml.contains("<Method>ChangeMode</Method>"));
        assertTrue(xml, xml.contains("<Context>&#60;DIDL-Lite>Rock &amp; Roll&#60;/DIDL-Lite></Context>"));

        AlarmInfo everyDay = weekdayAlarm();
        everyDay.setDaysSpecial("1:1:1:1:1:1:1");
        assertTrue(everyDay.toString().contains("<Trigger>EveryDay</Trigger>"));

        AlarmInfo sleep = new AlarmInfo();
        sleep.setName("定时关闭_queue_clock");
        String list = "<AlarmList><Item1>" + xml + "</Item1><Item2>" + sleep + "</Item2></AlarmList>";
        List<AlarmInfo> alarms = AlarmInfoParser.parseList(list);
        assertEquals("the sleep timer's alarm is not listed", 1, alarms.size());
        AlarmInfo read = alarms.get(0);
        assertEquals("Work", read.getName());
        assertEquals("2026-12-14 06:30:00", read.getUTCTime());
        assertEquals(AlarmInfo.AlarmTrigger.EveryDay, read.getTrigger());
        assertEquals("1:1:1:1:1:0:0", read.getDaysSpecial());
        assertEquals(AlarmInfo.AlarmMethod.Auxin, read.getMethod());
        assertEquals("<DIDL-Lite>Rock & Roll</DIDL-Lite>", read.getContext());
        assertEquals("35", read.getVolume());
        assertEquals(AlarmInfo.AlarmEnable.Enable, read.getEnable());
        assertEquals("sent again, it is still a weekday alarm", xml, read.toString());
    }

    @Test
    public void anAlarmWithABadVolumeIsDropped() {
        String bad = weekdayAlarm().toString().replace("<Volume>35</Volume>", "<Volume>loud</Volume>");
        assertEquals(null, AlarmInfoParser.parse(bad));
        assertEquals(0, AlarmInfoParser.parseList("<AlarmList><Item1>" + bad + "</Item1></AlarmList>").size());
    }
}
