/*
 * Shows Deezer entries as list rows with a cover, a title and a "more" button. The title is
 * highlighted when isCurrentAlbum matches the entry against the album the current device is
 * playing. Row and more-button clicks go to the base adapter's listeners with the position and the
 * whole list. Every entry is shown; there is no count cap. setEntries stores the list and triggers
 * a redraw, and getView recycles rows through a tagged holder.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;

import config.ThemeColors;

import java.util.List;

public class DeezerTracksAdapter extends DeezerBaseAdapter {
	 private LayoutInflater inflater;
	 private List<DeezerEntry> entries;
	 private Fragment fragment = null;
	 
	 public DeezerTracksAdapter(Fragment fragment){
		 inflater = LayoutInflater.from(WAApplication.applicationInstance);
		 this.fragment = fragment;
	 }
	 
	 @Override
	 public int getCount() {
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
		 TrackViewHolder holder;
		 
		 if(arg1 == null){
	    	  arg1 = inflater.inflate(R.layout.deezer_tracks_item, null);
	    	  holder = new TrackViewHolder();
	    	  holder.cover = (ImageView) arg1.findViewById (R.id.vimg);
	    	  holder.title = (TextView) arg1.findViewById (R.id.title);
	    	  holder.subtitle = (TextView) arg1.findViewById (R.id.subtitle);
	    	  holder.duration = (TextView) arg1.findViewById (R.id.duration);
	    	  holder.moreButton = (ImageView) arg1.findViewById (R.id.item_more);
	    	  
	    	  arg1.setTag(holder);
	      }else{
	    	  holder = (TrackViewHolder) arg1.getTag();  
	      }
		 
		 final DeezerEntry entry = entries.get(position);
		 
		 holder.title.setText(entry.title);
		 // isCurrentAlbum, not isCurrentTrack, is used here. The highlight needs a STATION-NETWORK
		 // Deezer source and an entry id that contains a nonzero album id.
		 if(this.isCurrentAlbum(entry)){
			 holder.title.setTextColor(ThemeColors.activeTextColor);
		 }else{
			 holder.title.setTextColor(ThemeColors.subtitleColor);
		 }
		 
		 // The track layout's subtitle and duration views are both hidden, so each row shows only
		 // the cover, the title and the more button.
		 holder.subtitle.setVisibility(View.GONE);
		 holder.duration.setVisibility(View.GONE);
		 holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
		 
		 loadImage(fragment, this.getCoverUrl(entry.images), holder.cover);

	 	  // The listener captures the final position on each bind, so a recycled row reports its
	 	  // current index.
	 	  holder.moreButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(moreListener != null) moreListener.onMoreClick(position, entries);
			}
	 	  });
	 	  
	 	  // Applies the row's background drawable on every bind. The row click goes to
	 	  // clickListener, and nothing happens if none is set.
	 	  arg1.setBackgroundResource(R.drawable.select_playing_item_bg);
		  arg1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(clickListener != null)clickListener.onItemClick(position, entries);
				}
			  });
	      return arg1;
	}
	
	public List<DeezerEntry> getEntries(){
	 return this.entries;
	}

	public void setEntries(List<DeezerEntry> entries){
		this.entries = entries;
		this.notifyDataSetChanged();
	}
	
	
	private class TrackViewHolder{
		ImageView cover;
		TextView title;
		TextView subtitle;
		TextView duration;
		ImageView moreButton;
	}
}
