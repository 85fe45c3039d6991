/*
 * Shows SyncDelayInfo items as grid cells. Each cell has an optional tinted icon, a label and a
 * rounded outline that turns into a translucent filled background at the selected position.
 * Callers set the items, the selected position and the listener, and none of these setters
 * notifies the RecyclerView, so the owner must call notify methods for changes to show. A tap only
 * reports the cell's layout position to the listener; the adapter never changes its own selection.
 */
package com.galsaza.view.pagesdevcenter.situationalmode;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesdevcenter.situationalmode.data.entity.SyncDelayInfo;

import config.ThemeColors;

import java.util.List;

public class SituationalGridAdapter extends RecyclerView.Adapter {
    private List<SyncDelayInfo> items;
    private OnModeSelectedListener listener;

    /**
     * Built once in the constructor and shared by every selected cell. An alpha of 100 out of 255
     * makes the fill, and the stroke with it, translucent.
     */
    GradientDrawable selectedBackground;

    public SituationalGridAdapter() {
        super();
        selectedBackground = new GradientDrawable();
        selectedBackground.setShape(GradientDrawable.RECTANGLE);
        // Uses the same stroke width and corner radius as the unselected background, so selection
        // differs only by the fill and the alpha.
        selectedBackground.setStroke((int) WAApplication.appResources.getDimension(R.dimen.width_2),
                ThemeColors.primaryColor);
        selectedBackground.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_20));
        selectedBackground.setColor(ThemeColors.primaryColor);
        selectedBackground.setAlpha(100);
    }

    /**
     * -1 selects nothing, since positions start at 0.
     */
    private int selectedPosition = -1;
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    public void setItems(List<SyncDelayInfo> data) {
        items = data;
    }

    public void setListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips positions past the end and null entries.
        if (position <= items.size()-1 && items.get(position) != null) {
            if (holder instanceof GridHolder) {
                GridHolder gridHolder = (GridHolder) holder;
                // -100 marks an item without an icon
                if (items.get(position).offset != -100) {
                    gridHolder.iconView.setVisibility(View.VISIBLE);
                    // offset is used as a drawable resource id and tinted with the primary color.
                    // If tinting returns null, the raw resource is shown untinted.
                    Drawable drawable = SkinUtils.tintWithColor(
                            WAApplication.appResources.getDrawable(
                            items.get(position).offset), ThemeColors.primaryColor);
                    if (drawable != null) {
                        gridHolder.iconView.setImageDrawable(drawable);
                    } else {
                        gridHolder.iconView.setImageResource(items.get(position).offset);
                    }
                } else {
                    gridHolder.iconView.setVisibility(View.GONE);
                }
                gridHolder.labelView.setText(items.get(position).text);
                gridHolder.labelView.setTextColor(
                        ThemeColors.primaryColor);
                if (selectedPosition == position) {
                    if (selectedBackground != null) {
                        // Every selected cell shares this one drawable instance.
                        gridHolder.backgroundView.setBackground(selectedBackground);
                    } else {
                        // This drawable, looked up by name, is used only if selectedBackground has
                        // been set to null after construction.
                        gridHolder.backgroundView.setBackground(SkinUtils.getDrawableByName("iot_light_mode_background_checked"));
                    }
                } else {
                    // A fresh outline-only drawable is set on every unselected bind, so a recycled
                    // holder that last showed the selected background is reset.
                    GradientDrawable background = new GradientDrawable();
                    background.setShape(GradientDrawable.RECTANGLE);
                    background.setStroke((int) WAApplication.appResources.getDimension(R.dimen.width_2),
                            ThemeColors.primaryColor);
                    background.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_20));
                    gridHolder.backgroundView.setBackground(background);
                }

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.frag_iot_light_situational_mode_item_grid, parent, false);
        return new GridHolder(layout);
    }

    /**
     * A non-static inner class, so each holder reaches the adapter's current listener.
     */
    private class GridHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView labelView;
        private RelativeLayout contentView;
        private RelativeLayout backgroundView;

        public GridHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.img_mode);
            labelView = (TextView) itemView.findViewById(R.id.txt_mode);
            contentView = (RelativeLayout) itemView.findViewById(R.id.content);
            backgroundView = (RelativeLayout) itemView.findViewById(R.id.background);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The layout position is read at tap time rather than saved at bind time,
                        // so the reported position matches the current layout.
                        listener.onModeSelected(getLayoutPosition());
                    }
                }
            });
        }
    }
}
