package com.galsaza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.ListItemState;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.group.GroupMatcher;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import config.FeatureFlags;
import config.ThemeColors;

/**
 * Adapter for device settings rows; each ListItemState's position field selects the row kind (for
 * example -1 group header, 10 hotspot, 14/15/21/19/18 switches) and so the layout and controls.
 */
@SuppressLint("NewApi")
public class DeviceListAdapter extends BaseAdapter {
    public interface OnDeviceSwitchListener {
        void onSwitchChanged(Switch v, boolean isChecked, ListItemState item);
    }

    public interface OnDeviceSwitchClickListener {
        void onSwitchChanged(Switch sw1, boolean checked, ListItemState itemTmp);
    }

    public interface OnHotspotSwitchListener {
        void onSwitchChanged(Switch v, boolean isChecked, ListItemState item);
    }

    private Context context;
    /**
     * May be replaced by setItems with any list, including null; getCount treats null as empty,
     * but getView then still indexes it directly.
     */
    List<ListItemState> items = new ArrayList<ListItemState>();

    private OnDeviceSwitchListener switchListener = null;
    OnHotspotSwitchListener hotspotListener;
    private OnDeviceSwitchClickListener clickListener = null;

    private boolean checked = false;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public DeviceListAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Used only by the position-19 row, which reacts to clicks instead of checked changes, so the
     * listener gets the switch state after the click has toggled it.
     */
    private void dispatchSwitchClick(ListItemState item, View v) {
        if (clickListener == null) return;
        Switch sw = (Switch) v;
        clickListener.onSwitchChanged(sw, sw.isChecked(), item);
    }

    class DeviceViewHolder {
        public TextView titleView;
        public TextView hintView;
        public TextView contentView;
        public ImageView moreView;
        public Switch switchView;
        public ViewGroup containerView;
    }

    public List<ListItemState> getItems() {
        return items;
    }

    public void setItems(List<ListItemState> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Drops every callback so rows already built stop reporting; later switch events become
     * no-ops.
     */
    public void clearListeners() {
        hotspotListener = null;
        switchListener = null;
        clickListener = null;
        checkedListener = null;

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ListItemState; callers must look items up through
        // getItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so listeners and
        // colors from an earlier item cannot leak into this one.
        DeviceViewHolder holder = null;

        final ListItemState listItem = items.get(position);
        // Position 19 and 10 rows use their own layouts with extra views (hint text, content2);
        // only the generic layout stores its holder as the tag.
        if (listItem.position == 19) {
            holder = new DeviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_silenceupgrade_setting, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.vName);
            holder.hintView = (TextView) convertView.findViewById(R.id.txt_hint_autoupgrade);
            holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
            holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
            holder.containerView = (ViewGroup) convertView.findViewById(R.id.rl_container);
        } else if (listItem.position == 10) {
            holder = new DeviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device_wifipass, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.vName);
            holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
            holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
            holder.containerView = (ViewGroup) convertView.findViewById(R.id.rl_container);

        } else {
            holder = new DeviceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_about_device, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.vName);
            holder.contentView = (TextView) convertView.findViewById(R.id.vContent);
            holder.moreView = (ImageView) convertView.findViewById(R.id.vMore);
            holder.switchView = (Switch) convertView.findViewById(R.id.onOff);
            holder.containerView = (ViewGroup) convertView.findViewById(R.id.rl_container);

            convertView.setTag(holder);
        }

        holder.titleView.setText(listItem.url);
        holder.contentView.setText(listItem.path);
        // Only position 4 shrinks long content: a 25-character path gets the font_12 size, a
        // 24-character one keeps the default.
        if (!TextUtils.isEmpty(listItem.path) && listItem.position == 4) {
            if (listItem.path.length() > 24) {
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.appResources.getDimension(R.dimen.font_12));
            }
        }

        // Position -1 marks a group header with its own background and title colors.
        if (listItem.position == -1) {
            if (config.FeatureFlags.isFragmentNavigationDisabled) {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.color_14272d));
                holder.titleView.setTextColor(config.ThemeColors.primaryColor);
            } else {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.deviceinfo_group_bg));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.deviceinfo_groupname_color));
            }
            holder.contentView.setTextColor(context.getResources().getColor(R.color.deviceinfo_groupname_color));
        } else {
            if (config.FeatureFlags.isFragmentNavigationDisabled) {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
            } else {
                holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.contentView.setTextColor(context.getResources().getColor(R.color.gray));
        }

        // Runs after the header/normal block and overrides its title color and background, so for
        // the disabled-navigation case these values win.
        if (config.FeatureFlags.isFragmentNavigationDisabled) {
            if (listItem.position == -1) {
                holder.titleView.setTextColor(config.ThemeColors.primaryColor);
            } else {
                holder.titleView.setTextColor(config.ThemeColors.blackColor);
            }
            holder.containerView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
            holder.contentView.setTextColor(context.getResources().getColor(R.color.gray));
        }
        // Both accessories start hidden; only the branches below may show them.
        holder.moreView.setVisibility(View.GONE);
        holder.switchView.setVisibility(View.GONE);

        if (listItem.count == 0) {
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.moreView.setVisibility(View.VISIBLE);

            // count 2 marks the firmware row; it reads the selected remote device, which must be
            // non-null here.
            if (listItem.count == 2) {
                DeviceItem currPlayInfoDeviceItem = WAApplication.applicationInstance.selectedRemoteDevice;
                boolean isBuildError = currPlayInfoDeviceItem.devStatus.isBuildBackup();
                if (isBuildError) {
                    holder.moreView.setImageResource(R.drawable.icon_build_backup_error);
                    holder.moreView.setVisibility(View.VISIBLE);

                } else {
                    holder.moreView.setImageResource(R.drawable.icon_dev_update_new);

                    if (config.FeatureFlags.isFragmentNavigationDisabled) {
                        int color = config.ThemeColors.primaryColor;
                        Drawable updateNew = config.FeatureFlags.useBundledDrawable
                            ? SkinUtils.getDrawableByName("device_update")
                            : SkinUtils.getDrawableWithTint("device_update", color);
                        if (updateNew != null) {
                            holder.moreView.setImageDrawable(updateNew);
                        }
                    }
                    // The update icon shows only when the update flag is exactly 1; INVISIBLE
                    // keeps its space so the row layout does not shift.
                    if (currPlayInfoDeviceItem.devInfoExt.getVerUpdateFlag() == 1) {
                        holder.moreView.setVisibility(View.VISIBLE);
                    } else {
                        holder.moreView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // setThumbResource, setTrackDrawable and setBackground(null) on the switch are used only
        // from API 21 onward.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            if (holder.switchView != null) {
                holder.switchView.setBackground(null);

                int primary = config.ThemeColors.primaryColor;
                holder.switchView.setThumbResource(R.drawable.global_switch_thumb);

                Drawable switchTrackDrawable = SkinUtils.getDrawableWithFallback(
                    WAApplication.applicationInstance, 0, "global_switch_track"
                );
                ColorStateList tintList = SkinUtils.createCheckedColorList(
                    config.ThemeColors.hintColor, primary
                );
                // Without a tint list the untinted track drawable is used; a null drawable leaves
                // the default track.
                if (tintList != null) {
                    switchTrackDrawable = SkinUtils.tintDrawable(switchTrackDrawable, tintList);
                }
                if (switchTrackDrawable != null) {
                    holder.switchView.setTrackDrawable(switchTrackDrawable);
                }
            }
        }

        // For 14 the switch is on when path is not "0"; for 15 the meaning is inverted, on only
        // when path is "0". path must be non-null.
        if (listItem.position == 14 || listItem.position == 15) {
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            // Reuses the moreView's LayoutParams object for the switch, so both views share one
            // params instance with a 10-unit right margin.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            holder.switchView.setLayoutParams(lp);
            boolean bStat;
            if (listItem.position == 14)
                bStat = !listItem.path.equalsIgnoreCase("0");
            else
                bStat = listItem.path.equalsIgnoreCase("0");

            final boolean checked = bStat;
            // setChecked runs before the listener is attached, so the initial state does not fire
            // switchListener.
            holder.switchView.setChecked(checked);
            holder.switchView.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (switchListener != null) {
                        switchListener.onSwitchChanged((Switch) buttonView, isChecked, listItem);
                    }
                }
            });
        }
        // Position 21 (hotspot switch): any path other than "0" means on.
        if (listItem.position == 21) {
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            holder.switchView.setLayoutParams(lp);
            if (listItem.path.equals("0")) {
                holder.switchView.setChecked(false);
            } else {
                holder.switchView.setChecked(true);
            }
            final Switch switchView = holder.switchView;
            switchView.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The first change while visible is false is swallowed and only sets visible
                    // to true; later changes reach hotspotListener.
                    if (listItem.visible) {
                        if (hotspotListener != null) {
                            hotspotListener.onSwitchChanged(switchView, isChecked, listItem);
                        }
                    } else {
                        listItem.visible = true;
                    }
                }
            });
        }

        if (listItem.position == 19) {
            if (holder.hintView != null) {
                holder.hintView.setText(SkinUtils.localize("devicelist_The_speaker_will_upgrade_automatically"));
            }
            holder.moreView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            holder.switchView.setLayoutParams(lp);
            if (listItem.path.equals("1")) {
                holder.switchView.setChecked(true);
            } else {
                holder.switchView.setChecked(false);
            }
            // A click listener, not a checked listener, so only user taps report; setChecked above
            // stays silent.
            holder.switchView.setOnClickListener(v -> dispatchSwitchClick(listItem, v));
        }
        if (listItem.position == 10) {
            final TextView content2 = (TextView) convertView.findViewById(R.id.content2);
            // subtitle not "0" shows the hidden-hotspot note and no arrow; "0" shows connection
            // instructions with title filled into the format string and makes the whole row
            // clickable.
            if (!listItem.subtitle.equalsIgnoreCase("0")) {
                holder.moreView.setVisibility(View.GONE);
                content2.setText(SkinUtils.localize("devicelist_The_hotspot_will_be_hidden_when_the_speaker_is_connected_to_the_home_LAN__and_will_visible_again_if_"));
            } else {
                holder.moreView.setVisibility(View.VISIBLE);
                content2.setText(String.format(SkinUtils.localize("devicelist_To_Connect_Using_Wi_Fi_n1__Choose____in_your_Wi_Fi_settings_on_your_device_or_computer__n2__Enter_th"), listItem.title));
            }
            holder.contentView.setVisibility(View.VISIBLE);
            holder.switchView.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.moreView.getLayoutParams();
            lp.rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            final String off = SkinUtils.localize("devicelist_OFF");
            boolean checked = false;
            if (listItem.path != null) {
                // Checked when the uppercased path contains the localized OFF text, so it matches
                // only if that text is itself uppercase.
                checked = listItem.path.toUpperCase().contains(off);
            }
            final boolean finalChecked = checked;

            holder.moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (hotspotListener != null) {
                        // Passes a null Switch, so hotspot listeners must accept a null view for
                        // this row.
                        hotspotListener.onSwitchChanged(null, finalChecked, listItem);
                    }
                }
            });

            if (listItem.subtitle.equalsIgnoreCase("0")) {
                holder.containerView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (hotspotListener != null) {
                            hotspotListener.onSwitchChanged(null, finalChecked, listItem);
                        }
                    }
                });
            }
        } else if (listItem.position == 18) {
            holder.moreView.setVisibility(View.GONE);
            holder.switchView.setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) holder.switchView.getLayoutParams()).rightMargin = (int) context.getResources().getDimension(R.dimen.width_10);
            // Uses the adapter-wide checked field, which the shown code never changes from false.
            holder.switchView.setChecked(checked);
            holder.switchView.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkedListener != null) {
                        checkedListener.onCheckedChanged(buttonView, isChecked);

                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Receives changes from the position-18 switch only.
     */
    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedListener = checkedChangeListener;
    }

    public void setSwitchListener(OnDeviceSwitchListener l) {
        this.switchListener = l;

    }

    public void setClickListener(OnDeviceSwitchClickListener l) {
        this.clickListener = l;
    }

    public void setHotspotListener(OnHotspotSwitchListener l) {
        this.hotspotListener = l;

    }
    public FragMenuContentRT menuFragment;

    private boolean hasPendingUpdate = false;

    GradientDrawable groupBackground = null;

    GradientDrawable normalBackground = null;


    /**
     * 对进度条的具体操作
     *
     * @param vw view
     */
    private void bindVolumeBar(View vw, final DeviceItem item) {
        int checkVolValue = 0;
        SeekBar seekBar = (SeekBar) vw.findViewById(R.id.seekbar_volume);
        RelativeLayout volLyt = (RelativeLayout) vw.findViewById(R.id.vdevice_select_volbox);
        // volum_control == 1 marks a device whose volume is locked. The bar is disabled and drawn
        // in ThemeColors.disabledColor wherever this flag is tested.
        if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) {
            seekBar.setEnabled(false);
        }

        checkVolValue = item.devInfoExt.getDlnaCurrentVolume();
        // The lock check above already calls seekBar.setEnabled before this null check, so a
        // layout without seekbar_volume fails there first.
        if(seekBar == null)
            return;

        // Volume 0 and negative values take the first argument true, which gives a different thumb
        // tint from a positive volume. A locked volume control replaces either tint with the
        // disabled tint.
        if (checkVolValue > 0) {
            // setThumbTintList exists only from API 21, so older devices keep the default thumb
            // colour.
            if (Build.VERSION.SDK_INT >= 21) {
                ColorStateList colorStateList = menuFragment.createThumbTintForGroup(false, isInCurrentGroup(item));
                if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) {
                    colorStateList = getDisabledThumbTint();
                }
                if (colorStateList != null) {
                    seekBar.setThumbTintList(colorStateList);
                }
            }
        }
        else {
            if (Build.VERSION.SDK_INT >= 21) {
                ColorStateList colorStateList = menuFragment.createThumbTintForGroup(true, isInCurrentGroup(item));
                if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) {
                    colorStateList = getDisabledThumbTint();
                }
                if (colorStateList != null) {
                    seekBar.setThumbTintList(colorStateList);
                }
            }
        }

        //更新 - seekbar装饰

        ColorDrawable shadeDraw =
                new ColorDrawable(
                        WAApplication.appResources.getColor(R.color.gray));
        ColorDrawable progressDraw =
                new ColorDrawable(
                        WAApplication.appResources.getColor(R.color.gray));

        // Later rules override earlier ones: theme colour, then the alt style's black, then the
        // locked-volume colour, and last the group highlight. So a locked group member in alt
        // style still shows the group highlight on the bar.
        int pgColor = ThemeColors.progressColor;
        if (FeatureFlags.altColorStyle){
            pgColor = getColorCompat(R.color.black);
        }
        if (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1){
            pgColor = ThemeColors.disabledColor;
        }
        // 组成员更新
        if (FeatureFlags.altColorStyle && isInCurrentGroup(item)) {
            pgColor = ThemeColors.highlightColor;
        }
        // With level scaling on the horizontal axis only (height -1 means no vertical scaling),
        // the bar fills from the left in proportion to the progress level.
        ScaleDrawable scale_progress = new ScaleDrawable(new ColorDrawable(
                pgColor), Gravity.LEFT, 1, -1);
        if (FeatureFlags.groupMemberStyle && !FeatureFlags.altColorStyle) {
            shadeDraw =
                    new ColorDrawable(
                            WAApplication.appResources.getColor(R.color.color_transwhite));
            progressDraw =
                    new ColorDrawable(
                            WAApplication.appResources.getColor(R.color.color_transwhite));
        }
        Drawable[] drawable = {shadeDraw, progressDraw,
                scale_progress};
        LayerDrawable layer_list = new LayerDrawable(drawable);

        // The layer ids tell SeekBar which layer is background, secondary progress and progress.
        // Only the progress layer is clipped to the current value.
        layer_list.setId(0, android.R.id.background);
        layer_list.setId(1, android.R.id.secondaryProgress);
        layer_list.setId(2, android.R.id.progress);

        // The old progress drawable's bounds are copied onto the new layer list; a freshly set
        // drawable has empty bounds and would not draw until the next layout pass.
        Rect bounds = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(layer_list);
        seekBar.getProgressDrawable().setBounds(bounds);

        seekBar.invalidate();
        // While the user is dragging, the progress is not overwritten from device state, so the
        // thumb does not jump back under the finger. The thumb skin below is also skipped in that
        // case.
        if (seekBar.isPressed()) return;
        // 滚动音量
        seekBar.setProgress(checkVolValue);
        if (FeatureFlags.skinSeekThumb)
        {
            Drawable thumbDrawable = SkinUtils.getDrawableWithTint("devlist_seek_thum_new", (FeatureFlags.lockVolumeControl && item.devStatus.volum_control == 1) ? ThemeColors.disabledColor : ThemeColors.primaryColor);
            if (thumbDrawable != null)
                seekBar.setThumb(thumbDrawable);
        }
    }


    /**
     * 创建圆角背景
     *
     * @return 控件
     */
    private GradientDrawable createRoundedBackground(DeviceItem item) {
        // 创建圆角矩形背景
        if (normalBackground != null)
            return normalBackground;

        normalBackground = new GradientDrawable();
        normalBackground.setShape(GradientDrawable.RECTANGLE);
        if (!FeatureFlags.altColorStyle)
            normalBackground.setColor(WAApplication.appResources.getColor(R.color.white));
        else
            normalBackground.setColor(ThemeColors.primaryColor);

        normalBackground.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_15));
        if (!FeatureFlags.altColorStyle)
            normalBackground.setAlpha((int) (0.12 * 255));
        else
            normalBackground.setAlpha((int) (0.16 * 255));
        return normalBackground;
    }

    /**
     * 绑定视图-选择状态
     *
     * @param viewHolder view-父类
     * @param item item
     * @param devMaster master
     */
    private void bindSelectedState(final ViewHolder viewHolder, DeviceItem item, DeviceItem devMaster) {
        // 选择状态
        if (!item.pendSlave.equals("master")) return;
        if (viewHolder.titleText == null) return;

        List<DeviceItem> slaveItems = SlaveListDeviceManager.getInstance().getSlavesByRouter(item.uuid);
        if (slaveItems != null && slaveItems.size() > 0) {
            String master = getGroupDisplayName(item);
            String slaveName = getDisplayName(item);
            if (StringUtils.isEmpty(master) || StringUtils.isEmpty(slaveName)) return;

            String allName = master + " - " + slaveName;
            SpannableString spanUnSelectableString = new SpannableString(allName);

            ClickableSpan spanSelectable = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ThemeColors.highlightColor);
                    int font18 = (int) WAApplication.applicationInstance.getResources().getDimensionPixelSize(R.dimen.font_18);
                    ds.setTextSize(font18);
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(View widget) {

                }
            };

            // The span covers exactly master.length() characters, so the " - " separator and the
            // device name keep the TextView's own style.
            spanUnSelectableString.setSpan(spanSelectable, 0, master.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.titleText.setText(spanUnSelectableString);

            // A transparent highlight colour hides the press highlight that LinkMovementMethod
            // would draw over the span.
            viewHolder.titleText.setHighlightColor(Color.TRANSPARENT);
            // LinkMovementMethod is needed for a ClickableSpan to receive touches at all.
            viewHolder.titleText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            String slaveName = getDisplayName(item);
            viewHolder.titleText.setText(slaveName);
        }
    }

    /**
     * 获取显示-名称
     *
     * @param item item
     */
    private String getDisplayName(DeviceItem item) {
        String name = item.getSpeakerName();
        if (!StringUtils.isEmpty(name)) {
            String ph = FragMenuContentRT.deviceAliasMap.get(item.uuid);
            if (!StringUtils.isEmpty(ph))
                name = ph;
        } else {
            name = item.ssidName;
        }
        return name;
    }

    /**
     * 视图-绑定 - background
     *
     * @param viewHolder view-父类
     * @param deviceItem item
     */
    private void bindDeviceBackground(final ViewHolder viewHolder, DeviceItem deviceItem, DeviceItem devMaster, int position) {
        if (viewHolder == null)
            return;

        if (deviceItem == null)
            return;

        viewHolder.uuid = deviceItem.uuid;
        if (viewHolder.rootLayout != null) {
            if (deviceItem.pendSlave.equals("master")) {
                if (FeatureFlags.altColorStyle) {
                    Drawable drawable = SkinUtils.getDrawableWithTint("ic_sortview_master_bg",
                            Color.parseColor("#a2a2a2"));
                    if (drawable != null) {
                        // Masters and unknown items style the row's first child, but slaves set
                        // the background on rootLayout itself.
                        viewHolder.rootLayout.getChildAt(0).setBackground(drawable);
                    }
                }
                else if (FeatureFlags.roundedItemBackground)
                {
                    // groupBackground is built once and shared by every master row in the current
                    // group; other masters get a new drawable on each bind.
                    if (groupBackground == null) {
                        groupBackground = new GradientDrawable();
                        groupBackground.setShape(GradientDrawable.RECTANGLE);
                        groupBackground.setColor(ThemeColors.selectedColor);
                        groupBackground.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                    }
                    // 组成员更新
                    if (WAApplication.applicationInstance.displayName != null && GroupMatcher.getInstance().isSameGroup(WAApplication.applicationInstance.displayName, deviceItem.uuid)) {
                        if (groupBackground != null) {
                            viewHolder.rootLayout.getChildAt(0).setBackground(null);
                            viewHolder.rootLayout.getChildAt(0).setBackground(groupBackground);
                        }
                    } else {
                        GradientDrawable pGroupBackground = new GradientDrawable();
                        pGroupBackground.setShape(GradientDrawable.RECTANGLE);
                        pGroupBackground.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                        pGroupBackground.setColor(ThemeColors.panelColor);
                        if (pGroupBackground != null) {
                            viewHolder.rootLayout.getChildAt(0).setBackground(pGroupBackground);
                        }
                    }
                }
                else{
                    viewHolder.rootLayout.getChildAt(0).setBackgroundResource( R.drawable.ic_sortview_master_bg);
                }

                ViewGroup mLoadingLayout = (ViewGroup) viewHolder.rootLayout.findViewById(R.id.rl_loading);
                if (mLoadingLayout != null) {
                    mLoadingLayout.setBackgroundResource(0);
                    // This assumes iv_loading's background is an AnimationDrawable; any other
                    // drawable type throws ClassCastException here. Starting and stopping only
                    // when the running state differs avoids restarting the animation on every
                    // rebind.
                    AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) mLoadingLayout.findViewById(R.id.iv_loading)).getBackground();
                    if (deviceItem.needLoading){
                        mLoadingLayout.setVisibility(View.VISIBLE);
                        if (animationDrawable != null && animationDrawable.isRunning() == false){
                            animationDrawable.start();
                        }
                    } else {
                        mLoadingLayout.setVisibility(View.GONE);
                        if (animationDrawable != null && animationDrawable.isRunning()){
                            animationDrawable.stop();
                        }
                    }
                }
            }
            // 从
            else if (deviceItem.pendSlave.equals("slave")) {
                if (WAApplication.applicationInstance.offline) {
                    if (devMaster != null) {
                        if (devMaster.pendSlave.equals("slave"))
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        else if (devMaster.pendSlave.equals("master")) {
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                        }
                        else
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    } else
                        viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);

                    viewHolder.actionLayout3.setBackgroundResource(R.drawable.ic_sortview_slave_bg);
                } else {
                    if (deviceItem.pendMask.equals("mask")) {
                        if (FeatureFlags.altColorStyle) {
                            Drawable drawable = SkinUtils.getDrawableWithTint("ic_sortview_master_bg",
                                    Color.parseColor("#a2a2a2"));
                            if (drawable != null) {
                                viewHolder.rootLayout.getChildAt(0).setBackground(drawable);
                            }
                        }
                        // This resource background is set unconditionally, so it replaces the
                        // skinned drawable set just above even in the alt style.
                        viewHolder.rootLayout.getChildAt(0).setBackgroundResource( R.drawable.ic_sortview_master_bg);
                    } else {
                        // When the master is neither "mask" nor "unmask", no background is set and
                        // the row keeps whatever it had.
                        if (devMaster != null) {
                            if (devMaster.pendMask.equals("mask"))
                                viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                            else if (devMaster.pendMask.equals("unmask"))
                                viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_startbg);
                        } else
                            viewHolder.rootLayout.setBackgroundResource(R.drawable.ic_sortview_slave_endbg);
                    }
                }
            }
            // 未知
            else if (deviceItem.pendSlave.equals("unkown")) {
                if (FeatureFlags.roundedUnknownBackground){
                    if (FeatureFlags.roundedItemBackground) {
                        GradientDrawable unKnowBg = new GradientDrawable();
                        unKnowBg.setShape(GradientDrawable.RECTANGLE);
                        unKnowBg.setCornerRadius((int) WAApplication.appResources.getDimension(R.dimen.width_10));
                        unKnowBg.setColor(ThemeColors.panelColor);
                        if (unKnowBg != null) {
                            viewHolder.rootLayout.getChildAt(0).setBackground(unKnowBg);
                        }
                    } else {
                        viewHolder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
                    }
                }else{
                    viewHolder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
                }
            }
            else if (deviceItem.pendSlave.equals("end release")) {
                viewHolder.rootLayout.getChildAt(0).setBackgroundResource(R.drawable.ic_sortview_unknown_bg);
            }
        }

        if (viewHolder.titleText != null) {
            String name = deviceItem.Name;
            // An empty Name shows the SSID. A slave shows its raw Name; any other role prefers an
            // alias from deviceAliasMap.
            if (StringUtils.isEmpty(name)) {
                String ssid = deviceItem.ssidName;
                viewHolder.titleText.setText(ssid);
            } else {
                if (deviceItem.pendSlave.equals("slave")) {
                    viewHolder.titleText.setText(name);
                } else {
                    String ph = FragMenuContentRT.deviceAliasMap.get(deviceItem.uuid);
                    if (TextUtils.isEmpty(ph)) {
                        viewHolder.titleText.setText(deviceItem.Name);
                    } else {
                        viewHolder.titleText.setText(ph);
                    }
                }
            }
        }

        bindDeviceItemView(viewHolder, deviceItem, position, true);

    }


    /**
     * 获取设置 - checksum
     *
     * @param name 设备 - 名称
     */
    private long getNameChecksum(String name) {
        long sum = 0;
        int index = name.lastIndexOf("-");
        name = name.substring(index + 1);
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            sum += (long) chars[i];
        }
        return sum;
    }

    /**
     * 绑定所有view
     * @param viewHolder view holder
     * @param deviceItem item
     */
    private void bindItemViews(ViewHolder viewHolder, final DeviceItem deviceItem) {
        if (deviceItem == null) {
            return;
        }

        // 显示-是 spotify-play
        // icon-logo
        if (viewHolder.artistText != null && viewHolder.aliasText != null) {
            boolean showSpotifyPlayLogo = false;
            DeviceInfoExt infoExt = deviceItem.devInfoExt;
            if (infoExt != null && infoExt.isSpotifyPlay()) {
                showSpotifyPlayLogo = true;
            }
            Drawable[] drawables = viewHolder.artistText.getCompoundDrawables();
            boolean isHasLogo = false;
            // getCompoundDrawables returns left, top, right, bottom; index 2 is the right-hand
            // logo slot.
            if (drawables != null && drawables.length >= 3 && drawables[2] != null) {
                isHasLogo = true;
            }
            if (showSpotifyPlayLogo) {
                // The logo is added only when the slot is empty, so a logo set earlier keeps its
                // first colour even if group membership changes later.
                if (!isHasLogo) {
                    int color = ThemeColors.primaryColor;
                    if (FeatureFlags.altColorStyle) {
                        color = isInCurrentGroup(deviceItem) ? ThemeColors.highlightColor : ThemeColors.primaryColor;
                    }
                    Drawable logoDrawable = SkinUtils.getDrawableWithTint("sourcemanage_devicelist_spotify_logo",color);
                    if (logoDrawable != null) {
                        logoDrawable.setBounds(0, 0, context.getResources().getDimensionPixelSize(R.dimen.width_17),
                                context.getResources().getDimensionPixelSize(R.dimen.width_17));
                        viewHolder.artistText.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.width_5));
                        viewHolder.artistText.setCompoundDrawables(null, null, logoDrawable, null);
                    }
                }
            } else {
                viewHolder.artistText.setCompoundDrawables(null, null, null, null);
            }
        }
        // 设置 - 设备名称
        if (viewHolder.nameText != null) {
            // The shown name comes from the DeviceManager entry for the UUID in devInfoExt, not
            // from deviceItem.Name. If that lookup fails or its name is empty, the previous text
            // stays.
            DeviceItem item = DeviceManager.getInstance().getDeviceByUuid(deviceItem.devInfoExt.getDeviceUUID());
            if (item != null && !StringUtils.isEmpty(item.Name)) {
                viewHolder.nameText.setText(item.Name);
            }
        }

        // 播放 - 标题
        if ((viewHolder.artistText != null)) {
            bindAlbumText(viewHolder, deviceItem);
        }

        // 音量 - bar
        bindVolume(viewHolder, deviceItem);
        // Group members are drawn in the bottom layout except when contentMode is 1.
        if (FeatureFlags.groupMemberStyle && FragMenuContentRT.contentMode != 1) {
            bindGroupMembers(viewHolder.bottomLayout,deviceItem);
        }

        // icon-channel
        if (viewHolder.channelIcon != null) {
            setChannelIcon(viewHolder, deviceItem, deviceItem.devInfoExt);
        }

        if (FeatureFlags.groupMemberStyle) {
            bindChannelIcons(viewHolder.bottomLayout, deviceItem);
        }

        if (viewHolder.arrowIcon != null) {
            setPlayStatusIcon(viewHolder,deviceItem.devInfoExt);
        }

        updatePlayingIcon(viewHolder, deviceItem);
    }

    /**
     * 定义视图-内部 - 类
     */
    public final class ViewHolder {
        public TextView extraText;
        public RelativeLayout lockLayout;
        public LinearLayout infoLayout;
        public TextView statusText;
        public View divider;
        public TextView statusText2;
        public ImageView updateIcon;
        public LinearLayout bottomLayout;
        public TextView artistText2;
        public TextView artistText3;
        public ImageView batteryIcon;
        public RelativeLayout actionLayout;
        public ImageView arrowImage;
        public RelativeLayout actionLayout2;
        public ImageView arrowIcon2;
        /**单元格  - uuid*/
        public String uuid;
        public RelativeLayout rootLayout;
        public RelativeLayout actionLayout3;
        public ImageView playIcon;
        public TextView nameText;
        public Button actionButton;
        public TextView titleText;
        public TextView artistText;
        public TextView aliasText;
        public RelativeLayout volumeLayout;
        public ImageView channelIcon;
        public ImageView editIcon;
        public SeekBar volumeSeekBar;
        public SwipeLayout swipeLayout;
        public TextView detailText;
        public TextView batteryPercent;
        public ImageView volumeIcon;
        public ImageView masterIcon;
        public ImageView statusIcon;
        public View topDivider;
        public View bottomDivider;
        public ImageView lockIcon;
        public TextView volumeLabel;
        public ImageView arrowIcon;
        public TextView infoText;
        public ImageView slaveIcon;
    }
}
