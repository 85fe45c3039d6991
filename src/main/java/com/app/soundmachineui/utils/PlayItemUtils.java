/*
 * Maps a play item's path to a type icon, and wraps a single item into a new play list built
 * around a copy of a header.
 */
package com.app.soundmachineui.utils;

import android.text.TextUtils;

import com.ixsavex.IxsaVexManager;
import com.app.soundmachineui.PlayTypeIds;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundmachine.bean.IxsaVexHeader;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;

import java.util.ArrayList;
import java.util.List;

public class PlayItemUtils {
    
    /**
     * Matches substrings of the path in a fixed order, and the first match wins. For example,
     * /genre/rock gives playlistIcon when isPlay is true and genreIcon otherwise, while
     * /playlists/mine/1 gives myPlaylistIcon. A null item, an empty path or an unmatched path
     * returns 0.
     */
    public static int getIconRes(IxsaVexPlayItem item, boolean isPlay) {
        if (item == null || TextUtils.isEmpty(item.getPath())) {
            return 0;
        }
        if(item.getPath().contains("/genre")){
            if(isPlay){
                return PlayTypeIds.playlistIcon;
            }else {
                return PlayTypeIds.genreIcon;
            }
        }
        if(item.getPath().contains("/playlists/list/")){
            return PlayTypeIds.playlistIcon;
        }
        if(item.getPath().contains("/playlists/mine")){
            return PlayTypeIds.myPlaylistIcon;
        }
        if(item.getPath().contains("/mixes/list/")){
            return PlayTypeIds.mixIcon;
        }
        if(item.getPath().contains("/schedules/list/")){
            return PlayTypeIds.scheduleIcon;
        }
        return 0;
    }


    /**
     * Clones the header and overrides its id and title with the item's track id and name. It then
     * pairs the header with a one-element list holding a clone of the item, plus the given index.
     * Both arguments are dereferenced, so neither may be null.
     */
    public static LPPlayMusicList buildPlayList(IxsaVexHeader lpPlayHeader,IxsaVexPlayItem item,int index){
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(IxsaVexManager.getInstance().getAccount());
        LPPlayHeader playHeader = lpPlayHeader.clone();
        playHeader.setHeadId(item.getTrackId());
        playHeader.setHeadTitle(item.getTrackName());
        musicList.setHeader(playHeader);
        List<LPPlayItem> itemList = new ArrayList<>();
        itemList.add(item.clone());
        musicList.setList(itemList);
        musicList.setIndex(index);
        return musicList;
    }
}
