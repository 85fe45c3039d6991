/*
 * Turns two lists of genre names, audio and music, into browsable sections under a root item.
 * getLPPlayMusicList builds one LPPlayMusicList per non-null list, audio first and music second.
 * Each section gets a SoundCloudHeader filled from the root item and one SoundCloudPlayItem per
 * genre, whose path is the query URL for that genre. The account of the shared SoundCloudManager
 * instance is attached to every section built.
 */
package com.zentalia.lpmssoundcloud.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundcloud.auth.LPSoundCloudTokenManager;
import com.zentalia.soundcloud.api.SoundCloudManager;

import java.util.ArrayList;
import java.util.List;

public class SoundCloudCategories {

    private List<String> audio;

    private List<String> music;


    public List<String> getAudio() {
        return audio;
    }

    /**
     * rootItem must be non-null, since its id, name, path and item type are copied into each
     * header. A null list yields no section and an empty list yields a section with no items, so
     * the result holds zero to two sections.
     */
    public List<LPPlayMusicList> getLPPlayMusicList(SoundCloudPlayItem rootItem){
        List<LPPlayMusicList> list = new ArrayList<>();
        if (null != audio) {
            LPPlayMusicList m = new LPPlayMusicList();
            SoundCloudHeader header = new SoundCloudHeader();
            header.setMediaSource("SoundCloud");
            header.setMediaType("SONGLIST-NETWORK");
            header.setHeadId(rootItem.getTrackId());
            header.setHeadTitle(rootItem.getTrackName());
            //展示内容
            header.setHeadLessTitle("Audio");
            //查询内容
            header.setSearchUrl(rootItem.getPath());
            header.setHeadType(rootItem.getItemType());
            m.setHeader(header);
            m.setAccount(SoundCloudManager.INSTANCE.getAccount());
            List<LPPlayItem> musicList = new ArrayList<>();
            for (String item : audio) {
                // Null genre entries are skipped rather than producing an item with a null id.
                if (item==null){
                    continue;
                }
                SoundCloudPlayItem playItem = new SoundCloudPlayItem();
                playItem.setTrackId(item);
                // The raw genre stays as the id and goes unchanged into the path. Only the display
                // name decodes two sequences, so "hip+hop%26rap" is shown as "hip hop&rap".
                playItem.setTrackName(item.replace("%26", "&").replace("+", " "));
                // A root path equal to the partners trending URL (case ignored) takes the genre as
                // a query parameter, along with the client id from LPSoundCloudTokenManager. Any
                // other root appends the genre as a path segment, so root "r" with genre "rock"
                // gives "r/rock?access=playable&limit=200&offset=0".
                if ("https://api-partners.soundcloud.com/trending".equalsIgnoreCase(rootItem.getPath())) {
                    playItem.setPath(rootItem.getPath() + "/audio?anonymous_id=YOUR_ANONYMOUS_ID&client_id=" + LPSoundCloudTokenManager.instance.getClientId() + "&genres=" + item + "&access=playable&limit=200&offset=0");
                } else {
                    playItem.setPath(rootItem.getPath() + "/" + item + "?access=playable&limit=200&offset=0");
                }
                musicList.add(playItem);
            }
            m.setList(musicList);
            list.add(m);
        }

        // Built the same way as the audio section, with the title "Music" and the music segment on
        // the trending path.
        if (null != music) {
            LPPlayMusicList m = new LPPlayMusicList();
            SoundCloudHeader header = new SoundCloudHeader();
            header.setMediaSource("SoundCloud");
            header.setMediaType("SONGLIST-NETWORK");
            header.setHeadId(rootItem.getTrackId());
            header.setHeadTitle(rootItem.getTrackName());
            //展示内容
            header.setHeadLessTitle("Music");
            //查询内容
            header.setSearchUrl(rootItem.getPath());
            header.setHeadType(rootItem.getItemType());
            m.setHeader(header);
            m.setAccount(SoundCloudManager.INSTANCE.getAccount());
            List<LPPlayItem> musicList = new ArrayList<>();
            for (String item : music) {
                if (item==null){
                    continue;
                }
                SoundCloudPlayItem playItem = new SoundCloudPlayItem();
                playItem.setTrackId(item);
                playItem.setTrackName(item.replace("%26", "&").replace("+", " "));
                if ("https://api-partners.soundcloud.com/trending".equalsIgnoreCase(rootItem.getPath())) {
                    playItem.setPath(rootItem.getPath() + "/music?anonymous_id=YOUR_ANONYMOUS_ID&client_id=" + LPSoundCloudTokenManager.instance.getClientId() + "&genres=" + item + "&access=playable&limit=200&offset=0");

                } else {
                    playItem.setPath(rootItem.getPath() + "/" + item + "?access=playable&limit=200&offset=0");
                }
                musicList.add(playItem);
            }
            m.setList(musicList);
            list.add(m);
        }
        return list;

    }


    public List<String> getMusic() {
        return music;
    }


    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setMusic(List<String> music) {
        this.music = music;
    }


}
