/*
 * Lists the tracks of a playlist, each row with album cover, title, album artist, an availability
 * label and a more button. The owner supplies items through setItems and gets row positions back
 * through the two listener interfaces, one for the row body and one for the more button. getView
 * reuses rows through a holder in the view tag and loads covers through the inherited loadImage
 * with the fragment given at construction. It colors the title of any row whose title matches the
 * song on WAApplication's current device.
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
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailAdapter extends BaseQobuzAdapter
{
    private Context context = null;
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    private Fragment fragment = null;

    /**
     * Called with the position of a tapped row; while null, taps are ignored.
     */
    PlaylistClickListener itemListener = null;

    public void setItemListener(PlaylistClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Called with the position when a row's more button is tapped; while null, taps are ignored.
     */
    PlaylistMoreListener moreListener = null;

    public void setMoreListener(PlaylistMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public PlaylistDetailAdapter(Context context, Fragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position rather than the element.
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
        PlaylistViewHolder holder = null;
        if (convertView == null)
        {
            holder = new PlaylistViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_playlist_detail, null);

            holder.icon = (ImageView)convertView.findViewById(R.id.vicon);
            holder.title = (TextView)convertView.findViewById(R.id.vtxt1);
            holder.subtitle = (TextView)convertView.findViewById(R.id.vtxt2);
            holder.more = (ImageView)convertView.findViewById(R.id.vmore);
            holder.extract = (TextView) convertView.findViewById(R.id.vextract);
            holder.root = convertView;

            convertView.setTag(holder);
        }
        else
        {
            holder = (PlaylistViewHolder)convertView.getTag();
        }

        // Every element must be a PlaylistDetailItem, or this cast throws.
        PlaylistDetailItem item = (PlaylistDetailItem)items.get(position);
        // Set to the default before the highlight step so rows stay uncolored when no device is
        // selected.
        holder.title.setTextColor(ThemeColors.subtitleColor);
        holder.title.setText(item.title);

        holder.subtitle.setTextColor(ThemeColors.hintColor);
        holder.subtitle.setText(item.album_artist_name);
        // displayable wins over streamable, so a track with both false gets the first label. The
        // text is cleared when the label is hidden so a recycled row shows nothing stale.
        if (!item.displayable) {
            holder.extract.setVisibility(View.VISIBLE);
            holder.extract.setText("Unavailale");
        } else if (!item.streamable) {
            holder.extract.setVisibility(View.VISIBLE);
            holder.extract.setText("Extract");
        } else {
            holder.extract.setVisibility(View.GONE);
            holder.extract.setText("");
        }

        // Both listeners are reassigned on every bind so recycled rows report their current
        // position.
        holder.root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(itemListener != null)
                {
                    itemListener.onPlaylistClick(position);
                }
            }
        });

        holder.more.setImageResource(R.drawable.select_lpms_item_more);
        holder.more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(moreListener != null)
                {
                    moreListener.onPlaylistMoreClick(position);
                }
            }
        });

        loadImage(fragment, holder.icon, item.album_image_large);

        // Highlight the track currently playing on the selected device
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if(dev != null)
        {
            DeviceInfoExt devInfoExt = dev.devInfoExt;
            int activeTextColor = ThemeColors.activeTextColor;
            // Matching uses trimmed titles only, with no id check. Every row titled like the
            // playing song is highlighted, for example two versions of one song in the same
            // playlist.
            if(devInfoExt != null && devInfoExt.albumInfo != null &&
                    devInfoExt.albumInfo.title.trim().equals(item.title.trim()))
            {
                holder.title.setTextColor(activeTextColor);
            }
            else
            {
                holder.title.setTextColor(ThemeColors.subtitleColor);
            }
        }

        return convertView;
    }

    public class PlaylistViewHolder
    {
        public View root = null;
        public ImageView icon = null;
        public ImageView more = null;
        public TextView title = null;
        public TextView subtitle = null;
        public TextView extract;
    }

    public interface PlaylistClickListener
    {
        void onPlaylistClick(int pos);
    }

    public interface PlaylistMoreListener
    {
        void onPlaylistMoreClick(int pos);
    }
}
