/*
 * A bottom-anchored popup that lets the user pick a sort order for one list, identified by
 * orderKey. Constructing it inflates the layout, shows the rows that apply to that key, marks the
 * stored order with a check icon and displays the popup at once, so show only needs to construct
 * it. A tap on a sort row stores that row's code through QobuzPlayHelper and calls clearSort on
 * the owning fragment, while cancel only closes the popup; either way it is dismissed through a
 * post to the main thread.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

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

import com.k.state.MusicManager;
import com.galsaza.utils.ViewUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.qobuz.playback.QobuzPlayHelper;

public class QobuzSortPopup extends PopupWindow implements View.OnClickListener {

    private FragQobuzSortBase sortBase;
    /**
     * Key under which the sort code is read and stored; it also picks which rows findViews makes
     * visible.
     */
    private String orderKey;
    private View contentView;
    private TextView sortDefault;
    private TextView sortReleaseDate;
    private TextView sortDateAdded;
    private TextView sortAlphabetical;
    private TextView sortArtist;
    private TextView sortCancel;
    /**
     * Bound to the main Looper, so dismissLater always runs dismiss on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 携带所有传递进来的信息
     */
    public QobuzSortPopup(FragQobuzSortBase base, String tag) {
        super(MusicManager.context);
        sortBase = base;
        this.orderKey = tag;

        contentView = LayoutInflater.from(MusicManager.context).inflate(R.layout.pop_qobuz_sort, null);

        // Adds bottom padding when the host has a navigation bar, keeping the rows above it.
        if (ViewUtils.hasNavigationBar(base.getHostActivity())) {
            contentView.setPadding(0,0,0, MusicManager.resources.getDimensionPixelSize(R.dimen.width_24));
        }

        setContentView(contentView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the screen, and with setFocusable(true) the popup takes focus and key input while
        // it is open.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);

        setAnimationStyle(R.style.dlg_favorite_anim_style);

        findViews();
        bindClickListeners();

        // Must run after findViews, because it sets an icon on one of the rows found there.
        markCurrentSort();
        showAtLocation(base.getView(), Gravity.BOTTOM,0,0);
    }

    private void bindClickListeners() {
        sortDefault.setOnClickListener(this);
        sortReleaseDate.setOnClickListener(this);
        sortDateAdded.setOnClickListener(this);
        sortAlphabetical.setOnClickListener(this);
        sortArtist.setOnClickListener(this);
        sortCancel.setOnClickListener(this);
    }

    private Drawable getCheckedIcon() {
        return ContextCompat.getDrawable(MusicManager.context, R.drawable.lpms_icon_checked);
    }

    private void markCurrentSort() {
        // Codes 1 to 4 pick their rows, and 0 or any other value falls back to the default row.
        // For example, a stored code of 3 checks the alphabetical row.
        TextView current = sortDefault;
        int sortBy = QobuzPlayHelper.getSortOrder(orderKey);
        if (sortBy == 1) {
            current = sortReleaseDate;
        } else if (sortBy == 2) {
            current = sortDateAdded;
        } else if (sortBy == 3) {
            current = sortAlphabetical;
        } else if (sortBy == 4) {
            current = sortArtist;
        }

        Drawable icon = getCheckedIcon();
        current.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
    }

    private void findViews() {
        sortDefault = (TextView) contentView.findViewById(R.id.qobuz_sort_default);
        sortReleaseDate = (TextView) contentView.findViewById(R.id.qobuz_sort_release_date);
        sortDateAdded = (TextView) contentView.findViewById(R.id.qobuz_sort_date_added);
        sortAlphabetical = (TextView) contentView.findViewById(R.id.qobuz_sort_alphabetical);
        sortArtist = (TextView) contentView.findViewById(R.id.qobuz_sort_artist);
        sortCancel = (TextView) contentView.findViewById(R.id.qobuz_sort_cancel);

        // Only the rows listed for a known key are made visible here; an unknown key changes no
        // visibility, and the cancel row is not touched.
        if ("qobuz_discography_order".equals(orderKey)) {
            sortDefault.setVisibility(View.VISIBLE);
            sortReleaseDate.setVisibility(View.VISIBLE);
        } else if ("qobuz_favorite_albums_order".equals(orderKey)) {
            sortDateAdded.setVisibility(View.VISIBLE);
            sortAlphabetical.setVisibility(View.VISIBLE);
            sortArtist.setVisibility(View.VISIBLE);
        } else if ("qobuz_favorite_artists_order".equals(orderKey)) {
            sortDateAdded.setVisibility(View.VISIBLE);
            sortAlphabetical.setVisibility(View.VISIBLE);
        } else if ("qobuz_favorite_playlists_order".equals(orderKey)) {
            sortDefault.setVisibility(View.VISIBLE);
            sortDateAdded.setVisibility(View.VISIBLE);
            sortAlphabetical.setVisibility(View.VISIBLE);
        }
    }

    public static void show(FragQobuzSortBase base, String tag) {
        // The constructor shows the popup, so no reference needs to be kept.
        new QobuzSortPopup(base, tag);
    }

    private void dismissLater() {
        handler.post(this::dismiss);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Starts from the stored code, so a tap on an unlisted id still re-saves the current
        // order.
        int sortBy = QobuzPlayHelper.getSortOrder(orderKey);
        // These codes must match markCurrentSort: 0 default, 1 release date, 2 date added, 3
        // alphabetical, 4 artist.
        if (id == R.id.qobuz_sort_default) {
            sortBy = 0;
        } else if (id == R.id.qobuz_sort_release_date) {
            sortBy = 1;
        } else if (id == R.id.qobuz_sort_date_added) {
            sortBy = 2;
        } else if (id == R.id.qobuz_sort_alphabetical) {
            sortBy = 3;
        } else if (id == R.id.qobuz_sort_artist) {
            sortBy = 4;
        }

        // Cancel leaves the stored order alone and does not ask the fragment to re-sort.
        if (id != R.id.qobuz_sort_cancel) {
            QobuzPlayHelper.setSortOrder(orderKey, sortBy);
            sortBase.clearSort();
        }

        dismissLater();
    }
}
