/*
 * List adapter for string rows in a dropdown that highlights at most one selected row.
 * ComboBoxPopup feeds it through setItems and setSelectedPosition, and each setter triggers a
 * redraw.
 */
package com.galsaza.view.pagesmsccontent.rhapsody.combobox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import java.util.List;

public class ComboBoxAdapter extends BaseAdapter {
    private List<String> items = null;
    private LayoutInflater inflater = null;
    /**
     * -1 means no row is highlighted, since no row position equals -1.
     */
    private int selectedPosition = -1;

    public ComboBoxAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no items set yet the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return no real data, so rows are reached only by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txt = null;

        // A new row view stores its TextView in the view tag so recycled views skip findViewById.
        if (convertView ==null) {
            convertView = inflater.inflate(R.layout.combobox_item, null);
            txt = (TextView) convertView.findViewById(R.id.id_txt);
            convertView.setTag(txt);
        }
        else {
            txt =(TextView) convertView.getTag();
        }

        txt.setText(items.get(position));
        // Both branches set background and text color because a recycled view may still carry the
        // previous row's highlight.
        if(selectedPosition == position) {
            txt.setBackgroundResource(R.drawable.sourcemanage_iheartliveradio_002);
            txt.setTextColor(Color.WHITE);
        }
        else {
            txt.setBackgroundDrawable(new ColorDrawable(WAApplication.applicationInstance.getResources().getColor(R.color.white)));
            txt.setTextColor(Color.BLACK);
        }

        return convertView;
    }
}
