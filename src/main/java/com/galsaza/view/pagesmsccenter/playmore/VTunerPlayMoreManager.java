/*
 * Serves the play-more menu for a vTuner radio item. Only favourite add, remove and check do real
 * work; the rest give fixed answers or do nothing. bindDevice builds the PlayMoreDetail that the
 * favourite calls and sendToPreset read, and its getDuration value acts as the vTuner item id.
 * Favourite results arrive asynchronously through VTunerService listeners and are passed on to
 * PlayMoreCallback. sendToPreset saves the item as a playable radio preset built from its album
 * info.
 */
package com.galsaza.view.pagesmsccenter.playmore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.vtuner.PlayListListener;
import com.galsaza.action.vtuner.VTunerActionListener;
import com.galsaza.action.vtuner.VTunerService;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreDetail;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.List;

public class VTunerPlayMoreManager extends PlayMoreManager {
    private static VTunerPlayMoreManager instance;
    /**
     * Left untouched when bindDevice gets null, so it keeps the last item bound.
     */
    private PlayMoreDetail playData;
    private final String tag = "vturnPlayMoreManager";

    private VTunerPlayMoreManager() {
    }

    /**
     * Lazily creates the shared instance whose playData every caller shares.
     */
    public static VTunerPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (VTunerPlayMoreManager.class) {
                instance = new VTunerPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        // Reports this source as disabled, unlike the TIDAL manager.
        return false;
    }


    @Override
    public void addLike(PlayMoreCallback callback) {

    }

    @Override
    public void addToFavorites(final PlayMoreCallback callback) {
        // With nothing bound the method returns without invoking the callback, so the caller gets
        // no answer at all.
        if (playData == null) {
            return;
        }
        // Success reports true, meaning now a favourite; any error reports failure.
        VTunerService.addFavorite(playData.getDuration(), new VTunerActionListener() {
            @Override
            public void onError(Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onSuccess() {
                callback.onResult(true);
            }
        });
    }

    @Override
    public void removeFromFavorites(final PlayMoreCallback callback) {
        if (playData == null) {
            return;
        }

        // Success reports false, meaning no longer a favourite.
        VTunerService.removeFavorite(playData.getDuration(), new VTunerActionListener() {
            @Override
            public void onError(Throwable throwable) {
                callback.onFailure();
            }

            @Override
            public void onSuccess() {
                callback.onResult(false);
            }
        });
    }

    @Override
    public void checkFavorite(final PlayMoreCallback callback) {
        // Loads the whole favourites list and scans it for the bound item; with a null callback
        // both outcomes are ignored.
        VTunerService.loadFavorites(new PlayListListener() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onLoaded(LPPlayMusicList musicList) {
                if (callback != null) {
                    // An empty or missing list, null entries and entries without a track id all
                    // fall through to false, so only a load error gives onFailure.
                    if (musicList != null && musicList.getList() != null && !musicList.getList().isEmpty()) {
                        List<LPPlayItem> list = musicList.getList();
                        for (LPPlayItem item : list) {
                            if (item == null || TextUtils.isEmpty(item.getTrackId())) {
                                continue;
                            }

                            // Compared exactly, case-sensitive, unlike the Tidal check; nothing
                            // matches if no item was bound.
                            if (playData != null && item.getTrackId().equals(String.valueOf(playData.getDuration()))) {
                                callback.onResult(true);
                                return;
                            }

                        }
                    }

                    callback.onResult(false);
                }
            }
        });
    }

    @Override
    public void checkLiked(PlayMoreCallback callback) {
        // Likes and login don't apply here: checkLiked always answers false and ensureLogin always
        // true.
        callback.onResult(false);
    }

    @Override
    public void ensureLogin(PlayMoreCallback callback) {
        callback.onResult(true);
    }

    @Override
    public void removeLike(PlayMoreCallback callback) {

    }

    @Override
    public void addToPlaylist(Activity activity) {

    }

    @Override
    public void openAlbumDetail(Activity activity) {

    }

    @Override
    public void openArtistDetail(Activity activity) {

    }

    @Override
    public void onPause(PlayMoreCallback callback) {

    }

    /**
     * 显示那些菜单
     */
    @Override
    public boolean[] getButtonStates() {
        // Of the nine flags only the last three are on, the same set the TIDAL manager uses for
        // non-TIDAL-2 devices.
        return new boolean[]{false, false, false, false, false, false, true, true, true};
    }


    @Override
    public void bindDevice(DeviceItem device) {
        if (device != null) {
            playData = buildAlbumInfo(device);
        }
    }


    @Override
    public void sendToPreset(Activity mActivity, View v, String search_url, String title) {
        // Reads playData without a null check, so a device must have been bound first.
        AlbumInfo albumInfo = playData.getAlbum();
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = mActivity;
        presetModeItem.parent = v;
        presetModeItem.search_id = 0;
        // Unlike the TIDAL preset, this one is playable directly: no search URL, but the album's
        // play URI and DIDL metadata built from the album info.
        presetModeItem.searchUrl = "";
        presetModeItem.title = org.teleal.cling.didl.TextEncoder.decode(title);
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = albumInfo.albumArtURI;
        presetModeItem.albumlist = null;
        // The queue name is the decoded title with the local formatted time appended.
        presetModeItem.queueName = org.teleal.cling.didl.TextEncoder.decode(title)+ PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "vTuner";
        presetModeItem.Url = albumInfo.playUri;
        presetModeItem.Metadata = org.teleal.cling.didl.DidlMetadata.albumInfoToDidl(albumInfo, true);
        // Marked as radio and saved through savePlayPreset rather than the album preset path.
        presetModeItem.isRadio = true;
        new PubPresetFuc().savePlayPreset(presetModeItem);
    }


}
