/*
 * Binds artist search results to rows showing a picture, the name and a localized album count, and
 * reports row taps by position to an optional listener. Rows are inflated once and reused through
 * the ViewHolder stored in their tag. Each bind reads the SearchArtistsItem at the position, which
 * every entry in the list must be.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzSearchArtistAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * Held by reference and shared with callers through getItems and setItems. A null list yields
     * a count of 0.
     */
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    OnItemClickListener2 itemClickListener;
    private Fragment fragment = null;

    public QobuzSearchArtistAdapter(Context c, Fragment frag) {
        context = c;
        fragment = frag;
    }

    public List<QobuzBaseItem> getItems() {
        return items;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    public class ViewHolder {

        View rootView = null;
        public ImageView picture = null;

        public TextView name = null;

        public TextView albumCount = null;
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
        // Returns the position, boxed, not the artist entry.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_artist, null);
            holder.rootView = view;
            holder.picture = (ImageView) view.findViewById(R.id.vicon);

            holder.name = (TextView) view.findViewById(R.id.vtxt1);
            holder.albumCount = (TextView) view.findViewById(R.id.vtxt2);

            view.setTag(holder);
            convertView = view;
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        SearchArtistsItem item = (SearchArtistsItem) items.get(position);
        holder.name.setTextColor(ThemeColors.subtitleColor);
        holder.name.setText(item.name);
        // albums_count is held as text. When StringUtils2 reports it empty the count stays 0;
        // otherwise it must parse as an int, or parseInt throws NumberFormatException.
        int count = 0;

        if (!StringUtils2.isEmpty(item.albums_count)) {
            count = Integer.parseInt(item.albums_count);
        }

        holder.albumCount.setTextColor(ThemeColors.hintColor);
        // Counts of 0 and 1 use the singular string and larger counts the plural, both lowercased.
        // For example, 1 gives "1 " plus the singular, and 12 gives "12 " plus the plural.
        holder.albumCount.setText(count + " " + (count <= 1 ? SkinUtils.localize(
            "qobuz_album").toLowerCase()
            : SkinUtils.localize("qobuz_Albums").toLowerCase()));

        // Called on every bind with this entry's picture URL, including when a row is recycled.
        loadImage(fragment, holder.picture, item.picture);
        // Replaced on each bind, so a recycled row reports the position it currently shows.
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
