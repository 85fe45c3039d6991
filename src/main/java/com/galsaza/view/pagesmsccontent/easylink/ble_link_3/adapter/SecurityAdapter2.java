/*
 * Lists network security options in a RecyclerView, marking one row with a themed radio button and
 * passing taps to a listener. The marked row is the one whose name equals selectedName, or the row
 * named "None" while selectedName is empty. setItems and setSelectedName only store values and do
 * not notify the adapter, so rows change only when they are bound again. A tap hands back the item
 * without changing selectedName, so the caller decides what becomes selected.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.OtherNetworkSecurityItem;

import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SecurityAdapter2 extends RecyclerView.Adapter<SecurityAdapter2.SecurityViewHolder> {
    /**
     * Replaced wholesale by setItems, which may store null; getItemCount then reports zero rows.
     */
    List<OtherNetworkSecurityItem> items = new ArrayList<>();
    private OnSecuritySelectListener listener;
    private Context context;
    /**
     * Tinted radio drawable shared by every row; if the skin lookup returns null it stays null and
     * is looked up again on each bind.
     */
    Drawable buttonDrawable = null;

    public SecurityAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SecurityViewHolder holder, int position) {
        OtherNetworkSecurityItem item = items.get(position);

        if (buttonDrawable == null) {
            buttonDrawable = SkinUtils.getDrawableWithTint("global_choice_an", ThemeColors.highlightColor);
        }

        if (buttonDrawable != null) {
            holder.radioButton.setButtonDrawable(buttonDrawable);
        }

        // With selectedName "" and rows "None" and "WPA2", only the "None" row shows its mark;
        // with selectedName "WPA2" only that row does. Unmarked rows use INVISIBLE, so the button
        // keeps its space and labels stay aligned.
        if (TextUtils.isEmpty(selectedName)) {
            if (TextUtils.equals(item.name, "None")) {
                holder.radioButton.setVisibility(View.VISIBLE);
            } else {
                holder.radioButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (TextUtils.equals(item.name, selectedName)) {
                holder.radioButton.setVisibility(View.VISIBLE);
            } else {
                holder.radioButton.setVisibility(View.INVISIBLE);
            }
        }
        holder.labelView.setText(item.name);
        holder.labelView.setTextColor(ThemeColors.cardColor);


        // The listener field is read at click time, so a listener set after binding still gets
        // taps; each bind replaces the handler with one holding the current item.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(item);
                }
            }
        });
    }

    @NonNull
    @Override
    public SecurityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_select_security, parent, false);
        SecurityViewHolder result = new SecurityViewHolder(rootView);
        return result;
    }

    public void setItems(List<OtherNetworkSecurityItem> items) {
        this.items = items;
    }


    /**
     * Empty by default, which makes the "None" row the marked one.
     */
    private String selectedName = "";

    public void setOnSecuritySelectListener(OnSecuritySelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedName(String security) {
        this.selectedName = security;
    }

    public static class SecurityViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        RadioButton radioButton;
        RelativeLayout container;

        public SecurityViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.tv_label_1);
            radioButton = itemView.findViewById(R.id.rb_select);
            container = itemView.findViewById(R.id.relayout_1);
        }
    }

    public interface OnSecuritySelectListener {
        void onSelected(OtherNetworkSecurityItem item);
    }

}
