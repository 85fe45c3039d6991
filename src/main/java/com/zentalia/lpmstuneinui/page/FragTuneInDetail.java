/*
 * Shows the detail page for one TuneIn entry and keeps its follow and play controls in step with
 * the player. A list refresh calls loadDetail, which fetches the set url and passes the first item
 * of the first returned list to bindHeader. bindHeader fills the header, then loadContentsFromUrl
 * fetches the pivot contents, and showResults puts them in the list. The follow and play buttons
 * act through TuneInManager and MusicManager.service. Media-info callbacks and NotificationCenter
 * events run updatePlayState or loadDetail again, and the url must be set before the first refresh
 * or the empty default is requested.
 */
package com.zentalia.lpmstuneinui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soltevex.tunein.TuneInManager;
import com.k.i.callback.AuthCallback;
import com.k.i.callback.PlayMusicListCallback;
import com.k.util.UiUtils;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInItemBean;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.LPStringUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmstuneinui.TuneInIcons;
import com.zentalia.lpmstuneinui.TuneInImages;
import com.zentalia.lpmstuneinui.TuneInResIds;
import com.zentalia.lpmstuneinui.TuneInStrings;
import com.zentalia.lpmstuneinui.TuneInViewType;
import com.zentalia.lpmstuneinui.adapter.TuneInListAdapter;
import com.zentalia.lpmstuneinui.factory.ViewHolderFactory;
import com.zentalia.lpmstuneinui.utils.TuneInUtils;
import com.zentalia.lpmstuneinui.view.DetailHeadView;
import com.zentalia.lpmstuneinui.view.MoreTextView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;

import java.util.List;

public class FragTuneInDetail extends FragTuneInBase implements LPDeviceMediaInfoObservable {


    private WrapperAdapter headerAdapter;
    private LPRecyclerView recyclerView;
    /**
     * Built on the main looper in the constructor, so work posted here touches views on the UI
     * thread whichever thread a network callback arrives on.
     */
    private Handler mainHandler;
    /**
     * Stays empty until setUrl is called, and loadDetail requests whatever value it holds at
     * refresh time.
     */
    private String url = "";

    private ImageView backButton;
    private ImageView topImage;

    private TuneInListAdapter adapter;
    private DetailHeadView headView;
    private ImageLoadConfig imageConfig;

    /**
     * Null until bindHeader succeeds; the follow callbacks read its track id, and onNotification
     * compares incoming payloads against it.
     */
    private TuneInPlayItem currentItem;
    private ImageView playButton;
    private ImageView followIcon;
    /**
     * Set only from the follow action in bindHeader; the follow click reads it to choose between
     * deleting and adding the favorite.
     */
    private boolean following;
    /**
     * Starts false, which matches the show_more text set in initView; only toggleExpand changes
     * it.
     */
    private boolean expanded;
    private RelativeLayout followButton;
    private LinearLayout locationLayout;
    private LinearLayout expandLayout;
    private LinearLayout extraLayout;
    private MoreTextView descriptionView;
    private RelativeLayout expandToggle;
    private ImageView expandArrow;
    private TextView expandText;
    private TextView locationText;
    private TextView trackName;
    private TextView followText;
    private ImageView albumArt;

    /**
     * Recomputed by updatePlayState; the play click uses it to choose between reopening the
     * current playlist and building a new one.
     */
    private boolean currentPlaying;


    public FragTuneInDetail() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return TuneInViewType.frag_tunein_detail;
    }

    @Override
    protected void onDelayedInit() {
        // Starts a list refresh, and the listener registered in initData sends refreshes to
        // loadDetail.
        recyclerView.refresh();
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(v -> FragmentUtils.popBackStack(this));

        recyclerView.setOnRefreshListener(() -> loadDetail());

    }


    @Override
    protected void initView() {
        recyclerView = contentView.findViewById(TuneInResIds.recycler_view);
        topImage = contentView.findViewById(TuneInResIds.top_image);
        backButton = contentView.findViewById(TuneInResIds.back_button);
        setReloadView(contentView.findViewById(TuneInResIds.reload_text));

        // The list adapter is wrapped in WrapperAdapter so the detail header can sit above the
        // list rows.
        adapter = new TuneInListAdapter(new ViewHolderFactory(this));
        headerAdapter = new WrapperAdapter(adapter);

        recyclerView.setAdapter(headerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setLoadMoreEnabled(false);

        headView = new DetailHeadView(getHostActivity());
        headerAdapter.addHeaderView(headView);

        followIcon = headView.findViewById(TuneInResIds.follow_icon);
        TextView followLabel = headView.findViewById(TuneInResIds.follow_label);
        followLabel.setText(MusicManager.getStringRes(TuneInStrings.follow_label));
        albumArt = headView.findViewById(TuneInResIds.album_art);
        trackName = headView.findViewById(TuneInResIds.track_name);
        followText = headView.findViewById(TuneInResIds.follow_text);
        locationLayout = headView.findViewById(TuneInResIds.location_layout);
        locationText = headView.findViewById(TuneInResIds.location_text);
        descriptionView = headView.findViewById(TuneInResIds.description);
        followButton = headView.findViewById(TuneInResIds.follow_button);
        playButton = headView.findViewById(TuneInResIds.play_button);
        expandToggle = headView.findViewById(TuneInResIds.expand_toggle);
        expandLayout = headView.findViewById(TuneInResIds.expand_layout);
        extraLayout = headView.findViewById(TuneInResIds.extra_layout);
        expandArrow = headView.findViewById(TuneInResIds.expand_arrow);
        expandText = headView.findViewById(TuneInResIds.expand_text);
        expandText.setText(MusicManager.getStringRes(TuneInStrings.show_more));

        // The header stays hidden until showResults decides whether this layout shows it at all.
        headView.setVisibility(View.GONE);
        topImage.setVisibility(View.VISIBLE);
        initImageConfig();
    }

    /**
     * Two-stage load: this request gets the header data, and bindHeader then starts the contents
     * request; an empty result or an error falls straight to showResults(null).
     */
    private void loadDetail() {
        UiUtils.postOnMain(() -> {
            // Clearing before adding leaves exactly one header, even after a "Prompt" layout
            // removed it or an earlier load already added it.
            headerAdapter.clearHeaderViews();
            headerAdapter.addHeaderView(headView);
            TuneInManager.getInstance().getDataByUrl(url, new PlayMusicListCallback() {
                @Override
                public void onSuccess(List<LPPlayMusicList> result) {
                    if (result != null && !result.isEmpty()) {
                        bindHeader(result.get(0));
                    } else {
                        showResults(null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    showResults(null);
                }
            });
        });
    }


    /**
     * Second stage of the load: success is posted to the main thread, and the error path calls
     * showResults, which posts its own work there.
     */
    private void loadContentsFromUrl(String url) {

        TuneInManager.getInstance().getDataByUrl(url, new PlayMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> data) {
                mainHandler.post(() -> showResults(data));
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showResults(null);
            }
        });
    }

    /**
     * The loading image is loaded as a GIF with no cross-fade; updatePlayState uses this config
     * for the TRANSITIONING spinner on the play button.
     */
    private void initImageConfig() {
        imageConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setCrossFade(false)
                .setAsGif(true)
                .setPlaceHolderResId(TuneInImages.loading)
                .setErrorResId(TuneInImages.loading)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
    }

    /**
     * All view work is posted to the main thread; the loading indicator shown by a follow click is
     * also dismissed here.
     */
    private void showResults(List<LPPlayMusicList> data) {
        mainHandler.post(() -> {
            UiUtils.dismissLoading(getHostActivity());
            recyclerView.refreshComplete(adapter.getItemCount());

            // Both flags stay false unless the first list has a header. For example, a header
            // layout of "prompt" matches regardless of case and removes the detail header.
            boolean withTab = false;
            boolean mix = false;
            if (data != null && !data.isEmpty() && data.get(0) != null) {
                LPPlayMusicList first = data.get(0);
                TuneInHeader header = (TuneInHeader) first.getHeader();
                if (header != null) {
                    mix = header.isMixedView();
                    withTab = "Prompt".equalsIgnoreCase(header.getLayout());
                }
            }

            // A "Prompt" layout is shown without the detail header
            if (withTab) {
                headView.setVisibility(View.GONE);
                headerAdapter.clearHeaderViews();
            } else {
                headerAdapter.clearHeaderViews();
                headerAdapter.addHeaderView(headView);
                headView.setVisibility(View.VISIBLE);
            }

            // mix comes from the header's isMixedView flag, and the adapter receives it with the
            // data; a null list still reaches setData.
            adapter.setData(data, mix);
            headerAdapter.notifyDataSetChanged();
            // Re-run after every data change, because which row counts as playing depends on the
            // new list.
            updatePlayState();
            // The error view shows whenever the adapter ends up with no items, for example after
            // an empty response or a failed request.
            showErrorView(adapter.getItemCount() == 0, "");
        });
    }

    /**
     * Needs a header object and a non-empty list whose first element is not null; otherwise the
     * page is shown empty.
     */
    private void bindHeader(LPPlayMusicList header) {
        LogUtils.logDebug("LPMSTuneInUI", "head data = " + GsonUtils.toJson2(header));
        if (header == null || header.getHeader() == null || header.getList() == null ||
                header.getList().isEmpty() || header.getList().get(0) == null) {
            showResults(null);
            return;
        }

        TuneInHeader tuneInHeader = (TuneInHeader) header.getHeader();
        // Asynchronous: the contents arrive through showResults while the header views below are
        // filled in.
        loadContentsFromUrl(tuneInHeader.getPivotsContentsUrl());

        currentItem = (TuneInPlayItem) header.getList().get(0);
        TuneInItemBean.ActionsBean actions = currentItem.getActions();

        GlideImageLoader2.loadImage(getHostActivity(), albumArt, currentItem.getTrackImage(), null, null);
        trackName.setText(currentItem.getTrackName());

        // With no follow action the text is cleared but following keeps its previous value, so the
        // icon repeats the last known state.
        if (actions != null && actions.getFollow() != null) {
            following = actions.getFollow().isFollowing();
            followText.setText(actions.getFollow().getFollowText());
        } else {
            followText.setText("");
        }

        updateFollowIcon();

        // An empty location hides the whole location row rather than showing a blank label.
        if (TextUtils.isEmpty(currentItem.getLocationName())) {
            locationLayout.setVisibility(View.GONE);
        } else {
            locationText.setText(currentItem.getLocationName());
        }

        if (TextUtils.isEmpty(currentItem.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(currentItem.getDescription());
        }

        // Shows a loading indicator with a 10000L timeout, then removes or adds the favorite based
        // on following. Only the error callbacks dismiss the indicator themselves.
        followButton.setOnClickListener(v -> {
            UiUtils.showLoading(getHostActivity(), 10000L);
            if (following) {
                TuneInManager.getInstance().deleteFavorite(currentItem.getTrackId(), new AuthCallback() {
                    @Override
                    public void onSuccess() {
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(TuneInStrings.unfollow_succeeded));
                        if (MusicManager.service != null) {
                            // The tag's second argument marks the state: "0" after unfollowing
                            // here, "1" after following below.
                            MusicManager.service.setAccountId(TuneInManager.getInstance().
                                    buildFavoriteStateTag(currentItem.getTrackId(), "0"));
                        }

                        // Type 5 is used for unfollow and type 4 for follow, with the item as
                        // JSON. onNotification here reacts to either when the payload's track id
                        // matches currentItem by calling loadDetail, which re-reads the follow
                        // state.
                        NotificationCenter.getInstance().notifyObservers(LPMSNotification
                                .builder()
                                .source("newTuneIn")
                                .type(5)
                                .payload(GsonUtils.toJson2(currentItem))
                                .build());
                    }

                    @Override
                    public void onError() {
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(TuneInStrings.unfollow_failed));
                        UiUtils.dismissLoading(getHostActivity());
                    }
                });
            } else {
                TuneInManager.getInstance().addFavorite(currentItem.getTrackId(), new AuthCallback() {
                    @Override
                    public void onSuccess() {
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(TuneInStrings.follow_succeeded));
                        if (MusicManager.service != null) {
                            MusicManager.service.setAccountId(
                                    TuneInManager.getInstance().buildFavoriteStateTag(currentItem.getTrackId(), "1"));
                        }

                        NotificationCenter.getInstance().notifyObservers(LPMSNotification
                                .builder()
                                .source("newTuneIn")
                                .type(4)
                                .payload(GsonUtils.toJson2(currentItem))
                                .build());
                    }

                    @Override
                    public void onError() {
                        LPStringUtils.showToast(MusicManager.context, MusicManager.getStringRes(TuneInStrings.follow_failed));
                        UiUtils.dismissLoading(getHostActivity());
                    }
                });
            }
        });

        // While this page's track is playing, a click is ignored during TRANSITIONING; otherwise
        // it opens the playlist dialog with a null list.
        playButton.setOnClickListener(v -> {
            if (currentPlaying) {
                if ("TRANSITIONING".equalsIgnoreCase(MusicManager.transportState)) {
                    return;
                }
                MusicManager.service.addToPlaylistDialog(getHostActivity(), null, "");
            } else {
                // Prefers the adapter's first item and header, and falls back to the item and
                // header bound by this call when the adapter has none yet.
                TuneInPlayItem playItem = adapter.getFirstItem();
                TuneInHeader adapterHeader = adapter.getHeader2();
                if (playItem == null) {
                    playItem = currentItem;
                }
                if (adapterHeader == null) {
                    adapterHeader = tuneInHeader;
                }
                LPPlayMusicList playMusicList = TuneInUtils.buildPlayMusicList("", playItem, adapterHeader);
                // The dialog opens only when the service exists and MusicManager.ready is false;
                // otherwise the click does nothing.
                if (MusicManager.service != null && !MusicManager.ready) {
                    MusicManager.service.addToPlaylistDialog(getHostActivity(), playMusicList, playItem.getTrackId());
                }
            }
        });

        expandToggle.setOnClickListener(v -> toggleExpand());
    }

    /**
     * Flips expanded and keeps the extra section's visibility, label and arrow icon in step with
     * it.
     */
    private void toggleExpand() {
        if (expanded) {
            expanded = false;
            expandLayout.setVisibility(View.GONE);
            expandText.setText(MusicManager.getStringRes(TuneInStrings.show_more));
            expandArrow.setImageResource(TuneInIcons.arrow_collapsed);
        } else {
            expanded = true;
            expandLayout.setVisibility(View.VISIBLE);
            expandText.setText(MusicManager.getStringRes(TuneInStrings.show_less));
            expandArrow.setImageResource(TuneInIcons.arrow_expanded);
        }
    }

    /**
     * Only reflects the following field, so callers must set that field first.
     */
    private void updateFollowIcon() {
        if (following) {
            followIcon.setImageResource(TuneInIcons.followed);
        } else {
            followIcon.setImageResource(TuneInIcons.not_followed);
        }
    }

    // Shows the play button state of whichever listed track is the one currently playing
    private void updatePlayState() {
        // Resets the playing flag and clears any loading background left by an earlier
        // TRANSITIONING pass, then scans every section for a track id equal to
        // MusicManager.metaData, ignoring case.
        mainHandler.post(() -> {
            currentPlaying = false;
            playButton.setBackground(null);
            List<LPPlayMusicList> adapterData = adapter.getData();
            if (adapterData != null && !adapterData.isEmpty()) {
                for (LPPlayMusicList section : adapterData) {
                    if (section != null && section.getList() != null && !section.getList().isEmpty() && !
                            TextUtils.isEmpty(MusicManager.metaData)) {
                        for (LPPlayItem tuneInPlayItem : section.getList()) {
                            if (MusicManager.metaData.equalsIgnoreCase(tuneInPlayItem.getTrackId())) {
                                currentPlaying = true;
                                // For example, metaData "s123" matching a row while transportState
                                // is "PLAYING" shows the pause icon.
                                if ("PLAYING".equalsIgnoreCase(MusicManager.transportState)) {
                                    playButton.setImageResource(TuneInImages.pause);
                                } else if ("TRANSITIONING".equalsIgnoreCase(MusicManager.transportState)) {
                                    GlideImageLoader2.loadRes(MusicManager.context, playButton, TuneInImages.loading,
                                            imageConfig, null);
                                    playButton.setBackgroundResource(TuneInImages.loading_background);
                                } else {
                                    playButton.setImageResource(TuneInImages.play);
                                }
                                // Leaves only the inner loop, so a later section that lists the
                                // same track id sets the icon again.
                                break;
                            }
                        }
                    }

                }
            }
            // With no match, or with empty metaData, the button falls back to the play icon.
            if (!currentPlaying) {
                playButton.setImageResource(TuneInImages.play);
            }
        });
    }

    @Override
    public void updateMediaInfo(LPNotification notify) {
        // A queue change refreshes the list only when the current track source is "newTuneIn"; a
        // source or metadata change always refreshes it. Every notification type then recomputes
        // the play state.
        if (notify.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(MusicManager.trackSource)) {
                mainHandler.post(() -> headerAdapter.notifyDataSetChanged());
            }
        } else if (notify.getType() == LPNotificationType.TRACK_SOURCE_CHANGED ||
                notify.getType() == LPNotificationType.META_DATA_CHANGED) {
            mainHandler.post(() -> headerAdapter.notifyDataSetChanged());
        }
        updatePlayState();
    }

    @Override
    public void onNotification(LPMSNotification notify) {
        // Only "newTuneIn" events count. The payload is parsed as a TuneInPlayItem; type 6 reloads
        // whatever the item, and other types reload only when the track id matches currentItem.
        if (notify != null && "newTuneIn".equals(notify.getSource())) {
            LPPlayItem item = (TuneInPlayItem) GsonUtils.fromJson(notify.getPayload(), TuneInPlayItem.class);
            if (notify.getType() == 6 || (item != null && currentItem != null &&
                    TextUtils.equals(item.getTrackId(), currentItem.getTrackId()))) {
                loadDetail();
            }
        }
    }
}
