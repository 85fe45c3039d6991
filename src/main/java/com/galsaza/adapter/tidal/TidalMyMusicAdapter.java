/*
 * Binds Tidal "my music" rows in one of four modes set by setModeAndTracks: playlists, artists,
 * albums or tracks. All modes share one layout with four boxes, and each bind shows one box and
 * hides the other three. The holder's view references are looked up again on every bind, because
 * the child views they point to depend on the mode. Playlist rows can be either a create-playlist
 * row or a normal row. Both share the same title view and swap its layout params, and the original
 * params are parked in the title's tag. In tracks mode, the row matching the current device's
 * album info is highlighted, and the more button reports the row to TrackClickListener.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class TidalMyMusicAdapter extends PlaceholderAdapter {

    /**
     * Called from the more button in tracks mode with the row position and the adapter's current
     * track list.
     */
    public interface TrackClickListener {
        void onTrackClicked(int posNum, List<TiDalTracksBaseItem> tracks);
    }

    private Context context = null;
    private Resources resources = null;
    /**
     * Any value outside 0 to 3 matches no branch in getView, so the row is returned without any
     * box toggled and with nothing bound.
     */
    private int mode = 0; // 0 : playlists , 1 : artists , 2 : albums , 3 : tracks
    private List<TiDalTracksBaseItem> tracks = new ArrayList<>();
    private TrackClickListener trackClickListener;
    /**
     * When true, the tracks-mode more button is made INVISIBLE, which keeps its space in the
     * layout.
     */
    private boolean hideMore = false;

    public TidalMyMusicAdapter(Context ctx){
        this.context = ctx;
        resources = WAApplication.applicationInstance.getResources();
    }

    /**
     * Returns the list the adapter reads from, not a copy made here.
     */
    public List<TiDalTracksBaseItem> getTracks() {
        return tracks;
    }

    public void setHideMore(boolean hideMore) {
        this.hideMore = hideMore;
    }

    /**
     * Mode and list are set together because getView reads both; nothing here asks the view to
     * redraw.
     */
    public void setModeAndTracks(int mod, List<TiDalTracksBaseItem> tracks) {
        this.tracks = tracks;
        this.mode = mod;
    }

    public void setOnTrackClickListener(TrackClickListener listener) {
        trackClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return (tracks == null)?0:tracks.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int posNum, View view, ViewGroup viewGroup)
    {
        // A new holder starts empty; its fields are filled in the mode branch below, since each
        // mode uses different view ids.
        TrackViewHolder holder = null;
        if(view == null)
        {
            holder = new TrackViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_tidal_mymusic_tracks, null);
            view.setTag(holder);

        } else {
            holder = (TrackViewHolder)view.getTag();
        }

        // The item is read by position, so the list must still hold at least getCount() elements
        // when the row is bound.
        TiDalTracksBaseItem item = tracks.get(posNum);
        if (mode == 0) { // Playlists
            ((RelativeLayout)view.findViewById(R.id.vbox1)).setVisibility(View.VISIBLE);
            ((RelativeLayout)view.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            // These are looked up again even on a recycled view, because that view may last have
            // been bound in another mode with the holder pointing at another box's views.
            holder.iconView = (ImageView)view.findViewById(R.id.vicon1);
            holder.titleView = (TextView)view.findViewById(R.id.vtitle1);
            holder.descriptionView = (TextView)view.findViewById(R.id.vdescription1);
            holder.tracksView = (TextView)view.findViewById(R.id.vtxt_tracks1);
            view.setBackgroundColor(ThemeColors.contentBackgroundColor);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.titleView.setText(item.title);
            // A create-playlist item gets a centred, title-only row; every other item gets the
            // full playlist row.
            if (item.bCreateNewPlaylist) {
                bindCreatePlaylistRow(holder, item);
            } else {
                bindTrackRow(holder, item);
            }
        } else if (mode == 1){ // Artists
            ((RelativeLayout)view.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox2)).setVisibility(View.VISIBLE);
            ((RelativeLayout)view.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            holder.iconView = (ImageView)view.findViewById(R.id.vicon2);
            holder.titleView = (TextView)view.findViewById(R.id.vtitle2);
            // Artist rows use a fixed white title instead of the theme subtitle colour used by the
            // other modes.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.titleView.setText(item.artist);
            int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize wh = new ImageLoadConfig.OverrideSize(width, width);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_014)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_014)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(wh)
                    .build();

            // The artist image comes from albumArtURI, with the same drawable used as both
            // placeholder and error image.
            GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, config, null);
        }
        else if (mode == 2){ // Albums
            ((RelativeLayout)view.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox3)).setVisibility(View.VISIBLE);
            ((RelativeLayout)view.findViewById(R.id.vbox4)).setVisibility(View.GONE);

            holder.iconView = (ImageView)view.findViewById(R.id.vicon3);
            holder.titleView = (TextView)view.findViewById(R.id.vtitle3);
            // Album rows show the title, with the artist as the description.
            holder.descriptionView = (TextView)view.findViewById(R.id.vdescription3);
            view.setBackgroundColor(ThemeColors.contentBackgroundColor);
            holder.titleView.setTextColor(ThemeColors.subtitleColor);
            holder.titleView.setText(item.title);
            holder.descriptionView.setText(item.artist);
            int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize wh = new ImageLoadConfig.OverrideSize(width, width);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(wh)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, config, null);
        }
        else if (mode == 3){ // Tracks
            ((RelativeLayout)view.findViewById(R.id.vbox1)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox2)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox3)).setVisibility(View.GONE);
            ((RelativeLayout)view.findViewById(R.id.vbox4)).setVisibility(View.VISIBLE);

            // Tracks mode binds six views in box four: more button, number, icon, artist, title
            // and duration.
            holder.moreButton = (Button)view.findViewById(R.id.vmore4);
            holder.numberView = (TextView)view.findViewById(R.id.vnum4);
            holder.iconView = (ImageView)view.findViewById(R.id.vicon4);
            holder.artistView = (TextView)view.findViewById(R.id.vartist4);
            holder.titleView = (TextView)view.findViewById(R.id.vtitle4);
            holder.durationView = (TextView)view.findViewById(R.id.vduration4);

            holder.iconView.setVisibility(View.VISIBLE);
            // The number view is hidden, but its text is still set below.
            holder.numberView.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);

            // The number is one-based: position 0 shows "1".
            holder.numberView.setText(""+(posNum+1));
            holder.titleView.setText(item.title);
            holder.artistView.setText(item.artist);
            // The duration is formatted by Cling's ModelUtil time-string helper.
            holder.durationView.setText(org.teleal.cling.model.ModelUtil.toTimeString(item.duration));

            int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
            ImageLoadConfig.OverrideSize wh = new ImageLoadConfig.OverrideSize(width, width);
            ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_013)
                    .setErrorResId(R.drawable.sourcemanage_tidalhome_013)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .setSize(wh)
                    .build();

            GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, config, null);


            final WAApplication app = WAApplication.applicationInstance;
            DeviceItem dev = app.currentDevice;
            // With no current device no track is highlighted, but the more-button handler and
            // its visibility are still set below.

            // highlight the track the current device is playing
            DeviceInfoExt ext = (dev == null) ? null : dev.devInfoExt;
            // A row is highlighted only when title, album and artist all match the device's album
            // info as exact strings; any other row resets title, artist and duration to the normal
            // theme colours.
            if(dev != null && ext.albumInfo.title.equals(item.title ) && ext.albumInfo.album.equals(item.album) && ext.albumInfo.artist.equals(item.artist))
            {
                holder.titleView.setTextColor(ThemeColors.activeTextColor);
            }
            else
            {
                holder.titleView.setTextColor(ThemeColors.subtitleColor);
                holder.artistView.setTextColor(ThemeColors.hintColor);
                holder.durationView.setTextColor(ThemeColors.hintColor);
            }

            // A new listener is attached on each bind so a recycled button reports this row's
            // position; the tracks field is read when the click happens.
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (trackClickListener!=null) {
                        trackClickListener.onTrackClicked(posNum, tracks);
                    }
                }
            });
            holder.moreButton.setVisibility(hideMore? View.INVISIBLE:View.VISIBLE);
            // The drawable is mutated before tinting so the tint applies only to this button's
            // copy and not to other users of the same resource.
            Drawable drawable = SkinUtils.tintDrawable(SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(R.drawable.select_icon_search_more))
                    ,SkinUtils.createColorStateList(ThemeColors.subtitleColor, ThemeColors.hintColor));
            holder.moreButton.setBackground(drawable);
        }
        return view;
    }

    /**
     * Hides everything except the title and centres the title across the full row width. Before
     * swapping in new layout params, it saves the title's original params in the title's tag so
     * that bindTrackRow can restore them.
     */
    private void bindCreatePlaylistRow(TrackViewHolder holder, TiDalTracksBaseItem item) {
        holder.titleView.setVisibility(View.VISIBLE);
        holder.tracksView.setVisibility(View.GONE);
        holder.descriptionView.setVisibility(View.GONE);
        holder.iconView.setVisibility(View.GONE);
        // The params are saved only while the tag is empty, so a second create-playlist bind does
        // not overwrite the original params with the replacement ones.
        if (holder.titleView.getTag() == null) holder.titleView.setTag(holder.titleView.getLayoutParams());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.titleView.setLayoutParams(params);
        holder.titleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    /**
     * Shows all four playlist views and puts the title back at the top-left using the saved or
     * current params. It then fills in the track count and the creator label and loads the cover
     * image.
     */
    private void bindTrackRow(TrackViewHolder holder, TiDalTracksBaseItem item) {
        holder.titleView.setVisibility(View.VISIBLE);
        holder.tracksView.setVisibility(View.VISIBLE);
        holder.descriptionView.setVisibility(View.VISIBLE);
        holder.iconView.setVisibility(View.VISIBLE);
        // This reuses the title's original params, kept aside when a create-playlist bind
        // replaced them.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) (holder.titleView.getTag() != null ? holder.titleView.getTag() : holder.titleView.getLayoutParams());
        // The rule is added to the restored params object itself, so the same object stays pinned
        // to the top on every later bind.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        holder.titleView.setLayoutParams(params);
        holder.titleView.setGravity(Gravity.LEFT);
        // The text is the count, a space, then the localized word in lower case, so a track value
        // of 12 gives "12 " followed by that word.
        holder.tracksView.setText(item.track + " " + SkinUtils.localize("tidal_Tracks").toLowerCase());

        // Only playlist items whose mtype equals "USER", ignoring case, are labelled as created by
        // me. Every other item, including non-playlist items, gets the TIDAL label.
        if (item instanceof TiDalPlaylistsTracksItem
                && ((TiDalPlaylistsTracksItem) item).mtype.toUpperCase().equals("USER".toUpperCase()))
        {
            holder.descriptionView.setText(SkinUtils.localize("tidal_Created_by_me"));
        } else {
            holder.descriptionView.setText(SkinUtils.localize("tidal_Created_by_TIDAL"));
        }

        int width = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
        ImageLoadConfig.OverrideSize wh = new ImageLoadConfig.OverrideSize(width, width);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.sourcemanage_tidalhome_012)
                .setErrorResId(R.drawable.sourcemanage_tidalhome_012)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(wh)
                .build();

        // The playlist cover comes from albumArtURI, with its own placeholder and error drawable.
        GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, config, null);
    }

    /**
     * The public fields serve the playlist, artist and album boxes, and the private ones serve the
     * tracks box. Every field is reassigned for the current mode on each bind.
     */
    static class TrackViewHolder {
        public TextView titleView = null;
        public ImageView iconView = null;
        public TextView tracksView = null;
        public TextView descriptionView = null;

        private Button moreButton = null;
        private TextView numberView = null;
        private TextView durationView = null;
        private TextView artistView = null;
    }
}
