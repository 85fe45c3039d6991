/*
 * Shows IHRResponseItem entries as text rows, with a check mark only on rows whose duration string
 * equals the title given to setSelectedTitle. Rows are inflated once and reused through a tag
 * holder. Neither setter notifies the list, so callers set the items and the selection and then
 * refresh the list themselves.
 */
package com.galsaza.adapter.iheartradio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.Stream.R;
import com.galsaza.model.newiheartradio.IHRResponseItem;

import java.util.List;

public class SlideMenuAdapter extends BaseAdapter {

    private List<IHRResponseItem> items;
    private LayoutInflater inflater;
    String selectedTitle = null;


    public SlideMenuAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
    }

    public List<IHRResponseItem> getItems() {
        return items;
    }

    /**
     * Null or empty lists are ignored, so the previous items stay in place.
     */
    public void setItems(List<IHRResponseItem> items) {
        if (items != null && items.size() > 0)
            this.items = items;
    }

    public void setSelectedTitle(String title) {
        this.selectedTitle = title;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; use getItems to reach the data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_slidemenu, null);
            holder = new MenuViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.id_txt);
            holder.checkView = (ImageView) view.findViewById(R.id.iv_selected);
            view.setTag(holder);
        } else {
            holder = (MenuViewHolder) view.getTag();
        }
        // The row text is the item's duration field, the same field compared against selectedTitle
        // below.
        holder.textView.setText(items.get(position).duration);
        // A null selection hides every check. Both branches set visibility, so a recycled row
        // never keeps a check from its earlier item.
        if (selectedTitle != null && selectedTitle.equals(items.get(position).duration)) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private class MenuViewHolder {
        public TextView textView;
        public ImageView checkView;
    }

}
