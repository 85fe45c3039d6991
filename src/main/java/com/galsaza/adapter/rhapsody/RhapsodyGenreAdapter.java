/*
 * Shows genre tags as tiles with bold, upper-cased white titles and artwork from a catalog image
 * URL keyed by the first genre id in each tag. The list is fixed at construction and there is no
 * setter, so new data needs a new adapter.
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
import com.galsaza.model.rhapsody.Tag;

import java.util.List;

public class RhapsodyGenreAdapter extends RhapsodyBaseAdapter {

	class RhapsodyGenreViewHolder {
		public ImageView image;
		public TextView title;
	}

	private Fragment fragment;
	private List<Tag> genres = null;
	/**
	 * Built from the application instance, so inflation does not depend on the fragment being
	 * attached.
	 */
	private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);
	
	public RhapsodyGenreAdapter(Fragment frag, List<Tag> genres) {
		super();
		fragment = frag;
		this.genres = genres;
	}

	@Override
	public int getCount() {
		return this.genres == null ? 0 : this.genres.size();
	}

	/**
	 * Returns null here and 0 from getItemId, so callers get no tag object from the adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RhapsodyGenreViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rhapsody_genres_item, null);
			holder = new RhapsodyGenreViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.all_genres_img);
			holder.title = (TextView) convertView.findViewById(R.id.all_genres_title);
			convertView.setTag(holder);

		} else {
			holder = (RhapsodyGenreViewHolder) convertView.getTag();
		}

		Tag tag = genres.get(position);

		// Tags with a null or empty genres list skip loading, so a recycled tile keeps the image
		// it showed before.
		if (tag.genres != null && tag.genres.size() > 0) {
			String imUrl = String.format("https://api.napster.com/imageserver/images/catalogs/101/%s/500x500.png?montage=1x1", tag.genres.get(0).id);
			loadArtwork(this.fragment, imUrl, holder.image);
		}

		// tag.name must be non-null because it is upper-cased. The fake-bold paint flag is set
		// again on every bind.
		holder.title.getPaint().setFakeBoldText(true);
		holder.title.setText(tag.name.toUpperCase());
		holder.title.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));
		
		return convertView;
	}
}
