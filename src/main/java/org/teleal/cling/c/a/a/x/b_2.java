package org.teleal.cling.c.a.a.x;

import android.text.TextUtils;

import org.teleal.cling.didl.TextEncoder;

public class b_2 {
	// name
	public String a = "";
	// url
	public String b = "";
	// picture url
	public String c = "";
	// metadata
	public String d = "";
	// source
	public String e = "";
	// whether url and metadata are written as well
	public boolean f_3 = false;

	// XML fragment of one key; empty when the key has no name
	public String a() {
		String s = "";
		// A key with a null or blank name yields an empty fragment, which becomes an empty
		// <KeyN></KeyN> slot in the list.
		if (a != null && a.trim().length() != 0) {
			s += "<Name>"
					+ TextEncoder.escape(TextEncoder
							.decode(a == null ? "" : a)) + "</Name>";
			s += "<PicUrl>"
					+ TextEncoder.escape(TextEncoder
							.decode(c == null ? "" : c))
					+ "</PicUrl>";
			s += "<Source>"
					+ TextEncoder.escape(TextEncoder
							.decode(e == null ? "" : e))
					+ "</Source>";
			// Url and Metadata are written only when f_3 is set, and each only when non-empty.
			if (f_3) {
				if (!TextUtils.isEmpty(b))
					s += "<Url>"
							+ TextEncoder.escape(TextEncoder.decode(b == null ? ""
									: b))
							+ "</Url>";
				if (!TextUtils.isEmpty(d))
					s += "<Metadata>"
							+ TextEncoder.escape(TextEncoder
									.decode(d == null ? "" : d))
							+ "</Metadata>";
			}
		}
		return s;
	}
	
	/**
	 * Same name test as a(): true exactly when a() would write something.
	 */
	public boolean b()
	{
	    return a != null && a.trim().length() != 0; 
	}
}
