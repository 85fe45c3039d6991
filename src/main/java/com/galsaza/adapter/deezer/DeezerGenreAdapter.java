/*
 * Shows Deezer genre entries as square tiles in a two-column grid, with the title laid out at the
 * same height as the cover and drawn in white. Unlike the album adapters, each tile reports clicks
 * through the base adapter's clickListener, and there is no count cap. setEntries stores the list
 * and triggers a redraw, and getView recycles cells through a tagged holder.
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

import java.util.List;

public class DeezerGenreAdapter extends DeezerBaseAdapter {
	 private LayoutInflater inflater;
	 private List<DeezerEntry> entries;
	 private Fragment fragment = null;
	 
	 public DeezerGenreAdapter(Fragment fragment){
		 inflater = LayoutInflater.from(WAApplication.applicationInstance);
		 this.fragment = fragment;
	 }
	 
	 @Override
	 public int getCount() {
		 // There is no maxCount here, so every entry is shown.
		 return entries == null?0:entries.size();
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
		 GenreViewHolder holder;
		 
		 if(arg1 == null){
	    	  arg1 = inflater.inflate(R.layout.deezer_genre_item, null);
	    	  holder = new GenreViewHolder();
	    	  holder.cover = (ImageView) arg1.findViewById (R.id.vimg);
	    	  holder.title = (TextView) arg1.findViewById (R.id.title);
	    	  
	    	 
	    	  arg1.setTag(holder);
	      }else{
	    	  holder = (GenreViewHolder) arg1.getTag();  
	      }
		 
		 final DeezerEntry entry = entries.get(position);
		 
		 holder.title.setText(entry.title);
		 // A fixed white color is used instead of the theme colors, which suits text drawn over
		 // the cover image.
		 holder.title.setTextColor(WAApplication.appResources.getColor(R.color.white));
		 
		 loadImage(fragment, this.getCoverUrl(entry.images), holder.cover);
	     
	      // The first row gets the larger width_20 top padding. Other rows reset it to zero.
	      if(position == 0 || position == 1){
	    	  arg1.setPadding(0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_20), 0, 0);
	      }else{
	    	  arg1.setPadding(0, 0, 0, 0);
	      }
		  
		  // A new listener is set on every bind and captures the final position, so a recycled
		  // tile reports its current position, not the one it was created for.
		  arg1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clicks are dropped silently when no listener is set.
				if(clickListener != null)clickListener.onItemClick(position, entries);
			}
		  });
		  
	      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)holder.cover.getLayoutParams();
	      lp.height = this.itemSize;
	      holder.cover.setLayoutParams(lp);
	      
	      // The title is given the same height as the cover so that both fill the whole tile.
	      RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)holder.title.getLayoutParams();
	      lp2.height = this.itemSize;
	      holder.title.setLayoutParams(lp2);
		  
	      return arg1;
	}
	
	public List<DeezerEntry> getEntries(){
		 return this.entries;
	}
	
	public void setEntries(List<DeezerEntry> entries){
		this.entries = entries;
		this.notifyDataSetChanged();
	}
	
	
	private class GenreViewHolder{
		ImageView cover;
		TextView title;
	}
}
