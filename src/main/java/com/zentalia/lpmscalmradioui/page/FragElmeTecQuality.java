/*
 * Shows four streaming-quality options, marks the one currently selected, and writes a new choice
 * to the service singleton as a local quality index from 0 to 3. onDelayedInit labels the options
 * and enables or disables them by the stored user info, initData routes every option tap to
 * onClick, and onClick stores the index, notifies an optional ActionListener and redraws the
 * selection marks. Indexes 0, 1, 2 and 3 belong to the 64, 128, 192 and 320 option views in that
 * order.
 */
package com.zentalia.lpmscalmradioui.page;

import android.view.View;
import android.widget.TextView;

import com.elmetec.manager.ElmeTecAccountHelper;
import com.elmetec.manager.ElmeTecService;
import com.k.state.MusicManager;
import com.music.ui.DrawableDefaults;
import com.music.ui.PlayStateIcons;
import com.music.ui.StringIds;
import com.music.ui.ViewIds;
import com.music.ui.ViewTypes;
import com.music.ui.listener.ActionListener;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo;

/**
 * ElmeTec Quality Selection Fragment
 * <p>
 * Allows users to select audio streaming quality.
 * Premium users can select 64, 192 or 320 kbit/s.
 * Free users are limited to 128 kbit/s.
 * </p>
 */
public class FragElmeTecQuality extends FragElmeTecBase implements View.OnClickListener {

    private View backButton;
    private TextView qualityTitle;
    private TextView option64;
    private TextView option128;
    private TextView option192;
    private TextView option320;
    private View topDivider;
    private View divider1;
    private View divider2;
    private View divider3;

    /**
     * Optional listener called on each option tap before the marks are redrawn; the settings page
     * uses it to refresh its quality label.
     */
    private ActionListener changeListener;

    @Override
    protected int getLayoutId() {
        return ViewTypes.LAYOUT_QUALITY;
    }

    @Override
    protected void onDelayedInit() {
        qualityTitle.setText(MusicManager.getStringRes(StringIds.QUALITY));

        // Each label appends a fixed bitrate in parentheses to the localized name, so the 192
        // option reads as its localized name followed by "(192 kbit/s)".
        option64.setText(MusicManager.getStringRes(StringIds.QUALITY_64) + "(64 kbit/s)");
        option128.setText(MusicManager.getStringRes(StringIds.QUALITY_128) + "(128 kbit/s)");
        option192.setText(MusicManager.getStringRes(StringIds.QUALITY_192) + "(192 kbit/s)");
        option320.setText(MusicManager.getStringRes(StringIds.QUALITY_320) + "(320 kbit/s)");

        updateQualityIcons();

        ElmeTecUserInfo userInfo = ElmeTecAccountHelper.getUserInfo();
        // Only a non-null user info whose isFree() returns false takes this branch, so a missing
        // user info is handled like a free account; here 64, 192 and 320 get full opacity and
        // clickability while the 128 row and divider2 are hidden.
        if (userInfo != null && !userInfo.isFree()) {
            option64.setAlpha(1.0f);
            option64.setEnabled(true);

            option192.setAlpha(1.0f);
            option192.setEnabled(true);

            option320.setAlpha(1.0f);
            option320.setEnabled(true);

            option128.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        } else {
            // Free users can only use the 128 kbit/s option
            option64.setAlpha(0.4f);
            // Disabled views are dimmed to alpha 0.4 and setEnabled(false), so taps on them never
            // reach onClick; the 128 row and its divider are made visible.
            option64.setEnabled(false);

            option192.setAlpha(0.4f);
            option192.setEnabled(false);

            option320.setAlpha(0.4f);
            option320.setEnabled(false);

            option128.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The back button has its own handler, while all four options share onClick, which tells
        // them apart by view id.
        backButton.setOnClickListener(this::onBackClick);
        option64.setOnClickListener(this);
        option128.setOnClickListener(this);
        option192.setOnClickListener(this);
        option320.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        backButton = contentView.findViewById(ViewIds.BACK_BUTTON);
        qualityTitle = contentView.findViewById(ViewIds.TITLE);

        topDivider = contentView.findViewById(ViewIds.DIVIDER_TOP);
        option64 = contentView.findViewById(ViewIds.OPTION_64);
        divider1 = contentView.findViewById(ViewIds.DIVIDER_1);
        option128 = contentView.findViewById(ViewIds.OPTION_128);
        divider2 = contentView.findViewById(ViewIds.DIVIDER_2);
        option192 = contentView.findViewById(ViewIds.OPTION_192);
        divider3 = contentView.findViewById(ViewIds.DIVIDER_3);
        option320 = contentView.findViewById(ViewIds.OPTION_320);
    }

    private void onBackClick(View view) {
        FragmentUtils.popBackStack(this);
    }

    private void updateQualityIcons() {
        // All four right drawables are cleared first so only one option carries the mark after a
        // change.
        option64.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        option128.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        option192.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        option320.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // The service quality is matched against 0 to 3, so 2 marks the 192 option; a value
        // outside that range leaves every option unmarked, and the 320 option uses its own
        // drawable unlike the other three.
        if (ElmeTecService.getInstance().getCurrentQuality() == 0) {
            option64.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    MusicManager.resources.getDrawable(PlayStateIcons.ICON_QUALITY_SELECTED), null);
        } else if (ElmeTecService.getInstance().getCurrentQuality() == 1) {
            option128.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    MusicManager.resources.getDrawable(PlayStateIcons.ICON_QUALITY_SELECTED), null);
        } else if (ElmeTecService.getInstance().getCurrentQuality() == 2) {
            option192.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    MusicManager.resources.getDrawable(PlayStateIcons.ICON_QUALITY_SELECTED), null);
        } else if (ElmeTecService.getInstance().getCurrentQuality() == 3) {
            option320.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    MusicManager.resources.getDrawable(DrawableDefaults.ICON_QUALITY_SELECTED_320), null);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.OPTION_64) {
            // Low quality option (64kbps)
            ElmeTecService.getInstance().setLocalQuality(0);
        } else if (id == ViewIds.OPTION_128) {
            // Medium quality option (128kbps)
            ElmeTecService.getInstance().setLocalQuality(1);
        } else if (id == ViewIds.OPTION_192) {
            // High quality option (192kbps)
            ElmeTecService.getInstance().setLocalQuality(2);
        } else if (id == ViewIds.OPTION_320) {
            // Premium quality option (320kbps)
            ElmeTecService.getInstance().setLocalQuality(3);
        }
        // The listener fires on every option tap, and the marks are then redrawn from
        // getCurrentQuality rather than from the tapped id.
        if (changeListener != null) {
            changeListener.onChanged();
        }
        updateQualityIcons();
    }

    /**
     * The settings page registers this before pushing the quality page.
     */
    public void setChangeListener(ActionListener changeListener) {
        this.changeListener = changeListener;
    }
}
