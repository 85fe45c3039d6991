/*
 * Adapts a list of radio items into list rows, each showing the item title and, on the first row
 * of each sort letter, that letter as a header. getView decides whether a row starts its section
 * by calling getSectionForPosition and then getPositionForSection. The title is coloured by
 * comparing the item with the current device's album info, read from the application singleton.
 * setItems replaces the whole list, and getItems hands out the same list.
 */
package com.galsaza.view.pagesmsccontent.radionet.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.adapter.PlaceholderAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesmsccontent.radionet.model.ContentType;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class RadioLetterAdapter extends PlaceholderAdapter{
	
	private Context context = null;
	private List<RadioItem> items = new ArrayList<RadioItem>();
	/**
	 * -1 means every item is shown; any other value caps the row count, e.g. 10 items with
	 * visibleCount 5 give 5 rows.
	 */
	private int visibleCount = 0;
	
	public RadioLetterAdapter(Context context, int count)
	{
		super();
		this.context = context;
		this.visibleCount = count;
	}
	
	public List<RadioItem> getItems() {
		return items;
	}
	
	/**
	 * Scans only the first getCount() rows and skips items with empty sort letters. It compares
	 * the upper-cased first letter with the section code and returns the first match, or -1 when
	 * none matches.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getSortLetters();
			if(!StringUtils2.isEmpty(sortStr)) {
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Returns the first sort character as its int code without upper-casing it, so it matches
	 * getPositionForSection only when that letter is already upper case. Throws on empty or null
	 * sort letters.
	 */
	public int getSectionForPosition(int position) {
		return items.get(position).getSortLetters().charAt(0);
	}
	
	public void setItems(List<RadioItem> items) {
		this.items = items;
	}
	
	/**
	 * With 3 items and visibleCount 5 this returns 3, and with a null list it returns 0.
	 */
	@Override
	public int getCount() {
		if (visibleCount == -1) {
			return items == null ? 0 : items.size();
		} else {
			return items == null ? 0 : items.size() < visibleCount ? items.size() : visibleCount;
		}
	}
	
	/**
	 * Returns the position itself rather than the RadioItem.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LetterViewHolder holder = null;
		View cView = convertView;
		// A new row caches its views in a holder stored as the tag, so a recycled row skips the
		// findViewById lookups.
		if (cView == null) {
			holder = new LetterViewHolder();
			cView = LayoutInflater.from(context).inflate(R.layout.item_radiode_type, null);
			holder.titleView = ((TextView) cView.findViewById(R.id.vsong_name));
			holder.letterView = ((TextView) cView.findViewById(R.id.catalog));
			holder.rootView = cView;
			cView.setTag(holder);
		} else {
			holder = (LetterViewHolder) cView.getTag();
		}
		
		RadioItem item = items.get(position);
		if(item.dataType.equals(ContentType.episodesType)){
			
		}else{

		}
		holder.titleView.setText(item.title);

		// With no current device the row returns here, so its title keeps the colour from
		// inflation or from its previous use.
		DeviceItem curDevice = WAApplication.applicationInstance.currentDevice;
		if (curDevice == null)
			return cView;
		DeviceInfoExt devInfoExt = curDevice.devInfoExt;
		// Title, album and artist must all match exactly and case-sensitively, and a null album
		// field on the device throws here.
		if(devInfoExt.albumInfo.title.equals(item.title) && devInfoExt.albumInfo.album.equals(item.album) && devInfoExt.albumInfo.artist.equals(item.artist)){
			holder.titleView.setTextColor(ThemeColors.activeTextColor);
		}else{
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
			// The background is reset only for rows that do not match, so a matching row keeps
			// whatever background it already had.
			holder.rootView.setBackgroundColor(ThemeColors.contentBackgroundColor);
		}
		
		// The header shows only when this row is the first one carrying its letter, so later rows
		// with the same letter hide it.
		int section = getSectionForPosition(position);
		if(position == getPositionForSection(section)){
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(item.getSortLetters());
		}else{
			holder.letterView.setVisibility(View.GONE);
		}
		
		holder.titleView.setText(items.get(position).title);
		return cView;
	}
	
	static class LetterViewHolder {
		View rootView;
		TextView titleView;
		TextView letterView;
	}
}
