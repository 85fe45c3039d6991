/*
 * Lists menu entries as single text rows showing each item's content field. setItems replaces the
 * list and refreshes; a null list shows no rows.
 */
package com.galsaza.adapter.rhapsody;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyMenuItem;
import config.ThemeColors;

import java.util.List;

public class RhapsodyMenuAdapter extends RhapsodyBaseAdapter {

	private LayoutInflater inflater = LayoutInflater.from(WAApplication.applicationInstance);
	private List<RhapsodyMenuItem> menuItems;

	public void setItems(List<RhapsodyMenuItem> items) {
		this.menuItems = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.menuItems == null ? 0 : this.menuItems.size();
	}

	/**
	 * Defers to RhapsodyBaseAdapter, so this returns null and getItemId returns 0.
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
		TextView title = null;

		// The tag stores the TextView itself instead of a holder, since the row has only one view
		// to cache.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
			title = (TextView) convertView.findViewById(R.id.tv_name);

			convertView.setTag(title);

		} else {
			title = (TextView) convertView.getTag();
		}

		RhapsodyMenuItem item = this.menuItems.get(position);
		// The color is applied on every bind, so recycled rows pick up the current ThemeColors
		// value.
		title.setTextColor(ThemeColors.subtitleColor);
		title.setText(item.content);

		return convertView;
	}
}
