/*
 * Binds a list of CustomRadio stations into rows of the shared station layout, with title, artist,
 * icon and like button. setStations replaces the list and redraws. getView recycles or inflates
 * the row and connects the like and row click handlers to the base class listeners, passing the
 * position and the list. It then fills the content and highlights the title when the station's
 * itemId matches the current device's station, checked through isCurrentStation.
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
import com.galsaza.model.newiheartradio.model.CustomRadio;

import config.ThemeColors;

import java.util.List;

public class RadioDetailsAdapter extends BaseItemAdapter {
    /**
     * Null until setStations is called; getCount then reports zero rows.
     */
    private List<CustomRadio> stations = null;
    /**
     * Passed to loadImage, which skips icons while the fragment has no activity.
     */
    private Fragment fragment;

    public RadioDetailsAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setStations(List<CustomRadio> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stations==null?0:stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RadioDetailsHolder holder;
        // A new row inflates the layout and keeps its six child views in a holder tagged on the
        // view. rootView is the same object as convertView.
        if (convertView == null) {
            holder = new RadioDetailsHolder();
            convertView = LayoutInflater.from(WAApplication.applicationInstance).inflate(R.layout.iheartradio_n_item_radiodetails, null);
            holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.vtitlelayout);
            holder.descLayout = (RelativeLayout) convertView.findViewById(R.id.vdesclayout);
            holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.vtitle);
            holder.descText = (TextView) convertView.findViewById(R.id.vdesc);
            holder.likeButton = (ImageView) convertView.findViewById(R.id.add2like);
            holder.rootView = convertView;
            convertView.setTag(holder);
        }else {
            holder = (RadioDetailsHolder) convertView.getTag();
        }

        //add to like
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeListener!=null)
                    likeListener.onLikeClick(position, stations);
            }
        });
        // INVISIBLE keeps the button's space, so hiding it does not shift the text.
        holder.likeButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // Item Click
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null)
                    itemClickListener.onItemClick2(position, stations);
            }
        });

        // Item Layout
        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.descLayout.setVisibility(View.VISIBLE);

        CustomRadio station = stations.get(position);;
        // title
        holder.titleText.setText(station.title);
        // artist
        holder.descText.setText(station.artist);
        // Image Icon
        loadImage(fragment, holder.iconView, station.imageUrl);

        //textColor
        if (isCurrentStation(station.itemId)) {
            holder.titleText.setTextColor(ThemeColors.activeTextColor);
        } else {
            holder.titleText.setTextColor(ThemeColors.listTextColor);
        }
        holder.descText.setTextColor(ThemeColors.subtitleColor);

        return convertView;
    }

    public static class RadioDetailsHolder{
        public View rootView;
        private RelativeLayout titleLayout = null;
        private RelativeLayout descLayout = null;
        private TextView titleText = null;
        private ImageView iconView = null;
        private TextView descText = null;
        public ImageView likeButton;
    }
}
