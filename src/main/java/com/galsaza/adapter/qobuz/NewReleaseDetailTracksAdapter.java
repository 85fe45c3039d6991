/*
 * Lists the tracks of a new-release detail page, one numbered row per track with title,
 * availability label and a more button. The owner supplies tracks through setTracks and receives
 * taps through the two listener interfaces, each called with the row position. getView reuses rows
 * through a holder in the view tag. It colors the title of the row whose id and title both match
 * the song on WAApplication's current device.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class NewReleaseDetailTracksAdapter extends BaseQobuzAdapter
{
    private Context context = null;
    private List<QobuzBaseItem> tracks = new ArrayList<QobuzBaseItem>();

    /**
     * Notified with the row position when a row body is tapped; while null, taps do nothing.
     */
    TrackClickListener trackListener = null;

    public void setTrackListener(TrackClickListener trackListener) {
        this.trackListener = trackListener;
    }

    /**
     * Notified with the row position when the more button is tapped; while null, taps do nothing.
     */
    TrackMoreListener moreListener = null;

    public void setMoreListener(TrackMoreListener moreListener) {
        this.moreListener = moreListener;
    }

    public NewReleaseDetailTracksAdapter(Context context)
    {
        this.context = context;
    }

    public void setTracks(List<QobuzBaseItem> tracks)
    {
        this.tracks = tracks;
    }

    @Override
    public int getCount()
    {
        return (tracks == null ? 0 : tracks.size());
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position, not the track; callers index their own list.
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
        TrackViewHolder holder = null;
        if (convertView == null)
        {
            holder = new TrackViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newrelease_detail_tracks, null);

            holder.moreButton = (ImageView)convertView.findViewById(R.id.vmore);
            holder.title = (TextView)convertView.findViewById(R.id.vtitle);
            holder.number = (TextView)convertView.findViewById(R.id.vnum);
            holder.extract = (TextView) convertView.findViewById(R.id.vextract);
            holder.root = convertView;

            convertView.setTag(holder);
        }
        else
        {
            holder = (TrackViewHolder)convertView.getTag();
        }

        // Every element must be a NewReleaseDetailTracks, or this cast throws.
        NewReleaseDetailTracks item = (NewReleaseDetailTracks)tracks.get(position);
        // The default color is set first so that, when no device is selected and the highlight
        // block is skipped, a recycled row does not keep the active color.
        holder.title.setTextColor(ThemeColors.subtitleColor);
        // A null title is shown as empty text, and the highlight check below skips it.
        holder.title.setText(item.title == null ? "" : item.title);

        // Numbers are one-based: position 0 shows "1".
        holder.number.setText((position + 1) + "");
        holder.number.setTextColor(ThemeColors.hintColor);

        // Listeners are set on each bind so a recycled row reports its current position, not the
        // one it was created for.
        holder.root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(trackListener != null)
                {
                    trackListener.onTrackClick(position);
                }
            }
        });
        // displayable is checked before streamable, so a track that is neither gets the first
        // label. Only a track that is both displayable and streamable hides the label and clears
        // its text.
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

        holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
        holder.moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(moreListener != null)
                {
                    moreListener.onTrackMoreClick(position);
                }
            }
        });

        // Highlight the track currently playing on the selected device
        DeviceItem dev = WAApplication.applicationInstance.currentDevice;
        if(dev != null)
        {
            DeviceInfoExt devInfoExt = dev.devInfoExt;
            int activeTextColor = ThemeColors.activeTextColor;
            // The song id is turned into a string by concatenation before being compared with the
            // trimmed item id. The trimmed titles must also match, and both conditions are needed
            // for the active color.
            if(devInfoExt != null && devInfoExt.albumInfo != null &&
                    TextUtils.equals(item.id.trim(), "" + devInfoExt.albumInfo.song_id) &&
                    item.title != null &&
                    TextUtils.equals(item.title.trim(), devInfoExt.albumInfo.title.trim()))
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

    public class TrackViewHolder
    {
        public View root = null;
        public TextView number = null;
        public TextView extract = null;
        public TextView title = null;
        public ImageView moreButton = null;
    }

    public interface TrackClickListener
    {
        void onTrackClick(int pos);
    }

    public interface TrackMoreListener
    {
        void onTrackMoreClick(int pos);
    }
}
