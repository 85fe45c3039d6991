/*
 * Binds a list of similar-artist entries to rows that reuse the new-releases item layout. Each row
 * shows the artist name, an album count with a singular or plural label, and a large image loaded
 * through the inherited loadImage. Callers supply data with setItems and may cap the visible rows
 * with setLimit. Neither call notifies the list, so the owner must refresh it afterwards. getView
 * casts every stored QobuzBaseItem to SimilarArtistItem, so the list has to hold that type.
 */
package com.galsaza.adapter.qobuz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.zentalia.wiimu.common.utils.StringUtils2;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class QobuzSimilarArtistAdapter extends BaseQobuzAdapter {

	private Context context = null;
	/**
	 * A positive value caps the row count; zero or less means no cap.
	 */
	private int limit = 0;
	private List<QobuzBaseItem> items = new ArrayList<>();
	private Fragment fragment = null;

	public QobuzSimilarArtistAdapter(Context context, Fragment fragment) {
		super();
		this.context = context;
		this.fragment = fragment;
	}

	public void setItems(List<QobuzBaseItem> items) {
		this.items = items;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/**
	 * Returns the list size, capped at limit when limit is positive. For example, limit 4 with 10
	 * items gives 4, limit 0 with 10 items gives 10, and a null list gives 0.
	 */
	@Override
	public int getCount() {
		if (this.limit > 0) {
			if (this.items != null)
				return this.items.size() > limit ? limit : this.items.size();
			else
				return 0;
		} else {
			if (this.items != null)
				return this.items.size();
			else
				return 0;
		}
	}

	/**
	 * Returns the position itself as an Integer, not the SimilarArtistItem at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QobuzSimilarArtistViewHolder holder = null;

		// A fresh row is inflated and its child views cached in a holder stored as the view's tag;
		// recycled rows skip this and read the holder back below.
		if (convertView == null) {
			holder = new QobuzSimilarArtistViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_qobuz_new_releases, null);

			holder.image = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.description = (TextView) convertView.findViewById(R.id.vdesc);

			holder.info1 = (TextView) convertView.findViewById(R.id.vinfo1);
			holder.info2 = (TextView) convertView.findViewById(R.id.vinfo2);

			convertView.setTag(holder);
		}

		holder = (QobuzSimilarArtistViewHolder) convertView.getTag();
		SimilarArtistItem item = (SimilarArtistItem) items.get(position);

		holder.title.setTextColor(ThemeColors.subtitleColor);
		holder.title.setText(item.name);
		// albums_count is a string. An empty value leaves count at 0, and a non-numeric value
		// makes parseInt throw NumberFormatException.
		int count = 0;
		if (!StringUtils2.isEmpty(item.albums_count))
			count = Integer.parseInt(item.albums_count);

		holder.description.setTextColor(ThemeColors.hintColor);
		// Counts above 1 pick the lowercased qobuz_Albums label, otherwise qobuz_album. So "3"
		// takes the plural label and "1" or an empty count the singular. The raw string is printed
		// as-is before the label.
		holder.description.setText(item.albums_count + " " + (count > 1 ? SkinUtils.localize("qobuz_Albums").toLowerCase() : SkinUtils.localize("qobuz_album").toLowerCase()));

		// The shared layout has two info lines this list does not fill, so they are hidden on
		// every bind, recycled rows included.
		holder.info1.setVisibility(View.GONE);
		holder.info2.setVisibility(View.GONE);

		loadImage(fragment, holder.image, item.image_large);

		return convertView;
	}

	/**
	 * Caches the row's child views so getView avoids repeated findViewById lookups on recycled
	 * rows.
	 */
	public class QobuzSimilarArtistViewHolder {
		public ImageView image = null;
		public TextView title = null;
		public TextView description = null;
		public ImageView icon = null;
		public TextView info1 = null;
		public TextView info2 = null;
	}

}
