/*
 * Feeds a list of more-options rows into a RecyclerView, where each row's group picks its layout
 * and its type is reported back on click. getItemViewType turns the item's group into its enum
 * ordinal, and onCreateViewHolder maps that ordinal to a row layout. onBindViewHolder fills
 * whichever views that layout contains, then recolours them from ThemeColors. The top icon reads
 * the static album-art bitmap held by BasePlayView. setItems only swaps the backing list and
 * issues no notify call, so redrawing a list already on screen rests with the caller.
 */
package com.galsaza.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.playviewmore.PlayMoreItem;
import com.galsaza.view.pagesmsccenter.BasePlayView;

import config.ThemeColors;

import java.util.LinkedList;
import java.util.List;

public class PlayViewMoreAdapter extends RecyclerView.Adapter<PlayViewMoreAdapter.ItemViewHolder> {
    private final String tag = "DlgPlayViewMoreAdapter";
    /**
     * The backing list is indexed by adapter position; setItems clears and refills it in place
     * rather than replacing the reference.
     */
    LinkedList<PlayMoreItem> items = new LinkedList<>();

    private Context context;

    private OnTypeClickListener listener;

    public PlayViewMoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the item's type reaches the listener, and the clicked view is not passed on. Clicks are
     * dropped while no listener is set.
     */
    private void onItemClick(PlayMoreItem data, View view) {
        if (this.listener != null) {
            this.listener.onTypeSelected(data.getItemType());
        }
    }

    /**
     * Called at the end of every bind so recycled holders pick up the current theme colours. The
     * icon tint applies to the background that binding has just set from the item's id. A
     * GradientDrawable background keeps its shape and only has its fill recoloured, while any
     * other background is replaced by a flat colour. Both use subtitleColor at 0.06 alpha.
     */
    private void applyColors(ItemViewHolder holder) {
        if (holder.title != null) {
            holder.title.setTextColor(ThemeColors.subtitleColor);
        }

        if (holder.subTitle != null) {
            holder.subTitle.setTextColor(ThemeColors.hintColor);
        }

        if (holder.rightText != null) {
            holder.rightText.setTextColor(ThemeColors.activeTextColor);
        }

        if (holder.icon != null) {
            // 图标着色：使用 hintColor 重新设置 tint
            holder.icon.getBackground().setTint(ThemeColors.hintColor);
        }

        if (holder.layout != null) {
            // 处理不同类型的背景
            if (holder.layout.getBackground() instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) holder.layout.getBackground();
                if (drawable == null) return;
                // 使用 subtitleColor 的低透明度作为背景色
                drawable.setColor(SkinUtils.withAlpha(0.06f, ThemeColors.subtitleColor));
                holder.layout.setBackground(drawable);
            } else {
                holder.layout.setBackgroundColor(SkinUtils.withAlpha(0.06f, ThemeColors.subtitleColor));
            }
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PlayMoreItem data = this.items.get(position);
        if (holder.title != null) {
            holder.title.setText(data.getTitle());
        }
        if (holder.subTitle != null) {
            holder.subTitle.setText(data.getSubtitle());
        }
        if (holder.rightText != null) {
            // Only sleep and EQ rows show the item's icon text on the right. Every branch sets
            // both the tag and the text, so a recycled holder never keeps another row's values.
            if (data.getItemType() == PlayMoreItem.EnumType.TYPE_SLEEP) {
                holder.rightText.setTag("getShutdownView");
                holder.rightText.setText(data.getIcon());
            } else if (data.getItemType() == PlayMoreItem.EnumType.TYPE_EQ) {
                holder.rightText.setTag("getEQView");
                holder.rightText.setText(data.getIcon());
            } else {
                holder.rightText.setTag("other");
                holder.rightText.setText("");
            }
        }
        if (holder.topIcon != null) {
            // All rows share one bitmap; when it is null, the placeholder image is shown instead.
            Bitmap albumArt = BasePlayView.albumArtBitmap;
            if (albumArt == null) {
                holder.topIcon.setImageResource(R.drawable.global_images);
            } else {
                holder.topIcon.setImageBitmap(albumArt);
            }
        }

        if(holder.icon != null){
            // The item's id is used as a drawable resource id for the icon background.
            holder.icon.setBackgroundResource(data.getId());
        }
        if(holder.layout != null){
            holder.layout.setOnClickListener(v -> onItemClick(data, v));
        }

        applyColors(holder);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types fall back to the split layout, the same default that getItemViewType
        // uses. For example, an item in TYPE_ROUND_TOP yields that ordinal and is inflated from
        // item_playview_more_round_top.
        int layId = R.layout.item_playview_more_spilt;
        if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_NORMAL.ordinal()) {
            layId = R.layout.item_playview_more_normal;
        } else if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_TOP_ITEM.ordinal()) {
            layId = R.layout.item_playview_more_top_item;
        } else if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP.ordinal()) {
            layId = R.layout.item_playview_more_round_top;
        } else if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM.ordinal()) {
            layId = R.layout.item_playview_more_round_bottom;
        } else if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal()) {
            layId = R.layout.item_playview_more_spilt;
        } else if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL.ordinal()) {
            layId = R.layout.item_playview_more_round;
        } else if (viewType == PlayMoreItem.EnumMoreGroup.TYPE_BOTTOM.ordinal()) {
            layId = R.layout.item_playview_more_bottom;
        }

        // Inflated against the parent without attaching, so the layout root's own LayoutParams apply.
        View view = LayoutInflater.from(context).inflate( layId , parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public void setItems(List<PlayMoreItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.isEmpty() ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list, a null item and an item without a group all map to the split type, so
        // such rows get the split layout.
        if (this.items == null || this.items.size() == 0) {
            return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
        }

        PlayMoreItem item = this.items.get(position);
        if (item == null) {
            return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
        }
        PlayMoreItem.EnumMoreGroup group = item.getGroup();
        if (group == null) {
            return PlayMoreItem.EnumMoreGroup.TYPE_SPILT.ordinal();
        }
        return group.ordinal();
    }


    /**
     * Looks up every view id that any row layout may use. An id absent from the inflated layout
     * leaves its field null, which is why binding and colouring check each field first.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView icon, topIcon;
        TextView title, subTitle, rightText;
        View layout, divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            topIcon = itemView.findViewById(R.id.iv_top_icon);
            title = itemView.findViewById(R.id.tv_title);
            subTitle = itemView.findViewById(R.id.tv_sub_title);
            rightText = itemView.findViewById(R.id.tv_right);
            layout = itemView.findViewById(R.id.vlayout);
            divider = itemView.findViewById(R.id.more_spilt);
        }
    }

    public interface OnTypeClickListener {
        void onTypeSelected(PlayMoreItem.EnumType type);
    }
}
