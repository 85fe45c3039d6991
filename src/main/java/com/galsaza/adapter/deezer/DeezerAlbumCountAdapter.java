/*
 * Shows Deezer album entries as grid cells with a cover, a title and, when enabled, a line with
 * the entry's track count. The flow matches the other album adapters: setEntries stores the list
 * and triggers a redraw, and getView recycles cells through a tagged holder, loads covers through
 * the base adapter and makes them square. An optional maxCount limits how many entries getCount
 * reports.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;

import config.ThemeColors;

import java.util.List;

public class DeezerAlbumCountAdapter extends DeezerBaseAdapter {

	 private LayoutInflater inflater;
	 private List<DeezerEntry> entries;
	 private Fragment fragment = null;
	 private boolean showTrackCount = false;
	 private int maxCount = -1;
	 
	 public DeezerAlbumCountAdapter(Fragment fragment){
		 inflater = LayoutInflater.from(WAApplication.applicationInstance);
		 this.fragment = fragment;
	 }
	 
	 public List<DeezerEntry> getEntries(){
		 return this.entries;
	 }
	 
	 @Override
	 public int getCount() {
		 // A negative maxCount means no cap. Example: a cap of 6 over 20 entries shows 6 cells.
		 if(maxCount < 0){
			 return (entries==null)?0:entries.size();
		 }else{
			 if(entries == null){
				return 0; 
			 }else{
				 return entries.size() > maxCount ? maxCount : entries.size();
			 }
		 }
	 }
	
	 @Override
	 public Object getItem(int position) {
	      return super.getItem(position);
	 }
	
	 @Override
	 public long getItemId(int position) {
	      return super.getItemId(position);
	 }
	
	 @Override
	 public View getView(final int position, View arg1, ViewGroup arg2) {
		 AlbumCountViewHolder holder;
		 
		 if(arg1 == null){
	    	  arg1 = inflater.inflate(R.layout.deezer_album_item, null);
	    	  holder = new AlbumCountViewHolder();
	    	  holder.cover = (ImageView) arg1.findViewById (R.id.vimg);
	    	  holder.title = (TextView) arg1.findViewById (R.id.title);
	    	  holder.subtitle = (TextView) arg1.findViewById (R.id.subtitle);
	    	 
	    	  arg1.setTag(holder);
	      }else {
	    	  holder = (AlbumCountViewHolder) arg1.getTag();  
	      }
		 
		 // This is only reached for positions below getCount, so entries is non-null here.
		 final DeezerEntry entry = entries.get(position);
		 
		 holder.title.setText(entry.title);
		 holder.title.setTextColor(ThemeColors.subtitleColor);
		 holder.subtitle.setTextColor(ThemeColors.hintColor);
		 
		 // The subtitle text is the entry's track count, a space, then the lowercased localized
		 // "deezer_Tracks" string. For example, a tracks value of 12 gives "12 " followed by that
		 // label.
		 if(this.showTrackCount){
			 holder.subtitle.setVisibility(View.VISIBLE);
			 holder.subtitle.setText(entry.tracks + " " + SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "deezer_Tracks").toLowerCase());
		 }else{
			 // GONE must be set explicitly because a recycled cell may have been left VISIBLE.
			 holder.subtitle.setVisibility(View.GONE);
		 }
		 
		 loadImage(fragment, this.getCoverUrl(entry.images), holder.cover);	 

	      // Top padding goes only on the first row of the two-column grid. All other cells reset
	      // it, since recycled views keep their padding.
	      if(position == 0 || position == 1){
	    	  arg1.setPadding(0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_3), 0, 0);
	      }
	      else{
	    	  arg1.setPadding(0, 0, 0, 0);
	      }
	      
	      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.cover.getLayoutParams();
	      lp.height = this.itemSize;
	      holder.cover.setLayoutParams(lp);
		  
	      return arg1;
	}
	
	public void setMaxCount(int m){
		 // Unlike DeezerAlbumAdapter, zero is accepted here, which makes getCount return 0.
		 // Negative values are ignored.
		 if(m < 0) return;
		 this.maxCount = m;
	}
	
	public void setEntries(List<DeezerEntry> entries){
		this.entries = entries;
		this.notifyDataSetChanged();
	}
	
	public void setShowTrackCount(boolean bShow){
		// The adapter is not refreshed here, so the flag only affects cells bound later. Set it
		// before setEntries for it to show on the first draw.
		this.showTrackCount = bShow;
	}
	 	
	private class AlbumCountViewHolder {
		ImageView cover;
		TextView title;
		TextView subtitle;
	}
}
