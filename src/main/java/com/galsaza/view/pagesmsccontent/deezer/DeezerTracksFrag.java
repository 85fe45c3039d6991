/*
 * Shows a short list of Deezer tracks under a title and a subtitle button, loads that list from
 * DeezerRepository, and turns taps into playback, alarm selection or an options menu. The host
 * calls setSourceEntry, setParentEntry and setTitles first. onLayoutReady builds the list,
 * onViewsReady attaches the track, "more" and button listeners, and onResume starts a load when
 * the adapter is empty. The direct return of getEntry and the results of TrackEntryCallback both
 * pass through showEntries, which reveals the section and replaces sourceEntry with the loaded
 * entry. Tapping a playable track either sets it as the alarm source or records it in recently
 * played and starts playback from that position.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.zalsabex.SkinUtils;
import com.galsaza.action.deezer.DeezerRepository;
import com.galsaza.action.deezer.DeezerUserInfoStore;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.log.LogManager;
import com.galsaza.adapter.deezer.DeezerBaseAdapter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.AlarmMusicUtils;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class DeezerTracksFrag extends FragDeezerBase {

    private String title = "";
    private String subtitle = "";
    /**
     * The list-level entry: its url is loaded, and its title and url name the playback source.
     * onResume does nothing while it is null.
     */
    private DeezerEntry sourceEntry = null;

    /**
     * Album-level entry given by the host. It feeds the recently played record and is passed on as
     * the album entry of the full track page; it stays null if never set.
     */
    private DeezerEntry parentEntry = null;


    private LinearLayout genreLayout = null;
    private Button button = null;
    private ExpendListView listView6 = null;
    private DeezerTrackAdapter adapter = null;
    TextView emptyView;

    private TextView titleView = null;

    @Override
    protected int getContentLayoutId() {
        return com.galsaza.Stream.R.layout.deezer_part_tracks;
    }

    public void setParentEntry(DeezerEntry fragEntry) {
        this.parentEntry = fragEntry;
    }

    public void setTitles(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onLayoutReady() {
        titleView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.txt_tracks);
        titleView.setText(this.title);

        initPageView(rootView);

        genreLayout = (LinearLayout)rootView.findViewById(com.galsaza.Stream.R.id.layout_genre_tracks);
        genreLayout.setVisibility(View.GONE);

        button = (Button)rootView.findViewById(com.galsaza.Stream.R.id.btn_tracks);
        button.setText(this.subtitle + " >");
        emptyView = (TextView) rootView.findViewById(com.galsaza.Stream.R.id.empty_tracks);
        // findViewById returns null when the layout has no such view, so the empty text is set
        // only when the view exists; showContent keeps the same check.
        if(emptyView!=null){
            emptyView.setText(SkinUtils.localize("deezer_No_tracks_are_currently_available_"));
        }
        listView6 = (ExpendListView) rootView.findViewById(com.galsaza.Stream.R.id.vlist_tracks);
        listView6.setDivider(null);
        adapter = new DeezerTrackAdapter(this);
        adapter.setMaxCount(10);
        listView6.setAdapter(adapter);
    }

    @Override
    public void showContent() {
        if (emptyView != null) {
            emptyView.setTextColor(ThemeColors.subtitleColor);
        }
        if (titleView != null) {
            titleView.setTextColor(ThemeColors.subtitleColor);
        }
        if (button != null) {
            button.setTextColor(ThemeColors.subtitleColor);
        }
    }

    public void setSourceEntry(DeezerEntry sourceEntry) {
        this.sourceEntry = sourceEntry;
    }

    private void showEntries(DeezerEntry entry, boolean fromCache) {
        // A null entry, null content, null list or empty list all hide the section and leave the
        // adapter and sourceEntry untouched, so rows shown earlier are kept.
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            genreLayout.setVisibility(View.GONE);
        } else {
            genreLayout.setVisibility(View.VISIBLE);
            sourceEntry = entry;
            List<DeezerEntry> entries = entry.content.entries;
            adapter.setEntries(entries);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sourceEntry == null) {
            return;
        }
        // Loads only while the adapter is empty, so resuming with rows already shown just makes
        // the section visible again.
        if (adapter.getEntries() == null || adapter.getEntries().size() == 0) {
            genreLayout.setVisibility(View.GONE);
            // The direct return of getEntry is shown at once; a null return keeps the section
            // hidden until the callback delivers a result.
            DeezerEntry entry = DeezerRepository.getEntry(sourceEntry.url, new TrackEntryCallback());
            showEntries(entry, true);
        } else {
            genreLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            MessageMenuType tt = msg.getType();
            // Only the fragment-hide menu message triggers a refresh; other data is left to the
            // superclass. The refresh is posted to uiHandler so notifyDataSetChanged runs on that
            // handler's thread and rebinds rows without changing the list.
            if (tt == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        button.setOnClickListener(buttonClickListener);
        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int position, List<DeezerEntry> entries) {
                // A null row is ignored, and a row whose streams is null is not playable and only
                // shows a toast.
                if (entries.get(position) == null) {
                    return;
                }
                if (entries.get(position).streams == null) {
                    WAApplication.applicationInstance.showToast(getActivity(), true, SkinUtils.getLocalizedString(WAApplication.applicationInstance,0, "deezer_This_track_is_not_available_"));
                } else {
                    SourceItemBase source = new SourceItemBase();
                    // Name and url come from sourceEntry, the list-level entry, not from the
                    // tapped row; the tapped track is given only by position.
                    source.Name = sourceEntry.title;
                    source.Source = "Deezer";
                    source.SearchUrl = sourceEntry.url;

                    // Ten empty AlbumInfo objects go with the source, and
                    // playAlbumListWithCallback receives position as the start index.
                    List<AlbumInfo> albums = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        albums.add(new AlbumInfo());
                    }
                    // userID is set only when user info exists. isLogin is 1 only when that info's
                    // msg equals "Auto_Define", and 0 when msg is null or different or when there
                    // is no user.
                    if (DeezerUserInfoStore.getInstance().getCurrentUserInfo() != null) {
                        source.userID = DeezerUserInfoStore.getInstance().getCurrentUserInfo().user_name;
                        if (DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg != null
                                && DeezerUserInfoStore.getInstance().getCurrentUserInfo().msg.equals("Auto_Define")) {
                            source.isLogin = 1;
                        } else {
                            source.isLogin = 0;
                        }
                    } else {
                        source.isLogin = 0;
                    }
                    source.sourceVersion = "1.0";
                    if (DeezerTracksFrag.this.fromAlarm) {
                        // LastPlayIndex is one-based: tapping position 0 stores "1", and position
                        // 3 stores "4".
                        source.LastPlayIndex = (position + 1) + "";
                        // In alarm mode the host activity must be an AlarmMusicSelectActivity, or
                        // this cast throws ClassCastException.
                        AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getActivity();
                        AlarmMusicUtils.setAlarmSource(activity, source, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                    } else {
                        // The recently played record is built from parentEntry and the tapped
                        // position and is added before playback starts.
                        FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildDeezerList(parentEntry, 0, position));
                        DlnaPlaybackHelper.playAlbumListWithCallback(source, albums, position);
                        refreshWithTimeout(true);
                    }
                }
            }
        });
        adapter.setMoreListener(new DeezerBaseAdapter.MoreClickListener<DeezerEntry>() {
            @Override
            public void onMoreClick(int i, List<DeezerEntry> entries) {
                // Guards against a null list and a null row before building the options menu.
                if (entries != null && entries.get(i) != null) {
                    DeezerEntry entry = entries.get(i);
                    // The tapped track becomes a one-item queue for the options dialog, selected
                    // at index 0.
                    List<AlbumInfo> albums = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(entry)});
                    updateQueueInDialog(albums, 0);
                    applySaveFlag(true);
                    setActionsVisible(true, 6, 7);
                    updateActionVisibility(entry.actions);
                    fetchFavoriteStatus(entries, i);
                    // A track without streams keeps action 5 visible but disabled; otherwise its
                    // state is left to updateAddToQueueState.
                    if (entry.streams == null) {
                        setActionsVisible(true, 5);
                        setActionEnabled(5, false);
                    } else {
                        updateAddToQueueState();
                    }
                    // The menu opens only after every action state above has been set for this
                    // track.
                    showOptions(DeezerTracksFrag.this.rootView);
                }
            }
        });
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == button) {
                FragDeezerTracks frag = new FragDeezerTracks();
                frag.setShowHeader(true);
                // A title of "Top tracks" becomes the header "TOP TRACKS". sourceEntry is the
                // loaded entry once a load has succeeded, and parentEntry is passed on as the
                // album entry.
                frag.setTitle(title.toUpperCase());
                frag.setEntry(sourceEntry);
                frag.setAlbumEntry(parentEntry);
                Fragment rootFragment = FragmentUtils.getRootFragment(DeezerTracksFrag.this);
                // Navigates through the root fragment when one exists; otherwise it replaces the
                // activity's vfrag container directly.
                if (rootFragment != null) {
                    FragmentUtils.replaceFragment(rootFragment, frag, true);
                } else {
                    FragTabBackBase.replaceFragment2(getActivity(), com.galsaza.Stream.R.id.vfrag, frag, true);
                }
            }
        }
    };

    class TrackEntryCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        /**
         * Counts consecutive errors for this callback instance; a non-null success resets it to
         * zero.
         */
        private int retryCount = 0;

        @Override
        public void onSuccess(DeezerEntry result) {
            if (result == null) {
                return;
            }
            retryCount = 0;
            showEntries(result, false);
        }

        @Override
        public void onError(Throwable error) {
            // Retry up to three times before giving up
            retryCount++;
            // Errors one to three each re-request sourceEntry's url with this same callback; the
            // fourth consecutive error logs and calls ensureDeezerLogin instead of retrying.
            if (retryCount <= 3) {
                DeezerRepository.getEntry(sourceEntry.url, this);
            } else {
                LogManager.e("MUZO-UI", "DeezerTracksFrag中获取trackEntry失败超过3次");
                ensureDeezerLogin(null);
            }
        }
    }
}
