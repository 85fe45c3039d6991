/*
 * Shows new-release albums as rows with cover, title, artist name and a hi-res badge, using the
 * same row layout as the artist album adapter. Items come from setItems and may be capped by
 * setLimit. Covers are loaded through the inherited loadImage, so they appear only while the
 * fragment given to the constructor is attached.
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
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class NewReleasesAdapter extends BaseQobuzAdapter
{
    private Context context = null;
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    private Fragment fragment = null;
    /**
     * Zero or below shows the whole list.
     */
    private int limit = 0;


    public NewReleasesAdapter(Context context, Fragment fragment)
    {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    public void setLimit(int limit)
    {
        this.limit = limit;
    }

    @Override
    public int getCount()
    {
        // A positive limit caps the number of rows shown
        if(limit > 0)
        {
            // With limit 6, a list of 20 gives 6 rows and a list of 2 gives 2.
            return (items == null ? 0 : ((items.size() <= limit) ? items.size() : limit));
        }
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
        NewReleaseViewHolder holder = null;
        // A new row is inflated only when there is no view to recycle; otherwise the holder from
        // the tag is reused.
        if (convertView == null)
        {
            holder = new NewReleaseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_new_releases, null);

            holder.icon = (ImageView)convertView.findViewById(R.id.vicon);
            holder.title = (TextView)convertView.findViewById(R.id.vtitle);
            holder.description = (TextView)convertView.findViewById(R.id.vdesc);
            holder.hiResBadge = (ImageView)convertView.findViewById(R.id.hi_res);

            convertView.setTag(holder);
        }
        else
        {
            holder = (NewReleaseViewHolder)convertView.getTag();
        }

        // Every element must be a QobuzNewReleasesItem, or this cast throws.
        QobuzNewReleasesItem item = (QobuzNewReleasesItem)items.get(position);

        holder.title.setText(item.title);
        holder.title.setTextColor(ThemeColors.subtitleColor);

        holder.description.setTextColor(ThemeColors.hintColor);
        holder.description.setText(item.artist_name);

        // Both branches set visibility so recycled rows don't carry over the badge.
        if(item.hires)
        {
            holder.hiResBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.hiResBadge.setVisibility(View.GONE);
        }

        loadImage(fragment, holder.icon, item.image_large);

        return convertView;
    }

    public class NewReleaseViewHolder
    {
        public ImageView icon = null;
        public TextView title = null;
        public TextView description = null;
        public ImageView spareImage = null;
        public ImageView hiResBadge = null;
        public TextView unusedText1 = null;
        public TextView unusedText2 = null;
    }
}
