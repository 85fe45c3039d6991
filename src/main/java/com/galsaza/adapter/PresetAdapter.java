/*
 * Binds the preset slots of a device into a RecyclerView, with optional header and footer rows
 * around the slot rows. Each slot row uses one of two layouts chosen by a feature flag,
 * PresetViewHolder or MuzoViewHolder, and the Muzo layout adds cover art, a source logo and
 * edit-mode check boxes. Checked rows are kept as position strings in selectedPositions;
 * deleteSelected removes those presets from the device, sends the updated key list, and on success
 * blanks the same slots locally through the supplied handler. A slot counts as empty when both its
 * name and its picture URL are blank.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsabex.SkinUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.zentalia.lpmsrecyclerview.util.glide.ImageLoadConfig;
import com.galsaza.Stream.R;
import com.galsaza.action.log.LogManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.callback.ResultCallback;
import com.galsaza.view.dialog.PresetKeyDialog;
import com.galsaza.view.pagesmsccontent.search.utils.SourceMappings;

import config.FeatureFlags;
import config.ThemeColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.teleal.cling.c.a.a.x.KeyItem;

public class PresetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so the value is shared by every instance; bindMuzoItem writes the position of the
     * row whose title and source match what is playing.
     */
    public static int currentPlayingPosition = -1;
    public static int lastClickedPosition = -1;
    private Handler handler;
    private String playingTitle;
    private String playingSourceId;
    private Context context = null;
    private int emptyIconRes = R.drawable.devicemanage_devicecontents_001_an_c;
    private int presetIconRes = R.drawable.devicemanage_devicecontents_002_an_c;
    private int albumIconRes = R.drawable.devicemanage_devicecontents_003_an_c;
    private LayoutInflater inflater;
    private boolean editMode = false;

    /**
     * Holds adapter positions as decimal strings, for example "2" for the third row; they are
     * parsed back with Integer.parseInt on deletion.
     */
    List<String> selectedPositions = new ArrayList<>();


    private List<KeyItem> items;

    /**
     * With both counts at zero, each position maps directly to a slot row and position equals the
     * index into items.
     */
    private int headerCount = 0;
    private int footerCount = 0;

    OnPresetClickListener clickListener;

    public PresetAdapter(Context context) {
        lastClickedPosition = -1;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void bindTitle(String title, PresetViewHolder holder) {
        String titleText = PresetKeyDialog.formatPresetName(title);
        holder.titleText.setText(titleText);
    }

    /**
     * The slot index is the position minus the header rows, so header positions return without
     * binding. The number shown is one-based: position 0 with no headers shows "1".
     */
    private void bindPresetItem(int position, PresetViewHolder holder) {
        int index = position - headerCount;
        if (index < 0) return;
        final KeyItem item = items.get(index);

        // The picture URL is kept in the icon's tag on every bind, including for empty slots.
        holder.icon.setTag(item.picUrl);
        holder.numberText.setText((index + 1) + "");

        // item.name is trimmed without a null check, so every item must carry a non-null name. Both
        // non-empty branches bind the same way; only an empty name together with an empty or null picUrl
        // counts as an empty slot.
        if (item.name.trim().length() == 0) {
            if (item.picUrl == null || item.picUrl.trim().length() == 0) {
                Drawable drawable = SkinUtils.mutateDrawable(WAApplication.applicationInstance.getResources().getDrawable(emptyIconRes));
                int colorText = ThemeColors.hintColor;
                drawable = SkinUtils.tintDrawable(drawable, SkinUtils.createColorStateList(colorText, colorText));
                holder.icon.setImageDrawable(drawable);
                holder.numberText.setTextColor(colorText);
                holder.titleText.setText(SkinUtils.localize("NewPreset_Empty"));
            } else {
                bindTitle(item.name, holder);
                holder.icon.setImageResource(presetIconRes);
                holder.numberText.setTextColor(ThemeColors.buttonBackgroundColor);
            }
        } else {
            bindTitle(item.name, holder);
            holder.icon.setImageResource(presetIconRes);
            holder.numberText.setTextColor(ThemeColors.buttonBackgroundColor);
        }

        // Sets the base title colour before the highlight check below, so a recycled row does not
        // keep an earlier highlight.
        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.titleText.setTextColor(ThemeColors.subtitleColor);
        } else {
            holder.titleText.setTextColor(ThemeColors.blackColor);
        }

        // Highlighting compares the formatted title, not item.name, against playingTitle, ignoring
        // case. The source is not compared here, unlike in bindMuzoItem.
        if (!TextUtils.isEmpty(holder.titleText.getText().toString())) {
            if (holder.titleText.getText().toString().equalsIgnoreCase(playingTitle)) {
                holder.titleText.setTextColor(ThemeColors.activeTextColor);
            }
        }

        if (holder.sourceNameText != null) {
            // item.source must be non-null whenever the layout has a source name view.
            if (item.source.contains("SPOTIFY")) {
                holder.sourceNameText.setTextColor(ThemeColors.borderGrayColor);
                holder.sourceNameText.setVisibility(View.VISIBLE);
                holder.sourceNameText.setText(SkinUtils.localize("Spotify"));
            } else {
                holder.sourceNameText.setVisibility(View.GONE);
            }
        }

        // Clicks are passed on for every slot, empty or filled, together with the KeyItem bound to
        // that row.
        final int p = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(p, item);
                }
            }
        });
    }


    /**
     * Binds the Muzo layout: a numbered badge, title, cover art, source logo and an edit-mode
     * check box. Empty slots get a dashed border and have their check box hidden and cleared.
     */
    private void bindMuzoItem(final int position, final MuzoViewHolder holder) {
        int curIndex = position - headerCount;
        if (curIndex < 0) return;
        KeyItem item = items.get(curIndex);

        int num = curIndex + 1;
        // The badge drawable depends on the one-based slot number; when the skin has no drawable
        // for that number the badge background is left as it was.
        Drawable drawable = loadFavoritePresetIcon(num);
        if (drawable != null) {
            holder.numText.setBackground(drawable);
        }

        if (FeatureFlags.isFragmentNavigationDisabled) {
            holder.titleText.setTextColor(ThemeColors.subtitleColor);
        } else {
            holder.titleText.setTextColor(ThemeColors.blackColor);
        }

        // Same emptiness rule as bindPresetItem: a blank name and a null or blank picture URL.
        // item.name must be non-null.
        boolean emptyPreset = item.name.trim().length() == 0
                && (item.picUrl == null || item.picUrl.trim().length() == 0);
        if (emptyPreset) {
            holder.coverFloat.setVisibility(View.GONE);
            // Clearing the cover tag makes any cover load still running for this holder see a
            // mismatch and drop its result.
            holder.coverImage.setTag(R.id.iv_album_cover, null);
            holder.coverImage.setImageDrawable(createEmptyBorder());
            holder.titleText.setText(SkinUtils.localize("NewPreset_Empty"));
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(false);
            holder.sourceIcon.setImageDrawable(null);
            holder.sourceIcon.setVisibility(View.GONE);
        } else {
            // Filled slots tint the current badge background white.
            Drawable background = holder.numText.getBackground();
            if (background != null) {
                Drawable drawable2 = SkinUtils.tintWithColor(background, Color.WHITE);
                holder.numText.setBackground(drawable2);
            }

            String titleText = PresetKeyDialog.formatPresetName(item.name);
            holder.titleText.setText(titleText);

            if (!TextUtils.isEmpty(holder.titleText.getText().toString())) {
                // A row counts as playing only when the formatted title matches ignoring case and
                // the source equals playingSourceId exactly.
                if (holder.titleText.getText().toString().equalsIgnoreCase(playingTitle) && TextUtils.equals(item.source, playingSourceId)) {
                    currentPlayingPosition = position;
                    holder.titleText.setTextColor(ThemeColors.activeTextColor);
                }
            }

            bindSourceIcon(item, holder);

            loadAlbumCover(item, holder);

            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            final int p = position;
            // This listener is only installed for non-empty rows. Empty rows clear it, so a
            // recycled view that goes from a filled row to an empty one cannot select anything.
            holder.checkBox.setOnCheckedChangeListener(null);
            // The check state comes from selectedPositions, so rows that scroll away and back keep
            // their selection.
            holder.checkBox.setChecked(selectedPositions.contains(p + ""));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedPositions.add(p + "");
                    } else {
                        selectedPositions.remove(p + "");
                    }
                }
            });
        }

        // In edit mode a tap toggles the check box, which in turn fires the listener above;
        // otherwise the tap goes to the click listener.
        final int p2 = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                } else if (clickListener != null) {
                    clickListener.onItemClick(p2, item);
                }
            }
        });
    }

    /**
     * Asks the device to delete the queue named by each selected preset, then at once sends the
     * key list with those slots blanked. The delete calls are not awaited, and their success is
     * ignored. Nothing happens when there is no last device or no service provider for it.
     */
    private void deletePresets(final List<String> positions) {
        DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
        if (deviceItem == null) return;

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (provider == null) return;

        for (int i = 0; i < positions.size(); i++) {
            // The stored position is used directly as an index into items, which matches the slot
            // only while headerCount is zero.
            int position = Integer.parseInt(positions.get(i));
            KeyItem item = items.get(position);

            provider.deleteQueue(item.name, new ResultCallback() {
                @Override
                public void onSuccess(Map map) {
                }

                @Override
                public void onFailure(Throwable e) {
                    LogManager.Logger.e("MUZO-UI", "delete preset fail e:" + e);
                }
            });
        }

        // selectedPositions is the same list that deleteSelected passes in as positions.
        updatePresets(selectedPositions);
    }

    /**
     * A rectangle with a dashed stroke in the active text colour, used for empty slots and failed
     * cover loads; width_1 sets the stroke width and width_2 sets both dash and gap.
     */
    private GradientDrawable createEmptyBorder() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke((int) WAApplication.appResources.getDimension(R.dimen.width_1), ThemeColors.activeTextColor,
                (int) WAApplication.appResources.getDimension(R.dimen.width_2),
                (int) WAApplication.appResources.getDimension(R.dimen.width_2));
        return gradientDrawable;
    }

    private Drawable loadFavoritePresetIcon(int num) {
        // For example, slot number 3 looks for a drawable named muzo_favorite_preset_3.
        String name = "muzo_favorite_preset_" + num;
        if (!SkinUtils.hasDrawable(name)) return null;
        return SkinUtils.getDrawableWithTint(name, ThemeColors.subtitleColor);
    }

    private void loadAlbumCover(KeyItem item, final MuzoViewHolder holder) {
        if (item == null) return;
        // The same dimension is used as both width and height of the requested image size.
        int cornerRadius = WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.width_100);
        ImageLoadConfig.OverrideSize overrideSize = new ImageLoadConfig.OverrideSize(cornerRadius, cornerRadius);
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .setSize(overrideSize)
                .build();
        final String url = item.picUrl;
        // The tag records which URL this holder is waiting for; each callback checks it before
        // touching the views.
        holder.coverImage.setTag(R.id.iv_album_cover, url);
        GlideMgtUtil.loadBitmap(context.getApplicationContext(), item.picUrl, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // The callback skips the holder if it has been rebound to another cover since the
                // load started.
                if (!TextUtils.equals((String) holder.coverImage.getTag(R.id.iv_album_cover), url)) return;
                holder.coverFloat.setVisibility(View.VISIBLE);
                // A successful load shows the float overlay at 40% opacity above the cover.
                holder.coverFloat.setAlpha((float) 0.4);
                holder.coverImage.setImageBitmap(bitmap);
            }

            @Override
            public void onError() {
                if (!TextUtils.equals((String) holder.coverImage.getTag(R.id.iv_album_cover), url)) return;
                holder.coverFloat.setVisibility(View.GONE);
                holder.coverImage.setImageDrawable(createEmptyBorder());
            }
        });
    }

    /**
     * Builds a full copy of the key list in which each selected slot is replaced by a KeyItem with
     * empty name, source and picture URL, and sends it to the device. For example, four items with
     * positions "1" and "3" send [item 0, blank, item 2, blank]. Nothing is sent when there is no
     * last device, no provider or no items list.
     */
    private void updatePresets(final List<String> positions) {
        DeviceItem deviceItem = WAApplication.applicationInstance.lastDevice;
        if (deviceItem == null) return;

        DlnaServiceProvider provider = DlnaServiceProviderPool.getInstance().getDlnaHelper(deviceItem.uuid);
        if (provider == null) return;
        if (items == null) return;

        List<KeyItem> keyList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            KeyItem oldKeyMapping = items.get(i);
            boolean isResetKey = false;

            for (int j = 0; j < positions.size(); j++) {
                int position = Integer.parseInt(positions.get(j));

                // Slots are matched by position, so only the selected slots are blanked.
                if (i == position) {
                    isResetKey = true;
                    KeyItem reseKey = new KeyItem();

                    reseKey.name = "";
                    reseKey.source = "";
                    reseKey.picUrl = "";
                    keyList.add(reseKey);
                    break;
                }
            }

            if (!isResetKey) {
                keyList.add(oldKeyMapping);
            }
        }

        provider.afterDeleteKeyMapping(keyList, new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                // setHandler must have been called before this runs. The local items are blanked
                // and the list refreshed on the handler's thread only after the device accepts the
                // change.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < positions.size(); i++) {
                            int position = Integer.parseInt(positions.get(i));
                            items.get(position).name = "";
                            items.get(position).picUrl = "";
                            items.get(position).source = "";
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            // On failure the local items stay as they were.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Looks the source up in the provider-logo map; a missing or empty source, or one not in the
     * map, hides the icon and clears its image so a recycled row shows no stale logo.
     */
    private void bindSourceIcon(KeyItem item, MuzoViewHolder holder) {
        int resId = 0;
        if (!TextUtils.isEmpty(item.source)) {
            androidx.collection.ArrayMap logoMap = SourceMappings.INSTANCE.getProviderLogos();
            if (logoMap.containsKey(item.source)) {
                resId = (Integer) logoMap.get(item.source);
            }
        }

        if (resId != 0) {
            holder.sourceIcon.setVisibility(View.VISIBLE);
            holder.sourceIcon.setImageResource(resId);
        } else {
            holder.sourceIcon.setImageDrawable(null);
            holder.sourceIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Only swaps the reference; the caller must refresh the adapter for the rows to change.
     */
    public void setItems(List<KeyItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return headerCount + getItemListSize() + footerCount;
    }

    /**
     * Returns 0 for header rows, 2 for footer rows and 1 for slot rows. For example, with one
     * header, five items and one footer, position 0 is 0, positions 1 to 5 are 1 and position 6 is
     * 2.
     */
    @Override
    public int getItemViewType(int position) {
        int count = getItemListSize();
        if (headerCount != 0 && position < headerCount) {
            return 0;
        } else if (footerCount != 0 && position >= headerCount + count) {
            return 2;
        }
        return 1;
    }

    public void clearSelection(){
        selectedPositions.clear();
    }

    /**
     * Deletes the checked presets; see deletePresets and updatePresets for the device calls.
     */
    public void deleteSelected() {
        deletePresets(selectedPositions);
    }

    public int getItemListSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            // header rows have nothing to bind
        } else if (holder instanceof PresetViewHolder) {
            bindPresetItem(position, (PresetViewHolder) holder);
        } else if (holder instanceof MuzoViewHolder) {
            bindMuzoItem(position, (MuzoViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(position, (FooterViewHolder) holder);
        }
    }

    private void bindFooter(int position, FooterViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            holder = new EmptyViewHolder(null);
        } else if (viewType == 2) {
            View viewFooter = inflater.inflate(R.layout.item_preset_content_footer_layout, null);
            holder = new PresetAdapter.FooterViewHolder(viewFooter);
        } else if (viewType == 1) {
            View v = inflater.inflate(R.layout.item_dev_content, null);
            if (FeatureFlags.isFragmentNavigationDisabled) {
                View v2 = inflater.inflate(R.layout.item_dev_preset_content_muzo2, null);
                holder = new MuzoViewHolder(v2);
            } else {
                holder = new PresetViewHolder(v);
            }
        }
        return holder;
    }

    public interface OnPresetClickListener {
        void onItemClick(int position, KeyItem item);
    }

    /**
     * Only the two-argument onBindViewHolder is overridden here, so the payload is ignored and the
     * whole row is rebound.
     */
    public void refreshTitle(int position) {
        notifyItemChanged(position, R.id.vpreset_title);
    }

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPlayingTitle(String title) {
        this.playingTitle = title;
    }

    public void setPlayingSourceId(String playingSourceId) {
        this.playingSourceId = playingSourceId;
    }

    public void setOnPresetClickListener(OnPresetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PresetViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView numberText;
        public ImageView currentlyIcon;
        public TextView indexText;
        public ImageView icon;
        public TextView titleText;
        public TextView sourceNameText;
        public RelativeLayout iconLayout;

        public PresetViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.numberText = itemView.findViewById(R.id.tv_num);
            this.indexText = itemView.findViewById(R.id.vimg_num);
            this.icon = itemView.findViewById(R.id.vpreset_icon);
            this.titleText = itemView.findViewById(R.id.vpreset_title);
            this.sourceNameText = itemView.findViewById(R.id.vsource_name);
            this.currentlyIcon = itemView.findViewById(R.id.vpreset_currently);
            this.iconLayout = itemView.findViewById(R.id.icon_layout);
        }
    }

    public static class MuzoViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView numText;
        public TextView titleText;
        public ImageView coverImage;
        public ImageView coverFloat;
        public ImageView sourceIcon;
        public CheckBox checkBox;

        public MuzoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.sourceIcon = itemView.findViewById(R.id.iv_source);
            this.coverImage = itemView.findViewById(R.id.iv_album_cover);
            this.coverFloat = itemView.findViewById(R.id.iv_album_cover_float);
            this.numText = itemView.findViewById(R.id.tv_num);
            this.titleText = itemView.findViewById(R.id.vpreset_title);
            this.checkBox = itemView.findViewById(R.id.iv_checked);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView title;

        public FooterViewHolder(View itemView) {
            super(itemView);

            this.divider = itemView.findViewById(R.id.v_divider);
            this.title = itemView.findViewById(R.id.tv_title);
        }
    }
}
