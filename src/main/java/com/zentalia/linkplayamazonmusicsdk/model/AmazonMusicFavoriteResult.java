/*
 * Collects a user's favorite library lists of several kinds and reports them together. Each
 * finished request calls setResultByPath, which stores the list under its type code and bumps a
 * shared counter. Once the counter reaches the total given to the constructor, the whole object is
 * handed to the callback. Type codes 1, 2, 3 and 5 stand for playlists, albums, artists and tracks
 * in getResultByType, setResultByPath and getPaths alike.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import com.k.f.callback.FavoriteResultCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public class AmazonMusicFavoriteResult
{
    /**
     * Counts every setResultByPath call, including calls with an unknown type or null items, so
     * each such call still moves the result toward completion.
     */
    private int mCount;
    private int mTotal;
    public LPPlayMusicList tracks;
    public LPPlayMusicList albums;
    public LPPlayMusicList artists;
    public LPPlayMusicList playlists;
    public LPPlayMusicList genres;

    public AmazonMusicFavoriteResult(int total)
    {
        mTotal = total;
    }

    /**
     * Returns null for any code other than 1, 2, 3 or 5, so the genres list is never returned
     * here.
     */
    public LPPlayMusicList getResultByType(int type)
    {
        if (type == 1) return this.playlists;
        else if (type == 3) return this.artists;
        else if (type == 2) return this.albums;
        else if (type == 5) return this.tracks;
        return null;
    }

    /**
     * Synchronized so that the increment and the completion check act as one step per call.
     * Because the check uses >=, every call after the total is reached fires the callback again.
     */
    public synchronized void setResultByPath(int type, LPPlayMusicList items, FavoriteResultCallback aCallback)
    {
        mCount++;
        if (type == 1)
        {
            if (items != null && items.getHeader() != null) items.getHeader().setHeadType(1);
            this.playlists = items;
        }
        else if (type == 3)
        {
            if (items != null && items.getHeader() != null) items.getHeader().setHeadType(3);
            this.artists = items;
        }
        else if (type == 2)
        {
            if (items != null && items.getHeader() != null) items.getHeader().setHeadType(2);
            this.albums = items;
        }
        else if (type == 5)
        {
            if (items != null && items.getHeader() != null)
            {
                items.getHeader().setHeadType(5);

                // Only the tracks list gets a synthetic parent item, built from the header's
                // search URL, with both child and play flags and position 4. The cast below
                // requires the header to be an AmazonPlayHeader.
                AmazonPlayItem fatherItem = new AmazonPlayItem();
                fatherItem.setCurrentPosition(4);
                fatherItem.setCurrentSearchUrl(items.getHeader().getSearchUrl());
                fatherItem.setCurrentUrl(items.getHeader().getSearchUrl());
                fatherItem.setDetailPath("tracks/");
                fatherItem.setHavChild(true);
                fatherItem.setPlayNode(true);
                fatherItem.setTrackUrl(items.getHeader().getSearchUrl());
                fatherItem.setTrackId("tracks");
                fatherItem.setTrackImage("https://images-na.ssl-images-amazon.com/images/G/01/redbird/blue_icon_songs.png");
                fatherItem.setTrackName("Tracks");
                ((AmazonPlayHeader) items.getHeader()).setFatherPlayItem(fatherItem);
            }
            this.tracks = items;
        }

        // Notify once every requested library type has reported back
        if (mCount >= mTotal)
        {
            // aCallback is used only on the call that completes the count, but it must be non-null
            // on that call.
            aCallback.onFavoriteResult(this);
        }
    }

    /**
     * Any code other than 1, 2, 3 or 5 falls through to the genres path.
     */
    public String getPaths(int type)
    {
        if (type == 1) return "library/playlists/";
        else if (type == 3) return "library/artists/";
        else if (type == 2) return "library/albums/";
        else if (type == 5) return "library/tracks/";
        else return "library/genres/";
    }

}
