/*
 * Shows one Deezer playlist as a header (cover, track count, total duration, play, preset and more
 * buttons) above a pull-to-refresh track list, and keeps the play button in step with what the
 * current device is playing. setPlaylistEntry stores the entry before layout, onLayoutReady builds
 * the views and header, and onResume fetches the full entry through DeezerRepository when the
 * adapter is still empty; applyEntry then fills the list and header and calls syncPlaybackState.
 * Playback, preset saving and the option-menu actions (delete playlist, remove track, favorite
 * state) all read playlistEntry. The network callbacks retry the same request up to three times
 * before they log and call ensureDeezerLogin.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.ImageUtils;
import com.galsaza.utils.SkinStyleHelper;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils.AlarmMusicPlayer;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import com.zalsabex.SkinUtils;
import config.FeatureFlags;
import config.ThemeColors;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Deezer playlist detail page.
 *
 * <p>Displays the playlist header (cover, track count and total duration),
 * the Play / Preset / More actions and the list of tracks inside the playlist.
 * The play button state is synced against {@link DeviceItem#devInfoExt}.</p>
 */
public class FragDeezerPlaylistDetail extends FragDeezerBase {

    /**
     * backButton and moreButton come from the page layout in onLayoutReady, while presetButton and
     * playImage come from the inflated playlist header in initHeader, so those two stay null until
     * the header exists.
     */
    private Button   backButton, moreButton, presetButton;
    private TextView titleView;
    private ImageView playImage;

    View        headerView;
    private ImageView playlistImage   = null;
    private TextView  infoText = null, emptyText = null;
    /**
     * playlistEntry is replaced by the fuller entry that applyEntry receives, while lastEntry
     * keeps the entry handed to setPlaylistEntry and is the one recorded in "Recently played".
     */
    private DeezerEntry playlistEntry = null, lastEntry= null;
    private DeezerTrackAdapter adapter = null;

    /**
     * Dispatches by view identity. Back pops the parent fragment's stack when this page is nested,
     * otherwise the host activity's stack.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                if (getParentFragment() != null)
                    FragmentUtils.popBackStack(getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            } else if (view == moreButton) {
                showActionMenu(playlistEntry);
            } else if (view == playImage) {
                togglePlayback();
            } else if (view == presetButton) {
                onOption9Selected();
            }
        }
    };

    /**
     * Set through setPlaylistsParent and read only by DeletePlaylistCallback, which tells the list
     * page to drop the deleted playlist and then leaves this page.
     */
    private boolean notifyParent = false;
    private FragDeezerPlaylists playlistsFragment = null;

    /**
     * Either toggles the device between playing and paused when this playlist is already the
     * playing source, or starts the playlist from its first track. Does nothing without a current
     * device.
     */
    private void togglePlayback() {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null)
            return;
        DeviceInfoExt ext = device.devInfoExt;
        List<DeezerEntry> entries = adapter.getEntries();

        // True only when some listed track matches the device's current track. The call also
        // refreshes the icon as a side effect.
        if (syncPlaybackState(entries)) {
            // This page's playlist is currently playing
            String status = ext.getDlnaPlayStatus();

            // STOPPED and PAUSED_PLAYBACK resume, PLAYING pauses, and TRANSITIONING is left alone.
            // Any other status falls through and writes itself back unchanged.
            if (status.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                    return;
                provider.play();
                status = "PLAYING";
            } else if (status.equals("TRANSITIONING")) {
                return;
            }

            // Stores the expected status locally and redraws the icon from it straight away,
            // without waiting for the device to report the change.
            ext.setDlnaPlayStatusByLocal(status);
            updatePlayIcon(status);
        } else {
            // Not the current source, so playback starts from index 0. An empty list gives nothing
            // to play.
            if (entries == null || entries.size() == 0)
                return;

            // Only the first track is checked because playback begins there. A track without
            // streams is reported as unavailable instead of being queued.
            if (entries.get(0).streams == null) {
                WAApplication.applicationInstance.showToast(getHostActivity(),
                        true,
                        SkinUtils.getLocalizedString(
                                WAApplication.applicationInstance,
                                0,
                                "deezer_This_track_is_not_available_")
                );
                return;
            }

            // Describes the queue by playlist title, "Deezer" source and playlist URL. isLogin is
            // 1 only when the stored user info has msg equal to "Auto_Define", and 0 in every
            // other case, including when no user is stored.
            SourceItemBase item = new SourceItemBase();
            item.Name       = playlistEntry.title;
            item.Source     = "Deezer";
            item.SearchUrl  = playlistEntry.url;
            if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                item.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null
                        && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                    item.isLogin = 1;
                } else {
                    item.isLogin = 0;
                }
            } else {
                item.isLogin = 0;
            }
            item.sourceVersion = "1.0";

            // In alarm mode LastPlayIndex is 1-based, so "1" selects the first track, and the
            // queue becomes the alarm source instead of being played.
            if (alarmMode) {
                item.LastPlayIndex = "1";
                AlarmMusicPlayer.setAlarmSource((AlarmMusicSelectActivity) getHostActivity(), item, Arrays.asList(new AlbumInfo()));
            } else {
                // Records the playlist in "Recently played" with start index 0, plays a one-item
                // placeholder list from index 0, and then asks for a timed refresh.
                FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildDeezerList(lastEntry, 1, 0));
                DlnaPlaybackHelper.playAlbumListWithCallback(item, Arrays.asList(new AlbumInfo()), 0);
                refreshWithTimeout(true);
            }
        }
    }

    /**
     * Inflates the header as a square whose side is drawerMode pixels, then adds it as a list
     * header. It must run after listView5 is assigned, which is why onLayoutReady calls it last.
     */
    private void initHeader(DeezerEntry entry) {
        View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.deezer_playlist_header, null);
        int PXwidth = WAApplication.applicationInstance.drawerMode;
        view.findViewById(R.id.rl_header).setLayoutParams(new LinearLayout.LayoutParams(PXwidth, PXwidth));

        playlistImage = (ImageView) view.findViewById(R.id.playlist_image);
        infoText = (TextView) view.findViewById(R.id.playlist_info);
        playImage = (ImageView) view.findViewById(R.id.vplay);
        presetButton = (Button) view.findViewById(R.id.vpreset);
        // The preset button is made visible only when the preset entry is not hidden and playlist
        // presets are enabled. Otherwise it keeps the layout's own visibility.
        if (!FeatureFlags.hidePresetEntry &&  FeatureFlags.showPlaylistPreset)
            presetButton.setVisibility(View.VISIBLE);
        
        emptyText = (TextView) view.findViewById(R.id.emtpy_textview);
        emptyText.setText(SkinUtils.localize("Empty"));

        listView5.getRefreshableView().addHeaderView(view);

        // With a null entry the cover and info stay blank until applyEntry fills them.
        if (entry != null) {
            loadImage(playlistImage, DeezerEntry.getImageUrl(entry.images));
            if (entry.content != null)
                infoText.setText(buildPlaylistInfo(entry.content.entries));
        }
    }

    /**
     * Counts every entry, null ones included, but sums durations only of non-null entries. For
     * example, durations 200, 185 and 300 give 685, which formats as "3 <Tracks> · 00:11:25". An
     * empty or null list gives "".
     */
    private String buildPlaylistInfo(List<DeezerEntry> entries) {
        if (entries == null || entries.size() == 0)
            return "";
        int trackCount = entries.size();
        int duration = 0;
        for (int i = 0; i < entries.size(); ++i) {
            DeezerEntry e = entries.get(i);
            if (e != null)
                duration += e.duration;
        }

        String sDuration = formatDuration(duration);
        return trackCount + " " + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Tracks") + " " + "\u00B7 " + sDuration;
    }

    /**
     * Returns false and leaves the icon untouched when there is no device or the track source
     * lacks "Deezer". An empty or null list forces the STOPPED icon. Otherwise the first matching
     * track sets the icon from the device status and returns true, and with no match the icon is
     * not changed.
     */
    private boolean syncPlaybackState(List<DeezerEntry> entries) {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null)
            return false;
        DeviceInfoExt ext = device.devInfoExt;
        String trackSource = ext.getDlnaTrackSource();
        // Like matchesPlayingTrack, this check guards against a null track source.
        if (trackSource == null || !trackSource.contains("Deezer"))
            return false;

        if (entries != null && entries.size() != 0) {
            for (int i = 0; i < entries.size(); ++i) {
                DeezerEntry cur = entries.get(i);
                if (matchesPlayingTrack(cur)) {
                    updatePlayIcon(ext.getDlnaPlayStatus());
                    return true;
                }
            }
        } else {
            updatePlayIcon("STOPPED");
        }
        return false;
    }

    /**
     * Treats the value as seconds and always produces HH:MM:SS with two-digit fields, using "00"
     * for hours under one. For example, 3725 gives 1 h, 2 min, 5 s, which is "01:02:05". Hours of
     * 100 or more print all their digits.
     */
    public static String formatDuration(long duration) {
        long hr = duration / 3600;
        long m = (duration % 3600) / 60;
        long s = duration % 60;
        if (hr <= 0) {
            return "00:" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
        } else {
            return (hr < 10 ? "0" : "") + hr + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
        }
    }

    /**
     * PLAYING selects select_icon_mymusic_play, TRANSITIONING loads the transitioning image with
     * its background shape, and every other status, STOPPED and PAUSED_PLAYBACK included, selects
     * select_icon_mymusic_pause. It skips silently before the header is inflated, and the status
     * must be non-null.
     */
    private void updatePlayIcon(String dlnaPlayStatus) {
        if (playImage == null)
            return;
        if (dlnaPlayStatus.equals("PLAYING")) {
            playImage.setImageResource(R.drawable.select_icon_mymusic_play);
            playImage.setBackground(null);
        } else if (dlnaPlayStatus.equals("TRANSITIONING")) {
            ImageUtils.loadImage(R.drawable.play_transitioning,playImage);
            playImage.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            playImage.setImageResource(R.drawable.select_icon_mymusic_pause);
            playImage.setBackground(null);
        }
    }

    /**
     * Reapplies the skin to the whole page and recolors the header info text, which exists only
     * after initHeader.
     */
    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applySkin(rootView, true);
        if (infoText != null)
            infoText.setTextColor(ThemeColors.subtitleColor);
    }

    /**
     * The order matters: header views first, then the tinted more icon, then the list and its
     * adapter, and initHeader last because it attaches to listView5.
     */
    @Override
    public void onLayoutReady()
    {
        headerView = rootView.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView  = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText( playlistEntry == null ? "" : playlistEntry.title);

        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        initPageView(rootView);

        // The more button gets a tinted copy of its icon and matching text colors, but only when
        // both the drawable and the color list could be built.
        if (moreButton != null) {
            Drawable icon = SkinUtils.mutateDrawable(
                    WAApplication.applicationInstance.getResources().getDrawable(R.drawable.lpms_icon_header_more)
            );
            ColorStateList colorList = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt, ThemeColors.hintColor);
            if (colorList != null && icon != null) {
                icon = SkinUtils.tintDrawable(icon, colorList);
                moreButton.setTextColor(colorList);
                moreButton.setBackground(icon);
            }
        }

        // List
        listView5 = (PTRListView) rootView.findViewById(R.id.vlist);
        ListView listView = listView5.getRefreshableView();

        listView.setDivider(null);

        adapter = new DeezerTrackAdapter(this);
        listView5.setAdapter(adapter);
        // Preloads tracks already carried by the entry. A non-empty adapter makes onResume skip
        // the network fetch.
        if (playlistEntry != null && playlistEntry.content != null && playlistEntry.content.entries != null && playlistEntry.content.entries.size() > 0)
            adapter.setEntries(playlistEntry.content.entries);

        initHeader(playlistEntry);
    }

    /**
     * Saves the playlist as a preset through PubPresetFuc. It reads playlistEntry without a null
     * check, so it expects an entry to be set.
     */
    @Override
    public void onOption9Selected() {
        super.onOption9Selected();

        if (!isViewReady())
            return;

        PresetModeItem PresetModeItem = new PresetModeItem();

        PresetModeItem.activity = getHostActivity();
        PresetModeItem.parent = rootView;
        PresetModeItem.search_id = 0;

        PresetModeItem.searchUrl = playlistEntry.url;
        PresetModeItem.title = playlistEntry.title;

        PresetModeItem.search_page = 0;
        PresetModeItem.page_count = 0;
        PresetModeItem.strImgUrl = DeezerEntry.getImageUrl(playlistEntry.images);
        // The queue name is the playlist title followed by a local time string, so repeated saves
        // of one playlist get distinct names.
        PresetModeItem.queueName = playlistEntry.title + PresetModeItem.getLocalFormatTime();

        PresetModeItem.sourceType = "Deezer";
        PresetModeItem.Url = null;
        PresetModeItem.Metadata = null;
        PresetModeItem.isRadio = false;

        DeezerUserInfoItem info = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        if (info != null)
            PresetModeItem.loginUserName = info.user_name;

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.saveAlbumPreset(PresetModeItem);
    }

    /**
     * Matches only when the device plays from a Deezer source with DeezerAlbumInfo metadata, the
     * entry id contains the song_id as a substring, the titles are equal, and the entry's artist
     * title equals the album artist. entry.id and entry.title must be non-null.
     */
    protected boolean matchesPlayingTrack(DeezerEntry entry) {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if (device == null)
            return false;
        DeviceInfoExt ext = device.devInfoExt;
        String trackSource = ext.getDlnaTrackSource();
        if (trackSource == null || !trackSource.contains("Deezer"))
            return false;
        if (!(ext.albumInfo instanceof DeezerAlbumInfo))
            return false;

        DeezerAlbumInfo album = (DeezerAlbumInfo) ext.albumInfo;
        return entry.id.contains("" + album.song_id)
                && entry.title.equals(album.title)
                && entry.artist != null
                && entry.artist.title.equals(album.artist);
    }

    /**
     * Called by the playlists list page so a successful delete can update that page and pop back.
     */
    public void setPlaylistsParent(boolean notifyParent, FragDeezerPlaylists fragment) {
        this.notifyParent = notifyParent;
        this.playlistsFragment = fragment;
    }

    /**
     * Fetches only while the adapter is empty. getEntry's direct return value is applied with
     * keepLoading true, so the spinner stays up if it has no tracks, and PlaylistDetailCallback
     * applies the later result with keepLoading false. adapter must already exist from
     * onLayoutReady.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (playlistEntry == null)
            return;

        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            showLoading();
            String url = playlistEntry.url;
            applyEntry(DeezerRepository.getEntry(url, new PlaylistDetailCallback(url)), true);
        }
    }

    /**
     * Ignores null and any entry whose URL equals the current one, so setting the same playlist
     * again keeps the tracks already fetched. url must be non-null on the current entry.
     */
    public void setPlaylistEntry(DeezerEntry entry){
        if (entry==null)
            return;
        if (playlistEntry != null && playlistEntry.url.equals(entry.url))
            return;

        playlistEntry=entry;
        lastEntry=entry;
    }

    /**
     * Without tracks it shows the empty text and hides the spinner only when keepLoading is false.
     * With tracks it adopts the entry as playlistEntry (lastEntry is unchanged), refills the list,
     * info and cover, hides the spinner and resyncs the play icon.
     */
    private void applyEntry(DeezerEntry entry, boolean keepLoading) {
        boolean hasTracks = entry != null
                && entry.content != null
                && entry.content.entries != null
                && entry.content.entries.size() > 0;
        if (!hasTracks) {
            emptyText.setVisibility(View.VISIBLE);
            if (!keepLoading)
                hideLoading();
            return ;
        }

        emptyText.setVisibility(View.GONE);
        this.playlistEntry = entry ;
        adapter.setEntries(playlistEntry.content.entries);
        infoText.setText(buildPlaylistInfo(playlistEntry.content.entries));
        loadImage(playlistImage, DeezerEntry.getImageUrl(playlistEntry.images));
        hideLoading();
        syncPlaybackState(playlistEntry.content.entries);
    }

    /**
     * Takes the album selected in the options dialog and sends the first action whose id contains
     * "playlist.delete". The dialog is closed afterwards, unless an earlier check returned first.
     */
    @Override
    protected void onPlaylistDelete() {
        if(!isViewReady())return;
        SongOptionsPopup builderSingle = optionsDialog;
        AlbumInfo ai = builderSingle.albums.get(builderSingle.position);

        if (ai == null || !(ai instanceof DeezerAlbumInfo)) {
            return;
        }

        DeezerAlbumInfo alInfo = (DeezerAlbumInfo) ai;
        if (alInfo.deezerEntry == null)
            return;
        List<DeezerEntry> actions = alInfo.deezerEntry.actions;

        if (actions == null || actions.size() == 0) {
            return;
        }

        for (int i = 0; i < alInfo.deezerEntry.actions.size(); ++i) {
            DeezerEntry c = alInfo.deezerEntry.actions.get(i);
            if (c.id.contains("playlist.delete")) {
                String url = c.url;
                DeezerRepository.getEntry(url, new DeletePlaylistCallback(url));
                break;
            }
        }

        if (optionsDialog != null && optionsDialog.isShowing())
            optionsDialog.dismiss();

    }

    /**
     * Retries the same URL on each of the first three errors. The fourth error hides the spinner,
     * logs and calls ensureDeezerLogin. A success resets the count and applies the entry with the
     * spinner released.
     */
    class PlaylistDetailCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private String url = null;
        private int failCount = 0;
        public PlaylistDetailCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable e) {
            ++failCount;
            if (failCount <= 3) {
                DeezerRepository.getEntry(url, this);
                return;
            }
            hideLoading();
            LogManager.Logger.e("MUZO-UI", "FragDeezerPlaylistDetail中获取playlistDetail失败次数超过3次");
            ensureDeezerLogin(null);
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return ;
            failCount = 0;
            applyEntry(entry, false);
        }
    }

    /**
     * On a fragment-hide message, redraws the rows and resyncs the play icon. The work is posted
     * through uiHandler so it runs on that handler's thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE ) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter!= null){
                            adapter.notifyDataSetChanged();
                            syncPlaybackState(adapter.getEntries());
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void removeFromFavorite() {
        super.removeFromFavorite();
    }

    /**
     * Same lookup as onPlaylistDelete but for a "playlist.remove" action. It passes the track's
     * own entry so the success path can drop it from the list.
     */
    @Override
    protected void onPlaylistRemove() {
        if(!isViewReady())return;
        SongOptionsPopup builderSingle = optionsDialog;
        AlbumInfo ai = builderSingle.albums.get(builderSingle.position);

        if (ai == null || !(ai instanceof DeezerAlbumInfo)) {
            return;
        }

        DeezerAlbumInfo alInfo = (DeezerAlbumInfo) ai;
        if (alInfo.deezerEntry == null)
            return;
        List<DeezerEntry> actions = alInfo.deezerEntry.actions;

        if (actions == null || actions.size() == 0) {
            return;
        }

        for (int i = 0; i < alInfo.deezerEntry.actions.size(); ++i) {
            DeezerEntry c = alInfo.deezerEntry.actions.get(i);
            if (c.id.contains("playlist.remove")) {
                String url = c.url;
                DeezerRepository.getEntry(url, new RemoveFromPlaylistCallback(url, alInfo.deezerEntry));
                break;
            }
        }

        if (optionsDialog != null && optionsDialog.isShowing())
            optionsDialog.dismiss();
    }

    /**
     * removedEntry is the track whose id is matched against the listed entries once the server
     * confirms the removal.
     */
    class RemoveFromPlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private String url = null;
        private int failCount = 0;
        private DeezerEntry removedEntry = null;

        public RemoveFromPlaylistCallback(String url, DeezerEntry favEntry) {
            this.url = url;
            this.removedEntry = favEntry;
        }

        @Override
        public void onError(Throwable e) {
            ++failCount;
            if (failCount <= 3) {
                // An empty URL is not retried, so the first three errors then end quietly and only
                // the fourth reaches ensureDeezerLogin.
                if (!StringUtils2.isEmpty(url))
                    DeezerRepository.getEntry(url, this);
                return;
            }
            LogManager.Logger.e("MUZO-UI", "FragDeezerPlaylistDetail中optionRemoveFromPlaylist失败超过3次");
            ensureDeezerLogin(null);
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return ;
            failCount = 0;
            // Shows the server's description text as the toast.
            WAApplication.applicationInstance.showToast(getHostActivity(), true, entry.description);

            if (removedEntry != null) {
                List<DeezerEntry> entries = adapter.getEntries();
                if (entries == null || entries.size() == 0 )
                    return;
                // Walks backwards so that removing an item does not shift indices still to be
                // visited. For example, [A, B, A] with A removed: index 2 is dropped, B at 1 is
                // kept, index 0 is dropped, which leaves [B].
                for (int i = entries.size() - 1; i >= 0; --i) {
                    DeezerEntry item = entries.get(i);
                    if (item == null)
                        continue;
                    if (item.id.equals(removedEntry.id)) {
                        entries.remove(i);
                    }
                }
                adapter.setEntries(entries);
                infoText.setText(buildPlaylistInfo(adapter.getEntries()));
                // Re-requests the playlist URL with no callback, so the result is not applied to
                // this page.
                DeezerRepository.getEntry(playlistEntry.url, null);
            }
        }
    }

    /**
     * Retries the delete URL on each of the first three errors, then logs and calls
     * ensureDeezerLogin.
     */
    class DeletePlaylistCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private String url = null;
        private int failCount = 0;

        public DeletePlaylistCallback(String url) {
            this.url = url;
        }

        @Override
        public void onError(Throwable e) {
            ++failCount;
            if (failCount <= 3) {
                DeezerRepository.getEntry(url, this);
                return;
            }
            LogManager.Logger.e("MUZO-UI", "FragDeezerPlaylistDetail中deletePlaylist失败超过3次");
            ensureDeezerLogin(null);
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return ;
            failCount = 0;
            WAApplication.applicationInstance.showToast(getHostActivity(), true, entry.description);

            // Only when a list page was registered does it remove this playlist there and leave
            // the page. Otherwise the page stays open after the toast.
            if (notifyParent && playlistsFragment != null) {
                DeezerEntry e = playlistEntry;
                playlistsFragment.removeEntry(e);

                if (FragDeezerPlaylistDetail.this.getParentFragment() != null)
                    FragmentUtils.popBackStack(FragDeezerPlaylistDetail.this.getParentFragment());
                else
                    com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            }
        }
    }

    /**
     * The playlistEntry field here shadows the page's field and holds the entry passed in.
     * position records which request this is, so a stale reply can be ignored.
     */
    class FavoriteStatusCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        private int failCount = 0;
        private DeezerEntry playlistEntry = null;
        private int position = -1;

        public FavoriteStatusCallback(DeezerEntry entry, int position) {
            this.playlistEntry = entry;
            this.position = position;
        }

        @Override
        public void onError(Throwable e) {
            ++failCount;
            if (failCount <= 3) {
                DeezerRepository.getEntry(playlistEntry.url, this);
                return;
            }
            LogManager.Logger.e("MUZO-UI", "FragDeezerPlaylistDetail获取Playlist的Favorite状态失败次数超过3次");
            ensureDeezerLogin(null);
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return ;
            failCount = 0;

            List<DeezerEntry> actions = entry.actions;

            if (actions == null || actions.size() == 0) {
                return;
            }

            // The reply is dropped if the dialog has been closed, or if selectedIndex has changed
            // because a newer request started since this one.
            if (optionsDialog != null && !optionsDialog.isShowing())
                return;

            if (selectedIndex != position)
                return;

            // Copies the fresh actions onto the requested entry and rebuilds and reshows the
            // dialog with them.
            playlistEntry.actions = entry.actions;

            List<AlbumInfo> infos = Arrays.asList(DeezerAlbumInfo.convert(playlistEntry));
            updateQueueInDialog(infos, 0);
            setTrackMenu(false);
            updateActionVisibility(playlistEntry.actions);
            showOptions(rootView);
        }
    }

    /**
     * Opens the playlist-level menu straight away with actions 5, 6 and 7 hidden. It also starts a
     * favorite-status request whose reply redraws the dialog. An entry with no actions opens
     * nothing.
     */
    private void showActionMenu(DeezerEntry entry) {
        if (entry == null)
            return;
        List<DeezerEntry> actions = entry.actions;

        if (actions == null || actions.size() == 0) {
            return;
        }

        List<AlbumInfo> infos = Arrays.asList(DeezerAlbumInfo.convert(entry));
        updateQueueInDialog(infos, 0);
        setTrackMenu(false);
        updateActionVisibility(entry.actions);
        setActionsVisible(false, 5, 6, 7);
        requestFavoriteStatus(entry, -1);
        showOptions(rootView);
    }

    // Reloads the entry to get its current favorite actions, if it has any.
    private void requestFavoriteStatus(DeezerEntry entry, int i) {
        // Requests only when some action id contains "favorite.insert" or "favorite.remove",
        // compared in lower case, and the entry has a non-empty URL. selectedIndex is set just
        // before the request so FavoriteStatusCallback can detect a newer one.
        if (entry == null)
            return;
        boolean canFav = false;
        List<DeezerEntry> actions = entry.actions;
        if (actions != null && actions.size() != 0) {
            for (int j = 0; j < entry.actions.size(); ++j) {
                DeezerEntry fav = entry.actions.get(j);
                if (fav.id.toLowerCase().contains("favorite.insert") || fav.id.toLowerCase().contains("favorite.remove")) {
                    canFav = true;
                }
            }
        }

        if (!canFav)
            return;
        String url = entry.url;
        if (StringUtils2.isEmpty(url))
            return;

        selectedIndex = i;

        DeezerRepository.getEntry(url, new FavoriteStatusCallback(entry, i));
    }

    /**
     * Wires the click handlers. backButton, moreButton and adapter must already exist from
     * onLayoutReady, while playImage and presetButton are checked for null.
     */
    @Override
    public void onViewsReady() {
        // 返回按键
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        if (playImage != null)
            playImage.setOnClickListener(clickListener);
        if (presetButton != null)
            presetButton.setOnClickListener(clickListener);


        // A null row is ignored and a row without streams shows the unavailable toast. Otherwise
        // one placeholder AlbumInfo is built per row so that index pos addresses the tapped track.
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int pos, List<DeezerEntry> entries) {
                if (entries.get(pos) == null) {
                    return;
                }

                if (entries.get(pos).streams == null) {
                    WAApplication.applicationInstance.showToast(getHostActivity(),
                            true,
                            SkinUtils.getLocalizedString(
                                    WAApplication.applicationInstance,
                                    0,
                                    "deezer_This_track_is_not_available_")
                    );
                    return;
                }

                if (!(pos >= 0 && pos < entries.size()))
                    return;

                SourceItemBase item = new SourceItemBase();
                item.Name       = playlistEntry.title;
                item.Source     = "Deezer";
                item.SearchUrl  = playlistEntry.url;

                List<AlbumInfo> albumInfos = new ArrayList<>();
                for (int i = 0; i < entries.size(); ++i)
                    albumInfos.add(new AlbumInfo());
                if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                    item.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null
                            && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                        item.isLogin = 1;
                    } else {
                        item.isLogin = 0;
                    }
                } else {
                    item.isLogin = 0;
                }
                item.sourceVersion = "1.0";

                if (alarmMode) {
                    // The alarm index is 1-based, so a tap on the third row (pos 2) stores "3".
                    item.LastPlayIndex = "" + (pos + 1);
                    AlarmMusicPlayer.setAlarmSource((AlarmMusicSelectActivity) getHostActivity(), item, Arrays.asList(new AlbumInfo()));
                } else {
                    // Records the playlist in "Recently played" at the tapped position, plays the
                    // full list from pos, then asks for a timed refresh.
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildDeezerList(lastEntry, 1, pos));
                    DlnaPlaybackHelper.playAlbumListWithCallback(item, albumInfos, pos);
                    refreshWithTimeout(true);
                }
            }
        });
        // Opens the track-level menu with actions 6 and 7 shown and the rest set from the track's
        // actions. It also starts a favorite-status fetch for the tapped row.
        adapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int pos, List<DeezerEntry> entries) {
                if (entries == null || entries.get(pos) == null)
                    return;

                DeezerEntry e = entries.get(pos);

                List<AlbumInfo> infos = Arrays.asList(DeezerAlbumInfo.convert(e));
                updateQueueInDialog(infos, 0);

                setTrackMenu(true);
                setActionsVisible(true, 6, 7);
                updateActionVisibility(e.actions);

                fetchFavoriteStatus(entries, pos);
                // A track without streams shows action 5 disabled. Otherwise updateAddToQueueState
                // decides that action's state.
                if (e.streams == null) {
                    setActionsVisible(true, 5);
                    setActionEnabled(5, false);
                } else {
                    updateAddToQueueState();
                }
                showOptions(rootView);
            }
        });
    }

    /**
     * Page content layout. onLayoutReady looks up the header, title, back, more and list views
     * inside rootView.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }
}
