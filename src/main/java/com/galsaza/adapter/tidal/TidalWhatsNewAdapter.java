/*
 * Lists main-menu entries by name, one text row each, in the theme's subtitle colour. Entries with
 * bLogitem set show text only. All others get a drawable at the end of the text, tinted with the
 * same colour.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalWhatsNewAdapter extends ImageResourceAdapter
{

    private Context context = null;
    /**
     * The list passed to setItems is stored as given; a null list yields zero rows.
     */
    private List<TiDalMainBaseItem> items = null;

    public TidalWhatsNewAdapter(Context context)
    {
        this.context = context;
        items = new ArrayList<TiDalMainBaseItem>();
    }

    public void setItems(List<TiDalMainBaseItem> items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        ItemViewHolder holder;
        if (convertView == null)
        {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_whats_new, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.vtxt_title);
            convertView.setTag(holder);
        } else
        {
            holder = (ItemViewHolder) convertView.getTag();
        }

        TiDalMainBaseItem item = items.get(position);

        holder.titleView.setText(item.name);
        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        if (item.bLogitem)
        {
            // The end drawable is cleared explicitly because a recycled row may still carry the
            // icon from a previous entry.
            holder.titleView.setCompoundDrawables(null, null, null, null);
        } else
        {
            Drawable blockDraw = WAApplication.appResources.getDrawable(R.drawable.select_icon_menu_local_more);
            if (blockDraw != null)
            {
                blockDraw = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, blockDraw, ThemeColors.subtitleColor);
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // the bounds are set here to the drawable's minimum size.
                blockDraw.setBounds(0, 0, blockDraw.getMinimumWidth(), blockDraw.getMinimumHeight());
                holder.titleView.setCompoundDrawables(null, null, blockDraw, null);
            }
        }

        return convertView;
    }

    static class ItemViewHolder
    {
        public TextView titleView = null;
    }
}
