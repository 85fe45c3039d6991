/*
 * Binds a ranked chart list into rows. Each row shows a 1-based rank in a tinted circle, the
 * title, the artist, a hi-res marker and a cover image loaded through the base class's loadImage
 * with the owning fragment. Callers supply the list with setItems and may register an
 * ItemClickListener. getView reuses recycled rows through a ViewHolder kept in the view tag. Each
 * row's click reports its position to the listener. Every element must be a
 * QobuzDownloadChartsItem, because getView casts each one to that type.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzDownloadChartsAdapter extends BaseQobuzAdapter {
	private Context context = null;
	private List<QobuzBaseItem> items = new ArrayList<QobuzBaseItem>();
	private Fragment fragment = null;
	
	/**
	 * Optional; while it is null, row clicks do nothing.
	 */
	ItemClickListener itemClickListener = null;
	public QobuzDownloadChartsAdapter(Context c, Fragment fm)
	{
		context = c;
		fragment = fm;
	}
	
	public void setItems(List<QobuzBaseItem> items) {
		this.items = items;
	}

	public void setOnItemClickListener(ItemClickListener listener)
	{
		itemClickListener = listener;
	}
	
	@Override
	public int getCount() {
		// A null list from setItems counts as empty, so the list asks for no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself, not the list element, so getItem and getItemId give
		// the same number.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a new row inflates the layout and looks up its child views once; recycled rows get
		// them back from the tag, which saves repeated findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_qobuz_download_charts, null);
			viewHolder.circleView = (ImageView)convertView.findViewById(R.id.vcircle);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);	
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.vnum);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.vdesc);	
			viewHolder.hiResView = (ImageView) convertView.findViewById(R.id.hi_res);
			viewHolder.rootView = convertView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// An element of any other class throws ClassCastException here.
		QobuzDownloadChartsItem item = (QobuzDownloadChartsItem)items.get(position);
		// Positions start at 0 and ranks at 1, so position 0 shows "1".
		int num = position+1;
		String str = ""+num;
		// ranks above 999 are shortened to their first digit followed by "..."
		if(num > 999)
		{
			// Worked example: position 1233 gives num 1234, whose first character is '1', so the
			// label becomes "1...".
			String preStr = ""+String.valueOf(num).charAt(0);
			str = preStr+"...";
		}
		
		// findViewById returns null when the layout has no view with that id, so the circle is
		// tinted only when the layout provides one.
		if(viewHolder.circleView != null)
		{
			// The drawable is looked up by name and tinted with the hint color; the background
			// changes only when the lookup returns a drawable.
			Drawable srcDrawable = SkinUtils.getDrawableWithTint("sourcemanage_qobuz_009", ThemeColors.hintColor);
			if(srcDrawable != null)
				viewHolder.circleView.setBackground(srcDrawable);
		}
		
		viewHolder.numberView.setTextColor(ThemeColors.hintColor);
		viewHolder.numberView.setText(str);
		viewHolder.titleView.setText(item.title);
		viewHolder.titleView.setTextColor(ThemeColors.subtitleColor);
		viewHolder.descView.setTextColor(ThemeColors.hintColor);
		viewHolder.descView.setText(item.artist_name);
		
		// INVISIBLE rather than GONE keeps the marker's space, so the other views stay in the same
		// place whether or not the item is hi-res.
		if(item.hires)
			viewHolder.hiResView.setVisibility(View.VISIBLE);
		else
			viewHolder.hiResView.setVisibility(View.INVISIBLE);
		
		// Each bind sets a fresh listener, so a recycled row reports the position it now shows,
		// not the one it showed before.
		viewHolder.rootView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(itemClickListener != null)
					itemClickListener.onItemClick(position);
			}
			
		});
		
		// The fragment is passed along so the image load is tied to the screen that owns the list.
		loadImage(fragment, viewHolder.iconView, item.image_large);
		return convertView;
	}

	public class ViewHolder {
		public View rootView = null;
		public ImageView iconView = null;
		public TextView titleView = null;	
		public TextView numberView = null;	
		public TextView descView = null;
		public ImageView badgeView = null;
		public ImageView hiResView = null;
		public ImageView circleView = null;
	}

	public static interface ItemClickListener
	{
		public void onItemClick(int position);
	}
}
