/*
 * Builds the rows of a music-source list from a caller-owned list of MyMusicBarItem. refreshItems
 * copies the items whose valid flag is set into visibleItems and notifies the view. getView then
 * renders TYPE_EMPTY items as spacer rows and every other item as a bar with a tinted icon, a
 * count line, separator lines chosen from its neighbours, and a click handler. The swap in
 * refreshItems and the reads in getView run under one ReentrantLock. Until refreshItems is first
 * called the list reports no rows; taps are routed by item type to a MusicBarListener.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MyMusicBarItem;
import com.galsaza.model.MyMusicBarType;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MyMusicBarAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared by refreshItems and getView, so swapping the visible list and building a row from it
     * never interleave.
     */
    ReentrantLock lock = new ReentrantLock();
    /**
     * Only the items shown; it is null until refreshItems runs, which getCount treats as zero
     * rows.
     */
    List<MyMusicBarItem> visibleItems;
    /**
     * The list passed to the constructor, kept without copying; refreshItems rereads it each time,
     * so a change to an item's valid flag shows after the next refresh.
     */
    List<MyMusicBarItem> allItems;
    MusicBarListener listener;

    /**
     * Does not build visibleItems, so refreshItems must run before any row appears.
     */
    public MyMusicBarAdapter(Context context, List<MyMusicBarItem> mDatas) {
        this.context = context;
        this.allItems = mDatas;
    }

    public List<MyMusicBarItem> getAllItems() {
        return allItems;
    }

    public void setListener(MusicBarListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新视图
     */
    public void refreshItems() {
        // A new list is filled and only then assigned, so getView never sees a partly built list.
        // Example: allItems [A valid, B not valid, C valid] gives visibleItems [A, C] and a count
        // of 2. notifyDataSetChanged then makes the list ask for its rows again.
        lock.lock();
        List<MyMusicBarItem> subList = new ArrayList<>();
        for (MyMusicBarItem item : allItems) {
            if (item.valid) {
                subList.add(item);
            }
        }
        this.visibleItems = subList;
        lock.unlock();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the MyMusicBarItem at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The lock covers both the lookup and the row build, and the finally block releases it
        // even when building throws.
        lock.lock();
        try {
            MyMusicBarItem item = visibleItems.get(position);
            // TYPE_EMPTY items become spacer rows; every other type becomes a bar row.
            if (item.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                return  buildEmptyView(position, item, convertView, parent);
            } else {
                return buildBarView(position, item, convertView, parent);
            }

        } finally {
            lock.unlock();
        }
    }

    /**
     * convertView is not used: each call inflates a fresh row, so nothing set on an earlier row
     * carries over.
     */
    private View buildBarView(int position, MyMusicBarItem item, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar, null);
        BarViewHolder holder = new BarViewHolder(itemView);
        itemView.setTag(holder);
        holder.titleView.setText(item.barName);
        holder.titleView.setTextColor(ThemeColors.listTextColor);

        holder.sizeView.setTextColor(ThemeColors.subtitleColor);
        // The icon is loaded from barIconId, passed through SkinUtils.mutateDrawable, and tinted
        // with a color state list built from iconColor given twice.
        Drawable drawable = context.getResources().getDrawable(item.barIconId);
        drawable = SkinUtils.mutateDrawable(drawable);
        int icColor = ThemeColors.iconColor;
        ColorStateList stateList = SkinUtils.createColorStateList(icColor, icColor);
        drawable = SkinUtils.tintDrawable(drawable, stateList);
        holder.iconView.setImageDrawable(drawable);

        holder.moreView.setImageResource(R.drawable.lpms_icon_next_arrow);
        // With the flag set the container stays transparent; otherwise it gets the
        // select_playing_item_bg drawable.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.container.setBackgroundColor(Color.TRANSPARENT);
        } else {
            holder.container.setBackgroundResource(R.drawable.select_playing_item_bg);
        }
        holder.rootView.setBackgroundResource(R.drawable.select_playing_item_bg);

        holder.rootView.setOnClickListener(new BarItemClickListener(item));
        // WLAN and DEFINED_ALL rows join the number directly to the mymusic__Numbers or
        // mymusic__Number text, while the other types put a space before Songs or Song. Only
        // capacities above 1 take the plural text, so 0 and 1 both read singular. Example: a song
        // list of 3 shows "3 " followed by the localized Songs text.
        if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
            if (item.barCapacity > 1) {
                holder.sizeView.setText(item.barCapacity + SkinUtils.localize("mymusic__Numbers"));
            } else {
                holder.sizeView.setText(item.barCapacity + SkinUtils.localize("mymusic__Number"));
            }
        } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
            if (item.barCapacity > 1) {
                holder.sizeView.setText(item.barCapacity + SkinUtils.localize("mymusic__Numbers"));
            } else {
                holder.sizeView.setText(item.barCapacity + SkinUtils.localize("mymusic__Number"));
            }
        } else {
            if (item.barCapacity > 1) {
                holder.sizeView.setText(item.barCapacity + " " + SkinUtils.localize("mymusic__Songs"));
            } else if (item.barCapacity == -1) {
                holder.sizeView.setText(SkinUtils.localize("playview_Loading____"));
            } else {
                holder.sizeView.setText(item.barCapacity + " " + SkinUtils.localize("mymusic__Song"));
            }
        }
        // separator lines and background depend on the neighbouring items
        if (position == 0) {
            // With a single visible row there is no next item, and that case is handled like a
            // following spacer.
            MyMusicBarItem nextItem = position + 1 < getCount() ? visibleItems.get(position + 1) : null;
            // A first row that stands alone or is followed by a spacer shows only vline3 and takes
            // the content background whatever the flag; otherwise it shows only vline2.
            if (nextItem == null || nextItem.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                holder.rootView.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.rootView.findViewById(R.id.vline2).setVisibility(View.GONE);
                holder.rootView.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
            } else {
                holder.rootView.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.rootView.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                holder.rootView.findViewById(R.id.vline3).setVisibility(View.GONE);
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    holder.rootView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                }
            }
        } else if (position >= getCount() - 2) {
            holder.rootView.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
            holder.rootView.findViewById(R.id.vline2).setVisibility(View.GONE);
            holder.rootView.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                holder.rootView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
            }
        } else {
            // Middle rows need both neighbours; the last index is handled by the branch above.
            MyMusicBarItem prev = visibleItems.get(position - 1);
            // This branch runs only when there are at least 4 rows, for rows 1 to count minus 3,
            // so position + 1 is always in range.
            MyMusicBarItem next = visibleItems.get(position + 1);

            // A row after a spacer shows vline1 and vline2; when a spacer also follows, the inner
            // block replaces that with vline1 and vline3.
            if (prev.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                holder.rootView.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
                holder.rootView.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                holder.rootView.findViewById(R.id.vline3).setVisibility(View.GONE);
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    holder.rootView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                }
                if (next.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                    holder.rootView.findViewById(R.id.vline1).setVisibility(View.VISIBLE);
                    holder.rootView.findViewById(R.id.vline2).setVisibility(View.GONE);
                    holder.rootView.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
                    if (FeatureFlags.isFragmentNavigationDisabled) {
                        holder.rootView.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                    }
                }
            } else if (next.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                // A row followed, but not preceded, by a spacer shows only vline3.
                holder.rootView.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.rootView.findViewById(R.id.vline2).setVisibility(View.GONE);
                holder.rootView.findViewById(R.id.vline3).setVisibility(View.VISIBLE);
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    holder.rootView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                }
            } else {
                // A row between two bars shows only vline2.
                holder.rootView.findViewById(R.id.vline1).setVisibility(View.GONE);
                holder.rootView.findViewById(R.id.vline2).setVisibility(View.VISIBLE);
                holder.rootView.findViewById(R.id.vline3).setVisibility(View.GONE);
                if (FeatureFlags.isFragmentNavigationDisabled) {
                    holder.rootView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                }
            }
        }
        // With the flag set, all three lines are recolored to a fixed gray after their visibility
        // has been decided.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.rootView.findViewById(R.id.vline1).setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
            holder.rootView.findViewById(R.id.vline2).setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
            holder.rootView.findViewById(R.id.vline3).setBackgroundColor(WAApplication.appResources.getColor(R.color.color_9B9B9B));
        }
        holder.sizeView.setVisibility(View.VISIBLE);
        return itemView;
    }

    /**
     * Spacer rows give the vcontent view color_transgray, except the last row, which takes the
     * content background; with the flag set the view is hidden.
     */
    private View buildEmptyView(int position, MyMusicBarItem item, View convertView, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar_empty, null);
        BarEmptyViewHolder holder = new BarEmptyViewHolder(itemView);
        itemView.setTag(holder);
        View v = holder.itemView.findViewById(R.id.vcontent);
        v.setBackgroundColor(context.getResources().getColor(R.color.color_transgray));
        if (position == getCount() - 1) {
            v.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
        if (FeatureFlags.isFragmentNavigationDisabled) {
            v.setVisibility(View.GONE);
        }

        // The listener does nothing, so a tap on a spacer triggers no action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return itemView;
    }


    /**
     * One callback per kind of bar; BarItemClickListener picks which one a tap calls.
     */
    public interface MusicBarListener {
        void onLocalPhoneClick(MyMusicBarItem item);

        void onExternalDiskClick(MyMusicBarItem item);

        void onSongListClick(MyMusicBarItem item);

        void onWlanItemClick(MyMusicBarItem item);

        void onLastPlayedClick(MyMusicBarItem item);

        void onDefinedAllClick(MyMusicBarItem item);

        void onOtherItemClick(MyMusicBarItem item);
    }


    /**
     * Bound to one item when its row is built.
     */
    private final class BarItemClickListener implements View.OnClickListener {
        MyMusicBarItem item;
        MyMusicBarType type;


        public BarItemClickListener(MyMusicBarItem item) {
            this.item = item;
            type = item.musicBarType;
        }

        @Override
        public void onClick(View v) {
            // The adapter's listener is read at tap time, so a listener set after the rows were
            // built still receives taps; when none is set, the tap is ignored.
            MusicBarListener listener = MyMusicBarAdapter.this.listener;
            if (listener == null) {
                return;
            }
            // With capacity 0 only LOCAL_PHONE, DEFINED_ALL, WLAN and DEFINED_SONG_LIST reach
            // their own callbacks, and every other type goes to onOtherItemClick. Example: a USB
            // disk with 0 items calls onOtherItemClick, while with 12 items it calls
            // onExternalDiskClick.
            if (item.barCapacity == 0) {
                if (item.musicBarType == MyMusicBarType.TYPE_LOCAL_PHONE) {
                    listener.onLocalPhoneClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
                    listener.onDefinedAllClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    listener.onWlanItemClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_SONG_LIST) {
                    listener.onSongListClick(item);
                } else {
                    listener.onOtherItemClick(item);
                }
            } else {
                // Any non-zero capacity, including -1, uses the full routing: USB disk and TF card
                // both call onExternalDiskClick, and TYPE_EMPTY or a type not listed calls
                // nothing.
                if (item.musicBarType == MyMusicBarType.TYPE_LOCAL_PHONE) {
                    listener.onLocalPhoneClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_USB_DISK) {
                    listener.onExternalDiskClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_TF_CARD) {
                    listener.onExternalDiskClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_WLAN) {
                    listener.onWlanItemClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_SONG_LIST) {
                    listener.onSongListClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_DEFINED_ALL) {
                    listener.onDefinedAllClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_LAST_PLAYED) {
                    listener.onLastPlayedClick(item);
                } else if (item.musicBarType == MyMusicBarType.TYPE_EMPTY) {
                }
            }
        }
    }

    /**
     * Child views of one bar row; a new holder is made for each built row and stored as that row's
     * tag.
     */
    class BarViewHolder {
        public View rootView;

        public ImageView iconView;
        public TextView titleView;
        public TextView sizeView;
        public ImageView moreView;
        public RelativeLayout container;

        public BarViewHolder(View itemView) {
            this.rootView = itemView;
            this.iconView = (ImageView) itemView.findViewById(R.id.vicon);
            this.titleView = (TextView) itemView.findViewById(R.id.vtitle);
            this.sizeView = (TextView) itemView.findViewById(R.id.vsize);
            this.moreView = (ImageView) itemView.findViewById(R.id.vmore);
            this.container = (RelativeLayout) itemView.findViewById(R.id.vcontainer);
        }

    }

    /**
     * Wraps a spacer row's view and is stored as that row's tag.
     */
    class BarEmptyViewHolder {
        public View itemView;

        public BarEmptyViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }


}
