/*
 * Implements the DialogHelper callbacks that the music browsing screens call into, and routes each
 * one to this app's loading dialogs, statistics reports, device commands and playback. The login
 * callback sends a token to the current device and, on success, swaps in the index fragment.
 * playNode and setAlarmContent both turn a NodeInfo into a SourceItemBase whose SearchUrl is built
 * from MusicUrls.baseUrl and the node's URL. playNode then starts playback through
 * DlnaPlaybackHelper, while setAlarmContent hands the item to the alarm picker. Both first check
 * the static PrimeHelper.initialized flag: when it is set they log in again with the stored token,
 * clear the flag and call themselves again, so the building path runs on the second pass.
 */
package com.galsaza.action.prime;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.k.a.browse.adapter.NodeAdapter;
import com.quaravia.module.data.PrimeDialogCallback;
import com.k.util.UiUtils;
import com.zentalia.amazonmusic_library.bean.AMTokenBean;
import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.amazonmusic_library.bean.PrimeNeedBuyInfo;
import com.zentalia.amazonmusic_library.utils.AccountConfig;
import com.k.cache.MusicUrls;
import com.zentalia.amazonmusic_library.utils.AppUtils;
import com.zentalia.amazonmusic_library.utils.DialogHelper;
import com.zentalia.tuneIn.util.FragmentNavigator;
import com.zentalia.amazonmusic_library.utils.NodeType;
import com.zentalia.amazonmusic_library.view.account.AMVipBuy;
import com.zentalia.amazonmusic_library.view.index.PrimeIndex;
import com.zentalia.statisticslibrary.StatisticManager;
import com.zalsabex.SkinUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.presenter.autotrack.AutoTrackReporter;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.LanguageTagUtils;
import com.galsaza.utils.http.EmptyCallback;
import com.galsaza.utils.http.HttpResult;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.iotaccountcontrol.registration.GsonUtil;
import com.galsaza.view.pagesmsccontent.FragMenuContentCT;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class PrimePlayHelper implements DialogHelper {

    /**
     * Holds the activity passed to the latest playNode call.
     */
    FragmentActivity currentActivity;

    @Override
    public void showLoadingDialog(FragmentActivity currentActivity) {
        UiUtils.showLoading(currentActivity, 15000L);
    }

    @Override
    public void gotoLogin(final FragmentActivity context, final int containerId, String tokenInfo, final String musicToken) {
        Log.d("PrimePlayHelper", "gotoLogin result=" + "000");
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        Log.d("PrimePlayHelper", "gotoLogin deviceItem=" + deviceItem);
        // Without a selected device nothing happens: no token is sent and no login result is
        // reported.
        if (deviceItem == null) return;

        Log.d("PrimePlayHelper", "gotoLogin tokeninfo received");
        // Escapes only '+' so plus signs in the token are not read as spaces in an encoded
        // request, e.g. "ab+c" becomes "ab%2Bc"; other characters pass unchanged.
        String tokenInfoTrim = tokenInfo.replace("+", "%2B");
        Log.d("PrimePlayHelper", "gotoLogin tokeninfo trimmed");

        // Taken before the request so the duration reported in both callbacks covers the whole
        // device round trip.
        final long st = System.currentTimeMillis();
        PrimeHelper.sendPrimeToken(deviceItem, tokenInfoTrim, new EmptyCallback() {
            @Override
            public void onSuccess(Object response) {
                HttpResult rst = (HttpResult) response;
                // A null result ends silently, with no navigation and no login report.
                if (rst == null) return;
                Log.d("PrimePlayHelper", "gotoLogin onSuccess: " + rst.text);
                PrimeIndex primeIndex = new PrimeIndex();
                primeIndex.setContainerId(containerId);
                primeIndex.setMusicToken(musicToken);
                FragmentNavigator.replaceFragment(context, containerId, primeIndex, false);

                long duration = System.currentTimeMillis() - st;
                // Success is reported with status "0", the elapsed milliseconds and an empty error
                // code.
                AutoTrackReporter.getInstance().reportUserLogin("Prime", "0", duration, "");
            }

            @Override
            public void onError(Exception error) {
                Log.d("PrimePlayHelper", "gotoLogin result  e=" + error);
                // Used whenever the error or its message is missing, or the message has no
                // "#errorCode" marker.
                String errorCode = "500";
                if (error != null && !TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("#errorCode")) {
                    // The code is the text before the first marker, e.g. "401#errorCode expired"
                    // gives "401"; a message that starts with the marker gives an empty first
                    // part, so "500" stays.
                    String eStr = error.getMessage().split("#errorCode")[0];
                    if (!TextUtils.isEmpty(eStr)) errorCode = eStr;
                }

                long duration = System.currentTimeMillis() - st;
                // Failure is reported with status "-1" and the extracted or default code.
                AutoTrackReporter.getInstance().reportUserLogin("Prime", "-1", duration, errorCode);
            }
        });
    }

    @Override
    public void reportSubscription() {
        Map<String , Object> map = new HashMap<>();
        // Dividing by 1000 truncates milliseconds to whole seconds, e.g. 12345 ms becomes "12".
        map.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        map.put("email", AppUtils.getLoginEmail(WAApplication.applicationInstance));
        map.put("userId", AppUtils.getLoginName(WAApplication.applicationInstance));
        map.put("countryCode", LanguageTagUtils.getCountryCode());
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        // The device identity is added only when a device is selected; otherwise the record is
        // sent without it.
        if(deviceItem!=null){
            map.put("deviceIdentity", deviceItem.uuid);
        }
        StatisticManager.getInstance().ReportRecord_now("INFO","AmazonMusicSubscription",map);
    }

    @Override
    public void reportRegistration() {
        // Builds the same record as reportSubscription but without the login email and user name.
        Map<String , Object> map = new HashMap<>();
        map.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        map.put("countryCode", LanguageTagUtils.getCountryCode());
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if(deviceItem!=null){
            map.put("deviceIdentity", deviceItem.uuid);
        }
        StatisticManager.getInstance().ReportRecord_now("INFO","AmazonMusicRegistration",map);
    }

    @Override
    public void showErrorReports(FragmentActivity currentActivity, String msg) {
        PrimeHelper.showErrorReports(currentActivity, msg);
    }

    @Override
    public void dismissLoading(FragmentActivity currentActivity) {
        UiUtils.dismissLoading(currentActivity);
    }

    @Override
    public void confirmLogout(final FragmentActivity currentActivity, final int containerId) {

        // Only the confirm button clears the session for the given container; cancel leaves
        // everything as it was.
        PrimeCommands.showDialog(currentActivity,
                SkinUtils.localize("quaravia_logout"),
                SkinUtils.localize("quaravia_Are_you_sure_you_want_to_quit_"),
                SkinUtils.localize("quaravia_Cancel"),
                SkinUtils.localize("quaravia_logout"), new PrimeCommands.ActionCallback() {
            @Override
            public void onConfirm() {
                PrimeHelper.clearSession(currentActivity, containerId);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void setExplicitMode(Context currentActivity, int type) {
        // Forwards the mode with null as the third argument, so no completion callback is passed
        // on.
        PrimeHelper.setExplicitMode(currentActivity, type, null);
    }

    @Override
    public void showExplicitDialog(FragmentActivity currentActivity, NodeAdapter adapter) {
        // Shows an OK-only notice with a null cancel label; both callbacks are empty, so closing
        // it has no further effect.
        PrimeCommands.showDialog(currentActivity,
                SkinUtils.localize("quaravia_Explicit_Songs"),
                SkinUtils.localize("quaravia_Songs_with_explicit_language_are_blocked_on_this_device_"),
                null,
                SkinUtils.localize("quaravia_OK"), new PrimeCommands.ActionCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void refreshContentPager(FragmentActivity currentActivity) {
        PrimeHelper.refreshContentPager(currentActivity);
    }

    @Override
    public void playNode(final FragmentActivity activity, final NodeInfo node, final NodeInfo node2, final int playType, final int currentPage, final String totalPages, final int position, final String title) {
        currentActivity = activity;

        // When the flag is set, this pass only logs in again; the node is played by the recursive
        // call after the flag is cleared. If no token is stored, the call ends with nothing
        // played.
        if (PrimeHelper.initialized) {
            // Log in again with the stored token, then retry the playback.
            AMTokenBean token = AppUtils.loadToken(activity);
            if (token == null) return;
            PrimeHelper.loginWithAmazon(activity, token, new EmptyCallback() {
                @Override
                public void onSuccess(Object response) {
                    // Clearing the flag before recursing sends the retry into the else branch;
                    // left set, each retry would log in again.
                    PrimeHelper.initialized = false;
                    playNode(activity, node, node2, playType, currentPage, totalPages, position, title);
                }

                @Override
                public void onError(Exception error) {
                    // On failure the flag is still cleared and the login screen is shown; playback
                    // is not retried.
                    PrimeHelper.initialized = false;
                    AppUtils.showLogin(activity);
                }
            });
        } else {
            SourceItemBase baseItem = new SourceItemBase();
            // title must be non-null; "Songs" becomes "Songsother", and any other title is used as
            // given.
            if (title.equals("Songs")) {
                baseItem.Name = title + "other";
            } else {
                baseItem.Name = title;
            }
            baseItem.Source = "Prime";

            Log.d("PrimePlayHelper", " amPlay self=" + node.getPlayableself());
            Log.d("PrimePlayHelper", " keywords=" + node.getKeyWords());

            // Only the last branch below uses this stripped self-URL.
            String tmpUrl = AppUtils.stripHash(node.getPlayableself());

            // For catalog search, PressType is "0" and the URL gets only the parts it lacks. For
            // example, "search?keywords=x" gets defaultParams plus "&type=catalog_track&count=50";
            // a URL with the type but no keywords gets defaultParams only; a URL with both is used
            // as is.
            if (node.getNodeType() == NodeType.catalog_tracks_search) {
                baseItem.PressType = "0";
                if (!node.getCurrentUrl().contains("&type=catalog_track")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams + "&type=catalog_track" + "&count=50";
                } else if (!node.getCurrentUrl().contains("keywords")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams;
                } else {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl();
                }
            } else if (node.getNodeType() == NodeType.library_tracks_search) {
                // Library search follows the same three cases with PressType "1", but it checks
                // for "type=library_track" without the leading '&'.
                baseItem.PressType = "1";
                if (!node.getCurrentUrl().contains("type=library_track")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams + "&type=library_track" + "&count=50";
                } else if (!node.getCurrentUrl().contains("keywords")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams;
                } else {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl();
                }
            } else if (node.getNodeType() == NodeType.tracks_see_more
                    || node.getNodeType() == NodeType.SongList
                    || node.getNodeType() == NodeType.stations_seemore) {
                // See-more track lists, song lists and station see-more lists use the node URL
                // unchanged behind the base URL.
                baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl();
            } else {
                // Other nodes get the self-URL inserted before the first '?', e.g.
                // base+"albums/1?x=2" with "/t" becomes base+"albums/1/t?x=2"; without a query
                // string it is appended.
                if (node.getCurrentUrl().contains("?")) {
                    StringBuffer bf = new StringBuffer(MusicUrls.baseUrl + node.getCurrentUrl());
                    int indexValue = bf.indexOf("?");
                    bf.insert(indexValue, tmpUrl);
                    baseItem.SearchUrl = new String(bf);
                } else {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + tmpUrl;
                }
            }
            Log.d("PrimePlayHelper", " amPlay SearchUrl=" + baseItem.SearchUrl);
            Log.d("PrimePlayHelper", " currentpage=" + currentPage);
            // Gives a one-based index that wraps every 100: position 0 gives 1, 99 gives 100, 100
            // gives 1 and 234 gives 35.
            int pos = position % 100 + 1;
            Log.d("PrimePlayHelper", " pos=" + pos);
            baseItem.isRadio = false;
            baseItem.SrcParent = "";
            baseItem.CurrentPage = currentPage;
            try {
                // A non-numeric or null totalPages makes parseInt throw NumberFormatException, so
                // TotalPages falls back to 1.
                baseItem.TotalPages = Integer.parseInt(totalPages);
            } catch (NumberFormatException e) {
                baseItem.TotalPages = 1;
                e.printStackTrace();
            }

            baseItem.Source = "Prime";
            baseItem.sourceVersion = "1.0";
            // Here the user ID is the login name; setAlarmContent uses the login email instead.
            baseItem.userID = AppUtils.getLoginName(activity);
            baseItem.isLogin = 1;

            // The list holds node first and then node2 only when it is non-null, so it has one or
            // two entries.
            List<NodeInfo> nodeInfos = new ArrayList<>();
            nodeInfos.add(node);
            if (node2 != null) {
                nodeInfos.add(node2);
            }

            // Starts playback on the device with the computed one-based index and the node's
            // station flag.
            DlnaPlaybackHelper.playPrimeNodes(baseItem, pos, nodeInfos, node.isStation());

            FragMenuContentCT.setSlidingPanelExpanded(activity, true);

            Log.d("PrimePlayHelper", " playtype=" + playType);
            Log.d("PrimePlayHelper", "  baseItem.Name=" + baseItem.Name);
            // playType 1 sets loop mode 2 and playType 0 sets loop mode 0; any other value leaves
            // the loop mode unchanged, as does a missing server provider.
            if (playType == 1) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) return;
                provider.setQueueLoopMode(2);
            } else if (playType == 0) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) return;
                provider.setQueueLoopMode(0);
            }
        }
    }

    @Override
    public void handleEvent(final FragmentActivity activity, String eventInfo) {
        // Text without '{' is not parsed as JSON and is shown as a toast as it stands.
        if (!eventInfo.contains("{")) {
            WAApplication.applicationInstance.showToast(activity, true, eventInfo);
            return;
        }

        // Unparseable JSON gives a null bean here, and the method ends with nothing shown.
        PrimeNeedBuyInfo primeEventBean = GsonUtil.parseJsonToBean(eventInfo, PrimeNeedBuyInfo.class);
        Log.d("Primebuy", "primeEventBean=" + primeEventBean);
        if (primeEventBean == null) return;

        PrimeNeedBuyInfo.GeneralErrorReportsBean generalErrorReports = primeEventBean.getGeneralErrorReports();
        Log.d("Primebuy", "generalErrorReports=" + generalErrorReports);
        if (generalErrorReports == null) return;

        // The report is taken from _obj0, then upsell_banner, then error_report; the first
        // non-null one wins, and if all three are null nothing is shown.
        PrimeNeedBuyInfo.GeneralErrorReportsBean.Obj0Bean errorReport0Bean = generalErrorReports.get_obj0();
        Log.d("Primebuy", "errorReport0Bean=" + errorReport0Bean);
        if (errorReport0Bean == null) {
            errorReport0Bean = generalErrorReports.getUpsell_banner();
        }
        if (errorReport0Bean == null) {
            errorReport0Bean = generalErrorReports.getError_report();
        }
        if (errorReport0Bean == null) return;

        // With no options there is no purchase link, so only the explanation, if present, is shown
        // as a toast.
        if (errorReport0Bean.getOptions() == null || errorReport0Bean.getOptions().size() < 1) {
            if (errorReport0Bean.getExplanation() != null) {
                WAApplication.applicationInstance.showToast(activity, true, errorReport0Bean.getExplanation());
            }
            return;
        }

        if (errorReport0Bean.getOptions().size() > 1) {
            String cancelTxt = errorReport0Bean.getOptions().get(1).getLabel();
            String labelTxt = errorReport0Bean.getOptions().get(0).getLabel();
        }

        // Opens the purchase screen with the first option's URI as the "buyUrl" extra, then pops
        // the top back-stack entry of this activity.
        String buyUrl = errorReport0Bean.getOptions().get(0).getUri();
        Intent intent = new Intent(activity, AMVipBuy.class);
        intent.putExtra("buyUrl", buyUrl);
        activity.startActivity(intent);
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showDialog(final FragmentActivity currentActivity, String title, String msg, String cancel, String confirm, final int containerId, final PrimeDialogCallback callback) {
        // On confirm, setExplicitMode runs with containerId as its second argument before the
        // caller's onConfirm; cancel only forwards onCancel. callback must be non-null.
        PrimeCommands.showDialog(currentActivity, title, msg, cancel, confirm, new PrimeCommands.ActionCallback() {
            @Override
            public void onConfirm() {
                PrimeHelper.setExplicitMode(currentActivity, containerId, null);
                callback.onConfirm();
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    @Override
    public void setEnabled(boolean isEnabled) {
    }

    @Override
    public void setAlarmContent(final FragmentActivity activity, final NodeInfo node, final int currentPage, final String totalPages, final int position, String title) {
        // Uses the same pattern as playNode: when the flag is set, log in again with the stored
        // token, clear the flag and retry; on failure, show the login screen.
        if (PrimeHelper.initialized) {
            // Log in again with the stored token, then retry.
            AMTokenBean token = AppUtils.loadToken(activity);
            if (token == null) return;
            PrimeHelper.loginWithAmazon(activity, token, new EmptyCallback() {
                @Override
                public void onSuccess(Object response) {
                    PrimeHelper.initialized = false;
                    setAlarmContent(activity, node, currentPage, totalPages, position, title);
                }

                @Override
                public void onError(Exception error) {
                    PrimeHelper.initialized = false;
                    AppUtils.showLogin(activity);
                }
            });
        } else {
            SourceItemBase baseItem = new SourceItemBase();
            if (title.equals("Songs")) {
                baseItem.Name = title + "other";
            } else {
                baseItem.Name = title;
            }
            // The node title is appended to the name, e.g. title "Songs" and node "Blue" give
            // "Songsother-Blue".
            baseItem.Name = baseItem.Name + "-" + node.getTitle();
            baseItem.Source = "Prime";

            // The SearchUrl rules below match those in playNode case for case.
            String tmpUrl = AppUtils.stripHash(node.getPlayableself());

            if (node.getNodeType() == NodeType.catalog_tracks_search) {
                baseItem.PressType = "0";
                if (!node.getCurrentUrl().contains("&type=catalog_track")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams + "&type=catalog_track" + "&count=50";
                } else if (!node.getCurrentUrl().contains("keywords")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams;
                } else {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl();
                }
            } else if (node.getNodeType() == NodeType.library_tracks_search) {
                baseItem.PressType = "1";
                if (!node.getCurrentUrl().contains("type=library_track")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams + "&type=library_track" + "&count=50";
                } else if (!node.getCurrentUrl().contains("keywords")) {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + AccountConfig.defaultParams;
                } else {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl();
                }
            } else if (node.getNodeType() == NodeType.tracks_see_more
                    || node.getNodeType() == NodeType.SongList
                    || node.getNodeType() == NodeType.stations_seemore) {
                baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl();
            } else {
                if (node.getCurrentUrl().contains("?")) {
                    StringBuffer bf = new StringBuffer(MusicUrls.baseUrl + node.getCurrentUrl());
                    int indexValue = bf.indexOf("?");
                    bf.insert(indexValue, tmpUrl);
                    baseItem.SearchUrl = new String(bf);
                } else {
                    baseItem.SearchUrl = MusicUrls.baseUrl + node.getCurrentUrl() + tmpUrl;
                }
            }

            baseItem.isRadio = false;
            baseItem.SrcParent = "";
            baseItem.CurrentPage = currentPage;
            try {
                baseItem.TotalPages = Integer.parseInt(totalPages);
            } catch (NumberFormatException e) {
                baseItem.TotalPages = 1;
                e.printStackTrace();
            }

            baseItem.Source = "Prime";
            baseItem.sourceVersion = "1.0";
            // Here the user ID is the login email rather than the login name.
            baseItem.userID = AppUtils.getLoginEmail(activity);
            baseItem.isLogin = 1;
            // Stores the same one-based wrapped index as playNode's pos, as a string; position 205
            // gives "6".
            baseItem.LastPlayIndex = String.valueOf(position % 100 + 1);

            // Wraps the item with a single empty AlbumInfo and names the alarm entry after
            // baseItem.Name.
            SourceItemAlbums sourceItemAlbums = new SourceItemAlbums(baseItem, Collections.singletonList(new AlbumInfo()));
            AlarmContextItem alarmContextItem = new AlarmContextItem("Prime", sourceItemAlbums);
            alarmContextItem.setName(baseItem.Name);

            // The item is saved only when the calling activity is the alarm music picker; from any
            // other activity the built item is dropped.
            if (activity instanceof AlarmMusicSelectActivity) {
                ((AlarmMusicSelectActivity) activity).saveContextAndFinish(alarmContextItem);
            }
        }
    }
}
