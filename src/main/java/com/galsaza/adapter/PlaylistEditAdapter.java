/*
 * A ListView adapter for editing album entries. Each row shows a name, a localized song count, and
 * delete and edit buttons. Rows are reused through a view holder kept in the tag. Taps on either
 * button send the row position and the adapter's live list to ItemActionListener; the adapter
 * itself never changes the list, so edits and redraws are left to the caller.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.AlbumEntry;

import config.ThemeColors;

import java.util.List;

public class PlaylistEditAdapter extends BaseAdapter {
    Context context;
    List<AlbumEntry> items;
    ItemActionListener itemListener;

    public List<AlbumEntry> getItems() {
        return this.items;
    }

    ListView listView;

    static class EditViewHolder {
        public ImageView deleteButton;
        public ImageView editButton;
        public TextView songCountView;
        public TextView titleView;

        EditViewHolder() {
        }
    }

    public void setItemListener(ItemActionListener itemActionListener) {
        this.itemListener = itemActionListener;
    }

    public PlaylistEditAdapter(Context mContext, List<AlbumEntry> items2, ListView listView2) {
        this.context = mContext;
        this.items = items2;
        this.listView = listView2;
    }

    public int getCount() {
        // The list comes from the constructor and must be non-null.
        return this.items.size();
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        EditViewHolder holder;
        if (convertView == null) {
            holder = new EditViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_menu_edit_music, null);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.vdel);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            holder.songCountView = (TextView) convertView.findViewById(R.id.vsongs);
            holder.editButton = (ImageView) convertView.findViewById(R.id.vedit);
            convertView.setTag(holder);
        } else {
            holder = (EditViewHolder) convertView.getTag();
        }
        TextView textView = holder.titleView;
        // The same subtitle colour serves the title text and the normal colour of the edit
        // button's tint.
        int color = ThemeColors.subtitleColor;
        textView.setTextColor(color);
        AlbumEntry item = this.items.get(position);
        holder.titleView.setText(item.name);
        // Counts of 0 and 1 use the singular key and larger counts the plural, so 1 gives "1 "
        // plus the Song text and 2 gives the Songs text.
        if (item.count <= 1) {
            holder.songCountView.setText(item.count + " " + SkinUtils.localize("mymusic__Song"));
        } else {
            holder.songCountView.setText(item.count + " " + SkinUtils.localize("mymusic__Songs"));
        }
        // A new tinted background is built from the edit resource on every bind, with the subtitle
        // and hint colours forming its state list.
        Drawable bgdrawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(this.context.getResources().getDrawable(R.drawable.select_icon_mymusic_edit_bg)), SkinUtils.createColorStateList(color, ThemeColors.hintColor));
        holder.editButton.setBackground(bgdrawable);
        holder.editButton.setVisibility(View.VISIBLE);
        holder.deleteButton.setImageResource(R.drawable.select_icon_mymusic_del);
        // The position is captured at bind time; the listener gets it together with the current
        // items list.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PlaylistEditAdapter.this.itemListener != null) {
                    PlaylistEditAdapter.this.itemListener.onDelete(position, PlaylistEditAdapter.this.items);
                }
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (PlaylistEditAdapter.this.itemListener != null) {
                    PlaylistEditAdapter.this.itemListener.onEdit(position, PlaylistEditAdapter.this.items);
                }
            }
        });
        return convertView;
    }

    public interface ItemActionListener {
        void onDelete(int position, List<AlbumEntry> list);

        void onEdit(int position, List<AlbumEntry> list);
    }
}
