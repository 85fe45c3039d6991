/*
 * Collects three album-detail lists that arrive separately and hands them to the callback
 * together. setResultByType is synchronized, so the shared counter and the fields change for one
 * caller at a time.
 */
package com.zentalia.lpmstidal.bean;

import com.k.w.callback.PlaylistCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

public class TidalAlbumDetailResult {
   public LPPlayMusicList albums;
   public LPPlayMusicList tracks;
   public LPPlayMusicList relatedAlbums;
   private int mCount;

   private void addMusicList(List<LPPlayMusicList> result, LPPlayMusicList tracks) {
      if (tracks != null && tracks.getList() != null && !tracks.getList().isEmpty()) {
         result.add(tracks);
      }
   }

   public synchronized void setResultByType(int type, LPPlayMusicList result, PlaylistCallback callback) {
      mCount++;
      if (type == 1) {
         tracks = result;
      } else if (type == 2) {
         albums = result;
      } else if (type == 3) {
         // Related albums are cut to their first four entries; for example, ten items keep indexes
         // 0 to 3.
         if (result != null && result.getList() != null && result.getList().size() > 4) {
            result.setList(result.getList().subList(0, 4));
         }
         relatedAlbums = result;
      }

      // This counts calls, not distinct types: an unknown type code still counts toward three, and
      // any call after the third delivers the lists again.
      if (mCount >= 3) {
         List<LPPlayMusicList> data = new ArrayList<>();
         addMusicList(data, tracks);
         addMusicList(data, albums);
         addMusicList(data, relatedAlbums);

         callback.onSuccess(data);
      }
   }
}
