/*
 * Binds a list of name strings to radio-button rows and keeps one of them checked. Checked state
 * lives in checkedMap, keyed by the row string, so two equal strings share one state. getView
 * reads that state for each row and paints either a tinted check drawable or an empty one. A click
 * on a row's radio button calls selectItem, which clears the map, marks the clicked string, then
 * notifies the list and the listener. Strings in disabledItems cannot be checked; choosing one
 * reports onItemReselected instead. setItems, setCheckedMap and setDisabledItems store the
 * caller's objects and do not refresh the list.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.zalsabex.font.FontApplier;
import com.zalsabex.font.FontConfig;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.SkinLayoutHelper;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AliasAdapter extends BaseAdapter {
    Context context;
    Vector<String> items = new Vector<>();
    List<String> disabledItems = new ArrayList<>();
    /**
     * Every string in items needs an entry here before its row is bound, because getView unboxes
     * the stored Boolean directly; a missing key is not read as unchecked.
     */
    Map<String, Boolean> checkedMap = new HashMap<>();
    AliasSelectListener listener;
    private boolean highlight = false;
    /**
     * Drawable tinted with ThemeColors.selectedColor for the checked row. The constructor always
     * replaces this start value: with rename_select_checked when fragment navigation is disabled,
     * and with global_choice_an otherwise.
     */
    int checkedDrawable = R.drawable.devicemanage_devicerename_003;
    int uncheckedDrawable = R.drawable.devicemanage_devicerename_002_default;
    final int emptyDrawable = R.drawable.devicemanage_devicerename_002;

    public AliasAdapter(Context context) {
        this.context = context;
        checkedDrawable = R.drawable.global_choice_an;

        if (FeatureFlags.isFragmentNavigationDisabled) {
            checkedDrawable = R.drawable.rename_select_checked;
        }
    }

    /**
     * Returns the live vector, not a copy, so the caller's changes to it show in the list after
     * the next refresh.
     */
    public List<String> getItems() {
        return items;
    }

    public Map<String, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * 选中某一项，其它设置为不选中
     */
    public void selectItem(int position) {
        //禁选
        if (null != disabledItems) {
            // A disabled string ends the call before any state changes: the map keeps its old
            // selection and only onItemReselected fires.
            for (String disabled : disabledItems) {
                if (items.get(position).equals(disabled)) {
                    if (null != listener) {
                        listener.onItemReselected(position, disabled);
                    }
                    return;
                }
            }
        }


        //可选
        for(int i = 0; i < checkedMap.size(); i++) {
            // Clears by walking indices up to checkedMap.size() and unchecking items.get(i). With
            // 5 items and 5 map entries all five become false; an index that reaches items.size()
            // is skipped.
            if (i < items.size()) {
                checkedMap.put(items.get(i), false);
            }
        }

        // An index past the end leaves every walked entry unchecked and returns before
        // notifyDataSetChanged and the listener, so the cleared state shows only at the next
        // refresh.
        if (position >= items.size()) {
            return;
        }

        // Marks by string, not by index: if the same string sits at positions 1 and 3, selecting 1
        // shows both rows checked.
        String key = items.get(position);
        checkedMap.put(key, true);

        //notify
        notifyDataSetChanged();
        // The listener is told after the list is notified, with the row index and its string.
        if (null != listener) {
            listener.onItemSelected(position, key);
        }
    }


    /**
     * 仅选中某一项
     */
    public void selectOnly(String key) {
        // Unlike selectItem, this works from a string, fires no listener callback, and puts the
        // key into checkedMap even when it matches no item.
        if (null != disabledItems) {
            for (String disabled : disabledItems) {
                if (key.equals(disabled)) {
                    return;
                }
            }
        }

        for(int i = 0; i < checkedMap.size(); i++) {
            if (i < items.size()) {
                checkedMap.put(items.get(i), false);
            }
        }

        checkedMap.put(key, true);

        notifyDataSetChanged();
    }

    public void setItems(Vector<String> items) {
        this.items = items;
    }

    public void setListener(AliasSelectListener listener) {
        this.listener = listener;
    }

    public void setDisabledItems(List<String> disabledItems) {
        this.disabledItems = disabledItems;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setCheckedMap(Map<String, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the name string; names are read through getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AliasViewHolder holder = null;
        String key = items.get(position);

        // New rows inflate with a null parent, so the root's layout params from the XML are not
        // applied. The holder caches the views, and skinning runs once per new row, not on each
        // bind.
        if (convertView == null) {
            int layoutId = FeatureFlags.isFragmentNavigationDisabled ? R.layout.item_add_alias_new_muzo2 : R.layout.item_add_alias_new;
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new AliasViewHolder();
            holder.nameView = convertView.findViewById(R.id.vdevalias);
            holder.radioButton = convertView.findViewById(R.id.vdevalias_select);
            holder.rowLayout = convertView.findViewById(R.id.vlayout);
            holder.rowView = convertView;
            convertView.setTag(holder);
            SkinLayoutHelper.applySkin((ViewGroup) convertView);
        } else {
            holder = (AliasViewHolder) convertView.getTag();
        }

        if (FeatureFlags.useCustomFont) {
            FontApplier.getInstance().applyFont(holder.nameView, FontConfig.getInstance().getDefaultFont());
        }

        holder.nameView.setText(key);

        // Visual properties are reset on each bind because convertView may still show another
        // row's state.
        holder.rowView.setBackgroundColor(Color.TRANSPARENT);


        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.nameView.setTextColor(highlight ? ThemeColors.sheetTextColor : ThemeColors.sheetTextColor);
        } else {
            holder.nameView.setTextColor(highlight ? ThemeColors.sheetTextColor : ThemeColors.listTextColor);
        }

        if (null != holder.radioButton) {
            if (position == 0 && !FeatureFlags.isFragmentNavigationDisabled) {//remove default(index 0) first checked record
                holder.radioButton.setButtonDrawable(null);
                holder.radioButton.setVisibility(View.INVISIBLE);
                // This early return skips the disabled check, the checked-state painting and
                // setting a click listener for row 0 in this mode.
                return convertView;
            } else {
                // Restores the visibility and enabled state that a recycled row 0 or a disabled
                // row may have changed.
                holder.radioButton.setVisibility(View.VISIBLE);
                holder.radioButton.setEnabled(true);
            }
        }

        //disable check
        if(disabledItems != null) {
            for (String value : disabledItems) {
                if (items.get(position).equals(value)) {
                    // Assumes radioButton is not null here, unlike the checks around it. A
                    // recycled view is re-enabled above before this check.
                    holder.radioButton.setEnabled(false);
                    // An empty ColorDrawable hides the button graphic for disabled rows.
                    holder.radioButton.setButtonDrawable(new ColorDrawable());
                    break;
                }
            }
        }

        final boolean checked = checkedMap.get(key).booleanValue();

        if (null != holder.radioButton) {
            holder.radioButton.setChecked(checked);
        }

        // Checked rows load checkedDrawable and tint it with ThemeColors.selectedColor; if tinting
        // returns null, the button keeps the drawable it had. Unchecked rows get an empty
        // ColorDrawable rather than uncheckedDrawable.
        if (checked) {
            if (holder.radioButton != null) {
                Drawable drawable = context.getResources().getDrawable(checkedDrawable);
                Drawable drawableNew = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable, ThemeColors.selectedColor);
                if (drawableNew != null) {
                    holder.radioButton.setButtonDrawable(drawableNew);
                }
            }
        } else {
            if (holder.radioButton != null) {
                holder.radioButton.setButtonDrawable(new ColorDrawable());
            }
        }

        if (null != holder.radioButton) {
            // A new listener is made on each bind and captures this bind's position, so a recycled
            // view calls selectItem with the row it now shows.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                }
            });
        }

        return convertView;
    }

    class AliasViewHolder {
        TextView nameView;
        RadioButton radioButton;
        RelativeLayout rowLayout;
        View rowView;
    }

    /**
     * Callbacks from selectItem: onItemSelected after a string is checked, and onItemReselected
     * when the chosen string is disabled.
     */
    public interface AliasSelectListener {
        void onItemSelected(int position, String key);
        void onItemReselected(int position, String key);
    }
}
