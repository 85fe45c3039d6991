/*
 * Lists an artist's tracks. A tap on a row either starts playback of the artist's top-tracks queue
 * from that row or, in alarm mode, hands the choice back to the alarm screen. The adapter callback
 * opens an options menu for one track, and a fragment-hide message refreshes the rows. Tracks and
 * artist come from the setters before the view is built; the adapter exists only for a non-empty
 * list. As in the other tabs, scroll position is saved in onPause and restored in onResume.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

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
import com.galsaza.action.rhapsody.UserLoginStore;
import com.galsaza.adapter.rhapsody.RhapsodyTrackAdapter;
import com.galsaza.adapter.rhapsody.TrackAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.DlnaPlaybackHelper;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyArtist_Tracks extends FragRhapsodyBase {
    private List<Tracks> tracks = null;
    private Artist artist = null;
    private TrackAdapter trackAdapter = null;
    int scrollPosition = 0, scrollOffset = 0;

    /**
     * Turns every track in the list into an AlbumInfo for the queue dialog, positioned at index.
     * It then sets fixed option visibilities, loads the favorite and library state of the chosen
     * track, refreshes the song list menu and shows the options. A null or empty list does
     * nothing.
     */
    RhapsodyTrackAdapter.OnItemClickListener2 adapterCallback =
            new RhapsodyTrackAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick3(int index, List<Tracks> listItems) {
                    if (listItems == null || listItems.size() == 0)
                        return;
                    List<AlbumInfo> listAlbum = new ArrayList<AlbumInfo>();
                    for (Tracks item:listItems) {
                        listAlbum.add(RhapsodyAlbumInfo.convert(item, getSourceName()));
                    }
                    updateQueueInDialog(listAlbum, index);
                    setOptionVisible(2, true);
                    updateTrackFavoriteState(listItems.get(index));
                    loadTrackFavoriteState(listItems.get(index));
                    updateTrackLibraryState(listItems.get(index));
                    loadTrackLibraryState(listItems.get(index));
                    updateSongListMenu();
                    setOptionVisible(9, true);
                    setOptionVisible(10, true);
                    setOptionVisible(13, false);
                    setOptionVisible(14, false);
                    showOptions(rootView);
                }
            };

    /**
     * lastPlayIndex is one-based: position 0 becomes 1. The host activity must be
     * AlarmMusicSelectActivity, because the cast below assumes it; this method is only called in
     * alarm mode.
     */
    private void playTrack(SourceItemBase item, int trackIndex) {
        ListInfoItem infoItem = new ListInfoItem();
        infoItem.searchUrl = item.SearchUrl;
        infoItem.lastPlayIndex = trackIndex+1;
        AlarmContextItem alarmItem = new AlarmContextItem(getSourceName(), infoItem);
        alarmItem.setName(item.Name);
        alarmItem.setAlbum_Cover(item.PicUrl);
        ((AlarmMusicSelectActivity)getActivity()).saveContextAndFinish(alarmItem);
    }

    @Override
    public void onLayoutReady() {
        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        initPageView(rootView);

        // With a null or empty list there is no adapter; in alarm mode the adapter hides its more
        // control.
        if(tracks != null && tracks.size() > 0) {
            trackAdapter = new TrackAdapter(this);
            trackAdapter.setHideMore(alarmMode);
            trackAdapter.setTracks(tracks);
            trackAdapter.setItemClickListener(adapterCallback);
            listView.setAdapter(trackAdapter);
        }
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public void setTracks(List<Tracks> tracks) {
        this.tracks = tracks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            onLayoutReady();
            onViewsReady();
            showContent();
        }

        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        scrollPosition = listView.getRefreshableView().getFirstVisiblePosition();
        View v = listView.getRefreshableView().getChildAt(0);
        scrollOffset = (v == null) ? 0 : v.getTop();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        listView.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }

    @Override
    public void showContent() {}

    @Override
    public void update(Observable observable, Object data)
    {
        // The base class handles the message first; this override only adds a row refresh.
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject mo = (MessageMenuObject)data;
            if (mo.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // Without a handler the refresh is skipped; otherwise it is posted, so
                // notifyDataSetChanged runs on the handler's thread.
                if(handler == null) return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != trackAdapter) {
                            trackAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewsReady() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // A tap does nothing when no artist is set, or when checkSubscription returns
                // true.
                if(artist == null) {
                    return;
                }
                if ( checkSubscription() ) {
                    return;
                }
                // The click index is one ahead of the track position: index 1 maps to tracks[0].
                // Index 0 and any index past the list are ignored.
                int position = index - 1;
                if(position < 0 || position >= tracks.size()) return;

                NapsterSourceItem napsterItem = new NapsterSourceItem();
                napsterItem.Name = artist.name;
                napsterItem.Source = getSourceName();
                // The user name is looked up with this device's uuid and the source name.
                napsterItem.loginUserName = UserLoginStore.getInstance().loadUserInfo(deviceUuid, getSourceName()).username;
                // The URL points at the artist's top-tracks query, filled from the artist id and
                // fixed arguments. It covers the whole artist, and position then picks the
                // starting track within it.
                napsterItem.SearchUrl = String.format(ApiUrls.getArtistTopTracksUrl(), artist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi",  Integer.valueOf(100), Integer.valueOf(0));
                if (alarmMode) {
                    // The cover is set only when the track has an album with images.
                    if (tracks.get(position).album != null && tracks.get(position).album.images != null) {
                        napsterItem.PicUrl = tracks.get(position).album.images.large;
                    }
                    playTrack(napsterItem, position);
                } else {
                    RhapsodyGetUserInfoItem userInfo = UserLoginStore.getInstance().loadLoginInfo(getSourceName());
                    // isLogin is 1, and userID is set, only when the stored login info has msg
                    // equal to "Auto_Define"; otherwise isLogin is 0.
                    if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                        napsterItem.isLogin = 1;
                        napsterItem.userID = userInfo.username;
                    } else {
                        napsterItem.isLogin = 0;
                    }

                    // Holds one empty AlbumInfo per track, so its size matches tracks and position
                    // is a valid index into it.
                    List<AlbumInfo> dataList = new ArrayList<>();
                    for (int i = 0; i < tracks.size(); i++) {
                        AlbumInfo item = new AlbumInfo();
                        dataList.add(item);
                    }

                    // Before playback, the artist is stored in the "Recently played" directory
                    // with the same search URL.
                    FavoriteDirectoryManager.getInstance().addMusicToDirectory("Recently played",
                            "favorite",
                            PlaylistBuilder.INSTANCE.buildRhapsodyList(artist.covert2PlayItem(), napsterItem.SearchUrl));
                    // Playback starts at the tapped position, and then the now-playing view is
                    // shown.
                    DlnaPlaybackHelper.playAlbumListWithCallback(napsterItem, dataList, position);
                    showNowPlaying(true);
                }
            }
        });
    }
}
