/*
 * Shows new-release albums as rows with a cover, title, artist name and hi-res badge. The image is
 * loaded through the base class's loadImage, using the owning fragment. Rows are reused through a
 * tagged ViewHolder. This adapter sets no click listeners on its rows.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzNewReleasesAdapter extends BaseQobuzAdapter {
	private Context context = null;
	private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
	private Fragment fragment = null;
	
	public QobuzNewReleasesAdapter(Context c, Fragment fm)
	{
		context = c;
		fragment = fm;
	}
	
	public void setItems(List<QobuzBaseItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the list element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new row inflates the layout; recycled rows reuse the holder stored in their tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_new_releases, null);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);	
			viewHolder.descView = (TextView) convertView.findViewById(R.id.vdesc);	
			viewHolder.hiResView = (ImageView) convertView.findViewById(R.id.hi_res);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		QobuzNewReleasesItem item = null;
		// Any failure in get or the cast, such as an index out of range or an element of another
		// class, is swallowed and leaves item null.
		try 
		{
			item = (QobuzNewReleasesItem)items.get(position);
		}catch(Exception e) {}
		
	    // With no item, the row comes back with whatever a recycled view last showed, or with the
	    // layout's default content if it is new.
	    if(item == null)
	    	return convertView;
	    
		viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
		viewHolder.titleView.setText(item.title);
		viewHolder.descView.setTextColor(ThemeColors.hintColor);
		viewHolder.descView.setText(item.artist_name);
		// GONE lets the badge's space collapse when the album is not hi-res.
		if(item.hires)
			viewHolder.hiResView.setVisibility(View.VISIBLE);
		else 
			viewHolder.hiResView.setVisibility(View.GONE);
		
		// The cover is loaded from image_large, tied to the fragment passed to the constructor.
		loadImage(fragment, viewHolder.iconView, item.image_large);
		return convertView;
	}

	public class ViewHolder {
		public ImageView iconView = null;
		public TextView titleView = null;	
		public TextView descView = null;
		public ImageView badgeView = null;
		public ImageView hiResView = null;
		public TextView trackCountView = null;
		public TextView durationView = null;
	}
}
