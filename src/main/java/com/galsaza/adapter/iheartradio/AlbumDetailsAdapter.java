/*
 * Binds a list of LiveRadioItem entries into list rows that show a title, an artist, an icon and a
 * like button. setAlbums replaces the list and asks the list to redraw. getView then reuses or
 * inflates a row and fills it. It highlights the title when the item's stationId matches the
 * station playing on the current device, using isCurrentStation from BaseItemAdapter. Row clicks
 * and like clicks go to the listeners held by the base class, together with the row position and
 * the whole list.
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
import com.galsaza.model.newiheartradio.model.LiveRadioItem;

import config.ThemeColors;

import java.util.List;

public class AlbumDetailsAdapter extends BaseItemAdapter {
    /**
     * Null until setAlbums is called; getCount treats null as an empty list.
     */
    private List<LiveRadioItem> albums = null;

    /**
     * Passed to loadImage, which skips the icon while this fragment has no activity.
     */
    private Fragment fragment;

    public AlbumDetailsAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setAlbums(List<LiveRadioItem> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums==null?0:albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AlbumDetailsHolder holder;
        // A null convertView means there is no row to recycle. The layout is then inflated and its
        // child views are looked up once and stored in a holder tagged on the view. Recycled rows
        // get that holder back from the tag.
        if (convertView == null) {
            holder = new AlbumDetailsHolder();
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
            holder = (AlbumDetailsHolder) convertView.getTag();
        }

        LiveRadioItem item = albums.get(position);;
        // Item Layout
        holder.titleLayout.setVisibility(View.VISIBLE);
        holder.descLayout.setVisibility(View.VISIBLE);

        // title
        holder.titleText.setText(item.title);

        // subtitle
        holder.descText.setText(item.artist);

        // A current station gets the active colour; every other row is reset to the list colour,
        // so a recycled row does not keep an old highlight.
        if (isCurrentStation(item.stationId)) {
            holder.titleText.setTextColor(ThemeColors.activeTextColor);
        }else {
            holder.titleText.setTextColor(ThemeColors.listTextColor);
        }
        holder.descText.setTextColor(ThemeColors.subtitleColor);

        // Image Icon
        loadImage(fragment, holder.iconView, item.imageUrl);

        //add to like
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeListener!=null)
                    likeListener.onLikeClick(position, albums);
            }
        });
        // INVISIBLE rather than GONE, so the button keeps its space and the row layout does not
        // shift when it is hidden.
        holder.likeButton.setVisibility(hideLikeButton ? View.INVISIBLE : View.VISIBLE);

        // Item Click
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null)
                    itemClickListener.onItemClick2(position, albums);
            }
        });
        return convertView;
    }

    public static class AlbumDetailsHolder{
        public View rootView;
        private RelativeLayout titleLayout = null;
        private RelativeLayout descLayout = null;
        private TextView titleText = null;
        private ImageView iconView = null;
        private TextView descText = null;
        public ImageView likeButton;
    }
}
