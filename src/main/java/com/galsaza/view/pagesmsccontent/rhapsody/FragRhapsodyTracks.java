/*
 * Shows a list of tracks from RhapsodyService: the overall top tracks when no tag is set, or the
 * top tracks of the tag's first genre otherwise. onCreateView inflates the layout once and runs
 * onLayoutReady (builds the TrackAdapter), onViewsReady (row taps) and showContent.
 * onActivityCreated then requests tracks unless some are already held, and either callback stores
 * the result in the tracks field and hands it to the adapter. A row tap either sends the track to
 * the alarm picker or builds a NapsterSourceItem and starts playback, while the adapter's own
 * callback fills the per-track options menu. The scroll position is saved in onPause and restored
 * in onResume.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.Stream.R;
import com.galsaza.action.history.FavoriteDirectoryManager;
import com.galsaza.action.accountcheck.PlaylistBuilder;
import com.galsaza.action.rhapsody.ApiUrls;
import com.galsaza.action.rhapsody.RhapsodyService;
import com.galsaza.action.rhapsody.ListResultCallback;
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.TrackAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTrackAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.PopularTracks;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyTracks extends FragRhapsodyBase{
    private List<Tracks> tracks = null;
    private Tag tag = null;

    TracksLoadCallback loadCallback;
    TracksFallbackCallback fallbackCallback = null;

    /**
     * Must be called before onActivityCreated to affect the request; a null tag selects the
     * top-tracks request, and the same field later picks the playback URL and name on a row tap.
     */
    public void setTag(Tag tag) {
        this.tag = tag;
    }


    /**
     * Handles the genre request; errorCount counts failures since the last success.
     */
    class TracksLoadCallback implements ListResultCallback {
        private int errorCount = 0;

        @Override
        public void onSuccess(List list) {
            hideLoading();

            errorCount = 0; //success,reset error count

            // The field, not only the adapter, must hold the list because the row tap handler and
            // onActivityCreated read tracks directly.
            tracks = list;
            adapter.setTracks(tracks);
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            errorCount++;
        }
    }

    /**
     * Handles the top-tracks request made when no tag is set; its success and error handling match
     * TracksLoadCallback.
     */
    class TracksFallbackCallback implements ListResultCallback {
        private int errorCount = 0;

        @Override
        public void onSuccess(List list) {
            hideLoading();

            errorCount = 0; //success,reset error count

            tracks = list;
            adapter.setTracks(tracks);
        }

        @Override
        public void onError(Throwable error) {
            hideLoading();
            errorCount++;
        }
    }



    TrackAdapter adapter ;
    /**
     * Gets the adapter's whole track list and converts every track with RhapsodyAlbumInfo.convert,
     * so the dialog queue holds all tracks with position marking the chosen one; for example 3
     * tracks and position 1 give a 3-item queue with index 1. It then sets the favorite, library
     * and menu state for the chosen track and toggles option ids before showing the options.
     */
    RhapsodyTrackAdapter.OnItemClickListener2 adapterListener = new RhapsodyTrackAdapter.OnItemClickListener2(){
        @Override
        public void onItemClick3(int position,  List<Tracks> t) {
            // Empty or null lists are ignored; position itself is not range-checked here.
            if (t == null || t.size() == 0)return;

            List<AlbumInfo> news = new ArrayList<>();
            for(Tracks z: t) {
                AlbumInfo info =  RhapsodyAlbumInfo.convert(z, getSourceName());
                news.add(info);
            }

            updateQueueInDialog(news, position);
            setOptionVisible(2, true);
            updateTrackFavoriteState(t.get(position));
            loadTrackFavoriteState(t.get(position));
            updateTrackLibraryState(t.get(position));
            loadTrackLibraryState(t.get(position));
            updateSongListMenu();

            setOptionVisible(9, true);
            setOptionVisible(10, true);
            setOptionVisible(13, false);
            setOptionVisible(14, false);

            showOptions(rootView);
        }
    };

    @Override
    public void onLayoutReady() {
        // Needs rootView to be inflated already, which is why onCreateView calls this right after
        // inflating.
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        initPageView(rootView);

        adapter = new TrackAdapter(this);
        // When picking music for an alarm, the adapter is told to hide its per-row more control.
        adapter.setHideMore(fromAlarm);
        adapter.setItemClickListener(adapterListener);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDivider(new ColorDrawable(resources.getColor(R.color.vlist_sperator_gray)));
        // Height 0 is set after setDivider so the gray divider takes no space between rows.
        listView.getRefreshableView().setDividerHeight(0);

    }

    @Override
    public void showContent() {
        super.showContent();
        ViewUtils.updateViewStyle(rootView, false);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (tag == null) {
            // A non-empty list means the view is being recreated with tracks already loaded, so it
            // is reused without a new request.
            if (tracks == null || tracks.size() == 0) {
                showLoadingDelayed(5000);
                if (fallbackCallback == null) {
                    fallbackCallback = new TracksFallbackCallback();
                }
                // Asks for 100 tracks from offset 0, the same count and offset later formatted
                // into the playback URL on a row tap.
                RhapsodyService.getTopTracks(100, 0, fallbackCallback);
            } else {
                adapter.setTracks(tracks);
            }
        } else {
            // If the tag has no genres, no request is made and the list stays empty.
            if (tag.genres != null && tag.genres.size() > 0) {
                if (tracks == null || tracks.size() == 0) {
                    showLoadingDelayed(5000);
                    if (loadCallback == null) {
                        loadCallback = new TracksLoadCallback();
                    }
                    // Only the first genre's id is used, matching the URL built on a row tap.
                    RhapsodyService.getTagTracks(tag.genres.get(0).id, 100, 0, loadCallback);
                } else {
                    adapter.setTracks(tracks);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation and listener setup happen only on
        // the first call; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }
        return rootView;
    }

    int scrollPosition = 0;
    int scrollOffset = 0;

    @Override
    public void onPause() {
        super.onPause();

        // Saves the first visible row and the pixel offset of the top child; for example row 12
        // with top -40 is restored by onResume as row 12 shifted 40 px up.
        scrollPosition = listView.getRefreshableView().getFirstVisiblePosition();
        View c = listView.getRefreshableView().getChildAt(0);
        scrollOffset = (c == null) ? 0 : c.getTop();
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject)data;
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // The adapter refresh is posted to the handler; with no handler the hide message
                // is ignored.
                if (handler == null) return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    @Override
    public void onViewsReady() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adptV, View view, int position, long id) {
                // The subscription check is skipped when picking alarm music; a true result stops
                // the tap.
                if (!fromAlarm) {
                    if (checkSubscription())
                        return;
                }
                if (tracks == null || tracks.size() == 0) return;

                //list vs adapter
                position -= 1;

                // After the one-step shift above, a tap on the first track arrives as 1 and
                // becomes index 0, while a tap giving -1 or beyond the list is rejected.
                if (position < 0 || position >= tracks.size()) return;

                NapsterSourceItem item = new NapsterSourceItem();
                item.Source = getSourceName();
                item.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
                if (tag == null) {
                    // The 100 and 0 arguments match the getTopTracks(100, 0) request, so the URL
                    // describes the same list that is shown.
                    item.SearchUrl = String.format(ApiUrls.getTopTracksUrl(),
                            "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
                    item.Name = "napster top tracks";
                } else {
                    item.SearchUrl = String.format(ApiUrls.getGenreTopTracksUrl(),
                            tag.genres.get(0).id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
                    item.Name = tag.name + " napster top tracks";
                }

                // In alarm mode the album's large image becomes the cover when present, and the
                // track is handed off without playing.
                if (fromAlarm) {
                    if (tracks.get(position).album != null && tracks.get(position).album.images != null) {
                        item.PicUrl = tracks.get(position).album.images.large;
                    }
                    sendTrackToAlarm(item, position);
                    return;
                } else {
                    RhapsodyGetUserInfoItem itemz = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
                    // isLogin is 1 only when the stored login message equals "Auto_Define"; any
                    // other state, including no stored info, gives 0.
                    if (itemz != null && itemz.msg != null && itemz.msg.equals("Auto_Define")) {
                        item.isLogin = 1;
                        item.userID = itemz.username;
                    } else {
                        item.isLogin = 0;
                    }
                }

                // Filled with blank AlbumInfo objects, one per track, so the list length matches
                // tracks and position indexes into it.
                List<AlbumInfo> news = new ArrayList<>();
                for(int i=0; i<tracks.size(); i++) {
                    news.add(new AlbumInfo());
                }

                PopularTracks pt = new PopularTracks();
                pt.tag = tag;

                // Records the list under "Recently played" using a play item built from the tag
                // and the same SearchUrl passed to playback.
                FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played", "favorite", PlaylistBuilder.INSTANCE.buildRhapsodyList(pt.covert2PlayItem(), item.SearchUrl));

                DlnaPlaybackHelper.playAlbumListWithCallback(item, news, position);
                showNowPlaying(true);
            }
        });
    }

    /**
     * Stores a 1-based index, so a tap on track 0 saves lastPlayIndex 1. The host activity must be
     * an AlarmMusicSelectActivity; this is only reached when fromAlarm is set.
     */
    private void sendTrackToAlarm(SourceItemBase base, int position) {
        ListInfoItem info = new ListInfoItem();
        info.searchUrl = base.SearchUrl;
        info.lastPlayIndex = position + 1;

        final AlarmContextItem alarmSelectContext  = new AlarmContextItem(getSourceName(), info);
        alarmSelectContext.setName(base.Name);
        alarmSelectContext.setAlbum_Cover(base.PicUrl);

        AlarmMusicSelectActivity parent = (AlarmMusicSelectActivity) getHostActivity();
        parent.saveContextAndFinish(alarmSelectContext);
    }
}
