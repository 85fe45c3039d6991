/*
 * A RecyclerView adapter for picked images, followed by an "add" cell while fewer than maxCount
 * images are present. setImages copies the given list and, when there is room, appends an empty
 * ImageItem as the add placeholder. getItemViewType treats the last position as that add cell only
 * while hasAddButton is set, and onCreateViewHolder inflates a different layout for each type. The
 * holder looks up the ids of both layouts, so binding null-checks each view before filling it. Add
 * and delete taps are forwarded to the ImagePickerListener, and theme colours are reapplied on
 * every bind.
 */
package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ImageViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private List<ImageItem> images;
    private final int maxCount;
    private boolean hasAddButton;
    private ImagePickerAdapter.ImagePickerListener listener;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int addViewType = 0;
    private final int imageViewType = 1;

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    public void setListener(ImagePickerAdapter.ImagePickerListener listener) {
        this.listener = listener;
    }

    /**
     * The copy keeps the appended placeholder out of the caller's list. With maxCount 9, three
     * pictures give 4 items with the add cell last, while nine pictures give 9 items and no add
     * cell. The count check runs before the placeholder is added.
     */
    public void setImages(List<ImageItem> pictures) {
        this.images = new ArrayList<ImageItem>(pictures);

        if (getItemCount() < maxCount) {
            images.add(new ImageItem());
            hasAddButton = true;
        } else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return images.size();
    }

    public int getItemViewType(int position) {
        // For example, with 4 items and hasAddButton set, position 3 is the add cell and positions
        // 0 to 2 are images.
        if ((hasAddButton) && (position == getItemCount() - 1)) {
            return addViewType;
        } else {
            return imageViewType;
        }
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId;

        if (viewType == addViewType) {
            layoutResId = R.layout.list_item_add;
        } else {
            layoutResId = R.layout.list_item_image;
        }
        return new ImageViewHolder(inflater.inflate(layoutResId, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // The placeholder item is bound as well; the null checks below decide which views the
        // inflated layout actually has.
        final ImageItem ImageItem = images.get(position);
        if (holder.imageView != null) {
            // Context is cast to Activity here, so the adapter must be constructed with an
            // Activity.
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, ImageItem.uri, holder.imageView, 0, 0);
        }

        if (holder.addTextView != null) {
            holder.addTextView.setText(SkinUtils.localize("setting_Photos"));
        }

        if (holder.addLayout != null) {
            holder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onAddClicked();
                }
            });
        }

        if (holder.deleteView != null) {
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Image cells come before the placeholder, so this position is also the
                    // image's index in the list given to setImages.
                    if (listener != null)
                        listener.onDeleteClicked(position);
                }
            });
        }

        applyTheme(holder);
    }

    /**
     * 应用样式
     *
     * @param holder Holder
     */
    private void applyTheme(ImageViewHolder holder) {
        if (holder.addTextView != null) {
            holder.addTextView.setTextColor(ThemeColors.subtitleColor);
        }
        if (holder.addLayout != null) {
            // The skin drawable must be a GradientDrawable or the cast fails; its stroke is one
            // width_1 dimension wide in the subtitle colour.
            GradientDrawable drawable = (GradientDrawable) SkinUtils.getDrawableByName("bg_feedback_img");
            drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.width_1), ThemeColors.subtitleColor);
            holder.addLayout.setBackground(drawable);
        }
        if (holder.addView != null) {
            holder.addView.setImageDrawable(SkinUtils.getDrawableWithTint("selector_image_add", ThemeColors.subtitleColor));
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;
        private ImageView addView;
        private TextView addTextView;
        private RelativeLayout addLayout;
        private RelativeLayout picLayout;

        /**
         * findViewById returns null for ids missing from the inflated layout, which is what the
         * null checks in binding rely on.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_img);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_delete);
            addView = (ImageView) itemView.findViewById(R.id.iv_add);
            addTextView = (TextView) itemView.findViewById(R.id.tv_add);
            addLayout = itemView.findViewById(R.id.rl_add);
            picLayout = itemView.findViewById(R.id.rl_pic);
        }
    }

    public interface ImagePickerListener {
        void onDeleteClicked(int position);

        void onAddClicked();
    }
}
