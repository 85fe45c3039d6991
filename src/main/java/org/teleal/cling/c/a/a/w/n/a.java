package org.teleal.cling.c.a.a.w.n;

import org.teleal.cling.playqueue.parse.h;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class a
{
	/**
	 * Parses the given url with the Pandora queue handler; the cast expects a SourceItemPandora.
	 */
	public static SourceItemPandora a(String url){
		h handler = new h(url);
		return (SourceItemPandora) handler.a();
	}
}
