/*
 * Lists the user's playlists as targets to add to, each row showing cover, name, owner, track
 * count and total duration, with tinted icons beside the count and duration. The owner passes
 * playlists through setItems and gets the tapped row position through PlaylistAddListener. getView
 * reuses rows through a holder in the view tag and binds only elements that are QobuzPlaylistItem.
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
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.utils.DurationFormatter;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAddAdapter extends BaseQobuzAdapter
{
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    private Context context = null;
    private Fragment fragment = null;


    /**
     * Receives the position of a tapped row; when null, taps do nothing.
     */
    private PlaylistAddListener listener = null;

    public void setItems(List<QobuzBaseItem> items)
    {
        this.items = items;
    }

    public void setListener(PlaylistAddListener listener)
    {
        this.listener = listener;
    }

    public PlaylistAddAdapter(Context context, Fragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PlaylistAddViewHolder holder = null;
        if (convertView == null)
        {
            holder = new PlaylistAddViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_addplaylist, null);

            holder.icon = (ImageView)convertView.findViewById(R.id.vicon1);
            holder.name = (TextView)convertView.findViewById(R.id.vtxt1);
            holder.owner = (TextView)convertView.findViewById(R.id.vtxt2);
            holder.tracksCount = (TextView)convertView.findViewById(R.id.vtxt3);
            holder.duration = (TextView)convertView.findViewById(R.id.vtxt4);

            // root is kept so the whole row can take the click listener set at the end of getView.
            holder.root = convertView;
            convertView.setTag(holder);
        }
        else
        {
            holder = (PlaylistAddViewHolder)convertView.getTag();
        }

        QobuzBaseItem it = items.get(position);
        // Elements of other types get no binding in this call; the view is returned as inflated or
        // as last bound.
        if(!(it instanceof QobuzPlaylistItem))
        {
            return convertView;
        }
        QobuzPlaylistItem item = (QobuzPlaylistItem)it;

        // Only the first entry of image_large is used, so the array must hold at least one
        // element.
        loadImage(fragment, holder.icon, item.image_large[0]);

        holder.name.setText(item.name);
        holder.name.setTextColor(ThemeColors.subtitleColor);

        // The owner line is built as "By " followed by owner_name.
        holder.owner.setText("By " + item.owner_name);
        holder.owner.setTextColor(ThemeColors.hintColor);

        // The count is held as a string; an empty value is shown as "0" rather than left blank.
        if(StringUtils2.isEmpty(item.tracks_count))
        {
            holder.tracksCount.setText("0");
        }
        else
        {
            holder.tracksCount.setText(item.tracks_count);
        }
        holder.tracksCount.setTextColor(ThemeColors.hintColor);

        // A zero duration leaves the field blank; any other value is passed to DurationFormatter.
        if(item.getDuration() != 0)
        {
            holder.duration.setText(DurationFormatter.format(item.getDuration()));
        }
        else
        {
            holder.duration.setText("");
        }
        holder.duration.setTextColor(ThemeColors.hintColor);

        // Each icon is looked up by skin name and tinted with the subtitle color; when the lookup
        // returns null, the view's existing compound drawables are left as they are.
        Drawable drawable = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_015_default", ThemeColors.subtitleColor);
        if(drawable != null)
        {
            holder.tracksCount.setCompoundDrawables(drawable, null, null, null);
        }

        drawable = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_016_default", ThemeColors.subtitleColor);
        if(drawable != null)
        {
            holder.duration.setCompoundDrawables(drawable, null, null, null);
        }

        // Set on each bind so a recycled row reports its current position.
        holder.root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(listener != null)
                {
                    listener.onPlaylistAddClick(position);
                }
            }
        });

        return convertView;
    }

    public class PlaylistAddViewHolder
    {
        public View root = null;
        public ImageView icon = null;
        public TextView name = null;
        public TextView owner = null;
        public TextView tracksCount = null;
        public TextView duration = null;
    }

    public interface PlaylistAddListener
    {
        void onPlaylistAddClick(int pos);
    }
}
