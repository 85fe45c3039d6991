/*
 * Supplies rows for a side menu of MenuSlideItem entries. Each item's slideGroup decides its view
 * type. Content items get an icon bound from the item, and a selected-style icon chosen by the
 * item's type string when their position equals selectedPosition. The other groups get the same
 * layout inflated with nothing bound, and separator items are reported as disabled. Neither setter
 * notifies the list, so the caller must refresh it after setting items or the selected position.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.MenuSlideItem;

import java.util.List;

public class MenuSlideAdapter2 extends BaseAdapter {
    Context context;
    List<MenuSlideItem> items;
    /**
     * -1 means no row is selected, since positions start at 0.
     */
    int selectedPosition = -1;

    public MenuSlideAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Inflates or reuses the row, binds the default icon, then overrides it for the selected row.
     */
    private View buildContentView(MenuSlideItem item, int position, View convertView, ViewGroup parent) {

        View rowView;
        MenuSlideViewHolder holder;

        if (convertView == null) {
            holder = new MenuSlideViewHolder();
            // Inflated without a parent, so the root element's XML layout parameters are not
            // applied. Only the icon view is looked up.
            rowView = LayoutInflater.from(this.context).inflate(R.layout.item_audiopro_menu_slide, null);
            holder.icon = rowView.findViewById(R.id.vicon);
            rowView.setTag(holder);
        } else {
            holder = (MenuSlideViewHolder) convertView.getTag();
            rowView = convertView;
        }

        bindViewHolder(holder, item);

        // For the selected row, the type string picks the selected drawable; for example, type
        // "spotify" gives icon_menu_spotify_pressed. A type matching none of the names keeps the
        // iconID bound above. Matching is case-sensitive, so "tidal" would not match "TiDal".
        if (selectedPosition == position) {
            String type = item.type;
            if (type.equals("favorite")) {
                holder.icon.setImageResource(R.drawable.icon_menu_favorite_pressed);
            } else if (type.equals("music")) {
                holder.icon.setImageResource(R.drawable.icon_my_music_p);
            } else if (type.equals("search")) {
                holder.icon.setImageResource(R.drawable.icon_menu_search);
            } else if (type.equals("douban")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_007_selected);
            } else if (type.equals("pandora")) {
                holder.icon.setImageResource(R.drawable.icon_menu_pandora_pressed);
            } else if (type.equals("TuneIn")) {
                holder.icon.setImageResource(R.drawable.icon_menu_tune_pressed);
            } else if (type.equals("Ximalaya")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_009_selected);
            } else if (type.equals("spotify")) {
                holder.icon.setImageResource(R.drawable.icon_menu_spotify_pressed);
            } else if (type.equals("light_ctrl")) {
                holder.icon.setImageResource(R.drawable.icon_menu_lightctrl_pressed);
            } else if (type.equals("IHeartRadio")) {
                holder.icon.setImageResource(R.drawable.icon_menu_iheartradio_p);
            } else if (type.equals("Qingtingfm")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_011_selected);
            } else if (type.equals("tfcard")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_home_004_selected);
            } else if (type.equals("downloaded")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_home_005_selected);
            } else if (type.equals("QQPlayer")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_012_selected);
            } else if (type.equals("TiDal")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_013_selected);
            } else if (type.equals("Rhapsody")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_016_selected);
            } else if (type.equals("deezer")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_024_selected);
            } else if (type.equals("Qobuz")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_022_selected);
            } else if (type.equals("preset")) {
                holder.icon.setImageResource(R.drawable.icon_audio_preset);
            }


            // Checked separately after the chain, but since "Amazon" matches none of the earlier
            // names, the result is the same as another branch of it.
            if (type.equals("Amazon")) {
                holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_023_selected);
            }
        } else {
            // Rows that are not selected show the item's own iconID, which also resets a recycled
            // row that last showed a selected icon.
            holder.icon.setImageResource(item.iconID);
        }
        return rowView;
    }

    /**
     * Each view is null-checked. titleView is never looked up in buildContentView, so it stays
     * null there and no title is set.
     */
    private void bindViewHolder(MenuSlideViewHolder holder, MenuSlideItem item) {
        if (holder.icon != null) {
            holder.icon.setImageResource(item.iconID);
        }
        if (holder.titleView != null) {
            holder.titleView.setText(item.title);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setItems(List<MenuSlideItem> items) {
        this.items = items;
    }

    /**
     * items must be set before the list queries it, because size() is called without a null check.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The slideGroup ordinal is used as the view type. It stays below getViewTypeCount because
        // that count is the number of enum values.
        return items.get(position).slideGroup.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        MenuSlideItem item = items.get(position);
        MenuSlideItem.EnumSlideGroup slideGroup = item.slideGroup;
        // Only content items are bound. Switch-mode and separator items fall through to a plain
        // inflated row with nothing set on it, and recycled views can be reused directly because
        // the view type keeps each group's rows apart.
        if (slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_CONTENT_GROUP) {
            return buildContentView(item, position, convertView, parent);
        } else if (slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {

        } else if (slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP) {

        }

        if (convertView == null) {
            rowView = LayoutInflater.from(this.context).inflate(R.layout.item_audiopro_menu_slide, null);
        } else {
            rowView = convertView;
        }

        return rowView;
    }

    @Override
    public int getViewTypeCount() {
        return MenuSlideItem.EnumSlideGroup.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Separator rows are disabled. With no items set, the decision falls back to the
        // BaseAdapter default.
        if (items != null) {
            MenuSlideItem item = items.get(position);
            if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP) {
                return false;
            }
        }
        return super.isEnabled(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MenuSlideViewHolder {
        public ImageView icon;
        public TextView titleView;
    }
}
