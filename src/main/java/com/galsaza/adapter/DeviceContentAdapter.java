/*
 * Binds a device's preset keys to numbered rows. Each row shows its 1-based slot number, a preset
 * or empty-slot icon, a formatted title and, for Spotify sources, a label. setItems copies the
 * caller's list. getView reads that copy and paints, in the active text colour, the row whose
 * title and source match setSelectedTitle and setSelectedUdn. Taps go to
 * DeviceContentClickListener with the position and the KeyItem.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.dialog.PresetKeyDialog;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;

public class DeviceContentAdapter extends GlobalImageAdapter {
    /**
     * Overwritten on every getView call, so it holds the holder of whichever row was bound last.
     */
    DeviceContentViewHolder holder;
    private Context context = null;

    /**
     * 预制key
     */
    private List<org.teleal.cling.c.a.a.x.KeyItem> devices;

    private String selectedTitle;

    private String selectedUdn;

    DeviceContentClickListener listener;

    private int currentIconRes;
    private int emptyIconRes;
    private int presetIconRes;
    /**
     * Static, so it is shared by every instance; each constructor resets it to -1.
     */
    public static int selectedPosition = -1;

    public DeviceContentAdapter(Context context) {
        super();
        // Empty, preset and current icon resources are fixed here. The empty icon is tinted with
        // the theme icon colour when it is drawn.
        emptyIconRes = R.drawable.devicemanage_devicecontents_001_an_c;
        presetIconRes = R.drawable.devicemanage_devicecontents_002_an_c;
        currentIconRes = R.drawable.devicemanage_devicecontents_003_an_c;
        this.context = context;
        DeviceContentAdapter.selectedPosition = -1;
    }

    private void bindTitle(final String title, final DeviceContentViewHolder holder) {
        String titleFormat = PresetKeyDialog.formatPresetName(title);
        holder.titleView.setText(titleFormat);
    }

    public void setItems(List<org.teleal.cling.c.a.a.x.KeyItem> devices) {
        // Clears the adapter's own previous copy before taking a copy of the caller's list; the
        // caller's list is left untouched.
        if (this.devices != null && this.devices.size() > 0) {
            this.devices.clear();
        }
        this.devices = devices == null ? null : new ArrayList<org.teleal.cling.c.a.a.x.KeyItem>(devices);
    }

    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
    }

    public void setSelectedUdn(String selectedUdn) {
        this.selectedUdn = selectedUdn;
    }

    public void setListener(DeviceContentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // setItems must have been given a non-null list before the list view asks for the count.
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the KeyItem; the item reaches callers only through the
        // click listener.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // New rows inflate item_dev_content with a null parent and cache their views in a new
            // holder; recycled rows reuse the holder stored in the tag.
            holder = new DeviceContentViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_dev_content, null);

            holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
            holder.imageNumberView = (TextView) convertView.findViewById(R.id.vimg_num);
            holder.presetIcon = (ImageView) convertView.findViewById(R.id.vpreset_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.vpreset_title);
            // #spotify
            holder.sourceNameView = (TextView) convertView.findViewById(R.id.vsource_name);
            holder.currentlyIcon = (ImageView) convertView.findViewById(R.id.vpreset_currently);
            holder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.icon_layout);

            convertView.setTag(holder);
        } else {
            holder = (DeviceContentViewHolder) convertView.getTag();
        }
        final org.teleal.cling.c.a.a.x.KeyItem item = devices.get(position);

        holder.presetIcon.setTag(item.picUrl);
        // Slots are numbered from 1: position 0 shows "1" and position 4 shows "5".
        holder.numberView.setText(position + 1 + "");

        // A slot counts as empty only when both item.name and item.picUrl are blank; a blank name with a
        // set value still shows as a preset.
        if (item.name.trim().length() == 0) {

            String url = item.picUrl;
            if (url == null || url.trim().length() == 0) {
                // Empty slot: the icon and the number are tinted with ThemeColors.iconColor, and
                // the title shows the localized empty-content text. item.name must be non-null to
                // reach here, since trim() is called on it.
                Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(emptyIconRes));

                int AminBorderColor = ThemeColors.iconColor;
                drawable = SkinUtils.tintDrawable(drawable, SkinUtils
                        .createColorStateList(AminBorderColor, AminBorderColor));
                holder.presetIcon.setImageDrawable(drawable);

                holder.numberView.setTextColor(AminBorderColor);

                holder.titleView.setText(SkinUtils.localize("preset_Content_is_empty"));
            } else {
                // A blank name with a picture URL is still drawn as a preset, using the formatted
                // blank name.
                bindTitle(item.name, holder);
                holder.presetIcon.setImageResource(presetIconRes);
                holder.numberView.setTextColor(ThemeColors.subtitleColor);
            }
        } else {
            bindTitle(item.name, holder);
            holder.presetIcon.setImageResource(presetIconRes);
            holder.numberView.setTextColor(ThemeColors.subtitleColor);
        }
        // The base title colour is set first so the selection check below can override it.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.titleView.setTextColor(ThemeColors.sheetTextColor);
        } else {
            holder.titleView.setTextColor(ThemeColors.listTextColor);
        }
        // Selection needs a non-empty shown title that equals selectedTitle ignoring case, and a
        // source equal to selectedUdn. For example, the shown title "Jazz", with selectedTitle
        // "JAZZ" and a matching source, turns the row activeTextColor. An empty slot's localized
        // text is compared too.
        if (!TextUtils.isEmpty(holder.titleView.getText().toString())
                && holder.titleView.getText().toString().equalsIgnoreCase(selectedTitle)
                && TextUtils.equals(item.source, selectedUdn)) {
            holder.titleView.setTextColor(ThemeColors.activeTextColor);
        }

        if (holder.sourceNameView != null) {
            // Throws if item.source is null; the selection check above tolerates null through
            // TextUtils.equals.
            if (item.source.contains("SPOTIFY")) {
                // The match is case-sensitive: a source containing "SPOTIFY" shows the localized
                // Spotify label.
                holder.sourceNameView.setTextColor(ThemeColors.subtitleColor);
                holder.sourceNameView.setVisibility(View.VISIBLE);
                holder.sourceNameView.setText(SkinUtils.localize("Spotify"));

            } else {
                // Hidden explicitly so a recycled Spotify row does not keep its label.
                holder.sourceNameView.setVisibility(View.GONE);
            }
        }

        // A fresh listener on each bind captures this position and item, so a recycled row reports
        // the slot it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });

        return convertView;
    }

    public class DeviceContentViewHolder {
        /**
         * PreSet no. ,i.e. 1,2, 3 ...
         */
        public TextView numberView;

        public TextView imageNumberView;
        /**
         * 多源,专辑图片icon
         */
        public ImageView presetIcon;

        /**
         * preSet名称
         */
        public TextView titleView;

        /**
         * 正在播放的符号
         */
        public ImageView currentlyIcon;

        /**
         * #spotify
         * spotify文字标签
         */
        public TextView sourceNameView;

        public RelativeLayout iconLayout;
    }

    public interface DeviceContentClickListener {
        void onItemClick(int pos, org.teleal.cling.c.a.a.x.KeyItem item);
    }

}
