/*
 * Saves the music list or radio station a fragment is showing into a device preset key.
 * presetMusicList turns the list into a PresetModeItem and a playback source, then opens a
 * PresetKeyDialog through one of two save paths. loadAndShowDialog fetches the current key list
 * before the dialog appears. Picking a key writes the item into that slot and sends it to the
 * device through DlnaPlaybackHelper, with results posted back to the main thread. The static
 * currentItem, dialog and mainHandler are shared by every call, so a newer save replaces the item
 * and dialog that pending callbacks of an older one read.
 */
package com.galsaza.action.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.app.playkit.PlayMusicSourceBuilder;
import com.k.util.UiUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.musicsource.tunein2.TuneInManager;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import java.util.List;
import java.util.Map;

import org.teleal.cling.playlist.xml.builder.PlaylistXmlBuilder;
import org.teleal.cling.didl.DidlMetadata;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class PresetSaver {

    /**
     * Set by either save path before its dialog is built. The selection and result callbacks read
     * this field when they run, not a value captured when they were created.
     */
    private static PresetModeItem currentItem;
    private static PresetKeyDialog dialog;
    /**
     * Main-looper handler used to deliver device results and show the dialog. All of its pending
     * messages are cleared before each device result is posted.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from the radio path each time a key is picked, so the time stamp in the name is
     * refreshed before saving.
     */
    static void updateQueueName() {
        fixQueueName();
    }

    // Replaces or appends the local time stamp in the queue name
    private static void fixQueueName() {
        // Requires currentItem to be set. A null or empty queue name is left as it is.
        if (TextUtils.isEmpty(currentItem.queueName)) {
            return;
        }
        // A name with exactly one "_#~" separator splits into two parts. A name with none, or with
        // more than one, takes the else branch.
        String[] temps = currentItem.queueName.split("_#~");
        if (temps.length == 2) {
            String time = temps[1];
            // The second part counts as a time stamp only when it is 19 characters long and
            // contains both '-' and ':'; otherwise the name is kept unchanged. When it qualifies,
            // the new name is temps[0] followed directly by a fresh getLocalFormatTime value.
            if (!(time.length() == 19 && time.indexOf("-") != -1 && time.indexOf(":") != -1)) return;
            currentItem.queueName = temps[0] + PresetModeItem.getLocalFormatTime();

        } else {
            // Without a single separator, a time is appended only for a non-empty source other
            // than Pandora or Douban, and only if the name lacks '-' or ':'. For example, "Jazz"
            // from SoundCloud becomes "Jazz" plus the formatted time, while "Jazz" with no source
            // stays "Jazz".
            if (!TextUtils.isEmpty(currentItem.sourceType)
                    && !currentItem.sourceType.equals("Pandora")
                    && !currentItem.sourceType.equals("Douban")
            ) {
                if (currentItem.queueName.indexOf("-") == -1 || currentItem.queueName.indexOf(":") == -1) {
                    currentItem.queueName = currentItem.queueName + PresetModeItem.getLocalFormatTime();
                }
            }
        }
    }

    /**
     * Requires a fragment, a list and a header; if any is null, the method returns without showing
     * anything. The header is changed temporarily to build the source and restored afterwards, so
     * the caller's list ends with its original title and search URL.
     */
    public static void presetMusicList(Fragment fragment, LPPlayMusicList musicList) {
        LogManager.e("APP-UI", "musicList = " + GsonUtils.toJson2(musicList));
        if (fragment == null || musicList == null || musicList.getHeader() == null) {
            return;
        }
        String searchUrl = musicList.getHeader().getSearchUrl();
        String presetUrl = searchUrl;
        if (musicList.getAccount() != null
                && "newTuneIn".equalsIgnoreCase(musicList.getAccount().getSource())
                && TuneInManager.INSTANCE.isLegacyTuneIn()) {
            if (!TextUtils.isEmpty(searchUrl) && searchUrl.startsWith("https")) {
                presetUrl = searchUrl.replace("https", "http");
                musicList.getHeader().setSearchUrl(presetUrl);
            }
        }
        String headTitle = musicList.getHeader().getHeadTitle();
        // The preset title is the header title followed by the local formatted time. It also
        // serves as the queue name and the dialog hint.
        String presetTitle = headTitle + PresetModeItem.getLocalFormatTime();
        musicList.getHeader().setHeadTitle(presetTitle);
        String source = PlayMusicSourceBuilder.getInstance().buildSingleSource(musicList);
        // Restore the header values the list had before building the source
        musicList.getHeader().setHeadTitle(headTitle);
        musicList.getHeader().setSearchUrl(searchUrl);

        // The built source is parsed back as LPPlayMediaData and only its first play-data entry is
        // kept. A failed parse or an empty play list ends the save without any message.
        LPPlayMediaData mediaData = GsonUtils.fromJson(source, LPPlayMediaData.class);
        if (mediaData == null || mediaData.getPlayData() == null || mediaData.getPlayData().isEmpty()) {
            return;
        }
        source = mediaData.getPlayData().get(0);

        // The item describes a single preset with no paging: search id, page and page count are
        // all zero, and no album list is attached.
        PresetModeItem item = new PresetModeItem();
        item.activity = fragment.getActivity();
        item.parent = fragment.getView();
        item.search_id = 0;
        item.searchUrl = presetUrl;
        item.title = presetTitle;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = musicList.getHeader().getImageUrl();
        item.albumlist = null;
        item.queueName = presetTitle;

        // With no account, sourceType, loginUserName and isRadio are not assigned here, and the
        // item goes to the music path.
        if (musicList.getAccount() != null) {
            item.sourceType = musicList.getAccount().getSource();
            item.loginUserName = musicList.getAccount().getUserId();
            // Marks the sources whose presets are stored as radio stations; ElmeTec is not in
            // this set even though it gets its own source string.
            item.isRadio = "Zentalia Radio".equalsIgnoreCase(musicList.getAccount().getSource())
                    || "newTuneIn".equalsIgnoreCase(musicList.getAccount().getSource())
                    || "Pandora".equalsIgnoreCase(musicList.getAccount().getSource())
                    || "CustomRadio".equalsIgnoreCase(musicList.getAccount().getSource())
                    || "RadioParadise".equalsIgnoreCase(musicList.getAccount().getSource());

            // ElmeTec builds its own source from the search URL and user id and then follows the
            // music path, not the radio path.
            if ("ElmeTec".equalsIgnoreCase(musicList.getAccount().getSource())) {
                SourceItemBase sib = new SourceItemBase();
                sib.Name = presetTitle;
                sib.Source = "ElmeTec";
                sib.SearchUrl = presetUrl;
                sib.Quality = musicList.getHeader().getQuality();
                sib.userID = musicList.getAccount().getUserId();
                // The XML built from the title, URL, header quality and user id replaces the first
                // play-data entry taken above.
                source = PlaylistXmlBuilder.buildQualityPlaylist(sib, -1);
            } else if ("Pandora".equalsIgnoreCase(musicList.getAccount().getSource())
                    || "Zentalia Radio".equalsIgnoreCase(musicList.getAccount().getSource())
                    || "CustomRadio".equalsIgnoreCase(musicList.getAccount().getSource())
                    || "RadioParadise".equalsIgnoreCase(musicList.getAccount().getSource())) {
                // These four radio sources save the search URL and the DIDL metadata of the first
                // track instead of a built source. newTuneIn, though flagged as radio, falls
                // through to the music path with its source.
                item.Url = item.searchUrl;
                item.Metadata = buildMetadata(musicList, musicList.getAccount().getSource());
                showRadioSaveDialog(fragment, item);
                return;
            }
        }
        // Reached for ElmeTec, newTuneIn, any other source, and lists without an account.
        showSaveDialog(fragment, item, source);
    }

    /**
     * Music save path. The null check tests the item just stored in the shared field.
     */
    private static void showSaveDialog(Fragment fragment, PresetModeItem item, String source) {
        currentItem = item;

        if (currentItem == null) {
            return;
        }

        dialog = new PresetKeyDialog(currentItem.activity);
        dialog.showPresetHint(item.title);
        dialog.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {
            @Override
            public void onDeviceSelected(int position, List<org.teleal.cling.c.a.a.x.KeyItem> keyItemList) {
                // Built from currentItem at selection time, so it reflects the latest save
                // started, not necessarily the one that created this dialog.
                org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem(currentItem.queueName, currentItem.sourceType, currentItem.searchUrl);
                listInfoItem.userId = currentItem.loginUserName;
                listInfoItem.setPages(currentItem.search_page, currentItem.page_count);
                // The slot's old name and picture are kept for logging after a success. The old
                // name also becomes the custom info, except for Douban or Pandora slots, which get
                // an empty string.
                final String oldName = keyItemList.get(position).name;
                final String oldPicUrl = keyItemList.get(position).picUrl;
                if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(keyItemList.get(position).source)) {
                    listInfoItem.setCustomInfo("");
                } else {
                    listInfoItem.setCustomInfo(oldName);
                }
                // The chosen slot is overwritten before the request is sent. On failure it is
                // blanked rather than restored to its old values.
                keyItemList.get(position).name = currentItem.queueName;
                keyItemList.get(position).source = currentItem.sourceType;
                keyItemList.get(position).picUrl = currentItem.strImgUrl;
                keyItemList.get(position).isRadio = currentItem.isRadio;
                showLoading(currentItem.activity);
                // position + 1 is sent as the slot number, so the first list entry is sent as 1.
                updateQueueItems(listInfoItem, source, keyItemList, position + 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map map0) {
                        UiUtils.dismissLoading(currentItem.activity);
                        WAApplication.applicationInstance.showToast(currentItem.activity, true, SkinUtils.localize("preset_Preset_OK"));
                        dialog.logPresetSource(oldName, oldPicUrl);
                        dialog.updatePreset(keyItemList.get(position));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        UiUtils.dismissLoading(currentItem.activity);
                        WAApplication.applicationInstance.showToast(currentItem.activity, true, SkinUtils.localize("preset_Fail"));
                        // Failure clears the name, picture, source and radio flag, then the dialog
                        // replaces the slot at the same list index.
                        keyItemList.get(position).name = "";
                        keyItemList.get(position).picUrl = "";
                        keyItemList.get(position).source = "";
                        keyItemList.get(position).isRadio = false;
                        dialog.replacePreset(keyItemList.get(position), position);
                    }
                });
            }
        });
        loadAndShowDialog(fragment);
    }

    /**
     * Radio save path, which differs from the music path in four ways. The queue name stamp is
     * refreshed first, the slot also receives url and metadata, presetRadio is used instead of a
     * source string, and no user id is set on the list info.
     */
    private static void showRadioSaveDialog(Fragment fragment, PresetModeItem item) {
        currentItem = item;

        if (currentItem == null) {
            return;
        }

        dialog = new PresetKeyDialog(currentItem.activity);
        dialog.showPresetHint(item.title);
        dialog.setAdapterCallback(new PresetListAdapter.PresetChangeListener() {
            @Override
            public void onDeviceSelected(final int position, final List<org.teleal.cling.c.a.a.x.KeyItem> keyItemList) {
                // Refreshes the time stamp in currentItem.queueName on every pick, so saving the
                // same item again gets a new stamp.
                updateQueueName();
                org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem = new org.teleal.cling.support.playqueue.callback.model.ListInfoItem(currentItem.queueName, currentItem.sourceType, currentItem.searchUrl);
                listInfoItem.setPages(currentItem.search_page, currentItem.page_count);
                final String oldName = keyItemList.get(position).name;
                final String oldPicUrl = keyItemList.get(position).picUrl;
                if (org.teleal.cling.didl.SourceMatcher.isDoubanOrPandora(keyItemList.get(position).source)) {
                    listInfoItem.setCustomInfo("");
                } else {
                    listInfoItem.setCustomInfo(oldName);
                }
                // Url holds the search URL and Metadata holds the DIDL of the first track, both
                // set in presetMusicList.
                keyItemList.get(position).url = currentItem.Url;
                keyItemList.get(position).name = currentItem.queueName;
                keyItemList.get(position).source = currentItem.sourceType;
                keyItemList.get(position).picUrl = currentItem.strImgUrl;
                keyItemList.get(position).isRadio = currentItem.isRadio;
                keyItemList.get(position).metadata = currentItem.Metadata;
                showLoading(currentItem.activity);
                // As in the music path, the slot is sent with a one-based number.
                addQueueItems(listInfoItem, keyItemList, position + 1, new ResultCallback() {
                    @Override
                    public void onSuccess(Map map) {
                        UiUtils.dismissLoading(currentItem.activity);
                        WAApplication.applicationInstance.showToast(currentItem.activity, true, SkinUtils.localize("preset_Preset_OK"));
                        dialog.logPresetSource(oldName, oldPicUrl);
                        dialog.updatePreset(keyItemList.get(position));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        UiUtils.dismissLoading(currentItem.activity);
                        WAApplication.applicationInstance.showToast(currentItem.activity, true, SkinUtils.localize("preset_Fail"));
                        keyItemList.get(position).name = "";
                        keyItemList.get(position).picUrl = "";
                        keyItemList.get(position).source = "";
                        keyItemList.get(position).isRadio = false;
                        dialog.replacePreset(keyItemList.get(position), position);
                    }
                });
            }
        });
        loadAndShowDialog(fragment);
    }

    /**
     * Returns the DIDL form of the first list entry, or an empty string when the list is null or
     * empty or its first item is null.
     */
    private static String buildMetadata(LPPlayMusicList musicList, String source) {
        if (musicList.getList() == null || musicList.getList().isEmpty()) {
            return "";
        }
        LPPlayItem playItem = musicList.getList().get(0);
        if (playItem == null) {
            return "";
        }
        return DidlMetadata.playItemToDidl(playItem);
    }

    /**
     * The save spinner gets 5000 as its duration argument, half the 10000 used while the key list
     * loads.
     */
    private static void showLoading(Activity activity) {
        UiUtils.showLoading(activity, 5000L);
    }

    /**
     * Both wrappers discard everything still queued on mainHandler, including a pending
     * dialog-show post, then post the device result to the main thread. A null callback drops the
     * result.
     */
    private static void addQueueItems(org.teleal.cling.support.playqueue.callback.model.ListInfoItem info, List<org.teleal.cling.c.a.a.x.KeyItem> list, int position, ResultCallback callback) {
        DlnaPlaybackHelper.presetRadio(info, list, position, new ResultCallback() {
            @Override
            public void onSuccess(final Map map) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(map);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable throwable) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // The stack trace is printed only when a callback exists to receive
                            // the failure.
                            throwable.printStackTrace();
                            callback.onFailure(throwable);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivers results the same way as addQueueItems but sends the music source through
     * presetMusics.
     */
    private static void updateQueueItems(org.teleal.cling.support.playqueue.callback.model.ListInfoItem listInfoItem, String source, List<org.teleal.cling.c.a.a.x.KeyItem> keyItemList, int position, ResultCallback callback) {
        DlnaPlaybackHelper.presetMusics(listInfoItem, source, keyItemList, position, new ResultCallback() {
            @Override
            public void onSuccess(final Map map) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(map);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final Throwable throwable) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            throwable.printStackTrace();
                            callback.onFailure(throwable);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requires dialog and currentItem to be set, which both save paths do first. The dismiss
     * listener is attached right after the fetch starts, before the dialog can appear.
     */
    private static void loadAndShowDialog(final Fragment fragment) {
        UiUtils.showLoading(currentItem.activity, 10000L);
        DlnaPlaybackHelper.fetchTracks(new DlnaPlaybackHelper.TrackListCallback() {
            @Override
            public void onSuccess(List<org.teleal.cling.c.a.a.x.KeyItem> items) {
                // The spinner is dismissed on the callback's own thread, while showing the dialog
                // is posted to the main thread.
                UiUtils.dismissLoading(currentItem.activity);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is shown only if it is not already open and the item has a
                        // parent view to anchor to; otherwise the fetched list is dropped.
                        if (dialog != null && !dialog.isShowing()) {
                            if (currentItem.parent == null) {
                                return;
                            }
                            FragmentUtils.noOperationWithFragment(fragment.getActivity(), fragment);
                            dialog.refreshList(items);
                            dialog.showAtLocation(currentItem.parent, Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable err) {
                UiUtils.dismissLoading(currentItem.activity);
                // On error the dialog is never shown, and any queued main-thread result posts are
                // dropped as well.
                mainHandler.removeCallbacksAndMessages(null);
            }
        });
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs each time the dialog closes, whichever save path opened it.
                FragmentUtils.noOperationActivity(fragment.getActivity());
            }
        });
    }
}
