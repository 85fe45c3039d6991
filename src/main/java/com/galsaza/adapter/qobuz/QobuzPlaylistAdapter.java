/*
 * Binds playlist entries to list rows that show the name, "By" plus the owner, a track count and a
 * duration (each led by a tinted skin icon), and up to four cover images. The caller supplies the
 * list through setItems, and getCount sizes the list from it. getView reads the entry at each
 * position and reuses rows the list hands back through a ViewHolder kept in each row's tag. Every
 * entry must be a QobuzPlaylistItem, because getView casts to that type.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.utils.DurationFormatter;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzPlaylistAdapter extends BaseQobuzAdapter {
    /**
     * Used only to get a LayoutInflater when a new row has to be built.
     */
    private Context context = null;
    /**
     * Starts empty. setItems replaces the reference rather than copying it, so later changes to
     * the caller's list show up on the next getView. A null list makes getCount report 0.
     */
    private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
    /**
     * Passed to the inherited loadImage for every cover image that is shown.
     */
    private Fragment fragment = null;

    public QobuzPlaylistAdapter(Context c, Fragment frag) {
        context = c;
        fragment = frag;
    }

    public void setItems(List<QobuzBaseItem> items) {
        this.items = items;
    }

    /**
     * Caches the child views found once per inflated row, so recycled rows skip the findViewById
     * lookups. icon5 is never looked up here and stays null.
     */
    public class ViewHolder {
        public ImageView icon1 = null;
        public ImageView icon2 = null;
        public ImageView icon3 = null;
        public ImageView icon4 = null;

        public TextView title = null;
        public TextView description = null;

        public ImageView icon5 = null;

        public TextView tracksCount = null;
        public TextView duration = null;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the playlist entry. A caller
        // wanting the data must index the list it passed to setItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;

        // A null convertView means the list has no row to recycle, so a new row is inflated and
        // its holder is stored in the tag. Otherwise the tag is read back, which works because
        // every row this adapter returns was tagged here.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the XML root's layout params are not applied; the list
            // attaches the returned view itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_qobuz_playlist, null);

            holder.icon1 = (ImageView) view.findViewById(R.id.vicon1);
            holder.icon2 = (ImageView) view.findViewById(R.id.vicon2);
            holder.icon3 = (ImageView) view.findViewById(R.id.vicon3);
            holder.icon4 = (ImageView) view.findViewById(R.id.vicon4);

            holder.title = (TextView) view.findViewById(R.id.vtitle);
            holder.description = (TextView) view.findViewById(R.id.vdesc);


            holder.tracksCount = (TextView) view.findViewById(R.id.vtxt1);
            holder.duration = (TextView) view.findViewById(R.id.vtxt2);

            view.setTag(holder);
            convertView = view;
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        // Throws ClassCastException if the list holds any other QobuzBaseItem subtype.
        QobuzPlaylistItem item = (QobuzPlaylistItem) items.get(position);
        holder.title.setTextColor(ThemeColors.subtitleColor);
        holder.title.setText(item.name);

        holder.description.setTextColor(ThemeColors.hintColor);
        holder.description.setText("By " + item.owner_name);

        Drawable am1 = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_015_default", ThemeColors.subtitleColor);

        if (am1 != null) {
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // its minimum size first. Without this the icon would have empty bounds and not
            // appear.
            am1.setBounds(0, 0, am1.getMinimumWidth(), am1.getMinimumHeight());
            holder.tracksCount.setCompoundDrawables(am1, null, null, null);
        }
        holder.tracksCount.setText(item.tracks_count);

        Drawable am2 = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_016_default", ThemeColors.subtitleColor);

        if (am2 != null) {
            am2.setBounds(0, 0, am2.getMinimumWidth(), am2.getMinimumHeight());
            holder.duration.setCompoundDrawables(am2, null, null, null);
        }


        long secDur = item.getDuration();
        // A zero duration leaves the text blank, while the leading icon set above stays attached.
        if (secDur != 0) {
            holder.duration.setText(DurationFormatter.format(secDur));
        } else {
            holder.duration.setText("");
        }


        if (item.image_large != null) {
            // At most the first four URLs are drawn. Slots beyond the array length are hidden.
            holder.icon1.setVisibility(View.GONE);
            holder.icon2.setVisibility(View.GONE);
            holder.icon3.setVisibility(View.GONE);
            holder.icon4.setVisibility(View.GONE);
            // Example: {"a", "", "b"} shows icon1 and icon3 and leaves icon2 and icon4 hidden.
            // Indexes from 4 upward match no branch and are skipped.
            for (int i = 0; i < item.image_large.length; i++) {
                String _url = item.image_large[i];
                if (i == 0) {
                    if (StringUtils2.isEmpty(_url)) {
                        holder.icon1.setVisibility(View.GONE);
                    } else {
                        holder.icon1.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon1, _url);
                    }
                } else if (i == 1) {
                    if (StringUtils2.isEmpty(_url)) {
                        holder.icon2.setVisibility(View.GONE);
                    } else {
                        holder.icon2.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon2, _url);
                    }
                } else if (i == 2) {
                    if (StringUtils2.isEmpty(_url)) {
                        holder.icon3.setVisibility(View.GONE);
                    } else {
                        holder.icon3.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon3, _url);
                    }
                } else if (i == 3) {
                    if (StringUtils2.isEmpty(_url)) {
                        holder.icon4.setVisibility(View.GONE);
                    } else {
                        holder.icon4.setVisibility(View.VISIBLE);
                        loadImage(fragment, holder.icon4, _url);
                    }
                }
            }
        }
        // This is either the freshly inflated row or the recycled one, now filled for this
        // position.
        return convertView;
    }

}
