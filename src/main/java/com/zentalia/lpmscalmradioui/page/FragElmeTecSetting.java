/*
 * Shows the account name and the current streaming-quality label, and opens either the quality
 * page or the login page. onDelayedInit builds the quality-name table and fills the texts,
 * initView locates and labels the views, and initData wires three click handlers. Opening the
 * quality page registers a change listener that reads the current quality back into the same
 * label, keeping it in step after each choice.
 */
package com.zentalia.lpmscalmradioui.page;

import android.view.View;
import android.widget.TextView;

import com.elmetec.manager.ElmeTecAccountHelper;
import com.elmetec.manager.ElmeTecService;
import com.k.state.MusicManager;
import com.music.ui.StringIds;
import com.music.ui.ViewIds;
import com.music.ui.ViewTypes;
import com.music.ui.listener.ActionListener;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmscalmradio.bean.ElmeTecUserInfo;

/**
 * ElmeTec Settings Fragment
 * <p>
 * Provides user interface for ElmeTec application settings.
 * Includes login management and streaming quality settings.
 * </p>
 */
public class FragElmeTecSetting extends FragElmeTecBase {

    private View backButton;
    private TextView titleText;
    private TextView accountNameText;
    private View qualityRow;
    private TextView qualityValueText;
    private TextView loginAction;

    private String[] qualityNames;

    @Override
    protected int getLayoutId() {
        return ViewTypes.LAYOUT_SETTING;
    }

    @Override
    protected void onDelayedInit() {
        // The table order must match quality indexes 0 to 3, since getCurrentQuality() is used
        // directly as the array index; index 1 shows the QUALITY_128 string, and a value outside 0
        // to 3 throws ArrayIndexOutOfBoundsException.
        qualityNames = new String[]{
                MusicManager.getStringRes(StringIds.QUALITY_64),
                MusicManager.getStringRes(StringIds.QUALITY_128),
                MusicManager.getStringRes(StringIds.QUALITY_192),
                MusicManager.getStringRes(StringIds.QUALITY_320)
        };

        titleText.setText(MusicManager.getStringRes(StringIds.SETTINGS_TITLE));

        ElmeTecUserInfo userInfo = ElmeTecAccountHelper.getUserInfo();
        // Without stored user info the account name keeps its layout text.
        if (userInfo != null) {
            accountNameText.setText(userInfo.getUserName());
        }
        qualityValueText.setText(qualityNames[ElmeTecService.getInstance().getCurrentQuality()]);
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popBackStack(FragElmeTecSetting.this);
            }
        });

        qualityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quality page is pushed with replaceFragment and true, and its listener
                // indexes qualityNames with the current quality each time an option is tapped.
                FragElmeTecQuality fragment = new FragElmeTecQuality();
                fragment.setChangeListener(new ActionListener() {
                    @Override
                    public void onChanged() {
                        qualityValueText.setText(qualityNames[ElmeTecService.getInstance().getCurrentQuality()]);
                    }
                });
                FragmentUtils.replaceFragment(FragElmeTecSetting.this, fragment, true);
            }
        });

        loginAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the manager's service is null; otherwise it receives this
                // page and the account built by the service singleton.
                if (MusicManager.service != null) {
                    MusicManager.service.showLogin(
                            FragElmeTecSetting.this, ElmeTecService.getInstance().buildAccount());
                }
            }
        });
    }

    @Override
    protected void initView() {
        backButton = contentView.findViewById(ViewIds.BACK_BUTTON);
        titleText = contentView.findViewById(ViewIds.TITLE);

        TextView accountLabel = contentView.findViewById(ViewIds.ACCOUNT_LABEL);
        accountLabel.setText(MusicManager.getStringRes(StringIds.ACCOUNT_LABEL));
        accountNameText = contentView.findViewById(ViewIds.ACCOUNT_NAME);

        TextView qualityLabel = contentView.findViewById(ViewIds.QUALITY_LABEL);
        qualityLabel.setText(MusicManager.getStringRes(StringIds.QUALITY));
        qualityRow = contentView.findViewById(ViewIds.QUALITY_ROW);
        qualityValueText = contentView.findViewById(ViewIds.QUALITY_VALUE);

        loginAction = contentView.findViewById(ViewIds.LOGIN_ACTION);
        loginAction.setText(MusicManager.getStringRes(StringIds.LOGIN_ACTION));
    }
}
