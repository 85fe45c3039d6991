/*
 * Feeds a list of playlist rows, each inflated from one layout and filled from a
 * TiDalTracksBaseItem. getView looks up the row's views, sets the title, then picks one of two
 * styles by the item's bCreateNewPlaylist flag: a centered title alone, or a full row with track
 * count, description and artwork loaded through Glide. Rows are recycled, so both styles work on
 * the same title view: the create-new style saves the inflated layout params in a view tag, and
 * the playlist style puts them back. getCount treats a null list as empty, but getView indexes the
 * list directly.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalPlaylistAdapter extends PlaceholderAdapter {

    private Context         context = null;
    private Resources 		resources = null;
    /**
     * setPlaylists stores the caller's list itself, so later changes to that list show up here the
     * next time the rows are rebound.
     */
    private List<TiDalTracksBaseItem> playlists = new ArrayList<>();

    /**
     * getView fills all four fields from findViewById on every call, so the holder only carries
     * the views between the lookup and the two style methods.
     */
    static class PlaylistHolder {
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView  tracksCountView = null;
        public TextView     descriptionView = null;
    }

    public TidalPlaylistAdapter(Context c) {

        context = c;
        resources = WAApplication.applicationInstance.getResources();
    }

    public List<TiDalTracksBaseItem> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<TiDalTracksBaseItem> playlists) {
        this.playlists = playlists;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position.
        return playlists == null ? 0 : playlists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the playlist; callers that need the item read it through
        // getPlaylists.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlaylistHolder topHolder = null;
        int indexType = getItemViewType(position);
        if (convertView == null) {
            topHolder = new PlaylistHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_playlist, null);
            convertView.setTag(topHolder);
        } else {
            topHolder = (PlaylistHolder) convertView.getTag();
        }

        // position must be below getCount, which is the list size.
        TiDalTracksBaseItem item = playlists.get(position);
        RelativeLayout hv = (RelativeLayout) convertView.findViewById(R.id.vbox1);
        hv.setVisibility(View.VISIBLE);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.vicon1);
        TextView titleView = (TextView) convertView.findViewById(R.id.vtitle1);
        TextView descriptionView = (TextView) convertView.findViewById(R.id.vdescription1);
        TextView tracksCountView = (TextView) convertView.findViewById(R.id.vtxt_tracks1);

        topHolder.iconView = iconView;
        topHolder.titleView = titleView;
        topHolder.descriptionView = descriptionView;
        topHolder.tracksCountView= tracksCountView;

        // Title color and text are set before the branch, so both styles share them.
        topHolder.titleView.setTextColor(ThemeColors.subtitleColor);
        topHolder.titleView.setText(item.title);

        if (item.bCreateNewPlaylist) {
            applyCreateNewLayout(topHolder, item);
        } else {
            applyPlaylistLayout(topHolder, item);
        }

        return convertView;
    }

    /**
     * Only the title stays visible; the other three views are hidden, so a recycled playlist row
     * shows none of its old count, description or artwork.
     */
    private void applyCreateNewLayout(PlaylistHolder holder, TiDalTracksBaseItem item) {
        holder.titleView.setVisibility(View.VISIBLE);
        holder.tracksCountView.setVisibility(View.GONE);
        holder.descriptionView.setVisibility(View.GONE);
        holder.iconView.setVisibility(View.GONE);

        // Fresh params replace the title's layout rules entirely, dropping any rule the XML gave
        // it. The XML params are kept on the view so the playlist style can put them back.
        if (holder.titleView.getTag(R.id.vtitle1) == null) {
            // Saved only the first time; on later calls the tag already holds the XML params, so
            // the fresh params below never overwrite them.
            holder.titleView.setTag(R.id.vtitle1, holder.titleView.getLayoutParams());
        }
        // Full width plus Gravity.CENTER centers the text across the row, and CENTER_VERTICAL
        // centers it down the row.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.titleView.setLayoutParams(params);
        holder.titleView.setGravity(Gravity.CENTER);
    }

    /**
     * Every view is made visible again, undoing what the create-new style hid on a recycled row.
     */
    private void applyPlaylistLayout(PlaylistHolder holder, TiDalTracksBaseItem item) {
        holder.titleView.setVisibility(View.VISIBLE);
        holder.tracksCountView.setVisibility(View.VISIBLE);
        holder.descriptionView.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);

        // Puts back the XML params if the create-new branch replaced them, so its rules, such as
        // CENTER_VERTICAL, do not carry over.
        Object savedParams = holder.titleView.getTag(R.id.vtitle1);
        // With no saved tag the view has never shown a create-new item, so its current params are
        // still the XML ones.
        RelativeLayout.LayoutParams params = savedParams instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) savedParams
                : (RelativeLayout.LayoutParams)holder.titleView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        holder.titleView.setLayoutParams(params);
        holder.titleView.setGravity(Gravity.LEFT);

        // A track value of 12 and a localized word "Tracks" give "12 tracks".
        holder.tracksCountView.setText(item.track + " " + SkinUtils.localize("tidal_Tracks").toLowerCase());
        holder.descriptionView.setText(SkinUtils.localize("tidal_Created_by_me"));

        // Memory caching stays on and the source is cached on disk; the same drawable serves as
        // placeholder and as error image.
        ImageLoadConfig imageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
        // Set before the request so a recycled row drops the previous playlist's artwork at once.
        holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_012);
        GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, imageLoadConfig, null);
    }
}
