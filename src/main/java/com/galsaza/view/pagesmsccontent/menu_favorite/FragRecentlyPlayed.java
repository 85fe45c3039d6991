/*
 * Shows the recently played songs as a scrolling list grouped under one header row per day, with
 * an edit toggle that switches the adapter into remove mode. onCreateView runs onLayoutReady,
 * onViewsReady and showContent in that order: the first finds views and builds the adapters, the
 * second wires listeners onto them, and the third fills the list. After that the list changes only
 * through observer callbacks. A "reload" from FavoriteMenuObservable rebuilds the data, while
 * "refresh", play-status messages and device media notifications only redraw. Every callback posts
 * its work to the main thread before touching the adapter.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.k.state.MusicManager;
import com.k.util.UiUtils;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmsdbkit.bean.ContentBean;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.WrapperAdapter;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.lpmsdblib.bean.DirectoryDetailsBean;
import com.galsaza.adapter.favorite.RecentlyPlayedAdapter;
import com.galsaza.model.albuminfo.AlbumMessage;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.model.local_music.MusicServiceConfig;
import com.galsaza.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class FragRecentlyPlayed extends FragFavoriteBase implements Observer, LPDeviceMediaInfoObservable {
    private final String tag = "FragLikeSongsList";
    private View contentView;
    private Button backButton;
    private Button moreButton;
    private TextView titleView;
    private View headerView;
    private RelativeLayout emptyLayout;

    /**
     * Created on first use in formatDate and reused afterwards; the pattern expects createTime
     * strings with milliseconds after a colon.
     */
    private SimpleDateFormat dateFormat;
    private LPRecyclerView recyclerView;
    private RecentlyPlayedAdapter contentAdapter;
    private WrapperAdapter wrapperAdapter;

    /**
     * True while rows show their remove control; only updateEditButton flips it.
     */
    private boolean editMode;

    public FragRecentlyPlayed() {
        super();
    }

    /**
     * Turns a stored createTime into a header label. The string is parsed with the shared format.
     * If it falls in the current year and month, the same day of month yields the localized Today
     * text and one day earlier yields Yesterday, e.g. day 14 against a current day 15. Every other
     * parsed time, including other months, falls through to the long form: abbreviated weekday,
     * abbreviated month name, unpadded day and four-digit year. Empty input or a parse failure
     * returns an empty string.
     */
    private String formatDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date createDate;
        try {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
            }
            createDate = dateFormat.parse(time);
            Date currentTime = new Date();
            if (createDate.getYear() == currentTime.getYear() && createDate.getMonth() == currentTime.getMonth()) {
                if (createDate.getDate() == currentTime.getDate()) {
                    return SkinUtils.localize("NewFavorite_Today");
                } else if (createDate.getDate() + 1 == currentTime.getDate()) {
                    return SkinUtils.localize("NewFavorite_Yesterday");
                } else {
                    return String.format("%ta", createDate) + ", "
                            + String.format("%tb", createDate) + " "
                            + String.format("%te", createDate) + ", "
                            + String.format("%tY", createDate);
                }
            }
        } catch (Exception e) {
            LogUtils.logDebug("MUZO-UI", "formatData error = " + e.getMessage());
            e.printStackTrace();
            return "";
        }
        return String.format("%ta", createDate) + ", "
                + String.format("%tb", createDate) + " "
                + String.format("%te", createDate) + ", "
                + String.format("%tY", createDate);
    }

    /**
     * Returns the first ten characters, the yyyy-MM-dd part of the stored format, as a day key;
     * strings of ten characters or fewer give an empty key, so those items never start a new
     * header.
     */
    private String extractDatePart(String fullTime) {
        if (TextUtils.isEmpty(fullTime)) {
            return "";
        }
        if (fullTime.length() > 10) {
            return fullTime.substring(0, 10);
        }
        return "";
    }

    /**
     * The text is chosen from the mode being left, so it names the next action. From normal mode
     * the first tap shows Done and turns on remove controls, and the second tap shows Edit and
     * hides them. The View parameter only fits the click listener signature.
     */
    private void updateEditButton(View v) {
        if (editMode) {
            moreButton.setText(SkinUtils.localize("mymusic_Edit"));
        } else {
            moreButton.setText(SkinUtils.localize("mymusic_Done"));
        }
        editMode = !editMode;
        contentAdapter.setShowRemove(editMode);
        wrapperAdapter.notifyDataSetChanged();
    }


    /**
     * Redraws the existing rows without reloading data; the null check covers callbacks that
     * arrive before onLayoutReady has created the adapters.
     */
    private void refreshData() {
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same redraw as refreshData, reached from play-status messages.
     */
    private void refreshPlayState() {
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Same redraw, reached from device media notifications in updateMediaInfo.
     */
    private void refreshCurrentStatus() {
        if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the list from the directory named "Recently played" held by
     * FavoriteDirectoryManager.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadRecentlyPlayed() {
        // Main items are loaded only so that isSourceDisabled can drop entries whose source is
        // turned off.
        List<MainItem> items = MusicServiceConfig.loadMainItems(MusicManager.context);
        DirectoryDetailsBean bean = FavoriteDirectoryManager.getInstance().getDirectoryByName("Recently played");
        List<ContentBean> resultList = new ArrayList<>();
        if (bean != null && bean.getItems() != null) {
            // Only the first 200 stored entries are examined, and the cap applies before
            // filtering. So 350 entries with 10 disabled among the first 200 show 190 songs, while
            // the added header rows can push the list itself past 200.
            int size = bean.getItems().size() >= 200 ? 200 : bean.getItems().size();
            String currentTime = "";
            for (int i = 0; i < size; i++) {
                ContentBean item = bean.getItems().get(i);
                if (item == null) {
                    continue;
                }
                if (MusicServiceConfig.isSourceDisabled(item.getSource(), items)) {
                    continue;
                }
                // a header entry carrying only the formatted date starts each new day
                String time = extractDatePart(item.getCreateTime());
                // A header is added whenever the day key differs from the previous header's, so
                // entries must already be ordered by day; if days alternate, the same day gets
                // more than one header.
                if (!TextUtils.isEmpty(time) && !time.equals(currentTime)) {
                    ContentBean currentTitleItem = new ContentBean();
                    // The header is a bare ContentBean whose createTime holds the display label
                    // rather than a timestamp, passed to the adapter mixed in with the song
                    // entries.
                    currentTitleItem.setCreateTime(formatDate(item.getCreateTime()));
                    resultList.add(currentTitleItem);
                    currentTime = time;
                }
                resultList.add(item);
            }
        }

        // Both adapters are created together in onLayoutReady, so checking one covers the other.
        if (contentAdapter != null) {
            contentAdapter.setContentList(resultList);
            wrapperAdapter.notifyDataSetChanged();
        }

        if (emptyLayout != null) {
            // The empty-state layout is shown exactly when nothing passed the filters, including
            // when the directory is missing.
            emptyLayout.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showContent() {
        ViewUtils.applySkin(contentView, true);
        // showContent runs on every onCreateView, so each time the view is shown the list is
        // reloaded from storage.
        loadRecentlyPlayed();
    }

    @Override
    public void onLayoutReady() {
        // Runs on every onCreateView, even when contentView is reused, so views are looked up
        // again and fresh adapters replace any from an earlier pass.
        headerView = contentView.findViewById(R.id.vheader);
        headerView.setBackground(null);
        backButton = headerView.findViewById(R.id.vback);
        titleView = headerView.findViewById(R.id.vtitle);
        moreButton = headerView.findViewById(R.id.vmore);
        ImageView image = contentView.findViewById(R.id.menu_content_fav_nomsg_icon);
        TextView mainTips = contentView.findViewById(R.id.menu_content_fav_nomsg_main_tips);
        TextView subTips = contentView.findViewById(R.id.menu_content_fav_nomsg_sub_tips);

        image.setImageResource(R.drawable.icon_menu_recently_no_music);
        mainTips.setText(SkinUtils.localize("NewFavorite_Nothing_here_yet"));
        subTips.setText(SkinUtils.localize("NewFavorite_Music_you_listen_will_appear_here"));
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setBackground(null);
        moreButton.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_header_title_normal));
        moreButton.setText(SkinUtils.localize("mymusic_Edit"));
        titleView.setText(SkinUtils.localize("NewFavorite_Recently_played"));
        recyclerView = contentView.findViewById(R.id.rv_fav);
        emptyLayout = contentView.findViewById(R.id.menu_content_fav_nomsg);

        contentAdapter = new RecentlyPlayedAdapter();
        // All redraws in this class go through wrapperAdapter.notifyDataSetChanged, not through
        // the inner adapter.
        wrapperAdapter = new WrapperAdapter(contentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(MusicManager.context));
        recyclerView.setAdapter(wrapperAdapter);
        // Paging and pull-to-refresh are off because loadRecentlyPlayed loads the whole list at
        // once.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for device media notifications delivered to updateMediaInfo; onDestroy holds
        // the matching unregister.
        LPDeviceObserverManager.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. When it is reused, it is first
        // detached from its previous parent, because Android throws if a view that already has a
        // parent is added to another.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.frag_recently_played, null);
        } else {
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
        }
        // java.util.Observable ignores an observer that is already registered, so repeated
        // onCreateView calls keep a single subscription until onDestroy removes it.
        FavoriteMenuObservable.getInstance().addObserver(this);
        // Order matters: onViewsReady sets listeners on the buttons and adapter that onLayoutReady
        // creates.
        onLayoutReady();
        onViewsReady();
        showContent();
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FavoriteMenuObservable.getInstance().deleteObserver(this);
        LPDeviceObserverManager.getInstance().unregister(this);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void update(Observable arg0, final Object arg1) {
        // Strings come from FavoriteMenuObservable: "reload" rebuilds the data, "refresh" only
        // redraws, and other strings are ignored.
        if (arg1 instanceof String) {
            String strTmp = (String) arg1;
            if (strTmp.equals("refresh")) {
                UiUtils.postOnMain(this::refreshData);
            } else if ("reload".equals(strTmp)) {
                UiUtils.postOnMain(this::loadRecentlyPlayed);
            }
        }
        // AlbumMessage notifications only redraw, and only for the play-status type.
        if (arg1 instanceof AlbumMessage) {
            AlbumMessage message = (AlbumMessage) arg1;
            if (message.getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                UiUtils.postOnMain(this::refreshPlayState);
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Queue, track source and metadata changes redraw the rows; other notification types are
        // ignored.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED
                || notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postOnMain(this::refreshCurrentStatus);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops through the parent fragment rather than this fragment itself.
                FragmentUtils.popBackStack(getParentFragment());
            }
        });

        moreButton.setOnClickListener(this::updateEditButton);

        // The more control on a row opens its detail page, and a tap on the row plays it, through
        // helpers inherited from the base fragment.
        contentAdapter.setListener(new RecentlyPlayedAdapter.RecentItemListener() {
            @Override
            public void onMoreClick(ContentBean item) {
                openContentDetail(item);
            }

            @Override
            public void onItemClick(ContentBean item) {
                playContent(item);
            }
        });
    }


}
