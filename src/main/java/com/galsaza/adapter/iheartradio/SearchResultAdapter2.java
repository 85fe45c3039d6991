/*
 * Holds one list per search category and shows a single row whose ExpendListView is filled by the
 * adapter matching searchType. The list setters store a list and refresh, while setSearchType only
 * records the category. getView keeps the nested adapter when it is already the right class, or
 * installs a new one otherwise. It then passes on hideLikeButton and this adapter's listeners, so
 * clicks in nested rows reach the same listeners.
 */
package com.galsaza.adapter.iheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.SearchArtistItem;
import com.galsaza.model.newiheartradio.model.SearchSongItem;
import com.galsaza.model.newiheartradio.model.SearchPodcastItem;
import com.galsaza.model.newiheartradio.model.SearchStationItem;
import com.galsaza.view.custom_view.ExpendListView;

import java.util.List;

public class SearchResultAdapter2 extends BaseItemAdapter {
    private Fragment fragment;
    // 1: tracks, 2: albums, 3: playlists, 4: stations
    private int searchType = 0;
    public SearchResultAdapter2(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each list is null until set; for the active category, null means no row, while an empty list
     * still gives one row.
     */
    private List<SearchStationItem> tracks = null;
    private List<SearchArtistItem> albums = null;
    private List<SearchSongItem> playlists = null;
    private List<SearchPodcastItem> stations = null;
    
    public void setAlbums(List<SearchArtistItem> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    public void setStations(List<SearchPodcastItem> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns at most 1, since the whole category is one row holding its nested list:
        // searchType 2 with 30 albums gives 1, with null albums gives 0. Any other type, including
        // the initial 0, gives 0.
        if (searchType==1) {
            return tracks==null ? 0 : 1;
        }
        else if (searchType==2) {
            return albums==null ? 0 : 1;
        }
        else if (searchType==3) {
            return playlists==null ? 0 : 1;
        }
        else if (searchType==4) {
            return stations==null ? 0 : 1;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder holder;
        if (convertView == null)
        {
            // The single row is inflated once; the holder keeps only the nested list view.
            convertView = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_search_result, null);
            holder = new SearchResultViewHolder();
            holder.listView = (ExpendListView)convertView.findViewById(R.id.vlist);
            convertView.setTag(holder);
        }
        else {
            holder = (SearchResultViewHolder)convertView.getTag();
        }
        // The current nested adapter decides below whether to update in place or replace it.
        ListAdapter adapter = holder.listView.getAdapter();
        if (searchType==1) {
            // Same category: the existing adapter is updated in place and notified here, since its
            // list setter does not notify.
            if (adapter!=null && adapter instanceof SearchTrackAdapter) {
                ((SearchTrackAdapter)adapter).setHideLikeButton(this.hideLikeButton);
                ((SearchTrackAdapter)adapter).setTracks(this.tracks);
                ((SearchTrackAdapter)adapter).notifyDataSetChanged();
            }
            else {
                // First bind or category change: a new adapter is installed, and setAdapter makes
                // the list redraw.
                SearchTrackAdapter trackAdapter = new SearchTrackAdapter(this.fragment);
                trackAdapter.setHideLikeButton(this.hideLikeButton);
                trackAdapter.setTracks(this.tracks);
                holder.listView.setAdapter(trackAdapter);
            }
        }
        else if (searchType==2) {
            if (adapter!=null && adapter instanceof SearchAlbumAdapter) {
                ((SearchAlbumAdapter)adapter).setHideLikeButton(this.hideLikeButton);
                ((SearchAlbumAdapter)adapter).setAlbums(this.albums);
                ((SearchAlbumAdapter)adapter).notifyDataSetChanged();
            }
            else {
                SearchAlbumAdapter albumAdapter = new SearchAlbumAdapter(this.fragment);
                albumAdapter.setHideLikeButton(this.hideLikeButton);
                albumAdapter.setAlbums(this.albums);
                holder.listView.setAdapter(albumAdapter);
            }
        }
        else if (searchType==3) {
            if (adapter!=null && adapter instanceof SearchPlaylistAdapter) {
                ((SearchPlaylistAdapter)adapter).setHideLikeButton(this.hideLikeButton);
                ((SearchPlaylistAdapter)adapter).setPlaylists(this.playlists);
                ((SearchPlaylistAdapter)adapter).notifyDataSetChanged();
            }
            else {
                SearchPlaylistAdapter playlistAdapter = new SearchPlaylistAdapter(this.fragment);
                playlistAdapter.setHideLikeButton(this.hideLikeButton);
                playlistAdapter.setPlaylists(this.playlists);
                holder.listView.setAdapter(playlistAdapter);
            }
        }
        else if (searchType==4) {
            // The station adapter gets no like-button flag because its rows always hide the more
            // button.
            if (adapter!=null && adapter instanceof SearchStationAdapter) {
                ((SearchStationAdapter)adapter).setStations(this.stations);
                ((SearchStationAdapter)adapter).notifyDataSetChanged();
            }
            else {
                SearchStationAdapter stationAdapter = new SearchStationAdapter(this.fragment);
                stationAdapter.setStations(this.stations);
                holder.listView.setAdapter(stationAdapter);
            }
        }

        // Read again because the branch above may have replaced the adapter.
        ListAdapter adapter2 = holder.listView.getAdapter();
        if(adapter2!=null && adapter2 instanceof BaseItemAdapter) {
            BaseItemAdapter adapter3 = (BaseItemAdapter)adapter2;
            // Listeners are copied only when set, so a reused nested adapter keeps any listener it
            // already had.
            if (this.itemClickListener!=null) {
                adapter3.setItemClickListener(this.itemClickListener);
            }
            if (this.likeListener!=null) {
                adapter3.setLikeListener(this.likeListener);
            }
        }
        return convertView;
    }

    /**
     * Sets the search type; 0 keeps the current one.
     */
    public void setSearchType(int searchType)
    {
        // Any nonzero value is stored, and values outside 1 to 4 make getCount return 0.
        if (searchType==0)
            return;
        // Does not refresh; the change shows on the next notify, such as the one each list setter
        // sends.
        this.searchType = searchType;
    }

    public void setPlaylists(List<SearchSongItem> playlists) {
        this.playlists = playlists;
        notifyDataSetChanged();
    }

    public void setTracks(List<SearchStationItem> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    class SearchResultViewHolder {
        ExpendListView listView;
    }
}
