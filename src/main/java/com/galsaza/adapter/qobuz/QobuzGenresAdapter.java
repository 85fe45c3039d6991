/*
 * Lists genres as uppercased names, with a check icon on the items whose bChecked flag is set. The
 * icon is tinted with the theme's primary color. The selection state lives in the items
 * themselves: this adapter only reads bChecked, so whoever changes it has to refresh the list. A
 * row click reports its position to an optional ItemClickListener, and row views are reused
 * through a tagged ViewHolder. Every element must be a GenresItem.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.playlist.GenresItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzGenresAdapter extends BaseQobuzAdapter {
	private Context context = null;
	private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();

	public QobuzGenresAdapter(Context c) {
		context = c;
	}
	
	public void setItems(List<QobuzBaseItem> items) {
		this.items = items;
	}
	
	ItemClickListener itemClickListener;

	public void setOnItemClickListener(ItemClickListener listener)
	{
		itemClickListener = listener;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the GenresItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Each new row inflates the genre layout once and keeps its views in the tag for reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_genres, null);
			viewHolder.rootView = convertView;
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtxt1);	
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GenresItem item = (GenresItem)items.get(position);
		// The name is shown uppercased; a null name would throw when toUpperCase is called.
		viewHolder.titleView.setText(item.name.toUpperCase());
		viewHolder.titleView.setTextColor(ThemeColors.activeTextColor);
		
		int primary = ThemeColors.primaryColor;
		// A checked item gets the selection drawable, tinted with the primary color through the
		// application instance, as the icon background.
		if(item.bChecked)
		{
			Drawable backgroundDrawable = context.getResources().getDrawable(R.drawable.global_choice_an);
			// The background is set only when tinting returns a drawable, so an untinted fallback
			// is never shown.
			Drawable srcDrawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, backgroundDrawable, primary);
			if(srcDrawable != null)
				viewHolder.iconView.setBackground(srcDrawable);
			
			viewHolder.iconView.setVisibility(View.VISIBLE);
		}
		else 
		{
			// On an unchecked row the icon is only hidden. Any background from an earlier checked
			// bind stays on it but is not visible.
			viewHolder.iconView.setVisibility(View.INVISIBLE);
		}	
		
	    // The listener is set again on every bind, so recycled rows report their current position.
	    viewHolder.rootView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(itemClickListener != null)
					itemClickListener.onItemClick(position);
			}
	    	
	    });
	    
	    
		return convertView;
	}

	public class ViewHolder {
		public View rootView = null;
		public TextView titleView = null;
		public ImageView iconView = null;
	}

	public static interface ItemClickListener
	{
		public void onItemClick(int position);
	}
}
