/*
 * Shows media server browse results, both folders and items, in one shared row layout with an
 * icon, a title, an optional artist subtitle and a forward arrow for folders. getView fills a
 * MultiXViewHolder reused through the view tag and picks a round or square icon from the NAS item
 * type. It loads the cover through GlideImageLoader2 with a category icon for that type and
 * reports row taps to the registered ItemClickListener. View types are still split into containers
 * and contents, so recycled rows stay within their kind.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.zentalia.lpmsrecyclerview.util.glide.GlideImageLoader2;
import com.galsaza.Stream.R;
import com.galsaza.model.BrowseQueueItem;
import com.galsaza.view.pagesmsccontent.mymusic.search.nas.NasSourceUtil;
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings;

import org.lanvalia.mediaserver.utils.DIDLContentScanner;

public class DeviceServerDetailsMultiXAdapter extends ArrayAdapter<BrowseQueueItem> {
    /**
     * Only used for view type ids and their count; both types inflate the same layout.
     */
    private enum ViewType {
        TYPE_CONTAINER,
        TYPE_CONTENT
    }

    SelectionCallback selectionCallback;
    public DeviceServerDetailsMultiXAdapter(Context context, int resource) {
        super(context, resource);
    }

    public void setSelectionCallback(SelectionCallback cb) {
        this.selectionCallback = cb;
    }

    public interface SelectionCallback {
    }

    public DeviceServerDetailsMultiXAdapter.ItemClickListener itemClickListener = null;
    public interface ItemClickListener {
        void onItemClick(int position,BrowseQueueItem item);
    }



    public void setItemClickListener(DeviceServerDetailsMultiXAdapter.ItemClickListener cb) {
        this.itemClickListener = cb;
    }

    public int getItemViewType(int position) {
        if (getItem(position).isContainer()) {
            return ViewType.TYPE_CONTAINER.ordinal();
        } else {
            return ViewType.TYPE_CONTENT.ordinal();
        }
    }


    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        MultiXViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_nas_container,
                    null);
            holder = new MultiXViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_nas_normal_icon);
            holder.iconCircleView = (ImageView) convertView.findViewById(R.id.item_nas_normal_icon_circle);
            holder.titleView = (TextView)convertView.findViewById(R.id.item_nas_detail_title);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.item_nas_detail_subtitle);
            holder.moreView = (ImageView) convertView.findViewById(R.id.item_nas_detail_more);
            convertView.setTag(holder);
        } else {
            holder = (MultiXViewHolder) convertView.getTag();
        }
            final BrowseQueueItem di = getItem(position);
            if (di != null) {
                ImageView iconView = holder.iconView;
                // Visibility is reset on every bind because the row may have been shown as a
                // round-icon row before.
                iconView.setVisibility(View.VISIBLE);
                holder.iconCircleView.setVisibility(View.GONE);

                int itemType = NasSourceUtil.getItemType(di);
                // 类型3使用圆形图标
                if (itemType == 3) {
                    holder.iconView.setVisibility(View.INVISIBLE);
                    holder.iconCircleView.setVisibility(View.VISIBLE);
                    // From here on iconView is the round view, so the image load below targets it
                    // while the square view stays invisible and keeps its space.
                    iconView = holder.iconCircleView;
                }

                holder.titleView.setTextColor(MusicManager.resources.getColor(R.color.color_lpms_main_title));
                holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
                // Folders show the forward arrow and items hide it; the title is set only when the
                // matching container or item object is present.
                if (di.isContainer()) {
                    holder.moreView.setVisibility(View.VISIBLE);
                    if(di.getContainer()!=null)
                        holder.titleView.setText(di.getContainer().getTitle());
                } else {
                    holder.moreView.setVisibility(View.GONE);
                    if(di.getItem()!=null)
                        holder.titleView.setText(di.getItem().getTitle());
                }

                // The subtitle stays gone unless the artist text found in the DIDL object is
                // non-empty.
                holder.subtitleView.setVisibility(View.GONE);

                String subTitle = DIDLContentScanner.getMediaInfo(di.getDidlObject(), DIDLContentScanner.ENUMNASMEDIAINFOTYPE.ARTIST);
                if (!TextUtils.isEmpty(subTitle)) {
                    holder.subtitleView.setVisibility(View.VISIBLE);
                    holder.subtitleView.setText(subTitle);
                }

                // The fourth argument is the category icon looked up with itemType, the same type
                // that chose the round view.
                GlideImageLoader2.loadImage(MusicManager.context,iconView,
                        DIDLContentScanner.getImageUrl(di.getDidlObject()),SourceMappings.INSTANCE.getCategoryIcons().get(itemType),null);

                // The click listener is attached only when one is registered at bind time; it
                // captures this position and entry.
                if(itemClickListener!=null){
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onItemClick(position, di);
                        }
                    });
                }
            }


        return convertView;
    }

    private static class MultiXViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        ImageView iconCircleView;
        ImageView moreView;
    }


    /**
     * Two types keep folders and items in separate recycling pools even though they share one
     * layout.
     */
    public int getViewTypeCount() {
        return ViewType.values().length;
    }


}
