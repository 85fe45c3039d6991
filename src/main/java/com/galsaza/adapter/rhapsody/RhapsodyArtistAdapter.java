/*
 * Renders artists as numbered rows that reuse the album row layout: artwork fetched by artist id,
 * a title such as "1.Name", and the second text line hidden. setArtists replaces the list and
 * refreshes. setLimit only changes the cap read by getCount, so it needs a later refresh to show.
 * Image loading is delegated to loadArtwork in RhapsodyBaseAdapter.
 */
package com.galsaza.adapter.rhapsody;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Artist;
import config.ThemeColors;

import java.util.List;

public class RhapsodyArtistAdapter extends RhapsodyBaseAdapter {

	private class RhapsodyArtistViewHolder {
		public ImageView image;
		public TextView title;
		public TextView subtitle;
	}

	private Fragment fragment = null;
	private List<Artist> artists = null;
	private LayoutInflater inflater = null;
	/**
	 * -1, or any value of zero or less, means no cap on the row count.
	 */
	private int limit = -1;

	public RhapsodyArtistAdapter(Fragment frag) {
		super();
		inflater = LayoutInflater.from(WAApplication.applicationInstance);
		fragment = frag;
	}

	public void setArtists(List<Artist> albs) {
		artists = albs;
		notifyDataSetChanged();
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Returns the size capped at limit when limit is positive; for example, limit 3 with 8 artists
	 * gives 3. Otherwise it returns the full size, or 0 for a null list.
	 */
	@Override
	public int getCount() {
		if (this.limit > 0) {
			if (this.artists != null)
				return this.artists.size() > limit ? limit : this.artists.size();
			else
				return 0;
		} else {
			if (this.artists != null)
				return this.artists.size();
			else
				return 0;
		}
	}

	/**
	 * Defers to RhapsodyBaseAdapter, so callers get null here and 0 from getItemId.
	 */
	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RhapsodyArtistViewHolder holder = null;
		if (convertView == null) {
			// Reuses the album row layout, whose artist-name line becomes the subtitle that is
			// hidden below.
			convertView = inflater.inflate(R.layout.rhapsody_album_item, null);
			holder = new RhapsodyArtistViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.vimg);
			holder.title = (TextView) convertView.findViewById(R.id.tv_name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.tv_artist_name);
			convertView.setTag(holder);

		} else {
			holder = (RhapsodyArtistViewHolder) convertView.getTag();
		}

		Artist artist = this.artists.get(position);
		String imUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/500x500.png?montage=1x1", artist.id);
		loadArtwork(this.fragment, imUrl, holder.image);

		holder.title.setTextColor(ThemeColors.subtitleColor);
		holder.subtitle.setTextColor(ThemeColors.hintColor);
		// Titles here are always numbered from 1; position 2 with name "Nova" shows "3.Nova".
		holder.title.setText((position + 1) + "." + artist.name);
		// Hidden on every bind, so no text from the shared layout shows under the name.
		holder.subtitle.setVisibility(View.GONE);

		// Top padding for positions 0 and 1 only. Resetting the others to zero clears padding
		// carried over by recycled views.
		if (position == 0 || position == 1) {
			convertView.setPadding(0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10), 0, 0);
		} else {
			convertView.setPadding(0, 0, 0, 0);
		}
		return convertView;
	}
}
