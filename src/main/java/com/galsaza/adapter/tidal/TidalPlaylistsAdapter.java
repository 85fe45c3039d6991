/*
 * Builds list rows for playlists, each with a title, a track count, a fixed "created by TIDAL"
 * description and a cover image. Row clicks are reported by position through
 * PlaylistClickListener. The holder caches the child views and the root view when a row is
 * inflated. Each bind reapplies colours and text and replaces the root's click listener, so a
 * recycled row reports its new position.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class TidalPlaylistsAdapter extends PlaceholderAdapter
{
    public interface PlaylistClickListener {
        void onPlaylistClicked(int posNum);
    }

	private Context context = null;
	private Resources resources = null;
	private List<TiDalTracksBaseItem> items = new ArrayList<>();
    /**
     * While this is null, row clicks do nothing.
     */
    PlaylistClickListener clickListener;

	public TidalPlaylistsAdapter(Context c)
	{
		this.context = c;
		resources = WAApplication.applicationInstance.getResources();
	}

    /**
     * Returns the list the adapter reads from, not a copy made here.
     */
    public List<TiDalTracksBaseItem> getItems() {
        return items;
    }

    public void setItems(List<TiDalTracksBaseItem> items) {
        this.items = items;
    }

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return (items==null)?0:items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the list element.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

    public void setClickListener(PlaylistClickListener clickListener) {
        this.clickListener = clickListener;
    }

	@Override
	public View getView(final int pos, View view, ViewGroup arg2)
	{
		PlaylistViewHolder holder = null;
		if(view == null)
		{
			holder = new PlaylistViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_tidal_playlists_listview, null);
			holder.iconView = (ImageView)view.findViewById(R.id.vicon);
			holder.titleView = (TextView)view.findViewById(R.id.vtitle);
			holder.descriptionView = (TextView)view.findViewById(R.id.vdescription);
			holder.tracksView = (TextView)view.findViewById(R.id.vtxt_tracks);
            holder.rootView = view;
			view.setTag(holder);
		} else {
			holder = (PlaylistViewHolder)view.getTag();
		}
		
		// The item is read by position, so the list must still hold at least getCount() elements
		// when the row is bound.
		TiDalTracksBaseItem item = items.get(pos);
		view.setBackgroundColor(ThemeColors.contentBackgroundColor);
		holder.titleView.setTextColor(ThemeColors.subtitleColor);
		holder.titleView.setText(item.title);
		// The count and the lowercased localized word are joined with no space between them.
		holder.tracksView.setText(item.track + SkinUtils.localize("tidal_Tracks").toLowerCase());
		holder.descriptionView.setText(SkinUtils.localize("tidal_Created_by_TIDAL"));
		// A fixed drawable is set first, so a recycled row does not show the previous playlist's
		// cover while the new one loads.
		holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_014);

		// The same dimension is used for both sides, so the cover is requested as a square.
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

		GlideMgtUtil.loadStringRes(context, holder.iconView, item.albumArtURI, config, null);
		
        // A new listener is set on every bind, so a recycled row reports the position it now
        // shows, not the one it was inflated for.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null)
                    clickListener.onPlaylistClicked(pos);
            }
        });
		return view;
	}

	/**
	 * Holds the row's child views and root, cached once when the row is inflated and read back
	 * from the view tag on reuse.
	 */
	static class PlaylistViewHolder
	{
	    View rootView;
		public TextView titleView = null;
		public ImageView iconView = null;
		public TextView tracksView = null;
		public TextView descriptionView = null;
	}

}
