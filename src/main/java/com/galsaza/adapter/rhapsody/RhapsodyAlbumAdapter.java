/*
 * Renders albums as rows with artwork fetched by album id from an image-server URL, the album name
 * and the artist name. setAlbums replaces the list and refreshes the view. setLimit, setShowIndex
 * and setShowTags only change fields read in getCount and getView, so they take effect on the next
 * refresh. Artwork goes through loadArtwork in RhapsodyBaseAdapter, which does nothing while the
 * fragment has no activity.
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
import com.galsaza.model.rhapsody.Album;
import config.ThemeColors;

import java.util.List;

public class RhapsodyAlbumAdapter extends RhapsodyBaseAdapter {

	private class RhapsodyAlbumViewHolder {
		public ImageView image;
		public TextView title;
		public TextView artist;
	}

	private List<Album> albums = null;
	private LayoutInflater inflater = null;
	private Fragment fragment = null;
	/**
	 * -1, or any value of zero or less, means the full list is shown.
	 */
	private int limit = -1;
	private boolean showIndex = false;
	private boolean showTags = false;

	public RhapsodyAlbumAdapter(Fragment frag) {
		super();
		inflater = LayoutInflater.from(WAApplication.applicationInstance);
		fragment = frag;
	}

	public void setAlbums(List<Album> albs) {
		albums = albs;
		notifyDataSetChanged();
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Caps the count at limit when limit is positive; for example, limit 6 with 20 albums gives 6.
	 * With no cap it returns the full size, and a null list gives 0.
	 */
	@Override
	public int getCount() {
		if (this.limit > 0) {
			if (this.albums != null)
				return this.albums.size() > limit ? limit : this.albums.size();
			else
				return 0;
		} else {
			if (this.albums != null)
				return this.albums.size();
			else
				return 0;
		}
	}

	/**
	 * Defers to RhapsodyBaseAdapter, which returns null here and 0 from getItemId, so rows expose
	 * no album object or id.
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
		RhapsodyAlbumViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rhapsody_album_item, null);
			holder = new RhapsodyAlbumViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.vimg);
			holder.title = (TextView) convertView.findViewById(R.id.tv_name);
			holder.artist = (TextView) convertView.findViewById(R.id.tv_artist_name);
			convertView.setTag(holder);

		} else {
			holder = (RhapsodyAlbumViewHolder) convertView.getTag();
		}

		// album.id is formatted into a fixed 500x500 image URL.
		Album album = this.albums.get(position);
		String imUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
		loadArtwork(this.fragment, imUrl, holder.image);

		holder.title.setTextColor(ThemeColors.subtitleColor);
		holder.artist.setTextColor(ThemeColors.hintColor);
		// With showIndex the title is numbered from 1; position 0 with name "Blue" gives "1.Blue".
		if (showIndex) {
			holder.title.setText((position + 1) + "." + album.name);
		} else {
			holder.title.setText(album.name);
		}
		// Only the first tag is appended, in parentheses. A null tag holder, a null inner list or
		// an empty list leaves the title as set above.
		if (showTags) {
			if (null != album.tags && null != album.tags.tags && album.tags.tags.size() > 0) {
				holder.title.append("(" + album.tags.tags.get(0) + ")");
			}
		}

		// album.artist must be non-null, because its name is read directly.
		holder.artist.setText(album.artist.name);

		// The first two positions get top padding of the width_10 dimension. Every other row
		// resets to zero, which is needed because a recycled view keeps the padding of its
		// previous position.
		if (position == 0 || position == 1) {
			convertView.setPadding(0, WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_10), 0, 0);
		} else {
			convertView.setPadding(0, 0, 0, 0);
		}
		return convertView;
	}

	public void setShowIndex(boolean showIndex) {
		this.showIndex = showIndex;
	}

	public void setShowTags(boolean showTags) {
		this.showTags = showTags;
	}
}
