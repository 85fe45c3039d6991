/*
 * Shared base for the Tidal browsing fragments. It builds the song option menu from a skin string
 * array and hands a chosen track list to the alarm picker. It can also queue the selected track to
 * play next on the current device, add a track to the user's playlist through TidalService, and
 * show one logout dialog when an observed login-status message arrives. Callback results reach
 * toasts and dialogs through the fragment's Handler. The login dialog and the activity it was
 * built for are static, so all instances share them.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PTRScrollView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.tidal.TidalAccountManager;
import com.galsaza.action.tidal.TidalService;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.SourceItemAlbums;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalMessageData;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.utils.DialogManager;
import com.galsaza.utils.NetUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.LinkOkDialog;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTidalBase extends FragTabBackBase
{
    /**
     * Pull-to-refresh views are set only by subclasses; any that stay null are skipped by
     * setupRefreshModes.
     */
    protected PTRScrollView scrollView;
    protected PTRListView listView;
    protected PTRGridView gridView;
    /**
     * Created with the fragment, so posted runnables run on the looper of the thread that
     * constructed it; callbacks use it to reach that thread before showing toasts, dialogs or
     * fragments.
     */
    private Handler handler = new Handler();
    /**
     * Static, so while true no instance shows the login-status dialog.
     */
    public static boolean loginDialogSuppressed = false;
    /**
     * A single dialog is shared by all instances, so one logout message cannot stack several
     * dialogs. It is rebuilt when the host activity changes.
     */
    private static LinkOkDialog loginDialog;
    /**
     * Host activity the shared dialog was built with, compared by identity both to decide reuse
     * and to let onDestroy clear only that activity's dialog.
     */
    private static Object loginDialogOwner;

    /**
     * Reused by onRefresh and by subclasses, which reset every field before each
     * showProgressDialog call; onRefresh rebuilds it if it was set to null.
     */
    public CusDialogProgItem progressDialogItem = new CusDialogProgItem();

    @Override
    public void buildOptions()
    {
        // A missing skin array means no options are built, and the previous items are left as they
        // were.
        optionTitles = SkinUtils.getStringArrayOrNull("tidal_songs_options");
        if (optionTitles == null)
            return;
        if (optionItems != null) {
            optionItems.clear();
        }
        // The title's index alone picks the option type, and indexes 0 and 3 to 9 keep their index
        // as the type. Indexes 1, 2 and 10 or higher take the default branch: hidden, disabled,
        // type -1, no icon. Only indexes 3, 4 and 5 are always visible, 6 and 7 depend on the
        // flag, and 0, 8 and 9 stay hidden but enabled.
        for (int i = 0; i < optionTitles.length; i++) {
            SongOptionItem item = new SongOptionItem();
            item.strTitle = SkinUtils.localize(optionTitles[i]);
            switch (i) {
                case 0:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = 0;
                    item.icon_ID = R.drawable.icon_option0;
                    break;
                case 3:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = 3;
                    item.icon_ID = R.drawable.icon_option1;
                    break;
                case 4:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = 4;
                    item.icon_ID = R.drawable.icon_option2;
                    break;
                case 5:
                    item.bVisible = true;
                    item.bEnable = true;
                    item.option_Type = 5;
                    item.icon_ID = R.drawable.icon_option3;
                    break;
                case 6:
                    item.bVisible = true;
                    item.bEnable = true;
                    // With the restricted-options flag on, options 6 and 7 are shown only while
                    // allowAll is set.
                    if (FeatureFlags.restrictSongOptions &&
                            !allowAll) {
                        item.bVisible = false;
                    }

                    item.option_Type = 6;
                    item.icon_ID = R.drawable.icon_option4;
                    break;
                case 7:
                    item.bVisible = true;
                    item.bEnable = true;
                    if (FeatureFlags.restrictSongOptions &&
                            !allowAll) {
                        item.bVisible = false;
                    }

                    item.option_Type = 7;
                    item.icon_ID = R.drawable.icon_option5;
                    break;
                case 8:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = 8;
                    item.icon_ID = R.drawable.icon_option7_an;
                    break;
                case 9:
                    item.bVisible = false;
                    item.bEnable = true;
                    item.option_Type = 9;
                    item.icon_ID = R.drawable.icon_option6_an;
                    break;
                default:
                    item.bVisible = false;
                    item.bEnable = false;
                    item.option_Type = -1;
                    item.icon_ID = 0;
            }

            // One item is added per title, so list positions match title indexes; playNext depends
            // on this when it reads position 5.
            optionItems.add(item);
        }
    }

    /**
     * Hands the whole list to the alarm picker, rotated so the chosen track comes first and named
     * after the source. The host must be an AlarmMusicSelectActivity, or the cast throws.
     */
    protected void playFromTrackList(SourceItemBase base, List<AlbumInfo> trackList, int trackNumber)
    {
        trackList = rotateTrackList(trackList, trackNumber);
        SourceItemAlbums albums = new SourceItemAlbums(base, trackList);

        AlarmContextItem context = new AlarmContextItem("Tidal", albums);
        context.setName(base.Name);
        ((AlarmMusicSelectActivity) getHostActivity()).saveContextAndFinish(context);
    }

    // Starts the list at the given index and moves the tracks before it to the end
    protected List<AlbumInfo> rotateTrackList(List<AlbumInfo> trackList, int trackNumber)
    {
        // Index 0 needs no rotation. Example: 5 tracks, index 2 gives 2,3,4,0,1, and index 4
        // gives 4,0,1,2,3. An index past the end makes subList throw.
        if (trackList == null || trackList.size() == 0 || trackNumber == 0)
            return trackList;
        // The rotated tracks go into a new list, so the caller's list is not reordered. A negative
        // index also makes subList throw.
        List<AlbumInfo> rotatedList = new ArrayList<AlbumInfo>();
        rotatedList.addAll(trackList.subList(trackNumber, trackList.size()));
        rotatedList.addAll(trackList.subList(0, trackNumber));
        return rotatedList;
    }

    /**
     * Receives the result of the playlist update sent by onTidalFavoriteAdded; both outcomes only
     * show a toast, posted through the handler.
     */
    private TidalService.StringCallback addToPlaylistCallback = new TidalService.StringCallback() {
        @Override
        public void onSuccess(String result) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_successfully"));
                }
            });
        }

        @Override
        public void onError(Throwable throwable) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                }
            });
        }
    };
    /**
     * Queues the track selected in the options dialog to play next on the current device, or shows
     * a toast explaining why it cannot.
     */
    @Override
    public void playNext(){
        // Reads the option at list index 5; if it is disabled, nothing happens and the dialog
        // stays open.
        if(optionItems.get(5).bEnable){
            AlbumInfo nextTrackInfo = optionsDialog.albums.get(optionsDialog.position);
            // Only tracks whose source type equals TTPOD_NAME_SUFFIX get a Wi-Fi SSID. When one is
            // found, the track is replaced by DlnaPlaybackHelper's local-URI result, and every
            // other track is used as it is.
            String ssid = null;
            if (nextTrackInfo.sourceType.equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                ssid = (NetUtils.getCurrentSsid(WAApplication.applicationInstance));
            }
            if (ssid != null) {
                nextTrackInfo = DlnaPlaybackHelper.resolveLocalUri(nextTrackInfo.sourceType, ssid, nextTrackInfo);
            }
            // Appending needs a current device whose DLNA play medium contains SONGLIST-NETWORK or
            // SONGLIST-LOCAL; otherwise the unable-to-append toast is shown.
            DeviceItem dItem = WAApplication.applicationInstance.currentDevice;
            if (dItem != null) {
                if (dItem.devInfoExt
                        .getDlnaPlayMedium()
                        .contains("SONGLIST-NETWORK")
                        || dItem.devInfoExt
                        .getDlnaPlayMedium()
                        .contains("SONGLIST-LOCAL")) {
                    AlbumInfo currentAlbum = WAApplication.applicationInstance.currentDevice.devInfoExt
                            .getAlbumInfo();
                    // A track whose title, album and artist all equal the playing track only gets
                    // a toast, and the early return leaves the options dialog open.
                    if (currentAlbum.title.equals(nextTrackInfo.title)
                            && currentAlbum.album
                            .equals(nextTrackInfo.album)
                            && currentAlbum.artist
                            .equals(nextTrackInfo.artist)) {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_The_music_is_playing"));
                        return;
                    } else {
                        // Copied into a variable that is never reassigned, so the anonymous
                        // callbacks below can capture it.
                        AlbumInfo targetInfo = nextTrackInfo;
                        // The queue browse is asynchronous; everything inside runs when the device
                        // replies, after optionsDialog.dismiss below has already run.
                        DlnaPlaybackHelper.browseCurrentQueue(new DlnaServiceProvider.QueueCallback() {
                            @Override
                            public void onSuccess(SourceCurrentQueueItem sourceCurrentQueueItem) {
                                // queueTracks is rebuilt from the device's queue. Tracks with both
                                // creator and artist empty get "<unknown>" in each field before
                                // being added.
                                if (queueTracks != null)
                                    queueTracks
                                            .clear();
                                for (int k = 0; k < sourceCurrentQueueItem.tracksList
                                        .size(); k++) {
                                    AlbumInfo trackInfo = sourceCurrentQueueItem.tracksList
                                            .get(k);
                                    if (TextUtils.isEmpty(trackInfo.creator) && TextUtils.isEmpty(trackInfo.artist)) {
                                        trackInfo.creator = "<unknown>";
                                        trackInfo.artist = "<unknown>";
                                    }
                                    queueTracks
                                            .add(trackInfo);
                                }
                                // Looks for the first queued track matching title and album plus
                                // either artist or creator. When found, l holds its 1-based
                                // position; for example, a match on the third track leaves l at 3.
                                if (queueTracks != null) {
                                    Iterator<AlbumInfo> iter = queueTracks
                                            .iterator();
                                    // 1-based position of the track in the current queue
                                    int l = 1;
                                    boolean contain = false;
                                    while (iter.hasNext()) {
                                        AlbumInfo tmp = iter
                                                .next();
                                        if (tmp.title
                                                .equals(targetInfo.title)
                                                && tmp.album
                                                .equals(targetInfo.album)
                                                && (tmp.artist
                                                .equals(targetInfo.artist)
                                                || tmp.creator
                                                .equals(targetInfo.creator))) {
                                            contain = true;
                                            break;
                                        }

                                        l++;
                                    }

                                    // Target not in the queue: it is sent with a fixed
                                    // "CurrentQueue" source and index 1.
                                    if (!contain) {
                                        SourceItemBase base = new SourceItemBase();
                                        base.Name = "CurrentQueue";
                                        base.Source = "";
                                        base.SearchUrl = "";
                                        base.isRadio = false;
                                        base.Quality = "2";
                                        DlnaPlaybackHelper
                                                .playAlbumInQueue(
                                                        base,
                                                        targetInfo,
                                                        1,
                                                        new ResultCallback() {
                                                            @Override
                                                            public void onSuccess(
                                                                    Map map) {
                                                                String txt = SkinUtils.localize("tidal_Next_To_Play")
                                                                        + " "
                                                                        + targetInfo.title;
                                                                WAApplication.applicationInstance.showToast(getHostActivity(), true, txt);
                                                            }

                                                            @Override
                                                            public void onFailure(
                                                                    Throwable throwable) {
                                                                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                                                            }
                                                        });
                                    } else {
                                        // Target already in the queue: the single-entry page from
                                        // l to l is loaded first, and only on success is the track
                                        // sent as in the branch above.
                                        DlnaPlaybackHelper
                                                .loadQueuePage(
                                                        l,
                                                        l,
                                                        new ResultCallback() {

                                                            @Override
                                                            public void onSuccess(
                                                                    Map map) {
                                                                SourceItemBase base = new SourceItemBase();
                                                                base.Name = "CurrentQueue";
                                                                base.Source = "";
                                                                base.SearchUrl = "";
                                                                base.isRadio = false;
                                                                base.Quality = "2";
                                                                DlnaPlaybackHelper
                                                                        .playAlbumInQueue(
                                                                                base,
                                                                                targetInfo,
                                                                                1,
                                                                                new ResultCallback() {
                                                                                    @Override
                                                                                    public void onSuccess(
                                                                                            Map map) {
                                                                                        String txt = SkinUtils.localize("tidal_Next_To_Play")
                                                                                                + " "
                                                                                                + targetInfo.title;
                                                                                        WAApplication.applicationInstance.showToast(getHostActivity(), true, txt);
                                                                                    }

                                                                                    @Override
                                                                                    public void onFailure(
                                                                                            Throwable throwable) {
                                                                                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                                                                                    }
                                                                                });
                                                            }

                                                            @Override
                                                            public void onFailure(
                                                                    Throwable throwable) {
                                                                // Unlike the success toasts, failure toasts in this
                                                                // chain are posted through the handler.
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                                                                    }
                                                                });

                                                            }
                                                        });
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("tidal_Added_failed"));
                                    }
                                });

                            }
                        });
                    }

                    // Runs once the queue browse has started, before its result is known.
                    optionsDialog.dismiss();
                }else {
                    WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("txt_msg_unable_append"));
                }
            } else {
                WAApplication.applicationInstance.showToast(getHostActivity(), true, SkinUtils.localize("txt_msg_unable_append"));
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a view a subclass assigns after the first resume still gets its
        // modes.
        setupRefreshModes();
    }

    private void setupRefreshModes() {
        if (gridView != null) {
            gridView.getLoadingLayoutProxy(false, true).setLoadingTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.percent_40_white));
            // BOTH enables pulling from either end. The loading layout picked by the (false, true)
            // arguments gets the color; the list view also gets text size 14, and the scroll view
            // gets no text styling.
            gridView.setMode(PullToRefreshBase.Mode.BOTH);
            gridView.setJustScrolling(true);
        }
        if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.setJustScrolling(true);
            listView.getLoadingLayoutProxy(false, true).setLoadingTextColor(WAApplication.applicationInstance.getResources().getColorStateList(R.color.percent_40_white));
            listView.getLoadingLayoutProxy(false, true).setLoadingTextSize(14);
        }
        if (scrollView != null) {
            scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            scrollView.setJustScrolling(true);
        }
    }

    @Override
    public void onRefresh() {
        // Every field of the shared item is reset because other code reuses the same object. It is
        // passed with visible set to false.
        super.onRefresh();
        if (this.progressDialogItem == null)
            this.progressDialogItem = new CusDialogProgItem();
        this.progressDialogItem.cxt = getHostActivity();
        this.progressDialogItem.message = "";
        this.progressDialogItem.visible = false;
        this.progressDialogItem.bNavigationBackClick = true;
        this.progressDialogItem.bAutoDefineDialog = true;
        showProgressDialog(this.progressDialogItem);
    }

    @Override
    protected void showOptions(View currView) {
        if (optionsDialog != null) {
            // The subtitle is set before the base shows the dialog; a null dialog is left to the
            // base.
            optionsDialog.setSubtitle(SkinUtils.localize("tidal_Cancel"));
        }
        super.showOptions(currView);
    }

    @Override
    public void update(final Observable observable, Object data) {
        super.update(observable, data);
        // Only MessageItems of the Tidal login-status type go further; everything else is handled
        // by the base alone.
        if (data instanceof MessageItem) {
            MessageItem messageItem = (MessageItem)data;
            if (messageItem.getType() == MessageType.Type_Tidal_Login_Status) {
                showLoginStatusDialog(messageItem.getMessage());
            }
        }
    }

    private void showLoginStatusDialog(final TidalMessageData data) {
        if (handler == null) {
            return;
        }
        // All checks and dialog work run inside the posted runnable, so the suppression flag and
        // the dialog state are read when it runs, not when the message arrives.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Suppression or a true flag means nothing is shown, so the dialog only ever
                // appears with the logout hint.
                if (loginDialogSuppressed) {
                    return;
                }
                if (data.flag) {
                    return;
                }
                // The static dialog is reused while the host activity stays the same, and rebuilt
                // for a new one.
                if (loginDialog == null || loginDialogOwner != getHostActivity()) {
                    loginDialog = new LinkOkDialog(getHostActivity());
                    loginDialogOwner = getHostActivity();
                }
                // A dialog that is already showing is left alone, so repeated logout messages do
                // not reset it or show it twice.
                if (loginDialog.isShowing()) {
                    return;
                }

                loginDialog.setConfirmText(SkinUtils.localize("tidal_I_got_it"));
                loginDialog.setCancelVisible(false);
                if (data.flag) {
                    loginDialog.setHint("");
                }else {
                    loginDialog.setHint(
                            SkinUtils.localize("tidal_Tidal_account_has_logout"));
                }
                // The listener is replaced on every show. Confirm dismisses the dialog and then,
                // through the handler, swaps the vfrag container to the Tidal login fragment.
                loginDialog.setListener(new LinkOkDialog.ConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        if (handler == null) {
                            return;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                FragTiDalLogin loginFragment = new FragTiDalLogin();
                                FragmentUtils.replaceFragment(getHostActivity(),
                                        R.id.vfrag,
                                        loginFragment,
                                        false);
                            }
                        });

                    }
                });
                loginDialog.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any fragment on the same host clears the shared dialog. For example, with two such
        // fragments on one activity, the first one destroyed dismisses it for both, and fragments
        // on other activities leave it untouched.
        if (loginDialog != null && loginDialogOwner == getHostActivity()) {
            loginDialog.dismiss();
            loginDialog = null;
            loginDialogOwner = null;
        }
    }

    @Override
    public void initPageView(View view) {
        super.initPageView(view);
        // With this flag, the back view is pinned to the left edge with a width_5 margin. The
        // title sits to its right with a width_10 margin, and both get new layout params.
        if(FeatureFlags.alignTitleLeft){

            View backView= view.findViewById(R.id.rl_back);
            if(null!=backView) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                backView.setLayoutParams(params);
            }
            View title= view.findViewById(R.id.vtitle);
            if(null!=title) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);

                params.leftMargin = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                params.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                title.setLayoutParams(params);
            }
        }
    }
    @Override
    public void showProgressDialog(CusDialogProgItem dialogItem) {
        super.showProgressDialog(dialogItem);
        // The item goes to both the base and DialogManager, so every progress-dialog call in these
        // fragments reaches both.
        DialogManager.getInstance().showDialog(dialogItem);
    }

    @Override
    public void onTidalFavoriteAdded() {
        super.onTidalFavoriteAdded();
        AlbumInfo albumInfo = optionsDialog.albums.get(optionsDialog.position);
        String userId = TidalAccountManager.getInstance().getCurrentUserInfo().userId;
        String sessionId = TidalAccountManager.getInstance().getCurrentUserInfo().sessionId;
        TidalService.updatePlaylistField(userId, "tracks", "trackId", "" + albumInfo.song_id, sessionId, addToPlaylistCallback);
    }
}
