/*
 * Shows a full-window popup for choosing two sort orders, one for playlists under a fixed
 * preference key and one for a list named by the caller's source key, and saves each choice
 * through SortOrderPrefs. The constructor inflates the layout, binds the option rows, marks the
 * saved choices with a trailing arrow and then shows itself at the bottom of the fragment's view.
 * A tap saves the new index under the matching key, broadcasts a "Tidal" notification so observers
 * can react, and posts a dismissal to the main thread. Done only dismisses. The static show method
 * is the entry point, and the popup reference is not kept.
 */
package com.zentalia.lpmstidalui.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.k.util.UiUtils;
import com.k.state.MusicManager;
import com.app.music.api.SortOrderPrefs;
import com.app.res.DrawableIds;
import com.app.res.LayoutIds;
import com.app.res.PrimaryResourceIds;
import com.app.res.SecondaryResourceIds;
import com.app.res.StringIds;
import com.app.res.ViewResourceIds;
import com.k.x.tidal.DisplayFlags;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationCenter;

/**
 * The popup is its own click listener, so every option row is routed through onClick.
 */
public class MyMusicFilterPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Preference key for the lower group of options; the playlist group always uses the fixed key
     * "tidal_my_music_playlist_filter".
     */
    private String sourceKey;
    /**
     * Bound to the main looper so that dismissal is posted to the UI thread.
     */
    private Handler mainHandler;
    private View contentView;
    /**
     * Container of the playlist options; its visibility decides whether their saved order is shown
     * at all.
     */
    private View filterLayout;

    private TextView recentOption;
    private TextView nameOption;
    private TextView dateOption;
    private TextView songsOption;
    private TextView tracksOption;
    private TextView albumsOption;
    private TextView artistsOption;
    private TextView genresOption;
    private TextView foldersOption;
    private TextView doneOption;

    /**
     * The order matters: bindViews fills the fields that bindClickListeners and updateFilterIcons
     * dereference, and the popup is shown only after all views are set up.
     */
    public MyMusicFilterPopup(Fragment fragment, String sourceKey, DisplayFlags displayFlags) {
        super(MusicManager.context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.sourceKey = sourceKey;
        this.contentView = LayoutInflater.from(MusicManager.context).inflate(LayoutIds.myMusicFilterPopup, null);
        // Pads the bottom by the navigation bar height so the rows are not drawn under the bar in
        // a full-window popup.
        if (UiUtils.hasNavigationBar(fragment.getActivity())) {
            this.contentView.setPadding(0, 0, 0, MusicManager.resources.getDimensionPixelSize(PrimaryResourceIds.navigationBarHeight));
        }
        setContentView(this.contentView);
        setBackgroundDrawable(null);
        // MATCH_PARENT for both sizes, so the popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With clipping disabled the popup window may extend past the screen bounds, which lets it
        // reach under the navigation bar area padded above.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        // Being focusable lets the popup take key input, so the back key can dismiss it.
        setFocusable(true);
        setAnimationStyle(SecondaryResourceIds.popupAnimation);
        bindViews(displayFlags);
        bindClickListeners();
        updateFilterIcons();
        // Anchors the sheet to the bottom of the fragment's view.
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    private void bindClickListeners() {
        this.recentOption.setOnClickListener(this);
        this.nameOption.setOnClickListener(this);
        this.dateOption.setOnClickListener(this);
        this.songsOption.setOnClickListener(this);
        this.tracksOption.setOnClickListener(this);
        this.albumsOption.setOnClickListener(this);
        this.artistsOption.setOnClickListener(this);
        this.genresOption.setOnClickListener(this);
        this.foldersOption.setOnClickListener(this);
        this.doneOption.setOnClickListener(this);
    }

    private Drawable resolveDrawable(int resId) {
        return ContextCompat.getDrawable(MusicManager.context, resId);
    }

    /**
     * The trailing arrow marks the currently saved choice in a row.
     */
    private Drawable getArrowDrawable() {
        return ContextCompat.getDrawable(MusicManager.context, DrawableIds.arrow);
    }

    /**
     * Sets drawables only on the row that matches each saved index. The other rows keep their
     * layout defaults, which is enough because a fresh popup is built for every show. The mapping
     * must match the indices written in onClick.
     */
    private void updateFilterIcons() {
        if (this.filterLayout.getVisibility() == View.VISIBLE) {
            int filterSortIndex = SortOrderPrefs.readSortOrderIndex("tidal_my_music_playlist_filter");
            // Any saved playlist index other than 0 or 1 marks the date row; for example, index 2
            // marks date.
            if (filterSortIndex == 0) {
                this.recentOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.recentIcon), null, getArrowDrawable(), null);
            } else if (filterSortIndex == 1) {
                this.nameOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.nameIcon), null, getArrowDrawable(), null);
            } else {
                this.dateOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.dateIcon), null, getArrowDrawable(), null);
            }
        }
        // Index 2 marks songs, 1 marks albums, 3 to 5 mark artists, genres and folders, and
        // anything else (including 0) marks tracks.
        int trackSortIndex = SortOrderPrefs.readSortOrderIndex(this.sourceKey);
        if (trackSortIndex == 2) {
            this.songsOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.nameIcon), null, getArrowDrawable(), null);
        } else if (trackSortIndex == 1) {
            this.albumsOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.albumsIcon), null, getArrowDrawable(), null);
        } else if (trackSortIndex == 3) {
            this.artistsOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.artistsIcon), null, getArrowDrawable(), null);
        } else if (trackSortIndex == 4) {
            this.genresOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.genresIcon), null, getArrowDrawable(), null);
        } else if (trackSortIndex == 5) {
            this.foldersOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.foldersIcon), null, getArrowDrawable(), null);
        } else {
            this.tracksOption.setCompoundDrawablesWithIntrinsicBounds(resolveDrawable(DrawableIds.foldersIcon), null, getArrowDrawable(), null);
        }
    }

    /**
     * The two section titles are filled once and not kept as fields.
     */
    private void bindViews(DisplayFlags displayFlags) {
        this.filterLayout = this.contentView.findViewById(ViewResourceIds.filterLayout);
        ((TextView) this.contentView.findViewById(ViewResourceIds.filterTitle)).setText(MusicManager.getStringRes(StringIds.filterTitle));
        this.recentOption = (TextView) this.contentView.findViewById(ViewResourceIds.recentOption);
        this.nameOption = (TextView) this.contentView.findViewById(ViewResourceIds.nameOption);
        this.dateOption = (TextView) this.contentView.findViewById(ViewResourceIds.dateOption);
        ((TextView) this.contentView.findViewById(ViewResourceIds.sortTitle)).setText(MusicManager.getStringRes(StringIds.sortTitle));
        this.songsOption = (TextView) this.contentView.findViewById(ViewResourceIds.songsOption);
        this.tracksOption = (TextView) this.contentView.findViewById(ViewResourceIds.tracksOption);
        this.albumsOption = (TextView) this.contentView.findViewById(ViewResourceIds.albumsOption);
        this.artistsOption = (TextView) this.contentView.findViewById(ViewResourceIds.artistsOption);
        this.genresOption = (TextView) this.contentView.findViewById(ViewResourceIds.genresOption);
        this.foldersOption = (TextView) this.contentView.findViewById(ViewResourceIds.foldersOption);
        this.doneOption = (TextView) this.contentView.findViewById(ViewResourceIds.doneOption);
        this.recentOption.setText(MusicManager.getStringRes(StringIds.recent));
        this.nameOption.setText(MusicManager.getStringRes(StringIds.name));
        this.dateOption.setText(MusicManager.getStringRes(StringIds.date));
        this.songsOption.setText(MusicManager.getStringRes(StringIds.songs));
        this.tracksOption.setText(MusicManager.getStringRes(StringIds.tracks));
        this.albumsOption.setText(MusicManager.getStringRes(StringIds.albums));
        this.artistsOption.setText(MusicManager.getStringRes(StringIds.artists));
        this.genresOption.setText(MusicManager.getStringRes(StringIds.genres));
        this.foldersOption.setText(MusicManager.getStringRes(StringIds.folders));
        this.doneOption.setText(MusicManager.getStringRes(StringIds.done));
        // Each visibility is copied from a DisplayFlags field unchanged, so those fields must hold
        // View visibility constants. The tracks, albums and other rows can be hidden per caller.
        this.filterLayout.setVisibility(displayFlags.headerVisibility);
        this.songsOption.setVisibility(displayFlags.footerVisibility);
        this.tracksOption.setVisibility(displayFlags.paddingLeft);
        this.albumsOption.setVisibility(displayFlags.paddingTop);
        this.artistsOption.setVisibility(displayFlags.titleVisibility);
        this.genresOption.setVisibility(displayFlags.subtitleVisibility);
        this.foldersOption.setVisibility(displayFlags.iconVisibility);
    }

    /**
     * Construction alone displays the popup, because the constructor calls showAtLocation.
     */
    public static void show(Fragment fragment, String str, DisplayFlags displayFlags) {
        new MyMusicFilterPopup(fragment, str, displayFlags);
    }

    /**
     * Posting defers dismissal until the current click dispatch has returned.
     */
    private void dismissLater() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyMusicFilterPopup.this.dismiss();
            }
        });
    }

    /**
     * Maps the tapped row to a preference key and an index. For example, tapping albums saves
     * index 1 under sourceKey, while tapping date saves index 2 under the playlist key.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The first three options sort the playlists; the others sort this popup's source.
        String filterKey = "tidal_my_music_playlist_filter";
        // Index 0 stays in place for the recent row, which skips every branch below.
        int sortOrderIndex = 0;
        if (id != ViewResourceIds.recentOption) {
            if (id == ViewResourceIds.nameOption) {
                sortOrderIndex = 1;
            } else if (id == ViewResourceIds.dateOption) {
                sortOrderIndex = 2;
            } else {
                // From here on, any row that is not a playlist option writes to the caller's
                // source key.
                filterKey = this.sourceKey;
                if (id == ViewResourceIds.songsOption) {
                    sortOrderIndex = 2;
                } else if (id == ViewResourceIds.tracksOption) {
                    sortOrderIndex = 0;
                } else if (id == ViewResourceIds.albumsOption) {
                    sortOrderIndex = 1;
                } else if (id == ViewResourceIds.artistsOption) {
                    sortOrderIndex = 3;
                } else if (id == ViewResourceIds.genresOption) {
                    sortOrderIndex = 4;
                } else if (id == ViewResourceIds.foldersOption) {
                    sortOrderIndex = 5;
                } else {
                    // Reached for Done (and any unknown id); the value is never saved because of
                    // the check below.
                    sortOrderIndex = 0;
                }
            }
        }
        // Done only closes the popup, without saving or notifying.
        if (id != ViewResourceIds.doneOption) {
            SortOrderPrefs.saveSortOrderIndex(filterKey, sortOrderIndex);
            // Broadcasts a notification with source "Tidal" and type 6, so that observers can
            // reload with the new order.
            NotificationCenter.getInstance().notifyObservers(LPMSNotification.builder().source("Tidal").type(6).build());
        }
        dismissLater();
    }
}
