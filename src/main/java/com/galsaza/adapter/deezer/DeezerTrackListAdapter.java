/*
 * Shows Deezer track entries as list rows with a cover, a title, an "artist - album" line and a
 * "more" button, with an optional count cap. The title uses the theme's active color when
 * isCurrentTrack matches the entry against the current device's playing song. Row clicks and
 * more-button clicks are passed, with the position and the whole list, to the base adapter's
 * listeners. setEntries stores the list and triggers a redraw, and getView recycles rows through a
 * tagged holder.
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
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.List;

public class DeezerTrackListAdapter extends DeezerBaseAdapter {
	 private LayoutInflater inflater;
	 private List<DeezerEntry> entries;
	 private Fragment fragment = null;
	 private int maxCount = -1;
	 
	 public DeezerTrackListAdapter(Fragment fragment){
		 inflater = LayoutInflater.from(WAApplication.applicationInstance);
		 this.fragment = fragment;
	 }
	 
	 @Override
	 public int getCount() {
		 // A negative maxCount means no cap. Example: a cap of 5 over 30 tracks shows 5 rows.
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
		 TrackListViewHolder holder;
		 
		 if(arg1 == null){
	    	  arg1 = inflater.inflate(R.layout.deezer_tracks_item, null);
	    	  holder = new TrackListViewHolder();
	    	  holder.cover = (ImageView) arg1.findViewById (R.id.vimg);
	    	  holder.title = (TextView) arg1.findViewById (R.id.title);
	    	  holder.subtitle = (TextView) arg1.findViewById (R.id.subtitle);
	    	  holder.duration = (TextView) arg1.findViewById (R.id.duration);
	    	  holder.moreButton = (ImageView) arg1.findViewById (R.id.item_more);
	    	  holder.divider = arg1.findViewById (R.id.vline);
	    	  arg1.setTag(holder);
	      }else{
	    	  holder = (TrackListViewHolder) arg1.getTag();  
	      }
		 
		  final DeezerEntry entry = entries.get(position);
		 
		  holder.title.setText(entry.title);
		  // The color is set in both branches so a recycled row does not keep the highlight from a
		  // different track.
		  if(this.isCurrentTrack(entry)){
			  holder.title.setTextColor(ThemeColors.activeTextColor);
		  }else{
			  holder.title.setTextColor(ThemeColors.subtitleColor);
		  }
		  
		  holder.subtitle.setTextColor(ThemeColors.hintColor);
		 
		  // Builds "artist - album". Example: artist "A" and album "B" give "A - B". An album with
		  // no artist gives " - B", and an artist alone gives "A".
		  String subTitle = "";
		  
		  if(entry.artist != null){
			  subTitle += entry.artist.title;
		  }
		  
		  if(entry.album != null){
			  subTitle += " - " + entry.album.title;
		  }
		  
		 // Only when both parts are missing is the string empty, and then the subtitle is hidden.
		 if(StringUtils2.isEmpty(subTitle)){
			 holder.subtitle.setVisibility(View.GONE);
		 }else{
			 holder.subtitle.setVisibility(View.VISIBLE);
			 holder.subtitle.setText(subTitle);
		 } 
		 
		 // The layout's duration view is hidden in every row.
		 holder.duration.setVisibility(View.GONE);
		     
		 loadImage(fragment, this.getCoverUrl(entry.images), holder.cover);
	     
         holder.moreButton.setImageResource(R.drawable.select_lpms_item_more);
	     // The listener is set again on each bind with the final position, so recycled rows report
	     // their current index.
	     holder.moreButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(moreListener != null) moreListener.onMoreClick(position, entries);
			}
	 	 });
	 	  
	 	  // Applies the row's background drawable on every bind.
	 	  arg1.setBackgroundResource(R.drawable.select_playing_item_bg);
		  arg1.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(clickListener != null) clickListener.onItemClick(position, entries);
				}
		  });
		  // The divider color is set on every bind.
		  holder.divider.setBackgroundColor(WAApplication.applicationInstance.getResources().getColor(R.color.vlist_sperator_gray));
		  
		  return arg1;
	}
	
	public List<DeezerEntry> getEntries(){
	 return this.entries;
	}

	public void setMaxCount(int m){
		 // Zero is accepted and shows no rows. Negative values are ignored.
		 if(m < 0) return;
		 this.maxCount = m;
	}
	
	public void setEntries(List<DeezerEntry> entries){
		this.entries = entries;
		this.notifyDataSetChanged();
	}
	
	
	private class TrackListViewHolder{
		ImageView cover;
		TextView title;
		TextView subtitle;
		TextView duration;
		ImageView moreButton;
		View divider;
	}
	
}
