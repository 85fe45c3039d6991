/*
 * Renders SettingActItem rows for a ListView and reports row taps to one listener. setItems
 * supplies the list and setClickListener the callback. getView inflates or reuses a row, caching
 * its views in a ViewHolder kept as the view tag, then fills in the title, description and arrow
 * visibility and applies theme colors on every bind.
 */
package com.galsaza.view.pagesdevcenter.local;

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

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends BaseAdapter
{ private Context context = null;
    private List<SettingActItem> items = new ArrayList<>();
    OnSettingClickListener clickListener;

    public SettingAdapter(Context context)
    { super();
        this.context = context;
    }

    /**
     * Recolors the title, description and arrow image on every bind. The arrow is replaced only
     * when tinting yields a drawable, and both states of its color list use the border gray.
     */
    private void applyItemColors(ViewHolder holder) {
        holder.titleView.setTextColor(ThemeColors.blackColor);
        holder.descView.setTextColor(ThemeColors.borderGrayColor);

        Drawable moreDrawable = context.getResources().getDrawable(R.drawable.global_next_highlighted);
        Drawable mutableMoreDrawable = SkinUtils.mutateDrawable(moreDrawable);
        int moreColor = ThemeColors.borderGrayColor;
        Drawable tintedMoreDrawable = SkinUtils.tintDrawable(mutableMoreDrawable,
                SkinUtils.createColorStateList(moreColor, moreColor));
        if (tintedMoreDrawable != null) {
            holder.moreImage.setImageDrawable(tintedMoreDrawable);
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are what getCount and getView
     * read. A null list is allowed and makes getCount return 0.
     */
    public void setItems(List<SettingActItem> items)
    { this.items = items;
    }

    public void setClickListener(OnSettingClickListener selectClickListener)
    { this.clickListener = selectClickListener;
    }

    public int getCount()
    { return this.items == null ? 0 : items.size();
    }

    /**
     * Returns the position, not the item; callers get the item through the click callback.
     */
    public Object getItem(final int paramInt)
    { return paramInt;
    }

    public long getItemId(final int paramInt)
    { return paramInt;
    }

    public View getView(final int position, View view, ViewGroup viewGroup)
    { ViewHolder holder; //this is the current ViewHolder associated with the row we are rendering
    //First, check if the view is null
        if (view == null)
        { holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_setting_act, null);
            holder.itemView = view;
            holder.descView = (TextView)view.findViewById(R.id.vdesc);
            holder.titleView = (TextView)view.findViewById(R.id.vtitle);
            holder.moreImage = (ImageView)view.findViewById(R.id.vmore);
            holder.divider = view.findViewById(R.id.divide);
            view.setTag(holder);
        } else
        { holder = (ViewHolder)view.getTag();
        } //Get the setting item for this row
        final SettingActItem item = items.get(position);

        holder.titleView.setText(item.mTitle);
        holder.descView.setText(item.mDiscription);
        holder.moreImage.setVisibility(item.moreVisible ? View.VISIBLE : View.GONE);

        // Apply theme colors
        applyItemColors(holder);

        // The listener is set again on each bind, so a recycled row reports its current position
        // and item. With no click listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onSettingSelected(position, item);
                }
            }
        });

        return view;
    }

    /**
     * Its views are found once per inflated row and stored as the row's tag, so reused rows skip
     * findViewById.
     */
    class ViewHolder
    { public View itemView;
        public TextView titleView;
        public TextView descView;
        ImageView moreImage;
        View divider;
    }

    public  interface OnSettingClickListener {
        void onSettingSelected(int position, SettingActItem item);
    }

}
