/*
 * Binds a track list to search-result rows that show album art, title and artist, and uses
 * RhapsodyTrackAdapter's current-track check to colour the title. setTracks swaps the list and
 * notifies observers, and getCount and getView then read that list. Each row's art URL is passed
 * to the inherited loadArtwork along with the fragment given to the constructor.
 */
package com.galsaza.adapter.rhapsody;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Tracks;
import config.ThemeColors;

import java.util.List;

public class RhapsodySearchAdapter extends RhapsodyTrackAdapter {
	
	private List<Tracks> tracks;
	/**
	 * Row cap. Zero or below means no cap.
	 */
	private int maxCount = -1;
	private LayoutInflater inflater;
	private Fragment fragment;
	
	public RhapsodySearchAdapter(Fragment aFragment) {
		fragment = aFragment;
		inflater = LayoutInflater.from(WAApplication.applicationInstance);
	}
	
	@Override
	public int getCount() {
		// With a positive cap the count is the smaller of list size and cap, so 8 tracks with a
		// cap of 5 give 5. A null list gives 0 in both branches.
		if (maxCount > 0) {
			if (tracks != null) {
				return  tracks.size() <= maxCount ? tracks.size() : maxCount;
			} else {
				return  0;
			}
		} else {
			return tracks == null ? 0 : tracks.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		RhapsodySearchViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rhapsody_search_item2, null);
			holder = new RhapsodySearchViewHolder();
			holder.albumArtView = (ImageView)convertView.findViewById(R.id.vimg);
			holder.titleView = (TextView)convertView.findViewById(R.id.vtxt1);
			holder.artistView = (TextView)convertView.findViewById(R.id.vtxt2);
			convertView.setTag(holder);
		} else {
			holder = (RhapsodySearchViewHolder)convertView.getTag();
		}
		
		// ListView asks only for positions below getCount, so a null list is never dereferenced
		// here.
		Tracks obj = tracks.get(position);
		
		// The track's album id is substituted into a fixed image URL template.
		String artUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", obj.album.id);
		loadArtwork(fragment, artUrl, holder.albumArtView);
		
		holder.titleView.setText(obj.name);
		// Only the title colour marks the playing track. The artist line uses the hint colour in
		// both branches.
		if (isCurrentTrack(obj.id)) {
			holder.titleView.setTextColor(ThemeColors.activeTextColor);
			holder.artistView.setTextColor(ThemeColors.hintColor);
		} else {
			holder.titleView.setTextColor(ThemeColors.subtitleColor);
			holder.artistView.setTextColor(ThemeColors.hintColor);
		}
		
		Artist a = obj.artist;
		if (a != null) {
			holder.artistView.setText(a.name);
		}
		
		return convertView;
	}

	public List<Tracks> getTracks() {
		return tracks;
	}

	public void setTracks(List<Tracks> aTracks) {
		tracks = aTracks;
		this.notifyDataSetChanged();
	}
	
	class RhapsodySearchViewHolder {
		public ImageView albumArtView;
		public TextView  titleView;
		public TextView  artistView;
	}

}
