/*
 * Binds a group's MainItem list into rows that each show an icon, a name and a Switch set from the
 * item's bOpen. The constructor fixes the switch-track tint from ThemeColors according to
 * FeatureFlags.isFragmentNavigationDisabled. getView then recycles rows through SwitchViewHolder
 * tags, styles the track, picks each icon according to the item's Key, draws dividers between
 * rows, and reports switch clicks, together with the whole list, to an OnSwitchChangeListener.
 */
package com.galsaza.adapter.localmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.local_music.MainItem;
import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class SwitchMenuAdapter extends BaseAdapter {
    private Context context = null;
    private List<MainItem> items = new ArrayList<>();
    private Resources resources = null;
    private OnSwitchChangeListener listener = null;
    int tint;

    public SwitchMenuAdapter(Context c) {
        this.context = c;
        this.resources = WAApplication.applicationInstance.getResources();
        // The tint defaults to primaryColor and switches to activeTextColor when the flag is set;
        // it is read once here, so theme colors that change after construction do not reach this
        // adapter.
        tint = ThemeColors.primaryColor;
        if (FeatureFlags.isFragmentNavigationDisabled) {
            tint = ThemeColors.activeTextColor;
        }
    }

    public List<MainItem> getItems() {
        // Returns the same list reference that setItems stored, not a copy.
        return this.items;
    }

    public void setItems(List<MainItem> items) {
        this.items = items;
    }

    public void setListener(OnSwitchChangeListener l) {
        listener = l;
    }

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SwitchViewHolder holder = null;
        View v = convertView;
        if ((v == null)) {
            holder = new SwitchViewHolder();
            // With the flag set, rows use a different layout, but they are bound the same way.
            int resID = R.layout.item_localmenu_setting;
            if (FeatureFlags.isFragmentNavigationDisabled) {
                resID = R.layout.item_localmenu_setting_muzo2;
            }
            v = LayoutInflater.from(context).inflate(resID, null);
            holder.layout = (RelativeLayout) v.findViewById(R.id.vitem_layout);
            holder.icon = (ImageView) v.findViewById(R.id.vicon);
            holder.name = (TextView) v.findViewById(R.id.vname);
            holder.toggle = (Switch) v.findViewById(R.id.vonoff);
            v.setTag(holder);
        } else {
            holder = (SwitchViewHolder) v.getTag();
        }
        final MainItem item = items.get(position);

        // The track is replaced only on API 21 and above, and only if the layout has a toggle. The
        // color list is built from hintColor and the constructor's tint; if the list is null, the
        // drawable is used untinted, and if the drawable is null, the toggle keeps its existing
        // track.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (holder.toggle != null) {
                Drawable user = SkinUtils.getDrawableWithFallback(WAApplication.applicationInstance, 0, "global_switch_track");
                ColorStateList trackColors = SkinUtils.createCheckedColorList(ThemeColors.hintColor, tint);
                if (trackColors != null) {
                    user = SkinUtils.tintDrawable(user, trackColors);
                }
                if (user != null) {
                    holder.toggle.setTrackDrawable(user);
                }
            }
        }

        holder.icon.setVisibility(View.VISIBLE);
        holder.name.setText(item.Name);

        // With the flag set, every icon uses its drawable unchanged. Without it, the keys listed
        // below do the same, and any other key has its drawable tinted with subtitleColor; if
        // tinting returns null, the icon's previous background stays.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
        } else {
            switch (item.Key) {
                case 22:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;

                case 33:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;

                case 39:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;

                case 28:
                case 37:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;

                case 30:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;

                case 19:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;
                case 34:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;
                case 35:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;
                case 36:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;
                case 38:
                    holder.icon.setBackground(context.getResources().getDrawable(item.icon_ID));
                    break;

                default:
                    Drawable drawable0 = context.getResources().getDrawable(item.icon_ID);
                    drawable0 = SkinUtils.applyDrawableTint(WAApplication.applicationInstance, drawable0, ThemeColors.subtitleColor);
                    if (drawable0 != null) {
                        holder.icon.setBackground(drawable0);
                    }
                    break;
            }
        }
        holder.name.setTextColor(ThemeColors.subtitleColor);
        holder.layout.setBackgroundColor(ThemeColors.contentBackgroundColor);


        if (FeatureFlags.isFragmentNavigationDisabled) {
            // The divider shows under every row except the last: with 3 items, positions 0 and 1
            // show it and position 2 hides it.
            View line = v.findViewById(R.id.vdivider);
            if (line != null) {
                line.setBackgroundColor(ThemeColors.subtitleColor);
                line.setAlpha(0.1f);
                if (position < (items.size() - 1)) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
            }
        }

        // The switch is set from bOpen on every bind; the click handler does not write bOpen back,
        // so the row keeps bOpen's current value when it is next bound.
        holder.toggle.setChecked(item.bOpen);
        // The listener gets the position and the entire items list, so it must index the list to
        // find the clicked item; with no listener set, the click is ignored.
        holder.toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSwitchChanged(position, items);
            }
        });

        return v;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(int arg0, List<MainItem> arg1);
    }

    class SwitchViewHolder {
        public RelativeLayout layout = null;
        public ImageView icon = null;
        public TextView name = null;
        public Switch toggle = null;
    }

}
