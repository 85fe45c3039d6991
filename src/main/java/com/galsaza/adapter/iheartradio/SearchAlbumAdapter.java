/*
 * Lists artist search results as rows with an image, a title and a more button;
 * SearchResultAdapter2 uses it for its album category. setAlbums only stores the list, so the
 * caller must notify, as SearchResultAdapter2 does. Each bind colours the title by
 * isCurrentStation on the artist id and hides the subtitle. It sends the more button to the like
 * listener and the row to the item listener, each with the position and the full list.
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
import com.galsaza.model.newiheartradio.model.SearchArtistItem;

import config.ThemeColors;

import java.util.List;

public class SearchAlbumAdapter extends BaseItemAdapter {
    private Fragment fragment;

    public SearchAlbumAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null until set; getCount reports 0 while it is null.
     */
    private List<SearchArtistItem> albums = null;
    /**
     * Does not call notifyDataSetChanged; the caller must refresh afterwards.
     */
    public void setAlbums(List<SearchArtistItem> albums) {
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums==null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the artist entry; click handlers get the list instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;
        if (convertView == null)
        {
            convertView  = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_search_result_item, null);
            holder = new AlbumViewHolder();
            holder.imageView = convertView.findViewById(R.id.vimg);
            // The title id comes from the com.youth.banner R class rather than the app's own R.
            holder.titleView = convertView.findViewById(com.youth.banner.R.id.title);
            holder.subtitleView = convertView.findViewById(R.id.subtitle);
            holder.moreButton = convertView.findViewById(R.id.vmore);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }
        else {
            holder = (AlbumViewHolder)convertView.getTag();
        }
        
        SearchArtistItem artistItem = albums.get(position);
        holder.titleView.setText(artistItem.title);
        // Hidden on every bind; these rows set no subtitle text.
        holder.subtitleView.setVisibility(View.GONE);

        // Both branches set a colour, so a recycled row that once showed the current item does not
        // keep the active colour.
        if (isCurrentStation(artistItem.artistId)) {
            holder.titleView.setTextColor(ThemeColors.activeTextColor);
        }
        else {
            holder.titleView.setTextColor(ThemeColors.listTextColor);
        }
        holder.subtitleView.setTextColor(ThemeColors.subtitleColor);

        loadImage(fragment, holder.imageView, artistItem.imageUrl);

        // more button click listener
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener!=null) {
                    likeListener.onLikeClick(position, albums);
                }
            }
        });

        // INVISIBLE keeps the button's space, so titles line up whether or not it shows.
        holder.moreButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // The row click goes to onItemClick2 with the position and the whole albums list.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null) {
                    itemClickListener.onItemClick2(position, albums);
                }
            }
        });
        
        return convertView;
    }

    class AlbumViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView subtitleView;
        ImageView moreButton;
        View rootView;
    }
}
