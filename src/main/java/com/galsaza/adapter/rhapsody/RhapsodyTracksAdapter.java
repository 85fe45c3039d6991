/*
 * Shows a numbered track list with durations and a more button per row. A row's number comes from
 * the track's place in the list set by setQueue when the track is found there, and otherwise from
 * its list position. setTracks and setQueue each trigger a refresh. The more button forwards to
 * the inherited itemClickListener and is hidden when hideMore is set.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.rhapsody.Tracks;
import config.ThemeColors;

import java.util.List;

public class RhapsodyTracksAdapter extends RhapsodyTrackAdapter {
	
	private List<Tracks> tracks;
	private List<Tracks> queue;
	private LayoutInflater inflater;
	
	public RhapsodyTracksAdapter() {
		inflater = LayoutInflater.from(WAApplication.applicationInstance);
	}
	
	// Index of the track in the queue; falls back to the list position when it is not queued
	private int mapToQueueIndex(int position) {
		// Guards the tracks.get below. An empty or null list yields 0.
		if ((tracks == null) || (tracks.size() == 0)) {
			return 0;
		}
		
		if ((queue == null) || (queue.size() == 0)) {
			return position;
		}
		
		// Matching is by track id with a linear scan, so the first queue entry with that id wins.
		Tracks track = tracks.get(position);
		
		for (int i = 0; i < queue.size(); i++) {
			if (queue.get(i).id.equals(track.id)) {
				return i;
			}
		}
		
		return position;
	}

	@Override
	public int getCount() {
		return tracks == null ? 0 : tracks.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		RhapsodyTrackViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rhapsody_tracks_item1, null);
			holder = new RhapsodyTrackViewHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_name);
			holder.durationView = (TextView)convertView.findViewById(R.id.tv_duration);
			holder.moreView = (ImageView)convertView.findViewById(R.id.item_more);
			convertView.setTag(holder);
		} else {
			holder = (RhapsodyTrackViewHolder)convertView.getTag();
		}
		
		Tracks obj = tracks.get(position);
		
		// Example: tracks [A, B, C] with queue [C, A, B] label row 0 as "2.A". A track missing
		// from the queue keeps its list number, so position 0 gives "1.".
		if ((queue == null) || (queue.size() == 0)) {
			holder.titleView.setText(position + 1 + "." +  obj.name);
		} else {
			int idx = mapToQueueIndex(position);
			holder.titleView.setText(idx + 1 + "." + obj.name);
		}
		
		if (isCurrentTrack(obj.id)) {
			holder.titleView.setTextColor(ThemeColors.activeTextColor);
		} else {
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
		}
		holder.moreView.setImageResource(R.drawable.select_lpms_item_more);
		
		holder.durationView.setText(DlnaPlayerStatus.getTimeTotal(obj.duration));
		holder.durationView.setTextColor(ThemeColors.hintColor);
		
		// The listener is rebuilt on each bind so it captures this row's position, not the one a
		// recycled view was bound with.
		holder.moreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick3(position, tracks);
				}
				
			}
		});
		
		// INVISIBLE, unlike GONE, keeps the button's space in the row.
		holder.moreView.setVisibility(hideMore ? View.INVISIBLE : View.VISIBLE);
		
		return convertView;
	}

	public void setQueue(List<Tracks> aQueue) {
		queue = aQueue;
		notifyDataSetChanged();
	}
	
	public void setTracks(List<Tracks> aTracks) {
		tracks = aTracks;
		notifyDataSetChanged();
	}
	
	class RhapsodyTrackViewHolder {
		public TextView titleView;
		public TextView durationView;
		ImageView moreView;
	}

}
