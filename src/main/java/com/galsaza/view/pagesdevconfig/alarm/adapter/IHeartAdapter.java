/*
 * Shows favorite items as rows and reports taps by position. Each row has a title and a check icon
 * that is visible only for entries marked favorite. Data arrives through setItems and the callback
 * through setOnItemClickListener. RecyclerView drives row creation and binding.
 */
package com.galsaza.view.pagesdevconfig.alarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;
import com.galsaza.model.newiheartradio.model.FavoriteItem;

import java.util.ArrayList;
import java.util.List;

public class IHeartAdapter extends RecyclerView.Adapter<IHeartAdapter.IHeartViewHolder> {
    List<FavoriteItem> items = new ArrayList<>();
    LayoutInflater inflater;

    public IHeartAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(IHeartViewHolder holder, final int position) {
        FavoriteItem item = items.get(position);
        holder.nameText.setText(item.title);

        // Both branches set the visibility, so a recycled row never keeps the icon state of the
        // item it showed before.
        if (item.favorite){
            holder.checkedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.checkedIcon.setVisibility(View.GONE);
        }
        if (holder.rootView != null) {
            // The tap handler is attached only if a listener is already set when the row is bound;
            // rows bound earlier stay without one.
            if (listener != null) {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public IHeartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alexa_alarm_iheart, null);
        return new IHeartViewHolder(view);
    }

    /**
     * Declared as an inner class, not static, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public class IHeartViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView nameText;
        public ImageView checkedIcon;

        public IHeartViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = itemView.findViewById(R.id.tv_name);
            checkedIcon = rootView.findViewById(R.id.iv_checked);
        }
    }

    IHeartClickListener listener;

    public void setOnItemClickListener(IHeartClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference only; call a notify method afterwards for the rows to redraw.
     */
    public void setItems(List<FavoriteItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface IHeartClickListener {
        void onItemClick(int position);
    }


}
