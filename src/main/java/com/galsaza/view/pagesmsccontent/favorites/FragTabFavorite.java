/*
 * Shows the favorites list for the current device. onCreateView inflates the layout, then
 * onLayoutReady finds the views and attaches a header with play and preset icons. onViewsReady
 * binds the buttons, and showContent applies the feature flags and colors; they run in this order
 * because the later steps use views that onLayoutReady assigns. reloadList runs from
 * onActivityCreated and on each observed TYPE_FRAGMENT_HIDE message; it rebuilds the empty state
 * and the adapter from favoriteManager's album list under one fixed key. The header's play icon
 * follows the device's DLNA status when its current track is a favorite.
 */
package com.galsaza.view.pagesmsccontent.favorites;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.skin.SkinPlaceholder;
import com.galsaza.adapter.AlbumInfoAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.InputMethodUtils;
import com.galsaza.utils.HtmlImageUtils;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.pagesmsccontent.FragTabFavoriteBase;
import com.galsaza.view.pagesmsccontent.banner.CoverImageLoader;
import com.galsaza.view.pagesmsccontent.banner.BlurBannerUtil;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabFavorite extends FragTabFavoriteBase {
    /**
     * Once onLayoutReady adds the header, getAdapter returns a HeaderViewListAdapter that wraps
     * the AlbumInfoAdapter, so saveToPlaylist and the more-click listener unwrap it.
     */
    ListView listView7;
    TextView titleView;
    TextView emptyTipView2;
    TextView emptyTipView3;

    Button backButton;
    Button moreButton;
    TextView emptyText = null;
    View headerView = null;

    ImageView headerBgView = null;
    ImageView playIcon = null;

    ImageView presetIcon = null;

    /**
     * 空状态独显
     */
    View emptyLayout;
    TextView emptyTextView;
    ImageView emptyImageView;

    /**
     * Localized in onLayoutReady and reused as the preset title in playAllFavorites.
     */
    String title = "";

    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper; update
     * posts reloads through it instead of running them on the notifying thread.
     */
    Handler handler = new Handler();
    private Resources resources10 = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.frag_menu_favorite, null);
        // Must run first: onViewsReady and showContent dereference moreButton, presetIcon and
        // playIcon, which this call assigns.
        onLayoutReady();
        onViewsReady();
        showContent();
        return rootView;
    }

    @Override
    public void onLayoutReady() {
        resources10 = WAApplication.applicationInstance.getResources();
        listView7 = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        emptyLayout = rootView.findViewById(R.id.emtpy_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.emtpy_textview);
        emptyText = (TextView) rootView.findViewById(R.id.id_lable_empty);
        emptyImageView = (ImageView) rootView.findViewById(R.id.img_empty);

        title = SkinUtils.localize("favorite_Favorites");
        titleView.setText(title);
        moreButton.setVisibility(View.INVISIBLE);

        initPageView(rootView);
        // 初始化View
        headerView = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_favorite_head_layout, null);
        // The width is drawerMode and the height is two fifths of it by integer division; for
        // example, 1080 gives 1080*2/5 = 432.
        headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode, WAApplication.applicationInstance.drawerMode * 2 / 5));
        headerBgView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        playIcon = (ImageView) headerView.findViewById(R.id.vplay);
        presetIcon = (ImageView) headerView.findViewById(R.id.vpreset);

        emptyTipView2 = (TextView) rootView.findViewById(R.id.emtpy_textview_tip2);
        emptyTipView2.setText(Html.fromHtml(HtmlImageUtils.getFavoriteBrowseHint(), HtmlImageUtils.createSkinImageGetter(getHostActivity()), null));

        emptyTipView3 = (TextView) rootView.findViewById(R.id.emtpy_textview_tip3);
        emptyTipView3.setText(Html.fromHtml(HtmlImageUtils.getFavoriteNowPlayHint(), HtmlImageUtils.createSkinImageGetter(getHostActivity()), null));

        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onPlayPauseClick();
            }
        });

        presetIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playAllFavorites();
            }
        });

        // Adding a header makes the ListView wrap every later adapter in a HeaderViewListAdapter;
        // it is added here, before reloadList first calls setAdapter.
        listView7.addHeaderView(headerView);
        // With useEmptyLayout the message goes to the shared empty layout through setEmptyText;
        // otherwise it goes into the plain id_lable_empty label. refreshEmptyState makes the same
        // choice.
        if (FeatureFlags.useEmptyLayout) {
            setEmptyText(rootView, SkinUtils.localize("favorite_Favorites_is_empty_"));
        } else {
            emptyText.setText(SkinUtils.localize("favorite_Favorites_is_empty_"));
        }

    }


    @Override
    public void onViewsReady() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Back handling is delegated to the base class through bindBackClick.
        bindBackClick(backButton);

    }

    @Override
    public void onSkinChanged() {
    }

    /**
     * Called at the end of showContent. emptyLayout, emptyTextView and emptyImageView are
     * null-checked before use, while emptyText and the vcontent layout are not. The empty image is
     * the named skin drawable, tinted with the theme's hint color.
     */
    private void applyColors() {
        ((RelativeLayout) rootView.findViewById(R.id.vcontent)).setBackgroundColor(ThemeColors.contentBackgroundColor);
        emptyText.setTextColor(ThemeColors.subtitleColor);
        if (emptyLayout != null) {
            emptyLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (emptyTextView != null) {
            emptyTextView.setTextColor(ThemeColors.subtitleColor);
        }
        Drawable emptyBackground = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "sourcemanage_favourite_001_an");
        emptyBackground = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, emptyBackground, ThemeColors.hintColor);
        if (emptyImageView != null) {
            emptyImageView.setImageDrawable(emptyBackground);
        }

    }

    /**
     * show content
     */
    @Override
    public void showContent() {
        SkinStyleHelper.ViewUtils.applyStyle(rootView, true);
        // presetIcon defaults to INVISIBLE, which keeps its space, when the play icon is centered,
        // and to GONE otherwise; localPresetEnabled then overrides both cases to VISIBLE.
        if (FeatureFlags.centerPlayIcon) {
            presetIcon.setVisibility(View.INVISIBLE);
        } else {
            presetIcon.setVisibility(View.GONE);
        }
        if (FeatureFlags.localPresetEnabled) {
            presetIcon.setVisibility(View.VISIBLE);
        }
        if (FeatureFlags.centerPlayIcon) {
            // Centers the play icon. addRule(verb, 0) removes the bottom-alignment and left-of
            // rules so they don't compete with CENTER_IN_PARENT. The cast requires playIcon's
            // parent to be a RelativeLayout.
            if (playIcon != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) playIcon.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                lp.addRule(RelativeLayout.LEFT_OF, 0);
                playIcon.setLayoutParams(lp);
            }
        }
        applyColors();
    }

    /**
     * Toggles the device's DLNA playback when its current track is a favorite; otherwise it starts
     * a queue of all favorites from index 0. With no current device the method does nothing.
     */
    private void onPlayPauseClick() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }

        DeviceInfoExt devExt = deviceItem.devInfoExt;

        // STOPPED and PAUSED_PLAYBACK call play and become PLAYING, and PLAYING calls pause and
        // becomes PAUSED_PLAYBACK; any other status is written back unchanged. A missing server
        // provider returns before the local status is touched.
        if (isFavoritePlaying()) {
            String status = devExt.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.play();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.pause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                DlnaServiceProvider provider = WAApplication.applicationInstance.getCurrentServerProvider();
                if (provider == null) {
                    return;
                }
                provider.play();
                status = "PLAYING";
            }
            // Stores the expected status locally, so the icon changes at once instead of waiting
            // for the device to report it.
            devExt.setDlnaPlayStatusByLocal(status);

            updatePlayIcon(status);
        } else {
            // Not a favorite track: builds a non-radio queue source named MyFavouriteQueue plus
            // the local time and plays every favorite from position 0.
            List<AlbumInfo> albumlist = AlbumInfoUtil.copyAlbumList(favoriteManager.getAlbums("@Favorite5_@_2_@_0Default"));
            SourceItemBase item = new SourceItemBase();
            item.Name = "MyFavouriteQueue" + PresetModeItem.getLocalFormatTime();
            item.Source = "MyFavouriteQueue";
            item.SearchUrl = "";
            item.isRadio = false;

            DlnaPlaybackHelper.playAlbumListWithCallback(item, albumlist, 0);
            resetPagerTitle();
        }
    }

    /**
     * STOPPED and PAUSED_PLAYBACK both show the pause drawable and PLAYING shows the play
     * drawable; any other status leaves the icon as it was.
     */
    private void updatePlayIcon(String status) {
        if (headerView != null) {
            if (status.equals("STOPPED")) {
                playIcon.setImageResource(R.drawable.select_icon_mymusic_pause);
            } else if (status.equals("PLAYING")) {
                playIcon.setImageResource(R.drawable.select_icon_mymusic_play);
            } else if (status.equals("PAUSED_PLAYBACK")) {
                playIcon.setImageResource(R.drawable.select_icon_mymusic_pause);
            }
        }
    }

    /**
     * Returns true only if the device's current album info equals some favorite in artist, album
     * and title together, and stops at the first match. Returns false when there is no device or
     * no info extension.
     */
    private boolean isFavoritePlaying() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return false;
        }

        DeviceInfoExt devExt = deviceItem.devInfoExt;
        if (devExt == null) {
            return false;
        }

        boolean result = false;
        AlbumInfo info = devExt.albumInfo;
        String artist = info.artist;
        String album = info.album;
        String title = info.title;

        for (int i = 0; i < favoriteManager.getAlbums("@Favorite5_@_2_@_0Default").size(); i++) {

            AlbumInfo info2 = favoriteManager.getAlbums("@Favorite5_@_2_@_0Default").get(i);

            if (artist.equals(info2.artist) && album.equals(info2.album) && title.equals(info2.title)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Saves all playable favorites as a preset queue. Entries with a blank playUri are skipped.
     * Entries of the TTPOD_NAME_SUFFIX source type are kept only when localPresetEnabled is set;
     * otherwise the first such entry ends the loop. With the flag off, [A with a URI, B blank, C
     * local] adds A, skips B and stops at C.
     */
    private void playAllFavorites() {
        List<AlbumInfo> presetList = favoriteManager.getAlbums("@Favorite5_@_2_@_0Default");

        int hasLocalItem = 0;
        List<AlbumInfo> albumInfos = new ArrayList<>();
        for (AlbumInfo info : presetList) {

            if (info.playUri.trim().length() <= 0) {
                continue;
            }

            if (info.getSourceType().equals(org.teleal.cling.didl.SourceConstants.TTPOD_NAME_SUFFIX)) {
                if (!FeatureFlags.localPresetEnabled) {
                    hasLocalItem = 1;
                    break;
                }

                albumInfos.add(info);
                continue;
            }

            albumInfos.add(info);
        }

        // A disallowed local entry cancels the whole save, not just that entry: only the toast is
        // shown and no preset is saved.
        if (hasLocalItem == 1) {
            Toast.makeText(getHostActivity(), SkinUtils.localize("idea_home_toast_001"), Toast.LENGTH_LONG).show();
            return;
        }

        // The search id, pages and URLs are zeroed or empty. The preset carries the filtered list
        // under the fixed MyFavouriteQueue queue and source names, with this page's localized
        // title.
        PresetModeItem item = new PresetModeItem();
        item.activity = getHostActivity();
        item.parent = rootView;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = "";
        item.albumlist = albumInfos;
        item.queueName = "MyFavouriteQueue";
        item.sourceType = "MyFavouriteQueue";
        item.isRadio = false;
        saveAlbumPreset(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because reloadList returns early unless getHostActivity() and listView7 are
        // both available, and both exist once the activity is created.
        reloadList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any input method focus held for the host activity as the fragment goes away.
        InputMethodUtils.clearInputMethodFocus(getHostActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only TYPE_FRAGMENT_HIDE menu messages trigger a reload, and a SkinPlaceholder is routed
        // to onSkinChanged; all other data is ignored.
        if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (handler == null)
                    return;
                // Posted instead of run directly, so the reload happens on the handler's thread no
                // matter which thread notified the observers.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        reloadList();
                    }
                });
            }
        } else if (data instanceof SkinPlaceholder) {
            onSkinChanged();
        }
    }

    @Override
    public void saveToPlaylist() {
        super.saveToPlaylist();
        AlbumInfoAdapter adapter = null;
        // Because of the header from onLayoutReady, the ListView usually returns a
        // HeaderViewListAdapter, so the real AlbumInfoAdapter is unwrapped from it.
        if (listView7.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (AlbumInfoAdapter) ((HeaderViewListAdapter) listView7.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (AlbumInfoAdapter) listView7.getAdapter();
        }
        // Removes the entry at the dialog's position from the dialog's album list, then refreshes
        // the empty state and redraws the list.
        optionsDialog.albums.remove(optionsDialog.position);
        refreshEmptyState();
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks the empty layout up inside contentView instead of using the emptyLayout field, and
     * does nothing when either one is missing. GONE also drops the layout from the layout pass.
     */
    @Override
    protected void setEmptyLayoutVisible(View contentView, boolean isVisible) {
        if (contentView == null) {
            return;
        }

        View emptyLayout = contentView.findViewById(R.id.emtpy_layout);
        if (emptyLayout == null) {
            return;
        }

        if (isVisible) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early until the fragment has a host activity and the list view exists. Each call
     * installs a new adapter over the current favorites instead of updating the old one;
     * postInvalidate schedules a redraw and may be called off the UI thread.
     */
    public void reloadList() {
        if (getHostActivity() == null)
            return;
        if (listView7 == null)
            return;
        refreshEmptyState();
        AlbumInfoAdapter adapter = createAdapter();
        listView7.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView7.postInvalidate();

    }

    /**
     * Shows either the empty view or the list. With favorites, the list is shown and, if a device
     * is selected, the play icon and the header image are refreshed. With none, the list is hidden
     * and the empty message is set again and shown.
     */
    private void refreshEmptyState() {
        List<AlbumInfo> albums = favoriteManager.getAlbums("@Favorite5_@_2_@_0Default");
        if (albums.size() == 0) {
            if (FeatureFlags.useEmptyLayout) {
                setEmptyLayoutVisible(rootView, true);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        } else {
            if (FeatureFlags.useEmptyLayout) {
                setEmptyLayoutVisible(rootView, false);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }

        if (albums.size() > 0) {
            listView7.setVisibility(View.VISIBLE);
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            // Without a device the list stays visible, but the icon and the header image are left
            // as they were.
            if (deviceItem == null) {
                return;
            }

            DeviceInfoExt devExt = deviceItem.devInfoExt;

            // The icon shows the device's real status only when a favorite is playing; otherwise
            // STOPPED is passed, which shows the pause drawable.
            if (isFavoritePlaying()) {
                updatePlayIcon(devExt.getDlnaPlayStatus());
            } else {
                updatePlayIcon("STOPPED");
            }

            // Reached only when at least one favorite exists, which loadHeaderImage needs for its
            // get(0) call.
            loadHeaderImage();
        } else {

            if (headerView != null) {
                listView7.setVisibility(View.GONE);
            }
            if (FeatureFlags.useEmptyLayout) {
                setEmptyText(rootView, SkinUtils.localize("favorite_Favorites_is_empty_"));
                setEmptyLayoutVisible(rootView, true);
            } else {
                emptyText.setText(SkinUtils.localize("favorite_Favorites_is_empty_"));
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes the icon the same way refreshEmptyState does, but a favorite counts as current
     * when its playUri equals the device's, not when artist, album and title match.
     */
    public void updatePlayStatus() {
        DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
        if (deviceItem == null) {
            return;
        }

        DeviceInfoExt devExt = deviceItem.devInfoExt;

        boolean isMatched = false;
        for (int i = 0; i < favoriteManager.getAlbums("@Favorite5_@_2_@_0Default").size(); i++) {
            if (devExt.albumInfo.playUri.equals(favoriteManager.getAlbums("@Favorite5_@_2_@_0Default").get(i).playUri)) {
                isMatched = true;
                break;
            }
        }

        if (isMatched) {
            updatePlayIcon(devExt.getDlnaPlayStatus());
        } else {
            updatePlayIcon("STOPPED");
        }
    }

    /**
     * Loads the first favorite's album art sized drawerMode by width_150, with global_banner as
     * placeholder and error image. The callbacks arrive later, so each returns if the fragment has
     * lost its host activity. Success sets a blurred banner scaled with FIT_XY; failure loads the
     * default banner into the header background.
     */
    private void loadHeaderImage() {
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode, (int) WAApplication.applicationInstance.getResources().getDimension(R.dimen.width_150));
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_banner).setErrorResId(R.drawable.global_banner).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
        String imgUrl = favoriteManager.getAlbums("@Favorite5_@_2_@_0Default").get(0).albumArtURI;
        GlideMgtUtil.loadBitmap(getContext(), imgUrl, config, new BitmapLoadingListener(){

            @Override
            public void onSuccess(Bitmap bitmap) {
                if(getHostActivity() == null)
                    return;
                BlurBannerUtil.setBlurBannerWithScale(headerBgView, bitmap, ImageView.ScaleType.FIT_XY);
            }

            @Override
            public void onError() {
                if(getHostActivity() ==null)
                    return;
                CoverImageLoader.load(headerBgView, getHostActivity(),
                        R.drawable.global_banner);
            }

        });
    }

    /**
     * Sets the same empty-state visibility as refreshEmptyState, then builds a TYPE_THIRD adapter
     * over the current favorites with item-click and more-click listeners.
     */
    private AlbumInfoAdapter createAdapter() {
        List<AlbumInfo> albums = favoriteManager.getAlbums("@Favorite5_@_2_@_0Default");
        if (albums.size() == 0) {
            if (FeatureFlags.useEmptyLayout) {
                setEmptyLayoutVisible(rootView, true);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }

        } else {
            if (FeatureFlags.useEmptyLayout) {
                setEmptyLayoutVisible(rootView, false);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }

        AlbumInfoAdapter adapter = new AlbumInfoAdapter(getHostActivity());
        adapter.setViewDisplayType(AlbumInfoAdapter.ViewDisplayType.TYPE_THIRD);
        adapter.setAlbumInfos(albums);
        // bind click event
        adapter.setClickListener(new AlbumInfoAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, List<AlbumInfo> list) {

                // An item click fills the options dialog with the list and position and opens it;
                // sources whose type contains Ximalaya hide the artist and track detail entries.
                updateQueueInDialog(list, position);
                setSaveVisible(true);
                updateFavoriteVisible();
                AlbumInfo album = list.get(position);
                String src = album.getSourceType();
                if (src.contains("Ximalaya")) {
                    setArtistDetailVisible(false);
                    setTrackDetailVisible(false);
                } else {
                    setArtistDetailVisible(true);
                    setTrackDetailVisible(true);
                }
                showOptions(listView7);
            }

        });

        // listen for more action
        adapter.setMoreListener(new AlbumInfoAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int position, List<AlbumInfo> list) {
                // A more click plays the adapter's current album list as a MyFavouriteQueue
                // source, starting at the tapped position; the adapter is first unwrapped from the
                // header wrapper.
                AlbumInfoAdapter tmpAdapter = listView7.getAdapter() instanceof HeaderViewListAdapter ? (AlbumInfoAdapter) ((HeaderViewListAdapter) listView7.getAdapter()).getWrappedAdapter() : (AlbumInfoAdapter) listView7.getAdapter();
                List<AlbumInfo> lst = AlbumInfoUtil.copyAlbumList(tmpAdapter.getAlbumInfos());
                SourceItemBase item = new SourceItemBase();
                item.Name = "MyFavouriteQueue" + PresetModeItem.getLocalFormatTime();
                item.Source = "MyFavouriteQueue";
                item.SearchUrl = "";
                item.isRadio = false;

                DlnaPlaybackHelper.playAlbumListWithCallback(item, lst, position);
                resetPagerTitle();
            }

        });
        return adapter;
    }
}
