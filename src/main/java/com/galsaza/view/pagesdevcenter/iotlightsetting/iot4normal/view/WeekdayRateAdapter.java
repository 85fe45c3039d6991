/*
 * Shows a list of weekday items, one row each, with the title and, for enabled items, a tinted
 * check mark. Tapping a row only reports the item and its position to the listener. The adapter
 * never toggles an item itself, so the listener must change the item and ask for a redraw.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalWeekdayItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class WeekdayRateAdapter extends RecyclerView.Adapter {
    /**
     * Starts out empty. setWeekdays replaces the reference, which may be null, and getItemCount
     * treats null as zero rows.
     */
    private List<IOT4NormalWeekdayItem> list = new ArrayList<>();

    private Context context;

    private OnWeekdayClickListener listener;

    public WeekdayRateAdapter(Context context) {
        this.context = context;
    }

    public interface OnWeekdayClickListener {
        void onItemClick(IOT4NormalWeekdayItem item, int pos);
    }

    public class WeekdayViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        ImageView checkView;

        public WeekdayViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            checkView = itemView.findViewById(R.id.img_check);
        }
    }

    /**
     * Does not notify RecyclerView, so the caller must refresh after replacing the list.
     */
    public void setWeekdays(List<IOT4NormalWeekdayItem> list) {
        this.list = list;
    }

    public void setListener(OnWeekdayClickListener l) {
        this.listener = l;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Positions past the end of the list, and null items, leave the holder as it was.
        if (i >  list.size() - 1) {
            return;
        }

        IOT4NormalWeekdayItem item = list.get(i);
        if (item == null) {
            return;
        }
        if (holder instanceof WeekdayViewHolder) {
            bindItem((WeekdayViewHolder) holder, i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflateItem(R.layout.item_iot4normal_weekday_rate);
        return new WeekdayViewHolder(view);
    }

    private View inflateItem(int itemRes) {
        // With a null parent, the layout params of the row's XML root are not applied.
        View view = View.inflate(context, itemRes, null);
        return view;
    }

    /**
     * If the tinted check drawable is missing, the row keeps whatever image it had before but is
     * still made visible. Disabled rows use INVISIBLE rather than GONE, so the check keeps its
     * space. The click handler captures the position given at bind time.
     */
    private void bindItem(WeekdayViewHolder holder, int pos) {
        IOT4NormalWeekdayItem item = list.get(pos);
        holder.titleView.setTextColor(ThemeColors.blackColor);
        holder.titleView.setText(item.getTitle());
        if (item.isEnable()) {
            Drawable check = SkinUtils.getDrawableWithTint("global_choice_an", ThemeColors.activeTextColor);
            if (check != null) {
                holder.checkView.setImageDrawable(check);
            }
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setImageDrawable(null);
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item, pos);
                }
            }
        });
    }
}
