/*
 * Lists song search results as rows with an image, the title, the artist and a more button;
 * SearchResultAdapter2 uses it for its playlist category. setPlaylists only stores the list, and
 * the caller must notify afterwards. Each bind colours the title by isCurrentStation on the track
 * id. The more button goes to the like listener and the row to the item listener, each with the
 * position and the full list.
 */
package com.galsaza.adapter.iheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.SearchSongItem;

import config.ThemeColors;

import java.util.List;

public class SearchPlaylistAdapter extends BaseItemAdapter {
    private Fragment fragment;

    public SearchPlaylistAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null until set; getCount returns 0 while it is null.
     */
    private List<SearchSongItem> playlists = null;
    /**
     * No notifyDataSetChanged here; SearchResultAdapter2 calls it after setting.
     */
    public void setPlaylists(List<SearchSongItem> playlists) {
        this.playlists = playlists;
    }

    @Override
    public int getCount() {
        return playlists==null ? 0 : playlists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the song entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlaylistItemViewHolder holder;
        if (convertView == null)
        {
            convertView  = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_search_result_item, null);
            holder = new PlaylistItemViewHolder();
            holder.imageView = convertView.findViewById(R.id.vimg);
            holder.titleView = convertView.findViewById(com.youth.banner.R.id.title);
            holder.subtitleView = convertView.findViewById(R.id.subtitle);
            holder.moreButton = convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }
        else {
            holder = (PlaylistItemViewHolder)convertView.getTag();
        }
        
        SearchSongItem songItem = playlists.get(position);
        holder.titleView.setText(songItem.title);
        // The subtitle shows the artist; the subtitle view is reused across rows, so it is set on
        // every bind.
        holder.subtitleView.setText(songItem.artist);

        // Both branches set the title colour so recycled rows never keep the active colour of an
        // earlier item.
        if (isCurrentStation(songItem.trackId)) {
            holder.titleView.setTextColor(ThemeColors.activeTextColor);
        }
        else {
            holder.titleView.setTextColor(ThemeColors.listTextColor);
        }

        loadImage(fragment, holder.imageView, songItem.imageUrl);

        holder.subtitleView.setTextColor(ThemeColors.subtitleColor);

        // more button click listener
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener!=null) {
                    likeListener.onLikeClick(position, playlists);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the row layout the same when the button is hidden.
        holder.moreButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // The listener is read at click time; with no item listener the tap does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null) {
                    itemClickListener.onItemClick2(position, playlists);
                }
            }
        });
        
        return convertView;
    }

    class PlaylistItemViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreButton;
        View rootView;
    }
}
