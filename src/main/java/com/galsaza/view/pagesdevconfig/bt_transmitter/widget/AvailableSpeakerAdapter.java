/*
 * Binds a list of BTDeviceItem entries to rows of item_available_speaker, with one name TextView
 * per row. The owner passes its list in with setItems and a listener in with setSelectListener.
 * Each row click reports only the row position, so the listener must index the same list it handed
 * over. setSelectable changes only a flag that is applied at the next bind, so it shows on screen
 * after a refresh such as setItems.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.zentalia.wiimu.common.utils.StringUtils2;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;

import java.util.ArrayList;
import java.util.List;

public class AvailableSpeakerAdapter extends BaseAdapter {
private Context context;
/**
 * Starts as an empty list. setItems stores the caller's list reference itself and may store null,
 * which getCount turns into zero rows.
 */
private List<BTDeviceItem> items = new ArrayList<BTDeviceItem>();
private SpeakerSelectListener					listener;
private boolean selectable = false;

public AvailableSpeakerAdapter(Context context) {
    this.context = context;
}

public void setItems(List<BTDeviceItem> items) {
    this.items = items;
    notifyDataSetChanged();
}

public void setSelectable(boolean isSelectable) {
    selectable = isSelectable;
}

public void setSelectListener(SpeakerSelectListener listener) {
    this.listener = listener;
}

@Override
public int getCount() {
    return (items == null) ? 0 : items.size();
}

@Override
public Object getItem(int position) {
    // Returns the position rather than the BTDeviceItem, so callers look the item up by position
    // in their own list.
    return position;
}

@Override
public long getItemId(int position) {
    return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
    SpeakerViewHolder viewHolder;
    View rootView = null;
    // Only a freshly inflated row has its name view looked up; recycled rows reuse the holder kept
    // in the view tag.
    if (null == convertView) {
        viewHolder = new SpeakerViewHolder();
        rootView = LayoutInflater.from(context).inflate(R.layout.item_available_speaker, null);
        viewHolder.nameText = (TextView) rootView.findViewById(R.id.tv_name);
        viewHolder.itemView = rootView;
        
        rootView.setTag(viewHolder);
    } else {
        rootView = convertView;
        viewHolder = (SpeakerViewHolder) rootView.getTag();
    }

    final int _position = position;
    BTDeviceItem btDeviceItem = items.get(position);
    // An empty name falls back to ad, so the row still shows some text when the name is missing.
    if (StringUtils2.isEmpty(btDeviceItem.name)) {
        viewHolder.nameText.setText(btDeviceItem.ad);
    } else {
        viewHolder.nameText.setText(btDeviceItem.name);
    }

    // Only ct values 1 and 0 change the text color, using prog_fg and white respectively.
    if (1 == btDeviceItem.ct) {
        viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.prog_fg));

    } else if (0 == btDeviceItem.ct) {
        viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
    }
    if (selectable) {
        viewHolder.itemView.setEnabled(true);
    } else {
        viewHolder.itemView.setEnabled(false);
    }
    // A new listener is set on every bind because rows are recycled, so the captured _position
    // always matches the row's current data.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (listener != null) {
                listener.onSpeakerSelected(_position);
            }
        }
    });
    return rootView;
}

public class SpeakerViewHolder {
    public View itemView;
    public TextView nameText;
}

public interface SpeakerSelectListener {
    void onSpeakerSelected(int position);
}

}
