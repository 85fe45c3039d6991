/*
 * Fills item_btdevices rows from BTDeviceItem entries, each with an icon, a name, an expander
 * toggle, and Forget and Disconnect actions. The caller sets the list with setItems and receives
 * every tap through one BTDeviceActionListener as a row position, which it resolves against its
 * own list. Expansion is not tracked here: each item's bItemMoreOption flag decides whether the
 * action area shows, so the caller flips that flag and refreshes to toggle a row. The ct value
 * drives the name color and the icon, and also whether Disconnect is offered.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

import java.util.ArrayList;
import java.util.List;

public class BTDeviceListAdapter extends BaseAdapter {
	private Context								context;
	private BTDeviceActionListener				listener;
	private List<BTDeviceItem>					items		= new ArrayList<BTDeviceItem>();

	public BTDeviceListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * There is one callback per tappable area, and each receives the position of the row as it was
	 * bound when the tap happened.
	 */
	public interface BTDeviceActionListener {
		public void onItemClicked(int position);

		public void onMoreClicked(int position);

		public void onForgetClicked(int position);

		public void onDisconnectClicked(int position);
	}

	public void setItems(List<BTDeviceItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void setActionListener(BTDeviceActionListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Both getItem and getItemId return the position, so the adapter never hands out the
		// BTDeviceItem itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BTDeviceViewHolder viewHolder;
		View rootView = null;
		// All six view lookups run once per inflated row and are cached in the holder stored as
		// the tag.
		if (null == convertView) {
			viewHolder = new BTDeviceViewHolder();
			rootView = LayoutInflater.from(context).inflate(R.layout.item_btdevices, null);
			viewHolder.iconImage = (ImageView) rootView.findViewById(R.id.iv_icon);
			viewHolder.nameText = (TextView) rootView.findViewById(R.id.tv_name);
			viewHolder.moreText = (TextView) rootView.findViewById(R.id.tv_more);
			viewHolder.moreLayout = (LinearLayout) rootView.findViewById(R.id.vlayout_02);
			viewHolder.disconnectText = (TextView) rootView.findViewById(R.id.tv_disconnect);
			viewHolder.forgetText = (TextView) rootView.findViewById(R.id.tv_forget);

			viewHolder.itemView = rootView;
			rootView.setTag(viewHolder);
		} else {
			rootView = convertView;
			viewHolder = (BTDeviceViewHolder) rootView.getTag();
		}

		final int _position = position;
		BTDeviceItem btDeviceItem = items.get(position);
		// Action labels come from SkinUtils.localize keys and are reapplied on every bind,
		// recycled or not.
		viewHolder.forgetText.setText(SkinUtils.localize("devicelist_Forget"));
		viewHolder.disconnectText.setText(SkinUtils.localize("devicelist_Disconnect"));
		if (StringUtils2.isEmpty(btDeviceItem.name)) {
			viewHolder.nameText.setText(btDeviceItem.ad);
		} else {
			viewHolder.nameText.setText(btDeviceItem.name);
		}

		// An expanded row shows the action area and Forget, and adds Disconnect only when ct is 1,
		// so an expanded row with ct 0 offers Forget alone. A collapsed row hides all three.
		if (btDeviceItem.bItemMoreOption) {
			viewHolder.moreLayout.setVisibility(View.VISIBLE);
			viewHolder.forgetText.setVisibility(View.VISIBLE);
			if (1 == btDeviceItem.ct) {
				viewHolder.disconnectText.setVisibility(View.VISIBLE);
			} else {
				viewHolder.disconnectText.setVisibility(View.GONE);
			}
			// The toggle shows a downward arrow while expanded and a rightward arrow while
			// collapsed.
			viewHolder.moreText.setText("\u2193");
		} else {
			viewHolder.moreLayout.setVisibility(View.GONE);
			viewHolder.forgetText.setVisibility(View.GONE);
			viewHolder.disconnectText.setVisibility(View.GONE);
			viewHolder.moreText.setText("\u2192");
		}
		// ct 1 selects the prog_fg color and the selected bluetooth icon, and ct 0 selects white
		// and the default icon.
		if (1 == btDeviceItem.ct) {
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.prog_fg));
			viewHolder.iconImage.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_001_selected);
		} else if (0 == btDeviceItem.ct) {
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
			viewHolder.iconImage.setBackgroundResource(R.drawable.deviceaddflow_bluetooth_001_default);
		}
		// Listeners are replaced on each bind because a recycled row may now show another
		// position; each listener captures _position from this bind.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onItemClicked(_position);
				}
			}
		});

		// The arrow, Forget and Disconnect views get their own listeners, so a tap on one of them
		// reports its specific action instead of onItemClicked.
		viewHolder.moreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onMoreClicked(_position);
				}
			}
		});
		viewHolder.forgetText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onForgetClicked(_position);
				}
			}
		});
		viewHolder.disconnectText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (listener != null) {
					listener.onDisconnectClicked(_position);
				}
			}
		});
		return rootView;
	}

	/**
	 * Holds the views found once at inflation, so rebinding a recycled row needs no further
	 * findViewById calls.
	 */
	class BTDeviceViewHolder {
		public View			itemView;
		public LinearLayout	moreLayout;
		public TextView		forgetText;
		public TextView		disconnectText;
		public TextView		moreText;
		public ImageView	iconImage;
		public TextView		nameText;
	}
}
