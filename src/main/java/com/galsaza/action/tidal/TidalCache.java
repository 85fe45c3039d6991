/*
 * Reads and writes rows of the tb_tidal_etag table (searchurl, etag, content) in the application's
 * SQLiteDatabase. putItem checks hasEtag for the URL and then either updates or inserts, so rows
 * written only through putItem stay one per URL. getItem never returns null: an unknown URL gives
 * an item with empty eTag and URL and null content.
 */
package com.galsaza.action.tidal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TidalRequestETagItem;

// Stores TIDAL responses with their ETag, keyed by the request URL.
public class TidalCache
{
    private static TidalCache instance = null;
    /**
     * The database is captured when the single instance is constructed, so WAApplication's
     * database must be set up before the first getInstance call.
     */
    private SQLiteDatabase database = WAApplication.applicationInstance.database;

    public static TidalCache getInstance()
    {
        if (instance == null)
        {
            instance = new TidalCache();
        }
        return instance;
    }

    public boolean hasEtag(String searchUrl)
    {
        Cursor c = this.database.rawQuery("select etag from tb_tidal_etag where searchurl=?", new String[]
                { searchUrl });
        // Any matching row counts, even one whose etag column is null.
        boolean hasEtag = c.getCount() != 0;
        c.close();
        return hasEtag;
    }

    /**
     * An existing URL has its content and etag overwritten rather than a second row added.
     */
    public void putItem(TidalRequestETagItem train)
    {
        boolean hasEtag = hasEtag(train.searchUrl);
        if (hasEtag)
        {
            update(train);
            return;
        }
        else
        {
            this.database.execSQL("insert into tb_tidal_etag(searchurl ,etag, content) values(?,?,?) ", new Object[]
            { train.searchUrl, train.eTag, train.content });
        }
    }

    public TidalRequestETagItem getItem(String searchUrl)
    {
        Cursor cursor = this.database.rawQuery("select searchurl ,etag, content from tb_tidal_etag where searchurl=?", new String[]
                { searchUrl });
        byte[] b = null;
        String eTag = "";
        String s = "";
        // If several rows share the URL, the values from the last row read are the ones returned.
        while (cursor.moveToNext())
        {
            int i = cursor.getColumnIndex("etag");
            // getColumnIndex returns -1 for a missing column, and that field then keeps its empty
            // default.
            if (i != -1)
            {
                eTag = cursor.getString(i);
            }
            i = cursor.getColumnIndex("content");
            if (i != -1)
            {
                b = cursor.getBlob(i);
            }
            i = cursor.getColumnIndex("searchurl");
            if (i != -1)
            {
                s = cursor.getString(i);
            }
        }
        cursor.close();
        
        TidalRequestETagItem train = new TidalRequestETagItem();
        train.content = b;
        train.eTag = eTag;
        train.searchUrl = s;
        
        return train;
    }

    /**
     * If no row has this URL, nothing changes and no row is inserted.
     */
    public void update(TidalRequestETagItem train)
    {
        this.database.execSQL("update tb_tidal_etag set content=?, etag=? where searchurl=?", new Object[]
        { train.content, train.eTag, train.searchUrl });
    }
}
