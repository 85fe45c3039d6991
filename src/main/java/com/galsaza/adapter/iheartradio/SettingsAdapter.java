/*
 * Shows a settings list with two row kinds chosen by each item's code. getItemViewType returns
 * that code and getViewTypeCount declares 2, so recycling hands each kind only views inflated for
 * it. Header rows show a name, and item rows show a name, a value and a selectable background.
 * setExplicitMessage changes the value of matching rows in place, and a later refresh is needed to
 * show it.
 */
package com.galsaza.adapter.iheartradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.IHRNamedItem;

import config.ThemeColors;

import java.util.List;

/**
 * Two row kinds keyed by code: 0 is a group header, 1 is a titled row with a value.
 */
public class SettingsAdapter extends BaseAdapter {
	/**
	 * Used for inflating rows, unlike the other adapters here, which inflate through the
	 * application instance.
	 */
	private Context context;
	public SettingsAdapter(Context context)
	{
		this.context = context;
		
	}
	
	/**
	 * Null until setItems; getCount reports 0 while it is null.
	 */
	List<IHRNamedItem> items;
	/**
	 * A null name shows as empty text.
	 */
	private void bindGroupHeader(IHRNamedItem item, SettingsViewHolder holder)
	{
		holder.titleView.setText(item.name==null ? "" : item.name);
		
		// change color
		holder.titleView.setTextColor(ThemeColors.listTextColor);
	}
	
	private void bindItemRow(IHRNamedItem item, SettingsViewHolder holder)
	{
		holder.titleView.setText(item.name==null ? "" : item.name);
		// A null value shows as empty text, so a recycled row never keeps text from an earlier
		// item.
		holder.messageView.setText(item.value==null ? "" : item.value);
		
		// change color
		holder.messageView.setTextColor(ThemeColors.subtitleColor);
		holder.titleView.setTextColor(ThemeColors.listTextColor);
	}
	
	/**
	 * Finds rows by their localized name, so it only matches when the name text equals the
	 * current locale's string. Does not notify.
	 */
	public void setExplicitMessage(String message)
	{
		// The explicit-content label in the current locale, compared with each row's name.
		String explicit = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Explicit_Content");
		for (int i=0; i<items.size(); i++) 
		{
			// Throws if items is null; rows without a name are skipped.
			if (items.get(i).name != null && items.get(i).name.equals(explicit)) {
				// Changes the item object itself, so the list passed to setItems sees the new
				// value too.
				items.get(i).value = message;
			}
		}
	}
	public void setItems(List<IHRNamedItem> items)
	{
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount()
	{
		return items==null ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		// getItem returns null and getItemId returns 0 for every row; rows are read straight from
		// items.
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// Each code must be 0 or 1 to fit the two types declared by getViewTypeCount.
		return items.get(position).code;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final IHRNamedItem item = items.get(position);
		SettingsViewHolder holder;
		if (convertView==null)
		{
			holder = new SettingsViewHolder();
			// Header rows get the group layout with only a title; item rows also get the message
			// and more views.
			if (getItemViewType(position) == 0) 
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.iheartradio_setting_group_layout, null);
				holder.titleView = (TextView)convertView.findViewById(R.id.vtitle);
			}
			else if (getItemViewType(position) == 1) 
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.iheartradio_setting_item_layout, null);
				
				// Only item rows get the select_libg background; headers keep their layout's own.
				convertView.setBackgroundResource(R.drawable.select_libg);
				holder.titleView = (TextView)convertView.findViewById(R.id.vtitle);
				holder.messageView = (TextView)convertView.findViewById(R.id.vmessage);
				holder.moreView = (ImageView)convertView.findViewById(R.id.vmore);
			}
			
			holder.rootView = convertView;
			convertView.setTag(holder);
		}
		else {
			holder = (SettingsViewHolder)convertView.getTag();
		}
		
		// Binding switches on the same type, so each recycled view is bound with the layout it was
		// inflated with.
		switch (getItemViewType(position)) {
		case 0:
		{
			bindGroupHeader(item, holder);
		}
		break;
		case 1:
		{
			bindItemRow(item, holder);
		}
		break;
		default:
			break;
		}
		
	
		return convertView;
	}
	
	class SettingsViewHolder
	{
		public View rootView;
		public TextView titleView;
		public TextView messageView;
		public ImageView moreView;
	}
}
