/*
 * Queues a single radio stream on the current speaker and, when fragment navigation is on, opens
 * the play-control panel. Only the first entry of the play list is used. Its name, URL, id and
 * image go into one AlbumInfo, which is turned into playlist XML and sent through the current DLNA
 * provider.
 */
package com.galsaza.action.radio;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.account.AccountStatusManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class RadioPlaybackHelper {
    public static void playRadioList(Activity mActivity, LPPlayMusicList musicList) {
        DlnaServiceProvider dlnaHelper = WAApplication.applicationInstance.getCurrentServerProvider();
        // Without a DLNA provider nothing is queued and the UI is left unchanged.
        if (dlnaHelper == null) return;
        SourceItemBase mSourceItemBase = new SourceItemBase();
        mSourceItemBase.Source = "Zentalia Radio";
        mSourceItemBase.isRadio = true;
        List<AlbumInfo> albumList = new ArrayList<>();
        AlbumInfo album = new AlbumInfo();
        album.sourceType = "Zentalia Radio";
        // A null or empty list still queues one album that carries only the source type.
        if (musicList.getList() != null && !musicList.getList().isEmpty()) {
            LPPlayItem item = musicList.getList().get(0);
            if (item != null) {
                mSourceItemBase.Name = item.getTrackName();
                album.playUri = item.getTrackUrl();
                album.title = item.getTrackName();
                album.song_id = Long.parseLong(item.getTrackId());
                album.albumArtURI = item.getTrackImage();
            }
        }
        albumList.add(album);
        String _playlist = PlaylistXmlBuilder.buildSongListPlaylist(mSourceItemBase, albumList, 1);
        // Speakers that pass the "1.2" check get a single create-and-play call; others get
        // createQueue with the source name as the queue name.
        if (AccountStatusManager.INSTANCE.isVersionSupported("1.2")) {
            dlnaHelper.createQueueWithPlay(_playlist);
        } else {
            dlnaHelper.createQueue(_playlist, "", mSourceItemBase.Name, 1);
        }
        DeviceItem item = WAApplication.applicationInstance.currentDevice;
        if (item != null) {
            item.devInfoExt.setDlnaTrackURI(mSourceItemBase.PicUrl);
        }
        if (!FeatureFlags.isFragmentNavigationDisabled) {
            // The cast requires the caller to pass a FragmentActivity whenever the flag is off.
            FragmentActivity activity = (FragmentActivity) mActivity;
            FragMenuContentCT.setSlidingPanelExpanded(activity, true);
            FragMenuContentCT.showLprPlayControl(activity);
        }
    }
}
