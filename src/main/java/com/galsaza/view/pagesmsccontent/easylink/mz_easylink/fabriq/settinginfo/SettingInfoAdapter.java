/*
 * Renders a list of SettingInfoItem rows, each showing its title and, when present, its content,
 * and reports taps by position to a single OnItemClickListener2. setItems keeps the caller's list
 * itself, so later edits to that list show after notifyDataSetChanged, and a null list counts as
 * zero rows. Row views are recycled, with a ViewHolder stored in each view's tag.
 */
package com.galsaza.view.pagesmsccontent.easylink.mz_easylink.fabriq.settinginfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.zentalia.wiimu.common.utils.StringUtils2;
import java.util.ArrayList;
import java.util.List;

public class SettingInfoAdapter extends BaseAdapter {
    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public class ViewHolder {
        public View rootView;
        public TextView titleView;
        public TextView contentView;
    }

    private OnItemClickListener2 itemClickListener;
    private List<SettingInfoItem> items = new ArrayList<SettingInfoItem>();

    private Context context;

    public SettingInfoAdapter(Context c) {
        this.context = c;
    }

    public void setItems(List<SettingInfoItem> data) {
        this.items = data;
    }

    public void setItemClickListener(OnItemClickListener2 l) {
        itemClickListener = l;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflates only when no recycled view is offered; the holder kept in the tag means
        // findViewById runs once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dev_setting_info, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SettingInfoItem item = items.get(position);
        holder.titleView.setText(item.strTitle);
        // Visibility is set in both branches because a recycled view may still carry the other
        // state from its previous row.
        if (StringUtils2.isEmpty(item.strContent)) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(item.strContent);
        }

        // The listener is replaced on every bind so a recycled view reports its current position,
        // not the one it had before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
