/*
 * Supplies grid cells for a list of Tidal main items, each showing the item's name and an image
 * loaded from its imgUrl through the Glide wrapper. setItems only replaces the list reference, and
 * getCount caps how many cells are shown at maxCount unless maxCount is -1. getView inflates a
 * cell only when no recycled view is given, and keeps its child lookups in a holder stored as the
 * view's tag.
 */
package com.galsaza.adapter.tidal;

import android.content.Context;
import android.content.res.Resources;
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

public class TidalGridAdapter extends PlaceholderAdapter {

	private Context context = null;
	private Resources resources = null;
	private List<TiDalMainBaseItem> items = new ArrayList<>();
	private String label = "";
	/**
	 * Only -1 turns the cap off; any other value is used as an upper bound in getCount.
	 */
	private int maxCount = -1;
	
	public TidalGridAdapter(Context c, String title, int number)
	{
		this.context = c;
		label = title;
		maxCount = number;
		resources = WAApplication.applicationInstance.getResources();
	}
	
	public void setItems(List<TiDalMainBaseItem> items)
	{
		this.items = items;
	}
	
	@Override
	public int getCount() {
		if(maxCount == -1)
		{
			return (items==null)?0:items.size();
		}
		else
		{
			// Shows the smaller of the list size and the cap, e.g. 10 items with maxCount 6 give 6
			// cells, while 3 items give 3.
			return (items==null)?0:((items.size()<maxCount)?items.size():maxCount);
		}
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

	@Override
	public View getView(int pos, View view, ViewGroup arg2) {
		GridViewHolder holder = null;
		if(view == null)
		{
			holder = new GridViewHolder();
			// The child views are looked up once per inflated cell and cached in the holder, so
			// recycled cells skip findViewById.
			view = LayoutInflater.from(context).inflate(R.layout.item_tidal_gridview_square, null);
			holder.iconView = (ImageView)view.findViewById(R.id.vicon);
			holder.titleView = (TextView)view.findViewById(R.id.vtitle);
			holder.descriptionView = (TextView)view.findViewById(R.id.vdescription);
			view.setTag(holder);
		}
		else
		{
			holder = (GridViewHolder)view.getTag();
		}
		
		// The item is read by position, so the list must still hold at least getCount() elements
		// when the cell is bound.
		TiDalMainBaseItem item = items.get(pos);
		holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
		holder.titleView.setText(item.name);
		// The fixed drawable is set before the asynchronous load so a recycled cell does not keep
		// showing the previous item's image.
		holder.iconView.setImageResource(R.drawable.sourcemanage_tidalhome_013);

		// The same dimension is used for both sides, so the image is requested as a square.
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

		GlideMgtUtil.loadStringRes(context, holder.iconView, item.imgUrl, config, null);

		return view;
	}

	static class GridViewHolder
	{
		public TextView titleView = null;
		public ImageView iconView = null;
		public TextView descriptionView = null;
	}
}
