/*
 * Builds and immediately shows a full-screen bottom popup with actions for the first track of a
 * play list. The private constructor does all the work in a fixed order: it reads the first item
 * and the header, then inflates and configures the window and looks up the views. Next it binds
 * clicks, creates the image config, fills the views and starts the artist/album lookup, and
 * finally shows the popup over the parent fragment's view. Asynchronous results land in indexItem,
 * detailItem and inLibrary, which onClick later reads to choose between a toast, navigation,
 * add/remove and playback.
 */
package com.zentalia.lpmsamazonmusicui.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.k.amazon.AmazonMusicManager;
import com.k.f.callback.PlayItemCallback;
import com.k.f.callback.PlayListCallback;
import com.app.amazonui.AmazonConstants;
import com.app.amazonui.AmazonStrings;
import com.app.amazonui.DrawableIds;
import com.app.amazonui.ImageIds;
import com.app.amazonui.StringIds;
import com.app.amazonui.StyleIds;
import com.media.amazonui.ViewIds;
import com.elmetec.ui.util.AmazonItemUtils;
import com.k.state.MusicManager;
import com.k.state.MusicService;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.baseui.LoadingPopupWindow;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;

import java.util.ArrayList;
import java.util.List;

public class AMTrackPopup extends LoadingPopupWindow implements View.OnClickListener{

    private View contentView;
    private ImageView coverImage;
    private TextView titleText;
    private TextView artistText;
    private View extraRow;
    private TextView libraryButton;
    private TextView extraText;
    private View divider;
    private TextView indexButton;
    private TextView detailButton;
    private View primeBadge;
    private TextView infoText;
    private TextView primeButton;
    private TextView closeButton;
    private FragmentActivity activity;
    private Fragment parentFragment;
    private ImageLoadConfig imageConfig;
    private LPPlayMusicList musicList;
    private AmazonPlayHeader header;
    private AmazonPlayItem currentItem;
    /**
     * Both fields are filled by the browseArtistAlbum callbacks started in populate. If one is
     * still null when its button is clicked, the user gets an error toast instead of navigation.
     */
    private AmazonPlayItem indexItem;
    private AmazonPlayItem detailItem;
    /**
     * Result of the last isPlayable check in refreshLibraryState. onClick uses it to choose
     * deletePlaylist over addPlaylist.
     */
    private boolean inLibrary;
    /**
     * Set once at construction. It is true only when a service exists and reports being connected,
     * and it gates the prime views and the toast on the prime button.
     */
    private boolean canReport;
    /**
     * Bound to the main looper so dismissDelayed can queue dismiss() behind the message currently
     * being handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AMTrackPopup(LPPlayMusicList musicList, Fragment parentFragment) {
        super(MusicManager.context);
        // With no fragment, or one that is not added, the constructor returns before inflating or
        // showing anything, so show() has no visible effect.
        if (parentFragment == null || !parentFragment.isAdded())
            return;
        this.musicList = musicList;
        this.parentFragment = parentFragment;
        this.activity = parentFragment.getActivity();
        if(musicList != null){
            if(musicList.getList() != null && !musicList.getList().isEmpty()){
                // Only the first list entry becomes the popup's track. The cast throws
                // ClassCastException if that entry is not an AmazonPlayItem.
                currentItem = (AmazonPlayItem) musicList.getList().get(0);
            }
            if(musicList.getHeader() instanceof AmazonPlayHeader){
                header = (AmazonPlayHeader) musicList.getHeader();
            }
        }

        contentView = LayoutInflater.from(MusicManager.context).inflate(AmazonConstants.LAYOUT_TRACK_POPUP,null);
        // Adds bottom padding of a resource dimension when the activity has a navigation bar,
        // keeping the buttons above it.
        if(UiUtils.hasNavigationBar(parentFragment.getActivity())){
            contentView.setPadding(0,0,0,MusicManager.resources.getDimensionPixelSize(StringIds.stringResId));
        }
        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Disabling clipping and using MATCH_PARENT in both directions lets the window cover the
        // full screen. Being focusable with outside touches off keeps input inside the popup.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(StyleIds.styleResId);
        MusicService service = MusicManager.service;
        canReport = service != null && service.isConnected();
        // The order matters: views must exist before bindClicks and populate touch them, and
        // imageConfig must exist before populate loads the cover.
        findViews();
        bindClicks();
        createImageConfig();
        populate();
        // The popup is shown at the bottom of the parent fragment's root view, so that fragment
        // must already have a view.
        showAtLocation(parentFragment.getView(), Gravity.BOTTOM,0,0);
    }

    /**
     * The only entry point. Constructing the popup is enough, because the constructor shows it
     * itself.
     */
    public static void show(Fragment parentFragment, LPPlayMusicList item){
        new AMTrackPopup(item, parentFragment);
    }

    /**
     * Posting rather than calling dismiss() directly lets the current click finish first. The 300
     * ms navigation runnables in onClick therefore run after the popup has gone.
     */
    private void dismissDelayed(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private void bindClicks() {
        libraryButton.setOnClickListener(this);
        indexButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        infoText.setOnClickListener(this);
        primeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Builds a one-item play list around currentItem for the library and playability calls, with
     * the manager's account attached and the original index copied over.
     */
    private LPPlayMusicList buildPlayList(){
        if(musicList == null)
            return null;
        LPPlayMusicList playlist = new LPPlayMusicList();
        playlist.setAccount(AmazonMusicManager.getInstance().buildAccount());
        // The JSON round trip yields a separate header object, so setHeadType below does not
        // change musicList's own header.
        LPPlayHeader playHeader = (AmazonPlayHeader) GsonUtils.fromJson(GsonUtils.toJson2(musicList.getHeader()),AmazonPlayHeader.class);
        if(playHeader != null){
            // A station item gets head type 4 and any other item gets 5. For example, a
            // non-station track produces a header with type 5.
            playHeader.setHeadType(currentItem.isStation() ? 4 : 5);
            playlist.setHeader(playHeader);
        }
        List list = new ArrayList<>();
        list.add(currentItem);
        playlist.setList(list);
        playlist.setIndex(musicList.getIndex());
        return playlist;
    }

    /**
     * Fills the cover, title and artist, then decides which action rows are visible. For item type
     * 5 it also starts the asynchronous artist/album lookup under the loading indicator.
     */
    private void populate() {
        GlideImageLoader2.loadImage(MusicManager.context,coverImage,currentItem.getTrackImage(),imageConfig,null);
        titleText.setText(currentItem.getTrackName());
        if(!TextUtils.isEmpty(currentItem.getTrackArtist())){
            artistText.setText(currentItem.getTrackArtist());
        }
        // The prime badge and button appear only when the manager is not enabled, canReport holds
        // and the track source matches the literal, ignoring case. The type check below can hide
        // them again.
        if(!AmazonMusicManager.getInstance().isEnabled() && canReport && "Prime".equalsIgnoreCase(MusicManager.trackSource)){
            primeBadge.setVisibility(View.VISIBLE);
            primeButton.setVisibility(View.VISIBLE);
        }
        // The extra row is shown only for a logged-in service.
        extraRow.setVisibility(MusicManager.service.isLoggedIn() ? View.VISIBLE : View.GONE);

        refreshLibraryState();

        // Any item type other than 5 hides the navigation, prime and extra views and shows only
        // infoText. So the prime views stay visible only for type 5 items.
        if(currentItem.getItemType() != 5){
            extraText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            indexButton.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            primeBadge.setVisibility(View.GONE);
            primeButton.setVisibility(View.GONE);
            infoText.setVisibility(View.VISIBLE);
        } else {
            // With head type 2 the detail button is hidden before the lookup even starts.
            if(header.getHeadType() == 2){
                hideView(detailButton);
            }
            showLoading();
            AmazonMusicManager.getInstance().browseArtistAlbum(currentItem.getTrackId(), new PlayItemCallback() {
                @Override
                public boolean accept(AmazonPlayItem amazonPlayItem) {
                    if(amazonPlayItem == null){
                        hideLoading();
                        hideView(indexButton);
                        hideView(detailButton);
                        return false;
                    }
                    indexItem = amazonPlayItem;
                    return true;
                }

                @Override
                public void handle(AmazonPlayItem amazonPlayItem) {
                    hideLoading();
                    detailItem = amazonPlayItem;
                    if(amazonPlayItem == null){
                        hideView(detailButton);
                    }
                }
            });
        }
    }

    private void createImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false)
                .setCrossFade(true)
                .setPlaceHolderResId(DrawableIds.placeholderImage)
                .setErrorResId(DrawableIds.placeholderImage)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    private void findViews() {
        coverImage = (ImageView) contentView.findViewById(ViewIds.coverImage);
        titleText = (TextView) contentView.findViewById(ViewIds.titleText);
        artistText = (TextView) contentView.findViewById(ViewIds.artistText);
        extraRow = contentView.findViewById(ViewIds.extraRow);
        libraryButton = (TextView) contentView.findViewById(ViewIds.libraryButton);
        extraText = (TextView) contentView.findViewById(ViewIds.extraText);
        divider = contentView.findViewById(ViewIds.divider);
        indexButton = (TextView) contentView.findViewById(ViewIds.indexButton);
        detailButton = (TextView) contentView.findViewById(ViewIds.detailButton);
        primeBadge = contentView.findViewById(ViewIds.primeBadge);
        infoText = (TextView) contentView.findViewById(ViewIds.infoText);
        primeButton = (TextView) contentView.findViewById(ViewIds.primeButton);
        closeButton = (TextView) contentView.findViewById(ViewIds.closeButton);
        indexButton.setText(MusicManager.getStringRes(AmazonStrings.indexLabel));
        detailButton.setText(MusicManager.getStringRes(AmazonStrings.detailLabel));
        primeButton.setText(MusicManager.getStringRes(AmazonStrings.primeLabel));
        closeButton.setText(MusicManager.getStringRes(AmazonStrings.closeLabel));
    }

    /**
     * Queues the playability check through UiUtils.postOnMain. Only a true result swaps in the
     * library icon and label; a false result leaves the button as inflated.
     */
    private void refreshLibraryState(){
        if(MusicManager.service != null){
            UiUtils.postOnMain(new Runnable() {
                @Override
                public void run() {
                    inLibrary = MusicManager.service.isPlayable(buildPlayList());
                    if(inLibrary){
                        libraryButton.setCompoundDrawablesWithIntrinsicBounds(MusicManager.resources.getDrawable(ImageIds.libraryIcon), null, null, null);
                        libraryButton.setText(MusicManager.getStringRes(AmazonStrings.libraryLabel));
                    }
                }
            });
        }
    }

    /**
     * Defers the visibility change through UiUtils.postOnMain so the lookup callbacks can call it.
     */
    private void hideView(final View view){
        UiUtils.postOnMain(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected View getLoadingHost() {
        return contentView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.libraryButton) {
            MusicService service = MusicManager.service;
            if (service != null) {
                if(inLibrary){
                    service.deletePlaylist(buildPlayList());
                } else {
                    service.addPlaylist(buildPlayList());
                }
            }
        } else if (id == ViewIds.primeButton) {
            // Only the error-report path returns early, leaving the popup open. Both the toast
            // path and the plain path go on to request fast play.
            if (!canReport) {
                LPStringUtils.showToast(MusicManager.context,"Unable to complete this operation");
            } else if(currentItem.getErrorReportData() != null){
                AmazonItemUtils.showErrorReport(activity,currentItem.getErrorReportData());
                return;
            }
            showLoading();
            // The loader stays visible until the prepared list comes back, and is then handed to
            // the service to play, if a service exists.
            AmazonMusicManager.getInstance().prepareFastPlay(musicList, currentItem, null, new PlayListCallback() {
                @Override
                public void onPlayList(LPPlayMusicList lpPlayMusicList) {
                    hideLoading();
                    MusicService service = MusicManager.service;
                    if(service != null){
                        service.playPlaylist(activity,lpPlayMusicList);
                    }
                }
            });
        } else if(id == ViewIds.indexButton){
            if(indexItem == null){
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(AmazonStrings.errorMessage));
            } else {
                // Navigation is delayed 300 ms so the dismiss queued at the end of onClick runs
                // before the fragment is replaced and added to the back stack.
                UiUtils.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragAMIndex fragment = new FragAMIndex();
                        fragment.setPlayItem(indexItem);
                        FragmentUtils.replaceFragment(parentFragment,fragment,true);
                    }
                },300);
            }
        } else if(id == ViewIds.detailButton){
            if(detailItem == null){
                LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(AmazonStrings.errorMessage));
            } else {
                UiUtils.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragAMDetail fragment = new FragAMDetail();
                        fragment.setPlayItem(detailItem);
                        FragmentUtils.replaceFragment(parentFragment,fragment,true);
                    }
                },300);
            }
        } else if(id == ViewIds.infoText){
            MusicService service = MusicManager.service;
            if (service != null) {
                // Opens the detail of the original multi-item list, not the one-item list built by
                // buildPlayList.
                service.openPlaylistDetail(parentFragment,musicList);
            }
        }
        // Reached by every branch above, including ids not matched by any of them.
        dismissDelayed();
    }
}
