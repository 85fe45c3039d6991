/*
 * Supplies a menu list whose rows show a localized label and a check icon marking the row whose
 * label equals the stored selected name. The constructor prepares a tinted check drawable once.
 * setSelected stores a new name and triggers a redraw. getView then compares that name with each
 * row's localized label to show or hide the icon.
 */
package com.galsaza.adapter.rhapsody;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;

import config.ThemeColors;

public class MenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty, so no row is marked until setSelected is called with a label that matches a
     * row's localized text.
     */
    private String selectedName = "";
    Drawable checkedIcon;

    public MenuAdapter() {
        this.inflater = LayoutInflater.from(WAApplication.applicationInstance);

        // Looked up once here and shared by every row; if the lookup yields null, the icon views
        // keep whatever image their layout gives them.
        Drawable d = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "icon_menu_choosed");
        if (d != null) {
            checkedIcon = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, d, ThemeColors.activeTextColor);
        }
    }

    public void setSelected(String name) {
        this.selectedName = name;
        notifyDataSetChanged();
    }

    private class MenuViewHolder {
        public TextView nameView;
        public ImageView checkIcon;
    }

    @Override
    public int getCount() {
        // Only one row is reported, so the list asks for position 0 alone and the position 1
        // branch in getView is not reached.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View cellView, ViewGroup parent) {
        View v = cellView;
        MenuViewHolder holder = null;

        if (cellView == null) {
            v = inflater.inflate(R.layout.rhapsody_menu_item, null);

            holder = new MenuViewHolder();
            holder.checkIcon = (ImageView) v.findViewById(R.id.isSelected);
            holder.nameView = (TextView) v.findViewById(R.id.tvName);

            v.setTag(holder);
        } else {
            holder = (MenuViewHolder) v.getTag();
        }

        if (checkedIcon != null)
            holder.checkIcon.setImageDrawable(checkedIcon);
        holder.nameView.setTextColor(WAApplication.applicationInstance.getResources().getColor(R.color.white));

        if (position == 0) {
            holder.nameView.setText(SkinUtils.localize("napster_My_Music"));
            // The comparison is made against the localized text, so setSelected must be passed
            // that same localized string, not the key.
            if (selectedName.equals(SkinUtils.localize("napster_My_Music"))) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space so labels stay aligned; it is
                // set on every bind because a recycled row keeps its old visibility.
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        } else if (position == 1) {
            holder.nameView.setText(SkinUtils.localize("napster_Featured"));
            if (selectedName.equals(SkinUtils.localize("napster_Featured"))) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        return v;
    }
}
