/*
 * Lays out input sources as RecyclerView cells and marks the one whose id matches the playback
 * model's current source. setMenuList supplies MenuSlidePLMItem entries without notifying the
 * view. Each bind maps the item's type through AudioInputHelper.getSourceId and compares the
 * result with PlaybackStateTracker.getSource, taken from the MenuSlideManager singleton. A tap
 * reports the item's type string to the listener registered with setOnSourceSelectedListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MenuSlidePLMItem;
import com.galsaza.model.menubar.PlaybackStateTracker;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.view.pagesdevcenter.audioinput.source.AudioInputHelper;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class InputSourceGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnSourceClickListener listener;
    private String currentKey = "";
    List<MenuSlidePLMItem> menuItems = new ArrayList<>();
    LayoutInflater inflater;
    private Context context;

    /**
     * Holds the cell's container, title and mask overlay; the bind code null-checks them, so a
     * layout that lacks these ids still binds without touching them.
     */
    public static class DeviceSourceViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        private TextView titleView;
        private ImageView maskView;

        public DeviceSourceViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.v_item);
            titleView = view.findViewById(R.id.v_title);
            maskView = view.findViewById(R.id.v_mask);

        }
    }


    public InputSourceGridAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void onItemClick(String key, View view) {
        if (listener != null) {
            listener.onSourceSelected(key);
        }
    }

    public void setOnSourceSelectedListener(OnSourceClickListener listener) {
        this.listener = listener;
    }

    public void setMenuList(List<MenuSlidePLMItem> mMenuItems) {
        this.menuItems = mMenuItems;
    }

    @Override
    public int getItemCount() {
        // A null list from setMenuList counts as zero cells.
        return menuItems == null ? 0 : menuItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PlaybackStateTracker mMenuBarModel = MenuSlideManager.getInstance().getMenuBarModel();
        final MenuSlidePLMItem item = menuItems.get(position);
        // The current source is read before defaultSource() is called, so the comparison below
        // uses the value from before that call.
        int currentIndex = mMenuBarModel.getSource();
        mMenuBarModel.defaultSource();
        int index = AudioInputHelper.getSourceId(item.type);
        DeviceSourceViewHolder holder = (DeviceSourceViewHolder) viewHolder;
        if (holder.titleView != null && holder.maskView != null) {
            holder.titleView.setText(item.title);
            if (currentIndex == index) {
                holder.maskView.setVisibility(View.VISIBLE);
                // The mask's background must be a GradientDrawable for this cast. Its stroke is
                // the highlight color at 50% alpha with width_1 thickness, and its fill is the
                // same color at 10% alpha.
                GradientDrawable drawable = (GradientDrawable) holder.maskView.getBackground();
                int stroke = SkinUtils.withAlpha(0.5f, ThemeColors.highlightColor);
                int color = SkinUtils.withAlpha(0.1f, ThemeColors.highlightColor);
                int width = WAApplication.appResources.getDimensionPixelSize(R.dimen.width_1);
                drawable.setStroke(width, stroke);
                drawable.setColor(color);
                holder.titleView.setTextColor(ThemeColors.highlightColor);
            } else {
                // Non-matching cells hide the mask and reset the title color, which undoes any
                // highlight left on a recycled holder.
                holder.maskView.setVisibility(View.GONE);
                holder.titleView.setTextColor(ThemeColors.listTextColor);
            }
        }
        if (holder.container != null) {
            // Every cell background is tinted with the list text color at 10% alpha, and the click
            // handler captures this item's type.
            holder.container.getBackground().setTint(SkinUtils.withAlpha(0.1f, ThemeColors.listTextColor));
            holder.container.setOnClickListener(view -> onItemClick(item.type, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the cell the RecyclerView's layout
        // params and leaves attaching the cell to the RecyclerView.
        View view = inflater.inflate(R.layout.item_menu_slide_device_source, viewGroup, false);
        DeviceSourceViewHolder holder = new DeviceSourceViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    public interface OnSourceClickListener {
        void onSourceSelected(String type);
    }


}
