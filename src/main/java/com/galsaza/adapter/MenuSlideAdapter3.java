/*
 * Feeds a slide menu list whose rows are MenuSlideItem objects, using each item's group as the row
 * view type and marking separator rows as not clickable. Only switch-mode group rows get an
 * inflated layout. Those rows are styled by comparing the current playback source with a source
 * code derived from the item's type string. Both values are read from the shared
 * PlaybackStateTracker on every bind. The list comes from setItems, which must be called before
 * the list asks for a count or a view, because those paths index into it directly.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.MenuSlideItem.EnumSlideGroup;
import com.galsaza.model.menubar.PlaybackStateTracker;
import com.galsaza.model.menuslide.MenuSlideManager;

import java.util.List;

public class MenuSlideAdapter3 extends BaseAdapter {

	/**
	 * -1 stands for no row; only setSelectedPosition changes it.
	 */
	int selectedPosition = -1;
	
	Context context;

	/**
	 * Null until setItems runs; getCount, getItemViewType and getView use it without a null check,
	 * unlike isEnabled.
	 */
	List<MenuSlideItem> items;

	public MenuSlideAdapter3(Context c) {
		super(); 
		context = c;
	}
	
	public void setSelectedPosition(int positon)
	{
		selectedPosition = positon;
	}
	
	public void setItems(List<MenuSlideItem> aItems)
	{
		// The list is kept by reference, so later changes the caller makes to it show up the next
		// time the list is queried.
		items = aItems;
	}
   

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Hands back the position index itself, not the MenuSlideItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) { 
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The type is the enum ordinal, which stays below getViewTypeCount because that count is
		// the number of enum constants; for example, the third constant gives type 2.
		MenuSlideItem item = items.get(position);
		return item.slideGroup.ordinal();
	}
	
	@Override
	public int getViewTypeCount() {
		return EnumSlideGroup.values().length;
	}
	
	@Override
	public boolean isEnabled(int position)
	{
		// Separator rows report disabled so they cannot be selected or clicked; every other row
		// falls back to BaseAdapter, which treats rows as enabled.
		if (items != null && items.get(position).slideGroup ==EnumSlideGroup.TYPE_SEPERATOR_GROUP)
		{
			return false;
		}

		return super.isEnabled(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		MenuSlideItem item = items.get(position);
		EnumSlideGroup group = item.slideGroup;
				
		// Only the switch-mode group has a bound view here; other groups get an empty view
		if (group != EnumSlideGroup.TYPE_CONTENT_GROUP && group == EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
			// Because view types follow the group, a recycled convertView passed here comes from
			// another switch-mode row and already carries a ViewHolder tag.
			return bindSwitchModeView(item, position, convertView, parent);
		}
		// Rows of other groups reuse the recycled view unchanged, or get a bare View when nothing
		// is recycled.
		return convertView != null ? convertView : new View(context);
	}
	
	
	private View bindSwitchModeView(MenuSlideItem item, int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		
		// The first inflation caches the looked-up child views in the tag, so later rebinds of the
		// same row skip findViewById.
		if(convertView == null){
			holder=new ViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_slide_switchmode, null);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.switchModeIcon = (ImageView) convertView.findViewById(R.id.vswitchmode);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Sets the item's own icon and title first; the source checks below may replace the icon
		// and change its alpha.
		bindHolder(holder, item);
		
		PlaybackStateTracker model = MenuSlideManager.getInstance().getMenuBarModel();
		int currentStati = model.getSource();
		int defaultStati = model.defaultSource();
		
		
		String sourceName = item.type;
		// Starting at the default code means a type matched by none of the branches keeps
		// targetStati equal to defaultStati. For example, "PLM_CLOUD_PLAY" can then only be
		// highlighted through the currentStati == defaultStati branch.
		int targetStati = defaultStati;
		int imgID = 0;
		
		// The matches are case-sensitive: "PLM_HDMI" and "DAB" are upper case while the others are
		// lower case. The three USB type names all share code 3.
		if(sourceName.equals("plm_line-in"))
		{
			targetStati = 1;
			imgID = R.drawable.icon_menu_interf_bp;
		}
		else if(sourceName.equals("plm_bluetooth"))
		{
			targetStati = 2;
			imgID = R.drawable.icon_menu_bt_p;
		}
		else if(sourceName.equals("plm_udisk") || sourceName.equals("plm_ext_usb") || sourceName.equals("plm_pc_usb"))
		{
			targetStati = 3;
			imgID = R.drawable.icon_menu_usb_p;
		}
		else if(sourceName.equals("plm_tfcard"))
		{
			targetStati = 9998;
			imgID = R.drawable.icon_menu_tf_pressed;
		}
		else if(sourceName.equals("plm_rca"))
		{
			targetStati = 5;
			imgID = R.drawable.icon_menu_rcaf;
		}
		else if(sourceName.equals("plm_optical"))
		{
			targetStati = 4;
			imgID = R.drawable.icon_menu_interf_ap;
		}
		else if(sourceName.equals("plm_coaxial"))
		{
			targetStati = 6;
			imgID = R.drawable.sourcemanage_sourcehome_037_selected;
		}else if(sourceName.equals("plm_xlr")){
			targetStati = 9;
			imgID = R.drawable.sourcemanage_sourcehome_035_selected;
		}else if(sourceName.equals("PLM_HDMI")){
			targetStati = 10;
			imgID = R.drawable.sourcemanage_sourcehome_043_selected;
		}
		else if(sourceName.equals("plm_optical2")){
			targetStati = 18;
			imgID = R.drawable.icon_menu_interf_ap;
		}
		else if(sourceName.equals("plm_coaxial2")){
			targetStati = 19;
			imgID = R.drawable.sourcemanage_sourcehome_037_selected;
		}
		else if(sourceName.equals("plm_arc")){
			targetStati = 22;
			imgID = R.drawable.selector_icon_menu_arc;
		}else if(sourceName.equals("DAB")){
			targetStati = 17;
			imgID = R.drawable.sourcemanage_sourcehome_radio_selected;
		}
		
		// While the device is on its default source, every row is dimmed at half alpha except the
		// cloud-play row.
		if(currentStati == defaultStati)
		{
			convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
			holder.icon.setImageResource(item.iconID);
			holder.icon.setAlpha(0.5f);
			holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed_none));
			holder.switchModeIcon.setVisibility(View.INVISIBLE);
			
			if(sourceName.equals("PLM_CLOUD_PLAY"))
			{
				holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_044_selected);
				holder.icon.setAlpha(1.0f);
				holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed));
				holder.switchModeIcon.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// For example, if currentStati is 2, the "plm_bluetooth" row (target 2) shows its
			// selected icon at full alpha, while a "plm_rca" row (target 5) falls to the dimmed
			// branch with its plain icon.
			if(currentStati == targetStati)
			{
				convertView.setBackgroundResource(R.drawable.icon_menu_choosed_none);
				holder.icon.setImageResource(imgID);
				holder.icon.setAlpha(1.0f);
				holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed));
				holder.switchModeIcon.setVisibility(View.VISIBLE);
			}
			else 
			{
				holder.icon.setAlpha(0.5f);
				convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
				holder.icon.setImageResource(item.iconID);
				holder.title.setTextColor(context.getResources().getColor(R.color.menu_choosed_none));
				holder.switchModeIcon.setVisibility(View.INVISIBLE);
			}
		}
		
		// Switch mode button is always hidden.
		holder.switchModeIcon.setVisibility(View.INVISIBLE);
		
		return convertView; 
	}
	
	
	private void bindHolder(ViewHolder holder, MenuSlideItem item)
	{
		// The null checks let this work with a layout that lacks either id.
		if (holder.icon != null) {
			holder.icon.setImageResource(item.iconID);
		}
		if (holder.title != null) {
			holder.title.setText(item.title);
		}		
	}

	

	/**
	 * Holds the looked-up child views of one inflated row; it is stored in the row view's tag.
	 */
	class ViewHolder {
		public TextView title;
		public ImageView icon;
		public ImageView switchModeIcon;
	}
}
