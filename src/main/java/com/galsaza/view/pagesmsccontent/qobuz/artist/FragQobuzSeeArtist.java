/*
 * Builds an artist page: a header with the album count, an icon and a blurred background image, a
 * grid of the artist's albums, a grid of similar artists, and an options popup for the favourite
 * toggle and the biography. When the entry animation finishes, the album and similar-artist
 * requests start together. Each callback sets its own done flag, and the loading indicator closes
 * when both flags are true. View updates are posted through handler12. Every navigation action
 * replaces into the parent fragment when one exists, and otherwise into the host activity's
 * R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent.qobuz.artist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.k.util.UiUtils;
import com.k.state.MusicManager;
import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.qobuz.QobuzAlbumLoader;
import com.galsaza.adapter.qobuz.ArtistAlbumTracksAdapter;
import com.galsaza.adapter.qobuz.QobuzSimilarArtistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.utils.SkinStyleHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.dialog.SongOptionsPopup;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.qobuz.BiographyActivity;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.discography.FragDiscographyDetail;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragQobuzSeeArtist extends FragQobuzBase {

    private ExpendGridView albumGrid = null;
    private TextView vgridview_empty;
    private ExpendGridView vgrid01 = null;
    private Button vback;

    private Button vmore;
    private ImageView vhead_bg;
    private TextView vgroup1;
    private TextView vgroup01;
    private TextView vgroupmore;

    private Resources resources38 = null;
    /**
     * Posts work from the loader callbacks. It handles result binding, header binding, popup
     * display and toasts.
     */
    private Handler handler12 = new Handler();
    private TextView vtitle;
    private View vgridlayout01;
    private View vgridlayout;
    /**
     * The artist whose page this is. Code should read it through getArtistItem(), which replaces a
     * null with a placeholder.
     */
    private QobuzNewReleasesItem artistItem = null;
    private TextView vmore01;

    private ImageView vicon;
    private TextView vtxt1;

    /**
     * Holds the first item of the albums response. It feeds the header text, the biography intent
     * and the options popup header. Until a response arrives it is an empty instance.
     */
    private ArtistAlbumItem artistAlbumItem = new ArtistAlbumItem();
    /**
     * This is the full album list from the response. The grid may show fewer, but the discography
     * "More" page and the grid click handler both index into this list.
     */
    private List<QobuzBaseItem> albumTrackList = new ArrayList<>();
    private List<QobuzBaseItem> similarArtistList = new ArrayList<>();
    private ArtistAlbumTracksAdapter albumAdapter = null;
    private QobuzSimilarArtistAdapter similarAdapter = null;
    /**
     * These two flags are reset when each request starts. Whichever callback finishes second sees
     * both flags true and closes the loading indicator, so the order in which the requests finish
     * does not matter.
     */
    boolean albumsLoaded = false;
    boolean similarLoaded = false;

    /**
     * Makes bindArtistHeader run once per fragment instance, even if albums are loaded again.
     */
    private boolean headerBound = false;

    // The loading indicator is hidden only once both the albums and the similar artists requests have finished.
    QobuzAlbumLoader.ItemsCallback albumsCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> items) {
            // Only the first element is read, as an ArtistAlbumItem, and its track list becomes
            // the album grid data. If the list is null or empty, nothing is posted. albumTrackList
            // then keeps its previous value and the empty-state view keeps the GONE state set in
            // onLayoutReady.
            if (items != null && items.size() > 0) {
                artistAlbumItem = ((ArtistAlbumItem) items.get(0));
                albumTrackList = ((ArtistAlbumItem) items.get(0)).mArtistAlbumTrackses;
                handler12.post(new Runnable() {
                    @Override
                    public void run() {
                        bindArtistHeader();
                        showAlbums(albumTrackList);
                    }
                });
            }
            // Set directly in the callback, not inside the posted runnable, so the loading
            // indicator can close before the posted binding has run.
            albumsLoaded = true;
            if (albumsLoaded && similarLoaded) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                } else {
                    hideLoading();
                }
            }
        }

        @Override
        public void onError(Throwable error, int statusCode) {
            // A failed request still counts as finished. Without this, an error would leave the
            // loading indicator open forever.
            albumsLoaded = true;
            if (albumsLoaded && similarLoaded) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                } else {
                    hideLoading();
                }
            }
        }
    };

    QobuzAlbumLoader.ItemsCallback similarCallback = new QobuzAlbumLoader.ItemsCallback() {
        @Override
        public void onSuccess(List<QobuzBaseItem> items) {
            // Passes the list to showSimilarArtists even when it is null or empty. That method
            // hides the section in that case.
            handler12.post(new Runnable() {
                @Override
                public void run() {
                    showSimilarArtists(items);
                }
            });
            similarLoaded = true;
            if (albumsLoaded && similarLoaded) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                } else {
                    hideLoading();
                }
            }
        }

        @Override
        public void onError(Throwable error, int statusCode) {
            // As with albums, an error marks this half as done so the shared loading indicator can
            // still close.
            similarLoaded = true;
            if (albumsLoaded && similarLoaded) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                } else {
                    hideLoading();
                }
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(v);
        }
    };

    private void onButtonClick(View v) {
        if (v == vmore) {
            // Ignores a second tap within 1000 ms, so two favourite checks cannot each open a
            // popup.
            if (UiUtils.isFastClick(1000L)) {
                return;
            }
            requestMoreMenu();
        } else if (v == vback) {
            // Observers are told the artist page is closing before the back stack is popped. The
            // order means they are notified while this fragment is still attached.
            MessageItem messageItem = new MessageItem(MessageType.Type_Delete_Artist);
            QobuzObervableInstaller.me().notifyQobuzStatus(messageItem);
            if (FeatureFlags.useProgressDialog) {
                onRefresh();
            }

            if(getParentFragment()!=null){
                FragmentUtils.popBackStack(getParentFragment());
            }else{
                com.galsaza.view.pagesmsccontent.FragmentUtils.popBackStack(getHostActivity());
            }

        } else if (v == vgroupmore) {
            FragDiscographyDetail discoDetail = new FragDiscographyDetail();
            // Hands over the full album list, not only the items shown in the grid.
            discoDetail.setItems(albumTrackList);
            discoDetail.setRelease(artistItem);

            if(getParentFragment()!=null){
                FragmentUtils.replaceFragment(getParentFragment(),discoDetail,true);
            }else{
                FragTabBackBase.replaceFragment2(getHostActivity(),R.id.vfrag,discoDetail,true);
            }


        } else if (v == vmore01) {
            FragSimilarArtistDetail similarDetail = new FragSimilarArtistDetail();
            similarDetail.setItems(similarArtistList);
            // The detail page title is the localized "Similar artists" heading from vgroup01,
            // upper-cased.
            similarDetail.setReleaseAndTitle(artistItem, vgroup01.getText().toString().toUpperCase());
            if(getParentFragment()!=null){
                FragmentUtils.replaceFragment(getParentFragment(), similarDetail, true);
            }else{
                FragTabBackBase.replaceFragment2(getHostActivity(),R.id.vfrag,similarDetail,true);
            }

        }
    }

    /**
     * The empty text and the grid are mutually exclusive. For example, an empty list shows "No
     * albums available" and hides the grid section. The adapter receives the list with a limit of
     * 4 either way.
     */
    private void showAlbums(List<QobuzBaseItem> items) {
        if (items == null || items.size() == 0) {
            vgridview_empty.setVisibility(View.VISIBLE);
            vgridlayout.setVisibility(View.GONE);
        } else {
            vgridview_empty.setVisibility(View.GONE);
            vgridlayout.setVisibility(View.VISIBLE);
        }
        albumAdapter.setItems(items);
        albumAdapter.setLimit(4);
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the albums section, there is no empty message. The whole similar-artists block is
     * hidden instead. The list is also stored in similarArtistList so item clicks and "More" index
     * into the same data the adapter shows.
     */
    private void showSimilarArtists(List<QobuzBaseItem> items) {
        if (items == null || items.size() == 0) {
            vgridlayout01.setVisibility(View.GONE);
        } else {
            vgridlayout01.setVisibility(View.VISIBLE);
        }
        similarArtistList = items;
        similarAdapter.setItems(items);
        similarAdapter.setLimit(4);
        similarAdapter.notifyDataSetChanged();
    }

    private void loadSimilarArtists() {
        similarLoaded = false;
        // Passes 0 and 50 as the paging arguments, the same values used for the album request. The
        // id may be the empty placeholder id.
        QobuzAlbumLoader.searchSimilarArtists(getArtistItem().artist_id, 0, 50, similarCallback);
    }

    /**
     * Only this method opens the loading indicator. onAnimationFinished calls it before
     * loadSimilarArtists, so the indicator is up before either request can complete.
     */
    private void loadAlbums() {
        albumsLoaded = false;
        if (FeatureFlags.useProgressDialog) {
            // With the progress-dialog flag on, the shared progressDialogItem is filled in and
            // shown through onProgItemClick. The matching close is onRefresh in the callbacks.
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }
        QobuzAlbumLoader.fetchArtistAlbums(getArtistItem().artist_id, "albums", 0, 50, albumsCallback);
    }

    /**
     * Sets showingOptions before the asynchronous favourite check. The check opens the popup only
     * if this is still true, and cancel or option clicks reset it to false.
     */
    private void requestMoreMenu() {
        showingOptions = true;

        if (FeatureFlags.useProgressDialog) {
            progressDialogItem.cxt = getHostActivity();
            progressDialogItem.message = SkinUtils.localize("");
            progressDialogItem.visible = true;
            progressDialogItem.bNavigationBackClick = true;
            progressDialogItem.bAutoDefineDialog = true;
            onProgItemClick(progressDialogItem);
        } else {
            showLoading();
        }
        checkFavoriteStatus("artist");
    }

    /**
     * Option type 1 opens BiographyActivity, passing artistAlbumItem under the extra key
     * "BiographyActivity". Option type 0 flips the favourite state using the value fetched just
     * before the popup opened.
     */
    private void handleMenuOption(int optionType) {
        if (1 == optionType) {
            Intent intent = new Intent(getHostActivity(), BiographyActivity.class);
            intent.putExtra("BiographyActivity", artistAlbumItem);
            startActivity(intent);
        } else if (optionType == 0) {
            if (isFavorite2) {
                removeTrackFromFavorites();
            } else {
                addTrackToFavorites();
            }
        }
    }

    private void checkFavoriteStatus(String type) {
        String id = getArtistItem().artist_id;
        // With no artist id there is nothing to query. The indicator is closed, and the popup
        // opens at once with the artist treated as not a favourite.
        if (TextUtils.isEmpty(id)) {
            if (FeatureFlags.useProgressDialog) {
                onRefresh();
            } else {
                hideLoading();
            }

            if (!showingOptions) return;
            isFavorite2 = false;
            showOptions(contentView2);
            return;
        }
        // Both result paths close the loading indicator before checking showingOptions, so the
        // indicator never stays open even if the popup is no longer wanted.
        QobuzAlbumLoader.checkFavoriteStatus(type, id, new QobuzAlbumLoader.ActionCallback() {
            @Override
            public void onResult(final boolean isFavorite) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                } else {
                    hideLoading();
                }
                if (!showingOptions) return;
                handler12.post(new Runnable() {
                    @Override
                    public void run() {
                        // isFavorite2 is assigned inside the posted runnable, right before
                        // showOptions, so buildOptions reads the value from this check.
                        isFavorite2 = isFavorite;
                        showOptions(contentView2);
                    }
                });
            }

            @Override
            public void onError(Exception exception) {
                if (FeatureFlags.useProgressDialog) {
                    onRefresh();
                } else {
                    hideLoading();
                }
                if (!showingOptions) return;
                handler12.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed check falls back to "not a favourite", so the popup offers "Add
                        // to Favorites".
                        isFavorite2 = false;
                        showOptions(contentView2);
                    }
                });
            }
        });
    }

    /**
     * The last favourite state reported by checkFavoriteStatus. It picks both the option label in
     * buildOptions and the add-or-remove branch in handleMenuOption.
     */
    private boolean isFavorite2 = false;

    private void addTrackToFavorites() {
        // Sends the artist id under the "artist_ids" key. On success or failure a toast shows the
        // artist name followed by the lower-cased localized message.
        QobuzAlbumLoader.createFavorites("artist_ids", getArtistItem().artist_id, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                // Both callbacks check handler12 for null before posting a toast.
                if (handler12 == null) return;
                handler12.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, getArtistItem().artist_name + " " +
                                SkinUtils.localize("qobuz_added_to_favorites").toLowerCase());
                    }
                });
            }

            @Override
            public void onError(Throwable error, int statusCode) {
                if (handler12 == null) return;
                handler12.post(new Runnable() {
                    @Override
                    public void run() {
                        WAApplication.applicationInstance.showToast(getHostActivity(), true, getArtistItem().artist_name + " " +
                                SkinUtils.localize("qobuz_Added_failed").toLowerCase());
                    }
                });
            }
        });
    }

    private void bindArtistHeader() {
        if (headerBound) return;
        headerBound = true;
        // albums_count is expected to be a decimal integer string. A missing or malformed value
        // is treated as 0.
        int albumsCount = 0;
        try {
            // Worked example: "12" parses to 12 and gives the plural word, lower-cased. Both "0"
            // and "1" give the singular word. Whatever the value, the displayed number is the raw
            // albums_count string, so the parsed count only chooses the word.
            albumsCount = Integer.parseInt(artistAlbumItem.albums_count);
        } catch (NumberFormatException e) {
        }

        vtxt1.setText(artistAlbumItem.albums_count + " " + (albumsCount <= 1 ? SkinUtils.localize("qobuz_album") : SkinUtils.localize("qobuz_Albums").toLowerCase()));
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setTransformSize(15).build();
        // The icon uses artistItem.image_large with the shared placeholder and error drawable, and
        // the source disk cache.
        GlideMgtUtil.loadStringRes(MusicManager.context, vicon, artistItem.image_large,
                imageLoadConfig, null);


        // The background loads the same image_large URL a second time, blurred. Its size comes
        // from an OverrideSize built from the application's drawerMode and the width_150
        // dimension.
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(WAApplication.applicationInstance.drawerMode, (int) MusicManager.resources.getDimension(R.dimen.width_150));
        imageLoadConfig = ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig)
                .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setBlur(true).setSize(overrideSize).build();
        GlideMgtUtil.loadStringRes(MusicManager.context, vhead_bg, artistItem.image_large,
                imageLoadConfig, null);
    }

    private void removeTrackFromFavorites() {
        // Sends the removal for the same "artist_ids" key and id used when adding. Neither
        // callback does anything.
        QobuzAlbumLoader.removeFavorite("artist_ids", getArtistItem().artist_id, new QobuzAlbumLoader.ItemsCallback() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {

            }

            @Override
            public void onError(Throwable error, int statusCode) {

            }
        });
    }

    @Override
    public void buildOptions() {
        // The list is reused and cleared, so repeated popup openings do not pile up duplicate
        // entries.
        if (optionItems == null) optionItems = new ArrayList<>();
        optionItems.clear();

        SongOptionItem item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 3;
        // The favourite entry switches icon and title on isFavorite2. For example, after a check
        // returns true it reads "Delete from Favorites" with icon_option0.
        if (isFavorite2) {
            item.icon_ID = R.drawable.icon_option0;
            item.strTitle = SkinUtils.localize("qobuz_Delete_from_Favorites");
        } else {
            item.icon_ID = R.drawable.icon_option1;
            item.strTitle = SkinUtils.localize("qobuz_Add_to_Favorites");
        }
        optionItems.add(item);

        // The second entry, the biography, is always visible and enabled.
        item = new SongOptionItem();
        item.bVisible = true;
        item.bEnable = true;
        item.option_Type = 4;
        item.icon_ID = R.drawable.icon_option10;
        item.strTitle = SkinUtils.localize("qobuz_Biography");
        optionItems.add(item);
    }

    @Override
    public void showContent() {
        // Applies the skin to the whole content view first, then sets the four section headers and
        // links to the subtitle color.
        SkinStyleHelper.applyViewStyle(contentView2, true);

        vgroup01.setTextColor(ThemeColors.subtitleColor);
        vgroupmore.setTextColor(ThemeColors.subtitleColor);
        vgroup1.setTextColor(ThemeColors.subtitleColor);
        vmore01.setTextColor(ThemeColors.subtitleColor);
    }

    @Override
    public void onLayoutReady() {
        // All views are looked up from contentView2, so it must already be inflated when this
        // runs.
        vtitle = (TextView) contentView2.findViewById(R.id.vtitle);
        vback = (Button) contentView2.findViewById(R.id.vback);
        vmore = (Button) contentView2.findViewById(R.id.vmore);
        vgridview_empty = (TextView) contentView2.findViewById(R.id.vgridview_empty);
        vgridlayout = contentView2.findViewById(R.id.vgridlayout);
        albumGrid = (ExpendGridView) contentView2.findViewById(R.id.vgrid);
        vgridlayout01 = contentView2.findViewById(R.id.vgridlayout01);
        vgrid01 = (ExpendGridView) contentView2.findViewById(R.id.vgrid01);
        vgroupmore = (TextView) contentView2.findViewById(R.id.vgroupmore);
        vgroup1 = (TextView) contentView2.findViewById(R.id.vgroup1);
        vgroup01 = (TextView) contentView2.findViewById(R.id.vgroup01);
        vmore01 = (TextView) contentView2.findViewById(R.id.vmore01);
        vtxt1 = (TextView) contentView2.findViewById(R.id.vtxt1);
        vhead_bg = (ImageView) contentView2.findViewById(R.id.vhead_bg);
        vicon = (ImageView) contentView2.findViewById(R.id.vicon);


        // Both grids get the same setup: two columns, with width_20 used for spacing and for the
        // left and right padding. This relies on resources38, which is set in onCreate.
        albumGrid.setNumColumns(2);
        albumGrid.setHorizontalSpacing((int) resources38.getDimension(R.dimen.width_20));
        albumGrid.setVerticalSpacing((int) resources38.getDimension(R.dimen.width_20));
        albumGrid.setPadding(
                (int) resources38.getDimension(R.dimen.width_20),
                0,
                (int) resources38.getDimension(R.dimen.width_20),
                0);

        vgrid01.setNumColumns(2);
        vgrid01.setHorizontalSpacing((int) resources38.getDimension(R.dimen.width_20));
        vgrid01.setVerticalSpacing((int) resources38.getDimension(R.dimen.width_20));
        vgrid01.setPadding(
                (int) resources38.getDimension(R.dimen.width_20),
                0,
                (int) resources38.getDimension(R.dimen.width_20),
                0);

        vgridview_empty.setText(SkinUtils.localize("qobuz_No_albums_available"));
        vgroup1.setText(SkinUtils.localize("qobuz_Discography"));
        vmore01.setText(SkinUtils.localize("qobuz_More"));
        vgroup01.setText(SkinUtils.formatTitle(SkinUtils.localize("qobuz_Similar_artists")));
        vgroupmore.setText(SkinUtils.localize("qobuz_More"));
        // A null artist name shows as an empty title rather than the text "null".
        vtitle.setText(getArtistItem().artist_name == null ? "" : getArtistItem().artist_name);

        initPageView(contentView2);

        vmore.setVisibility(View.VISIBLE);
        Drawable icon = WAApplication.applicationInstance.getResources().getDrawable(R.drawable.lpms_icon_header_more);
        icon = SkinUtils.mutateDrawable(icon);
        ColorStateList colors = SkinUtils.createColorStateList(ThemeColors.surfaceColorAlt,ThemeColors.hintColor);
        // The tinted "more" icon is applied only when both the mutated drawable and the color
        // state list exist. Otherwise the button keeps its layout styling.
        if (colors != null && icon != null) {
            Drawable drawable = SkinUtils.tintDrawable(icon, colors);
            vmore.setTextColor(colors);
            vmore.setBackground(drawable);
        }

        vgridview_empty.setVisibility(View.GONE);
        vtitle.setEllipsize(TextUtils.TruncateAt.END);

        // The adapters are created here, so showAlbums and showSimilarArtists depend on this
        // having run. Loading starts only in onAnimationFinished, which keeps that order.
        albumAdapter = new ArtistAlbumTracksAdapter(getHostActivity());
        albumGrid.setAdapter(albumAdapter);

        similarAdapter = new QobuzSimilarArtistAdapter(getHostActivity(),this);
        vgrid01.setAdapter(similarAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_qobuz_seeartist;
    }

    @Override
    protected void onAnimationFinished() {
        super.onAnimationFinished();
        // Waits 100 ms after the animation before starting both requests.
        handler12.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAlbums();
                loadSimilarArtists();
            }
        }, 100L);
    }

    /**
     * Never returns null. When no artist was set, it stores and returns a placeholder whose id is
     * "", and that empty id makes checkFavoriteStatus skip its request.
     */
    public QobuzNewReleasesItem getArtistItem() {
        if (artistItem == null) {
            artistItem = new QobuzNewReleasesItem();
            artistItem.artist_id = "";
        }
        return artistItem;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before the base onCreate runs, so it is already set if layout setup happens
        // from within that call.
        resources38 = WAApplication.applicationInstance.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void showOptions(View anchor) {
        // The popup header shows a single entry built from artistAlbumItem: its name, artist and
        // extra-large image.
        List<AlbumInfo> selectedItems = new ArrayList<>();
        AlbumInfo item = new AlbumInfo();
        item.title = artistAlbumItem.name;
        item.artist = artistAlbumItem.artist;
        item.albumArtURI = artistAlbumItem.image_extralarge;
        selectedItems.add(item);
        updateQueueInDialog(selectedItems, 0);
        applySaveFlag(false);
        // Options are rebuilt on every opening, so the favourite label follows the latest
        // isFavorite2.
        buildOptions();
        optionsDialog.setVisibleOptions(optionItems);
        optionsDialog.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        optionsDialog.setCancelListener(new SongOptionsPopup.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Both popup listeners clear showingOptions before dismissing, so a late
                // favourite-check result will not reopen the popup.
                showingOptions = false;
                optionsDialog.dismiss();
            }
        });
        optionsDialog.setOptionListener(new SongOptionsPopup.OnOptionClickListener() {
            @Override
            public void onOptionClick(int optionType, List<SongOptionItem> items) {
                showingOptions = false;
                handleMenuOption(optionType);
                optionsDialog.dismiss();
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    @Override
    public void onViewsReady() {
        vback.setOnClickListener(clickListener);
        vmore.setOnClickListener(clickListener);
        vgroupmore.setOnClickListener(clickListener);
        vmore01.setOnClickListener(clickListener);

        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes albumTrackList directly and casts the item to
                // ArtistAlbumTracks. The item is converted to a release item with itemType 2
                // before being handed to the detail page.
                ArtistAlbumTracks item= (ArtistAlbumTracks) albumTrackList.get(position);
                QobuzNewReleasesItem item1=item.coverReleaseItem(item);
                item1.itemType=2;

                FragQobuzDetail detail = new FragQobuzDetail();
                detail.setParentItem(item1);

                if(getParentFragment()!=null){
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                }else{
                    FragTabBackBase.replaceFragment2(getHostActivity(),R.id.vfrag,detail,true);
                }

            }
        });

        vgrid01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes similarArtistList, the same list given to similarAdapter.
                // The detail page is opened in artist-profile mode for the chosen artist.
                SimilarArtistItem item = (SimilarArtistItem) similarArtistList.get(position);
                QobuzNewReleasesItem item1 = item.coverReleaseItem(item);

                FragQobuzDetail detail = new FragQobuzDetail();
                detail.setArtistProfile(true);
                detail.setParentItem(item1);
                if(getParentFragment()!=null){
                    FragmentUtils.replaceFragment(getParentFragment(), detail, true);
                }else{
                    FragTabBackBase.replaceFragment2(getHostActivity(),R.id.vfrag,detail,true);
                }

            }
        });
    }
}
