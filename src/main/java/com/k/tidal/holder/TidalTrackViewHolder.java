/*
 * Binds one row of a music list page to the item at its position, styling the row by that item's
 * type. bindData first resets every view that an earlier bind may have changed, then applies
 * per-type text, badges and image size, chooses between a track number and an image, and sets the
 * click handlers. A row tap adds the track to a playlist when the header carries target ids,
 * starts playback for type 5 items, or opens a detail or index page. The menu button is wired only
 * in the branch for types other than 1, 2 and 3, where it opens a track menu after a short delay.
 * MusicManager's static state supplies resources, the id of the playing track and the ready flag.
 */
package com.k.tidal.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.k.state.MusicManager;
import com.player.service.TidalManager;
import com.app.res.ColorRes;
import com.app.res.DrawableIds;
import com.app.res.PlaceholderRes;
import com.app.res.StringIds;
import com.app.tidalui.ViewIds;
import com.k.x.tidal.TidalPlaylists;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.holder.BaseViewHolder;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.view.TidalTrackMenu;

public class TidalTrackViewHolder extends BaseViewHolder {

    private ImageView trackImage;

    private ImageView albumImage;

    private TextView trackNumber;

    private TextView titleText;

    private View rowDivider;

    private TextView artistText;

    private TextView durationText;

    private ImageView atmosBadge;

    private View qualityBadges;

    private TextView releaseYearText;

    private TextView explicitText;

    private TextView masterText;

    private TextView subtitleText;

    private RelativeLayout rowContainer;

    private ImageView menuButton;

    private Fragment fragment;

    public TidalTrackViewHolder(Fragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.trackImage = view.findViewById(ViewIds.iv_track_image);
        this.albumImage = view.findViewById(ViewIds.iv_album_image);
        this.titleText = view.findViewById(ViewIds.text_title);
        this.trackNumber = view.findViewById(ViewIds.text_track_number);
        this.durationText = view.findViewById(ViewIds.text_duration);
        this.rowDivider = view.findViewById(ViewIds.row_divider);
        this.artistText = view.findViewById(ViewIds.text_artist);
        this.atmosBadge = view.findViewById(ViewIds.iv_dolby_atmos);
        this.qualityBadges = view.findViewById(ViewIds.layout_quality_badges);
        this.releaseYearText = view.findViewById(ViewIds.text_release_year);
        this.explicitText = view.findViewById(ViewIds.text_explicit);
        this.masterText = view.findViewById(ViewIds.text_master);
        this.subtitleText = view.findViewById(ViewIds.text_subtitle);
        this.menuButton = view.findViewById(ViewIds.iv_menu);
        this.rowContainer = view.findViewById(ViewIds.row_container);
    }

    /**
     * The placeholder also serves as the error image; the image is loaded as a bitmap, with the
     * disk cache set to SOURCE and the memory cache left on.
     */
    private ImageLoadConfig buildImageConfig(int placeholder) {
        return ImageLoadConfig.parseBuilder(GlideImageLoader2.defaultConfig).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(placeholder)
                .setErrorResId(placeholder)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
    }

    /**
     * Gives null when the list is missing or the index is past its end. For example, on the last
     * row, position + 1 equals the list size, so there is no next item.
     */
    private TidalPlayItem itemAt(LPPlayMusicList lpPlayMusicList, int index) {
        if (lpPlayMusicList == null || lpPlayMusicList.getList() == null || lpPlayMusicList.getList().size() <= index) {
            return null;
        }
        return (TidalPlayItem)lpPlayMusicList.getList().get(index);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void bindData(final LPPlayMusicList lpPlayMusicList, final int position) {
        // The fragment is required because every click handler below uses it for navigation and
        // for reaching the activity.
        if(lpPlayMusicList == null || lpPlayMusicList.getList() == null || this.fragment == null) {
            return;
        }
        final TidalHeader tidalHeader = (TidalHeader)lpPlayMusicList.getHeader();
        // The position indexes straight into the list, and the cast requires every entry to be a
        // TidalPlayItem.
        final TidalPlayItem playItem = (TidalPlayItem)lpPlayMusicList.getList().get(position);

        int placeholder = PlaceholderRes.default_cover;
        DisplayMetrics displayMetrics = MusicManager.resources.getDisplayMetrics();
        // The default image is square at one seventh of the screen width, for example 1080 px
        // gives 154 x 154.
        int width = displayMetrics.widthPixels / 7;
        int height = width;

        // Everything that a type branch below can change is reset first, so a recycled holder does
        // not keep another item's icon, badges, drawables or divider state.
        this.menuButton.setImageResource(DrawableIds.ic_menu_default);
        this.menuButton.setOnClickListener(null);
        // setOnClickListener makes the icon clickable; undone so a tap on it reaches the row as on a new holder.
        this.menuButton.setClickable(false);
        this.trackImage.setVisibility(View.GONE);
        this.albumImage.setVisibility(View.GONE);
        this.trackNumber.setVisibility(View.GONE);
        this.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.artistText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.subtitleText.setVisibility(View.GONE);
        this.durationText.setVisibility(View.GONE);
        this.atmosBadge.setVisibility(View.GONE);
        this.qualityBadges.setVisibility(View.GONE);
        this.releaseYearText.setVisibility(View.GONE);
        this.explicitText.setVisibility(View.GONE);
        this.masterText.setVisibility(View.GONE);
        this.rowDivider.setVisibility(View.VISIBLE);

        if(playItem.getItemType() == 1) {
            placeholder = PlaceholderRes.playlist_cover;
            this.durationText.setVisibility(View.VISIBLE);
            this.durationText.setText(TidalPlaylists.getTrackCountText(playItem));
            this.artistText.setText(playItem.isUserPlaylist() ? MusicManager.getStringRes(StringIds.user_playlist) : MusicManager.getStringRes(StringIds.tidal_playlist));
            // Integer division comes before the multiply: 1080 px gives width 270 and height 270 /
            // 4 * 3 = 67 * 3 = 201.
            width = displayMetrics.widthPixels / 4;
            height = width / 4 * 3;
        } else if(playItem.getItemType() == 3) {
            placeholder = PlaceholderRes.artist_cover;
            // Type 3 rows keep the default square size and hide the divider.
            this.rowDivider.setVisibility(View.GONE);
        } else if(playItem.getItemType() == 2) {
            this.artistText.setText(playItem.getTrackArtist());
            String releaseYear = playItem.getReleaseYear();
            if(!TextUtils.isEmpty(releaseYear)) {
                // The badge container is shown as soon as any one of the year, explicit or master
                // badges is shown.
                this.qualityBadges.setVisibility(View.VISIBLE);
                this.releaseYearText.setVisibility(View.VISIBLE);
                this.releaseYearText.setText(releaseYear);
            }
            if(playItem.isExplicit()) {
                this.qualityBadges.setVisibility(View.VISIBLE);
                this.explicitText.setVisibility(View.VISIBLE);
            }
            if(playItem.isMaster()) {
                this.qualityBadges.setVisibility(View.VISIBLE);
                this.masterText.setVisibility(View.VISIBLE);
            }
        } else {
            // This branch takes type 5 and any other type besides 1, 2 and 3; these are the only
            // rows whose menu button gets a listener.
            placeholder = PlaceholderRes.track_cover;
            this.atmosBadge.setVisibility(playItem.isShowATOMS() ? View.VISIBLE : View.GONE);
            this.menuButton.setImageResource(DrawableIds.ic_menu_track);
            this.artistText.setText(playItem.getTrackArtist());
            if(playItem.isMaster()) {
                // The master icon is set on the title's right side and the explicit icon on the
                // artist's left side; the resets above clear both on the next bind.
                this.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(MusicManager.context, PlaceholderRes.ic_master), null);
            }
            if(playItem.isExplicit()) {
                this.artistText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(MusicManager.context, PlaceholderRes.ic_explicit), null, null, null);
            }
            this.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(UiUtils.isFastClick(1000L)) {
                        return;
                    }
                    // Wait longer when the keyboard had to be hidden first
                    final long delayTime = UiUtils.hideKeyboard(fragment.getActivity()) ? 500L : 20L;
                    UiUtils.postOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The menu receives a header set to this track's URL and the current
                            // quality string, plus the item's real position.
                            TidalHeader newHeader = tidalHeader.clone();
                            newHeader.setSearchUrl(playItem.getTrackUrl());
                            newHeader.setQuality(TidalManager.getInstance().getQualityString());
                            // A parent path such as users/42/tracks makes the menu title "My Music
                            // Tracks".
                            if(!TextUtils.isEmpty(newHeader.getFatherPath()) &&
                                    newHeader.getFatherPath().startsWith("users/") && newHeader.getFatherPath().endsWith("/tracks")) {
                                newHeader.setHeadTitle("My Music Tracks");
                            }
                            TidalTrackMenu.show(fragment, newHeader, playItem.clone(), playItem.getRealPos());
                        }
                    }, delayTime);
                }
            });
            // The title takes the playing color when the track id equals MusicManager.metaData,
            // ignoring case; if either value is empty, it gets the normal color.
            if(TextUtils.isEmpty(playItem.getTrackId()) || TextUtils.isEmpty(MusicManager.metaData) ||
                    !playItem.getTrackId().equalsIgnoreCase(MusicManager.metaData)) {
                this.titleText.setTextColor(MusicManager.resources.getColor(ColorRes.title_normal));
            } else {
                this.titleText.setTextColor(MusicManager.resources.getColor(ColorRes.title_playing));
            }
        }

        // Header types 2 and 3 show a 1-based number and no image for every item type, for example
        // position 0 shows "1".
        if(tidalHeader.getHeadType() == 2 || tidalHeader.getHeadType() == 3) {
            this.trackNumber.setVisibility(View.VISIBLE);
            this.trackNumber.setText(String.valueOf(position + 1));
        } else if(playItem.getItemType() == 3) {
            // Type 3 items load into the album image view, and every other type loads into the
            // track image view, each at the size chosen above.
            this.albumImage.setVisibility(View.VISIBLE);
            this.albumImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            GlideImageLoader2.loadImage(TidalManager.getInstance().getContext(), this.albumImage, playItem.getTrackImage(), buildImageConfig(placeholder), null);
        } else {
            this.trackImage.setVisibility(View.VISIBLE);
            this.trackImage.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            GlideImageLoader2.loadImage(TidalManager.getInstance().getContext(), this.trackImage, playItem.getTrackImage(), buildImageConfig(placeholder), null);
        }

        this.titleText.setText(playItem.getTrackName());

        this.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtils.hideKeyboard(fragment.getActivity());
                // When the header carries playlist target ids, a tap adds this track to them and
                // stops there, without navigating or playing.
                if(!TextUtils.isEmpty(tidalHeader.getAddToPlaylistTrackIds())) {
                    TidalPlaylists.addItemsToPlaylist(fragment, playItem.getTrackId(), tidalHeader.getAddToPlaylistTrackIds());
                    return;
                }
                if(playItem.getItemType() == 5) {
                    TidalHeader tHeader = tidalHeader.clone();
                    if(!TextUtils.isEmpty(tHeader.getFatherPath()) &&
                            tHeader.getFatherPath().startsWith("users/") && tHeader.getFatherPath().endsWith("/tracks")) {
                        tHeader.setHeadTitle("My Music Tracks");
                    }
                    if(MusicManager.ready) {
                        // When ready, the title gets the track name appended, for example "My
                        // Music Tracks-Song".
                        tHeader.setHeadTitle(tHeader.getHeadTitle() + "-" + playItem.getTrackName());
                    }
                    // The playback list is built from the adjusted header, the tapped item and the
                    // next item, which itemAt gives as null on the last row.
                    LPPlayMusicList musicList = TidalManager.getInstance().createPlayMusicList(tHeader, playItem, itemAt(lpPlayMusicList, position + 1));
                    if(MusicManager.ready) {
                        // When ready, the list is opened as a playlist page; otherwise playback
                        // starts at this track's id.
                        MusicManager.service.openPlaylist(fragment, musicList);
                    } else {
                        MusicManager.service.playList(fragment.getActivity(), musicList, playItem.getTrackId());
                    }
                    return;
                }
                // Types 1, 2 and 3 open a detail page for the item; any other type reaches the
                // index page below.
                if(playItem.getItemType() == 3 || playItem.getItemType() == 2 ||
                        playItem.getItemType() == 1) {
                    FragTidalDetail detail = new FragTidalDetail();
                    detail.setItem(playItem);
                    FragmentUtils.replaceFragment(fragment, detail, true);
                    return;
                }
                FragTidalIndex index = new FragTidalIndex();
                index.setPlayItem(playItem);
                FragmentUtils.replaceFragment(fragment, index, true);
            }
        });
    }

}
