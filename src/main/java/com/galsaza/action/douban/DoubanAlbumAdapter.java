/*
 * Adapts a list of Douban station items into grid cells that show the station name, its track
 * count, a cover image, an animated beat marker and a preset button. The caller fills the list
 * through setAlbums and registers listeners. getView binds each cell, asks isStationPlaying
 * whether the application's current device is playing that station, and routes cover taps to the
 * album listener and preset taps to the station listener. Every item must be a SourceItemDouban,
 * because binding casts it. Cell size comes from the application's drawerMode value, which is read
 * again on every bind.
 */
package com.galsaza.action.douban;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DoubanAlbumInfo;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.didl.SourceMatcher;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

public class DoubanAlbumAdapter extends ImageResourceAdapter {
    List<SourceItemBase> albums = new ArrayList<>();
    Context context;

    private boolean selectMode = false;

    /**
     * Returns true only when a current device exists, its DLNA track source matches Douban, and
     * its album info is a DoubanAlbumInfo whose StationID equals id; every other state gives
     * false.
     */
    private boolean isStationPlaying(String id){
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        if(device==null) return false;
        DeviceInfoExt devInfoExt = device.devInfoExt;
        if(SourceMatcher.isDouban(devInfoExt.getDlnaTrackSource())){
            DoubanAlbumInfo linfo = null;
            if(devInfoExt.albumInfo instanceof DoubanAlbumInfo)
            {
                linfo = (DoubanAlbumInfo)devInfoExt.albumInfo;
            }

            if(linfo!=null && linfo.StationID.equals(id)) return true;
        }
        return false;
    }
    /**
     * Affects only cells bound afterwards, since it does not refresh the list itself.
     */
    public void setSelectMode(boolean flag){
        selectMode = flag;
    }

    public DoubanAlbumAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws; a null list shows no cells, because getCount then
     * returns zero.
     */
    public void setAlbums(List<SourceItemBase> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Object getItem(int i) {
        return albums.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        AlbumViewHolder holder;
        // A new cell inflates the layout and caches its child views in a holder stored as the
        // view's tag, so recycled cells skip the lookups.
        if (convertView == null) {
            holder = new AlbumViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_douban_chlsgroup_detail,
                    null);
            // Width is half of drawerMode minus 10, and height is half of drawerMode; for
            // drawerMode 720 a cell is 350 by 360 pixels.
            view.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode/2-10, WAApplication.applicationInstance.drawerMode/2));
            holder.titleView = (TextView) view.findViewById(R.id.vtitle);
            holder.beatView = (ImageView)view.findViewById(R.id.vbeat);
            holder.numView = (TextView) view.findViewById(R.id.vnum);
            holder.coverView = (ImageView)view.findViewById(R.id.vcover);
            holder.presetButton = (Button)view.findViewById(R.id.vpreset);
            view.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
            // The size is set again on recycled cells, so a changed drawerMode takes effect on
            // rebind.
            convertView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.applicationInstance.drawerMode/2-10, WAApplication.applicationInstance.drawerMode/2));
            view = convertView;
        }
        final SourceItemBase linfo = albums.get(position);
        holder.titleView.setText(linfo.Name);
        holder.numView.setText(String.valueOf(((SourceItemDouban)linfo).MaxTrackNumber));
        holder.coverView.setVisibility(View.VISIBLE);
        // Each bind sets the beat view explicitly, either starting the frame animation or hiding
        // the view, so a recycled cell never keeps the marker of the station it showed before.
        if(isStationPlaying(((SourceItemDouban)linfo).StationID)){
            holder.beatView.setVisibility(View.VISIBLE);
            holder.beatView.setBackgroundResource(R.drawable.anim_play_beat_note_switch);
            AnimationDrawable anim = (AnimationDrawable) holder.beatView.getBackground();
            anim.start();
        }else{
            holder.beatView.setVisibility(View.GONE);
        }
        // Without a picture URL the default Douban image is shown; otherwise that same image
        // serves as placeholder and error image while the picture loads as a bitmap, sized to a
        // square of the width_200 dimension.
        if (StringUtils2.isEmpty(linfo.PicUrl)) {
            holder.coverView.setImageResource(R.drawable.msc_bg_douban);
        } else {
            int iWidth = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_200);
            ImageLoadConfig.OverrideSize mSize = new ImageLoadConfig.OverrideSize(iWidth, iWidth);
            ImageLoadConfig mProfileIconLoadCfg =
                    ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                            .setSkipMemoryCache(false)
                            .setAsBitmap(true)
                            .setPlaceHolderResId(R.drawable.msc_bg_douban)
                            .setErrorResId(R.drawable.msc_bg_douban)
                            .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                            .setSize(mSize)
                            .build();
            GlideMgtUtil.loadStringRes(context, holder.coverView,
                    linfo.PicUrl, mProfileIconLoadCfg, null);
        }

        // The listeners are attached again on every bind, so they capture this cell's current
        // position and item; the album listener receives the whole list along with the position.
        holder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(albumListener!=null) {
                    albumListener.onAlbumClick(position, albums);
                }
            }
        });

        // The button is made INVISIBLE rather than GONE, which keeps the cell layout unchanged,
        // when a feature flag blocks presets or select mode is on.
        if(FeatureFlags.presetBlocked||selectMode) holder.presetButton.setVisibility(View.INVISIBLE );
        else holder.presetButton.setVisibility(View.VISIBLE);
        holder.presetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(stationListener!=null) {
                    stationListener.onStationClick((SourceItemDouban) linfo);
                }
            }
        });
        return view;
    }

    public OnAlbumClickListener albumListener;

    public void setAlbumListener(OnAlbumClickListener listener){
        this.albumListener= listener;
    }
    public interface OnAlbumClickListener{
        void onAlbumClick(int position, List<SourceItemBase> items);
    }

    public OnStationPlayListener stationListener;
    public interface OnStationPlayListener{
        void onStationClick(SourceItemDouban item);
    }

    public void setStationListener(OnStationPlayListener listener){
        this.stationListener = listener;
    }
    /**
     * Holds the child views found once at inflation.
     */
    static class AlbumViewHolder {
        TextView titleView;
        ImageView beatView;
        TextView numView;
        ImageView coverView;
        Button presetButton;
    }
}
