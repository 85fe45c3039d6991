/*
 * Lists streaming options by name, showing disabled ones in the hint colour and the enabled ones
 * in the subtitle colour. Checked options get an icon tinted with the primary colour. Rows are
 * reused through StreamingHolder. A tap on any row, enabled or not, is passed as its position to
 * the listener set with setClickListener.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzStreamingItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzStreamingAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * Typed to QobuzStreamingItem, so getView reads elements without a cast. A null list from
     * setItems counts as empty.
     */
    private List<QobuzStreamingItem> items = new ArrayList<>();

    public QobuzStreamingAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<QobuzStreamingItem> list) {
        items = list;
    }

    OnItemClickListener2 clickListener;

    public void setClickListener(OnItemClickListener2 listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        StreamingHolder holder = null;
        View rowView = null;
        // A new row is inflated and its two child views cached only when none is recycled.
        if (convertView == null) {
            holder = new StreamingHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_streaming, null);
            holder.rowView = rowView;
            holder.nameView = (TextView) rowView.findViewById(R.id.vtxt1);
            holder.iconView = (ImageView) rowView.findViewById(R.id.vicon);
            rowView.setTag(holder);
        } else {
            holder = (StreamingHolder) convertView.getTag();
            rowView = convertView;
        }
        QobuzStreamingItem streamingItem = items.get(position);

        holder.nameView.setText(streamingItem.name);
        // enable only changes the name colour, so the row stays tappable either way.
        if (streamingItem.enable)
            holder.nameView.setTextColor(ThemeColors.subtitleColor);
        else
            holder.nameView.setTextColor(ThemeColors.hintColor);

        int color = ThemeColors.primaryColor;
        // For checked items, the drawable behind icon_id is tinted with the primary colour and set
        // as the icon's background. Unchecked rows hide the icon with INVISIBLE so the name keeps
        // its place.
        if (streamingItem.bChecked) {
            Drawable drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, context.getResources().getDrawable(streamingItem.icon_id), color);
            if (drawable != null)
                holder.iconView.setBackground(drawable);
            holder.iconView.setVisibility(View.VISIBLE);
        } else
            holder.iconView.setVisibility(View.INVISIBLE);

        // A new listener per bind captures this position. Nothing happens while clickListener is
        // null.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
        return rowView;
    }

    /**
     * Cached child views of one row, kept in the row's tag.
     */
    public class StreamingHolder {
        public View rowView = null;
        public TextView nameView = null;
        public ImageView iconView = null;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int pos);
    }
}
