/*
 * Builds and shows the bottom "more options" sheet for the track playing on the application's
 * current device. Showing the sheet picks a PlayMoreManager for the track source. After the
 * manager's login step, it runs four lookups: favourite, queue, my music and sleep timer. These
 * share the pendingRequests counter, and the last lookup to finish calls onAllDataLoaded, which
 * shows the sheet, starts the sleep countdown and reads the EQ name. buildMoreItems turns the
 * shared state fields and the manager's nine button flags into adapter rows. Row clicks go through
 * onMoreItemClicked to manager calls, activities or notifier events, and results are reported by
 * toast.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.k.util.UiUtils;
import com.zentalia.view.loadingview.LoadingView;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.action.account.MusicSourceManager;
import com.galsaza.action.elmetec.ElmeTecManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menubar.AudioCapabilityUtils;
import com.galsaza.model.menubar.CapabilityFlags;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreItem;
import com.galsaza.model.playviewmore.PlayMoreNotifier;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.utils.CountdownTimeUtils;
import com.galsaza.utils.GsonHelper;
import com.galsaza.utils.LanguageUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.pagesdevcenter.equalizersettings.e.EqHelper;
import com.galsaza.view.pagesdevcenter.equalizersettings.model.NewBandEQInfo;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreCallback;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreManager;
import com.galsaza.view.pagesmsccenter.playmore.PlayMoreQueueStore;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * A PopupWindow that is also an Observer. Its update callback does nothing, so the rows change
 * only through updateState.
 */
public class PlayMorePopup extends PopupWindow implements Observer {
    /**
     * Used as an Activity in practice: click handlers cast it to Activity and start activities
     * from it.
     */
    private Context context;
    private View contentView;
    /**
     * Replaced on each show call by a manager chosen from the track source and bound to the
     * device. Every favourite, my-music, playlist, preset and radio action goes through it.
     */
    private PlayMoreManager controller;
    private final ImageView backgroundView;
    private final View popLayout;
    private final TextView cancelButton;
    private final View splitView;
    private final LinearLayout bottomLayout;
    private final RecyclerView listView;
    /**
     * Copy of the application's current device taken at show time. The lookups, the rows and the
     * alarm and EQ actions read this field rather than the global.
     */
    private DeviceItem currentDevice;
    private LoadingView loadingView;

    /**
     * Filled from the queue lookup and copied into the alarm source item.
     */
    private  boolean isRadio;
    /**
     * Remaining sleep-timer seconds reported by the device. It is 0 after an error or a
     * non-numeric reply, and it is handed to the countdown helper.
     */
    private  int countdownSeconds;
    private boolean isFavorite;
    /**
     * Starts true and is cleared when the liked-status check fails. Nothing sets it back, so after
     * one failure the favourite row stays hidden for the life of this popup.
     */
    private boolean allowFavorite = true;
    private boolean isMyMusic;
    ActionListener listener = null;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    PlayViewMoreAdapter adapter;
    /**
     * Comes from the queue. It decides preset and alarm availability and is passed to the preset
     * picker. It stays empty when no queue is stored.
     */
    private String searchUrl="";
    /**
     * This and the queue fields below keep their defaults until a queue is found, and are then
     * packed into the alarm's source item.
     */
    private String lastPlayIndex = "1";
    private String loginUserName = "";
    private int currentPage = 0;
    private int totalPages = 0;
    private String listName = "";
    private String albumInfosXml = "";
    private String trackNumber = "0";
    private boolean hasAlarmSource;
    private  boolean canSetPreset;
    /**
     * Nine flags from the manager, read by index: 0 favourite, 1 playlist, 2 my music, 3 artist, 4
     * album, 5 track radio, 6 preset, 7 alarm, 8 sleep timer.
     */
    private boolean[] menuEnabled = {false, false, false, false, false, false, false, false, false};
    /**
     * Counts the lookups still outstanding. It is set to 4 before they start and each lookup
     * decrements it once. Only the caller whose decrement reaches 0 triggers onAllDataLoaded;
     * being atomic, concurrent decrements are each counted exactly once.
     */
    AtomicInteger pendingRequests = new AtomicInteger(0);
    /**
     * Track source captured at show time. It sets the wording of the toasts and is the argument of
     * the artist and album notifier events.
     */
    private String sourceType = "";
    private String albumTitle = "";
    /**
     * When true, the artist and album rows are left out even if their flags and ids allow them.
     */
    private boolean hideLinks;

    public interface ActionListener {
    }
    /**
     * Same flow as showForDevice, except that the caller can hide the artist and album rows. It
     * returns silently when the activity, the anchor view or the current device is missing.
     */
    public void showForDeviceFlag(Activity parent, View playPage,boolean hideLinks) {
        this.hideLinks = hideLinks;
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if (parent == null || playPage == null || dev == null) {
            return;
        }
        currentDevice = dev;
        sourceType = dev.devInfoExt.getDlnaTrackSource();
        albumTitle = dev.devInfoExt.albumInfo.title;

        if(controller!=null) controller = null;
        // The manager type depends on the track source and on whether the source is Alexa or
        // Pandora. The button flags are read now so that the rows built before login have values,
        // and read again after login.
        controller = PlayMoreFactory.getPlayMoreManager(dev.devInfoExt.getDlnaTrackSource(),dev.devInfoExt.isAlexaOrPandora());
        controller.bindDevice(dev);
        menuEnabled = controller.getButtonStates();

        // 收藏、队列、我的音乐、睡眠定时 四个异步结果
        pendingRequests.set(4);

        // With this flag on, the sheet appears at once with the current field values and is
        // refreshed once loading ends. Otherwise a loading view covers the wait, and the sheet
        // only appears from onAllDataLoaded.
        if (FeatureFlags.menuShownOnUiThread) {
            parent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateState(isFavorite, countdownSeconds, hasAlarmSource, isMyMusic);
                    showAtLocation(playPage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }else{
            // 20000 is passed to the loading view as its timeout.
            showLoadingFor(20000);
        }

        // The four lookups start only once the manager's login step answers, whatever success flag
        // it gives. On failure no lookup runs, so onAllDataLoaded is not reached and only the
        // loading view is hidden.
        controller.ensureLogin(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                // Read again after the login step, so rows built from here on use the manager's
                // post-login flags.
                menuEnabled = controller.getButtonStates();

                // 1) 拉收藏状态
                loadFavoriteStatus(parent, playPage);
                // 2) 拉播放队列
                loadPlayQueue(parent, playPage);
                // 3) 拉我的音乐状态
                loadMyMusicStatus(parent, playPage);
                // 4) 拉睡眠定时剩余秒数
                fetchTrackIndex(parent, playPage);

                // Rebuilds the rows from whatever state has arrived so far. Lookups may still be
                // pending; the final refresh comes from onAllDataLoaded through showMenu.
                UiUtils.postOnMain(() -> updateState(isFavorite, countdownSeconds, hasAlarmSource, isMyMusic));
            }

            @Override
            public void onFailure() {
                hideLoading();
            }
        });
    }

    /**
     * Same as showForDeviceFlag, with the artist and album links always allowed.
     */
    public void showForDevice(Activity parent, View playPage) {
        this.hideLinks = false;
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if (parent == null || playPage == null || dev == null) {
            return;
        }
        currentDevice = dev;
        sourceType = dev.devInfoExt.getDlnaTrackSource();
        albumTitle = dev.devInfoExt.albumInfo.title;

        if(controller!=null) controller = null;
        controller = PlayMoreFactory.getPlayMoreManager(dev.devInfoExt.getDlnaTrackSource(),dev.devInfoExt.isAlexaOrPandora());
        controller.bindDevice(dev);
        menuEnabled = controller.getButtonStates();

        // 收藏、队列、我的音乐、睡眠定时 四个异步结果
        pendingRequests.set(4);

        if (FeatureFlags.menuShownOnUiThread) {
            parent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateState(isFavorite, countdownSeconds, hasAlarmSource, isMyMusic);
                    showAtLocation(playPage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            });
        }else{
            showLoadingFor(20000);
        }

        controller.ensureLogin(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                menuEnabled = controller.getButtonStates();

                // 1) 拉收藏状态
                loadFavoriteStatus(parent, playPage);
                // 2) 拉播放队列
                loadPlayQueue(parent, playPage);
                // 3) 拉我的音乐状态
                loadMyMusicStatus(parent, playPage);
                // 4) 拉睡眠定时剩余秒数
                fetchTrackIndex(parent, playPage);

                UiUtils.postOnMain(() -> updateState(isFavorite, countdownSeconds, hasAlarmSource, isMyMusic));
            }

            @Override
            public void onFailure() {
                hideLoading();
            }
        });
    }
    /**
     * Stores the four state values and replaces every adapter row with a fresh build. It touches
     * the adapter, so every caller here runs it on the main thread. If currentDevice is null,
     * buildMoreItems returns null and the adapter receives that.
     */
    public void updateState(boolean fav,int timer,boolean hasqueue,boolean myMusic){
        isFavorite = fav;
        countdownSeconds = timer;
        hasAlarmSource = hasqueue;
        isMyMusic = myMusic;
        adapter.setItems(buildMoreItems());
        adapter.notifyDataSetChanged();
    }
    /**
     * Inflates the sheet, attaches the list to a new adapter, and sets full width, content height,
     * focus and the animation style. applyTheme runs last because it needs backgroundView,
     * splitView and cancelButton already looked up.
     */
    public PlayMorePopup(Context ctx) {
        context = ctx;
        contentView = LayoutInflater.from(ctx).inflate(R.layout.dlg_playview_more_options, null);
        setContentView(contentView);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        popLayout = contentView.findViewById(R.id.pop_layout);
        listView = contentView.findViewById(R.id.vlist);
        backgroundView = contentView.findViewById(R.id.iv_background);
        bottomLayout = contentView.findViewById(R.id.vbottom);
        splitView = contentView.findViewById(R.id.vspilt);
        adapter = new PlayViewMoreAdapter(ctx);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        cancelButton.setText(SkinUtils.localize("playview_Cancel"));

        bindListeners();

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);

        applyTheme();
    }

    /**
     * Builds CapabilityFlags from the device status and checks channel flag 21. A null device
     * gives false. The result is one of two ways the alarm row can be allowed.
     */
    private boolean isAlarmSupported(DeviceItem item) {
        if (item == null) {
            return false;
        }
        DeviceProperty status = item.devStatus;
        return AudioCapabilityUtils.hasChannelFlag(new CapabilityFlags(status.capability, status.plm_support, status.streams), 21);
    }
    private void bindListeners() {
        // Rows report only their item type; all dispatch happens in onMoreItemClicked.
        adapter.setOnTypeClickListener(type -> onMoreItemClicked(type));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Every branch casts context to Activity. A popup built with any other kind of Context would
     * throw ClassCastException on the first row click.
     */
    private void onMoreItemClicked(PlayMoreItem.EnumType type) {
        if (type == PlayMoreItem.EnumType.TYPE_FAV) {
            addFavorite((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_FAV_REMOVE) {
            removeFavorite((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_PLAYLIST) {
            addToPlaylist((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_MYMUSIC) {
            addToMyMusic((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_MYMUSIC_REMOVE) {
            removeFromMyMusic((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_ARTIST) {
            openArtist((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_ALBUM) {
            openAlbum((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_RADIO) {
            startTrackRadio((Activity) context);
        } else if (type == PlayMoreItem.EnumType.TYPE_ALARM) {
            openAlarmSettings((Activity) context);
        }
        else if(type == PlayMoreItem.EnumType.TYPE_SLEEP){
            dismiss();
            // Anchored to the activity's decor view, because this popup's own views go away with
            // the dismiss above.
            View anchor = ((Activity) context).getWindow().getDecorView();
            SleepTimerPopup fd = new SleepTimerPopup(context,anchor);
            fd.setTimerType(0);
            fd.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
        }
        else if(type == PlayMoreItem.EnumType.TYPE_PRESET){
            // Uses this popup's content view as the anchor, together with the search URL from the
            // queue lookup, which is empty if no queue was found.
            showPresetPicker((Activity)context, contentView, searchUrl);
        }
        else if(type == PlayMoreItem.EnumType.TYPE_EQ){
            dismiss();
            // lastDevice is set to this popup's device before ContainerActivity is opened with the
            // EQ fragment tag.
            WAApplication.applicationInstance.lastDevice = currentDevice;
            Intent intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("FRAGMENT_TAG", "new EQ");
            context.startActivity(intent);
        }
        // Every click, including preset and the cases that already dismissed, ends by closing this
        // popup. SleepTimerPopup is shown over the activity's window, so closing this popup does
        // not close it.
        dismiss();

    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Appends preset, alarm, sleep and EQ rows in that order, each only when its flags allow, and
     * gives them corner groups. It then always adds a bottom spacer row, even when no settings row
     * qualified.
     */
    private List<PlayMoreItem> buildSettingsItems(DeviceItem item, List<PlayMoreItem> moreitems) {
        List<PlayMoreItem> settingItems = new ArrayList<>();
        PlayMoreItem presetItem = new PlayMoreItem();
        PlayMoreItem alarmItem = new PlayMoreItem();
        PlayMoreItem sleepItem = new PlayMoreItem();
        PlayMoreItem equlizerItem = new PlayMoreItem();
        PlayMoreItem bottomItem = new PlayMoreItem();
        // Preset needs manager flag 6, the preset feature left enabled, and canSetPreset as set by
        // the queue lookup.
        if (menuEnabled[6] && !FeatureFlags.presetDisabled) {
            if(canSetPreset) {
                presetItem.setTitle(SkinUtils.localize("content_Preset"));
                presetItem.setId(R.drawable.playmore_preset);
                presetItem.setItemType(PlayMoreItem.EnumType.TYPE_PRESET);
                settingItems.add(presetItem);
            }
        }
        // Alarm needs flag 7, a queue that can serve as an alarm source, and the alarm feature. It
        // also needs either capability flag 21 on the device or the override that allows alarms
        // for every source.
        if (menuEnabled[7] && hasAlarmSource && FeatureFlags.alarmEnabled
                 && (isAlarmSupported(item) || FeatureFlags.alarmForAllSources)) {
            alarmItem.setTitle(SkinUtils.localize("NewPlayView_Alarm"));
            alarmItem.setId(R.drawable.playmore_alarm_icon);
            alarmItem.setItemType(PlayMoreItem.EnumType.TYPE_ALARM);
            settingItems.add(alarmItem);
        }
        // The sleep row is filled in whenever flag 8 is set, but it is only added when the sleep
        // timer feature is on.
        if (menuEnabled[8] ) {
            sleepItem.setTitle(SkinUtils.localize("NewPlayView_Sleep_Timer"));
            sleepItem.setId(R.drawable.playmore_sleep_icon);
            sleepItem.setItemType(PlayMoreItem.EnumType.TYPE_SLEEP);

            if(FeatureFlags.sleepTimerEnabled) {
                settingItems.add(sleepItem);
            }
        }
        // EQ ignores menuEnabled. The row shows whenever the feature is not disabled and the
        // device status carries a non-empty EQ support string.
        if (!FeatureFlags.eqDisabled && !TextUtils.isEmpty(item.devStatus.EQ_support)) {
            equlizerItem.setTitle(SkinUtils.localize("setting_EQ"));
            equlizerItem.setId(R.drawable.playmore_eq_icon);
            equlizerItem.setItemType(PlayMoreItem.EnumType.TYPE_EQ);
            settingItems.add(equlizerItem);
        }

        // Groups decide the card corners. A single row is rounded on all sides; with more rows,
        // the first is TOP, the last is BOTTOM and the rest NORMAL. For example, three rows give
        // TOP, NORMAL, BOTTOM.
        if (!settingItems.isEmpty()) {
            if (settingItems.size() == 1) {
                settingItems.get(0).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL);
            } else {
                for (int i = 0; i < settingItems.size(); i++) {
                    if (i == 0) {
                        settingItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP);
                    } else if (i == settingItems.size() - 1) {
                        settingItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM);
                    } else {
                        settingItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_NORMAL);
                    }
                }
            }
        }
        moreitems.addAll(settingItems);
        // The bottom item has no title, icon or type; only its group is set.
        bottomItem.setGroup(PlayMoreItem.EnumMoreGroup.TYPE_BOTTOM);
        moreitems.add(bottomItem);
        return moreitems;
    }

    /**
     * Appends favourite, playlist, my music, artist, album and track radio rows in that order.
     * Each row is gated by its menuEnabled index and the loaded state, and the corner groups
     * follow the same rule as the settings rows.
     */
    private List<PlayMoreItem> buildMediaItems(DeviceItem item, List<PlayMoreItem> moreitems) {
        List<PlayMoreItem> mediaItems = new ArrayList<>();
        PlayMoreItem favoriteItem = new PlayMoreItem();
        PlayMoreItem playlistItem = new PlayMoreItem();
        PlayMoreItem myMusicItem = new PlayMoreItem();
        PlayMoreItem albumItem = new PlayMoreItem();
        PlayMoreItem artistItem = new PlayMoreItem();
        PlayMoreItem radioItem = new PlayMoreItem();
        if (menuEnabled[0] && allowFavorite) {
            // The source name fills the %s in the favourite text. Remote-local and UPnP server
            // sources give an empty name, and any name containing Rhapsody shows as Napster.
            String sourceName = item.devInfoExt.albumInfo.getSourceType().trim();
            if(item.devInfoExt.albumInfo.getSourceType().contains("_RemoteLocal") || item.devInfoExt.albumInfo.getSourceType().contains("UPnPServer")){
                sourceName = "";
            }
            if (sourceName.contains("Rhapsody")) sourceName = "Napster";
            String favoriteText = String.format(SkinUtils.localize("NewPlayView_Add_to____favorites"), sourceName);
            favoriteItem.setId(R.drawable.playmore_favorite_f_icon);
            favoriteItem.setItemType(PlayMoreItem.EnumType.TYPE_FAV);
            // When the like check reported true, the same row switches to the remove text, the
            // pressed icon and TYPE_FAV_REMOVE.
            if (isFavorite) {
                favoriteItem.setId(R.drawable.playmore_favorite_p_icon);
                favoriteText = String.format(SkinUtils.localize("NewPlayView_Remove_from____favorites"), sourceName);
                favoriteItem.setItemType(PlayMoreItem.EnumType.TYPE_FAV_REMOVE);
            }
            favoriteItem.setTitle(favoriteText);
            mediaItems.add(favoriteItem);
        }
        if (menuEnabled[1]) {
            playlistItem.setTitle(SkinUtils.localize("NewPlayView_Add_to_playlist"));
            playlistItem.setId(R.drawable.playmore_playlist_icon);
            playlistItem.setItemType(PlayMoreItem.EnumType.TYPE_PLAYLIST);
            mediaItems.add(playlistItem);
        }
        // The text and the type flip to removal when the my-music check reported true.
        if (menuEnabled[2]) {

            String musicText = SkinUtils.localize("NewPlayView_Add_to_my_music");
            myMusicItem.setItemType(PlayMoreItem.EnumType.TYPE_MYMUSIC);
            if (isMyMusic) {
                musicText = SkinUtils.localize("NewPlayView_Remove_from_my_music");
                myMusicItem.setItemType(PlayMoreItem.EnumType.TYPE_MYMUSIC_REMOVE);
            }
            myMusicItem.setTitle(musicText);
            myMusicItem.setId(R.drawable.playmore_music_icon);
            mediaItems.add(myMusicItem);
        }
        // An artist id can sit on the base album info or, for Rhapsody album info, in its own
        // field. Prime tracks get the artist row without any id.
        AlbumInfo albumInfo = item.devInfoExt.albumInfo;
        String artistId = "";
        if (albumInfo instanceof RhapsodyAlbumInfo){
            artistId = ((RhapsodyAlbumInfo)albumInfo).ArtistId;
        }
       if (menuEnabled[3] && (!TextUtils.isEmpty(albumInfo.ArtistId) || !TextUtils.isEmpty(artistId) || item.devInfoExt.getDlnaTrackSource().equals("Prime"))) {
            // Checked last, so hideLinks suppresses the row even when the flag and the id checks
            // pass.
            if(!hideLinks) {
                artistItem.setTitle(SkinUtils.localize("NewPlayView_View_artist"));
                artistItem.setId(R.drawable.playmore_artist_icon);
                artistItem.setItemType(PlayMoreItem.EnumType.TYPE_ARTIST);
                mediaItems.add(artistItem);
            }
        }
        // Rhapsody album info supplies its own AlbumId. For Qobuz the base AlbumId is copied,
        // which the next condition already tests directly.
        String albumid = "";
        if(item.devInfoExt.albumInfo instanceof  RhapsodyAlbumInfo ){
            albumid =  ((RhapsodyAlbumInfo)item.devInfoExt.albumInfo).AlbumId;
        }
        else if(item.devInfoExt.getDlnaTrackSource().equals("Qobuz")){
            albumid = item.devInfoExt.albumInfo.AlbumId;
        }
        // The album row needs flag 4 and either id; Prime tracks qualify with no id at all.
        if (menuEnabled[4] && (!TextUtils.isEmpty(item.devInfoExt.albumInfo.AlbumId) || !TextUtils.isEmpty(albumid) || item.devInfoExt.getDlnaTrackSource().equals("Prime"))) {
            if(!hideLinks) {
                albumItem.setTitle(SkinUtils.localize("NewPlayView_View_album"));
                albumItem.setId(R.drawable.playmore_album_icon);
                albumItem.setItemType(PlayMoreItem.EnumType.TYPE_ALBUM);
                mediaItems.add(albumItem);
            }
        }
        if (item.devInfoExt.getDlnaTrackSource().contains("Rhapsody")) {
            item.devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK");
        }
        // Track radio depends only on flag 5.
        if (menuEnabled[5]) {
            radioItem.setTitle(SkinUtils.localize("NewPlayView_Play_Track_Radio"));
            radioItem.setId(R.drawable.playmore_radio_icon);
            radioItem.setItemType(PlayMoreItem.EnumType.TYPE_RADIO);
            mediaItems.add(radioItem);
        }


        if (!mediaItems.isEmpty()) {
            if (mediaItems.size() == 1) {
                mediaItems.get(0).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL);
            } else {
                for (int i = 0; i < mediaItems.size(); i++) {
                    if (i == 0) {
                        mediaItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP);
                    } else if (i == mediaItems.size() - 1) {
                        mediaItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM);
                    } else {
                        mediaItems.get(i).setGroup(PlayMoreItem.EnumMoreGroup.TYPE_NORMAL);
                    }
                }
            }
        }
        moreitems.addAll(mediaItems);
        return moreitems;
    }

    /**
     * Returns a quality suffix for Qobuz tracks and an empty string for every other source. A
     * quality of 0 counts as 1 (MP3), and values outside 1 to 4 match no case and give an empty
     * suffix. For example, quality 3 appends ", Hi-RES / 96.0 kHz" to the header subtitle.
     */
    private String getQobuzQualityText(DeviceInfoExt item) {
        if (!(item.getDlnaTrackSource().contains("Qobuz"))) {
            return "";
        }
        int quality = item.albumInfo.quality;
        if(quality == 0){ quality = 1;}
        String qobuzInfo = "";
        switch (quality) {
            case 1:
                qobuzInfo = ", MP3 QUALITY";
                break;
            case 2:
                qobuzInfo = ", CD QUALITY";
                break;
            case 3:
                qobuzInfo = ", Hi-RES / 96.0 kHz";
                break;
            case 4:
                qobuzInfo = ", Hi-RES / 192.0 kHz";
                break;
        }
        return qobuzInfo;
    }

    /**
     * Shows the loading view with a timeout of 0L; the row actions use this form.
     */
    public void showLoading() {
        showLoadingFor(0L);
    }
    /**
     * The LoadingView is built once over popLayout on first use and then reused. Both show and
     * hide create it if needed, so either one can be called first.
     */
    public void showLoadingFor(long timeout) {
        if (popLayout != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(popLayout).build();
            }
            loadingView.show(timeout);
        }
    }
    public void hideLoading() {
        if (popLayout != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(popLayout).build();
            }
            loadingView.dismiss();
        }
    }

    /**
     * Asks the device for its sleep timer, stores the remaining seconds in countdownSeconds, and
     * then counts itself off pendingRequests. With no device it only hides the loading view.
     */
    private void fetchTrackIndex(Activity activity, View playPage) {
        if (currentDevice == null) {
            hideLoading();
            return;
        }
        DeviceActions.getSleepTimer(currentDevice, new DeviceActions.ResultCallback() {
            @Override
            public void onError(Throwable error) {
                countdownSeconds = 0;
                if (pendingRequests.decrementAndGet() == 0) {
                    onAllDataLoaded(activity, playPage);
                }
            }

            @Override
            public void onSuccess(String result) {
                // A reply that is not an integer, such as "abc" or an empty string, leaves 0, the
                // same as an error.
                int val = 0;
                try {
                    val = Integer.parseInt(result);
                } catch (NumberFormatException ignored) {
                }
                countdownSeconds = val;
                if (pendingRequests.decrementAndGet() == 0) {
                    onAllDataLoaded(activity, playPage);
                }
            }
        });


    }


    /**
     * 所有异步加载完成后统一展示菜单：
     * - 关闭 loading；
     * - 在 UI 线程更新 adapter 并显示 PopupWindow；
     * - 读取 EQ 名称。
     */
    private void onAllDataLoaded(Activity activity, View playPage) {
        hideLoading();

        activity.runOnUiThread(() -> {
            showPopupWithCountdown(activity, playPage);
        });
        // Runs on whichever thread finished the last lookup, after the show has been posted. The
        // EQ reply is written into the EQ row only if that row is bound by the time the reply
        // arrives.
        loadEqualizerName(activity);
    }

    private void showPopupWithCountdown(Activity activity, View playPage) {
        showMenu(activity, playPage,isFavorite, countdownSeconds, hasAlarmSource, isMyMusic);
        // 找到倒计时文本视图并开始倒计时（秒级）
        // The countdown view is found by tag among the bound rows. The lookup is posted so that it
        // runs after the rows refreshed by updateState in showMenu have been laid out. If no row
        // carries the tag, null is passed on.
        listView.post(() -> {
            TextView mCountdownView = findShutdownView();
            // Passes the loaded seconds (for example 1800) together with the view found above,
            // which may be null.
            CountdownTimeUtils.Companion.getInstance().startCountdown(activity, mCountdownView, countdownSeconds);
        });
    }

    /**
     * Rebuilds the rows from the passed values and calls showAtLocation only in the flow where the
     * sheet was not already shown. Any exception from showing is printed instead of thrown.
     */
    private void showMenu(Activity activity, View playPage, boolean fav, int timer, boolean hasqueue, boolean myMusic) {
        if (activity == null) {
            return;
        }
        updateState(fav, timer, hasqueue, myMusic);
        // 菜单已在 UI 线程提前弹出时不再重复弹出
        if (!FeatureFlags.menuShownOnUiThread) {
            try {
                showAtLocation(playPage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first row view tagged getShutdownView, or null if no such row is bound or the
     * tagged view is not a TextView.
     */
    public TextView findShutdownView() {
        View view = listView.findViewWithTag("getShutdownView");
        if (view instanceof TextView) {
            TextView shutdownView = (TextView) view;
            return shutdownView;
        }
        return null;
    }
    /**
     * Reads the active EQ from the device and writes its name into the EQ row. Devices with
     * four-band EQ use the v2 query parsed into NewBandEQInfo, and the rest use the older band
     * query parsed as JSON. Replies that are not HttpResult, or that do not parse, go to
     * onFailure, which only calls the base callback.
     */
    private void loadEqualizerName(Activity activity) {
        if (EqHelper.supportsFourBandEq()) {
            DeviceActions.getEqLv2Band(currentDevice, "", new EmptyCallback() {
                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                }

                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    if(result!=null && result instanceof HttpResult){
                        String body = ((HttpResult)result).text;
                        LogManager.Logger.error("Device-Setting", "getEQBandV2 body:" + body);
                        NewBandEQInfo eqmode = GsonHelper.Companion.getInstance().fromJson(body, NewBandEQInfo.class);
                        TextView tv_eq = findEqView();
                        // State "On" shows the preset name, with an empty name or "Custom" shown
                        // as the localized custom label. Any other state, or a missing one, shows
                        // Off. A missing EQ row leaves nothing to update.
                        if (eqmode!=null) {
                            boolean onOff = false;
                            if(eqmode.getEQStat()!=null) {
                                onOff = eqmode.getEQStat().equals("On");
                            }
                            String name = eqmode.getName();
                            if(tv_eq!=null) {
                                if (onOff) {
                                    if (TextUtils.isEmpty(name)) {
                                        tv_eq.setText(SkinUtils.localize("NewPlayView_Custom"));
                                    } else if (name.equals("Custom")) {
                                        tv_eq.setText(SkinUtils.localize("NewPlayView_Custom"));
                                    } else {
                                        tv_eq.setText(name);
                                    }
                                } else {
                                    tv_eq.setText("Off");
                                }
                            }
                        } else {
                            onFailure(new Exception("result is null"));
                        }
                    }else{
                        onFailure(new Exception("fail"));
                    }

                }
            });
        } else {
            DeviceActions.getEqBand(currentDevice, new EmptyCallback() {
                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                }

                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    if(result!=null && result instanceof HttpResult){
                        String body = ((HttpResult)result).text;
                        try{
                        JSONObject dataObj = new JSONObject(body);

                        boolean onOff = false;

                        // The flag is true when EQStat is "Off", so false means on. For example,
                        // {"EQStat":"On","Name":""} shows Custom and {"EQStat":"Off"} shows Off. A
                        // reply with no EQStat key is treated as on.
                        if (dataObj.has("EQStat")) {
                            onOff = dataObj.getString("EQStat").equals("Off");
                        }
                        String name = "";
                        if (dataObj.has("Name")) {
                            name = dataObj.getString("Name");
                        }

                        String finalName = name;
                        boolean finalOnOff = onOff;
                        // The row text is set on the UI thread, using final copies of the parsed
                        // values.
                        activity.runOnUiThread(() -> {
                            TextView tv_eq = findEqView();
                            if(tv_eq!=null){
                                if(!finalOnOff){
                                    if(TextUtils.isEmpty(finalName)) tv_eq.setText("Custom");
                                    else tv_eq.setText(finalName);
                                } else{
                                    tv_eq.setText("Off");
                                }

                            }
                        });

                        } catch (JSONException exception){
                            // A JSON parse error is printed and then reported as a failure.
                            exception.printStackTrace();
                            onFailure(new Exception("fail"));
                        }

                    } else{
                        onFailure(new Exception("fail"));
                    }
                }
            });

        }
    }
    /**
     * Same tag lookup as findShutdownView, for the row tagged getEQView.
     */
    public TextView findEqView() {
        View view = listView.findViewWithTag("getEQView");
        if (view instanceof TextView) {
            TextView eqView = (TextView) view;
            return eqView;
        }
        return null;
    }
    /**
     * Shows loading, calls the manager's onPause, and hides loading on either outcome. No toast is
     * shown for this action.
     */
    private void startTrackRadio(Activity activity) {
        if (activity == null) {
            return;
        }
        showLoading();
        controller.onPause(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                hideLoading();
            }

            @Override
            public void onFailure() {
                hideLoading();
            }
        });

    }

    /**
     * Recolours the skin's dlg_playmore_bg drawable with a three-stop gradient from the theme
     * colours and puts it behind the sheet. It then tints the divider at 20% alpha of the subtitle
     * colour and colours the cancel text. If the skin has no such drawable, nothing is recoloured,
     * the divider and cancel text included.
     */
    private void applyTheme() {
        GradientDrawable drawable = (GradientDrawable) SkinUtils.getDrawableByName("dlg_playmore_bg");
        if (drawable == null) {
            return;
        }
        int fill0 = ThemeColors.panelDarkColor;
        int fill1 = ThemeColors.panelDarkColorB;
        int fill2 = ThemeColors.panelDarkColorC;
        drawable.setColors(new int[]{fill0, fill1, fill2});
        backgroundView.setBackground(drawable);

        splitView.setBackgroundColor(SkinUtils.withAlpha(0.2f, ThemeColors.subtitleColor));
        cancelButton.setTextColor(ThemeColors.subtitleColor);
    }

    /**
     * Asks the manager to unlike the track and shows the outcome as a toast on the UI thread. The
     * success flag is not checked, so any onResult shows the success message.
     */
    private void removeFavorite(Activity activity) {
        if (activity == null) {
            return;
        }
        showLoading();
        controller.removeLike(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                hideLoading();
                activity.runOnUiThread(()-> showSuccess(activity));
            }

            @Override
            public void onFailure() {
                hideLoading();
                activity.runOnUiThread(()-> showFailure(activity));

            }
            // Picks the source name for the message. Remote-local and UPnP server sources give an
            // empty name, anything containing Rhapsody gives "Napster", and any other source is
            // used as is.
            private void showSuccess(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";

                String template = SkinUtils.localize("NewPlayView_The_Song_removed_from____favorites_successfully");
                String message = String.format(template, sourceName);
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
            private void showFailure(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";
                String template = SkinUtils.localize("NewPlayView_The_Song_removed_from____favorites_failed");
                String message = String.format(template, sourceName);
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
        });
    }

    /**
     * Same pattern as removeFavorite, with the add messages and the manager's addLike call.
     */
    private void addFavorite(Activity activity) {
        if (activity == null) {
            return;
        }
        showLoading();
        controller.addLike(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                hideLoading();
                activity.runOnUiThread(()-> showSuccess(activity));
            }

            @Override
            public void onFailure() {
                hideLoading();
                activity.runOnUiThread(()-> showFailure(activity));

            }
            private void showSuccess(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";
                String template = SkinUtils.localize("NewPlayView_The_Song_added_to____favorites_successfully");
                String message = String.format(template, sourceName);
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
            private void showFailure(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";
                String template = SkinUtils.localize("NewPlayView_The_Song_added_to____favorites_failed");
                String message = String.format(template, sourceName);
                // For remote-local sources a fixed cannot-be-added message replaces the formatted
                // one.
                if (sourceType.contains("_RemoteLocal")) message = SkinUtils.localize("playview_This_song_cannot_be_added_to_Favorites_");
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
        });
    }

    /**
     * Adds to my music through the manager's prepareTrack call and toasts the outcome, with the
     * same source naming as the favourite toasts.
     */
    private void addToMyMusic(Activity activity) {
        if (activity == null) {
            return;
        }
        showLoading();

        controller.prepareTrack(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                hideLoading();
                activity.runOnUiThread(()-> showSuccess(activity));
            }

            @Override
            public void onFailure() {
                hideLoading();
                activity.runOnUiThread(()-> showFailure(activity));

            }
            private void showSuccess(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";
                String template = SkinUtils.localize("NewPlayView_Added_successfully_on___");
                String message = String.format(template,sourceName);
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
            private void showFailure(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";
                String template = SkinUtils.localize("NewPlayView_Added_failed_on___");
                String message = String.format(template,sourceName);
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
        });
    }

    /**
     * Removes from my music through the manager's checkDownloadable call. As in the other actions,
     * onResult shows the success toast whatever its flag.
     */
    private void removeFromMyMusic(Activity activity) {
        if (activity == null) {
            return;
        }
        showLoading();

        controller.checkDownloadable(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                hideLoading();
                activity.runOnUiThread(()-> showSuccess(activity));
            }

            @Override
            public void onFailure() {
                hideLoading();
                activity.runOnUiThread(()-> showFailure(activity));

            }
            private void showSuccess(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";
                String template = SkinUtils.localize("NewPlayView_Removed_successfully_on___");
                String message = String.format(template,sourceName);
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
            private void showFailure(Activity activity) {
                String sourceName = sourceType;
                if(sourceType.contains("_RemoteLocal") || sourceType.contains("UPnPServer")){
                    sourceName = "";
                }
                if (sourceType.contains("Rhapsody")) sourceName = "Napster";
                String template = SkinUtils.localize("NewPlayView_Removed_failed_on___");
                String message = String.format(template,sourceName);
                WAApplication.applicationInstance.showToast(activity,true,message);
            }
        });
    }

    /**
     * Hands the activity to the manager; no loading view or toast is shown here.
     */
    private void addToPlaylist(Activity activity) {
        if (activity == null) {
            return;
        }
        controller.addToPlaylist(activity);
    }

    /**
     * Publishes a show-artist event carrying the source; the popup itself is closed by
     * onMoreItemClicked.
     */
    private void openArtist(Activity activity) {
        if (activity == null) {
            return;
        }
        PlayMoreNotifier.getInstance().notifyShowArtist(sourceType);
    }

    /**
     * Publishes a show-album event carrying the source, in the same way as openArtist.
     */
    private void openAlbum(Activity activity) {
        if (activity == null) {
            return;
        }
        PlayMoreNotifier.getInstance().notifyShowAlbum(sourceType);
    }

    /**
     * Opens alarm settings with the current track as the alarm source. Spotify playback passes
     * only a marker extra. Other sources are packed into a SourceItemBase stored in
     * MusicSourceManager, and the intent carries only a boolean flag. lastDevice is set afterwards
     * in both cases.
     */
    private void openAlarmSettings(Activity activity) {
        if (currentDevice.devInfoExt.isSpotifyPlay()) {
            Intent intent = new Intent(context, AlarmSettingMainActivity.class);
            Bundle extras = new Bundle();
            extras.putString("presetalarmItem", "spotify");
            intent.putExtras(extras);
            context.startActivity(intent);
        } else {
            this.hideLoading();
            // 构建一个 SourceItemBase 包装各种播放参数，然后交给 MusicSourceManager
            SourceItemBase item = new SourceItemBase();
            item.SearchUrl = searchUrl;
            item.Name = listName;
            item.Source = sourceType;
            item.LastPlayIndex = lastPlayIndex;
            item.CurrentPage = currentPage;
            item.TotalPages = totalPages;
            item.isRadio = isRadio;
            // Quality values are sent as strings; for example, 3 becomes "3".
            item.Quality = ""+currentDevice.devInfoExt.albumInfo.quality;
            // The requested quality is sent for every source except ElmeTec, and for ElmeTec
            // only when its version is supported on this device.
            if(!"ElmeTec".equals(sourceType) || ElmeTecManager.isVersionSupported(currentDevice)) {
                item.requestQuality = ""+currentDevice.devInfoExt.albumInfo.actualQuality;
            }
            item.userID = loginUserName;
            item.albumInfos = albumInfosXml;
            item.TrackNumber = trackNumber;

            // The item is stored in the manager before the activity starts, and only a flag
            // travels in the intent.
            MusicSourceManager.getInstance().setSourceItem(item);
            Intent intent = new Intent(context, AlarmSettingMainActivity.class);
            Bundle extras = new Bundle();
            extras.putBoolean("sourcItemBase", true);
            intent.putExtras(extras);
            context.startActivity(intent);
        }

        WAApplication.applicationInstance.lastDevice = currentDevice;
    }

    /**
     * Passes the search URL and the list name from the queue lookup to the manager's preset flow,
     * anchored to the given view.
     */
    private void showPresetPicker(Activity activity, View playPage, String searchUrl) {
        if (activity == null) {
            return;
        }
        controller.sendToPreset(activity, playPage, searchUrl,listName);
    }

    /**
     * Builds the whole row list: a track header, a split row, the media rows and the settings
     * rows, ending with the bottom spacer. Without a device it returns null.
     */
    private List<PlayMoreItem> buildMoreItems() {
        if (currentDevice == null) {
            return null;
        }
        List<PlayMoreItem> moreitems = new ArrayList<>();
        PlayMoreItem topItem = new PlayMoreItem();
        String title = currentDevice.devInfoExt.albumInfo.title;
        // A blank title shows the localized no-music text.
        topItem.setTitle(android.text.TextUtils.isEmpty(title) ? SkinUtils.localize("NewDeviceList_No_Music_Select") : title);
        String album = currentDevice.devInfoExt.albumInfo.album;
        String sourceType = currentDevice.devInfoExt.getDlnaTrackSource();

        String artist = currentDevice.devInfoExt.albumInfo.artist;
        // For TuneIn with simplified Chinese, the artist is replaced by a localized label.
        if (org.teleal.cling.didl.SourceMatcher.isTuneIn(sourceType) &&  LanguageUtils.isSimplifiedChinese() )
            artist = SkinUtils.localize("playview_tunein");
        // The subtitle joins album and artist as "X, Y". With a blank album the artist stands
        // alone, and with a blank artist the album stands alone; for example, album "X" and artist
        // "" give "X".
        if (!TextUtils.isEmpty(album.trim())) {
            if(!TextUtils.isEmpty(artist.trim())) {
                album = String.format("%s, %s", album, artist);
            }
        } else {
            album = artist;
        }
        if (TextUtils.isEmpty(album)) {
            album = "";
        }
        // The Qobuz suffix is appended, so album "X", artist "Y" and quality 2 give "X, Y, CD
        // QUALITY".
        topItem.setSubtitle(album + getQobuzQualityText(currentDevice.devInfoExt));
        topItem.setGroup(PlayMoreItem.EnumMoreGroup.TYPE_TOP_ITEM);
        moreitems.add(topItem);

        PlayMoreItem spiltItem = new PlayMoreItem();
        spiltItem.setGroup(PlayMoreItem.EnumMoreGroup.TYPE_SPILT);
        moreitems.add(spiltItem);

        // Media rows come before settings rows; both methods append to the same list and return
        // it.
        moreitems = buildMediaItems(currentDevice, moreitems);

        moreitems = buildSettingsItems(currentDevice, moreitems);

        return moreitems;
    }

    /**
     * 从 PlayMoreQueueStore 读取当前设备的队列，填充闹钟/预置所需字段；
     * 完成后 pendingRequests-- 并在全部完成时触发 onAllDataLoaded。
     */
    private void loadPlayQueue(Activity activity, View playPage) {
        if (currentDevice == null) return;
        // The queue is read synchronously from the local store by device uuid. A missing queue
        // means no alarm source, and the counter is decremented at once.
        PlayMoreCurrentQueue queue = PlayMoreQueueStore.getInstance().loadQueue(currentDevice.uuid);
        if (queue == null) {
            hasAlarmSource = false;
            if (pendingRequests.decrementAndGet() == 0) {
                onAllDataLoaded(activity, playPage);
            }
            return;
        }
        boolean isSpotifyPlay = currentDevice.devInfoExt.isSpotifyPlay();
        String sourceType = currentDevice.devInfoExt.getDlnaTrackSource();
        String playformat = currentDevice.devInfoExt.getDlnaPlayMedium();
        searchUrl = queue.getSearch_url();
        isRadio = queue.isRadio();
        albumInfosXml = queue.getTracks_xml();
        trackNumber = queue.getTracknum();
        // Presets are allowed with a search URL plus either a source or the RADIO-NETWORK medium,
        // or for any Spotify playback. For example, a URL with an empty source on RADIO-NETWORK
        // gives true, while an empty URL without Spotify gives false.
        if ((!TextUtils.isEmpty(searchUrl) && (!TextUtils.isEmpty(sourceType) || playformat.equals("RADIO-NETWORK")) || isSpotifyPlay)){
            canSetPreset = true;
        }
        else  { canSetPreset = false;}

        // && binds tighter than ||, so an alarm needs both a search URL and a source, or Spotify
        // playback. The radio-medium case above can therefore allow presets but not an alarm.
        if (!TextUtils.isEmpty(searchUrl) && !TextUtils.isEmpty(sourceType) || isSpotifyPlay) {
            hasAlarmSource = true;
        } else {
            hasAlarmSource = false;
        }
        // iHeartRadio stations override both results to false.
        if(!TextUtils.isEmpty(sourceType) && sourceType.contains("iHeartRadio") && playformat.equals("STATION-NETWORK")){
            hasAlarmSource = false;
            canSetPreset = false;
        }
        lastPlayIndex =  queue.getLastPlayIndex();
        String currentpage = queue.getCurrentpage();
        // The page numbers fall back to 0 when missing or non-numeric; parseInt throws
        // NumberFormatException for null as well.
        try {
            currentPage = Integer.parseInt(currentpage);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            currentPage = 0;
        }
        String totalpages = queue.getTotalpages();
        try {
            totalPages = Integer.parseInt(totalpages);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            totalPages = 0;
        }
        loginUserName = queue.getLoginUserName();
        listName = queue.getListname();
        // Names with the clock_ prefix that are longer than eight characters lose their first
        // eight characters, so "clock_01Morning" becomes "Morning". A name of exactly eight
        // characters is kept whole.
        if (!TextUtils.isEmpty(listName) && listName.startsWith("clock_") && listName.length() > 8) {
            listName = listName.substring(8);
        }

        // Decremented only after every queue field has been written, so onAllDataLoaded reads
        // complete queue values if this lookup finishes last.
        int val = pendingRequests.decrementAndGet();
        if (val == 0) {
            onAllDataLoaded(activity, playPage);
        }
    }

    /**
     * 查询我的音乐状态，写入 isMyMusic，pendingRequests-- 并在全部完成时触发 onAllDataLoaded。
     */
    private void loadMyMusicStatus(Activity activity, View playPage) {
        controller.checkMyMusic(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                int val = pendingRequests.decrementAndGet();
                isMyMusic = success;
                if (val == 0) {
                    onAllDataLoaded(activity, playPage);
                }
            }

            @Override
            public void onFailure() {
                int val = pendingRequests.decrementAndGet();
                // A failed check counts as not in my music, so the row offers adding.
                isMyMusic = false;
                if (val == 0) {
                    onAllDataLoaded(activity, playPage);
                }
            }
        });
    }

    /**
     * 查询收藏状态，将 isFavorite / allowFavorite 写入成员变量，
     * pendingRequests-- 并在全部完成时触发 onAllDataLoaded。
     */
    public void loadFavoriteStatus(Activity activity, View playPage) {
        controller.checkLiked(new PlayMoreCallback() {
            @Override
            public void onResult(boolean success) {
                int val = pendingRequests.decrementAndGet();
                isFavorite = success;
                if (val == 0) {
                    onAllDataLoaded(activity, playPage);
                }
            }

            @Override
            public void onFailure() {
                int val = pendingRequests.decrementAndGet();
                isFavorite = false;
                // A failed like check does more than unmark the track: it hides the favourite row
                // in every later rebuild.
                allowFavorite = false;
                if (val == 0) {
                    onAllDataLoaded(activity, playPage);
                }
            }
        });
    }

    /**
     * The Observer callback is empty, so observed changes do not refresh the sheet.
     */
    @Override
    public void update(Observable o, Object arg) {

    }
}
