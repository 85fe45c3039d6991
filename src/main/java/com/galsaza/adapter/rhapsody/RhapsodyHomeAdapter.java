/*
 * Shows a fixed grid of four home tiles whose labels are localized strings for positions 0 to 3,
 * and forwards tile clicks to a RhapsodyHomeClickListener by position. setTitle stores a string
 * per position and refreshes. getView passes that stored string to loadArtwork as the image URL,
 * while the visible label stays the localized default. Title color follows
 * FeatureFlags.useWhiteTitles.
 */
package com.galsaza.adapter.rhapsody;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.HashMap;
import java.util.Map;

public class RhapsodyHomeAdapter extends RhapsodyBaseAdapter {

    class RhapsodyHomeViewHolder {
        public ImageView image;
        public TextView title;
    }

    public interface RhapsodyHomeClickListener {
        void onItemClick(int position);
    }

    private Fragment fragment = null;
    /**
     * Maps a position to the string given to setTitle; getView uses the value as the artwork URL,
     * not as text.
     */
    private Map<Integer, String> customTitles = null;
    /**
     * Labels filled once in the constructor for positions 0 to 3.
     */
    private Map<Integer, String> defaultTitles = null;
    /**
     * May be null, in which case tile clicks do nothing.
     */
    RhapsodyHomeClickListener listener;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);

    public RhapsodyHomeAdapter(Fragment frag) {
        super();
        fragment = frag;

        customTitles = new HashMap<>();
        defaultTitles = new HashMap<>();
        defaultTitles.put(0, SkinUtils.localize("napster_NEW"));
        defaultTitles.put(1, SkinUtils.localize("napster_FEATURED"));
        defaultTitles.put(2, SkinUtils.localize("napster_POPULAR"));
        defaultTitles.put(3, SkinUtils.localize("napster_STATIONS"));
    }

    public void setListener(RhapsodyHomeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Positions outside 0 to 3 are stored but not shown, because getView is only asked for the
     * four counted tiles.
     */
    public void setTitle(int position, String title) {
        customTitles.put(position, title);
        notifyDataSetChanged();
    }

    /**
     * Always four tiles, matching the four default titles.
     */
    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RhapsodyHomeViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_genres_item, null);
            holder = new RhapsodyHomeViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.all_genres_img);
            holder.title = (TextView) convertView.findViewById(R.id.all_genres_title);
            convertView.setTag(holder);

        } else {
            holder = (RhapsodyHomeViewHolder) convertView.getTag();
        }

        // A position that never received setTitle yields null, which is handed to loadArtwork as
        // the URL.
        String custumTitle = customTitles.get(position);
        loadArtwork(this.fragment, custumTitle, holder.image);
        holder.title.setText(defaultTitles.get(position));

        if (FeatureFlags.useWhiteTitles) {
            holder.title.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
        } else {
            holder.title.setTextColor(ThemeColors.subtitleColor);
        }
        // A new listener is attached on every bind, so a recycled view reports its current
        // position rather than the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;
    }
}
