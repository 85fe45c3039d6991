/*
 * Builds and shows a bottom popup of per-track actions for a music list fragment, then carries out
 * the action the user picks. getMode2 selects one of four option sets: a builder fills optionItems
 * from a skin string array, and showOptionsWithListener hands that list to the SongOptionsPopup
 * along with a click listener for the same mode. The setter methods show, hide, enable or disable
 * entries by list position between builds. The selected track is read from optionsDialog.albums at
 * optionsDialog.position, so updateQueueInDialog must run before any action. Most methods return
 * at once while isViewReady is false.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.AlbumInfoDao;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.NetUtils;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.mymusic.FragTabMyLocalFolder;
import com.galsaza.view.pagesmsccontent.tidal.TabTidalMgtActivity;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTidalArtistDetail;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Subclasses must implement isViewReady and may override getMode2 and the empty onOption... and
 * onTidal... hooks. The field mode is private and only getMode2 reads it, so a subclass that wants
 * another option set has to override getMode2.
 */
public abstract class FragTabMoreDlgShower extends RUDY_BaseFragment
{
    /**
     * Read only by getMode2. No shown code assigns it after this initializer, so it stays 0, which
     * selects the default song option set and its inline click listener.
     */
    private int mode = 0;
    public boolean showingOptions = false;
    /**
     * Created in onCreate only when the view is ready. It holds the albums list and the selected
     * position that every action method reads.
     */
    protected SongOptionsPopup optionsDialog = null;
    /**
     * Database access for favorites, created in onCreate. updateFavoriteVisible, saveToPlaylist
     * and addToFavorites all use it.
     */
    protected AlbumInfoDao favoriteManager;
    /**
     * Entries are addressed by position. In the default set, entry i comes from title i, so 0 is
     * save, 3 favorites, 4 folder, 5 play next, 6 artist detail and 7 track detail. Each builder
     * clears and refills this list.
     */
    public List<SongOptionItem> optionItems = new ArrayList<SongOptionItem>();
    /**
     * Raw title keys from the active skin array. Their count decides how many items the builder
     * creates.
     */
    public String[] optionTitles;
    // 控制是否全部显示。
    public boolean allowAll = false;
    /**
     * Key that saveToPlaylist passes to deleteAlbumInfo. While it is null, the fixed default
     * favorites key is used instead.
     */
    private String favoriteKey = null;
    /**
     * Tracks from the device's current queue. playNext refills it on each successful queue browse
     * and then searches it for the chosen track.
     */
    public List<AlbumInfo> queueTracks = new ArrayList<>();

    /**
     * Failure callbacks in playNext post through this handler, so the loading indicator and toasts
     * are driven from the main looper.
     */
    Handler mainHandler2 = new Handler(Looper.getMainLooper());

    /**
     * Rebuilds optionItems for the current mode. Modes 1, 2 and 4 use their own builders and title
     * arrays. Any other value uses the song_options array. If an array is missing, the method
     * returns before clearing, so the previous list is kept.
     */
    public void buildOptions() {
        if (!isViewReady()) {
            return;
        }
        if (getMode2() == 1) {
            buildNapsterOptions();
            return;
        }
        else if (getMode2() == 2) {
            buildDeezerOptions();
            return;
        } else if (getMode2() == 4) {
            buildIHeartRadioOptions();
            return;
        }
        this.optionTitles = SkinUtils.getStringArrayOrNull("song_options");
        if (optionTitles == null) {
            return;
        }

        // Clearing before refilling keeps each position equal to its title index when the list is
        // rebuilt. One example is a rebuild after allowAll changes.
        if (this.optionItems != null) {
            this.optionItems.clear();
        }
        // 生成关于选项
        int idx = 0;
        // Each title yields exactly one item, even when its index has no case. The list length
        // therefore equals the array length, and position i stays entry i. Titles 1 and 2, and any
        // past 9, become hidden, disabled items of type -1, which the click switch ignores.
        for (idx = 0; idx < this.optionTitles.length; idx++) {

            final SongOptionItem temp = new SongOptionItem();
            temp.strTitle = SkinUtils.localize(optionTitles[idx]);
            switch (idx) {
                case 0: // 保存
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 0;
                    temp.icon_ID = R.drawable.icon_option0;

                    break;
                case 3: // Add to Favorites
                    temp.bVisible = true;
                    temp.bEnable = true;
                    temp.option_Type = 3;
                    temp.icon_ID = R.drawable.icon_option1;
                    break;
                case 4: // Open Folder
                    temp.bVisible = true;
                    temp.bEnable = true;
                    temp.option_Type = 4;
                    temp.icon_ID = R.drawable.icon_option2;
                    break;
                case 5: // Play Next
                    temp.bVisible = true;
                    temp.bEnable = true;
                    temp.option_Type = 5;
                    temp.icon_ID = R.drawable.icon_option3;
                    break;
                case 6: // Go to Artist
                    temp.bVisible = true;
                    temp.bEnable = true;
                    // With limitDetailOptions set, artist and track detail start hidden unless
                    // allowAll was already true when this build ran. Changing allowAll later takes
                    // effect only after a rebuild, or through setArtistDetailVisible and
                    // setTrackDetailVisible.
                    if (FeatureFlags.limitDetailOptions && allowAll!=true) {
                        temp.bVisible = false;
                    }
                    temp.option_Type = 6;
                    temp.icon_ID = R.drawable.icon_option4;
                    break;
                case 7:
                    temp.bVisible = true;
                    temp.bEnable = true;
                    if (FeatureFlags.limitDetailOptions && allowAll!=true) {
                        temp.bVisible = false;
                    }
                    temp.option_Type = 7;
                    temp.icon_ID = R.drawable.icon_option5;
                    break;
                // Types 8 and 9 start hidden but enabled. A subclass can show them with
                // setOptionVisible or setOptionsVisible, and the default listener routes them to
                // onOption8bSelected and onOption9Selected.
                case 8:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 8;
                    temp.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 9:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 9;
                    temp.icon_ID = R.drawable.icon_option6_an;
                    break;
                default:
                    temp.bVisible = false;
                    temp.bEnable = false;
                    temp.option_Type = -1;
                    temp.icon_ID = 0;
                    break;
            }
            this.optionItems.add(temp);
        }
    }

    /**
     * Builder for mode 1. Titles 0 to 14 become items whose type equals their index, all hidden
     * but enabled, so a subclass must show the entries it wants. FullOptionListener later maps
     * each type to its onOptionNSelected hook.
     */
    private void buildNapsterOptions() {
        this.optionTitles = SkinUtils.getStringArrayOrNull("napster_song_options_array");
        if (optionTitles == null) {
            return;
        }
        if (this.optionItems != null) {
            this.optionItems.clear();
        }
        if (FeatureFlags.saveOptionSupported && !FeatureFlags.saveOptionExcluded) {
            SongOptionItem saveOption = new SongOptionItem();
            saveOption.bVisible = false;
            saveOption.bEnable = true;
            saveOption.option_Type = 16;
            saveOption.icon_ID = R.drawable.icon_option_save_playlist;
        }

        // 生成关于选项
        int idx = 0;
        // Same one-item-per-title rule as buildOptions. Titles past index 14 stay in the list as
        // disabled type -1 placeholders, which keeps positions equal to indexes.
        for (idx = 0; idx < this.optionTitles.length; idx++) {
            final SongOptionItem temp = new SongOptionItem();
            temp.strTitle = SkinUtils.localize(optionTitles[idx]);
            switch (idx) {
                case 0:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 0;
                    temp.icon_ID = R.drawable.icon_option_save_playlist;
                    break;
                case 1:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 1;
                    temp.icon_ID = R.drawable.icon_option0;
                    break;
                case 2:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 2;
                    temp.icon_ID = R.drawable.icon_option2;
                    break;

                case 3:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 3;
                    temp.icon_ID = R.drawable.icon_option0;
                    break;
                case 4:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 4;
                    temp.icon_ID = R.drawable.icon_option_12;
                    break;
                case 5:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 5;
                    temp.icon_ID = R.drawable.icon_option_12;
                    break;
                case 6:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 6;
                    temp.icon_ID = R.drawable.icon_option3;
                    break;
                case 7:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 7;
                    temp.icon_ID = R.drawable.icon_option1;
                    break;

                case 8:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 8;
                    temp.icon_ID = R.drawable.icon_option0;
                    break;
                case 9:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 9;
                    temp.icon_ID = R.drawable.icon_option5_an;
                    break;
                case 10:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 10;
                    temp.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 11:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 11;
                    temp.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 12:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 12;
                    temp.icon_ID = R.drawable.icon_option_play_track_radio;
                    break;
                case 13:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 13;
                    temp.icon_ID = R.drawable.icon_option8;
                    break;
                case 14:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 14;
                    temp.icon_ID = R.drawable.icon_option0;
                    break;
                default:
                    temp.bVisible = false;
                    temp.bEnable = false;
                    temp.option_Type = -1;
                    temp.icon_ID = 0;
                    break;
            }
            this.optionItems.add(temp);
        }
    }

    /**
     * Builder for mode 2. Titles 0 to 8 get matching types, hidden but enabled.
     * ExtraOptionListener sends types 0 to 7 to onArrayOptionSelected and type 8 to
     * onOption9Selected.
     */
    private void buildDeezerOptions() {
        this.optionTitles = SkinUtils.getStringArrayOrNull("deezer_song_options_array");
        if (optionTitles == null) {
            return;
        }
        if (this.optionItems != null) {
            this.optionItems.clear();
        }
        // 生成关于选项
        int idx = 0;
        for (idx = 0; idx < this.optionTitles.length; idx++) {
            final SongOptionItem temp = new SongOptionItem();
            temp.strTitle = SkinUtils.localize(optionTitles[idx]);
            switch (idx) {
                case 0:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 0;
                    temp.icon_ID = R.drawable.icon_option1;
                    break;
                case 1:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 1;
                    temp.icon_ID = R.drawable.icon_option0;
                    break;
                case 2:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 2;
                    temp.icon_ID = R.drawable.icon_option2;
                    break;

                case 3:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 3;
                    temp.icon_ID = R.drawable.icon_option0;
                    break;
                case 4:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 4;
                    temp.icon_ID = R.drawable.icon_option0;
                    break;
                case 5:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 5;
                    temp.icon_ID = R.drawable.icon_option3;
                    break;
                case 6:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 6;
                    temp.icon_ID = R.drawable.icon_option4;
                    break;
                case 7:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 7;
                    temp.icon_ID = R.drawable.icon_option5_an;
                    break;

                case 8:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 8;
                    temp.icon_ID = R.drawable.icon_option6_an;
                    break;
                default:
                    temp.bVisible = false;
                    temp.bEnable = false;
                    temp.option_Type = -1;
                    temp.icon_ID = 0;
                    break;
            }
            this.optionItems.add(temp);
        }
    }

    /**
     * Builder for mode 4. It makes three entries of types 0, 1 and 2, all hidden until a subclass
     * shows them. ArrayOptionListener passes the type straight to onArrayOptionSelected.
     */
    private void buildIHeartRadioOptions() {
        this.optionTitles = SkinUtils.getStringArrayOrNull("iheartradio_song_options_array");
        if (optionTitles == null) {
            return;
        }
        if (this.optionItems != null) {
            this.optionItems.clear();
        }
        // 生成关于选项
        int idx = 0;
        for (idx = 0; idx < this.optionTitles.length; idx++) {
            final SongOptionItem temp = new SongOptionItem();
            temp.strTitle = SkinUtils.localize(optionTitles[idx]);
            switch (idx) {
                case 0:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 0;
                    temp.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 1:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 1;
                    temp.icon_ID = R.drawable.icon_option1;
                    break;
                case 2:
                    temp.bVisible = false;
                    temp.bEnable = true;
                    temp.option_Type = 2;
                    temp.icon_ID = R.drawable.icon_option6_an;
                    break;
                default:
                    temp.bVisible = false;
                    temp.bEnable = false;
                    temp.option_Type = -1;
                    temp.icon_ID = 0;
                    break;
            }
            this.optionItems.add(temp);
        }
    }

    /**
     * One switch drives both the builder choice in buildOptions and the listener choice in
     * showOptionsWithListener. An override therefore keeps the option set and its click handling
     * in step, as long as buildOptions runs again after the returned value changes.
     */
    protected int getMode2() {
        return mode;
    }

    /**
     * The options are built here, so allowAll must be set before this runs for the first build to
     * honour it. When the view is not ready, favoriteManager and optionsDialog stay null, and
     * later methods rely on the same isViewReady check before touching them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isViewReady()) {
            return;
        }
        favoriteManager = new AlbumInfoDao();
        buildOptions();
        // The popup is created after the list is built. It receives the item list only when
        // showOptionsWithListener runs.
        optionsDialog = new SongOptionsPopup(getHostActivity());
    }

    /**
     * Affects only the next build and the later detail visibility setters. Items already built
     * keep their current visibility.
     */
    public void setAllowAll(boolean b) {
        this.allowAll = b;
    }

    /**
     * Toggles the track detail entry at position 7. With limitDetailOptions set, both allowAll and
     * visible must be true: allowAll false with visible true gives a hidden entry. The list needs
     * at least 8 items, or get throws IndexOutOfBoundsException.
     */
    public void setTrackDetailVisible(boolean visible) {
        if (!isViewReady()) {
            return;
        }
        boolean realVisible = visible;
        if (FeatureFlags.limitDetailOptions) {
            realVisible = allowAll && visible;
        }

        if (true == realVisible) {
            optionItems.get(7).bVisible = true;
        } else {
            optionItems.get(7).bVisible = false;
        }
    }

    /**
     * Same rule as setTrackDetailVisible, applied to the artist detail entry at position 6. It
     * likewise needs at least 7 items in the list.
     */
    public void setArtistDetailVisible(boolean visible) {
        if (!isViewReady()) {
            return;
        }
        boolean realVisible = visible;
        if (FeatureFlags.limitDetailOptions) {
            realVisible = allowAll && visible;
        }

        if (true == realVisible) {
            optionItems.get(6).bVisible = true;
        } else {
            optionItems.get(6).bVisible = false;
        }
    }

    /**
     * Folder entry at position 4. Unlike the detail setters, no feature flag is applied here.
     */
    public void setFolderVisible(boolean visible) {
        if (!isViewReady()) {
            return;
        }
        optionItems.get(4).bVisible = visible;
    }

    /**
     * Save entry at position 0. It starts hidden in the default build, so callers that want it
     * must pass true.
     */
    public void setSaveVisible(boolean visible) {
        if (!isViewReady()) {
            return;
        }
        if (true == visible) {
            optionItems.get(0).bVisible = true;
        } else {
            optionItems.get(0).bVisible = false;
        }
    }

    public void setFavoriteKey(String key) {
        this.favoriteKey = key;
    }

    /**
     * 检测该歌曲是否能被添加到喜爱
     */
    public void updateFavoriteVisible() {
        if (!isViewReady()) {
            return;
        }
        //是否显示添加到我的最爱
        if (FeatureFlags.hideFavoriteOption) {
            optionItems.get(3).bVisible = false;
        } else {
            // Hides the favorites entry at position 3 when favoriteManager already holds the
            // selected album, and shows it otherwise. The hideFavoriteOption flag hides it
            // whatever the database says. This needs optionsDialog albums and position to be set
            // through updateQueueInDialog first.
            if (true == favoriteManager.existsFavorite(optionsDialog.albums.get(optionsDialog.position))) {
                optionItems.get(3).bVisible = false;
            } else {
                optionItems.get(3).bVisible = true;
            }
        }
    }

    /**
     * Play next is enabled only when the current device's DLNA play medium contains
     * SONGLIST-NETWORK or SONGLIST-LOCAL. With no current device it is disabled. For example, a
     * medium of "SONGLIST-LOCAL" enables position 5.
     */
    public void updatePlayNextEnabled() {
        if (!isViewReady()) {
            return;
        }
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem != null && (deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")
                || deviceItem.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            optionItems.get(5).bEnable = true;
        } else {
            optionItems.get(5).bEnable = false;
        }
    }

    /**
     * Sets visibility by list position, not by option type. In the default set the two are the
     * same, because each item got the type equal to its index.
     */
    public void setOptionVisible(int idx, boolean visible) {
        if (!isViewReady()) {
            return;
        }
        optionItems.get(idx).bVisible = visible;
    }

    /**
     * Takes the arguments in the reverse order of setOptionVisible(int, boolean). It routes
     * through setOptionsVisible, which performs the isViewReady check.
     */
    public void setOptionVisible(boolean visible, int idx) {
        setOptionsVisible(visible, idx);
    }

    /**
     * Gives every listed position the same visibility. For example, setOptionsVisible(true, 8, 9)
     * shows the two extra default entries. An empty index list changes nothing.
     */
    public void setOptionsVisible(boolean visible, int... idx) {
        if (!isViewReady()) {
            return;
        }
        for (int i = 0; i < idx.length; i++) {
            optionItems.get(idx[i]).bVisible = visible;
        }
    }

    /**
     * Reversed-argument form that forwards to setOptionEnabled(int, boolean).
     */
    public void setOptionEnabled(boolean enabled, int idx) {
        setOptionEnabled(idx, enabled);
    }

    /**
     * Changes bEnable, not visibility, despite the parameter name. playNext reads bEnable at
     * position 5 to decide whether to act.
     */
    public void setOptionEnabled(int idx, boolean visible) {
        if (!isViewReady()) {
            return;
        }
        optionItems.get(idx).bEnable = visible;
    }

    /**
     * Forwards to the popup only when the feature flags support the save option and do not exclude
     * it. Otherwise the popup's save option is left as it was.
     */
    protected void applySaveFlag(boolean visible) {
        if (!isViewReady()) {
            return;
        }
        if (FeatureFlags.saveOptionSupported && !FeatureFlags.saveOptionExcluded) {
            optionsDialog.setSaveOptionVisible(visible);
        }
    }

    /**
     * Same as showOptionsWithListener with no extra dismiss listener.
     */
    protected void showOptions(View thisView) {
        showOptionsWithListener(thisView, null);
    }

    /**
     * Hands the current list to the popup, shows it, then installs the cancel hook, the optional
     * dismiss listener and a click listener matched to getMode2. A new click listener is installed
     * on every call, so a mode change takes effect the next time the popup opens.
     */
    protected void showOptionsWithListener(View container, PopupWindow.OnDismissListener listener) {
        if (!isViewReady()) {
            return;
        }
        // mode stays 0, so this refresh runs only when getMode2 returns 0, the default set in
        // which position 5 is play next.
        if (getMode2() != 1 && getMode2() == mode) {
            updatePlayNextEnabled();
        }
        // The items are handed over before showAtLocation, so the popup opens with visibility and
        // enabled states as the setters left them.
        optionsDialog.setVisibleOptions(optionItems);
        // Anchored at the bottom centre of the window that holds the given view, with no offset.
        optionsDialog.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Cancelling calls the onOptionsDismissed hook. A null listener skips setOnDismissListener
        // entirely.
        optionsDialog.setCancelListener(this::onOptionsDismissed);
        if (listener != null) {
            optionsDialog.setOnDismissListener(listener);
        }

        if (getMode2() == 1) {
            optionsDialog.setOptionListener(new FullOptionListener());
        }
        else if (getMode2() == 2) {
            optionsDialog.setOptionListener(new ExtraOptionListener());
        } else if (getMode2() == 4) {
            optionsDialog.setOptionListener(new ArrayOptionListener());
        } else {
            optionsDialog.setOptionListener(new SongOptionsPopup.OnOptionClickListener() {
                @Override
                public void onOptionClick(int index, List<SongOptionItem> source) {
                    // Dispatch goes by the item's option_Type, not its position. Placeholders of
                    // type -1 fall to default and do nothing.
                    switch (source.get(index).option_Type) {
                        case 0: // 保存
                            saveToPlaylist();
                            break;
                        case 3: // 添加到我的最爱
                            addToFavorites();
                            break;
                        case 4:// 打开音乐所在的文件夹
                            openFolder();
                            break;
                        case 5: // 下一步播放
                            playNext();
                            break;
                        case 6: // 音乐所属艺术家详细信息
                            openArtistDetail();
                            break;
                        case 7:
                            openTrackDetail();
                            break;
                        // Type 8 reaches onOption8bSelected and type 9 reaches onOption9Selected.
                        // These are the hooks a subclass overrides for the two default entries
                        // that start hidden.
                        case 8:
                            onOption8bSelected();
                            break;
                        case 9:
                            onOption9Selected();
                            break;
                        case 10:
                            onOption10Selected();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Tidal tracks open TabTidalMgtActivity with the album passed as the ADD_TO_PLAYLIST extra.
     * Other sources open a local folder fragment in playlist and select mode, with a back control.
     * The popup is dismissed in both cases.
     */
    public void openFolder() {
        if (!isViewReady()) {
            return;
        }
        final AlbumInfo album = optionsDialog.albums.get(optionsDialog.position);

        // sourceType must be non-null here, or equals throws NullPointerException. The same holds
        // in the other action methods that compare it.
        if (album.sourceType.equals("Tidal")) { // From Tidal
            Intent tabTidalMgtActivity = new Intent(getHostActivity(), TabTidalMgtActivity.class);
            tabTidalMgtActivity.putExtra("ADD_TO_PLAYLIST", album);
            startActivity(tabTidalMgtActivity);
        } else {
            final FragTabMyLocalFolder fl = new FragTabMyLocalFolder();
            fl.setPlaylistMode(true);
            fl.setAlbumInfo(album);
            fl.setSelectMode(true);
            fl.setShowBack(true);
            // If a root fragment exists, the replacement goes through it. Without one, the host's
            // vfrag container is replaced and this fragment is hidden.
            Fragment fragment = FragmentUtils.getRootFragment(this);
            if (null != fragment) {
                FragmentUtils.replaceFragment(fragment, fl, true);
            } else {
                FragTabPTRBase.replaceFragment(getHostActivity(), R.id.vfrag, fl, true);
                com.galsaza.view.pagesmsccontent.FragmentUtils.hideFragment(getHostActivity(), this);
            }
        }
        optionsDialog.dismiss();
    }

    /**
     * Acts only for Tidal tracks. It converts the album to a tracks item, adds a tracks detail
     * fragment on vfrag, hides this fragment and dismisses the popup. For any other source nothing
     * happens and the popup stays open.
     */
    public void openTrackDetail() {
        if (!isViewReady()) {
            return;
        }
        final AlbumInfo theMusic = optionsDialog.albums.get(optionsDialog.position);
        if (theMusic.sourceType.equals("Tidal")) {
            FragTabMyMusicTracksDetail fl = new FragTabMyMusicTracksDetail();
            fl.setItemData(TiDalTracksBaseItem.covert2TracksBaseItem(theMusic), "albums", false, true);
            com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fl, true);
            com.galsaza.view.pagesmsccontent.FragmentUtils.hideFragment(getHostActivity(), this);
            optionsDialog.dismiss();
        }
    }

    /**
     * Same shape as openTrackDetail: the artist page is built from the track's artist name and
     * Singer_ID, tagged "artists". For any other source the popup stays open.
     */
    public void openArtistDetail() {
        if (!isViewReady()) {
            return;
        }
        final AlbumInfo theMusic = optionsDialog.albums.get(optionsDialog.position);
        if (theMusic.sourceType.equals("Tidal")) {
            final FragTidalArtistDetail fl = new FragTidalArtistDetail();
            TiDalMainBaseItem baseItem = new TiDalMainBaseItem();
            baseItem.name = theMusic.artist;
            baseItem.id = theMusic.Singer_ID;
            fl.setArtist(baseItem, "artists");
            com.galsaza.view.pagesmsccontent.FragmentUtils.addFragment(getHostActivity(), R.id.vfrag, fl, true);
            com.galsaza.view.pagesmsccontent.FragmentUtils.hideFragment(getHostActivity(), this);
            optionsDialog.dismiss();
        }
    }

    /**
     * 保存到播放列表
     */
    public void saveToPlaylist() {
        // Tidal tracks go to the onTidalSaveToPlaylist hook. Other sources pass the album to
        // favoriteManager.deleteAlbumInfo under favoriteKey, or under the fixed default key while
        // favoriteKey is null. The popup is dismissed after either path.
        if (!isViewReady()) {
            return;
        }
        final AlbumInfo album = optionsDialog.albums.get(optionsDialog.position);

        if (album.sourceType.equals("Tidal")) { // From Tidal
            onTidalSaveToPlaylist();
        } else {
            if (favoriteKey == null) {
                favoriteManager.deleteAlbumInfo(album, "@Favorite5_@_2_@_0Default");
            } else {
                favoriteManager.deleteAlbumInfo(album, favoriteKey);
            }
        }

        optionsDialog.dismiss();
    }

    public void addToFavorites() {
        if (!isViewReady()) {
            return;
        }
        // Tidal tracks go to the onTidalFavoriteAdded hook. Other sources are stored under the
        // fixed default key, never under favoriteKey. An album already present gives the failure
        // toast instead of a second entry.
        final AlbumInfo album = optionsDialog.albums.get(optionsDialog.position);
        if (album.sourceType.equals("Tidal")) { // From Tidal
            onTidalFavoriteAdded();
        } else {
            // 先查询该歌曲有没有在该设备上添加过
            if (false == favoriteManager.existsFavorite(album)) {
                // 文件没有添加过则存入数据库，并显示添加成功
                favoriteManager.insertAlbumInfo(album, "@Favorite5_@_2_@_0Default");
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Added_successfully"));
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Added_failed"));
            }
        }

        optionsDialog.dismiss();
    }

    /**
     * Empty hook called by saveToPlaylist for Tidal tracks. Subclasses that list Tidal content
     * override it and the favorite hook below.
     */
    public void onTidalSaveToPlaylist() {

    }

    public void onTidalFavoriteAdded() {

    }

    /**
     * Queues the selected track to play next on the current DLNA device. The chain is: resolve a
     * local URI if needed, skip if the track is already playing, browse the device queue, then
     * either insert the track or reload the matching queue page and insert it again. Each
     * asynchronous path ends by dismissing the loading indicator and showing a toast.
     */
    public void playNext() {
        if (!isViewReady()) {
            return;
        }
        // Repeats the popup's enabled state, so a disabled play next entry reached another way
        // still does nothing.
        if (optionItems.get(5).bEnable == false) {
            return;
        }
        final AlbumInfo album = optionsDialog.albums.get(optionsDialog.position);

        String myIP = null;
        // Only tracks whose sourceType equals SourceConstants.TTPOD_NAME_SUFFIX look up the local
        // IP, and only then is the album rewritten by resolveLocalUri. If no IP is found, the
        // album is used unchanged.
        if (album.sourceType.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
            myIP = NetUtils.getLocalIpAddress(WAApplication.applicationInstance);
        }

        AlbumInfo currentPlayAlbumInfo = album;
        if (null != myIP) {
            currentPlayAlbumInfo = DlnaPlaybackHelper.resolveLocalUri(album.sourceType, myIP, album);
        }

        AlbumInfo truthAlbumInfo = currentPlayAlbumInfo;

        // Same medium test as updatePlayNextEnabled. If it fails, the else branch shows a toast
        // and leaves the popup open.
        if (null != WAApplication.applicationInstance.currentDevice
                && (WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")
                || WAApplication.applicationInstance.currentDevice.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
            AlbumInfo dataInfo = WAApplication.applicationInstance.currentDevice.devInfoExt.getAlbumInfo();

            // Compares the track with the device's current track on title, album and artist. An
            // exact match stops with a toast before the loading indicator appears, so nothing
            // needs dismissing on this path.
            if (dataInfo.title.equals(truthAlbumInfo.title) && dataInfo.album.equals(truthAlbumInfo.album) && dataInfo.artist.equals(truthAlbumInfo.artist)) {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_The_music_is_playing"));
                return;
            }

            // Shows the loading indicator with a 15000 ms timeout. Each callback path below
            // dismisses it.
            UiUtils.showLoading(getHostActivity(), 15000L);

            // Effectively final copy that the anonymous callbacks capture.
            AlbumInfo finalTruthAlbumInfo = truthAlbumInfo;
            DlnaServiceProvider.QueueCallback callback = new DlnaServiceProvider.QueueCallback() {
                @Override
                public void onSuccess(SourceCurrentQueueItem currentQueueItem) {
                    if (null != queueTracks) {
                        queueTracks.clear();
                    }
                    // Tracks with both creator and artist empty get "<unknown>" in both fields, so
                    // the equals calls in the match loop read non-null values for them. A selected
                    // album with an empty artist and creator then cannot match such a track
                    // through those fields.
                    for (int i = 0; i < currentQueueItem.tracksList.size(); i++) {
                        AlbumInfo musicInfo = currentQueueItem.tracksList.get(i);
                        if (TextUtils.isEmpty(musicInfo.creator) && TextUtils.isEmpty(musicInfo.artist)) {
                            musicInfo.creator = "<unknown>";
                            musicInfo.artist = "<unknown>";
                        }
                        queueTracks.add(musicInfo);
                    }
                    // An empty queue matches nothing, so the album is queued as not yet there.
                    if (null != queueTracks) {
                        // trackNum ends as the 1-based queue position of the match. For a queue A,
                        // B, C where B matches, the loop counts 1 for A and stops at B with
                        // trackNum 2. With no match it ends at size plus 1, which is then unused.
                        int trackNum = 1;

                        boolean hasExisted = false;
                        for (AlbumInfo info : queueTracks) {
                            // Title and album must both be equal, and then either the artist or
                            // the creator must be equal.
                            if (info.title.equals(finalTruthAlbumInfo.title)
                                    && info.album.equals(finalTruthAlbumInfo.album)
                                    && (info.artist.equals(finalTruthAlbumInfo.artist) || info.creator.equals(finalTruthAlbumInfo.creator))) {
                                hasExisted = true;
                                break;
                            }
                            trackNum++;
                        }

                        if (!hasExisted) {
                            // The source item names the device's current queue, with empty source
                            // and search URL, not radio, and quality "2".
                            SourceItemBase sourceItem = new SourceItemBase();
                            sourceItem.Name = "CurrentQueue";
                            sourceItem.Source = "";
                            sourceItem.SearchUrl = "";
                            sourceItem.isRadio = false;
                            sourceItem.Quality = "2";

                            DlnaPlaybackHelper.playAlbumInQueue(sourceItem, finalTruthAlbumInfo, 1, new ResultCallback() {
                                @Override
                                public void onSuccess(Map response) {
                                    UiUtils.dismissLoading(getHostActivity());
                                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Next_To_Play") + " " + finalTruthAlbumInfo.title);
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    UiUtils.dismissLoading(getHostActivity());
                                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Added_failed"));
                                }
                            });

                        } else {
                            // The start and the end are both the match position, so the match is
                            // removed from its place before it is queued again as next.
                            int loadCount = trackNum;
                            // The track is inserted again only after loadQueuePage succeeds. A
                            // failure skips the insert and shows the failure toast instead.
                            DlnaPlaybackHelper.loadQueuePage(trackNum, loadCount, new ResultCallback() {
                                @Override
                                public void onSuccess(Map response) {
                                    // Same source item as in the not-found branch, so both
                                    // branches insert the track the same way.
                                    SourceItemBase sourceItem = new SourceItemBase();
                                    sourceItem.Name = "CurrentQueue";
                                    sourceItem.Source = "";
                                    sourceItem.SearchUrl = "";
                                    sourceItem.isRadio = false;
                                    sourceItem.Quality = "2";

                                    DlnaPlaybackHelper.playAlbumInQueue(sourceItem, finalTruthAlbumInfo, 1, new ResultCallback() {
                                        @Override
                                        public void onSuccess(Map response) {
                                            UiUtils.dismissLoading(getHostActivity());
                                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Next_To_Play") + " " + finalTruthAlbumInfo.title);
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {
                                            UiUtils.dismissLoading(getHostActivity());
                                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Added_failed"));
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    // The UI calls are posted to the main looper, whichever thread
                                    // delivers this failure.
                                    mainHandler2.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UiUtils.dismissLoading(getHostActivity());
                                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Added_failed"));
                                        }
                                    });
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    mainHandler2.post(new Runnable() {
                        @Override
                        public void run() {
                            UiUtils.dismissLoading(getHostActivity());
                            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Added_failed"));
                        }
                    });
                }
            };

            // Starts the asynchronous chain. The popup is dismissed at once, before any result, so
            // the loading indicator and the final toast are the only feedback.
            DlnaPlaybackHelper.browseCurrentQueue(callback);
            optionsDialog.dismiss();
        } else {

            WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("content_Unable_to_complete_this_operation"));

        }
    }

    /**
     * Must run before any action method or updateFavoriteVisible, because they all read
     * optionsDialog.albums at optionsDialog.position.
     */
    protected void updateQueueInDialog(List<AlbumInfo> queue, int index) {
        if (!isViewReady()) {
            return;
        }
        optionsDialog.setAlbums(queue, index);
    }

    /**
     * Empty hooks that FullOptionListener calls for mode 1 types with the matching number.
     * Subclasses override the ones they show.
     */
    public void onOption0Selected() {
    }

    public void onOption1Selected() {
    }

    public void onOption2Selected() {
    }

    public void onOption3Selected() {
    }

    public void onOption4Selected() {
    }

    public void onOption5Selected() {
    }

    public void onOption6Selected() {
    }

    public void onOption7Selected() {
    }

    /**
     * Called by FullOptionListener for type 8 in mode 1. The default set's type 8 goes to
     * onOption8bSelected instead.
     */
    public void onOption8Selected() {
    }

    /**
     * Called by the default listener for its type 8, which starts hidden.
     */
    public void onOption8bSelected() {
    }

    /**
     * Called for type 9 of the default set and for type 8 in mode 2 through ExtraOptionListener.
     * Mode 1 type 9 uses onOption9bSelected.
     */
    public void onOption9Selected() {
    }

    public void onOption9bSelected() {
    }

    /**
     * Called by the default listener for type 10. Mode 1 type 10 uses onOption10bSelected.
     */
    public void onOption10Selected() {
    }

    public void onOption10bSelected() {
    }

    public void onOption11Selected() {
    }

    public void onOption12Selected() {
    }

    public void onOption13Selected() {
    }

    public void onOption14Selected() {
    }

    /**
     * Receives option types 0 to 7 from mode 2 and 0 to 2 from mode 4. Type 8 in mode 2 goes to
     * onOption9Selected instead.
     */
    protected void onArrayOptionSelected(int idx) {
    }

    /**
     * Checked by most methods before they touch the popup, the item list or the host activity. If
     * it is false during onCreate, the popup and favoriteManager are left null.
     */
    public abstract boolean isViewReady();

    /**
     * Hook called through the popup's cancel listener, which showOptionsWithListener installs.
     */
    public void onOptionsDismissed() {}

    /**
     * Click listener for mode 1. It maps types 0 to 14 to their hooks, with types 9 and 10 going
     * to the b variants. Type -1 and any other value are ignored.
     */
    class FullOptionListener implements SongOptionsPopup.OnOptionClickListener {
        @Override
        public void onOptionClick(int index, List<SongOptionItem> source) {
            switch (source.get(index).option_Type) {
                case 0:
                    onOption0Selected();
                    break;
                case 1:
                    onOption1Selected();
                    break;
                case 2:
                    onOption2Selected();
                    break;
                case 3:
                    onOption3Selected();
                    break;
                case 4:
                    onOption4Selected();
                    break;
                case 5:
                    onOption5Selected();
                    break;
                case 6:
                    onOption6Selected();
                    break;
                case 7:
                    onOption7Selected();
                    break;
                case 8:
                    onOption8Selected();
                    break;
                case 9:
                    onOption9bSelected();
                    break;
                case 10:
                    onOption10bSelected();
                    break;
                case 11:
                    onOption11Selected();
                    break;
                case 12:
                    onOption12Selected();
                    break;
                case 13:
                    onOption13Selected();
                    break;
                case 14:
                    onOption14Selected();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Click listener for mode 4. It forwards types 0 to 2 unchanged, and all other types,
     * including -1 placeholders, do nothing.
     */
    class ArrayOptionListener implements SongOptionsPopup.OnOptionClickListener {
        @Override
        public void onOptionClick(int index, List<SongOptionItem> source) {
            int selection;
            selection = source.get(index).option_Type;
            switch(selection) {
                case 0:
                    onArrayOptionSelected(0);
                    break;
                case 1:
                    onArrayOptionSelected(1);
                    break;
                case 2:
                    onArrayOptionSelected(2);
                    break;
            }
        }
    }

    /**
     * Click listener for mode 2. It forwards types 0 to 7 to onArrayOptionSelected and sends type
     * 8 to onOption9Selected.
     */
    class ExtraOptionListener implements SongOptionsPopup.OnOptionClickListener {
        @Override
        public void onOptionClick(int index, List<SongOptionItem> source) {
            switch(source.get(index).option_Type) {
                case 0:
                    onArrayOptionSelected(0);
                    break;
                case 1:
                    onArrayOptionSelected(1);
                    break;
                case 2:
                    onArrayOptionSelected(2);
                    break;
                case 3:
                    onArrayOptionSelected(3);
                    break;
                case 4:
                    onArrayOptionSelected(4);
                    break;
                case 5:
                    onArrayOptionSelected(5);
                    break;
                case 6:
                    onArrayOptionSelected(6);
                    break;
                case 7:
                    onArrayOptionSelected(7);
                    break;
                case 8:
                    onOption9Selected();
                    break;
            }
        }
    }

}
