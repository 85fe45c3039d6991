/*
 * Shows custom radio entries in a list, one row per TuneCustomRadioItem with its name and a check
 * icon. The owner supplies the list through setItems and a click listener, and each row click
 * reports the row position. The two icons are looked up through SkinUtils once, in the
 * constructor.
 */
package com.galsaza.action.tunein;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.model.tunein.TuneCustomRadioItem;

import java.util.ArrayList;
import java.util.List;

public class CustomRadioAdapter extends BaseAdapter {
    Drawable defaultIcon = null;
    Drawable selectedIcon = null;
    private Context context;
    List<TuneCustomRadioItem> items = new ArrayList<>();

    public CustomRadioAdapter(Context context) {
        this.context = context;

        defaultIcon = SkinUtils.getDrawableByName("icon_tunein_02_09_default");
        selectedIcon = SkinUtils.getDrawableByName("icon_tunein_02_09_select");
    }

    /**
     * Stores the list by reference and does not call notifyDataSetChanged, so shown rows change
     * only when the owner refreshes the adapter.
     */
    public void setItems(List<TuneCustomRadioItem> items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the item; callers read the entry from the list they
        // supplied.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Rows are recycled: a view is inflated only when none is offered. Its child views are
        // cached in a ViewHolder stored as the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_custom_radio_tunein, null);
            holder = new ViewHolder();
            holder.itemView = convertView;
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.checkedView = (ImageView) convertView.findViewById(R.id.iv_checked);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TuneCustomRadioItem item = items.get(position);

        holder.nameView.setText(item.name);


        // The icon is shown only in edit mode, selected or default according to bChecked. Outside
        // edit mode it is cleared, which also removes an icon left on a recycled row. If a skin
        // drawable was not found, the previous image stays.
        if (item.bEdit) {
            if (item.bChecked) {
                if (null != selectedIcon)
                    holder.checkedView.setImageDrawable(selectedIcon);
            } else {
                if (null != defaultIcon)
                    holder.checkedView.setImageDrawable(defaultIcon);
            }
        } else {
            holder.checkedView.setImageDrawable(null);
        }

        // -------- add listener ------------
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        public View itemView;

        public TextView nameView;
        public ImageView checkedView;
    }


    /**
     * Null until setItemClickListener is called; until then clicks are ignored.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
