/*
 * A list adapter for speaker-mode choices. Each row shows an item's text, background colour and
 * icon resource. Rows are inflated once and reused through a holder stored in the view tag.
 * Tapping a row's container reports its position to the registered OnSpeakerSelectListener.
 */
package com.galsaza.adapter.speakerselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.adapter.GlobalImageAdapter;
import com.galsaza.model.easylink.SpeakerSelectModeItem;

import java.util.ArrayList;
import java.util.List;

public class SpeakerSelectAdapter extends GlobalImageAdapter {

	private Context context = null;

	/**
	 * Starts empty; setItems replaces the reference, and getCount treats null as zero.
	 */
	private List<SpeakerSelectModeItem> items = new ArrayList<>();
	OnSpeakerSelectListener listener;

	public SpeakerSelectAdapter(Context context){
		this.context = context;
	}

	public void setItems(List<SpeakerSelectModeItem> items){
		this.items = items;
	}

	public void setOnModeClickListener(OnSpeakerSelectListener clickListener){
		this.listener = clickListener;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the item, so callers index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		SpeakerSelectViewHolder viewHolder;
		// A fresh row is inflated with its views looked up once. Recycled rows reuse the holder
		// stored in their tag.
		if (rowView == null) {
			viewHolder = new SpeakerSelectViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			// Inflated without a parent, so the layout's root layout params are not applied.
			rowView = inflater.inflate(R.layout.item_speaker_select_mode, null);
			viewHolder.container = (RelativeLayout)rowView.findViewById(R.id.vchdlayout);
			viewHolder.titleView = (TextView)rowView.findViewById(R.id.vtxt);
			viewHolder.iconView = (ImageView)rowView.findViewById(R.id.iv_icon);
			rowView.setTag(viewHolder);
		} else {
			viewHolder = (SpeakerSelectViewHolder) convertView.getTag();
		}
		SpeakerSelectModeItem item = items.get(position);
		viewHolder.titleView.setText(item.strContext);
		viewHolder.container.setBackgroundColor(item.color_bg);

		// id_icon must be a valid drawable resource id, or getDrawable throws.
		Drawable drawable = context.getResources().getDrawable(item.id_icon);
		if(drawable != null){
			// Bounds are set to the drawable's minimum size before it is shown.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			viewHolder.iconView.setImageDrawable(drawable);
		}
		// The click listener is replaced on every bind, so a recycled row reports its current
		// position.
		viewHolder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until a listener is registered.
				if(listener != null){
					listener.onModeClick(position);
				}
			}
		});
		return rowView;
	}

	public static class SpeakerSelectViewHolder{
		RelativeLayout container;
		private TextView titleView;
		private ImageView iconView;
	}

	public interface OnSpeakerSelectListener{
		void onModeClick(int position);
	}
}
