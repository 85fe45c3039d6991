/*
 * Shows a list of ForYouItem entries, which can be playable stations or link entries, in the
 * shared station row layout. setLinks replaces the list and redraws. getView fills title and
 * artist, highlights the current station, and decides per item type whether to show the like
 * button. Like clicks go to the base class like listener with the position and the list.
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
import com.galsaza.model.newiheartradio.model.ForYouItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class LinkItemAdapter extends BaseItemAdapter {
    /**
     * Starts as an empty list rather than null; setLinks may still set null, which getCount treats
     * as empty.
     */
    private List<ForYouItem> links = new ArrayList<>();
    private Fragment fragment;

    public LinkItemAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setLinks(List<ForYouItem> links) {
        this.links = links;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return links == null ? 0 : links.size();
    }

    @Override
    public Object getItem(int position) {
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LinkItemHolder holder;
        // A new row inflates the shared layout and stores the four views it fills in a holder
        // tagged on the view; recycled rows read the holder back.
        if(convertView == null) {
            holder = new LinkItemHolder();
            convertView = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            holder.descText = (TextView) convertView.findViewById(R.id.vdesc);
            holder.likeButton = (ImageView) convertView.findViewById(R.id.add2like);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (LinkItemHolder) convertView.getTag();
        }

        ForYouItem link = links.get(position);
        holder.titleText.setText(link.title);
        holder.descText.setText(link.artist);

        // An itemId of "0" is never highlighted, even when isCurrentStation matches it. itemId
        // must not be null here, since equals is called on it.
        if (isCurrentStation(link.itemId) && !link.itemId.equals("0")) {
            holder.titleText.setTextColor(ThemeColors.activeTextColor);
        } else {
            holder.titleText.setTextColor(ThemeColors.listTextColor);
        }
        holder.descText.setTextColor(ThemeColors.subtitleColor);

        // add to like
        if(hideLikeButton) {
            holder.likeButton.setVisibility(View.INVISIBLE);
        } else {
            if (link.type.contains("LINK")) {
                holder.likeButton.setVisibility(View.INVISIBLE);
            } else {
                holder.likeButton.setVisibility(View.VISIBLE);
            }
        }

        // Image Icon
        loadImage(fragment, holder.iconView, link.imageUrl);

        // Replaced on every bind so a recycled row reports its current position.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeListener!=null)
                    likeListener.onLikeClick(position, links);
            }
        });

        return convertView;
    }

    public static class LinkItemHolder {
        private View rootView;
        private ImageView iconView = null;
        private TextView titleText = null;
        private TextView descText = null;
        public ImageView likeButton;
    }
}
