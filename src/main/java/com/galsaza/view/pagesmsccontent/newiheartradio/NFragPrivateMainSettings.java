/*
 * Settings page for a signed-in radio account. It inflates its layout once, shows the list given
 * through setListItems in a pull-to-refresh list, and routes each row tap by comparing the row's
 * name with localized labels. Tapping the logged-in row opens a confirmation dialog, and
 * confirming runs logOut. On success, logoutCallback clears the stored user info and replaces the
 * page stack with the tab index page. The explicit-content row opens a child page that holds a
 * reference back to this page. updateCustomRadioStatus later rewrites that row's On/Off text
 * through the shared adapter. The dialog field is shared by showLogoutDialog, dismissPopups and
 * onDestroy.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinUtils;
import com.galsaza.Stream.R;
import com.galsaza.action.iheart.endpoints.ApiUrls;
import com.galsaza.action.iheartradio.IHeartRadioAccountStore;
import com.galsaza.action.iheartradio.IHeartRadioApi;
import com.galsaza.adapter.iheartradio.SettingsAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.IHRNamedItem;
import com.galsaza.model.newiheartradio.IHRStringItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dialog.MessageDialog;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.IHeartRadioBase;

import config.FeatureFlags;
import config.ThemeColors;
import config.ThemeColors;

import java.util.List;

public class NFragPrivateMainSettings extends IHeartRadioBase {

    private Button backButton;
    private TextView titleView;
    private Button moreButton;

    /**
     * Cached root view: onCreateView builds and binds it only while this is null, so a recreated
     * view reuses the same tree without rebinding listeners.
     */
    private View settingsView = null;
    View headerView;
    private PTRListView listView;

    private SettingsAdapter adapter;
    /**
     * The same list is handed to the adapter and indexed by onItemClick, so an item's index here
     * must equal its adapter row.
     */
    private List<IHRNamedItem> items;
    /**
     * Held so the logout confirmation can be closed from dismissPopups or onDestroy, or replaced
     * by a new one.
     */
    private MessageDialog dialog = null;

    public NFragPrivateMainSettings() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every call, including when the cached view is returned without rebuilding.
        updateLoadingState(true);
        if (settingsView == null) {
            settingsView = inflater.inflate(R.layout.frag_iheartradio_settings_layout, null);
            // Order matters: onLayoutReady finds headerView, listView and the buttons that
            // onViewsReady and showContent then use.
            onLayoutReady();
            onViewsReady();
            showContent();
            initPageView(settingsView);
        }
        return settingsView;
    }

    @Override
    protected int getContentBackgroundColor() {
        return ThemeColors.contentBackgroundColor;
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    /**
     * With the background-image flag, the header takes the button color and the whole page a
     * launch-image drawable. Otherwise the page gets the plain content color. headerView must
     * already be set by onLayoutReady.
     */
    @Override
    public void showContent() {
        ViewUtils.setViewEnabled(settingsView, true);
        if (FeatureFlags.useBackgroundImage) {
            headerView.setBackgroundColor(ThemeColors.buttonColor);
            Drawable d = WAApplication.appResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (d != null) {
                if (settingsView != null) {
                    settingsView.setBackground(d);
                }
            }
        } else {
            settingsView.setBackgroundColor(ThemeColors.contentBackgroundColor);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void dismissPopups() {
        super.dismissPopups();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onLayoutReady() {
        headerView = settingsView.findViewById(R.id.vheader);
        listView = (PTRListView) settingsView.findViewById(R.id.vlist);
        // Pull gestures are enabled at both the start and the end of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setJustScrolling(true);
        adapter = new SettingsAdapter(getHostActivity());

        // Items are given to the adapter only if setListItems ran before the view was built; later
        // calls to setListItems do not reach the adapter.
        if (items != null)
            adapter.setItems(items);

        listView.setAdapter(adapter);

        backButton = (Button) settingsView.findViewById(R.id.vback);
        titleView = (TextView) settingsView.findViewById(R.id.vtitle);
        moreButton = (Button) settingsView.findViewById(R.id.vmore);

        titleView.setText(SkinUtils.localize("iheartradio_Settings"));
        // INVISIBLE rather than GONE, so the hidden button keeps its space in the header.
        moreButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewsReady() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When nested, it pops the parent fragment's own stack; otherwise it pops the host
                // activity's stack.
                if (getParentFragment() != null) {
                    com.zentalia.baseui.FragmentUtils.popBackStack(getParentFragment());
                } else {
                    FragmentUtils.popBackStack(getHostActivity());
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Labels are resolved once, when the listener is created. Rows are recognised only by
            // their displayed name, so these strings must match the names used to build items.
            String loggedInLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Logged_In_As");
            String explicitLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Explicit_Content");
            String termsLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Terms_of_Use");
            String privacyLabel = SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Privacy_Policy");

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of item indexes, and position 0 is ignored. For
                // example, a tap at position 3 reads items.get(2).
                int offsetPosition = position - 1;
                if (offsetPosition < 0) {
                    return;
                }

                // rows of view type 0 are section headers and are not clickable
                if (adapter.getItemViewType(offsetPosition) == 0) {
                    return;
                }

                IHRNamedItem item = items.get(offsetPosition);
                // A row whose name matches none of the four labels does nothing.
                if (item.name.equals(loggedInLabel)) {
                    showLogoutDialog();
                } else if (item.name.equals(explicitLabel)) {
                    openExplicitContent();
                } else if (item.name.equals(termsLabel)) {
                    openTermsOfUse();
                } else if (item.name.equals(privacyLabel)) {
                    openPrivacyPolicy();
                }
            }
        });
    }

    /**
     * Handles the logout request. On success, stored user info is cleared immediately. Navigation
     * is then posted to handler, and it is skipped entirely when handler is null.
     */
    private IHeartRadioApi.LoginCallback logoutCallback = new IHeartRadioApi.LoginCallback() {
        @Override
        public void onSuccess(IHRStringItem iHeartRadioGetStringItem) {
            hideLoading();

            // Clear the stored user info
            IHeartRadioAccountStore.getInstance().saveUserInfo(null, "");
            if (handler == null)
                return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The host may have detached by the time the posted runnable runs.
                    if (getHostActivity() == null)
                        return;
                    // Only these two host types have their back stacks cleared before the index
                    // page is shown; any other host keeps its stack.
                    if (getHostActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getHostActivity()).clearFragmentBackStack();
                    } else if (getHostActivity() instanceof AlarmMusicSelectActivity){
                        ((AlarmMusicSelectActivity) getHostActivity()).clearBackStack();
                    }
                    // The new index page reuses this page's itemInfo, so it lands in the same
                    // container.
                    IHeartRadioBase pageTabIdx = new NFragTabIndexPage();
                    pageTabIdx.setItemInfo(itemInfo);

                    // Nested pages pop all and replace through the parent. Otherwise the index
                    // page replaces this one in the activity container without a back-stack entry,
                    // so Back cannot return to settings.
                    if (getParentFragment() != null) {
                        com.zentalia.baseui.FragmentUtils.popAllAndReplace(getParentFragment(), pageTabIdx, true);
                    } else {
                        FragmentUtils.replaceFragment(itemInfo.getFragmentActivity(), itemInfo.getFragId(), pageTabIdx, false);
                    }
                }
            }) ;
        }

        // onConfirm sets ApiUrls.enabled to true before the request, and failure turns it back
        // off.
        @Override
        public void onFailure(Throwable error) {
            hideLoading();
            WAApplication.applicationInstance.showToast(getHostActivity(), true,
                    SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Log_out_failed"));
            ApiUrls.enabled = false;
        }
    };

    private void logOut() {
        showLoadingText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Logging_out___"));
        // Fallback that hides the loading text after 20 * 1000 = 20000 ms if no callback arrives.
        // If a callback arrives first, hideLoading simply runs a second time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 20 * 1000);

        // Pages opened from the alarm flow act on the last device, and all others on the current
        // device.
        DeviceItem device = fromAlarm ? WAApplication.applicationInstance.lastDevice : WAApplication.applicationInstance.currentDevice;
        IHeartRadioApi.getInstance().fetchAccountInfo(device, "iHeartRadio", logoutCallback);
    }

    private void openExplicitContent() {
        // The child page gets this page through setPrivateSettings, and the explicit option starts
        // enabled.
        NFragExplicitContent privateExplicitContent = new NFragExplicitContent();
        privateExplicitContent.setPrivateSettings(this);
        privateExplicitContent.setExplicitEnabled(true);

        // Nested hosting replaces through the parent; otherwise it replaces in the activity
        // container. Both paths add a back-stack entry (true).
        if (getParentFragment() != null) {
            com.zentalia.baseui.FragmentUtils.replaceFragment(getParentFragment(), privateExplicitContent, true);
        } else {
            replaceFragment2(itemInfo.getFragmentActivity(), itemInfo.getFragId(), privateExplicitContent, true);
        }
    }

    private void showLogoutDialog() {
        // Any previous dialog is closed first, so at most one confirmation is showing and the
        // field always refers to it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new MessageDialog(getHostActivity(), R.style.CustomDialog);
        dialog.show();
        dialog.setTitleText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Logout"));
        dialog.setMessageText(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Would_you_like_to_log_out_"));
        dialog.setCancelTextColor(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Cancel"), ThemeColors.activeTextColor);
        dialog.setOptionTextColor(SkinUtils.getLocalizedString(WAApplication.applicationInstance, 0, "iheartradio_Log_Out"), ThemeColors.activeTextColor);
        dialog.setTwoButtonMode(true);
        // Touches outside do not close the dialog; only Cancel or Log Out do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCallback(new MessageDialog.MessageDialogListener() {
            @Override
            public void onConfirm() {
                // The flag is turned on only for the logout request that follows.
                ApiUrls.enabled = true;
                logOut();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    private void openPrivacyPolicy() {
        // Opens the policy page in whatever app handles VIEW for a web address. startActivity
        // throws ActivityNotFoundException if no such app exists.
        Intent intent2 = new Intent();
        intent2.setAction("android.intent.action.VIEW");
        Uri content_url2 = Uri.parse("https://www.iheart.com/content/privacy-and-cookie-notice/");
        intent2.setData(content_url2);
        startActivity(intent2);
    }

    private void openTermsOfUse() {
        Intent intent1 = new Intent();
        intent1.setAction("android.intent.action.VIEW");
        Uri content_url1 = Uri.parse("https://www.iheart.com/content/terms-of-use/");
        intent1.setData(content_url1);
        startActivity(intent1);
    }
    /**
     * Reads the stored user info for deviceUuid. customRadio "0" shows Off, "1" shows On, and any
     * other value clears the text. Null info or a null customRadio leaves the row unchanged. The
     * adapter must already exist, so this is only valid after onLayoutReady.
     */
    public void updateCustomRadioStatus() {

        IHeartRadioAccountStore store = IHeartRadioAccountStore.getInstance();
        NIHeartRadioGetUserInfoItem info = store.loadUserInfo(this.deviceUuid);
        if (info == null)
            return;

        String customRadio = info.customRadio;
        if (customRadio == null)
            return;

        String message = "";
        if (customRadio.equals("0"))
            message = SkinUtils.localize("iheartradio_Off");
        else if (customRadio.equals("1"))
            message = SkinUtils.localize("iheartradio_On");

        adapter.setExplicitMessage(message);
        adapter.notifyDataSetChanged();

    }
    /**
     * Stores the reference only. It must be called before the view is created to appear in the
     * list.
     */
    public void setListItems(List<IHRNamedItem> items) {
        this.items = items;
    }


}
