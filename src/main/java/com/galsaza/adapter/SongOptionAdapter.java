/*
 * Lists song options as rows of a tinted icon and a title, dimming options that are disabled. The
 * row layout is picked from feature flags when a row is first inflated. Each bind loads the
 * option's icon and tints it with a dark color or the theme subtitle color, then sets the icon's
 * alpha and the title color from the option's enabled state.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.SongOptionItem;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SongOptionAdapter extends BaseAdapter 
{
	private List<SongOptionItem> songOptions;
	private Context context = null;
	
	
	public SongOptionAdapter(Context context)
	{
		songOptions = new ArrayList<SongOptionItem>();
		this.context = context;
	}
	
	public List<SongOptionItem> getSongOptions()
	{
		return songOptions;
	}
	
	public void setSongOptions(List<SongOptionItem> data)
	{
		songOptions = data;
	}
	
	public int getCount() 
	{
		return songOptions == null ? 0 : songOptions.size();
	}

	/**
	 * Returns the position rather than the option; callers read options through getSongOptions.
	 */
	public Object getItem(int position) 
	{
		return position;
	}

	public long getItemId(int position) 
	{
		return position;
	}
	
	public View getView(int position, View v, ViewGroup parent)
	{
		SongOptionViewHolder holder = null;
		View convertView = v;
		if(convertView==null)
		{
			holder = new SongOptionViewHolder();
			int xmlId = R.layout.item_song_option;
			// The layout is chosen only at inflation, so recycled rows keep whichever layout was
			// active then.
			if(FeatureFlags.unfiledSearchEnabled&&!FeatureFlags.useDefaultSongOptionLayout)
				xmlId = R.layout.item_song_option_unfiledsearch;
			
			convertView = LayoutInflater.from(context).inflate(xmlId, null);
			
			holder.iconView = (ImageView) convertView.findViewById(R.id.vicon);
			holder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
			convertView.setTag(holder);
		}
		else
		{
			holder = (SongOptionViewHolder)convertView.getTag();
		}
		
		SongOptionItem sop = songOptions.get(position);
		
		Drawable drawable = null;
		
		// icon_ID is a drawable resource id read from the application's resources.
		drawable = WAApplication.applicationInstance.getResources().getDrawable(sop.icon_ID);

		if(FeatureFlags.darkSongOptionIcons)
            drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,drawable,context.getResources().getColor(R.color.color_E5000000));
		else
            drawable = SkinUtils.applyDrawableTint(WAApplication.applicationInstance,drawable,ThemeColors.subtitleColor);

		if (drawable != null) {

			holder.iconView.setImageDrawable(drawable);
		}
		holder.titleView.setText(sop.strTitle);
		
		// Alpha 125 and gray text mark a disabled option; the enabled branch restores alpha 255
		// and the theme color because rows are reused.
		if(!sop.bEnable)
		{
			holder.iconView.getDrawable().setAlpha(125);
			holder.titleView.setTextColor(Color.GRAY);
		}
		else
		{
			holder.iconView.getDrawable().setAlpha(255);
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
		}
		return convertView;
	}
	
	

	static class SongOptionViewHolder 
	{
		private ImageView iconView;
		private TextView titleView;
		
		
	}

}
