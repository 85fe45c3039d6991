package com.galsaza.adapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zalsabex.SkinUtils;
import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.Stream.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceManager;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.group.GroupMatcher;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;

import config.FeatureFlags;
import config.ThemeColors;
import java.util.List;

public class DeviceListAdapter extends DeviceListBaseAdapter {
    /**屏幕上下文*/
    public Context context;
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
                    int font18 = (int) WAApplication.instance.getResources().getDimensionPixelSize(R.dimen.font_18);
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
                    if (WAApplication.instance.displayName != null && GroupMatcher.getInstance().isSameGroup(WAApplication.instance.displayName, deviceItem.uuid)) {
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
                if (WAApplication.instance.offline) {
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
