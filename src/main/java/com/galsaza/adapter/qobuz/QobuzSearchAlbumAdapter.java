/*
 * Binds album search results to rows showing a cover, the title, the artist name and a hi-res
 * badge, and reports row taps by position to an optional listener. setItems supplies the list and
 * getCount sizes from it. getView inflates a row, or reuses one through the ViewHolder in its tag,
 * before filling it from the entry. Every entry must be a SearchAlbumsItem, since getView casts to
 * it.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzSearchAlbumAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * Held by reference and shared with callers through getItems and setItems. A null list yields
     * a count of 0.
     */
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    OnItemClickListener2 itemClickListener;
    private Fragment fragment = null;

    public QobuzSearchAlbumAdapter(Context c, Fragment frag) {
        context = c;
        fragment = frag;
    }

    public List<QobuzBaseItem> getItems() {
        return items;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    /**
     * extra1 and extra2 are never looked up and stay null.
     */
    public class ViewHolder {

        View rootView = null;
        public ImageView cover = null;

        public TextView title = null;
        public TextView artistName = null;

        public TextView extra1 = null;
        public TextView extra2 = null;
        public ImageView hiResIcon = null;
    }

    public void setItemClickListener(OnItemClickListener2 l) {
        itemClickListener = l;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, boxed, not the album entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_album, null);

            holder.rootView = view;
            holder.cover = (ImageView) view.findViewById(R.id.vicon);

            holder.title = (TextView) view.findViewById(R.id.vtxt1);
            holder.artistName = (TextView) view.findViewById(R.id.vtxt2);
            holder.hiResIcon = (ImageView) view.findViewById(R.id.hi_res);

            view.setTag(holder);
            convertView = view;
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        SearchAlbumsItem item = (SearchAlbumsItem) items.get(position);
        holder.title.setTextColor(ThemeColors.subtitleColor);
        holder.title.setText(item.title);

        holder.artistName.setTextColor(ThemeColors.hintColor);
        holder.artistName.setText(item.artist_name);

        if (item.hires) {
            holder.hiResIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row's layout is the same
            // whether or not the album is hi-res.
            holder.hiResIcon.setVisibility(View.INVISIBLE);
        }

        // Called on every bind with this entry's URL, including when a row is recycled.
        loadImage(fragment, holder.cover, item.image_large);
        // The listener is set again on each bind, so a recycled row reports its current position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

}
