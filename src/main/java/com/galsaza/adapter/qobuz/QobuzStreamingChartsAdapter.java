/*
 * Renders a ranked chart list, each row with a rank badge, cover image, title, artist name and
 * hi-res marker. getView recycles rows through ChartsHolder, turns the zero-based position into a
 * one-based rank, and tints the badge from the skin. Taps reach the single listener set with
 * setClickListener as the row's position. Items come in through setItems, and the cover image is
 * loaded by the base adapter using the fragment given at construction.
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
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzStreamingChartsAdapter extends BaseQobuzAdapter {
    private Context context = null;
    /**
     * Whatever list setItems passes is kept here as is. A null list makes getCount return 0.
     */
    private List<QobuzBaseItem> items = new ArrayList<>();
    private Fragment fragment = null;

    public QobuzStreamingChartsAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<QobuzBaseItem> list) {
        items = list;
    }

    /**
     * Null until setClickListener is called. Taps before then are ignored.
     */
    OnItemClickListener2 clickListener = null;

    public void setClickListener(OnItemClickListener2 listener) {
        clickListener = listener;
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
        ChartsHolder holder = null;
        View rowView = null;
        // No recycled row means inflating a new one and caching its child lookups. Otherwise the
        // holder is taken from the tag.
        if (convertView == null) {
            holder = new ChartsHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_streaming_charts, null);
            holder.circleView = (ImageView) rowView.findViewById(R.id.vcircle);
            holder.iconView = (ImageView) rowView.findViewById(R.id.vicon);
            holder.titleView = (TextView) rowView.findViewById(R.id.vtitle);
            holder.numView = (TextView) rowView.findViewById(R.id.vnum);
            holder.descView = (TextView) rowView.findViewById(R.id.vdesc);
            holder.hiResView = (ImageView) rowView.findViewById(R.id.hi_res);

            holder.rowView = rowView;
            rowView.setTag(holder);
        } else {
            holder = (ChartsHolder) convertView.getTag();
            rowView = convertView;
        }
        // Each element must be a QobuzStreamingChartsItem, or this cast fails at runtime.
        QobuzStreamingChartsItem item = (QobuzStreamingChartsItem) items.get(position);
        // Ranks start at 1. Position 4999 gives num 5000 and shows "5...", while position 9 shows
        // "10".
        int num = position + 1;
        String numStr = "" + num;
        // numbers above 999 show only their first digit followed by "..."
        if (num > 999) {
            String numCut = "" + String.valueOf(num).charAt(0);
            numStr = numCut + "...";
        }

        // Skipped when the layout has no vcircle view. When the skin returns no drawable, the
        // badge keeps whatever background it had.
        if (holder.circleView != null) {
            Drawable drawable = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_009", ThemeColors.hintColor);

            if (drawable != null)
                holder.circleView.setBackground(drawable);
        }
        holder.numView.setTextColor(ThemeColors.hintColor);
        holder.numView.setText(numStr);
        holder.titleView.setTextColor(ThemeColors.subtitleColor);
        holder.titleView.setText(item.title);
        holder.descView.setTextColor(ThemeColors.hintColor);
        holder.descView.setText(item.artist_name);

        // INVISIBLE keeps the marker's space so titles and artists line up across rows.
        if (item.hires) {
            holder.hiResView.setVisibility(View.VISIBLE);
        } else {
            holder.hiResView.setVisibility(View.INVISIBLE);
        }

        // Set again on every bind so a reused row reports its new position.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });

        loadImage(fragment, holder.iconView, item.image_large);

        return rowView;
    }

    /**
     * Caches one row's child views so lookups run only at inflation.
     */
    public class ChartsHolder {
        public View rowView = null;
        public ImageView circleView, iconView, extraIconView, hiResView;
        public TextView titleView, numView, descView;

        public ChartsHolder() {
            circleView = null;
            iconView = null;
            extraIconView = null;
            hiResView = null;
            titleView = null;
            numView = null;
            descView = null;
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int pos);
    }
}
