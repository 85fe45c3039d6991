/*
 * Reads AlarmInfo XML back into AlarmInfo objects. parse runs a SAX parser over one alarm
 * document. Its handler gathers each element's text in a shared buffer and, at the element's end
 * tag, maps that text onto a fresh AlarmInfo through its setters. parseList cuts a list reply at
 * its ItemN tags and parses each piece on its own. Neither method throws: parse returns null on
 * failure, and parseList leaves out pieces that fail.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class AlarmInfoParser
{

	private static final class AlarmSaxHandler extends DefaultHandler {

		private AlarmInfo info;
		private String lastText;

		public AlarmSaxHandler(){
			super();
			info = new AlarmInfo();
		}

		public AlarmInfo getInfo() {
			return info;
		}

		/**
		 * The buffer is created in startDocument and emptied after every end tag, so each element
		 * sees only the text since the previous end tag; trim drops the surrounding whitespace.
		 */
		private StringBuffer buffer;
		@Override
		public void characters(char[] chars, int startPos, int length) {
			buffer.append(chars, startPos, length);
		}

		@Override
		public void endElement(String uri, String localName, String name) {
			lastText = buffer.toString();
			if (name.equals("Time")) {
				info.setUTCTime(buffer.toString().trim());
			} else if (name.equals("Trigger")) {
				// Only "Once" is kept, and EveryWeek or EveryMonth become EveryDay. An EveryWeek
				// alarm whose days contain a "0" is still sent back as EveryWeek by
				// convert2AlarmXml.
				if (buffer.toString().trim().equals("Once"))
					info.setTrigger(AlarmInfo.AlarmTrigger.Once);
				else
					info.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
			} else if (name.equals("Enable")) {
				// Any value other than "1", including empty text, disables the alarm.
				if (buffer.toString().trim().toString().equals("1"))
					info.setEnable(AlarmInfo.AlarmEnable.Enable);
				else
					info.setEnable(AlarmInfo.AlarmEnable.Disable);
			} else if (name.equals("DaysSpecial")) {
				String str = buffer.toString().trim();
				info.setDaysSpecial(str);
			}
			else if (name.equals("Context")) {
				String str = buffer.toString().trim();
				info.setContext(str);
			}
			else if (name.equals("Volume")) {
				String str = buffer.toString().trim();
				// A value such as "37.9" is truncated to 37. Non-numeric text throws out of the
				// handler, and parse then returns null.
				info.setVolume((int)Double.parseDouble(str));
			}
			else if (name.equals("Method")) {
				String str = buffer.toString().trim();
				// Unknown method strings fall back to PlayQueue, so a new device method is read as
				// PlayQueue.
				if (str.equals("PlayUrl"))
					info.setMethod(AlarmInfo.AlarmMethod.PlayUrl);
				else if (str.equals("RunScript"))
					info.setMethod(AlarmInfo.AlarmMethod.RunScript);
				else if (str.equals("PlayQueue"))
					info.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
				else if (str.equals("Stop"))
					info.setMethod(AlarmInfo.AlarmMethod.Stop);
				else if (str.equals("PlayKeyMap"))
					info.setMethod(AlarmInfo.AlarmMethod.PlayKeyMap);
				else if (str.equals("ChangeMode"))
					info.setMethod(AlarmInfo.AlarmMethod.Auxin);
				else
					info.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
			}
			else if (name.equals("Name")) {
				String str = buffer.toString().trim();
				info.setName(str);
			}
			else if(name.equals("PlayTime")) {
				String str = buffer.toString().trim();
				info.setPlayTime(str);
			}
			buffer.delete(0, buffer.length());
		}

		@Override
		public void startDocument() {
			buffer = new StringBuffer();
		}

		@Override
		public void endDocument() {
		}
	}

	public static AlarmInfo parse(String xml)
	{
		AlarmInfo info = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// Turns off external entity loading. A parser that rejects these features throws,
				// that is ignored, and parsing goes ahead.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// not every parser supports these features
			}
			SAXParser parser = factory.newSAXParser();
			AlarmSaxHandler handler = new AlarmSaxHandler();
			parser.parse(new InputSource(new StringReader(xml)), handler);
			info = handler.getInfo();
		} catch (Exception e) {
			// Any parser setup or parse failure, including bad Volume text, becomes null for the
			// caller.
			info = null;
		}
		return info;
	}

	public static  List<AlarmInfo> parseList(String xml)
	{
		List<AlarmInfo> results = new ArrayList<AlarmInfo>();
		try{
			// split on the <ItemN> tags; the pieces before the first and after the last item are dropped
			String[] items = xml.replaceAll("<(/?)Item\\d+>", "<SPLITE_ITEM>").split("<SPLITE_ITEM>");
			// Example: "<List><Item1>A</Item1><Item2>B</Item2></List>" splits into "<List>", "A",
			// "", "B" and "</List>". The outer two pieces are dropped here.
			items[0]  = null;
			items[items.length - 1] = null;
			for(String item : items) {
				// Short pieces, such as the empty gap between </Item1> and <Item2>, are skipped;
				// the <AlarmInfo> start tag alone is 11 characters.
				if(item == null || item.length() <= 10)
					continue;
				AlarmInfo info = parse(item);
				// The alarm whose name equals this fixed string is left out of the list.
				if(info != null && !info.getName().equals("定时关闭_queue_clock"))
					results.add(info);
			}
		}
		catch(Exception e) {
		}
		// If an exception occurs while splitting or looping, the alarms collected so far are
		// returned.
		return results;
	}
}
