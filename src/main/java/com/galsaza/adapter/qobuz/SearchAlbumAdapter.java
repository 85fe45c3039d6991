/*
 * Shows album search results as rows with cover, title, artist, an optional hi-res label and an
 * optional genre. Results come in through setItems, and a row tap passes its position to
 * SearchAlbumListener. getView reuses rows through a holder in the view tag. Covers are loaded
 * with the inherited loadImage, which needs the fragment given at construction to be attached.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class SearchAlbumAdapter extends BaseQobuzAdapter
{
    private Context context = null;
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    private Fragment fragment = null;

    /**
     * Receives the tapped row's position; while null, taps do nothing.
     */
    SearchAlbumListener listener = null;

    public SearchAlbumAdapter(Context context, Fragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<QobuzBaseItem> items)
    {
        this.items = items;
    }

    public void setListener(SearchAlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount()
    {
        return (items == null ? 0 : items.size());
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position, not the album.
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
        SearchAlbumViewHolder holder = null;
        if (convertView == null)
        {
            holder = new SearchAlbumViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_search_album, null);

            holder.root = convertView;
            holder.icon = (ImageView)convertView.findViewById(R.id.vicon);
            holder.title = (TextView)convertView.findViewById(R.id.vtxt1);
            holder.artist = (TextView)convertView.findViewById(R.id.vtxt2);
            holder.hiResLabel = (TextView)convertView.findViewById(R.id.vtxt3);
            holder.genre = (TextView)convertView.findViewById(R.id.vtxt4);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SearchAlbumViewHolder)convertView.getTag();
        }

        // Every element must be a QobuzPurchasesAlbumItem, or this cast throws.
        QobuzPurchasesAlbumItem item = (QobuzPurchasesAlbumItem)items.get(position);
        holder.title.setText(item.title);
        holder.artist.setText(item.artist_name);

        // The label text is the skin's localized string for "HI-RES", upper-cased. When the label
        // is hidden its text is also cleared so recycled rows carry nothing over.
        if(item.hires)
        {
            holder.hiResLabel.setVisibility(View.VISIBLE);
            holder.hiResLabel.setText(SkinUtils.localize("HI-RES").toUpperCase());
        }
        else
        {
            holder.hiResLabel.setVisibility(View.GONE);
            holder.hiResLabel.setText("");
        }

        // An empty genre sets the field to GONE, so it takes no space in the row rather than
        // showing blank text.
        if(StringUtils2.isEmpty(item.genre_name))
        {
            holder.genre.setVisibility(View.GONE);
            holder.genre.setText("");
        }
        else
        {
            holder.genre.setVisibility(View.VISIBLE);
            holder.genre.setText(item.genre_name);
        }
        loadImage(fragment, holder.icon, item.image_large);

        // Reassigned on each bind so recycled rows report the current position.
        holder.root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(listener != null)
                {
                    listener.onSearchAlbumClick(position);
                }
            }
        });

        return convertView;
    }

    public class SearchAlbumViewHolder
    {
        public View root = null;
        public ImageView icon;
        public TextView title = null;
        public TextView artist = null;
        public TextView hiResLabel = null;
        public TextView genre = null;
    }

    public interface SearchAlbumListener
    {
        void onSearchAlbumClick(int pos);
    }
}
