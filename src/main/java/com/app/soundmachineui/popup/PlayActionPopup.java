/*
 * Shows a full-screen bottom popup for the first item of a play list and offers three actions. The
 * static show method is the entry point. The private constructor inflates the layout, looks up
 * views, wires listeners, binds data and then shows itself at the bottom of the host fragment's
 * view. It runs in that order because each step uses fields set by the one before. On opening, it
 * loads the user's stations and marks the item as a favorite when a station has the same track id,
 * which switches the toggle to its remove form. The toggle calls add or remove with
 * actionCallback, which toasts the outcome and notifies observers, and every click then dismisses
 * the popup.
 */
package com.app.soundmachineui.popup;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixsavex.IxsaVexManager;
import com.ixsavex.callback.PlaylistCallback;
import com.app.soundmachineui.DimenRes;
import com.app.soundmachineui.DrawableIds;
import com.app.soundmachineui.LayoutIds;
import com.app.soundmachineui.StringIds;
import com.app.soundmachineui.StyleRes;
import com.app.soundmachineui.ViewIds;
import com.app.soundmachineui.utils.PlayItemUtils;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.k.util.UiUtils;
import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;

public class PlayActionPopup extends LoadingPopupWindow implements View.OnClickListener {
    
    private Fragment host;
    private LPPlayMusicList playList;
    private LPPlayHeader header;
    private LPAccount account;
    private IxsaVexPlayItem currentItem;
    private View contentView;
    
    private ImageView coverView;
    private TextView titleView;
    private TextView artistView;
    private TextView navigateButton;
    private TextView toggleButton;
    private TextView closeButton;
    /**
     * Set only by the station lookup in bindData. It chooses remove or add in onClick and the
     * messages in actionCallback.
     */
    private boolean inPlaylist;
    
    /**
     * Main-looper handler that runs view updates and dismissal on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private PlayActionPopup(Fragment host, LPPlayMusicList playList) {
        super(MusicManager.context);
        // Without an added fragment the constructor returns early, leaving the popup unconfigured
        // and never shown.
        if (host == null || !host.isAdded()) {
            return;
        }
        this.host = host;
        if (playList != null) {
            this.playList = playList;
            header = playList.getHeader();
            account = playList.getAccount();
            if (playList.getList() != null && !playList.getList().isEmpty()) {
                if (playList.getList().get(0) != null) {
                    // Only the first element becomes the subject. It must be an IxsaVexPlayItem or
                    // the cast throws.
                    currentItem = (IxsaVexPlayItem) playList.getList().get(0);
                }
            }
        }
        contentView = LayoutInflater.from(MusicManager.context).inflate(LayoutIds.popupLayout, null);
        // Adds bottom padding only when the activity has a navigation bar. With clipping disabled
        // and MATCH_PARENT height, the content otherwise reaches the screen bottom.
        if(UiUtils.hasNavigationBar(host.getActivity())){
            contentView.setPadding(0,0,0, MusicManager.resources.getDimensionPixelSize(DimenRes.paddingBottom));
        }
        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        // Focusable so the popup takes input while shown. Outside touches do not dismiss it.
        setFocusable(true);
        setAnimationStyle(StyleRes.popupAnimStyle);
        // findViews must run first because bindListeners and bindData dereference the view fields.
        findViews();
        bindListeners();
        bindData();
        showAtLocation(host.getView(), Gravity.BOTTOM, 0, 0);
    }

    private void bindListeners() {
        navigateButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Returns an empty string instead of null when there is no current item, so the text views are
     * cleared.
     */
    private String getTrackText(boolean artist) {
        return currentItem != null ? (artist ? currentItem.getTrackArtist() : currentItem.getTrackName()) : "";
    }
    
    private void bindData() {
        titleView.setText(getTrackText(false));
        artistView.setText(getTrackText(true));
        // With a null item, getIconRes returns 0.
        coverView.setImageResource(PlayItemUtils.getIconRes(currentItem, true));
        showLoading();
        // The lookup is asynchronous. Until it answers, the toggle shows the add label set in
        // findViews.
        IxsaVexManager.getInstance().loadMyStations(new PlaylistCallback() {
            @Override
            public void onSuccess(LPPlayMusicList musicList) {
                hideLoading();
                if(musicList != null && musicList.getList() != null && !musicList.getList().isEmpty()){
                    for(LPPlayItem playItem:musicList.getList()){
                        if(currentItem != null && playItem != null){
                            // TextUtils.equals makes null ids match only each other. The loop
                            // stops at the first match.
                            if(TextUtils.equals(currentItem.getTrackId(),playItem.getTrackId())){
                                inPlaylist = true;
                                break;
                            }
                        }
                    }
                }
                refreshToggle();
            }

            @Override
            public void onError(Exception e) {
                hideLoading();
                // On error inPlaylist stays false, so the toggle keeps its add form.
                refreshToggle();
            }
        });
    }

    private void findViews() {
        coverView = contentView.findViewById(ViewIds.coverId);
        titleView = contentView.findViewById(ViewIds.popupTitleId);
        artistView = contentView.findViewById(ViewIds.artistId);
        navigateButton = contentView.findViewById(ViewIds.navigateId);
        toggleButton = contentView.findViewById(ViewIds.toggleId);
        closeButton = contentView.findViewById(ViewIds.closeId);
        // Default label. refreshToggle replaces it only when the item is found among the stations.
        toggleButton.setText(MusicManager.getStringRes(StringIds.addToFavorites));
        closeButton.setText(MusicManager.getStringRes(StringIds.closeLabel));
    }

    private void refreshToggle() {
        // Posted to the main handler so the view change runs on the UI thread, whichever thread
        // delivers the callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the found case changes the button. The add form was set in findViews.
                if(inPlaylist){
                    Drawable drawable = MusicManager.resources.getDrawable(DrawableIds.inPlaylistIcon);
                    toggleButton.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                    toggleButton.setText(MusicManager.getStringRes(StringIds.removeFromFavorites));
                }
            }
        });
    }

    /**
     * The constructor shows the popup itself, so callers need not keep the instance.
     */
    public static void show(Fragment host, LPPlayMusicList playList) {
        new PlayActionPopup(host, playList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.navigateId) {
            MusicService service = MusicManager.service;
            if (service != null) {
                // Passes an empty track id when there is no current item.
                service.addToPlaylistDialog(host.getActivity(), playList, currentItem == null ? "" : currentItem.getTrackId());
            }
        } else if (id == ViewIds.toggleId && currentItem != null) {
            // Reached only with a current item. inPlaylist picks remove or add, and actionCallback
            // reports the result.
            showLoading();
            if(inPlaylist){
                IxsaVexManager.getInstance().removeFromFavorites(currentItem.getTrackId(),actionCallback);
            }else{
                IxsaVexManager.getInstance().addToFavorites(currentItem.getTrackId(),actionCallback);
            }
        }
        // Every click, including close and any other id, dismisses the popup. The dismissal is
        // posted, so it runs after this handler returns.
        dismissLater();
    }

    private void dismissLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    protected View getLoadingHost() {
        // Hands the base class the content view as the host for its loading display.
        return contentView;
    }

    /**
     * Shared by the add and remove requests.
     */
    PlaylistCallback actionCallback = new PlaylistCallback() {
        @Override
        public void onSuccess(LPPlayMusicList musicList) {
            hideLoading();
            // inPlaylist still holds the state from before the request, so true here means a
            // removal succeeded.
            if(inPlaylist){
                LPStringUtils.showToast(MusicManager.context,  MusicManager.getStringRes(StringIds.removeSuccessMessage));
            }else{
                LPStringUtils.showToast(MusicManager.context,  MusicManager.getStringRes(StringIds.addSuccessMessage));
            }
            // Broadcasts the change with source IxsaVex. The notification type differs between
            // removal and addition.
            NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder()
                    .source("IxsaVex").type(inPlaylist ? 5 : 4).build());
        }

        @Override
        public void onError(Exception e) {
            LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(StringIds.requestFailedMessage));
            hideLoading();
        }
    };
}
