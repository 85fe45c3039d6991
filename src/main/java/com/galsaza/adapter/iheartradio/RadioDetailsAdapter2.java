/*
 * Shows podcast entries as rows with an icon, a title and a description. setItems stores the list
 * and refreshes. Each bind fills the texts, loads the icon through the inherited loadImage with
 * the fragment, and wires a row click that hands the position and the whole list to the item
 * listener. The layout's like button is hidden on every bind.
 */
package com.galsaza.adapter.iheartradio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.model.PodcastInfo;

import config.ThemeColors;

import java.util.List;

public class RadioDetailsAdapter2 extends BaseItemAdapter {
    private Fragment fragment;

    public RadioDetailsAdapter2(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null until setItems; getCount returns 0 meanwhile.
     */
    private List<PodcastInfo> items;

    public void setItems(List<PodcastInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items==null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RadioDetailsViewHolder holder;
        if (convertView == null)
        {
            holder = new RadioDetailsViewHolder();
            // Inflated without a parent; the holder caches every child view so recycled rows skip
            // the lookups.
            convertView  = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.titleLayout =  convertView.findViewById(R.id.vtitlelayout);
            holder.descLayout =  convertView.findViewById(R.id.vdesclayout);
            holder.iconView = convertView.findViewById(R.id.vicon);
            holder.titleView =  convertView.findViewById(R.id.vtitle);
            holder.descView =  convertView.findViewById(R.id.vdesc);
            holder.addToLikeButton = convertView.findViewById(R.id.add2like);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }
        else {
            holder = (RadioDetailsViewHolder)convertView.getTag();
        }

        // Both layouts are made visible on every bind, so a recycled row never stays hidden.
        holder.descLayout.setVisibility(View.VISIBLE);
        holder.titleLayout.setVisibility(View.VISIBLE);
        
        PodcastInfo item = items.get(position);
        
        holder.titleView.setText(item.title);
        holder.descView.setText(item.description);
        // The row click is wired only when an item listener exists; it receives the position and
        // the full list, not a single entry.
        if (this.itemClickListener!=null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is final so the anonymous listener can capture it.
                    itemClickListener.onItemClick2(position, items);
                }
            });
        }

        // change color
        holder.titleView.setTextColor(ThemeColors.listTextColor);
        holder.descView.setTextColor(ThemeColors.subtitleColor);

        // start to load images
        loadImage(this.fragment, holder.iconView, item.imageUrl);

        // GONE takes the button out of the layout; unlike the search adapters, this one does not
        // consult hideLikeButton.
        holder.addToLikeButton.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * A static nested holder; the adapter can still reach its private fields because both sit in
     * the same top-level class.
     */
    public static class RadioDetailsViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;
        private RelativeLayout descLayout = null;
        private RelativeLayout titleLayout = null;
        
        public View rootView;
        public ImageView addToLikeButton;
    }
}
