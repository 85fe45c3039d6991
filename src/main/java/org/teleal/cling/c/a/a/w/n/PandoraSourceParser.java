/*
 * Turns a URL into a Pandora source item by passing it to PandoraSourceHandler and casting the
 * parsed result to SourceItemPandora.
 */
package org.teleal.cling.c.a.a.w.n;

import org.teleal.cling.playqueue.parse.PandoraSourceHandler;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class PandoraSourceParser
{
	public static SourceItemPandora parseSourceItem(String url){
		PandoraSourceHandler handler = new PandoraSourceHandler(url);
		return (SourceItemPandora) handler.parseSourceItem();
	}
}
