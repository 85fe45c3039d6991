/*
 * Shows a list of DeezerEntry objects as single-line title rows in a list view. A recycled row
 * keeps its TextView in the view tag, so it is rebound without another lookup. setEntries swaps in
 * a new list and triggers a redraw, and getCount reports zero until a list is set. A tap on a row
 * goes to the click listener inherited from DeezerBaseAdapter, along with the row position and the
 * whole list.
 */
package com.galsaza.adapter.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;

import config.ThemeColors;

import java.util.List;

public class DeezerMenuAdapter extends DeezerBaseAdapter {

    private LayoutInflater inflater = null;
    private List<DeezerEntry> entries;

    public DeezerMenuAdapter() {
        inflater = LayoutInflater.from(WAApplication.applicationInstance);
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        TextView titleTv;
        if (convertView == null) {
            // Rows are built from the application context, not the parent, and are not attached on
            // inflation.
            convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
            titleTv = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag holds the TextView itself rather than a holder object, so the else branch
            // casts the tag straight back to TextView.
            convertView.setTag(titleTv);
        } else {
            titleTv = (TextView) convertView.getTag();
        }


        titleTv.setText(entries.get(position).title);
        titleTv.setTextColor(ThemeColors.subtitleColor);


        // A new listener is set on every bind so the captured position always matches the entry
        // now shown, even in a recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ( clickListener != null ) {
                    clickListener.onItemClick(position, entries);
                }
            }
        });

        return convertView;
    }

    public List<DeezerEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<DeezerEntry> list) {
        this.entries = list;
        notifyDataSetChanged();
    }

}
