/*
 * Shows SyncDelayInfo labels as a plain list with a check mark on the row at selectedPosition.
 * Items, selection and listener are set by the owner without any notification, so the owner must
 * call notify methods itself. A tap reports the row's layout position to the listener, and the
 * adapter never changes its own selection.
 */
package com.galsaza.view.pagesdevcenter.situationalmode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.Stream.R;

import com.galsaza.view.pagesdevcenter.situationalmode.data.entity.SyncDelayInfo;

import java.util.List;

public class SituationalListAdapter extends RecyclerView.Adapter {

    private List<SyncDelayInfo> items;
    private OnModeSelectedListener listener;

    public SituationalListAdapter() {
        super();
    }
    /**
     * -1 marks no row as checked.
     */
    private int selectedPosition = -1;
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    public void setItems(List<SyncDelayInfo> data) {
        items = data;
    }

    public void setListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end and null entries are left unbound.
        if (position <= items.size()-1 && items.get(position) != null) {
            ListHolder listHolder = (ListHolder) holder;
            listHolder.labelView.setText(items.get(position).text);
            // INVISIBLE rather than GONE keeps the check mark's space, so unchecked rows keep the
            // same layout.
            listHolder.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.frag_iot_light_situational_mode_item, parent, false);
        return new ListHolder(layout);
    }

    private class ListHolder extends RecyclerView.ViewHolder {

        private ImageView checkView;
        private TextView labelView;

        public ListHolder(View itemView) {
            super(itemView);

            checkView = (ImageView) itemView.findViewById(R.id.img_check);
            labelView = (TextView) itemView.findViewById(R.id.txt_mode);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read when tapped, so it reflects the current layout.
                        listener.onModeSelected(getLayoutPosition());
                    }
                }
            });
        }
    }
}
