/*
 * Binds search results, directory and station entries, to rows with a title, a cover icon and a
 * "more" button, on the search row layout. Every "Dir" entry is treated as a VTunerDirItem and
 * hides the button, while "Station" entries show the button and highlight favorites. A row tap
 * goes to the listener set through setMoreListener and a "more" tap to the one set through
 * setItemListener.
 */
package com.galsaza.adapter.vtuner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.action.vtuner2.VTunerHelper;
import com.galsaza.adapter.ImageResourceAdapter;
import com.galsaza.model.vtuner.VTunerBaseItem;
import com.galsaza.model.vtuner.VTunerDirItem;
import com.galsaza.model.vtuner.VTunerStationItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.List;

public class VTunerSearchAdapter extends ImageResourceAdapter{
	/**
	 * Null until setItems is called; getCount then reports zero rows, so getView is not asked for
	 * any position.
	 */
	List<VTunerBaseItem> items;
	Context context;
	
	public VTunerSearchAdapter(Context context)
	{
		this.context = context;
	}

	public void setMoreListener(ItemClickListener listener)
	{
		this.moreListener = listener;
	}
	
	public void setItemListener(ItemMoreListener listener)
	{
		this.itemListener = listener;
	}
	
	public void setItems(List<VTunerBaseItem> items)
	{
		this.items = items;
	}

	@Override
	public int getCount() {
		return items==null ? 0 : items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_vtuner_search_main, null);
			holder.coverView = (ImageView) convertView.findViewById(R.id.bar_cover);
			holder.titleView = (TextView) convertView.findViewById(R.id.bar_title);
			holder.moreView = (ImageView) convertView.findViewById(R.id.vmore);
			holder.rootView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final VTunerBaseItem item = items.get(position);
		// The color is reset on each bind so that a reused row does not keep a favorite highlight
		// from its previous entry.
		holder.titleView.setTextColor(ThemeColors.subtitleColor);
		if(item.ItemType.equals("Dir"))
		{
			// Every "Dir" entry must be a VTunerDirItem here; Title is shown unless
			// StringUtils2.isEmpty reports it empty, in which case IconTitle is shown.
			VTunerDirItem dirItem = (VTunerDirItem)item;
			if(StringUtils2.isEmpty(dirItem.Title))
				holder.titleView.setText(dirItem.IconTitle);
			else
				holder.titleView.setText(dirItem.Title);
			holder.moreView.setVisibility(View.GONE);
			holder.coverView.setBackgroundResource(R.drawable.sourcemanage_vtuner_001);
		}else if(item.ItemType.equals("Station"))
		{
			// A "Station" entry must be a VTunerStationItem, or the cast throws
			// ClassCastException.
			VTunerStationItem stationItem = (VTunerStationItem)item;
			holder.titleView.setText(stationItem.StationName);
			holder.moreView.setVisibility(View.VISIBLE);
			holder.coverView.setBackgroundResource(R.drawable.sourcemanage_vtuner_002);
			// highlight favorite stations
			if (VTunerHelper.isFavorite(String.valueOf(stationItem.StationId)))
				holder.titleView.setTextColor(ThemeColors.activeTextColor);
		}
		// The final position and item are captured, so each bind replaces the listener with one
		// tied to the current entry.
		holder.moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != itemListener)
				{
					itemListener.onItemMoreClick(position, item);
				}
			}
		});
		
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != moreListener)
				{
					moreListener.onItemClick(position, item);
				}
			}
		});
		return convertView;
	}
	
	class ViewHolder{
		ImageView coverView;
		ImageView moreView;
		TextView titleView;
		View rootView;
	}
	
	/**
	 * A public field, so it can be assigned directly as well as through setMoreListener; a null
	 * value makes row taps do nothing.
	 */
	public ItemClickListener moreListener = null;
	
	
	public interface ItemClickListener
	{
		public void onItemClick(int position, VTunerBaseItem item);
	}
	
	public ItemMoreListener itemListener = null;
	
	public interface ItemMoreListener
	{
		public void onItemMoreClick(int position, VTunerBaseItem item);
	}
	

}
