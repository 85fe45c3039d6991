package org.teleal.cling.c.a.a.x;

import android.text.TextUtils;

import org.teleal.cling.didl.TextEncoder;

public class KeyItem {
	// name
	public String name = "";
	// url
	public String url = "";
	// picture url
	public String picUrl = "";
	// metadata
	public String metadata = "";
	// source
	public String source = "";
	// whether url and metadata are written as well
	public boolean isRadio = false;

	// XML fragment of one key; empty when the key has no name
	public String toXml() {
		String s = "";
		// A key with a null or blank name yields an empty fragment, which becomes an empty
		// <KeyN></KeyN> slot in the list.
		if (name != null && name.trim().length() != 0) {
			s += "<Name>"
					+ TextEncoder.escape(TextEncoder
							.decode(name == null ? "" : name)) + "</Name>";
			s += "<PicUrl>"
					+ TextEncoder.escape(TextEncoder
							.decode(picUrl == null ? "" : picUrl))
					+ "</PicUrl>";
			s += "<Source>"
					+ TextEncoder.escape(TextEncoder
							.decode(source == null ? "" : source))
					+ "</Source>";
			// Url and Metadata are written only when isRadio is set, and each only when non-empty.
			if (isRadio) {
				if (!TextUtils.isEmpty(url))
					s += "<Url>"
							+ TextEncoder.escape(TextEncoder.decode(url == null ? ""
									: url))
							+ "</Url>";
				if (!TextUtils.isEmpty(metadata))
					s += "<Metadata>"
							+ TextEncoder.escape(TextEncoder
									.decode(metadata == null ? "" : metadata))
							+ "</Metadata>";
			}
		}
		return s;
	}
	
	/**
	 * Same name test as toXml(): true exactly when toXml() would write something.
	 */
	public boolean hasName()
	{
	    return name != null && name.trim().length() != 0; 
	}
}
