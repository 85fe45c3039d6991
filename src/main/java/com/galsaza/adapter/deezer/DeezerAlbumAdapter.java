/*
 * Binds a list of Deezer album entries to grid cells that show a cover, the album title and the
 * artist name, with an optional cap on how many entries are shown. Callers pass a list to
 * setEntries, which triggers a redraw. getView then reuses inflated cells through a holder kept in
 * each view's tag, and sets the cover height to the size computed by the base adapter. No click
 * listeners are attached here.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;

import config.ThemeColors;

import java.util.List;

public class DeezerAlbumAdapter extends DeezerBaseAdapter {

	 private LayoutInflater inflater;
	 private List<DeezerEntry> entries;
	 private Fragment fragment = null;
	 private int maxCount = -1;
	 
	 public DeezerAlbumAdapter(Fragment fragment){
		 inflater = LayoutInflater.from(WAApplication.applicationInstance);
		 this.fragment = fragment;
	 }
	 
	 public List<DeezerEntry> getEntries(){
		 return this.entries;
	 }
	 
	 @Override
	public int getCount() {
		// A negative maxCount means no cap. setMaxCount stores only positive values, so once a cap
		// is set it cannot be cleared. Example: a cap of 4 with 10 entries gives 4, and with 3
		// entries gives 3.
		if (maxCount < 0) {
			return (entries == null) ? 0 : entries.size();
		} else {
			if (entries == null) {
				return 0;
			}
			return entries.size() > maxCount ? maxCount : entries.size();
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
	 public View getView(int position, View arg1, ViewGroup arg2) {
		 AlbumViewHolder holder;
		 
		 if(arg1 == null) {
	    	  arg1 = inflater.inflate(R.layout.deezer_album_item, null);
	    	  holder = new AlbumViewHolder();
	    	  holder.cover = (ImageView) arg1.findViewById (R.id.vimg);
	    	  holder.title = (TextView) arg1.findViewById (R.id.title);
	    	  holder.subtitle = (TextView) arg1.findViewById (R.id.subtitle);
	    	 
	    	  arg1.setTag(holder);
		 } else {
	    	  holder = (AlbumViewHolder) arg1.getTag();  
		 }
		 
		 // getCount returns 0 for a null list, so the framework should not ask for a position
		 // while entries is null.
		 final DeezerEntry entry = entries.get(position);
		 String subtitle = "";
		 
		 // The artist is optional, and without one the subtitle stays empty rather than keeping a
		 // recycled cell's old text.
		 if(entry.artist != null){
			subtitle = entry.artist.title;
		 }
		 
		 holder.title.setText(entry.title);
		 holder.title.setTextColor(ThemeColors.subtitleColor);
		 holder.subtitle.setText(subtitle);
		 holder.subtitle.setTextColor(ThemeColors.hintColor);
		 
		 loadImage(fragment, this.getCoverUrl(entry.images), holder.cover);
	    	 
	      // The first two positions, which form the top row of the two-column width computed in
	      // the base adapter, get top padding. Other positions reset it to zero because recycled
	      // cells may still carry that padding.
	      if (position == 0 || position == 1) {
	    	  arg1.setPadding(0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_3), 0, 0);
	      } else {
	    	  arg1.setPadding(0, 0, 0, 0);
	      }
	      
	      // The cast requires the cover's parent in the layout to be a RelativeLayout. The height
	      // is set to itemSize, which equals the computed cell width, so covers come out square.
	      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.cover.getLayoutParams();
	      lp.height = this.itemSize;
	      holder.cover.setLayoutParams(lp);
		  
	      return arg1;
	}
	
	public void setEntries(List<DeezerEntry> e){
		entries = e;
		 this.notifyDataSetChanged();
	}
	
	public void setMaxCount(int m){
		// Zero or negative values are ignored and the previous cap stays in place.
		if (m > 0) {
			maxCount = m;
		}
	}
	 	
	private class AlbumViewHolder {
		ImageView cover;
		TextView title;
		TextView subtitle;
	}
}
