/*
 * Handles taps on Amazon music browse items and the explicit-content setting kept in the Amazon
 * manager's preferences. For each item, onItemClick chooses one outcome: an alert for explicit
 * items when hiding is on, a detail or index page for items with children, an error dialog,
 * playback of a playable leaf, or a toast. isNowPlaying matches an item's track id against the
 * current playback metadata. showErrorReport turns a server error report into a toast, or into a
 * dialog whose positive button can open a web page.
 */
package com.elmetec.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmdpkit.utils.SharedPrefs;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.k.amazon.AmazonMusicManager;
import com.k.f.callback.PlayListCallback;
import com.app.amazonui.AmazonStrings;
import com.k.state.MusicManager;
import com.belverel.listener.LifecycleListener;
import com.k.util.UiUtils;

public class AmazonItemUtils {

    /**
     * 获取是否显示 explicit 内容的设置（0 - 显示，1 - 不显示）
     */
    public static int getExplicitSetting() {
        int isShow = SharedPrefs.getInt(AmazonMusicManager.getInstance().getPreferences(), "Explicit");
        if (isShow == -1)// -1 is invalid. change to 0 / 显示explicit的内容
            isShow = 0;
        return isShow;
    }

    public static void setExplicitSetting(int isShow) {
        SharedPrefs.putInt(AmazonMusicManager.getInstance().getPreferences(), "Explicit", isShow);
    }

    /**
     * @param playItem      点击的子项
     * @param nextPlayItem  下一项的playItem
     * @param playHeader    构建播放列表时使用的header
     * @param fragment      点击子项的Fragment
     */
    public static void onItemClick(AmazonPlayItem playItem, AmazonPlayItem nextPlayItem, AmazonPlayHeader playHeader, Fragment fragment) {
        if (playItem == null || fragment == null) {
            return;
        }
        boolean isShowExplicit = false;
        int explicitSetting = getExplicitSetting();
        // The alert appears only when the item is explicit and the setting is anything but 0. With
        // the setting at 0, or unset and turned into 0 above, explicit items open normally.
        if (playItem.isExplicit() && explicitSetting != 0) {
            isShowExplicit = true;
        }
        //当"Hide Explicit Content"开关为开启状态，点击 explicit track 时 弹出提示。
        if (isShowExplicit) {
            String titleStr = MusicManager.getStringRes(AmazonStrings.explicitTitle);
            String contentStr = MusicManager.getStringRes(AmazonStrings.explicitMessage);
            String negativeBtnTxt = "";
            String positiveBtnTxt = MusicManager.getStringRes(AmazonStrings.confirm);
            // The negative label is empty and no listener is passed, so confirming starts no
            // action from this code.
            UiUtils.showAlertDialog(fragment.getActivity(), titleStr, contentStr, negativeBtnTxt, positiveBtnTxt, null);
        } else {
            if (playItem.isHavChild()) {
                // Item types 2 and 1 open the detail page, and every other type with children
                // opens the index page.
                if (playItem.getItemType() == 2 || playItem.getItemType() == 1) {
                    // 详情页
                    FragAMDetail frag = new FragAMDetail();
                    // The JSON round trip gives the new page its own copy, so changes made there
                    // do not reach the list's item.
                    AmazonPlayItem cPlayItem = GsonUtils.fromJson(GsonUtils.toJson2(playItem), AmazonPlayItem.class);
                    frag.setPlayItem(cPlayItem);
                    FragmentUtils.replaceFragment(fragment, frag, true);
                } else {
                    FragAMIndex frag = new FragAMIndex();
                    AmazonPlayItem cPlayItem = GsonUtils.fromJson(GsonUtils.toJson2(playItem), AmazonPlayItem.class);
                    frag.setPlayItem(cPlayItem);
                    FragmentUtils.replaceFragment(fragment, frag, true);
                }
            } else {
                // For leaf items, an error report takes priority over playability.
                if (playItem.getErrorReportData() != null) {
                    showErrorReport(fragment.getActivity(), playItem.getErrorReportData());
                    return;
                }
                if (playItem.isPlayNode()) {
                    // 点击可播放子记录，构建播放列表
                    LPPlayMusicList playList = AmazonMusicManager.getInstance().buildBrowsePlayList(playHeader, playItem, true);
                    // When no service is present, tapping a playable item does nothing.
                    if (MusicManager.service != null) {
                        if (MusicManager.ready) {
                            MusicManager.service.openPlaylist(fragment, playList);
                        } else {
                            //显示加载中，准备好播放列表后再处理
                            if (fragment instanceof LoadingBaseFragment) {
                                ((LoadingBaseFragment) fragment).showLoading();
                            }
                            // When the service is not ready, loading is shown first and hidden in
                            // the callback. The callback then opens the add-to-playlist dialog for
                            // the prepared list with the tapped track id. nextPlayItem is used
                            // only on this path.
                            AmazonMusicManager.getInstance().prepareFastPlay(playList, playItem, nextPlayItem, new PlayListCallback() {
                                @Override
                                public void onPlayList(LPPlayMusicList list) {
                                    if (fragment instanceof LoadingBaseFragment) {
                                        ((LoadingBaseFragment) fragment).hideLoading();
                                    }
                                    MusicManager.service.addToPlaylistDialog(fragment.getActivity(), list, playItem.getTrackId());
                                }
                            });
                        }
                    }
                } else {
                    LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(AmazonStrings.notPlayable));
                }
            }
        }
    }

    public static boolean isNowPlaying(AmazonPlayItem browsedItem) {
        boolean isNowPlaying = false;
        if (browsedItem == null) {
            return false;
        }
        // Only items of type 5 can match. Both ids must be non-empty, and the comparison ignores
        // case.
        if ((!TextUtils.isEmpty(browsedItem.getTrackId()) && !TextUtils.isEmpty(MusicManager.metaData))
                && browsedItem.getItemType() == 5 && browsedItem.getTrackId().equalsIgnoreCase(MusicManager.metaData)) {
            isNowPlaying = true;
        }
        return isNowPlaying;
    }

    /**
     * 显示错误报告对话框
     */
    public static void showErrorReport(final Activity activity, final ErrorReportData errorReport) {
        if (errorReport == null) {
            return;
        }
        try {
            // With no options there is nothing to act on, so the explanation is shown as a toast.
            if (errorReport.getOptions() == null || errorReport.getOptions().isEmpty()) {
                LPStringUtils.showToast(MusicManager.context, errorReport.getExplanation());
                return;
            }
            // The first option supplies the positive button and its URI, so a null first option
            // shows nothing at all.
            if (errorReport.getOptions().get(0) == null) {
                return;
            }
            String negative = "";
            // The second option, when present and non-null, supplies the negative label; otherwise
            // the label stays empty.
            if (errorReport.getOptions().size() > 1 && errorReport.getOptions().get(1) != null) {
                negative = errorReport.getOptions().get(1).getLabel();
            }
            UiUtils.showAlertDialog(activity,
                    errorReport.getBrief(),
                    errorReport.getExplanation(),
                    negative,
                    errorReport.getOptions().get(0).getLabel(), new LifecycleListener() {

                        @Override
                        public void onStart() {
                            try {
                                // The listener opens nothing when the first option has no URI.
                                // Otherwise it refreshes the service if one exists, then opens the
                                // URI with a VIEW intent.
                                if (TextUtils.isEmpty(errorReport.getOptions().get(0).getUri())) {
                                    return;
                                }
                                if (MusicManager.service != null)
                                    MusicManager.service.refresh();

                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                String url = errorReport.getOptions().get(0).getUri();
                                Uri content_url = Uri.parse(url + "");
                                // A brief containing UNLIMITED in any letter case replaces the
                                // option's URI with a fixed page address.
                                if (!TextUtils.isEmpty(errorReport.getBrief()) && errorReport.getBrief().toUpperCase().contains("UNLIMITED")) {
                                    content_url = Uri.parse("https://www.amazon.com/music/unlimited?&linkCode=ll2&tag=YOUR_ASSOCIATE_TAG&linkId=YOUR_LINK_ID&ref_=as_li_ss_tl");
                                }
                                intent.setData(content_url);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                // Errors from the report data or from starting the activity are
                                // only printed, so the dialog action then does nothing.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
