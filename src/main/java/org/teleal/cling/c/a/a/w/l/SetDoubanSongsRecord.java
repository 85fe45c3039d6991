/*
 * Abstract songs-record callback whose constructor fixes the source name given to SetSongsRecord
 * as "Douban".
 */
package org.teleal.cling.c.a.a.w.l;

import org.teleal.cling.playlistxml.SetSongsRecord;
import org.teleal.cling.model.meta.Service;

public abstract class SetDoubanSongsRecord extends SetSongsRecord
{
	public SetDoubanSongsRecord(Service service, String userAccount, String username)
    {
        super(service, "Douban", userAccount, username);
    }
}
