/*
 * Shows the stored IxsaVex user's name, country and contact email, links out to the website, and
 * opens the account login through the music service. Labels are filled in initView, and the values
 * are filled in onDelayedInit from IxsaVexAccountStore. When no user info is stored, the value
 * fields keep their layout text. Logout and account-change notifications are handled by the
 * inherited base page.
 */
package com.zentalia.lpmssoundmachineui.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.k.state.MusicManager;
import com.app.soundmachineui.LayoutIds;
import com.app.soundmachineui.StringIds;
import com.app.soundmachineui.ViewIds;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo;
import com.ixsavex.IxsaVexAccountStore;
import com.ixsavex.IxsaVexManager;

public class FragIxsaVexSetting extends FragIxsaVexBase {
    private View backButton;
    private TextView titleView;
    private View hiddenView;
    private TextView nameView;
    private TextView countryView;
    private TextView contactView;
    private TextView websiteView;
    private TextView supportView;

    @Override
    protected int getLayoutId() {
        return LayoutIds.frag_setting;
    }

    @Override
    protected void onDelayedInit() {
        // This page has no use for the header's right button, so it is removed from the layout.
        hiddenView.setVisibility(View.GONE);
        titleView.setText(MusicManager.getStringRes(StringIds.settings_title));

        // loadUserInfo may return null, and in that case the three value fields are left as they
        // are.
        IxsaVexUserInfo userInfo = IxsaVexAccountStore.loadUserInfo();
        if(userInfo != null){
            nameView.setText(userInfo.getName());
            countryView.setText(userInfo.getCountry());
            contactView.setText(userInfo.getContact_email());
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only pops this page; it never goes to the service's home.
                FragmentUtils.popBackStack(FragIxsaVexSetting.this);
            }
        });
        
        websiteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the website in whichever app handles ACTION_VIEW, launched as a new task.
                Uri uri = Uri.parse("https://sound-machine.com/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        supportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands IxsaVexManager's current account to showLogin. Without a service, the tap
                // does nothing.
                if(MusicManager.service != null){
                    MusicManager.service.showLogin(FragIxsaVexSetting.this, IxsaVexManager.getInstance().getAccount());
                }
            }
        });
    }

    @Override
    protected void initView() {
        backButton =  contentView.findViewById(ViewIds.back_button);
        titleView = (TextView) contentView.findViewById(ViewIds.title_text);
        hiddenView =  contentView.findViewById(ViewIds.right_button);
        ((TextView) contentView.findViewById(ViewIds.name_label)).setText(MusicManager.getStringRes(StringIds.name));
        nameView = (TextView) contentView.findViewById(ViewIds.name_text);

        ((TextView) contentView.findViewById(ViewIds.country_label)).setText(MusicManager.getStringRes(StringIds.country));
        countryView = (TextView) contentView.findViewById(ViewIds.country_text);

        ((TextView) contentView.findViewById(ViewIds.email_label)).setText(MusicManager.getStringRes(StringIds.contact_email));
        contactView = (TextView) contentView.findViewById(ViewIds.email_text);
        websiteView = (TextView)contentView.findViewById(ViewIds.website_text);
        websiteView.setText(MusicManager.getStringRes(StringIds.website));
        // The view held as supportView shows the account action text and, through initData, opens
        // the login flow.
        supportView =  (TextView) contentView.findViewById(ViewIds.account_button);
        supportView.setText(MusicManager.getStringRes(StringIds.account_action));
    }
}
