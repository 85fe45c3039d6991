/*
 * Binds a list of MainItem rows, each showing the item's name and a "more" button, into a list
 * widget. The caller passes the list to setItems and an OnItemMoreListener to setListener. getView
 * inflates a row or recycles one, keeps its child views in an ArrowViewHolder stored as the view
 * tag, applies colors chosen by FeatureFlags.isFragmentNavigationDisabled, and wires the button to
 * report the row's position and item.
 */
package com.galsaza.adapter.localmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.local_music.MainItem;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

public class ArrowMenuAdapter extends BaseAdapter {
    private Context context = null;
    private List<MainItem> items = new ArrayList<MainItem>();
    private OnItemMoreListener listener = null;

    public ArrowMenuAdapter(Context c) {
        this.context = c;
    }

    public void setItems(List<MainItem> items) {
        // The list reference is stored as given, so changes made to it later show on the next
        // getView after the host redraws; a null list makes getCount return 0.
        this.items = items;
    }

    public void setListener(OnItemMoreListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer, not the MainItem; callers that need the item
        // read it from the list they supplied.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArrowViewHolder holder = null;
        View v = convertView;
        // Only a freshly inflated row needs its children looked up; a recycled convertView already
        // carries its holder in the tag.
        if ((v == null)) {
            holder = new ArrowViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_localmenu_setting, null);
            holder.icon = (ImageView) v.findViewById(R.id.vicon);
            holder.layout = (RelativeLayout) v.findViewById(R.id.vitem_layout);
            holder.name = (TextView) v.findViewById(R.id.vname);
            holder.toggle = (Switch) v.findViewById(R.id.vonoff);
            v.setTag(holder);
        } else {
            holder = (ArrowViewHolder) v.getTag();
        }
        holder.name.setTextColor(context.getResources().getColor(R.color.white));


        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.layout.setBackgroundColor(WAApplication.appResources.getColor(R.color.color_20_FFFFFF));
        } else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
        }


        if (FeatureFlags.isFragmentNavigationDisabled) {
            View line = v.findViewById(R.id.vdivider);
            if (line != null) {
                line.setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
            }
        }

        // The icon is hidden in every row this adapter binds.
        holder.icon.setVisibility(View.GONE);
        final MainItem item = items.get(position);
        holder.name.setText(item.Name);
        // The Switch is used as a plain button here: its background is replaced with the "more"
        // icon and its checked state is never read.
        holder.toggle.setBackgroundResource(R.drawable.icon_local_more_n);
        // A new listener is set on every bind, so a recycled row reports its current position and
        // item rather than those of the row it showed before; with no listener set, a click does
        // nothing.
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onMoreClicked(position, item);
            }
        });

        return v;
    }

    public interface OnItemMoreListener {
        void onMoreClicked(int arg0, MainItem arg1);
    }

    class ArrowViewHolder {
        RelativeLayout layout = null;
        public ImageView icon = null;
        public TextView name = null;
        public Switch toggle = null;
    }

}
