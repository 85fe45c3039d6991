/*
 * Shows a list of StationSection categories as rows holding only a name and an icon, using the
 * same row layout as the station adapters. setCategories replaces the list and triggers a redraw.
 * getView hides the description and like button on each row, then fills in the name and loads the
 * icon.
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
import com.galsaza.model.newiheartradio.model.StationSection;

import config.ThemeColors;

import java.util.List;

public class CategoryAdapter extends BaseItemAdapter {

    private List<StationSection> categories = null;
    /**
     * Package-private, unlike the fragment fields of the other adapters. It is passed to
     * loadImage, which skips the icon while the fragment has no activity.
     */
    Fragment fragment = null;

    public CategoryAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCategories(List<StationSection> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before setCategories or after passing null, shows zero rows.
        return categories==null? 0: categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CategoryHolder holder;
        // Only the views this adapter changes are looked up and stored in the holder; the holder
        // is kept in the view tag for recycling.
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.descLayout = (RelativeLayout) convertView.findViewById(R.id.vdesclayout);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            holder.likeButton = (ImageView) convertView.findViewById(R.id.add2like);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }else {
            holder = (CategoryHolder) convertView.getTag();
        }

        StationSection stationSection = categories.get(position);

        // GONE rather than INVISIBLE, so the row collapses to title and icon. This is set on every
        // bind because recycled rows keep their earlier state.
        holder.descLayout.setVisibility(View.GONE);
        holder.likeButton.setVisibility(View.GONE);
        holder.titleText.setText(stationSection.name);
        // Categories are never checked against the playing station, so titles always use the plain
        // list colour.
        holder.titleText.setTextColor(ThemeColors.listTextColor);

        // Image Icon
        loadImage(fragment, holder.iconView, stationSection.iconUrl);

        return convertView;
    }

    public static class CategoryHolder{
        private View rootView;
        private RelativeLayout descLayout = null;
        private ImageView iconView;
        private TextView titleText;
        public ImageView likeButton;
    }
}
