/*
 * Binds playlist search results to rows showing a cover, the name, "By" plus the owner, and a
 * track count and duration each led by a tinted skin icon. Row taps are reported by position to an
 * optional listener. setItems supplies the list, and getView reads the SearchPlaylistsItem at each
 * position, reusing rows through the ViewHolder stored in their tag. Only the first entry of
 * image_300 is used as the cover.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.search.SearchPlaylistsItem;
import com.galsaza.utils.DurationFormatter;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzSearchPlaylistAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * Held by reference as given to setItems. A null list yields a count of 0.
     */
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    OnItemClickListener2 itemClickListener;
    private Fragment fragment = null;

    public QobuzSearchPlaylistAdapter(Context c, Fragment frag) {
        context = c;
        fragment = frag;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    public class ViewHolder {

        View rootView = null;
        public ImageView cover = null;

        public TextView title = null;
        public TextView owner = null;

        public TextView tracksCount = null;
        public TextView duration = null;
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
        // Returns the position, boxed, not the playlist entry.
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

        // A null convertView means no row is available for reuse, so a new one is inflated and
        // tagged. Otherwise the holder stored in its tag is read back.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_playlists, null);

            holder.rootView = view;
            holder.cover = (ImageView)view.findViewById(R.id.vicon);

            holder.title = (TextView) view.findViewById(R.id.vtxt1);
            holder.owner = (TextView) view.findViewById(R.id.vtxt2);

            holder.tracksCount = (TextView) view.findViewById(R.id.vtxt3);
            holder.duration = (TextView) view.findViewById(R.id.vtxt4);

            view.setTag(holder);
            convertView = view;
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Throws ClassCastException if any entry is not a SearchPlaylistsItem.
        SearchPlaylistsItem item = (SearchPlaylistsItem)items.get(position);

        holder.title.setText(item.name);
        holder.title.setTextColor(ThemeColors.subtitleColor);
        holder.owner.setText("By " + item.owner_name);
        holder.owner.setTextColor(ThemeColors.hintColor);

        holder.tracksCount.setText(item.tracks_count);
        holder.tracksCount.setTextColor(ThemeColors.hintColor);

        // The duration field is read directly. Zero shows empty text, while the icon below is
        // still attached.
        long secDur = item.duration;
        if (secDur != 0) {
            holder.duration.setText(DurationFormatter.format(secDur));
        }else{
            holder.duration.setText("");
        }
        holder.duration.setTextColor(ThemeColors.hintColor);

        // A null drawable is skipped, leaving whatever compound drawable the view already had.
        Drawable am1 = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_015_default", ThemeColors.subtitleColor);
        if (am1 != null) {
            holder.tracksCount.setCompoundDrawables(am1, null, null, null);
        }

        Drawable am2 = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_016_default", ThemeColors.subtitleColor);
        if (am2 != null) {
            holder.duration.setCompoundDrawables(am2, null, null, null);
        }

        // A null or empty array skips the load, so no cover is requested for this bind.
        if (item.image_300 != null && item.image_300.length > 0) {
            loadImage(fragment, holder.cover, item.image_300[0]);
        }

        // Set again on each bind, so a recycled row reports its current position to the listener.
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
