/*
 * Lists playlists grouped by letter. Each row shows the playlist name, and the first row of its
 * letter group also shows a header with its sort letters. It implements SectionIndexer with the
 * first character's code of each playlist's sort letters as the section number, and getSections
 * returns null. Rows sharing a letter should be adjacent, because the header appears only on the
 * first matching row found by a linear scan.
 */
package com.galsaza.adapter.rhapsody;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.rhapsody.Playlists;
import config.ThemeColors;

import java.util.List;

public class RhapsodyPlaylistAdapter extends BaseAdapter implements SectionIndexer {
	private List<Playlists> playlists = null;

	private Context context;

	public RhapsodyPlaylistAdapter(Context context, List<Playlists> list) {
		this.context = context;
		playlists = list;
	}

	public void setPlaylists(List<Playlists> list) {
		this.playlists = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.playlists == null ? 0 : this.playlists.size();
	}

	/**
	 * Returns the Playlists object at the position, so the list must be non-null when this is
	 * called.
	 */
	public Object getItem(int position) {
		return playlists.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Playlists mContent = playlists.get(position);
		RhapsodyPlaylistViewHolder holder = null;

		if (convertView == null) {
			holder = new RhapsodyPlaylistViewHolder();
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.rhapsody_my_playlists_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.catalogLabel = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(holder);
		} else {
			holder = (RhapsodyPlaylistViewHolder) convertView.getTag();
		}

		// Example: sort letters "B" give section 66. If the first playlist starting with "B" is at
		// index 3, row 3 shows the header "B" and later "B" rows hide it.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			holder.catalogLabel.setVisibility(View.VISIBLE);
			holder.catalogLabel.setText(mContent.getSortLetters());
		} else {
			holder.catalogLabel.setVisibility(View.GONE);
		}

		// The colors are set on every bind, so recycled rows follow the current theme values.
		holder.titleView.setTextColor(ThemeColors.subtitleColor);
		holder.catalogLabel.setTextColor(ThemeColors.subtitleColor);
		holder.catalogLabel.setBackgroundColor(ThemeColors.hintColor);

		holder.titleView.setText(this.playlists.get(position).name);

		return convertView;

	}

	static class RhapsodyPlaylistViewHolder {
		TextView titleView;
		TextView catalogLabel;
	}

	public Object[] getSections() {
		return null;
	}

	/**
	 * Scans from index 0 and compares each upper-cased first character with section, returning -1
	 * when none matches. The scan is linear in the list size, and getView runs it once per bound
	 * row.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = playlists.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Returns the first character's code as an int, so "Rock" maps to 82. getSortLetters must
	 * return a non-empty string, or charAt(0) throws.
	 */
	public int getSectionForPosition(int position) {
		return playlists.get(position).getSortLetters().charAt(0);
	}
}
