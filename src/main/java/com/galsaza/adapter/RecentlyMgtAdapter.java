/*
 * Shows recently played tracks as rows of title, artist and a check icon drawn from each
 * RecentlyMgtInfo's checked flag. The adapter never changes that flag itself. A tap on the icon
 * goes to RecentlyMgtCheckListener with the position and the icon view, and any change shows only
 * through the caller updating the info or the view. setRecentList stores the caller's list without
 * refreshing.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.RecentlyMgtInfo;

import config.ThemeColors;

import java.util.List;

public class RecentlyMgtAdapter extends BaseAdapter {

    private Context context = null;
    List<RecentlyMgtInfo> recentList = null;
    private RecentlyMgtCheckListener listener;

    public RecentlyMgtAdapter(Context context) {

        this.context = context;

    }

    public void setListener(RecentlyMgtCheckListener listener) {
        this.listener = listener;
    }

    public void setRecentList(List<RecentlyMgtInfo> recentList) {

        this.recentList = recentList;
    }

    @Override
    public int getCount() {

        // setRecentList must be called with a non-null list before the list asks for the count.
        return recentList.size();

    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        RecentlyMgtViewHolder holder = null;

        if (convertView == null) {
            holder = new RecentlyMgtViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_recently_mgt, null);

            holder.checkedImage = (ImageView) convertView.findViewById(R.id.item_checkedImg);

            holder.songNameView = (TextView) convertView.findViewById(R.id.vsongname);

            holder.singerView = (TextView) convertView.findViewById(R.id.vsinger);

            convertView.setTag(holder);
        } else

        {
            holder = (RecentlyMgtViewHolder) convertView.getTag();
        }
        // Theme colours are applied on each bind, so recycled rows pick them up again.
        holder.songNameView.setTextColor(ThemeColors.sheetTextColor);
        convertView.setBackgroundColor(ThemeColors.cardColor);


        RecentlyMgtInfo info = recentList.get(position);

        // Checked rows use the pressed icon as it is. Unchecked rows tint icon_music_checked with
        // ThemeColors.iconColor; if tinting yields null, the view keeps its previous image.
        if (info.getChecked()) {

            holder.checkedImage.setImageResource(R.drawable.icon_music_checked_pressed);

        } else {
            int color = ThemeColors.iconColor;

            Drawable drawable =  context.getResources().getDrawable(R.drawable.icon_music_checked);
            if (drawable != null) {
                Drawable drawableNew = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, color);
                if (drawableNew != null) {
                    holder.checkedImage.setImageDrawable(drawableNew);
                }
            }
        }

        // Held in a final local so the anonymous listener can pass this row's icon view, along
        // with the bind-time position.
        final ImageView checkedView = holder.checkedImage;
        holder.checkedImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (listener != null) {
                    listener.onCheckClick(position, checkedView);
                }
            }
        });

        // getAlbumInfo() must be non-null for every entry in the list.
        holder.songNameView.setText(info.getAlbumInfo().title);

        holder.singerView.setText(info.getAlbumInfo().artist);

        return convertView;

    }

    class RecentlyMgtViewHolder {

        public TextView songNameView;

        public TextView singerView;

        public ImageView checkedImage;
    }


    public interface RecentlyMgtCheckListener {
        void onCheckClick(int i, ImageView imageView);
    }

}
