/*
 * Renders search results in one of three row layouts: albums, station entries or single tracks.
 * The mode set through setMode picks the layout for the whole list. getItemViewType maps the mode
 * straight to a view type, so the list only hands back a recycled row of the same layout. getView
 * then builds or reuses a holder for that layout and fills it from the entry, cast to the class
 * the mode expects. Tapping a row calls the search-click listener in every mode, while in track
 * mode the more icon calls a second listener; both receive the position and the full item list.
 */
package com.galsaza.adapter.ximalaya;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.ximalaya.XimalayaApi;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListDetailItem;
import com.galsaza.model.ximalaya_new.XmlyNewAlbumListHotItem;
import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewZhiboStationItemInfo;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter2 extends ImageResourceAdapter {

    /**
     * setItems sets this list by reference, and a null list gives zero rows. Every entry must
     * match the class that the current mode casts to.
     */
    List<XmlyNewBaseItem>items = new ArrayList<>();
    private Context context;
    /**
     * Only 0, 1 and 2 have a layout and an entry type. For any other value, no case in getView
     * builds the holder.
     */
    private int mode = 0; // 0: 专辑， 1： 主播相关内容， 2: 声音（单集）相关内容

    /**
     * Localized once in the constructor and reused on every bind, so the string is not looked up
     * for each row.
     */
    final String updatedLabel ;
    final String createdLabel ;

    public SearchResultAdapter2(Context context2){
        context = context2;
        updatedLabel = SkinUtils.localize("ximalaya_Last_update");
        createdLabel = SkinUtils.localize("ximalaya_Creat_time__");
    }

    public List<XmlyNewBaseItem> getItems() {
        return items;
    }

    public void setItems(List<XmlyNewBaseItem> items) {
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;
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
    public int getViewTypeCount() {
        // There are three layouts, so the types returned must stay within 0..2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode, not on the position, so all rows share one layout at
        // a time. Changing the mode switches every row.
        if(mode == 0){// 专辑
            return 0;
        }else if(mode == 1){// 主播相关内容
            return 1;
        }else if(mode == 2){// 声音相关内容
            return 2;
        }
        // Returned for any mode outside 0..2, and the switch in getView has no case for it.
        return -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        SearchViewHolder holder = null;

        // Each case inflates its own layout and looks up only the views it uses. Fields a case
        // leaves unset stay null in that holder; for example, the album layout has no duration,
        // nickname or more icon.
        switch (type){
            case 0:
            {// 专辑
                if(convertView == null){
                    holder = new SearchViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    convertView = inflater.inflate(R.layout.item_xmly_new_search_main, null);
                    holder.icon = convertView.findViewById(R.id.vicon);
                    holder.titleView = convertView.findViewById(R.id.vtitle);
                    holder.detailsView = convertView.findViewById(R.id.vdetails);
                    holder.posTag = convertView.findViewById(R.id.vpos_tag);
                    holder.root = convertView;
                    convertView.setTag(holder);
                }else{
                    holder = (SearchViewHolder) convertView.getTag();
                }

                // The row's current position is stored on the posTag view at each bind, so after
                // recycling it matches the entry being shown.
                holder.posTag.setTag(position);
            }
            break;

            case 2:
            {// 声音相关内容
                if(convertView == null){
                    holder = new SearchViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    convertView = inflater.inflate(R.layout.item_xmly_searchpage_track, null);
                    holder.icon = convertView.findViewById(R.id.vicon);
                    holder.titleView = convertView.findViewById(R.id.vtitle);
                    holder.detailsView = convertView.findViewById(R.id.vdetails);
                    holder.nicknameView = convertView.findViewById(R.id.vxmly_nickname);
                    holder.durationView = convertView.findViewById(R.id.vxmly_duration);
                    holder.moreIcon = convertView.findViewById(R.id.vxmly_more);
                    holder.posTag = convertView.findViewById(R.id.vpos_tag);
                    holder.root = convertView;
                    convertView.setTag(holder);
                }else{
                    holder = (SearchViewHolder) convertView.getTag();
                }
                holder.posTag.setTag(position);
            }
            break;

            case 1:
            {// 主播相关内容
                if(convertView == null){
                    holder = new SearchViewHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    convertView = inflater.inflate(R.layout.item_xmly_searchpage_zhubo, null);
                    holder.icon = convertView.findViewById(R.id.vicon);
                    holder.titleView = convertView.findViewById(R.id.vtitle);
                    holder.detailsView = convertView.findViewById(R.id.vdetails);
                    holder.posTag = convertView.findViewById(R.id.vpos_tag);
                    holder.moreIcon = convertView.findViewById(R.id.vmore);
                    holder.root = convertView;
                    convertView.setTag(holder);
                }else{
                    holder = (SearchViewHolder) convertView.getTag();
                }
                holder.posTag.setTag(position);
            }
            break;
        }// end switch

        XmlyNewBaseItem item = items.get(position);

        if(mode == 0){ // 专辑模式
            // Album mode expects XmlyNewAlbumListHotItem entries. Any other entry class throws
            // ClassCastException here.
            XmlyNewAlbumListHotItem hotItem = (XmlyNewAlbumListHotItem) item;
            holder.titleView.setText(hotItem.album_title);
            // A space separates the label from the formatted time here, while track mode appends
            // the time directly after createdLabel.
            holder.detailsView.setText(updatedLabel + " " + XimalayaApi.formatTimestamp(hotItem.updated_at));

            // The cover is fetched only while getEnabled() is false, with the global image as both
            // placeholder and error image.
            if(!getEnabled()){
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.global_images)
                        .setErrorResId(R.drawable.global_images)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .build();
                GlideMgtUtil.loadStringRes(context,holder.icon,hotItem.cover_url_large,config,null);
            }

        }else if(mode == 1){ // 主播相关内容

            // Station mode reads the radio and program names from XmlyNewZhiboStationItemInfo. It
            // hides the more icon with INVISIBLE, so the icon keeps its space in the layout.
            XmlyNewZhiboStationItemInfo zhiboItem = (XmlyNewZhiboStationItemInfo) item;
            holder.titleView.setText(zhiboItem.radio_name);
            holder.detailsView.setText(zhiboItem.program_name);
            holder.moreIcon.setVisibility(View.INVISIBLE);

            if(!getEnabled()){
                String url = zhiboItem.cover_url_large;
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.global_images)
                        .setErrorResId(R.drawable.global_images)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .build();
                GlideMgtUtil.loadStringRes(context,holder.icon,url,config,null);
            }
        }else if(mode == 2){ // 声音相关内容
            XmlyNewAlbumListDetailItem detailItem = (XmlyNewAlbumListDetailItem) item;
            holder.moreIcon.setVisibility(View.VISIBLE);
            holder.titleView.setText(detailItem.track_title);
            // The nickname is prefixed with "by ", so a nickname "abc" shows as "by abc".
            holder.nicknameView.setText("by " + detailItem.announcer_nickname);
            holder.detailsView.setText(createdLabel + XimalayaApi.formatTimestamp(detailItem.created_at));
            // The duration is turned into a string before formatting, so a duration of 125 is
            // passed as "125".
            holder.durationView.setText(XimalayaApi.formatDuration(""+detailItem.duration));
            // Only track rows get this listener. It reports the bound position to itemListener,
            // which is separate from the row click handled below.
            holder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener != null){
                        itemListener.onSearchItemClick(position, items);
                    }
                }
            });

            if(!getEnabled()){
                ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                        .setSkipMemoryCache(false)
                        .setAsBitmap(true)
                        .setPlaceHolderResId(R.drawable.global_images)
                        .setErrorResId(R.drawable.global_images)
                        .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                        .build();
                GlideMgtUtil.loadStringRes(context,holder.icon,detailItem.cover_url_large,config,null);
            }

            // The title is highlighted only when it equals the device's album-info title and both
            // the album and the artist equal the announcer nickname. When there is no current
            // device, the color is not changed.
            DeviceItem deviceItem = WAApplication.applicationInstance.currentDevice;
            if(deviceItem != null){
                DeviceInfoExt infoExt = deviceItem.devInfoExt;
                if(infoExt.albumInfo.title.equals(detailItem.track_title)
                        && infoExt.albumInfo.album.equals(detailItem.announcer_nickname)
                        && infoExt.albumInfo.artist.equals(detailItem.announcer_nickname)){
                    holder.titleView.setTextColor(ThemeColors.activeTextColor);
                }else{
                    holder.titleView.setTextColor(ThemeColors.subtitleColor);
                }
            }
        }

        // 点击事件
        holder.root.setOnClickListener(new View.OnClickListener() {
            // Each bind replaces the row's listener, so a recycled row reports the position from
            // its latest bind to clickListener, whatever the mode.
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onSearchClick(position, getItems());
                }
            }
        });

        return convertView;
    }

    static class SearchViewHolder{
        View root;
        ImageView icon;
        TextView titleView;
        TextView detailsView;
        /**
         * The view whose tag carries the bound position.
         */
        View posTag;

        TextView durationView;
        TextView nicknameView;

        /**
         * Bound only in the track and station layouts. The album layout leaves it null.
         */
        ImageView moreIcon;
    }

    SearchClickListener clickListener;
    public void setClickListener(SearchClickListener listener){
        this.clickListener = listener;
    }

    public interface SearchClickListener{
        void onSearchClick(int pos, List<XmlyNewBaseItem>items);
    }


    SearchItemClickListener itemListener;
    public void setItemListener(SearchItemClickListener listener){
        this.itemListener = listener;
    }

    public interface SearchItemClickListener{
        void onSearchItemClick(int pos, List<XmlyNewBaseItem>items);
    }

}
