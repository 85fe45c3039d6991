/*
 * Static helpers that turn a TuneIn item's action name into navigation or playback. Browse opens
 * an index page, Profile a detail page, and Play hands a one-item playlist from TuneInUtils to the
 * music service; unknown names show a toast. handleAction takes the action and artist from its
 * caller and also supports Subscribe, while handleItemAction derives both from the item and
 * header. The remaining helpers check whether an item is the playing track and whether it can be
 * followed, reading MusicManager's shared static state.
 */
package com.zentalia.lpmstuneinui.utils;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.page.FragTuneInDetail;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;
import com.zentalia.lpmstuneinui.view.TuneInMusicListDialog;

public class TuneInActions {

    /**
     * Read by isFollowable; while false, any item that is not a custom URL counts as followable.
     */
    public static boolean customUrlEnabled = false;

    /**
     * Compares by name against MusicManager.metaInfo when the header type is 6 or the item has no
     * track id, otherwise by id against metaData; TextUtils.equals treats two nulls as equal.
     */
    public static boolean matchesPlayingTrack(TuneInHeader header, TuneInPlayItem item) {
        if (header.getHeadType() == 6 || TextUtils.isEmpty(item.getTrackId())) {
            return TextUtils.equals(item.getTrackName(), MusicManager.metaInfo);
        }
        return TextUtils.equals(item.getTrackId(), MusicManager.metaData);
    }

    public static void handleAction(Fragment fragment, String action, String artist, TuneInPlayItem item, TuneInHeader header) {
        // Null or empty actions do nothing.
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "Browse":
                String url1 = "";
                // Any missing link in the actions, browse, url chain throws and is caught, leaving
                // the URL empty so the page still opens.
                try {
                    url1 = item.getActions().getBrowse().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInIndex indexPage = new FragTuneInIndex();
                indexPage.setUrlAndTitle(item.getTrackName(), url1);
                FragmentUtils.replaceFragment(fragment, indexPage, true);
                break;
            case "Play":
                LPPlayMusicList playlist = TuneInUtils.buildPlayMusicList(artist, item, header);
                // A null list means the header could not be copied, so nothing is played.
                if (playlist == null) return;
                // Without a music service, Play does nothing.
                if (MusicManager.service != null) {
                    // When the service is ready the playlist opens directly; otherwise the
                    // add-to-playlist dialog is shown, keyed by the item's track id.
                    if (MusicManager.ready) {
                        MusicManager.service.openPlaylist(fragment, playlist);
                    } else {
                        MusicManager.service.addToPlaylistDialog(fragment.getActivity(), playlist, item.getTrackId());
                    }
                }
                break;
            case "Profile":
                String url2 = "";
                try {
                    url2 = item.getActions().getProfile().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInDetail detailPage = new FragTuneInDetail();
                detailPage.setUrl(url2);
                FragmentUtils.replaceFragment(fragment, detailPage, true);
                break;
            case "Subscribe":
                // Subscribe opens the web page without a URL; handleItemAction has no such case
                // and shows the unsupported toast instead.
                FragTuneInWeb webPage = new FragTuneInWeb();
                FragmentUtils.replaceFragment(fragment, webPage, true);
                break;
            default:
                // The toast uses MusicManager's shared context, not the fragment's.
                Toast.makeText(MusicManager.context, MusicManager.getStringRes(TuneInResIds.UNSUPPORTED_ACTION), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Builds the same one-item playlist as Play but shows it in TuneInMusicListDialog instead of
     * passing it to the music service.
     */
    public static void playItem(Fragment fragment, String artist, TuneInPlayItem item, TuneInHeader header) {
        LPPlayMusicList playlist = TuneInUtils.buildPlayMusicList(artist, item, header);
        if (playlist == null) return;
        TuneInMusicListDialog.show(fragment, playlist);
    }

    public static void handleItemAction(TuneInPlayItem item, TuneInHeader header, Fragment fragment) {
        // Nothing happens if any argument is null.
        if (item == null || header == null || fragment == null) return;
        String artist = item.getSubTitle();
        // For OnDemandTile layouts with a play action, the artist field carries the play start
        // time instead, with T replaced by a space.
        if ("OnDemandTile".equalsIgnoreCase(header.getLayout()) && item.getActions() != null && item.getActions().getPlay() != null) {
            artist = TuneInUtils.formatTimestamp(item.getActions().getPlay().getStartTime());
        }
        String action = item.getActionName();
        // A null action name is ignored; switching on null would throw.
        if (action == null) return;
        // Same branches as handleAction, except that there is no Subscribe case.
        switch (action) {
            case "Browse":
                String url1 = "";
                try {
                    url1 = item.getActions().getBrowse().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInIndex indexPage = new FragTuneInIndex();
                indexPage.setUrlAndTitle(item.getTrackName(), url1);
                FragmentUtils.replaceFragment(fragment, indexPage, true);
                break;
            case "Play":
                LPPlayMusicList playlist = TuneInUtils.buildPlayMusicList(artist, item, header);
                if (playlist == null) return;
                if (MusicManager.service != null) {
                    if (MusicManager.ready) {
                        MusicManager.service.openPlaylist(fragment, playlist);
                    } else {
                        MusicManager.service.addToPlaylistDialog(fragment.getActivity(), playlist, item.getTrackId());
                    }
                }
                break;
            case "Profile":
                String url2 = "";
                try {
                    url2 = item.getActions().getProfile().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInDetail detailPage = new FragTuneInDetail();
                detailPage.setUrl(url2);
                FragmentUtils.replaceFragment(fragment, detailPage, true);
                break;
            default:
                Toast.makeText(MusicManager.context, MusicManager.getStringRes(TuneInResIds.UNSUPPORTED_ACTION), Toast.LENGTH_LONG).show();
                break;
        }
    }

    public static boolean isFollowable(TuneInHeader header, TuneInPlayItem item) {
        // True in any of three cases: the user is logged in and the header type is 4; custom URLs
        // are disabled and the item is not a custom URL; or the item carries a follow action.
        // MusicManager.service is called first, so it must be non-null here.
        return (MusicManager.service.isLoggedIn()
                && (header.getHeadType() == 4))
                || (!customUrlEnabled && !item.isCustomUrl())
                || (item.getActions() != null && item.getActions().getFollow() != null);
    }

}
