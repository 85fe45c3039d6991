/*
 * Shows one Deezer album as a page: a header with cover, track count and total length, the artist,
 * and play and preset buttons sits above a numbered track list. onLayoutReady finds the views and
 * builds the adapter and header, and onViewsReady then attaches listeners to those views. onResume
 * fetches the album through DeezerRepository when the adapter is still empty, and
 * AlbumDetailCallback retries on error. Tapping a track or the header play button builds a
 * SourceItemBase and passes it to DlnaPlaybackHelper, or to the alarm source picker in alarm mode.
 * The current device's DLNA status decides whether to play, pause or start the album, and which
 * play icon to show.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerNumberedAdapter;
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
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils.AlarmMusicPlayer;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerAlbumDetail extends FragDeezerBase
{
    private View headerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;

    // header
    private ImageView albumImage = null; // album封面
    private String albumImageUrl = "";
    private TextView albumInfoView = null; // 歌曲数 + 时间
    private RelativeLayout artistLayout = null; // artist布局
    private RoundImageView artistImage = null; //artist头像
    private String artistImageUrl = "";
    private TextView artistNameView = null; // artist名称

    private ImageView playButton;
    private Button presetButton;

    /**
     * The album on show; setAlbum sets it first, and applyAlbumEntry replaces it only with a
     * fetched entry that has at least one track.
     */
    private DeezerEntry albumEntry = null;

    /**
     * Created in onLayoutReady; the header's play toggle and the row handlers read their track
     * list from it.
     */
    private DeezerNumberedAdapter trackAdapter = null; // 显示track

    private int itemPosition;

    /**
     * 内部点击事件监听
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if (v == backButton)
            {
                // When this page is nested in a parent fragment, navigation goes through that
                // parent; otherwise it goes through the host activity's container.
                if (FragDeezerAlbumDetail.this.getParentFragment() != null)
                {
                    com.zentalia.baseui.FragmentUtils.popBackStack(FragDeezerAlbumDetail.this.getParentFragment());
                } else
                {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            } else if (v == moreButton)
            {
                openAlbum(albumEntry);
            } else if (v == artistLayout)
            {
                // An album without an artist makes the artist row do nothing.
                if (FragDeezerAlbumDetail.this.albumEntry == null || FragDeezerAlbumDetail.this.albumEntry.artist == null)
                {
                    return;
                }

                FragDeezerArtistDetail f = new FragDeezerArtistDetail();
                f.setArtist(FragDeezerAlbumDetail.this.albumEntry.artist);
                if (FragDeezerAlbumDetail.this.getParentFragment() != null)
                {
                    com.zentalia.baseui.FragmentUtils.replaceFragment(FragDeezerAlbumDetail.this.getParentFragment(), f, true);
                } else
                {
                    FragTabBackBase.showFragment(getHostActivity(),
                            com.galsaza.Stream.R.id.vfrag, f, true);
                }
            } else if (v == playButton)
            {
                togglePlayback();
            } else if (v == presetButton)
            {
                onPresetClicked();
            }
        }
    };

    /**
     * Builds a one-item queue from the album and opens the options menu in album mode; an entry
     * with no actions returns before the menu opens, so it never opens empty.
     */
    private void openAlbum(DeezerEntry entry)
    {
        if (entry == null || entry.actions == null || entry.actions.size() == 0)
        {
            return;
        }
        List<AlbumInfo> list = new ArrayList<>();
        list.add(DeezerAlbumInfo.convert(entry));
        updateQueueInDialog(list, 0);
        setTrackMenu(false);
        updateActionVisibility(entry.actions);
        // Actions 5, 6 and 7 are hidden for the album menu, while onMoreClick shows 6, and
        // sometimes 5, for single tracks.
        setActionsVisible(false, 5, 6, 7);
        showOptions(rootView);
    }

    /**
     * If isListPlaying finds one of these tracks playing on the device, this cycles its state;
     * otherwise it starts the album from its first track.
     */
    private void togglePlayback()
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null)
        {
            return;
        }
        DeviceInfoExt dii = deviceItem.devInfoExt;
        List<DeezerEntry> list = trackAdapter.getEntries();
        // Through the provider, STOPPED goes to PLAYING, PLAYING to PAUSED_PLAYBACK and
        // PAUSED_PLAYBACK to PLAYING. TRANSITIONING is ignored, and any other status is written
        // back unchanged.
        if (isListPlaying(list))
        {
            String playStatus = dii.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED"))
            {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                {
                    return;
                }
                provider.play();
                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING"))
            {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                {
                    return;
                }
                provider.pause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK"))
            {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null)
                {
                    return;
                }
                provider.play();
                playStatus = "PLAYING";
            } else if (playStatus.equals("TRANSITIONING"))
            {
                return;
            }
            // The new status is stored locally and the icon redrawn at once, without waiting for
            // the device to report it.
            dii.setDlnaPlayStatusByLocal(playStatus);
            updatePlayIcon(playStatus);
        } else
        {
            if (list == null || list.size() == 0)
            {
                return;
            }
            // Only the first track's streams are checked, because playback starts at index 0.
            if (list.get(0).streams == null)
            {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_This_track_is_not_available_"));
                return;
            }

            // The queue item names the album and points at its url; myList holds a single
            // placeholder AlbumInfo.
            SourceItemBase item = new SourceItemBase();
            item.Name = albumEntry.title;
            item.Source = "Deezer";
            item.SearchUrl = albumEntry.url;
            if(DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null){
                item.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                // isLogin is 1 only when a Deezer user is stored and its msg equals "Auto_Define";
                // no user or any other msg gives 0.
                if(DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define"))
                {
                    item.isLogin = 1;
                }else{
                    item.isLogin = 0;
                }

            }else{
                item.isLogin = 0;
            }
            item.sourceVersion = "1.0";
            List<AlbumInfo> myList = new ArrayList<AlbumInfo>();
            myList.add(new AlbumInfo());
            // In alarm mode the item goes to the alarm picker with the one-based LastPlayIndex
            // "1", that is the first track. Nothing is played or added to Recently played.
            if (alarmMode)
            {
                item.LastPlayIndex = String.valueOf(1);
                AlarmMusicPlayer.setAlarmSource((AlarmMusicSelectActivity) getHostActivity(), item, myList);
                return;
            }

            // 添加至Recently played directory
            FavoriteDirectoryManager.getInstance().addMusicToDirectory(
                    "Recently played",
                    "favorite",
                    PlaylistBuilder.INSTANCE.buildDeezerList(albumEntry, 2, 0));
            // Playback starts at index 0, the same index passed to buildDeezerList above.
            DlnaPlaybackHelper.playAlbumListWithCallback(item, myList, 0);
            refreshWithTimeout(true);
        }
    }

    /**
     * The count includes null entries but the duration skips them. For example, 12 tracks summing
     * 2890 seconds give "12 Tracks · 00:48:10", with the label localized.
     */
    private String buildAlbumInfo(DeezerEntry entry)
    {
        if (entry == null || entry.content == null || entry.content.entries == null
                || entry.content.entries.size() == 0)
        {
            return "";
        }
        int count = entry.content.entries.size();
        int duration = 0;
        for (int i = 0; i < entry.content.entries.size(); ++i)
        {
            DeezerEntry de = entry.content.entries.get(i);
            if (de == null)
            {
                continue;
            }
            duration += de.duration;
        }
        String durationStr = formatDuration(duration);
        return count
                + " "
                + SkinUtils.getLocalizedString(WAApplication.applicationInstance,
                0, "deezer_Tracks") + " · "
                + durationStr;
    }


    /**
     * The header is square, with drawerMode used as both width and height. It must run after
     * listView5 is assigned in onLayoutReady, because it adds itself as a header of that list.
     */
    private void initHeaderView()
    {
        View albumHeader = LayoutInflater.from(getHostActivity()).inflate(com.galsaza.Stream.R.layout.deezer_album_header, null);
        int width = WAApplication.applicationInstance.drawerMode;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
        albumHeader.setLayoutParams(params);
        albumImage = albumHeader.findViewById(com.galsaza.Stream.R.id.album_image);
        albumInfoView = albumHeader.findViewById(com.galsaza.Stream.R.id.album_info);
        artistLayout = albumHeader.findViewById(com.galsaza.Stream.R.id.artist_layout);
        artistImage = albumHeader.findViewById(com.galsaza.Stream.R.id.artist_image);
        artistNameView = albumHeader.findViewById(com.galsaza.Stream.R.id.artist_name);
        // The play and preset buttons live in this header, so they are null until this method
        // runs, and onViewsReady checks them for null.
        playButton = albumHeader.findViewById(com.galsaza.Stream.R.id.vplay);
        presetButton = albumHeader.findViewById(com.galsaza.Stream.R.id.vpreset);
        // The preset button is forced visible only when presets are enabled and not restricted;
        // otherwise it keeps the visibility from the layout.
        if (!FeatureFlags.presetRestricted && FeatureFlags.presetEnabled)
        {
            presetButton.setVisibility(View.VISIBLE);
        }
        artistLayout.setOnClickListener(clickListener);
        // ListView添加头
        listView5.getRefreshableView().addHeaderView(albumHeader);
        bindHeader(albumEntry);
    }

    /**
     * Returns true only when the device's track source contains "Deezer" and some entry passes
     * isCurrentTrack. On a match the icon follows the device status, and with a Deezer source but
     * an empty list it shows STOPPED. A non-Deezer source or no match leaves the icon unchanged.
     */
    private boolean isListPlaying(List<DeezerEntry> list)
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null)
        {
            return false;
        }
        DeviceInfoExt dii = deviceItem.devInfoExt;
        String trackSource = dii.getDlnaTrackSource();
        if (trackSource != null && trackSource.contains("Deezer"))
        {
            if (list != null && list.size() != 0)
            {
                for (int i = 0; i < list.size(); ++i)
                {
                    if (isCurrentTrack(list.get(i)))
                    {
                        updatePlayIcon(dii.getDlnaPlayStatus());
                        return true;
                    }
                }
                return false;
            }
            updatePlayIcon("STOPPED");
        }

        return false;
    }

    /**
     * Sets both the page title and the header. Without an artist only the name is hidden, and the
     * artist image is left as it was.
     */
    private void bindHeader(DeezerEntry entry)
    {
        if (entry == null)
        {
            return;
        }
        titleView.setText(entry.title);
        albumInfoView.setText(buildAlbumInfo(entry));
        String albumUrl = albumImageUrl = DeezerEntry.getImageUrl(entry.images);
        loadImage(albumImage, albumUrl);
        if (entry.artist != null)
        {
            String artistUrl = artistImageUrl = DeezerEntry.getImageUrl(entry.artist.images);
            loadImage(artistImage, artistUrl);
            artistNameView.setText(entry.artist.title);
            artistNameView.setVisibility(View.VISIBLE);
        } else
        {
            artistNameView.setVisibility(View.GONE);
        }
    }

    /**
     * failCount counts errors in a row, and a success resets it. Errors 1 to 3 request the album
     * url again; the fourth hides loading, logs and calls ensureDeezerLogin, so four requests are
     * made at most.
     */
    class AlbumDetailCallback implements DeezerRepository.ResultCallback<DeezerEntry>
    {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry t)
        {
            if (t == null) return;
            this.failCount = 0;
            applyAlbumEntry(t, false);
        }

        @Override
        public void onError(Throwable e1)
        {
            failCount++;
            if (failCount <= 3)
            {
                DeezerRepository.getEntry(albumEntry.url, this);
            } else
            {
                hideLoading();
                LogManager.e("MUZO-UI", "FragDeezerAlbumDetail中获取AlbumDetail失败次数超过3次");
                ensureDeezerLogin(null);
            }
        }
    }

    ;

    /**
     * earlyReturn is true for the value onResume gets straight from getEntry. A null or empty
     * result then leaves the loading indicator for the callback to clear, while the callback path
     * clears it itself. An entry with no tracks never replaces albumEntry.
     */
    private void applyAlbumEntry(DeezerEntry entry, boolean earlyReturn)
    {
        if (entry == null)
        {
            if (!earlyReturn)
            {
                hideLoading();
            }
            return;
        }
        if (entry.content == null || entry.content.entries == null
                || entry.content.entries.size() == 0)
        {
            if (!earlyReturn)
            {
                hideLoading();
            }
            return;
        }
        this.albumEntry = entry;
        trackAdapter.setEntries(entry.content.entries);
        bindHeader(entry);
        hideLoading();
        // Re-runs the playing check against the new tracks so the play icon matches the device.
        this.isListPlaying(this.albumEntry.content.entries);
    }

    /**
     * Created once in onResume and reused, so every later fetch shares one failCount.
     */
    private AlbumDetailCallback loadCallback = null;

    /**
     * Turns seconds into hh:mm:ss, and the hours field is always present. For example, 3725 gives
     * h=1, m=2, s=5 and so "01:02:05", while 590 gives "00:09:50".
     */
    public static String formatDuration(long duration)
    {
        long h = duration / 3600;
        long m = (duration % 3600) / 60;
        long s = duration % 60;
        if (h <= 0) // 00:mm:ss
        {
            return "00:" + ((m < 10) ? "0" : "") + m + ":" +
                    ((s < 10) ? "0" : "") + s;
        } else // hh:mm:ss
        {
            return ((h < 10) ? "0" : "") + h + ":" +
                    ((m < 10) ? "0" : "") + m + ":" +
                    ((s < 10) ? "0" : "") + s;
        }
    }

    /**
     * Does nothing before the header exists. PLAYING shows the mymusic_play drawable,
     * TRANSITIONING loads the transitioning image with its own background, and every other status,
     * STOPPED and PAUSED_PLAYBACK included, shows the mymusic_pause drawable.
     */
    private void updatePlayIcon(String status)
    {
        if (playButton == null)
        {
            return;
        }
        if (status.equals("PLAYING"))
        {
            playButton.setImageResource(com.galsaza.Stream.R.drawable.select_icon_mymusic_play);
            playButton.setBackground(null);
        } else if (status.equals("TRANSITIONING"))
        {
            ImageUtils.loadImage(com.galsaza.Stream.R.drawable.play_transitioning, playButton);
            playButton.setBackgroundResource(com.galsaza.Stream.R.drawable.shape_play_transitioning_bg);
        } else
        {
            playButton.setImageResource(com.galsaza.Stream.R.drawable.select_icon_mymusic_pause);
            playButton.setBackground(null);
        }
    }


    @Override
    public void onLayoutReady()
    {
        headerView = rootView.findViewById(com.galsaza.Stream.R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = rootView.findViewById(com.galsaza.Stream.R.id.vtitle);
        backButton = rootView.findViewById(com.galsaza.Stream.R.id.vback);
        moreButton = rootView.findViewById(com.galsaza.Stream.R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(rootView);

        if (moreButton != null)
        {
            // The more icon and text are tinted from the theme's icon and pressed colors; if
            // either the drawable or the color list is null, the button keeps its defaults.
            Drawable drawable = SkinUtils.mutateDrawable(
                    WAApplication.applicationInstance.getResources().getDrawable(
                            com.galsaza.Stream.R.drawable.lpms_icon_header_more));
            ColorStateList colorStateList = SkinUtils.createColorStateList(
                    ThemeColors.iconColor,
                    ThemeColors.pressedColor);
            if (colorStateList != null && drawable != null)
            {
                drawable = SkinUtils.tintDrawable(drawable, colorStateList);
                moreButton.setTextColor(colorStateList);
                moreButton.setBackground(drawable);
            }
        }

        // 设置list view
        listView5 = rootView.findViewById(com.galsaza.Stream.R.id.vlist);
        ListView lv = listView5.getRefreshableView();
        lv.setDivider(null);
        trackAdapter = new DeezerNumberedAdapter();
        listView5.setAdapter(trackAdapter);

        // If setAlbum supplied an entry that already has tracks, they are shown at once, and
        // onResume then skips the fetch.
        if (albumEntry != null && albumEntry.content != null
                && albumEntry.content.entries != null && albumEntry.content.entries.size() > 0)
        {
            trackAdapter.setEntries(albumEntry.content.entries);
        }

        initHeaderView();
    }

    /**
     * Opens the track menu for one entry. The cover comes from the album's images, not from the
     * track.
     */
    @Override
    protected void showAlbumInfo(List<DeezerEntry> list, int position)
    {
        if (list == null || list.get(position) == null)
        {
            return;
        }
        DeezerEntry entry = list.get(position);
        List<AlbumInfo> albumInfos = new ArrayList<>();
        AlbumInfo albumInfo = DeezerAlbumInfo.convert(entry);
        albumInfo.albumArtURI = DeezerEntry.getImageUrl(albumEntry.images);
        albumInfos.add(albumInfo);
        updateQueueInDialog(albumInfos, 0);
        setTrackMenu(true);
        updateActionVisibility(entry.actions);
        showOptions(rootView);
    }

    @Override
    public void onViewsReady()
    {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        if (playButton != null)
        {
            playButton.setOnClickListener(clickListener);
        }
        if (presetButton != null)
        {
            presetButton.setOnClickListener(clickListener);
        }

        // The queue holds one placeholder AlbumInfo per entry, and pos selects the start. For
        // example, tapping the third row gives pos 2: playback starts at index 2, and in alarm
        // mode LastPlayIndex is "3".
        trackAdapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>()
        {

            @Override
            public void onItemClick(int pos, List<DeezerEntry> entries)
            {
                if (entries.get(pos) == null)
                {
                    return;
                }
                // A track without streams cannot be played, so a localized toast is shown instead.
                if (entries.get(pos).streams == null)
                {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                SourceItemBase item = new SourceItemBase();
                item.Name = albumEntry.title;
                item.Source = "Deezer";
                item.SearchUrl = albumEntry.url;
                List<AlbumInfo> myList = new ArrayList<AlbumInfo>();
                for (int i = 0; i < entries.size(); ++i)
                {
                    myList.add(new AlbumInfo());
                }
                if(DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null){
                    item.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                    if(DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define"))
                    {
                        item.isLogin = 1;
                    }else{
                        item.isLogin = 0;
                    }

                }else{
                    item.isLogin = 0;
                }
                item.sourceVersion = "1.0";
                // Alarm mode passes a single placeholder AlbumInfo whatever the list length, and
                // relies on LastPlayIndex to pick the track.
                if (alarmMode)
                {
                    item.LastPlayIndex = String.valueOf(pos + 1);
                    AlarmMusicPlayer.setAlarmSource((AlarmMusicSelectActivity) getHostActivity(), item,
                            Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                    return;
                }
                // 添加至Recently played directory
                FavoriteDirectoryManager.getInstance().addMusicToDirectory(
                        "Recently played",
                        "favorite",
                        PlaylistBuilder.INSTANCE.buildDeezerList(albumEntry, 2, pos));
                DlnaPlaybackHelper.playAlbumListWithCallback(item, myList, pos);
                refreshWithTimeout(true);
            }

        });

        // Builds a single-track menu with action 6 shown and the favorite state fetched for this
        // entry.
        trackAdapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>()
        {

            @Override
            public void onMoreClick(int pos, List<DeezerEntry> entries)
            {
                if (entries != null)
                {
                    DeezerEntry entry = entries.get(pos);
                    if (entry == null)
                    {
                        return;
                    }
                    List<AlbumInfo> albumInfos = new ArrayList<>();
                    AlbumInfo albumInfo = DeezerAlbumInfo.convert(entry);
                    albumInfo.albumArtURI = DeezerEntry.getImageUrl(albumEntry.images);
                    albumInfos.add(albumInfo);
                    updateQueueInDialog(albumInfos, 0);
                    setTrackMenu(true);
                    setActionsVisible(true, 6);
                    updateActionVisibility(entry.actions);
                    fetchFavoriteStatus(entries, pos);
                    // Action 5 is shown but disabled for a track without streams; otherwise
                    // updateAddToQueueState decides its state.
                    if (entry.streams == null)
                    {
                        setActionsVisible(true, 5);
                        setActionEnabled(5, false);
                    } else
                    {
                        updateAddToQueueState();
                    }

                    showOptions(rootView);
                }
            }

        });
    }

    @Override
    protected int getContentLayoutId()
    {
        return com.galsaza.Stream.R.layout.frag_rhapsody_listview;
    }

    /**
     * Fetches only when an album was set and the adapter has no tracks, so returning to a filled
     * page makes no new request.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (albumEntry == null)
        {
            return;
        }
        if (trackAdapter.getEntries() == null || trackAdapter.getEntries().size() == 0)
        {
            if (loadCallback == null)
            {
                loadCallback = new AlbumDetailCallback();
            }
            showLoading();
            // getEntry may return an entry directly as well as report through the callback; the
            // direct value is applied with earlyReturn true.
            DeezerEntry entry = DeezerRepository.getEntry(albumEntry.url, loadCallback);
            applyAlbumEntry(entry, true);
        }
    }

    /**
     * A null entry is ignored, and an entry with the same url as the current one keeps the
     * existing entry and its loaded tracks. Without this call onResume loads nothing.
     */
    public void setAlbum(DeezerEntry entry)
    {
        if (entry == null)
        {
            return;
        }
        if (albumEntry != null && albumEntry.url.equals(entry.url))
        {
            return;
        }
        albumEntry = entry;
    }

    /**
     * Compares the entry with the device's now-playing DeezerAlbumInfo: the entry id must contain
     * song_id as decimal text, and the track title and the artist title must both be equal. Any
     * other kind of album info never matches.
     */
    protected boolean isCurrentTrack(DeezerEntry entry)
    {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null)
        {
            return false;
        }
        DeviceInfoExt dii = deviceItem.devInfoExt;
        String trackSource = dii.getDlnaTrackSource();
        if (trackSource == null || !trackSource.contains("Deezer"))
        {
            return false;
        }
        AlbumInfo albumInfo = dii.albumInfo;
        if (!(albumInfo instanceof DeezerAlbumInfo))
        {
            return false;
        }
        DeezerAlbumInfo currentAlbumInfo = (DeezerAlbumInfo) albumInfo;
        if (entry.id.contains(currentAlbumInfo.song_id + "")
                && entry.title.equals(currentAlbumInfo.title)
                && entry.artist != null
                && entry.artist.title.equals(currentAlbumInfo.artist))
        {
            return true;
        }
        return false;
    }

    /**
     * Applies the shared page style first, then recolors the header subtitles, which that style
     * does not reach.
     */
    @Override
    public void showContent()
    {
        SkinStyleHelper.applyPageStyle(rootView, true);
        if (albumInfoView != null)
        {
            albumInfoView.setTextColor(ThemeColors.subtitleColor);
        }
        if (artistNameView != null)
        {
            artistNameView.setTextColor(ThemeColors.subtitleColor);
        }
    }

    public void setItemPosition(int itemPosition)
    {
        this.itemPosition = itemPosition;
    }

    public void onPresetClicked()
    {
        // This returns early when isViewReady() is false. albumEntry is then read without a null
        // check, so that check must cover the case where no album is set.
        if (!isViewReady())
        {
            return;
        }

        // The preset points at the album url and uses its title and cover; queueName adds the
        // local time text from PresetModeItem to the title.
        PresetModeItem m = new PresetModeItem();
        m.activity = getHostActivity();
        m.parent = rootView;
        m.search_id = 0;
        m.searchUrl = albumEntry.url;
        m.title = albumEntry.title;
        m.search_page = 0;
        m.page_count = 0;
        m.strImgUrl = DeezerEntry.getImageUrl(albumEntry.images);
        m.queueName = albumEntry.title + PresetModeItem.getLocalFormatTime();
        m.sourceType = "Deezer";
        m.Url = null;
        m.Metadata = null;
        m.isRadio = false;

        // The login name is filled in only when a Deezer user is stored.
        DeezerUserInfoItem item = DeezerUserInfoStore.getInstance().getCurrentUserInfo();
        if (item != null)
        {
            m.loginUserName = item.user_name;
        }

        PubPresetFuc fuc = new PubPresetFuc();
        fuc.saveAlbumPreset(m);
    }

    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        // Only the fragment-hide menu message triggers this; the list refresh and play-state check
        // are posted to handler rather than run inside update.
        if (data instanceof MessageMenuObject
                && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (trackAdapter != null)
                    {
                        trackAdapter.notifyDataSetChanged();
                        isListPlaying(trackAdapter.getEntries());
                    }
                }
            });
        }
    }
}
