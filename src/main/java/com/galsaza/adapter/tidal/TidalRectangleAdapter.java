/*
 * Shows a grid of titled cells whose images load from each item's URL, with an optional cap on how
 * many cells appear. The cap comes from the constructor. setItems swaps the list, and getCount and
 * getView read it on the next bind.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;

import java.util.ArrayList;
import java.util.List;

public class TidalRectangleAdapter extends PlaceholderAdapter {
	private Context context = null;
	private List<TiDalMainBaseItem> items = new ArrayList<TiDalMainBaseItem>();
	/**
	 * A value of -1 means no cap. Any other value caps the count, so 0 shows no cells.
	 */
	private int maxCount = -1;
	
	public TidalRectangleAdapter(Context context, String anchor, int count) {
		this.context = context;
		maxCount = count;
	}
	
	public void setItems(List<TiDalMainBaseItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		if (maxCount == -1) {
			return items != null ? items.size() : 0;
		} else {
			// Count is the smaller of list size and cap. For example, a cap of 6 shows 6 cells
			// with 10 items and 4 cells with 4 items. A null list gives 0.
			return items != null ? items.size() < maxCount ? items.size() : maxCount : 0;
		}
	} 

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TidalRectangleViewHolder holder = null;
		if (convertView == null) {
			holder = new TidalRectangleViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_tidal_gridview_rectangle, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			convertView.setTag(holder);
		} else {
			holder = (TidalRectangleViewHolder) convertView.getTag();
		}

		final TiDalMainBaseItem item = items.get(position);
		// Titles always use the white colour resource, not a theme colour.
		holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
		holder.titleView.setText(item.name);
		// A fixed image is set first so a recycled cell does not show the previous item's picture
		// while the new one loads.
		holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_014);
		
		// Requests a square image sized by width_60, with global_images as both placeholder and
		// error image.
		int w  = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_60);
		int h = w;
		ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(w, h);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images).setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize).build();
		GlideMgtUtil.loadStringRes(context, holder.iconView, item.imgUrl, config
        , null);

		return convertView;
	}

	static class TidalRectangleViewHolder {
		public TextView titleView = null;
		public ImageView iconView = null;
	}
}
