/*
 * Backs the help list: it shows each row's name in a reused item view and reports row taps to a
 * listener by position. The adapter holds the list reference it is given, returns 0 rows while
 * that reference is null, and answers getItem with the position rather than the row object.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.Stream.R;

import java.util.ArrayList;
import java.util.List;

public class HelpMainAdapter extends BaseAdapter {
    public interface ItemClickListener{
        void onItemClick(int pos);
    }

    List<HelpMainItem> items = new ArrayList<>();
    Context context;
    ItemClickListener listener;

    public HelpMainAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself; no copy is made.
     */
    public void setItems(List<HelpMainItem> items) {
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return items==null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are inflated only when none is offered for reuse; a recycled view already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_main, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HelpMainItem item = items.get(position);
        holder.titleView.setText(item.name);

        // The listener is replaced on every bind, so a recycled view reports the position it shows
        // now, not the one it was inflated for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null) {
                    listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        View itemView;
        TextView titleView;
    }

}
