/*
 * Turns stored favorite items (ContentBean) into playable lists and hands them to the handler for
 * each source. playContent opens or plays one item, openContentDetail opens the per-item menu, and
 * playContentList plays several items from a chosen start. Each path first builds a list with
 * PlaylistBuilder. Both play paths also check MusicLoginHelper.isSameUser, and when the item
 * belongs to another account they show ChangeAccountPopup instead of playing. onCreate registers
 * the fragment with AlbumInfoNotifier and onDestroy removes it, so the registration lasts for the
 * fragment's lifetime.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsamazonmusicui.view.AMTrackPopup;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsdeezer.bean.LPDeezerHeader;
import com.zentalia.lpmsdeezer.bean.LPDeezerPlayItem;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.view.TidalTrackMenu;
import com.zentalia.lpmstuneinui.utils.TuneInActions;
import com.zentalia.lpmstuneinui.view.TuneInMusicListDialog;
import com.k.amazon.AmazonMusicManager;
import com.elmetec.ui.util.AmazonItemUtils;
import com.k.deezer.util.DeezerFormatHelper;
import com.music.soundcloudui.helper.SoundCloudLibrary;
import com.app.soundmachineui.popup.PlayActionPopup;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.k.x.tidal.TidalPlaylists;
import com.galsaza.action.account.popup.ChangeAccountPopup;
import com.galsaza.action.deezer.popup.DeezerMorePopup;
import com.galsaza.action.iheartradio.more.IHeartMoreDialog;
import com.galsaza.action.napster.more.NapsterMoreDialog;
import com.galsaza.action.qobuz.more.QobuzMorePopup;
import com.galsaza.action.vtuner.popup.VTunerMorePopup;
import com.galsaza.action.accountcheck.MusicLoginHelper;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.lpmsdblib.bean.BaseLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.amazonmusic.AmazonMusicLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerSourceUtil;
import com.galsaza.action.lpmsdblib.bean.deezer2.Deezer2LPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.iheartradio.IHeartRadioLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterSourceUtil;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzSourceUtil;
import com.galsaza.action.lpmsdblib.bean.soundcloud.SoundCloudLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.tidal.TidalLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.tunein.TuneInLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.vtuner.VTunerLPPlayMusicList;
import com.galsaza.action.lpmsdblib.bean.vtuner.VtuenrPlayItem;
import com.galsaza.model.albuminfo.AlbumInfoNotifier;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragTabPTRBase;
import com.galsaza.view.pagesmsccontent.LoadingFragment;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil;

import java.util.ArrayList;
import java.util.List;

public class FragFavoriteBase extends LoadingFragment {

    /**
     * Dialogs and navigation attach to the root fragment from FragmentUtils, not to this possibly
     * nested fragment, so most source handlers receive that root as their host.
     */
    private Fragment getHostFragment() {
        return FragmentUtils.getRootFragment(this);
    }

    /**
     * Plays or opens one favorite. The list is built before the account check so the
     * change-account popup can carry it. If the user differs and nothing could be built, the
     * method does nothing.
     */
    protected void playContent(ContentBean contentBean) {
        BaseLPPlayMusicList musicList = PlaylistBuilder.INSTANCE.fromContentBean(contentBean);
        boolean isSameUser = MusicLoginHelper.INSTANCE.isSameUser(contentBean);
        if (!isSameUser) {
            if (musicList != null) {
                ChangeAccountPopup.show(getView(), musicList.toLPPLayMusicList(), getHostFragment(), 0, false, null);
            }
        } else {
            // This is only reached for the same user, and without a built list there is nothing to
            // hand to any source handler.
            if (musicList == null) {
                return;
            }
            // Dispatches on the stored source string, and a source with no case does nothing.
            // Branches that cast musicList rely on PlaylistBuilder returning the subclass for that
            // source, and branches reading get(0) expect the list to hold at least one item.
            switch (contentBean.getSource()) {
                case "ElmeTec": {
                    // MusicManager.service may be null, and then the item is silently not added.
                    // The same guard repeats in every addToPlaylistDialog branch.
                    MusicService service = MusicManager.service;
                    if (service != null) {
                        service.addToPlaylistDialog(getHostActivity(), musicList.toLPPLayMusicList(), contentBean.getTrackId());
                    }
                    break;
                }
                case "newTuneIn": {
                    TuneInLPPlayMusicList tuneInLPPlayMusicList = (TuneInLPPlayMusicList) musicList;
                    TuneInPlayItem tuneInPlayItem = tuneInLPPlayMusicList.getList().get(0);
                    TuneInActions.handleItemAction(tuneInPlayItem, tuneInLPPlayMusicList.getHeader(), getHostFragment());
                    break;
                }
                case "Zentalia Radio": {
                    MusicService service = MusicManager.service;
                    if (service != null) {
                        service.addToPlaylistDialog(getHostActivity(), musicList.toLPPLayMusicList(), contentBean.getTrackId());
                    }
                    break;
                }
                case "SoundCloud": {
                    SoundCloudLPPlayMusicList soundCloudLPPlayMusicList = (SoundCloudLPPlayMusicList) musicList;
                    SoundCloudPlayItem soundCloudPlayItem = soundCloudLPPlayMusicList.getList().get(0);
                    SoundCloudLibrary.handleItemClick(soundCloudPlayItem, soundCloudLPPlayMusicList.getHeader(), getHostFragment());
                    break;
                }
                case "Qobuz":
                    // Header types 1, 2 and 5 use the overload that takes the built list, the
                    // track id and the header type. Any other type, for example 3, opens by track
                    // name only.
                    if ((contentBean.getHeaderType() != 2) && (contentBean.getHeaderType() != 1) && (contentBean.getHeaderType() != 5)) {
                        QobuzSourceUtil.setOnItemClick(getHostFragment(), contentBean.getTrackName());
                    } else {
                        QobuzSourceUtil.setOnItemClick(getHostFragment(), (QobuzLPPlayMusicList) musicList, contentBean.getTrackId(), contentBean.getHeaderType());
                    }
                    break;
                case "Tidal": {
                    TidalLPPlayMusicList tidalLPPlayMusicList = (TidalLPPlayMusicList) musicList;
                    TidalPlayItem tidalPlayItem = tidalLPPlayMusicList.getList().get(0);
                    TidalPlaylists.openItem(tidalPlayItem, tidalLPPlayMusicList.getHeader(), getHostFragment());
                    break;
                }
                case "UPnPServer":
                    // This branch passes this fragment rather than the root host, together with
                    // the shared default container id, and opens the first item of the list.
                    NasSourceUtil.openFirstItem(musicList.toLPPLayMusicList(), this, getHostActivity(), FragTabPTRBase.defaultContainerId);
                    break;
                case "Deezer":
                    DeezerSourceUtil.setOnitemClick(getHostFragment(), (DeezerLPPlayMusicList) musicList, contentBean.getTrackId());
                    break;
                case "Deezer2": {
                    Deezer2LPPlayMusicList deezer2LPPlayMusicList = (Deezer2LPPlayMusicList) musicList;
                    LPDeezerPlayItem lpDeezerPlayItem = deezer2LPPlayMusicList.getList().get(0);
                    LPDeezerHeader lpDeezerHeader = deezer2LPPlayMusicList.getHeader();
                    DeezerFormatHelper.INSTANCE.openPlayItem(lpDeezerPlayItem, null, lpDeezerHeader, getHostFragment());
                    break;
                }
                case "Prime": {
                    AmazonMusicLPPlayMusicList deezer2LPPlayMusicList = (AmazonMusicLPPlayMusicList) musicList;
                    AmazonPlayItem lpDeezerPlayItem = deezer2LPPlayMusicList.getList().get(0);
                    AmazonPlayHeader lpDeezerHeader = deezer2LPPlayMusicList.getHeader();
                    AmazonItemUtils.onItemClick(lpDeezerPlayItem, null, lpDeezerHeader, getHostFragment());
                    break;
                }
                case "Rhapsody": {
                    NapsterSourceUtil.INSTANCE.onItemClick(musicList.toLPPLayMusicList(), getHostFragment());
                    break;
                }
                // Several radio-style sources share this branch by falling through, and each ends
                // in the music service's playlist dialog with the stored track id.
                case "vTuner":
                case "iHeartRadio":
                case "Pandora":
                    //直接调用播放
                case "IxsaVex":
                case "RadioParadise":
                case "SleepSound":
                case "SleepRadio": {
                    MusicService service = MusicManager.service;
                    if (service != null) {
                        service.addToPlaylistDialog(getHostActivity(), musicList.toLPPLayMusicList(), contentBean.getTrackId());
                    }
                    break;
                }
            }
        }
    }


    /**
     * Opens the per-item "more" menu for the sources listed here; any other source is ignored.
     * Only vTuner, iHeartRadio and IxsaVex guard against a null or empty playlist. The other
     * branches dereference the built list directly.
     */
    protected void openContentDetail(ContentBean item) {
        // Each branch rebuilds the list from the item on its own. Nothing is shared with
        // playContent, and sources without a case show no menu.
        switch (item.getSource()) {
            case "IxsaVex": {
                BaseLPPlayMusicList musicList = PlaylistBuilder.INSTANCE.fromContentBean(item);
                if (musicList != null) {
                    PlayActionPopup.show(getHostFragment(), musicList.toLPPLayMusicList());
                }
                break;
            }
            case "newTuneIn": {
                TuneInLPPlayMusicList musicList = (TuneInLPPlayMusicList) PlaylistBuilder.INSTANCE.fromContentBean(item);
                TuneInMusicListDialog.show(getHostFragment(), musicList.toLPPLayMusicList());
                break;
            }
            case "vTuner": {
                VTunerLPPlayMusicList musicList = (VTunerLPPlayMusicList) PlaylistBuilder.INSTANCE.fromContentBean(item);
                if (musicList != null) {
                    if (musicList.getList() != null && !musicList.getList().isEmpty()) {
                        VtuenrPlayItem vtuenrPlayItem = musicList.getList().get(0);
                        if (vtuenrPlayItem != null) {
                            // The first station is converted before the popup is shown, and a null
                            // conversion shows nothing.
                            VTunerStationItem tempItem = vtuenrPlayItem.covert2VTunerItem();
                            if (tempItem != null) {
                                VTunerMorePopup.show(getHostFragment(), tempItem);
                            }
                        }
                    }
                }
                break;
            }
            case "iHeartRadio": {
                IHeartRadioLPPlayMusicList musicList = (IHeartRadioLPPlayMusicList) PlaylistBuilder.INSTANCE.fromContentBean(item);
                if (musicList != null) {
                    if (musicList.getList() != null && !musicList.getList().isEmpty()) {
                        LPiHeartPlayItem vtuenrPlayItem = musicList.getList().get(0);
                        if (vtuenrPlayItem != null) {
                            IHeartMoreDialog.show(getHostFragment(), vtuenrPlayItem);
                        }
                    }
                }
                break;
            }
            case "Tidal": {
                TidalLPPlayMusicList tidalLPPlayMusicList = (TidalLPPlayMusicList) PlaylistBuilder.INSTANCE.fromContentBean(item);
                TidalPlayItem tidalPlayItem = tidalLPPlayMusicList.getList().get(0);
                TidalHeader tidalHeader = tidalLPPlayMusicList.getHeader();
                // The menu receives the header, the first item and the item's stored index.
                TidalTrackMenu.show(getHostFragment(), tidalHeader, tidalPlayItem, item.getIndex());
                break;
            }
            case "Prime": {
                AmazonMusicLPPlayMusicList amazonPlayItem = (AmazonMusicLPPlayMusicList) PlaylistBuilder.INSTANCE.fromContentBean(item);
                AmazonPlayItem playItem = amazonPlayItem.getList().get(0);
                AmazonPlayHeader playHeader = amazonPlayItem.getHeader();
                // The popup gets a browse playlist that the music manager builds from the header
                // and the first item, with false as the last argument, rather than the raw item.
                AMTrackPopup.show(getHostFragment(), AmazonMusicManager.getInstance().buildBrowsePlayList(playHeader, playItem, false));
                break;
            }
            case "Qobuz":
                QobuzMorePopup.showMenu(PlaylistBuilder.INSTANCE.fromContentBean(item).toLPPLayMusicList(), getHostFragment());
                break;
            case "Rhapsody":
                NapsterMoreDialog.show(PlaylistBuilder.INSTANCE.fromContentBean(item).toLPPLayMusicList(), getHostFragment());
                break;
            case "Deezer":
                DeezerMorePopup.show(PlaylistBuilder.INSTANCE.fromContentBean(item).toLPPLayMusicList(), getHostFragment());
                break;
        }
    }

    /**
     * Plays a list of favorites starting at index, and passes title through to DlnaPlaybackHelper.
     * A null list does nothing.
     */
    protected void playContentList(List<ContentBean> items, int index, String title) {
        if (items == null) {
            return;
        }

        ContentBean indexContent = null;
        // An index at or past the end skips the account check and leaves indexContent null, so
        // index reaches the player unchanged.
        if (items.size() > index) {
            indexContent = items.get(index);
            final boolean isSameUser = MusicLoginHelper.INSTANCE.isSameUser(indexContent);
            // If the chosen item belongs to another account, only that item goes into the
            // change-account popup and nothing plays.
            if (!isSameUser) {
                BaseLPPlayMusicList musicList = PlaylistBuilder.INSTANCE.fromContentBean(items.get(index));
                if (musicList != null) {
                    ChangeAccountPopup.show(getView(), musicList.toLPPLayMusicList(), getHostFragment(), 0, false, null);
                }
                return;
            }
        }

        // Items from other accounts are dropped, so positions can shift, and index is remapped to
        // the chosen item's place in the filtered list. Example: items A (other account), B, C
        // with index 2 choose C; the filtered list is [B, C], so index becomes 1.
        List<LPPlayMusicList> musicList = new ArrayList();
        for (ContentBean item : items) {
            boolean isSameUser = MusicLoginHelper.INSTANCE.isSameUser(item);
            if (isSameUser) {
                // This is an identity comparison, so it finds the exact object that was chosen and
                // not an equal duplicate.
                if (item == indexContent) {
                    index = musicList.size();
                }
                LPPlayMusicList lpPlayMusicList = PlaylistBuilder.INSTANCE.fromContentBean(item).toLPPLayMusicList();
                musicList.add(lpPlayMusicList);
            }
        }
        DlnaPlaybackHelper.playMusicList(musicList, index, title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with deleteObserver in onDestroy, so the notifier stops holding this fragment once
        // it is destroyed.
        AlbumInfoNotifier.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AlbumInfoNotifier.getInstance().deleteObserver(this);
    }
}
