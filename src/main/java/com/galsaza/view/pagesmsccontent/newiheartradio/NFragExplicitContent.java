package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.zalsabex.SkinUtils;

import config.ThemeColors;

/**
 * iHeartRadio's explicit-content setting: one switch that turns the account's explicit content
 * ("custom.radio" 1) on or off for the current speaker. The value is stored with the account's
 * user info; the settings page that opened this one shows the new value when it changes.
 */
public class NFragExplicitContent extends Fragment {
    private NFragPrivateMainSettings privateSettings;
    private boolean explicitEnabled = true;

    public void setPrivateSettings(NFragPrivateMainSettings privateSettings) {
        this.privateSettings = privateSettings;
    }

    /** Whether the switch can be changed here. */
    public void setExplicitEnabled(boolean explicitEnabled) {
        this.explicitEnabled = explicitEnabled;
    }

    private static String deviceUuid() {
        DeviceItem device = WAApplication.applicationInstance.currentDevice;
        return device != null ? device.uuid : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ThemeColors.contentBackgroundColor);
        root.setClickable(true);

        TextView back = new TextView(getContext());
        back.setText("<  " + SkinUtils.localize("iheartradio_Explicit_Content"));
        back.setTextColor(ThemeColors.subtitleColor);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        root.addView(back);

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView label = new TextView(getContext());
        label.setText(SkinUtils.localize("iheartradio_Explicit_Content"));
        label.setTextColor(ThemeColors.subtitleColor);
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        Switch toggle = new Switch(getContext());
        NIHeartRadioGetUserInfoItem info = IHeartRadioAccountStore.getInstance().loadUserInfo(deviceUuid());
        toggle.setChecked(info != null && "1".equals(info.customRadio));
        toggle.setEnabled(explicitEnabled && info != null);
        toggle.setOnCheckedChangeListener((button, checked) -> {
            String uuid = deviceUuid();
            NIHeartRadioGetUserInfoItem current = IHeartRadioAccountStore.getInstance().loadUserInfo(uuid);
            if (current == null) {
                return;
            }
            current.customRadio = checked ? "1" : "0";
            IHeartRadioAccountStore.getInstance().saveUserInfo(current, uuid);
            if (privateSettings != null) {
                privateSettings.updateCustomRadioStatus();
            }
        });
        row.addView(toggle);
        root.addView(row);
        return root;
    }
}
