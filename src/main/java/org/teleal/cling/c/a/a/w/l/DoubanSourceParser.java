/*
 * Turns a URL into a Douban source item by handing it to DoubanSourceHandler and casting the
 * handler's parsed result to SourceItemDouban.
 */
package org.teleal.cling.c.a.a.w.l;

import org.teleal.cling.playqueue.parse.DoubanSourceHandler;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class DoubanSourceParser
{
	public static SourceItemDouban parseSourceItem(String url){
		DoubanSourceHandler handler = new DoubanSourceHandler(url);
		return (SourceItemDouban) handler.parseSourceItem();
	}
}
