/*
 * Renders a list of music groups, where each row holds a nested grid or list of entries, a title,
 * a themed "more" control and a type icon. getItemViewType picks the row layout from the group's
 * mTrackType. getView then inflates or reuses the matching holder, applies ThemeColors and builds
 * a fresh child adapter over the group's mCurrList. Clicks are not handled here but forwarded:
 * grid rows report through ItemListener and list rows through GroupListener. Both listener fields
 * are read when the tap happens, so either can be set after rows are bound.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;

import config.ThemeColors;

import java.util.List;

public class TidalWhatsNewAdapter3 extends ImageResourceAdapter {
    private Context mContext = null;
    private List<TidalWhatsNewMainItem> mItems = null;
    /**
     * Must equal the number of distinct values getItemViewType returns (TYPE_GRID and TYPE_LIST),
     * because the list view keeps one recycle pool per type and expects type values from 0 to
     * count minus 1.
     */
    private final int VIEW_TYPE_COUNT = 2;
    private final int TYPE_GRID = 0;
    private final int TYPE_LIST = 1;
    /**
     * Fetched from the application instance rather than from mContext; used only for the
     * group-type icons in getView.
     */
    private Resources resources = null;


    /**
     * Returns the stored list itself, so changes the caller makes to it show on the next redraw.
     */
    public List<TidalWhatsNewMainItem> getItems() {
        return mItems;
    }

    /**
     * Stores the reference as given; null is allowed and yields zero rows, but nothing here
     * notifies the view, so the caller must trigger a refresh.
     */
    public void setItems(List<TidalWhatsNewMainItem> mItems) {
        this.mItems = mItems;
    }

    public TidalWhatsNewAdapter3(Context context) {
        mContext = context;
        resources = WAApplication.applicationInstance.getResources();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the group object; the group is reached through
        // getItems().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    // Track groups are shown as a list, every other group as a grid.
    @Override
    public int getItemViewType(int position) {
        // mTrackType must be non-null because equals is called on it; only the exact spellings
        // "tracks" and "Tracks" select TYPE_LIST, so "TRACKS" or "playlists" fall through to
        // TYPE_GRID.
        String trackType = mItems.get(position).mTrackType;
        if (trackType.equals("tracks")||trackType.equals("Tracks"))
            return TYPE_LIST;
        else
            return TYPE_GRID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The framework passes back only a convertView built for the same type, which is why each
        // branch can cast getTag to its own holder class.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_GRID:
                GridHolder gridHolder = null;
                // On the first use of a row, the grid layout is inflated once and its child views
                // are cached in the tag, so later binds skip findViewById.
                if (convertView == null) {
                    gridHolder = new GridHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gridview, null);
                    gridHolder.gridView = (ExpendGridView) convertView.findViewById(R.id.vgrid);
                    gridHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt_groupname);
                    gridHolder.moreView = (TextView) convertView.findViewById(R.id.vmore);
                    gridHolder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_more);
                    gridHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout);
                    gridHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.vlayout);
                    convertView.setTag(gridHolder);
                } else {
                    gridHolder = (GridHolder) convertView.getTag();
                }

                // Text, colors and the tinted more icon are reapplied on every bind, not just on
                // inflate, so a reused row also picks up the current theme values.
                gridHolder.moreView.setText(SkinUtils.localize("tidal_More"));

                gridHolder.gridView.setBackgroundColor(ThemeColors.contentBackgroundColor);
                gridHolder.titleView.setTextColor(ThemeColors.subtitleColor);
                gridHolder.moreView.setTextColor(ThemeColors.subtitleColor);
                gridHolder.rootLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
                gridHolder.contentLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
                // A new icon drawable is loaded and tinted on each bind, with a color state list
                // built from subtitleColor and hintColor.
                Drawable moreIcon = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_local_more));
                moreIcon = SkinUtils.tintDrawable(moreIcon, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor));
                gridHolder.moreIcon.setBackground(moreIcon);

                // The values are copied into finals so the anonymous listeners below can capture
                // them; each listener keeps the group and position of this bind, and a rebind
                // replaces it.
                final int position1 = position;
                final TidalWhatsNewMainItem item = mItems.get(position);
                // Chooses the title's leading icon by group type: "playlists" and "Tracks" share
                // one icon, while "albums", "ALBUMS", "EPSANDSINGLES" and "COMPILATIONS" share
                // another; any other type sets no icon here.
                if(item.mTrackType.equals("playlists")) {
                        Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                        drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
                        // setCompoundDrawables draws with the bounds the drawable already has, so
                        // without this 60 by 60 pixel box the icon would have no size and would
                        // not appear.
                        drawable.setBounds(0,0,60,60);
                        gridHolder.titleView.setCompoundDrawables(drawable, null, null, null); //设置图标位置

                } else if(item.mTrackType.equals("albums")) {
                    Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                    drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
                    drawable.setBounds(0,0,60,60);
                    gridHolder.titleView.setCompoundDrawables(drawable, null, null, null); //设置图标位置

                } else if(item.mTrackType.equals("Tracks")) {
                    Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
                    drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
                    drawable.setBounds(0,0,60,60);
                    gridHolder.titleView.setCompoundDrawables(drawable, null, null, null); //设置图标位置

                } else if (item.mTrackType.equals("ALBUMS")||item.mTrackType.equals("EPSANDSINGLES")||item.mTrackType.equals("COMPILATIONS")) {
                    Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
                    drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
                    drawable.setBounds(0,0,60,60);
                    gridHolder.titleView.setCompoundDrawables(drawable, null, null, null); //设置图标位置
                }

                // Two types get fixed titles and the rest show mTrackType upper-cased; for example
                // "albums" becomes "ALBUMS", while "EPSANDSINGLES" shows "EP & SINGLES".
                if(item.mTrackType.equals("EPSANDSINGLES"))
                    gridHolder.titleView.setText("EP & SINGLES".toUpperCase());
                else if(item.mTrackType.equals("COMPILATIONS"))
                    gridHolder.titleView.setText("APPEARS ON".toUpperCase());
                else
                    gridHolder.titleView.setText(item.mTrackType.toUpperCase());

                // Reports the whole group and its row position to ItemListener; while no listener
                // is set, the tap does nothing.
                gridHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemListener != null)
                            mItemListener.onMoreClick(position1,item);

                    }
                });

                // A new child adapter is made on every bind, given the group's type and mShowNum
                // and fed the group's mCurrList.
                TidalCategoryAdapter categoryAdapter = new TidalCategoryAdapter(mContext,item.mTrackType,item.mShowNum);
                categoryAdapter.setItems(item.mCurrList);
                gridHolder.gridView.setAdapter(categoryAdapter);
                // The position here is the cell index inside the nested grid and shadows the row
                // position, so onTypeClick gets the cell index plus the group type, not the group.
                gridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(mItemListener != null)
                            mItemListener.onTypeClick(position,item.mTrackType);
                    }
                });

                break;
            // List rows mirror the grid branch but use a different layout, holder and listener
            // interface.
            case TYPE_LIST:
                ListHolder listHolder=null;
                if (convertView == null) {
                    listHolder = new ListHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview, null);
                    listHolder.gridList = (ExpendListView) convertView.findViewById(R.id.vlist);
                    listHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt_groupname);
                    listHolder.moreView = (TextView) convertView.findViewById(R.id.vmore);
                    listHolder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_more);
                    listHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.id_layout);
                    listHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.vlayout);
                    convertView.setTag(listHolder);
                } else {
                    listHolder = (ListHolder) convertView.getTag();
                }

                listHolder.moreView.setText(SkinUtils.localize("tidal_More"));

                listHolder.gridList.setBackgroundColor(ThemeColors.contentBackgroundColor);
                listHolder.titleView.setTextColor(ThemeColors.subtitleColor);
                listHolder.moreView.setTextColor(ThemeColors.subtitleColor);
                listHolder.rootLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
                listHolder.contentLayout.setBackgroundColor(ThemeColors.contentBackgroundColor);
                Drawable moreIcon1 = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_menu_local_more));
                moreIcon1 = SkinUtils.tintDrawable(moreIcon1, SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor));
                listHolder.moreIcon.setBackground(moreIcon1);

                final int position2 = position;
                final ListHolder finalListHolder = listHolder;
                final TidalWhatsNewMainItem item1 = mItems.get(position);
                // Both spellings that route a group to this branch get the same leading icon; its
                // bounds are set for the same reason as in the grid branch.
                if (item1.mTrackType.equals("tracks")) {
                    Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                    drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
                    drawable.setBounds(0,0,60,60);
                    finalListHolder.titleView.setCompoundDrawables(drawable, null, null, null); //设置图标位置

                } else if(item1.mTrackType.equals("Tracks")) {
                    Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                    drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.primaryColor);
                    drawable.setBounds(0,0,60,60);
                    finalListHolder.titleView.setCompoundDrawables(drawable, null, null, null); //设置图标位置

                }
                // There are no special titles in this branch: "tracks" and "Tracks" both show as
                // "TRACKS".
                finalListHolder.titleView.setText(item1.mTrackType.toUpperCase());

                // Forwards to GroupListener rather than ItemListener, so a host must set both
                // listeners to receive "more" taps from both row types.
                finalListHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mGroupListener != null)
                            mGroupListener.onGroupMoreClick(position2,item1);
                    }
                });

                // Like the grid child adapter, this one is created fresh on each bind, with the
                // group's mShowNum and its mCurrList as the tracks.
                final WhatsNewTracksAdapter tracksAdapter = new WhatsNewTracksAdapter(mContext,item1.mShowNum);
                tracksAdapter.setTracks(item1.mCurrList);
                finalListHolder.gridList.setAdapter(tracksAdapter);
                // As in the grid branch, position is the entry index inside the nested list and is
                // reported together with the group type.
                finalListHolder.gridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(mGroupListener != null)
                            mGroupListener.onGroupTypeClick(position,item1.mTrackType);
                    }
                });

                // Track taps inside the child adapter are relayed upward unchanged: the child's
                // index and its item list reach onGroupItemClick.
                tracksAdapter.setTrackListener(new WhatsNewTracksAdapter.TrackClickListener() {
                    @Override
                    public void onTrackClick(int position, List<TiDalTracksBaseItem> item) {
                        if(mGroupListener != null)
                            mGroupListener.onGroupItemClick(position,item);
                    }
                });

                break;
        }
        return convertView;
    }

    /**
     * Caches the child views of a grid row; it is kept apart from ListHolder because the nested
     * view classes differ, and each branch casts the tag to its own type.
     */
    class GridHolder {
        RelativeLayout rootLayout;
        RelativeLayout contentLayout;
        ExpendGridView gridView = null;
        ImageView moreIcon;
        TextView titleView = null;
        TextView moreView = null;
    }

    class ListHolder {
        RelativeLayout rootLayout;
        RelativeLayout contentLayout;
        ImageView moreIcon;
        ExpendListView gridList = null;
        TextView titleView = null;
        TextView moreView = null;
    }

    /**
     * Callbacks for grid rows: a tap on "more" passes the group, and a tap on a cell passes the
     * cell index and the group type.
     */
    public interface ItemListener {
        public void onMoreClick(int position, TidalWhatsNewMainItem item);
        public void onTypeClick(int position, String type);
    }


    private ItemListener mItemListener = null;
    public void setItemListener(ItemListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Callbacks for list rows, which add onGroupItemClick for taps relayed from the tracks
     * adapter.
     */
    public interface GroupListener {
        public void onGroupMoreClick(int position, TidalWhatsNewMainItem item);
        public void onGroupTypeClick(int position, String type);
        public void onGroupItemClick(int position, List<TiDalTracksBaseItem> item);
    }


    private GroupListener mGroupListener = null;
    public void setGroupListener(GroupListener listener) {
        this.mGroupListener = listener;
    }
}
